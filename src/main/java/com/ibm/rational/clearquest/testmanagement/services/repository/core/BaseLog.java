package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogManager;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

public class BaseLog {

	protected static String pluginID = ServicesPlugin.getDefault().getBundle().getSymbolicName();

	/**
	 * static field indicating a pass result.
	 */
	public static final String PASS = "pass"; //$NON-NLS-1$

	/**
	 * static field indicating a fail result.
	 */
	public static final String FAIL = "fail"; //$NON-NLS-1$

	/**
	 * static field indicating an inconclusive result.
	 */
	public static final String INCONCLUSIVE = "inconclusive"; //$NON-NLS-1$

	/**
	 * static field indicating an error result.
	 */
	public static final String ERROR = "error"; //$NON-NLS-1$
	
	/**
	 * A log is inconclusive until calculateLogResults or a subclass sets another verdict.
	 */
	protected String m_sVerdict = INCONCLUSIVE;
	
	protected String m_sWarningDescription = "";
	
	protected String m_sId = "";
	
	protected boolean m_bIsCommited = false;
	
	protected ICQExecutable m_executable;
	
	/**the time when the test was started.*/
	protected Date m_startTime;
	
	/**the time when the test was ended.*/
	protected Date m_endTime;
	
	public boolean canOpenScript()
	{
		return false;
	}
	
	/**
	 * required by the Test Management UI, but can vary between the different entity objects.
	 */
	public ImageDescriptor getTestTypeImage()
	{
		return null;
	}
	
	/**
	 * required by the Test Management UI, but can vary between the different entity objects.
	 */
	public void openScript()
	{
		
	}
	
	public boolean canSubmit()
	{
		return false;
	}
	
	/**
	 * required by the Test Management UI, but can vary between the different entity objects.
	 * This particular log viewing method does nothing for this entity.
	 */
	public void openLogViewer()
	{
		
	}
	
	/**
	 * required by the Test Management UI, but can vary between the different entity objects.
	 * @return 'false' in this implementation.
	 */
	public boolean canOpenLog()
	{
		return false;
	}
	
	/**
	 * return the object storing authentication data from CQ.
	 * @return the executable object
	 */
	public ICQExecutable getExecutable()
	{
		return m_executable;
	}
	
	public ActionResult commit(IProgressMonitor monitor, HashMap prefill)
	{
		ICQExecutable exe = getExecutable();
		monitor.subTask(Messages.getString("BaseLog.commiting") + " " //$NON-NLS-1$ //$NON-NLS-2$
				+ exe.getID() + " (" + exe.getHeadLine() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.ERROR);
		if (monitor.isCanceled()) {
			monitor.done();
			result.setReasonCode(ActionResult.CANCEL);
			result.setMessage(Messages.getString("BaseLog.cancel2")); //$NON-NLS-1$
			return result;
		}
		
		try {
			result = CQBridge.createLogRecord(exe.getAuthentication(), this, monitor, prefill);
			if (result.isSuccess()) {
				
				for (Iterator ii = result.getReturnValueList().iterator(); ii.hasNext();) {
					Artifact art = (Artifact)ii.next();
					// For a suite log, the first suite artifact sets the id from the key
					// attribute's name and stops; for a test log, each artifact's key value
					// overwrites the id, so the last one wins.
					if (this instanceof SuiteLog && art instanceof SuiteLog) {
						m_sId = art.getPrimaryKeyAttribute().getName();
						break;
					} else if (this instanceof TestLog) {
						m_sId = art.getPrimaryKeyAttribute().getValue().toString();
					}
				}
				m_bIsCommited = true;
				// A committed log is taken out of the log manager.
				LogManager.getManager().removeLogs(new BaseLog[]{this});
				monitor.worked(1);
			}
		} catch (CQBridgeException e) {
			// Errors are reported on the display thread, since this may run on a worker thread.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				}});
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(e.getLocalizedMessage());
			return result;
		} catch (final Exception e) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				}});
			e.getMessage();
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(e.getLocalizedMessage());
			return result;
		}
		return result;
	}
	
	public void addToClearCase(IProgressMonitor m) throws ClearCaseException
	{

	}
	
	
	
	public String getKey()
	{
		return m_sId;
	}
	
	public String getVerdict()
	{
		return m_sVerdict;
	}
	
	public String getExeID()
	{
		return getExecutable().getID();
	}
	
	/**
	 * Has this log been committed?
	 * 
	 * @return true if this log has been committed.
	 */
	public boolean isCommitted() {
		return m_bIsCommited;
	}
	
	public String getWarningDescription() {
		return m_sWarningDescription;
	}
	
	protected void calculateLogResults()
	{
		
	}
	
	/**
	 * Returns the log start time as a String.
	 * Required by the Test Management UI, but can vary between the different entity objects.
	 * 
	 * @return the time this test log was started (as a String).
	 */
	public String getStartTimeForDisplay() {
		DateFormat df = DateFormat.getDateTimeInstance();
		if(m_startTime == null){
			return ""; //$NON-NLS-1$
		}
		return df.format(m_startTime);
	}

	/**
	 * Returns the log end time as a String.
	 * Required by the Test Management UI, but can vary between the different entity objects.
	 * 
	 * @return the time this test log was ended (as a String).
	 */
	public String getEndTimeForDisplay() {
		DateFormat df = DateFormat.getDateTimeInstance();
		if(m_endTime == null){
			return ""; //$NON-NLS-1$
		}
		return df.format(m_endTime);
	}
	
	public Date getEndTime()
	{
		return m_endTime;
	}
	
	public Date getStartTime()
	{
		return m_startTime;
	}
	
	/**
	 * Equality is identity only; two logs with the same contents are never equal.
	 */
	public boolean equals(Object o) {
		if (o instanceof BaseLog)
		{
			BaseLog log = (BaseLog)o;
			if (log == this)
			{
				return true;
			}
		}
		return false;
	}

	/** Add the current Log Entry, both to the LogView and the LogManager */
	public void addToManager(){
		LogManager manager = LogManager.getManager();
		// Results are calculated before the log is added, so the view shows the final verdict.
		calculateLogResults();
		manager.openLogView();
		manager.addRecord(this);
	}
}
