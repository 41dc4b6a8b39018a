/*
 * Extends the delimited-text settings with a records-per-file field and binds them to
 * CQExportFormat objects. createDialogArea appends the field after the superclass widgets, and
 * createReportFormat supplies a CQExportFormat. applyFormatSettings lets the superclass fill the
 * format before it stores the record count. The default delimiter is a static value shared by
 * every instance.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportFactory;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.ui.export.DelimitedTextSubpanel;
import com.ibm.rational.report.core.ReportFormat;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Content for a "display format properties" dialog
 * 
 * 
 */
public class CQExportFormatSubpanel extends DelimitedTextSubpanel
{
    private Text numberOfRecordsText_;

    /**
     * Creates a bordered, single-line, top-aligned field 50 pixels wide, placed right after its
     * label.
     */
    private Text createTextField(String label, Composite composite)
    {
        GUIFactory.getInstance().createLabel(composite, label);
        Text text = new Text(composite, SWT.BORDER | SWT.SINGLE);
        GridData data = new GridData();
        data.verticalAlignment = GridData.BEGINNING;
        data.grabExcessVerticalSpace = false;
        data.widthHint = 50;
        text.setLayoutData(data);
        return text;
    }
    
    @Override
    public Control createDialogArea(Composite parent)
    {
        // The cast assumes the superclass returns a Composite; the records row is appended after
        // the superclass's widgets.
        Composite composite = (Composite)super.createDialogArea(parent);
        createNumberOfRecordsText(composite);
        return composite;
    }

    protected IContentProvider getDelimiterContentProvider()
    {
        return new CQExportDelimiterContentProvider();
    }

    protected String getDefaultDelimiterString()
    {
        return DefaultDelimiterString;
    }
    
    /**
     * Because this is static, setDefaultDelimiterString changes the default for every instance,
     * not only the one it is called on; it starts as a comma.
     */
    private static String DefaultDelimiterString = ","; //$NON-NLS-1$

    protected void setDefaultDelimiterString(String delimiterString)
    {
        DefaultDelimiterString  = delimiterString;
    }

    /**
     * Parses the field on every call, and any failure yields 0. For example, "250" gives 250,
     * while "" or "12a" give 0. The seven-character limit keeps positive values below 10,000,000,
     * well within int range.
     */
    public int getRecordsPerFile()
    {
        int val = 0;
        try
        {
            val = Integer.parseInt( numberOfRecordsText_.getText() );
        }
        catch( Exception e )
        {
            // invalid input counts as 0
        }
        return val;
    }

    private void createNumberOfRecordsText( Composite composite )
    {
        numberOfRecordsText_ = createTextField(CQExportUIMessages.getString("ExportTool.numberOfRecordsLabel"), composite); //$NON-NLS-1$
        numberOfRecordsText_.setText("0"); //$NON-NLS-1$

        
        // allow at most seven digits for the number of records per file
        numberOfRecordsText_.setTextLimit(7);        
        // After each key release, unparsable text is replaced as a whole by "0". Typing a letter
        // after "12" leaves "0", and so does clearing the field.
        numberOfRecordsText_.addKeyListener(new KeyListener() 
        {
            public void keyPressed(KeyEvent e) {}
            public void keyReleased(KeyEvent e) 
            {
                try
                {
                    Integer.parseInt(numberOfRecordsText_.getText());
                }
                catch ( Exception ex )
                {
                    numberOfRecordsText_.setText( "0" ); //$NON-NLS-1$
                }
            }
        });
        
    }

    /**
     * An empty override, so any error message the superclass passes here is not shown.
     */
    protected void setErrorMessage(String errorMessage)
    {
        //do nothing
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.DelimitedTextSubpanel#applyFormatSettings(com.ibm.rational.report.core.ReportFormat)
     */
    @Override
    public void applyFormatSettings(ReportFormat format)
    {
        super.applyFormatSettings(format);
        // The cast requires a CQExportFormat, such as one from createReportFormat; any other
        // ReportFormat throws ClassCastException.
        CQExportFormat exportFormat = (CQExportFormat)format;
        exportFormat.setRecordsPerFile( getRecordsPerFile() );        
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.DelimitedTextSubpanel#createReportFormat()
     */
    public ReportFormat createReportFormat()
    {
        return ExportFactory.eINSTANCE.createCQExportFormat();
    }

}
