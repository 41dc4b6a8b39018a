package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;

/**
 * Exception thrown by a ConfigMgmtProvider.
 *
 * @see ICMProvider
 */
public class ClearCaseException extends CQServiceException 
{

/**
 * Extends CQServiceException, so handlers for service errors also catch CM provider errors.
 */
public ClearCaseException() 
{
    super();
}
/**
 * @param s The exception message.
 */
public ClearCaseException(String s) 
{
    super(s);
}
} //class ClearCaseException
