/*
 * A top-level folder row of the log view that groups log record items by committed state. It holds
 * no log of its own. Its children are recomputed on each call by filtering every record item
 * registered with the shared item manager. The remove, commit and submit checks pass only when
 * every current child agrees. The type value chooses the folder label and the wording of the
 * remove action.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;

public class LogViewProviderFolderItem extends LogViewProviderBaseItem 
{
    // LogView.UNCOMMITTED for uncommitted logs, LogView.COMMITTED for recently committed logs
    int m_nType;
    /**
     * Root that created this folder, exposed through getRoot; getParent still returns null
     * regardless.
     */
    LogViewProviderRoot m_parent;

    LogViewProviderFolderItem(LogViewProviderRoot parent, int nType)
    {
        super(null);
        m_parent = parent;
        m_nType = nType;
    }
    
    LogViewProviderRoot getRoot()
    {
        return m_parent;
    }
    
    int getType()
    {
        return m_nType;
    }
    
    void setRemoveActionText(Action removeAction)
    {
        // Only the uncommitted folder labels the action as remove all; any other type, including
        // committed, gets the remove-selected wording.
        if(m_nType == LogView.UNCOMMITTED)
        {
            removeAction.setText(Messages.getString("LogView.REMOVE_ALL"));//$NON-NLS-1$
            removeAction.setToolTipText(Messages.getString("LogView.REMOVE_ALL_TOOLTIPTEXT"));//$NON-NLS-1$
        }else
        {
            removeAction.setText(Messages.getString("LogView.REMOVE_SELECTED")); //$NON-NLS-1$
            removeAction.setToolTipText(Messages.getString("LogView.REMOVE_SELECTED_TOOLTIPTEXT")); //$NON-NLS-1$
        }        
    }
    
    void setCommitActionText(Action commitAction)
    {
        commitAction.setText(Messages.getString("LogView.Commit.all"));
        commitAction.setToolTipText(Messages.getString("LogView.commit.all.tool.tip"));
    }
    
    public void addActionToToolbar(IToolBarManager manager)
    {
        
    }
    
    public void addActionToMenu(IMenuManager manager)
    {
    }
    
    public boolean canRemove()
    {
        // An empty folder returns true, because the loop never runs; one refusing child makes the
        // whole folder refuse.
        LogViewProviderBaseItem[] children = getChildren();
        for(int i=0; i<children.length; i++)
        {
            if(children[i].canRemove() == false)
                return false;
        }
        return true;
    }

    public LogViewProviderBaseItem[] getChildren()
    {
        // Fresh snapshot on every call, so a log whose committed state changes shows up in the
        // other folder on the next call with no bookkeeping here.
        LogViewProviderBaseLogRecordItem[] children = LogViewProviderItemManager.getInstance().getLogRecordItems();
        LinkedList realChildren = new LinkedList();
        for(int i=0; i<children.length; i++)
        {
            BaseLog record = children[i].getBaseLog();
            // Each record lands in exactly one of the two folders.
            if(m_nType == LogView.UNCOMMITTED)
            {
                if(!record.isCommitted())
                    realChildren.add(children[i]);
            }else
            {
                // A type that is neither constant yields an empty folder.
                if(m_nType == LogView.COMMITTED)
                {
                    if(record.isCommitted())
                        realChildren.add(children[i]);
                }
            }
        }
        // The array is created as record items though returned as base items, so callers may cast
        // elements back to LogViewProviderBaseLogRecordItem.
        return (LogViewProviderBaseLogRecordItem[])realChildren.toArray(new LogViewProviderBaseLogRecordItem[0]);
    }
    
    public LogViewProviderBaseItem getParent()
    {
        return null;
    }

    public boolean canOpenScript()
    {
        return false;
    }

    public void openLogViewer()
    {
    }
    
    public void openScript()
    {
    }
    
    public boolean canOpenLogViewer()
    {
        return false;
    }    
    
    public boolean isSuiteRowSelected()
    {
        return false;
    }
    
    public boolean canCommit()
    {
        LogViewProviderBaseItem[] children = getChildren();
        // Same rule as canRemove: true for an empty folder, false as soon as any child cannot
        // commit.
        for(int i=0; i<children.length; i++)
        {
            if(children[i].canCommit() == false)
                return false;
        }
        return true;
    }
    
    public boolean canSubmit()
    {
        LogViewProviderBaseItem[] children = getChildren();
        for(int i=0; i<children.length; i++)
        {
            if(children[i].canSubmit() == false)
                return false;
        }
        return true;
    }
    
	int compareTo(Object obj, int nColumnIndex)
    {
	    // Every comparison reports equal, so sorting by any column leaves folders in their
	    // existing order relative to each other.
	    return 0;
    }
    
	public String getColumnText(int index)
	{
		// Only column 0 has text: the uncommitted label for that type, the recently-committed
		// label for any other type.
		switch(index)
        {
			case 0: 
            {
                if(m_nType == LogView.UNCOMMITTED)
                    return Messages.getString("LogViewProviderRootItem.Uncommitted");
                return Messages.getString("LogViewProviderRootItem.Recently");
            }
			default:
				return "";
        }
			
	}
}
