package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.ui.IRefreshOutput;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content and labels for a list of result outputs (IRefreshOutput) that can be run again, each
 * shown by the path of its query.
 */
public class QueryResultViewRebuildItemProvider extends LabelProvider implements IStructuredContentProvider
{
	private List outputs_;

	public QueryResultViewRebuildItemProvider(List outputs)
	{
		outputs_ = outputs;
	}

	public Object[] getElements(Object inputElement)
	{
		// Returns the list given at construction each time. The viewer's input is not used, so
		// changing the input does not change the rows.
		return outputs_.toArray();
	}

	public String getText(Object element)
	{
		IRefreshOutput output = (IRefreshOutput) element;
		// An output without query info gets an empty label rather than failing on the null.
		if (output.getQueryInfo() == null)
		{
			return ""; //$NON-NLS-1$
		}
		return output.getQueryInfo().getPathName();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
}
