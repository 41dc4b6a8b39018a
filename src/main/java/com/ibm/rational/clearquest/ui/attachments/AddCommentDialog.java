/*
 * Shows a modal dialog where the user picks an attachment field, sees the attachment's file name
 * and types a short comment. The constructors store either one field name or a list of choices.
 * createDialogArea builds a label for a single choice or a combo for any other count, and keeps
 * the chosen name in field. OK and Apply All both copy the text box into comment before the
 * widgets are disposed, so getComment and getField are read after open returns. Apply All closes
 * with return code APPLY_ALL instead of the usual OK.
 */
package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.rational.clearquest.ui.widgets.Messages;
import com.ibm.rational.common.ui.internal.GUIFactory;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddCommentDialog extends Dialog
{
    private String field = "";
    private String fileName = "";
    /**
     * Return code that open hands back when Apply All is pressed. It is kept apart from the
     * standard OK and Cancel codes, 0 and 1.
     */
    public final static int APPLY_ALL = 2;
    /**
     * Button id for Apply All: 2 + 98 = 100. buttonPressed maps this id to the APPLY_ALL return
     * code.
     */
    private final int APPLY_ALL_ID = APPLY_ALL + 98;
    private String comment = "";
    private Text commentTextField = null;
    /**
     * The Apply All button is enabled only when this is true.
     */
    private boolean askForMultiple = false;
    /**
     * Field names offered to the user. A single entry is shown as a label; any other count is
     * shown as a combo.
     */
    private EList fieldNameChoices = null;
    private Combo fieldNameCombo = null;
    
    /**
     * Constructor
     * @param parentShell
     * @param field
     * @param fileName
     * @param forMultiple
     * @param comment
     */
    public AddCommentDialog( Shell parentShell, String field, String fileName, boolean forMultiple, String comment)
    {
        super( parentShell );
        this.field = field;
        this.fileName = fileName;
        this.askForMultiple = forMultiple;
        // A null comment becomes empty text, so the text box and getComment never see null.
        this.comment = (comment != null) ? comment : "";
        // Wraps the single field in a one-element list so createDialogArea takes its label branch.
        fieldNameChoices = new BasicEList();
        fieldNameChoices.add( field );
        
    }
    
    public AddCommentDialog( Shell parentShell, EList fields, String fileName, boolean forMultiple, String comment)
    {
        super( parentShell );
        this.fileName = fileName;
        this.askForMultiple = forMultiple;
        this.comment = (comment != null) ? comment : "";
        // With this constructor, field keeps its initial empty value until createDialogArea picks
        // one from the list.
        this.fieldNameChoices = fields;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar( Composite parent )
    {
        Button b = createButton( parent, APPLY_ALL_ID, Messages.getString("AddCommentDialog.applyAll.label"), true );
        b.setEnabled( askForMultiple );
        super.createButtonsForButtonBar(parent);
    }
    


    /**
     * @see org.eclipse.jface.dialogs.Dialog.createDialogArea( Composite )
     */
    protected Control createDialogArea( Composite parent ) 
    {
        getShell().setText( Messages.getString("AddCommentDialog.title") );
        Composite composite = GUIFactory.getInstance().createComposite( parent, 2 );
         
        Label name = new Label( composite, SWT.NONE );
        name.setText( Messages.getString("AddCommentDialog.field.label") );
        // With zero choices the combo branch still runs; the combo has no items, so field ends up
        // as empty text.
        if ( fieldNameChoices.size() != 1 )
        {
            fieldNameCombo = new Combo( composite, SWT.DROP_DOWN );
            
            Iterator ii = fieldNameChoices.iterator();
            while ( ii.hasNext() )
            {
                fieldNameCombo.add( (String) ii.next() );
            }
            
            // Preselects the first name so field has a value even if the user never touches the
            // combo.
            fieldNameCombo.select( 0 );
            field = fieldNameCombo.getText();
            
            fieldNameCombo.addSelectionListener(     
                    new SelectionAdapter() 
                    {                 
                        public void widgetSelected( SelectionEvent e ) 
                        {
                            // Keeps field in step with each selection made from the list.
                            field = fieldNameCombo.getText();
                        }
                    } 
                ); 
        }
        else
        {
            Label value = new Label( composite, SWT.NONE );
            value.setText( (String) fieldNameChoices.get(0) );
            field = value.getText();
        }
       
        name = new Label( composite, SWT.NONE );
        name.setText( Messages.getString("AddCommentDialog.attachment.label") );
        Label value = new Label( composite, SWT.NONE );
        value.setText( fileName );
        
        name = new Label( composite, SWT.NONE );
        name.setText( Messages.getString("AddCommentDialog.comment.label") );
        commentTextField = new Text( composite, SWT.BORDER | SWT.SINGLE );
        // Comment input is capped at 50 characters.
        commentTextField.setTextLimit( 50 );
        commentTextField.setText( comment );
        GridData gd = new GridData( SWT.FILL, SWT.FILL, true, true );
        commentTextField.setLayoutData( gd );
        return composite;
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
     */
    protected void buttonPressed(int buttonId) 
    {
        switch (buttonId) 
        {
            case APPLY_ALL_ID: 
                setReturnCode( APPLY_ALL );
                // The text is read before close, because close disposes the dialog's widgets.
                comment = commentTextField.getText();
                close();
                break;
            default:
                // OK and Cancel go through the base class; Cancel leaves comment at its
                // constructor value.
                super.buttonPressed(buttonId);
                break;
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed()
    {
        // As with Apply All, the text must be taken before the base class closes the dialog.
        this.comment = commentTextField.getText();
        super.okPressed();
    }
    
    /** 
     * Accessor to the comment field
     *
     * @return String representing the comment
     */
    public String getComment()
    {
        return comment;
    }
    
    /** 
     * Accessor to the selected field name
     *
     * @return String representing the choice
     */
    public String getField()
    {
        // Before the dialog area is built, this is the constructor's field, or empty text for the
        // list constructor.
        return field;
    }

}
