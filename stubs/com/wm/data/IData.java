/*
 * Stand-in for the host server's IData: an ordered list of key/value entries.
 */
package com.wm.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ordered key/value entries, read and written through a cursor.
 */
public class IData implements Serializable {

	private static final long serialVersionUID = 1L;

	List<String> keys = new ArrayList<String>();
	List<Object> values = new ArrayList<Object>();

	IData() {
	}

	/**
	 * Gives a cursor that stands before the first entry.
	 * 
	 * @return a new cursor over the entries
	 */
	public IDataCursor getCursor() {
		return new IDataCursor(this);
	}

	/**
	 * Index of the first entry with the key, or -1.
	 */
	int indexOf(String key) {
		return keys.indexOf(key);
	}

	/**
	 * Lists the entries as {key=value, ...}.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < keys.size(); i++) {
			b.append(i > 0 ? ", " : "").append(keys.get(i)).append('=').append(values.get(i));
		}
		return b.append('}').toString();
	}
}
