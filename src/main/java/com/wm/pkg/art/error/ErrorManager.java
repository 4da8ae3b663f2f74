package com.wm.pkg.art.error;

import com.wm.adk.error.AdapterException;
import com.wm.adk.error.AdapterServiceException;
import com.wm.adk.error.LoggableException;
import com.wm.app.b2b.server.AuditLogManager;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.util.JournalLogger;
import com.wm.util.coder.IDataCodable;

/**
 * This class is used to iterate through the data structure containing nested errors and log all errors to the audit log
 * and error log.
 * <code>Sample usage:</code>
 * 
 * <pre>
 *      ErrorManager.put(error);
 * </pre>
 * 
 * 
 */
public class ErrorManager {

	/**
	 * Process an exception caught by a service.
	 * 
	 * @param error
	 *            Throwable representing the caught exception
	 */
	public static void put(Throwable error) {
		// Top-level call with recursed false, so this error also gets a journal entry besides its
		// audit-log entry.
		put(error, null, false);
	}

	/**
	 * Process an exception caught by a service.
	 * 
	 * @param error
	 *            Throwable representing the caught exception
	 * @param nodeName
	 *            Fully qualified name of the node the error should be logged against
	 */
	public static void put(Throwable error, String nodeName) {
		put(error, nodeName, false);
	}

	/**
	 * Process an exception caught by a service. When unWrap is true, nested and composite errors are logged as well;
	 * otherwise only the error itself is logged.
	 **/
	public static void put(Throwable error, boolean unWrap) {
		// When true, the error goes through the full recursive handling. When false, only this
		// error is logged, always under journal codes 114/1007 and without node name or
		// logged-flag handling.
		if (unWrap) {
			// Process the error iteratively -- even nested errors
			put(error);
		} else {
			// Backward compatible; ignore nested errors
			JournalLogger.logError(1007, 114, error.getLocalizedMessage());
			AuditLogManager.errorLog(error);
		}
	}

	/**
	 * Private recursive function to log error. If the error caught by the service is a MultiReasonException each of the
	 * errors contained will be logged. If a nested error exists then the error will be logged separately.
	 * 
	 * @param error
	 * @param nodeName
	 * @param recursed
	 */
	private static void put(Throwable error, String nodeName, boolean recursed) {
		String details = null;
		IData errorData = null;
		IData reasons = null;
		Throwable wrappedException = null;
		String loggedNodeName = null;
		if (error instanceof LoggableException) {
			// An error already marked as logged is skipped entirely, including everything nested
			// in it.
			if (((LoggableException) error).logged())
				return; // error already logged
		}
		// Check if the error is nested
		if (error instanceof DetailedException) {
			wrappedException = ((DetailedException) error).getLinkedThrowable();
		} else if (error instanceof DetailedServiceException) {
			wrappedException = ((DetailedServiceException) error).getLinkedThrowable();
		} else if (error instanceof DetailedSystemException) {
			wrappedException = ((DetailedSystemException) error).getLinkedThrowable();
		} else if (error instanceof AdapterException) {
			wrappedException = ((AdapterException) error).getLinkedThrowable();
		} else if (error instanceof AdapterServiceException) {
			wrappedException = ((AdapterServiceException) error).getLinkedThrowable();
		} else if (error instanceof MultiReasonException) {
			// Check if the error is composite
			MultiReasonException mre = (MultiReasonException) error;
			reasons = mre.getReasons();
			// The flag is set before the reasons are visited, so if processing a reason leads back
			// to this exception, it is not logged a second time.
			if (!mre.logged()) {
				// This MRE must be logged before the reasons held within.
				mre.setLogged(true);
				if (reasons != null) {
					IDataCursor c = reasons.getCursor();
					if (c.first()) {
						do {
							try {
								// Reasons keep the caller's recursed flag, so reasons of a
								// top-level composite get journal entries too. A failure in one
								// reason does not stop the others.
								put((Throwable) c.getValue(), nodeName, recursed);
							} catch (Throwable t) {
								// We don't expect anything.
							}
						} while (c.next());
					}
					c.destroy();
				}
			}
		}

		if (wrappedException != null) {
			// The nested error is logged first, with recursed true. The audit log therefore gets
			// the innermost error first, and only the outermost error reaches the journal.
			put(wrappedException, nodeName, true);
		}

		if (error instanceof LoggableException) {
			// Mark the error as logged so it is not logged again.
			((LoggableException) error).setLogged(true);

			loggedNodeName = ((LoggableException) error).getNodeName();
			// A node name carried by the error takes precedence over the one passed in
			if (loggedNodeName != null && loggedNodeName.trim().length() > 0) {
				nodeName = loggedNodeName;
			}
		}

		String msg = error.getMessage();

		// Exceptions without a message get their type and first stack frame instead, e.g.
		// "java.lang.NullPointerException at Foo.bar(Foo.java:10)".
		if (msg == null && error != null) {
			StackTraceElement[] traces = error.getStackTrace();
			String errorLocation = "";
			if (null != traces && traces.length > 0) {
				errorLocation = traces[0].toString();
			}
			msg = error.toString() + " at " + errorLocation;
		}

		details = DetailedException.getStackTrace(error);
		// If the error is Service Connector error then details need to be an idata
		if (error instanceof IDataCodable) {
			errorData = ((IDataCodable) error).getIData();
		}
		// When an IData form is available, it replaces the stack trace as the details.
		if (errorData != null) {
			details = errorData.toString();
		}

		// A null or whitespace-only node name falls back to the two-argument audit call.
		if (nodeName != null && nodeName.trim().length() >= 1) {
			AuditLogManager.errorLog(details, msg, nodeName);
		} else {
			AuditLogManager.errorLog(details, msg);
		}

		if (!recursed) {

			int major = 114;
			int minor = 1007;
			String[] parms = { msg };

			if (error instanceof DetailedException) {
				String code = ((DetailedException) error).getErrorKey();
				String[] args = ((DetailedException) error).getErrorMessageArgs();
				if (code != null) {
					// An error key of the form "major.minor", e.g. "120.45", gives major 120 and
					// minor 45 and uses the error's message arguments. If either part is not an
					// int, e.g. "120.", the defaults and the plain message stay.
					int index = code.indexOf('.');
					if (index > 0 && index < code.length()) {
						String majorText = code.substring(0, index);
						String minorText = code.substring(index + 1);
						try {
							int parsedMajor = Integer.parseInt(majorText);
							int parsedMinor = Integer.parseInt(minorText);
							major = parsedMajor;
							minor = parsedMinor;
							parms = args;
						} catch (NumberFormatException e) {
							// ignore; use defaults.
						}
					}
				}
			}
			// The minor code is passed before the major code.
			JournalLogger.logError(minor, major, parms);
		}
	}

}
