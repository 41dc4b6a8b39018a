/*
 * Supplies the iteration folder node built for one test case artifact, which goes to the
 * superclass together with the iteration folder display name. getChildren uses the inherited
 * provider location. If a folder artifact type is present, it queries TMIteration records having
 * no ParentFolder, then top-level TMFolder records whose FolderType is TMIteration. Otherwise it
 * returns the inherited children. Unlike the configuration provider, no attributes node is
 * appended.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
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

public class TestIterationTransientItemProvider extends TestRecordTransientItemProvider {
	public TestIterationTransientItemProvider(CQArtifact testCase) {
		super(TestAssetBrowserConstants.TM_TEST_ITERATION_FOLDER_DISPLAY_NAME, testCase);
	}

	protected String getArtifactTypeName() {
		return "TMIteration";
	}

	/**
	 * Builds a new list each call, with iteration records first and folders after; three unfiled
	 * iterations and one TMIteration folder give four items.
	 */
	public Collection getChildren(Object object) {
		EList children = new BasicEList();
		// Comes from the superclass, since this class keeps no location of its own.
		CQProviderLocation pl = getProviderLocation();
        if (TestAssetBrowserUtil.containsFolderArtifactType(pl)) {
            // Get the items which are not children of any other item.
            CQArtifactTypeImpl path = (CQArtifactTypeImpl)pl.getArtifactType(getArtifactTypeName());
            CQParameterizedQuery cpq = createTestAssetQuery(pl, path);
            CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
            filter.setName("ParentFolder");
            CQOperator op = CQFilterFactory.eINSTANCE.createCQOperator();
            // The operator has no operand, so the filter keeps only records whose ParentFolder is
            // empty.
            op.setName(QueryUtil.NULL_OP);
            filter.setOperator(op);
            cpq.getFilterResourceSet().getFilterResource().add(filter);
            Collection contents = TestAssetBrowserQueryUtil.executeQuery(cpq, path, this);
            // A null result adds nothing instead of failing.
            if (contents != null)
                children.addAll(contents);

            // add in top-level children which are folders and whose FolderType field is this artifact type's name
            path = (CQArtifactTypeImpl)pl.getArtifactType("TMFolder");
            cpq = createTestAssetQuery(pl, path);
            // Reuses the ParentFolder filter so that only folders with no parent are returned.
            cpq.getFilterResourceSet().getFilterResource().add(filter);

            filter = CQFilterFactory.eINSTANCE.createCQFilter();
            filter.setName("FolderType");

            op = CQFilterFactory.eINSTANCE.createCQOperator();
            op.setName("=");
            
            CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
            // Matching on the record type name keeps out folders meant for other record types.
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
		return children;
	}
	
}
