package com.ibm.rational.clearquest.testmanagement.ui.actions;

/**
 * CQ Hook delegator that adds one or more files specified as motivators
 * to a configured test case.
 */
public class ConfiguredTestCaseFileBrowse extends CQTMBrowseHookDelegator {
	
  protected String getParentRefName() {
	  // The dotted path reaches through the test case to its parent plan, so the asset registry
	  // comes from that plan.
	  return "testcase.parentplan";
  }
  protected String getParentTypeName() {
	  return "tmtestplan";
  }
  protected int getBrowseType() {
	  // Type 3 adds each selected file to the motivator list instead of replacing it.
	  return 3;
  }
  protected String getBrowseFieldName() {
	  return "externalmotivators";
  }
  protected String getTestTypeFieldName() {
	  return null;
  }
  protected String getOptionsFieldName() {
	  return null;
  }
}
