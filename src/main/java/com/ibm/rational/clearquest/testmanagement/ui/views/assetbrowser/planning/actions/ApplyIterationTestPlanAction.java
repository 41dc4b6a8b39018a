package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.ApplyIterationDialog;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action that applies an iteration to the selected test plans
 *
 */
public class ApplyIterationTestPlanAction extends ApplyAction
{	
	

	protected EList displayFields = null;
		
	public ApplyIterationTestPlanAction(Collection artifacts, ProviderLocation location)
	{
		super(artifacts, location, PlanningActionMessages.getString("ApplyIterationTestPlanAction.name"), ImageDescriptor.createFromFile(ApplyIterationTestPlanAction.class, "apply_iteration.gif")); //$NON-NLS-1$
	}
	
	/**
	 * Constructs a list of display fields.  What this currently does is construct and cache a list of attribute identifiers 
	 * for calls to return the display fields of artifacts.
	 * @return list of EMF attribute identifiers
	 */
	protected EList getDisplayFields()
	{
		if (displayFields == null)
		{
			displayFields = new BasicEList();
			displayFields.add("Name");//$NON-NLS-1$
		}
		
		return displayFields;
	}
	
	/**
	 * Retrieves a list of iterations based on the selection
	 * @return
	 * @throws ProviderException
	 */
	protected List getIterations() throws ProviderException
	{
		//get the asset registry for the artifact
		CQArtifact art = (CQArtifact)getArtifacts().iterator().next();
		// The registry is taken from the first selected artifact only, so all selected items are
		// treated as sharing it.
		String assetRegistry = TMQueryUtil.getAssetRegistryName(art);

		return TMQueryUtil.getIterationsForRegistry((CQProviderLocation)getProviderLocation(), assetRegistry);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		try
		{
			// Iteration names come from createListFromAttribute, so iterations whose Name cannot
			// be read are silently dropped.
			ApplyIterationDialog dialog = new ApplyIterationDialog(WorkbenchUtils.getDefaultShell(), createListFromAttribute(getIterations(), "Name"), new BasicEList(),  getArtifacts(), getAssetRegistry());//$NON-NLS-1$
			dialog.open();
		}
		catch (ProviderException ex) 
		{
			// Failures are reported through the provider output event channel instead of a dialog.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
		}
	}

	/**
	 * Get the name of the asset registry
	 * @return
	 */
	protected String getAssetRegistry() {
		// Like getIterations, this reads the first selected artifact and fails on an empty
		// selection.
		return TMQueryUtil.getAssetRegistryName((CQArtifact)getArtifacts().iterator().next());
	}
}
