/*
 * Dialog for choosing a new mastering site for a ClearQuest query resource. The combo is filled
 * from the mastered locations of the resource's provider location and preselects the current site,
 * or the first entry if the current one is absent. Once the user picks from the combo, OK is
 * enabled only for a site other than the current one. okPressed copies the selected entry into a
 * field, which callers read through getNewMasteredLocation after the dialog closes.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ChangeMastershipDialog extends OkHandlerDialog {

	private Combo newMasteringSiteCombo_;
	private CQQueryResource queryResource_;
	private String newMasteredLocation_;

	public ChangeMastershipDialog(Shell parent, CQQueryResource queryResource) {
		super(parent);
		queryResource_ = queryResource;
	}

	@Override
	protected void validateOkButton() {
		// Enables OK whenever anything is selected; the combo's selection listener applies the
		// stricter different-from-current test.
		super.setOkEnabled(newMasteringSiteCombo_.getSelectionIndex() > -1);
	}

	@Override
	protected boolean getOkInitiallyEnabled() {
		return false;
	}

	@Override
	protected String getTitle() {
		// The quote characters are passed as arguments 0 and 2 instead of sitting in the pattern,
		// where a single quote is MessageFormat's escape character.
		return MessageFormat.format(CQQueryDialogMessages.getString("ChangeMastershipDialog.title"), //$NON-NLS-1$
				new Object[] { "'", queryResource_.getName(), "'" }); //$NON-NLS-1$ $NON-NLS-3$
	}

	@Override
	protected Image getImage() {
		return getDefaultImage();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Two-column layout, so the first two spacers fill one empty row above the current-site
		// row.
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);
		addSpacer(main);
		addSpacer(main);
		createCurrentMasteringSiteInformation(main);
		createNewMasteringSiteInformation(main);
		addSpacer(main);
		// Runs after the combo has been filled and a site preselected, so OK starts from that
		// selection.
		validateOkButton();
		return main;
	}
	
	private void addSpacer(Composite main){
		new Label(main, SWT.NONE);
	}
	
	
	private void createCurrentMasteringSiteInformation(Composite main) {
		GUIFactory.getInstance().createLabel(main,
				CQQueryDialogMessages.getString("ChangeMastershipDialog.CurrentMasteringSiteLabel")); //$NON-NLS-1$
		GUIFactory.getInstance().createLabel(main, queryResource_.getMastershipLocation());
	}

	private void createNewMasteringSiteInformation(Composite main) {
		GUIFactory.getInstance().createLabel(main,
				CQQueryDialogMessages.getString("ChangeMastershipDialog.NewMasteringSiteLabel")); //$NON-NLS-1$

		newMasteringSiteCombo_ = GUIFactory.getInstance().createCombo(main);
		// Re-evaluates OK on each user pick: choosing the current site again disables it.
		newMasteringSiteCombo_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				ChangeMastershipDialog.super.setOkEnabled(isNewLocationSelected());
			}
		});
		addValuesToCombo();
		selectCurrentMastership(queryResource_.getMastershipLocation());
	}

	private boolean isNewLocationSelected() {
		if (newMasteringSiteCombo_.getSelectionIndex() == -1)
			return false;
		String newMasteredLocation = newMasteringSiteCombo_.getItem(newMasteringSiteCombo_.getSelectionIndex());
		return !(newMasteredLocation.equals(queryResource_.getMastershipLocation()));
	}

	private void addValuesToCombo() {
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource_);
		CQProviderLocation providerLocation = (CQProviderLocation) queryResourceDctHelper.getProviderLocation();
		// Items are added in the collection's iteration order, and no duplicate check is made.
		Iterator i = providerLocation.getMasteredLocations().iterator();
		while (i.hasNext()) {
			newMasteringSiteCombo_.add((String) i.next());
		}
	}

	/**
	 * If the current site is not among the mastered locations, the first entry is chosen; on an
	 * empty combo, select(0) is ignored by SWT and nothing is selected.
	 */
	private void selectCurrentMastership(String currentMasteredLocation) {
		for (int i = 0; i < newMasteringSiteCombo_.getItemCount(); i++) {
			if (newMasteringSiteCombo_.getItem(i).equals(currentMasteredLocation)) {
				newMasteringSiteCombo_.select(i);
				return;
			}
		}
		newMasteringSiteCombo_.select(0);
	}

	@Override
	protected void okPressed() {
		// Captured before super.okPressed() closes the dialog and disposes the combo, so the value
		// stays readable afterwards.
		newMasteredLocation_ = newMasteringSiteCombo_.getItem(newMasteringSiteCombo_.getSelectionIndex());
		super.okPressed();
	}

	/**
	 * Returns null unless OK was pressed.
	 */
	public String getNewMasteredLocation() {
		return newMasteredLocation_;
	}
}
