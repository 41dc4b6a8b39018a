/*
 * Moves events read from a named pipe into an ILogChannel, which is RobotScriptRunner in this
 * code. The constructor opens the pipe server, starts a reader thread, and builds a
 * LogEventConverter from the project descriptor and the installed RAC version. The thread waits
 * for one client, then decodes each message as UTF-8, converts it and writes each non-null result
 * to the channel, stopping at an empty read. waitTofinish blocks the caller until that thread
 * ends, and the parent-id methods let the runner nest its start and stop events around the
 * converted ones.
 */
package com.ibm.rational.clearquest.testmanagement.robot.runner;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.logging.LogEventConverter;

import java.io.File;

import org.eclipse.hyades.test.common.event.ExecutionEvent;

public class RobotLoggingAdapter {

	ILogChannel targetChannel;
	RobotProjectDescriptor projectDescriptor;
	
    NamedPipe pipe;
    Thread loggingThread;
    boolean loggingThreadStarted;

    String RACVersion;

    LogEventConverter eventConverter;
    
    /**
     * Constructor
     * @param targetChannel
     */
    public RobotLoggingAdapter(ILogChannel targetChannel, File project) throws RobotIntegrationException {
        this.targetChannel = targetChannel;
        
        // get RobotProjectDescriptor for the robot project
        projectDescriptor = RobotUtils.getProjectDescriptor(project);
        
        // The failure report in RobotScriptRunner opens its client on this same pipe name.
        pipe = new NamedPipe("\\\\.\\pipe\\RobotCQTMOnly"); //$NON-NLS-1$
        StartAThread();
        RACVersion = getRACVersion();
        eventConverter = new LogEventConverter(projectDescriptor, RACVersion);
    }
    
    String getRACVersion() {
        String vs = null;
        try {
            String RACHome = System.getProperty("rac.home");
	        // The RAC server executable under rac.home/bin is run with -v; rac.home is the JVM
	        // property set on the runner command line.
	        String cmd = "\"" + (new File((new File(RACHome, "bin")), "RAServer.exe")).getAbsolutePath() + "\" -v";
	        
	        Process p = Runtime.getRuntime().exec(cmd);
	        p.waitFor();
	        byte [] buf = new byte[32];
	        // Only the first read, of at most 32 bytes, is used, and the version is the text
	        // before the first line break, so output 4.3\r\n... gives 4.3.
	        int bytes = p.getInputStream().read(buf);
	        if (bytes > 0) {
	            vs = new String(buf);
		        int idx = vs.indexOf("\r\n");
		        if (idx == -1)
		            idx = vs.indexOf('\n');
		        if (idx != -1) {
		            if (idx == 0)
		                vs = null;
		            else
		                vs = vs.substring(0, idx);
		        }
	        }
        } catch (Exception e) {}
        // A failed run, empty output, or output that starts with a line break falls back to 4.2.0.
        if (vs == null || vs.equals(""))
            vs = "4.2.0"; //$NON-NLS-1$
        return vs;
    }
    
    private void StartAThread() {
        Runnable r = new Runnable() {
            public void run() {
                // set flag that thread is up and running
                loggingThreadStarted = true;
                
                try {
                    // A failed wait ends the thread without reading; the started flag is already
                    // set, so waitTofinish still returns.
                    if (!pipe.waitForConnection())
                		return;
                	while (true) {
                	    byte [] event = pipe.readMessage();
                	    if (event == null || event.length == 0)
                	        break;
            	        // convert the event, and send it to the logging channel
                	    String txtEvent = new String(event, "UTF-8");
            	        logEvent(txtEvent);
            	        
            	        Thread.sleep(100);
                	}
                	
                } catch (Throwable t) {
                    t.printStackTrace(System.out);
                }
            }
        };
        
        loggingThread = new Thread(r);
        loggingThread.start();
    }
    
    public void waitTofinish() {
        if (loggingThread == null)
            return;
        
        try {
            // wait until the thread is up and running
            while (loggingThreadStarted == false)
                Thread.sleep(1000);
            if (loggingThread.isAlive())
                loggingThread.join();
        } catch (InterruptedException e) {}
    }
    
    public void finalize() {
        try {
            pipe.close();
        } catch (RobotIntegrationException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Converts the passed in event and writes it to the target channel.
     * @param tssEvent
     */
    private void logEvent(String tssEvent) {
        ExecutionEvent event = eventConverter.convertEvent(tssEvent);
        if (event != null) 
        	targetChannel.writeExecutionEvent(event.toString());
    }
    
    public String pushParentId(String parentId) {
        return eventConverter.pushParentId(parentId);
    }
    
    public String popParentId() {
        return eventConverter.popParentId();
    }
    
    public String getParentId() {
        return eventConverter.getParentId();
    }

}
