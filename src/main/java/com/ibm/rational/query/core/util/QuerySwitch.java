package com.ibm.rational.query.core.util;

import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.rational.query.core.QueryPackage
 */
public class QuerySwitch {
	/**
	 * The cached model package
	 */
	protected static QueryPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public QuerySwitch() {
		// The package is cached in a static field shared by every switch instance and subclass, so
		// it is looked up at most once.
		if (modelPackage == null) {
			modelPackage = QueryPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Entry point. A null object throws NullPointerException here, before any case runs.
		return doSwitch(theEObject.eClass(), theEObject);
	}


	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes defined directly in this package use the ID switch. The identity check
		// means any other class walks up through its supertypes.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so cases reachable only through the second or
			// later supertypes of a foreign subclass are never tried.
			List eSuperTypes = theEClass.getESuperTypes();
			return 
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * The case labels are the classifier IDs of the model classes.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case constants must match the classifier IDs given out by the package. QUERY and
		// QUERY_RESOURCE have no case, so instances of those go straight to defaultCase and skip
		// any specific case.
		switch (classifierID) {
			case QueryPackage.DISPLAY_FIELD: {
				DisplayField displayField = (DisplayField)theEObject;
				Object result = caseDisplayField(displayField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case QueryPackage.FREE_FORM_QUERY: {
				FreeFormQuery freeFormQuery = (FreeFormQuery)theEObject;
				Object result = caseFreeFormQuery(freeFormQuery);
				// Fallbacks run from most specific to least: FreeFormQuery, then Query, then
				// QueryResource, then default. The first non-null result wins, so reordering these
				// lines changes which override takes effect.
				if (result == null) result = caseQuery(freeFormQuery);
				if (result == null) result = caseQueryResource(freeFormQuery);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case QueryPackage.PARAMETERIZED_QUERY: {
				ParameterizedQuery parameterizedQuery = (ParameterizedQuery)theEObject;
				Object result = caseParameterizedQuery(parameterizedQuery);
				// Same order as the FreeFormQuery case. A ParameterizedQuery reaches caseQuery and
				// then caseQueryResource only if each earlier case returned null.
				if (result == null) result = caseQuery(parameterizedQuery);
				if (result == null) result = caseQueryResource(parameterizedQuery);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case QueryPackage.QUERY_FOLDER: {
				QueryFolder queryFolder = (QueryFolder)theEObject;
				Object result = caseQueryFolder(queryFolder);
				// A folder skips caseQuery and falls back straight to caseQueryResource.
				if (result == null) result = caseQueryResource(queryFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case QueryPackage.QUERY_LIST: {
				QueryList queryList = (QueryList)theEObject;
				// A list has no model supertype handled here, so its only fallback is defaultCase.
				Object result = caseQueryList(queryList);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case QueryPackage.DISPLAY_FIELD_SET: {
				DisplayFieldSet displayFieldSet = (DisplayFieldSet)theEObject;
				Object result = caseDisplayFieldSet(displayFieldSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Display Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Display Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDisplayField(DisplayField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Free Form Query</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Free Form Query</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFreeFormQuery(FreeFormQuery object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameterized Query</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parameterized Query</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseParameterizedQuery(ParameterizedQuery object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseQuery(Query object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query Folder</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query Folder</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseQueryFolder(QueryFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query List</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query List</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseQueryList(QueryList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query Resource</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query Resource</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseQueryResource(QueryResource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Display Field Set</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Display Field Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDisplayFieldSet(DisplayFieldSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// Returning null makes doSwitch return null when no case answers. Callers such as
		// QueryAdapterFactory.createAdapter must cope with that.
		return null;
	}

}
