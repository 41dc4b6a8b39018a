/*
 * Supplies the labels and handlers that a query results view uses to link or unlink the ClearQuest
 * details view. Linking opens the details view in the active perspective and returns whatever the
 * view reports when told to link. Unlinking only changes a details view already open on the active
 * page, and it returns true even when no such view exists.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.IQueryResultViewLinkProvider;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Implements the ClearQuest details view query results view link provider 
 */
public class QueryResultViewLinkProvider implements IQueryResultViewLinkProvider
{
	public String getLinkLabel()
	{
		return Messages.getString("QueryResultViewLinkProvider.linkwithdetails.label");
	}

	public String getUnlinkLabel()
	{
		return Messages.getString("QueryResultViewLinkProvider.unlinkwithdetails.label");
	}

	/**
	 * @see com.ibm.rational.dct.ui.IQueryResultViewLinkProvider#handleLink()
	 */
	public boolean handleLink() {
		// Showing the view first lets linking work even when the details view was closed; if no
		// view comes back, linking reports false.
		DetailsView dv = DetailsView.showInActivePerspective(); // force the details view in active perspective (to be linked)
		if(dv!=null) {
			return dv.setLinkWithQRView( true );
		}
		return false;
	}

	/**
	 * @see com.ibm.rational.dct.ui.IQueryResultViewLinkProvider#handleUnlink()
	 */
	public boolean handleUnlink() {
		IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
		// Finds the view by its id rather than opening it, so unlinking never creates a details
		// view.
		IViewPart view = page.findView( "com.ibm.rational.clearquest.ui.details.DetailsView" );
		if(view!=null) {
			DetailsView dv = (DetailsView) view;
			dv.setLinkWithQRView( false );
		}
		return true;
	}

}
