/*
 * Menu action that opens the wizard for registering a new file location under the asset registry
 * the action was built for. The wizard is given the provider location name and the registry's
 * display name, and it is shown in a dialog on the default shell.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.RegisterFileLocationWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class RegisterFileLocationAction extends Action {

	private CQArtifact artifact_;
	
	public RegisterFileLocationAction(CQArtifact artifact) {
		super(PlanningActionMessages
				.getString("RegisterFileLocationAction.name"),
				ImageDescriptor.createFromFile(
						RegisterFileLocationAction.class,
						"new_file_location.gif")); //$NON-NLS-1$
		artifact_ = artifact;
	}

	public void run() {
		ProviderLocation location = artifact_.getProviderLocation();
		// Here the registry is identified to the wizard by the artifact's display name, whereas
		// editing a file location looks up the AssetRegistry.Name attribute.
		String registryName = TestAssetBrowserUtil.getDisplayName(artifact_, false);
		RegisterFileLocationWizard wizard = new RegisterFileLocationWizard(
				location.getName(), registryName);
		WizardDialogEx wizdlg = new WizardDialogEx(WorkbenchUtils
				.getDefaultShell(), wizard);
		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizdlg);		
	}
}
