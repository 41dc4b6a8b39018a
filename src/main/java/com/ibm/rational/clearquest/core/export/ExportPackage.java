package com.ibm.rational.clearquest.core.export;

import com.ibm.rational.clearquest.core.export.impl.ExportPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.export.ExportFactory
 * @model kind="package"
 * @generated
 */
public interface ExportPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "export";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/clearquest/core/export.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.clearquest.core.export";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExportPackage eINSTANCE = ExportPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl <em>CQ Export Format</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.clearquest.core.export.impl.CQExportFormatImpl
	 * @see com.ibm.rational.clearquest.core.export.impl.ExportPackageImpl#getCQExportFormat()
	 * @generated
	 */
	int CQ_EXPORT_FORMAT = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Attributes To Show</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__ATTRIBUTES_TO_SHOW = 4;

	/**
	 * The feature id for the '<em><b>Record Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__RECORD_SEPARATOR = 5;

	/**
	 * The feature id for the '<em><b>Column Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__COLUMN_SEPARATOR = 6;

	/**
	 * The feature id for the '<em><b>History File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__HISTORY_FILE_NAME = 8;

	/**
	 * The feature id for the '<em><b>Attachments File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__ATTACHMENTS_FILE_NAME = 9;

	/**
	 * The feature id for the '<em><b>Duplicates File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__DUPLICATES_FILE_NAME = 10;

	/**
	 * The feature id for the '<em><b>Attachments Directory Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__ATTACHMENTS_DIRECTORY_NAME = 11;

	/**
	 * The feature id for the '<em><b>Records Per File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT__RECORDS_PER_FILE = 12;

	/**
	 * The number of structural features of the '<em>CQ Export Format</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CQ_EXPORT_FORMAT_FEATURE_COUNT = 13;

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.export.CQExportFormat <em>CQ Export Format</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CQ Export Format</em>'.
	 * @see com.ibm.rational.clearquest.core.export.CQExportFormat
	 * @generated
	 */
	EClass getCQExportFormat();

	EAttribute getCQExportFormat_HistoryFileName();
	EAttribute getCQExportFormat_AttachmentsFileName();
	EAttribute getCQExportFormat_DuplicatesFileName();
	EAttribute getCQExportFormat_AttachmentsDirectoryName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.export.CQExportFormat#getRecordsPerFile <em>Records Per File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Records Per File</em>'.
	 * @see com.ibm.rational.clearquest.core.export.CQExportFormat#getRecordsPerFile()
	 * @see #getCQExportFormat()
	 * @generated
	 */
	EAttribute getCQExportFormat_RecordsPerFile();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ExportFactory getExportFactory();

} //ExportPackage
