/*
 * Supplies the CQTMBrowseHookDelegator overrides for browsing a test case's default script. The
 * parent reference is "parentplan" of type "tmtestplan", the browse type is 2, and the field names
 * are defaultscript, defaultscripttype and defaultscriptoptions.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

public class TestCaseScriptBrowse extends CQTMBrowseHookDelegator
{

/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getParentRefName()
	 */
	protected String getParentRefName()
	{
		return "parentplan";
	}
/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getParentTypeName()
	 */
	protected String getParentTypeName()
	{
		return "tmtestplan";
	}
/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getBrowseType()
	 */
	protected int getBrowseType()
	{
		// script browse
		return 2;
	}
/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getBrowseFieldName()
	 */
	protected String getBrowseFieldName()
	{
		return "defaultscript";
	}
/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getTestTypeFieldName()
	 */
	protected String getTestTypeFieldName()
	{
		// TestCaseFileBrowse returns null here and for the options field; only this script browse
		// names a type field and an options field.
		return "defaultscripttype";
	}
/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getOptionsFieldName()
	 */
	protected String getOptionsFieldName()
	{
		return "defaultscriptoptions";
	}
}
