package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.exception.ParameterException;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.impl.ParameterizedQueryImpl;

/**
 * 
 * Utility methods, processes,.etc. that help in converting a ParameterizedQuery to a FreeFormQuery.
 *
 */
public class ParameterizedToFreeFormQueryHelper {

	/**
	 * Returns the free form query value for the given parameterized query; currently always empty.
	 * @param paramQuery
	 * @return
	 * @throws QueryException
	 */
	public static String getFreeFormQueryValueFromParameterizedQuery(ParameterizedQueryImpl paramQuery) throws QueryException {
		// The parameterized query is not read; the result is always the empty string.
		return "";
	}

	
	private static void addParameterValueToFreeFormQuery(StringBuffer result, String parameterValue){
		// Joins values with " and "; the first value gets no leading separator, e.g. "a" then "b"
		// gives "a and b".
		if(result.length() != 0){
			result.append(" and ");  //$NON-NLS-1$
		}
		result.append(parameterValue);
	}

	
	/**
	 * Performs no checks and never throws.
	 */
	public static void validateParameterizedQuery(ParameterizedQueryImpl paramQuery) throws ParameterException, OperandConstraintException {
	}
}
