package com.ibm.rational.report.ui;

import com.ibm.rational.report.core.ReportOutput;

import org.eclipse.swt.printing.Printer;

/**
 * Interface that represents an printable output.
 */
public interface PrintReportOutput extends ReportOutput
{
    /**
     * Get the printer.
     *
     * @return the value of printer.
     */
    public Printer getPrinter();

    /**
     * Set the printer.
     *
     * @param newPrinter the new value of printer.
     */
    public void setPrinter(final Printer newPrinter);

}
