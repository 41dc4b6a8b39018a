/*
 * Adds Apply and Revert buttons below the inherited detail dialog content, with a horizontal
 * separator after them, and keeps the dialog's artifact in step with refresh-selection events.
 * Both buttons start disabled. validateOkButton then enables Apply only when the detail form is
 * editable and valid, and Revert whenever the form is editable. The dialog registers with the
 * shared refresh dispatcher when the buttons are built, and close unregisters it. Each refresh
 * event reloads the artifact and redraws the form.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.IRefreshSelectionEventListener;
import com.ibm.rational.dct.ui.util.RefreshSelectionEventDispatcher;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class RevertableActionableDetailDialog extends ActionableDetailDialog implements IRefreshSelectionEventListener {

	protected Button applyButton;
	protected Button revertButton;
	
	protected RevertableActionableDetailDialog(Shell shell, Artifact artifact, IDialogContext context ) {
		super(shell, artifact, context);
	}
	
	protected Control createDialogArea(Composite parent) {
		// The inherited content is built into parent first, so the button row and separator added
		// next appear below it; parent itself is returned rather than a child composite.
		super.createDialogArea(parent);
		createApplyRevertButtons(parent);
		return parent;
	}
	
	protected void createApplyRevertButtons(Composite parent) {
		// create composite
		Composite buttonComp = new Composite(parent, SWT.NONE);
		
		// Two equal-width columns give Apply and Revert the same width; margins and spacing are
		// given in dialog units and converted to pixels for the current font.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		buttonComp.setLayout(layout);
		// HORIZONTAL_ALIGN_END pushes the button row to the right edge of the dialog area.
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		buttonComp.setLayoutData(gridData);
		buttonComp.setFont(parent.getFont());
		
		// create apply button
		applyButton = new Button(buttonComp, SWT.PUSH);
		applyButton.setText(Messages.getString("RevertableActionableDetailDialog.apply.label")); //$NON-NLS-1$
		applyButton.setToolTipText(Messages.getString("RevertableActionableDetailDialog.apply.hover")); //$NON-NLS-1$
		applyButton.setFont(JFaceResources.getDialogFont());
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		Point minSize = applyButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		// The hint is the larger of the standard button width and the label's natural width, so a
		// long translated label is not clipped.
		gridData.widthHint = Math.max(widthHint, minSize.x);
		applyButton.setLayoutData(gridData);
		applyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				noDispose=true;
				apply();
			}
		});
		// Both buttons stay disabled until validateOkButton runs with a form to check.
		applyButton.setEnabled(false);
		
		// create revert button
		revertButton = new Button(buttonComp, SWT.PUSH);
		revertButton.setText(Messages.getString("RevertableActionableDetailDialog.revert.label")); //$NON-NLS-1$
		revertButton.setToolTipText(Messages.getString("RevertableActionableDetailDialog.revert.hover")); //$NON-NLS-1$
		revertButton.setFont(JFaceResources.getDialogFont());
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		minSize = revertButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		gridData.widthHint = Math.max(widthHint, minSize.x);
		revertButton.setLayoutData(gridData);
		revertButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				revert();
			}
		});
		revertButton.setEnabled(false);

		final Label sep = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		sep.setLayoutData(data);
		
		// Registration happens only once the buttons exist, and close removes it, so the
		// dispatcher holds this dialog only while it is open.
		RefreshSelectionEventDispatcher.getInstance().addRefreshSelectionEventListener(this);
	}
	
	public void refreshSelected(boolean force) {
		// A reload id of 0 is passed when the caller supplies none.
		long noReloadId = 0L;
		refreshSelected(force, noReloadId);
	}

	public void refreshSelected(boolean force, long _reloadId) {
		try {
			// If doRefresh throws ProviderException, the form update is skipped and the exception
			// goes no further.
			artifact.doRefresh(_reloadId);
			if (getForm() != null) {
				getForm().update();
			}			
		}
		catch (ProviderException e) {			
		}
	}
	
	public boolean close() {
		RefreshSelectionEventDispatcher.getInstance().removeRefreshSelectionEventListener(this);
		return super.close();
	}
	
	protected void validateOkButton() {
		super.validateOkButton();
		// applyButton is null until createApplyRevertButtons runs, so a call made earlier only
		// updates the inherited OK button.
		if (applyButton != null) {
			applyButton.setEnabled( detailForm.isEditable() && detailForm.isValid() );
			revertButton.setEnabled( detailForm.isEditable());
		}
	}
}
