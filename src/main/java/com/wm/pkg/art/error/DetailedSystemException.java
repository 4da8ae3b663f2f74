package com.wm.pkg.art.error;

/**
 * An unchecked error that wraps another.
 */
public class DetailedSystemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            the message
	 * @param linkedThrowable
	 *            the error this one wraps, or null
	 */
	public DetailedSystemException(String message, Throwable linkedThrowable) {
		super(message, linkedThrowable);
	}

	/**
	 * @return the error this one wraps, or null
	 */
	public Throwable getLinkedThrowable() {
		return getCause();
	}
}
