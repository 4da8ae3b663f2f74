/*
 * Stand-in for the host server's Values: a wrapper around an IData.
 */
package com.wm.util;

import com.wm.data.IData;

/**
 * Wraps an IData.
 */
public class Values {

	private final IData data;

	private Values(IData data) {
		this.data = data;
	}

	/**
	 * @return Values that wrap the IData
	 */
	public static Values use(IData data) {
		return new Values(data);
	}

	/**
	 * @return the wrapped IData
	 */
	public IData getIData() {
		return data;
	}
}
