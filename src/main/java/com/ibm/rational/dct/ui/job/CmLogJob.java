package com.ibm.rational.dct.ui.job;

import com.ibm.rational.common.logging.core.CMLogRecord;
import com.ibm.rational.common.logging.core.CMLogger;

import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Writes one record to the CM logger in the background, so a slow log handler never holds up the
 * command that produced the record.
 */
public class CmLogJob extends Job {

	private CMLogger logger_;
	private CMLogRecord record_;

	/**
	 * The level only names the job. It is not passed to the logger here.
	 */
	public CmLogJob(CMLogger logger, CMLogRecord record, Level level) {
		super(level.getName());
		logger_ = logger;
		record_ = record;
	}

	/**
	 * The monitor is never checked, and the result is always OK. An exception from the logger goes
	 * to the job framework.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		logger_.log(record_);
		return Status.OK_STATUS;
	}
}
