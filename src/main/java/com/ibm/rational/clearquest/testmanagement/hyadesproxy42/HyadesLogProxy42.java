package com.ibm.rational.clearquest.testmanagement.hyadesproxy42;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.CQRepositoryRecordURI;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.IHyadesLogProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.RepositoryRecordData;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;

/**
 * This class finds defects from log and returns them
 *
 */
public class HyadesLogProxy42 implements IHyadesLogProxy {
	public static final String 
		CQTYPE = "com.ibm.rational.clearquest.testmanagement.integrations.recordrepositoryprovider"; //$NON-NLS-1$
	
	/**
	 * Each call collects the records into a fresh list, so calling this twice on the same proxy
	 * returns each record once per call.
	 */
	public List getRecords(TPFExecutionResult executionResult) {
		getSubmittedRecords(executionResult);
		return cqRecords;
	}

	// this method collects the defect records of all events in the given execution result
	public List getSubmittedRecords(TPFExecutionResult executionResult){
        List rootlist= executionResult.getExecutionHistory().getExecutionEvents();
        cqRecords = new Vector();
        traverseChildren(rootlist);
		return(cqRecords);
	}

	// this method processes all defects of the given event
	// and keeps those that belong to ClearQuest
	protected void addDefectRecords(TPFExecutionEvent ev)
	{
		EList defectlist= ev.getDefectRecords();
		Iterator itdefect= defectlist.iterator();
		while(itdefect.hasNext()){
			TPFRepositoryRecord record = (TPFRepositoryRecord)itdefect.next();
			// Only records whose type equals CQTYPE exactly are kept; a null type throws here.
			if (record.getType().equals(CQTYPE))
			{
				CQRepositoryRecordURI uri = new CQRepositoryRecordURI(record.getURI());			
				 // create record object
				RepositoryRecordData rData = new RepositoryRecordData(record.getID(), uri.getRecordType(), uri.getDatabase());
				cqRecords.add(rData);
			}
		}
	}

	// This method searches the entire tree for defects
	protected void traverseChildren(List list)
	{
		// Both null and empty child lists end the recursion for that branch.
		if((list == null) || (list.size()==0))
		{
			return;
		}
		Iterator itroot = list.iterator();
		while (itroot.hasNext()){
			Object o = itroot.next();
			// Elements that are not execution events are skipped, along with their children.
			if(o instanceof TPFExecutionEvent){
				TPFExecutionEvent ev = (TPFExecutionEvent)o;
				addDefectRecords(ev);
				// Depth-first: an event's own defects are added before those of its children.
				traverseChildren(ev.getChildren());
			}
		}
        return;		
	}
	/**
	 * Shared by getRecords and getSubmittedRecords; replaced with a new list on each call.
	 */
	List cqRecords = new Vector();
}
