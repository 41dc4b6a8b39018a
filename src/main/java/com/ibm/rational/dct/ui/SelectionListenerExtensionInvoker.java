package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;

/**
 * Passes the selection of a query result view to the contributed selection listeners. While
 * blocked (when a refused selection is being put back) nothing is passed on.
 */
public class SelectionListenerExtensionInvoker
{
	private static SelectionListenerExtensionInvoker instance_;

	private boolean blocked_ = false;

	private SelectionListenerExtensionInvoker()
	{
	}

	public static SelectionListenerExtensionInvoker getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new SelectionListenerExtensionInvoker();
		}
		return instance_;
	}

	/**
	 * @return 1 as soon as a listener refuses the selection (later listeners are not asked), else 0
	 */
	public int invokeSelectionListeners(QueryResultView view, ISelection selection)
	{
		// While blocked, every selection is accepted without asking any listener, so putting back
		// the previous selection does not start another round of refusals.
		if (blocked_)
		{
			return 0;
		}
		// Listeners are asked in the order of the plug-in's contribution list.
		Iterator i = ProblemTrackingUIPlugin.getDefault().getSelectionListenerList().iterator();
		while (i.hasNext())
		{
			if (((SelectionListenerExtensionProvider) i.next()).selectionChanged(view, selection) == 1)
			{
				return 1;
			}
		}
		return 0;
	}

	public void blockInvoker()
	{
		blocked_ = true;
	}

	public void clearBlock()
	{
		blocked_ = false;
	}
}
