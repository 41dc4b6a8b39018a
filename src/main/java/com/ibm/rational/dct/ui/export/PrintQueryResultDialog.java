package com.ibm.rational.dct.ui.export;

import com.ibm.rational.dct.ui.queryresult.Messages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;

public class PrintQueryResultDialog 
    extends AbstractExportDialog
{
    //---------------
    // Constructors 
    //---------------
    public PrintQueryResultDialog( Shell shell, IViewPart view )
    {
        super( shell, view );
    }
    
    //-----------------------------
    // AbstractExportDialog methods 
    //-----------------------------
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.
     *      AbstractExportDialog#
     *      createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea( Composite parent )
    {
        Control control = super.createDialogArea( parent );
        getShell().setText( Messages.getString
            ( "ExportPrint.dialog.print.title" ) ); //$NON-NLS-1$
        return control;
    }

    /**
     * Convenience method for getting the query export settings panel.
     * 
     * @return the query export settings panel.
     */
    private PrintQueryResultPanel getPanel()
    {
        // This cast holds only while createExportPanel returns a PrintQueryResultPanel or one of
        // its subclasses.
        return (PrintQueryResultPanel) ( panel_ );
    }

    /**
     * Determines whether the dialog should be opened.
     * 
     * @return <code>true</code> if open.
     */
    public boolean shouldOpen()
    {
        return getPanel().shouldOpen();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportDialog#
     *      createExportPanel(org.eclipse.ui.IViewPart)
     */
    protected AbstractExportPanel createExportPanel( IViewPart view )
    {
        // Only Windows uses native SWT printing; every other platform gets the panel that prints
        // through a browser.
        if (Platform.getOS().equals("win32"))
        { 
        	return new PrintQueryResultPanel( view );
        }else{
        	return new UnixPrintQueryResultPanel( view );
        }
    }
    
    /**
     * Print the result of the query.
     */
    public void printResults()
    {
        getPanel().doExport( null );
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.
     *      AbstractExportDialog#okPressed()
     */
    protected void okPressed()
    {
        // The dialog closes right after scheduling, so the print job runs after the dialog has
        // gone.
        printResults();
        close();
    }
    
}
