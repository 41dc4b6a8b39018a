/*
 * Base dialog that shows a progress bar in a title-area dialog while subclass work runs. The
 * subclass supplies the title, message, image and shell text through the abstract getters, which
 * configureShell and createDialogArea read while the dialog is built. createDialogArea puts a
 * ProgressMonitorPart in a one-column composite and nests the superclass's standard area below it.
 * The protected progress methods forward to that part, so they may only be called after
 * createDialogArea has run.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class ProgressDialog extends TitleAreaDialog
{
    /**
     * Created in createDialogArea and null until then, so beginTask, worked and setStatus must not
     * be called before the dialog contents exist.
     */
    private ProgressMonitorPart _progressMonitorPart = null; 
    
    public ProgressDialog(Shell parentShell)
    {
        super(parentShell);
    }

    protected Control createDialogArea(Composite parent)
    {
        // Runs while the dialog is being built, so a subclass's getters must already be able to
        // answer when the dialog opens.
        setTitle(getTitleAreaLabel());
        setMessage(getDescription());
        setTitleImage(getTitleAreaImage());
        
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, true));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        _progressMonitorPart = new ProgressMonitorPart(composite, null);
        _progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            
        // The superclass area is created inside the new composite, so it sits below the progress
        // bar rather than directly in parent.
        return super.createDialogArea(composite);
    }
    
    abstract public String getTitleAreaLabel();
    abstract public String getDescription();
    abstract public String getShellTitle(); 
    abstract public org.eclipse.swt.graphics.Image getTitleAreaImage();     
    
    protected void createButtonsForButtonBar(Composite parent) 
    {
        // The default buttons must exist before getButton can return the OK button; it starts
        // disabled, and enabling it is left to callers.
        super.createButtonsForButtonBar(parent);
        Button okButton = getButton(IDialogConstants.OK_ID);
        okButton.setEnabled(false);
    }

    protected void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        newShell.setText(getShellTitle());
    }
    
    /******************** Progress Monitor Methods ********************/
    protected void beginTask(String string, int totalWork) 
    {
        _progressMonitorPart.beginTask(string, totalWork);
    }

    protected void done()
    {
        
    }

    /**
     * Units are added to the progress already reported against the total given to beginTask.
     */
    protected void worked(int units) 
    {
        _progressMonitorPart.worked(units);
    }

    protected void setStatus(String string) 
    {
        _progressMonitorPart.setTaskName(string);
    }        
}
