/*
 * Stand-in for the host server's encryptor: AES under a key made at start, as Base64.
 */
package com.softwareag.is.dynamicvariables;

import com.wm.app.b2b.server.OutboundPasswordManager;
import com.wm.util.security.WmSecureString;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts secrets and stores passwords.
 */
public class DynamicVariablesEncryptor {

	private static DynamicVariablesEncryptor instance;
	private final SecretKey key;

	private DynamicVariablesEncryptor() throws GeneralSecurityException {
		key = KeyGenerator.getInstance("AES").generateKey();
	}

	/**
	 * @return the encryptor
	 */
	public static synchronized DynamicVariablesEncryptor instance() throws GeneralSecurityException {
		if (instance == null)
			instance = new DynamicVariablesEncryptor();
		return instance;
	}

	/**
	 * @return the text encrypted, as Base64
	 */
	public String encryptData(String text) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Stores the password under the handle in the password manager.
	 */
	public void updatePasswordInPassMan(String handle, String text) {
		OutboundPasswordManager.storePassword(handle, new WmSecureString(text));
	}
}
