/*
 * Builds the top asset-registry node, which holds a provider location instead of an artifact. With
 * folder types present it lists root-level registry records and root-level folders whose
 * FolderType is TMAssetRegistry; otherwise it falls back to the base class query. Because no
 * artifact is stored, the inherited addFilter adds no AssetRegistry.dbid filter, so every registry
 * in the location is eligible.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.Collection;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/*
 * Transient root item provider representing the test asset registry.
 */
public class TestProjectTransientItemProvider extends
    TestRecordTransientItemProvider {

    /**
     * Source of the location for this root node, since it has no artifact to take one from.
     */
    private CQProviderLocation providerLocation_;

    /**
     * Uses the text-only base constructor, so testAssetArtifact_ stays null.
     */
    public TestProjectTransientItemProvider(CQProviderLocation providerLocation) {
	super(
		TestAssetBrowserConstants.TM_TEST_ASSET_REGISTRY_FOLDER_DISPLAY_NAME);
	providerLocation_ = providerLocation;
    }

    protected String getArtifactTypeName() {
	return "TMAssetRegistry";
    }

    /**
     * Overridden because the base version reads the location from testAssetArtifact_, which this
     * node never sets.
     */
    public CQProviderLocation getProviderLocation() {
	return providerLocation_;
    }

    /**
     * Runs two queries against the same location and merges their results into one list, records
     * first and folders second.
     */
    public Collection getChildren(Object object) {

	EList children = new BasicEList();

	CQProviderLocation providerLocation = getProviderLocation();
	if (TestAssetBrowserUtil.containsFolderArtifactType(providerLocation)) {
	    CQArtifactTypeImpl artType = (CQArtifactTypeImpl) providerLocation
		    .getArtifactType(getArtifactTypeName());

	    // Get an asset registry artifact list
	    CQParameterizedQuery assetQuery = createTestAssetQuery(
		    providerLocation, artType);
	    // A NULL_OP filter on ParentFolder keeps only registries that are not inside a folder.
	    CQFilter assetFilter = CQFilterFactory.eINSTANCE.createCQFilter();
	    assetFilter
		    .setName("ParentFolder");
	    CQOperator op = CQFilterFactory.eINSTANCE.createCQOperator();
	    op.setName(QueryUtil.NULL_OP);
	    assetFilter.setOperator(op);
	    assetQuery.getFilterResourceSet().getFilterResource().add(
		    assetFilter);

	    Collection theAssets = TestAssetBrowserQueryUtil.executeQuery(
		    assetQuery, artType, this);
	    children.addAll(theAssets);

	    // Now get folders contents as well
	    artType = (CQArtifactTypeImpl) providerLocation
		    .getArtifactType("TMFolder");

	    assetQuery = createTestAssetQuery(providerLocation, artType);
	    // The same ParentFolder filter object is also added to the folder query, so only top-level
	    // folders are returned.
	    assetQuery.getFilterResourceSet().getFilterResource().add(
		    assetFilter);

	    // A second filter then requires FolderType equal to the type name returned by
	    // getArtifactTypeName (TMAssetRegistry), so folders meant for other asset types are left
	    // out.
	    assetFilter = CQFilterFactory.eINSTANCE.createCQFilter();
	    assetFilter
		    .setName("FolderType");
	    op = CQFilterFactory.eINSTANCE.createCQOperator();
	    op.setName("=");
	    CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
	    operand.setOperandValue(getArtifactTypeName());
	    op.getOperand().add(operand);
	    assetFilter.setOperator(op);

	    assetQuery.getFilterResourceSet().getFilterResource().add(
		    assetFilter);

	    Collection theFolders = TestAssetBrowserQueryUtil.executeQuery(
		    assetQuery, artType, this);
	    children.addAll(theFolders);
	} else {
	    // If folder artifacts aren't available, simply call super()
	    children.addAll(super.getChildren(object));
	}

	return children;
    }
}
