/*
 * Value object pairing a provider type name with an artifact type name for
 * QueryReportChangedEventListener; neither name is checked, so either may be null.
 */
package com.ibm.rational.dct.core.internal.settings;

public class QueryReportChangedEvent {
	private String providerTypeName;
	private String artifactTypeName;
	
	public QueryReportChangedEvent(String providerTypeName, String artifactTypeName){
		this.providerTypeName = providerTypeName;
		this.artifactTypeName = artifactTypeName;
	}
	
	public String getArtifactTypeName(){
		return this.artifactTypeName;
	}
	
	public String getProviderTypeName(){
		return this.providerTypeName;
	}
}
