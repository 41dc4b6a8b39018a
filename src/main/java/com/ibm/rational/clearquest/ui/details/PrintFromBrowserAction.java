/*
 * Prints the record shown in the Details view by rendering its form as HTML in a browser, not by
 * driving a printer. Both run entry points end in run(CQArtifact, TabForm). That method formats
 * the form into a report whose format points at the print-detail stylesheet, and sends the result
 * to a browser report output. A ProviderException from formatting becomes an error event at the
 * artifact's provider location.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.export.DetailsFormHTMLFormatter;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.ui.BrowserReportOutputImpl;

public class PrintFromBrowserAction extends PrintRecordAction
{

	public static final String PrintDetailStyleSheetRelativePath = "/xsl/CQPrintDetailResults.xsl";

	/* (non-Javadoc)
	 * @see Action#run()
	 */
	public void run() 
	{
		CQArtifact artifact = (CQArtifact) DetailsView.findInActivePerspective().getCurrentObject();
		TabForm form = DetailsView.findInActivePerspective().getForm();
		run(artifact,form);
	} // public void run() 
	
	
	/* (non-Javadoc)
	 * @see PrintRecordAction#run(CQArtifact, TabForm)
	 */
	public void run(CQArtifact printableArtifact, TabForm form)
	{
		// Every page is built and updated first so that the formatter sees all tabs, including
		// tabs the user never opened.
		form.buildAllPages();
		form.update();
		
		DetailsFormHTMLFormatter formatter = new DetailsFormHTMLFormatter();
		ClientReport report = createClientReport();
		ReportOutput output = new BrowserReportOutputImpl();
		try 
		{ 	formatter.format(form,report,output);
		}
		catch (ProviderException e) 
		{	ProviderOutputEventConstructionFactory.fireErrorEvent(null,0, e.getMessage(), LoggingConstants.DEFAULT_LOGGING_OPTION, printableArtifact.getProviderLocation());
		}
	}
	
	
	/**
	 * Creates a report whose format carries the stylesheet path; the formatter uses this report in
	 * run(CQArtifact, TabForm).
	 */
	private ClientReport createClientReport() 
	{
		ClientReport report = ReportFactory.eINSTANCE.createClientReport();
		ReportFormat format = ReportFactory.eINSTANCE.createReportFormat();
		report.setReportFormat(format);
		format.setPathName(PrintDetailStyleSheetRelativePath);
		return report;
	}
	
}
