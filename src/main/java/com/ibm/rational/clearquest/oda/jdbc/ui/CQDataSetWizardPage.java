package com.ibm.rational.clearquest.oda.jdbc.ui;

import com.ibm.rational.clearquest.jdbc.teamapi.TeamExceptionHandler;
import com.ibm.rational.clearquest.oda.jdbc.OdaConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Wizard page that lets the user pick a ClearQuest query for a DataSet design.
 * It applies the selected query to the DataSet and interacts with the ODA
 * runtime to collect the result set definition and parameter meta-data.
 */
public class CQDataSetWizardPage extends DataSetWizardPage
{
    /**
     * Column of the getProcedures result that holds each query name.
     */
    private static String PROCEDURE_NAME_COLUMN = "PROCEDURE_NAME";
    private org.eclipse.swt.widgets.List queryList_;
    
    // ODA connection object
    private OdaConnection connection_= null;
    
    /**
     * Constructor (required by DTP framework)
     * @param pageName
     */
    public CQDataSetWizardPage( String pageName )
    {
        this( pageName, pageName, null );
    }
    
    /**
     * Constructor (required by DTP framework)
     * @param pageName
     * @param title
     * @param titleImage
     */
    public CQDataSetWizardPage( String pageName, 
            String title, 
            ImageDescriptor titleImage )
    {
        super( pageName, title, titleImage );
        setMessage( getDefaultMessage( ) );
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
        
        try
        {
            initializeConnection( );
        }
        catch( OdaException e )
        {
            handleException( e );
        }

        // set initial page content
        initializeControl( );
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
		
        queryList_ = new org.eclipse.swt.widgets.List( composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        GridData itemGridData= new GridData( GridData.FILL_HORIZONTAL );
        itemGridData.heightHint = 100;
        queryList_.setLayoutData(itemGridData);
        
        queryList_.addSelectionListener( new SelectionListener( ) {
            public void widgetDefaultSelected( SelectionEvent e )
            {
                // do nothing
            }

            public void widgetSelected( SelectionEvent e )
            {
                validateData( );
            }
        } );
		
        return composite;
    }

    // set initial page controls content
    private void initializeControl( )
    {
        // get the DataSet design instance;
        // null if not available
        DataSetDesign dataSetDesign = getInitializationDesign();
        // Without an initialization design, the list stays empty and the page stays incomplete.
        if( dataSetDesign == null )
            return;
        
        // get the initial query text
        String queryText = dataSetDesign.getQueryText( );
        
        // The list is filled whether or not a stored query exists.
        queryList_.setItems(getQueries());
        
        // An empty string still loads the list; it simply selects nothing.
        if( queryText == null ) return;  // no query text
        
        // Selection is by exact string match; a stored query no longer on the server leaves
        // nothing selected.
        queryList_.setSelection(new String[]{queryText}); // Select the stored query text.
        
        validateData( );   // this page should be complete after initialization
        // Overrides the error message validateData may have set, so a missing stored query shows
        // no error at start.
        setMessage( getDefaultMessage( ) );
    }
    
    // get the queries from the CQ server
    private String[] getQueries()
    {
        // Returns an empty list when no connection is open.
        if (getConnection()==null) return new String[0];
    	
    	Connection jdbcConnection = getConnection().getJdbcConnection();
    	ArrayList queryNameList = new ArrayList();
        
    	try {
        	// ClearQuest queries are exposed as JDBC procedures; the "%" pattern lists all of
        	// them.
        	ResultSet resultSet = jdbcConnection.getMetaData().getProcedures(null,null,"%"); //$NON-NLS-1$
        	while (resultSet.next()) {
        		queryNameList.add(resultSet.getString(PROCEDURE_NAME_COLUMN));
        	}
    	} catch (SQLException e){
    		// On failure the names read so far are still returned.
    		handleException(e);
    	}
    	
    	String [] result = new String[queryNameList.size()];
        for (int i=0; i<result.length;i++)
        	result[i] = (String)queryNameList.get(i);
        
        return result;
    }
    
    
    // get the selected query name
    private String getSelectedQueryName( )
    {
        if (queryList_.getSelectionCount()>0) {
        	// Only single selection is allowed.
        	return queryList_.getSelection()[0];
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
        return isPageComplete();
    }
    
    // validate page content and update page state
    private void validateData( )
    {
        boolean isValid = queryList_ != null 
                        && getSelectedQueryName() != null
                        && getSelectedQueryName().trim().length()>0;
        if( isValid )
            setMessage( getDefaultMessage( ) );
        else 
            setMessage( CQWizardMessages.getString( "data.set.mustSelectQuery" ), ERROR );
        setPageComplete( isValid );
    }

    // display an error message box
    private void handleError( String errorMessage )
    {
        MessageDialog.openError( null,
                CQWizardMessages.getString( "data.source.wizard.errorDialogTitle" ),
                errorMessage );
    }

    // handle an exception
    private void handleException( Exception e )
    {
    	TeamExceptionHandler.handleException(e);
        handleError( e.getMessage( ) );
    }
    
    // returns true if currently page has valid, complete data
    private boolean hasValidData()
    {
        // Revalidates first so canLeave reflects the current selection rather than a stale
        // completeness flag.
        validateData();
        return canLeave();
    }

    private void savePage( DataSetDesign dataSetDesign )
    {
        // Set query string to selected query name
        String queryText = getSelectedQueryName( );
        dataSetDesign.setQueryText( queryText );
        
        // open connection and determine parameters
        IConnection connection = getConnection( );
        try
        {
            // Retries opening the connection if it failed when the page was created.
            if( connection == null )  // in case not available yet
            {
                initializeConnection( );
                connection = getConnection( );
            }
            updateDesign( dataSetDesign, connection, queryText );
        }
        catch( OdaException e )
        {   
            // Clears both definitions so metadata from an earlier query is not left behind.
            dataSetDesign.setResultSets( null );
            dataSetDesign.setParameters( null );
            handleException( e );
        }
    }
    
    // initialize ODA connection
    private void initializeConnection( ) throws OdaException
    {
        OdaConnection connection = new OdaConnection();
        Properties properties = DesignUtil.convertDataSourceProperties( getInitializationDesign().getDataSourceDesign() );
        connection.open( properties );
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
        // Only metadata is needed, so at most one row is fetched.
        query.setMaxRows( 1 );

        // Each metadata kind is handled on its own so one failure does not drop the other.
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
        ResultSetColumns columns = DesignSessionUtil.toResultSetColumnsDesign( md );
        ResultSetDefinition resultSetDefn = DesignFactory.eINSTANCE.createResultSetDefinition();
        resultSetDefn.setResultSetColumns( columns );
        dataSetDesign.setPrimaryResultSet( resultSetDefn );
        // Marks the columns as derived from query metadata.
        dataSetDesign.getResultSets().setDerivedMetaData(true);
    }
        
    private void updateParameterDesign( IParameterMetaData paramMd, DataSetDesign dataSetDesign ) 
        throws OdaException
    {
        DataSetParameters paramDesign = 
            DesignSessionUtil.toDataSetParametersDesign( paramMd,
                    DesignSessionUtil.toParameterModeDesign( IParameterMetaData.parameterModeIn ) );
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
            if( conn != null && conn.isOpen( ) )
                conn.close( );
        }
        catch( OdaException e )
        {
        	TeamExceptionHandler.handleException(e);
        }
    }

    /**
     * Releases the connection this page opened.
     */
    protected void cleanup( )
    {
        super.cleanup( );
        closeConnection( getConnection() );
    }

}
