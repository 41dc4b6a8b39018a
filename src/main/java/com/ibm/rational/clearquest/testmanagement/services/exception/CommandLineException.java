/*
 * Unchecked exception that carries only the message passed to its one constructor.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class CommandLineException extends RuntimeException 
{
    public CommandLineException(String message){
        super(message);
    }
}
