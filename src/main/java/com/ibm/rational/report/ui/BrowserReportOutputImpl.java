package com.ibm.rational.report.ui;

import com.ibm.rational.common.ui.link.LinkHandler;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.impl.ReportOutputImpl;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.swt.widgets.Display;

/**
 * Output that outputs to a file and then opens a browser on that file.
 */
public class BrowserReportOutputImpl extends ReportOutputImpl
{
    /**
     * Created fresh on every open(); append, newLine and close all dereference it, so open must
     * run with a non-null report before any of them.
     */
    protected FileReportOutput fileOutput_ = null;

    /**
     * Delegate to the file output.
     * @see com.ibm.rational.report.core.ReportOutput#open(
     *      com.ibm.rational.report.core.Report)
     */
    public void open(final Report report) throws ProviderException
    {
        if (report == null)
        {
            // A null report leaves fileOutput_ as it was, so a later close or append without an
            // earlier open fails on the null field.
            return;
        }

        fileOutput_ = ReportFactory.eINSTANCE.createFileReportOutput();

        try
        {
            // Each open gets its own uniquely named temp file, so earlier reports left in a
            // browser are not overwritten.
            File tempHtmlFile = createTempPrintFile(".html"); //$NON-NLS-1$

            fileOutput_.setFileName(tempHtmlFile.getPath());

            fileOutput_.open(report);
        }
        catch (IOException e)
        {
            throw wrapException(e);
        }
    }

    /**
     * Delegate to file output and open the URL of the output file.
     * @see com.ibm.rational.report.core.ReportOutput#close(
     *      com.ibm.rational.report.core.Report)
     */
    public void close(final Report report) throws ProviderException
    {
        fileOutput_.close(report);

        // If the path cannot become a URL, url is null and openUrl fails inside the UI runnable
        // rather than here.
        URL url = getUrl(fileOutput_.getFileName());

        openUrl(url);
    }

    private void openUrl(final URL url_)
    {
        // Copied into a final local because the anonymous Runnable below can only capture final
        // variables.
        final URL url = url_;

        /* Displays file in default browser asynchronously. */
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                // Runs later on the UI thread, after close has returned; the file must still exist
                // then, and it is only removed when the JVM exits.
                LinkHandler.getInstance().openLink(url.toString());
            }
        });
    }

    private URL getUrl(final String fileName)
    {
        File file = new File(fileName);

        URL url = null;

        try
        {
            url = file.toURL();
        }
        catch (MalformedURLException mfue)
        {
            /* Do nothing. */
        }

        return url;
    }

    private File createTempPrintFile(final String suffix) throws IOException
    {
        final File tempFile = File.createTempFile("CQPrint", suffix); //$NON-NLS-1$

        // Deletion is deferred to JVM exit because the browser reads the file after close returns.
        tempFile.deleteOnExit();

        return tempFile;
    }

    /**
     * Delegate to the file output.
     * @see com.ibm.rational.report.core.ReportOutput#append(char)
     */
    public void append(final char character) throws ProviderException
    {
        fileOutput_.append(character);
    }


    /**
     * Delegate to the file output.
     * @see com.ibm.rational.report.core.ReportOutput#append(java.lang.Object)
     */
    public void append(final Object object) throws ProviderException
    {
        fileOutput_.append(object);
    }

    /**
     * Delegate to the file output.
     * @see com.ibm.rational.report.core.ReportOutput#append(java.lang.String)
     */
    public void append(final String string) throws ProviderException
    {
        fileOutput_.append(string);
    }

    /**
     * Delegate to the file output.
     * @see com.ibm.rational.report.core.ReportOutput#newLine()
     */
    public void newLine() throws ProviderException
    {
        fileOutput_.newLine();
    }

}
