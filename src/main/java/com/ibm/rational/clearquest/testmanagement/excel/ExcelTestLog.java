package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.CQRepositoryRecordURI;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.RepositoryRecordData;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesTestLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

/**
 * Test log built from the TPTP model of a converted Excel log.
 */
public class ExcelTestLog extends HyadesTestLog {

	
	// Type of the Excel verdict point
    static final String 					EVENTTYPE_RMTVP = "ManualVP";         //$NON-NLS-1$
    /**
     * isVPsupported accepts only these two event types.
     */
    static final String						EVENTTYPE_RMTRP = "ManualRP";		  //$NON-NLS-1$

    
	/**
	* Initializes the test log with the root level EMF items.
	* @param a_emfRoots An array of root level EMF items.
	*/
	public ExcelTestLog(EObject[] a_emfRoots) 
	{
		super(a_emfRoots);
	}
	
   
    
    
    // Recursively collects every TPFMessageEvent below the given event, including
    // message events nested inside other message events. getAllVerdictEvents then
    // looks for the verdict events among the children of the collected messages.
    private void collectMessageEvents (TPFExecutionEvent event, List list)
    {    	    	
    	if (event instanceof TPFMessageEvent)
    	{
    		TPFMessageEvent msg = (TPFMessageEvent)event;
    		list.add(msg);
        	// A message event's own children still feed getAllVerdictEvents through the message
        	// list, and nested messages are collected too.
        	Iterator it = msg.getChildren().iterator();
        	while (it.hasNext())
        	{
        		TPFExecutionEvent element = (TPFExecutionEvent)it.next();
        		collectMessageEvents(element, list);
        	}
            return;
    	}
    	else
    	{
        	Iterator it = event.getChildren().iterator();
        	while (it.hasNext())
        	{
        		TPFExecutionEvent element = (TPFExecutionEvent)it.next();
        		collectMessageEvents(element, list);
        	}
    	}
    }
    
    

    /**
	 * Loads the script name from the test
	 */
    public String getScript() throws LogAdapterException
    {
    	String s = null;
    	
    	// Force a cached load
    	if (executionResult == null)
    		getTPFExecutionEvents ();
    	
    	if (executionResult != null)
    	{
        	TPFTest test = executionResult.getTest();
        	Resource res = test.eResource();
        	if (res != null)
        	{
        		// toFileString returns null for a non-file URI; the URI string is used then.
        		// A file name with no dot is kept whole.
        		s = res.getURI().toFileString();
        		if (s == null)
        			s = res.getURI().toString();
        		// remove the extension
        		int nIndex = s.lastIndexOf(".");
        		if (nIndex >= 0)
        			s = s.substring(0, nIndex);
        	}    	
    	}
    	
    	return s;
    }
    
    /*
     * We need to perform a overload for the Excel object model specific to the Excel model and its
     * implementation of verdict events
     */
    protected TPFVerdictEvent[] getAllVerdictEvents() 
    {
    	ArrayList messages = new ArrayList ();
    	// An empty array, never null, when no events have been loaded.
    	if (events==null)
    		return new TPFVerdictEvent[0];
    	
    	// Scan for message events
    	Iterator it = events.iterator();
    	while (it.hasNext())
    	{
    		TPFExecutionEvent element = (TPFExecutionEvent)it.next();
    		collectMessageEvents(element, messages);
    	}
    	
    	// Scan over all the message events and find verdict points under each one
    	ArrayList verdictEvents = new ArrayList ();
    	it = messages.iterator();
    	while (it.hasNext())
    	{
    		TPFMessageEvent element = (TPFMessageEvent)it.next();
    		
    		// get the children of the event
    		EList vEvents = element.getChildren();
    		Iterator Iter = vEvents.iterator();
    		
    		while (Iter.hasNext()) {
    			TPFExecutionEvent vEvent = (TPFExecutionEvent)Iter.next();
    			
    			// is this event a verdict point
    			if (vEvent instanceof TPFVerdictEvent) {
    				if (isVPsupported ((TPFVerdictEvent)vEvent))
    					verdictEvents.add (vEvent);
    			}
    		}    		
    	}
    	
        TPFVerdictEvent[] verdictEvt = new TPFVerdictEvent [verdictEvents.size()];        
        verdictEvt = (TPFVerdictEvent[])verdictEvents.toArray(verdictEvt);
    	
        return (verdictEvt);
    }


    /**
     * Retrieves the verdict point type
     * 
     * @param event
     *            TPFVerdictEvent
     * @return String type of the verdict point
     */
    protected String getVPtype(TPFVerdictEvent event) 
    {
    	return (event.getEventType());
    }

    /**
     * Retrieves the verdict point name
     * 
     * @param event
     *            TPFVerdictEvent
     * @return String name of the verdict point
     */
    protected String getVPname(TPFVerdictEvent event) 
    {
    	return (event.getName());
    }

    /**
	 * Tells whether the verdict point is of a supported type.
	 */
    protected boolean isVPsupported(TPFVerdictEvent event) 
    {
		// If it's an RMT verdict point type, we will display the VP in the view
		String VPtype = event.getEventType();
	    // Null-safe; the comparison is case-sensitive.
	    return VPtype != null ? (VPtype.equals(EVENTTYPE_RMTVP) || VPtype.equals(EVENTTYPE_RMTRP)) 
	      : false;
    }

    /**
     * Get the specific text associated with the verdict point
     * 
     * @param event TPFVerdictEvent
     * @return String 
     */
    protected String getVPtext(TPFVerdictEvent event) 
    {
    	String sNote = "";
    	
    	// For Excel, the verdict point text comes from the execution comment
    	Hashtable properties = getVPproperties(event);
        // A key present with a null value, or a missing key, both give the empty string.
        if (properties.containsKey("Execution Comment")) {
            Object text = properties.get("Execution Comment");
            sNote = (text == null) ? "" : text.toString();
        }

    	return sNote;
    }
    
    /**
     * Takes the TPTP model and returns a vector of CQ records identified
     * by the user for submission. The defects are associated with the test
     * results assigned by the user during their review of the log records.
     * @return List
     */
    public List getSubmittedRecords() throws LogAdapterException {
        // Only repository records of this type are collected; records of any other type are
        // ignored.
        final String CQTYPE="com.ibm.rational.clearquest.testmanagement.integrations.recordrepositoryprovider";
        List cqRecords = new Vector();
    
        // Top level is the root element
        List rootlist = executionResult.getExecutionHistory().getExecutionEvents();
        Iterator itroot = rootlist.iterator();
        while (itroot.hasNext()) {
        	// Second level is the test log
        	TPFTypedEvent evroot = (TPFTypedEvent) itroot.next();
        	List listfolder = evroot.getChildren();
        	if (listfolder.size() > 0) {
        		// The folder had the test results
        		TPFExecutionEvent evFolder = (TPFExecutionEvent) listfolder.get(0);
        		
        		// Now look at each execution event written to the log
        		List listev = evFolder.getChildren();
        		Iterator itev = listev.iterator();
        		while (itev.hasNext()) {
        			TPFExecutionEvent ev = (TPFExecutionEvent) itev.next();
        			
        			// Check the links for an association with the clearquest type
        			EList defectlist = ev.getDefectRecords();
        			Iterator itdefect = defectlist.iterator();
        			while (itdefect.hasNext()) {
        				TPFRepositoryRecord record = (TPFRepositoryRecord) itdefect.next();
        				// The comparison throws if a record's type is null.
        				if (record.getType().equals(CQTYPE)) {
        					// A ClearQuest record.  Could be a defect or a folder
        					CQRepositoryRecordURI uri = new CQRepositoryRecordURI(record.getURI());
        					RepositoryRecordData rData = new RepositoryRecordData (record.getID(),
        							uri.getRecordType(),
        							uri.getDatabase());
        					cqRecords.add(rData);
        				}
            		}
        		}
        	}
        }
        return cqRecords;
    }

}
