/*
 * Defines one step that takes a field's name, type and current value and returns the value to
 * keep. The constants are the type strings that implementations compare against the type argument.
 */
package com.ibm.rational.clearquest.importtool.xml;

public interface FieldValueFilter {

	public static String REFERENCE_LIST = "REFERENCE_LIST";
	public static String ATTACHMENT_LIST = "ATTACHMENT_LIST";
	public static String REFERENCE = "REFERENCE";
	public static String SHORT_STRING = "SHORT_STRING";
	public static String MULTILINE_STRING = "MULTILINE_STRING";
	public static String DATE_TIME = "DATE_TIME";
	public static String ID = "ID";
	public static String STATE = "STATE";
	public static String STATE_TYPE = "STATETYPE";
	public static String JOURNAL = "JOURNAL";
	public static String DBID = "DBID";
	public static String INT = "INT";

	 /**
	  * RecordTransformer runs its filters in list order, and each filter's result becomes the next
	  * filter's input value.
	  */
	 String filter(String fieldName, String fieldType, String fieldValue);

}
