/*
 * Returns every field value unchanged, whatever its name or type.
 */
package com.ibm.rational.clearquest.importtool.xml;

public class ReferenceListFilter implements FieldValueFilter {

	public String filter(String fieldName, String fieldType, String fieldValue) {

		return fieldValue;
	}
}
