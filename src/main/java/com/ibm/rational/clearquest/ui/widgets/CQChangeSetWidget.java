/*
 * Provides a button that runs an external tool to show the properties of the artifact's activity,
 * identified by its ucm_vob_object attribute. On click, the tool path comes from CQLibraryLoader
 * and the process runs with the attribute value as its -oid argument. Two StreamReader threads
 * copy the process's output and error streams to System.out and System.err. The button is enabled
 * only while that attribute has a non-empty value, and failures are reported as provider output
 * events.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.libloader.CQLibraryLoader;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiButtonImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class CQChangeSetWidget extends ActionGuiButtonImpl {
	/**
	 * Reads one process stream line by line until it ends, printing each line to the given print
	 * stream. Draining both streams keeps the child process from blocking on a full pipe.
	 */
	class StreamReader extends Thread
    {
        InputStream in;
        PrintStream out;
        
        public StreamReader(InputStream in, PrintStream out)
        {
            this.in = in;
            this.out = out;
        }
        
        public void run()
        {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String line = null;
                while ((line = br.readLine()) != null)
                    out.println(line);    
            } catch (IOException ioe) {
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(
							null,
							0, ioe,
							LoggingConstants.CONSOLE_AND_LOG_FILES, getProviderLocation());
			}
        }
    }

	public CQChangeSetWidget() 
	{
		super();
	}
	
	private static final String UCM_VOB_OBJECT = "ucm_vob_object";	
	
	public CQChangeSetWidget(Button button, FormField parm) 
	{
		super(button, parm);
		button.addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						try {
							String squidPath = CQLibraryLoader.getSquidToolPath();
							// An empty tool path ends the click with an error message and nothing
							// is launched.
							if (squidPath.equals("")){
								ProviderOutputEventConstructionFactory.fireErrorEvent(null,
									0,
									Messages.getString("ChangeSetAction.clearCaseLevel.message"));
								return;
							}
						
							Attribute ucm_vob_object = getArtifact().getAttribute(UCM_VOB_OBJECT);
							if (ucm_vob_object != null && (ucm_vob_object.getValue() != null) && !(ucm_vob_object.getValue().toString().equals(""))){
								// The array form of exec passes each element as a separate
								// argument, so an oid containing spaces stays a single argument.
								String cmd[] = new String[] {squidPath, "ShowActivityProperties", "-oid", ucm_vob_object.getValue().toString()};
								Process p = Runtime.getRuntime().exec(cmd);
								StreamReader outputReader = new StreamReader(p.getInputStream(), System.out);
								StreamReader errorReader = new StreamReader(p.getErrorStream(), System.err);
								outputReader.start();
								errorReader.start();				
							} else {
								ProviderOutputEventConstructionFactory.fireErrorEvent(null,
									0,
									Messages.getString("ChangeSetAction.noActivity.message"));
							}
						} catch(Exception ex) {
							ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
						}
					}
				});
	}
	
	/**
	 * Intentionally a no-op, so callers cannot change the state; updateEnabledStatus calls
	 * super.setEnabled directly.
	 */
	public void setEnabled(boolean isEnabled) 
	{
	    //  The enabling/disabling of change-set widget must be based on 
	    // attribute ucm_vob_object's value
	}
	
	public void update() 
	{
		super.update();
		updateEnabledStatus();	
	}
	
	/**
	 * Disabled when there is no artifact, when the attribute is missing, null or empty, or when
	 * looking it up throws.
	 */
	private void updateEnabledStatus() 
	{
	    boolean isEnabled = true;
	    Artifact artifact = getArtifact();
	    if ( artifact==null ) {
	        isEnabled = false;
	    } else {
			try {
			        Attribute ucm_vob_object = artifact.getAttribute(UCM_VOB_OBJECT);
			        isEnabled = ucm_vob_object!=null 
			        		&& (ucm_vob_object.getValue() != null) 
			        		&& !(ucm_vob_object.getValue().toString().equals(""));
			} 
			catch(ProviderException ex){
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
            			0,
            			ex);					
			    isEnabled = false;
			}
	    }
	    super.setEnabled(isEnabled);
	}
}
