/*
 * Builds the children of the test configuration folder node in the asset browser. When the
 * provider location has a folder artifact type, getChildren runs two queries through
 * createTestAssetQuery and TestAssetBrowserQueryUtil. The first finds TMConfiguration records with
 * no ParentFolder, and the second finds TMFolder records with no ParentFolder whose FolderType
 * equals TMConfiguration. Otherwise it takes the inherited children. In both cases a
 * TestConfigurationAttributesTransientItemProvider sharing the same location is appended last.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.Collection;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class TestConfigurationTransientItemProvider extends
		TestRecordTransientItemProvider {
	private CQProviderLocation providerLocation_;
	public TestConfigurationTransientItemProvider(CQProviderLocation providerLocation) {
		super(TestAssetBrowserConstants.TM_TEST_CONFIGURATION_FOLDER_DISPLAY_NAME);
		// The superclass constructor receives only the display name, so getProviderLocation below
		// serves this field.
		providerLocation_ = providerLocation;
	}

	protected String getArtifactTypeName() {
		return "TMConfiguration";
	}
	
	public CQProviderLocation getProviderLocation() {
		return providerLocation_;
	}
	
	/**
	 * Returns a new list on each call, ordered as records, then folders, then the attributes node;
	 * two records and one folder give four children.
	 */
	public Collection getChildren(Object object) {
		EList children = new BasicEList();
		CQProviderLocation pl = getProviderLocation();
        if (TestAssetBrowserUtil.containsFolderArtifactType(pl)) {
            // Get the items which are not children of any other item.
            CQArtifactTypeImpl path = (CQArtifactTypeImpl)pl.getArtifactType(getArtifactTypeName());
            CQParameterizedQuery cpq = createTestAssetQuery(pl, path);
            CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
            filter.setName("ParentFolder");
            CQOperator op = CQFilterFactory.eINSTANCE.createCQOperator();
             // The null operator gets no operand, so the filter matches only records whose
             // ParentFolder is empty.
             op.setName(QueryUtil.NULL_OP);
            filter.setOperator(op);
            cpq.getFilterResourceSet().getFilterResource().add(filter);
            Collection contents = TestAssetBrowserQueryUtil.executeQuery(cpq, path, this);
            // A null result is skipped, leaving no records in the list rather than failing.
            if (contents != null)
                children.addAll(contents);

            // add in top-level children which are folders and whose FolderType field is this artifact type's name
            path = (CQArtifactTypeImpl)pl.getArtifactType("TMFolder");
            cpq = createTestAssetQuery(pl, path);
            // The ParentFolder filter from the first query is added again, so folders are also
            // limited to those with no parent.
            cpq.getFilterResourceSet().getFilterResource().add(filter);

            filter = CQFilterFactory.eINSTANCE.createCQFilter();
            filter.setName("FolderType");

            op = CQFilterFactory.eINSTANCE.createCQOperator();
            op.setName("=");
            
            CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
            // The operand is the record type name, so only folders made for configurations are
            // listed.
            operand.setOperandValue(getArtifactTypeName());
            op.getOperand().add(operand);
            
            filter.setOperator(op);
            cpq.getFilterResourceSet().getFilterResource().add(filter);
            Collection subFolders = TestAssetBrowserQueryUtil.executeQuery(cpq, path, this);
            if (subFolders != null)
                children.addAll(subFolders);
        }
        else
        	children.addAll(super.getChildren(object));
        TestConfigurationAttributesTransientItemProvider testSuiteAttributesTransientItemProvider = new TestConfigurationAttributesTransientItemProvider(providerLocation_);
        // Added in both branches, after any records and folders, and created fresh on each call.
        children.add(testSuiteAttributesTransientItemProvider);
		return children;

	}
	
}
