/*
 * Stand-in for the host server's configuration-variables messages.
 */
package com.softwareag.is.dynamicvariables.resources;

/**
 * Message texts.
 */
public class DynamicVariablesMsgBundle {

	/**
	 * A debug message: its one arg.
	 */
	public static final String DEBUG_MSG = "{0}";
}
