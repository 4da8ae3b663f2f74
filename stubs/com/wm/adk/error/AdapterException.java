/*
 * Stand-in for the host server's adapter kit: an adapter error with its node name and linked error.
 */
package com.wm.adk.error;

/**
 * An adapter error.
 */
public class AdapterException extends Exception implements LoggableException {

	private static final long serialVersionUID = 1L;
	private final String nodeName;
	private boolean logged;

	/**
	 * @param message
	 *            the message
	 * @param nodeName
	 *            the name of the node the error belongs to, or null
	 * @param linked
	 *            the error this one wraps, or null
	 */
	public AdapterException(String message, String nodeName, Throwable linked) {
		super(message, linked);
		this.nodeName = nodeName;
	}

	/**
	 * @return the error this one wraps, or null
	 */
	public Throwable getLinkedThrowable() {
		return getCause();
	}

	@Override
	public boolean logged() {
		return logged;
	}

	@Override
	public void setLogged(boolean logged) {
		this.logged = logged;
	}

	@Override
	public String getNodeName() {
		return nodeName;
	}
}
