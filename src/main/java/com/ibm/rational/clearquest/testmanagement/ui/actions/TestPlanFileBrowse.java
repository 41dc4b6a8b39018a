/*
 * Supplies CQTMBrowseHookDelegator with fixed settings for the planfile field: parent reference
 * parentplan, parent type tmtestplan, browse type 3, and no test type or options fields.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

public class TestPlanFileBrowse extends CQTMBrowseHookDelegator  {
	 
	protected String getParentRefName() {
		return "parentplan";
	}

	protected String getParentTypeName() {
		return "tmtestplan";
	}

	protected int getBrowseType() {
		return 3;
	}

	protected String getBrowseFieldName() {
		return "planfile";
	}

	protected String getTestTypeFieldName() {
		return null;
	}
	
	protected String getOptionsFieldName() {
		return null;
	}
}
