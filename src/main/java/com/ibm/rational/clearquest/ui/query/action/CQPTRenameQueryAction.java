/*
 * Renames a query resource in the query list tree, applying the name at the ClearQuest server
 * before the tree is updated. saveChangesAndDispose takes the edited text, normalizes it and
 * classifies it with validateNewName. An unchanged name just closes the editor, a bad name opens
 * CQQueryListRenameResourceDialog, and a good one goes to renameQueryResourceAtServer. Only when
 * the server rename succeeds does super.saveChangesAndDispose store the name locally, and
 * queryDialogShown_ keeps a second dialog from opening while one is shown.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQQueryResourceDctHelper;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.RenameWorkspaceItem;
import com.ibm.rational.clearquest.ui.query.dialog.CQQueryListRenameResourceDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTRenameQueryListAction;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryContainerConstructionUtil;
import com.ibm.rational.query.core.helper.QueryContainerHelper;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;

public class CQPTRenameQueryAction extends PTRenameQueryListAction
{
	/**
	 * Result codes of validateNewName; NOT_CHANGED means the text matches the current name
	 * ignoring case, and MAX_LENGTH caps the trimmed length.
	 */
	private static final int NOT_CHANGED = 0;
	private static final int NOT_UNIQUE = 1;
	private static final int UNIQUE = 2;
	private static final int CONTAINS_SLASHES = 3;
	private static final int TOO_LONG = 4;
	private static final int NOT_SUPPORTED_CHARACTER = 20;
	private static final int MAX_LENGTH = 64;

	public CQPTRenameQueryAction( Tree tree,
			EditingDomain editingDomain )
	{
		super( tree, editingDomain );
		queryDialogShown_ = false;
	}

	public void run( )
	{
		super.run( );
	}

	/**
	 * Rename is offered only for valid, modifiable, locally mastered server resources whose
	 * container is not the query list itself; local folders and local parameterized queries are
	 * excluded.
	 */
	protected boolean validateObjectSelected( Object obj )
	{
		if ( obj == null 	|| !( obj instanceof CQQueryResource ) 
							|| ( obj instanceof CQLocalQueryFolder ) 
							|| ( obj instanceof CQLocalParameterizedQuery ) )
		{
			return false;
		}
		// Disable rename action when right clicked on local query.
		CQQueryResource queryResource = (CQQueryResource)obj;
		return 	( queryResource.isValid( ) )
				&& ( queryResource.isModifiable( ) )
				&& ( queryResource.isMasteredLocally( ) )
				&& !( ((CQQueryResource)obj).getContainer() instanceof CQQueryList );
	}
	/**
	 * True while the rename dialog is open, so a call to saveChangesAndDispose made during that
	 * time is ignored.
	 */
	private boolean queryDialogShown_ = false;
	
	protected void saveChangesAndDispose( Object obj, String newText )
	{
		newText = newText.trim();
		// For charts, each tab in the trimmed text is replaced by a space, so Bugs<tab>by owner
		// becomes Bugs by owner.
		if ( obj instanceof Chart )
		{
			String temp = "";
			for ( int i = 0; i < newText.length(); i++ )
			{
				if ( newText.charAt( i ) != '\t' )
				{
					temp += newText.charAt( i );
				}
				else
				{
					temp += " ";
				}
			}
			newText = temp; 
		}
		if ( obj instanceof CQQueryResource )
		{
			// Guards against opening multiple rename dialogs
			if ( queryDialogShown_ == true )
			{
				return;
			}
			switch ( validateNewName( obj, newText ) )
			{
				case NOT_CHANGED:
					disposeTextWidget( );
					return;
				case NOT_UNIQUE:
				case CONTAINS_SLASHES:
				case TOO_LONG:
				case NOT_SUPPORTED_CHARACTER:
					handleNotUniqueResourceName( obj, newText );
					return;
				case UNIQUE:
                    // A failed server rename closes the editor without changing the local name.
                    if (renameQueryResourceAtServer(obj, newText))
                    {
                        super.saveChangesAndDispose( obj, newText );
                    }
                    else
                    {
						super.disposeTextWidget( );
					}
					break;
			}
		}
		else
		{
			super.saveChangesAndDispose( obj, newText );
		}
	}

	private void handleNotUniqueResourceName( Object obj, String text )
	{
		QueryResource queryResource = (QueryResource) obj;
		// Every name in the resource's container is passed to the dialog so the user can choose
		// another.
		QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper( queryResource.getContainer( ) );
		CQQueryResourceDctHelper queryResourceDctHelper = new CQQueryResourceDctHelper( queryResource );
		// resource types: 1 folder, 3 report, 4 chart
		int typeOfResource = 0;
		if ( queryResource instanceof QueryFolder )
		{
			typeOfResource = 1;
		}
		else if ( queryResource instanceof Report )
		{
			typeOfResource = 3;
		}
		else if ( queryResource instanceof Chart )
		{
			typeOfResource = 4;
		}
		final CQQueryListRenameResourceDialog queryListRenameResourceDialog = new CQQueryListRenameResourceDialog( 
    			WorkbenchUtils.getDefaultShell(), text, queryContainerHelper.getAllQueryResourceNames(),
    			typeOfResource, typeOfResource, queryResourceDctHelper.getProviderLocation() );
		// syncExec blocks until the dialog is closed, so the flag is reset and the return code
		// read only after the user has answered.
		Display.getDefault( ).syncExec( new Runnable( ) {

			public void run( )
			{
				// Guards against opening multiple rename dialogs
				queryDialogShown_ = true;
				Dialogs.openDialog( WorkbenchUtils.getDefaultShell( ), queryListRenameResourceDialog );
			}
		} );
		queryDialogShown_ = false;
        
		// Cancel closes the inline editor and keeps the old name.
		if ( queryListRenameResourceDialog.getReturnCode( ) == Dialog.CANCEL )
		{
			disposeTextWidget( );
		}
		else
		{
			// The confirmed name goes straight to the server rename without another pass through
			// validateNewName.
			String newText = queryListRenameResourceDialog.getNewName( );
            if (renameQueryResourceAtServer(obj, newText))
            {
                super.saveChangesAndDispose( obj, newText );
            }
            else 
            {
				disposeTextWidget( );
			}
		}
	}

    /**
     * Renames through RenameWorkspaceItem with the resource's provider location and session and
     * returns its result; a CQException is reported as an exception event and counts as failure.
     */
    private boolean renameQueryResourceAtServer( Object obj, String newText )
    {
        CQQueryResourceDctHelper queryResourceDctHelper = new CQQueryResourceDctHelper( (QueryResource)obj );
        RenameWorkspaceItem renameWorkspaceItem = new RenameWorkspaceItem( obj, newText, (CQProviderLocation) queryResourceDctHelper.getProviderLocation(), queryResourceDctHelper.getCQSession()); 
        
		try
		{
			return renameWorkspaceItem.renameObject( );
		}
		catch ( CQException e )
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, e );
			return false;
		}
    }

	/**
	 * Slashes are rejected first, then a case-insensitive match with the current name gives
	 * NOT_CHANGED, so renaming Bugs to bugs does nothing. After that come trimmed length over 64,
	 * code page support and uniqueness among all query resources.
	 */
	private int validateNewName( Object obj, String text )
	{
		if ( text.indexOf( "/" ) != -1 || text.indexOf( "\\" ) != -1 ) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return CONTAINS_SLASHES;
		}
        CQQueryResource queryResource = (CQQueryResource) obj;
		CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper( (CQQueryResource)obj );
		if ( queryResource.getName( ).equalsIgnoreCase( text ) )
		{
			return NOT_CHANGED;
		}
		// Size Should not be too long
		if ( text.trim( ).length( ) > MAX_LENGTH )
		{
			return TOO_LONG;
		}
		if ( validateAgainstCQDataCodePage( queryResource, text ) )
		{
			return NOT_SUPPORTED_CHARACTER;
		}
		if ( queryResourceHelper.isUniqueAmongAllQueryResources( text ) )
			/* Is valid */
			return UNIQUE;
		else
		{
			return NOT_UNIQUE;
		}

	}

	/**
	 * True means the name is not supported, because the session returned a non-empty message;
	 * without a provider location, or if the check throws CQException, the name passes.
	 */
	private boolean validateAgainstCQDataCodePage( CQQueryResource queryResource, String newName )
	{
		boolean invalidName = false;
		CQQueryResourceDctHelper helper = new CQQueryResourceDctHelper( queryResource );
		ProviderLocation providerLocation = helper.getProviderLocation( );
		if ( providerLocation != null )
		{
			CQSession session = ( (CQAuth)providerLocation.getAuthentication( ) ).getCQSession( );

			try
			{
				String message = session.ValidateStringInCQDataCodePage( newName );
				if ( message == null || message.equals( "" ) ) //$NON-NLS-1$
				{
					invalidName = false;
				}
				else
				{
					invalidName = true;
				}
			}
			catch ( CQException e )
			{
				invalidName = false;
			}
		}
		return invalidName;
	}

}
