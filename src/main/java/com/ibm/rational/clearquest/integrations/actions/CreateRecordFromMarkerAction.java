package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Creates a record from selected markers, prefilling Headline, Description and Severity, then
 * stores the created record ids on the marker.
 */
public class CreateRecordFromMarkerAction extends IntegrationAction 
{
	/**
	 * Holds created record ids as "server:type:key" entries separated by ';'.
	 */
	public static final String CQ_IMARKER_ATTRIBUTE_NAME = "cqRecordIds"; //$NON-NLS-1$
	public static final String LABEL = Messages.getString("EditorMarker.createRecord.label"); //$NON-NLS-1$
	
	protected HashMap collectParamters(Object selectedItem) 
	{	
		HashMap parms = new HashMap();
		IMarker marker = (IMarker)selectedItem;
		// A CoreException stops collection. Parameters put before the failure are kept and the
		// rest are left out.
		try
		{
			// [Marker Description] Build up the default description.
			String description = ""; //$NON-NLS-1$
			String projectName = marker.getResource().getProject().getName();
			String path = marker.getResource().getFullPath().toString();

			// A marker without a line number gets the headline variant that omits the line.
			Object lineNumber = marker.getAttribute(IMarker.LINE_NUMBER);
			if(lineNumber == null)
			{
				description = MessageFormat.format(Messages.getString("EditorMarker.attribute.headline.noLine"),  //$NON-NLS-1$
						                                   new String[] { path, projectName });
			}
			else
			{ 
				description = MessageFormat.format(Messages.getString("EditorMarker.attribute.headline"), //$NON-NLS-1$
												   new String[] { marker.getResource().getFullPath().toString(), lineNumber.toString(), projectName});
			}

			parms.put("Description", description); //$NON-NLS-1$
			// [Marker Summary]
			String summary = marker.getAttribute(IMarker.MESSAGE, "INTERNAL_ERROR"); //$NON-NLS-1$
			parms.put("Headline", summary); //$NON-NLS-1$

			// [Marker Severity] - Get the severity for use with the CQ severity field.
			String sevString = null;
			// Severity wins. Priority is used only when no severity is set and goes through the
			// same mapping. When neither is set, no Severity parameter is added.
			Integer sev = (Integer)marker.getAttribute(IMarker.SEVERITY);
			if(sev != null)
			{
				sevString = String.valueOf(getSeverityChoiceIdxFromMarker(sev.intValue()));
			}
			else
			{
				Integer priority = (Integer)marker.getAttribute(IMarker.PRIORITY);
				if(priority != null)
				{
					sevString = String.valueOf(getSeverityChoiceIdxFromMarker(priority.intValue()));
				}
			}
			if(sevString != null)
			{
				parms.put("Severity", sevString); //$NON-NLS-1$
			}
		}
		catch(CoreException e)
		{
			// Ignore attribute get failures - the data just won't end up in the default fields.  
		}
		return parms;
	}

	/**
	 * Enabled only for a non-empty selection made up entirely of markers.
	 */
	protected boolean canEnable() {
		if (_selection.isEmpty())
			return false;
		Iterator ii = _selection.iterator();
		while (ii.hasNext()) {
			Object item = ii.next();
			if (!(item instanceof IMarker))
				return false;
		}
		return true;
	}

	protected String getEnabledLabel() {
		return LABEL;
	}

	protected String getDisabledLabel() {
		return LABEL;
	}
	
    /**
     * Map marker severity to issue parms severity.
     * @param sev the marker severity
     * @return the severity choice index
     */
    protected int getSeverityChoiceIdxFromMarker(int sev)
    {
		// Error maps to 1, warning to 2, and anything else to 3. Priority values share the 0..2
		// range, so PRIORITY_HIGH (2) maps like SEVERITY_ERROR to 1.
		switch(sev)
		{
			case IMarker.SEVERITY_ERROR:
				return 1;
			case IMarker.SEVERITY_WARNING:
				return 2;
			case IMarker.SEVERITY_INFO:
				return 3;
			default:
				return 3;
		}
    }

	protected IResource getResourceFromSelection(Object selectedItem) {
		if (selectedItem instanceof IMarker)
			return ((IMarker)selectedItem).getResource();
		return null;
	}
	
	/**
	 * Create the multiple record dialog if the user has selected multiple markers.
	 */
	public void run(IAction action)
	{
		// With several markers the user picks in a dialog. Cancel aborts. Otherwise the selection
		// becomes the checked markers, which may be none, and then nothing is created.
		if(_selection.size() > 1)
		{
			MultipleMarkerDialog dialog = new MultipleMarkerDialog(WorkbenchUtils.getDefaultShell(), _selection.toList());
			if(dialog.open() == Dialog.CANCEL)
			{
				return;
			}
			_selection = new StructuredSelection(dialog.getSelectedMarkers());
		}
		super.run(action);
	}

	/**
	 * Capture the ActionResult and set the CQRecordIds attribute on the marker.
	 * @param result
	 * @param selectedResource
	 */
	protected void actionPerformed(ActionResult result, Object selectedResource) 
	{
		// A missing (cancelled), failed or empty result leaves the marker untouched.
		if(result == null || !result.isSuccess() || result.getReturnValueList().isEmpty())
		{
			return;
		}
		
		IMarker marker = (IMarker)selectedResource;
		String recIDS = marker.getAttribute(CQ_IMARKER_ATTRIBUTE_NAME, ""); //$NON-NLS-1$
		// Existing ids get a separator so new entries append. For example, "A" plus one artifact
		// becomes "A;srv:Defect:42;" before the trim below.
		recIDS = ((recIDS.length() > 0) ? recIDS + ";" : recIDS); //$NON-NLS-1$
		
		for(Iterator ii=result.getReturnValueList().iterator(); ii.hasNext(); )
		{
			Artifact artifact = (Artifact)ii.next();
			recIDS += artifact.getProviderLocation().getProviderServer() + ":" //$NON-NLS-1$
					+ artifact.getArtifactType().getTypeName() + ":" //$NON-NLS-1$
					+ artifact.getPrimaryKeyAttribute().getValue().toString() + ";"; //$NON-NLS-1$
		}
		
		// Cut the final delimiter.
		if(recIDS.length() > 0)
		{
			// Drops the ';' added after the last artifact.
			recIDS = recIDS.substring(0, recIDS.length()-1);
		}
		
		try
		{
			marker.setAttribute(CQ_IMARKER_ATTRIBUTE_NAME, recIDS);
		} 
		catch (CoreException ex)
		{
			// A failure to store the ids is reported as an exception event and is not rethrown.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
		}
	}
	
}
