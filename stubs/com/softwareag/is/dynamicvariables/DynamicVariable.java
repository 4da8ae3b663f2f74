/*
 * Stand-in for the host server's dynamic variable: a configured value with its references replaced.
 */
package com.softwareag.is.dynamicvariables;

/**
 * A configured value.
 */
public class DynamicVariable {

	private final String value;

	/**
	 * @param value
	 *            the value, references replaced
	 */
	public DynamicVariable(String value) {
		this.value = value;
	}

	/**
	 * @return the value, references replaced
	 */
	public String getValue() {
		return value;
	}
}
