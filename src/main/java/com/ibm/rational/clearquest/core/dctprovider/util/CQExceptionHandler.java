package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

/**
 * A utility for detecting and handling CQ exceptions that are related
 * to failure in the connection with the ClearQuest server.
 *
 */
public class CQExceptionHandler 
{
    
    /**
     * Detect if the given exception is a connection related exception.
     * If it is and the connection was reset then handle the exception by
     * throwing away the session.
     * 
     * @param e - The exception to check.
     * @param pLoc - Provider Location the connection is using.
     * @return true if the exception is connection related and the failure event is handled.  
     *         false if the exception is not a connection related exception.
     */   
    public static boolean handleConnectionException( Throwable e, ProviderLocation pLoc )
    {
        // Only the message text is examined; e must not be null.
        CQExceptionWrapper cqException = CQExceptionWrapper.formatMessage( e.getMessage() );
        
        return handleConnectionFailure( cqException, pLoc );
    }
    
    /**
     * Detect if the given SQL string is a communication related error.
     * If it is and the connection was reset then handle the exception by
     * throwing away the session.
     * 
     * @param sqlStr - A SQL error string.
     * @param pLoc - Provider Location the connection is using.
     * @return true if the exception is connection related and the failure event is handled.  
     *         false if the exception is not a connection related exception.     
     */
    public static boolean handleConnectionError( String sqlStr, ProviderLocation pLoc )
    {
        CQExceptionWrapper se = CQExceptionWrapper.formatMessage( sqlStr );
        
        return handleConnectionFailure( se, pLoc );
    }
    
    /**
     * Checks if the information provided for the error is an connection failure 
     * or not and then deals with this.
     * 
     * If the error is not recognized as a communication link failure, the
     * connection is pinged when a provider location is given.
     * 
     * @param exceptionToCheck - The CQExceptionWrapper for the error to verify.
     * @param pLoc - The provider location.
     *       
     * @return - True, if this is a connection failure and it is dealt with.  False, otherwise.
     */
    private static boolean handleConnectionFailure(
        CQExceptionWrapper exceptionToCheck, ProviderLocation pLoc  )
    {
        // A recognized link failure drops the session without pinging.
        if(exceptionToCheck.isCommunicationLinkFailure() )
        {
            CQSessionHelper.terminateSession( pLoc );
            return true;
        }
        
        // When the error is not recognized, a failed ping still counts as a connection failure.
        // With a null location no ping is made and the method returns false.
        if( ( pLoc != null ) && !CQSessionHelper.pingConnection( pLoc ) )
        {   
            CQSessionHelper.terminateSession( pLoc );
            return true;
        }
        
        return false;
    }


    /**
     * Deal with the given exception.
     *   
     * @param e - The exception to handle.
     * @param loc - The provider location.
     * 
     * @return True, if the exception is handled here.  False, otherwise.
     */
    public static boolean handleException( Throwable e, ProviderLocation loc )
    {
        return handleConnectionException( e, loc );
    }
    
    /**
     * Deal with the given exception.
     * 
     * @param e - The exception to handle.
     * @param opcode - The opcode type.
     * @param pLoc - The provider location.
     */
    public static void handleOrForwardException( Throwable e, int opcode, ProviderLocation pLoc )
    {
        // Passes null command information.
        handleOrForwardException( null, opcode, e, pLoc);
    }
    
    /**
     * Deal with the given exception.
     * 
     * @param commandInfo - Command information about the failing command.
     * @param opcode - The opcode type.
     * @param e - The exception to handle.
     * @param pLoc - The provider location.
     */
    public static void handleOrForwardException( HashMap commandInfo, int opcode, 
        Throwable e, ProviderLocation pLoc )
    {
        // A connection failure only terminates the session and fires no event.
        if( !handleConnectionException( e, pLoc ) )
        {
            // Only forward this exception if it is not a connection failure.
            ProviderOutputEventConstructionFactory.fireExceptionEvent( null, opcode, 
                e, LoggingConstants.DEFAULT_LOGGING_OPTION, pLoc );
        }
    }


}
