/*
 * Opens Hyades test logs for ClearQuest. openTestLog loads the first given log file into an EMF
 * model, retrying briefly while it may not be readable yet, and wraps the root object in the
 * reader that getTestLog returns; subclasses override getTestLog to supply their own reader.
 * openLogViewer checks each file and opens it in the execution editor. getTestTypeImage maps a
 * test type to an icon path, and isLogOpenable reports whether that editor can be used in the
 * running product.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.logadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Hyades test log adapter
 */
public class HyadesLogAdapter implements ITestLogAdapter
{
protected EObject[] eObjects;
/**
 * Test type names matched exactly and case-sensitively by getTestTypeImage.
 */
private final String testType_http="URL";
private final String testType_junit="JUnit"; 
private final String testType_manual="Manual"; 

public final  String junit_image  ="icons/obj16/jutestsuite.gif"; 

public final  String http_image   ="icons/obj16/urltestsuite.gif"; 

public final  String manual_image ="icons/obj16/mantestsuite.gif"; 

public final  String default_image="icons/obj16/default_testtype.gif"; 
  
/**
 * Obtained once, at class initialization, from the services plugin.
 */
public static final IWorkspaceUI m_workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();  

    public HyadesLogAdapter()
    { 
    }

	/**
	 * @see ITestLogAdapter#prepareTestLog(String[])
	 */
	public void prepareTestLog(String[] logFilePaths) throws LogAdapterException
	{
	}

	/**
	 * @see ITestLogAdapter#openTestLog(String[])
	 */
	public ITestLog openTestLog(String[] logFilePaths) throws LogAdapterException
	{
	    ITestLog testLog = null;
	    EObject[] eObjects = new EObject[1];
		try
		{
		    // A null array means no log exists yet and is reported as an error, while an empty
		    // array simply yields a null log.
		    if (logFilePaths == null)
		    {
		    	//The log might not be available yet -- tell the user to try again.
		    	throw new LogAdapterException("The test log isn't available yet. Wait a few seconds then try again.");
		    }
		    
			if( logFilePaths.length == 0 ) return null;
			// Only the first path is read; any further paths are ignored.
			final String sLogPath = logFilePaths[0];	
			ResourceSet resourceSet = new ResourceSetImpl() ;
			EObject eObj = tryModelLoad(resourceSet, sLogPath);
			if (eObj == null)
				throw new LogAdapterException(Message.fmt("ClearQuest Test Manager was unable to load {0}", sLogPath));
			eObjects[0] = eObj;
			testLog = getTestLog(eObjects);
			return testLog;
		}
		catch (Exception e)
		{
			// Every exception, including the LogAdapterExceptions thrown above, is rethrown as a
			// new LogAdapterException with the original message, or with toString() when the
			// message is null.
			String s = e.getMessage();
			if(s == null)
				s = e.toString();
		    throw new LogAdapterException(s);
		}
	}
	
	/**
	 * Calls ModelUtil.load up to four times and sleeps one second after each failed attempt, the
	 * last included, so a file that never loads costs about four seconds before null is returned;
	 * interruptions are ignored and the loop goes on.
	 */
	protected EObject tryModelLoad(ResourceSet resourceSet, String filePath)
	{
		final int INTERVAL = 1000; // in ms
		final int TRYS = 4; // number of load attempts
		
		EObject eObjs = null;
		for (int count = 0; count < TRYS; count++)
		{
			eObjs = ModelUtil.load(resourceSet, filePath);
			if (eObjs != null)
				break;
			try
			{
				Thread.sleep(INTERVAL);
			} 
			catch(InterruptedException ie)
			{ }
		}
		return eObjs;
	}
	
	/**
	 * Factory hook for the log reader; HyadesURLLogAdapter overrides it.
	 */
	protected ITestLog2 getTestLog(EObject[] eObj)
	{
		return new HyadesTestLog(eObj);
	}

	/**
	 * @see ITestLogAdapter#openLogViewer(String[])
	 */
	public void openLogViewer(String[] logFilePaths) throws LogAdapterException
	{
		if(logFilePaths == null || logFilePaths.length<=0)
			throw new LogAdapterException(Messages.getString("HyadesLogAdapter.nologs")); //$NON-NLS-1$
		// All paths are checked for existence before any editor opens, so one missing file stops
		// the whole call.
		for(int i=0;i<logFilePaths.length;i++)
			if(!new File(logFilePaths[i]).exists())
				throw new LogAdapterException(Message.fmt(Messages.getString("HyadesLogAdapter.noexist"), logFilePaths[i])); //$NON-NLS-1$

		Resource res;
		for(int i=0;i<logFilePaths.length;i++){
		    // Each log gets its own resource set, and each opened resource is shown in a separate
		    // execution editor.
		    res = ModelUtil.open(new ResourceSetImpl(), logFilePaths[i]);
		    if(res==null)
		    	throw new LogAdapterException(Message.fmt(Messages.getString("HyadesLogAdapter.cantread"),logFilePaths[i])); //$NON-NLS-1$
		    ITestUIProxy ui = HyadesProxyFactory.createTestUIProxy();
		    ui.openEditor(res, ui.getExecutionEditorPartId(), false);   
		}
    }

	/**
	 * @see ITestLogAdapter#getTestTypeImage(String)
	 */
	public String getTestTypeImage(String testtype) 
	{

		// Any value other than the three known types, such as "junit" in lower case, falls through
		// to the default icon.
		if(testtype.equals(this.testType_http)) 
		   return http_image; 
		else if(testtype.equals(this.testType_junit)) 
		       return junit_image; 
		     else if(testtype.equals(this.testType_manual)) 
                	return manual_image; 
		
		return default_image;
	}
	
	public boolean isLogOpenable()
	{
		// True in RMT; elsewhere, outside the ClearQuest RCP, true only when the
		// org.eclipse.hyades.test.ui bundle is installed; otherwise false.
		if (RCPUtil.isRMT())
			return true;
		else if (!RCPUtil.isClearQuestRCP())
		{
			// assume if org.eclipse.hyades.test.ui is installed, then the plugin is installed
			// and hence the editor is available
			if ( Platform.getBundle("org.eclipse.hyades.test.ui") != null)
				return true; 
		}

		return false;
	} 

}
