package com.wm.pkg.art.error;

import com.wm.adk.error.LoggableException;
import com.wm.data.IData;

/**
 * A composite error: its reasons are the values of an IData.
 */
public class MultiReasonException extends Exception implements LoggableException {

	private static final long serialVersionUID = 1L;
	private final IData reasons;
	private boolean logged;

	/**
	 * @param message
	 *            the message
	 * @param reasons
	 *            the errors it is made of, as the values of an IData
	 */
	public MultiReasonException(String message, IData reasons) {
		super(message);
		this.reasons = reasons;
	}

	/**
	 * @return the errors it is made of, as the values of an IData
	 */
	public IData getReasons() {
		return reasons;
	}

	/**
	 * @return whether the error was logged
	 */
	public boolean logged() {
		return logged;
	}

	/**
	 * @param logged
	 *            whether the error was logged
	 */
	public void setLogged(boolean logged) {
		this.logged = logged;
	}

	/**
	 * @return null: a composite error belongs to no node of its own
	 */
	public String getNodeName() {
		return null;
	}
}
