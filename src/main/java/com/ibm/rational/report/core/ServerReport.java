package com.ibm.rational.report.core;

/**
 * An object representing a server based report.
 * 
 * <p>
 */
public interface ServerReport extends Report {

}
