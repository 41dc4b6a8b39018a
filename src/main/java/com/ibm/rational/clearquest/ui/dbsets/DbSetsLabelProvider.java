package com.ibm.rational.clearquest.ui.dbsets;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows a database set node by its name.
 */
public class DbSetsLabelProvider extends LabelProvider
{
	public String getText(Object element)
	{
		if (element instanceof AbstractDbSetsNode)
		{
			return ((AbstractDbSetsNode) element).getDisplayName();
		}
		// Other elements fall back to LabelProvider, which shows toString().
		return super.getText(element);
	}
}
