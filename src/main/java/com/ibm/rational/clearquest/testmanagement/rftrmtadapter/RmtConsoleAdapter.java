package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.IMTInterface;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTFactoryProxy;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.RMTNotInstalledException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.HyadesLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ConsoleAdapterException;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter;

import java.io.File;
import java.util.Hashtable;

/**
 * RMT implementation of the console adapter interface. Actions in the RMT plugin
 * go through the <code>IMTInterface</code> obtained from <code>MTFactoryProxy</code>.
 */
public class RmtConsoleAdapter extends HyadesConsoleAdapter
{
    /**
     * Icon paths and the suite type are matched verbatim; they are not translated.
     */
    private static final String IMG_SCRIPT = "icons/obj16/rmtscript.gif";//NLS mark as non-translatable
    private static final String IMG_PROJECT = "icons/obj16/rmtlocation.gif";//NLS mark as non-translatable
    private static final String IMG_FOLDER = "icons/obj16/folder.gif";//NLS mark as non-translatable
    /**
     * Files are classed as RMT scripts by this suffix alone.
     */
    static final String SCRIPT_EXT = ".rmt";
    static final String RMT_Type = "com.ibm.rational.test.mt.mtTestSuite";

    /**
     * Failures from the RMT interface are rethrown as console adapter errors with the same
     * message.
     */
    public void openScript(String sPath) throws ConsoleAdapterException {
    	IMTInterface mt = MTFactoryProxy.getInstance().getInterface();
		try {
			mt.openScript(sPath);
		} catch (RMTNotInstalledException e) {
			//something went wrong , throw a exception
			throw new ConsoleAdapterException(e.getMessage());
		}

	}

	/**
     * Returns true if the script contributed by this adapter can be opened, else false.
	 */
	public boolean isScriptOpenable()
	{
		IMTInterface mt = MTFactoryProxy.getInstance().getInterface();
		return mt.supportsOpen();
	}

	/**
	 * Returns the image path for the given element.
	 * @return the image path for the given element
	 */
	public String getImage(Object element)
	{
		// Checks run in order: project, folder, script, log; anything else gets no image.
		if(element instanceof Project)
		{
			return IMG_PROJECT;
		} else
		if(element instanceof File)
		{
			File file = (File)element;
			if(file.isDirectory())
			{
				return IMG_FOLDER;
			}
			if(isTestSuiteMatched(file))
    			return IMG_SCRIPT;
			// Any file that is a log gets the generic log icon, whatever its type.
			if(com.ibm.rational.clearquest.testmanagement.registeradapter.common.HyadesLog.isLog((File)element))
				return "icons/obj16/log.gif";
		}
		return null;
	}

	/**
	 * Returns names of properties.
	 */
	public Hashtable getPropertyNames(File file)
	{
		// No properties are offered for RMT files.
		return null;
	}
	/**
	 * Determine if the test suite is an RMT script.
	 * @param file the to be checked
	 * @return true if the file has the RMT script extension
	 */
    protected boolean isTestSuiteMatched(File file) {
    	return file.getPath().endsWith(SCRIPT_EXT);
    }
    
    protected boolean isTestSuite(File file){
    	return file.getPath().endsWith(SCRIPT_EXT);
    }
    
    /**
     * Determine if the Log matches the type provided by RMT.
     * @param file the to be checked
     * @return true if the Log matches the type provided by RMT
     */
    protected boolean isLogMatched(File file) {
    	HyadesLog log=new HyadesLog(file);
    	return log.matches(RMT_Type);
    }
    
}
