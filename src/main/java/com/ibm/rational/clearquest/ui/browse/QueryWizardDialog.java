/*
 * Opens the query wizard in a dialog whose shell, after the parent's own size limits are applied,
 * is set to 805 by 600 pixels at its current position.
 */
package com.ibm.rational.clearquest.ui.browse;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class QueryWizardDialog extends com.ibm.rational.clearquest.ui.query.wizard.QueryWizardDialog {
public QueryWizardDialog(Shell parentShell, IWizard newWizard) {
	super(parentShell, newWizard);
}
protected void constrainShellSize() {
	super.constrainShellSize();
	this.getShell().setBounds(getShell().getBounds().x,getShell().getBounds().y,805 ,600 );
}
}
