package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.clearquest.integrations.util.IntegrationUtil;
import com.ibm.rational.clearquest.integrations.util.LocationUtil;
import com.ibm.rational.clearquest.integrations.util.SavedSettings;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;

/**
 * Shared logic for actions that reuse the location and record type saved for a project.
 */
public class LastSessionUtil {
	
	/**
	 * Location and record type are looked up by project name. Files also pass their file-system
	 * path and the attachment field name; other resources pass neither. Both calls pass true as
	 * the last argument.
	 */
	public static ActionResult createRecordFromSavedLocation(HashMap defaultParms, IResource resource) {
		ProviderLocation location = LocationUtil.findLocation(resource.getProject().getName());
		String recordType = SavedSettings.getInstance().getRecordTypeForProject(resource.getProject().getName());

		if (resource instanceof IFile)
			return RecordCreator.doCreate(location, recordType, defaultParms, resource.getLocation().toOSString(), 
					IntegrationUtil.getAttachmentFieldName(location, recordType), true);
		else
			return RecordCreator.doCreate(location, recordType, defaultParms, true);
	}
	
	/**
	 * Return the "last" label for the <code>action</code>.
	 * 
	 * @param action The action to return the label for.
	 * @return The enabled label "last".
	 */
	public static String formatEnabledLabel(IntegrationAction action, String enabledLabel) {
		// There is only one selected item because the label prefix is calculated for menu entries 
		// and you can't have a menu with mixed entries of say CQ project and non-CQ project.
		IResource resource = action.getResourceFromSelection(action.getSelectedItems().get(0));
		// Reads only the first selected item, so the selection must be non-empty, which
		// canEnableAction guarantees.
		return IntegrationUtil.formatText(enabledLabel, resource);
	}
	
	public static boolean canEnableAction(IntegrationAction action) {
		// Refuses null or empty selections, any workspace root, and resources that do not all
		// share one saved location.
		List selection = action.getSelectedItems();
		if (selection == null)
			return false;
		if (selection.isEmpty() || containsWorkspaceRoot(selection))
			return false;
		if (!IntegrationUtil.allHaveSameSavedLocation(action.getSelectionAsResourceList()))
			return false;
		return true;
	}
	private static boolean containsWorkspaceRoot(List items) {
		for (Iterator ii=items.iterator(); ii.hasNext();) {
			if (ii.next() instanceof IWorkspaceRoot)
				return true;
		}
		return false;
	}

}
