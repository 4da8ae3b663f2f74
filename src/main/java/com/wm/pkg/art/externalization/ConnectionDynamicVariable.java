/*
 * Mutable holder for one connection's pending property overrides: its namespace and package, its
 * node.ndf file and path, and a map from property name to new value that
 * ConnectionDynamicVariablesProcessor fills while grouping properties and later writes to that
 * file.
 */
package com.wm.pkg.art.externalization;

import java.io.File;
import java.util.HashMap;

public class ConnectionDynamicVariable {
	private String connection;
	private String pckage;
	private File file;
	private String path;
	/**
	 * Starts as an empty map rather than null, so callers can add entries through getConfigMap()
	 * straight after construction.
	 */
	private HashMap<String, String> configMap = new HashMap<String, String>();

	public ConnectionDynamicVariable() {

	}

	public ConnectionDynamicVariable(String connection, String pckage) {

		if (null != connection)
			this.connection = connection;
		if (null != pckage)
			this.pckage = pckage;

	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public String getPackage() {
		return pckage;
	}

	public void setPackage(String pckage) {
		this.pckage = pckage;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public HashMap<String, String> getConfigMap() {
		return configMap;
	}

	public void setConfigMap(HashMap<String, String> configMap) {
		this.configMap = configMap;
	}

}
