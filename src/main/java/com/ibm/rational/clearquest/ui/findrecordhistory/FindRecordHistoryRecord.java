/*
 * Holds one visited record's artifact with its display name, unique key and dbid string, plus a
 * deleted flag that starts false and is changed only through setDeleted.
 */
package com.ibm.rational.clearquest.ui.findrecordhistory;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;

public class FindRecordHistoryRecord {
	
	/**
	 * The string fields start empty, but the constructor overwrites each of them with its
	 * argument, which may be null.
	 */
	String displayName = "";
	String uniqueKey = "";
	String dbid = "";
	CQArtifact record = null;
	boolean deleted = false;
	
	public FindRecordHistoryRecord(CQArtifact record, String uniqueKey, String displayName, String dbid){
		this.record = record;
		this.displayName = displayName;
		this.uniqueKey = uniqueKey;
		this.dbid = dbid;
	}
	
	public void setDeleted(boolean deleted){
		this.deleted = deleted;
	}
	
	public String getDbid(){
		return dbid;
	}
	
	public boolean isDeleted(){
		return deleted;
	}
	
	public String getDisplayName(){
		return displayName;
	}
	
	public CQArtifact getRecord(){
		return record;
	}
	
	public String getUniqueKey(){
		return uniqueKey;
	}
	
	public void setDisplayName(String name){
		this.displayName = name;
	}

	public void setUniqueKey(String key) {
		this.uniqueKey = key;		
	}

}
