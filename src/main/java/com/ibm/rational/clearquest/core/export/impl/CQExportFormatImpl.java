package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportPackage;
import com.ibm.rational.report.core.RecordSeparator;
import com.ibm.rational.report.core.impl.ReportFormatImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CQ Export Format</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl#getHistoryFileName <em>History File Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl#getAttachmentsFileName <em>Attachments File Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl#getDuplicatesFileName <em>Duplicates File Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl#getAttachmentsDirectoryName <em>Attachments Directory Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl#getRecordsPerFile <em>Records Per File</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CQExportFormatImpl extends ReportFormatImpl implements CQExportFormat {
	/**
	 * The default value of the '{@link #getHistoryFileName() <em>History File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHistoryFileName()
	 * @generated
	 * @ordered
	 */
	protected static final String HISTORY_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHistoryFileName() <em>History File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHistoryFileName()
	 * @generated
	 * @ordered
	 */
	protected String historyFileName = HISTORY_FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttachmentsFileName() <em>Attachments File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttachmentsFileName()
	 * @generated
	 * @ordered
	 */
	protected static final String ATTACHMENTS_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttachmentsFileName() <em>Attachments File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttachmentsFileName()
	 * @generated
	 * @ordered
	 */
	protected String attachmentsFileName = ATTACHMENTS_FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDuplicatesFileName() <em>Duplicates File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDuplicatesFileName()
	 * @generated
	 * @ordered
	 */
	protected static final String DUPLICATES_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDuplicatesFileName() <em>Duplicates File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDuplicatesFileName()
	 * @generated
	 * @ordered
	 */
	protected String duplicatesFileName = DUPLICATES_FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttachmentsDirectoryName() <em>Attachments Directory Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttachmentsDirectoryName()
	 * @generated
	 * @ordered
	 */
	protected static final String ATTACHMENTS_DIRECTORY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttachmentsDirectoryName() <em>Attachments Directory Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttachmentsDirectoryName()
	 * @generated
	 * @ordered
	 */
	protected String attachmentsDirectoryName = ATTACHMENTS_DIRECTORY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordsPerFile() <em>Records Per File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordsPerFile()
	 * @generated
	 * @ordered
	 */
	protected static final int RECORDS_PER_FILE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRecordsPerFile() <em>Records Per File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordsPerFile()
	 * @generated
	 * @ordered
	 */
	protected int recordsPerFile = RECORDS_PER_FILE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CQExportFormatImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExportPackage.eINSTANCE.getCQExportFormat();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getHistoryFileName() {
		return historyFileName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHistoryFileName(String newHistoryFileName) {
		String oldHistoryFileName = historyFileName;
		historyFileName = newHistoryFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExportPackage.CQ_EXPORT_FORMAT__HISTORY_FILE_NAME, oldHistoryFileName, historyFileName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getAttachmentsFileName() {
		return attachmentsFileName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAttachmentsFileName(String newAttachmentsFileName) {
		String oldAttachmentsFileName = attachmentsFileName;
		attachmentsFileName = newAttachmentsFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME, oldAttachmentsFileName, attachmentsFileName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDuplicatesFileName() {
		return duplicatesFileName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDuplicatesFileName(String newDuplicatesFileName) {
		String oldDuplicatesFileName = duplicatesFileName;
		duplicatesFileName = newDuplicatesFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExportPackage.CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME, oldDuplicatesFileName, duplicatesFileName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getAttachmentsDirectoryName() {
		return attachmentsDirectoryName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAttachmentsDirectoryName(String newAttachmentsDirectoryName) {
		String oldAttachmentsDirectoryName = attachmentsDirectoryName;
		attachmentsDirectoryName = newAttachmentsDirectoryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME, oldAttachmentsDirectoryName, attachmentsDirectoryName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getRecordsPerFile() {
		return recordsPerFile;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRecordsPerFile(int newRecordsPerFile) {
		int oldRecordsPerFile = recordsPerFile;
		recordsPerFile = newRecordsPerFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExportPackage.CQ_EXPORT_FORMAT__RECORDS_PER_FILE, oldRecordsPerFile, recordsPerFile));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExportPackage.CQ_EXPORT_FORMAT__NAME:
				return getName();
			case ExportPackage.CQ_EXPORT_FORMAT__PATH_NAME:
				return getPathName();
			case ExportPackage.CQ_EXPORT_FORMAT__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case ExportPackage.CQ_EXPORT_FORMAT__CONTAINER:
				return getContainer();
			case ExportPackage.CQ_EXPORT_FORMAT__ATTRIBUTES_TO_SHOW:
				return getAttributesToShow();
			case ExportPackage.CQ_EXPORT_FORMAT__RECORD_SEPARATOR:
				return getRecordSeparator();
			case ExportPackage.CQ_EXPORT_FORMAT__COLUMN_SEPARATOR:
				return getColumnSeparator();
			case ExportPackage.CQ_EXPORT_FORMAT__HISTORY_FILE_NAME:
				return getHistoryFileName();
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME:
				return getAttachmentsFileName();
			case ExportPackage.CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME:
				return getDuplicatesFileName();
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME:
				return getAttachmentsDirectoryName();
			case ExportPackage.CQ_EXPORT_FORMAT__RECORDS_PER_FILE:
				return new Integer(getRecordsPerFile());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExportPackage.CQ_EXPORT_FORMAT__NAME:
				setName((String)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__MODIFIABLE:
				setModifiable((Boolean)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__ATTRIBUTES_TO_SHOW:
				getAttributesToShow().clear();
				getAttributesToShow().addAll((Collection)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__RECORD_SEPARATOR:
				setRecordSeparator((RecordSeparator)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__COLUMN_SEPARATOR:
				setColumnSeparator((String)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__HISTORY_FILE_NAME:
				setHistoryFileName((String)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME:
				setAttachmentsFileName((String)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME:
				setDuplicatesFileName((String)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME:
				setAttachmentsDirectoryName((String)newValue);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__RECORDS_PER_FILE:
				setRecordsPerFile(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExportPackage.CQ_EXPORT_FORMAT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__MODIFIABLE:
				setModifiable(false);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__ATTRIBUTES_TO_SHOW:
				getAttributesToShow().clear();
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__RECORD_SEPARATOR:
				setRecordSeparator(RECORD_SEPARATOR_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__COLUMN_SEPARATOR:
				setColumnSeparator(COLUMN_SEPARATOR_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__HISTORY_FILE_NAME:
				setHistoryFileName(HISTORY_FILE_NAME_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME:
				setAttachmentsFileName(ATTACHMENTS_FILE_NAME_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME:
				setDuplicatesFileName(DUPLICATES_FILE_NAME_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME:
				setAttachmentsDirectoryName(ATTACHMENTS_DIRECTORY_NAME_EDEFAULT);
				return;
			case ExportPackage.CQ_EXPORT_FORMAT__RECORDS_PER_FILE:
				setRecordsPerFile(RECORDS_PER_FILE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExportPackage.CQ_EXPORT_FORMAT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ExportPackage.CQ_EXPORT_FORMAT__PATH_NAME:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case ExportPackage.CQ_EXPORT_FORMAT__MODIFIABLE:
				return modifiable;
			case ExportPackage.CQ_EXPORT_FORMAT__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case ExportPackage.CQ_EXPORT_FORMAT__ATTRIBUTES_TO_SHOW:
				return attributesToShow != null && !attributesToShow.isEmpty();
			case ExportPackage.CQ_EXPORT_FORMAT__RECORD_SEPARATOR:
				return recordSeparator != RECORD_SEPARATOR_EDEFAULT;
			case ExportPackage.CQ_EXPORT_FORMAT__COLUMN_SEPARATOR:
				return COLUMN_SEPARATOR_EDEFAULT == null ? columnSeparator != null : !COLUMN_SEPARATOR_EDEFAULT.equals(columnSeparator);
			case ExportPackage.CQ_EXPORT_FORMAT__HISTORY_FILE_NAME:
				return HISTORY_FILE_NAME_EDEFAULT == null ? historyFileName != null : !HISTORY_FILE_NAME_EDEFAULT.equals(historyFileName);
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME:
				return ATTACHMENTS_FILE_NAME_EDEFAULT == null ? attachmentsFileName != null : !ATTACHMENTS_FILE_NAME_EDEFAULT.equals(attachmentsFileName);
			case ExportPackage.CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME:
				return DUPLICATES_FILE_NAME_EDEFAULT == null ? duplicatesFileName != null : !DUPLICATES_FILE_NAME_EDEFAULT.equals(duplicatesFileName);
			case ExportPackage.CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME:
				return ATTACHMENTS_DIRECTORY_NAME_EDEFAULT == null ? attachmentsDirectoryName != null : !ATTACHMENTS_DIRECTORY_NAME_EDEFAULT.equals(attachmentsDirectoryName);
			case ExportPackage.CQ_EXPORT_FORMAT__RECORDS_PER_FILE:
				return recordsPerFile != RECORDS_PER_FILE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (historyFileName: ");
		result.append(historyFileName);
		result.append(", attachmentsFileName: ");
		result.append(attachmentsFileName);
		result.append(", duplicatesFileName: ");
		result.append(duplicatesFileName);
		result.append(", attachmentsDirectoryName: ");
		result.append(attachmentsDirectoryName);
		result.append(", recordsPerFile: ");
		result.append(recordsPerFile);
		result.append(')');
		return result.toString();
	}

} //CQExportFormatImpl
