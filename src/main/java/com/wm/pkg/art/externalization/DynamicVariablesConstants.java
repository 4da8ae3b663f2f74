/*
 * String names shared by the externalization classes: path pieces for a package's node.ndf
 * location, IData keys for a connection's encoded IRTNODE_PROPERTY and its connectionProperties,
 * the artConnection property prefix, ART service names and their result keys, and the WmART file
 * listing adapter types.
 */
package com.wm.pkg.art.externalization;

import java.io.File;

public class DynamicVariablesConstants {

	/**
	 * Both path constants already begin with File.separator, so constructFilePath joins the
	 * package dir, NS_DIRECTORY, the namespace path and NODE_NDF_FILE with no extra separators,
	 * e.g. pkgDir + /ns/ + a/b + /node.ndf.
	 */
	public static final String NS_DIRECTORY = File.separator + "ns" + File.separator;
	public static final String NODE_NDF_FILE = File.separator + "node.ndf";
	public static final String DOT = ".";
	public static final String EQUALS = "=";
	public static final String DEFAULT_ENCODING = "UTF-8";
	public static final String IRTNODE_PROPERTY = "IRTNODE_PROPERTY";
	public static final String CONNECTION_PROPERTIES = "connectionProperties";
	public static final String ARTCONNECTION_NAMESPACE = "artConnection";
	public static final String NODE_NSNAME = "node_nsName";
	public static final String NODE_PKG = "node_pkg";
	public static final String JDBC_ADAPTER = "JDBCAdapter";
	public static final String MQ_ADAPTER = "wmMQAdapter";
	public static final String SAP_ADAPTER = "WmSAP";
	public static final String ADAPTER_TYPE_NAME = "adapterTypeName";
	public static final String LISTADAPTERCONNECTIONS_SERVICE = "pub.art.connection:listAdapterConnections";
	public static final String LISTREGISTEREDADAPTER_SERVICE = "pub.art:listRegisteredAdapters";
	public static final String REGISTEREDADAPTER_LIST = "registeredAdapterList";
	public static final String CONNECTION_DATA_LIST = "connectionDataList";
	public static final String CONNECTION_ALIAS = "connectionAlias";
	public static final String PACKAGE_NAME = "packageName";
	public static final String ART_PACKAGE = "WmART";
	public static final String ART_ADAPTERS_FILE = "artAdapters.cnf";
	public static final String PASSWORD = "password";
	public static final String PASSWORD_PREFIX = "wm.is.art.";
	public static final String[] adpaterTypes = { JDBC_ADAPTER, MQ_ADAPTER, SAP_ADAPTER };

}
