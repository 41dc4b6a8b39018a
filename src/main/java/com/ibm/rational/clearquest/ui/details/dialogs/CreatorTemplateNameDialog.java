/*
 * Shows a dialog that asks for a creator template name, either a new one or a new name for an
 * existing one, for one provider location and record type. The constructor fixes the mode and
 * context. createDialogArea shows that context as read-only lines above a name field. Every edit
 * of the field runs verifyName, which shows or hides the error icon and message and enables OK
 * only for an acceptable name. Callers read canceled() and getNewName() once the dialog has
 * closed.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.clearquest.ui.details.Messages;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CreatorTemplateNameDialog extends OkHandlerDialog {

    /**
     * Defaults to NEW, but the constructor always overwrites it; only RENAME (0) changes
     * behaviour, and any other value is treated like NEW.
     */
    private int mode = NEW;
    private String providerLocationString;
    private String creatorName;
    private String oldName;
    private static final String INVALID_SYMBOL_MESSAGE = Messages.getString("CreatorTemplateNameDialog.nameinvalidsymbol.message");
    private static final String DUPLICATE_NAME = Messages.getString("CreatorTemplateNameDialog.nameexists.message");
    private boolean canceled = false;
    private Label message;
    private Label icon;
    private Image image;
    private Text textField;
    private Font font;
    private String newName;
    public static final int RENAME = 0;
    public static final int NEW = 1;

    public CreatorTemplateNameDialog(Shell shell, String providerLocationString, String creatorName, String oldName, int mode) {
        super(shell);
        // The icon image is created once per dialog, here rather than in createDialogArea.
        image = ImageDescriptor.createFromFile(CreatorTemplateNameDialog.class, "error.gif").createImage();
        this.providerLocationString = providerLocationString;
        this.creatorName = creatorName;
        this.oldName = oldName;
        this.mode = mode;
    }

    protected Control createDialogArea(Composite parent)
    {
        font = parent.getFont();

        Composite main = GUIFactory.getInstance().createComposite(parent, 1);
        main.setFont(font);

        Text locationText = new Text(main, SWT.READ_ONLY);
        locationText.setText(MessageFormat.format(Messages.getString("CreatorTemplateNameDialog.locationlabel"),
                new String[] { providerLocationString }));
        locationText.setFont(font);

        Text creatorText = new Text(main, SWT.READ_ONLY);
        creatorText.setText(MessageFormat.format(Messages.getString("CreatorTemplateNameDialog.recordtypelabel"),
                new String[] { creatorName }));
        creatorText.setFont(font);
        
        // The old name line appears only in RENAME mode, so the user can see what is being
        // renamed.
        if (mode == RENAME)
        {
        	Text oldNameText = new Text(main, SWT.READ_ONLY);
        	oldNameText.setFont(font);
        	oldNameText.setText(MessageFormat.format(Messages.getString("CreatorTemplateRenameDialog.oldnamelabel"),
                    new String[] {oldName }));        	
        }

        Group subPanel = new Group(main, SWT.NONE);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        subPanel.setLayoutData(data);
        subPanel.setFont(font);
        GridLayout grouplayout = new GridLayout();
        // Two columns give the error icon and its message one row. The header and the text field
        // span both columns, so they sit on rows of their own.
        grouplayout.numColumns = 2;
        subPanel.setLayout(grouplayout);

        Label headerLabel = new Label(subPanel, SWT.WRAP);
        
        if (mode == RENAME)
        	headerLabel.setText(Messages.getString("CreatorTemplateRenameDialog.description"));
        else
        	headerLabel.setText(Messages.getString("CreatorTemplateNameDialog.description"));
        
        GridData dataH = new GridData(GridData.FILL_HORIZONTAL);
        dataH.horizontalSpan = 2;
        headerLabel.setLayoutData(dataH);

        headerLabel.setFont(font);
        textField = new Text(subPanel, SWT.BORDER);
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        data3.horizontalSpan = 2;
        textField.setLayoutData(data3);
        textField.setFont(font);		
		// Names longer than 50 characters cannot be typed or pasted into the field.
		textField.setTextLimit(50);
        textField.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                // Validation runs on every change, so the OK state and the error display always
                // match the current text.
                verifyName();
            }
        });
        textField.setFocus();
        icon = new Label(subPanel, SWT.BEGINNING);
        icon.setImage(image);
        // The icon and message start hidden and take their space in the layout. verifyName only
        // toggles visibility, so the dialog never needs to be laid out again.
        icon.setVisible(false);
        icon.setSize(icon.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        GridData dataI = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        icon.setLayoutData(dataI);

        message = new Label(subPanel, SWT.WRAP);
        message.setText(DUPLICATE_NAME);
        message.setVisible(false);
        GridData dataM = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // The message is given the header's natural width as a width hint, so a long error wraps
        // at that width instead of widening the dialog.
        dataM.widthHint = headerLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
        message.setLayoutData(dataM);

        message.setFont(font);

        return main;
    }
    
    /**
     * Checks run in a fixed order on the trimmed text, and the first match wins. An empty name
     * disables OK silently, a name containing "*" is invalid, and in RENAME mode the unchanged old
     * name is accepted before the duplicate check, which would otherwise flag it as a copy of
     * itself. For example, with oldName "Defects", typing " Defects " trims to "Defects" and
     * enables OK. Because the "*" test comes first, an old name containing "*" is still rejected.
     */
    private void verifyName()
    {  	
        String text = textField.getText().trim();
        if (text.length() == 0)
        {
            handleEmptyName();
        }
        else if (text.indexOf("*") != -1)
        {
            handleInvalidName();
        }
        else if (mode == RENAME && StringUtil.equals (text, oldName))
        {
            handleValidName();
        }
        else if (duplicateName(text))
        {
            handleDuplicateName();
        }
        else
        {
            handleValidName();
        }
    }
    
    private void handleValidName()
    {
        icon.setVisible(false);
        message.setVisible(false);
        setOkEnabled(true);
    }
    
    /**
     * Resets the message text each time, because the same label is shared with the invalid-symbol
     * error.
     */
    private void handleDuplicateName()
    {
        icon.setVisible(true);
        message.setText(DUPLICATE_NAME);
        message.setVisible(true);
        setOkEnabled(false);
    }
    
    private void handleEmptyName()
    {
        icon.setVisible(false);
        message.setVisible(false);
        setOkEnabled(false);
    }
    
    private void handleInvalidName()
    {
        icon.setVisible(true);
        message.setText(INVALID_SYMBOL_MESSAGE);
        message.setVisible(true);
        setOkEnabled(false);
    }

    /**
     * Asks the shared template list whether the name is taken under this provider location and
     * record type. No other scope is checked.
     */
    private boolean duplicateName(String text)
    {
        return CreatorTemplateListImpl.getInstance()
                .duplicateNameExists(providerLocationString, creatorName,
                        text);
    }

    protected void validateOkButton()
    {

    }

    /**
     * Answers false, so OK can only become enabled through verifyName's calls to
     * setOkEnabled(true).
     */
    protected boolean getOkInitiallyEnabled()
    {
        return false;
    }
    
    protected String getTitle()
    {
    	if (mode == RENAME)
        	return Messages.getString("CreatorTemplateRenameDialog.title");
    	else
    		return Messages.getString("CreatorTemplateNameDialog.title");
    }

    protected Image getImage()
    {
        return null;
    }

    /**
     * Only the OK and Cancel ids are handled; any other button id is ignored.
     */
    protected void buttonPressed(int buttonId)
    {
        switch (buttonId)
        {
            case IDialogConstants.OK_ID:
                okPressed();
                break;
            case IDialogConstants.CANCEL_ID:
                cancelPressed();
                break;
        }
    }
    
    protected void okPressed()
    {
        // The trimmed name is stored before delegating. newName stays null when the dialog is
        // cancelled.
        newName = textField.getText().trim();
        super.okPressed();
    }
    
    protected void cancelPressed()
    {
        canceled = true;
        super.cancelPressed();
    }
    
    /**
     * Closing the window goes through cancelPressed, so canceled() also reports true in that case.
     */
    protected void handleShellCloseEvent() {
        cancelPressed();
    }
    
    public boolean canceled()
    {
        return canceled;
    }
    
    public String getNewName()
    {
        return newName;
    }
}
