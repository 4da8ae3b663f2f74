/*
 * Stand-in for the host server's holder of the configuration-variables manager.
 */
package com.softwareag.is.dynamicvariables;

/**
 * Holds the manager.
 */
public class DynamicVariablesManagerHolder {

	private static final DynamicVariablesManager manager = new DynamicVariablesManager();

	/**
	 * @return the manager
	 */
	public static DynamicVariablesManager getDynamicVariablesManager() {
		return manager;
	}
}
