/*
 * Holds constants shared by the Robot integration: pipe, property, library and project-mode names,
 * and tag and attribute names for suite resource XML. It also holds integer codes for log event
 * types, categories, results, failure reasons and verification point types, plus string keys for
 * log properties. The state engine event codes come with a string table indexed by them. Every
 * member is a public static final value, so a changed value changes every place that compares
 * against it.
 */
package com.ibm.rational.clearquest.testmanagement.robot.common;

public class InternalConstants {
	/**
	 * The backslashes are doubled in source, so the runtime string is \\.\pipe\RobotCQTMOnly, a
	 * name in the Windows local named-pipe namespace; both ends of a named pipe must use exactly
	 * the same name.
	 */
	public static final String PIPE_NAME = "\\\\.\\pipe\\RobotCQTMOnly";
    /**
     * These are property key names, not paths; Java property keys are case-sensitive, so the
     * strings must be used exactly as written.
     */
    public static final String PROP_NAME_RATL_HOME = "ratl.rthome";
    public static final String PROP_NAME_RAC_HOME = "rac.home";
    /**
     * A bare jar file name with no directory part, so it has to be joined to a folder before it
     * can be opened.
     */
    public static final String ROBOT_SCRIPT_RUNNER_LIB = "cqtmrbtscriptrunner.jar";
 
    // Standalone robot project repository format
    public final static String ROBOT_PROJECT_MODE_STANDALONE = "StandAlone Robot"; //$NON-NLS-1$

    // CQTM mode team project repository format
    public final static String ROBOT_PROJECT_MODE_CQTM = "CQTM"; //$NON-NLS-1$
    
    /**
     * XML element and attribute names are case-sensitive, so these four values must match the
     * document's spelling exactly, including the capitals in EncodedScript.
     */
    public final static String ROBOT_SUITE_RSC_XML_TAG_ENCODED_SCRIPT = "EncodedScript"; //$NON-NLS-1$
    
    public final static String ROBOT_SUITE_RSC_XML_TAG_PROJECT = "Project"; //$NON-NLS-1$
    
    public final static String ROBOT_SUITE_RSC_XML_TAG_Script = "Script"; //$NON-NLS-1$
    
    public final static String ROBOT_SUITE_RSC_XML_ATT_DATA = "data"; //$NON-NLS-1$
       
    // TMS LOG EVENT TYPE
    public final static int TMS_LOG_EVENT_TYPE_UNKNOWN			= 0;
    /**
     * Event type codes run from 0 to 30 without gaps and resume at 41, so nothing here uses 31 to
     * 40, and a switch or array indexed by these codes has to allow for that hole.
     */
    public final static int TMS_LOG_EVENT_TYPE_CONFIGURATION	= 1;
    public final static int TMS_LOG_EVENT_TYPE_START_LOG_FILE	= 2;
    public final static int TMS_LOG_EVENT_TYPE_SCRIPT_START		= 3;
    public final static int TMS_LOG_EVENT_TYPE_SCRIPT_END		= 4;
    public final static int TMS_LOG_EVENT_TYPE_SUITE_START		= 5;
    public final static int TMS_LOG_EVENT_TYPE_SUITE_END		= 6;
    public final static int TMS_LOG_EVENT_TYPE_EXECUTABLE_START     	= 7;
    public final static int TMS_LOG_EVENT_TYPE_EXECUTABLE_TERMINATE 	= 8;
    public final static int TMS_LOG_EVENT_TYPE_EXECUTABLE_END       	= 9;
    public final static int TMS_LOG_EVENT_TYPE_CALL_SCRIPT			= 10;
    public final static int TMS_LOG_EVENT_TYPE_CALL_EXECUTABLE		= 11;
    public final static int TMS_LOG_EVENT_TYPE_USER_START			= 12;
    public final static int TMS_LOG_EVENT_TYPE_USER_END				= 13;
    public final static int TMS_LOG_EVENT_TYPE_COMPUTER_START		= 14;
    public final static int TMS_LOG_EVENT_TYPE_COMPUTER_END			= 15;
    public final static int TMS_LOG_EVENT_TYPE_TIMER_START			= 16;
    public final static int TMS_LOG_EVENT_TYPE_TIMER_END			= 17;
    public final static int TMS_LOG_EVENT_TYPE_TIMER_ABORT			= 18;
    public final static int TMS_LOG_EVENT_TYPE_APPLICATION_START	= 19;
    public final static int TMS_LOG_EVENT_TYPE_VERIFICATION_POINT	= 20;
    public final static int TMS_LOG_EVENT_TYPE_LOGMESSAGE			= 21;
    /**
     * 22 is distinct from TMS_LOG_EVENT_TYPE_USER_DEFINED at 58; the two names differ only by an
     * underscore, so comparing against the wrong one misses every event of the other.
     */
    public final static int TMS_LOG_EVENT_TYPE_USERDEFINED			= 22;
    public final static int TMS_LOG_EVENT_TYPE_PLAYBACK_WARNING		= 23;
    public final static int TMS_LOG_EVENT_TYPE_PURIFY				= 24;
    public final static int TMS_LOG_EVENT_TYPE_QUANTIFY				= 25;
    public final static int TMS_LOG_EVENT_TYPE_COVERAGE				= 26;
	public final static int TMS_LOG_EVENT_TYPE_PURIFY_SUMMARY		= 27;
    public final static int TMS_LOG_EVENT_TYPE_QUANTIFY_SUMMARY     = 28;
    public final static int TMS_LOG_EVENT_TYPE_COVERAGE_SUMMARY     = 29;
    public final static int TMS_LOG_EVENT_TYPE_COMMAND_FAILURE		= 30;

    public final static int TMS_LOG_EVENT_TYPE_UAW					= 41;
    public final static int TMS_LOG_EVENT_TYPE_ABORT				= 42;
    public final static int TMS_LOG_EVENT_TYPE_GPF					= 43;
    public final static int TMS_LOG_EVENT_TYPE_INTERNAL_SYSTEM_ERROR= 44;
    public final static int TMS_LOG_EVENT_TYPE_AGENT_ERROR			= 45;
    public final static int TMS_LOG_EVENT_TYPE_GENERAL_ERROR		= 46;
    public final static int TMS_LOG_EVENT_TYPE_MANUALSTEP			= 47;
    public final static int TMS_LOG_EVENT_TYPE_INSERT_AGENT_LOG_FILE = 48;
    
    // ADDITIONAL EVENTS
    public final static int TMS_LOG_EVENT_TYPE_TESTCASE          = 49;
    /**
     * This group continues at 49, directly after 48, and ends at 61.
     */
    public final static int TMS_LOG_EVENT_TYPE_COMMAND           = 50;
    public final static int TMS_LOG_EVENT_TYPE_MESSAGE           = 51;
    public final static int TMS_LOG_EVENT_TYPE_START_TIME        = 52;
    public final static int TMS_LOG_EVENT_TYPE_STOP_TIME         = 53;
    public final static int TMS_LOG_EVENT_TYPE_ENV_VARIABLE_CHANGE = 54;
    public final static int TMS_LOG_EVENT_TYPE_SYNC_POINT        = 55;
    public final static int TMS_LOG_EVENT_TYPE_ACTIVATE          = 56;
    public final static int TMS_LOG_EVENT_TYPE_DEACTIVATE        = 57;
    public final static int TMS_LOG_EVENT_TYPE_USER_DEFINED      = 58;
    public final static int TMS_LOG_EVENT_TYPE_EMULATION_COMMAND = 59;
    public final static int TMS_LOG_EVENT_TYPE_TESTCASE_START    = 60;
    public final static int TMS_LOG_EVENT_TYPE_TESTCASE_END      = 61;

    
	// TMS LOG EVENT CATEGORIES
    public final static int TMS_LOG_EVENT_CATEGORY_UNKNOWN = 1;
    /**
     * Categories start at 1 for UNKNOWN, while the unknown event type is 0, so a zero category
     * matches none of these values.
     */
    public final static int TMS_LOG_EVENT_CATEGORY_SYSTEM = 2;
    public final static int TMS_LOG_EVENT_CATEGORY_VU = 3;
    public final static int TMS_LOG_EVENT_CATEGORY_STRUCTURAL = 4;
    public final static int TMS_LOG_EVENT_CATEGORY_SUITE = 5;
    public final static int TMS_LOG_EVENT_CATEGORY_TEE = 6;
    public final static int TMS_LOG_EVENT_CATEGORY_TSS = 7;
    public final static int TMS_LOG_EVENT_CATEGORY_ROBOT = 8;
    public final static int TMS_LOG_EVENT_CATEGORY_RQA = 9;
    public final static int TMS_LOG_EVENT_CATEGORY_STUB	= 10;

    // EVENT RESULTS AND LANDMARK TYPE
    public final static int TMS_LOG_EVENT_RESULT_NONE = 0;
    /**
     * Result codes run from NONE at 0 to NOT_RUN at 8 with no gaps; PASS is 1 and FAIL 2, so a
     * zero result is NONE rather than a failure.
     */
    public final static int TMS_LOG_EVENT_RESULT_PASS = 1;
    public final static int TMS_LOG_EVENT_RESULT_FAIL = 2;
    public final static int TMS_LOG_EVENT_RESULT_WARNING = 3;
    public final static int TMS_LOG_EVENT_RESULT_STOPPED = 4;
    public final static int TMS_LOG_EVENT_RESULT_INFORMATIONAL = 5;
    public final static int TMS_LOG_EVENT_RESULT_COMPLETED = 6;
    public final static int TMS_LOG_EVENT_RESULT_UNEVALUATED = 7;
    public final static int TMS_LOG_EVENT_RESULT_NOT_RUN = 8;

    /**
     * Failure reasons 0 to 10 are a numbering separate from results: reason 2 is ABORT while
     * result 2 is FAIL, so the two fields must not be mixed.
     */
    public final static int      	  TMS_LOG_EVENT_FAILURE_REASON_NONE                   = 0;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_DID_NOT_COMPLETE       = 1;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_ABORT                  = 2;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_SKIP_CURRENT_SCRIPT    = 3;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_REBOOT_SYSTEM          = 4;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_UNKNOWN                = 5;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_EXE_DID_NOT_START      = 6;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_EXE_TERMINATED         = 7;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_EXE_ERROR              = 8;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_AGENT_CONNECTION_ERROR = 9;
    public final static int       	  TMS_LOG_EVENT_FAILURE_REASON_SEE_DESCRIPTION        = 10;
    
    // VERIFICATION POINT TYPES

    public final static int TMS_VP_TYPE_NONE = 0;
    public final static int TMS_VP_TYPE_WINDOW_IMAGE = 1;
    public final static int TMS_VP_TYPE_REGION_IMAGE = 2;
    public final static int TMS_VP_TYPE_ALPHANUMERIC = 3;
    public final static int TMS_VP_TYPE_MENU = 4;
    public final static int TMS_VP_TYPE_CLIPBOARD = 5;
    public final static int TMS_VP_TYPE_FILE_EXISTANCE = 6;
    public final static int TMS_VP_TYPE_FILE_COMPARISON = 7;
    public final static int TMS_VP_TYPE_WINDOW_EXISTANCE = 8;
    public final static int TMS_VP_TYPE_MODULE_EXISTANCE = 9;
    public final static int TMS_VP_TYPE_OBJECT_PROPERTIES = 10;
    public final static int TMS_VP_TYPE_OBJECT_DATA = 11;
    public final static int TMS_VP_TYPE_WEBSITE_SCAN = 12;
    public final static int TMS_VP_TYPE_WEBSITE_COMPARE = 13;
    public final static int TMS_VP_TYPE_CUSTOM = 14;
    public final static int TMS_VP_TYPE_MANUAL = 15;
    public final static int TMS_VP_TYPE_DATABASE = 16;
    
	/**
	 * The bounds leave out NONE, so a type t is a real verification point type when 1 <= t <= 16;
	 * for example 7, file comparison, is inside and 0 is not. Adding a type after DATABASE means
	 * moving TMS_LAST_VP_TYPE to it.
	 */
	public final static int TMS_FIRST_VP_TYPE = TMS_VP_TYPE_WINDOW_IMAGE;
	public final static int TMS_LAST_VP_TYPE = TMS_VP_TYPE_DATABASE;

    // TMS Property types as strings

    public final static String SZ_TMS_PROPERTY_TYPE_TESTCASE_UID     = "_TMS8";
    /**
     * Property keys are the text _TMS followed by digits and are matched as whole strings, so
     * _TMS8 and _TMS08 are different keys.
     */
    public final static String SZ_TMS_PROPERTY_TYPE_TESTCASE_NAME    = "_TMS9";
    public final static String SZ_TMS_PROPERTY_TYPE_CONFIGURATION_UID   = "_TMS10";
    public final static String SZ_TMS_PROPERTY_NAME_CONFIGURATION_NAME  = "_TMS11";
   
    public final static String SZ_TMS_PROPERTY_TYPE_ACTUAL_RESULTS_FILE     = "_TMS64";
    public final static String SZ_TMS_PROPERTY_TYPE_BASELINE_RESULTS_FILE   = "_TMS65";
    public final static String SZ_TMS_PROPERTY_TYPE_MASTER_RESULTS_FILE   = "_TMS66";

    // VERIFICATION POINT PROPERTIES

    public final static String SZ_TMS_PROPERTY_NAME_VERIFICATION_POINT_NAME   = "_TMS36";
    public final static String SZ_TMS_PROPERTY_NAME_VERIFICATION_POINT_TYPE   = "_TMS37";
    /**
     * Keys are not in numeric order here, with _TMS13 to _TMS18 after _TMS36 and _TMS37, so find a
     * key by its value, not its position.
     */
    public final static String SZ_TMS_PROPERTY_NAME_ADDITIONAL_OUTPUT   	= "_TMS13";
    public final static String SZ_TMS_PROPERTY_NAME_ADDITIONAL_INFO   	= "_TMS14";
    public final static String SZ_TMS_PROPERTY_NAME_SCRIPT_ID   		= "_TMS15";
    public final static String SZ_TMS_PROPERTY_NAME_SCRIPT_SOURCE_UID = "_TMS16";
    public final static String SZ_TMS_PROPERTY_NAME_SCRIPT_NAME = "_TMS17";
    public final static String SZ_TMS_PROPERTY_NAME_SCRIPT_LINE_NUMBER = "_TMS18";
    public final static String SZ_TMS_PROPERTY_NAME_EXCEPTION_NAME = "_TMS87";
    public final static String SZ_TMS_PROPERTY_NAME_EXCEPTION_MESSAGE = "_TMS88";
    public final static String SZ_TMS_PROPERTY_NAME_EXCEPTION_STACK = "_TMS89";
    public final static String SZ_TMS_PROPERTY_NAME_EXCEPTION_CONTEXT = "_TMS90";
    
    // Verification point [metrics] type props
    
    public final static String SZ_TMS_PROPERTY_NAME_PASS_POINTS = "_TMS95";
    
    public final static String SZ_TMS_PROPERTY_NAME_FAIL_POINTS = "_TMS96";
    
    public final static String SZ_TMS_PROPERTY_NAME_ATTEMPTED_POINTS = "_TMS97";

    // STATE ENGINE EVENT TYPES
 
    public static final int TPTP_EVENT_TYPE_CODE_UNKNOWN = 0;
    /**
     * Each code from 0 to 4 is also the index of its name in eventTypeTable; for example code 3,
     * VERDICT, maps to eventTypeTable[3], com.ibm.rational.cq.tm.robot.verdict.
     */
    public static final int TPTP_EVENT_TYPE_CODE_TYPED   = 1;
    public static final int TPTP_EVENT_TYPE_CODE_MESSAGE = 2;
    public static final int TPTP_EVENT_TYPE_CODE_VERDICT = 3;
    public static final int TPTP_EVENT_TYPE_CODE_VERDICT_WITH_VP = 4;
    
    /**
     * The five entries follow the codes 0 to 4 in order, so a new code needs an entry at the
     * matching index, or indexing with it throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] eventTypeTable = {
    	"com.ibm.rational.cq.tm.robot.unknown",
    	"com.ibm.rational.cq.tm.robot.typed",
    	"com.ibm.rational.cq.tm.robot.message",
    	"com.ibm.rational.cq.tm.robot.verdict",
    	"com.ibm.rational.cq.tm.robot.verdict.vp"
    };
    
    /**
     * Element names are the single lowercase letters e and p; XML name matching is case-sensitive,
     * so E would not match.
     */
    public static final String EVENT_TAG = "e";
    public static final String PROPERTY_TAG = "p";
    public static final String EVENT_ATTRIBUTE_TYPE = "t";
    public static final String EVENT_ATTRIBUTE_RESULT = "r";
    /**
     * The reason attribute is s, not r, which the result attribute already uses; all six attribute
     * letters are distinct.
     */
    public static final String EVENT_ATTRIBUTE_REASON = "s";
    public static final String EVENT_ATTRIBUTE_DESCRIPTION = "d";
    public static final String PROPERTY_ATTRIBUTE_NAME = "n";
    public static final String PROPERTY_ATTRIBUTE_VALUE = "v";
    

}
