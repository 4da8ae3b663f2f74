/*
 * Runs ConnectionDynamicVariablesProcessor against a temporary copy of example/packages, with
 * packages.dir pointing at it, so Server, Namespace and Service find the nodes there. Tests pass
 * properties keyed by package, namespace, connection and field. They then read node.ndf back
 * through XMLCoder and DynamicVariablesUtils, or check the template, the password manager and the
 * token helpers. All tests share one copy, so a node file changed by one test stays changed for
 * the tests that run after it.
 */
package com.wm.pkg.art.externalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.wm.app.b2b.server.OutboundPasswordManager;
import com.wm.data.IData;
import com.wm.data.IDataUtil;
import com.wm.util.coder.XMLCoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the processor against a copy of the sample packages; one class, since the processor keeps its nodes across
 * calls.
 */
public class ConnectionDynamicVariablesProcessorTest {

	/**
	 * As a class rule, the folder is made once before all tests and removed after the last one;
	 * JUnit requires the field to be public static.
	 */
	@ClassRule
	public static TemporaryFolder packages = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh processor.
	 */
	private final ConnectionDynamicVariablesProcessor processor = new ConnectionDynamicVariablesProcessor();

	@BeforeClass
	public static void copySamplePackages() throws IOException {
		copy(new File("example/packages"), packages.getRoot());
		// Server.getPackageConfigDir("WmART") resolves to this folder.
		copy(new File("config"), new File(packages.getRoot(), "WmART/config"));
		System.setProperty("packages.dir", packages.getRoot().getPath());
	}

	private static void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (String name : from.list())
				copy(new File(from, name), new File(to, name));
		} else {
			// Files.copy fails if the target exists, which cannot happen in a freshly made
			// temporary folder.
			Files.copy(from.toPath(), to.toPath());
		}
	}

	private static Properties properties(String... pairs) {
		Properties p = new Properties();
		// The arguments alternate key and value, so an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2)
			p.setProperty(pairs[i], pairs[i + 1]);
		return p;
	}

	/** The connection properties that the node file of sample.jdbc:name holds now. */
	private static IData nodeProperties(String name) throws Exception {
		IData node = new XMLCoder().readFromFile(new File(packages.getRoot(), "ArtSample/ns/sample/jdbc/" + name + "/node.ndf")).getIData();
		// IRTNODE_PROPERTY holds the node's properties as one encoded string, which is decoded
		// here before connectionProperties is taken out.
		IData encoded = DynamicVariablesUtils.stringToIDataNodeProperties(IDataUtil.getString(node.getCursor(), "IRTNODE_PROPERTY"));
		return (IData) IDataUtil.get(encoded.getCursor(), "connectionProperties");
	}

	@Test
	public void processWritesValuesIntoNodeFileAndPasswordToPasswordManager() throws Exception {
		processor.process(properties("ArtSample.sample.jdbc.Orders.user", "scott", "ArtSample.sample.jdbc.Orders.password", "tiger",
				"ArtSample.sample.jdbc.Orders.timeout", "30"));
		IData orders = nodeProperties("Orders");
		assertEquals("scott", IDataUtil.getString(orders.getCursor(), "user"));
		// The password is expected to be blanked in the node file and stored in the password
		// manager under wm.is.art.password plus the alias. The timeout field is expected not to be
		// written at all.
		assertEquals("", IDataUtil.getString(orders.getCursor(), "password"));
		assertNull(IDataUtil.get(orders.getCursor(), "timeout"));
		assertEquals("tiger", OutboundPasswordManager.retrievePassword("wm.is.art.password.sample.jdbc:Orders").toString());
	}

	@Test
	public void templateGivesPropertiesOfListedAdapterTypesWithPasswordEncrypted() throws Exception {
		processor.process(properties("ArtSample.sample.jdbc.Orders.password", "tiger", "ArtSample.sample.jdbc.Reports.password", "s3cret"));
		// a connection without node properties, listed before the others, is passed over
		File bare = new File(packages.getRoot(), "ArtSample/ns/sample/jdbc/Bare/node.ndf");
		bare.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(bare);
		// The file holds only adapterTypeName, so Service lists it as a JDBCAdapter connection;
		// its key ArtSample/sample.jdbc:Bare sorts before Orders and Reports.
		properties("adapterTypeName", "JDBCAdapter").storeToXML(out, null);
		out.close();
		Properties template = processor.getTemplateProperties();
		assertEquals(10, template.size());
		assertEquals("reports", template.getProperty("artConnection.ArtSample.sample.jdbc.Reports.databaseName"));
		String password = template.getProperty("artConnection.ArtSample.sample.jdbc.Reports.password");
		assertNotNull(password);
		// The template's password must be encrypted, so the plain text never appears in it.
		assertFalse(password.contains("s3cret"));
		for (String key : template.stringPropertyNames())
			assertFalse(key, key.contains("OtherSample"));
	}

	@Test
	public void variableReferenceIsResolvedBeforeItIsWritten() throws Exception {
		// The manager looks in system properties before the environment, so this value wins; the
		// text after the reference (":5432") is kept.
		System.setProperty("ART_TEST_DB_HOST", "db.test");
		processor.process(properties("ArtSample.sample.jdbc.Reports.serverName", "${ART_TEST_DB_HOST}:5432"));
		assertEquals("db.test:5432", IDataUtil.getString(nodeProperties("Reports").getCursor(), "serverName"));
	}

	@Test
	public void tokenRulesFollowTheirExamples() {
		assertEquals("a.b", DynamicVariablesUtils.omitLastToken("a.b.c"));
		assertEquals("a.", DynamicVariablesUtils.omitLastToken("a.b"));
		assertEquals("abc.", DynamicVariablesUtils.omitLastToken("abc"));
		// omitLastToken keeps the text up to the last dot. A single token gets a trailing dot, and
		// a key made only of dots gives null.
		assertNull(DynamicVariablesUtils.omitLastToken("..."));
		assertEquals("c", DynamicVariablesUtils.getLastToken("a.b.c"));
		assertNull(DynamicVariablesUtils.getLastToken("..."));
		assertEquals("a.b:c", DynamicVariablesUtils.replaceFromLast("a.b.c", ":"));
		// replaceFromLast turns the last dot into the separator, drops a trailing dot first,
		// leaves text without a dot unchanged and passes null through.
		assertEquals("a:b", DynamicVariablesUtils.replaceFromLast("a.b.", ":"));
		assertEquals("abc", DynamicVariablesUtils.replaceFromLast("abc", ":"));
		assertNull(DynamicVariablesUtils.replaceFromLast(null, ":"));
	}
}
