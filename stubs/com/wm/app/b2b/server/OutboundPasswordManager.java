/*
 * Stand-in for the host server's password manager: an in-memory store.
 */
package com.wm.app.b2b.server;

import com.wm.util.security.WmSecureString;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps passwords by handle.
 */
public class OutboundPasswordManager {

	private static final Map<String, WmSecureString> passwords = new HashMap<String, WmSecureString>();

	/**
	 * Stores the password under the handle.
	 */
	public static synchronized void storePassword(String handle, WmSecureString password) {
		passwords.put(handle, password);
	}

	/**
	 * @return the password stored under the handle, or null
	 */
	public static synchronized WmSecureString retrievePassword(String handle) {
		return passwords.get(handle);
	}
}
