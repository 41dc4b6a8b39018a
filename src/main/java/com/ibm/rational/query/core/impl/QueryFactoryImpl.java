/*
 * Builds model objects and converts model data-type values to and from strings for the query
 * model. `create` maps a classifier ID to the matching `create...` method and throws
 * `IllegalArgumentException` for any other ID. `createParameterizedQuery` is the only creator here
 * that does more than construct an instance: it also wires up two child sets. For data types,
 * `SortType` values are parsed and printed here, while `QueryResult` values go through the generic
 * `EFactoryImpl` conversion.
 */
package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.util.QueryResult;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class QueryFactoryImpl extends EFactoryImpl implements QueryFactory {
	/**
	 * Creates an instance of the factory.
	 */
	public QueryFactoryImpl() {
		super();
	}

	/**
	 * QUERY and QUERY_RESOURCE are missing from the switch and land in the default branch, so
	 * instances cannot be created through this method.
	 */
	public EObject create(EClass eClass) {
		// Dispatch uses the classifier ID of the given class, so a class from another package
		// whose ID matches one of these constants would still map to these creators.
		switch (eClass.getClassifierID()) {
		case QueryPackage.DISPLAY_FIELD:
			return createDisplayField();
		case QueryPackage.FREE_FORM_QUERY:
			return createFreeFormQuery();
		case QueryPackage.PARAMETERIZED_QUERY:
			return createParameterizedQuery();
		case QueryPackage.QUERY_FOLDER:
			return createQueryFolder();
		case QueryPackage.QUERY_LIST:
			return createQueryList();
		case QueryPackage.DISPLAY_FIELD_SET:
			return createDisplayFieldSet();
		default:
			throw new IllegalArgumentException(new StringBuilder().append("The class '").append(
					eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case QueryPackage.SORT_TYPE: {
			// A `null` from `SortType.get` means no enumerator matched `initialValue`. It is
			// reported as an exception naming both the value and the data type rather than
			// returned as `null`.
			SortType result = SortType.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException(new StringBuilder().append("The value '").append(
						initialValue).append("' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return result;
		}
		case QueryPackage.QUERY_RESULT:
			return createQueryResultFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException(new StringBuilder().append("The datatype '").append(
					eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case QueryPackage.SORT_TYPE:
			// A `null` value converts to `null`, not to the text "null"; any other value is
			// printed with the enumerator's `toString`.
			return instanceValue == null ? null : instanceValue.toString();
		case QueryPackage.QUERY_RESULT:
			return convertQueryResultToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException(new StringBuilder().append("The datatype '").append(
					eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	public DisplayField createDisplayField() {
		DisplayFieldImpl displayField = new DisplayFieldImpl();
		return displayField;
	}

	public FreeFormQuery createFreeFormQuery() {
		FreeFormQueryImpl freeFormQuery = new FreeFormQueryImpl();
		return freeFormQuery;
	}

	/**
	 * Creates a parameterized query with empty filter resource and display field sets attached.
	 */
	public ParameterizedQuery createParameterizedQuery() {
		ParameterizedQueryImpl parameterizedQuery = new ParameterizedQueryImpl();

		// `setParent` and `setFilterResourceSet` are separate links. `setFilterResourceSet` runs
		// `eInverseAdd` on the set to record containment, while `setParent` stores the back
		// pointer the set itself keeps.
		FilterResourceSet filterResourceSet = FilterFactory.eINSTANCE
				.createFilterResourceSet();
		filterResourceSet.setParent(parameterizedQuery);
		parameterizedQuery.setFilterResourceSet(filterResourceSet);

		// Both child sets exist before the query is returned. `ParameterizedQueryImpl.clone`
		// relies on this: it calls `getFilterResourceSet()` and `getDisplayFieldSet()` on a fresh
		// query without checking for `null`.
		parameterizedQuery.setDisplayFieldSet(createDisplayFieldSet());
		parameterizedQuery.getDisplayFieldSet().setParent(parameterizedQuery);
		return parameterizedQuery;
	}

	public QueryFolder createQueryFolder() {
		QueryFolderImpl queryFolder = new QueryFolderImpl();
		return queryFolder;
	}

	public QueryList createQueryList() {
		QueryListImpl queryList = new QueryListImpl();
		return queryList;
	}

	public DisplayFieldSet createDisplayFieldSet() {
		DisplayFieldSetImpl displayFieldSet = new DisplayFieldSetImpl();
		return displayFieldSet;
	}

	public QueryResult createQueryResultFromString(EDataType eDataType, String initialValue) {
		// The generic superclass conversion yields an `Object`, and the cast assumes the data
		// type's instance class is `QueryResult`.
		return (QueryResult) super.createFromString(eDataType, initialValue);
	}

	public String convertQueryResultToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public QueryPackage getQueryPackage() {
		// Returns the package this factory instance is registered with, whereas the static
		// `getPackage` always returns the `QueryPackage.eINSTANCE` singleton.
		return (QueryPackage) getEPackage();
	}

	public static QueryPackage getPackage() {
		return QueryPackage.eINSTANCE;
	}

}
