/*
 * Context-menu action that opens the Robot script behind a selected test log event.
 * selectionChanged disables the action, takes the first selected element if it is an execution
 * event, and gets its project path and script name through RobotExtUtils. It also reads a script
 * line number from the event's extended properties. The action is enabled once both path and
 * script name are known. run then asks RobotUtils to open the script and reports any integration
 * failure as a message event.
 */
package com.ibm.rational.clearquest.testmanagement.robot.logviewer.extensions;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotNative;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.loaders.util.RegistryReader;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.test.ui.forms.extensions.IEventAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class OpenScriptAction extends Action implements IEventAction {
	boolean isRCP = false;
	boolean isRobotInstalled = true;
	
	String robotProjectPath = null;
	String scriptName = null;
	/**
	 * -1 means no line number was found.
	 */
	long scriptLineNumber = -1;
	
	/**
	 * Robot availability is checked once here. Any Throwable from the native check marks Robot as
	 * absent and keeps the action disabled for every selection.
	 */
	public OpenScriptAction(){
		this.setEnabled(false);
		
		if(!RegistryReader.isPlatformMode() || !RegistryReader.isWorkspaceMode()) {
			isRCP = true;
		}
		
		try {
			isRobotInstalled = RobotNative.isRobotInstalled();
		} catch(Throwable t) {
			isRobotInstalled = false;
		}
	}

	public void menuAboutToShow(IMenuManager manager) {
		// Adds the action to the menu, followed by a separator.
		manager.add(this);
		manager.add(new Separator());

	}

	public boolean updateButtonStatus() {
		return isEnabled();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// Starting disabled means every early return below leaves the action off.
		this.setEnabled(false);
		
		if(!isRobotInstalled) {
			return;
		}
		
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		TPFExecutionEvent executionEvent = null;
		if(selection != null && !selection.isEmpty() && isRobotInstalled) {
			Object sel = selection.getFirstElement();
			if(sel != null &&  sel instanceof TPFExecutionEvent) {
				executionEvent = (TPFExecutionEvent) sel;
			} else {
				return;
			}
		} else {
			return;
		}
		
		// Null when the event has no enclosing execution result, test or implementor. In that case
		// the action stays disabled.
		TestImplementorResourceInfo info = RobotExtUtils.getScriptInfoFromEvent(executionEvent);
		if(info == null) {
			return;
		}
		
		robotProjectPath = info.projectPath;
		scriptName = info.scriptName;

		List properties = executionEvent.getProperties();
		if(properties != null && !properties.isEmpty()) {
			Iterator propIter = properties.iterator();
			while(propIter.hasNext()) {
				Object propObj = propIter.next();
				if(!(propObj instanceof CMNExtendedProperty)) {
					continue;
				}
				CMNExtendedProperty property = (CMNExtendedProperty) propObj;
				String sTemp = property.getType();
				// Property types are compared case-insensitively. If the line-number property
				// appears more than once, the last non-empty value wins.
				if(sTemp != null) {
					// script line number
					if(sTemp.equalsIgnoreCase("_TMS18")) {
						sTemp = property.getValue();
						if(sTemp != null && !sTemp.equals("")) {
							scriptLineNumber = Long.parseLong(sTemp);
						}
					}
				}
			}
		}
		if(scriptName != null && robotProjectPath != null) {
			this.setEnabled(true);
		}
	}

	public void run() {		
		// A failure to open the script is reported to the console and log files rather than
		// thrown.
		try {
			if(scriptLineNumber != -1) {
				RobotUtils.openScript(robotProjectPath, scriptName);
			} else {
				RobotUtils.openScript(robotProjectPath, scriptName);
			}
		} catch(RobotIntegrationException rie) {
			ProviderOutputEventConstructionFactory.fireMessageEvent(null, 
				    0, 
				    rie.getMessage(), LoggingConstants.CONSOLE_AND_LOG_FILES, null);
		}
		
	}

}
