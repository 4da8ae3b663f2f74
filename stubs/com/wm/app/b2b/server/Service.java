/*
 * Stand-in for the host server's service invoker: serves the two adapter services that the processor calls,
 * from the node files under <packages>.
 */
package com.wm.app.b2b.server;

import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;
import com.wm.util.coder.XMLCoder;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Invokes services.
 */
public class Service {

	/**
	 * pub.art:listRegisteredAdapters gives registeredAdapterList, an adapterTypeName for each type that a node names;
	 * pub.art.connection:listAdapterConnections gives connectionDataList, the connectionAlias and packageName of each
	 * node of the input's adapterTypeName.
	 * 
	 * @return the service's output
	 * @throws Exception
	 *             for any other service
	 */
	public static IData doInvoke(NSName service, IData input) throws Exception {
		boolean connections = service.toString().equals("pub.art.connection:listAdapterConnections");
		if (!connections && !service.toString().equals("pub.art:listRegisteredAdapters"))
			throw new Exception("Service not found: " + service);
		String type = connections ? IDataUtil.getString(input.getCursor(), "adapterTypeName") : null;
		Map<String, IData> entries = new TreeMap<String, IData>();
		for (File pkg : Server.getResources().getPackageDir("").listFiles())
			collect(new File(pkg, "ns"), "", pkg.getName(), type, entries);
		IData output = IDataFactory.create();
		IDataUtil.put(output.getCursor(), connections ? "connectionDataList" : "registeredAdapterList",
				entries.values().toArray(new IData[0]));
		return output;
	}

	private static void collect(File dir, String prefix, String pkg, String type, Map<String, IData> entries) throws IOException {
		File[] children = dir.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			File node = new File(child, "node.ndf");
			if (node.isFile()) {
				String nodeType = IDataUtil.getString(new XMLCoder().readFromFile(node).getIData().getCursor(), "adapterTypeName");
				IData entry = IDataFactory.create();
				IDataCursor c = entry.getCursor();
				if (type == null && nodeType != null) {
					IDataUtil.put(c, "adapterTypeName", nodeType);
					entries.put(nodeType, entry);
				} else if (type != null && type.equals(nodeType)) {
					String alias = prefix.isEmpty() ? child.getName() : prefix.substring(0, prefix.length() - 1) + ":" + child.getName();
					IDataUtil.put(c, "connectionAlias", alias);
					IDataUtil.put(c, "packageName", pkg);
					entries.put(pkg + "/" + alias, entry);
				}
			}
			collect(child, prefix + child.getName() + ".", pkg, type, entries);
		}
	}
}
