/*
 * Integer codes for the kind of logged command and for where log output goes. Command types count
 * up from DEFAULT, and OTHER is -1.
 */
package com.ibm.rational.dct.core.util;

public class LoggingConstants
{
	  ////////////////// Logging type ////////////////////////////////////

	public static final int DEFAULT 		= 	0;	
	/**
	 * ACTION has the same value as DEFAULT, so the two cannot be told apart.
	 */
	public static final int ACTION			=	DEFAULT;
	
	public final static int QUERY_RESOURCE 	= 	ACTION + 1;
	public final static int LOGIN			= 	ACTION + 2;
	public final static int LOGOUT			= 	ACTION + 3;
	public final static int CREATOR			= 	ACTION + 4;
	public final static int SESSION_EXPIRED	= 	ACTION + 5;
	public final static int SESSION_RESTORED	= 	ACTION + 6;

	public final static int OTHER			= 	-1;

	
	// logging options
	public static final int DEFAULT_LOGGING_OPTION   = 0;
	public static final int LOG_FILES_ONLY = 1;
	public static final int CONSOLE_AND_LOG_FILES = 2;
}
