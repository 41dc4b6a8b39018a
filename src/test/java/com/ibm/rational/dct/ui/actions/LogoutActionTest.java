/*
 * Runs a logout through its confirmation dialog and checks what it leaves behind. Before the
 * logout starts, a task queued with asyncExec looks for a shell whose data is a
 * MessageConfirmDialog and presses its OK button through press. The first test checks that the
 * location loses its authentication and that the listener records a logout event for it. The
 * second starts a UI job of the location, holds the UI thread until the job is running, and then
 * checks that the job has ended after the logout listener returns. A watchdog thread reports the
 * job done to the job manager if the logout hangs.
 */
package com.ibm.rational.dct.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.UITestSupport;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.util.ArtifactLogoutListener;
import com.ibm.rational.dct.ui.util.ArtifactUIJob;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;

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
     * press walks the control tree depth first and sends a Selection event to each button whose
     * text equals the label, so every matching button is pressed, not just the first.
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
        // A plug-in loader is created only when none exists yet.
        if (EclipsePluginLoader.getDefault() == null)
            new EclipsePluginLoader();
        // The private static metadata root is pointed at the test's temporary directory through
        // reflection; the value ends in a slash.
        Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
        root.setAccessible(true);
        root.set(null, settings.toString() + "/");
        ProviderLocation location = RecordDb.login("tester");
        List<ProviderLocation> loggedOut = new ArrayList<>();
        IProviderLocationChangeListener listener = new IProviderLocationChangeListener() {
            public int providerLocationChanged(ProviderLocationChangeEvent event) {
                // Only events of type 3 are recorded, with their location; every event gets 0
                // back.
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
            // The queued task runs only once the display dispatches events, which the open
            // confirmation dialog's loop does, so the dialog's shell is found then.
            for (Shell shell : display.getShells())
                if (shell.getData() instanceof MessageConfirmDialog)
                    press(shell, IDialogConstants.OK_LABEL);
        });
        // The listener is removed in finally so the process-wide dispatcher stops calling it after
        // this test.
        try {
            new LogoutAction().run(location);
        } finally {
            ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(listener);
        }

        assertNull(location.getAuthentication());
        // get(0) also throws if no matching event arrived, so the test fails in that case too.
        assertSame(location, loggedOut.get(0));
    }

    @Test
    void aConfirmedLogoutWhileAUIJobOfTheLocationWaitsLetsTheJobEnd() throws Exception {
        Display display = UITestSupport.display();
        ProviderLocation location = UITestSupport.location(UITestSupport.provider());
        ArtifactUIJob job = new ArtifactUIJob("Refresh", location) {
            public IStatus runInUIThread(IProgressMonitor monitor) {
                return Status.OK_STATUS;
            }
        };
        job.setDisplay(display);
        // The 200 ms delay means the job is not yet running when the logout begins.
        job.schedule(200);
        // the user answers OK once the job is waiting for the UI thread
        display.asyncExec(() -> {
            try {
                // This loop runs on the UI thread itself, so while it sleeps the job's UI part
                // cannot run, and the job, already RUNNING, is still waiting when OK is pressed.
                while (job.getState() != Job.RUNNING)
                    Thread.sleep(20);
                // An extra 300 ms after the job turns RUNNING passes before OK is pressed.
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            for (Shell shell : display.getShells())
                if (shell.getData() instanceof MessageConfirmDialog)
                    press(shell, IDialogConstants.OK_LABEL);
        });
        // should the logout hang, the job is dropped from the manager after a while so the test ends
        Map<String, Function<Object[], Object>> ended = new HashMap<>();
        ended.put("getJob", a -> job);
        // After 10 seconds the watchdog calls done on the job manager with an event whose getJob
        // returns the job; if it is interrupted sooner, it returns without doing that.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                return;
            }
            ArtifactJobManager.getJobManager().done(UITestSupport.fake(IJobChangeEvent.class, ended));
        });
        // As a daemon, a watchdog still sleeping does not keep the JVM alive.
        watchdog.setDaemon(true);
        watchdog.start();

        // The PRE_LOGOUT event goes straight to the logout listener rather than through
        // LogoutAction, and the call returns only once the confirmed logout is done.
        ArtifactLogoutListener.getInstance().providerLocationChanged(
                new ProviderLocationChangeEvent(ProviderLocationChangeEvent.PRE_LOGOUT_EVENT, location));
        // Once the listener has returned, the watchdog is stopped.
        watchdog.interrupt();

        // Job.NONE means the job has finished and is not scheduled again.
        assertEquals(Job.NONE, job.getState());
    }
}
