/*
 * Lists the test suites of one asset registry as a folder node, optionally only those with
 * configured test cases. With folder types present it merges root-level suites with root-level
 * folders whose FolderType is TMTestSuite; otherwise it uses the base class query. The optional
 * filter lives in the addFilter override, which reads an instance flag, so getChildren must switch
 * that flag off while it builds the folder query.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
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
 * Transient item provider for the TMTestSuite artifact folder.
 */
public class TestSuiteTransientItemProvider extends
    TestRecordTransientItemProvider {

    /**
     * When true, addFilter also demands a non-null ConfiguredTestCases field.
     */
    private boolean showTestSuitesWithConfiguredTestCase_ = false;

    /**
     * Leaves the configured-test-case filter off.
     */
    public TestSuiteTransientItemProvider(CQArtifact rootArtifact) {
	super(TestAssetBrowserConstants.TM_TEST_SUITE_FOLDER_DISPLAY_NAME,
		rootArtifact);
    }

    public TestSuiteTransientItemProvider(CQArtifact rootArtifact,
	    boolean showTestSuitesWithConfiguredTestCase) {
	super(TestAssetBrowserConstants.TM_TEST_SUITE_FOLDER_DISPLAY_NAME,
		rootArtifact);
	showTestSuitesWithConfiguredTestCase_ = showTestSuitesWithConfiguredTestCase;
    }

    protected String getArtifactTypeName() {
	return "TMTestSuite";
    }
    
    /**
     * The parent's registry filter is applied first, then the optional ConfiguredTestCases
     * not-null filter.
     */
    protected void addFilter(CQParameterizedQuery query) {
	super.addFilter(query);
	if (showTestSuitesWithConfiguredTestCase_) {
	    TestAssetBrowserQueryUtil
		    .addNotNullFilter(
			    query,
			    "ConfiguredTestCases");
	}
    }

    /**
     * First query: suites of this registry with no ParentFolder. Second query: folders of this
     * registry with no ParentFolder and FolderType equal to TMTestSuite. For example, with the
     * flag true the suite query gets registry, ConfiguredTestCases and ParentFolder filters, while
     * the folder query gets registry, ParentFolder and FolderType filters only.
     */
    public Collection getChildren(Object object) {

	EList children = new BasicEList();

	CQProviderLocation providerLocation = getProviderLocation();
	if (TestAssetBrowserUtil.containsFolderArtifactType(providerLocation)) {
	    CQArtifactTypeImpl artType = (CQArtifactTypeImpl) providerLocation
		    .getArtifactType(getArtifactTypeName());

	    // Get the test suites that are not inside a folder
	    CQParameterizedQuery assetQuery = createTestAssetQuery(
		    providerLocation, artType);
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

	    // the configured test case filter does not apply to the folder query
	    boolean bTemp = showTestSuitesWithConfiguredTestCase_;
	    // addFilter reads the field during createTestAssetQuery, so the flag is cleared just for
	    // that call and restored right after; TMFolder records would be filtered on
	    // ConfiguredTestCases otherwise.
	    showTestSuitesWithConfiguredTestCase_ = false;
	    assetQuery = createTestAssetQuery(providerLocation, artType);
	    showTestSuitesWithConfiguredTestCase_ = bTemp;
	    // Reuses the ParentFolder null filter so only top-level folders are returned.
	    assetQuery.getFilterResourceSet().getFilterResource().add(
		    assetFilter);
	    // FolderType must equal TMTestSuite, so only folders for suites are listed.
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
