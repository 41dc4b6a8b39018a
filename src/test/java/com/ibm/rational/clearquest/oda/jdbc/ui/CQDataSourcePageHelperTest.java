/*
 * Builds the data source page's controls on a bare shell, types a login, picks a schema repository
 * and fires the selection by hand. It then checks that the database list was filled, that no error
 * was reported and that the collected URL names both choices.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * J38: choosing a schema repository on the data source page lists its user databases with the
 * login typed on the page (database stand-in's sample data, in memory).
 */
class CQDataSourcePageHelperTest
{
    static
    {
        System.setProperty("recorddb.data", "memory");
    }

    @Test
    void theSchemaRepositoryListsItsDatabasesForTheTypedLogin()
    {
        Shell shell = new Shell(Display.getDefault());
        List<String> errors = new ArrayList<String>();
        // Overrides handleError to collect messages instead of showing them, so the test can
        // assert there were none.
        CQDataSourcePageHelper helper = new CQDataSourcePageHelper() {
            public void handleError(String errorMessage)
            {
                errors.add(errorMessage);
            }
        };
        helper.createPageCustomControl(shell);
        // The login is typed before the schema is chosen, because the database list is fetched
        // with the login on the page.
        helper.getUserNameText().setText("engineer");
        helper.getPasswordText().setText("engineer");
        helper.getSchemaCombo().setItems(new String[] { "SAMPLE" });
        helper.getSchemaCombo().select(0);
        // select sends no event, so the listener is notified explicitly.
        helper.getSchemaCombo().notifyListeners(SWT.Selection, null);

        assertEquals(List.of(), errors);
        assertArrayEquals(new String[] { "SAMPL" }, helper.getDatabaseCombo().getItems());
        assertEquals("SAMPL", helper.getDatabaseName());
        // The URL joins the chosen repository and database after the jdbc:cq: prefix, separated by
        // a slash.
        assertEquals("jdbc:cq:SAMPLE/SAMPL", helper.collectCustomProperties().getProperty("odaURL"));
        shell.dispose();
    }
}
