/*
 * Logs into a ClearQuest location from command-line arguments. The constructor keeps the raw
 * argument array. login() reads it as flag/value pairs, and only when -login, -dbsetname and
 * -database are all present does it build a "dbset@db" location. It then fires a pre-change event,
 * logs in, and fires a post-change event bound to the active workbench window. Any failure removes
 * the new location from the provider's list and shows an error dialog.
 */
package com.ibm.rational.clearquest.ui;

import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CommandLineLogin {
    private static final String CQ_PROVIDER_NAME = "ClearQuest"; //$NON-NLS-1$
    private static final String LOGIN_ARG = "-login"; //$NON-NLS-1$
    private static final String PASSWORD_ARG = "-pass"; //$NON-NLS-1$
    private static final String DBSET_ARG = "-dbsetname"; //$NON-NLS-1$
    private static final String DB_ARG = "-database"; //$NON-NLS-1$

    String[] args = new String[0];

    /**
     * The array is kept as given and read only when login() runs.
     */
    public CommandLineLogin(String[] args) {
        this.args = args;
    }

    public void login() {

        IStatus status = Status.OK_STATUS;

        String login = null;
        // Defaults to empty so a missing -pass still allows a login with an empty password.
        String pass = "";//$NON-NLS-1$
        String dbset = null;
        String db = null;

        try {
            // Steps by two, so any unknown flag also swallows the next element: with ["-v",
            // "-login", "bob"], i=0 sees "-v" and i=2 sees "bob", leaving login null.
            for (int i = 0; i < args.length; i += 2) {
                if (LOGIN_ARG.equals(args[i])) {
                    // A flag in the last position makes args[i + 1] throw; the catch below ends
                    // parsing but keeps the values already read.
                    login = args[i + 1];
                }
                else if (PASSWORD_ARG.equals(args[i])) {
                    pass = args[i + 1];
                }
                else if (DBSET_ARG.equals(args[i])) {
                    dbset = args[i + 1];
                }
                else if (DB_ARG.equals(args[i])) {
                    db = args[i + 1];
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // do nothing
        }
        // If any value is missing, the method returns without logging in or showing any message.
        if ((db != null) && (login != null) && (pass != null) && (dbset != null)) {

            ActionResult result = null;
            ProviderLocation providerLocation = null;
            Provider provider = null;
            try {
                provider = ProviderFactory.getProvider(CQ_PROVIDER_NAME);
                // dbset "Prod" and db "SAMPL" give the location "Prod@SAMPL", the same form
                // CleanUpConnectionsJob splits on its last "@".
                providerLocation = provider.createLocation(dbset + "@" + db); //$NON-NLS-1$

                // login starting
                ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(
                        new ProviderLocationChangeEvent(ProviderLocationChangeEvent.PRE_PROVIDER_LOCATION_CHANGE_EVENT, providerLocation));

                result = providerLocation.login(login, pass);

                // ERROR and PASSWORDEXPIRE are treated as failures and routed to the same cleanup and
                // error dialog as thrown exceptions.
                if ((result.getReasonCode() == ActionResult.ERROR) || (result.getReasonCode() == ActionResult.PASSWORDEXPIRE)) {
                    throw new ProviderException(result.getMessage(), result.getReasonCode());
                }

                // login finished, in the active window, which runs the startup queries
                ProviderLocationChangeEvent loginEvent = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT, providerLocation);
                loginEvent.setWindow(WorkbenchUtils.getActiveWorkbenchWindow());
                ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(loginEvent);
            }
            catch (Exception e) {
                // Removal happens only once a location was created; an earlier failure leaves
                // nothing to remove.
                if ((provider != null) && (providerLocation != null)) {
                    provider.getLocationList().remove(providerLocation);
                }
                // Display.getCurrent() returns null off the SWT UI thread, so login() is meant to
                // be called on that thread.
                Dialogs.openError(new Shell(Display.getCurrent()), Messages.getString("Error.title"), Messages.getString("CommandLineLogin.loginError"), e); //$NON-NLS-1$
            }
        }
    }
}
