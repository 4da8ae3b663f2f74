/*
 * Stand-in for the host server's journal: one line on standard error an entry.
 */
package com.wm.util;

import java.util.Arrays;

/**
 * Writes journal entries.
 */
public class JournalLogger {

	/**
	 * Writes one journal entry with its codes and message args.
	 */
	public static void logError(int minor, int major, String... args) {
		System.err.println("[journal] " + major + "." + minor + " " + Arrays.toString(args));
	}
}
