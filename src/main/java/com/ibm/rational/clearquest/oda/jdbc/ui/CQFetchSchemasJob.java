/*
 * Runs as a background job that loads the database sets through the driver, using the stored URL
 * and properties. It sorts them by their string form with a locale-aware comparison and reports
 * them in a CQFetchSchemasJobStatus. A listener reads the list from that status when the job
 * finishes. An SQLException does not escape the job; it becomes a WARNING status that carries the
 * exception's message.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import com.ibm.rational.clearquest.jdbc.CQDriver;
import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.wvcm.stp.cq.CqDbSet;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

public class CQFetchSchemasJob extends Job {

	private CQDriver driver_ = null;
	private String connectionUrl_ = null;
	private Properties connectionProperties_ = null;

	public CQFetchSchemasJob(String name) {
		super(name);
	}

	public CQFetchSchemasJob(String name, final CQDriver driver,
			final String connectionUrl, final Properties connectionProperties) {
		this(name);
		this.driver_ = driver;
		this.connectionUrl_ = connectionUrl;
		this.connectionProperties_ = connectionProperties;
	}

	protected IStatus run(IProgressMonitor monitor) {
		CQFetchSchemasJobStatus status = null;
		try {
			List list = Utility.getDbSetList(driver_, connectionUrl_,
					connectionProperties_);
			TeamResourceDatabaseSorter sorter = new TeamResourceDatabaseSorter();
			// The CqDbSet[0] array only sets the element type; toArray allocates a larger one when
			// needed.
			Object[] listArray = list.toArray(new CqDbSet[0]);
			sorter.sort(listArray);

			// The sorted order is copied back into the same list object, so the list returned by
			// Utility must support clear and addAll.
			list.clear();
			list.addAll((Collection) Arrays.asList(listArray));

			status = new CQFetchSchemasJobStatus(IStatus.OK,
					"com.ibm.rational.clearquest.oda.jdbc.ui", IStatus.OK, "",
					null);
			status.setDbSetList(list);
		} catch (SQLException e) {
			status = new CQFetchSchemasJobStatus(IStatus.WARNING,
					"com.ibm.rational.clearquest.oda.jdbc.ui", IStatus.WARNING, e
							.getMessage(), e);
		}

		return status;
	}
}
