/*
 * Repository failure type that only passes its message to CQServiceException, adding no fields.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;

/**
 * Exception thrown by the Repository.
 */
public class RepositoryException extends CQServiceException {
	public RepositoryException(String s) {
		super(s);
	}
}
