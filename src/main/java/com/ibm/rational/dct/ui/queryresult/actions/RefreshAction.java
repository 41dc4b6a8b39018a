/*
 * When the provider has a registered query extension, that extension refreshes the query.
 * Otherwise the view's saved query is run again through QueryExecutionUtil. Without both query
 * info and a location, nothing happens.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.querylist.IQueryExtension;
import com.ibm.rational.dct.ui.querylist.QueryExecutionUtil;
import com.ibm.rational.dct.ui.querylist.QueryExtensionUtil;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Runs the view's query again and shows its current records.
 */
public class RefreshAction extends Action
{
	private QueryResultView view_;

	public RefreshAction(String text, ImageDescriptor image, QueryResultView view)
	{
		super(text, image);
		view_ = view;
	}

	public void run()
	{
		if (view_.getQueryInfo() == null || view_.getProviderLocation() == null)
		{
			return;
		}
		// The arrow cursor is restored in the finally block, even if the refresh throws.
		WorkbenchUtils.setWaitCursor();
		try
		{
			// The provider's name is the key under which its extension was registered.
			IQueryExtension queryExtension = (IQueryExtension) QueryExtensionUtil.getInstance()
					.getConfigurationElement(view_.getProviderLocation().getProvider().getName());
			if (queryExtension != null)
			{
				queryExtension.refreshQuery(view_.getQueryInfo(), view_.getProviderLocation());
			}
			else if (view_.getQuery() != null)
			{
				// Without an extension, a view with no saved query is left unchanged.
				QueryExecutionUtil.executeQuery(view_.getQuery(), view_.getProviderLocation());
			}
		}
		finally
		{
			WorkbenchUtils.setArrowCursor();
		}
	}
}
