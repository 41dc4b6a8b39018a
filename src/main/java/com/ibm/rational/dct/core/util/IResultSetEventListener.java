/*
 * Callback that receives ResultSetLimitEvent notifications.
 */
package com.ibm.rational.dct.core.util;

public interface IResultSetEventListener {
	public void handleEvent(ResultSetLimitEvent event);
}
