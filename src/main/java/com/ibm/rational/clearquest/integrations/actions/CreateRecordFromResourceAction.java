/*
 * Action that offers to create a record for selected workspace resources. It is enabled only when
 * every selected item is a resource other than the workspace root. For each item it fills a
 * default headline from the resource name and project name, and a description from the full path
 * and project name. The inherited run passes these defaults into record creation.
 */
package com.ibm.rational.clearquest.integrations.actions;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;

public class CreateRecordFromResourceAction extends IntegrationAction {
	public static final String LABEL = Messages.getString("Resource.createRecord.label"); //$NON-NLS-1$

	/**
	 * An empty selection passes the loop, so the action is enabled.
	 */
	protected boolean canEnable() {
		Iterator ii = _selection.iterator();
		while (ii.hasNext()) {
			Object item = ii.next();
			// The workspace root is an IResource too, so it has to be rejected before the general
			// resource check.
			if (item instanceof IWorkspaceRoot)
				return false;
			if (!(item instanceof IResource))
				return false;
		}
		return true;
	}
	protected String getDisabledLabel() {
		return LABEL;
	}
	protected String getEnabledLabel() {
		return LABEL;
	}
	protected HashMap collectParamters(Object selectedItem) { // set default parms
		HashMap parms = new HashMap();

		// Items that are not resources get an empty map rather than an error.
		if (!(selectedItem instanceof IResource))
			return parms;
		
		IResource resource = (IResource)selectedItem;
		
		String description = MessageFormat.format(Messages.getString("Resource.problem.description.message"), // $NON-NLS-1$
				new String[] { resource.getFullPath().toString(), resource.getProject().getName() });
		String summary = MessageFormat.format(Messages.getString("Resource.problem.headline.message"), // $NON-NLS-1$
				new String[] { resource.getName(), resource.getProject().getName() });
		parms.put("Headline", summary); //$NON-NLS-1$
		parms.put("Description", description); //$NON-NLS-1$
		
		return parms;
	}
	protected IResource getResourceFromSelection(Object selectedItem) {
		if (selectedItem instanceof IResource)
			return (IResource)selectedItem;
		return null;
	}
}
