/*
 * Opens URL test logs through the shared adapter flow but reads them with HyadesURLTestLog.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.logadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;

import org.eclipse.emf.ecore.EObject;

public class HyadesURLLogAdapter extends HyadesLogAdapter{

	protected ITestLog2 getTestLog(EObject[] eObj)
	{
		return new HyadesURLTestLog(eObj);
	}

}
