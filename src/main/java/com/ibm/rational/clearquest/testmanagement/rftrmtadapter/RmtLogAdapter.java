/*
 * Log adapter for manual test scripts: it builds RmtTestLog objects, reports a fixed icon and says
 * logs can be opened. It opens logs through the IMTInterface after checking that every given path
 * exists.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.IMTInterface;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTFactoryProxy;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.RMTNotInstalledException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesLogAdapter;

import java.io.File;

import org.eclipse.emf.ecore.EObject;

/**
 * Implement of the log adapter for RMT.
 */
public class RmtLogAdapter extends HyadesLogAdapter{

	/**
	 * Constructor
	 */
	public RmtLogAdapter() {
		super();
	}
	public final String rmt_image = "icons/obj16/rmtscript.gif";//NLS mark as non-translatable


	/**
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ILogAdapter#openLogViewer(String[])
	 */
	public void openLogViewer(String[] logFilePaths) throws LogAdapterException {
		// A null or empty array is rejected before any file is checked.
		if (logFilePaths == null || logFilePaths.length <= 0) {
			//"No Log paths specified."
			throw new LogAdapterException(com.ibm.rational.clearquest.testmanagement.tptp.logadapter.Messages.getString("HyadesLogAdapter.nologs")); //NON-NLS-1$
		}
		// All paths are checked first, so a missing file at any position fails before anything is
		// opened.
		for (int i = 0; i < logFilePaths.length; i++) {
			if (!(new File(logFilePaths[i])).exists()) {
				//'{0}' does not exist."
				throw new LogAdapterException(Message.fmt(com.ibm.rational.clearquest.testmanagement.tptp.logadapter.Messages.getString("HyadesLogAdapter.noexist"), logFilePaths[i])); //NON-NLS-1$
			}
		}
		IMTInterface mt = MTFactoryProxy.getInstance().getInterface();
		try {
			// Only the first path is handed to the interface; the others are just checked for
			// existence.
			mt.openLogFile(logFilePaths[0]);
		} catch (RMTNotInstalledException e) {
			throw new LogAdapterException(e.getMessage());
		}
	}

	@Override
	protected ITestLog2 getTestLog(EObject[] eObj) {
		return new RmtTestLog(eObj);		
	}
	
	/**
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ILogAdapter#getTestTypeImage(java.lang.String)
	 */
	public String getTestTypeImage(String testType) {
		return rmt_image;
	}
	
		/**
		 * Always true, even without RMT installed; that case shows up only when openLogViewer
		 * reaches the interface.
		 */
		public boolean isLogOpenable()
	{
		return true;
	}
}
