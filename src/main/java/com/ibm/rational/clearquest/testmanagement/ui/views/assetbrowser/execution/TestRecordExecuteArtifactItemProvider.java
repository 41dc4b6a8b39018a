/*
 * Supplies the label, icon, child list and drag-and-drop behaviour for ClearQuest test artifacts
 * in the asset tree. getChildren tests the artifact's kind in a fixed order: asset registry, test
 * plan, test case, suite log, folder. It hands each matched kind to a query helper, passing this
 * provider along, and any other kind gets an empty list. An asset registry instead gets four group
 * nodes built here, and one of them is also registered in a shared cache keyed by the registry's
 * location and dbid. hasChildren answers from the type name alone, without running any query.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQArtifactItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestPlanTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestSuiteTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.RecentlyCommittedCache;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.RecentlyCommittedTestResultsTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedTestResultsTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.graphics.Image;

public class TestRecordExecuteArtifactItemProvider extends CQArtifactItemProvider
{
	/**
	 * Single-entry key list handed to the image helper to select the remotely mastered icon
	 * variant; its one entry is added in the constructor.
	 */
	List remoteMastershipImageKey = new Vector();
	
	public TestRecordExecuteArtifactItemProvider(AdapterFactory adapterFactory) 
	{
		super(adapterFactory);
		remoteMastershipImageKey.add("masteredremotely");
	}

	public String getText(Object object)
	{
		// The cast means this provider only handles CQArtifact objects; anything else throws
		// ClassCastException.
		CQArtifact testArtifact = (CQArtifact)object;
		return TestAssetBrowserUtil.getDisplayName(testArtifact, false);		
	}
	
	
	
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations, int operation, Collection collection)
    {
        // Returning the unexecutable command turns off drag and drop onto these nodes, whatever
        // the operation or the dragged collection.
        return UnexecutableCommand.INSTANCE;
    }
    
    
    public Object getImage(Object object)
	{
		Image image = null;
		CQArtifact artifact = (CQArtifact)object;		
		
		try {
						
			// The second argument is true when the artifact is not mastered locally, and together
			// with the key list it lets the helper choose the remote-mastership variant of the
			// icon.
			image = TestAssetBrowserUtil.getImage(artifact, !artifact.isMasteredLocally(), remoteMastershipImageKey);				
		} catch (ProviderException e) {
		}
	
		// A ProviderException is swallowed and leaves image null, so a failed lookup and a lookup
		// that found nothing both fall back to the inherited icon.
		if(image == null){
			return super.getImage(object);
		}
		return image;
	}
	
    public boolean hasChildren(Object object) 
	{
		CQArtifact artifact = (CQArtifact)object;
		String artifactTypeName = artifact.getArtifactType().getTypeName();
		// Configured test cases, test logs and test suites are shown as leaves; every other type
		// is reported as expandable, including kinds for which getChildren returns an empty list.
		if(artifactTypeName.equals("TMConfiguredTestCase") || 
				artifactTypeName.equals("TMTestLog") ||
					artifactTypeName.equals("TMTestSuite")){
			return false;
		}
       return true;    
	}
    
    public Collection getChildren(Object object)
    {
        final CQArtifact testArtifact = (CQArtifact)object;
        // The location is read up front because every query helper below needs it; the cast
        // assumes the artifact came from a ClearQuest provider.
        CQProviderLocation cqProviderLocation = (CQProviderLocation)testArtifact.getProviderLocation();       
	
      
        // The first matching kind decides the child list; for test cases an extra true flag is
        // passed through to the helper.
        if(TestAssetBrowserUtil.isAssetRegistry(testArtifact))
		{
			return getChildrenForAssetRegistry(testArtifact);
		} 
        else if(TestAssetBrowserUtil.isTestPlan(testArtifact))
		{
			return TestAssetBrowserQueryUtil.getChildrenForTestPlan(testArtifact, cqProviderLocation, this);	
		} 
		else if(TestAssetBrowserUtil.isTestCase(testArtifact))
		{
			return TestAssetBrowserQueryUtil.getChildrenForTestCase(testArtifact, cqProviderLocation, this, true);
		}
		else if(TestAssetBrowserUtil.isSuiteLog(testArtifact))
		{
			return TestAssetBrowserQueryUtil.getChildrenForSuiteLog(testArtifact, cqProviderLocation, this);
		}
        else if(TestAssetBrowserUtil.isFolder(testArtifact))
		{			
			return TestAssetBrowserQueryUtil.getChildrenForFolder(testArtifact, cqProviderLocation, this);
		}  					
       
      // Unmatched kinds get the shared immutable empty list, so callers must not add to it.
      return Collections.EMPTY_LIST;
    }   
       
    
    /**
	 * Builds the children shown under the specified asset registry: the test plan,
	 * test suite, uncommitted and recently committed test results folders.
	 * @param testAssetRegistryArtifact the test asset registry
	 * @return the list of transient item providers under the asset registry 
	 */
	public Collection getChildrenForAssetRegistry(final CQArtifact testAssetRegistryArtifact)
	{
		// A new list and new group providers are created on every call, so each expansion builds
		// fresh nodes.
		EList children = new BasicEList();

		children.add(new TestPlanTransientItemProvider(testAssetRegistryArtifact));
        children.add(new TestSuiteTransientItemProvider(testAssetRegistryArtifact, true));
        final UncommittedTestResultsTransientItemProvider uncommittedTestResultsTransientItemProvider = new UncommittedTestResultsTransientItemProvider(testAssetRegistryArtifact);
        children.add(uncommittedTestResultsTransientItemProvider);
    	
        // The node is created before registering so the cache holds the same instance that goes
        // into the list; the key pair of location and dbid is the same one the clear action uses
        // to remove entries.
        final RecentlyCommittedTestResultsTransientItemProvider recentlyCommittedTestResultsTransientItemProvider = new RecentlyCommittedTestResultsTransientItemProvider(testAssetRegistryArtifact);
    	// add recently committed test results transient item provider to cache since it may get
    	// update events which results in refreshing this provider.
    	RecentlyCommittedCache.getInstance().addTransientItemProviderToCache(testAssetRegistryArtifact.getProviderLocation(),
    			TestAssetBrowserUtil.getAttributeValue(testAssetRegistryArtifact, "dbid"),
    			recentlyCommittedTestResultsTransientItemProvider);
		
    	 // Order of the adds sets display order: plans, suites, uncommitted results, recently
    	 // committed results.
    	 children.add(recentlyCommittedTestResultsTransientItemProvider);
		return children;		
	}
	
	
}
