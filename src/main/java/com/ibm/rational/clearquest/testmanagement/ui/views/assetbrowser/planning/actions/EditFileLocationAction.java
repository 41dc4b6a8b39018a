/*
 * Menu action that opens the edit wizard for the file location record it was built for. run
 * resolves the owning project from the artifact's asset registry name and provider location. It
 * then loads the file location from that project's file location manager by the artifact's dbid.
 * If the registry name, the project or the dbid is missing, no dialog opens, and any exception is
 * only printed.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocationManager;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.EditFileLocationWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class EditFileLocationAction extends Action {
	private CQArtifact artifact_;
	
	public EditFileLocationAction(CQArtifact artifact) {
		// The icon is loaded relative to RegisterFileLocationAction, which lives in this same
		// package.
		super(PlanningActionMessages
				.getString("EditFileLocationAction.name"),
				ImageDescriptor.createFromFile(
						RegisterFileLocationAction.class,
						"edit_file_location.gif")); //$NON-NLS-1$
		artifact_ = artifact;
	}

	public void run() {
		try {
			CQProject cqproject = null;
			String registryName = TestAssetBrowserUtil.getAttributeValue(
					artifact_, "AssetRegistry.Name"); //$NON-NLS-1$
			if (registryName != null) {
				ProviderLocation location = artifact_.getProviderLocation();
				// Projects are looked up by the pair of location name and registry name; a null
				// result skips the rest of run.
				cqproject = CQProjectManager.getInstance().getProjectFromName(location.getName(), registryName);
			}
			if (cqproject != null) {
				String locDbid = TestAssetBrowserUtil.getAttributeValue(artifact_,
						"dbid"); //$NON-NLS-1$
				if (locDbid != null) {
					FileLocationManager fileLocationManager = cqproject.getFileLocationManager();
					// The dbid is read as a string attribute and matched with the DBID id type,
					// not as a display name.
					FileLocation fileLocation = fileLocationManager.getFileLocation(locDbid, FileLocationManager.IDTYPE_DBID);										
					EditFileLocationWizard wizard = new EditFileLocationWizard(
							fileLocation);
					WizardDialogEx wizdlg = new WizardDialogEx(WorkbenchUtils
							.getDefaultShell(), wizard);
					Dialogs
							.openDialog(WorkbenchUtils.getDefaultShell(),
									wizdlg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
