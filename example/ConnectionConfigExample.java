import com.wm.pkg.art.externalization.ConnectionDynamicVariablesProcessor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The host's part for the plug-in: applies a properties file to the connections under packages.dir, then prints the
 * configuration template.
 */
public class ConnectionConfigExample {

	/**
	 * @param args
	 *            the properties file
	 */
	public static void main(String[] args) throws Exception {
		Properties all = new Properties();
		InputStream in = new FileInputStream(args[0]);
		all.load(in);
		in.close();

		ConnectionDynamicVariablesProcessor processor = new ConnectionDynamicVariablesProcessor();
		String prefix = processor.getType() + ".";
		Properties own = new Properties();
		for (String key : all.stringPropertyNames()) {
			if (key.startsWith(prefix))
				own.setProperty(key.substring(prefix.length()), all.getProperty(key));
		}
		processor.process(own);

		for (Map.Entry<Object, Object> e : new TreeMap<Object, Object>(processor.getTemplateProperties()).entrySet())
			System.out.println(e.getKey() + "=" + e.getValue());
	}
}
