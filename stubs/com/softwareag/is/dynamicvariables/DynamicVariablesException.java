/*
 * Stand-in for the host server's configuration-variables error.
 */
package com.softwareag.is.dynamicvariables;

/**
 * A failure to apply configuration variables.
 */
public class DynamicVariablesException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param cause
	 *            the failure
	 */
	public DynamicVariablesException(Throwable cause) {
		super(cause);
	}
}
