package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.report.core.RecordSeparator;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class ReportFormatImpl extends EObjectImpl implements ReportFormat {

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPathName() <em>Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPathName()
	 * @generated NOT
	 * @ordered
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MODIFIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainer() <em>Container</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContainer()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributesToShow() <em>Attributes To Show</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributesToShow()
	 * @generated
	 * @ordered
	 */
	protected EList attributesToShow = null;

	/**
	 * The default value of the '{@link #getRecordSeparator() <em>Record Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordSeparator()
	 * @generated
	 * @ordered
	 */
	protected static final RecordSeparator RECORD_SEPARATOR_EDEFAULT = RecordSeparator.PAGE_LITERAL;

	/**
	 * The cached value of the '{@link #getRecordSeparator() <em>Record Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordSeparator()
	 * @generated
	 * @ordered
	 */
	protected RecordSeparator recordSeparator = RECORD_SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnSeparator() <em>Column Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnSeparator()
	 * @generated
	 * @ordered
	 */
	protected static final String COLUMN_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnSeparator() <em>Column Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnSeparator()
	 * @generated
	 * @ordered
	 */
	protected String columnSeparator = COLUMN_SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getCodePage() <em>Code Page</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCodePage()
	 * @generated
	 * @ordered
	 */
	protected static final String CODE_PAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCodePage() <em>Code Page</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCodePage()
	 * @generated
	 * @ordered
	 */
	protected String codePage = CODE_PAGE_EDEFAULT;
	
	protected String pathName = null;
	
	private String providerLocationInfo = null;

	protected ReportFormatImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getReportFormat();
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Name</b></em>' attribute.
	 * @see #setName(String)
	 * @see ReportPackage#getReportFormat_Name()
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the '{@link ReportFormat#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newName the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__NAME, oldName, name));
	}

	/**
	 * Returns the value of the '<em><b>Path Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Path Name</b></em>' attribute.
	 * @see #setPathName(String)
	 * @see ReportPackage#getReportFormat_PathName()
	 */
	public String getPathName() {
		return pathName;
	}

	/**
	 * Sets the value of the '{@link ReportFormat#getPathName <em>Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param pathNameString the new value of the '<em>Path Name</em>' attribute.
	 * @see #getPathName()
	 * @generated NOT
	 */
	public void setPathName(String pathNameString) {
		pathName = pathNameString;
	}

	/**
	 * Returns the value of the '<em><b>Modifiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Modifiable</b></em>' attribute.
	 * @see #setModifiable(boolean)
	 * @see ReportPackage#getReportFormat_Modifiable()
	 */
	public boolean isModifiable() {
		return modifiable;
	}

	/**
	 * Sets the value of the '{@link ReportFormat#isModifiable <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newModifiable the new value of the '<em>Modifiable</em>' attribute.
	 * @see #isModifiable()
	 * @generated
	 */
	public void setModifiable(boolean newModifiable) {
		boolean oldModifiable = modifiable;
		modifiable = newModifiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__MODIFIABLE, oldModifiable, modifiable));
	}

	/**
	 * Returns the value of the '<em><b>Container</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Container</b></em>' attribute.
	 * @see ReportPackage#getReportFormat_Container()
	 */
	public Object getContainer() {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Returns the value of the '<em><b>Attributes To Show</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.rational.dct.artifact.core.Attribute}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Attributes To Show</b></em>' reference list.
	 * @see ReportPackage#getReportFormat_AttributesToShow()
	 */
	public EList getAttributesToShow() {
		if (attributesToShow == null) {
			attributesToShow = new EObjectResolvingEList(Attribute.class, this, ReportPackage.REPORT_FORMAT__ATTRIBUTES_TO_SHOW);
		}
		return attributesToShow;
	}

	/**
	 * Returns the value of the '<em><b>Record Separator</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.rational.report.core.RecordSeparator}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Record Separator</b></em>' attribute.
	 * @see com.ibm.rational.report.core.RecordSeparator
	 * @see #setRecordSeparator(RecordSeparator)
	 * @see ReportPackage#getReportFormat_RecordSeparator()
	 */
	public RecordSeparator getRecordSeparator() {
		return recordSeparator;
	}

	/**
	 * Sets the value of the '{@link ReportFormat#getRecordSeparator <em>Record Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newRecordSeparator the new value of the '<em>Record Separator</em>' attribute.
	 * @see com.ibm.rational.report.core.RecordSeparator
	 * @see #getRecordSeparator()
	 * @generated
	 */
	public void setRecordSeparator(RecordSeparator newRecordSeparator) {
		RecordSeparator oldRecordSeparator = recordSeparator;
		recordSeparator = newRecordSeparator == null ? RECORD_SEPARATOR_EDEFAULT : newRecordSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__RECORD_SEPARATOR, oldRecordSeparator, recordSeparator));
	}

	/**
	 * Returns the value of the '<em><b>Column Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Column Separator</b></em>' attribute.
	 * @see #setColumnSeparator(String)
	 * @see ReportPackage#getReportFormat_ColumnSeparator()
	 */
	public String getColumnSeparator() {
		return columnSeparator;
	}

	/**
	 * Sets the value of the '{@link ReportFormat#getColumnSeparator <em>Column Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newColumnSeparator the new value of the '<em>Column Separator</em>' attribute.
	 * @see #getColumnSeparator()
	 * @generated
	 */
	public void setColumnSeparator(String newColumnSeparator) {
		String oldColumnSeparator = columnSeparator;
		columnSeparator = newColumnSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__COLUMN_SEPARATOR, oldColumnSeparator, columnSeparator));
	}

	/**
	 * Returns the value of the '<em><b>Code Page</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Code Page</b></em>' attribute.
	 * @see #setCodePage(String)
	 * @see ReportPackage#getReportFormat_CodePage()
	 */
	public String getCodePage() {
		return codePage;
	}

	/**
	 * Sets the value of the '{@link ReportFormat#getCodePage <em>Code Page</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newCodePage the new value of the '<em>Code Page</em>' attribute.
	 * @see #getCodePage()
	 * @generated
	 */
	public void setCodePage(String newCodePage) {
		String oldCodePage = codePage;
		codePage = newCodePage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__CODE_PAGE, oldCodePage, codePage));
	}

	/**
	 * @see com.ibm.rational.report.core.ReportFormat#save()
	 */
	public void save() {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.rational.report.core.ReportFormat#delete()
	 */
	public void delete() {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.rational.report.core.ReportFormat#clone()
	 */
	public Object clone() {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Sets the value of the '{@link ReportFormat#getAttributesToShow <em>Attributes To Show</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param attributes the new value of the '<em>Attributes To Show</em>' reference list.
	 * @see #getAttributesToShow()
	 */
	public void setAttributesToShow(EList attributes) {
		attributesToShow = attributes;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMAT__NAME :
				return getName();
			case ReportPackage.REPORT_FORMAT__PATH_NAME :
				return getPathName();
			case ReportPackage.REPORT_FORMAT__MODIFIABLE :
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.REPORT_FORMAT__CONTAINER :
				return getContainer();
			case ReportPackage.REPORT_FORMAT__ATTRIBUTES_TO_SHOW :
				return getAttributesToShow();
			case ReportPackage.REPORT_FORMAT__RECORD_SEPARATOR :
				return getRecordSeparator();
			case ReportPackage.REPORT_FORMAT__COLUMN_SEPARATOR :
				return getColumnSeparator();
			case ReportPackage.REPORT_FORMAT__CODE_PAGE :
				return getCodePage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMAT__NAME :
				setName((String)newValue);
				return;
			case ReportPackage.REPORT_FORMAT__MODIFIABLE :
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case ReportPackage.REPORT_FORMAT__ATTRIBUTES_TO_SHOW :
				getAttributesToShow().clear();
				getAttributesToShow().addAll((Collection)newValue);
				return;
			case ReportPackage.REPORT_FORMAT__RECORD_SEPARATOR :
				setRecordSeparator((RecordSeparator)newValue);
				return;
			case ReportPackage.REPORT_FORMAT__COLUMN_SEPARATOR :
				setColumnSeparator((String)newValue);
				return;
			case ReportPackage.REPORT_FORMAT__CODE_PAGE :
				setCodePage((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMAT__NAME :
				setName(NAME_EDEFAULT);
				return;
			case ReportPackage.REPORT_FORMAT__MODIFIABLE :
				setModifiable(MODIFIABLE_EDEFAULT);
				return;
			case ReportPackage.REPORT_FORMAT__ATTRIBUTES_TO_SHOW :
				getAttributesToShow().clear();
				return;
			case ReportPackage.REPORT_FORMAT__RECORD_SEPARATOR :
				setRecordSeparator(RECORD_SEPARATOR_EDEFAULT);
				return;
			case ReportPackage.REPORT_FORMAT__COLUMN_SEPARATOR :
				setColumnSeparator(COLUMN_SEPARATOR_EDEFAULT);
				return;
			case ReportPackage.REPORT_FORMAT__CODE_PAGE :
				setCodePage(CODE_PAGE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMAT__NAME :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ReportPackage.REPORT_FORMAT__PATH_NAME :
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case ReportPackage.REPORT_FORMAT__MODIFIABLE :
				return modifiable != MODIFIABLE_EDEFAULT;
			case ReportPackage.REPORT_FORMAT__CONTAINER :
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case ReportPackage.REPORT_FORMAT__ATTRIBUTES_TO_SHOW :
				return attributesToShow != null && !attributesToShow.isEmpty();
			case ReportPackage.REPORT_FORMAT__RECORD_SEPARATOR :
				return recordSeparator != RECORD_SEPARATOR_EDEFAULT;
			case ReportPackage.REPORT_FORMAT__COLUMN_SEPARATOR :
				return COLUMN_SEPARATOR_EDEFAULT == null ? columnSeparator != null : !COLUMN_SEPARATOR_EDEFAULT.equals(columnSeparator);
			case ReportPackage.REPORT_FORMAT__CODE_PAGE :
				return CODE_PAGE_EDEFAULT == null ? codePage != null : !CODE_PAGE_EDEFAULT.equals(codePage);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", modifiable: ");
		result.append(modifiable);
		result.append(", recordSeparator: ");
		result.append(recordSeparator);
		result.append(", columnSeparator: ");
		result.append(columnSeparator);
		result.append(", codePage: ");
		result.append(codePage);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Gets the location info of the underlying provider for this report format
	 * 
	 * @return providerLocationInfo The location info of the underlying provider
	 */
	public String getProviderLocationInfo(){
		return providerLocationInfo;
	}
	
	/** 
	 * Sets the location info of the underlying provider for this 
	 * report format 
	 * 
	 * @param providerLocation The set string
	 */
	public void setProviderLocationInfo(String providerLocation){
		providerLocationInfo = providerLocation;
	}

} //ReportFormatImpl
