package com.ibm.rational.clearquest.testmanagement.services.model.logview;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Provide some service to manipulate the Log.
 */
public class LogManager 
{
	/**
	 * Created lazily by getManager(); that method has no lock, so only the first call decides
	 * which instance is shared.
	 */
	private static LogManager m_logManager = null;
	/**
	 * Guarded by this; removeAllLogs swaps in a new Vector rather than clearing it, so an array
	 * taken earlier by getLogs stays intact.
	 */
	private Vector m_vLogs = new Vector();
	/**
	 * Synchronized list so add and remove can come from any thread; fireLogViewChanged
	 * iterates a snapshot of it.
	 */
	private List m_listeners = Collections.synchronizedList(new ArrayList());
    
    // Set while logs are being loaded so that saving is skipped.
    private boolean m_bLoadingLogs = false;
    
	/**
	 * Add a record.
	 * @param log
	 */
	public void addRecord(BaseLog log)
	{
		m_vLogs.add(log);
		// Listeners are notified on the caller's thread, with a one-element added array and an
		// empty removed array.
		fireLogViewChanged(new BaseLog[] {log}, new BaseLog[0]);
	}
	
	/**
	 * Get the instance of this class.
	 * @return Instance
	 */
	public static LogManager getManager()
	{
		if (m_logManager == null)
		{
			m_logManager = new LogManager();
		}
		return m_logManager;
	}
	
	/**
	 * Load logs.
	 */
	public void loadLogs()
	{        
        // Declared outside the lock so the event can be fired after it is released.
        BaseLog[] logs = new BaseLog[0];
        try
        {
        synchronized (this)
        {
            // Saving is skipped while this flag is set, so a listener reacting to the load cannot
            // rewrite the file being read.
            m_bLoadingLogs = true;
            Vector newLogs = new LogRecordsReaderWriter().loadRecords();
            logs = new BaseLog[newLogs.size()];
            for (int i = 0; i < newLogs.size(); i++)
            {
                logs[i] = (BaseLog)newLogs.get(i);
                // Loaded records are appended to any logs already held; nothing already held is
                // replaced.
                m_vLogs.add(logs[i]);
            }
        }
		// Fired outside the lock so listeners may call back into the manager without blocking on
		// it.
		fireLogViewChanged(logs, new BaseLog[0]);
        }
        finally
        {
        // Cleared only after listeners have run, even if loading or a listener throws.
        m_bLoadingLogs = false;
        }
	}
    
    /**
     * Get the logs that have not been committed yet.
     */
    protected BaseLog[] getUncommittedLogs()
    {
        // Works on a snapshot, so the two passes count and copy the same set of logs.
        BaseLog[] logs = getLogs();
        int nSize = 0;
        for (int i = 0; i < logs.length; i++) {
            if (!logs[i].isCommitted()) {
                ++nSize;
            }
        }

        // Exact size from the first pass, e.g. 5 logs with 2 committed gives an array of 3.
        BaseLog[] uncommittedLogs = new BaseLog[nSize];
        int nIndex = 0;
        for (int i = 0; i < logs.length; i++) {
            if (!logs[i].isCommitted()) {
                uncommittedLogs[nIndex++] = logs[i];
            }
        }

        return uncommittedLogs;
    } // getUncommittedLogs()
	
	/**
	 * Save logs.
	 */
	public void saveLogs()
	{
        if (!m_bLoadingLogs)
        {
            BaseLog[] cachedRecords = getUncommittedLogs();
            // Only uncommitted logs reach the file, so committed ones are not restored by the next
            // load.
            new LogRecordsReaderWriter().saveLogRecords(cachedRecords);
        }
	}
	
	/**
	 * Add logs in the manager. 
	 * @param records
	 */
	public void addLogs(BaseLog[] records)
	{
        synchronized (this)
        {
            m_vLogs.addAll(Arrays.asList(records));
        }
		fireLogViewChanged(records, new BaseLog[0]);
	}
	
	/**
	 * Remove the logs from the manager.
	 * @param logs Logs to be removed
	 */
	public void removeLogs(BaseLog[] logs)
	{
        synchronized (this)
        {
            // All or nothing: if any log in the array is not held, none are removed, but the event
            // below still reports them all as removed.
            if (m_vLogs.containsAll(Arrays.asList(logs)))
            {
                m_vLogs.removeAll(Arrays.asList(logs));
            }
        }
		fireLogViewChanged(new BaseLog[0], logs);
	}
	
	/**
	 * Remove all logs from the manager.
	 */
	public void removeAllLogs()
	{
        boolean bFire = false;
        BaseLog[] cachedLogs = new BaseLog[0];
        synchronized (this)
        {
            if (!m_vLogs.isEmpty())
            {
                bFire = true;
                // Taken inside the same lock as the swap, so the removed set matches exactly what
                // was cleared.
                cachedLogs = getLogs();
                m_vLogs = new Vector();
            }
        }
        // No event is fired when there was nothing to remove.
        if (bFire)
        {
            fireLogViewChanged(new BaseLog[0], cachedLogs);
        }
	}
	
	/**
	 * Get all logs from the manager.
	 * @return Logs
	 */
	synchronized public BaseLog[] getLogs()
	{
		BaseLog[] logs = new BaseLog[m_vLogs.size()];
		for (int i = 0; i < m_vLogs.size(); i++)
		{
			logs[i] = (BaseLog)m_vLogs.get(i);
		}
		return logs;
	}
	
	/**
	 * Add a listener to the manager.
	 * @param listener
	 */
	public void addLogManagerListener(LogViewManagerListener listener)
	{
		// Duplicates are ignored, so each listener is called once per event.
		if (!m_listeners.contains(listener))
		{
			m_listeners.add(listener);
		}
	}
	
	/**
	 * Remove a listener from the manager.
	 * @param listener Listener to be removed
	 */
	public void removeLogManagerListener(LogViewManagerListener listener)
	{
		if (m_listeners.contains(listener))
		{
			m_listeners.remove(listener);
		}
	}
	
	/**
	 * Fire the event informing the listeners that the logs in the manager have been changed.
	 * @param added Logs added
	 * @param removed Logs removed
	 */
	private void fireLogViewChanged(BaseLog[] added, BaseLog[] removed)
	{
		final LogViewEvent event = new LogViewEvent(this, added, removed);
		Object[] listeners = m_listeners.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			final LogViewManagerListener listener = (LogViewManagerListener) listeners[i];
			listener.logViewChanged(event);
		}
		
	}
    
    private final static String LOG_VIEW_ID =
        "com.ibm.rational.clearquest.testmanagement.ui.logview.LogView";

	/**
	 * Open LogView
	 */
	public void openLogView()
	{
		// getCurrent is non-null only on the UI thread; any other thread must hand the work over.
		Display display = Display.getCurrent();
		
		if (display == null)
		{
			Runnable openLogView = new Runnable()
			{
				public void run()
				{
					open();
				}
			};
			
			// Run synchronously on the UI thread.
			Display.getDefault().syncExec(openLogView);			
		}
		else
		{
			// The call is made by the UI thread.
			open();
		}
	}
	
	/**
	 * Open
	 */
	private void open()
	{
		IWorkbenchPage page = null;
		
		IWorkbench workBench = PlatformUI.getWorkbench();
		if (workBench != null)
		{
			IWorkbenchWindow window = workBench.getActiveWorkbenchWindow();
			if (window != null)
			{
				page = window.getActivePage();
				
				if (page != null)
				{
					try
					{
						// Opens the view, or brings it forward if already open, on the active page
						// of the active window; with no workbench, window or page it silently does
						// nothing.
						page.showView(LOG_VIEW_ID);
					}
					catch (PartInitException e1)
					{
						// The view could not be opened; ignored.
					}
				}
			}
		}
	}
}
