package com.ibm.rational.dct.ui.export;

import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.ui.BrowserReportOutputImpl;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IViewPart;

/**
 * The Unix print panel for query result exports. The results are
 * rendered as HTML and sent to a browser output.
 *
 */
public class UnixPrintQueryResultPanel
    extends PrintQueryResultPanel
{
    /**
     * This public static field is not final, so other code could change the style sheet every Unix
     * print uses.
     */
    public static String PrintQRStyleSheetRelativePath = "/xsl/CQPrintQueryResults.xsl";

     //---------------
     // Constructors
     //---------------
     /**
      * The constructor.
      *
      * @param view The view which the dialog will be attached to.
      */
     public UnixPrintQueryResultPanel( IViewPart view )
     {
          super( view );
     }

    //*******************************************************************
    // Create an export job description.
    //************************************************************************
    protected org.eclipse.core.runtime.jobs.Job createExportJob()
    {
      ReportFormatter formatter = new QueryResultHTMLFormatter();
      ClientReport report = createReport( formatter );
      // The style sheet path has to be set after createReport, because that is where the report
      // format is created.
      report.getReportFormat().setPathName(getStyleSheetPath());
      ReportOutput output = new BrowserReportOutputImpl();
      // No printer dialog is shown here; the HTML is handed to a browser output.
      return createExportJob( report,
                       output,
                       formatter,
                       Messages.getString( "ExportPrint.dialog.print.title" ) );
    }

    //************************************************************************
    // Answer the path name to the style sheet that we use to print query
    // results.
    //************************************************************************
    private String getStyleSheetPath(){
      return PrintQRStyleSheetRelativePath;
    }
}
