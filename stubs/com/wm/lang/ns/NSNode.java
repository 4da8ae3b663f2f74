/*
 * Stand-in for the host server's namespace node: the entries of its node file.
 */
package com.wm.lang.ns;

import com.wm.data.IData;

/**
 * A namespace node.
 */
public class NSNode {

	private final IData data;

	/**
	 * @param data
	 *            the node's entries
	 */
	public NSNode(IData data) {
		this.data = data;
	}

	/**
	 * @return the node's entries
	 */
	public IData getAsData() {
		return data;
	}
}
