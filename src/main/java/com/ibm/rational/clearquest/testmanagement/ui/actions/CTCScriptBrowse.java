package com.ibm.rational.clearquest.testmanagement.ui.actions;

/**
 * CQ Hook delegator that browses for a script for a configured test case.
 * 
 * The parent used to find the asset registry is the test case itself,
 * not the parent plan of the test case.
 */
public class CTCScriptBrowse extends CQTMBrowseHookDelegator {
	
  /**
   * Reads the test case reference, so the test case itself is the parent used to find the asset
   * registry.
   */
  protected String getParentRefName() {
	  return "testcase";
	  }
  protected String getParentTypeName() {
	  return "tmtestcase";
	  }
  protected int getBrowseType() {
	  // Type 2 replaces the script field with the selected file instead of appending to it.
	  return 2;
	  }
  protected String getBrowseFieldName() {
	  return "script";
  }
  protected String getTestTypeFieldName() {
	  return "testtype";
  }
  protected String getOptionsFieldName() {
	  return "scriptoptions";
  }
}
