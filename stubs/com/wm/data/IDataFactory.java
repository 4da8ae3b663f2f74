/*
 * Stand-in for the host server's IDataFactory.
 */
package com.wm.data;

/**
 * Makes IData objects.
 */
public class IDataFactory {

	/**
	 * @return an empty IData
	 */
	public static IData create() {
		return new IData();
	}
}
