package com.wm.pkg.art.externalization;

import com.softwareag.is.dynamicvariables.DynamicVariablesEncryptor;
import com.wm.app.b2b.server.OutboundPasswordManager;
import com.wm.app.b2b.server.Server;
import com.wm.data.IData;
import com.wm.util.Base64;
import com.wm.util.coder.IDataBinCoder;
import com.wm.util.security.WmSecureString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * utility class providing common methods which can be used by all the dynamic variables processors
 */
public class DynamicVariablesUtils {

	/**
	 * This method replaces the last '.' in a String with a replacement.
	 * 
	 * @param source
	 * @param separator
	 * @return
	 */
	public static String replaceFromLast(String source, String separator) {

		// Example: "a.b.c" with ":" gives "a.b:c". A string without dots comes back unchanged, and
		// null returns null. Trailing dots are dropped by split, so "a.b." gives "a:b".
		if (source == null)
			return null;
		String ret = null;

		String[] tokens = source.split("\\.");

		if (tokens.length > 1) {

			ret = tokens[0];

			for (int i = 1; i < tokens.length; i++)
				if (i == tokens.length - 1)
					break;
				else {
					ret += DynamicVariablesConstants.DOT;
					ret += tokens[i];
				}

			ret += separator;
			ret += tokens[tokens.length - 1];

		} else
			ret = source;

		return ret;
	}

	/**
	 * Omits everything from last "." from the supplied property value.
	 * 
	 * @param value
	 * @return
	 */
	public static String omitLastToken(String value) {
		// Examples: "a.b.c" gives "a.b", "a.b" gives "a.", and "abc" gives "abc.". A string of
		// only dots gives null, and null input throws.
		String[] tokens = value.split("\\.");
		String ret = null;

		if (tokens.length > 0) {
			ret = tokens[0] + DynamicVariablesConstants.DOT;

			for (int i = 1; i < tokens.length - 1; i++) {
				ret += tokens[i];
				if (i != tokens.length - 2)
					ret += DynamicVariablesConstants.DOT;
			}
		}

		return ret;
	}

	/**
	 * Gets the last token of the supplied value
	 * 
	 * @param value
	 * @return
	 */
	public static String getLastToken(String value) {
		// Example: "a.b.c" gives "c". Null is returned only for a string of dots alone.
		String[] tokens = value.split("\\.");

		if (tokens.length > 0)
			return tokens[tokens.length - 1];
		else
			return null;
	}

	/**
	 * This method will encode the NodeProperties idata into a base64 string
	 * 
	 * @param data
	 * @return
	 */
	public static String iDataNodePropertiesToString(IData data) {
		// Inverse of stringToIDataNodeProperties. Returns null on any failure.
		ByteArrayOutputStream bos = null;
		try {
			IDataBinCoder coder = new IDataBinCoder();
			bos = new ByteArrayOutputStream(1024);
			coder.encode(bos, data);
			return new String(Base64.encode(bos.toByteArray(), false), DynamicVariablesConstants.DEFAULT_ENCODING);
		} catch (Throwable t) {

			return null;
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Throwable t) {
					// do nothing
				}
				bos = null;
			}
		}
	}

	/**
	 * Method to obtain IData object from an encoded string.
	 * 
	 * @param encodedData
	 * @return
	 */
	public static IData stringToIDataNodeProperties(String encodedData) {
		// Returns null on any failure, including null or malformed input.
		ByteArrayInputStream bis = null;
		try {
			IDataBinCoder coder = new IDataBinCoder();
			bis = new ByteArrayInputStream(Base64.decode(encodedData.getBytes(DynamicVariablesConstants.DEFAULT_ENCODING)));
			return coder.decode(bis);
		} catch (Throwable t) {
			return null;
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Throwable t) {
					// do nothing
				}
				bis = null;
			}
		}
	}

	/**
	 * This method constructs the path of the connection's node.ndf file from the package name and the connection namespace in the config property.
	 * 
	 * @param pkg
	 *            the name of the package which contains the connection.
	 * @param con
	 *            the connection namespace of the form <connection namespace>.<property>
	 * @return
	 */
	public static String constructFilePath(String pkg, String con) {

		// Example: pkg "P" and con "a.b.Conn.password" give "<P package
		// dir>/ns/a/b/Conn/node.ndf".
		return Server.getResources().getPackageDir(pkg) + DynamicVariablesConstants.NS_DIRECTORY + omitLastToken(con).replace(DynamicVariablesConstants.DOT, File.separator) + DynamicVariablesConstants.NODE_NDF_FILE;
	}

	/**
	 * This method is used to retrieve the password from password manager and encrypt it with DynamicVariablesEncryptor
	 * 
	 * @param passManHandle
	 * @return
	 * @throws Exception
	 */
	public static String retrievePasswordAndEncode(String passManHandle) throws Exception {

		// The password is read from the password manager and returned re-encrypted.
		WmSecureString password = OutboundPasswordManager.retrievePassword(passManHandle);
		return DynamicVariablesEncryptor.instance().encryptData(password.toString());
	}

	/**
	 * This method is used to store password in password manager for security the password must be stored in password manager instead of the configs.
	 * 
	 * @param passManHandle
	 * @param data
	 * @throws Exception
	 */
	public static void storePasswordInPassman(String passManHandle, String data) throws Exception {

		DynamicVariablesEncryptor.instance().updatePasswordInPassMan(passManHandle, data);

	}

}
