package com.ibm.rational.clearquest.core.export;

import com.ibm.rational.report.core.ReportFormat;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>CQ Export Format</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getHistoryFileName <em>History File Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getAttachmentsFileName <em>Attachments File Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getDuplicatesFileName <em>Duplicates File Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getAttachmentsDirectoryName <em>Attachments Directory Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getRecordsPerFile <em>Records Per File</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.clearquest.core.export.ExportPackage#getCQExportFormat()
 * @model
 * @generated
 */
public interface CQExportFormat extends ReportFormat {
	/**
	 * Returns the value of the '<em><b>Records Per File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * How many records to put in a file (change file when we reach the limit)
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Records Per File</em>' attribute.
	 * @see #setRecordsPerFile(int)
	 * @see com.ibm.rational.clearquest.core.export.ExportPackage#getCQExportFormat_RecordsPerFile()
	 * @model
	 * @generated
	 */
	int getRecordsPerFile();

	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getRecordsPerFile <em>Records Per File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Records Per File</em>' attribute.
	 * @see #getRecordsPerFile()
	 * @generated
	 */
	void setRecordsPerFile(int value);

	String getHistoryFileName();

	void setHistoryFileName(String historyFileName);

	String getAttachmentsFileName();

	void setAttachmentsFileName(String attachmentsFileName);

	String getDuplicatesFileName();

	void setDuplicatesFileName(String duplicatesFileName);

	String getAttachmentsDirectoryName();

	void setAttachmentsDirectoryName(String attachmentsDirectoryName);
} // CQExportFormat
