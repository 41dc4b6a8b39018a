/*
 * Static helpers that find artifacts related to a given one. Some run parameterized queries
 * against a provider location; others read a reference attribute and turn its string value into
 * artifacts with ParameterHelper.convertStringsToArtifacts. The single-parent lookups take the
 * first converted artifact and return null when there is none. findParent chooses one of those
 * lookups by artifact kind. getAssetRegistryName chooses a dotted attribute path by kind, and
 * getAssetRegistryArtifact converts the resulting name.
 */
package com.ibm.rational.clearquest.testmanagement.ui.utils;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.ParameterHelper;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Utility for querying Test Management tables to find artifacts related to the specified artifact. 
 */
public class TMQueryUtil
{
	/**
	 * Return all artifacts of the specified type, with the given display fields.
	 */
	public static List getAllArtifacts(CQArtifactTypeImpl artType, EList displayFields) throws ProviderException
	{
		// Display fields are added with the location from getProviderLocation, while the query
		// itself is built from artType's own location.
		CQProviderLocation providerLoc = (CQProviderLocation)getProviderLocation(artType);
		
		CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery((CQProviderLocation) artType.getProviderLocation(), artType);

		// With null displayFields the query runs without added columns; each element is cast to
		// String as it is added.
		if (displayFields != null) {
			Iterator i = displayFields.iterator();
			while (i.hasNext()) {
				TestAssetBrowserQueryUtil.addDisplayField(providerLoc, artType, parameterizedQuery, (String) i.next());
			}
		}
		return artType.query(parameterizedQuery, null).getArtifacts();
	}

	/**
	 * Return a list of iterations related to the specified test case.
	 */
	public static List getIterationsForTestCase(CQArtifact artifact) throws ProviderException
	{
		ArtifactType artType = TestAssetBrowserQueryUtil.getIterationArtifactType(artifact.getProviderLocation());
		// The Iterations attribute holds the related iterations as a string, which is converted
		// into iteration artifacts of the location's iteration type.
		String atname = TestAssetBrowserUtil.getAttributeValue(artifact, "Iterations");
		return ParameterHelper.convertStringsToArtifacts(artType, atname);    	
	}
    
	/**
	 * Return a list of iterations related to the specified test plan.
	 */
	 public static List getIterationsForTestPlan(CQArtifact artifact) throws ProviderException
	 {
		 ArtifactType artType = TestAssetBrowserQueryUtil.getIterationArtifactType(artifact.getProviderLocation());
		 // Same steps as getIterationsForTestCase: both read the artifact's Iterations attribute.
		 String atname = TestAssetBrowserUtil.getAttributeValue(artifact, "Iterations");
		 return ParameterHelper.convertStringsToArtifacts(artType, atname);      
	 }

	/**
	 * Return a list of iterations in the specified registry.
	 */
    public static List getIterationsForRegistry(CQProviderLocation providerLoc, String assetRegistry) throws ProviderException
    {
        CQParameterizedQuery parameterizedQuery;
        
		CQArtifactTypeImpl artType = TestAssetBrowserQueryUtil.getArtifactType(providerLoc, "TMIteration");

        parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(providerLoc, artType);
		// The filter is on the dotted path AssetRegistry.Name, so assetRegistry must be the
		// registry's name.
		TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "AssetRegistry.Name", assetRegistry);
		TestAssetBrowserQueryUtil.addDisplayField(artType.getProviderLocation(), artType, parameterizedQuery, "Name");
		
		return artType.query(parameterizedQuery, null).getArtifacts();        
    }	
    
	/**
	 * Return the parent test plan that is related to the specified test plan.
	 */
    public static CQArtifact getParentTestPlan(CQArtifact testPlan) throws ProviderException
    {
    	CQArtifactType tpArtType = TestAssetBrowserQueryUtil.getTestPlanArtifactType(testPlan.getProviderLocation());
    	String atname = TestAssetBrowserUtil.getAttributeValue(testPlan, "ParentPlan");
    	// A plan with no ParentPlan value returns null without attempting a conversion.
    	if (atname == null) return null;
    	EList artList = ParameterHelper.convertStringsToArtifacts((ArtifactType)tpArtType, atname);
        if (artList != null && !artList.isEmpty())
        	return (CQArtifact)artList.get(0);
        return null;
    }
    
	/**
	 * Return the parent folder of the specified folder.
	 */
    public static CQArtifact getParentFolder(CQArtifact folder) throws ProviderException
    {
    	CQArtifactType folderType = (CQArtifactType) folder.getProviderLocation().getArtifactType("TMFolder");
    	String val = TestAssetBrowserUtil.getAttributeValue(folder, "ParentFolder");  
    	// Returns null when the location has no TMFolder type or the folder has no ParentFolder
    	// value. Otherwise the conversion asks only for display attributes to be loaded.
    	if ((folderType == null) || (val == null)) return null;
    	EList artList = ParameterHelper.convertStringsToArtifacts((ArtifactType)folderType, val, LoadedAttributeStatus.DISPLAY_ATTRIBUTES_LOADED_LITERAL);
    	if (artList == null || artList.isEmpty()) {
    		return null; 
    	}
    	return (CQArtifact)artList.get(0);
 	}
      
	/**
	 * Return the suite log related to the specified test log.
	 */
    public static CQArtifact getParentSuiteLog(CQArtifact testLog) throws ProviderException
    {
    	CQArtifactType suiteLogType = TestAssetBrowserQueryUtil.getSuiteLogArtifactType(testLog.getProviderLocation());
        // The SuiteLog attribute value is passed straight to the conversion, and the first
        // converted suite log is the result.
        EList artList = ParameterHelper.convertStringsToArtifacts((ArtifactType)suiteLogType, TestAssetBrowserUtil.getAttributeValue(testLog, "SuiteLog"));      
    	if (artList != null && !artList.isEmpty())
        	return (CQArtifact)artList.get(0);
        return null;
    }
    
	/**
	 * Return the artifact for the configuration attribute related to the specified configuration value.
	 */
	public static CQArtifact getParentConfigurationAttribute(CQArtifact configurationValue) throws ProviderException
    {
    	CQArtifactType attributeType = TestAssetBrowserQueryUtil.getConfigurationAttributeArtifactType(configurationValue.getProviderLocation());
        // The configuration value's Attribute value names its attribute artifact, and the first
        // match is returned.
        EList artList = ParameterHelper.convertStringsToArtifacts((ArtifactType)attributeType, TestAssetBrowserUtil.getAttributeValue(configurationValue, "Attribute"));
    	if (artList != null && !artList.isEmpty())
        	return (CQArtifact)artList.get(0);
        return null;
    }
    
	/**
	 * Return the test case related to the specified configured test case.
	 */
	public static CQArtifact getParentTestCase(CQArtifact configuredTestCase) throws ProviderException
    {
    	CQArtifactType testCaseType = (CQArtifactType)configuredTestCase.getProviderLocation().getArtifactType("TMTestCase");
        // The TestCase value is read by its provider field name, and the converted test case is
        // requested with all attributes loaded.
        EList artList = ParameterHelper.convertStringsToArtifacts((ArtifactType)testCaseType, configuredTestCase.getAttributeAsStringByProviderFieldName("TestCase"), LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
        if (artList.size() > 0)
        	return (CQArtifact)artList.get(0);
        return null;
    }
    
	/**
	 * Return the provider location for the specified artifact type.
	 */
    public static ProviderLocation getProviderLocation(Object obj)
    {
    	// Any object that is not an artifact type, including an artifact instance, yields null.
    	if (obj instanceof CQArtifactType)
    		return ((CQArtifactType)obj).getProviderLocation();
    	return null;
    }
    
	/**
	 * Return the list of configured test cases that refer to the specified test case.
	 */
    public static EList getConfiguredTestCasesForTestCase(CQArtifact testCase) throws ProviderException
    {
    	CQArtifactType tcArtType = (CQArtifactType)testCase.getProviderLocation().getArtifactType("TMConfiguredTestCase");
		try{
		// Reads the raw ConfiguredTestCases field from the underlying entity; a CQException falls
		// through to an empty list.
		return ParameterHelper.convertStringsToArtifacts((ArtifactType)tcArtType, testCase.getCQEntity().GetFieldStringValue("ConfiguredTestCases"), LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
		}catch (CQException e) {}
		return new BasicEList();
    }

	public static  String getCurrentIterations(CQArtifact artifact)
	{
		try {
			// The entity field is read first; on CQException the same Iterations value is read
			// through getAttributeValue instead.
			return artifact.getCQEntity().GetFieldStringValue("Iterations");
		} catch (CQException e) {
			return TestAssetBrowserUtil.getAttributeValue(artifact, "Iterations");
		}
		
	}
	
	/**
	 * Find the parent artifact of the specified artifact.
	 */
	public static CQArtifact findParent(CQArtifact artifact)
	{
		try {
    		// The order of checks decides the lookup: configured test cases are tested before test
    		// cases. Test cases and test plans both resolve through their ParentPlan, and any
    		// unmatched kind is treated as a folder. A ProviderException is printed and null is
    		// returned.
    		if (TestAssetBrowserUtil.isConfiguredTestCase(artifact))
                return getParentTestCase(artifact);
			else if (TestAssetBrowserUtil.isTestCase(artifact))
    			return getParentTestPlan(artifact);
    		else if (TestAssetBrowserUtil.isTestPlan(artifact))
    			return getParentTestPlan(artifact);
    		else if (TestAssetBrowserUtil.isTestLog(artifact))
    			return getParentSuiteLog(artifact);
    		else if (TestAssetBrowserUtil.isConfigurationValue(artifact))
    			return getParentConfigurationAttribute(artifact);
    		else
    		    return getParentFolder(artifact);
		} catch (ProviderException ex) 
		{
		    ex.printStackTrace();
		}
		return null;
	}
	
	public static CQArtifact getAssetRegistryArtifact(CQArtifact art)
	{
		// A null or empty registry name, an empty conversion or a ProviderException all give null;
		// otherwise the first registry artifact is returned.
		String name = getAssetRegistryName(art);
		if(name != null && name.length()>0)
		{
			try {
				EList registry = ParameterHelper.convertStringsToArtifacts((ArtifactType)TestAssetBrowserQueryUtil.getAssetRegistryType(art.getProviderLocation()), name);
				if (registry == null || registry.isEmpty()) return null;
				return (CQArtifact)registry.get(0);
			} catch (ProviderException e) {
				return null;
			}
		}
		return null;
	}
	public static String getAssetRegistryName(CQArtifact art) 
	{
		String name = "";	
		
		// The first matching kind chooses the path. For example, a test log reads
		// ConfiguredTestCase.TestCase.ParentPlan.AssetRegistry.Name, while test suites and file
		// locations read AssetRegistry directly.
		if (TestAssetBrowserUtil.isTestCase(art))
			name = "ParentPlan.AssetRegistry.Name";
		else if(TestAssetBrowserUtil.isTestPlan(art))
			name = "AssetRegistry.Name";
		else if(TestAssetBrowserUtil.isTestLog(art))
			name = "ConfiguredTestCase.TestCase.ParentPlan.AssetRegistry.Name";
		else if(TestAssetBrowserUtil.isSuiteLog(art))
			name = "Suite.AssetRegistry.Name";
		else if(TestAssetBrowserUtil.isConfiguredTestCase(art))
			name = "TestCase.ParentPlan.AssetRegistry.Name";
		else if(TestAssetBrowserUtil.isTestSuite(art))
			name = "AssetRegistry";
		else if(TestAssetBrowserUtil.isFileLocation(art))
			name = "AssetRegistry";
		
		// An unmatched kind returns an empty string without reading any attribute.
		if(name.length()==0)
			return "";
		
		return TestAssetBrowserUtil.getAttributeValue(art, name);
	}

}
