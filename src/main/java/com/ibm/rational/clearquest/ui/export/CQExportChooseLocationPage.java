/*
 * Drives the first export wizard step, in which the user picks a logged-in ClearQuest connection.
 * The page wraps a CQExportChooseLocationPanel and tracks completeness from the panel's combo
 * selection. When the wizard advances, the chosen location is stored on the wizard, where later
 * pages read it.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CQExportChooseLocationPage extends CQAbstractExportWizardPage {

	protected CQExportChooseLocationPage(String pageName) {
		super(pageName);
		setDescription(CQExportUIMessages.getString("ExportTool.selectConnectionDesc"));
		setTitle(CQExportUIMessages.getString("ExportTool.selectConnectionTitle"));
	}

	/**
	 * Creates the contents of this dialog page.
	 *
	 * @param parent The parent composite that this dialog's controls
	 * 			should be placed in.
	 */
	public void createControl(Composite parent) {
		panel_ = new CQExportChooseLocationPanel(null);
		Control control = panel_.createDialogArea(parent);
		setControl( control );
		addSelectedConnectionChangeListener();
		// The panel may already have preselected the first logged-in location, so the page can
		// start out complete.
		setPageComplete(getSelectedProviderLocation() != null);
	}

	private void addSelectedConnectionChangeListener() {
		getPanel().getProviderLocationViewer().addSelectionChangedListener( new ISelectionChangedListener() {
			public void selectionChanged( SelectionChangedEvent event ) {
				// This listener only ever sets the page complete; it never clears completion when
				// the selection changes.
				if ( ! isPageComplete() ) {
					setPageComplete( true );
				}
			}
		});
	}

	public IWizardPage getNextPage() {
		// Later pages read the location from the wizard, so it must be stored here before the next
		// page is fetched.
		getExportWizard().setProviderLocation( getSelectedProviderLocation() );
		return super.getNextPage();
	}

	public CQExportChooseLocationPanel getPanel() {
		return ( CQExportChooseLocationPanel )panel_;
	}
	private CQProviderLocation getSelectedProviderLocation() {
		return getPanel().getSelectedProviderLocation();
	}

}
