package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.dct.ui.prefs.GlobalPreferencesUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This warning message dialog includes an extra boolean option.
 */
public class WarningMessageDialogWithOption extends WarningMessageDialog {

	protected Button option;

	/**
	 * Create a WarningMessageDialogWithOption
	 * 
	 * @param shell The Dialog's parent's Shell
	 * @param message the warning message that will be displayed in the dialog
	 * 
	 */
	public WarningMessageDialogWithOption(Shell shell, String message) {
		super(shell,message);
	}

	/**
	 * Create the area for this dialog.
	 * 
	 * @param parent the container for the dialog
	 * @return the area
	 */
	protected Control createDialogArea(Composite parent) {
		// The superclass call must run first because it creates main, which the checkbox is added
		// to.
		super.createDialogArea(parent);
		
		// check box
		option  = new Button(main, SWT.CHECK);
		// The checkbox spans both columns of the two-column composite built by the superclass,
		// placing it under icon and text.
		GridData data = new GridData(0);
		data.horizontalSpan = 2;
		option.setLayoutData(data);
		option.setText(Messages.getString("WarningDialog.option.text")); //$NON-NLS-1$

		return main;
	}
	
	protected void closePressed() {
		// A checked box turns the lose-data warning preference off; closing via the window frame
		// skips this check because it bypasses closePressed.
		if (option.getSelection())
			GlobalPreferencesUtil.setTurnonLoseDataPreference(false);
		super.closePressed();
	}
}
