/*
 * Provides an ODA data set wizard page that shows the ClearQuest public and personal query folders
 * as a tree, lets the user pick a single query, and stores that query's path as the data set query
 * text along with derived result-set and parameter metadata. createPageCustomControl builds the
 * controls, opens an OdaConnection from the data source design, feeds a TeamConnection model into
 * the tree, then re-selects any stored query by walking its "/"-separated path. Each selection
 * change runs validateData, which sets page completeness; canLeave uses that flag. The connection
 * held in connection_ is shared by tree loading and savePage, and cleanup closes it.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import com.ibm.rational.clearquest.jdbc.CQConnection;
import com.ibm.rational.clearquest.jdbc.teamapi.TeamExceptionHandler;
import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.clearquest.oda.jdbc.OdaConnection;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamQuery;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelFactory;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.provider.UIModelItemProviderAdapterFactory;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.datatools.connectivity.oda.design.DataSetDesign;
import org.eclipse.datatools.connectivity.oda.design.DataSetParameters;
import org.eclipse.datatools.connectivity.oda.design.DesignFactory;
import org.eclipse.datatools.connectivity.oda.design.ResultSetColumns;
import org.eclipse.datatools.connectivity.oda.design.ResultSetDefinition;
import org.eclipse.datatools.connectivity.oda.design.ui.designsession.DesignSessionUtil;
import org.eclipse.datatools.connectivity.oda.design.ui.wizards.DataSetWizardPage;
import org.eclipse.datatools.connectivity.oda.design.util.DesignUtil;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class CQDataSetTreeViewerWizardPage extends DataSetWizardPage
{
    /**
     * Null until createPageControl runs, which is why getSelectedQueryName and validateData test
     * it.
     */
    private TreeViewer queryTreeViewer_;
    
    // ODA connection object
    private OdaConnection connection_= null;
    
    /**
     * Constructor (required by DTP framework)
     * @param pageName
     */
    public CQDataSetTreeViewerWizardPage( String pageName )
    {
        // The page name also serves as the title, and there is no title image.
        this( pageName, pageName, null );
    }
    
    /**
     * Constructor (required by DTP framework)
     * @param pageName
     * @param title
     * @param titleImage
     */
    public CQDataSetTreeViewerWizardPage( String pageName, 
            String title, 
            ImageDescriptor titleImage )
    {
        super( pageName, title, titleImage );
        setMessage( getDefaultMessage( ) );
        // The page starts incomplete, so the wizard cannot move on until validateData sees a query
        // selected.
        setPageComplete( false );
    }

    /**
     * This method is required by DTP framework; sub-class must implement this
     * method and call createPageControl()
     */
    public void createPageCustomControl( Composite parent )
    {
        // create page control
        setControl( createPageControl( parent ) );
        
        // The connection must be opened first because initializeTreeViewerContent reads it; if
        // opening throws, the tree gets no input and initializeTreeSelection later returns early.
        try
        {
            initializeConnection( );
            initializeTreeViewerContent( );
        }
        catch( OdaException e )
        {
            handleException( e );
        }
        
        // set initial page content
        initializeControl( );
    }
    
    private void initializeTreeViewerContent()
    {
        // Casting to CQConnection relies on connection_ being open; this holds because the method
        // is only reached after initializeConnection succeeded.
        CQConnection connection = (CQConnection) getConnection().getJdbcConnection();
        TeamConnection teamConnection = createUIConnection(connection);
        teamConnection.setCQConnection(connection);
        // Setting the input lets the adapter-factory content provider build the tree from the
        // TeamConnection's folders.
        queryTreeViewer_.setInput(teamConnection);
    }
    
    private TeamConnection createUIConnection(CQConnection connection)
    {
        // The model gets one folder node for public queries and one for personal queries. If the
        // second lookup throws, the handler is called and the model is returned with only the
        // public folder set; if the first throws, neither folder is set.
        TeamConnection uiConnection = UIModelFactory.eINSTANCE.createTeamConnection();
        CqQueryFolderItem folderItem = null;
        try {
        	folderItem = Utility.getPublicQueryFolder(connection);
        	TeamFolder folder = UIModelFactory.eINSTANCE.createTeamFolder();
        	folder.setFolderItem(folderItem);
        	uiConnection.setPublicQueriesFolder(folder);
        
        	folderItem = Utility.getPersonalQueryFolder(connection);
        	folder = UIModelFactory.eINSTANCE.createTeamFolder();
        	folder.setFolderItem(folderItem);
        	uiConnection.setPersonalQueriesFolder(folder);
        } catch (SQLException e){
        	TeamExceptionHandler.handleException(e);
        }
        return uiConnection;
    }

    /**
     * Protected so a subclass can supply different item providers for labels and children.
     */
    protected UIModelItemProviderAdapterFactory createAdapterFactory()
    {
        return new UIModelItemProviderAdapterFactory();
    }
    
    private TreeViewer createTreeViewer(Composite parent)
    {
        // Single selection matches getSelectedQueryName, which reads only the first selected
        // element.
        int style = SWT.SINGLE;
    	TreeViewer treeViewer = new TreeViewer(parent, style);
        GridData treeGridData= new GridData( GridData.FILL_HORIZONTAL );
        treeGridData.heightHint = 150;
        treeViewer.getTree( ).setLayoutData(treeGridData);

        // The content and label providers share one factory, so children and labels come from the
        // same item providers.
        AdapterFactory factory = createAdapterFactory();
        treeViewer.setContentProvider(new AdapterFactoryContentProvider(factory) );
        treeViewer.setLabelProvider(new AdapterFactoryLabelProvider(factory));
        treeViewer.setSorter(new TeamResourceSorter());
        // Every selection change revalidates, so page completeness always follows the current
        // selection.
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener( ) {
            public void selectionChanged( SelectionChangedEvent event )
            {
              validateData( );
            }
        } );
		return treeViewer;
    }
    
    /**
     * Creates the page content/controls.
     */
    private Control createPageControl( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayout( new GridLayout( 1, false ) );
		GridData gridData = new GridData( GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL );
        
		composite.setLayoutData( gridData );
		
		Label fieldLabel = new Label( composite, SWT.NONE );
		fieldLabel.setText( CQWizardMessages.getString( "data.set.clearquest.queries" ) );

		queryTreeViewer_ = createTreeViewer(composite);
		GridData itemGridData= new GridData( GridData.FILL_HORIZONTAL );
		itemGridData.heightHint = 100;
		queryTreeViewer_.expandToLevel( 2 );
		return composite;
    }
    
    
    // set initial page controls content
    private void initializeControl( )
    {
        // get the DataSet design instance;
        // null if not available
        DataSetDesign dataSetDesign = getInitializationDesign();
        // Without an initialization design nothing is restored and the page stays incomplete.
        if( dataSetDesign == null )
            return;
        
        // get the initial query text
        String queryText = dataSetDesign.getQueryText( );
        
        if( queryText == null || queryText.length( ) == 0 )  return;  // no query text
        
        // The selection is restored before validating, so the page becomes complete only if a
        // query was actually re-selected.
        initializeTreeSelection(queryText);
        validateData( );   // this page should be complete after initialization
    }
    
    /**
     * Splits the stored path on "/". The first token must equal the display name of the personal
     * or public folder, and each later token is looked up among the children of the current
     * folder. For "A/B/C": A matches the public folder; the loop adds it, finds B inside it, adds
     * B, and finds C; C is appended last, giving the tree path [public, B, C].
     */
    private void initializeTreeSelection(String queryText)
    {
    	StringTokenizer tokenizer = new StringTokenizer(queryText,"/");   //$NON-NLS-1$
    	TeamConnection connection  = (TeamConnection)queryTreeViewer_.getInput();
    	// The input is null when the connection could not be opened.
    	if (connection == null) return;
    	TeamResource currentResource = null;
    	List treePathList = new ArrayList();
        
    	// Initialize the first resource to either a public folder or a private folder.
    	String currentToken = tokenizer.nextToken();
    	if (connection.getPersonalQueriesFolder() != null
    			&& currentToken.equals(connection.getPersonalQueriesFolder().getDisplayName())) {
    		currentResource = connection.getPersonalQueriesFolder();
    	} else if (connection.getPublicQueriesFolder() != null
    			&& currentToken.equals(connection.getPublicQueriesFolder().getDisplayName())) {
    		currentResource = connection.getPublicQueriesFolder();
    	}
    	
        // If this is some other resource, just return without initializing.
    	if (currentResource == null) return;
		
    	while (tokenizer.hasMoreTokens() && currentResource!=null){
        	// Each folder on the path is expanded so that the restored selection appears opened
        	// down to the query.
        	queryTreeViewer_.expandToLevel(currentResource,1);
    		treePathList.add(currentResource);
    		currentToken = tokenizer.nextToken();
    		if (currentResource.isFolder()) {
    			// findResource returns null when no child matches, which ends the loop and leads
    			// to the error dialog below.
    			currentResource = findResource(currentToken,(TeamFolder)currentResource);
    		}
    	}
    	
        // Initialize the selection of the tree if the tree path was successfully constructed.
    	if (currentResource!=null) {
    		// The final resource is appended, so the tree path runs from the root folder down to
    		// the query itself.
    		treePathList.add(currentResource);
    		TreePath treePath = new TreePath(treePathList.toArray());
    		TreeSelection selection = new TreeSelection(treePath);
    		queryTreeViewer_.setSelection(selection);
    		queryTreeViewer_.getTree().setFocus();
    	} else {
    		// The message shows the full stored query text, so the user can see which path failed
    		// to resolve.
    		String message = MessageFormat.format(CQWizardMessages.getString("data.set.queryNotFound"), new Object[] {queryText});
            handleError( message );
    	}
    }
    
    /**
     * Linear search by exact display-name match; the first match wins, so a duplicate name
     * resolves to the earlier child in list order.
     */
    private TeamResource findResource(String currentToken, TeamFolder currentFolder){
    	List queryResources = currentFolder.getTeamResource();
    	Iterator iterator = queryResources.iterator();
    	TeamResource resource = null;
		while (iterator.hasNext()){
			resource = (TeamResource)iterator.next();
			if (resource.getDisplayName().equals(currentToken)) {
				return resource;
			}
		}
    	return null;
    }
    
    // get the selected query name
    private String getSelectedQueryName( )
    {
        // Called before controls exist, for example during validation, so there is no selection
        // yet.
        if (queryTreeViewer_==null) return null;
        ITreeSelection selection = (ITreeSelection) queryTreeViewer_.getSelection();
    	
        if (selection.isEmpty()) 
        	return null;
        
        TeamResource first= (TeamResource) selection.getFirstElement();

        // Only a TeamQuery yields a name; selecting a folder returns null, which makes the page
        // invalid. The returned path is what savePage stores as query text and what
        // initializeTreeSelection later splits.
        if (first instanceof TeamQuery) {
            return Utility.getPathName(first.getFolderItem());
        } else {
        	return null;
        }
    }
        
    /**
     * Saves the selected query into the given DataSetDesign if the page
     * has valid data.
     *
     * @param   dataSetDesign
     *
     * @return  returns the given, possibly updated DataSetDesign instance.
     */
    protected DataSetDesign collectDataSetDesign( DataSetDesign dataSetDesign )
    {
        // only save meta-data settings if this page is complete
        if( hasValidData( ) )
            savePage( dataSetDesign );
        // The same instance is returned; it is left unchanged when no query is selected.
        return dataSetDesign;
    }
    
    /**
     * Hook to add custom response meta-data editor pages.
     * Delegates to the default implementation.
     */
    @Override
    protected void collectResponseState( )
    {
        super.collectResponseState( );
    }

    /**
     * Called when the framework attempts to leave this page. Overrides the
     * default implementation to allow leaving only if this page is complete.
     * Call to super is not required.
     * 
     * @return   boolean; true to allow leaving, false to stay on this page.
     */
    protected boolean canLeave( )
    {
        // The completeness flag is kept current by validateData on every selection change.
        return isPageComplete();
    }
    
    // validate page content and update page state
    private void validateData( )
    {
        String queryName = getSelectedQueryName();
        // A selection counts as valid only if it resolves to a non-blank query path; otherwise an
        // error message is shown and the page is marked incomplete.
        boolean isValid = queryTreeViewer_ != null 
                        && queryName != null
                        && queryName.trim().length() > 0;
        if( isValid )
            setMessage( getDefaultMessage( ) );
        else 
            setMessage( CQWizardMessages.getString( "data.set.mustSelectQuery" ), ERROR );
        setPageComplete( isValid );
    }

    // display an error message box
    private void handleError( String errorMessage )
    {
        // A null parent shell is passed, so the dialog is not attached to the wizard window.
        MessageDialog.openError( null,
                CQWizardMessages.getString( "data.set.wizard.errorDialogTitle" ),
                errorMessage );
    }

    // handle an exception
    private void handleException( Exception e )
    {
    	// The exception is first passed to TeamExceptionHandler, then its message is shown to the
    	// user.
    	TeamExceptionHandler.handleException(e);
        handleError( e.getMessage( ) );
    }
    
    // returns true if currently page has valid, complete data
    private boolean hasValidData()
    {
        // This checks the live selection, not the page-complete flag.
        if( getSelectedQueryName() != null ) 
            return true;
        return false;

    }

    /**
     * The query text is written before any metadata, so it is kept even if the metadata lookup
     * fails.
     */
    private void savePage( DataSetDesign dataSetDesign )
    {
        String queryText = getSelectedQueryName( );
        dataSetDesign.setQueryText( queryText );
        
        // open connection and determine parameters
        IConnection connection = getConnection( );
        try
        {
            if( connection == null )  // in case not available yet
            {
                // The connection is opened here if the first attempt in createPageCustomControl
                // failed.
                initializeConnection( );
                connection = getConnection( );
            }
            updateDesign( dataSetDesign, connection, queryText );
        }
        catch( OdaException e )
        {   
            // Clearing both prevents the design from keeping metadata that belonged to a
            // previously selected query.
            dataSetDesign.setResultSets( null );
            dataSetDesign.setParameters( null );
            handleException( e );
        }
    }
    
    // initialize ODA connection
    private void initializeConnection( ) throws OdaException
    {
        OdaConnection connection = new OdaConnection();
        // Requires a non-null initialization design; its data source properties configure the
        // connection.
        Properties properties = DesignUtil.convertDataSourceProperties( getInitializationDesign().getDataSourceDesign() );
        connection.open( properties );
        // The field is assigned only after open succeeds, so a failed open leaves the previous
        // value in place.
        connection_ = connection;
    }

    private String getDefaultMessage( )
    {
        return CQWizardMessages.getString( "data.set.wizardPageMessage" );
    }
    
    private OdaConnection getConnection( )
    {
        return connection_;
    }
    
    private void updateDesign( DataSetDesign dataSetDesign, IConnection conn, String queryText ) throws OdaException
    {
        IQuery query = conn.newQuery( null );
        query.prepare( queryText );
        // At most one row is requested because only metadata is read from this query.
        query.setMaxRows( 1 );

        try
        {
            IResultSetMetaData md = query.getMetaData( );
            updateResultSetDesign( md, dataSetDesign );
        }
        catch( OdaException e )
        {
            dataSetDesign.setResultSets( null );
            handleException( e );
        }
        // Kept in a separate try block so that a result-metadata failure does not prevent
        // parameter metadata from being collected.
        try
        {
            IParameterMetaData paramMd = query.getParameterMetaData();
            updateParameterDesign( paramMd , dataSetDesign );
        }
        catch( OdaException ex )
        {
            dataSetDesign.setParameters( null );
            handleException( ex );
        }
        query.close( );
    }

    private void updateResultSetDesign( IResultSetMetaData md, DataSetDesign dataSetDesign ) 
        throws OdaException
    {
        // The converted columns become the primary result set, flagged as metadata derived from
        // the query.
        ResultSetColumns columns = DesignSessionUtil.toResultSetColumnsDesign( md );
        ResultSetDefinition resultSetDefn = DesignFactory.eINSTANCE.createResultSetDefinition();
        resultSetDefn.setResultSetColumns( columns );
        dataSetDesign.setPrimaryResultSet( resultSetDefn );
        dataSetDesign.getResultSets().setDerivedMetaData(true);
    }
        
    private void updateParameterDesign( IParameterMetaData paramMd, DataSetDesign dataSetDesign ) 
        throws OdaException
    {
        DataSetParameters paramDesign = 
            DesignSessionUtil.toDataSetParametersDesign( paramMd,
                    DesignSessionUtil.toParameterModeDesign( IParameterMetaData.parameterModeIn ) );
        // A null design leaves any existing parameters on the data set untouched.
        if( paramDesign != null )
        {
            paramDesign.setDerivedMetaData( true );
            dataSetDesign.setParameters( paramDesign );
        }
    }
    
    private void closeConnection( IConnection conn )
    {
        try
        {
            // Only a connection that exists and is still open is closed; close errors are only
            // logged.
            if( conn != null && conn.isOpen( ) )
                conn.close( );
        }
        catch( OdaException e )
        {
        	TeamExceptionHandler.handleException(e);
        }
    }

    protected void cleanup( )
    {
        super.cleanup( );
        // The superclass cleanup runs first, then the shared connection opened by this page is
        // released.
        closeConnection( getConnection() );
    }

}
