/*
 * Drops ClearQuest database sets through one admin session, one set per name in the dbSetName
 * parameter. getParameterList must run before doActionInternal, because it creates the parameter
 * that the action reads. Each failed drop, whether it throws or returns a non-empty message, adds
 * a nested error result and marks the overall result as an error. The loop still goes on to the
 * next set, and the session is detached once at the end.
 */
package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class RemoveDBSetAction extends ProviderAction	{
	
	public RemoveDBSetAction(){
		super(ACTION_NAME);
	}

	public static final String ACTION_NAME = "removeDBSetAction";
	
	private CQParameter dbSetName;
	public static final String DB_SET_NAME_PARM_NAME ="dbSetName";

	public ActionResult doActionInternal (
		EList artifacts,
		ParameterList parms,
		ProviderLocation provider)
		throws ProviderException {
		
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		CQAdminSession session = new CQAdminSession();
		// dbSetName stays null until getParameterList has run. Its value must be an EList of
		// String set names.
		EList valueList = (EList) dbSetName.getValue().getValue();
		Iterator iter = valueList.iterator();
		try	{
			while (iter.hasNext())	{
				String dbSetName = (String) iter.next();
				ActionResult nestedResult = CoreFactory.eINSTANCE.createActionResult();
				// Starting empty means a CQException that is already recorded in the catch skips
				// the check below, so that failure is not added twice.
				String resultMessage = "";
				try{
					resultMessage = session.InstallDropDbSetEx(dbSetName);
				}catch (CQException ex)	{
					nestedResult.setReasonCode(ActionResult.ERROR);
					nestedResult.setMessage(ex.getMessage());
					// Any single failure marks the whole result with ActionResult.ERROR, but the
					// loop still tries the remaining db sets.
					result.setReasonCode(ActionResult.ERROR);
					result.getNestedResultList().add(nestedResult);
				}
				
				// A non-empty return from the drop call counts as a failure. For example, a
				// returned "x" gives a nested error with the message "x".
				if (resultMessage.length() >0)	{
					nestedResult.setReasonCode(ActionResult.ERROR);
					nestedResult.setMessage(resultMessage);
					result.setReasonCode(ActionResult.ERROR);
					result.getNestedResultList().add(nestedResult);
				}
			}
		}finally	{
			// the admin session is shared by all db sets; release it once at the end
			if (session != null)	{
				session.detach();
				session = null;
			}
		}
		return result;
	}
	
	public ParameterList getParameterList(EList artifacts, ProviderLocation provider)
	throws ProviderException {
		// Built once and cached, so later calls return the same list and the same dbSetName
		// parameter.
		if(parmList == null){
			parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
			dbSetName = DctproviderFactory.eINSTANCE.createCQParameter(); 
			dbSetName.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
			dbSetName.setName(DB_SET_NAME_PARM_NAME);
			dbSetName.getUI().setLabel(CQCoreProviderActionsMessages.getString("AddDBSetAction.connectioName"));
			
			parmList.getParameterList().add(dbSetName);
		}
		return parmList;
	}
}
