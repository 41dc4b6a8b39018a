package com.ibm.rational.clearquest.testmanagement.services.exception;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Message;

/**
 * A wrapper exception type to hide the details of the back-end data access layer from the service
 * layer.
 * 
 */
public class CQBridgeException extends CQServiceException
{
	/**
     * Creates a CQBridgeException wrapping the given back-end exception.
     */
	public CQBridgeException(Exception ladybugException, String message)
    {
        super(message);
        this.ladybugException = ladybugException;
    }
    
    /**
     * Creates a CQBridgeException with the given message.
     */
    public CQBridgeException(String message)
    {
        super(message);
    }
    
    /**
     * Creates a CQBridgeException.
     */
    public CQBridgeException() {
        super();
    }
    
    /**
     * Stays null unless the two-argument constructor was used, and then getMessage returns the
     * plain service message.
     */
    private Exception ladybugException = null;
    
    public Exception getLadybugException()
    {
    	return ladybugException;
    }
    
 	/**
 	 * Joins this exception's text with the wrapped exception's text, leaving out an empty side so
 	 * no bare separator appears.
 	 */
 	public String getMessage() {
 		if( ladybugException == null ) {
 			return super.getMessage();
 		}
 		String superMessage = super.getMessage();
 		String ladybugMessage = ExceptionMessageMaker.makeMessageLogError(ladybugException);
 		// Never null here, because the superclass turns a null message into "".
 		if( superMessage.length() == 0 ) {
 			return ladybugMessage;
 		}
 		else if( ladybugMessage.length() == 0 ) {
 			return superMessage;
 		}
 		else {
 			return Message.fmt("{0} + {1} + {2}", superMessage, ": ", ladybugMessage);
 		}
 	}
}
