/*
 * Turns selected workspace resources into record parameters and, on run, opens a record-type
 * selection dialog for each resource. Headline and Description are formatted from the resource's
 * name, full path and project name. canEnable rejects selections containing the workspace root,
 * and getResourceFromSelection gives the first selected element; AbstractLastSessionAction reads
 * both.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.internal.resources.WorkspaceRoot;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;

/**
 * This is a ResourceActionContribImpl
 */

public class ResourceActionContribImpl extends AbstractObjectContributor {
	/**
	 * One label serves as both the enabled and the disabled text.
	 */
	private String label = Messages.getString("Resource.createRecord.label");
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Iterator ii = selection.iterator();
		while(ii.hasNext()){
			Object object = ii.next();
			// Elements that are not resources are skipped; each resource opens its own dialog.
			if(object instanceof IResource){
				IResource resource = (IResource) object;
				createRecord(fillParmlistFromResource(resource),resource);
			}
		}
	}
	
	
	
	/**
	 * Fill in the param list from the resource
	 * @param object
	 * @return populated parmlist
	 */
	public HashMap fillParmlistFromResource(Object object){
		HashMap parms = new HashMap();
		if(!(object instanceof IResource)){
			// A non-resource yields an empty map rather than null.
			return parms;
		}
		IResource resource = (IResource)object;
		// The description pattern gets full path {0} and project {1}; the headline gets name {0}
		// and project {1}, e.g. /app/src/Main.java gives Main.java and app.
		String description = MessageFormat.format(Messages.getString("Resource.problem.description.message"), new String [] {resource.getFullPath().toString(), resource.getProject().getName()});
		String summary = MessageFormat.format(Messages.getString("Resource.problem.headline.message"), new String [] { resource.getName(), resource.getProject().getName()});
		parms.put("Headline", summary);
		parms.put("Description",description);
		return parms;
	}



	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractObjectContributor#getResourceFromSelection()
	 */
	public IResource getResourceFromSelection() {
		if(selection !=null && !selection.isEmpty()){
			// The first element is cast to IResource without a type check.
			return (IResource) selection.getFirstElement();	
		}
		return null;
	}



	/*
	 * (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractObjectContributor#canEnable()
	 */
	public boolean canEnable() {
		//is this a workspace resource?
		Iterator ii = selection.iterator();
		while(ii.hasNext()){
			Object obj = ii.next();
			// Every element is cast to IResource, so one workspace root in the selection disables
			// the whole action.
			if(((IResource)obj) instanceof WorkspaceRoot){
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
