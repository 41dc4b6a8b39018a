/*
 * Imports a saved ClearQuest query file (.qry) into the selected server-side query folder.
 * selectionChanged enables the action only for a single modifiable, non-local CQQueryFolder and
 * remembers it. run asks for a file and opens it as a CQQueryDef through the folder's session. It
 * then derives a name from the file name and checks it with validateObjectName, prompting through
 * a rename dialog when the check fails. A list query becomes a parameterized or free-form query
 * and a chart query becomes a DistributionChart; the result is added to the folder, announced,
 * saved and selected in the query list view, and failures are reported as provider output events
 * rather than thrown.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartType;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.query.dialog.CQQueryListRenameResourceDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryFolderContainerHelper;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQSession;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class CQImportQueryAction extends PTContextMenuAction
{
	/**
	 * Result codes of validateObjectName, read by retrieveValidName; MAX_LENGTH is the longest
	 * trimmed name accepted, so a 65-character name gives TOO_LONG.
	 */
	private static final int NOT_UNIQUE = 1;
	private static final int UNIQUE = 2;
	private static final int CONTAINS_SLASHES = 3;
	private static final int TOO_LONG = 4;
	private static final int NOT_SUPPORTED_CHARACTER = 20;
	private static final int MAX_LENGTH = 64;
	/**
	 * validateObjectName never returns this value, so in this class the NOT_CHANGED branch of
	 * retrieveValidName is not reached.
	 */
	private static final int NOT_CHANGED = 0;

	/**
	 * Path chosen in showFileDialog, or null when the dialog was cancelled; run reads it right
	 * after the dialog returns.
	 */
	protected String importedFileName_;
	/**
	 * Object remembered by selectionChanged; run casts it to CQQueryFolder, which holds because
	 * the action is enabled only when isValid accepted it.
	 */
	private Object selectedObject_;

	public CQImportQueryAction()
	{
		super( Messages.getString( "CQImportQueryAction.import" ), //$NON-NLS-1$
			ImageDescriptor.createFromFile( CQImportQueryAction.class, "import.gif" ) ); //$NON-NLS-1$
	}

	public CQImportQueryAction( String text, ImageDescriptor image )
	{
		super( text, image );
	}

	public CQImportQueryAction( String text, int style )
	{
		super( text, style );
	}

	/**
	 * An empty or multiple selection disables the action and leaves selectedObject_ as it was; a
	 * single element is stored even when isValid then rejects it.
	 */
	public void selectionChanged( SelectionChangedEvent event )
	{
		ISelection selection = event.getSelection();
		if ( !( selection instanceof IStructuredSelection ) )
		{
			setEnabled( false );

			return;
		}
		IStructuredSelection structuredSelection = (IStructuredSelection)selection;
		if ( structuredSelection.size( ) != 1 )
		{
			setEnabled( false );
			return;
		}

		selectedObject_ = structuredSelection.getFirstElement( );

		setEnabled( isValid( selectedObject_ ) );
	}

	/**
	 * Accepts folders from the server workspace whose children may be changed; CQLocalQueryFolder
	 * instances and every non-folder object are rejected.
	 */
	private boolean isValid( Object selectedObject )
	{
		if ( selectedObject instanceof CQQueryFolder
				&& !( selectedObject instanceof CQLocalQueryFolder ) )
		{
			CQQueryFolder queryFolder = (CQQueryFolder)selectedObject;
			return queryFolder.isChildrenModifiable( );
		}
		return false;
	}

    public void run( )
    {
        // Blocks until the file dialog closes; a cancelled dialog leaves importedFileName_ null
        // and run does nothing.
        showFileDialog();
        if ( importedFileName_ != null )
        {
            CQQueryFolder queryFolder = (CQQueryFolder) selectedObject_ ;        
            CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(queryFolder);
            try
            {
	            // The session comes from the folder's provider location, so the file is opened
	            // through the ClearQuest session of that connection.
	            CQSession session = queryFolderHelper.getCQSession();
                CQQueryDef queryDef = session.OpenQueryDef(importedFileName_);
                // A null query definition is reported as an invalid file and the import stops
                // before any name check.
                if ( queryDef == null )
                {
                	ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
                			Messages.getString( "CQImportQueryAction.invalidqryfile2" ) ); //$NON-NLS-1$
                	return;
                	
                }
                // Takes the file's base name, so a path ending in Open Bugs.qry gives Open Bugs.
                String nameOfQuery = getQueryName( importedFileName_ ); 
                
                /* Check if the query name is valid or not
                 * If it is valid, then continue to create and add it to parent folder
                 * Else if not valid, then prompt user for new name
                 * User may cancel, then exit
                 */
                
                nameOfQuery = retrieveValidName( queryFolder, queryFolderHelper, queryDef, nameOfQuery );
                
                // Null means the user cancelled the rename dialog, so nothing is created.
                if ( nameOfQuery != null )
                {
	                CQQueryResource importedQueryResource = null;
	                // The query type picks the builder: list queries go to createQuery, chart
	                // queries go to createChart, which also uses the name for the chart title and
	                // footer.
	                if ( queryDef.GetQueryType( ) == Constants.LB_LIST_QUERY )
	                {
	                    importedQueryResource = createQuery(queryFolderHelper.getProviderLocation(), queryDef);
	                }
	                else if ( queryDef.GetQueryType( ) == Constants.LB_CHART_QUERY )
	                {
	                    importedQueryResource = createChart(queryFolderHelper.getProviderLocation(), queryDef, nameOfQuery);
	                }
	                
		             // Query types other than LB_LIST_QUERY and LB_CHART_QUERY build nothing and
		             // end up here as an invalid file.
		             if ( importedQueryResource == null )
		             {
		            	 /* The file being imported is not valid */
		            	 ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
		            			 Messages.getString( "CQImportQueryAction.invalidqryfile" ) ); //$NON-NLS-1$
		            	 return;
		             }
	                // Name, the folder's workspace type and modifiability are set before the
	                // resource is added, so the change event and the save both see the final
	                // values.
	                importedQueryResource.setName( nameOfQuery );
	                importedQueryResource.setWorkspaceType( queryFolder.getWorkspaceType( ) );
	                importedQueryResource.setModifiable( true );
	                // The resource is attached to the folder before the change event and the save,
	                // and the selection refresh comes last, once the resource is in the folder and
	                // saved.
	                queryFolder.getQueryResource().add(importedQueryResource);
	                fireDataChangeEvent(importedQueryResource);
	                SaveUtil.save( importedQueryResource, queryFolder );
	                refreshObjectSelected( queryFolder, importedQueryResource );
                }
            }
            catch ( Exception exception )
			{
				// Any failure in opening, building or saving is logged with the import command
				// text, formatted from the file path, and reported as an exception event.
				String command = MessageFormat.format(
						Messages.getString( "CQImportQueryAction.importquery.command" ), //$NON-NLS-1$
						new String[] { importedFileName_ } );

				HashMap commandInfo = LoggingUtil.composeCommandInfo( queryFolderHelper.getProviderLocation( ),
						command,
						null,
						0 );

				ProviderOutputEventConstructionFactory.fireExceptionEvent( commandInfo,
						0,
						exception );
				return;
			}
		}
    }

    /**
     * Maps the validation result to a name: UNIQUE keeps the derived name, any error code opens
     * the rename dialog and returns its answer, or null on cancel, and an unknown code gives null.
     */
    private String retrieveValidName( CQQueryFolder queryFolder, CQQueryFolderHelper queryFolderHelper, CQQueryDef queryDef, String nameOfQuery )
	throws CQException 
	{
		int check = validateObjectName( queryFolderHelper, queryFolderHelper.getProviderLocation( ), nameOfQuery );
		switch ( check )
		{
			case NOT_CHANGED:
				return null;
			case NOT_UNIQUE:
			case CONTAINS_SLASHES:
			case TOO_LONG:
			case NOT_SUPPORTED_CHARACTER:
				nameOfQuery = handleNameErrors( queryFolder, queryFolderHelper, queryDef, nameOfQuery );
				return nameOfQuery;
			case UNIQUE:
				return nameOfQuery;
			default:
				break;
		}
		return null;
	}

	/**
	 * Prompts for a new name, passing every name already in the folder; resource type 0 is used
	 * for list queries and 4 for charts, given as both type arguments.
	 */
	private String handleNameErrors(	CQQueryFolder queryFolder,	CQQueryFolderHelper queryFolderHelper, CQQueryDef queryDef, 
			String nameOfQuery ) throws CQException
	{
		int typeOfResource = 0;
		
		QueryFolderContainerHelper containerHelper = new QueryFolderContainerHelper( queryFolder );
    	if ( queryDef.GetQueryType( ) == Constants.LB_CHART_QUERY )
    	{
    		// resource type 4 denotes a chart
    		typeOfResource = 4;
    	}

    	CQQueryListRenameResourceDialog queryListRenameResourceDialog = new CQQueryListRenameResourceDialog( 
    			WorkbenchUtils.getDefaultShell(), nameOfQuery, containerHelper.getAllQueryResourceNames(),
    			typeOfResource, typeOfResource, queryFolderHelper.getProviderLocation() );
    	
    	// Any return code other than CANCEL is taken as confirmation, and the dialog's new name is
    	// returned without further checks here.
    	int returnCode = queryListRenameResourceDialog.open();
    	if ( returnCode != Dialog.CANCEL)
    	{
    		return queryListRenameResourceDialog.getNewName();
    	}
		return null;
	}

	private void saveQueryResource( CQQueryResource importedQueryResource )
	{
		if ( importedQueryResource instanceof DistributionChart )
		{
			SaveQueryAction saveQueryAction = new SaveQueryAction( );
			saveQueryAction.performAction( importedQueryResource );
			((DistributionChart)importedQueryResource).setCQQueryDef(null);
		}
	}

	protected void showFileDialog( )
    {
       final FileDialog fileDialog = new FileDialog( WorkbenchUtils.getDefaultShell( ), SWT.OPEN );
       fileDialog.setText( Messages.getString( "CQImportQueryAction.import" ) ); //$NON-NLS-1$
       fileDialog.setFilterExtensions( new String[]{"*.qry"} ); //$NON-NLS-1$
       // syncExec runs the dialog on the UI thread and waits for it, so importedFileName_ is set
       // when showFileDialog returns; FileDialog.open returns null on cancel.
       Display.getDefault().syncExec( new Runnable() 
	    		   {public void run()
	  	       		{importedFileName_ = fileDialog.open();
	  	       		}}
	     );
    }

    /**
     * Cuts the path between the last File.separator and the last dot; with separator \ the path
     * C:\q\Open.Bugs.qry gives Open.Bugs. A name without a dot makes substring throw, which run's
     * catch reports.
     */
    private String getQueryName( String importedQuery )
    {
        return ( importedQuery.substring( importedQuery.lastIndexOf( File.separator ) + 1, importedQuery.lastIndexOf( "." ) ) );  //$NON-NLS-1$
    }

    private CQQueryResource createQuery( ProviderLocation providerLocation, CQQueryDef queryDef ) throws CQException
    {
        String primaryEntityDefName = queryDef.GetPrimaryEntityDefName();
        // A query whose SQL was generated from filters is rebuilt as a parameterized query with
        // filters and display fields; otherwise its raw SQL is kept in a free-form query.
        if (queryDef.GetIsSQLGenerated())
            return createParameterizedQuery(providerLocation, queryDef, primaryEntityDefName);
        else
            return createSQLQuery(providerLocation, queryDef, primaryEntityDefName);
    }

    // create a Parameterized CQ query from the CQQueryDef
    private CQQuery createParameterizedQuery( ProviderLocation providerLocation
											, CQQueryDef queryDef
											, String entityDefName ) throws CQException
    {
        // Both the server location and the provider location info are set to the provider
        // location's name.
        CQParameterizedQuery parameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
        parameterizedQuery.setType(entityDefName);
        parameterizedQuery.setProvider("ClearQuest"); //$NON-NLS-1$
        parameterizedQuery.setServerLocation(providerLocation.getName());
        parameterizedQuery.setProviderLocationInfo(providerLocation.getName());

		RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil (providerLocation);

        // use the emf array for the filter nodes
        retrieveQueryUtil.setAllFilterNodes( parameterizedQuery.getFilterResourceSet(), queryDef );
        retrieveQueryUtil.setAllQueryDisplayFields(parameterizedQuery, queryDef.GetQueryFieldDefs());
        return parameterizedQuery;
    }

    /**
     * Copies the definition's SQL text verbatim; no filters or display fields are built for this
     * kind.
     */
    private CQQuery createSQLQuery( ProviderLocation providerLocation, CQQueryDef queryDef, String entityDefName ) throws CQException
    {
        CQFreeFormQuery freeFormQuery = CQQueryFactory.eINSTANCE.createCQFreeFormQuery();
        freeFormQuery.setType( entityDefName );
        freeFormQuery.setProvider( "ClearQuest" ); //$NON-NLS-1$
        freeFormQuery.setServerLocation( providerLocation.getName() );
        freeFormQuery.setFreeFormQuery( queryDef.GetSQL() );
        freeFormQuery.setProviderLocationInfo(providerLocation.getName());
        return freeFormQuery;
    }

    // create a DistributionChart from CQQueryDef
    private CQQueryResource createChart( ProviderLocation providerLocation, CQQueryDef queryDef, String queryName ) throws CQException
    {
        String primaryEntityDefName = queryDef.GetPrimaryEntityDefName();
        DistributionChart distributionChart = ChartFactory.eINSTANCE.createDistributionChart();
        // The chart holds the CQQueryDef itself, and both title and footer use the import name,
        // which may differ from the file name after a rename.
        distributionChart.setCQQueryDef(queryDef);
        distributionChart.setTitle(queryName);
        distributionChart.setFooter(queryName);
        distributionChart.setRecordType(primaryEntityDefName);
        distributionChart.setChartType(ChartType.DISTRIBUTION_LITERAL);
        distributionChart.setProviderLocationInfo(providerLocation.getName());

		RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil(providerLocation);
        retrieveQueryUtil.setAllFilterNodes(distributionChart.getFilterResourceSet(), queryDef);
        retrieveQueryUtil.setAllChartDisplayFields(distributionChart, queryDef.GetQueryFieldDefs());
        return distributionChart;
    }

    /**
     * Announces the new resource through the shared QueryDataChangeDispatcher with the changed
     * flag set.
     */
    private void fireDataChangeEvent( CQQueryResource queryResource )
	{
	   QueryDataChangeEvent event = new QueryDataChangeEvent( queryResource );
	   event.setChanged( true );
	   QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent( event );
	}

	/**
	 * Selects the new resource under its folder in the query list view of the active perspective;
	 * when no such view is open, nothing is refreshed.
	 */
	private void refreshObjectSelected( Object selectedObject, CQQueryResource queryResource )
	{
		PTQueryListView queryListView = PTQueryListView.findInActivePerspective( );

		if ( queryListView != null )
		{
			QueryResource parentRes = (QueryResource) selectedObject;
			queryListView.changeSelectionAndRefresh( parentRes, queryResource );
		}
	}

	/**
	 * Checks run in a fixed order and the first failure wins: slashes, then trimmed length over
	 * 64, then code page support, then uniqueness in the folder. For example, a 70-character name
	 * containing a slash reports CONTAINS_SLASHES.
	 */
	private int validateObjectName( CQQueryFolderHelper queryFolderHelper, ProviderLocation provideLocation, String text )
	{
		// Following are not valid characters in query name
		if ( text.indexOf( "/" ) != -1 || text.indexOf( "\\" ) != -1 ) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return CONTAINS_SLASHES;
		}

		// Size Should not be too long
		if ( text.trim( ).length( ) > MAX_LENGTH )
		{
			return TOO_LONG;
		}
		// Characters must be supported by the CQ data code page
		if ( validateAgainstCQDataCodePage( provideLocation, text ) )
		{
			return NOT_SUPPORTED_CHARACTER;
		}
		
		if ( queryFolderHelper.isUnique( text ) )
			/* Is valid */
			return UNIQUE;
		else
		{
			return NOT_UNIQUE;
		}

	}

	/**
	 * Returns true when the name is not supported, meaning the session's validation message is
	 * non-empty. A null provider location or a CQException leaves the result false, so the name
	 * passes this check.
	 */
	private boolean validateAgainstCQDataCodePage( ProviderLocation providerLocation, String newName )
	{
		boolean invalidName = false;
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
