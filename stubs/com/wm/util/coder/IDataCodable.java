/*
 * Stand-in for the host server's IDataCodable.
 */
package com.wm.util.coder;

import com.wm.data.IData;

/**
 * An object with an IData form.
 */
public interface IDataCodable {

	/**
	 * @return the IData form
	 */
	IData getIData();
}
