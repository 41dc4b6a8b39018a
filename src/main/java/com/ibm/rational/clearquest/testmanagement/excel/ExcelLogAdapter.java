package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.IAetnaLogAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesLogAdapter;

import java.io.File;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ExcelLogAdapter
    extends
        HyadesLogAdapter
    implements
        IAetnaLogAdapter
{
    public final String rmt_image = "icons/obj16/rmtscript.gif"; //$NON-NLS-1$
    protected String m_sScriptPath = ""; //$NON-NLS-1$

    @Override
    protected ITestLog2 getTestLog(EObject[] eObj)
    {
        return new ExcelTestLog(eObj);
    }

    /**
     * Stores the script path.
     */
    public void setScript(String sScriptPath)
    {
        m_sScriptPath = sScriptPath;
    }

    /*
     * @see IAetnaLogAdapter#getTestTypeImage(String)
     */
    public String getTestTypeImage(String testType)
    {
        return rmt_image;
    }

    /**
     * Opens the log file and returns a test log. The EMF model files may
     * need several seconds to be written to the file system, so loading
     * the model and building the test log are each retried a limited
     * number of times.
     * 
     * @param logFilePaths An array containing the log path
     * @return ITestLog
     * @throws LogAdapterException
     */

    public ITestLog openTestLog(String[] logFilePaths)
            throws LogAdapterException
    {
        ITestLog testLog = null;
        EObject mExec = null;

        // Two-sided handshake with the proxy to be sure we set the EObject
        // into the test log
        // before it tries to assign icons in the UI
        eObjects = new EObject[1];

        // Each of the two retry loops makes at most TRYS attempts, INTERVAL milliseconds apart, so
        // each gives up after about 20 seconds.
        int INTERVAL = 1000/* ms */;
        int TRYS = 20;
        boolean bConverted = false;
        int nTries = 0;
        String sLogPath = logFilePaths[0];

        // Wait for storage of the log to complete
        while (!bConverted && nTries < TRYS)
        {
            ResourceSet resourceSet = new ResourceSetImpl();
            // A fresh ResourceSet on every attempt, so a model that failed to load is not held
            // over to the next try.
            EObject eObjs = ModelUtil.load(resourceSet, sLogPath);
            mExec = eObjs;
            if (mExec != null)
            {
                // Success
                eObjects[0] = mExec;
                bConverted = true;
            }
            else
            {
                // Nothing found yet
                try
                {
                    Thread.sleep(INTERVAL);
                }
                catch (InterruptedException e)
                {
                }
            }
            nTries++;
        }

        // Wait for the handshake between threads
        bConverted = false;
        nTries = 0;
        while (!bConverted && nTries < TRYS)
        {
            // The test log is rebuilt on every try over the same eObjects array; a non-null start
            // time marks it as populated.
            testLog = new ExcelTestLog(eObjects);

            if (testLog.getStartTime() != null)
            {
                // TestLog updated
                bConverted = true;
            }
            nTries++;
            // This pause also runs after the successful try, so returning always costs at least
            // one extra interval.
            try
            {
                Thread.sleep(INTERVAL);
            }
            catch (InterruptedException e)
            {
            }
        }
        // If neither loop succeeds, the last test log built is returned anyway, and its start time
        // may still be null.
        return testLog;
    }

    /*
     * @see IAetnaLogAdapter#getDefectRecordName()
     */
    public String getDefectRecordName()
    {
        return "Defect"; //$NON-NLS-1$
    }

    public String[] getDefectIds()
    {
        return (new String[] {});
    }

    /**
     * Converts the Excel log belonging to the given script into a TPTP log
     * and returns the path of the TPTP log.
     */
    public String convertExcel2TPTP(String sScriptPath, String sLogPath)
            throws LogAdapterException
    {
        // Combined-format logs skip the ".xls" check below; only the plain converter requires that
        // extension.
        if (BaseExcelLogConvertor.isCombinedFormat(sLogPath))
        {
            CombinedExcelLogConvertor convertor = CombinedExcelLogConvertor.getInstance();
            // The returned value is the converter's result, not the path that was passed in.
            sLogPath = convertor.convert(new File(sScriptPath), new File(
                    sLogPath));
        }
        else
        {
            ExcelLogConvertor convertor = ExcelLogConvertor.getInstance();
            int nIndex = sLogPath.lastIndexOf(".xls"); //$NON-NLS-1$
            if (nIndex == -1)
                throw new LogAdapterException(Messages.getString("ExcelLogAdapter.2")); //$NON-NLS-1$

            // Call the converter
            sLogPath = convertor.convert(new File(sScriptPath), new File(
                    sLogPath));
        }
        return sLogPath;
    }

}
