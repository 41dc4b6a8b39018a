/*
 * Model object for a report whose query runs on the client and which hands itself to a formatter
 * to produce output. It keeps a query result, a query reference and a provider location string.
 * Typed setters assign the field and then send a SET notification when adapters are listening.
 * getQuery resolves a proxy query on first read and sends RESOLVE if the object changed. The
 * reflective eGet, eSet, eUnset and eIsSet map each ReportPackage CLIENT_REPORT__ feature ID to
 * these typed accessors and pass unknown features to the dynamic handlers.
 */
package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.ReportPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF model object for a report that runs a query on the client side and hands itself to a
 * formatter; it adds queryResult and query to the features that come from ReportImpl.
 */
public class ClientReportImpl extends ReportImpl implements ClientReport {
	/**
	 * The default value of the '{@link #getQueryResult() <em>Query Result</em>}' attribute.
	 * @see #getQueryResult()
	 */
	protected static final QueryResult QUERY_RESULT_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getQueryResult() <em>Query Result</em>}' attribute.
	 * @see #getQueryResult()
	 */
	protected QueryResult queryResult = QUERY_RESULT_EDEFAULT;
	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}' reference.
	 * @see #getQuery()
	 */
	protected Query query = null;
	/**
	 * Plain field rather than a model feature: it has no notification and does not appear in eGet,
	 * eIsSet or toString.
	 */
	private String providerLocationInfo = null;

	/**
	 * Protected, so only subclasses and code in this package can construct it directly.
	 */
	protected ClientReportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The CLIENT_REPORT__ feature IDs used in the reflective switches below are interpreted
		// against this EClass.
		return ReportPackage.eINSTANCE.getClientReport();
	}

	public QueryResult getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(QueryResult newQueryResult) {
		QueryResult oldQueryResult = queryResult;
		queryResult = newQueryResult;
		// The field is assigned whether or not anyone listens; a notification is built only when
		// eNotificationRequired reports listeners, and it is sent even when the old and new values
		// are equal.
		if (eNotificationRequired()) {
			// CLIENT_REPORT__QUERY_RESULT must match the queryResult case in eGet, eSet, eUnset
			// and eIsSet.
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.CLIENT_REPORT__QUERY_RESULT, oldQueryResult, queryResult));
		}
	}

	public Query getQuery() {
		// Lazy proxy resolution: the resolved object replaces the field, so later calls skip this
		// step. If eResolveProxy cannot load the target it hands back the proxy, so the field
		// keeps the same object.
		if (query != null && query.eIsProxy()) {
			Query oldQuery = query;
			query = (Query)eResolveProxy((InternalEObject)query);
			// RESOLVE is sent only when resolution produced a different object than the stored
			// proxy.
			if (query != oldQuery) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ReportPackage.CLIENT_REPORT__QUERY, oldQuery, query));
			}
		}
		return query;
	}

	/**
	 * Returns the stored reference without resolving a proxy; eGet uses it when the caller passes
	 * resolve == false.
	 */
	public Query basicGetQuery() {
		return query;
	}

	public void setQuery(Query newQuery) {
		Query oldQuery = query;
		query = newQuery;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.CLIENT_REPORT__QUERY,
					oldQuery, query));
		}
	}

	/**
	 * The formatter comes from the overridable getDefaultReportFormatter hook and receives this
	 * report together with the output.
	 */
	public void execute(ReportOutput reportOutput) throws ProviderException {
		ReportFormatter reportFormatter = getDefaultReportFormatter();
		reportFormatter.format(this, reportOutput);
	}

	/**
	 * Hook for subclasses; this class supplies no formatter of its own.
	 */
	protected ReportFormatter getDefaultReportFormatter() {
		return null;
	}

	/**
	 * The caller picks the formatter; the formatter reads the query and format from this report.
	 */
	public void execute(ReportOutput reportOutput, ReportFormatter reportFormatter) throws ProviderException {
		reportFormatter.format(this, reportOutput);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Path name and container are read-only here, so eSet and eUnset fall through to the
		// dynamic handlers for them.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.CLIENT_REPORT__NAME:
				return getName();
			case ReportPackage.CLIENT_REPORT__PATH_NAME:
				return getPathName();
			case ReportPackage.CLIENT_REPORT__MODIFIABLE:
				// The primitive flag is boxed, because reflective access always returns an Object.
				return isModifiable()? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.CLIENT_REPORT__CONTAINER:
				return getContainer();
			case ReportPackage.CLIENT_REPORT__REPORT_FORMAT:
				// The resolve flag chooses between the resolving getter and the raw basic getter,
				// and the query case below makes the same choice.
				if (resolve) return getReportFormat();
				return basicGetReportFormat();
			case ReportPackage.CLIENT_REPORT__QUERY_RESULT:
				return getQueryResult();
			case ReportPackage.CLIENT_REPORT__QUERY:
				if (resolve) return getQuery();
				return basicGetQuery();
		}
		// Any feature not listed here, including ones inherited at other IDs, goes to the dynamic
		// storage.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.CLIENT_REPORT__NAME:
				setName((String)newValue);
				return;
			case ReportPackage.CLIENT_REPORT__MODIFIABLE:
				setModifiable((Boolean)newValue);
				return;
			case ReportPackage.CLIENT_REPORT__REPORT_FORMAT:
				setReportFormat((ReportFormat)newValue);
				return;
			case ReportPackage.CLIENT_REPORT__QUERY_RESULT:
				setQueryResult((QueryResult)newValue);
				return;
			case ReportPackage.CLIENT_REPORT__QUERY:
				setQuery((Query)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores the value that eIsSet treats as unset, so eIsSet returns false right
		// after eUnset.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.CLIENT_REPORT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ReportPackage.CLIENT_REPORT__MODIFIABLE:
				// False is the unset state because eIsSet for this feature simply returns the
				// flag.
				setModifiable(false);
				return;
			case ReportPackage.CLIENT_REPORT__REPORT_FORMAT:
				setReportFormat((ReportFormat)null);
				return;
			case ReportPackage.CLIENT_REPORT__QUERY_RESULT:
				setQueryResult(QUERY_RESULT_EDEFAULT);
				return;
			case ReportPackage.CLIENT_REPORT__QUERY:
				setQuery((Query)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.CLIENT_REPORT__NAME:
				// This null-safe comparison with the default covers both a null and a non-null
				// default. With NAME_EDEFAULT null, it reduces to name != null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ReportPackage.CLIENT_REPORT__PATH_NAME:
				// Path name is read through its getter rather than a field in this class.
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case ReportPackage.CLIENT_REPORT__MODIFIABLE:
				return modifiable;
			case ReportPackage.CLIENT_REPORT__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case ReportPackage.CLIENT_REPORT__REPORT_FORMAT:
				return reportFormat != null;
			case ReportPackage.CLIENT_REPORT__QUERY_RESULT:
				return QUERY_RESULT_EDEFAULT == null ? queryResult != null : !QUERY_RESULT_EDEFAULT.equals(queryResult);
			case ReportPackage.CLIENT_REPORT__QUERY:
				// Checks the raw field, so an unresolved proxy still counts as set and no
				// resolution is triggered.
				return query != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without reading its attributes.
		if (eIsProxy()) return super.toString();

		// Appends the result through its toString, for example "... (queryResult: null)" when no
		// result is held.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (queryResult: ");
		result.append(queryResult);
		result.append(')');
		return result.toString();
	}

	// Zero-arg execute has no meaning for ClientReport...
	@Override
	public void execute() {}

	public String getProviderLocationInfo() {
		return providerLocationInfo;
	}

	/**
	 * Stores the value with no notification and no check, so null is accepted.
	 */
	public void setProviderLocationInfo(String providerLocation){
		this.providerLocationInfo = providerLocation;
	}

} //ClientReportImpl
