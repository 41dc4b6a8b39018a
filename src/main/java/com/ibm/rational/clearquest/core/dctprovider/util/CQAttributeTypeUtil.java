/*
 * Translates in both directions between numeric ClearQuest field-type codes from Constants and
 * CQAttributeType values. Input with no matching case maps to the short-string type in both
 * directions instead of failing.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.dct.artifact.core.AttributeType;

public class CQAttributeTypeUtil {
	
	/**
	 * The long is cast to int before matching, so a value outside the int range is truncated
	 * first. Any code without a case, such as an unknown one, yields SHORT_STRING_LITERAL.
	 */
	public static AttributeType getAttributeType( long fieldType )
	{
		switch( (int)fieldType )
		{
			case Constants.LB_SHORT_STRING:
                    return CQAttributeType.SHORT_STRING_LITERAL;
			case Constants.LB_MULTILINE_STRING:
				return CQAttributeType.MULTILINE_STRING_LITERAL;
			case Constants.LB_INT:
				return CQAttributeType.LB_INT_LITERAL;
			case Constants.LB_DATE_TIME:
				return CQAttributeType.DATE_TIME_LITERAL;
			case Constants.LB_REFERENCE:
				return CQAttributeType.REFERENCE_LITERAL;
			case Constants.LB_REFERENCE_LIST:
				return CQAttributeType.REFERENCE_LIST_LITERAL;
			case Constants.LB_ATTACHMENT_LIST:
				return CQAttributeType.ATTACHMENT_LIST_LITERAL;
			case Constants.LB_ID:
				return CQAttributeType.ID_LITERAL;
			case Constants.LB_STATE:
				return CQAttributeType.STATE_LITERAL;
			case Constants.LB_JOURNAL:
				return CQAttributeType.JOURNAL_LITERAL;
			case Constants.LB_DBID:
				return CQAttributeType.DBID_LITERAL;
			case Constants.LB_STATETYPE:
				return CQAttributeType.STATETYPE_LITERAL;
			case Constants.LB_RECORDTYPE:
				return CQAttributeType.RECORDTYPE_LITERAL;
			default:
				return CQAttributeType.SHORT_STRING_LITERAL;
		}
	}
	
	// Maps a CQ attribute type back to its CQ field type
	public static long getFieldType( CQAttributeType attrType )
	{
		// Reverse of getAttributeType. Unknown values return LB_SHORT_STRING.
		switch( attrType.getValue() )
		{
                    // Matching is on the enum's int value; a null attrType throws
                    // NullPointerException at getValue.
                    case CQAttributeType.SHORT_STRING:
                        return Constants.LB_SHORT_STRING;
                    case CQAttributeType.REFERENCE_LIST:
                        return Constants.LB_REFERENCE_LIST;
                    case CQAttributeType.STATE:
                        return Constants.LB_STATE;
                    case CQAttributeType.ATTACHMENT_LIST:
                        return Constants.LB_ATTACHMENT_LIST;
                    case CQAttributeType.DBID:
                        return Constants.LB_DBID;
                    case CQAttributeType.STATETYPE:
                        return Constants.LB_STATETYPE;
                    case CQAttributeType.ID:
                        return Constants.LB_ID;
                    case CQAttributeType.DATE_TIME:
                        return Constants.LB_DATE_TIME;
                    case CQAttributeType.MULTILINE_STRING:
                        return Constants.LB_MULTILINE_STRING;
                    case CQAttributeType.REFERENCE:
                        return Constants.LB_REFERENCE;
                    // This case matches the generic AttributeType.INT constant instead of a
                    // CQAttributeType one, and it maps to LB_INT.
                    case AttributeType.INT:
                        return Constants.LB_INT;
                    case CQAttributeType.RECORDTYPE:
                        return Constants.LB_RECORDTYPE;
                    case CQAttributeType.JOURNAL:
                        return Constants.LB_JOURNAL;
                    // Any value without a case here maps back to LB_SHORT_STRING, which matches
                    // the fallback of getAttributeType.
                    default:
                        return Constants.LB_SHORT_STRING;
		}
	}
	
}
