/*
 * Drives the two-page find-record wizard as a user would: the first page picks a logged-in
 * connection and a record type, and the second searches by id and lets a row be chosen. The test
 * logs in and announces the location to the shared logged-in list so the wizard can offer it. It
 * reads a real Defect id straight from the session with a query. Widgets are found by walking the
 * page's control tree, and selection events are fired by hand.
 */
package com.ibm.rational.clearquest.integrations.wizards;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.UITestSupport;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** J37: a record of a chosen connection and type, found by its id, is handed to the caller. */
class FindExistingRecordWizardTest
{
    /**
     * Depth-first walk that collects every control of the given type in visiting order, so index 0
     * is the first such widget met; the lists, text field and table below are picked by that
     * order.
     */
    static <T extends Control> List<T> find(Control control, Class<T> type, List<T> found)
    {
        if (type.isInstance(control))
            found.add(type.cast(control));
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren())
                find(child, type, found);
        return found;
    }

    /**
     * Setting a selection in code sends no event, so the Selection listeners are notified
     * explicitly to let the page react.
     */
    static void select(org.eclipse.swt.widgets.List list, String item)
    {
        list.setSelection(new String[] { item });
        list.notifyListeners(SWT.Selection, null);
    }

    @Test
    void theRecordFoundByItsIdIsTheSelection() throws Exception
    {
        Display display = UITestSupport.display();
        // Instantiated only for its side effects; the instance is not kept.
        new EclipsePluginLoader();
        ProviderLocation location = RecordDb.login("engineer");
        // Announces the login to the singleton list of logged-in locations so the first page can
        // offer it.
        LoggedInProviderLocations.getInstance().providerLocationChanged(new ProviderLocationChangeEvent(1, location));
        CQQueryDef query = ((CQAuth) location.getAuthentication()).getCQSession().BuildQuery("Defect");
        // The query returns only the id column, so column 1 of the first row is the id of some
        // Defect.
        query.BuildField("id");
        CQResultSet rows = ((CQAuth) location.getAuthentication()).getCQSession().BuildResultSet(query);
        rows.Execute();
        rows.MoveNext();
        String id = rows.GetColumnValue(1);

        Shell shell = new Shell(display);
        // The anonymous subclass exposes the protected next and finish handlers to the test.
        var dialog = new FindExistingRecordWizardDialog(shell) {
            void next() { nextPressed(); }
            void finish() { finishPressed(); }
        };
        dialog.create();
        List<org.eclipse.swt.widgets.List> lists = find(dialog.getCurrentPage().getControl(), org.eclipse.swt.widgets.List.class, new ArrayList<>());
        // The single logged-in location is preselected and shown as the login name and database
        // joined by a comma.
        assertEquals("engineer,SAMPLE@SAMPL", lists.get(0).getSelection()[0]);
        // Without a record type the page stays incomplete.
        assertFalse(dialog.getCurrentPage().isPageComplete());
        select(lists.get(1), "Defect");
        assertTrue(dialog.getCurrentPage().isPageComplete());

        dialog.next();
        Control browse = dialog.getCurrentPage().getControl();
        // The first text field on the browse page takes the id to search for.
        find(browse, Text.class, new ArrayList<>()).get(0).setText(id);
        // The table is read right after this loop, so the search fills it within the Search
        // button's listener call.
        for (Button b : find(browse, Button.class, new ArrayList<>()))
            if (b.getText().equals("Search"))
                b.notifyListeners(SWT.Selection, null);
        Table table = find(browse, Table.class, new ArrayList<>()).get(0);
        // Searching by a unique id gives exactly one row.
        assertEquals(1, table.getItemCount());
        table.setSelection(0);
        table.notifyListeners(SWT.Selection, null);
        assertTrue(dialog.getCurrentPage().isPageComplete());
        dialog.finish();

        // The chosen artifact is handed back to the caller through the selected-artifact list.
        EList selected = dialog.getSelectedArtifacts();
        assertEquals(1, selected.size());
        assertEquals(id, ((CQArtifact) selected.get(0)).getPrimaryKeyAttribute().getValue().toString());
        // Disposing the parent shell also disposes the dialog's shell and widgets.
        shell.dispose();
    }
}
