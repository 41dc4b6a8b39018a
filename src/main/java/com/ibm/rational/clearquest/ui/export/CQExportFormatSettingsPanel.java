/*
 * Format settings panel that prefers the delimited-text formatter as its default and lets the
 * active subpanel apply settings to a format.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.export.impl.CQDelimitedTextFormatter;
import com.ibm.rational.dct.ui.export.AbstractExportFormatSettingsPanel;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;

import java.util.Iterator;

import org.eclipse.ui.IViewPart;

public class CQExportFormatSettingsPanel extends AbstractExportFormatSettingsPanel
{
    public CQExportFormatSettingsPanel( IViewPart view )
    {
        super( view );
    }
    
    /**
     * Prefers the delimited text formatter, otherwise the first one in the viewer.
     */
    protected ReportFormatter getDefaultReportFormatter()
    {
        // Returns the first CQDelimitedTextFormatter in the list; only when there is none does it
        // fall back to the viewer's first element.
        for (Iterator i = this.getExportFormatters().iterator(); i.hasNext();) 
        {
            ReportFormatter formatter = (ReportFormatter) i.next();
            
            if (formatter instanceof CQDelimitedTextFormatter)
            {
                return formatter;
            }
        }
        
        return (ReportFormatter) reportFormatterViewer_.getElementAt(0);
    }

    public void applyFormatSettings( ReportFormat format )
    {
        // Delegates completely; the subpanel the superclass reports as active writes its field
        // values into format.
        getActiveSubpanel().applyFormatSettings(format);
    }
}
