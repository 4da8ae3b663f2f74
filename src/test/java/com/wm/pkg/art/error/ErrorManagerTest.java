/*
 * Tests ErrorManager.put by sending System.err to an in-memory buffer before each test and putting
 * it back after. Each put writes error-log entries (one line, then a details line) and journal
 * entries to that stream. The tests build nested and composite errors from IData reasons, then
 * compare the first lines of those entries, in order, with what each put overload should write.
 */
package com.wm.pkg.art.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wm.adk.error.AdapterException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.util.coder.IDataCodable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ErrorManagerTest {

	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream saved;

	@Before
	public void captureLogs() {
		saved = System.err;
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void restoreLogs() {
		// Puts back the stream saved in captureLogs, so later tests and the test runner write to
		// the real standard error again.
		System.setErr(saved);
	}

	/** The error-log and journal entries' first lines, in order. */
	private List<String> entries() {
		List<String> entries = new ArrayList<String>();
		// An error-log entry puts its details on a second line after "\n\tdetails:", so keeping
		// only lines with one of the two prefixes leaves one line per entry.
		for (String line : err.toString().split("\n"))
			if (line.startsWith("[error-log]") || line.startsWith("[journal]"))
				entries.add(line);
		return entries;
	}

	private static IData reasons(Object... values) {
		IData reasons = IDataFactory.create();
		IDataCursor c = reasons.getCursor();
		for (int i = 0; i < values.length; i++)
			IDataUtil.put(c, "reason" + i, values[i]);
		return reasons;
	}

	private static DetailedException nestedError() {
		MultiReasonException multi = new MultiReasonException("multi", reasons(new RuntimeException("one"), new RuntimeException("two")));
		// The chain has five errors: outer, then an adapter error with no node, then the
		// composite, then its two reasons.
		return new DetailedException("outer", "120.45", new String[] { "a", "b" }, new AdapterException("adapter", null, multi));
	}

	@Test
	public void putLogsNestedAndCompositeErrorsInnermostFirstWithOneJournalEntry() {
		ErrorManager.put(nestedError());
		// The expected order is the reasons in key order, then the composite, the adapter error
		// and the outer error. There is just one journal entry, with the outer error's key and
		// arguments.
		assertEquals(Arrays.asList("[error-log] one", "[error-log] two", "[error-log] multi", "[error-log] adapter", "[error-log] outer",
				"[journal] 120.45 [a, b]"), entries());
	}

	@Test
	public void putWithNodeNameLogsAgainstTheNodeUnlessTheErrorCarriesOne() {
		ErrorManager.put(new RuntimeException("plain"), "a.b:Passed");
		ErrorManager.put(new AdapterException("carried", "x.y:Own", null), "a.b:Passed");
		// A plain error is logged against the node passed in, while an AdapterException's own node
		// wins over it. Without a key, the journal uses 114.1007 with the message as its one
		// argument.
		assertEquals(Arrays.asList("[error-log] plain [node a.b:Passed]", "[journal] 114.1007 [plain]", "[error-log] carried [node x.y:Own]",
				"[journal] 114.1007 [carried]"), entries());
	}

	@Test
	public void putWithoutUnwrapLogsTheErrorAloneAndWithUnwrapAsPut() {
		ErrorManager.put(nestedError(), false);
		// With false, none of the nested errors is logged, and the journal entry comes before the
		// error-log entry.
		assertEquals(Arrays.asList("[journal] 114.1007 [outer]", "[error-log] outer"), entries());
		err.reset();
		ErrorManager.put(nestedError(), true);
		assertEquals(6, entries().size());
		assertEquals("[journal] 120.45 [a, b]", entries().get(5));
	}

	/**
	 * setLogged(true) is expected to suppress the error and its nested RuntimeException alike, so
	 * no entries appear.
	 */
	@Test
	public void errorAlreadyLoggedIsSkippedWithAllNestedInIt() {
		AdapterException logged = new AdapterException("done", null, new RuntimeException("nested"));
		logged.setLogged(true);
		ErrorManager.put(logged);
		assertEquals(0, entries().size());
	}

	@Test
	public void errorKeyThatIsNotIntDotIntKeepsDefaultCodesAndMessage() {
		ErrorManager.put(new DetailedException("no minor", "120.", new String[] { "x" }, null));
		ErrorManager.put(new DetailedException("no dot", "12045", new String[] { "x" }, null));
		// Each put writes an error-log line and then a journal line, so indexes 1 and 3 are the
		// two journal entries.
		assertEquals("[journal] 114.1007 [no minor]", entries().get(1));
		assertEquals("[journal] 114.1007 [no dot]", entries().get(3));
	}

	@Test
	public void errorWithoutMessageIsLoggedAsTypeAndFirstFrame() {
		ErrorManager.put(new IllegalStateException());
		// The first frame is in this class because the error is created here.
		assertTrue(entries().get(0), entries().get(0).startsWith("[error-log] java.lang.IllegalStateException at " + getClass().getName()));
	}

	@Test
	public void iDataFormReplacesStackTraceAsDetails() {
		ErrorManager.put(new CodableError());
		// IData.toString renders the codable form as {code=42}.
		assertTrue(err.toString(), err.toString().contains("details: {code=42}\n"));
	}

	@Test
	public void failingReasonDoesNotStopTheOthers() {
		// The string reason is not a Throwable. The good reason and the composite are still
		// expected to be logged.
		ErrorManager.put(new MultiReasonException("multi", reasons("not an error", new RuntimeException("good"))));
		assertEquals(Arrays.asList("[error-log] good", "[journal] 114.1007 [good]", "[error-log] multi", "[journal] 114.1007 [multi]"), entries());
	}

	private static class CodableError extends RuntimeException implements IDataCodable {
		private static final long serialVersionUID = 1L;

		CodableError() {
			super("codable");
		}

		public IData getIData() {
			IData data = IDataFactory.create();
			IDataUtil.put(data.getCursor(), "code", "42");
			return data;
		}
	}
}
