/*
 * Tree node for an uncommitted suite log whose children are nodes for the suite's test logs. Each
 * getChildren call rebuilds childrenNodes from SuiteLog.getLogs, and getChildrenNodes and
 * getChildrenLogRecords read that same list, so they reflect the latest getChildren call and are
 * empty before the first.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class UncommittedSuiteLogRecordTransientItemProvider extends
		UncommittedLogRecordTransientItemProvider {

	private Collection childrenNodes=new ArrayList();

	public UncommittedSuiteLogRecordTransientItemProvider(BaseLog logRecord) {
		super(logRecord);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object object) {
		// True even when the suite holds no logs, so the tree offers expansion before the children
		// are fetched.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
		
		// Clearing before refilling keeps repeated expansions from piling up duplicate nodes; the
		// same collection object is returned each time, so a caller holding an earlier result sees
		// it replaced.
		childrenNodes.clear();
		
		// The record must be a SuiteLog; UncommittedTestResultsTransientItemProvider creates this
		// node only for SuiteLog records.
		TestLog[] logs = ((SuiteLog)logRecord_).getLogs();
		
		for(int i=0; i<logs.length;i++){
			childrenNodes.add(new UncommittedTestLogRecordTransientItemProvider(logs[i]));
		}
		
		return childrenNodes;
	}

	public Collection getChildrenNodes() {
		return childrenNodes;
	}
	
	public Collection getChildrenLogRecords() {
		Collection childrenLogRecords=new ArrayList();
		
		Iterator i=childrenNodes.iterator();
		
		while(i.hasNext()){
			// Unwraps each child node back to its BaseLog, in the order of the suite's logs.
			childrenLogRecords.add(((UncommittedLogRecordTransientItemProvider)i.next()).getLogRecord());
		}
		
		return childrenLogRecords;
	}

	
	
}
