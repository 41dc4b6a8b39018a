package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/**
 * Marker interface without members.
 */
public interface IResolvedProjectFactory {
}
