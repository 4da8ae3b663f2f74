/*
 * Stand-in for the host server's configuration-variables manager: ${name} resolves from the system properties,
 * then the environment.
 */
package com.softwareag.is.dynamicvariables;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves variable references in values.
 */
public class DynamicVariablesManager {

	private static final Pattern REFERENCE = Pattern.compile("\\$\\{([^}]+)\\}");

	/**
	 * @return whether the value holds a reference ${name}
	 */
	public boolean containsDynamicVariable(String value) {
		return value != null && REFERENCE.matcher(value).find();
	}

	/**
	 * @return the value with each known reference replaced; an unknown one stays as it is
	 */
	public String replaceDynamicVariable(String value) {
		if (value == null)
			return null;
		Matcher m = REFERENCE.matcher(value);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			String resolved = System.getProperty(m.group(1), System.getenv(m.group(1)));
			m.appendReplacement(b, Matcher.quoteReplacement(resolved == null ? m.group() : resolved));
		}
		return m.appendTail(b).toString();
	}
}
