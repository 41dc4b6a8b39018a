/*
 * Renders query results as HTML by running an XSL transform over the report data. The style sheet
 * is looked up through the report UI plugin, so its path is relative to that plugin.
 */
package com.ibm.rational.dct.ui.export;

import com.ibm.rational.report.core.impl.ExportXMLBasicFormatter;
import com.ibm.rational.report.core.impl.ReportFormatterContext;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A formatter for outputting query results as HTML.
 */
public class QueryResultHTMLFormatter
    extends ExportXMLBasicFormatter
{
    //----------------------------
    // ExportXMLBasicFormatter methods 
    //----------------------------
    
    protected String createExportString( ReportFormatterContext context  )
    {
        return xslTransform( context );
    }
    
    protected URL getStyleSheetURL( ReportFormatterContext context ) throws MalformedURLException
    {
        // Resolves the context's style sheet name against the report UI plugin.
        return ReportUIPlugin.getDefault().getURL( getStyleSheet( context ) );
    }
}
