/*
 * Provides an EMF-backed base for reports that stores a name, a modifiable flag and a report
 * format reference. Path name, container, save, delete and clone throw
 * UnsupportedOperationException unless a subclass overrides them, and execute is left abstract.
 * Each setter changes its field first and then sends a SET notification, but only when adapters
 * are listening. The reflective eGet, eSet, eUnset and eIsSet methods map a feature ID to the
 * typed accessors and send any other ID to EMF's dynamic feature handling. A proxy report format
 * is resolved lazily on read.
 */
package com.ibm.rational.report.core.impl;

import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>Base class for implementing a report.  The class is EMF-based.</p>
 */
public abstract class ReportImpl extends EObjectImpl implements Report 
{
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPathName() <em>Path Name</em>}' attribute.
	 * @see #getPathName()
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * @see #isModifiable()
	 */
	protected static final boolean MODIFIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * @see #isModifiable()
	 */
	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainer() <em>Container</em>}' attribute.
	 * @see #getContainer()
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportFormat() <em>Report Format</em>}' reference.
	 * @see #getReportFormat()
	 */
	protected ReportFormat reportFormat = null;

	protected ReportImpl() {
		super();
	}

	/**
	 * The reflective methods map each feature to its derived ID against this class.
	 */
	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getReport();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__NAME, oldName, name));
	}

	/**
	 * This throws by default, and eGet and eIsSet for the path name call it, so reflective access
	 * to the path name also throws unless a subclass overrides this.
	 */
	public String getPathName() {
		throw new UnsupportedOperationException();
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean newModifiable) {
		boolean oldModifiable = modifiable;
		// The notification uses REPORT__MODIFIABLE, which matches the eGet, eSet and eUnset cases
		// for modifiable.
		modifiable = newModifiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__MODIFIABLE, oldModifiable, modifiable));
	}

	/**
	 * Like getPathName, this throws by default, so eGet and eIsSet for the container fail unless a
	 * subclass overrides it.
	 */
	public Object getContainer() {
		throw new UnsupportedOperationException();
	}

	/**
	 * If the stored format is a proxy, eResolveProxy is used and its result replaces the cached
	 * field. A RESOLVE notification is sent only when resolution gives a different object.
	 */
	public ReportFormat getReportFormat() {
		if (reportFormat != null && reportFormat.eIsProxy()) {
			ReportFormat oldReportFormat = reportFormat;
			reportFormat = (ReportFormat)eResolveProxy((InternalEObject)reportFormat);
			if (reportFormat != oldReportFormat) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ReportPackage.REPORT__REPORT_FORMAT, oldReportFormat, reportFormat));
			}
		}
		return reportFormat;
	}

	/**
	 * Returns the field as stored and does not resolve a proxy; eGet uses this when resolve is
	 * false.
	 */
	public ReportFormat basicGetReportFormat() {
		return reportFormat;
	}

	public void setReportFormat(ReportFormat newReportFormat) {
		ReportFormat oldReportFormat = reportFormat;
		reportFormat = newReportFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__REPORT_FORMAT, oldReportFormat, reportFormat));
	}

	public void save() {
		throw new UnsupportedOperationException();
	}

	public void delete() {
		throw new UnsupportedOperationException();
	}

	public Object clone() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Each subclass decides what running the report means.
	 */
	public abstract void execute();

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				return getName();
			case ReportPackage.REPORT__PATH_NAME:
				return getPathName();
			case ReportPackage.REPORT__MODIFIABLE:
				// The primitive flag is boxed to the shared Boolean constants for the reflective
				// result.
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.REPORT__CONTAINER:
				return getContainer();
			case ReportPackage.REPORT__REPORT_FORMAT: 
				if (resolve) return getReportFormat();
				return basicGetReportFormat();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				setName((String)newValue);
				return;
			case ReportPackage.REPORT__MODIFIABLE:
				// The new value must be a Boolean; a null value here throws a NullPointerException
				// when it is unboxed.
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case ReportPackage.REPORT__REPORT_FORMAT:
				setReportFormat((ReportFormat)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ReportPackage.REPORT__MODIFIABLE:
				setModifiable(MODIFIABLE_EDEFAULT);
				return;
			case ReportPackage.REPORT__REPORT_FORMAT:
				// Clearing the reference to null puts it in the state that eIsSet reports as
				// unset.
				setReportFormat((ReportFormat)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ReportPackage.REPORT__PATH_NAME:
				// Because the default is null, the path name counts as set whenever getPathName
				// returns non-null; in this base class that call throws instead.
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case ReportPackage.REPORT__MODIFIABLE:
				// With a default of false, the flag counts as set only while it is true.
				return modifiable != MODIFIABLE_EDEFAULT;
			case ReportPackage.REPORT__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case ReportPackage.REPORT__REPORT_FORMAT:
				// This reads the field directly without resolving it, so an unresolved proxy still
				// counts as set.
				return reportFormat != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy returns only the inherited text, without the name and modifiable fields.
		if (eIsProxy()) return super.toString();

		// For example, name "Weekly" with modifiable true adds " (name: Weekly, modifiable: true)"
		// after the inherited text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", modifiable: ");
		result.append(modifiable);
		result.append(')');
		return result.toString();
	}

} // ReportImpl
