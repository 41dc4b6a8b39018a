package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportPackage;
import com.ibm.rational.report.core.util.CodePageUtil;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.UnmappableCharacterException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FileReportOutputImpl extends ReportOutputImpl implements FileReportOutput {
	/**
	 * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileName()
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileName()
	 * @generated
	 * @ordered
	 */
	protected String fileName = FILE_NAME_EDEFAULT;

	/**
	 * writer_ is the buffered writer used to write to the file.
	 */
	protected BufferedWriter writer_;

	/**
	 * outputStreamWriter_ encodes the characters with the report's
	 * code page before they are written to the file.
	 */
	protected OutputStreamWriter outputStreamWriter_;

	protected FileReportOutputImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getFileReportOutput();
	}

	/**
	 * Returns the value of the '<em><b>File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Name</em>' attribute.
	 * @see #setFileName(String)
	 * @see com.ibm.rational.report.core.ReportPackage#getFileReportOutput_FileName()
	 * @generated
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Wraps the given UnmappableCharacterException up into a ProviderException.
	 * @param e
	 */
	protected ProviderException wrapUnmappableCharacterException(UnmappableCharacterException e) {
		return new ProviderException(ReportMessages.getString("ReportCore.CodePageError"), ProviderException.ERROR);
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.report.core.FileReportOutput#getFileName <em>File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newFileName the new value of the '<em>File Name</em>' attribute.
	 * @see #getFileName()
	 * @generated
	 */
	public void setFileName(String newFileName) {
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.FILE_REPORT_OUTPUT__FILE_NAME, oldFileName, fileName));
	}

	/**
	 * @see com.ibm.rational.report.core.FileReportOutput#append(String)
	 */
	public void append(String string) throws ProviderException {
		try {
			writer_.write(string);
		}
		catch(UnmappableCharacterException e) {
			throw wrapUnmappableCharacterException(e);
		}
		catch(Exception e) {
			throw wrapException(e);
		}
	}

	/**
	 * @see com.ibm.rational.report.core.FileReportOutput#append(char)
	 */
	public void append(char character) throws ProviderException {
		try {
			writer_.write(character);
		}
		catch(UnmappableCharacterException e) {
			throw wrapUnmappableCharacterException(e);
		}
		catch(Exception e) {
			throw wrapException(e);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.FILE_REPORT_OUTPUT__FILE_NAME :
				return getFileName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.FILE_REPORT_OUTPUT__FILE_NAME :
				setFileName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.FILE_REPORT_OUTPUT__FILE_NAME :
				setFileName(FILE_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.FILE_REPORT_OUTPUT__FILE_NAME :
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileName: ");
		result.append(fileName);
		result.append(')');
		return result.toString();
	}

	/**
	 * @see com.ibm.rational.report.core.FileReportOutput#close(Report)
	 */
	public void close(Report report) throws ProviderException {
		if (writer_ != null) {
	
			try {
				writer_.flush();
				writer_.close();
				writer_ = null;
			} 
			catch(UnmappableCharacterException e) {
				throw wrapUnmappableCharacterException(e);
			}
			catch(IOException e) {
				throw wrapException(e);
			}	
			finally {
				primClose();
			}
		}
	}

	private void primClose() {
		try {
			outputStreamWriter_.close();
			outputStreamWriter_ = null;
		} 
		catch (IOException e) {
			// ignore
		}
	}

	/**
	 * @see com.ibm.rational.report.core.FileReportOutput#open(Report)
	 */
	public void open(Report report) throws ProviderException {
		createWriter(report);
	}
	
	protected void createWriter(Report report) throws ProviderException {
		String fileName = getFileName();
		try {
			FileOutputStream outputStream = new FileOutputStream(fileName);
			outputStreamWriter_ = new OutputStreamWriter(outputStream, CodePageUtil.getCharsetEncoder(getCodePage(report)));
			writer_ = new BufferedWriter(outputStreamWriter_, 80);
		} 
		catch (FileNotFoundException e) {
			throw wrapException(e);
		}
	}

	/**
	 * Gets the code page reference from the specified report's format; if
	 * not found, defaults to "UTF8".
	 */
	private String getCodePage(Report report) {
		String codePage = "UTF8";	// Default
		ReportFormat format = report.getReportFormat();
		if (format != null) {
			String tempCP = format.getCodePage();
			if (tempCP != null) {
				tempCP = tempCP.trim();
				if (tempCP.length() > 0)
					codePage = tempCP;
			}
		}
		return codePage;
	}

	/**
	 * Returns the fully-qualified file pathname to use for the
	 * file report output.
	 * 
	 * @param report The report for which the output data is
	 * being generated.
	 * @return The fully-qualified file pathname to use
	 * for the file report output.
	 */
	protected String getFileName(Report report) {
		return report.getPathName();
	}

} //FileReportOutputImpl
