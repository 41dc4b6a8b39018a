package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

/**
	This is an item provider for non-committed test results
 * 
 */
public class UncommittedTestLogRecordTransientItemProvider extends UncommittedLogRecordTransientItemProvider {
	
	/**
	 * @see ItemProvider
	 */
	public UncommittedTestLogRecordTransientItemProvider(BaseLog logRecord) {
		super(logRecord);
	}
	
	/**
	 * A single test log is a leaf in the tree.
	 */
	public boolean hasChildren(Object object) {
		return false;
	}

}
