/*
 * Checks the dialog that resolves name clashes when record templates are imported. Before each
 * test, one template named Daily is registered in the shared template list, so any imported Daily
 * clashes. The dialog opens without blocking, its tree is found by walking the shell's widgets,
 * and the outcome is read back through okPressed, getRenamed and getSkipped. By default, each
 * clashing template is renamed to the next free numbered name; the skip-all button leaves
 * templates out unchanged.
 */
package com.ibm.rational.clearquest.ui.menu.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Import of record templates (job: record templates): imported templates whose names are already
 * installed are renamed, overwritten or skipped as chosen in the conflict dialog.
 */
class TemplateImportNameConflictResDialogTest
{
    /**
     * Parent shell for each dialog, created before and disposed after every test.
     */
    private Shell shell;

    /**
     * Builds an unsaved template for one record type at one location; templates differ only by
     * name.
     */
    private static CreatorTemplate template(String name)
    {
        CreatorTemplate template = CreatortemplateFactory.eINSTANCE.createCreatorTemplate();
        template.setProviderLocationString("admin,SET@SAMPL");
        template.setCreatorName("Defect");
        template.setTemplateName(name);
        return template;
    }

    @BeforeEach
    void setUp()
    {
        shell = new Shell(Display.getDefault());
        // The template list is a singleton, so this registration is visible to the dialog without
        // being passed to it.
        CreatorTemplateListImpl.getInstance().addCreatorTemplate(template("Daily"), true);
    }

    @AfterEach
    void tearDown()
    {
        shell.dispose();
    }

    private TemplateImportNameConflictResDialog open(List imported)
    {
        TemplateImportNameConflictResDialog dialog = new TemplateImportNameConflictResDialog(shell, imported);
        // Without this, open() would run the event loop until the dialog closed and the test could
        // not go on.
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    @Test
    void conflictingTemplatesAreRenamedToUnusedNamesByDefault()
    {
        List imported = new ArrayList();
        imported.add(template("Daily"));
        imported.add(template("Daily"));
        TemplateImportNameConflictResDialog dialog = open(imported);

        // One location row, one record type row under it, one row per imported template.
        Tree tree = (Tree) findTree(dialog.getShell());
        TreeItem[] templates = tree.getItem(0).getItem(0).getItems();
        assertEquals(2, templates.length);
        // Column 2 holds the proposed new name; Daily is taken, so the first clash is offered
        // Daily(2).
        assertEquals("Daily(2)", templates[0].getText(2));

        // Confirming writes the chosen names onto the imported template objects themselves.
        dialog.okPressed();
        assertEquals(2, dialog.getRenamed().size());
        assertEquals("Daily(2)", ((CreatorTemplate) imported.get(0)).getTemplateName());
        // The two imports must not clash with each other either: Daily(2) goes to the first, so
        // the second gets Daily(3).
        assertEquals("Daily(3)", ((CreatorTemplate) imported.get(1)).getTemplateName());
    }

    @Test
    void skipAllLeavesEveryTemplateOut()
    {
        List imported = new ArrayList();
        imported.add(template("Daily"));
        TemplateImportNameConflictResDialog dialog = open(imported);

        // The button's listeners are fired directly with a bare selection event instead of a user
        // click.
        dialog.skipAll.notifyListeners(SWT.Selection, new Event());
        dialog.okPressed();

        assertEquals(1, dialog.getSkipped().size());
        assertTrue(dialog.getRenamed().isEmpty());
        // A skipped template keeps its original name.
        assertEquals("Daily", ((CreatorTemplate) imported.get(0)).getTemplateName());
    }

    /**
     * Depth-first search of the widget hierarchy; returns the first Tree found, or null when there
     * is none.
     */
    private static Object findTree(org.eclipse.swt.widgets.Composite parent)
    {
        for (org.eclipse.swt.widgets.Control child : parent.getChildren())
        {
            if (child instanceof Tree)
                return child;
            if (child instanceof org.eclipse.swt.widgets.Composite)
            {
                Object found = findTree((org.eclipse.swt.widgets.Composite) child);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
