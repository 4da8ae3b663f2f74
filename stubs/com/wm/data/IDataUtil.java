/*
 * Stand-in for the host server's IDataUtil: keyed access to the IData under a cursor.
 */
package com.wm.data;

/**
 * Reads and writes entries by key.
 */
public class IDataUtil {

	/**
	 * @return the value of the first entry with the key, or null
	 */
	public static Object get(IDataCursor cursor, String key) {
		int i = cursor.data.indexOf(key);
		return i < 0 ? null : cursor.data.values.get(i);
	}

	/**
	 * @return the string value of the first entry with the key, or null
	 */
	public static String getString(IDataCursor cursor, String key) {
		return (String) get(cursor, key);
	}

	/**
	 * @return the IData array value of the first entry with the key, or null
	 */
	public static IData[] getIDataArray(IDataCursor cursor, String key) {
		return (IData[]) get(cursor, key);
	}

	/**
	 * Replaces the value of the first entry with the key, or adds the entry at the end.
	 */
	public static void put(IDataCursor cursor, String key, Object value) {
		int i = cursor.data.indexOf(key);
		if (i < 0) {
			cursor.data.keys.add(key);
			cursor.data.values.add(value);
		} else {
			cursor.data.values.set(i, value);
		}
	}
}
