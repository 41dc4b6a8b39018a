/*
 * Shows a single-select list of the record type names at a provider location and returns the
 * chosen name after OK. createDialogArea adds a label and the list, fills it, selects the first
 * entry and enables OK only when an entry is selected. okPressed stores the selected name and
 * cancelPressed clears it, so getSelectedRecordType returns null after a cancel and before any OK.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * NewParameterizedQueryDialog is the dialog that displays when creating a new query. This dialog
 * displays all of the record types available at the provider location.
 * 
 */

public class NewParameterizedQueryDialog extends OkHandlerDialog {

    private ProviderLocation providerLocation_;

    private List recordTypeList_;

    private String selectedEntity_;

    private Button helpButton_;

    public NewParameterizedQueryDialog(Shell shell, ProviderLocation providerLocation) {
        super(shell);
        providerLocation_ = providerLocation;
    }

    /**
     * OK is enabled only while an entry is selected, which okPressed relies on when it reads the
     * first selection.
     */
    protected void validateOkButton() {
        setOkEnabled(recordTypeList_.getSelectionIndex() != -1);
    }

    protected String getTitle() {
        return CQQueryDialogMessages.getString("NewParameterizedQueryDialog.getTitle"); //$NON-NLS-1$
    }

    protected Image getImage() {
        return getDefaultImage();
    }

    /**
     * The okButton_ check keeps a repeated call from adding a second set of buttons; a Help button
     * is appended after the standard ones.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        if (okButton_ == null) {
            super.createButtonsForButtonBar(parent);

            helpButton_ = createButton(parent, IDialogConstants.HELP_ID, IDialogConstants.HELP_LABEL, false);

            helpButton_.setEnabled(true);
        }
    }

    protected Control createDialogArea(Composite parent) {
        // main composite
        Composite main = GUIFactory.getInstance().createComposite(parent, 1);
        // information label
        createInformationLabel(main);

        createRecordTypeList(main);

        setRecordTypeValues(main);

        // default the empty list
        validateOkButton();
        return main;
    }

    private void createInformationLabel(Composite main)
    {
        GUIFactory.getInstance().createLabel(main, CQQueryDialogMessages.getString("NewParameterizedQueryDialog.label")); //$NON-NLS-1$

    }

    private void createRecordTypeList(Composite main) {
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.heightHint = 200;
        gridData.widthHint = 200;

        recordTypeList_ = new List(main, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
        recordTypeList_.setLayoutData(gridData);

    }

    /**
     * A ProviderException is ignored and leaves values null, so the list stays empty and OK stays
     * disabled. Otherwise each record type's name is added in list order and the first one is
     * selected.
     */
    private void setRecordTypeValues(Composite main) {
		java.util.List values = null;
		try {
			values = providerLocation_.getArtifactTypeList();
		} catch (ProviderException e) {
		}

        if (values == null) {
            return;
        }

        Iterator itr = values.iterator();
        while (itr.hasNext()) {
            ArtifactType arty = (ArtifactType) itr.next();
            recordTypeList_.add(arty.getTypeName());
        }

        recordTypeList_.select(0); // select first
    }

    /**
     * Reading index 0 assumes a selection; validateOkButton disables OK when the list has none.
     */
    protected void okPressed() {
        selectedEntity_ = recordTypeList_.getSelection()[0];
        super.okPressed();
    }

    protected void cancelPressed() {
        selectedEntity_ = null;
        super.cancelPressed();
    }

    public String getSelectedRecordType() {
        return selectedEntity_;
    }

}
