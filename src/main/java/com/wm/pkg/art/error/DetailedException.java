package com.wm.pkg.art.error;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An error with an error key of the form "major.minor", the args of its message and the error it wraps.
 */
public class DetailedException extends Exception {

	private static final long serialVersionUID = 1L;
	private final String errorKey;
	private final String[] errorMessageArgs;

	/**
	 * @param message
	 *            the message
	 * @param errorKey
	 *            the journal codes as "major.minor", e.g. "120.45", or null
	 * @param errorMessageArgs
	 *            the args of the error's message
	 * @param linkedThrowable
	 *            the error this one wraps, or null
	 */
	public DetailedException(String message, String errorKey, String[] errorMessageArgs, Throwable linkedThrowable) {
		super(message, linkedThrowable);
		this.errorKey = errorKey;
		this.errorMessageArgs = errorMessageArgs;
	}

	/**
	 * @return the error this one wraps, or null
	 */
	public Throwable getLinkedThrowable() {
		return getCause();
	}

	/**
	 * @return the error key, "major.minor", or null
	 */
	public String getErrorKey() {
		return errorKey;
	}

	/**
	 * @return the args of the error's message
	 */
	public String[] getErrorMessageArgs() {
		return errorMessageArgs;
	}

	/**
	 * @param error
	 *            the error
	 * @return the error's stack trace as text
	 */
	public static String getStackTrace(Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		return trace.toString();
	}
}
