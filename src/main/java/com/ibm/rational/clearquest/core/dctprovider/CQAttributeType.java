package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.AttributeType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Extends AttributeType with CQ field kinds. Their codes run from 11 to 23.
 */
public class CQAttributeType extends AttributeType {

    /**
     * The codes are the values given to the superclass. get(int) maps each code back to its shared
     * literal, so every code must stay unique within this range.
     */
    public final static int SHORT_STRING = 11;
    public final static int MULTILINE_STRING = 12;
    public final static int LB_INT = 13;
    public final static int DATE_TIME = 14;
    public final static int REFERENCE = 15;
    public final static int REFERENCE_LIST = 16;
    public final static int ATTACHMENT_LIST = 17;
    public final static int ID = 18;
    public final static int STATE = 19;
    public final static int JOURNAL = 20;
    public final static int DBID = 21;
    public final static int STATETYPE = 22;
    public final static int RECORDTYPE = 23;
    
    /**
     * Each type has one shared instance, so these can be compared by reference.
     */
    public static final CQAttributeType SHORT_STRING_LITERAL = new CQAttributeType(SHORT_STRING, "SHORT_STRING"); //Short String type from CQ //$NON-NLS-1$   
    public static final CQAttributeType MULTILINE_STRING_LITERAL = new CQAttributeType(MULTILINE_STRING, "MULTILINE_STRING"); //Long String type from CQ //$NON-NLS-1$   
    public static final CQAttributeType LB_INT_LITERAL = new CQAttributeType(LB_INT, "LB_INT"); //User defined list type from CQ //$NON-NLS-1$   
    public static final CQAttributeType DATE_TIME_LITERAL = new CQAttributeType(DATE_TIME, "DATE_TIME"); //Date Time type from CQ //$NON-NLS-1$   
    public static final CQAttributeType REFERENCE_LITERAL = new CQAttributeType(REFERENCE, "REFERENCE"); //Reference type from CQ //$NON-NLS-1$   
    public static final CQAttributeType REFERENCE_LIST_LITERAL = new CQAttributeType(REFERENCE_LIST, "REFERENCE_LIST"); //Reference List from CQ //$NON-NLS-1$   
    public static final CQAttributeType ATTACHMENT_LIST_LITERAL = new CQAttributeType(ATTACHMENT_LIST, "ATTACHMENT_LIST"); //Attachment List from CQ //$NON-NLS-1$   
    public static final CQAttributeType ID_LITERAL = new CQAttributeType(ID, "ID"); //ID = LE_ID = dbid from CQ //$NON-NLS-1$
    public static final CQAttributeType STATE_LITERAL = new CQAttributeType(STATE, "STATE"); //State from CQ //$NON-NLS-1$
    public static final CQAttributeType JOURNAL_LITERAL = new CQAttributeType(JOURNAL, "JOURNAL"); //Journal from CQ //$NON-NLS-1$
    public static final CQAttributeType DBID_LITERAL = new CQAttributeType(DBID, "DBID"); //dbid from CQ if needed //$NON-NLS-1$
    public static final CQAttributeType STATETYPE_LITERAL = new CQAttributeType(STATETYPE, "STATETYPE"); //statetype from CQ if needed //$NON-NLS-1$
    public static final CQAttributeType RECORDTYPE_LITERAL = new CQAttributeType(RECORDTYPE, "RECORDTYPE"); //recordtype from CQ if needed //$NON-NLS-1$
    /**
     * The order here sets the order of VALUES and the search order of get(String).
     */
    private static final CQAttributeType[] VALUES_ARRAY = new CQAttributeType[] {SHORT_STRING_LITERAL,MULTILINE_STRING_LITERAL,LB_INT_LITERAL,
    		                                                                      DATE_TIME_LITERAL,REFERENCE_LITERAL,REFERENCE_LIST_LITERAL,
    		                                                                      ATTACHMENT_LIST_LITERAL, ID_LITERAL, STATE_LITERAL, 
    		                                                                      JOURNAL_LITERAL, DBID_LITERAL, STATETYPE_LITERAL, RECORDTYPE_LITERAL};
    /**
     * The list is read-only, so callers cannot change the shared set of types.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    /**
     * Has the same value as RECORDTYPE. get(23) returns RECORDTYPE_LITERAL.
     */
    public final static int LB_RECORDTYPE = 23;

    /**
     * Constructor function
     * @param val
     * @param name
     */
    public CQAttributeType(int val, String name) {
        super(val, name);
    }

    /**
     * This function is an accessor for the VALUES_ARRAY
     * @param name
     * @return the matching type, or null if none
     */
    public static AttributeType get(String name) {
        // A linear match on the name given to the constructor. A null name simply finds no match,
        // and the method returns null.
        for (int i = 0; i < VALUES_ARRAY.length; i++) {
            CQAttributeType result = VALUES_ARRAY[i];
            if (result.toString().equals(name))
                return result;
        }
        return null;
    }

    /**
     * This function is an accessor for the VALUES_ARRAY
     * @param val
     * @return the matching type, or null if none
     */
    public static AttributeType get(int val) {
        // An unknown code, including 0 or any negative number, falls through and returns null.
        switch(val) {
            case SHORT_STRING: return SHORT_STRING_LITERAL;
            case MULTILINE_STRING: return MULTILINE_STRING_LITERAL;
            case LB_INT: return LB_INT_LITERAL;
            case DATE_TIME: return DATE_TIME_LITERAL;
            case REFERENCE: return REFERENCE_LITERAL;
            case REFERENCE_LIST: return REFERENCE_LIST_LITERAL;
            case ATTACHMENT_LIST: return ATTACHMENT_LIST_LITERAL;
            case ID: return ID_LITERAL;
            case STATE: return STATE_LITERAL;
            case JOURNAL: return JOURNAL_LITERAL;
            case DBID: return DBID_LITERAL;
            case STATETYPE: return STATETYPE_LITERAL;
            case RECORDTYPE: return RECORDTYPE_LITERAL;
        }
        return null;
    }
    
}
