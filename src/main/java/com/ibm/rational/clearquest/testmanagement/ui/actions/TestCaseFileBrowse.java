package com.ibm.rational.clearquest.testmanagement.ui.actions;

/**
* CQ hook to pick a file as a test case
*/
public class TestCaseFileBrowse extends CQTMBrowseHookDelegator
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
		// file browse
		return 3;
	}
	/* (non-Javadoc)
	* @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getBrowseFieldName()
	*/
	protected String getBrowseFieldName()
	{
		return "externalmotivators";
	}
	/* (non-Javadoc)
	* @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getTestTypeFieldName()
	*/
	protected String getTestTypeFieldName()
	{
		// No test type or options field is tied to a file browse.
		return null;
	}
/* (non-Javadoc)
	* @see com.ibm.rational.clearquest.testmanagement.ui.actions.CQTMBrowseHookDelegator#getOptionsFieldName()
	*/
	protected String getOptionsFieldName()
	{
		return null;
	}
}
