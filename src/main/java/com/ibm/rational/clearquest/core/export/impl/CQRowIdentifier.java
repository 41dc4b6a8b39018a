/*
 * Holds a mutable pair of a database id string and a key string; toString renders them as "DbId:
 * <id> Key: <key>", printing null for an unset value.
 */
package com.ibm.rational.clearquest.core.export.impl;

public class CQRowIdentifier 
{
  public CQRowIdentifier(String dbId, String key)
  {
    dbId_ = dbId;
    key_ = key;
  }
  
  private String dbId_ = null;
  private String key_ = null;
  
  public String getDbId() {
    return dbId_;
  }
  public void setDbId(String dbId) {
    this.dbId_ = dbId;
  }
  public String getKey() {
    return key_;
  }
  public void setKey(String key) {
    this.key_ = key;
  }
  
  public String toString()
  {
    String displayString = "DbId: "+getDbId();
    displayString += " Key: "+getKey();
    return displayString;
  }

}
