package com.ibm.rational.dct.ui.actions;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.UITestSupport;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J04: logging out, once confirmed, ends the session and tells the listeners. */
class LogoutActionTest {

    /**
     * Presses every button under the control whose text equals the label, depth-first. Every match
     * is pressed, not just the first, and no event object is passed.
     */
    static void press(Control control, String label) {
        if (control instanceof Button && label.equals(((Button) control).getText()))
            control.notifyListeners(SWT.Selection, null);
        else if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren())
                press(child, label);
    }

    @Test
    void aConfirmedLogoutEndsTheSession(@TempDir Path settings) throws Exception {
        Display display = UITestSupport.display();
        // A loader left by an earlier test is reused, so only one is made per run.
        if (EclipsePluginLoader.getDefault() == null)
            new EclipsePluginLoader();
        // Points the static settings root at the temporary folder before the login, so the
        // settings this test writes land there. The value keeps a trailing slash.
        Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
        root.setAccessible(true);
        root.set(null, settings.toString() + "/");
        ProviderLocation location = RecordDb.login("tester");
        List<ProviderLocation> loggedOut = new ArrayList<>();
        IProviderLocationChangeListener listener = new IProviderLocationChangeListener() {
            public int providerLocationChanged(ProviderLocationChangeEvent event) {
                // Only events of type 3 are collected. The assertion below expects the logged-out
                // location to be the first of them.
                if (event.getEventType() == 3)
                    loggedOut.add(event.getProviderLocation());
                return 0;
            }
            public void cleanupOnLogout(ProviderLocation providerLocation) {
            }
        };
        ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(listener);
        // the user answers OK in the confirmation dialog
        display.asyncExec(() -> {
            for (Shell shell : display.getShells())
                if (shell.getData() instanceof MessageConfirmDialog)
                    press(shell, IDialogConstants.OK_LABEL);
        });
        // The listener is removed even if run() throws, since the dispatcher outlives this test.
        try {
            new LogoutAction().run(location);
        } finally {
            ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(listener);
        }

        // A null authentication shows the session was ended, not just that the listeners were
        // told.
        assertNull(location.getAuthentication());
        assertSame(location, loggedOut.get(0));
    }
}
