/*
 * Stand-in for the host server's adapter kit: an error that knows whether it was logged.
 */
package com.wm.adk.error;

/**
 * An error that knows whether it was logged, and the node it belongs to.
 */
public interface LoggableException {

	/**
	 * @return whether the error was logged
	 */
	boolean logged();

	/**
	 * @param logged
	 *            whether the error was logged
	 */
	void setLogged(boolean logged);

	/**
	 * @return the name of the node the error belongs to, or null
	 */
	String getNodeName();
}
