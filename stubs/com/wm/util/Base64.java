/*
 * Stand-in for the host server's Base64, through java.util.Base64.
 */
package com.wm.util;

/**
 * Base64 encoding of bytes.
 */
public class Base64 {

	/**
	 * @return the bytes as Base64, in lines of 76 when lineBreaks is set
	 */
	public static byte[] encode(byte[] bytes, boolean lineBreaks) {
		return (lineBreaks ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder()).encode(bytes);
	}

	/**
	 * @return the bytes that the Base64 text holds; line breaks are passed over
	 */
	public static byte[] decode(byte[] bytes) {
		return java.util.Base64.getMimeDecoder().decode(bytes);
	}
}
