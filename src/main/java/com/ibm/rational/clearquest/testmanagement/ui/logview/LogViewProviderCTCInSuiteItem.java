/*
 * A leaf row in the log view for a test log that belongs to a suite log. It has no children,
 * reports its parent record item, and fills table columns from the test log and its configured
 * test case. Its context menu is built by walking up two levels to the folder item. In the
 * committed folder the actions come from the artifact the bridge returns for the log; otherwise
 * they come from the parent's suite log paired with this test log. Either way the action list is
 * added to the menu and then handed to the base class graying step.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.ui.actions.SubmitActionUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class LogViewProviderCTCInSuiteItem extends LogViewProviderBaseItem 
{
	/**
	 * Owning record item; getParent returns it, and addActionToMenu reads its log and casts it to
	 * SuiteLog.
	 */
	LogViewProviderBaseLogRecordItem m_parent;
	
	/**
	 * Same object the base class holds as its log, kept typed as TestLog so the column methods can
	 * reach test-case details without casting.
	 */
	TestLog testLog;
	
	LogViewProviderCTCInSuiteItem(LogViewProviderBaseLogRecordItem parent, TestLog record)
	{
		super(record);
		testLog = record;
		m_parent = parent;
	}	
	
    public void addActionToMenu(IMenuManager manager)
    {
    	try
    	{
    		// The item two levels up is expected to be a folder item; the cast throws
    		// ClassCastException otherwise, and only CQBridgeException is caught below.
    		LogViewProviderFolderItem root = (LogViewProviderFolderItem)getParent().getParent();
    		List actionList = new ArrayList();    		
        	
        	// COMMITTED is the folder of recently committed logs
        	if(root.getType() == LogView.COMMITTED)
            {    
            	// A CQBridgeException from this lookup jumps to the catch, so no menu entries are
            	// added at all.
            	CQArtifact cq = (CQArtifact)CQBridge.getArtifact(m_log);
            	actionList = SubmitActionUtil.getActions(cq);
            }else
            {
            	SuiteLog suiteLog = (SuiteLog)m_parent.getLog();
        		actionList = SubmitActionUtil.getActions(suiteLog, (TestLog)m_log);                
            }
        	
        	// The same Action objects are added to the menu and then passed to grayMenus, so
        	// graying acts on the entries just added.
        	SubmitActionUtil.addSubmitActions(manager, actionList);               
            
            // The typed toArray throws ArrayStoreException if any list element is not an Action.
            Action[] actions = (Action[])actionList.toArray(new Action[]{});
            super.grayMenus(actions);
    	}catch(CQBridgeException ex)
        {
    		//"Cannot get the test case from the log."
			return;
        }
        						
    }
	
    public boolean canSubmit()
    {
    	return true;
    }
    
    public boolean canRemove()
    {
    	// A test log nested in a suite is never offered for removal on its own.
    	return false;
    }
    public boolean canOpenScript()
    {
        return m_log.canOpenScript();
    }

    public boolean canOpenLogViewer()
    {
        return m_log.canOpenLog();
    }

    public void openLogViewer()
    {
        m_log.openLogViewer();
    }

    public boolean isSuiteRowSelected()
    {
        return false;
    }
    
    public void openScript()
    {
        m_log.openScript();
    }
    
    public LogViewProviderBaseItem[] getChildren()
    {
        return new LogViewProviderBaseItem[0];
    }

    public LogViewProviderBaseItem getParent()
    {
        return m_parent;
    }
	
	public Image getColumnImage(int index)
	{
        // Column 1 shows the test-type icon with the type text as tooltip; column 3 shows the
        // warning icon only when the warning text is non-null and non-empty; other columns have no
        // image.
        switch(index)
        {
            case 1: 
            {
                ImageDescriptor id = testLog.getTestTypeImage();
                String tooltip = testLog.getCTC().getTestType();
                return getImage(id, tooltip);
            }

            case 3:
            {  
                String warning = testLog.getWarningDescription();
                if(warning!=null && warning.length()>0)
                    return imageRegistry.get("warning");
                return null;
            }
            
            default:
                return null;
        }
	}
    
	public String getColumnText(int index)
	{
		// Column order: 0 fixed label, 1 test type, 2 translated verdict, 3 warning, 4 test-case
		// ID, 5 iteration, 6 headline, 7 script file, 8 first file path, 9 start time; any other
		// index gives an empty string.
		switch(index)
        {
            case 0:
                return Messages.getString("LogViewProviderSuiteItem.CTC");
            case 1: 
                return testLog.getCTC().getTestType();
            case 2: 
                return getTranslatedVerdict(testLog.getVerdict());
            case 3: 
                return testLog.getWarningDescription();
            case 4: 
                return testLog.getCTC().getID();
            case 5: 
            {
                return testLog.getIteration();
            }
            case 6: 
                return testLog.getCTC().getHeadLine();
            case 7:
                return testLog.getCTC().getScriptFile();
            case 8:                 
                // Only the first path is shown; an empty array returns a fixed bundle message
                // instead, while a null array would throw.
                String[] files = testLog.getFilePaths();
                if(files.length>0)
                    return files[0];    
                return Messages.getString("LogViewProviderSuiteItem.1");
            case 9:
            {  
                return testLog.getStartTimeForDisplay();
            }
            default:
                return "";
        }
	}
}
