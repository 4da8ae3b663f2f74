/*
 * Stand-in for the host server's namespace name, e.g. "a.b:Conn".
 */
package com.wm.lang.ns;

/**
 * The name of a namespace node.
 */
public class NSName {

	private final String name;

	private NSName(String name) {
		this.name = name;
	}

	/**
	 * @return the NSName of the full name
	 */
	public static NSName create(String name) {
		return new NSName(name);
	}

	/**
	 * @return the full name
	 */
	@Override
	public String toString() {
		return name;
	}
}
