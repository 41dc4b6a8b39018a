package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.ApplyConfigurationDialog;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action that applies a configuration to the selected artifacts
 *
 */
public class ApplyConfigAction extends ApplyAction
{	
	private EList displayFields = null;
	public static final String CONFIGURATION_NAME_ATTRIBUTE = "Name"; //$NON-NLS-1$
	
	public ApplyConfigAction(Collection artifacts, ProviderLocation location)
	{
		// The label comes from the message bundle; the icon is loaded from next to this class.
		super(artifacts, location, PlanningActionMessages.getString("ApplyConfigAction.name"), ImageDescriptor.createFromFile(ApplyConfigAction.class, "new_configured_test_case.gif")); //$NON-NLS-1$
	}
	
	/**
	 * Constructs a list of display fields.  What this currently does is construct and cache a list of attribute identifiers 
	 * for calls to return the display fields of artifacts.
	 * @return list of EMF attribute identifiers
	 */
	private EList getDisplayFields()
	{
		// Built once per action and reused; callers must not modify the returned list.
		if (displayFields == null)
		{
			displayFields = new BasicEList();
			displayFields.add(CONFIGURATION_NAME_ATTRIBUTE);
		}
		
		return displayFields;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		try
		{
			// All configurations of the location are loaded with only the Name field;
			// getConfigurationArtifactType can return null if the location lacks TMConfiguration.
			List artifacts = TMQueryUtil.getAllArtifacts((CQArtifactTypeImpl)getConfigurationArtifactType(), getDisplayFields());
			// The dialog is given every configuration name, an empty second list and the selected
			// artifacts.
			ApplyConfigurationDialog dialog = new ApplyConfigurationDialog(WorkbenchUtils.getDefaultShell(), getListOfConfigNames(artifacts), new BasicEList(),  getArtifacts());
			dialog.open();
		}
		catch (ProviderException ex) 
		{
			// Query failures are only printed; no dialog is shown.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Gets a list of all configuration names
	 * @param configs
	 * @return
	 * @throws ProviderException
	 */
	private EList getListOfConfigNames(List configs) throws ProviderException
	{
		EList names = new BasicEList();
		Iterator ii = configs.iterator();
		while (ii.hasNext())
		{			
			Artifact art = (Artifact)ii.next();
			// Configurations without a Name attribute are left out; a Name with a null value would
			// throw NullPointerException.
			Attribute att = art.getAttribute(CONFIGURATION_NAME_ATTRIBUTE);
			if (att != null)
				names.add(att.getValue().toString());
		}
		
		
		return names;
	}
	
	/**
	 * Gets the configuration artifact type
	 * @return
	 */
	private ArtifactType getConfigurationArtifactType()
	{
		ArtifactType result = null;
		
		result = getProviderLocation().getArtifactType("TMConfiguration"); //$NON-NLS-1$
		
		return result;
		
	}
}
