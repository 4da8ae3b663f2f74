import com.wm.adk.error.AdapterException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.pkg.art.error.DetailedException;
import com.wm.pkg.art.error.DetailedSystemException;
import com.wm.pkg.art.error.ErrorManager;
import com.wm.pkg.art.error.MultiReasonException;

/**
 * The library's example: logs an error with a nested and a composite part through ErrorManager.
 */
public class ErrorManagerExample {

	/**
	 * Logs one error three ways; the stand-in server writes the entries to standard error.
	 */
	public static void main(String[] args) {
		IData reasons = IDataFactory.create();
		IDataCursor c = reasons.getCursor();
		IDataUtil.put(c, "pool", new IllegalStateException("Connection pool exhausted"));
		IDataUtil.put(c, "timeout", new DetailedSystemException("Statement timed out", null));
		MultiReasonException composite = new MultiReasonException("Two reasons", reasons);
		AdapterException nested = new AdapterException("Connection failed", "sample.jdbc:Orders", composite);
		DetailedException error = new DetailedException("Order 4711 not saved", "120.45", new String[] { "4711", "orders" }, nested);

		System.err.println("== put(error): innermost first, one journal entry");
		ErrorManager.put(error);
		System.err.println("== put(error, nodeName)");
		ErrorManager.put(new IllegalArgumentException("Bad order id"), "sample.jdbc:Reports");
		System.err.println("== put(error, false): the error alone");
		ErrorManager.put(error, false);
	}
}
