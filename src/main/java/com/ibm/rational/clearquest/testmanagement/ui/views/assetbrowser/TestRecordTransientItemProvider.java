/*
 * Serves as the base of the browser's transient folder nodes, EMF item providers that list test
 * records of one artifact type. Subclasses name the type in getArtifactTypeName and may narrow the
 * query through addFilter. getChildren looks up the type in the provider location, builds a query
 * through createTestAssetQuery, which calls the addFilter hook, and returns the query's results
 * with this node passed as parent.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;

/*
 * Abstract class for test record based transient item providers.
 */
public abstract class TestRecordTransientItemProvider extends ItemProvider {

    /**
     * Parent record whose dbid scopes queries; only the (String, CQArtifact) constructor sets it,
     * and every other constructor leaves it null.
     */
    protected CQArtifact testAssetArtifact_;

    /**
     * The only constructor that records a parent artifact; getProviderLocation relies on it unless
     * a subclass overrides that method.
     */
    public TestRecordTransientItemProvider(String text, CQArtifact artifact) {
	super(text);
	testAssetArtifact_ = artifact;
    }

    public TestRecordTransientItemProvider(Collection children) {
	super(children);
    }

    public TestRecordTransientItemProvider(String text) {
	super(text);
    }

    public TestRecordTransientItemProvider(String text, Collection children) {
	super(text, children);
    }

    public TestRecordTransientItemProvider(String text, Object image) {
	super(text, image);
    }

    public TestRecordTransientItemProvider(String text, Object image,
	    Collection children) {
	super(text, image, children);
    }

    public TestRecordTransientItemProvider(String text, Object image, Object parent) {
	super(text, image, parent);
    }

    public TestRecordTransientItemProvider(String text, Object image, Object parent,
	    Collection children) {
	super(text, image, parent, children);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory) {
	super(adapterFactory);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, String text) {
	super(adapterFactory, text);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
	    Object image) {
	super(adapterFactory, text, image);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
	    Object image, Object parent) {
	super(adapterFactory, text, image, parent);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, Collection children) {
	super(adapterFactory, children);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
	    Collection children) {
	super(adapterFactory, text, children);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
	    Object image, Collection children) {
	super(adapterFactory, text, image, children);
    }

    public TestRecordTransientItemProvider(AdapterFactory adapterFactory, String text,
	    Object image, Object parent, Collection children) {
	super(adapterFactory, text, image, parent, children);
    }

    /**
     * Every node of this kind shows the shared folder image.
     */
    public Object getImage(Object object) {
	return TestAssetBrowserUtil.folderImage;
    }

    /**
     * Always true, so the tree offers expansion without running the query first; expanding may
     * still yield no children.
     */
    public boolean hasChildren(Object object) {
	return true;
    }

    public CQArtifact getParentArtifact() {
	return testAssetArtifact_;
    }

    /**
     * The artifact type is looked up by getArtifactTypeName in the node's provider location; the
     * query result is returned directly.
     */
    public Collection getChildren(Object object) {

	CQProviderLocation providerLocation = getProviderLocation();
	CQArtifactTypeImpl artType = (CQArtifactTypeImpl) providerLocation
		.getArtifactType(getArtifactTypeName());

	CQParameterizedQuery assetQuery = createTestAssetQuery(
		providerLocation, artType);
	return TestAssetBrowserQueryUtil
		.executeQuery(assetQuery, artType, this);
    }

    /**
     * Casts the artifact's location to CQProviderLocation and needs testAssetArtifact_ to be set.
     */
    public CQProviderLocation getProviderLocation() {
	return (CQProviderLocation) (testAssetArtifact_.getProviderLocation());
    }

    /**
     * Steps run in a fixed order: create the query for the type, add its display fields, then
     * apply the addFilter hook, so subclass overrides see a query that already has its fields.
     */
    protected CQParameterizedQuery createTestAssetQuery(
	    CQProviderLocation providerLocation, CQArtifactTypeImpl artType) {

	CQParameterizedQuery assetQuery = TestAssetBrowserQueryUtil
		.createQuery(providerLocation, artType);
	TestAssetBrowserQueryUtil.addDisplayFields(providerLocation, artType,
		assetQuery);
	addFilter(assetQuery);
	return assetQuery;
    }

    // add a query filter on the parent record, if there is one.
    protected void addFilter(CQParameterizedQuery assetQuery) {

	// For example, a parent artifact with dbid 42 adds a filter AssetRegistry.dbid equal to 42;
	// with no parent, the query is left unscoped.
	if (testAssetArtifact_ != null) {
	    TestAssetBrowserQueryUtil.addFilter(assetQuery,
		    "AssetRegistry.dbid",
		    TestAssetBrowserUtil.getAttributeValue(testAssetArtifact_,
			    "dbid"));
	}
    }

    /**
     * Name of the record type this node lists, such as TMTestPlan or TMTestSuite.
     */
    protected abstract String getArtifactTypeName();

}
