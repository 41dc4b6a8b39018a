/*
 * Builds one SimpleFileLocation per workspace project, holding its name and OS-specific location
 * path, in the order the workspace root returns them. It returns an empty array when no workspace
 * is available.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;

public class SimpleFileLocationManager {
	
	public SimpleFileLocation[] createFileLocationFromWorkspace(){
		// Returned unchanged when there is no workspace, so callers get an empty array rather than
		// null.
		SimpleFileLocation[] locations = new SimpleFileLocation[0];
		
		IWorkspace ws = ServicesPlugin.getWorkspace();
		
		if (ws != null) {
			
			IProject[] wsprojects = ws.getRoot().getProjects();
			locations = new SimpleFileLocation[wsprojects.length];
			for(int i = 0; i<wsprojects.length; i++){
				SimpleFileLocation l = new SimpleFileLocation();
				l.setProjectName(wsprojects[i].getName());
				l.setProjectPath(wsprojects[i].getLocation().toOSString());
				locations[i]=l;
			}		
		}
		return locations;

	}

}
