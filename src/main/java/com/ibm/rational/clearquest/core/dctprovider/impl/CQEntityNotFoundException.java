package com.ibm.rational.clearquest.core.dctprovider.impl;

/**
 * Exception thrown when an entity is not found.
 *
 */
public class CQEntityNotFoundException extends Exception
{

}
