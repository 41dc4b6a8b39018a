/*
 * Resolves the script path stored in a test log for Robot runs. Both methods start from the
 * superclass script value and open it as an EMF resource whose first root must be a TPF test
 * suite. They decode the suite behavior's resource string into a project path and a script name,
 * then read the project descriptor from that path to get the directory. Any exception along the
 * way leaves the superclass value as the result.
 */
package com.ibm.rational.clearquest.testmanagement.robot;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesTestLog;

import java.io.File;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class RobotTestLog extends HyadesTestLog {

    public RobotTestLog(EObject [] objs) {
        super(objs);
    }

	public String getReferencedScript() throws LogAdapterException {
		String sScript = super.getScript();
		try {
			Resource res = ModelUtil.open(new ResourceSetImpl(), sScript);
			if (res != null) {
				// A resource with no contents throws here and a root of another type fails the
				// cast; both fall through to the catch below and return the original value.
				TPFTestSuite ts = (TPFTestSuite) res.getContents().get(0);
				if (ts != null) {
					TPFBehavior behavior = ts.getBehavior();
					if (behavior != null) {
						String encodedScriptID = behavior.getResource();
						if (encodedScriptID != null && encodedScriptID.length() > 0) {
							TestImplementorResourceInfo info = RobotUtils.parseImplementorResource(encodedScriptID);
							RobotProjectDescriptor projectDesc = RobotUtils.getProjectDescriptor(new File(info.projectPath));
							// Builds testAssetPath/Scripts/<name>.rec, the same layout
							// RobotProject.getScripts lists; for example scriptName Login gives
							// ...\Scripts\Login.rec.
							File f = new File(new File(new File(projectDesc.testAssetPath), RobotProject.SCRIPT_STORE), info.scriptName+RobotScript.ROBOT_SCRIPT_EXT);
							sScript = f.getAbsolutePath();
						}
					}
				}
			}
		} catch (Exception e) {}
		return sScript;
	}

	@Override
	public String getScript() throws LogAdapterException {
		String sScript = super.getScript();
		try {
			Resource res = ModelUtil.open(new ResourceSetImpl(), sScript);
			if (res != null) {
				TPFTestSuite ts = (TPFTestSuite) res.getContents().get(0);
				if (ts != null) {
					TPFBehavior behavior = ts.getBehavior();
					if (behavior != null) {
						String encodedScriptID = behavior.getResource();
						if (encodedScriptID != null && encodedScriptID.length() > 0) {
							TestImplementorResourceInfo info = RobotUtils.parseImplementorResource(encodedScriptID);
							RobotProjectDescriptor projectDesc = RobotUtils.getProjectDescriptor(new File(info.projectPath));
							// Unlike getReferencedScript, this joins the bare script name to
							// projectLocation, with no Scripts folder and no .rec suffix added.
							File f = new File(projectDesc.projectLocation, info.scriptName);
							sScript = f.getAbsolutePath();
						}
					}
				}
			}
		} catch (Exception e) {}
		return sScript;
	}
}
