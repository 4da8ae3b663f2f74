/*
 * Stand-in for the host server's IDataCursor: a position in an IData.
 */
package com.wm.data;

/**
 * A position in an IData; a new one stands before the first entry.
 */
public class IDataCursor {

	final IData data;
	private int index = -1;

	IDataCursor(IData data) {
		this.data = data;
	}

	/**
	 * Moves to the first entry.
	 * 
	 * @return whether there is one
	 */
	public boolean first() {
		index = 0;
		return index < data.keys.size();
	}

	/**
	 * Moves to the first entry with the key.
	 * 
	 * @param key
	 *            the entry's key
	 * @return whether there is one
	 */
	public boolean first(String key) {
		index = data.indexOf(key);
		return index >= 0;
	}

	/**
	 * Moves to the next entry.
	 * 
	 * @return whether there is one
	 */
	public boolean next() {
		return ++index < data.keys.size();
	}

	/**
	 * @return the key of the entry at the cursor
	 */
	public String getKey() {
		return data.keys.get(index);
	}

	/**
	 * @return the value of the entry at the cursor
	 */
	public Object getValue() {
		return data.values.get(index);
	}

	/**
	 * Releases the cursor.
	 */
	public void destroy() {
	}
}
