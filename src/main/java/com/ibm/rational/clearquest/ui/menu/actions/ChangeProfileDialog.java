/*
 * Shows the current user's profile in a modal dialog and submits changes through the given
 * widget's action. createDialogArea builds a read-only user ID and fields that GuiBuilder binds to
 * the parameters name, password, email and phone, so each edit goes into parmList as it is typed.
 * A separate confirm field is checked against the password field when OK is pressed. A successful
 * ActionExecuter run, a Cancel or a shell close each detach the admin session held by the
 * location's authentication, while a failed run leaves the dialog open and the session attached.
 */
package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthImpl;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This dialog displays the user profile information and lets it be changed.
 */
public class ChangeProfileDialog extends Dialog {
    private Shell shell;

    /**
     * Passed to ActionExecuter on OK together with parmList and location.
     */
    private ActionWidget widget;

    private Action action;

    /**
     * Source of the authentication used for the login name and the admin session, and the target
     * location for the action.
     */
    private ProviderLocation location;

    /**
     * Parameters bound to the fields, scanned by isReadOnlyForm and submitted on OK.
     */
    private ParameterList parmList;

    /**
     * Kept as fields so isValidForm can compare the two texts after the dialog area is built.
     */
    private Text confirmPassTextField;

    private Text passwordTextField;

    public ChangeProfileDialog(Shell shell, ProviderLocation location, ActionWidget widget, ParameterList parmList) {
        super(shell);
        this.shell = shell;
        this.location = location;
        this.widget = widget;
        this.action = widget.getAction();
        this.parmList = parmList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Attaches this dialog's context help ID to the new shell.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.rational.clearquest.cshelp.dialog_user_profile");
    }

    /*
     * Create the message area
     */
    protected Control createDialogArea(Composite parent) {

        // Each field below gets its own composite in this two-column, equal-width grid, so the
        // fields fill it two per row.
        Composite main = GUIFactory.getInstance().createComposite(parent, 2);
        GridLayout layout = new GridLayout(2, true);
        main.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        main.setLayoutData(data);

        //  User ID label and text field
        Composite useridComp = GUIFactory.getInstance().createComposite(main, 1);
        Label useridLabel = GUIFactory.getInstance().createLabel(useridComp,
                Messages.getString("ChangeProfileDialog.uid.label"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        useridLabel.setLayoutData(data);
        Text text = GUIFactory.getInstance().createTextField(useridComp);
        try {
            // Prefers the login name from the live CQ session and assumes the authentication is a
            // CQAuthImpl. If that call throws CQException, the authentication's stored login name
            // is shown instead.
            text.setText(((CQAuthImpl) location.getAuthentication()).getCQSession().GetUserLoginName());
        } catch (CQException e) {
            text.setText(location.getAuthentication().getLoginName());
        }
        // The user ID is display only and is not tied to any parameter.
        text.setEnabled(false);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        // Every field uses the same 200-pixel width hint so the two columns line up.
        data.widthHint = 200;
        text.setLayoutData(data);

        //  User Full Name
        Composite fullnameComp = GUIFactory.getInstance().createComposite(main, 1);
        // Bound to the "name" parameter: GuiBuilder adds its label, fills in the current value and
        // writes each edit back to it.
        Text fullName = GuiBuilder.buildTextField(fullnameComp, parmList, "name");
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        data.widthHint = 200;
        fullName.setLayoutData(data);

        //  Password Label and text field
        Composite passwordComp = GUIFactory.getInstance().createComposite(main, 1);
        // Must be built before the confirm field, which copies this field's text and enabled state
        // below.
        passwordTextField = GuiBuilder.buildTextField(passwordComp, parmList, "password");
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        data.widthHint = 200;
        passwordTextField.setLayoutData(data);

        //	 Confirm Password Label and text field
        Composite confirmpasswordComp = GUIFactory.getInstance().createComposite(main, 1);
        GUIFactory.getInstance().createLabel(confirmpasswordComp,
                Messages.getString("ChangeProfileDialog.confirmPass.label"));
        confirmPassTextField = GUIFactory.getInstance().createTextField(confirmpasswordComp);
        // Starts equal to the password so that an unchanged form passes isValidForm.
        confirmPassTextField.setText(passwordTextField.getText());
        confirmPassTextField.setEchoChar('*');
        // If the password parameter is read-only, the confirm field is disabled as well.
        confirmPassTextField.setEnabled(passwordTextField.getEnabled());
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        data.widthHint = 200;
        confirmPassTextField.setLayoutData(data);

        //  E-mail address
        Composite emailComp = GUIFactory.getInstance().createComposite(main, 1);
        Text email = GuiBuilder.buildTextField(emailComp, parmList, "email");
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        data.widthHint = 200;
        email.setLayoutData(data);

        //  Phone number
        Composite phoneComp = GUIFactory.getInstance().createComposite(main, 1);
        Text phone = GuiBuilder.buildTextField(phoneComp, parmList, "phone");
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.BEGINNING;
        data.widthHint = 200;
        phone.setLayoutData(data);

        getShell().setText(Messages.getString("ChangeProfileDialog.title"));
        return main;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // The OK button exists only after the superclass call has run. With an empty parameter
        // list, isReadOnlyForm also returns true, so OK is disabled.
        if (isReadOnlyForm()) {
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }
    }

    /*
     * See if all the parameter were flagged read only.
     */
    private boolean isReadOnlyForm() {
        // Returns false at the first writable parameter and true only if none is found.
        Iterator ii = parmList.getParameterList().iterator();
        while (ii.hasNext()) {
            Parameter parm = (Parameter) ii.next();
            if (parm.isReadOnly() == false) {
                return false;
            }
        }
        return true;
    }

    /*
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        // On a mismatch the error has already been reported, and the dialog stays open for
        // correction.
        if (isValidForm() == false) {
            return;
        }
        // No values need copying first: the bound fields have already written every edit into
        // parmList.
        ActionResult result = ActionExecuter.execute(widget, parmList, location);
        // On failure the dialog stays open and the admin session is not detached, so the user can
        // correct the input and press OK again.
        if (result.isSuccess()) {
            detachAdminSession();
            super.okPressed();
        }
    }

    /*
     * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
     */
    protected void cancelPressed() {
        // Detaches before closing, as the OK and shell-close paths also do.
        detachAdminSession();
        super.cancelPressed();
    }

    /*
     * All we need to do is validate the passwords match
     */
    private boolean isValidForm() {
        // Both sides are trimmed, so " secret" and "secret " count as a match, and two empty
        // fields also match.
        if (passwordTextField.getText().trim().equals(confirmPassTextField.getText().trim()) == false) {
            ProviderOutputEventConstructionFactory.fireErrorEvent(null,
                    0, Messages
                            .getString("ChangeProfileDialog.passwordsDontMatch.text"));
            return false;
        }
        return true;
    }

    /*
     * @see org.eclipse.jface.window.Window#handleShellCloseEvent()
     */
    protected void handleShellCloseEvent() {
        // Covers closing the window from its title bar, which goes through neither okPressed nor
        // cancelPressed.
        detachAdminSession();
        super.handleShellCloseEvent();
    }

    /**
     * Detaches the admin session held by the location's authentication.
     */
    private void detachAdminSession() {
        // Casts the authentication to CQAuth. A ProviderException from getting or detaching the
        // session is shown on the default shell rather than thrown, so the close that follows
        // still runs.
        try {
            ((CQAuth) location.getAuthentication()).getCQAdminSession().detach();
        } catch (ProviderException ex) {
            ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
        }
    }

}
