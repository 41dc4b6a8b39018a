package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.ParameterizedQuery;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CQExportChooseRecordTypePage extends CQAbstractExportWizardPage {

	protected CQExportChooseRecordTypePage(String pageName) {
		super(pageName);
		setDescription(CQExportUIMessages.getString("ExportTool.selectRecordTypeDesc"));
		setTitle(CQExportUIMessages.getString("ExportTool.selectRecordTypeTitle"));
	}

	/**
	 * Creates the contents of this dialog page.
	 *
	 * @param parent The parent composite that this dialog's controls
	 * 			should be placed in.
	 */
	public void createControl(Composite parent) {
		CQExportChooseRecordTypePanel panel = new CQExportChooseRecordTypePanel(null);
		// panel_ is set before createDialogArea, so getPanel works inside the code that follows.
		panel_ = panel;
		Control control = panel.createDialogArea(parent);
		setControl( control );
		// Applies a location the wizard already holds, as the page can be built after that choice
		// was made.
		if ( getExportWizard().getProviderLocation() != null ) {
			providerLocationSelectionChanged(getExportWizard().getProviderLocation());
		}
 	}

	/**
	 * Always lets Next be pressed; the real check runs in getNextPage.
	 */
	public boolean canFlipToNextPage() {
		return true;
	}

	protected CQExportChooseRecordTypePanel getPanel() {
		return (CQExportChooseRecordTypePanel)panel_;
	}

	/**
	 * @inheritDoc
	 */
	public void providerLocationSelectionChanged(ProviderLocation newProviderLocation) {
		// Assumes a CQProviderLocation; other location types make this cast throw.
		getPanel().setProviderLocation((CQProviderLocation)newProviderLocation);
	}

	public IWizardPage getNextPage() {
		if (validatePageComplete()) {
			// Clears any earlier error once the page passes.
			setErrorMessage(null);
			setPageComplete(true);
			getExportWizard().setArtifactType(getPanel().getSelectedArtifactType());
			ParameterizedQuery query = getPanel().getSelectedQuery();
			// A null query leaves the wizard's earlier query in place, unlike the artifact type,
			// which is always overwritten.
			if (query != null) {
				getExportWizard().setParameterizedQuery(query);
			}
			return super.getNextPage();
		}
		setPageComplete(false);
		// Returning null keeps the wizard on this page.
		return null;
	}

	public boolean validatePageComplete() {
		// If we're not using an existing query, then the user must have selected a record type
		if (!getPanel().isUseExistingQuery()) {
			if (getPanel().getSelectedArtifactType() != null) {
				return true;
			}
			// No error message is set on this path, unlike the query path below.
			return false;
		}
		// Otherwise, we're relying on the query viewer so make sure they selected a query
		Object obj = getPanel().getQueryViewerSelectedObject();
		if (obj instanceof ParameterizedQuery) {
			return true;
		}
		setErrorMessage(CQExportUIMessages.getString("ExportTool.queryMustBeSelectedMessage"));
		return false;
	}

}
