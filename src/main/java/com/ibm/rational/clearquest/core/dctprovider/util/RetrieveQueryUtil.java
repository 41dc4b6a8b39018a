package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.FieldAggregateFunction;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFactory;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderConstructionUtil;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.core.query.util.CQQueryListHelper;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlParser;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQFolder;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQReportDef;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQUser;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * RetrieveQueryUtil
 * 
 * <p>
 * Provides utility methods to support the creation of an artifact
 * provider extension specific resourceSet populated with model objects that
 * represent the queryList stored by the Query Extension for this Clear Quest
 * Artifact Provider.
 */

public class RetrieveQueryUtil
{
  /** Instance of the provider location for this ClearQuest provider **/
  private CQProviderLocation cqProviderLocation_ ;

  /**
   * Static assist flag.  We only want to check this out once per session.
   */
  private static boolean checkMastership = true;
  
  /**
   * Default Constructor
   * 
   * @param providerLocation The ClearQuest provider location.
   * 
   */
  public RetrieveQueryUtil( ProviderLocation providerLocation ){
    cqProviderLocation_ = (CQProviderLocation) providerLocation ;
  }

  /**
   * This function returns a resource containing a queryList retrieved from the server.
   * Query data change notifications are suspended while the queryList is built.
   * 
   * @param editingDomain Not used.
   * @param xmiFileName Not used.
   * @return <code>Resource</code> containing the ClearQuest specific queryList.
   * @throws CQException
   */
  public Resource loadQueryResource( EditingDomain editingDomain,
      String xmiFileName)
  	throws CQException {
    
    // The listener is detached while the model is filled, so building it fires no data-change
    // notifications. The finally block reattaches it even when the server call throws.
    IQueryDataChangeListener cqQueryDataChangeListener = null ;

    try {
      cqQueryDataChangeListener = 
         QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener() ;
      if( cqQueryDataChangeListener != null ){
        QueryDataChangeDispatcher.getInstance().removeListener(
            cqQueryDataChangeListener );
      }
      CQQueryList queryList = retrieveQueryListFromServer () ;
      
      ResourceSet resourceSet = new ResourceSetImpl();
      Resource resource = resourceSet.createResource( URI.createURI( "clearquest.querylist" ) ) ;
      resource.getContents().add( queryList ) ;
      return resource ;
      
    } finally {
      // It is reattached only if it was found, so this method never adds a null listener.
      if( cqQueryDataChangeListener != null ){
        QueryDataChangeDispatcher.getInstance().addListener( 
            cqQueryDataChangeListener );
      }
    } 

  }
  
  public CQQueryList retrieveQueryListFromServer() 
  	throws CQException {

    CQQueryList queryList = CQQueryFactory.eINSTANCE
        .createCQQueryList();
    queryList.setParent( cqProviderLocation_ ) ;
    
    setStartupQueryDbIdList( queryList ) ;
    
    return queryList ;
  }
  
  /**
   * Both passes add to the same queryList: personal queries first, then public ones.
   */
  public void createQueries( final CQQueryList queryList, 
                      		 CQWorkSpaceMgr workSpaceMgr, boolean bIsSuperUser ) 
                      		throws CQException 
  {
    // personal workspace first, then public
    createQueries( queryList, workSpaceMgr, WorkspaceType.PERSONAL, bIsSuperUser) ;
    createQueries( queryList, workSpaceMgr, WorkspaceType.PUBLIC, bIsSuperUser) ;
  }
  
  /**
   * createQueries
   * 
   * Creates <CODE> CQParameterizedQuery</CODE> Objects.
   * 
   * @param  queryList The queryList to be created.
   * @param  workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> reference
   * @param  workspaceType WorkspaceType.PUBLIC for the public workspace, otherwise personal
   * 
   * @throws CQException
   */
  public void createQueries( final  CQQueryList queryList, 
      							 CQWorkSpaceMgr workSpaceMgr, 
      							 int workspaceType, 
      							 boolean bIsSuperUser) 
      							 throws CQException {
  
    String queryNames[] = null ;
    String queryDbids[] = null ;

    // Any value other than WorkspaceType.PUBLIC is treated as the personal workspace.
    if ( workspaceType == WorkspaceType.PUBLIC ) {
          queryNames = workSpaceMgr.GetQueryList( 1L );
          queryDbids = workSpaceMgr.GetQueryDbIdList( 1L );
      } else {
          queryNames = workSpaceMgr.GetQueryList( 2L );
          queryDbids = workSpaceMgr.GetQueryDbIdList( 2L );
      }
      
    StringBuffer dbIdWithName = new StringBuffer( "" );
    
    // queryNames and queryDbids are indexed together, so the server is expected to return both
    // arrays in the same order and length.
    for ( int i = 0; i < queryNames.length; i++ ) {
      
      // We will be using this class to Create Folders within the QueryList
      CQQueryFolderConstructionUtil folderConstructionUtil = 
        new CQQueryFolderConstructionUtil( queryList );
        
      CQParameterizedQuery parameterizedQuery =  
        folderConstructionUtil.createFolder( queryNames[ i ] );
        
      // dbIdWithName only collects the names, one per line.
      dbIdWithName.append( queryNames[ i ] + "\n" );
      
      CQQueryDef queryDef =  workSpaceMgr.GetQueryDef( queryNames[ i ] );
      CQQueryFieldDefs cqQueryFieldDefs =  queryDef.GetQueryFieldDefs();
      parameterizedQuery.setType( queryDef.GetPrimaryEntityDefName() );
      // A dbid that is not numeric throws NumberFormatException and stops the rest of the loop.
      parameterizedQuery.setDbId( Long.parseLong( queryDbids[ i ] ) );
      parameterizedQuery.setProvider( "ClearQuest" );
      parameterizedQuery.setServerLocation( cqProviderLocation_.getName() );
      parameterizedQuery.setProviderLocationInfo( cqProviderLocation_.getName());

      setAllFilterNodes(  parameterizedQuery.getFilterResourceSet(), queryDef );
      setAllQueryDisplayFields( parameterizedQuery, cqQueryFieldDefs );
      
      if( workspaceType == WorkspaceType.PUBLIC ) {
          // Only public queries get a modifiable flag, and it is the superuser flag.
          parameterizedQuery.setModifiable( bIsSuperUser );
          parameterizedQuery.setWorkspaceType( WorkspaceType.PUBLIC_LITERAL ) ;
      } else {
          parameterizedQuery.setWorkspaceType( WorkspaceType.PERSONAL_LITERAL ) ;  
      }
      
    } //end of "for" loop
  }
  
  /*
   * This function sets this QueryListModel's startupQueryDbIdList
   * 
   */
  private void setStartupQueryDbIdList( CQQueryList queryList ) 
  	throws CQException 
  {
    CQAuth authInstance = (CQAuth) cqProviderLocation_.getAuthentication();
    CQSession session = authInstance.getCQSession();


    // With no session the startup list is left untouched, not cleared.
    if( session != null) {
      CQWorkSpaceMgr workSpaceMgr =  session.GetWorkSpace();
      String[] startupDbIdListingArray = workSpaceMgr.GetStartUpQueryDbIdList();
      
      List startupDbIdList = new Vector();

      // The list is cleared before the null or empty check, so an empty server answer leaves no
      // stale startup ids.
      queryList.getStartupDbId().clear();
      if ( startupDbIdListingArray == null  || startupDbIdListingArray.length == 0 ) {
        return ;
      }

      for ( int i = 0; i < startupDbIdListingArray.length; i++ ) {
        // Entries equal to "0" are skipped, so they never count as startup queries.
        if ( !startupDbIdListingArray[ i ].equals( "0" ) ) {
        	startupDbIdList.add( startupDbIdListingArray[ i ] ) ;
        }
      }
      queryList.getStartupDbId().addAll( startupDbIdList) ;
    }
   
  }//end of setStartupQueryDbIdList
  
  /**
   * setAllQueryDisplayFields
   * 
   * This function populates the CQParemeterizedQuery Object passed in with the fields to be displayed
   * 
   * @param parameterizedQuery an EObject equivalent to a parameterizedQuery  
   * @param cqQueryFieldDefs a CQQueryFieldDefs structure
   * 
   * @throw CQException
   */ 
  public void setAllQueryDisplayFields( final CQParameterizedQuery parameterizedQuery, 
      							   		final CQQueryFieldDefs cqQueryFieldDefs )
  										throws CQException 
  {
    for ( long i = 0 ; i < cqQueryFieldDefs.Count(); i++ ) {

      CQQueryFieldDef cqQueryFieldDef = cqQueryFieldDefs.Item(i);

      String fieldPathName = null ;
      // A field that no longer resolves is dropped rather than failing the whole query.
      try {
      	// GetFieldPathName may fail if the field is no longer in schema
    	fieldPathName  = cqQueryFieldDef.GetFieldPathName();
      } catch ( CQException cqe ) {
    	// Just skip this field
    	continue ;
      }
      
      // the dbid field is only shown with aggregate function LB_DB_AGGR_COUNT
      if(  fieldPathName == null || fieldPathName.equals( "" ) || (fieldPathName.equalsIgnoreCase( "dbid" ) && 
           (cqQueryFieldDef.GetAggregateFunction() != Constants.LB_DB_AGGR_COUNT)  ) ) 
      {
    	  continue ;
      }
      
      CQDisplayField displayField =  CQQueryFactory.eINSTANCE.createCQDisplayField() ;
      displayField.setField( fieldPathName );
      
      displayField.setTitle( cqQueryFieldDef.GetLabel() );
      // Sort order is narrowed from long to int.
      displayField.setSortOrder( (int) cqQueryFieldDef.GetSortOrder() );
      
      // Any sort type other than LB_SORT_ASC or LB_SORT_DESC maps to no sort.
      if( ( cqQueryFieldDef.GetSortType() == Constants.LB_SORT_ASC )) {
    	  displayField.setSortType( SortType.ASCENDING_LITERAL );
      } else if( cqQueryFieldDef.GetSortType() == Constants.LB_SORT_DESC ) {
    	  displayField.setSortType( SortType.DESCENDING_LITERAL );
      } else {
        displayField.setSortType( SortType.NO_SORT_LITERAL );
      }
      
        displayField.setShow( cqQueryFieldDef.GetIsShown() );
        displayField.setAggregateFunction( (int) cqQueryFieldDef.GetAggregateFunction() );
        
        displayField.setGroupBy( cqQueryFieldDef.GetIsGroupBy() );
        
        parameterizedQuery.getDisplayFieldSet().getDisplayField().add( displayField ) ;
    } //end of "for" loop

  } 
  
  /*
   * This function sets the axis and legend fields of the distributionChart
   * 
   */
  public void setAllChartDisplayFields(final DistributionChart distributionChart, 
                  					   final CQQueryFieldDefs cqQueryFieldDefs) 
                  					  throws CQException 
  {
  	
    DistributionChartVerticalAxisDisplayField verticalAxisDisplayField = 
         ChartFactory.eINSTANCE.createDistributionChartVerticalAxisDisplayField() ;
    
    DistributionChartHoritontalAxisDisplayField horitontalAxisDisplayField = 
         ChartFactory.eINSTANCE.createDistributionChartHoritontalAxisDisplayField() ;
    
    DistributionChartParameters distributionChartParameters = 
          distributionChart.getDistributionChartParameters() ;
    
    // If fewer than two axis fields are defined, make empty vertical and horizontal axis fields for the 
    // distributionChart
    if ( cqQueryFieldDefs.Count() < 2 ) {
    	
      distributionChartParameters.setVerticalAxis( verticalAxisDisplayField );
      distributionChartParameters.setHorizontalAxis( horitontalAxisDisplayField ) ;
      return ;
    }
    
    // Sets vertical axis parameters -- Always the first axis field in CQQueryFieldDefs
    CQQueryFieldDef verticalFieldDef = cqQueryFieldDefs.Item( 0 );
    String verticalFieldName  = verticalFieldDef.GetFieldPathName() ;
    verticalAxisDisplayField.setName( verticalFieldName ) ;
    long verticalAxisAggregateFunction = verticalFieldDef.GetAggregateFunction() ;
    // An aggregate function of 0 leaves the vertical axis without one; other values are looked up
    // with FieldAggregateFunction.get.
    if ( verticalAxisAggregateFunction != 0L ) {
    	
      verticalAxisDisplayField.setFieldAggregateFunction( 
            FieldAggregateFunction.get( ( int ) verticalAxisAggregateFunction ) );
    }
    distributionChartParameters.setVerticalAxis( verticalAxisDisplayField );
    
    // Sets Horizontal axis parameters -- Always second axis field in CQQueryFieldDefs
    CQQueryFieldDef horizontalFieldDef = cqQueryFieldDefs.Item( 1 );
    
    distributionChartParameters.setHorizontalAxis( addHorizontalAxisDisplayField( horitontalAxisDisplayField, 
                                                           horizontalFieldDef ) ) ;
    distributionChartParameters.setHorizontalAxis( horitontalAxisDisplayField );
    
    // If chart has 3 axis fields, assumes third is the first legend... 
    if ( cqQueryFieldDefs.Count() > 2 ) {
    	
      DistributionChartHoritontalAxisDisplayField firstLegend = 
    	  ChartFactory.eINSTANCE.createDistributionChartHoritontalAxisDisplayField();
      
      CQQueryFieldDef firstLegendFieldDef = cqQueryFieldDefs.Item( 2 );
      
      addHorizontalAxisDisplayField( firstLegend, firstLegendFieldDef ) ; 
      distributionChartParameters.setFirstLegend( firstLegend ) ;
    }
    
    // If chart has 4 axis fields, assumes 4th is second legend... 
    if ( cqQueryFieldDefs.Count() == 4 ) {
    	
      DistributionChartHoritontalAxisDisplayField secondLegend = 
    	  ChartFactory.eINSTANCE.createDistributionChartHoritontalAxisDisplayField();
      
      CQQueryFieldDef secondLegendFieldDef = cqQueryFieldDefs.Item( 3 );
      
      addHorizontalAxisDisplayField( secondLegend, secondLegendFieldDef ) ;
      distributionChartParameters.setSecondLegend( secondLegend ) ;
    }
   
  }

  // Convenience method for creating horizontal display fields
  private DistributionChartHoritontalAxisDisplayField addHorizontalAxisDisplayField(
                                 DistributionChartHoritontalAxisDisplayField horitontalAxisDisplayField,
                                 CQQueryFieldDef horizontalFieldDef) 
                                 throws CQException
  {
    // This fills the object passed in and returns that same object. The legends reuse it, so they
    // carry only a name and a sort type.
    String horizontalFieldName  = horizontalFieldDef.GetFieldPathName() ;
    horitontalAxisDisplayField.setName( horizontalFieldName );
    long horizontalSortType = horizontalFieldDef.GetSortType();
    
    if ( horizontalSortType == Constants.LB_SORT_ASC ) {
    	
      horitontalAxisDisplayField.setSortType( SortType.ASCENDING_LITERAL );
    } else if( horizontalSortType == Constants.LB_SORT_DESC ) {
      horitontalAxisDisplayField.setSortType( SortType.DESCENDING_LITERAL );
    } else {
      horitontalAxisDisplayField.setSortType( SortType.NO_SORT_LITERAL );
    }
    return horitontalAxisDisplayField ;
  }
  
  public List getQueryResourcesUnderContainer( final CQQueryList containerQueryList ) 
  									 throws CQException, ProviderException 
  {
    
    // We want to populate the Default DisplayField Filter User Preference flag.  
    getDefaultDisplayFieldFilterUserPreference();
    setMastershipInformation();
    isUserLocallyReplicated();
    
    CQQueryListHelper queryListHelper = new CQQueryListHelper( containerQueryList );
    CQSession session = queryListHelper.getCQSession();
    
    List queryResources = new Vector();

    CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    
    // The multisite flag is stored on the list so that later folder loads can read it without a
    // server call.
    boolean multisiteActivated =  session.IsMultisiteActivated();
    containerQueryList.setMultisiteActivated( multisiteActivated );
    
    IQueryDataChangeListener cqQueryDataChangeListener = null ;

    try {

      cqQueryDataChangeListener = 
        QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener() ;
      
      if( cqQueryDataChangeListener != null ){
        QueryDataChangeDispatcher.getInstance().removeListener(cqQueryDataChangeListener );
      }
      
      CQFolder publicCQFolder = workSpaceMgr.GetPublicFolder();
      CQFolder personalCQFolder = workSpaceMgr.GetPersonalFolder();
      boolean personalCQFolderWriteable =  personalCQFolder.IsWritable();
      boolean publicCQFolderWriteable =  publicCQFolder.IsWritable();

      // Personal is added before public, and both come before the two fixed folders, so
      // the list order is personal, public, recently submitted, record history.
      CQQueryFolder personalFolder = 
        createQueryFolder( workSpaceMgr, WorkspaceType.PERSONAL, 
                String.valueOf( personalCQFolder.GetDbId()), personalCQFolderWriteable, multisiteActivated );
      
      personalFolder.setParent( containerQueryList );
      // Children inherit the write flag of the server folder.
      personalFolder.setChildrenModifiable( personalCQFolderWriteable ) ;
      
      queryResources.add( personalFolder );
      
      CQQueryFolder publicFolder = 
        createQueryFolder( workSpaceMgr, WorkspaceType.PUBLIC, 
                  String.valueOf( publicCQFolder.GetDbId()),
                  publicCQFolderWriteable, multisiteActivated );

      publicFolder.setParent( containerQueryList );
      publicFolder.setChildrenModifiable( publicCQFolderWriteable ) ;

      queryResources.add( publicFolder );
      
  
      CQRecentlySubmittedFolder recentlySubmittedQueryFolder  = 
        	 CQQueryFactory.eINSTANCE.createCQRecentlySubmittedFolder() ;
    
      recentlySubmittedQueryFolder.setName( Messages.getString (
            "RetrieveQueryUtil.RecentlySubmitted" ) ) ;

      recentlySubmittedQueryFolder.setParent( containerQueryList );
      queryResources.add( recentlySubmittedQueryFolder );
      

      CQFindRecordHistoryFolder findRecordHistoryFolder = 
            CQQueryFactory.eINSTANCE.createCQFindRecordHistoryFolder() ;

      findRecordHistoryFolder.setName( Messages.getString (
                "RetriveQueryUtil.FindRecordHistory" ) ) ;
    
      findRecordHistoryFolder.setParent(containerQueryList );
      queryResources.add( findRecordHistoryFolder );

    } finally {
      QueryDataChangeDispatcher.getInstance().addListener( cqQueryDataChangeListener );
    } 

    return  queryResources;

  } //end of getQueryResourcesUnderContainer
  
  private void getDefaultDisplayFieldFilterUserPreference() throws CQException {
    CQAuth authInstance = (CQAuth) cqProviderLocation_.getAuthentication();
    CQSession session = authInstance.getCQSession();
    CQWorkSpaceMgr workSpaceMgr =  session.GetWorkSpace();
    String xmlString = workSpaceMgr.GetUserPreferenceBucket( 0, 6 );
    // An empty preference bucket skips parsing.
    if ( xmlString.length() == 0 ) {
      return;
    }
    String locationName = cqProviderLocation_.getName();
    CQQueryXmlParser queryXmlParser = CQQueryXmlParser.getInstance();
    queryXmlParser.parse( locationName, xmlString );
  }
  
  private void setMastershipInformation() throws CQException {
    CQAuth authInstance = (CQAuth) cqProviderLocation_.getAuthentication();
    CQSession session = authInstance.getCQSession();
    boolean isMultiSiteActivated = session.IsMultisiteActivated();
    cqProviderLocation_.setMultisiteActivated( isMultiSiteActivated );
    CQEntity localReplicaEntity = null;
    // If no local replica can be read, the location is treated as not multisite, and the replica
    // name and dbid stay unset.
    try {
      localReplicaEntity = session.GetLocalReplica();
    } catch ( CQException e ) {
      // no local replica, must not be in multisite
    }
    if ( localReplicaEntity == null ) {
      return;
    }
    String localReplicaName = localReplicaEntity.GetDisplayName();
    cqProviderLocation_.setLocalReplicaName( localReplicaName );
    String localReplicaDbId = localReplicaEntity.GetFieldStringValue( "dbid" );
    cqProviderLocation_.setLocalReplicaDbId( localReplicaDbId );
  }
  
  /**
   * The result is cached on the provider location, so the admin logon below happens at most once
   * per location.
   */
  public boolean isUserLocallyReplicated() throws CQException {
    boolean done = cqProviderLocation_.isSetUserLocallyReplicated();
    if ( !done ) {
      cqProviderLocation_.setUserLocallyReplicated( isUserLocallyReplicated( cqProviderLocation_ ) );
    }
    return cqProviderLocation_.isUserLocallyReplicated();
  }
  
  private boolean isUserLocallyReplicated( CQProviderLocation cqProviderLocation )
  	throws CQException 
  {
    boolean isMultiSiteActivated = cqProviderLocation.isMultisiteActivated(); 
    // Without multisite every user counts as locally replicated.
    if ( !isMultiSiteActivated ) {

      return true;
    }

    // A separate admin session is logged on with the user's own credentials in order to read the
    // user record.
    CQAdminSession adminSession = new CQAdminSession();
    CQAuth authInstance = (CQAuth) cqProviderLocation.getAuthentication();
    String lonInLoginName = authInstance.getLoginName();
    adminSession.Logon( lonInLoginName, authInstance.getPassword(), 
    					authInstance.getDbSetName() );
    CQSession session = authInstance.getCQSession();
    long authenticationMode = session.GetUserAuthenticationMode();
    String userLoginName = lonInLoginName;
    // LDAP_AUTHENTICATION: use the session's own login name
    if ( authenticationMode == Constants.LDAP_AUTHENTICATION ) {
      userLoginName = session.GetUserLoginName();
    }
    CQUser cqUser = adminSession.GetUser( userLoginName );
    boolean userIsLocallyReplicated = cqUser.SiteHasMastership();
    // The admin session is detached on the success path only.
    adminSession.detach();
    adminSession = null;
    return userIsLocallyReplicated;
  }
  
  /**
   * getQueryResourcesUnderContainer
   * 
   * We expect when calling on a query folder that the query sub folder of parent folder
   * will be populated with other query folders and all types of query resources 
   * under the folder reference by parentFolder.
   * 
   * @param parentFolder a popuated <code>CQQueryFolder</code> instance that provides the basis 
   *        to generate each associated child <code>CQQueryObject</code> in this 
   *        ClearQuest Artifact Provider  
   *  
   * @return <code>List</code> of <code>CQQueryObjects</code> restored for a <code> CQQueryFolder</code> 
   *         instance.                     
   * 
   */
  public List getQueryResourcesUnderContainer( final CQQueryFolder parentFolder ) 
  								throws CQException 
  {
    List queryResources = new Vector();    
    CQAuth authInstance = (CQAuth) cqProviderLocation_.getAuthentication();
    CQSession session = authInstance.getCQSession();
    CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();

    // LB_RAW_SQL_WRITER decides canEditSQLQueries, which is passed to every query created below.
    boolean canEditSQLQueries = session.HasUserPrivilege( Constants.LB_RAW_SQL_WRITER ) ;
    CQQueryList queryList = (CQQueryList) cqProviderLocation_.getQueryList();
    // The startup ids are reloaded on each folder expansion, so the default flags set below
    // reflect the server.
    setStartupQueryDbIdList( queryList ); 

    boolean multisiteActivated = queryList.isMultisiteActivated();
    
    boolean canEditCQFolder = CQCoreWorkspaceACLHelper.isAllowsWrite( workSpaceMgr, parentFolder ) ;
    
    IQueryDataChangeListener cqQueryDataChangeListener = null ;
    try {
      cqQueryDataChangeListener = 
        QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener() ;
      if( cqQueryDataChangeListener != null ){
        QueryDataChangeDispatcher.getInstance().removeListener(
            cqQueryDataChangeListener );
       }

      int workspaceType = WorkspaceType.PUBLIC;
      
      // Any workspace type other than personal is queried as public.
      if ( parentFolder.getWorkspaceType().equals( WorkspaceType.PERSONAL_LITERAL) ) {
        workspaceType = WorkspaceType.PERSONAL;
      } 
    
      String[] queryDbIDListing = ( String[] ) null ;
      String[] queryFolderDbIdListing = (  String[] ) null ;
      String[] chartDbIdListing = ( String[] ) null ;
      String[] reportDbIdListing = ( String[] ) null ;
      String[] reportFormatDbIdListing = ( String[] ) null ;


      // Queries, folders, charts, report formats and reports are fetched in that order.
      queryDbIDListing = workSpaceMgr.GetWorkspaceItemDbIdList(  
    		  	   workspaceType, Constants.LB_WORKSPACE_QUERY, parentFolder.getDbId(), "");
      queryFolderDbIdListing = workSpaceMgr.GetWorkspaceItemDbIdList(  
    		  		workspaceType, Constants.LB_WORKSPACE_FOLDER, parentFolder.getDbId(), "");
      chartDbIdListing = workSpaceMgr.GetWorkspaceItemDbIdList(  
    		  		workspaceType, Constants.LB_WORKSPACE_CHART, parentFolder.getDbId(), "");
      reportFormatDbIdListing = workSpaceMgr.GetWorkspaceItemDbIdList(  workspaceType, 
    		  				Constants.LB_WORKSPACE_REPORT_FMT, parentFolder.getDbId(), "");
      reportDbIdListing = workSpaceMgr.GetWorkspaceItemDbIdList( workspaceType, 
    		  			  Constants.LB_WORKSPACE_REPORT, parentFolder.getDbId(), "");

      // Subfolders are added first, each with its own write check, then queries, charts, report
      // formats and reports.
      for (int i = 0; i < queryFolderDbIdListing.length; i++ ) {
        CQQueryFolder createdQueryFolder = createQueryFolder( 
             workSpaceMgr, workspaceType, queryFolderDbIdListing[i], canEditCQFolder, multisiteActivated );
        // Subfolders take the parent's parent, not parentFolder, as their parent.
        createdQueryFolder.setParent( parentFolder.getParent() );
        queryResources.add( createdQueryFolder );
        
        boolean isModifiable = CQCoreWorkspaceACLHelper.isAllowsWrite( workSpaceMgr, createdQueryFolder );

        createdQueryFolder.setChildrenModifiable( isModifiable )  ;
      }

   
      for ( int i = 0; i < queryDbIDListing.length; i++ ){
        CQQuery queryResource =   null;
        // canEditCQFolder comes from the parent folder, so every item in the folder shares one
        // edit flag.
        queryResource = createQuery( workSpaceMgr, workspaceType, 
        							   queryDbIDListing[i], canEditCQFolder,
						               canEditSQLQueries, 	multisiteActivated ) ;
        // Check if the Query resource is the startup Query
        setStartupFlagForQuery( queryResource, parentFolder );
        queryResources.add( queryResource );
        
      }
      
      for (int i = 0; i < chartDbIdListing.length; i++ ){
        Chart chart = createChart( workSpaceMgr, workspaceType, 
                    chartDbIdListing[i], canEditCQFolder, multisiteActivated );
        setStartupFlagForChart( chart, parentFolder );
        queryResources.add( chart );
      }

      for (int i = 0; i < reportFormatDbIdListing.length; i++ ) {
        ReportFormat reportFormat = createReportFormat( 
                               workSpaceMgr, workspaceType, reportFormatDbIdListing[i], 
                           	   canEditCQFolder, multisiteActivated );
        queryResources.add( reportFormat );
      }

      for (int i = 0; i < reportDbIdListing.length; i++ ) {
                
        Report report = createReport( workSpaceMgr, workspaceType, reportDbIdListing[i], 
        							  canEditCQFolder, multisiteActivated );
        setStartupFlagForReport( report, parentFolder );
        queryResources.add( report );
      }

    } finally {
      QueryDataChangeDispatcher.getInstance().addListener( cqQueryDataChangeListener );
    } 
    return queryResources ;
     
    } //end of getQueryResourceUnderContainer
  
  private CQQueryFolder createQueryFolder( CQWorkSpaceMgr workSpaceMgr, int workspaceType, String queryFolderDbIdAsString,
      boolean canEditFolder, boolean isMultisiteActivated ) throws CQException {

    // A dbid that is not numeric throws NumberFormatException.
    long queryFolderDbId = Long.parseLong( queryFolderDbIdAsString );
    // it looks like everything gets name < display name >,
    // we will not attempt to change that
    String queryFolderName = getWorkspaceObjectName( workSpaceMgr, queryFolderDbId, isMultisiteActivated );
    CQQueryFolder queryFolder = CQQueryFactory.eINSTANCE.createCQQueryFolder();
    setQueryResourceAttributes( workSpaceMgr, queryFolder, 
        queryFolderName, queryFolderDbId, workspaceType, canEditFolder, isMultisiteActivated );
    queryFolder.setProviderLocationInfo(cqProviderLocation_.getName());
    return queryFolder;
  }
  
  public QueryResourceInfo createQueryResourceInfo( CQQueryList queryList, 
                                                    String open_dbid ) 
                                                    throws CQException, ProviderException 
  {
    CQQueryListHelper queryListHelper = new CQQueryListHelper( queryList );
    CQSession session = queryListHelper.getCQSession();
    if ( session == null) {
      return null;
    }
    CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    QueryResourceInfo extensionSpecificQueryResourceinfo = null;
    
    // The dbid string must parse as a long, or NumberFormatException escapes. Folders, report
    // formats and unknown types all return null.
    long workspaceType = workSpaceMgr.GetWorkspaceItemType( Long.parseLong( open_dbid ) );
    switch ( ( int ) workspaceType ) {
    case Constants.LB_WORKSPACE_QUERY:
      extensionSpecificQueryResourceinfo = createQueryInfo( queryList, open_dbid );
      break;
    case Constants.LB_WORKSPACE_CHART:
      extensionSpecificQueryResourceinfo = createChartInfo( queryList, open_dbid );
      break;
    case Constants.LB_WORKSPACE_FOLDER:
      break;
    case Constants.LB_WORKSPACE_REPORT:
      extensionSpecificQueryResourceinfo = createReportInfo( queryList, open_dbid );
      break;
    case Constants.LB_WORKSPACE_REPORT_FMT:
      break;
    }
    return extensionSpecificQueryResourceinfo;
  }
  
  private QueryResourceInfo createChartInfo( CQQueryList queryList, String chartDbIdAsString ) 
  											throws CQException, ProviderException 
  {
    CQQueryListHelper queryListHelper = new CQQueryListHelper( queryList );
    CQSession session = queryListHelper.getCQSession();
    CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    // The workspace type is always passed as WorkspaceType.PERSONAL here, and the superuser flag
    // serves as the edit flag.
    return createChartInfo( workSpaceMgr, 
    		WorkspaceType.PERSONAL, chartDbIdAsString, session.IsUserSuperUser(), 
    		queryList.isMultisiteActivated() );
  }

  private QueryResourceInfo createReportInfo( CQQueryList queryList, String reportDbIdAsString ) 
  											throws CQException, ProviderException {
    CQQueryListHelper queryListHelper = new CQQueryListHelper( queryList );
    CQSession session = queryListHelper.getCQSession();
    CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    return createReportInfo( workSpaceMgr, 
    		WorkspaceType.PERSONAL, reportDbIdAsString, session.IsUserSuperUser(), queryList.isMultisiteActivated() );
  }
  
  
  private QueryResourceInfo createQueryInfo( CQQueryList queryList, String queryDbIdAsString ) 
  								throws CQException, ProviderException {

    CQQueryListHelper queryListHelper = new CQQueryListHelper( queryList );
    CQSession session = queryListHelper.getCQSession();
    CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    // This also passes WorkspaceType.PERSONAL. Editing SQL additionally depends on LB_RAW_SQL_WRITER.
    return createQueryInfo( workSpaceMgr, 
    		WorkspaceType.PERSONAL, queryDbIdAsString, session.IsUserSuperUser(), 
			session.HasUserPrivilege( Constants.LB_RAW_SQL_WRITER ),
			queryList.isMultisiteActivated() );
  }
  
  /**
   * createChart
   * 
   * Called when we are returning the referenced workspace item by chartDbIdAsString as a Chart Object.
   *
   * @param workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> object reference
   * 
   * @param workspaceType 
   * 
   * @param chartDbIdAsString The dbid associated to the workspace identifer reference
   * 
   * @param canEditChart
   * 
   * @throws  CQException
   * 
   * @return
   */
  private Chart createChart( CQWorkSpaceMgr workSpaceMgr, int workspaceType, String chartDbIdAsString,
      boolean canEditChart, boolean isMultisiteActivated ) throws CQException {
    
    long chartDbId = Long.parseLong( chartDbIdAsString );
    
    String chartName = getWorkspaceObjectName( workSpaceMgr, chartDbId, isMultisiteActivated );
    CQQueryDef chartDef = null;
    
    try {
      // If the chart definition cannot be read, the chart is still returned with a null record
      // type and no axes or filters.
      chartDef = workSpaceMgr.GetChartDefByDbId( chartDbId ) ;
    } catch( CQException cqe ) {
       
      DistributionChart distributionChart =  ChartFactory.eINSTANCE.createDistributionChart();
      setQueryResourceAttributes( workSpaceMgr, distributionChart, 
                   chartName, chartDbId, workspaceType, canEditChart, isMultisiteActivated );
      distributionChart.setRecordType( null ) ;
      distributionChart.setProviderLocationInfo(cqProviderLocation_.getName());
      return distributionChart ;
    }

    
    DistributionChart distributionChart =  ChartFactory.eINSTANCE.createDistributionChart();
    setQueryResourceAttributes( workSpaceMgr, distributionChart, 
                                chartName, chartDbId, workspaceType, canEditChart, isMultisiteActivated );
    distributionChart.setRecordType( chartDef.GetPrimaryEntityDefName() ) ;
    setAllChartDisplayFields( distributionChart, chartDef.GetQueryFieldDefs() );
    setAllFilterNodes(  distributionChart.getFilterResourceSet(), chartDef );
    
    distributionChart.setProviderLocationInfo(cqProviderLocation_.getName());
    return distributionChart ;
  } //end of createChart
  
  /**
   * createChartInfo
   * 
   * Called when we are returning the referenced workspace item by dbIdAsString as a QueryResourceInfo Object.
   *
   * @param workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> object reference
   * 
   * @param workspaceType 
   * 
   * @param chartDbIdAsString The dbid associated to the workspace identifer reference
   * 
   * @param canEditChart
   * 
   * @throws  CQException
   * 
   * @return
   */
 public QueryResourceInfo createChartInfo( CQWorkSpaceMgr workSpaceMgr, 
                                 int workspaceType, String chartDbIdAsString,
      							 boolean canEditChart, boolean multiSiteActivated  ) 
    						     throws CQException
  {
	QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
    long chartDbId = Long.parseLong( chartDbIdAsString );
    
    String chartName = getWorkspaceObjectName( workSpaceMgr, chartDbId, multiSiteActivated );
    String chartPathName[] = workSpaceMgr.GetWorkspaceItemPathName( chartDbId , 
			  1L ) ;
    StringBuffer chartPathNameAsString = new StringBuffer( "" ) ;
    int i;
    // The same path join as in createQueryInfo. The array must hold at least one element, or the
    // append after the loop throws.
    for ( i  = 0; i < chartPathName.length - 1; i++) {
    	chartPathNameAsString.append( chartPathName[ i ] );
    	chartPathNameAsString.append( "/" );
    }
    chartPathNameAsString.append( chartPathName[ i ] ) ;
    queryResourceInfo.setPathName( chartPathNameAsString.toString() );
    CQQueryDef chartDef = null;
    
    try {
      chartDef = workSpaceMgr.GetChartDefByDbId( chartDbId ) ;
    } catch( CQException cqe ) {
       
      DistributionChart distributionChart =  ChartFactory.eINSTANCE.createDistributionChart();
      setQueryResourceAttributes( workSpaceMgr, distributionChart, chartName, chartDbId, 
              workspaceType, canEditChart, multiSiteActivated );
      distributionChart.setRecordType( null ) ;
      distributionChart.setProviderLocationInfo(cqProviderLocation_.getName());
      queryResourceInfo.setQueryResource( distributionChart ) ;
      return queryResourceInfo ;
    }

    DistributionChart distributionChart =  ChartFactory.eINSTANCE.createDistributionChart();
    setQueryResourceAttributes( workSpaceMgr, distributionChart, 
                                chartName, chartDbId, workspaceType, canEditChart, multiSiteActivated );
    distributionChart.setRecordType( chartDef.GetPrimaryEntityDefName() ) ;
    setAllChartDisplayFields( distributionChart, chartDef.GetQueryFieldDefs() );
    setAllFilterNodes(  distributionChart.getFilterResourceSet(), chartDef );
    
    queryResourceInfo.setQueryResource( distributionChart );
    return queryResourceInfo ;
  } //end of createChartInfo
  
  /**
   * createReportInfo
   * 
   * Called when we are returning the referenced workspace item by reportDbIdAsString as a QueryResourceInfo Object.
   *
   * @param workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> object reference
   * 
   * @param workspaceType 
   * 
   * @param reportDbIdAsString The dbid associated to the workspace identifer reference
   * 
   * @param canEditReport
   * 
   * @throws  CQException
   * 
   * @return
   */
  public QueryResourceInfo createReportInfo( CQWorkSpaceMgr workSpaceMgr, 
                                          int workspaceType, String reportDbIdAsString,
                                          boolean canEditReport, boolean multiSiteActivated  ) 
                                              throws CQException {
    QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
    long reportDbId = Long.parseLong( reportDbIdAsString );
    
    String reportName = getWorkspaceObjectName( workSpaceMgr, reportDbId, multiSiteActivated );
    
    // pathName is in the resourceInfo.
    String reportPathName[] = 
      workSpaceMgr.GetWorkspaceItemPathName( reportDbId , 1L ) ;
    StringBuffer reportPathNameAsString = new StringBuffer( "" ) ;
    int i;
    // The same path join, e.g. {"Public Queries","Reports","Weekly"} gives "Public
    // Queries/Reports/Weekly".
    for ( i  = 0; i < reportPathName.length - 1; i++) {
    	reportPathNameAsString.append( reportPathName[ i ] );
    	reportPathNameAsString.append( "/" );
    }
    reportPathNameAsString.append( reportPathName[ i ] ) ;
    queryResourceInfo.setPathName( reportPathNameAsString.toString() );

    
    CQReportDef reportDef = null;
    
    try {
      reportDef = workSpaceMgr.GetReportDefByDbId( reportDbId ) ;
    } catch( CQException cqe ) {
       
      Report report =  ReportFactory.eINSTANCE.createReport();
      setQueryResourceAttributes( workSpaceMgr, report, 
                                  reportName, reportDbId, workspaceType, canEditReport, multiSiteActivated );
      report.setRecordType( null ) ;
      report.setProviderLocationInfo(cqProviderLocation_.getName());
      queryResourceInfo.setQueryResource( report );
      return queryResourceInfo ;
    }

    
    Report report =  ReportFactory.eINSTANCE.createReport();
    setQueryResourceAttributes( workSpaceMgr, report, 
                                reportName, reportDbId, workspaceType, canEditReport, multiSiteActivated );
    report.setRecordType( reportDef.GetEntityDefName() ) ;
    report.setQueryDefPathName( reportDef.GetQueryDefPath() );
    report.setReportFormatPathName( reportDef.GetReportFormatPath() );
    report.setProviderLocationInfo(cqProviderLocation_.getName());
    
    queryResourceInfo.setQueryResource( report );
    return queryResourceInfo ;
  } //end of createReportInfo

  /**
   * createReportFormat
   * 
   * Called when we are returning the referenced workspace item by reportFormatDbIdAsString as a ReportFormat Object.
   *
   * @param workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> object reference
   * 
   * @param workspaceType 
   * 
   * @param reportFormatDbIdAsString The dbid associated to the workspace identifer reference
   * 
   * @param canEditReportFormat
   * 
   * @throws  CQException
   * 
   * @return
   */
  private ReportFormat createReportFormat( CQWorkSpaceMgr workSpaceMgr, int workspaceType, 
           							  String reportFormatDbIdAsString,
           							  boolean canEditReportFormat, boolean isMultisiteActivated  ) 
           							  throws CQException {
    
    long reportFormatDbId = Long.parseLong( reportFormatDbIdAsString );
    String reportFormatName = getWorkspaceObjectName( workSpaceMgr, reportFormatDbId, isMultisiteActivated );
    String reportFormatRecordType = null;
    
    ReportFormat reportFormat = null;

    try {
      // A failure leaves reportFormatRecordType null, and the format is still returned.
      reportFormatRecordType = workSpaceMgr.GetReportFormatEntityDefName( reportFormatDbId ) ; 
    } catch( CQException cqe ) {
       // the record type stays unset if it cannot be determined
    }
   
    reportFormat = ReportFactory.eINSTANCE.createReportFormat();
    setQueryResourceAttributes( workSpaceMgr, reportFormat, 
             				 reportFormatName, reportFormatDbId, workspaceType, canEditReportFormat, isMultisiteActivated );
    reportFormat.setRecordType( reportFormatRecordType ) ;
    
    return reportFormat ;
  } //end of createReportFormat

  
  /**
   * createReport
   * 
   * Called when we are returning the referenced workspace item by reportDbIdAsString as a Report Object.
   *
   * @param workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> object reference
   * 
   * @param workspaceType 
   * 
   * @param reportDbIdAsString The dbid associated to the workspace identifer reference
   * 
   * @param canEditReport
   * 
   * @throws  CQException
   * 
   * @return
   */
  private Report createReport( CQWorkSpaceMgr workSpaceMgr, int workspaceType, 
                        String reportDbIdAsString, boolean canEditReport, boolean isMultisiteActivated  ) 
                        	throws CQException {
    
    long reportDbId = Long.parseLong( reportDbIdAsString );
    String reportName = getWorkspaceObjectName( workSpaceMgr, reportDbId, isMultisiteActivated );
    CQReportDef reportDef = null;
    
    try {
      // If the report definition cannot be read, the report keeps its name and dbid but has no
      // paths and a null record type.
      reportDef = workSpaceMgr.GetReportDefByDbId( reportDbId ) ; 
    } catch( CQException cqe ) {
       
      Report report = ReportFactory.eINSTANCE.createReport();
      setQueryResourceAttributes( workSpaceMgr, report, 
             				reportName, reportDbId, workspaceType, canEditReport, isMultisiteActivated );
      report.setRecordType( null ) ;
      report.setProviderLocationInfo(cqProviderLocation_.getName());
      return report ;
    }
   
    Report report = ReportFactory.eINSTANCE.createReport();
    setQueryResourceAttributes( workSpaceMgr, report, reportName, reportDbId, workspaceType, canEditReport, isMultisiteActivated );
    report.setRecordType( reportDef.GetEntityDefName() ) ;
    
    report.setQueryDefPathName( reportDef.GetQueryDefPath() );
    report.setReportFormatPathName( reportDef.GetReportFormatPath() );
    
    report.setProviderLocationInfo(cqProviderLocation_.getName());
    return report ;
  }

  
  /**
   * createQueryInfo
   * 
   * Called when we are returning the referenced workspace item by queryDbIdAsString as a QueryResourceInfo Object.
   *
   * @param workSpaceMgr The <CODE>CQWorkSpaceMgr</CODE> object reference
   * 
   * @param workspaceType 
   * 
   * @param queryDbIdAsString The dbid associated to the workspace identifer reference
   * 
   * @param canEditQuery
   * 
   * @throws  CQException
   * 
   * @return
   */
  public QueryResourceInfo createQueryInfo( CQWorkSpaceMgr workSpaceMgr, 
                            int workspaceType, String queryDbIdAsString, 
                            boolean canEditQuery, boolean canEditSQLQuery,
                            boolean isMultiSiteActivated) 
                            throws CQException
  {
	QueryResourceInfo queryInfo = new QueryResourceInfo();
    long queryDbId = Long.parseLong( queryDbIdAsString );
    
    String queryName = getWorkspaceObjectName( workSpaceMgr, queryDbId, isMultiSiteActivated );
    
    String queryPathName[] = 
        workSpaceMgr.GetWorkspaceItemPathName( queryDbId , 1L ) ;
    StringBuffer queryPathNameAsString = new StringBuffer( "" ) ;
    int i;
    // For example {"Personal Queries","Mine"} gives "Personal Queries/Mine". The last part is
    // appended after the loop so there is no trailing '/'.
    for ( i = 0; i < queryPathName.length - 1; i++) {
    	queryPathNameAsString.append( queryPathName[ i ] );
    	queryPathNameAsString.append( "/" );
    }
    queryPathNameAsString.append( queryPathName[ i ] ) ;
    queryInfo.setPathName( queryPathNameAsString.toString() );
    
    CQQueryDef cqQueryDef =  null;
    
    // The lock is taken per provider location, so query definitions are not fetched concurrently
    // for the same location.
    ILock lock = ArtifactJobManager.getJobManager().getOptionalLock( cqProviderLocation_ );
    
    try {
      // acquire() is inside the try, so release() in the finally also runs if acquire throws.
      lock.acquire();
      cqQueryDef = workSpaceMgr.GetQueryDefByDbId( queryDbId );
    }catch( CQException cqe ) {

        CQParameterizedQuery renderedParameterizedQuery = 
        	CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
        
        setQueryResourceAttributes( workSpaceMgr, renderedParameterizedQuery, queryName, 
           						queryDbId, workspaceType, canEditQuery, isMultiSiteActivated);
        
        renderedParameterizedQuery.setProvider( "ClearQuest" );
        renderedParameterizedQuery.setServerLocation( cqProviderLocation_.getName() ); 
        renderedParameterizedQuery.setProviderLocationInfo(cqProviderLocation_.getName());
        renderedParameterizedQuery.setType( null ) ;
        queryInfo.setQueryResource( renderedParameterizedQuery );
        return queryInfo;
    } finally {
      lock.release();
    }
    
    boolean generatedSQL =  cqQueryDef.GetIsSQLGenerated();

    // A query whose SQL was not generated is hand-written SQL. It becomes a free-form query that
    // can be edited only when both canEditQuery and canEditSQLQuery are true.
    if( ! generatedSQL ) {
        queryInfo.setQueryResource( createSQLQuery( workSpaceMgr, cqQueryDef, queryDbId, queryName, workspaceType, 
               							   canEditQuery && canEditSQLQuery, isMultiSiteActivated ) );
        return queryInfo;
    }
    
    CQParameterizedQuery renderedParameterizedQuery = 
    	CQQueryFactory.eINSTANCE.createCQParameterizedQuery();

    CQQueryFieldDefs cqQueryFieldDefs =  cqQueryDef.GetQueryFieldDefs();
   
    setQueryResourceAttributes( workSpaceMgr, renderedParameterizedQuery, queryName,
    								queryDbId, workspaceType, canEditQuery, isMultiSiteActivated );
    
    renderedParameterizedQuery.setType( cqQueryDef.GetPrimaryEntityDefName() );
    renderedParameterizedQuery.setProvider( "ClearQuest" );
    renderedParameterizedQuery.setServerLocation( cqProviderLocation_.getName() );

    setAllFilterNodes(  renderedParameterizedQuery.getFilterResourceSet(), cqQueryDef );
    setAllQueryDisplayFields( renderedParameterizedQuery,  cqQueryFieldDefs );  
    queryInfo.setQueryResource( renderedParameterizedQuery );
    
    return queryInfo;
  }
  
  public CQQuery createQuery( CQWorkSpaceMgr workSpaceMgr, 
                            int workspaceType, String queryDbIdAsString, 
                            boolean canEditQuery, boolean canEditSQLQuery,
                            boolean isMultiSiteActivated) 
                            throws CQException
  {
    long queryDbId = Long.parseLong( queryDbIdAsString );
    String queryName = getWorkspaceObjectName( workSpaceMgr, queryDbId, isMultiSiteActivated );
    
    CQQuery createdQuery = null;  
    CQQueryDef cqQueryDef =  null;
    ILock lock = ArtifactJobManager.getJobManager().getOptionalLock( cqProviderLocation_ );
    
    try {
      lock.acquire();
      cqQueryDef = workSpaceMgr.GetQueryDefByDbId( queryDbId );
    }catch( CQException cqe ) {

        CQFreeFormQuery renderedFreeFormQuery = 
        	CQQueryFactory.eINSTANCE.createCQFreeFormQuery();
        
        setQueryResourceAttributes( workSpaceMgr, renderedFreeFormQuery, queryName, 
           						queryDbId, workspaceType, canEditSQLQuery, isMultiSiteActivated );
        
        renderedFreeFormQuery.setProvider( "ClearQuest" );
        renderedFreeFormQuery.setServerLocation( cqProviderLocation_.getName() );
        renderedFreeFormQuery.setType( null ) ;
        renderedFreeFormQuery.setCQQueryDef( null ) ;
        renderedFreeFormQuery.setFreeFormQuery("");
        renderedFreeFormQuery.setProviderLocationInfo(cqProviderLocation_.getName());
        
        return renderedFreeFormQuery;
    } finally {
      lock.release();
    }
    
    boolean generatedSQL =  cqQueryDef.GetIsSQLGenerated();

    // Only a query with generated SQL is rendered as a parameterized query with filters and
    // display fields.
    if( ! generatedSQL ) {
        return createSQLQuery( workSpaceMgr, cqQueryDef, queryDbId, queryName, workspaceType, 
               							   canEditQuery && canEditSQLQuery, isMultiSiteActivated ) ;
    }
    
    CQQueryFieldDefs cqQueryFieldDefs =  cqQueryDef.GetQueryFieldDefs();
   
    CQParameterizedQuery renderedParameterizedQuery = 
    	CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
    
    createdQuery = renderedParameterizedQuery;
    setQueryResourceAttributes( workSpaceMgr, renderedParameterizedQuery, queryName,
    		    queryDbId, workspaceType, canEditQuery, isMultiSiteActivated );
    
    renderedParameterizedQuery.setType(cqQueryDef.GetPrimaryEntityDefName()) ;
    renderedParameterizedQuery.setProvider( "ClearQuest" );
    renderedParameterizedQuery.setServerLocation( cqProviderLocation_.getName() );
    renderedParameterizedQuery.setProviderLocationInfo(cqProviderLocation_.getName());
    setAllFilterNodes(  renderedParameterizedQuery.getFilterResourceSet(), cqQueryDef );
    setAllQueryDisplayFields( renderedParameterizedQuery,  cqQueryFieldDefs );  
    
    return createdQuery ;
  }
  
  private CQFreeFormQuery createSQLQuery( CQWorkSpaceMgr workSpaceMgr, 
   		  							 	CQQueryDef cqQueryDef, 
   		  							 	long queryDbId, String queryResourceName, 
										int workspaceType, boolean canEditQuery,
 		  							 	boolean isMultisiteActivated  ) 
 										throws CQException 
  {
	  
	CQFreeFormQuery freeFormQuery = CQQueryFactory.eINSTANCE.createCQFreeFormQuery();
    setQueryResourceAttributes( workSpaceMgr, freeFormQuery, queryResourceName,
    								queryDbId, workspaceType, canEditQuery, isMultisiteActivated );
    
    freeFormQuery.setType( cqQueryDef.GetPrimaryEntityDefName() );
    freeFormQuery.setProvider( "ClearQuest" );
    freeFormQuery.setServerLocation( cqProviderLocation_.getName() );
    freeFormQuery.setProviderLocationInfo(cqProviderLocation_.getName());
    freeFormQuery.setFreeFormQuery( cqQueryDef.GetSQL() ) ;
    
    return freeFormQuery ;
 } //end of  createSQLQuery
  
  
  /*
   * Called from getQueryResourcesUnderContainer in this class. Used to set query object's 
   * 'Set As Default' menu item
   */
  private void setStartupFlagForQuery( CQQuery cqQuery, CQQueryFolder parentFolder ) 
  {
    CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper( parentFolder );
    CQQueryList queryList = queryFolderHelper.getQueryList();
    // A query is marked default only when its dbid is in the startup list loaded by
    // setStartupQueryDbIdList.
    cqQuery.setDefault( queryList.isStartupQuery( cqQuery.getDbId()) );
  }
  
  /*
   * Called from getQueryResourcesUnderContainer in this class. Used to set Chart Object's 
   * 'Set As Default' menu item
   */
  private void setStartupFlagForChart( Chart cqChart, CQQueryFolder parentFolder )
  {
    CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper( parentFolder );
    CQQueryList queryList = queryFolderHelper.getQueryList();
    cqChart.setDefault( queryList.isStartupQuery( cqChart.getDbId() ) );
  }
  
  
  /*
   * Called from getQueryResourcesUnderContainer in this class. Used to set Report Object's 
   * 'Set As Default' menu item
   */
  private void setStartupFlagForReport( Report cqReport, CQQueryFolder parentFolder )
  {
    
    CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper( parentFolder );
    CQQueryList queryList = queryFolderHelper.getQueryList();
    cqReport.setDefault( queryList.isStartupQuery( cqReport.getDbId()) );
  }
  

  /**
   * setAllFilterNodes
   * 
   * This function populates the FilterNodes within this filter model.
   * ClearQuest errors are ignored.
   */
  public void setAllFilterNodes( FilterResourceSet filterResourceSet, CQQueryDef cqQueryDef ) 
  {
    
    try { 
      CQFilterNode queryFilter = cqQueryDef.GetQueryFilter();
     
      // create NoFilter
      if ( checkForNoFilter( queryFilter ) ) {
        return ;
      }
      
      // create SingleFilter
      if ( checkForSingleFilter( queryFilter ) )  {
        
        CQFilterResource filterObject = createSingleFilterResource( queryFilter );
        filterResourceSet.getFilterResource().add( filterObject ) ;
        return ;
      }
      
      // else create AllFilters
      CQFilterResource filterObjects = createAllFilterNodes( queryFilter ) ;
      filterResourceSet.getFilterResource().add( filterObjects ) ;
      
    } catch( CQException cqe ) {
      return;
    }
  }
  
  
  /**
   * createAllFilterNodes
   * 
   * Called when the parameterized query contains more than one filter.
   * 
   * @param  filterNode This CQFilterNode Object is an instance of the CQFilterNode
   * in the rendered ClearQuest Artifact API.
   * 
   * @return the group filter, or null if a ClearQuest error occurs
   */ 
  public CQFilterResource createAllFilterNodes( final CQFilterNode filterNode  ) {

    CQGroupFilter filterResourceModel = null;
    
    try{

      CQFieldFilters allFieldFilters = filterNode.GetFieldFilters();

      // Create the container object
      if ( filterNode.GetBoolOp() == Constants.LB_BOOL_OP_AND ) {

          filterResourceModel = CQFilterFactory.eINSTANCE
				.createCQGroupFilter();
          filterResourceModel.setName( Messages.getString(
                    "RetrieveQueryUtil.AndGroupFilter" ) );
            
      } //or
        else {
          filterResourceModel =  CQFilterFactory.eINSTANCE
  				.createCQGroupFilter();

          filterResourceModel.setName( Messages.getString(
              "RetrieveQueryUtil.OrGroupFilter" ) );
      }

      // Current Filter Node--operations on each field filter
      for ( long i = 0; i < allFieldFilters.Count(); i++ ) {
        
        CQFieldFilter fieldFilter = allFieldFilters.Item( i );
        filterResourceModel.getFilterResource().add( createCQFilter( fieldFilter ) );
      }
      
      // Traverse all the childNodes of this Current Filter Node
      for ( long k = 0; k < filterNode.GetChildCount(); k++ ) {

        CQFilterNode childLevelFilterNode =  filterNode.GetChild( k );
        // Recursion follows the server's filter tree. A failing child adds a null entry, because a
        // failed call returns null.
        filterResourceModel.getFilterResource()
        	.add(  createAllFilterNodes( childLevelFilterNode ) ); 
      } //end of FOR loop
      return filterResourceModel ;
      
    } catch( CQException cqe ) {
      return null;
    }
  }
  
  /** createCQFilter
   * This function is called within setAllFilterNodes. A filterName object is created from information
   * in fieldFilter instance. 
   * 
   * @param  fieldFilter This CQFieldFilter Object is an instance of a CQFieldFilter
   * in the rendered ClearQuest Artifact API.
   * 
   * @throws CQException
   */
  public CQFilter createCQFilter( CQFieldFilter fieldFilter ) 
  						throws CQException 
  {
    CQFilter cqFilter = CQFilterFactory.eINSTANCE.createCQFilter();
    cqFilter.setName( fieldFilter.GetFieldPath() ) ;
    String prompt = fieldFilter.GetPrompt() ;
    String description = null;
    
    // A non-empty prompt makes the filter dynamic. It keeps only the prompt as its description,
    // with no operator or operands.
    if( prompt != null && prompt.length() != 0 ) {
      
      cqFilter.setFilterType( CQFilterType.DYNAMIC_LITERAL );
      description = prompt ;
      cqFilter.setDescription( description );
      return cqFilter;
    }


    cqFilter.setFilterType( CQFilterType.STATIC_LITERAL );

    long compOperator = fieldFilter.GetCompOp();
    CQOperator cqOperator = CQFilterFactory.eINSTANCE.createCQOperator();
    cqOperator.setName( com.ibm.rational.clearquest.core.query.util.QueryUtil.getOperatorName( compOperator ) );
    cqOperator.setOperatorConstant( compOperator );
    
    cqFilter.setOperator( cqOperator ) ;

    String[] allFieldFilterValues = fieldFilter.GetValues();
    
    // Each value becomes its own operand, in server order. An empty array leaves the operator with
    // no operands.
    for ( int i = 0; i < allFieldFilterValues.length; i++ ) {
      CQOperand cqOperand = CQFilterFactory.eINSTANCE.createCQOperand() ;
      cqOperand.setOperandValue( allFieldFilterValues[ i ] ) ;
      
      cqOperator.getOperand().add( cqOperand ) ;
    }
   
   return  cqFilter;
  }

  /*
   * checkForSingleFilter
   * 
   * Checks to see if there is only one CQFilterNode within the CQQueryFilter specified.
   * 
   * @param filterNode This CQFitlerNode Object is an "instance" of a CQFilterNode
   * in the rendered ClearQuest Artifact API.
   * 
   * @throws CQException
   */
  private boolean checkForSingleFilter( final CQFilterNode filterNode ) 
  										throws CQException {
  
    // Single means no child nodes and exactly one field filter.
    if( ( filterNode.GetChildCount() == 0 ) && ( filterNode.GetFieldFilters().Count() == 1 ) ) {
      return true;
    }
    return false;
  }
  
  /*
   * checkForNoFilter
   * 
   * Checks to see if there is any CQFilterNodes within the CQQueryFilter specified.
   * 
   * @param filterNode This CQFitlerNode Object is an "instance" of a CQFilterNode
   * in the rendered ClearQuest Artifact API.
   * 
   * @throws CQException
   */
  private boolean checkForNoFilter( final CQFilterNode filterNode ) 
  										throws CQException
  {
    
    // Empty means no child nodes and no field filters.
    if( ( filterNode.GetChildCount() == 0 ) && ( filterNode.GetFieldFilters().Count() == 0 ) ) {
      return true;
    }
    return false;

  }
  /*
   * createSingleFilterResource
   * 
   * Called when there is one CQFilterNode within the Rendered ClearQuest ArtifactProvider Api
   * 
   * @param  filterNode This CQFilterNode Object is an instance of the CQFilterNode
   * in the rendered ClearQuest Artifact API.
   * 
   * @throws CQException
   */
  private CQFilterResource createSingleFilterResource( final CQFilterNode filterNode) 
  										throws CQException 
  {
    CQFieldFilters cqFieldFilters = filterNode.GetFieldFilters(); // Returns ClearQuest FieldFilters Collection.
    // Only item 0 is read, because checkForSingleFilter has already confirmed there is exactly one
    // field filter.
    CQFieldFilter cqFieldFilter = cqFieldFilters.Item( 0 ); // Interested only if it has SingleFilter.
    
    return  createCQFilter( cqFieldFilter ) ;
  
  }
  
  /**
   * setQueryResourceAttributes
   * 
   * Sets the attributes of the specified query resource so that it can be properly rendered as an
   * artifact within the DCT navigator
   *
   * @param workSpaceMgr A reference to a CQWorkSpaceMgr
   * 
   * @param queryResource A reference to the QueryResourceModel to be configured.
   * 
   * @param queryResourceName The name of the queryResource object.
   * 
   * @param dbId The DbId of the queryResource
   * 
   * @param workspaceType 
   * 
   * @param canEdit
   * 
   * @param isMultiSiteActivated
   * 
   * @throws  CQException
   */
  public  void setQueryResourceAttributes( CQWorkSpaceMgr workSpaceMgr, 
  					              CQQueryResource queryResource, 
  					              String queryResourceName, long dbId, 
  					              int workspaceType, boolean canEdit,   
  					              boolean isMultiSiteActivated  ) throws CQException {
    // handles setName
    setMastershipAttributes( workSpaceMgr, dbId, queryResource, queryResourceName, isMultiSiteActivated );
    queryResource.setDbId( dbId );
    if( workspaceType == WorkspaceType.PUBLIC ) {
      queryResource.setModifiable( canEdit );
      queryResource.setWorkspaceType( WorkspaceType.PUBLIC_LITERAL ); 
    } else {
      queryResource.setWorkspaceType( WorkspaceType.PERSONAL_LITERAL );
    }
    
  } //end of setQueryResource Attributes

  private boolean isMasteredLocally( CQWorkSpaceMgr workSpaceMgr, long dbId ) throws CQException {
    // A dbid of 0 is treated as locally mastered without asking the server.
    if ( dbId == 0 ) {
      return true;
    }
    String itemPath[] = workSpaceMgr.GetWorkspaceItemPathName( dbId, 
        3L );
    StringBuffer itemPathName = new StringBuffer( "" );
    int i = 0;
    // This joins the path parts with '/', e.g. {"Public Queries","Team","Open"} gives "Public
    // Queries/Team/Open". An empty array would make itemPath[0] throw here.
    for ( i = 0; i < itemPath.length - 1; i++) {
    	itemPathName.append( itemPath[ i ] );
    	itemPathName.append( "/" );
    }
    itemPathName.append( itemPath[ i ] );
    return workSpaceMgr.SiteHasMastership( itemPathName.toString() );
    
  }
  
  private String getWorkspaceObjectName( CQWorkSpaceMgr workSpaceMgr, long dbId, boolean isMultisiteActivated ) throws CQException {
    // Multisite mode asks for name form 2, which is the form that setMastershipAttributes later
    // trims at the last '<'.
    if ( isMultisiteActivated ) {
      return workSpaceMgr.GetWorkspaceItemName( dbId, 2 );
    }
    return workSpaceMgr.GetWorkspaceItemName( dbId, 1 );
    
  }
  
  private void setMastershipAttributes( CQWorkSpaceMgr workSpaceMgr, long dbId,
      CQQueryResource queryResource, String queryResourceName, boolean isMultisiteActivated )
      throws CQException {
    String displayNameWithMsLocation = null;
	// return if there is no multisite
    
    if ( !isMultisiteActivated ) {
        queryResource.setName( queryResourceName );
        return; // there is no modification to name needed
    }
    
    // get the location of the ms system
    int stringStart = queryResourceName.lastIndexOf( "<" ); 
    // With no '<' the name is used as is, but the mastership lookup below still runs.
    if ( stringStart == -1 ) {
        // just use what we have
    	queryResource.setName( queryResourceName );
    } else { 
        displayNameWithMsLocation = queryResourceName.substring( 0, stringStart );
        queryResource.setName( displayNameWithMsLocation );
        try {
        	// checkMastership is static, so once one call fails here, no item in any instance asks
        	// for its master replica again for the rest of the session.
        	if ( checkMastership ) {
        		String masterLocation = workSpaceMgr.GetWorkspaceItemMasterReplicaName( dbId );
        		queryResource.setMastershipLocation( masterLocation );
        	}
        } catch ( UnsatisfiedLinkError ule ) {
        	ProviderOutputEventConstructionFactory.fireErrorEvent( null, 
        			             LoggingConstants.LOGIN, 
        			             Messages.getString("RetrieveQueryUtil.CantDetermineMastership"),
        			             LoggingConstants.CONSOLE_AND_LOG_FILES, null );
        	// this entrypoint is not supported in this version of ClearQuest
        	checkMastership = false;
        }
    }
    // This runs for every multisite item, whether or not a '<' was found or the replica lookup
    // failed.
    queryResource.setMasteredLocally ( isMasteredLocally( workSpaceMgr, dbId ) );
    
  }
  
  /**
   * Refresh this folder from the server.
   * @param folder
   */
  public void refreshFolder( CQFolder folder ) throws CQException {
	  folder.Refresh() ;
  }
}
