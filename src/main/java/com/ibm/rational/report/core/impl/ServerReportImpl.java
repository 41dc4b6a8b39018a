package com.ibm.rational.report.core.impl;

import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportPackage;
import com.ibm.rational.report.core.ServerReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Server Report</b></em>'.
 *
 * @generated
 */
public class ServerReportImpl extends ReportImpl implements ServerReport {
	/**
	 * Location information of the provider, stored as a string.
	 */
	String providerLocationInfo = null;

	/**
	 * @generated
	 */
	protected ServerReportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getServerReport();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case ReportPackage.SERVER_REPORT__NAME:
				return getName();
			case ReportPackage.SERVER_REPORT__PATH_NAME:
				return getPathName();
			case ReportPackage.SERVER_REPORT__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.SERVER_REPORT__CONTAINER:
				return getContainer();
			case ReportPackage.SERVER_REPORT__REPORT_FORMAT:
				if (resolve) return getReportFormat();
				return basicGetReportFormat();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case ReportPackage.SERVER_REPORT__NAME:
				setName( (String)newValue);
				return;
			case ReportPackage.SERVER_REPORT__MODIFIABLE:
				setModifiable( (Boolean)newValue);
				return;
			case ReportPackage.SERVER_REPORT__REPORT_FORMAT:
				setReportFormat( (ReportFormat)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case ReportPackage.SERVER_REPORT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ReportPackage.SERVER_REPORT__MODIFIABLE:
				setModifiable(false);
				return;
			case ReportPackage.SERVER_REPORT__REPORT_FORMAT:
				setReportFormat((ReportFormat)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case ReportPackage.SERVER_REPORT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ReportPackage.SERVER_REPORT__PATH_NAME:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case ReportPackage.SERVER_REPORT__MODIFIABLE:
				return modifiable;
			case ReportPackage.SERVER_REPORT__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case ReportPackage.SERVER_REPORT__REPORT_FORMAT:
				return reportFormat != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void execute() {
	}

	public String getProviderLocationInfo() {
		return providerLocationInfo;
	}

	public void setProviderLocationInfo(String providerLocation) {
		providerLocationInfo = providerLocation;
	}

} //ServerReportImpl
