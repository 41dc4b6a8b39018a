package com.ibm.rational.dct.ui.export;

import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;

/**
 * The dialog that exports the records of a query result view to a file.
 */
public class ExportQueryResultDialog
    extends AbstractExportDialog
{
    public ExportQueryResultDialog( Shell shell, QueryResultView view )
    {
        super( shell, view );
    }

    protected Control createDialogArea( Composite parent )
    {
        Control control = super.createDialogArea( parent );
        // The title is set after the superclass has built the dialog area, when the shell exists.
        getShell().setText( Messages.getString
            ( "ExportPrint.dialog.export.title" ) ); //$NON-NLS-1$
        return control;
    }

    protected AbstractExportPanel createExportPanel( IViewPart view )
    {
        return new ExportQueryResultPanel( view );
    }

    /**
     * The cast relies on panel_ coming from createExportPanel, which here only makes
     * ExportQueryResultPanel.
     */
    private ExportQueryResultPanel getPanel()
    {
        return (ExportQueryResultPanel) ( panel_ );
    }

    /**
     * Keeps the chosen format for the next export of the session and schedules the export job;
     * the dialog closes at once and the file is written in the background.
     */
    protected void okPressed()
    {
        getPanel().saveDefaults();
        getPanel().getActiveSubpanel().saveDefaults();
        getPanel().doExport();
        close();
    }
}
