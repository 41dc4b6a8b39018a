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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.rational.query.core.QueryPackage
 */
public class QueryAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static QueryPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public QueryAdapterFactory() {
		// The package is cached in a static field shared by every instance, so it is looked up at
		// most once. Later constructions only read it.
		if (modelPackage == null) {
			modelPackage = QueryPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as belonging to the model, so tools that ask about the
		// package get this factory.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			EObject eobject = (EObject) object;
			// Identity comparison is used, so an object from a different load of an equal package
			// is not accepted.
			if (eobject.eClass().getEPackage() == modelPackage) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected QuerySwitch modelSwitch = new QuerySwitch() {
		// Each case forwards to an overridable create method, so subclasses change adapters by
		// overriding those methods and not this switch.
		public Object caseDisplayField(DisplayField object) {
			return createDisplayFieldAdapter();
		}

		public Object caseFreeFormQuery(FreeFormQuery object) {
			return createFreeFormQueryAdapter();
		}

		public Object caseParameterizedQuery(ParameterizedQuery object) {
			return createParameterizedQueryAdapter();
		}

		public Object caseQuery(Query object) {
			return createQueryAdapter();
		}

		public Object caseQueryFolder(QueryFolder object) {
			return createQueryFolderAdapter();
		}

		public Object caseQueryList(QueryList object) {
			return createQueryListAdapter();
		}

		public Object caseQueryResource(QueryResource object) {
			return createQueryResourceAdapter();
		}

		public Object caseDisplayFieldSet(DisplayFieldSet object) {
			return createDisplayFieldSetAdapter();
		}

		// Reached when no model case returned a value, so a null from a specific create method
		// falls through to createEObjectAdapter.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject, so a plain Notifier outside the model
		// throws ClassCastException here.
		return (Adapter) modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.DisplayField <em>Display Field</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.DisplayField
	 */
	public Adapter createDisplayFieldAdapter() {
		// Returning null lets the switch go on to defaultCase, so with no overrides every object
		// gets createEObjectAdapter's result, which is also null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.FreeFormQuery <em>Free Form Query</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.FreeFormQuery
	 */
	public Adapter createFreeFormQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.ParameterizedQuery <em>Parameterized Query</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.ParameterizedQuery
	 */
	public Adapter createParameterizedQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.Query <em>Query</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.Query
	 */
	public Adapter createQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryFolder <em>Query Folder</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.QueryFolder
	 */
	public Adapter createQueryFolderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryList <em>Query List</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.QueryList
	 */
	public Adapter createQueryListAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryResource <em>Query Resource</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.QueryResource
	 */
	public Adapter createQueryResourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.DisplayFieldSet <em>Display Field Set</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.DisplayFieldSet
	 */
	public Adapter createDisplayFieldSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for every object. Returning null means this factory creates no adapter
		// unless a subclass overrides something.
		return null;
	}

}
