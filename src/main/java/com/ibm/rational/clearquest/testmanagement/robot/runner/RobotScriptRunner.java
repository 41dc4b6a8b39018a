package com.ibm.rational.clearquest.testmanagement.robot.runner;

import com.ibm.rational.clearquest.testmanagement.robot.common.InternalConstants;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.hyades.test.common.event.TypedEvent;
import org.eclipse.hyades.test.common.runner.HyadesRunner;

/**
 * System class used to launch the IBM Rational Robot Runner for Robot scripts.
 * 
 *  
 */

public class RobotScriptRunner extends HyadesRunner implements ILogChannel {


    /**
     * Debug is always on, so arguments and events are always written to C:\temp\RobotRunner.log.
     */
    private static boolean DEBUG = true;
    
	private transient String scriptName;
	private transient String scriptUID;
	private transient String projectPath;
	private RobotLoggingAdapter loggingAdapter;

    private static final String ROOT = "ROOT";              //$NON-NLS-1$
    private static final String START = "Start";            //$NON-NLS-1$
    private static final String STOP = "Stop";              //$NON-NLS-1$


    /**
     * The  main method for RobotScriptRunner jar.
     * 
     * @param args
     */
    public static void main(String[] args) {
        RobotScriptRunner runner = new RobotScriptRunner(args);
        runner.runTest();
    }

    /**
     * RobotScriptRunner constructor.
     * 
     * @param arguments
     */
    public RobotScriptRunner(String[] args) {
        super(args);
        parseArgs(args);
    }

    /**
     * Parses the command line arguments for the script, script UID and project.
     * 
     */
    void parseArgs(String[] args) {
		// The file is overwritten on every run. Later events are appended to it by dumpToFile.
		if (DEBUG) {
			try {
				File f = new File("C:\\temp\\RobotRunner.log"); //$NON-NLS-1$
				FileWriter fw = new FileWriter(f);
				for (int i = 0; i < args.length; i++) {
					if (i != 0)
						fw.write(" "); //$NON-NLS-1$
					fw.write(args[i]);
				}
				fw.close();
			} catch (IOException e) {
			}
		}
    	
		for (int i=0 ; i<args.length; i++) {	
			if (args[i].equalsIgnoreCase("/script")){ //$NON-NLS-1$
				// An option given as the last argument makes args[++i] throw
				// ArrayIndexOutOfBoundsException.
				scriptName = args[++i]; 
				if (scriptName.equals("<ES>")) //$NON-NLS-1$
				    scriptName = null;
			} else if (args[i].equalsIgnoreCase("/scriptUID")){ //$NON-NLS-1$ 
					scriptUID = args[++i]; 
				if (scriptUID.equals("<ES>")) //$NON-NLS-1$
				    scriptUID = null;
			} else if (args[i].equalsIgnoreCase("/project")){ //$NON-NLS-1$
			    	projectPath = args[++i];
				    if (projectPath.equals("<ES>")) //$NON-NLS-1$
				        projectPath = null;
			}
		}
    }

    /**
     * Runs the script and logs its execution.
     * 
     */
    void runTest() {
    	// Nothing is logged or run unless both the script and the project are given.
    	if (scriptName == null || projectPath == null) {
    		return;
    	}
		
		try {
		    loggingAdapter = new RobotLoggingAdapter(this, new File(projectPath));
		} catch (RobotIntegrationException e) {
			e.printStackTrace();
			return;
		}
		
		// The order matters: the START event comes first, then playback, then the wait for all
		// pipe events, then STOP.
		startLogging();
        
		runScript();

		loggingAdapter.waitTofinish();
		
		endLogging();
    }
    
    /*
     * Copies the script's baseline files from the verification point folder
     * into the log folder, replacing ".base." with ".exp." in their names.
     */
    private void updateBaseLineFile(String sProject, String sScript ) {
    	String RobotScriptDir = "Scripts";		//$NON-NLS-1$
    	String RobotVPDir = "vp";				//$NON-NLS-1$
    	String RobotLogDir = "Log";				//$NON-NLS-1$

		RobotProjectDescriptor projectDescriptor = RobotUtils.getProjectDescriptor(new File(sProject));
		// Baselines live in <testAssetPath>\Scripts\vp.
		String sOriginalBaseLinePath = projectDescriptor.testAssetPath + File.separator + RobotScriptDir + File.separator + RobotVPDir;
		
		File file = new File(sOriginalBaseLinePath );
		
		// Find all of the associated Original Baseline files
		File[] originalBaseLineList = file.listFiles(new FilenameFilter(){
			public boolean accept(File dir, String sName) {
				sName = sName.toLowerCase();
				String sLCScript = sScript.toLowerCase(); 
                // Matching ignores case and uses a prefix, so the script "Login" also matches
                // files for "LoginAdmin".
                if( sName.startsWith( sLCScript ) && sName.indexOf(".base.") != -1) {
	               return true;
                }
				return false; }});
		// A missing or unreadable vp folder means nothing is copied.
		if (originalBaseLineList == null)
			return;
		for (int i=0; i<originalBaseLineList.length; i++) {
			int nIndex;
			String sBaseFileName = originalBaseLineList[i].getAbsolutePath();
			
			// replace ".base." with ".exp." to get the expected baseline file name
			String sExpectedBaseLine = sBaseFileName.replace( ".base.", ".exp." );
			
			// The name is cut at the last backslash, so this assumes Windows path separators.
			if((nIndex = sExpectedBaseLine.lastIndexOf( "\\" )) != -1) {
				try {
					
					// For example, "...\vp\login.base.txt" becomes "login.exp.txt" in the Log
					// folder. An existing file there is overwritten.
					sExpectedBaseLine = sExpectedBaseLine.substring( nIndex + 1, sExpectedBaseLine.length() );
					
					// path of the expected baseline file in the log folder
					String sExpectedBaseLinePath = projectDescriptor.testAssetPath + File.separator + RobotLogDir + File.separator + sExpectedBaseLine;
					
					// Create the expected files
					File out = new File(sExpectedBaseLinePath);
					// A failure to open a file skips that file only. The loop continues with the
					// next one.
					FileInputStream fin = new FileInputStream(originalBaseLineList[i]);
				    FileOutputStream fout = new FileOutputStream(out);	
				    
					try {
						int j = 0;
						byte[] buf = new byte[1000];

						while ((j=fin.read(buf)) != -1) { 
							fout.write(buf, 0, j);
						}
					} finally {	
						if (fin != null)
						   fin.close();
						if (fout != null)
						   fout.close();
					}	    
				} catch (IOException e) { continue; }
			}	
		}
    }

	private void runScript() {
	    try {
	        updateBaseLineFile(projectPath, scriptName);
		    RobotUtils.playbackScript(projectPath, scriptName);
	    } catch (RobotIntegrationException e) {
		  e.printStackTrace();
  		  
		  // report catched exception to the pipe.
	      try {
	            // When playback fails, the error is sent through the same pipe the logging adapter
	            // reads, so it appears in the log.
	            NamedPipeClient pipeClient = new NamedPipeClient("\\\\.\\pipe\\RobotCQTMOnly"); //$NON-NLS-1$
	    	    // The values are inserted without XML escaping, so quotes in the message or script
	    	    // name can break the element.
	    	    String event = "<e c=\"7\" t=\"51\" r=\"0\" s=\"0\">" +
	                           "<p n=\"_TMS18\" v=\"1\"/>" + //$NON-NLS-1$
	                           "<p n=\"_TMS17\" v=\"" + scriptName + "\"/>" + //$NON-NLS-1$
	                           "<p n=\"_TMS15\" v=\"" + scriptName + "\"/>" + //$NON-NLS-1$
	                           "<p n=\"_TMS14\" v=\"" + e.getMessage() + "\"/>" + 
	                           "</e>";
	    	    pipeClient.writeMessage(event);
        		pipeClient.close();
        	} catch (RobotIntegrationException e1) { 
        	}
	    }
	}

    /**
     *  Write the beginning of the execution log.
     * 
     */

    private void startLogging() {
        writeExecutionEvent("<EXECUTION>");

        TypedEvent te = new TypedEvent();
        te.setType(TypedEvent.START);
        // START and STOP share the same event type and the ROOT parent.
        te.setEventType(InternalConstants.eventTypeTable[InternalConstants.TPTP_EVENT_TYPE_CODE_TYPED]);
        te.setParentId(ROOT);
        te.setId(START);

		// get event details from resource bundle
        try {
	        // If the catalog or a key is missing, plain English text is used instead.
	        ResourceBundle eventCatalog = ResourceBundle.getBundle("com.ibm.rational.clearquest.testmanagement.robot.common.logging.eventcatalog");		//$NON-NLS-1$
	        if (eventCatalog != null) {
	            te.setName(eventCatalog.getString("event_name_start")); //$NON-NLS-1$
	            te.setText(MessageFormat.format(eventCatalog.getString("event_text_start_log"), new String[] {scriptName})); //$NON-NLS-1$
	        } 
        } catch (MissingResourceException e) {
            te.setName(START);
            te.setText("Start exection of script: " + scriptName); //$NON-NLS-1$ //$NON-NLS-2$
        }
        te.setTimestamp(System.currentTimeMillis());
        
        // specify the fact that all events from now on are children of this START control statement
        loggingAdapter.pushParentId(ROOT);
        
        writeExecutionEvent(te.toString());
    }

    /**
     * Write the end of the execution log.
     * 
     */
    private void endLogging() {
        TypedEvent te = new TypedEvent();
        te.setType(TypedEvent.STOP);
        te.setEventType(InternalConstants.eventTypeTable[InternalConstants.TPTP_EVENT_TYPE_CODE_TYPED]);
        te.setParentId(ROOT);
        te.setId(STOP);

        // get event details from resource bundle
        try {
	        ResourceBundle eventCatalog = ResourceBundle.getBundle("com.ibm.rational.clearquest.testmanagement.robot.common.logging.eventcatalog"); //$NON-NLS-1$
	        if (eventCatalog != null) {
	            te.setName(eventCatalog.getString("event_name_stop")); //$NON-NLS-1$
	            te.setText(MessageFormat.format(eventCatalog.getString("event_text_end_log"), new String[] {scriptName})); //$NON-NLS-1$
	        }
        } catch (MissingResourceException e) {
			te.setName(STOP);
		    te.setText("End execution of script: " + scriptName); //$NON-NLS-1$
        }
        te.setTimestamp(System.currentTimeMillis());
        
        writeExecutionEvent(te.toString());
        
        // This pop balances the push in startLogging.
        loggingAdapter.popParentId();
        
        writeExecutionEvent("</EXECUTION>");
    }

    /**
     * Write data to test report.
     *
     * @param event - execution event
     */
    public void writeExecutionEvent(String event) {
        if (DEBUG)
           dumpToFile(event);
       // Every event goes to the HyadesRunner output, and also to the debug file when DEBUG is on.
       super.writeExecEvent(event);
    }   
    
    // see if we can get all info dumped to a file
	public static void dumpToFile(String event) {
	    try {
	        // Opens the file in append mode on each call. A missing C:\temp is ignored.
	        PrintStream ps = new PrintStream(new FileOutputStream("C:\\temp\\RobotRunner.log", true));
	        if (event != null) {
	            ps.println(event);
	        } else {
	            ps.println("null"); //$NON-NLS-1$
	        }
	        ps.close();
	    } catch (IOException e) { }
	}
}
