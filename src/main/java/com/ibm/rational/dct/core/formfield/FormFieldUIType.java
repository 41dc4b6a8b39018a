/*
 * Type-safe enumeration of form field UI kinds built on UIType: each kind has an int code constant
 * and a predefined instance made from that code and a name. Two static lookups map input back to
 * an instance, by name through a linear scan of VALUES_ARRAY and by code through a switch, and
 * both return null for unknown input. VALUES exposes the same instances as an unmodifiable list in
 * array order. Both lookups are declared to return UIType, so callers that need FormFieldUIType
 * must cast.
 */
package com.ibm.rational.dct.core.formfield;

import com.ibm.rational.dct.artifact.core.UIType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Simple extension of UIType to encapsulate type safe enum pattern
 */
public final class FormFieldUIType extends UIType
{
	/**
	 * Codes 0 to 13 run contiguously and are the case labels get(int) switches on, so each must
	 * stay distinct or the switch will not compile.
	 */
	public final static int BUTTON 				   = 0;
	public final static int STATICTEXT  		   = 1;
	public final static int EDIT   			 	   = 2;
	public final static int GROUP 				   = 3;
	public final static int CHECKBOX 			   = 4;
	public final static int OPTION_GROUP  		   = 5;
	public final static int OPTION_BUTTON   	   = 6;
	public final static int LISTBOX 			   = 7;
	public final static int COMBOBOX 			   = 8;
	public final static int DROP_COMBOBOX		   = 9;
	public final static int DROP_LISTBOX 		   = 10;
	public final static int PICTURE 			   = 11;
	public final static int LIST_CONTROL		   = 12;
	public final static int ACTIVEX_CONTROL 	   = 13;
	
	/**
	 * Codes jump from 13 to 20, so 14 to 19 map to no instance and get(int) returns null for them.
	 */
	public final static int HISTORY 			   = 20;
	public final static int ATTACHMENT 			   = 21;
	
	/**
	 * Codes 22 and 23 continue after ATTACHMENT; a new kind needs an unused code, a literal, an
	 * entry in VALUES_ARRAY and a case in get(int).
	 */
	public final static int DUPLICATE_BASE         = 22;
	public final static int DUPLICATES_DEPENDENT   = 23;
	
	/**
	 * Passes the code and name to UIType; the literals below are the instances that both lookup
	 * methods hand back.
	 */
	public FormFieldUIType(int value, String name) {
		super(value, name);
	}
	
	/**
	 * Static fields initialize in textual order, so these literals exist before VALUES_ARRAY below
	 * collects them; moving the array above them would fill it with nulls.
	 */
	public static final FormFieldUIType BUTTON_LITERAL 				   = new FormFieldUIType(BUTTON, "BUTTON");
	public static final FormFieldUIType STATICTEXT_LITERAL	   		   = new FormFieldUIType(STATICTEXT, "STATICTEXT");
	public static final FormFieldUIType EDIT_LITERAL			   	   = new FormFieldUIType(EDIT, "EDIT");
	public static final FormFieldUIType GROUP_LITERAL 				   = new FormFieldUIType(GROUP, "GROUP");
	public static final FormFieldUIType CHECKBOX_LITERAL 			   = new FormFieldUIType(CHECKBOX, "CHECKBOX");
	public static final FormFieldUIType OPTION_GROUP_LITERAL  		   = new FormFieldUIType(OPTION_GROUP, "OPTION_GROUP");
	public static final FormFieldUIType OPTION_BUTTON_LITERAL   	   = new FormFieldUIType(OPTION_BUTTON, "OPTION_BUTTON");
	public static final FormFieldUIType LISTBOX_LITERAL 			   = new FormFieldUIType(LISTBOX, "LISTBOX");
	public static final FormFieldUIType COMBOBOX_LITERAL 			   = new FormFieldUIType(COMBOBOX, "COMBOBOX");
	public static final FormFieldUIType DROP_COMBOBOX_LITERAL		   = new FormFieldUIType(DROP_COMBOBOX, "DROP_COMBOBOX");
	public static final FormFieldUIType DROP_LISTBOX_LITERAL 		   = new FormFieldUIType(DROP_LISTBOX, "DROP_LISTBOX");
	public static final FormFieldUIType PICTURE_LITERAL 			   = new FormFieldUIType(PICTURE, "PICTURE");
	public static final FormFieldUIType LIST_CONTROL_LITERAL		   = new FormFieldUIType(LIST_CONTROL, "LIST_CONTROL");
	public static final FormFieldUIType ACTIVEX_CONTROL_LITERAL 	   = new FormFieldUIType(ACTIVEX_CONTROL, "ACTIVEX_CONTROL");
	public static final FormFieldUIType HISTORY_LITERAL 			   = new FormFieldUIType(HISTORY, "HISTORY");
	public static final FormFieldUIType ATTACHMENT_LITERAL 			   = new FormFieldUIType(ATTACHMENT, "ATTACHMENT");
	public static final FormFieldUIType DUPLICATE_BASE_LITERAL		   = new FormFieldUIType(DUPLICATE_BASE, "DUPLICATE_BASE");
	public static final FormFieldUIType DUPLICATES_DEPENDENT_LITERAL   = new FormFieldUIType(DUPLICATES_DEPENDENT, "DUPLICATES_DEPENDENT");
	
	/**
	 * A read-only array of the form field ui types for this enum.
	 */
	private static final FormFieldUIType[] VALUES_ARRAY =
        new FormFieldUIType[]
      {
          BUTTON_LITERAL,
          STATICTEXT_LITERAL,
          EDIT_LITERAL,
          GROUP_LITERAL,
          CHECKBOX_LITERAL,
          OPTION_GROUP_LITERAL,
          OPTION_BUTTON_LITERAL,
          LISTBOX_LITERAL,
          COMBOBOX_LITERAL,
          DROP_COMBOBOX_LITERAL,
          DROP_LISTBOX_LITERAL,
          PICTURE_LITERAL,
          LIST_CONTROL_LITERAL,
          ACTIVEX_CONTROL_LITERAL,
          HISTORY_LITERAL,
          ATTACHMENT_LITERAL,
          DUPLICATE_BASE_LITERAL,
          DUPLICATES_DEPENDENT_LITERAL
      };

	/**
	 * A read-only list of the form field ui types for this enum.
	 */
	public static final List VALUES = Collections.unmodifiableList 
		(Arrays.asList(VALUES_ARRAY));

	/**
	 * Return the given enumerator, or null if it does not exist.
	 * 
	 * @param name enumerator name
	 * @return enumerator or null
	 */
	public static UIType get(String name) 
	{
		// Scans in array order and returns the first instance whose toString() equals name; a null
		// name matches none, because String.equals(null) is false, so the loop falls through to
		// null.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			FormFieldUIType result = VALUES_ARRAY[i];
			// String.equals makes the match exact and case-sensitive.
			if (result.toString().equals(name)) {
				return result;
			}
		}
		// Reached only when no instance matched, so callers must handle null.
		return null;
	}
	
	/**
	 * Return the given enumerator, or null if it does not exist for the given value.
	 * 
	 * @param value enumerator value
	 * @return enumerator or null
	 */
	public static UIType get(int value) 
	{
		// Maps each code straight to its literal, e.g. get(21) returns ATTACHMENT_LITERAL; it
		// never consults VALUES_ARRAY, so the switch and the array must be kept in step by hand.
		switch (value) 
		{
			case BUTTON: 				return BUTTON_LITERAL;
			case STATICTEXT: 			return STATICTEXT_LITERAL;
			case EDIT: 					return EDIT_LITERAL;
			case GROUP: 				return GROUP_LITERAL;
			case CHECKBOX: 				return CHECKBOX_LITERAL;
			case OPTION_GROUP: 			return OPTION_GROUP_LITERAL;
			case OPTION_BUTTON: 		return OPTION_BUTTON_LITERAL;
			case LISTBOX: 				return LISTBOX_LITERAL;
			case COMBOBOX: 				return COMBOBOX_LITERAL;
			case DROP_COMBOBOX: 		return DROP_COMBOBOX_LITERAL;
			case DROP_LISTBOX: 			return DROP_LISTBOX_LITERAL;
			case PICTURE: 				return PICTURE_LITERAL;
			case LIST_CONTROL: 			return LIST_CONTROL_LITERAL;
			case ACTIVEX_CONTROL: 		return ACTIVEX_CONTROL_LITERAL;
			case HISTORY: 				return HISTORY_LITERAL;
			case ATTACHMENT: 			return ATTACHMENT_LITERAL;
			case DUPLICATE_BASE:		return  DUPLICATE_BASE_LITERAL;
			case  DUPLICATES_DEPENDENT:	return DUPLICATES_DEPENDENT_LITERAL;
			// Any unlisted code, such as 14 or a negative number, gives null.
			default:					 return null;
		}
	}
}
