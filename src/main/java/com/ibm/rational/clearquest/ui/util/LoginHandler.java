/*
 * Logs a user in to a provider server in one of three ways: through the login wizard; through the
 * provider's own authentication callback, reusing any location already known for that server and
 * user; or directly with a user id and password under a progress dialog. The password path reports
 * login errors through the shared exception handler instead of throwing. It announces the location
 * to workbench listeners only when the location has an authentication. That path returns the
 * location even if the login failed, and the wizard path returns null unless the wizard reports
 * success.
 */
package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.ibm.rational.dct.ui.Login;
import com.ibm.rational.dct.ui.PTProgressMonitorDialog;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.dct.ui.util.LoginFacility;
import com.ibm.rational.dct.ui.wizards.LoginWizard;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Provides utility methods for logging in to providers.
 */
public class LoginHandler {

    public LoginHandler() {
        super();
    }

    /**
     * The wizard is set to run synchronously and its outcome is read after open returns. When it
     * does not report success, the method returns null.
     */
    public static ProviderLocation launchLoginWizard() {
        LoginWizard logWizard = new LoginWizard();
        logWizard.setRunSynch(true);

        WizardDialog wizard = new WizardDialog(WorkbenchUtils.getDefaultShell(), logWizard);
        wizard.open();

        if (logWizard.successful()) {
            return logWizard.getLocation();
        }
        return null;
    }

    private static ProviderLocation findExistingProviderLocation(
            Provider provider, String server, String userId) {

        return provider.getLocation(server, userId);
    }

    public static ProviderLocation login(String prov, String server, String userId) throws ProviderException {

        		final Provider p = ProviderFactory.getProvider(prov);
        		if ( p == null ) {
            			// An unknown provider name raises an ERROR-level ProviderException before
            			// any location is looked up.
            			throw new ProviderException(
                    		Messages.getString("WorkbenchContribution.noprovider.error"),
                    		ProviderException.ERROR);
        		}

        		// Check to see if this location already exists
            ProviderLocation location = findExistingProviderLocation(p, server, userId);

            // A location already known for this server and user id is returned as it is, with no
            // new authentication.
            if ( location != null )
       			   return location;

        		location = p.createLocation(server);
        		// A null user id is stored as an empty one. If the provider's callback is not a
        		// Login, the cast below fails and an INTERNAL_ERROR exception is thrown.
        		location.createAuthentication((userId == null) ? "" : userId);
        		// Only Login callbacks can run synchronously; any other callback type is reported
        		// with INTERNAL_ERROR.
        		try {
            			((Login) p.getCallback()).setRunSynch(true);
        		} catch (ClassCastException e) {
            			throw new ProviderException(
                    		Messages.getString("WorkbenchContribution.loginMechanismUnknown.error"),
                    		ProviderException.INTERNAL_ERROR);
        		}
        		// The callback's outcome is not checked here, so the new location is returned
        		// whether or not it was authenticated.
        		p.getCallback().getAuthentication(location);

        		return location;

    }

    /**
     * Reuses the location's provider name and server with the given user id, so an existing
     * location for that user is returned instead of a new one.
     */
    public static ProviderLocation login(ProviderLocation location, String uid)
            throws ProviderException {

        return login(location.getProvider().getName(), location
                .getProviderServer(), uid);
    }

    /**
     * Unlike the other login methods, this one always creates a new location and never looks for
     * an existing one.
     */
    public static ProviderLocation login(String provider, String server,
            final String uid, final String passwd) throws ProviderException {
        final Provider p = ProviderFactory.getProvider(provider);
        if (p == null)
            throw new ProviderException(Messages
                    .getString("WorkbenchContribution.noprovider.error"),
                    ProviderException.ERROR);
        
        final ProviderLocation location = p.createLocation(server);

        PTProgressMonitorDialog monitor = new PTProgressMonitorDialog(
                WorkbenchUtils.getDefaultShell(), false);
        try {
            // Runs without forking and can be cancelled. The task has two units, and one is marked
            // done before the login call. Exceptions from login are handled inside the runnable,
            // so the outer catch sees only failures of the dialog itself or of the code that
            // follows it.
            monitor.run(false, true, new IRunnableWithProgress () {

                public void run(IProgressMonitor monitor) {
                    monitor.beginTask(MessageFormat.format(Messages.getString("LoginHandler.login.message"),
                            new Object[] { location.getProviderServer() }),
                            2);
                    monitor.worked(1);
                    try {
                        ActionResult result = location.login(uid,
                                passwd);
                        LoginFacility.checkResultForRememberPasswordEnabled(location, result);
                    } catch (Exception e) {
                        ExceptionHandler.handleException(e, WorkbenchUtils.getDefaultShell());
                    }
                    monitor.done();
                }

            });
            // A non-null authentication is taken as a successful login. Only then is the query
            // list view located and a post-change event fired for the active window.
            if (location.getAuthentication() != null) { 
            PTQueryListView.findInActivePerspective();
            ProviderLocationChangeEvent event = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT, location);
            	event.setWindow(WorkbenchUtils.getActiveWorkbenchWindow());
            ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(event);
            }
        } catch (Exception e) {
            ExceptionHandler.handleException(e, WorkbenchUtils.getDefaultShell());
        }        
        // The location is returned even when the login failed, so callers must check its
        // authentication.
        return location;
    }

}
