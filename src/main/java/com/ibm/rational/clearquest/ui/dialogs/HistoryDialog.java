/*
 * Shows a read-only table of an artifact's history records, with a single Close button. The column
 * names come from a newly created History form field, and the rows come from a history artifact
 * type query run against the artifact. Both lists are built the first time they are needed and
 * then cached. The title shows the artifact's primary key value, which requires the artifact to be
 * a CQArtifact.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class HistoryDialog extends Dialog 
{
    private Artifact _artifact = null; 
    
    /**
     * Cached column names, filled once by getColumnNames.
     */
    private EList _columns = null;
    
    /**
     * Cached query result. It stays non-null, even when it is empty after a failed query, so the
     * query is not run again.
     */
    private EList _historyEntries = null;

    /**
     * Create the dialog
     * 
     * @param parentShell the parent shell for the dialog
     * @param artifact the current artifact
     */
    public HistoryDialog(Shell parentShell, Artifact artifact) 
    {
        super(parentShell);
        
        _artifact = artifact;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) 
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(1, true));
        c.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // The table widget gets its columns and rows from the two cached lists.
        ActionGuiTableWidget widgetTable = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(getColumnNames(), getHistoryData(), c);      
        Table table = (Table) widgetTable.getWidget();
        table.setLinesVisible(true);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));

        return c;
    }
    
    /**
     * Retrieve the set of column names
     * 
     * @return the columns defining history records
     */
    private EList getColumnNames()
    {
        if (_columns == null)
        {
            _columns = new BasicEList();
            // A fresh History instance is created only so its column definitions can be copied.
            History hist = FormfieldFactory.eINSTANCE.createHistory();
            _columns.addAll(hist.getColumns());
        }
        
        return _columns;
    }

    /**
     * Retrieve the set of history entries for _artifact
     * 
     * @return set of history entries for _artifact
     */
    private EList getHistoryData()
    {
        if (_historyEntries == null)
        {
            _historyEntries = new BasicEList();
            CQHistoryArtifactType hArtifactType = DctproviderFactory.eINSTANCE.createCQHistoryArtifactType();
            try {
                // The query takes the dialog's artifact and returns its history entries as
                // artifacts.
                EList artifacts = hArtifactType.query(_artifact);
                _historyEntries.addAll(artifacts);
            } catch (ProviderException ex) {
                // On failure the exception is published as a provider output event, and the table
                // shows no rows instead of the dialog failing.
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
            }
        }
        
        return _historyEntries;
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) 
    {
        // The base OK and Cancel buttons are replaced by one default Close button.
        createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
     */
    protected void buttonPressed(int buttonId) 
    {
        // Close goes through cancelPressed, so the dialog closes with the CANCEL return code;
        // other button ids do nothing.
        if (buttonId == IDialogConstants.CLOSE_ID)
            cancelPressed();
    }

    /**
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) 
    {
        super.configureShell(newShell);
        
        // The cast and the primary-key lookup require the artifact to be a CQArtifact; the key's
        // toString value fills the title pattern.
        newShell.setText(MessageFormat.format(Messages.getString("ShowHistoryDialog.tite"), new String[] { ((CQArtifact) _artifact).getPrimaryKeyAttribute().getValue().toString() }));                  //$NON-NLS-1$
        newShell.setImage(ImageDescriptor.createFromFile(HistoryDialog.class, "history.gif").createImage());                                                                                       //$NON-NLS-1$
    }    
}
