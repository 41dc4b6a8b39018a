package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.integrations.util.LocationUtil;
import com.ibm.rational.clearquest.integrations.util.RecordSelectionDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Adapts a workbench selection into record creation: subclasses say which elements they accept,
 * which resource they map to and which default field values they supply.
 */
public abstract class AbstractObjectContributor implements IViewActionDelegate {
	protected StructuredSelection selection = null;
	
	/**
	 * Look up the location information for this project
	 * @param resource
	 * @return
	 */
    public ProviderLocation findLocation(IResource resource) {
    	return LocationUtil.findLocation(resource.getProject().getName());
    }
    
    //action overrides
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public abstract void run(IAction action) ;

    
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection){
    	// The cast assumes a structured selection; any other ISelection throws ClassCastException.
    	this.selection= (StructuredSelection)selection;
    	// The label follows the enablement that canEnable() computes for the new selection.
    	action.setEnabled(canEnable());
    	if (action.isEnabled()) action.setText(getEnabledText());
    	else action.setText(getDisabledText());
    }
    
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IViewActionDelegate#init(org.eclipse.ui.IViewPart)
     */
    public void init(IViewPart viewPart) {
    }

    /**
     * Create one record with this information
     * @param defaultParms
     * @param resource
     */
    protected void createRecord(HashMap defaultParms, IResource resource){
		//prompt the user for the correct record type note that a null is passed in for the list of the available record types
		RecordSelectionDialog dialog = new RecordSelectionDialog(WorkbenchUtils.getDefaultShell(), defaultParms, null, resource) {
			protected void okPressed() {
				super.okPressed();
			}
		};

		
		// Opens the dialog where the user picks the record type; no record type list is given.
		dialog.open();
    }
    
	/**
	 * Gets the severity index for the artifact
	 * @param resource the artifact
	 * @return always an empty string
	 */
	private String getSeverityIndex(CQArtifact resource) {
		return "";

	}
	
	/**
	 * Gets the severity strings
	 * @param sev the index into the severity strings
	 * @return the severity string
	 */
	protected String getSeverityStringFromMarker(int sev) {
			// Marker values 0, 1 and 2 map to minor, average and major; any other value falls back
			// to "4-Minor".
			switch(sev){
			case 0:
				return "4-Minor";

			case 1:	
				return "3-Average";

			case 2:

				return "2-Major";

			}
			return "4-Minor";

	}
    
 
	/**
	 * Fill in param list based on the data contained in the resource
	 * @param obj
	 * @return filled in hashmap
	 */
	public abstract HashMap fillParmlistFromResource(Object obj);
	
	/**
	 * Get the resource we are working with from the selection
	 * @return
	 */
	public abstract IResource getResourceFromSelection();
	
	/**
	 * Is this a type that can be enabled currently
	 * @return true if you can use this resource
	 */
	public abstract boolean canEnable();
	
	/**
	 * Fill in the parmlist from the resource
	 * @param obj
	 * @return
	 */
	public HashMap fillParmlistFromSelection(Object obj){
		// A null element yields an empty map, so callers always get a non-null map.
		if(obj !=null){
			return fillParmlistFromResource(obj);
		}
		else { //return an empty hashmap
			return new HashMap();
		}
	}

	public IStructuredSelection  getSelection() {
		return selection;
	}


	public abstract String getDisabledText();

	public abstract String getEnabledText();
}
