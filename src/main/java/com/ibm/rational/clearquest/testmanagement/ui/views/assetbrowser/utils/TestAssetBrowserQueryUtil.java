/*
 * Builds ClearQuest parameterized queries that fetch the child records of a given record (plans
 * and test cases under a plan, configured test cases under a test case or suite, logs under a
 * configured test case or suite log, values under a configuration attribute, items under a folder)
 * and runs them. Each builder follows the same order: createQuery sets the record type and
 * location, addDisplayFields adds the fields to fetch from the per-type tables, and one or more
 * filter helpers tie the children to the parent by dbid, id, name or primary key. executeQuery
 * then runs the query against the child artifact type and returns the artifacts, or null on a
 * provider error. All methods are static and share no state.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class TestAssetBrowserQueryUtil {
  /**
   * Each of these wrappers only passes a fixed record type name to getArtifactType for the given
   * location.
   */
  public static CQArtifactTypeImpl getTestPlanArtifactType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMTestPlan");
  }
  
  public static CQArtifactTypeImpl getIterationArtifactType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMIteration");
  }
  
  public static CQArtifactTypeImpl getAssetRegistryType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMAssetRegistry");
  }
	  
 public static CQArtifactTypeImpl getTestCaseArtifactType(ProviderLocation providerLocation){
      return getArtifactType(providerLocation, "TMTestCase");
  }
  
  public static CQArtifactTypeImpl getConfiguredTestCaseArtifactType(ProviderLocation providerLocation){
      return getArtifactType(providerLocation, "TMConfiguredTestCase");
  }
  
  public static CQArtifactTypeImpl getSuiteLogArtifactType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMSuiteLog");
  }
	  
  public static CQArtifactTypeImpl getTestLogArtifactType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMTestLog");
  }
  
  public static CQArtifactTypeImpl getConfigurationAttributeArtifactType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMConfigurationAttribute");
  }
  
  public static CQArtifactTypeImpl getConfigurationValueArtifactType(ProviderLocation providerLocation){
	  return getArtifactType(providerLocation, "TMConfigurationValue");
  }
  
  /**
   * The result is cast to CQArtifactTypeImpl, so the location must return that implementation for
   * the name or a ClassCastException is thrown.
   */
  public static CQArtifactTypeImpl getArtifactType(ProviderLocation providerLocation, String artifactTypeName){
	  return (CQArtifactTypeImpl)providerLocation.getArtifactType(artifactTypeName);
  }
  
  
  
  /**
   * Maps a type name to the fields shown as columns, in column order; a type not listed here
   * yields an empty list, so its queries get no visible fields from this table. For TMTestLog,
   * TMSuiteLog and TMConfiguredTestCase the order must stay aligned with
   * getDisplayFieldColumnTitles, because addDisplayFieldsWithColumnTitles pairs the two lists by
   * position.
   */
  public static Collection getDisplayFieldNames(ArtifactType artifactType){
	  Collection displayFieldNames = new ArrayList();
	  String artifactTypeName = artifactType.getTypeName();
	  
	  if(artifactTypeName.equals("TMAssetRegistry")){
		  displayFieldNames.add("Name");
		  
	  } else if(artifactTypeName.equals("TMTestPlan")){
		  displayFieldNames.add("id");
		  displayFieldNames.add("Headline");
		  displayFieldNames.add("AssetRegistry.Name");
		  displayFieldNames.add("ParentPlan");
		  
	  } else if(artifactTypeName.equals("TMTestCase")){
		  displayFieldNames.add("Headline");
		  displayFieldNames.add("id");
		  displayFieldNames.add("ParentPlan.AssetRegistry.Name");
		  
	  } else if(artifactTypeName.equals("TMConfiguredTestCase")){
		  displayFieldNames.add("id");
		  displayFieldNames.add("Headline");
		  displayFieldNames.add("TestType.Name");
		 
	  } else if(artifactTypeName.equals("TMTestSuite")){
		  displayFieldNames.add("id");
		  displayFieldNames.add("Headline");
		  displayFieldNames.add("LastVerdict");
		  displayFieldNames.add("AssetRegistry.Name");
	  
	  } else if(artifactTypeName.equals("TMIteration")){
		  displayFieldNames.add("Name");
	  
	  } else if(artifactTypeName.equals("TMConfiguration")){
		  displayFieldNames.add("Name");
		  
	  } else if(artifactTypeName.equals("TMConfigurationAttribute")){
		  displayFieldNames.add("Name");
		  
	  } else if(artifactTypeName.equals("TMFileLocation")){
		  displayFieldNames.add("Name");
		  displayFieldNames.add("AssetRegistry.Name");
		  displayFieldNames.add("ScriptFilesLocation");
		  displayFieldNames.add("LogFilesLocation");
		  
	  } else if(artifactTypeName.equals("TMTestLog")){
		  displayFieldNames.add("ConfiguredTestCase.Headline");
		  displayFieldNames.add("Verdict");
		  displayFieldNames.add("TestType.Name");
		  displayFieldNames.add("Build"); 
		  displayFieldNames.add("StartTime");  
		  displayFieldNames.add("EndTime");  
		  
	  } else if(artifactTypeName.equals("TMSuiteLog")){
		  displayFieldNames.add("RollupResult");
		  displayFieldNames.add("Suite.Headline");
		  displayFieldNames.add("Description");
		  displayFieldNames.add("Build");	  
		  
	  } else if(artifactTypeName.equals("TMConfigurationValue")){
		  displayFieldNames.add("Value");
		  displayFieldNames.add("Attribute");
		  
	  } else if(artifactTypeName.equals("TMComputer")){
		  displayFieldNames.add("Name");
		  
	  } else if(artifactTypeName.equals("TMComputerGroup")){
		  displayFieldNames.add("Name");	  
		  
	  } else if(artifactTypeName.equals("TMFolder")){
		  displayFieldNames.add("Name");	  
	  }
	  
	  return displayFieldNames;
  }
  
  
  
  /**
   * Gives titles for only three types, one per field of getDisplayFieldNames and in the same
   * order; for example TMSuiteLog has four names and four titles. Every other type gets an empty
   * list.
   */
  public static Collection getDisplayFieldColumnTitles(ArtifactType artifactType){
	  Collection displayFieldColumnTitles = new ArrayList();
	  String artifactTypeName = artifactType.getTypeName();
	  
	  if(artifactTypeName.equals("TMTestLog")){
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.CONFIGURED_TEST_CASE_HEADLINE_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.VERDICT_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.TEST_TYPE_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.BUILD_DISPLAY_NAME); 
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.START_TIME_DISPLAY_NAME);  
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.END_TIME_DISPLAY_NAME); 
		  
	  } else if(artifactTypeName.equals("TMSuiteLog")){
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.ROLL_UP_RESULT_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.SUITE_HEADLINE_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.DESCRIPTION_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.BUILD_DISPLAY_NAME);
	  
	  } else if(artifactTypeName.equals("TMConfiguredTestCase")){
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.ID_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.HEADLINE_DISPLAY_NAME);
		  displayFieldColumnTitles.add(TestAssetBrowserConstants.TEST_TYPE_DISPLAY_NAME);
	  } 
	  
	  return displayFieldColumnTitles;
  }
  
  
  
  
  /**
   * These fields are added with show set to false by addDisplayFields, so the results carry them
   * without showing a column; they include the dbid and name of the asset registry reached through
   * the owning plan or suite.
   */
  public static Collection getHiddenDisplayFieldNames(ArtifactType artifactType){
	  Collection displayFieldNames = new ArrayList();
	  String artifactTypeName = artifactType.getTypeName();
	  
	  if(artifactTypeName.equals("TMTestLog")){
		  displayFieldNames.add("ConfiguredTestCase.id"); 
		  displayFieldNames.add("TestType.Id");
		  displayFieldNames.add("ConfiguredTestCase.TestCase.ParentPlan.AssetRegistry.dbid");
		  displayFieldNames.add("ConfiguredTestCase.TestCase.ParentPlan.AssetRegistry.Name");
	  
	  } else if(artifactTypeName.equals("TMSuiteLog")){
		  displayFieldNames.add("Suite.AssetRegistry.dbid"); 
		  displayFieldNames.add("Suite.AssetRegistry.Name");
	  		  	  
	  }else  if(artifactTypeName.equals("TMConfiguredTestCase")){
		  displayFieldNames.add("TestCase.ParentPlan.AssetRegistry.Name");
	  
	  }	  
	  return displayFieldNames;
  } 
  
 
  
  
  
  /**
   * Child plans come first and child test cases follow in one list; a null or empty result from
   * either query is skipped, so the other query can still fill the list.
   */
  public static Collection getChildrenForTestPlan(CQArtifact testPlanArtifact, CQProviderLocation cqProviderLocation, Object itemProvider){
	  Collection childrenOfTestPlans = new ArrayList();
	  Collection childTestPlans = getChildTestPlansUnderTestPlan(testPlanArtifact, cqProviderLocation, itemProvider);
	  if(childTestPlans != null && (childTestPlans.size() != 0)){
		  childrenOfTestPlans.addAll(childTestPlans);
	  }
	  Collection childTestCases = getChildTestCasesUnderTestPlan(testPlanArtifact, cqProviderLocation, itemProvider);
	  if(childTestCases != null && (childTestCases.size() != 0)){
		  childrenOfTestPlans.addAll(childTestCases);
	  }
	  return childrenOfTestPlans;
  }
  
  
  
  public static Collection getChildTestPlansUnderTestPlan(CQArtifact testPlanArtifact, CQProviderLocation cqProviderLocation, Object itemProvider){
	  CQQuery testPlanParameterizedQuery = createChildTestPlansUnderTestPlanQuery(testPlanArtifact, cqProviderLocation);
	  // The query runs against the test plan type because the children here are plans; the result
	  // is null if the provider fails.
	  return executeQuery(testPlanParameterizedQuery, getTestPlanArtifactType(cqProviderLocation), itemProvider);
  }
  
  
  
  
  /**
   * Children are plans whose ParentPlan.dbid equals the parent plan's dbid, which
   * TestAssetBrowserUtil.getAttributeValue supplies as a string for the equality filter.
   */
  public static CQQuery createChildTestPlansUnderTestPlanQuery(CQArtifact testPlanArtifact, CQProviderLocation cqProviderLocation){
	  CQArtifactTypeImpl testPlanQueryType = getTestPlanArtifactType(cqProviderLocation);
	  CQParameterizedQuery testPlanParameterizedQuery = createQuery(cqProviderLocation, testPlanQueryType);
	  addDisplayFields(cqProviderLocation, testPlanQueryType, testPlanParameterizedQuery);
	  addFilter(testPlanParameterizedQuery, "ParentPlan.dbid", TestAssetBrowserUtil.getAttributeValue(testPlanArtifact, "dbid"));     
	  return testPlanParameterizedQuery;
  }
  
  
  
  
  public static Collection getChildTestCasesUnderTestPlan(CQArtifact testPlanArtifact, CQProviderLocation cqProviderLocation, Object itemProvider){
	  CQQuery childTestCaseQuery = createChildTestCasesUnderTestPlanQuery(testPlanArtifact, cqProviderLocation);
	  return executeQuery(childTestCaseQuery, getTestCaseArtifactType(cqProviderLocation), itemProvider);
  }
  
  
  
  
  /**
   * Has the same shape as the child plan query but runs over test cases, matching those whose
   * ParentPlan.dbid equals this plan's dbid.
   */
  public static CQQuery createChildTestCasesUnderTestPlanQuery(CQArtifact testPlanArtifact, CQProviderLocation cqProviderLocation){
	  CQArtifactTypeImpl testCaseQueryType = getTestCaseArtifactType(cqProviderLocation);
	  CQParameterizedQuery testCaseParameterizedQuery = createQuery(cqProviderLocation, testCaseQueryType);
	  addDisplayFields(cqProviderLocation, testCaseQueryType, testCaseParameterizedQuery);
	  addFilter(testCaseParameterizedQuery, "ParentPlan.dbid", TestAssetBrowserUtil.getAttributeValue(testPlanArtifact, "dbid"));
	  return testCaseParameterizedQuery;
  }
  
  
  
  
  
  
  /**
   * Returns the configured test cases of this test case, or null when the provider fails.
   */
  public static Collection getChildrenForTestCase(CQArtifact testCaseArtifact, CQProviderLocation cqProviderLocation, Object itemProvider, boolean showOnlyImplementedConfiguredTestCases){
	  CQArtifactTypeImpl queryType = getConfiguredTestCaseArtifactType(cqProviderLocation);
	  CQQuery query = getChildrenConfiguredTestCasesUnderTestCaseQuery(testCaseArtifact, cqProviderLocation, showOnlyImplementedConfiguredTestCases);
	  return executeQuery(query, queryType, itemProvider);
  }
  
 
  
  
  public static CQQuery getChildrenConfiguredTestCasesUnderTestCaseQuery(CQArtifact testCaseArtifact, CQProviderLocation cqProviderLocation, boolean showOnlyImplementedConfiguredTestCases){
	  CQArtifactTypeImpl queryType = getConfiguredTestCaseArtifactType(cqProviderLocation);
	  CQParameterizedQuery parameterizedQuery = createQuery(cqProviderLocation, queryType);
	  addDisplayFields(cqProviderLocation, queryType, parameterizedQuery);
	  addFilter(parameterizedQuery, "TestCase.dbid", TestAssetBrowserUtil.getAttributeValue(testCaseArtifact, "dbid"));
	  // The NOT NULL filter on Script keeps only configured test cases that have a script, so the
	  // flag can only narrow the list.
	  if(showOnlyImplementedConfiguredTestCases){
		  addNotNullFilter(parameterizedQuery, "Script");
	  }
	  return parameterizedQuery;
  }
  

 
 
  public static Collection getChildrenForTestSuite(CQArtifact suiteArtifact, CQProviderLocation providerLocation, Object itemProvider){
	  CQArtifactTypeImpl configuredTestCaseArtifactType = getConfiguredTestCaseArtifactType(providerLocation);
	  CQQuery query = getChildrenConfiguredTestCasesOfTestSuiteQuery(suiteArtifact, providerLocation);
	  return executeQuery(query, configuredTestCaseArtifactType, itemProvider);  
  }
  
  
  
 
  /**
   * The suite is matched by its id, not its dbid as in the other builders, through an IN filter on
   * TestSuites whose list holds that single id.
   */
  public static CQQuery getChildrenConfiguredTestCasesOfTestSuiteQuery(CQArtifact suiteArtifact, CQProviderLocation cqProviderLocation){
	  CQArtifactTypeImpl queryType = getConfiguredTestCaseArtifactType(cqProviderLocation);
	  CQParameterizedQuery parameterizedQuery = createQuery(cqProviderLocation, queryType);
	  addDisplayFields(cqProviderLocation, queryType, parameterizedQuery);
	  
	  Collection suiteIds = new ArrayList();
	  suiteIds.add(TestAssetBrowserUtil.getAttributeValue(suiteArtifact, "id"));
	  addInFilter(parameterizedQuery, "TestSuites", suiteIds);
	 	  
	  return parameterizedQuery;
  }
 
 
  
  
  /**
   * Uses addDisplayFieldsWithColumnTitles, so the suite log columns get titles from
   * TestAssetBrowserConstants; unlike addDisplayFields it adds no hidden fields.
   */
  public static CQQuery getChildrenSuiteLogsOfTestSuiteQuery(CQArtifact suiteArtifact, CQProviderLocation providerLocation){
	  CQArtifactTypeImpl suiteLogArtifactType = getSuiteLogArtifactType(providerLocation);
	  CQParameterizedQuery parameterizedQuery = createQuery(providerLocation, suiteLogArtifactType);
	  addDisplayFieldsWithColumnTitles(providerLocation, suiteLogArtifactType, parameterizedQuery);
	  addFilter(parameterizedQuery, "Suite.dbid", TestAssetBrowserUtil.getAttributeValue(suiteArtifact, "dbid"));
	  return parameterizedQuery;
  }
  
  
	  
  
  public static Collection getChildrenForConfiguredTestCase(CQArtifact artifact, CQProviderLocation providerLocation, Object itemProvider){
	  CQArtifactTypeImpl testLogArtifactType = getTestLogArtifactType(providerLocation);
	  CQQuery query = getChildrenTestLogsForConfiguredTestCaseQuery(artifact, providerLocation);
	  return executeQuery(query, testLogArtifactType, itemProvider);
  }
  
  
  /**
   * Test logs are tied to their configured test case through the ConfiguredTestCase.dbid filter.
   */
  public static CQQuery getChildrenTestLogsForConfiguredTestCaseQuery(CQArtifact artifact, CQProviderLocation providerLocation){
	  CQArtifactTypeImpl testLogArtifactType = getTestLogArtifactType(providerLocation);
	  CQParameterizedQuery parameterizedQuery = createQuery(providerLocation, testLogArtifactType);
	  addDisplayFields(providerLocation, testLogArtifactType, parameterizedQuery);
	  addFilter(parameterizedQuery, "ConfiguredTestCase.dbid", TestAssetBrowserUtil.getAttributeValue(artifact, "dbid"));
	  return parameterizedQuery;
  }
  
  
 
  public static Collection getChildrenForSuiteLog(CQArtifact artifact, CQProviderLocation providerLocation, Object itemProvider){
	  CQArtifactTypeImpl testLogArtifactType = getTestLogArtifactType(providerLocation);
	  CQQuery query = getChildrenTestLogsForSuiteLogQuery(artifact, providerLocation);
	  return executeQuery(query, testLogArtifactType, itemProvider);
  }
  
  
  
  /**
   * Builds the same test log query, but filters on SuiteLog.dbid, so it lists the test logs of one
   * suite log.
   */
  public static CQQuery getChildrenTestLogsForSuiteLogQuery(CQArtifact artifact, CQProviderLocation providerLocation){
	  CQArtifactTypeImpl testLogArtifactType = getTestLogArtifactType(providerLocation);
	  CQParameterizedQuery parameterizedQuery = createQuery(providerLocation, testLogArtifactType);
	  addDisplayFields(providerLocation, testLogArtifactType, parameterizedQuery);
	  addFilter(parameterizedQuery, "SuiteLog.dbid", TestAssetBrowserUtil.getAttributeValue(artifact, "dbid"));
	  return parameterizedQuery;
  }
  
  
  
  
  
  /**
   * Configuration values are linked through the attribute's Name rather than its dbid, so the
   * filter compares Attribute with that name. The query is built and run here, with no separate
   * builder.
   */
  public static Collection getChildrenForConfigurationAttribute(CQArtifact configurationAttributeArtifact, CQProviderLocation providerLocation, Object itemProvider){
	  CQArtifactTypeImpl cfgValueArtifactType = getConfigurationValueArtifactType(providerLocation);
	  CQParameterizedQuery cfgValueQuery = createQuery(providerLocation, cfgValueArtifactType);
	  addDisplayFields(providerLocation, cfgValueArtifactType, cfgValueQuery);
	  addFilter(cfgValueQuery, "Attribute", TestAssetBrowserUtil.getAttributeValue(configurationAttributeArtifact, "Name"));
	  return executeQuery(cfgValueQuery, cfgValueArtifactType, itemProvider);
  }
  
  
  
  
  /**
   * Returns an empty list when the provider has no folder type or FolderType cannot be read;
   * otherwise the folder's items of its FolderType come first and its sub-folders follow, both
   * matched on ParentFolder equal to this folder's primary key.
   */
  public static Collection getChildrenForFolder(CQArtifact folderArt, CQProviderLocation providerLocation, Object itemProvider){
	  // children of generic folders handled here
	  EList children = new BasicEList();
	  // only when the provider has a folder artifact type
	  if(TestAssetBrowserUtil.containsFolderArtifactType(providerLocation)){
		  // artifact type of the folder's contents
		  String arType = "";
		  try {
			arType = folderArt.getAttributeAsString("FolderType");
		} catch (ProviderException e) {
			// If FolderType cannot be read, the content type is unknown, so the method stops with
			// the still empty list.
			return children;
		}		  
		// construct query with type specific to folder
		CQArtifactTypeImpl artifactType = (CQArtifactTypeImpl) providerLocation.getArtifactType(arType);
		CQParameterizedQuery parameterizedQuery = createQuery(providerLocation, artifactType);

		// add filter by parent folder
		CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
	    filter.setName("ParentFolder");
	    CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
	    operator.setName("=");
	    CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
	    operand.setOperandValue(folderArt.getPrimaryKeyAttribute().getValue().toString());
	    operator.getOperand().add(operand);
	    filter.setOperator(operator);
	    parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
				
		// Display fields go into the display field set and the filter into the filter set, so
		// adding them after the filter gives the same query as in the other builders.
		addDisplayFields(providerLocation, artifactType, parameterizedQuery);
		// executeQuery returns null on a provider failure, which adds nothing here.
		Collection contents = executeQuery(parameterizedQuery, artifactType, itemProvider);
		if(contents != null){
			children.addAll(contents);
		}

        // child folders with the same parent folder filter
        artifactType = (CQArtifactTypeImpl) providerLocation.getArtifactType("TMFolder");
        parameterizedQuery = createQuery(providerLocation, artifactType);
        parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
		      
        addDisplayFields(providerLocation, artifactType, parameterizedQuery);
        Collection subFolders = executeQuery(parameterizedQuery, artifactType, itemProvider);
        if(subFolders != null){
            children.addAll(subFolders);
        }
	  }
	  return children;
  }
  
  
  
  
  
  /**
   * Sets only the record type, a query name equal to that type, the server location name and the
   * provider name; callers add display fields and filters afterwards, before running it.
   */
  public static CQParameterizedQuery createQuery(CQProviderLocation providerLocation, CQArtifactType artifactType){
	  CQParameterizedQuery parameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
	  parameterizedQuery.setType(artifactType.getTypeName());
	  parameterizedQuery.setName(artifactType.getTypeName());
	  parameterizedQuery.setServerLocation(providerLocation.getName());
	  parameterizedQuery.setProvider(providerLocation.getProvider().getName());
	  return parameterizedQuery;	  
  }

  
  
  
  /**
   * Uses the field name as its own column title and makes the column visible.
   */
  public static void addDisplayField(ProviderLocation providerLocation, CQArtifactTypeImpl artifactTypeImpl, CQParameterizedQuery parameterizedQuery, String fieldName){
	  addDisplayField(providerLocation, artifactTypeImpl, parameterizedQuery, fieldName, fieldName, true);
  }
  
  
  
   public static void addDisplayField(ProviderLocation providerLocation, CQArtifactTypeImpl artifactTypeImpl, CQParameterizedQuery parameterizedQuery, String fieldName, String columnTitle, boolean show){
	  // A field that the type cannot map to a default attribute is skipped without error, so table
	  // entries missing from the schema drop out of the query.
	  if(artifactTypeImpl.getDefaultAttributeForProviderFieldName(fieldName) != null){
	     CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
	     displayField.setField(fieldName);
		 displayField.setTitle(columnTitle);
		 displayField.setShow(show);
		 parameterizedQuery.getDisplayFieldSet().getDisplayField().add(displayField);
	  }
  }
  
  
  
  
  /**
   * Visible fields are added before hidden ones, so the shown columns keep the order of
   * getDisplayFieldNames and the hidden fields follow them.
   */
  public static void addDisplayFields(ProviderLocation providerLocation, CQArtifactTypeImpl artifactTypeImpl, CQParameterizedQuery parameterizedQuery){
	    addDisplayFields(providerLocation, artifactTypeImpl, parameterizedQuery, getDisplayFieldNames(artifactTypeImpl), true);
	    addDisplayFields(providerLocation, artifactTypeImpl, parameterizedQuery, getHiddenDisplayFieldNames(artifactTypeImpl), false);
  }
	
	
	
  
  
  /**
   * A null or empty list adds nothing; each entry is cast to String and serves as both the field
   * and the title.
   */
  public static void addDisplayFields(ProviderLocation providerLocation, CQArtifactTypeImpl artifactTypeImpl, CQParameterizedQuery parameterizedQuery, Collection dispFieldNames, boolean show){
	  if(dispFieldNames != null && (dispFieldNames.size() != 0)){
		  Iterator i = dispFieldNames.iterator();
		  while(i.hasNext()){
			 String displayFieldName = (String)i.next(); 
			 addDisplayField(providerLocation, artifactTypeImpl, parameterizedQuery, displayFieldName, displayFieldName, show);
		  }
	  }
  }
  
  
  
  /**
   * Pairs names and titles by position; for TMSuiteLog, RollupResult gets
   * ROLL_UP_RESULT_DISPLAY_NAME and Build gets BUILD_DISPLAY_NAME. The loop walks the name list,
   * so the type must have at least as many titles as names or j.next() throws
   * NoSuchElementException.
   */
  public static void addDisplayFieldsWithColumnTitles(CQProviderLocation providerLocation, CQArtifactTypeImpl artifactType, CQParameterizedQuery parameterizedQuery){	  
	  Collection dispFieldNames = getDisplayFieldNames(artifactType);
	  Collection dispFieldColTitles = getDisplayFieldColumnTitles(artifactType);	 
	  Iterator j = dispFieldColTitles.iterator();
	  Iterator i = dispFieldNames.iterator();
	  while(i.hasNext()){
	      // Both iterators advance even when addDisplayField skips a field, so later names keep
	      // their matching titles.
	      addDisplayField(providerLocation, artifactType, parameterizedQuery, (String)i.next(), (String)j.next(), true);
      }
  }
  
  
  
  
  /**
   * Builds a single equality condition of the form field = value, with one operand, and appends it
   * to the query's filter list; repeated calls append further filters.
   */
  public static void addFilter(CQParameterizedQuery query, String fieldName, String fieldValue){
	  CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
	  filter.setName(fieldName);
	  CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
	  operator.setName("=");
	  CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
	  operand.setOperandValue(fieldValue);
	  operator.getOperand().add(operand);
	  filter.setOperator(operator);
	  query.getFilterResourceSet().getFilterResource().add(filter);
  }
 
 
  
  
  /**
   * The NULL operator takes no operand, so none is attached; addNotNullFilter below has the same
   * shape with the NOT NULL operator.
   */
  public static void addNullFilter(CQParameterizedQuery query, String fieldName){
	  CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
	  filter.setName(fieldName);
	  CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
	  operator.setName(QueryUtil.NULL_OP);
	  filter.setOperator(operator);
	  query.getFilterResourceSet().getFilterResource().add(filter);
  }
  
  
  
  public static void addNotNullFilter(CQParameterizedQuery query, String fieldName){
	  CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
	  filter.setName(fieldName);
	  CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
	  operator.setName(QueryUtil.NOT_NULL_OP);
	  filter.setOperator(operator);
	  query.getFilterResourceSet().getFilterResource().add(filter);
  }
  
  
 
  
  /**
   * Adds one operand per value in iteration order; values must be a non-null collection of
   * Strings, and an empty collection yields an IN operator with no operands.
   */
  public static void addInFilter(CQParameterizedQuery query, String fieldName, Collection values){
	  CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
	  filter.setName(fieldName);
	  CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
	  operator.setName(QueryUtil.IN_OP);
	  Iterator i = values.iterator();
	  while(i.hasNext()){
	      String value = (String)i.next();
	    
	      CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
	      operand.setOperandValue(value);
	      operator.getOperand().add(operand);
	  }
	  filter.setOperator(operator);
	  query.getFilterResourceSet().getFilterResource().add(filter);
  }
  
  
 
  
  /**
   * Passes null as the second argument of queryType.query. On ProviderException it prints the
   * stack trace and returns null instead of throwing, so callers that return this result directly
   * pass null on to their own callers.
   */
  public static Collection executeQuery(Query query, CQArtifactTypeImpl queryType, Object itemProvider){
	  QueryResult queryResult = null;
	  try{
		  queryResult = queryType.query(query, null);
		  return queryResult.getArtifacts();
	  }catch(ProviderException e){
		  e.printStackTrace();
	  }
	  return null;
  }
  
}
