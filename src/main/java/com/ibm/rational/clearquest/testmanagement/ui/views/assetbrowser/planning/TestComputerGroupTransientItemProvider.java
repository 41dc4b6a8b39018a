/*
 * Tree node for the computer-group folder of one provider location. When the location has a folder
 * artifact type, getChildren runs two queries: one for TMComputerGroup records with no parent
 * folder, and one for TMFolder records with no parent folder whose FolderType is TMComputerGroup.
 * Both result sets go into a fresh list; otherwise the base class supplies the children.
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

public class TestComputerGroupTransientItemProvider extends TestRecordTransientItemProvider {
	/**
	 * The location whose records this node lists; it is fixed at construction and read back
	 * through getProviderLocation.
	 */
	private CQProviderLocation providerLocation_;

	/**
	 * @param providerLocation
	 */
	public TestComputerGroupTransientItemProvider(CQProviderLocation providerLocation) {
		super(TestAssetBrowserConstants.TM_COMPUTER_GROUP_FOLDER_DISPLAY_NAME);
		providerLocation_ = providerLocation;
	}

	protected String getArtifactTypeName() {
		// This name serves both as the record type queried and as the FolderType value that
		// selects matching folders.
		return "TMComputerGroup"; //$NON-NLS-1$
	}

    public CQProviderLocation getProviderLocation() {
        return providerLocation_;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
		// A new list is built on every call, and both queries run again each time the children are
		// requested.
		EList children = new BasicEList();
        CQProviderLocation providerLocation = getProviderLocation();

		if(TestAssetBrowserUtil.containsFolderArtifactType(providerLocation)) {
			// find all computer groups with parent folder NULL.
	        CQArtifactTypeImpl artifactType = (CQArtifactTypeImpl)providerLocation.getArtifactType(getArtifactTypeName());
			CQParameterizedQuery parameterizedQuery = createTestAssetQuery(providerLocation,  artifactType);

			CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
			filter.setName("ParentFolder"); //$NON-NLS-1$
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			// Uses the null operator with no operand, so only records whose ParentFolder is empty
			// match.
			operator.setName(QueryUtil.NULL_OP);
			filter.setOperator(operator);
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
			Collection contents = TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, artifactType, this);
			// A null result from either query is skipped, leaving the list with whatever the other
			// query found.
			if (contents != null)
				children.addAll(contents);
				
			// find all folders (of the type corresponding to the child folders) with parent folder NULL. 
			artifactType = (CQArtifactTypeImpl)providerLocation.getArtifactType("TMFolder"); //$NON-NLS-1$
			parameterizedQuery = createTestAssetQuery(providerLocation, artifactType);
			// Adds the same ParentFolder filter object built above, so folders are also limited to
			// those with no parent folder.
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
			filter = CQFilterFactory.eINSTANCE.createCQFilter();
			filter.setName("FolderType"); //$NON-NLS-1$
			operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName("="); //$NON-NLS-1$
			CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
			// Only folders created for computer groups match, so folders belonging to other asset
			// types stay out of this node.
			operand.setOperandValue(getArtifactTypeName());
			operator.getOperand().add(operand);
			filter.setOperator(operator);
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
			Collection subFolders = TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, artifactType, this);
			if (subFolders != null)
				children.addAll(subFolders);
	    } else {
			// When the location has no folder type, no queries run here and the base class decides
			// the children.
			children.addAll(super.getChildren(object));
	    }
		return children;
	}
}
