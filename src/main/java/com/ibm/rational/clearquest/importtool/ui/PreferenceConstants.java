/*
 * Preference keys for the import tool, with their allowed string values and named defaults. They
 * cover reference-list and attachment update modes, packet size, logging and new-record creation.
 */
package com.ibm.rational.clearquest.importtool.ui;

/**
 * Constant definitions for plug-in preferences
 */

public class PreferenceConstants {
	//update reference list choice
    public static final String UPDATE_LIST_CHOICE = "update_list_choice";
    /**
     * Values for UPDATE_LIST_CHOICE; the named default is append.
     */
    public static final String UPDATE_LIST_APPEND = "update_list_append";
    public static final String UPDATE_LIST_REPLACE = "update_list_replace";
    public static final String UPDATE_LIST_DEFAULT = UPDATE_LIST_APPEND;
    
    //update attachment choice
    public static final String UPDATE_ATTACHMENT_CHOICE = "update_attachment_choice";
    /**
     * Values for UPDATE_ATTACHMENT_CHOICE; the named default is append.
     */
    public static final String UPDATE_ATTACHMENT_APPEND = "update_attachment_append";
    public static final String UPDATE_ATTACHMENT_REPLACE = "update_attachment_replace";
    public static final String UPDATE_ATTACHMENT_DEFAULT = UPDATE_ATTACHMENT_APPEND;
    
    //batch processing size
    public static final String PACKET_SIZE = "packet_size";
    /**
     * Batch size stored as a string, here "20".
     */
    public static final String PACKET_SIZE_DEFAULT = "20";
    
    //enable logging
    public static final String LOG_ENABLE  = "log_enable";
    /**
     * Logging is stored as the text "true" or "false", and its named default is off.
     */
    public static final String LOG_ENABLE_FALSE = "false";
    public static final String LOG_ENABLE_TRUE = "true"; 
    public static final String LOG_ENABLE_DEFAULT = LOG_ENABLE_FALSE;
    
    //enable new record creation
    public static final String CREATE_RECORD_ENABLE = "create_new_record";
    /**
     * Record creation uses the same "true"/"false" text; unlike logging, its named default is on.
     */
    public static final String CREATE_RECORD_FALSE = "false";
    public static final String CREATE_RECORD_TRUE = "true";
    public static final String CREATE_RECORD_DEFAULT = CREATE_RECORD_TRUE;
}
