/*
 * Stand-in for the host server's base of configuration-variables processors of node files.
 */
package com.softwareag.is.dynamicvariables.processors;

import com.softwareag.is.dynamicvariables.DynamicVariable;
import com.softwareag.is.dynamicvariables.DynamicVariablesManagerHolder;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Base of processors that apply configured values to node files.
 */
public abstract class IDataXMLCoderDynamicVariablesProcessor {

	/**
	 * @return the value with its references replaced
	 */
	protected DynamicVariable processVariable(String value) {
		return new DynamicVariable(DynamicVariablesManagerHolder.getDynamicVariablesManager().replaceDynamicVariable(value));
	}

	/**
	 * @throws FileNotFoundException
	 *             where the file does not exist
	 */
	protected void checkIfFileExists(File file) throws FileNotFoundException {
		if (!file.exists())
			throw new FileNotFoundException(file.getPath());
	}
}
