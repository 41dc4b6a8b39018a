/*
 * Points the settings root at a temporary folder and saves one login under the Connections
 * provider. It builds the panel in a shell and finds its table and Delete button by walking the
 * widget tree. Selecting the first row must enable Delete. The test then rewrites that row with a
 * new login time in the list the getter returns and refreshes the panel; afterwards Delete must be
 * disabled.
 */
package com.ibm.rational.clearquest.ui.connections;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.ui.UITestSupport;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J05: Manage Connections keeps its connection buttons in step with the selected saved login. */
class ConnectionManagementPanelTest {

    /**
     * Depth-first search that returns the first control of the type. A non-null text is compared
     * as a Button's text, so text is used only with Button.
     */
    static <T extends Control> T find(Control control, Class<T> type, String text) {
        if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText())))
            return type.cast(control);
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren()) {
                T found = find(child, type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    void aRefreshThatDropsTheSelectedRowDisablesTheConnectionButtons(@TempDir Path settings) throws Exception {
        Shell shell = new Shell(UITestSupport.display());
        if (EclipsePluginLoader.getDefault() == null)
            new EclipsePluginLoader();
        // The same reflective redirect of the settings root as in setup elsewhere, so the saved
        // login is written under the temporary folder.
        Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
        root.setAccessible(true);
        root.set(null, settings.toString() + "/");
        SavedSelection.getInstance().saveLoginForProviderTypeName("Connections", "SAMPLE@SAMPL", "tester", "tester,SAMPLE@SAMPL", "0");
        ConnectionManagementPanel panel = new ConnectionManagementPanel(shell, SWT.NONE);
        Table connections = find(panel, Table.class, null);
        Button delete = find(panel, Button.class, "Delete");
        // A programmatic select sends no event, so Selection is fired by hand for the panel's
        // listener.
        connections.select(0);
        connections.notifyListeners(SWT.Selection, null);
        assertTrue(delete.isEnabled());

        // a login writes the row again with its new login time
        SavedSelection.getInstance().getLoginListForProviderTypeName("Connections")
                .set(0, new String[] { "SAMPLE@SAMPL", "tester", "tester,SAMPLE@SAMPL", "1" });
        // The rewritten row replaces the selected one, and after the refresh no row is selected.
        panel.refreshConnection();

        assertFalse(delete.isEnabled());
        shell.dispose();
    }
}
