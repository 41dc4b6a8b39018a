package com.ibm.rational.clearquest.oda.jdbc.ui;

import java.util.List;

import org.eclipse.core.runtime.Status;

/**
 * The result of a CQFetchSchemasJob: on success it carries the fetched,
 * sorted list of database sets.
 */
public class CQFetchSchemasJobStatus extends Status {

	private List<Object> dbSetList_ = null;

	public CQFetchSchemasJobStatus(int severity, String pluginId, int code,
			String message, Throwable exception) {
		super(severity, pluginId, code, message, exception);
	}

	public void setDbSetList(List<Object> dbSetList) {
		dbSetList_ = dbSetList;
	}

	public List<Object> getDbSetList() {
		return dbSetList_;
	}

	public boolean isCanceled() {
		return getSeverity() == CANCEL;
	}
}
