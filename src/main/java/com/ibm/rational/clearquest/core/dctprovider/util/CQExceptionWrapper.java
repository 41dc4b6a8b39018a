package com.ibm.rational.clearquest.core.dctprovider.util;

/**
 * Wraps an exception message so that it can be checked for SQL
 * communication errors and validation hook failures.
 *
 */
public class CQExceptionWrapper 
{
    //  Indicates a communication link failure has
    //  occurred while accessing the database.
    private static final String COMMUNICATION_LINK_FAILURE_STATE = "08S01"; 

    private static final String SQLSTATE_STRING  =  "State=";
    private static final String CONNECTION_LOST = "database connection is lost";
    
    private String _internalMsg = null;
    
    protected CQExceptionWrapper( String msg )
    {
        // A null msg is kept; getSqlState handles it, but isValidationHookFailure and
        // containsConnectionLostText will throw a NullPointerException on it.
        _internalMsg = msg;
        
        format();
    }
    
    public static CQExceptionWrapper formatMessage( String msg )
    {
        return new CQExceptionWrapper( msg );
    }
    
    private void format()
    {
        // Do any formating of the input string needed.. 
        // i.e. change to caps...
    }
    
    /**
     * Determine if the exception indicates that a validation hook was
     * thrown in a save command.
     * @return true if the exception was due to a validation hook
     */
    public boolean isValidationHookFailure()
    {
        // Either phrase marks a validation failure; matching is case sensitive.
        int idx = _internalMsg.indexOf("Validation Hook");
        if (idx > -1)
        {
            return true;
        }
        else
        {
            idx = _internalMsg.indexOf("invalid values");
            if (idx > -1)
                return true;
        }
        return false;
    }
    
    /**
     * Determine if the exception string indicates a loss of communication with
     * database server.
     * 
     * Note that we will first perform a check with the SQL state if the status code is available
     * (this might not always be the case).  If the SQL state is not available, then we
     * will attempt to find the text 'database connection is lost' in the exception message 
     * string.  
     * 
     * @return True, if this is a communication failure.  False otherwise.
     */
    public boolean isCommunicationLinkFailure()
    {
        String status = getSqlState();  
        
        // The message does not always contain the SQL state.
        // If this is the case, then we need to compare the text to see if the
        // connection was lost.
        if (status == null)
        {
            return containsConnectionLostText();
        }
        
        // The state text must match exactly, with no trimming. For example "State=08S01," gives
        // "08S01".
        return status.equals( COMMUNICATION_LINK_FAILURE_STATE );
    }

    /**
     * Check the exceptionString to determine if it contains the text for 
     * determining that a 'database connection was lost'.
     * 
     *  @return True, if this is the case;  otherwise False.
     */
    private boolean containsConnectionLostText()
    {
        int returnStatus = _internalMsg.indexOf( CONNECTION_LOST );
        
        // A match at index 0 is treated as not found, so the phrase must come after some other
        // text.
        if (returnStatus <= 0)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Get the SQL state for the given message.
     * 
     * @return The SQL state included in the message, null if nothing was found,
     *   or an empty string if there is no message.
     */
    private String getSqlState()
    {
    	if (_internalMsg == null)
    	{
    		// An empty string is not null, so a null message skips the text check and returns
    		// false.
    		return "";
    	}
    	
        int llIdx = _internalMsg.indexOf( SQLSTATE_STRING );
        String status = null;

        if ( llIdx > -1 )
        {
            int rrIdx = llIdx + SQLSTATE_STRING.length();
            int nextComma = _internalMsg.indexOf( ',', rrIdx );
            // Needs a comma after the marker; with none, nextComma is -1 and the state stays null.
            // For "State=," the state is the empty string.
            if (nextComma - 1 > llIdx)
            {
                status = _internalMsg.substring( rrIdx, nextComma );
            }
        }
        
        return status;
    }
}
