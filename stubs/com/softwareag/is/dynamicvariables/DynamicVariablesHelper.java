/*
 * Stand-in for the host server's configuration-variables helper.
 */
package com.softwareag.is.dynamicvariables;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Helps processors with their properties.
 */
public class DynamicVariablesHelper {

	/**
	 * Groups the properties by the text before the first '.'; each group's keys are the rest.
	 * 
	 * @return the groups by that text
	 */
	public static Map<String, Properties> groupProperties(Properties p) {
		Map<String, Properties> groups = new HashMap<String, Properties>();
		for (String key : p.stringPropertyNames()) {
			int dot = key.indexOf('.');
			if (dot < 0)
				continue;
			String group = key.substring(0, dot).trim();
			if (!groups.containsKey(group))
				groups.put(group, new Properties());
			groups.get(group).setProperty(key.substring(dot + 1), p.getProperty(key));
		}
		return groups;
	}
}
