/*
 * Handles a finished schema fetch job for a page helper. It first clears the helper's job
 * reference. A cancelled result is then ignored, and a successful CQFetchSchemasJobStatus hands
 * its database set list to the helper. Any other outcome triggers the helper's error handling.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class CQFetchSchemasJobChangeListener extends JobChangeAdapter {

	private CQDataSourcePageHelper pageHelper_;

	public CQFetchSchemasJobChangeListener(CQDataSourcePageHelper pageHelper) {
		pageHelper_ = pageHelper;
	}

	public void done(IJobChangeEvent event) {
		pageHelper_.clearSchemaFetchJob();

		if (event.getResult().getSeverity() == IStatus.CANCEL) {
			return;
		}
		// Any result other than a CQFetchSchemasJobStatus is treated as a fetch error.
		if (!(event.getResult() instanceof CQFetchSchemasJobStatus)) {
			pageHelper_.asyncHandleSchemaFetchError();
			return;
		}
		CQFetchSchemasJobStatus status = (CQFetchSchemasJobStatus) event
				.getResult();

		if (status.isCanceled()) {
			return;
		}

		if (status.isOK()) {
			pageHelper_.updateDbSetList(status.getDbSetList());
		} else {
			pageHelper_.asyncHandleSchemaFetchError();
		}
	}
}
