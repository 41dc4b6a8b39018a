/*
 * Turns selected markers into record parameters and, on run, opens a record-type selection dialog
 * for each marker. Description is formatted from the marker's line, path and project, and Headline
 * from its message. Severity comes from the marker's severity, falling back to its priority.
 * canEnable rejects markers on the workspace root, and getResourceFromSelection returns the first
 * marker's resource; AbstractLastSessionAction calls both.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.internal.resources.WorkspaceRoot;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;

/**
 * Creates records from the selected markers
 */

public class MarkerObjectActionContribImpl extends AbstractObjectContributor {
	/**
	 * One label serves as both the enabled and the disabled text.
	 */
	private String label =Messages.getString("EditorMarker.createRecord.label");

		
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Iterator ii = selection.iterator();
		while(ii.hasNext()){

			Object obj = ii.next();
			if(obj instanceof IMarker) {
				// Non-marker elements are skipped; each marker opens its own dialog.
				createRecord(fillParmlistFromResource(obj),((IMarker) obj).getResource());
			}
		}
	}
	
	/**
	 * Fill in param list based on the data contained in the marker
	 * @param obj
	 * @return filled in hashmap
	 */
	public HashMap fillParmlistFromResource(Object obj){
		IMarker marker;
		HashMap parms = new HashMap();

		if(!(obj instanceof IMarker)){
			// A non-marker yields an empty map, never null, so callers can still pass it on.
			return parms;
		}
		marker = (IMarker) obj;
		String description = "", summary;
		
		
		try {
			String projectName = marker.getResource().getProject().getName();
			String path = marker.getResource().getFullPath().toString();
			Object lineNumber = marker.getAttribute(IMarker.LINE_NUMBER);
			// Without a line number, the noLine pattern gets path {0} and project {1}; otherwise
			// it gets line {0}, path {1} and project {2}.
			if(lineNumber ==null)
			{
				description = MessageFormat.format(Messages.getString("EditorMarker.attribute.headline.noLine"), new String[] { path, projectName});
		
			}
			else
			{
				description = MessageFormat.format(Messages.getString("EditorMarker.attribute.headline"), new String[] {lineNumber.toString(), marker.getResource().getFullPath().toString(), projectName});		 
			 						
			}
			parms.put("Description", description);
			// A marker without a message gets the headline "INTERNAL_ERROR".
			summary = (String) marker.getAttribute(IMarker.MESSAGE, "INTERNAL_ERROR");
			parms.put("Headline", summary);
			
			
			// Severity 0, 1 and 2 map to 4-Minor, 3-Average and 2-Major, e.g.
			// IMarker.SEVERITY_ERROR (2) gives "2-Major"; the cast assumes an Integer attribute.
			Integer sev = (Integer) marker.getAttribute(IMarker.SEVERITY);
			String sevString = null;
			
			if(sev !=null){
				
				sevString=getSeverityStringFromMarker(sev.intValue());
			}
			else{
				sev=(Integer)marker.getAttribute(IMarker.PRIORITY);
				if(sev!=null){
					
					sevString=getSeverityStringFromMarker(sev.intValue());
				
				}
			}
			
			// When neither severity nor priority is set, the map has no Severity key at all.
			if(sevString!=null){
				parms.put("Severity", sevString);
			}
		} catch (CoreException e) {
		}
		
		// If getAttribute throws CoreException, the map keeps only the entries put before the
		// failure.
		return parms;
	}

	
	public IResource getResourceFromSelection() {
		// Only the first element is inspected, even when several markers are selected.
		if(selection !=null && selection.getFirstElement() instanceof IMarker){
			return ((IMarker)selection.getFirstElement()).getResource();
		}
		return null;
	}

	
	public boolean canEnable() {
		//make sure there is not a WorkspaceRoot object in there
		Iterator ii = selection.iterator();
		while(ii.hasNext()){
			Object obj = ii.next();
			// Every element is cast to IMarker, so the selection must hold only markers; a single
			// marker on the workspace root disables the whole selection.
			if(((IMarker)obj).getResource() instanceof WorkspaceRoot){
				return false;
			}
		}
		return true;
	}

	

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractObjectContributor#getDisabledText()
	 */
	public String getDisabledText() {
		return label;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractObjectContributor#getEnabledText()
	 */
	public String getEnabledText() {
		return label;
	}
}
