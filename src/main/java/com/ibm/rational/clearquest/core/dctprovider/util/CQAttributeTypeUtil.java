package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.dct.artifact.core.AttributeType;

public class CQAttributeTypeUtil {
	
	/**
	 * Converts a numeric CQ field type to an attribute type; unknown codes fall back to short
	 * string.
	 */
	public static AttributeType getAttributeType( long fieldType )
	{
		// The cast keeps only the low 32 bits, so a value outside int range may wrap around onto
		// one of these cases.
		switch( (int)fieldType )
		{
			case 1:
                    return CQAttributeType.SHORT_STRING_LITERAL;
			case 2:
				return CQAttributeType.MULTILINE_STRING_LITERAL;
			case 3:
				return CQAttributeType.LB_INT_LITERAL;
			case 4:
				return CQAttributeType.DATE_TIME_LITERAL;
			case 5:
				return CQAttributeType.REFERENCE_LITERAL;
			case 6:
				return CQAttributeType.REFERENCE_LIST_LITERAL;
			case 7:
				return CQAttributeType.ATTACHMENT_LIST_LITERAL;
			case 8:
				return CQAttributeType.ID_LITERAL;
			case 9:
				return CQAttributeType.STATE_LITERAL;
			case 10:
				return CQAttributeType.JOURNAL_LITERAL;
			case 11:
				return CQAttributeType.DBID_LITERAL;
			case 12:
				return CQAttributeType.STATETYPE_LITERAL;
			case 13:
				return CQAttributeType.RECORDTYPE_LITERAL;
			default:
				return CQAttributeType.SHORT_STRING_LITERAL;
		}
	}
	
	// Maps a CQ attribute type back to its CQ field type
	public static long getFieldType( CQAttributeType attrType )
	{
		// Reverse of getAttributeType, for example enum value 11 maps to field type 1 and 23 maps
		// to 13. Unknown values return 1, the short string field type.
		switch( attrType.getValue() )
		{
                    case 11:
                        return 1;
                    case 16:
                        return 6;
                    case 19:
                        return 9;
                    case 17:
                        return 7;
                    case 21:
                        return 11;
                    case 22:
                        return 12;
                    case 18:
                        return 8;
                    case 14:
                        return 4;
                    case 12:
                        return 2;
                    case 15:
                        return 5;
                    case 1:
                        return 3;
                    case 23:
                        return 13;
                    case 20:
                        return 10;
                    default:
                        return 1;
		}
	}
	
}
