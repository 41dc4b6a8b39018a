/*
 * Tests logging in to the record database without the wizard, both by command-line arguments and
 * through LoginHandler. Before all tests the display, the database location and the plug-in loader
 * are made ready, and one provider with no callback is created for all tests to share. The first
 * test logs in with arguments and finds the location by server and login name. The second checks
 * that listeners are told about the new location. The third swaps the registered provider for one
 * whose location refuses every login, and it checks that no listener hears a post-change event and
 * that the failed location is dropped. Listeners and the swapped provider are restored in finally
 * blocks.
 */
package com.ibm.rational.clearquest.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderLocationImpl;
import com.ibm.rational.clearquest.ui.util.LoginHandler;
import com.ibm.rational.common.ui.internal.dialogs.ExceptionDisplayDialog;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J06: callers log in to the record database without the login wizard. */
class CommandLineLoginTest {

    static Provider provider;

    @BeforeAll
    static void provider() throws Exception {
        UITestSupport.display();
        RecordDb.location();
        // The loader is created only when none exists yet, so repeated setup in the same JVM
        // reuses it.
        if (EclipsePluginLoader.getDefault() == null)
            new EclipsePluginLoader();
        // There is no login callback; each test passes the login name and password itself.
        provider = ProviderFactory.createProvider(CQProviderImpl.class, null);
    }

    @Test
    void commandLineArgumentsLogInToTheDatabaseTheyName() throws Exception {
        // The arguments name user engineer on database SAMPL of set SAMPLE; afterwards the
        // location is looked up by that login name, and its session must belong to engineer.
        new CommandLineLogin(new String[] { "-login", "engineer", "-pass", "engineer",
                "-dbsetname", "SAMPLE", "-database", "SAMPL" }).login();

        ProviderLocation location = provider.getLocation(RecordDb.LOCATION, "engineer");
        assertEquals("engineer", ((CQAuth) location.getAuthentication()).getCQSession().GetUserLoginName());
    }

    @Test
    void loginHandlerLogsInAndTellsTheListeners() throws Exception {
        List<ProviderLocation> told = new ArrayList<>();
        IProviderLocationChangeListener listener = new IProviderLocationChangeListener() {
            public int providerLocationChanged(ProviderLocationChangeEvent event) {
                // Only events of type 1 are recorded; every other event type is ignored.
                if (event.getEventType() == 1)
                    told.add(event.getProviderLocation());
                return 0;
            }
            public void cleanupOnLogout(ProviderLocation location) {
            }
        };
        ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(listener);
        try {
            ProviderLocation location = LoginHandler.login(provider.getName(), RecordDb.LOCATION, "tester", "tester");

            assertNotNull(location.getAuthentication());
            // The location's name joins the login name and the database as "tester,SAMPLE@SAMPL".
            assertEquals("tester,SAMPLE@SAMPL", location.getName());
            assertSame(location, told.get(0));
        } finally {
            ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(listener);
        }
    }

    @Test
    void aLoginTheServerRefusesTellsNoListenerItFinished() throws Exception {
        // This location's login always returns an ERROR result with the message "refused", without
        // reaching any database.
        ProviderLocation refused = new CQProviderLocationImpl() {
            public ActionResult login(String loginName, String password) {
                ActionResult result = CoreFactory.eINSTANCE.createActionResult();
                result.setReasonCode(ActionResult.ERROR);
                result.setMessage("refused");
                return result;
            }
        };
        Provider refusing = new CQProviderImpl((Callback) null) {
            // createLocation adds the refused location to the list, so the final assertion can
            // show that the failed login removed it again.
            public ProviderLocation createLocation(String serverName) {
                getLocationList().add(refused);
                return refused;
            }
        };
        List<ProviderLocation> told = new ArrayList<>();
        IProviderLocationChangeListener listener = new IProviderLocationChangeListener() {
            public int providerLocationChanged(ProviderLocationChangeEvent event) {
                if (event.getEventType() == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT)
                    told.add(event.getProviderLocation());
                return 0;
            }
            public void cleanupOnLogout(ProviderLocation location) {
            }
        };
        Map<Object, Object> providers = ProviderFactory.getRealProviderList();
        // The registry maps class names to provider instances; put returns the provider it
        // replaced, which is kept in real and put back in finally, so later tests get it.
        Object real = providers.put(CQProviderImpl.class.getName(), refusing);
        ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(listener);
        // the user closes the error dialog
        Display display = Display.getCurrent();
        // The refusal brings up an error dialog, and this queued task closes it once login
        // dispatches events, so the test does not wait on the dialog.
        display.asyncExec(() -> {
            for (Shell shell : display.getShells())
                if (shell.getData() instanceof ExceptionDisplayDialog)
                    ((ExceptionDisplayDialog) shell.getData()).close();
        });
        try {
            new CommandLineLogin(new String[] { "-login", "admin", "-pass", "admin",
                    "-dbsetname", "SAMPLE", "-database", "SAMPL" }).login();
        } finally {
            ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(listener);
            providers.put(CQProviderImpl.class.getName(), real);
        }

        // With no post-change event and an empty location list, the failed login neither announced
        // the location nor kept it.
        assertTrue(told.isEmpty());
        assertTrue(refusing.getLocationList().isEmpty());
    }
}
