/*
 * Prints query results instead of saving them to a file. createDialogArea shows only the
 * record-scope radio group, and that choice drives getQueryResult and getTargetArtifacts in the
 * parent. When the export runs, createExportJob asks the user for a printer and builds a report
 * with a print formatter and a blank report format. It then passes both to the inherited
 * four-argument createExportJob, which gets the actual job from the query extension. shouldOpen
 * lets the print dialog skip opening when there is nothing to print.
 */
package com.ibm.rational.dct.ui.export;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.IPaginationProvider;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.dct.ui.queryresult.QueryResultPageManager;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.impl.PrintQueryResultFormatter;
import com.ibm.rational.report.ui.PrintReportOutput;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;

public class PrintQueryResultPanel 
    extends ExportQueryResultPanel
{
    //---------------
    // Constructors 
    //---------------
    public PrintQueryResultPanel( IViewPart view )
    {
        super( view );
    }
    
    //-----------------------------
    // AbstractExportPanel methods 
    //-----------------------------
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.
     *      ExportQueryResultPanel#createDialogArea(org.eclipse.swt.widgets.Composite)
     */

    public Control createDialogArea( Composite parent )
    {
        // Only the radio group is built here: there is no formatter viewer, file name field or
        // format subpanel, so later steps must not depend on them.
        Composite composite = createTopLevelComposite( parent );  
        createExportRadioGroup( Messages.getString
            ( "ExportPrint.dialog.print.label" ), composite ); //$NON-NLS-1$
        return composite;
    }
    
    /**
     * Create a printer to be used by the export job.
     */
    private Printer createPrinter()
    {        
        PrintDialog print = new PrintDialog( WorkbenchUtils.getDefaultShell() );
        PrinterData data = print.open();
        // A null result means the user cancelled the SWT print dialog. Data without a driver name
        // is also treated as no printer, so no job is created.
        if ( data != null && data.driver != null && data.driver.length() >= 1) 
        {
            return new Printer(data);
        }
        else 
            return null;
    }
    
    /**
     * Returns true whenever there is more than one page. With a single page it needs at least one
     * selected, non-deleted artifact. For example, a paged result with 3 pages opens even with
     * nothing selected, while one page with nothing selected returns false.
     */
    public boolean shouldOpen()
    {
        QueryResultView view = getQueryResultView();
        QueryResultPageManager pManager = view.getPageManager();
        
        // Paged with more than one page - always open
        if ( pManager.isPaged() ) {
            // Assumes that a paged page manager's query result implements IPaginationProvider.
            IPaginationProvider paginationProvider = (IPaginationProvider) pManager.getQueryResult();
            if ( paginationProvider.getTotalPages() > 1 ) {
                return true;
            }
        }
        
        // All we have is the current selection, so make sure we have something selected 
        if ( getSelectedArtifacts().size() == 0 ) {
            return false;
        }
        
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.ExportQueryResultPanel#createExportJob()
     */
    protected org.eclipse.core.runtime.jobs.Job createExportJob()
    {
        Printer printer = createPrinter();
        // Returning null makes doExport schedule nothing.
        if ( printer == null )
            return null;
        
        // A fixed print formatter is used rather than the one the user selected, because the print
        // panel shows no formatter viewer.
        ReportFormatter formatter = new PrintQueryResultFormatter();
        ClientReport report = createReport( formatter );
        PrintReportOutput output = ReportUIPlugin.getDefault().createPrintReportOutput();
        output.setPrinter( printer );
        
        // The chosen printer's name becomes the resource in the job name. The inherited method
        // clones the query and fills in the job info.
        return createExportJob( report, output,
                                    formatter, getCommandName( printer.getPrinterData().name ) );
    }
      
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportFormatSettingsPanel#
     *      getCommandName(java.lang.String)
     */
    protected String getCommandName( String resourceName )
    {
        // Same logic as the parent method but uses the print message keys, so the job reads as a
        // print action.
        QueryResultView resultView = getQueryResultView();
        if ( resultView != null )
        {
            return MessageFormat.format( 
                Messages.getString( "ExportPrint.printaction.fullname" ),   //$NON-NLS-1$
                new String[] {      getQueryResultView().getQueryInfo().getPathName(), 
                                    resourceName } );
        }
        else
        {
            return MessageFormat.format( 
                Messages.getString( "ExportPrint.printaction.simplename" ),   //$NON-NLS-1$
                new String[] {      resourceName } );
        }
    }

    /**
     * Creates a report format object for the panel.
     * 
     * @param formatter the report formatter for the report format instance.
     * @return the report format.
     */      
    protected ReportFormat createReportFormat( ReportFormatter formatter )
    {
        // Overrides the parent, which asks the active subpanel for a format; this panel creates no
        // subpanel, so a default format is returned.
        return ReportFactory.eINSTANCE.createReportFormat();
    }
    
}
