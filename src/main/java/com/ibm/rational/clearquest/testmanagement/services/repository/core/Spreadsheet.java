/*
 * Reads and writes cells of a named spreadsheet through native methods, checking the row number on
 * reads and reporting read failures to the user.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;

/**
 * Provides an interface to a spreadsheet.
 */
public class Spreadsheet {

    /**
     * The spreadsheet name
     */
    protected String m_sName;

    public Spreadsheet(String sName) {
        m_sName = sName;
    }

    public String readCell(String sAddress) {
        String s = ""; //$NON-NLS-1$
        try {
            // The address is one column letter and a row number: B7 gives row 7 and is read, while
            // A0 and AA10 fail. Each failure shows an error dialog and returns an empty string.
            String sNumber = sAddress.substring(1, sAddress.length());
            Integer iNumber = Integer.valueOf(sNumber);
            if (iNumber.intValue() == 0) {
                throw new SpreadsheetException();
            }

            s = read(sAddress);

        }
        catch (Exception e) {
            IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();
            ui.displayError("Unable to read from " + sAddress + " in " + m_sName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        }
        return s;
    }

    public native String read(String sAddress);

    public native void write(String sAddress, String sValue);

    public native void save();

    public native void close();
}
