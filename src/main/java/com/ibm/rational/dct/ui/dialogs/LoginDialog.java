/*
 * Builds a modal SWT login dialog whose input controls are generated from the descriptors in an
 * authentication parameter list. When OK is pressed it copies the entered values back into those
 * parameters and runs the login. createDialogArea walks the parameter list, and
 * constructAndAddParm picks a text field, combo, checkbox or radio group for each parameter and
 * records the wrapper in the widgets map, keyed by parameter. That map is the shared state read by
 * validation, by the OK handler and by the field reset. Every edit or selection calls
 * validateOkButton, and the dialog closes on OK only when the LoginRunner says it may be released.
 */
package com.ibm.rational.dct.ui.dialogs;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.InfopopExtension;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.actions.LoginRunner;
import com.ibm.rational.dct.ui.queryresult.ActionGuiCheckBoxWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiComboBoxWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiRadioGroupWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiTextWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * A generic login dialog for CM and PT when the getLogin action is run.
 */
public class LoginDialog extends Dialog
{
    /**
     * Window title returned by getTitle and applied in configureShell.
     */
    protected static final String TITLE = Messages.getString("LoginDialog.title"); //$NON-NLS-1$

    protected static final int COMBO_HISTORY_LENGTH = 5;

    protected static final String SETTING_DELIMITER = "<>"; //$NON-NLS-1$

    /**
     * Stays null until createButtonsForButtonBar runs; setOkEnabled ignores requests made before
     * then.
     */
    protected Button okButton_;

    protected Label label;

    /**
     * Maps each Parameter that has a control to its ActionGuiWidget wrapper; it also stops a
     * parameter from getting a second control.
     */
    protected HashMap widgets;

    protected ProviderLocation location;

    protected AuthParameterList parms;

    protected Provider provider;

    /**
     * Filled from the LoginRunner in okPressed, so it stays null until a login has been attempted.
     */
    protected ActionResult actionResult;

    protected String message = null;

    protected ActionResult result;

    /**
     * Set to true by cancelPressed (and so by closing the shell) and read through cancelled().
     */
    protected boolean cancelled = false;

    protected Font font;

    protected Button savePasswordButton;

    /**
     * Used only when useInitialValueForCheckSavePassword is true, and that flag is set only by
     * setCheckSavePasswordInitial while saving passwords is enabled.
     */
    protected boolean checkSavePasswordInitial = false;

    protected boolean useInitialValueForCheckSavePassword = false;

    protected String commandName;

    protected HashMap commandInfo;

    /**
     * Holds the last encrypted text field built; createDialogArea gives it focus and so overrides
     * earlier focus calls.
     */
    protected ActionGuiWidget passwordWidget;
    
    /**
     * Per-server setting read in the constructor; it controls whether the remember-password box is
     * visible and whether setCheckSavePasswordInitial has any effect.
     */
    private boolean rememberPasswordOption = true;

    public LoginDialog(Shell shell, ProviderLocation location,
            AuthParameterList parms, String message)
    {
        // location must be non-null, because its provider, server and authentication are read here
        // and throughout the dialog.
        super(shell);
        this.location = location;
        this.parms = parms;
        this.message = message;
        this.provider = location.getProvider();
        widgets = new HashMap();
        // commandName and commandInfo identify this login in every exception event fired by the
        // dialog.
        commandName = LoggingUtil.getCommandName(location, LoggingConstants.LOGIN);
        commandInfo = LoggingUtil.composeCommandInfo(location, commandName,
                null, LoggingConstants.LOGIN);
        rememberPasswordOption = SavedSelection.getInstance().isRememberPasswordEnabled(location.getProviderServer());
    }

    /**
     * If true, check the save password button after the dialog is created
     * instead of computing the saved value from preferences.
     */
    public void setCheckSavePasswordInitial(boolean checkSavePasswordInitial)
    {
    	// When saving passwords is disabled for this server, the request is ignored and
    	// createDialogArea uses the saved-password lookup instead.
    	if (rememberPasswordOption) {
	        this.checkSavePasswordInitial = checkSavePasswordInitial;
	        useInitialValueForCheckSavePassword = true;
    	}
    }

    /**
     * JFace calls this before createButtonsForButtonBar, so the OK button does not exist yet while
     * the fields are being built.
     */
    public Control createDialogArea(Composite parent)
    {

        font = parent.getFont();

        // create composite
        Composite main = createComposite(parent, 1);
        main.setFont(font);
        boolean first = true;

        // set up label containing the server id
        Label serverName = new Label(main, SWT.NONE);
        // The provider's location label prefixes the server name; for example, "Server:" gives
        // "Server:" plus the server, and "Server" gives "Server: " plus the server. A null or
        // empty label shows the server name alone.
        if (location.getProvider().getLocationUI().getLabel() != null &&
                location.getProvider().getLocationUI().getLabel().length() > 0)
        {
            String locationLabel = new String(location.getProvider()
                    .getLocationUI().getLabel());
            if (locationLabel.trim().endsWith(":"))
            {
                serverName.setText(location.getProvider().getLocationUI()
                        .getLabel()
                        + location.getProviderServer());
            } else
            {
                serverName.setText(location.getProvider().getLocationUI()
                        .getLabel()
                        + ": " + location.getProviderServer());
            }
        } else
        {
            serverName.setText(location.getProviderServer());
        }
        GridData data = new GridData();
        data.horizontalAlignment = SWT.BEGINNING;
        data.horizontalSpan = 2;
        serverName.setLayoutData(data);
        serverName.setFont(font);

        // add message if not null
        if (message != null && message.trim().length() != 0)
        {

            Label msg = new Label(main, SWT.WRAP);
            msg.setText(message);
            data = new GridData();
            data.horizontalAlignment = SWT.BEGINNING;
            data.horizontalSpan = 2;
            msg.setLayoutData(data);
            msg.setFont(font);
        }

        // Two columns, with labels on the left and controls on the right; checkboxes, radio
        // buttons and their group labels span both columns.
        Composite composite = createComposite(main, 2);
        composite.setFont(font);

        // parse the parameters and add to dialog appropriately
        Iterator i = parms.getParameterList().iterator();
        while (i.hasNext())
        {
            Parameter parm = (Parameter) i.next();
            // Hidden parameters get no control. Parameters tied to a radio choice are skipped here
            // because buildRadioGroupWithAssocs builds them under that choice.
            if (parm.isHidden())
            {
                continue;
            } else if (parm.getDescriptor().getAssocParameter() != null)
            { // built together with the radio group
                continue; // it belongs to
            } else
            {
                constructAndAddParm(composite, parm, first, false);
            }
        }

        // enable/disable ok button
        validateOkButton();

        // create save password checkbox
        savePasswordButton = new Button(composite, SWT.CHECK);
        data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        data.horizontalSpan = 2;
        savePasswordButton.setLayoutData(data);
        savePasswordButton.setFont(font);
        savePasswordButton
                .setText(Messages.getString("LoginDialog.rememberpasswordbutton.text")); //$NON-NLS-1$
        // The box is created even when hidden so okPressed can always read it; a hidden box can
        // still be checked by the saved-password lookup below.
        savePasswordButton.setVisible(rememberPasswordOption);

        // set to initial value or based on preference value
        if (useInitialValueForCheckSavePassword)
        {
            savePasswordButton.setSelection(checkSavePasswordInitial);
        } else
        {
            String password = null;
            // Without an authentication object there is no login name to look up, so the box stays
            // unchecked.
            if (location.getAuthentication() != null)
            {
                password = SavedSelection.getInstance().getPassword(
                        location.getProvider().getName(),
                        location.getProviderServer(),
                        location.getAuthentication().getLoginName());
            }
            // The box starts checked only when a password is already saved for this provider name,
            // server and login name.
            if (password != null)
            {
                savePasswordButton.setSelection(true);
            }
        }

        if (passwordWidget != null) {
            passwordWidget.setFocus();
        }

        return composite;
    }

    /**
     * create parm widgets and add to UI panel. be as dumb as possible here -
     * does not take weight, etc. but assumes that the providers problem
     * descriptor provides all the necessary information in the correct order
     */
    private void constructAndAddParm(Composite main, Parameter parm,
            boolean firstWidget, boolean indent)
    {
        // Returns early if the parameter already has a control, so a parameter reached again
        // through an associated-parameter list is not built twice.
        if (widgets.containsKey(parm))
        {
            return;
        } else
        {
            AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                    .getDescriptor();
            // if has choices
            if (desc.getChoicesList() != null
                    && desc.getChoicesList().size() != 0)
            {
                // The order of checks matters. A choice list without free entry but with
                // associated parameters becomes a radio group even if its choices are "true" and
                // "false". Free entry always gives an editable combo.
                if (!desc.isNonChoicesAllowed() && desc.isHasAssociatedParameters())
                {
                    // process as a set of radio buttons
                    widgets.put(parm, buildRadioGroupWithAssocs(main, parm));
                    firstWidget = false;
                } else if (desc.isNonChoicesAllowed())
                {
                    ActionGuiComboBoxWidget combo = buildCombo(main, parm,
                            false, indent);
                    widgets.put(parm, combo);
                    if (firstWidget)
                    {
                        ((Combo) combo.getWidget()).setFocus();
                        firstWidget = false;
                    }
                } else if ((desc.getChoicesList().size() == 2)
                        && !desc.isNonChoicesAllowed()
                        && desc.getChoicesList().contains("true")
                        && desc.getChoicesList().contains("false"))
                {
                    // special handling for set truth values. generate a
                    // checkbox or widget
                    widgets.put(parm, buildCheckBox(main, parm, indent));
                } else
                {
                    // process as a combo box. restrict to the items provided
                    widgets.put(parm, buildCombo(main, parm, true, indent));
                }
            } else
            {
                // no choices. just display a text field and move on.
                ActionGuiTextWidget text = buildTextField(main, parm, indent);
                widgets.put(parm, text);
                if (firstWidget)
                {
                    ((Text) text.getWidget()).setFocus();
                    firstWidget = false;
                }
            }
        }
    }

    /**
     * Builds a combo widget and adds it to the main composite.
     * @param selectOnly whether the combo is read only. if true, need
     *          to use the SWT.READ_ONLY style bit.
     * @param indent whether to indent the label
     */
    private ActionGuiComboBoxWidget buildCombo(Composite main, Parameter parm,
            boolean selectOnly, boolean indent)
    {
        AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                .getDescriptor();

        Label label = new Label(main, SWT.NONE);
        label.setText(parm.getUI().getLabel());
        GridData data = new GridData();
        if (indent)
        {
            data.horizontalIndent = 20;
        }
        label.setLayoutData(data);
        label.setFont(font);

        Composite subPanel = createComposite(main, 1);
        subPanel.setFont(font);

        Combo combo;

        // READ_ONLY limits the value to the listed choices; without it the user may type any text.
        if (selectOnly)
        {
            combo = new Combo(subPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
        } else
        {
            combo = new Combo(subPanel, SWT.NONE);
        }
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        combo.setLayoutData(data2);
        combo.setFont(font);

        if (desc.getChoicesList() != null)
        {
            Iterator i = desc.getChoicesList().iterator();
            while (i.hasNext())
            {
                combo.add((String) i.next());
            }
        }
        // Both typing and picking from the list re-run validation, so the OK button tracks the
        // combo's content.
        combo.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                validateOkButton();
            }
        });
        combo.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                validateOkButton();
            }
        });

        // populate or set as defaults
        if (parm.getValue() != null
                && parm.getValue().toString().trim().length() != 0)
        {
            // A current value takes priority over the descriptor default. A value that is empty or
            // only whitespace counts as absent, so for example a value of " " with default "prod"
            // shows "prod".
            combo.setText(parm.getValue().toString());
        } else
        {
            if (desc.getDefaultValue() != null
                    && desc.getDefaultValue().getValue().toString().trim()
                            .length() != 0)
            {
                combo.setText(desc.getDefaultValue().getValue().toString());
            } else
            {
                // With neither a value nor a default, focus moves to this combo so the user fills
                // it first.
                combo.setFocus(); // no value yet, so focus here
            }
        }
        // if read only then disable
        if (parm.isReadOnly())
        {
            // Disabled combos are skipped by the required check in validateFields, but their input
            // is still validated.
            combo.setEnabled(false);
        }

        return new ActionGuiComboBoxWidget(parm, combo);
    }

    protected ActionGuiCheckBoxWidget buildCheckBox(Composite main,
            Parameter parm, boolean indent)
    {

        // Only the descriptor's default value is used here, and only when the parameter has no
        // value.
        AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                .getDescriptor();

        Button button = new Button(main, SWT.CHECK);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        if (indent)
        {
            data.horizontalIndent = 20;
        }
        button.setLayoutData(data);
        button.setText(parm.getUI().getLabel());
        button.setFont(font);
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                validateOkButton();
            }
        });

        // prepopulate if necessary
        if (parm.getValue() != null)
        {
            // Only the exact string "true" checks the box; "TRUE", "yes" or an empty value all
            // leave it unchecked. The default is not consulted when a value object exists.
            String defaultV = parm.getValue().toString();
            if (defaultV.equals("true"))
            { //$NON-NLS-1$
                button.setSelection(true);
            } else
            {
                button.setSelection(false);
            }
        } else
        {
            // With neither a value nor a default, the box keeps SWT's initial unchecked state.
            if (desc.getDefaultValue() != null)
            {
                String defaultV = desc.getDefaultValue().getValue().toString();
                if (defaultV.equals("true"))
                { //$NON-NLS-1$
                    button.setSelection(true);
                } else
                {
                    button.setSelection(false);
                }
            }
        }
        // if read only then disable
        if (parm.isReadOnly())
        {
            button.setEnabled(false);
        }

        return new ActionGuiCheckBoxWidget(parm, button);
    }

    /**
     * Build radio buttons and then handle associated parameters
     */
    protected ActionGuiRadioGroupWidget buildRadioGroupWithAssocs(
            Composite main, final Parameter parm)
    {

        // Associated parameters are read from parm's descriptor map, keyed by the exact choice
        // text shown on each button.
        final AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                .getDescriptor();
        Label label = new Label(main, SWT.NONE);
        label.setText(parm.getUI().getLabel());
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 2;
        label.setLayoutData(data2);
        label.setFont(font);

        Vector buttons = new Vector();
        Iterator i = desc.getChoicesList().iterator();
        boolean selectionSet = false;
        Button firstButton = null;
        while (i.hasNext())
        {
            // Declared final so the selection listener below can pass this button on.
            final Button radio = new Button(main, SWT.RADIO);
            if (firstButton == null)
            {
                firstButton = radio;
            }
            buttons.add(radio);
            String text = (String) i.next();
            radio.setText(text);
            GridData data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalSpan = 2;
            radio.setLayoutData(data);
            radio.setFont(font);

            // build the parms associated with this choice right below it;
            // selecting a button enables them and disables those of the
            // other buttons
            EList assocParms = (EList) parm.getDescriptor()
                    .getAssocParameterMap().get(text);
            // Each choice's associated parameters are built immediately after its button,
            // indented, through constructAndAddParm. They are therefore in widgets before any
            // enabling or disabling runs.
            if (assocParms != null && assocParms.size() > 0)
            {
                Iterator assocParmIterator = assocParms.iterator();
                while (assocParmIterator.hasNext())
                {
                    Parameter assocParm = (Parameter) assocParmIterator.next();
                    constructAndAddParm(main, assocParm, false, true);
                }
            }

            final Parameter p = parm;

            radio.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent e)
                {
                    // A user selection enables this choice's associated controls, disables the
                    // others and revalidates.
                    radioButtonAssocParmSelected(radio, p);
                }
            });
            // check for selection
            if (parm.getValue() != null && parm.getValue().toString().equals(text) && !selectionSet)
            {
                // The parameter's value picks the button whose text equals it exactly;
                // selectionSet keeps only the first match. For example, the value "Token" with
                // choices Basic and Token selects the second button.
                radio.setSelection(true);
                selectionSet = true;
            } else if ((parm.getValue() == null || parm.getValue().toString()
                    .trim().length() == 0)
                    && desc.getDefaultValue() != null
                    && desc.getDefaultValue().getValue().toString().equals(text)
                    && !selectionSet)
            {
                // The default is used only when the value is null or blank and matches a choice
                // exactly.
                radio.setSelection(true);
                selectionSet = true;
            }
        }
        // SWT's setSelection does not fire selection events, so the enabling logic is called
        // directly here. With no match the first choice is selected and its associated controls
        // are enabled.
        if (!selectionSet && firstButton != null)
        {
            firstButton.setSelection(true);
            radioButtonAssocParmSelected(firstButton, parm);
        } else if (selectionSet)
        {
            // Finds the button chosen above and applies the same enabling for its choice.
            i = buttons.iterator();
            while (i.hasNext())
            {
                Button selectedButton = (Button) i.next();
                if (selectedButton.getSelection())
                {
                    radioButtonAssocParmSelected(selectedButton, parm);
                    break;
                }
            }
        }
        return new ActionGuiRadioGroupWidget(parm, buttons);
    }

    /**
     * handle presentation of associated parameters. this is activated on a
     * selection event of a radio button. the two actions are 1) activate
     * (enable) all parms associated with the radio button action, 2) disable
     * all parms for other radio button actions
     */
    private void radioButtonAssocParmSelected(Button radio, Parameter radioParm)
    {
        try
        {
            // The button text is the key into the associated-parameter map, so labels must equal
            // the choice strings.
            String text = radio.getText();
            AuthParameterDescriptor desc = (AuthParameterDescriptor) radioParm
                    .getDescriptor();
            // the assoc parm map maps from choice (string) to a list of
            // parms that should be activated for that choice
            EList assocParms = (EList) desc.getAssocParameterMap().get(text);
            if (assocParms != null && assocParms.size() > 0)
            {
                // activate all of the necessary parms
                Iterator assocParmIterator = assocParms.iterator();
                while (assocParmIterator.hasNext())
                {
                    Parameter pm = (Parameter) assocParmIterator.next();
                    ActionGuiWidget widget = (ActionGuiWidget) widgets.get(pm);
                    // A parameter in the list may have no control, for example one that was never
                    // built; those are skipped.
                    if (widget != null)
                        widget.setEnabled(true);
                }
            }

            // now disable parms for other choices
            Iterator choiceIterator = desc.getAssocParameterMap().keySet()
                    .iterator();
            // Runs after the enabling loop, so a parameter listed under both the chosen choice and
            // another choice ends up disabled.
            while (choiceIterator.hasNext())
            {
                String choice = (String) choiceIterator.next();
                if (choice.equals(text))
                    continue;
                EList assocList = (EList) desc.getAssocParameterMap().get(
                        choice);
                Iterator assocListIterator = assocList.iterator();
                while (assocListIterator.hasNext())
                {
                    Parameter pm = (Parameter) assocListIterator.next();
                    ActionGuiWidget widget = (ActionGuiWidget) widgets.get(pm);
                    if (widget != null)
                        widget.setEnabled(false);
                }
            }
            // Revalidates because required combos are checked only while enabled, so switching
            // choices can change whether OK is allowed.
            validateOkButton();
        }
        catch (Exception ex)
        {
            // Any failure is reported as a login exception event and is not rethrown, so the
            // dialog stays usable.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(
                    commandInfo, LoggingConstants.LOGIN, ex);
        }

    }

    /**
     * Uses the same selection rules as buildRadioGroupWithAssocs, without associated parameters.
     * Each button only revalidates, read-only parameters disable every button, and indent shifts
     * the buttons by 20 pixels.
     */
    protected ActionGuiRadioGroupWidget buildRadioGroup(Composite main,
            Parameter parm, boolean indent)
    {
        AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                .getDescriptor();
        Label label = new Label(main, SWT.NONE);
        label.setText(parm.getUI().getLabel());
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 2;
        label.setLayoutData(data2);
        label.setFont(font);

        Vector buttons = new Vector();
        Iterator i = desc.getChoicesList().iterator();
        boolean selectionSet = false;
        Button firstButton = null;
        while (i.hasNext())
        {
            Button radio = new Button(main, SWT.RADIO);
            if (firstButton == null)
            {
                firstButton = radio;
            }
            buttons.add(radio);
            String text = (String) i.next();
            radio.setText(text);
            GridData data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalSpan = 2;
            if (indent)
            {
                data.horizontalIndent = 20;
            }
            radio.setLayoutData(data);
            radio.setFont(font);
            radio.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent e)
                {
                    validateOkButton();
                }
            });
            // check for selection
            if (parm.getValue() != null && parm.getValue().toString().equals(text) && !selectionSet)
            {
                radio.setSelection(true);
                selectionSet = true;
            } else if ((parm.getValue() == null || parm.getValue().toString()
                    .trim().length() == 0)
                    && desc.getDefaultValue() != null
                    && desc.getDefaultValue().getValue().toString().equals(text)
                    && !selectionSet)
            {
                radio.setSelection(true);
                selectionSet = true;
            }
            // if read only then disable
            if (parm.isReadOnly())
            {
                radio.setEnabled(false);
            }
        }
        // With no matching value or default, the first choice is selected so the group always has
        // a selection when it has any buttons.
        if (!selectionSet && firstButton != null)
        {
            firstButton.setSelection(true);
        }
        return new ActionGuiRadioGroupWidget(parm, buttons);
    }

    protected ActionGuiTextWidget buildTextField(Composite main, Parameter parm,
            boolean indent)
    {
        AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                .getDescriptor();

        Label label = new Label(main, SWT.NONE);
        label.setText(parm.getUI().getLabel());
        GridData data = new GridData();
        if (indent)
        {
            data.horizontalIndent = 20;
        }
        label.setLayoutData(data);
        label.setFont(font);

        Composite subPanel = createComposite(main, 1);
        subPanel.setFont(font);

        Text textField = new Text(subPanel, SWT.BORDER);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 1;
        textField.setLayoutData(data2);
        textField.setFont(font);

        // A length limit other than NO_LIMIT caps how many characters the field accepts.
        if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT)
        {
            textField.setTextLimit(desc.getLengthLimit());
        }
        if (desc.isEncrypted())
        {
            // Encrypted parameters are masked with asterisks; these are also the fields
            // resetValuesOnDialog clears after a refused login.
            textField.setEchoChar('*');
        }

        textField.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                validateOkButton();
            }
        });

        // populate or set as defaults
        if (parm.getValue() != null
                && parm.getValue().toString().trim().length() != 0)
        {
            // Same priority as buildCombo: a non-blank value, then a non-blank default, and
            // otherwise the field takes focus.
            textField.setText(parm.getValue().toString());
        } else
        {
            if (desc.getDefaultValue() != null
                    && desc.getDefaultValue().getValue().toString().trim()
                            .length() != 0)
            {
                textField.setText(desc.getDefaultValue().getValue().toString());
            } else
            {
                textField.setFocus();
            }
        }

        // if read only then disable
        if (parm.isReadOnly())
        {
            textField.setEnabled(false);
        }

        ActionGuiTextWidget widget = new ActionGuiTextWidget(parm, textField, null);
        if (desc.isEncrypted()) {
            // If several encrypted fields exist, the last one built is kept and receives focus
            // from createDialogArea.
            passwordWidget = widget;
        }

        return widget;

    }

    public void okPressed()
    {

        WorkbenchUtils.setWaitCursor(getShell());
        // Read first, because the save choice is handed to the runner and also decides whether a
        // saved password is deleted.
        boolean savePassword = savePasswordButton.getSelection();

        Iterator it = widgets.keySet().iterator();
        while (it.hasNext())
        {
            Parameter pa = (Parameter) it.next();
            if (pa == parms.getPasswordParameter())
            {
            }
            AuthParameterDescriptor descriptor = (AuthParameterDescriptor) pa
                    .getDescriptor();
            ActionGuiWidget widget = (ActionGuiWidget) widgets.get(pa);
            try
            {
                // Copies each control's value into its parameter's value object. If one value
                // cannot be parsed, the failure is reported, the return code becomes CANCEL and
                // the method returns; parameters copied before it keep their new values.
                pa.getValue().setValue(widget.getValue());
            } catch (ParseException e)
            {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(
                        commandInfo, LoggingConstants.LOGIN, e);
                setReturnCode(CANCEL);
                return;
            }
        }
        boolean releaseDialog;
        try
        {
            // The runner works on parms, which by now holds the values entered in the dialog.
            LoginRunner runner = new LoginRunner(location, parms);
            runner.setSavePassword(savePassword);
            runner.runLogin();
            // Leaving the box unchecked removes any password already saved for this provider, server
            // and login name. After the login the server is "<set>@<database>", the name the
            // password was saved under, and the saved settings are written again without it.
            if (!savePassword && location.getAuthentication() != null)
            {
                SavedSelection.getInstance().deleteSavedPassword(
                        location.getProvider().getName(),
                        location.getProviderServer(),
                        location.getAuthentication().getLoginName());
                // Rewrites the saved-settings document so the deletion above is stored, not just
                // held in memory.
                PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
                writer.createNewDom();
                writer.writeToFile();
            }
            // Kept whether or not the dialog closes, so getActionResult reflects the latest
            // attempt.
            actionResult = runner.getActionResult();
            releaseDialog = runner.releaseLoginDialog();
            // When the runner keeps the dialog open, only the encrypted fields are reset so the
            // user can retry without retyping the other values.
            if (!releaseDialog)
            {
                // clear password fields
                resetValuesOnDialog();
            }
        } finally
        {
            // Restores the arrow cursor even if the login throws.
            WorkbenchUtils.returnToArrowCursor(getShell());
        }
        if (releaseDialog)
        {
            // Closes the dialog only when the runner allows it.
            super.okPressed();
        }
        
    }

    private void resetValuesOnDialog()
    {
        // The widgets map is a HashMap, so which encrypted field gets focus depends on its
        // iteration order.
        Iterator iter = widgets.keySet().iterator();
        boolean first = true;
        while (iter.hasNext())
        {
            Parameter parm = (Parameter) iter.next();
            ActionGuiWidget widget = (ActionGuiWidget) widgets.get(parm);
            AuthParameterDescriptor desc = (AuthParameterDescriptor) parm
                    .getDescriptor();
            if (desc.isEncrypted())
            {
                // Returns the field to its natural default through the wrapper; other parameters
                // keep what the user entered.
                widget.setToNatualDefaultValue();
                if (first)
                {
                    widget.setFocus();
                    first = false;
                }
            }

        }
    }

    private void errorRelease(Throwable e)
    {

        // Reports the failure as a login exception event, marks the dialog cancelled and closes it
        // through the OK path.
        setReturnCode(CANCEL);
        WorkbenchUtils.setArrowCursor(getShell());
        ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
                LoggingConstants.LOGIN, e);
        cancelled = true;
        super.okPressed();
    }

    /**
     * Reports the failure but leaves the dialog open, and clears the cancelled flag so callers do
     * not treat it as cancelled.
     */
    protected void errorNoRelease(Throwable e)
    {
        WorkbenchUtils.setArrowCursor(getShell());
        ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
                LoggingConstants.LOGIN, e);
        cancelled = false;
    }

    public void cancelPressed()
    {
        // Set before the superclass closes the dialog, so cancelled() already returns true when
        // open() returns.
        cancelled = true;
        WorkbenchUtils.setArrowCursor();
        super.cancelPressed();
    }

    protected boolean validateFields()
    {

        boolean valid = true;

        Iterator it = widgets.keySet().iterator();
        while (it.hasNext())
        {

            Parameter pa = (Parameter) it.next();
            AuthParameterDescriptor desc = (AuthParameterDescriptor) pa
                    .getDescriptor();

            ActionGuiWidget widget = (ActionGuiWidget) widgets.get(pa);
            // only combo boxes are validated
            if (!(widget instanceof ActionGuiComboBoxWidget)) continue;
            
            String value = ((ActionGuiComboBoxWidget) widget).getValue();
            
            // check for requiredness
            if (desc.isRequired() && widget.getEnabled())
            {
                if (value.length() == 0)
                {
                    valid = false;
                    break;
                }
            }

            // validate user input for each parm
            if (!pa.validateUserInput(null, value))
            {
                valid = false;
                break;
            }

        }

        return valid;
    }

    protected void createButtonsForButtonBar(Composite parent)
    {
        // The null check keeps a repeated call from adding a second set of buttons.
        if (okButton_ == null)
        {
            okButton_ = createButton(parent, IDialogConstants.OK_ID,
                    IDialogConstants.OK_LABEL, true);
            createButton(parent, IDialogConstants.CANCEL_ID,
                    IDialogConstants.CANCEL_LABEL, false);
            // This is the first point where the OK button exists, so its real initial state is set
            // here.
            validateOkButton();
        }
    }

    protected void validateOkButton()
    {
        if (validateFields())
        {
            setOkEnabled(true);
        } else
        {
            setOkEnabled(false);
        }

    }

    protected void setOkEnabled(boolean enable)
    {
        // Validation also runs from createDialogArea and from listeners fired while fields are
        // filled in, before the button bar exists.
        if (okButton_ != null)
        {
            okButton_.setEnabled(enable);
        }
    }

    /**
     * configureShell reads the title through this method, so a subclass can override it to change
     * the title.
     */
    protected String getTitle()
    {
        return TITLE;
    }

    protected void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        newShell.setText(getTitle());
        // Uses the help context id from the provider's infopop handler; when there is no handler
        // or no id, the literal id below is used.
        InfopopExtension infopopHandler = ProblemTrackingUIPlugin.getDefault()
                .getInfopopContextIdHandler(location.getProvider());
        if (infopopHandler != null)
        {
            String contextId = infopopHandler.getContextId("com.ibm.rational.dct.ui.dialog_callback"); //$NON-NLS-1$
            if (contextId != null)
            {
                PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, contextId);
            } else
            {
                PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy"); //$NON-NLS-1$
            }
        } else
        {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy"); //$NON-NLS-1$
        }
    }

    protected Button getOkButton()
    {
        return okButton_;
    }

    /**
     * True after cancel or shell close, and also after errorRelease; errorNoRelease clears it.
     */
    public boolean cancelled()
    {
        return cancelled;
    }

    /**
     * The new composite fills its parent horizontally and lays out its children in numColumns grid
     * columns.
     */
    private Composite createComposite(Composite parent, int numColumns)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 1;
        composite.setLayoutData(data);
        return composite;
    }

    protected void handleShellCloseEvent()
    {
        // Closing the window is handled as Cancel, so the cancelled flag is set the same way.
        cancelPressed();
    }
    
    /**
     * Null until okPressed has run a login.
     */
    public ActionResult getActionResult() {
    	return actionResult;
    }

}
