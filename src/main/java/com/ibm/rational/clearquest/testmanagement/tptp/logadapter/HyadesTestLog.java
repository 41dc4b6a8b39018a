/*
 * Reads a Hyades execution result model and answers ClearQuest's questions about one run: verdict,
 * start and end times, failure description, script path and verification points. The array
 * constructor, or initHyadesTestLog after the no-argument constructor, stores the loaded objects
 * and caches the top-level execution events together with the last verdict event and the START and
 * STOP typed events among them. The getters read these cached fields and try to fill them when
 * still empty. Verification points come from a separate walk that follows invocation events into
 * the results of invoked tests, and the protected getVP methods and isVPsupported decide what each
 * VPData holds.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.logadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.VPData;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

/**
 * Hyades implementation of ITestLog
 */
public class HyadesTestLog implements ITestLog2
{
	/**
	 * Loaded model roots; only element 0 is examined.
	 */
	protected EObject[] eObjects; 
	/**
	 * Top-level events of the first execution result's history; null until loaded.
	 */
	protected EList events = null;
    protected TPFExecutionResult executionResult = null;
    protected TPFVerdictEvent   verdictEvent     = null;
    protected TPFTypedEvent     startTyped       = null;
    protected TPFTypedEvent     stopTyped        = null;   
    /**
     * Cached formatted start and end times; once non-null they are returned without rereading the
     * events.
     */
    private String Start=null;
    private String Stop=null;   
    
    protected final String TPFVERDICTEVENT="TPFVerdictEvent";
 
    public HyadesTestLog()
    {
    }
    
	public HyadesTestLog(EObject[] objs){
		eObjects = objs;
		getTPFExecutionEvents();
	}
	
	/**
	 * Resolves the file holding the suite's behavior: opens the script from getScript, treats its
	 * first content as a test suite and, when the behavior names a resource, appends that name to
	 * a path built from the script path through its second-to-last segment. Any missing piece, and
	 * any exception such as an empty resource or a first object that is not a suite, returns the
	 * plain script path.
	 */
	public String getReferencedScript() throws LogAdapterException
	{
	    String sScript = getScript();
	    try
	    {
		    Resource res = ModelUtil.open(new ResourceSetImpl(), sScript);		    
		    if(res==null)
		    	return sScript;
		    EList contents = res.getContents();
		    TPFTestSuite ts = (TPFTestSuite) contents.get(0);
		    if (ts == null) 
		        return sScript;
			TPFBehavior behavior = ts.getBehavior();
			if (behavior == null)
			    return sScript;
			String filename =  behavior.getResource();
			if (filename == null || filename.length() <= 0)
			    return sScript;			// no behavior resource, fall back to the test path
			Path path = new Path(sScript);
		    path = new Path(path.getPathThroughSegment(path.getSegmentCount()-1));
			return path.append(filename).toString();
	    }
	    catch (Exception e)
	    {}
	    return sScript;
	}

 	public void initHyadesTestLog(EObject[] objs){
		eObjects = objs;
		getTPFExecutionEvents();
	}

	/**
	 * Does nothing unless events is still null and the first object is a TPFExecutionResult, so
	 * repeated calls are cheap and other root types leave the events unset.
	 */
	protected void getTPFExecutionEvents(){
		// only deal with the situation of contained only one TPFExecutionResult
		if(events == null && eObjects.length != 0 && eObjects[0] instanceof TPFExecutionResult){ 
			executionResult = (TPFExecutionResult) eObjects[0];			
			TPFExecutionHistory history = executionResult.getExecutionHistory();
			events = history.getExecutionEvents();
			getVerdictEventAndTypedEvents();
		 }
	}

	
	/**
	 * Scans only the top-level events; when several match, the last verdict event, the last START
	 * and the last STOP event win, and typed events without a type are skipped.
	 */
	protected void getVerdictEventAndTypedEvents(){
		Iterator it = events.iterator();
		while(it.hasNext()){
			TPFExecutionEvent element = (TPFExecutionEvent)it.next();
			if( element instanceof TPFVerdictEvent){
				verdictEvent = (TPFVerdictEvent) element;
			}
			else
				if( element instanceof TPFTypedEvent){
					TPFExecutionType type = ((TPFTypedEvent)element).getType();
					if(type!=null){
					switch(type.getValue()){
					case TPFExecutionType.START:
						startTyped = (TPFTypedEvent)element;
						break;
					case TPFExecutionType.STOP:
						stopTyped = (TPFTypedEvent)element;
					}
				}
				}
		}
	}
	
	
	/**
	 * @see ITestLog2#getVerdict()
	 */
	public String getVerdict() throws LogAdapterException
	{
		if(verdictEvent == null)
			getVerdictEventAndTypedEvents();
		String verdict = null;
		// A verdict event without a verdict leaves verdict null and throws; with no verdict event
		// at all, the execution result's own verdict is used instead.
		if(verdictEvent != null && verdictEvent.getVerdict() != null)
			verdict = verdictEvent.getVerdict().getName();
		else if(verdictEvent==null)
				verdict = executionResult.getVerdict().getName();
		if(verdict == null)
			throw new LogAdapterException(Messages.getString("HyadesTestLog.can.not.get.log.data.for.verdict")); //$NON-NLS-1$
	    return verdict;
	}
	/**
	 * @see ITestLog2#getStartTime()
	 */
	public String getStartTime() throws LogAdapterException
	{
		if(Start!=null)
			return Start;
		// With no START event nothing is cached and later calls check again; a zero timestamp
		// caches the empty string.
		if(startTyped !=null){ 
		long startTime=0;	
		startTime = startTyped.getTimestamp();
		Start=getTime(startTime);
		}
		return Start;
	}
	/**
	 * @see ITestLog2#getEndTime()
	 */
	public String getEndTime() throws LogAdapterException
	{
		if(Stop!=null)
			return Stop;
		if(stopTyped !=null){ 
		long stopTime =0;
	    stopTime = stopTyped.getTimestamp();
	    Stop = getTime(stopTime);
		}  
		return Stop;
	}
	/**
	 * @see ITestLog2#getDescription()
	 */
	public String getDescription() throws LogAdapterException
	{
		// return the text of the stop event if the verdict is not "pass"
		String description = new String();
		// The description is empty when there is no STOP event, when the verdict is pass in any
		// letter case, or when the STOP event has no text; otherwise it is that text, and
		// getVerdict may throw along the way.
		if(stopTyped == null)
			getVerdictEventAndTypedEvents();
		if(stopTyped!=null)
			if(getVerdict().equalsIgnoreCase("pass")||stopTyped.getText()==null) //$NON-NLS-1$
				return description; 	
			else
				description = stopTyped.getText();
		return description;
	}
	/**
	 * @see ITestLog2#getScript()
	 */
	public String getScript() throws LogAdapterException
	{
		// return filename from TPFExecution.Test 
		if(executionResult == null)
			getTPFExecutionEvents();
		String s = null;
		// The script is the file form of the URI of the resource holding the executed test; it
		// stays null when there is no test, no resource, or the URI is not a file URI.
		TPFTest test = executionResult.getTest();
		if(test != null){
			Resource res = test.eResource();
			if(res != null)
				s = res.getURI().toFileString();
		}
		return s;
	}
	/**
	 * @see ITestLog2#getTestLogData ()
	 */
	public Hashtable[] getTestLogData () throws LogAdapterException
	{
        // No tabular log data is provided; callers get an empty array, never null.
        return new Hashtable[0];
	}
	
	/**
	 * @see ITestLog2#getVerificationPoint ()
	 */
	public VPData[] getVerificationPoint() throws LogAdapterException
	{
		if(events == null)
			getTPFExecutionEvents();
		ArrayList results = new ArrayList();
		
		collectVPData(results);
		
		VPData[] VPs = new VPData[results.size()];	
		VPs = (VPData[])results.toArray(VPs);
		return VPs;
	}
	
	
	/**
	 * Builds one VPData per supported verdict event, filling type, name, verdict, text and
	 * properties through the overridable getters; the line number is set after the other fields,
	 * so getLineNumber can read them from the VPData it is given.
	 */
	protected void collectVPData(List list)
	{		
		TPFVerdictEvent[] VerdictEvents = getAllVerdictEvents();
		for(int i=0; i<VerdictEvents.length; i++)
		{
			TPFVerdictEvent element = VerdictEvents[i];
			{
				if (isVPsupported(element)) 
				{
					VPData VP = new VPData();
					VP.setVPtype(getVPtype(element));
					VP.setVPname(getVPname(element));
					VP.setVerdict(getVPvedict(element));
					VP.setDescription(getVPtext(element));
					VP.setAttribute(getVPproperties(element));
					VP.setLineNumber(getLineNumber(VP));
					list.add(VP);
				}
			}
		}
	}
	
	/**
	 * Depth-first walk: an invocation event contributes its invoked execution result and is not
	 * descended into; any other event is searched through its children.
	 */
	private void collectExecutionResults(TPFExecutionEvent event, List list)
	{
		if(!(event instanceof TPFInvocationEvent))
		{
			Iterator it = event.getChildren().iterator();
			while(it.hasNext())
			{
				TPFExecutionEvent element = (TPFExecutionEvent)it.next();
				collectExecutionResults(element, list);
			}
		}		
		else
		{
			TPFInvocationEvent invocationEvent = (TPFInvocationEvent)event;
			list.add(invocationEvent.getInvokedExecutionResult());
		}
	}
	
		
	protected TPFVerdictEvent[] getAllVerdictEvents()
	{
		// Get all execution results		
		ArrayList results = new ArrayList();		
		// Verdict events directly in the root history are not collected here, only those in the
		// histories of invoked results; within each such history only top-level events are
		// checked.
		Iterator it = events.iterator();
		while(it.hasNext())
		{
			TPFExecutionEvent element = (TPFExecutionEvent)it.next();
			collectExecutionResults(element, results);
		}
		TPFExecutionResult[] execResults = new TPFExecutionResult[results.size()];	
		execResults = (TPFExecutionResult[])results.toArray(execResults);
		
		// Get all verdict events under  each execution result				
		ArrayList verdictEvents = new ArrayList();		
		for (int i=0; i<execResults.length; i++)
		{
			TPFExecutionResult executionResult = execResults[i];
			TPFExecutionHistory history = executionResult.getExecutionHistory();
			EList allEvents = history.getExecutionEvents();
			it = allEvents.iterator();
			while(it.hasNext()){
				TPFExecutionEvent element = (TPFExecutionEvent)it.next();			
				getVerdictEventList(element, verdictEvents);
			}
		}
		
		TPFVerdictEvent[] verdictEvt = new TPFVerdictEvent[verdictEvents.size()];
		verdictEvt = (TPFVerdictEvent[])verdictEvents.toArray(verdictEvt);
		return verdictEvt;
	}
	
	
	protected void getVerdictEventList(TPFExecutionEvent element, List verdictEvents)
	{
		// isVPsupported is applied here and again in collectVPData, so a subclass override filters
		// in both places.
		if(element instanceof TPFVerdictEvent && isVPsupported((TPFVerdictEvent)element))
			verdictEvents.add(element);
	}
	
	
	protected String getVPtype(TPFVerdictEvent event) {		
		return TPFVERDICTEVENT;
	}
	
	protected String getLineNumber(VPData vp)
	{
		return "";
	}
		
	protected String getVPname(TPFVerdictEvent event) {
		// Names the point after the test of the execution result that owns the verdict event's
		// history.
		return event.getExecutionHistory().getExecutionResult().getTest().getName();
	}
			
	protected String getVPvedict(TPFVerdictEvent event) {
		return event.getVerdict().getName();
	}
	
	
	protected String getVPtext(TPFVerdictEvent event) {
		return event.getText(); 
	}
	
	
	protected Hashtable getVPproperties(TPFVerdictEvent event) {
		// Copies each extended property as name to value; a repeated name keeps the last value.
		Hashtable attributes = new Hashtable();
		EList properties = event.getProperties();
		Iterator iter = properties.iterator();
		while(iter.hasNext()){
			CMNExtendedProperty property = (CMNExtendedProperty)iter.next(); 
			attributes.put(property.getName(), property.getValue());
		}
		return attributes; 
	}
	
	
	/**
	 * Check if the verdict event should generate a VPData object
	 * 
	 * @param event
	 * @return
	 */
	protected boolean isVPsupported( TPFVerdictEvent event ) { return true; } // now we check everything
	
    /**
     * Formats a timestamp as its decimal digits, so 1234 becomes "1234"; zero becomes the empty
     * string.
     */
    public String getTime(long time)
    {
        if(time != 0)
            return Long.toString(time);
        else
            return "";
    }	

	public void close()
	{
	}
	
	public List getSubmittedRecords() throws LogAdapterException
	{
		// Delegates to the log proxy with the cached execution result, which is null when no
		// execution result was loaded.
		return HyadesProxyFactory.createHyadesLogProxy().getRecords(executionResult);
	}
}
