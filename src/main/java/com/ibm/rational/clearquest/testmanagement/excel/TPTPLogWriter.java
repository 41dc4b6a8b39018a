/*
 * Writes a script run as an execution log through an XMLExecutionDataProcessor. The constructor
 * binds the processor to a test suite that is loaded or created beside the script file. It then
 * opens an <EXECUTION> element and writes a Start event and a folder message event.
 * writeExeuctionEvent adds caller events under that folder with sequential ids. finish writes a
 * Stop event, closes the element and tells the processor the data has ended, so it must come after
 * every other write.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.MessageEvent;
import org.eclipse.hyades.test.common.event.TypedEvent;

public class TPTPLogWriter {

	private String sLogDirectory;
	private String sLogName;
	private String sScriptName;
	/**
	 * Id counter for caller events only: the first gets "0", the next "1", and so on. It is
	 * separate from the fixed ids Start, Stop and Folder.
	 */
	private int ID = 0;
	/**
	 * The Start and Stop events use these given times rather than the clock.
	 */
	private long m_nStartDate;
	private long m_nEndDate;
	
	private static final String ROOT = "ROOT"; //$NON-NLS-1$       
	public static final String START = "Start"; //$NON-NLS-1$
	private static final String STOP = "Stop"; //$NON-NLS-1$
	private static final String FOLDER = "Folder"; //$NON-NLS-1$
	
	private XMLExecutionDataProcessor processor = null;

	public TPTPLogWriter(File logFile, File scriptFile, long nStartDate, long nEndDate)
	{
		sLogDirectory = logFile.getParentFile().getAbsolutePath();
		sLogName = logFile.getName();
		sScriptName = scriptFile.getName();

		processor = new XMLExecutionDataProcessor();	    
		ITestSuite test = getTestSuite(scriptFile);	        	        
		processor.setInitData(test, "localhost", sLogName, sLogDirectory, null); //$NON-NLS-1$	        
		m_nStartDate = nStartDate;
		m_nEndDate = nEndDate;
		// init runs after setInitData so the processor starts with the suite, host, log name and
		// directory.
		processor.init();
		// The opening tag goes out before any event so that every event nests inside it.
		writeExecutionEvent("<EXECUTION>"); //$NON-NLS-1$
		
		initialize();
	}
	
	private void initialize()
	{
	    TypedEvent te = new TypedEvent();
	    te.setType(TypedEvent.START);
	    te.setEventType("1"); //$NON-NLS-1$
	    te.setParentId(ROOT);
	    te.setId(START);
	    te.setName(START);
	    te.setText(START + " execution of script: " + sScriptName); //$NON-NLS-1$
	    te.setTimestamp(m_nStartDate); 	    	    
	    writeExecutionEvent(te.toString());

	    MessageEvent me = new MessageEvent();
	    // Drops the last four characters on the assumption that the name ends in ".xls", so
	    // "Login.xls" becomes "Login". A name shorter than four characters throws
	    // StringIndexOutOfBoundsException.
	    String sName = sScriptName.substring(0, sScriptName.length() - ".xls".length()); //$NON-NLS-1$
	    me.setName(sName);
		me.setText(sName);
		me.setEventType("3"); //$NON-NLS-1$
		// Events from writeExeuctionEvent are children of this folder, which in turn sits under
		// Start.
		me.setId(FOLDER);
		me.setParentId(START);
		writeExecutionEvent(me.toString());				
	}
	
	public void writeExeuctionEvent(ExecutionEvent event)
	{
		// Replaces the caller's id, parent and timestamp. Because the increment comes after the
		// read, the first id is "0". The timestamp is the current clock time.
		event.setId(Integer.toString(ID++));
		event.setParentId(FOLDER);
		event.setTimestamp(System.currentTimeMillis());
		writeExecutionEvent(event.toString());
	}
	
	private void writeExecutionEvent(String event) 
	{
		if(event != null)
		{
			byte[] executionArray = (byte[]) null;

			try 
			{
				executionArray = event.getBytes("UTF-8"); //$NON-NLS-1$
			} 
			catch (UnsupportedEncodingException e) 
			{
				executionArray = event.getBytes();
			}

			// The UTF-8 bytes and their length go to the processor as one event.
			processor.loadEvent(executionArray, executionArray.length);
		}
	}
	
	public void finish()
	{		
		TypedEvent te = new TypedEvent();
		te.setType(TypedEvent.STOP);		
		te.setEventType("1"); //$NON-NLS-1$
		te.setParentId(ROOT);
		te.setId(STOP);
		te.setName(STOP);
		te.setText(""); //$NON-NLS-1$
		te.setTimestamp(m_nEndDate);
		writeExecutionEvent(te.toString());
		writeExecutionEvent("</EXECUTION>"); //$NON-NLS-1$
		processor.dataServerExited();
	}
	
	/**
	 * The suite file is the script path plus ".testsuite", so Login.xls becomes
	 * Login.xls.testsuite. An existing suite is reused only if its implementor resource matches
	 * the script's absolute path, ignoring case; otherwise the file is deleted and rebuilt.
	 */
	private static ITestSuite getTestSuite(File scriptFile) 
	{	    	    
	    String suitefile = scriptFile.getAbsolutePath();	
	    suitefile += ".testsuite"; //$NON-NLS-1$
	    File f = new File(suitefile);
	    ResourceSet resourceSet = new ResourceSetImpl();
	    URI fileURI = URI.createFileURI(suitefile);
	    Resource suiteResource = null;
	    ITestSuite testSuite = null;

	    if (f.exists()) 
	    {	        
	        suiteResource = resourceSet.getResource(fileURI, true);	   
	        // Takes the first root object of the resource as the suite.
	        testSuite = (ITestSuite)suiteResource.getContents().get(0);
	        if (!scriptFile.getAbsolutePath().equalsIgnoreCase(testSuite
	                        .getImplementor().getResource()))        
	            f.delete();	        
	    }

	    // Runs both when there was no file and when a mismatched one was just deleted.
	    if (!f.exists()) 
	    {	   
	        suiteResource = resourceSet.createResource(fileURI);
	        testSuite = HyadesFactory.INSTANCE.createTestSuite(suiteResource);
	        testSuite.setName(scriptFile.getName() + ".TestSuite"); //$NON-NLS-1$
	        IImplementor implementor = HyadesFactory.INSTANCE
	                .createImplementor(testSuite, true);
	        implementor.setName(scriptFile.getName());
	        implementor.setLocation("main"); //$NON-NLS-1$
	        implementor.setResource(scriptFile.getAbsolutePath());	        
	        try 
	        {	            
	            ((EObject) testSuite).eResource().save(Collections.EMPTY_MAP);
	        } 
	        catch (IOException e) 
	        {
	        	// A failed save is only printed; the in-memory suite is still returned.
	        	e.printStackTrace();
	        }
	    }
	    return testSuite;
	}	
	
}
