package com.ibm.rational.common.document.ide;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>This dialog is pseudo dialog that asks the user how to open their file.  It is
 * used when no appropriate default editor could be found for the file type.</p>
 * <p>The editor ID can be retrieved via the provided accessor method.</p>
 *
 */
public class EditorChoiceDialog extends Dialog
{
    static final String DEFAULT_TEXT_EDITOR_ID = "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
    
    /**
     * Starts as the text editor, whose radio is preselected.
     */
    String editorID = DEFAULT_TEXT_EDITOR_ID;
    
    /**
     * @param parentShell
     */
    public EditorChoiceDialog(Shell parentShell)
    {
        super(parentShell);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(1, true));
        
        Label l = new Label(c, SWT.NONE);
        l.setText(Messages.getString("EditChoiceDialog.noEditorFound.label") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        
        // This empty label acts as a spacer row between the message and the radio buttons.
        l = new Label(c, SWT.NONE);
        Button defaultText = new Button(c, SWT.RADIO);
        GridData data = new GridData();
        // The fixed indent of 220 pixels pushes the radios to the right; changing the message
        // width does not move them.
        data.horizontalIndent = 220;
        defaultText.setLayoutData(data);
        defaultText.setText(Messages.getString("EditChoiceDialog.defTextEditor.label")); //$NON-NLS-1$
        defaultText.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                editorID = DEFAULT_TEXT_EDITOR_ID;
            }
        });
        defaultText.setSelection(true);
        
        Button system = new Button(c, SWT.RADIO);
        data = new GridData();
        data.horizontalIndent = 220;
        system.setLayoutData(data);
        system.setText(Messages.getString("EditChoiceDialog.externalSysEditor.label")); //$NON-NLS-1$
        system.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                editorID = "org.eclipse.ui.systemExternalEditor"; //$NON-NLS-1$
            }
        });
        
        // The title is set here because the shell exists only once the dialog area is being
        // created.
        getShell().setText(Messages.getString("EditChoiceDialog.title")); //$NON-NLS-1$
        
        return c;
    }
    
    /**
     * Returns the ID of the editor to open the selected file with.
     * @return the ID of the editor to open the selected file with
     */
    public String getEditorID()
    {
        return editorID;
    }

}
