/*
 * Context-menu action that tells the user where a query resource is mastered when it is not
 * mastered at the local site. selectionChanged stores the resource only when isValid accepts it,
 * and run shows an information dialog with the resource's path name and mastership location.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CQMastershipAction extends PTContextMenuAction
{

	/**
	 * Set only for an accepted selection, so it can still hold an earlier resource while the
	 * action is disabled; run reads it as the current one.
	 */
	private CQQueryResource queryResource_;

	public CQMastershipAction( )
	{
		super( Messages.getString( "CQMastershipAction.name" ), //$NON-NLS-1$
		ImageDescriptor.createFromFile( CQFreeFormQueryViewAction.class, "showmaster.gif" ) ); //$NON-NLS-1$
	}

	public void selectionChanged(SelectionChangedEvent event)
	{
		ISelection selection = event.getSelection( );
		if ( !(selection instanceof IStructuredSelection) )
		{
			setEnabled( false );
			return;
		}
		
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		if ( structuredSelection.size( ) != 1 )
		{
			setEnabled( false );
			return;
		}

		Object selectedObject = structuredSelection.getFirstElement( );
		boolean isValid = isValid( selectedObject );
		setEnabled( isValid );
		if ( isValid )
		{
			this.queryResource_ = (CQQueryResource)selectedObject; 
		}
	}

	/**
	 * Accepts a CQQueryResource only when its query list has multisite activated, it is not a
	 * record-history query and it is mastered at another site.
	 */
	protected boolean isValid( Object selectedObject )
	{
		if ( !( selectedObject instanceof CQQueryResource ) )
			return false;
        CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper( (CQQueryResource) selectedObject );
        CQQueryList queryList = queryResourceHelper.getQueryList(); 
        if ( !queryList.isMultisiteActivated() )
        {
        	return false;
        }
        CQQueryResource queryResource = (CQQueryResource)selectedObject;
		if ( queryResource instanceof CQFindRecordHistoryQuery ) 
		{
			return false;
		}
		return !queryResource.isMasteredLocally( );
	}

	public void run()
	{
		MessageDialog.openInformation( WorkbenchUtils.getDefaultShell( ),
				Messages.getString( "CQMastershipAction.title" ), //$NON-NLS-1$
				MessageFormat.format( Messages.getString( "CQMastershipAction.message" ), //$NON-NLS-1$
						new Object[]{queryResource_.getPathName(), queryResource_.getMastershipLocation()} ) );
	}
}
