/*
 * Log adapter for functional-test scripts: it wraps log model objects in RFTTestLog instances and
 * reports the same icon path for every test type.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesLogAdapter;

import org.eclipse.emf.ecore.EObject;

/**
 * Contains the log adapter for RFT Scripts.
 */
public class RftLogAdapter extends HyadesLogAdapter{

	/**
	 * Constructor
	 */
	public RftLogAdapter() {
		super();
	}
	/**
	 * A relative icon path, returned unchanged whatever test type is asked for.
	 */
	public final String rft_image = "icons/obj16/rftscript.gif";//NLS mark as non-translatable

	@Override
	protected ITestLog2 getTestLog(EObject[] eObj) {
		// Each call wraps the given objects in a new RFTTestLog.
		return new RFTTestLog(eObj);
	}

	/**
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ILogAdapter#getTestTypeImage(java.lang.String)
	 */
	public String getTestTypeImage(String testType) {
		return rft_image;
	}
}
