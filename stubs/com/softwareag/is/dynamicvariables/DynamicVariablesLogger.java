/*
 * Stand-in for the host server's configuration-variables log: one line on standard error a message.
 */
package com.softwareag.is.dynamicvariables;

import java.text.MessageFormat;

/**
 * Logs configuration-variables messages.
 */
public class DynamicVariablesLogger {

	/**
	 * Writes the message formatted with its args.
	 */
	public static void log(String msg, int level, Object[] args) {
		System.err.println("[dynamic-variables " + level + "] " + MessageFormat.format(msg, args));
	}
}
