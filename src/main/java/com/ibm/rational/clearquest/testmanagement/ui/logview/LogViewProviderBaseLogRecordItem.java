/*
 * Shows one test log or suite log as a row of the log view tree. The row's parent folder comes
 * from the log's commit state, a suite's contained test logs become its child rows, and each
 * column's text, image and sort order are read from the log and its executable. Commit and submit
 * permissions are asked through CQBridge, and canSubmit decides whether the context menu's submit
 * actions are enabled. toLogViewProviderLogRecordItem reuses rows held by the
 * LogViewProviderItemManager singleton, so one log keeps the same row.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.ui.actions.SubmitActionUtil;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class LogViewProviderBaseLogRecordItem extends LogViewProviderBaseItem {

	LogViewProviderBaseLogRecordItem(BaseLog log)
	{
		super(log);
	}

	/**
	 * Only logs not yet committed can be removed.
	 */
	public boolean canRemove()
	{
		if (m_log.isCommitted())
		{
			return false;
		}
	    return true;
		
	}
	
	/**
	 * Suite logs get no menu actions. A committed log takes its actions from its repository
	 * artifact, an uncommitted test log takes them from the log itself, and any other case adds an
	 * empty list. The actions are then added to the menu and enabled or disabled together by
	 * canSubmit.
	 */
	public void addActionToMenu(IMenuManager manager)
	{			
		try
		{
			if (!(m_log instanceof SuiteLog))
			{
				List actions =  new ArrayList();
				// find out which folder contains this
				LogViewProviderFolderItem parent = (LogViewProviderFolderItem)getParent();
				// The COMMITTED parent folder holds committed logs (see getParent), so those use
				// actions built from the repository artifact.
				if (parent.getType() == LogView.COMMITTED)
				{
					CQArtifact cqObj = (CQArtifact)(CQBridge.getArtifact(m_log));
					actions = SubmitActionUtil.getActions(cqObj);
										
				}else
				{
					if (m_log instanceof TestLog)
					{
						TestLog log = (TestLog) m_log;
						actions = SubmitActionUtil.getActions(log);			
					}
				}

				SubmitActionUtil.addSubmitActions(manager, actions);
				
				Action[] actionList = (Action[]) actions.toArray(new Action[0]);
				
				super.grayMenus(actionList);
						
			}
		}
		catch (CQBridgeException e)
		{
			// Could not create bridge action list
			m_actions = new Action[0];			
		}

		
	}
	
	
	boolean isCommitted()
	{
		return m_log.isCommitted();
	}

	public BaseLog getBaseLog() {
		return m_log;
	}
	
	/**
	 * Looks each log up in the manager first and registers a new row only when none exists; for
	 * example, logs a and b where a already has a row give that existing row followed by a new row
	 * for b.
	 */
	public static LogViewProviderBaseLogRecordItem[] toLogViewProviderLogRecordItem(BaseLog[] logs)
	{
		LogViewProviderBaseLogRecordItem[] items = new LogViewProviderBaseLogRecordItem[logs.length];
    	for (int i=0; i<logs.length; i++)
		{
    		LogViewProviderItemManager manager = LogViewProviderItemManager.getInstance();
    		LogViewProviderBaseLogRecordItem item = manager.find(logs[i]);
    		if (item == null)
    		{
    			item = new LogViewProviderBaseLogRecordItem(logs[i]);
    			manager.add(item);
    		}
    		items[i] = item;
		}    		
    	
    	return items;
	}
	
	public boolean canOpenScript()
	{
		return m_log.canOpenScript();
	}
	
	public boolean canOpenLogViewer()
	{
		return m_log.canOpenLog();
	}
	
	/**
	 * Connects using the executable's authentication; a null location or a bridge exception gives
	 * false. The record creation hooks are enabled before the permission call and disabled after
	 * it. The result is true only when the connection succeeds, no bridge call throws and the log
	 * is not committed.
	 */
	public boolean canCommit()
	{
  		ProviderLocation loc;
  		boolean     bPerms = false;
  	  	
		try
		{
			loc = CQBridge.connect(m_log.getExecutable().getAuthentication());
			if (loc == null)
			{
				return false;
			}
			
			CQBridge.EnableRecordCreation(loc, "AdapterTestLogCreation"); //$NON-NLS-1$
			CQBridge.EnableRecordCreation(loc, "SuiteLogCreation"); //$NON-NLS-1$

	
			String   sType = ""; //$NON-NLS-1$ 
			sType = "tmtestlog"; //$NON-NLS-1$
			bPerms = true;
			if (m_log instanceof SuiteLog)
			{
				// Only suite logs are checked against the suite log record type.
				sType = "tmsuitelog"; //$NON-NLS-1$
				bPerms &= CQBridge.getCanCreateArtifact(sType, loc);	
			}			

	
			bPerms = true;
			CQBridge.DisableRecordCreation(loc, "AdapterTestLogCreation"); //$NON-NLS-1$
			CQBridge.DisableRecordCreation(loc, "SuiteLogCreation"); //$NON-NLS-1$

		}
		catch (CQBridgeException e)
		{
			return false;
		}		
		
		if (m_log.isCommitted() == false && bPerms)
		{
			return true;	
		}
		else
		{
			return false;
		}		
	}
	
	/**
	 * A committed log needs its own canSubmit and a record, found by key and type, that the bridge
	 * reports as modifiable; an uncommitted log needs its own canSubmit and canCommit. Any bridge
	 * exception gives false.
	 */
	public boolean canSubmit()
	{
		if (m_log.isCommitted())
		{
	  		String sType = ""; //$NON-NLS-1$
			if (m_log instanceof SuiteLog)
			{
				sType = "tmsuitelog"; //$NON-NLS-1$
			}
			else if (m_log instanceof TestLog)
			{
				sType = "tmtestlog"; //$NON-NLS-1$
			}
	
			try
			{
				if (m_log.canSubmit() && CQBridge.getIsArtifactModifable(m_log.getKey(), sType, CQBridge.connect(m_log.getExecutable().getAuthentication())))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (CQBridgeException e)
			{
				return false;
			}
		}
		else
		{
			if (m_log.canSubmit() && canCommit())
			{
				return true;
			}
			else
			{
				return false;
			}			
		}
	}	

	public LogViewProviderBaseItem[] getChildren()
	{
		
		// Each call builds new child rows for the suite's test logs; a non-suite log returns an
		// empty array, so the content provider treats it as a leaf.
		if (m_log instanceof SuiteLog)
		{
			SuiteLog suiteLog = (SuiteLog)m_log;
			TestLog[] scriptLogs = suiteLog.getLogs();
			LogViewProviderCTCInSuiteItem[] items = new LogViewProviderCTCInSuiteItem[scriptLogs.length];
			for (int i=0; i<scriptLogs.length; i++)
			{
				items[i] = new LogViewProviderCTCInSuiteItem(this, scriptLogs[i]);
				// Added unconditionally to the log view manager, as for top-level logs.
				LogViewProviderItemManager.getInstance().add(items[i]);
			}
			
			return items;
		}
		else
		{
			return new LogViewProviderCTCInSuiteItem[0];
		}
	}

	public boolean isSuiteRowSelected()
	{
		
		return (m_log instanceof SuiteLog); 
		
	}
	public void openScript()
	{
		m_log.openScript();	
	}
	
	public void openLogViewer()
	{
		m_log.openLogViewer();
	}
	
	public Image getColumnImage(int nIndex)
    {
    	// Column 1 shows the suite icon or the test type's image, column 3 shows the warning icon
    	// only when the warning text is non-empty, and every other column has no image.
    	switch (nIndex)
    	{
    	case 1:
    		if (m_log.getExecutable().isTestSuite())
    		{
    			return imageRegistry.get(TEST_SUITE);
    		}
    		else
    		{
    			// Any executable that is not a test suite is taken to be a configured test case;
    			// another type would make this cast throw.
    			ConfiguredTestCase ctc = (ConfiguredTestCase)m_log.getExecutable(); 
    			ImageDescriptor imageDescriptor = m_log.getTestTypeImage();
    			String testType = ctc.getTestType();
    			return getImage(imageDescriptor, testType);
    		}
    	case 3:
    		String sText = m_log.getWarningDescription();
    		if (sText != null && sText.length() > 0)
    		{
    			return imageRegistry.get(TEST_WARNING);
    		}
    		break;
    	}
    	return null;
    }

	/**
	 * The folder is chosen from the commit state on each call, so a row moves from entry 0 to
	 * entry 1 of the root once its log is committed.
	 */
	public LogViewProviderBaseItem getParent()
	{
		LogViewProviderRoot root = LogViewProviderRoot.getInstance();
		
		if (m_log.isCommitted())
		{
			return root.get(1);
		}
		else
		{
			return root.get(0);
		}
	}
   
    /**
     * Maps columns 0 to 9 to kind, test type, translated verdict, warning, ID, iteration,
     * headline, script file, first file path and start time; indexes outside that range give empty
     * text.
     */
    public String getColumnText(int nIndex)
    {
    	ICQExecutable exe = m_log.getExecutable();
    	
        switch (nIndex)
        {
        	
        	case 0:
        		if (exe.isTestSuite())
        		{	
        			return Messages.getString("LogViewProviderBaseLogRecordItem.TestSuite"); //$NON-NLS-1$
        		}
        		else
        		{
        			return Messages.getString("LogViewProviderLogRecordItem.Configured.Test.Case"); //$NON-NLS-1$
        		}
        			
        		
        	case 1:       		
        		if (!exe.isTestSuite())
        		{
        			return ((ConfiguredTestCase)exe).getTestType();
        		}
        		else
        		{
        			return ""; //$NON-NLS-1$
        		}

            case 2:
            	return getTranslatedVerdict(m_log.getVerdict());
            case 3:
            	return m_log.getWarningDescription();
            case 4:
            	return exe.getID();
            case 5:
            	return m_log.getExecutable().getIteration();
            case 6:
            	return exe.getHeadLine();
            case 7:
            	// Script file and file paths apply only to test logs; suite logs show empty text
            	// in these columns.
            	if (m_log instanceof TestLog)
            	{
            		return ((ConfiguredTestCase)exe).getScriptFile();
            	}
            	else
            	{
            		return "";
            	}
            case 8:
            	if (m_log instanceof TestLog)
            	{
            		TestLog testLog = (TestLog)m_log;
            		String[] sPaths = testLog.getFilePaths();
            		// Shows the first file path, or empty text when there is none.
            		return (sPaths.length > 0) ? sPaths[0] : ""; //$NON-NLS-1$
            	}
            	else
            	{
            		return "";
            	}
            case 9:
            		return m_log.getStartTimeForDisplay();
        }

        
        return ""; //$NON-NLS-1$
    }	
	
   
    /**
     * The other item's value is compared against this item's, so the sign is reversed from the
     * usual order; for example, another verdict "pass" against this "fail" gives a positive
     * result. A non-record item, or a column without a case, compares as 0.
     */
    int compareTo(final Object item, final int nIndex)
    {
    	
       	if (item instanceof LogViewProviderBaseLogRecordItem)
    	{
       		LogViewProviderBaseLogRecordItem recordItem = (LogViewProviderBaseLogRecordItem)item;
       		ICQExecutable otherExe = recordItem.getBaseLog().getExecutable();
       		ICQExecutable currentExe = this.getBaseLog().getExecutable();
       		ConfiguredTestCase otherCTC = null;
       		ConfiguredTestCase currentCTC = null;
       		if (otherExe instanceof ConfiguredTestCase)
       		{
       			otherCTC = (ConfiguredTestCase)otherExe;
       		}
        		
       		if (currentExe instanceof ConfiguredTestCase)
       		{
       			currentCTC = (ConfiguredTestCase)currentExe;
       		}
       		
       		switch (nIndex)
        
			{
    	   	
				
				case 1:
				{
					if ((otherCTC != null) && (currentCTC != null))
					{
						return otherCTC.getTestType().compareTo(currentCTC.getTestType());
					}
				}
    		
				case 2:
					// Compares the raw verdict strings, not the translated text shown in column 2.
					return recordItem.getBaseLog().getVerdict().compareTo(this.getBaseLog().getVerdict());
    		
				case 3:
				{
					// A null warning description sorts as empty text.
					String sOtherWarning = recordItem.getBaseLog().getWarningDescription();
					String sCurrentWarning = this.getBaseLog().getWarningDescription();
					return ((sOtherWarning == null) ? "" : sOtherWarning).compareTo((sCurrentWarning == null) ? "" : sCurrentWarning); //$NON-NLS-1$ //$NON-NLS-2$
				}

				case 4:
					return otherExe.getID().compareTo(currentExe.getID());

				case 5:
					return recordItem.getBaseLog().getExecutable().getIteration().compareTo(this.getBaseLog().getExecutable().getIteration());
    		
				case 6:
					return otherExe.getHeadLine().compareTo(currentExe.getHeadLine());
    		      		
				case 7:
				{
					if ((otherCTC != null) &&  (currentCTC != null))
					{
						return otherCTC.getScriptFile().compareTo(currentCTC.getScriptFile());
					}
				}    		
    		
				case 8:
				{
					BaseLog	bl = recordItem.getBaseLog();
					TestLog otherTl = null;
					TestLog currentTl = null;
					if (bl instanceof TestLog)
					{
						otherTl = (TestLog)bl;
					}
				
					bl = this.getBaseLog();
					if (bl instanceof TestLog)
					{
						currentTl = (TestLog)bl;
					}
				
					if ((currentTl != null) && (otherTl != null))
					{    			
						String[] sCurrentPaths = currentTl.getFilePaths();
						String[] sOtherPaths = otherTl.getFilePaths();
						if ((sCurrentPaths.length > 0) && (sOtherPaths.length > 0))
						{
							return sOtherPaths[0].compareTo(sCurrentPaths[0]);
						}
					}
				}
    		
				case 9:
					return recordItem.getBaseLog().getStartTime().compareTo(this.getBaseLog().getStartTime());
        			
			}
    	}
    	
    	return 0;
    }	
}
