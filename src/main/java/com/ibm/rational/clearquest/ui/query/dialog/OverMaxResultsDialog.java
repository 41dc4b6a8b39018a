/*
 * Asks with Yes and No buttons whether to continue with a large result, showing the record count
 * next to the results page size preference. The constructor builds the full message text, and
 * createCustomArea shows it beside a question icon, because the superclass receives no message of
 * its own. After the dialog closes, continueExecution reads which button was pressed. The shell is
 * tied to a context help entry.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * A dialog to let user know that the number of results they are trying to get is larger
 * than the number set in the preferences.
 */
public class OverMaxResultsDialog extends MessageDialog
{
	/**
	 * Formatted text shown in the custom area, built once in the constructor.
	 */
	private String message;
	
    /**
     * @param recordCount
     */
    public OverMaxResultsDialog(long recordCount) {
        // The message and image are passed as null and the kind as NONE, so MessageDialog draws
        // neither; default index 0 makes Yes the default button.
        super(WorkbenchUtils.getDefaultShell(), CQQueryDialogMessages.getString("OverMaxResultsDialog.resultWarning.title"), //$NON-NLS-1$
        		null, null, NONE, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
        
        int max = CQGlobalPreferencesUtil.getIntPreference("RESULTS_PAGE_SIZE"); //$NON-NLS-1$
        String largeSetWarning = "";
        // Above 25000 records an extra localized warning fills the third placeholder; otherwise it
        // is empty. For example, 30000 records with a page size of 500 give "30000", "500" and the
        // huge-result text.
        if (recordCount > 25000) {
        	largeSetWarning = CQQueryDialogMessages.getString("OverMaxResultsDialog.hugeResultWarning"); //$NON-NLS-1$
        }
        
        this.message = MessageFormat.format(CQQueryDialogMessages.getString("OverMaxResultsDialog.resultWarning"), //$NON-NLS-1$ 
        		new String[] { (new Long(recordCount)).toString(), (new Integer(max)).toString(), largeSetWarning});
    }
    
	protected Control createCustomArea(Composite parent) {
		
		// Two columns place the icon in the first and the message label in the second.
		parent.setLayout(new GridLayout(2, false));
		
		Image questImg = getQuestionImage();
		CLabel imgLabel = new CLabel(parent, SWT.NONE);
		imgLabel.setImage(questImg);
		
		GridData imgData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		imgLabel.setLayoutData(imgData);
		
		Label label = new Label(parent, SWT.NONE);
		label.setText(this.message);
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		
		label.setLayoutData(data);
			
		return super.createCustomArea(parent);
	}
   
    /**
     * MessageDialog sets the return code to the index of the pressed button, so Yes at index 0
     * equals OK and gives true; No or any other way of closing gives false.
     */
    public boolean continueExecution() {
        if (this.getReturnCode() == MessageDialog.OK) {
            return true;
        }
        return false;
        
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Attaches the context help id so the platform's help key opens this dialog's help topic.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.rational.clearquest.cshelp.dialog_query_threshold"); //$NON-NLS-1$
    }
}
