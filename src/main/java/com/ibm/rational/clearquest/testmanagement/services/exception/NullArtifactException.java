package com.ibm.rational.clearquest.testmanagement.services.exception;

/**
 * Checked and built on CQServiceException, so getMessage returns "" instead of null.
 */
public class NullArtifactException extends CQServiceException
{
        
        /**
         * Creates a NullArtifactException.
         */
        public NullArtifactException() {
                super();
        }
        
        /**
         * Creates a NullArtifactException with the given message.
         */
        public NullArtifactException(String message)
        {
                super(message);
        }
                
}
