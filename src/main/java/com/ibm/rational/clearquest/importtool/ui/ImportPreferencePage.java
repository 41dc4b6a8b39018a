/*
 * Preference page for two import options kept in the plug-in's preference store. One is whether
 * reference lists are appended to or replaced; the other is whether new records may be created.
 * The field editors load and save values through the store set in the constructor, using the keys
 * and values in PreferenceConstants.
 */
package com.ibm.rational.clearquest.importtool.ui;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ImportPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public ImportPreferencePage()
    {
        // The GRID style lays each field editor out in grid columns.
        super(GRID);
        setPreferenceStore(CQImportToolUIPlugin.getDefault().getPreferenceStore());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    public void createFieldEditors()
    {
        // Two radio buttons in two columns inside a group. The stored value is UPDATE_LIST_APPEND
        // or UPDATE_LIST_REPLACE under UPDATE_LIST_CHOICE.
        FieldEditor referenceListEditor = new RadioGroupFieldEditor(PreferenceConstants.UPDATE_LIST_CHOICE,
                CQImportUIMessages.getString("Perference.referencelist"), 2,
                new String[][] {
                    { CQImportUIMessages.getString("Perference.referencelist.append"), PreferenceConstants.UPDATE_LIST_APPEND },
                    { CQImportUIMessages.getString("Perference.referencelist.replace"), PreferenceConstants.UPDATE_LIST_REPLACE}}, getFieldEditorParent(), true);
        
        // Checkbox whose boolean state is stored under CREATE_RECORD_ENABLE.
        BooleanFieldEditor createRecordEnableEditor= new BooleanFieldEditor( PreferenceConstants.CREATE_RECORD_ENABLE, 
                CQImportUIMessages.getString("Perference.create.enable"), getFieldEditorParent());
        
        addField(referenceListEditor);        
        addField(createRecordEnableEditor);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench)
    {
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#doGetPreferenceStore()
     */
    protected IPreferenceStore doGetPreferenceStore()
    {
        // Returns the same plug-in store that the constructor set.
        return CQImportToolUIPlugin.getDefault().getPreferenceStore();
    }
}
