/*
 * Stand-in for the host server's error log: one entry on standard error a call.
 */
package com.wm.app.b2b.server;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes error-log entries.
 */
public class AuditLogManager {

	/**
	 * Logs the error with its stack trace.
	 */
	public static void errorLog(Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		errorLog(trace.toString(), error.getMessage());
	}

	/**
	 * Logs the message with its details.
	 */
	public static void errorLog(String details, String msg) {
		errorLog(details, msg, null);
	}

	/**
	 * Logs the message with its details against the node.
	 */
	public static void errorLog(String details, String msg, String nodeName) {
		System.err.println("[error-log] " + msg + (nodeName == null ? "" : " [node " + nodeName + "]") + "\n\tdetails: " + details);
	}
}
