package com.wm.pkg.art.externalization;

import com.softwareag.is.dynamicvariables.DynamicVariable;
import com.softwareag.is.dynamicvariables.DynamicVariablesException;
import com.softwareag.is.dynamicvariables.DynamicVariablesHelper;
import com.softwareag.is.dynamicvariables.DynamicVariablesLogger;
import com.softwareag.is.dynamicvariables.DynamicVariablesManagerHolder;
import com.softwareag.is.dynamicvariables.processors.IDataXMLCoderDynamicVariablesProcessor;
import com.softwareag.is.dynamicvariables.resources.DynamicVariablesMsgBundle;
import com.wm.app.b2b.server.Server;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ns.Namespace;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSNode;
import com.wm.util.Values;
import com.wm.util.coder.XMLCoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

/**
 * Dynamic variables processor for ART adapter connection nodes.
 * 
 */
public class ConnectionDynamicVariablesProcessor extends IDataXMLCoderDynamicVariablesProcessor {

	/**
	 * Static, so it is shared by all instances and kept across process calls. Entries are only
	 * added here, so each call processes again every node collected by earlier calls.
	 */
	private static HashMap<String, ConnectionDynamicVariable> dynamicVarMap = new HashMap<String, ConnectionDynamicVariable>();
	private XMLCoder coder;

	public ConnectionDynamicVariablesProcessor() {
		coder = new XMLCoder();
	}

	/**
	 * Returns the property prefix handled by this processor.
	 * 
	 * @return the property prefix for ART connections
	 */
	public String getType() {
		return DynamicVariablesConstants.ARTCONNECTION_NAMESPACE;
	}

	/**
	 * Creates the dynamic variable entry for a connection, pointing to the connection's node.ndf file and holding the
	 * first supplied property value.
	 * 
	 * @param pkg
	 * @param con
	 * @param value
	 */
	private ConnectionDynamicVariable createConnectionDynamicVariable(String pkg, String con, String value) throws DynamicVariablesException {

		try {

			// The last segment of con is the property name, e.g. con "a.b.Conn.user" gives
			// connection "a.b.Conn" and override key "user". Any failure is rethrown wrapped.
			ConnectionDynamicVariable info = new ConnectionDynamicVariable(DynamicVariablesUtils.omitLastToken(con), pkg);
			String filePath = DynamicVariablesUtils.constructFilePath(pkg, con);
			File file = new File(filePath);
			checkIfFileExists(file);
			info.setPath(filePath);
			info.setFile(file);
			info.getConfigMap().put(DynamicVariablesUtils.getLastToken(con), value);
			return info;

		} catch (Exception e) {
			throw new DynamicVariablesException(e);
		}

	}

	/**
	 * This method will parse an idata node from a node's ndf file and get the node properties for that particular node
	 * 
	 * @param nodeIData
	 * @return
	 */
	private IData getConnectionProperties(IData nodeIData) {

		// Returns null when the node has no IRTNODE_PROPERTY, or when it cannot be decoded.
		IDataCursor cursor = nodeIData.getCursor();
		String encodedProperties = IDataUtil.getString(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY); // get the IRTNODE_PROPERTY
																											// string

		if (null != encodedProperties) {

			IData nodeProperties = DynamicVariablesUtils.stringToIDataNodeProperties(encodedProperties); // get the cache properties from the
																											// IRTNODE_PROPERTY
			if (null != nodeProperties) {

				IDataCursor connPropertiesCursor = nodeProperties.getCursor();
				return (IData) IDataUtil.get(connPropertiesCursor, DynamicVariablesConstants.CONNECTION_PROPERTIES);

			}

		}

		return null;
	}

	/**
	 * This method will parse an idata node from a connection's ndf file, update RTNODE_PROPERTY with dynamic properties and write them onto the file
	 * 
	 * @param nodeIData
	 * @param connectionProperties
	 * @throws DynamicVariablesException
	 */

	private void processConnectionNode(IData nodeIData, HashMap<String, String> connectionProperties, File nodeFile, String connection)
			throws DynamicVariablesException {

		// Only properties already present in the node's connectionProperties are applied; other
		// keys are ignored. The password goes to the password manager instead of the node.
		IDataCursor cursor = nodeIData.getCursor();

		String encodedProperties = IDataUtil.getString(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY); // get the IRTNODE_PROPERTY
																											// string
		IData nodeProperties = null;

		if (null != encodedProperties) {

			nodeProperties = DynamicVariablesUtils.stringToIDataNodeProperties(encodedProperties); // get the connection properties from the
																									// IRTNODE_PROPERTY

			boolean isModified = false;

			if (null != nodeProperties) {

				IDataCursor connPropertiesCursor = nodeProperties.getCursor();

				IData connectionNodeProperties = (IData) IDataUtil.get(connPropertiesCursor, DynamicVariablesConstants.CONNECTION_PROPERTIES); // get the properties of the
																														// connection

				IDataCursor iDataCursor = connectionNodeProperties.getCursor();

				Set<Entry<String, String>> entrySet = connectionProperties.entrySet();
				for (Entry<String, String> entry : entrySet) { // Iterate through all the keys and check if its present in the idata, if yes
																// update it

					if (iDataCursor.first(entry.getKey())) {

						if (entry.getKey().equals(DynamicVariablesConstants.PASSWORD)) { // If the property to be updated is password, store it
																							// in passman for security
							try {

								// The last '.' becomes ':', e.g. "a.b.Conn" gives handle
								// "wm.is.art.password.a.b:Conn", the same form read back in
								// getTemplateProperties. A failure to store aborts the call.
								connection = DynamicVariablesUtils.replaceFromLast(connection, ":");
								DynamicVariablesUtils.storePasswordInPassman("wm.is.art.password." + connection, entry.getValue());

							} catch (Exception e) {
								throw new DynamicVariablesException(e);
							}

						} else {

							if (DynamicVariablesManagerHolder.getDynamicVariablesManager().containsDynamicVariable(entry.getValue())) {
								// The resolved value is written back into the entry, so the shared
								// config map keeps the substituted value.
								entry.setValue(DynamicVariablesManagerHolder.getDynamicVariablesManager().replaceDynamicVariable(entry.getValue()));
							}

							IDataUtil.put(iDataCursor, entry.getKey(), entry.getValue());
						}

						if (false == isModified) { // set the flag so that we need not write the file every time a property is updated

							isModified = true;
						}

					}

				}

				// The properties are re-encoded and put back into nodeIData even when nothing
				// matched; only the file write depends on isModified.
				String propertiesToString = DynamicVariablesUtils.iDataNodePropertiesToString(nodeProperties);

				IDataUtil.put(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY, propertiesToString); // set the updated properties ( still
																										// encoded ) to the idata

				if (isModified) {

					try {
						coder.writeToFile(nodeFile, Values.use(nodeIData));
					} catch (IOException e) {
						throw new DynamicVariablesException(e);
					} // write to the file, only if something is updated
				}

			}

		}

	}

	/**
	 * Process the supplied properties by reading the config.properties file.
	 * 
	 * The config.properties must be of the format : artConnection.<pckage>.<conn>.<property> eg:
	 * artConnection.default.wm.adapter.JDBCAdapter.Connection.default.Connections.JDBCConnection.password
	 * 
	 * 
	 * @param p
	 *            - map that contains the key/value pairs from the configMap.properties.
	 */
	public void process(Properties p) throws DynamicVariablesException {

		try {

			// Each group holds the properties of one connection namespace. Any failure aborts the
			// whole call as a DynamicVariablesException.
			Map<String, Properties> artConnectionProperties = DynamicVariablesHelper.groupProperties(p); // group properties based on prefix

			Set<String> artConnections = artConnectionProperties.keySet(); // this contains a set of connection namespaces
																			// (artConnection.<pckage>.<connNs>)

			for (String con : artConnections) {

				Properties conProp = artConnectionProperties.get(con);

				Set<String> keys = conProp.stringPropertyNames();

				for (String key : keys) { // iterate through the key's of each property corresponding to each connection

					ConnectionDynamicVariable var = null;
					// This key identifies the connection node, e.g. con "default" and key
					// "wm.x.Conn.password" give "default.wm.x.Conn". All properties of one node
					// share a single entry.
					String dynamicKey = DynamicVariablesUtils.omitLastToken((con + DynamicVariablesConstants.DOT + key).trim()); // <con> is already trimmed but <key> is
																											// not and hence trim key too

					DynamicVariable variable = this.processVariable(conProp.getProperty(key));

					// password values are masked in the log
					String loggedValue = DynamicVariablesConstants.PASSWORD.equals(DynamicVariablesUtils.getLastToken(key.trim())) ? "********"
							: variable.getValue();
					DynamicVariablesLogger.log(DynamicVariablesMsgBundle.DEBUG_MSG, 4, new Object[] { "Substituted variables  ==>>" + key
							+ DynamicVariablesConstants.EQUALS + loggedValue });

					// The first property seen for a node creates the entry and resolves its file.
					// Later properties only add to its config map.
					if (null == (var = dynamicVarMap.get(dynamicKey))) { // check if <dynamicKey> already exists in the hashmap. if it doesn't exist add
																			// it to the hashmap

						dynamicVarMap.put(dynamicKey, createConnectionDynamicVariable(con, key, variable.getValue()));

					} else if (null != DynamicVariablesUtils.getLastToken(key.trim())) { // <key> is trimmed here coz <con> doesn't contain white spaces and white spaces
																	// can be trimmed directly

						var.getConfigMap().put(DynamicVariablesUtils.getLastToken(key), variable.getValue());

					}

				}

			}

			if (dynamicVarMap.size() > 0) { // if > 0, means some connection properties are to be updated

				Set<String> dynamicVarKeys = dynamicVarMap.keySet();

				for (String key : dynamicVarKeys) {

					// A node whose file no longer exists is skipped.
					if (dynamicVarMap.get(key).getFile().exists()) {

						processConnectionNode(coder.readFromFile(dynamicVarMap.get(key).getFile()).getIData(), dynamicVarMap.get(key)
								.getConfigMap(), dynamicVarMap.get(key).getFile(), dynamicVarMap.get(key).getConnection());

					}

				}

			}

		} catch (Exception e) {

			throw new DynamicVariablesException(e);

		}
	}

	/**
	 * This method is used by the getTemplateProperties method to get the adapters registered with the server
	 * 
	 * @return
	 */

	private HashMap<String, Boolean> listRegisteredAdapterService() {

		// Each line of artAdapters.cnf names an adapter type, starting as false. A type becomes
		// true only when listRegisteredAdapters reports it. On any failure, the entries collected
		// so far are returned.
		HashMap<String, Boolean> adapterMap = new HashMap<String, Boolean>();

		try {

			BufferedReader reader = new BufferedReader(new FileReader(Server.getResources().getPackageConfigDir(DynamicVariablesConstants.ART_PACKAGE)
					+ File.separator + DynamicVariablesConstants.ART_ADAPTERS_FILE));

			String adapterType = null;

			while ((adapterType = reader.readLine()) != null)
				adapterMap.put(adapterType, false);

			reader.close();

			IData result = Service.doInvoke(NSName.create(DynamicVariablesConstants.LISTREGISTEREDADAPTER_SERVICE), null);

			IDataCursor iDataCursor = result.getCursor();

			IData[] iDataArray = IDataUtil.getIDataArray(iDataCursor, DynamicVariablesConstants.REGISTEREDADAPTER_LIST);

			for (IData iData : iDataArray) {

				IDataCursor cursor2 = iData.getCursor();
				String adapterTypeName = IDataUtil.getString(cursor2, DynamicVariablesConstants.ADAPTER_TYPE_NAME);

				Set<Entry<String, Boolean>> entrySet = adapterMap.entrySet();

				for (Entry<String, Boolean> entry : entrySet)
					if (entry.getKey().equals(adapterTypeName)) {
						adapterMap.put(entry.getKey(), true);
						break;
					}

			}

		} catch (Exception e) {

			// Do nothing

		}

		return adapterMap;
	}

	/**
	 * This method generates properties to be installed based on the connections a particular server has
	 */

	public Properties getTemplateProperties() {

		// Emits one property per connection property of each registered adapter. The key is
		// artConnection.<package>.<alias with ':' as '.'>.<property>, e.g. alias "a.b:Conn" in
		// package "P" with property "user" gives "artConnection.P.a.b.Conn.user".
		Properties template = new Properties(); // Empty properties to be returned
		HashMap<String, Boolean> adapterMap = listRegisteredAdapterService(); // method that reads the artAdapters.cnf file and get the registered
																				// adapters for a particular ART version

		// Check for each adapter registered with the server , by adding an entry in the artAdapters.cnf file
		Set<Entry<String, Boolean>> entrySet = adapterMap.entrySet();
		for (Entry<String, Boolean> entry : entrySet) {

			if (entry.getValue()) {

				IData input = IDataFactory.create();
				IDataCursor cursor = input.getCursor();
				IDataUtil.put(cursor, DynamicVariablesConstants.ADAPTER_TYPE_NAME, entry.getKey());

				// A failure skips the rest of this adapter's connections; the other adapters still
				// run.
				try {

					IData result = Service.doInvoke(NSName.create(DynamicVariablesConstants.LISTADAPTERCONNECTIONS_SERVICE), input); // Get the
																																			// list of
																																			// connections
																																			// for a
																																			// particular
																																			// adapter

					IDataCursor iDataCursor = result.getCursor();
					IData[] iDataArray = IDataUtil.getIDataArray(iDataCursor, DynamicVariablesConstants.CONNECTION_DATA_LIST);

					for (IData iData : iDataArray) { // Iterate through all the connections

						IDataCursor cursor2 = iData.getCursor();
						String connName = IDataUtil.getString(cursor2, DynamicVariablesConstants.CONNECTION_ALIAS);
						String pkgName = IDataUtil.getString(cursor2, DynamicVariablesConstants.PACKAGE_NAME);

						NSNode node = Namespace.current().getNode(NSName.create(connName));

						IData asData = node.getAsData();

						IData connectionNodeProperties = getConnectionProperties(asData);
						if (null == connectionNodeProperties)
							continue;

						iDataCursor = connectionNodeProperties.getCursor();

						while (iDataCursor.next()) {
							String key = iDataCursor.getKey();
							String value = null;
							String propertyKey = DynamicVariablesConstants.ARTCONNECTION_NAMESPACE + DynamicVariablesConstants.DOT + pkgName
									+ DynamicVariablesConstants.DOT + connName.replace(":", ".") + DynamicVariablesConstants.DOT + key;
							// The alias is used as is, including its ':'. The stored password is
							// returned encrypted, not in plain text.
							if (key.equals(DynamicVariablesConstants.PASSWORD))
								value = DynamicVariablesUtils.retrievePasswordAndEncode("wm.is.art.password." + connName);
							else
								value = (String) iDataCursor.getValue();
							template.setProperty(propertyKey, value);
						}

					}

				} catch (Exception e) {

					// Do Nothing

				}

			}

		}

		return template;
	}
}
