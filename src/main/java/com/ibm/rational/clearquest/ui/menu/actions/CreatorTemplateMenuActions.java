package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.dct.ui.MiscExtension;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;

/**
 * Provides the import and export record template menu actions.
 */
public class CreatorTemplateMenuActions implements MiscExtension {
    //Constant to hold the file.separator

    private static String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Needs a public no-argument constructor so it can be created as an extension.
     */
    public CreatorTemplateMenuActions() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.dct.ui.MiscExtension#getMiscSWTActions()
     */
    public List getMiscSWTActions() {
        //A vector to hold the actions
        List actions = new Vector();
        //Create the import and export actions
        Action importAction = createImportAction();
        // Both actions are created again on every call, so callers receive new instances each
        // time.
        Action exportAction = createExportAction();
        //Add the actions to the list
        actions.add(importAction);
        // The list order, import then export, is the order in which the entries appear.
        actions.add(exportAction);
        return actions;
    }

    private Action createImportAction() {
        return new ImportRecordTemplateAction();
    }

    private Action createExportAction() {
        return new ExportRecordTemplateAction();
    }

}
