/*
 * Stand-in for the host server: its package folders lie under the system property packages.dir.
 */
package com.wm.app.b2b.server;

import java.io.File;

/**
 * The server.
 */
public class Server {

	/**
	 * @return the server's resources
	 */
	public static Resources getResources() {
		return new Resources();
	}

	/**
	 * The server's folders.
	 */
	public static class Resources {

		/**
		 * @return the package's folder, under packages.dir
		 */
		public File getPackageDir(String pkg) {
			return new File(System.getProperty("packages.dir"), pkg);
		}

		/**
		 * @return the package's config folder
		 */
		public File getPackageConfigDir(String pkg) {
			return new File(getPackageDir(pkg), "config");
		}
	}
}
