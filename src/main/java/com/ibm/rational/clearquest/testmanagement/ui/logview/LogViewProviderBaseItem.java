/*
 * Serves as the base type for every row of the log view tree, with defaults meaning no children,
 * no parent, no actions, no permissions and empty text, which subclasses override. One static
 * image registry is shared by all rows and keyed by type strings, with four built-in icons plus
 * icons added per test type by getImage. Helpers set action labels, enable or disable actions from
 * canSubmit, collect the logs behind record rows, and turn a verdict status into display text.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;

public class LogViewProviderBaseItem {
	public static final String			TEST_SUITE = "testsuite";
	public static final String			DEFAULT_TYPE = "default_testtype";
	public static final String			TEST_WARNING = "warning";
	public static final String			FOLDER = "folder";
	/**
	 * Static and shared by every item, so an image put under a key serves all rows that later use
	 * that key.
	 */
	public static final ImageRegistry	imageRegistry = new ImageRegistry();
	public static final String			ERROR = "error";
	public static final String			FAIL ="fail";
	public static final String			INCONCLUSIVE = "inconclusive";
	public static final String			PASS = "pass";
	static
	{
		imageRegistry.put(TEST_SUITE, CQTMImages.TESTSUITE);
		imageRegistry.put(DEFAULT_TYPE, CQTMImages.DEFAULTTYPE);
		imageRegistry.put(TEST_WARNING, CQTMImages.WARNING_ICON);
		imageRegistry.put(FOLDER, CQTMImages.FOLDER_ICON);
		
	}
	public	BaseLog				m_log;
	/**
	 * Starts empty; a subclass resets it to empty when building bridge actions fails.
	 */
	Action[]  				    m_actions = new Action[0];
	/**
	 * registerMenusForUpdate adds listeners to this viewer, so it must be set before that method
	 * runs.
	 */
	TreeViewer					m_tableViewer;
	
	LogViewProviderBaseItem(BaseLog log)
	{
		m_log = log;
	}

	void setRemoveActionText(Action action)
	{
		action.setText(Messages.getString("LogView.REMOVE_SELECTED")); //$NON-NLS-1$
        action.setToolTipText(Messages.getString("LogView.REMOVE_SELECTED_TOOLTIPTEXT")); //$NON-NLS-1$
	}
	
	void setCommitActionText(Action action)
	{
		action.setText(Messages.getString("LogView.COMMIT")); //$NON-NLS-1$
        action.setToolTipText(Messages.getString("LogView.COMMIT_TOOLTIPTEXT")); //$NON-NLS-1$
	}
	
	public boolean canRemove()
	{
		return false;
	}
	
	protected void registerMenusForUpdate(final Action[] actions)
	{
		// canSubmit is evaluated once, here, so each listener later sets the same captured value
		// on every selection change instead of checking again.
		final boolean bEnable = canSubmit();
		for (int i = 0; i < actions.length; i++)
		{
			// The anonymous listener can only use a final local, so the loop index is copied.
			final int actionIndex = i;
			m_tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {

					actions[actionIndex].setEnabled(bEnable);
				}
			});
		}
	}
	public void addActionToMenu(IMenuManager manager){}
	
	/**
	 * Unlike registerMenusForUpdate, this sets the enabled state once, from canSubmit at the
	 * moment of the call.
	 */
	protected void grayMenus(Action[] actions)
	{
		boolean bEnable = canSubmit();
		for (int i = 0; i < actions.length; i++)
		{
			
			actions[i].setEnabled(bEnable);
		}
	}
	
	public void addActionToToolbar(IToolBarManager manager){}
	public LogViewProviderBaseItem[] getChildren()
	{
		return null;
	}

	public LogViewProviderBaseItem getParent()
	{
		return null;
	}
	
	public boolean canOpenScript()
	{
		return false;
	}
	
	public void openLogViewer() {}
	public void openScript() {}
	public boolean canOpenLogViewer()
	{
		return false;
	}
	
	int compareTo(Object item, int nIndex)
	{
		return 0;
	}
	
	public String getColumnText(int nIndex)
	{
		return "";
	}
	
	public Image getColumnImage(int nIndex)
	{
		return null;
	}
	
	/**
	 * Only record items carry a log, so other items are skipped and the result can be shorter than
	 * the input; for example, a folder, record A and record B give the logs of A and B.
	 */
	static BaseLog[] toLogs(LogViewProviderBaseItem[] list)
	{
		LinkedList logList = new LinkedList();
		for (int i=0; i<list.length; i++)
		{
			if (list[i] instanceof LogViewProviderBaseLogRecordItem)
			{
				LogViewProviderBaseLogRecordItem item = (LogViewProviderBaseLogRecordItem)list[i];
				logList.add(item.getBaseLog());
			}
		}
		return (BaseLog[])logList.toArray(new BaseLog[0]);
	}

	public boolean isSuiteRowSelected()
	{
		return false;
	}
	
	public boolean canCommit()
	{
		return false;
	}
	
	public boolean canSubmit()
	{
		return false;
	}
	
	BaseLog getLog()
	{
		return m_log;
	}
	
	/**
	 * Registers the descriptor under the test type; ImageRegistry.put throws
	 * IllegalArgumentException when the key already exists, so that exception is ignored and the
	 * first descriptor stored for a type keeps being used. A null descriptor yields the default
	 * test type image.
	 */
	public Image getImage(ImageDescriptor imageDescriptor, String testType)
	{
		Image  image = null;
		if (imageDescriptor != null)
		{
			try {
				LogViewProviderBaseItem.imageRegistry.put(testType, imageDescriptor);
			}
			catch (IllegalArgumentException e){}
			image = LogViewProviderBaseItem.imageRegistry.get(testType);
		}
		else
		{
			image  = LogViewProviderBaseItem.imageRegistry.get(LogViewProviderBaseItem.DEFAULT_TYPE);
		}
		return image;
	}
	
	/**
	 * Matches the status against the four verdict names ignoring case, so "PASS" and "pass" both
	 * give the localized pass text; any other status is returned unchanged. The status must be
	 * non-null.
	 */
	public String getTranslatedVerdict(String status)
	{
		String verdict = null;
		if (status.equalsIgnoreCase(LogViewProviderBaseItem.ERROR))
		{
			verdict = Messages.getString("LogView.VERDICT_ERROR");
		}
		else if (status.equalsIgnoreCase(LogViewProviderBaseItem.FAIL))
		{
			verdict = Messages.getString("LogView.VERDICT_FAIL");
		}
		else if (status.equalsIgnoreCase(LogViewProviderBaseItem.INCONCLUSIVE))
		{
			verdict =  Messages.getString("LogView.VERDICT_INCONCLUSIVE");
		}
		else if (status.equalsIgnoreCase(LogViewProviderBaseItem.PASS))
		{
			verdict = Messages.getString("LogView.VERDICT_PASS");
		}
		else 
		{
			verdict = status;
		}
		return verdict;
	}
}
