/*
 * Context-menu action for the test log viewer that starts an external Robot comparator on the data
 * files of a verification-point event. The constructor checks once whether Robot is installed and
 * where. selectionChanged then clears the per-event fields and keeps the first selected element
 * only if it is an execution event of the verdict-with-VP type. It finds the project through that
 * event's execution result, then collects the comparator type and up to three data files from the
 * event's properties and annotations. The action is enabled only when a comparator type and at
 * least one file were found. run turns that type into an executable and launches it with the files
 * as command-line switches.
 */
package com.ibm.rational.clearquest.testmanagement.robot.logviewer.extensions;

import com.ibm.rational.clearquest.testmanagement.robot.common.InternalConstants;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotNative;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.loaders.util.RegistryReader;
import org.eclipse.hyades.models.common.common.CMNAnnotation;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.test.ui.forms.extensions.IEventAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CompareAction extends Action implements IEventAction {
	boolean isRCP = false;
	boolean isRobotInstalled = true;
	
	/**
	 * Executable names are appended to ROBOT_HOME by launchComparator, and run picks one for each
	 * comparator type below.
	 */
	static String IMAGE_COMPARATOR_EXE = "rtcmpi.exe";
	static String GRID_COMPARATOR_EXE = "rtcmpg.exe";
	static String OBJ_PROP_COMPARATOR_EXE = "rtcmpp.exe";
	static String TEXT_COMPARATOR_EXE = "rtcmpt.exe";
	
	/**
	 * Comparator types come from mapFromVPType and are matched again in run to choose the
	 * executable.
	 */
	static String IMAGE_COMPARATOR_TYPE = "image";
	static String GRID_COMPARATOR_TYPE = "grid";
	static String OBJ_PROP_COMPARATOR_TYPE = "object";
	static String TEXT_COMPARATOR_TYPE = "text";
	
	/**
	 * A selected event must equal this string exactly to be considered. It is looked up in the
	 * shared event-type table by the verdict-with-VP code.
	 */
	static String VP_EVENT_TYPE = InternalConstants.eventTypeTable[InternalConstants.TPTP_EVENT_TYPE_CODE_VERDICT_WITH_VP];
	
	String robotProjectPath = null;
	RobotProjectDescriptor projDescriptor = null;
	/**
	 * selectionChanged resets these four fields and expectedDataFile to null on every call, so run
	 * never sees files from a previously selected event. robotProjectPath and projDescriptor are
	 * not reset there.
	 */
	String vpName;
	String compareType;
	String baselineDataFile;
	String actualDataFile;
	String expectedDataFile;
	
	/**
	 * Holds the Robot install directory with a trailing separator, or null when Robot is absent or
	 * the native query failed. Executable names are appended to it directly.
	 */
	String ROBOT_HOME = null;
	
	public CompareAction(){
		// The action starts disabled, and only selectionChanged can enable it.
		this.setEnabled(false);
		
		if(!RegistryReader.isPlatformMode() || !RegistryReader.isWorkspaceMode()) {
			isRCP = true;
		}
		
		// Catching Throwable also covers errors such as a missing native library. These count as
		// Robot not being installed, and the action then stays disabled for every selection.
		try {
			isRobotInstalled = RobotNative.isRobotInstalled();
			if(isRobotInstalled) {
				ROBOT_HOME = RobotNative.getRobotInstallDir();
				// This ensures ROBOT_HOME + module forms a path under the install directory rather
				// than gluing the last folder name onto the executable name.
				if(!ROBOT_HOME.endsWith(File.separator)) {
					ROBOT_HOME += File.separator;
				}
			}
		} catch(Throwable t) {
			isRobotInstalled = false;
		}
	}

	public void menuAboutToShow(IMenuManager manager) {
		manager.add(this);
	}

	public boolean updateButtonStatus() {
		return isEnabled();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// Disabling and clearing first means every early return below leaves the action off with
		// no leftover data.
		this.setEnabled(false);
		vpName = null;
		compareType = null;
		baselineDataFile = null;
		actualDataFile = null;
		expectedDataFile = null;
		
		if(!isRobotInstalled) {
			return;
		}
		
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		TPFExecutionEvent executionEvent = null;
		if(selection != null && !selection.isEmpty()) {
			// Only the first element of a multiple selection is considered.
			Object sel = selection.getFirstElement();
			if(sel != null &&  sel instanceof TPFExecutionEvent) {
				executionEvent = (TPFExecutionEvent) sel;
			} else {
				return;
			}
		} else {
			return;
		}
		
		String eventType = executionEvent.getEventType();
		if(eventType == null || !eventType.equals(VP_EVENT_TYPE)) {
			return;
		}
		
		// Walks up the containment chain to the nearest enclosing execution result, which links to
		// the test and so to its Robot project.
		EObject container = executionEvent.eContainer();
		while((container != null) && !(container instanceof TPFExecutionResult)) {
			container = container.eContainer();
		}
		if(container == null) {
			return;
		}

		TPFTest test = ((TPFExecutionResult)container).getTest();
		if(test == null) {
			return;
		}
		
		IImplementor impl = test.getImplementor();
		if(impl == null) {
			return;
		}
		
		String resource = impl.getResource();
		// The implementor resource string yields the Robot project path. A project without a
		// descriptor stops processing, because the baseline lookup needs the descriptor's test
		// asset path.
		TestImplementorResourceInfo info = RobotUtils.parseImplementorResource(resource);
		robotProjectPath = info.projectPath;
		
		projDescriptor = RobotUtils.getProjectDescriptor(new File(robotProjectPath));
		if(projDescriptor == null) {
			return;
		}

		List properties = executionEvent.getProperties();
		// Property types are compared case-insensitively. Non-extended properties and those with a
		// null type are skipped, and if a type repeats, the later match wins.
		if(properties != null && !properties.isEmpty()) {
			Iterator propIter = properties.iterator();
			while(propIter.hasNext()) {
				Object propObj = propIter.next();
				if(!(propObj instanceof CMNExtendedProperty)) {
					continue;
				}
				CMNExtendedProperty property = (CMNExtendedProperty) propObj;
				String sTemp = property.getType();
				if(sTemp == null) {
					continue;
				}
				// verification point name
				if(sTemp.equalsIgnoreCase("_TMS36")) {
					sTemp = property.getValue();
					if(sTemp != null && !sTemp.equals("")) {
						vpName = sTemp;
					}
				// verification point type, mapped to a comparator type
				} else if(sTemp.equalsIgnoreCase("_TMS37")) {
					short tssVPType = 0;
					sTemp = property.getValue();
					if(sTemp != null && !sTemp.equals("")) {
						try {
							tssVPType = Short.parseShort(sTemp);
						} catch(NumberFormatException nfe) {
							
						}
					}
					compareType = mapFromVPType(tssVPType); 
				// baseline file, relative to the project's test asset path
				} else if(sTemp.equalsIgnoreCase("_TMS66")) {
					sTemp = property.getValue();
					if(sTemp != null && !sTemp.equals("")) {
						// Only an existing file is kept, as an absolute path. A missing baseline
						// just leaves the field null.
						File baseline = new File(projDescriptor.testAssetPath, sTemp);
						if(baseline.exists()) {
							baselineDataFile = baseline.getAbsolutePath();
						}
					}
				}
			}
		}
			
		// Annotations carry the expected and actual files as file URIs. Each file is kept only if
		// it exists, and an IOException from the annotation skips that entry.
		List annotations = executionEvent.getAnnotations();
		if (annotations != null && !annotations.isEmpty()) {
			URI uri;
			Iterator annotationIter = annotations.iterator();
			while(annotationIter.hasNext()) {
				Object annotationObj = annotationIter.next();
				if(annotationObj instanceof CMNAnnotation) {
					CMNAnnotation annotation = (CMNAnnotation) annotationObj;
					String sTemp = annotation.getType();
					if(sTemp == null || sTemp.equals("")) {
						continue;
					}
					if(sTemp.equalsIgnoreCase("_TMS65")) {
						try {
							uri = annotation.getFileAnnotation();
							File file = new File(uri.toFileString());
							if(file.exists()){
								expectedDataFile = file.getAbsolutePath();
							}
						} catch (IOException e) {
						}
					} else if (sTemp.equalsIgnoreCase("_TMS64")) {
						try {
							uri = annotation.getFileAnnotation();
							File file = new File(uri.toFileString());
							if(file.exists()){
								actualDataFile = file.getAbsolutePath();
							}
						} catch (IOException e) {
						}
					}
				}
			}
		}
		
		// For example, an image VP with only an actual file enables the action. A VP whose code
		// maps to null stays disabled even when all three files exist.
		if(compareType != null && (baselineDataFile != null || actualDataFile != null || expectedDataFile != null)) {
			this.setEnabled(true);
		}

	}


	/**
	 * Groups VP type codes into comparator types. Any code not listed returns null, which keeps
	 * the action disabled.
	 */
	private String mapFromVPType(short tssVPType) {
		switch (tssVPType) {
		case InternalConstants.TMS_VP_TYPE_WINDOW_IMAGE:
		case InternalConstants.TMS_VP_TYPE_REGION_IMAGE:
			return IMAGE_COMPARATOR_TYPE;			
		case InternalConstants.TMS_VP_TYPE_ALPHANUMERIC:
			return TEXT_COMPARATOR_TYPE;
		case InternalConstants.TMS_VP_TYPE_MENU:
		case InternalConstants.TMS_VP_TYPE_CLIPBOARD:
		case InternalConstants.TMS_VP_TYPE_OBJECT_DATA:
			return GRID_COMPARATOR_TYPE;	
		case InternalConstants.TMS_VP_TYPE_OBJECT_PROPERTIES:
			return OBJ_PROP_COMPARATOR_TYPE;
		default:
			return null;
		}
	}

	public void run() {
		String module = null;

		// This relies on compareType being non-null, which holds whenever the action was enabled
		// by selectionChanged.
		if(compareType.equals(GRID_COMPARATOR_TYPE)) {
			module = GRID_COMPARATOR_EXE;
		} else if(compareType.equals(IMAGE_COMPARATOR_TYPE)) {
			module = IMAGE_COMPARATOR_EXE;
		} else if(compareType.equals(OBJ_PROP_COMPARATOR_TYPE)) {
			module = OBJ_PROP_COMPARATOR_EXE;
		} else if(compareType.equals(TEXT_COMPARATOR_TYPE)) {
			module = TEXT_COMPARATOR_EXE;
		}
			
		if(module != null) {
			launchComparator(module);
		}
		
	}

	private void launchComparator(String module) {
		// With all three files the command reads "<ROBOT_HOME>rtcmpi.exe" /currentbaseline
		// "<baseline>" /baseline "<expected>" /actual "<actual>" for an image VP.
		String cmd = '"' + ROBOT_HOME + module + '"';
		if(baselineDataFile != null) {
			cmd += " /currentbaseline \"" + baselineDataFile + '"';
		}
		// the expected file is passed as baseline only when there is an actual file or no current baseline
		if(expectedDataFile != null && 
				(actualDataFile != null || baselineDataFile == null)) {
			cmd += " /baseline \"" + expectedDataFile + '"';
		}
		if(actualDataFile != null) {
			cmd += " /actual \"" + actualDataFile + '"';
		}
		// exec starts the comparator without waiting for it to finish. A launch failure is
		// reported to the console and log files rather than thrown.
		try {
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(cmd);
		} catch(Exception e) {
			ProviderOutputEventConstructionFactory.fireMessageEvent(null, 
			    0, 
			    e.getMessage(), LoggingConstants.CONSOLE_AND_LOG_FILES, null);
		}
		
	}

}
