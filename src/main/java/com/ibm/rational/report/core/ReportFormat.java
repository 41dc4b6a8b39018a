package com.ibm.rational.report.core;

import com.ibm.rational.query.core.QueryResource;

import org.eclipse.emf.common.util.EList;

/**
 * ReportFormat
 * <p>
 */
public interface ReportFormat extends QueryResource {
	
	
    /**
     * Get the list of attributes to include in a report.
     * 
     * <p>
     *
     * @return List
     */
    public EList getAttributesToShow();
    
    /**
		 * Set the list of attributes to include in a report.
		 * 
		 * <p>
		 *
		 * @param value
		 */
    public void setAttributesToShow(EList value);
    
    /**
	 * Get the record separator of a report.  The record separator specifies
	 * how an artifact is separated from one another when written to a report.
	 * 
	 * <p>
	 * 
	 * @return RecordSeparator
	 */
	public RecordSeparator getRecordSeparator();

	/**
	 * Get the character set encoding of a report.
	 * 
	 * <p>
	 * 
	 * @return String
	 */
	public String getCodePage();

	/**
	 * Set the character set encoding of a report.
	 * <p>
	 * 
	 *
	 * @param value
	 */
	public void setCodePage(String value);
	
    /**
     * Get the column separator of a report.
     * 
     * <p>
     * 
     * @return String
     */
    public String getColumnSeparator();
    
    /**
     * Set the column separator of a report.
     * <p>
     * 
     * @param value
     */
    public void setColumnSeparator(String value);

    /**
     * Set the pathname for this report format.
     * 
     * <p>
     * 
     * @param pathName
     */
    public void setPathName(String pathName);

    /**
     * Set the RecordSeparator for output to this report format.
     * 
     * <p>
     * 
     * @param rs
     */
    public void setRecordSeparator(RecordSeparator rs);

}
