/*
 * Menu action that opens the configuration wizard, either for a new configuration or prefilled
 * from an existing artifact. The constructor chosen decides the mode. With initial values, the
 * wizard works on that artifact. Otherwise run builds a blank configuration whose defaults come
 * from the provider location and from the folder set through setFolder. The provider location name
 * is passed both to the configuration and to the wizard.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Configuration;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.NewConfigurationWizard;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;

public class ConfigurationCreateAction extends Action {
	private String creatorDisplayName;
	private ProviderLocation providerLocation;
	private IPanelContainer container;
	private CQArtifact artifact;
	/**
	 * Target folder for a new configuration; it stays null unless setFolder is called, and run
	 * reads it only when no initial artifact was given.
	 */
	private CQArtifact folder;
	
	public ConfigurationCreateAction(ProviderLocation provLoc, String name, IPanelContainer container) {
		super();
		this.providerLocation = provLoc;
		this.creatorDisplayName = name;
		this.container = container;
		// This constructor labels the action with the create text; the one taking initial values
		// uses the edit text instead.
		this.setText(MessageFormat.format(PlanningActionMessages.getString("TestRecordCreateAction.action_name"), new String[] {creatorDisplayName})); //$NON-NLS-1$
		this.setImageDescriptor(ImageDescriptor.createFromFile(ConfigurationCreateAction.class, "new_configuration_action.gif")); //$NON-NLS-1$
	}
	
	public ConfigurationCreateAction(ProviderLocation provLoc, String name, IPanelContainer container, CQArtifact initialValues) {
		super();
		this.providerLocation = provLoc;
		this.creatorDisplayName = name;
		this.container = container;
		this.artifact = initialValues;
		this.setText(MessageFormat.format(PlanningActionMessages.getString("EditAction.action_name"), new String[] {creatorDisplayName})); //$NON-NLS-1$
		this.setImageDescriptor(ImageDescriptor.createFromFile(ConfigurationCreateAction.class, "new_configuration_action.gif")); //$NON-NLS-1$
	}
	
	/**
	 * A new configuration is created in this folder.
	 */
	public void setFolder(CQArtifact folder) {
		this.folder = folder;
	}
	
	public void run() {
		Configuration cfg = null;
		
		if(artifact != null)
		{
			// An existing artifact is wrapped as it is, so no default values are prefilled in this
			// branch.
			cfg = new Configuration(artifact, providerLocation.getName());			
		}			
		else
		{
			cfg = new Configuration("", providerLocation.getName());			
			// A new configuration starts with an empty name, and its defaults are prefilled for
			// the TMConfiguration record type from the location and the folder.
			cfg.setDefaultValues(TestAssetBrowserUtil.prefillInformationForCreateTestRecords(providerLocation, folder, "TMConfiguration"));
		}
		if(cfg != null)
		{
			// The second argument is true only in create mode, that is, when the action was built
			// without an initial artifact.
			NewConfigurationWizard confWiz = new NewConfigurationWizard(cfg, artifact == null, providerLocation.getName());
			
			WizardDialog wizDialog = new WizardDialog(WorkbenchUtils.getDefaultShell(),confWiz);
			wizDialog.open();
		}				
	}
}
