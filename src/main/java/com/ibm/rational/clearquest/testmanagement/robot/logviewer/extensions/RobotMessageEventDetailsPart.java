/*
 * Message-event details part that makes a hyperlink to a model element open the matching Robot
 * script. Both constructors check once whether Robot is installed. linkActivated ignores the click
 * when Robot is absent or the link data is not an EObject. Otherwise it finds the script through
 * RobotExtUtils, opens it with RobotUtils, and reports an integration failure to the console and
 * log files.
 */
package com.ibm.rational.clearquest.testmanagement.robot.logviewer.extensions;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotNative;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.test.ui.forms.base.MessageEventDetailsPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class RobotMessageEventDetailsPart extends MessageEventDetailsPart {

	boolean isRobotInstalled = false;
	
	public RobotMessageEventDetailsPart() {
		super();
		// Any Throwable from the native check, such as a missing library, counts as Robot not
		// being installed, so links then do nothing.
		try {
			isRobotInstalled = RobotNative.isRobotInstalled();
		} catch(Throwable t) {
			isRobotInstalled = false;
		}
	}

	public RobotMessageEventDetailsPart(FormPage page) {
		super(page);
		try {
			isRobotInstalled = RobotNative.isRobotInstalled();
		} catch(Throwable t) {
			isRobotInstalled = false;
		}
	}
	
	public void linkActivated(HyperlinkEvent e) {	
		try {
			if(!(e.widget instanceof Hyperlink) || !isRobotInstalled) {
				return;
			}
			
			Hyperlink modelElementLink = (Hyperlink) e.widget;
			Object data = modelElementLink.getData();
			if (data == null || !(data instanceof EObject)) {
				return;
			}
			
			// A null result, when no execution result, test or implementor is found, leaves the
			// click without effect.
			TestImplementorResourceInfo info = RobotExtUtils.getScriptInfoFromEvent((EObject) data);
			
			if(info != null) {
				RobotUtils.openScript(info.projectPath, info.scriptName);
			}
			
		} catch(RobotIntegrationException rie) {
			ProviderOutputEventConstructionFactory.fireMessageEvent(null, 
			    0, 
			    rie.getMessage(), LoggingConstants.CONSOLE_AND_LOG_FILES, null);
		}

	}
}
