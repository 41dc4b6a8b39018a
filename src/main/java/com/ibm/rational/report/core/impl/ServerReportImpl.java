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
			case 0:
				return getName();
			case 1:
				return getPathName();
			case 2:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getContainer();
			case 4:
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
			case 0:
				setName( (String)newValue);
				return;
			case 2:
				setModifiable( (Boolean)newValue);
				return;
			case 4:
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
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setModifiable(false);
				return;
			case 4:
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
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case 2:
				return modifiable;
			case 3:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case 4:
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
