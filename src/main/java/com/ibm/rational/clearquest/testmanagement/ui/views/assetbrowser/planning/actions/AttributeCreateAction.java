/*
 * Menu action that opens a wizard for a configuration attribute. The three-argument constructor
 * sets it up to create a new attribute, and the four-argument constructor sets it up to edit the
 * given artifact. Each constructor sets its own label text, formatted with the display name. run
 * builds a ConfigAttribute either from the artifact or from the location name alone, then opens
 * the wizard in a dialog on the default shell and tells it whether the attribute is new.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigAttribute;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.EditAttributeWizard;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Provide the action to handle creation of a new 
 * configuration attribute.
 */

public class AttributeCreateAction extends Action {

	private String creatorDisplayName;
	private ProviderLocation providerLocation;
	private IPanelContainer container;
	/**
	 * Stays null unless the four-argument constructor is used, and its being null is what puts run
	 * into create mode.
	 */
	private CQArtifact artifact;
	
	/**
	 * Constructor
	 * @param providerLocation
	 * @param creatorDisplayName
	 * @param container
	 */
	public AttributeCreateAction(ProviderLocation providerLocation,
			String creatorDisplayName, IPanelContainer container) {
		super();
		
		this.providerLocation = providerLocation;
		this.creatorDisplayName = creatorDisplayName;
		this.container = container;
		// The display name is the only format argument substituted into the create-label message.
		setText(MessageFormat.format(PlanningActionMessages
						.getString("TestRecordCreateAction.action_name"), //$NON-NLS-1$
						new String[] { creatorDisplayName }));
		setImageDescriptor(ImageDescriptor.createFromFile(
				AttributeCreateAction.class, "new_configuration_attribute.gif")); //$NON-NLS-1$
	}
	
	/**
	 * Constructor
	 * @param providerLocation
	 * @param creatorDisplayName
	 * @param container
	 * @param artifact
	 */
	public AttributeCreateAction(ProviderLocation providerLocation,
			String creatorDisplayName, IPanelContainer container, CQArtifact artifact) {
		super();
		
		this.providerLocation = providerLocation;
		this.creatorDisplayName = creatorDisplayName;
		this.container = container;
		this.artifact = artifact;
		// The edit constructor uses a different message key but gives it the same single format
		// argument.
		setText(MessageFormat.format(PlanningActionMessages
						.getString("EditAction.action_name"), //$NON-NLS-1$
						new String[] { creatorDisplayName }));
		setImageDescriptor(ImageDescriptor.createFromFile(
				AttributeCreateAction.class, "new_configuration_attribute.gif")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Create a new ConfigAttribute and add it to the
		// Wizard. Then display the wizard.
		ConfigAttribute configAttribute = null;
		if(artifact != null) {
			// In edit mode the attribute is built from the existing artifact and the location
			// name.
			configAttribute = new ConfigAttribute(artifact, providerLocation.getName());
		} else {
			// In create mode the attribute starts from only the location name and an empty second
			// value.
			configAttribute = new ConfigAttribute(providerLocation.getName(), ""); //$NON-NLS-1$
		}
		
		if (configAttribute != null) {
			// The second argument is true only when no artifact was given, which tells the wizard
			// whether it is creating or editing.
			EditAttributeWizard confWizard = new EditAttributeWizard(configAttribute, artifact==null, providerLocation.getName());
			
			WizardDialog dialog = new WizardDialog(WorkbenchUtils
					.getDefaultShell(), confWizard);
			
			dialog.open();
		}
	}
}
