/*
 * Stand-in for the host server's WmSecureString: holds a secret string.
 */
package com.wm.util.security;

/**
 * Holds a secret string.
 */
public class WmSecureString {

	private final String value;

	/**
	 * @param value
	 *            the secret
	 */
	public WmSecureString(String value) {
		this.value = value;
	}

	/**
	 * @return the secret
	 */
	@Override
	public String toString() {
		return value;
	}
}
