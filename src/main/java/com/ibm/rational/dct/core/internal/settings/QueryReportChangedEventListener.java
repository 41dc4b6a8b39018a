/*
 * Callback that receives a QueryReportChangedEvent naming the changed provider and artifact types.
 */
package com.ibm.rational.dct.core.internal.settings;

public interface QueryReportChangedEventListener {
	public void handleQueryReportChange(QueryReportChangedEvent event);		
}
