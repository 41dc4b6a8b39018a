/*
 * Tree node for the computer folder of one provider location. When the location has a folder
 * artifact type, getChildren queries TMComputer records with no parent folder and TMFolder records
 * with no parent folder whose FolderType is TMComputer. It merges both results into a fresh list,
 * or else defers to the base class.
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

public class TestComputerTransientItemProvider extends
		TestRecordTransientItemProvider {
	
	/**
	 * The location queried for this node's children; it is set once in the constructor.
	 */
	private CQProviderLocation providerLocation_;

	/**
	 * @param providerLocation
	 */
	public TestComputerTransientItemProvider(CQProviderLocation providerLocation) {
		super(TestAssetBrowserConstants.TM_COMPUTER_FOLDER_DISPLAY_NAME);
		providerLocation_ = providerLocation;
	}

	protected String getArtifactTypeName() {
		// Used both as the record type queried and as the FolderType value for matching folders.
		return "TMComputer"; //$NON-NLS-1$
	}

    public CQProviderLocation getProviderLocation() {
        return providerLocation_;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
		// Rebuilt on each call, so every expansion re-runs the queries below against the location.
		EList children = new BasicEList();
        CQProviderLocation providerLocation = getProviderLocation();

		if(TestAssetBrowserUtil.containsFolderArtifactType(providerLocation)) {
			// find all computers with parent folder NULL.
            CQArtifactTypeImpl artifactType = (CQArtifactTypeImpl)providerLocation.getArtifactType(getArtifactTypeName());
			CQParameterizedQuery parameterizedQuery = createTestAssetQuery(providerLocation,  artifactType);

			CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
			filter.setName("ParentFolder"); //$NON-NLS-1$
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			// The null operator carries no operand, so the filter matches only computers that sit
			// directly under this node.
			operator.setName(QueryUtil.NULL_OP);
			filter.setOperator(operator);
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
			Collection contents = TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, artifactType, this);
			// A null result is skipped rather than added, so a failed or empty query still leaves
			// a usable list.
			if (contents != null)
				children.addAll(contents);
				
			// find all folders (of the type corresponding to the child folders) with parent folder NULL. 
			artifactType = (CQArtifactTypeImpl)providerLocation.getArtifactType("TMFolder"); //$NON-NLS-1$
			parameterizedQuery = createTestAssetQuery(providerLocation, artifactType);
			// Adds the ParentFolder filter object again, so the folder query also matches only
			// folders with no parent.
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
			filter = CQFilterFactory.eINSTANCE.createCQFilter();
			filter.setName("FolderType"); //$NON-NLS-1$
			operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName("="); //$NON-NLS-1$
			CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
			// The folder query compares FolderType with "TMComputer", which keeps folders of other
			// asset types out of this node.
			operand.setOperandValue(getArtifactTypeName());
			operator.getOperand().add(operand);
			filter.setOperator(operator);
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
			Collection subFolders = TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, artifactType, this);
			if (subFolders != null)
				children.addAll(subFolders);
	    } else {
			// Without a folder artifact type, this node issues no queries and uses the base
			// class's children.
			children.addAll(super.getChildren(object));
	    }
		
		return children;
	}
}
