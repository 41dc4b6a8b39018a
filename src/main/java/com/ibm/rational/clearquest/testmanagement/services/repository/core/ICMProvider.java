/*
 * Declares the ClearCase operations that the repository layer calls: querying views and streams,
 * converting between paths and object ids, checking element state, managing config specs,
 * checkout, merge and checkin, and creating or setting activities. Every method except
 * renameFileSystem declares ClearCaseException; that one reports its outcome only as a boolean.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

public interface ICMProvider 
{
	/**
	 * Interface fields are implicitly public static final. These two values tell a VOB path apart
	 * from a plain filesystem path.
	 */
	static final int VOB_MODE  = 1;                                      // VOB file  path 
	static final int FILE_MODE = 2;                                      // filesystem file path
	
	boolean isSetViewActive ()															throws ClearCaseException;
	String 	getStreamName   ( String element )                                   		throws ClearCaseException;

	/**
	 * path2OID and OID2path convert between a path and an object id; OID2path also takes the view
	 * context in which the id is turned back into a path.
	 */
	String  path2OID 	    ( String viewContext )                                  throws ClearCaseException;
	String  OID2path 	    ( String OID, String viewContext )                      throws ClearCaseException;
	int     getState 		( String clearCasePath )                                throws ClearCaseException;
	boolean isDirInView     ( String sDirPath )                                     throws ClearCaseException;
	void    addElementToClearCase ( String pathName, String comment, String viewTag )
																					throws ClearCaseException;
	boolean isDynamicView (  String pathName )							      		throws ClearCaseException;
	void    update        ( String viewTag ) 										throws ClearCaseException;

	/**
	 * The getter takes a view tag while the setter takes a path name, so the two are not called
	 * with the same kind of argument.
	 */
	String	getConfigSpec ( String viewTag )										throws ClearCaseException;
	String[] listViews    ()														throws ClearCaseException;
	String   getViewTag   ( String pathName )                                       throws ClearCaseException;
	String   getViewContaining ( String pathName )									throws ClearCaseException;
	
	void    setConfigSpec ( String pathName, String config )							throws ClearCaseException;
	boolean isLatest      ( String pathName ) 										throws ClearCaseException;
	void    checkout      ( String pathName, String comment, boolean reserved, boolean unreserved ) 
																					throws ClearCaseException;
	void    merge         ( String pathName, boolean recursive, boolean graphically )
																					throws ClearCaseException;
	void    checkin       ( String pathName, String comment )					    throws ClearCaseException;
	boolean renameFileSystem ( String pathName, String newName );

	void    mkActivity    ( String viewTag, String name ) 							throws ClearCaseException;
	String  getActivity   ( String pathName )                                       throws ClearCaseException;
	void    setActivity   ( String viewTag, String pathName, boolean restore, String comment, String stream )
																					throws ClearCaseException;
	String  getVersion 	  ( String VOBpathName )									throws ClearCaseException;
	boolean isCQEnabledUCM( String activityName )                                   throws ClearCaseException;
	String  getProject    ( String external_activity_id )                           throws ClearCaseException;
	boolean isActivityCQEnabled( String external_activity_id )                      throws ClearCaseException;
}
