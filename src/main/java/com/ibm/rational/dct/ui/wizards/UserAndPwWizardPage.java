/*
 * Builds login input widgets from the wizard's authentication parameters, then on finish finds or
 * creates a provider location for the entered user id and logs in through the provider's callback.
 * buildGui fills the inherited widgets map, keyed by Parameter, and finish reads the keys of that
 * map to capture the user id. The location and user id that finish sets are then exposed through
 * getLocation and getUserid, so those return null until finish has run. setVisible sets the help
 * context, the page title and the initial focus each time the page is shown. isPageComplete blocks
 * completion while a plain user id text field is empty.
 */
package com.ibm.rational.dct.ui.wizards;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.CoreFactoryImpl;
import com.ibm.rational.dct.ui.InfopopExtension;
import com.ibm.rational.dct.ui.Login;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This is a wizard page used to receive the user id and password for the create location and login
 * wizard.
 */
public class UserAndPwWizardPage extends AbstractBuildGuiWizardPage
{
    /**
     * Captured by finish from the widget map and shown in the login failure message; it keeps its
     * previous value when no widget key matches the user id parameter's name.
     */
    private String           userid   = null;
    /**
     * Location found or created by finish; it stays null if lookup returns null and creation
     * throws.
     */
    private ProviderLocation location = null;

    /**
     * Assigned only when the user id parameter is rendered as a plain text field, so it stays null
     * when that parameter gets a combo.
     */
    private Text             userIdField;

    /**
     * Constructor
     * @param pageName the name of the page
     */
    public UserAndPwWizardPage(String pageName, String title, ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
    }

    /**
     * Build the login wizard page dynamically based on the Authentication parameters
     */
    public void buildGui()
    {
        Parameter parm;
        AuthParameterList parms;
        Iterator iterator;
        // Clears earlier entries so a rebuild does not keep widgets keyed by parameters from a
        // previous build.
        widgets.clear();
        Text textField;
        parms = ((LoginWizard) getWizard()).getAuthParms();

        iterator = parms.getParameterList().iterator();
        while (iterator.hasNext())
        {
            parm = (Parameter) iterator.next();
            // The password parameter never gets a widget on this page, and for a provider named
            // "CMVC" the "authentication type" parameter is skipped too.
            if ((((LoginWizard) getWizard()).getProvider().getName().equals("CMVC")
                    && parm.getName().equals("authentication type"))
                    || parm == parms.getPasswordParameter())
                continue;
            AuthParameterDescriptor desc = (AuthParameterDescriptor) parm.getDescriptor();

            // Widget choice follows this order: remembered values give a combo, no choices give a
            // text field, and otherwise a combo or checkbox is used; the combo's third argument is
            // false exactly when free entry is allowed.
            if (desc.isPreviousValuesRemembered())
            {
                if (desc.isNonChoicesAllowed())
                    widgets.put(parm, buildCombo(composite, parm, false,
                            ((LoginWizard) getWizard()).getProvider().getName()));
                else
                    widgets.put(parm, buildCombo(composite, parm, true,
                            ((LoginWizard) getWizard()).getProvider().getName()));
            }
            else if ((desc.getChoicesList() == null) || (desc.getChoicesList().size() == 0))
            {
                textField = buildTextField(composite, parm);
                widgets.put(parm, textField);
                if (parm == parms.getUserIdParameter())
                    userIdField = textField;
            }
            else
            {
                if (desc.isNonChoicesAllowed())
                    widgets.put(parm, buildCombo(composite, parm, false,
                            ((LoginWizard) getWizard()).getProvider().getName()));
                else
                {
                    
                    // Example: choices ["true","false"] with no free entry give a checkbox, while
                    // ["true","false","maybe"] give a fixed-choice combo.
                    if ((desc.getChoicesList().size() == 2) && !desc.isNonChoicesAllowed()
                            && (desc.getChoicesList().contains("true"))
                            && (desc.getChoicesList().contains("false")))
                    {
                        widgets.put(parm, buildCheckBox(composite, parm));
                    }
                    else
                    {
                        widgets.put(parm, buildCombo(composite, parm, true,
                                ((LoginWizard) getWizard()).getProvider().getName()));
                    }
                }
            }
        }

        // cause the composite to recompute
        composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        // The size is computed before the composite becomes the scrolled content, so the
        // scrollable area matches the widgets just added.
        sComposite.setContent(composite);
        composite.layout();
        sComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
    }

    /**
     * When this wizard page completed and the finish button is hit, results are obtained,
     * the authentication is done and the login is attempted.
     */
    public ActionResult finish() throws ProviderException
    {
        Iterator keys;
        Parameter parameter;
        Provider provider;
        Parameter userParm;
        String locationName;
        Authentication newauth;
        ActionResult result;

        provider = ((LoginWizard) getWizard()).getProvider();

        // save the userid value for use by other methods
        userParm = ((LoginWizard) getWizard()).getAuthParms().getUserIdParameter();
        keys = widgets.keySet().iterator();
        while (keys.hasNext())
        {
            // Matching is by name rather than identity; the loop does not stop, so the last
            // matching key wins.
            parameter = (Parameter) keys.next();
            if (userParm != null)
            {
                if (parameter.getName().equals(userParm.getName()))
                {
                    userid = parameter.getValue().toString();
                }
            }
        }

        // Get the location for this name and user, creating it if it does not exist yet.
        locationName = ((LoginWizard) getWizard()).getLocationName();
        // Lookup uses both name and user id, but creation takes only the name.
        location = provider.getLocation(locationName, userid);
        if (location == null)
        {
            try
            {
                location = provider.createLocation(locationName);
            }
            catch (ProviderException e)
            {
                // Replaces the failure with a localized ERROR-severity exception carrying the
                // original message text; the original exception is not attached.
                throw new ProviderException(MessageFormat.format(Messages
                        .getString("Login.wizard.userpasswdpage.cannotcreatelocation.message"),
                        new String[] { e.getMessage() }), ProviderException.ERROR);
            }
        }

        // already authenticated, nothing more to do
        if (location.getAuthentication() != null)
        {
            result = CoreFactoryImpl.eINSTANCE.createActionResult();
            result.setReasonCode(ActionResult.SUCCESS);
            result.setMessage(""); //$NON-NLS-1$
            return result;
        }

        // Fills the location's authentication from the current values in the wizard's parameter
        // list; it must run before the callback below reads the location.
        location.createAuthenticationUsingAuthParmListValues(((LoginWizard) getWizard()).getAuthParms());
        // Do the login operation and report the results
        ((Login) provider.getCallback()).setRunSynch(((LoginWizard) getWizard()).isRunSynch());
        // The callback is cast to Login so the wizard's synchronous flag is applied before the
        // login runs; a null result is then split into cancel or error.
        newauth = provider.getCallback().getAuthentication(location);
        if (newauth != null)
        {
            result = CoreFactoryImpl.eINSTANCE.createActionResult();
            result.setReasonCode(ActionResult.SUCCESS);
            result.setMessage(""); //$NON-NLS-1$
            return result;
        }
        else
        {
            // CANCEL carries an empty message, while a failed login reports the captured user id.
            if (provider.getCallback().authenticationCanceled())
            {
                result = CoreFactoryImpl.eINSTANCE.createActionResult();
                result.setReasonCode(ActionResult.CANCEL);
                result.setMessage(""); //$NON-NLS-1$
                return result;
            }
            else
            {
                result = CoreFactoryImpl.eINSTANCE.createActionResult();
                result.setReasonCode(ActionResult.ERROR);
                result.setMessage(MessageFormat.format(
                        Messages.getString("Login.wizard.userpasswdpage.login.failure.message"), //$NON-NLS-1$
                        new String[] { userid }));
                return result;
            }
        }
    }

    /**
     * Set this dialog as the visible page in the wizard
     */
    public void setVisible(boolean visible)
    {
        Parameter parm;
        AuthParameterList parms;
        String contextId;

        // The base class handles visibility first; the rest runs only when the page is being
        // shown.
        super.setVisible(visible);
        if (visible)
        {
            ((LoginWizard) getWizard()).setWindowTitle(Messages.getString("Login.wizard.userpasswdpage.wintitle"));

            Object widget;

            // The help context comes from a provider-specific handler if there is one; the "dummy"
            // id is used both when no handler exists and when it returns no id.
            InfopopExtension infopopHandler = ProblemTrackingUIPlugin.getDefault().getInfopopContextIdHandler(
                    ((LoginWizard) getWizard()).getProvider());

            if (infopopHandler != null)
            {
                contextId = infopopHandler.getContextId("com.ibm.rational.dct.ui.wizard_login_others");

                if (contextId != null)
                {
                    PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), contextId);
                }
                else
                {
                    PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), "dummy");
                }
            }
            else
            {
                PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), "dummy");
            }

            // update the page title to include the provider name and location
            parms = ((LoginWizard) getWizard()).getAuthParms();
            Provider prov = ((LoginWizard) getWizard()).getProvider();
            String locationName = ((LoginWizard) getWizard()).getLocationName();
            // Example: provider "X" with location "loc1" gives the title "X: loc1".
            setTitle(prov.getName() + ": " + locationName);

            // Give the focus to a widget
            Iterator iterator = parms.getParameterList().iterator();
            // Focus goes to the first parameter, in list order, whose widget is a combo or text
            // field; checkboxes and skipped parameters are passed over, and if none qualifies the
            // focus is left unchanged.
            while (iterator.hasNext())
            {
                parm = (Parameter) iterator.next();
                widget = widgets.get(parm);
                if (widget instanceof Combo)
                {
                    ((Combo) widget).setFocus();
                    break;
                }
                if (widget instanceof Text)
                {
                    ((Text) widget).setFocus();
                    break;
                }
            }
        }
    }

    /**
     * Returns the user id captured by the last finish, or null before one.
     */
    protected String getUserid()
    {
        return userid;
    }

    /**
     * Returns the location resolved or created by finish, or null before it.
     */
    protected ProviderLocation getLocation()
    {
        return location;
    }

    /**
     * Return if the page is complete - dependent on the values selected
     * 
     * @return is the page completed
     */
    public boolean isPageComplete()
    {
        // The page is incomplete while the user id field is empty; when buildGui has built no
        // text field for the user id, only the base check applies.
        if (userIdField != null && userIdField.getText().equals("")) //$NON-NLS-1$
            return false;

        // With a non-empty user id field, or none built, the base class decides completion.
        return super.isPageComplete();
    }

}
