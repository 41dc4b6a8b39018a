package com.ibm.rational.report.core;

import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.ecore.EObject;

/**
 * ReportOutput specifies methods for outputting to a file or to the UI.
 * Instances are typically input parameters to the execute() method of the ClientReport class.
 * 
 * <p>
 */
public interface ReportOutput extends EObject {
    /**
     * Opens the output target for report output.
     *
     * @param report an object that is about to be executed.
     * @throws ProviderException
     */
    public void open(Report report) throws ProviderException;
    
    /**
     * Appends an object to the output target.
     * 
     * @param obj
     * @throws ProviderException
     */
    public void append(Object obj) throws ProviderException;
    
    /**
     * Appends a character to the output target.
     * 
     * @param c
     * @throws ProviderException
     */
    public void append(char c) throws ProviderException;
    
    /**
     * Appends a string to the output target.
     * 
     * @param str
     * @throws ProviderException
     */
    public void append(String str) throws ProviderException;
    
    /**
     * Closes the output target.
     * 
     * @param report
     * @throws ProviderException
     */
    public void close(Report report) throws ProviderException;

    /**
     * Appends a new line to the output target.
     * 
     * @throws ProviderException
     */
    public void newLine() throws ProviderException;
}
