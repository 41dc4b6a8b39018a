package com.ibm.rational.report.core;

import com.ibm.rational.dct.artifact.core.ProviderException;

/**
 * A file report output sends output to a file.
 * 
 * <p>
 * 
 */
public interface FileReportOutput extends ReportOutput {
    /**
     * Returns the name of the output file.
     * 
     * @return String
     */
    public String getFileName();
    
    /**
     * Appends output to the file.
     * 
     * @param value
     *            the string value to append
     *  @throws ProviderException
     */
    public void append(String value) throws ProviderException;
    
    /**
     * Appends output to the file.
     * 
     * @param value
     *            the char value to append
     *  @throws ProviderException
     */
    public void append(char value) throws ProviderException;

	/**
	 * Sets the file name of the file report output.
	 * 
	 * @param value
	 *            The fileName to set.
	 */
	public void setFileName(String value);
}
