/*
 * Stand-in for the host server's namespace: the node a.b:Conn is the file <packages>/<pkg>/ns/a/b/Conn/node.ndf.
 */
package com.wm.app.b2b.server.ns;

import com.wm.app.b2b.server.Server;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSNode;
import com.wm.util.coder.XMLCoder;

import java.io.File;
import java.io.IOException;

/**
 * The server's namespace.
 */
public class Namespace {

	/**
	 * @return the current namespace
	 */
	public static Namespace current() {
		return new Namespace();
	}

	/**
	 * @return the node of that name, from whichever package holds it, or null
	 */
	public NSNode getNode(NSName name) throws IOException {
		String path = "ns/" + name.toString().replace('.', '/').replace(':', '/') + "/node.ndf";
		for (File pkg : Server.getResources().getPackageDir("").listFiles()) {
			File file = new File(pkg, path);
			if (file.isFile())
				return new NSNode(new XMLCoder().readFromFile(file).getIData());
		}
		return null;
	}
}
