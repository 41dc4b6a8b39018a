package com.ibm.rational.clearquest.importtool.xml;

public class MultiLineFilter implements FieldValueFilter {

	public String filter(String fieldName, String fieldType, String fieldValue) {

		if (!"MULTILINE_STRING".endsWith(fieldType))
			return fieldValue;
		// Removes every occurrence of the text "&#13" from the value. Other field types were
		// already returned unchanged.
		fieldValue = fieldValue.replaceAll("&#13", "");
		return fieldValue;
	}
}
