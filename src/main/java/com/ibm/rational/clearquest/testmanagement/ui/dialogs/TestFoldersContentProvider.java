/*
 * Tree content provider that lists "TMFolder" artifacts one level at a time by querying the
 * provider location. Each query filters on the parent folder and on a folder type that is
 * remembered in m_sFolderType and shared across calls. On its first call with an artifact type,
 * getElements records that type's name and returns the type as the single root. Every later
 * expansion goes through getChildren. For iteration and test suite folders, the query is also
 * narrowed to the asset registry given to the constructor.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TestFoldersContentProvider implements ITreeContentProvider 
{
	private CQProviderLocation m_providerLocation = null;
	/**
	 * An empty value means no type is known yet. Once set by getElements or getChildren, it is the
	 * FolderType value that every later query filters on.
	 */
	private String m_sFolderType = "";
	/**
	 * Used only when the remembered folder type is TMIteration or TMTestSuite, and only if the
	 * value is non-empty.
	 */
	private String m_sAR=null;

	public TestFoldersContentProvider(CQProviderLocation loc, String sAssetRegistry) 
	{
		m_providerLocation = loc;
		m_sAR=sAssetRegistry;
	}

	public Object[] getChildren(Object parentNode) 
	{
		// Without a provider location, the else path returns an empty array.
		if(m_providerLocation!=null)
		{
			// Stays null when the parent is not an artifact, such as the artifact-type root, and
			// then the query matches folders whose ParentFolder is null, that is, top-level
			// folders.
			CQArtifact art = null;
			CQArtifactTypeImpl folderType = (CQArtifactTypeImpl) m_providerLocation.getArtifactType("TMFolder");
			if(parentNode instanceof CQArtifact)
			{
				art = (CQArtifact)parentNode;
				if(art.getArtifactType().getTypeName().equals("TMFolder"))
				{
					// The folder's own FolderType attribute is read only when no type is known
					// yet; a ProviderException leaves the type empty.
					if(m_sFolderType.length() == 0)
    					try{
    						m_sFolderType = art.getAttributeAsString("FolderType");
                        }catch (ProviderException e) {}
				}
				else
				{
					// A non-folder artifact replaces the remembered type with its own type name on
					// every call.
					m_sFolderType = art.getArtifactType().getTypeName();
				}
			}
			
			// Create a new Query
			CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(
					m_providerLocation,  
					folderType);
		
		    // Set the Filters
			if(art != null)
			   TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "ParentFolder", art.getPrimaryKeyAttribute().getValue().toString());
			else
				TestAssetBrowserQueryUtil.addNullFilter(parameterizedQuery, "ParentFolder");
			if (m_sFolderType.equals("TMIteration") || m_sFolderType.equals("TMTestSuite"))
			{
				if(m_sAR !=null && m_sAR.length()>0) TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "AssetRegistry", m_sAR);
			}
			// Every query reaches this filter, so the folder type is always part of the query, and
			// the results are converted to an array.
			TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "FolderType", m_sFolderType);
			// Set the output columns
			TestAssetBrowserQueryUtil.addDisplayField(m_providerLocation, folderType, parameterizedQuery, "Name");
			// Execute the Query
			return TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, folderType, this).toArray();
		}
		return new Object[0];
	}
	
	public Object getParent(Object element) 
	{
		return null;
	}
	
	public void dispose() 
	{
	}

	public boolean hasChildren(Object element) 
	{
		// Every node is reported as expandable; whether it really has children is only known once
		// getChildren runs its query.
		return true;
	}
	
	/**
	 * Used for getting the root node. On first call with an artifact type,
	 * returns that type as the single root node; otherwise returns its children.
	 */
	public Object[] getElements(Object inputElement) 
	{
		// Artifact inputs skip root handling and are expanded directly.
		if (inputElement instanceof CQArtifact)
			return getChildren(inputElement);

        if(inputElement instanceof CQArtifactTypeImpl)
		{
			// For example, a first call with the TMIteration type stores "TMIteration" and returns
			// that type as the root. Expanding the root then calls getChildren with a
			// non-artifact, which queries top-level TMIteration folders, filtered by registry when
			// one is set.
			if(m_sFolderType.length() == 0)
			{
				m_sFolderType = ((CQArtifactType)inputElement).getTypeName();
				Object[] root = {inputElement};
				return root;
			}
			else
				return getChildren(inputElement);
		}
		
		return new Object[0];
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
	{
	}
}
