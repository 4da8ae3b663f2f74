/*
 * Stand-in for the host server's XML coder of node files: string values in java.util.Properties' XML form.
 */
package com.wm.util.coder;

import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.util.Values;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Reads and writes node files.
 */
public class XMLCoder {

	/**
	 * @return the node file's entries, by key
	 */
	public Values readFromFile(File file) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			p.loadFromXML(in);
		} finally {
			in.close();
		}
		IData data = IDataFactory.create();
		IDataCursor c = data.getCursor();
		for (String key : new TreeSet<String>(p.stringPropertyNames())) {
			IDataUtil.put(c, key, p.getProperty(key));
		}
		return Values.use(data);
	}

	/**
	 * Writes the string entries to the node file.
	 */
	public void writeToFile(File file, Values values) throws IOException {
		Properties p = new Properties();
		IDataCursor c = values.getIData().getCursor();
		while (c.next()) {
			p.setProperty(c.getKey(), (String) c.getValue());
		}
		OutputStream out = new FileOutputStream(file);
		try {
			p.storeToXML(out, null);
		} finally {
			out.close();
		}
	}
}
