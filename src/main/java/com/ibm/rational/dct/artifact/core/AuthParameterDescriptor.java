package com.ibm.rational.dct.artifact.core;

/**
 * This interface represents a ParameterDescriptor that is used to gather 
 * authentication information from the user.
 */
public interface AuthParameterDescriptor extends ParameterDescriptor {
}
