package com.ibm.rational.query.core.util;

/**
 * Marker interface for objects that the caller should clean up once they have been used.
 */
public interface DisposableAfterUse {

}
