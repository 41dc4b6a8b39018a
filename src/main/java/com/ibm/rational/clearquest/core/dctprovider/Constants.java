/*
 * Holds shared constants for the ClearQuest provider: integer codes grouped by name prefix,
 * workspace error codes, LDAP mapping field ids, and fixed field and type names. Most groups
 * number their members from 1, so one int value means different things in different groups. For
 * example, 1 is LB_SUBMIT, LB_MANDATORY and LB_BOOL_OP_AND at once. A code is only meaningful
 * together with the group it came from.
 */
package com.ibm.rational.clearquest.core.dctprovider;

/**
 * Every field is public static final, so values are read through the class and cannot change at
 * run time.
 */
public class Constants {

    /**
     * Zero lies outside the 1-to-9 range of the action-type codes below, so it never equals
     * LB_SUBMIT or any other action type.
     */
    public final static int DEFAULT_ACTION_TYPE = 0;

    /**
     * Action-type codes run from 1 to 9 with no gaps.
     */
    public final static int LB_SUBMIT = 1;
    public final static int LB_MODIFY = 2;
    public final static int LB_CHANGE_STATE = 3;
    public final static int LB_DUPLICATE = 4;
    public final static int LB_UNDUPLICATE = 5;
    public final static int LB_IMPORT = 6;
    public final static int LB_DELETE = 7;
    public final static int LB_BASE = 8;
    public final static int LB_RECORD_SCRIPT_ALIAS = 9;

    /**
     * Field requirement codes run from 1 to 4. LB_USE_HOOK is the fourth value, beside mandatory,
     * optional and read-only.
     */
    public final static int LB_MANDATORY = 1;
    public final static int LB_OPTIONAL = 2;
    public final static int LB_READONLY = 3;
    public final static int LB_USE_HOOK = 4;

    public final static int LB_BOOL_OP_AND = 1;
    public final static int LB_BOOL_OP_OR = 2;

    /**
     * The two choice-list kinds reuse 1 and 2 from the boolean operators above, so a stored value
     * cannot say which group it belongs to.
     */
    public final static int LB_CLOSED_CHOICE = 1;
    public final static int LB_OPEN_CHOICE = 2;

    /**
     * Comparison operators 1 to 14 come as odd/even pairs. In five of the pairs the even code is
     * the negation, for example LIKE 7 and NOT_LIKE 8. LT 3/LTE 4 and GT 5/GTE 6 pair the same way
     * without negating.
     */
    public final static int LB_COMP_OP_EQ = 1;
    public final static int LB_COMP_OP_NEQ = 2;
    public final static int LB_COMP_OP_LT = 3;
    public final static int LB_COMP_OP_LTE = 4;
    public final static int LB_COMP_OP_GT = 5;
    public final static int LB_COMP_OP_GTE = 6;
    public final static int LB_COMP_OP_LIKE = 7;
    public final static int LB_COMP_OP_NOT_LIKE = 8;
    public final static int LB_COMP_OP_BETWEEN = 9;
    public final static int LB_COMP_OP_NOT_BETWEEN = 10;
    public final static int LB_COMP_OP_IS_NULL = 11;
    public final static int LB_COMP_OP_IS_NOT_NULL = 12;
    public final static int LB_COMP_OP_IN = 13;
    public final static int LB_COMP_OP_NOT_IN = 14;

    public final static int LBPD_C_CHAR = 1;
    public final static int LBPD_C_LONGVARCHAR = 2;
    public final static int LBPD_C_LONGVARBINARY = 3;
    public final static int LBPD_C_SLONG = 4;
    public final static int LBPD_C_TIMESTAMP = 5;
    public final static int LBPD_C_DOUBLE = 6;

    /**
     * Database vendor codes run from 1 to 5 and overlap the aggregate and date-function codes that
     * follow. For example, 1 is LB_SQL_SERVER, LB_DB_AGGR_COUNT and LB_DB_DAY_FUNC.
     */
    public final static int LB_SQL_SERVER = 1;
    public final static int LB_MS_ACCESS = 2;
    public final static int LB_SQL_ANYWHERE = 3;
    public final static int LB_ORACLE = 4;
    public final static int LB_DB2 = 5;

    public final static int LB_DB_AGGR_COUNT = 1;
    public final static int LB_DB_AGGR_SUM = 2;
    public final static int LB_DB_AGGR_AVG = 3;
    public final static int LB_DB_AGGR_MIN = 4;
    public final static int LB_DB_AGGR_MAX = 5;

    public final static int LB_DB_DAY_FUNC = 1;
    public final static int LB_DB_WEEK_FUNC = 2;
    public final static int LB_DB_MONTH_FUNC = 3;
    public final static int LB_DB_YEAR_FUNC = 4;

    /**
     * Lookup outcomes: 1 means no entity was found, while 2 and 3 split a found entity by
     * visibility.
     */
    public final static int LB_ENTITY_NOT_FOUND = 1;
    public final static int LB_ENTITY_VISIBLE = 2;
    public final static int LB_ENTITY_HIDDEN = 3;

    /**
     * LB_ANY_ENTITY is 3, which equals LB_REQ_ENTITY | LB_AUX_ENTITY (1 | 2).
     */
    public final static int LB_REQ_ENTITY = 1;
    public final static int LB_AUX_ENTITY = 2;
    public final static int LB_ANY_ENTITY = 3;

    public final static int LB_BUTTON_CLICK = 1;
    public final static int LB_SUBDIALOG_BUTTON_CLICK = 2;
    public final static int LB_ITEM_SELECTION = 3;
    public final static int LB_ITEM_DBLCLICK = 4;
    public final static int LB_CONTEXMENU_ITEM_SELECTION = 5;
    public final static int LB_CONTEXMENU_ITEM_CONDITION = 6;

    /**
     * Three result codes, none of them zero, so a zero result matches none of them.
     */
    public final static int LB_SUCCESS = 1;
    public final static int LB_NO_DATA_FOUND = 2;
    public final static int LB_MAX_ROWS_EXCEEDED = 3;

    /**
     * Field-type codes run from 1 to 13 with no gaps, so any value outside that range matches no
     * field type here.
     */
    public final static int LB_SHORT_STRING = 1;
    public final static int LB_MULTILINE_STRING = 2;
    public final static int LB_INT = 3;
    public final static int LB_DATE_TIME = 4;
    public final static int LB_REFERENCE = 5;
    public final static int LB_REFERENCE_LIST = 6;
    public final static int LB_ATTACHMENT_LIST = 7;
    public final static int LB_ID = 8;
    public final static int LB_STATE = 9;
    public final static int LB_JOURNAL = 10;
    public final static int LB_DBID = 11;
    public final static int LB_STATETYPE = 12;
    public final static int LB_RECORDTYPE = 13;

    /**
     * Form control codes start at 0 and run to 13, then jump to 20 through 23. Values 14 to 19 are
     * not assigned, so a range check of 0 to 13 would miss LB_FORM_HISTORY and the three codes
     * after it.
     */
    public final static int LB_FORM_BUTTON = 0;
    public final static int LB_FORM_STATICTEXT = 1;
    public final static int LB_FORM_EDIT = 2;
    public final static int LB_FORM_GROUP = 3;
    public final static int LB_FORM_CHECKBOX = 4;
    public final static int LB_FORM_OPTIONGROUP = 5;
    public final static int LB_FORM_OPTIONBUTTON = 6;
    public final static int LB_FORM_LISTBOX = 7;
    public final static int LB_FORM_COMBOBOX = 8;
    public final static int LB_FORM_DROPCOMBOBOX = 9;
    public final static int LB_FORM_DROPLISTBOX = 10;
    public final static int LB_FORM_PICTURE = 11;
    public final static int LB_FORM_LISTCONTROL = 12;
    public final static int LB_FORM_ACTIVEX_CONTROL = 13;
    public final static int LB_FORM_HISTORY = 20;
    public final static int LB_FORM_ATTACHMENT = 21;
    public final static int LB_FORM_DUPLICATE_BASE = 22;
    public final static int LB_FORM_DUPLICATES_DEPENDENT = 23;

    /**
     * Button-type codes start at 4 and overlap the form control codes. 4 is also LB_FORM_CHECKBOX,
     * 5 is LB_FORM_OPTIONGROUP and 6 is LB_FORM_OPTIONBUTTON, so each group needs its own context.
     */
    public final static int LB_FORM_ADD_BUTTON_TYPE = 4;
    public final static int LB_FORM_REMOVE_BUTTON_TYPE = 5;
    public final static int LB_FORM_NEW_BUTTON_TYPE = 6;

    public final static int LB_KNOWN_VALID = 1;
    public final static int LB_KNOWN_INVALID = 2;
    public final static int LB_NEEDS_VALIDATION = 3;

    /**
     * Query kinds 1 to 3 overlap the validation states above. For example, 1 is both
     * LB_KNOWN_VALID and LB_LIST_QUERY.
     */
    public final static int LB_LIST_QUERY = 1;
    public final static int LB_REPORT_QUERY = 2;
    public final static int LB_CHART_QUERY = 3;

    public final static int LB_SHARED_SESSION = 1;
    public final static int LB_PRIVATE_SESSION = 2;
    public final static int LB_ADMIN_SESSION = 3;
    public final static int LB_SHARED_METADATA_SESSION = 4;

    public final static int LB_SORT_ASC = 1;
    public final static int LB_SORT_DESC = 2;

    /**
     * Privilege codes run from 1 to 9 with no gaps.
     */
    public final static int LB_DYNAMIC_LIST_ADMIN = 1;
    public final static int LB_PUBLIC_FOLDER_ADMIN = 2;
    public final static int LB_SECURITY_ADMIN = 3;
    public final static int LB_RAW_SQL_WRITER = 4;
    public final static int LB_ALL_USERS_VISIBLE = 5;
    public final static int LB_MULTI_SITE_ADMIN = 6;
    public final static int LB_SUPER_USER = 7;
    public final static int LB_APP_BUILDER = 8;
    public final static int LB_USER_ADMIN = 9;

    public final static int LB_HAS_NO_VALUE = 1;
    public final static int LB_HAS_VALUE = 2;
    public final static int LB_VALUE_NOT_AVAILABLE = 3;

    public final static int LB_WORKSPACE_PUBLIC_FOLDER = 1;
    public final static int LB_WORKSPACE_USER_FOLDER = 2;

    /**
     * Workspace item codes skip 4 and 8: the series runs 1, 2, 3, 5, 6, 7, 9, 10, 11, so neither 4
     * nor 8 names an item kind here.
     */
    public final static int LB_WORKSPACE_QUERY = 1;
    public final static int LB_WORKSPACE_CHART = 2;
    public final static int LB_WORKSPACE_FOLDER = 3;
    public final static int LB_WORKSPACE_FAVORITES = 5;
    public final static int LB_WORKSPACE_QUERY_PARAMETERS = 6;
    public final static int LB_WORKSPACE_PREFERENCES = 7;
    public final static int LB_WORKSPACE_REPORT = 9;
    public final static int LB_WORKSPACE_REPORT_FMT = 10;
    public final static int LB_WORKSPACE_STARTUP_BUCKET_ARRAY = 11;

    /**
     * Query-selection values run from 0 to 3. BOTH equals SYSTEM | USER (1 | 2 = 3) and NONE is 0,
     * so bit 0 is set exactly for system and both, and bit 1 exactly for user and both.
     */
    public final static int LBCQ_WKSPC_QUERIES_NONE = 0;
    public final static int LBCQ_WKSPC_SYSTEM_QUERIES = 1;
    public final static int LBCQ_WKSPC_USER_QUERIES = 2;
    public final static int LBCQ_WKSPC_BOTH_QUERIES = 3;

    /**
     * Forty error codes run consecutively from 0x02E4 to 0x030B with no gaps (0x030B - 0x02E4 =
     * 39). The session, query, chart, report, date-time and query-saving codes follow one another
     * in that order.
     */
    public final static int LBOLEWKSPC_E_NOSESSIONSET = 0x02E4;
    public final static int LBOLEWKSPC_E_SESSIONALREADYSET = 0x02E5;
    public final static int LBOLEWKSPC_E_CANTCREATESESSION = 0x02E6;
    public final static int LBOLEWKSPC_E_CANTCREATEWORKSPACE = 0x02E7;
    public final static int LBOLEWKSPC_E_QUERYLISTFAILURE = 0x02E8;
    public final static int LBOLEWKSPC_E_QUERYLISTSAFEARRAYFAILURE = 0x02E9;
    public final static int LBOLEWKSPC_E_QUERYDEFNOTFOUND = 0x02EA;
    public final static int LBOLEWKSPC_E_GETQUERYDEFFAILURE = 0x02EB;
    public final static int LBOLEWKSPC_E_QUERYDEFGETBUCKETFAILURE = 0x02EC;
    public final static int LBOLEWKSPC_E_QUERYDEFBUCKETGETQUERYDEFFAILURE = 0x02ED;
    public final static int LBOLEWKSPC_E_CHARTLISTFAILURE = 0x02EE;
    public final static int LBOLEWKSPC_E_CHARTLISTSAFEARRAYFAILURE = 0x02EF;
    public final static int LBOLEWKSPC_E_CHARTDEFNOTFOUND = 0x02F0;
    public final static int LBOLEWKSPC_E_GETCHARTDEFFAILURE = 0x02F1;
    public final static int LBOLEWKSPC_E_CHARTDEFGETBUCKETFAILURE = 0x02F2;
    public final static int LBOLEWKSPC_E_CHARTDEFBUCKETGETCHARTDEFFAILURE = 0x02F3;
    public final static int LBOLEWKSPC_E_REPORTLISTFAILURE = 0x02F4;
    public final static int LBOLEWKSPC_E_REPORTLISTSAFEARRAYFAILURE = 0x02F5;
    public final static int LBOLEWKSPC_E_CANTCREATEREPORTMGR = 0x02F6;
    public final static int LBOLEWKSPC_E_REPORTMGRNOTFOUND = 0x02F7;
    public final static int LBOLEWKSPC_E_GETREPORTMGRFAILURE = 0x02F8;
    public final static int LBOLEWKSPC_E_REPORTMGRGETBUCKETFAILURE = 0x02F9;
    public final static int LBOLEWKSPC_E_REPORTMGRBUCKETGETREPORTFAILURE = 0x02FA;
    /**
     * Report execution failures occupy 0x02FB to 0x0303, the nine codes just before the date-time
     * normalization group.
     */
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_EMPTYHTMLFILENAME = 0x02FB;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_RPTENGINEINUSE = 0x02FC;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_RPT_EXTRACT_FAILURE = 0x02FD;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_RPT_ENGINE_SET_REPORT = 0x02FE;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_CADORS_CREATE_FAILURE = 0x02FF;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_ATTACH_RS_FAILURE = 0x0300;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_CHECK_FILEPATH_FAILURE = 0x0301;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_ENGINE_FAILURE = 0x0302;
    public final static int LBOLEWKSPC_E_REPORTMGR_EXEC_CAUGHT_EXCEPTION_FAILURE = 0x0303;
    /**
     * Date-time normalization failures run from 0x0304 to 0x0308, one general code followed by
     * four specific ones.
     */
    public final static int LBOLEWKSPC_E_NORMALIZEDATETIME_FAIL = 0x0304;
    public final static int LBOLEWKSPC_E_NORMALIZEDATETIME_NULL_INPUT_FAIL = 0x0305;
    public final static int LBOLEWKSPC_E_NORMALIZEDATETIME_PARSE_FAIL = 0x0306;
    public final static int LBOLEWKSPC_E_NORMALIZEDATETIME_FORMAT_FAIL = 0x0307;
    public final static int LBOLEWKSPC_E_NORMALIZEDATETIME_EXCEPTION_FAIL = 0x0308;
    public final static int LBOLEWKSPC_E_QUERYNAMEEXISTS = 0x0309;
    public final static int LBOLEWKSPC_E_INVALIDQUERYNAME = 0x030A;
    public final static int LBOLEWKSPC_E_QUERYDEFSAVEBUCKETFAILURE = 0x030B;

    /**
     * Report selection follows the same 0-to-3 pattern as query selection, with BOTHREPORTS 3
     * equal to SYSTEMREPORTS | USERREPORTS.
     */
    public final static int LBOLEWKSPCREPORTSNONE = 0;
    public final static int LBOLEWKSPCSYSTEMREPORTS = 1;
    public final static int LBOLEWKSPCUSERREPORTS = 2;
    public final static int LBOLEWKSPCBOTHREPORTS = 3;
    
    /**
     * Two authentication modes, 1 and 2, so 0 selects neither.
     */
    public final static int LDAP_AUTHENTICATION = 1;
    public final static int CQ_AUTHENTICATION = 2;

    public final static String FIELDNAME_ID = "id";
    public final static String FIELDNAME_LOGIN_NAME = "login_name";
    public final static String FIELDNAME_DBID = "dbid";
    public final static String FIELD_NAME_UNIQUE_KEY = "CQUNIQUEKEY_CQEC";

    /**
     * LDAP mapping field ids are long, unlike every other numeric constant here, which is int. 0
     * stands for no mapped field and 1 to 5 name the mapped user properties.
     */
    public final static long NULL_CQ_LDAP_MAP_FIELD = 0;
    public final static long CQ_LOGIN_NAME = 1;
    public final static long CQ_FULLNAME = 2;
    public final static long CQ_EMAIL = 3;
    public final static long CQ_PHONE = 4;
    public final static long CQ_MISC_INFO = 5;

    /* COM Server names */
    public final static String CQ_CHANGE_SET_CONTROL_REGISTERED_NAME = "ClearCase.ActivityChangeSetCtrl.1";

    /**
     * CQ_ATTACHMENTS_TYPE and CQ_ATTACHMENT_TYPE differ only by a final "s", so a slip between
     * them selects the other type.
     */
    public final static String CQ_RECORD_TYPE = "Record";
    public final static String CQ_ATTACHMENTS_TYPE = "Attachments";
    public final static String CQ_ATTACHMENT_TYPE = "Attachment";
    public final static String CQ_HISTORY_TYPE = "History";

    public final static String CQ_DEFECT = "Defect";

}
