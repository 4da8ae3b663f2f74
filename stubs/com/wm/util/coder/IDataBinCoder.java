/*
 * Stand-in for the host server's binary IData coder, by Java serialization.
 */
package com.wm.util.coder;

import com.wm.data.IData;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Encodes IData to bytes and back.
 */
public class IDataBinCoder {

	/**
	 * Writes the IData to the stream.
	 */
	public void encode(OutputStream out, IData data) throws IOException {
		ObjectOutputStream o = new ObjectOutputStream(out);
		o.writeObject(data);
		o.flush();
	}

	/**
	 * @return the IData read from the stream
	 */
	public IData decode(InputStream in) throws IOException, ClassNotFoundException {
		return (IData) new ObjectInputStream(in).readObject();
	}
}
