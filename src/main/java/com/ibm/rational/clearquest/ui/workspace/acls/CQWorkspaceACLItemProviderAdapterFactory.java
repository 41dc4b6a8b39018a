package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * The factory of the folder permission tree: query folders are shown by a
 * CQWorkspaceACLFolderItemProvider, which adds the folder's permissions as children and can show
 * effective and change permissions in the label.
 */
public class CQWorkspaceACLItemProviderAdapterFactory extends CQPTQueryItemProviderAdapterFactory
{
    public CQWorkspaceACLItemProviderAdapterFactory()
    {
        super();
    }

    /**
     * This creates an adapter for a CQQueryFolder.
     */
    public Adapter createCQQueryFolderAdapter()
    {
        // Created once and reused for every folder, so the display flags and filters set on this
        // one provider apply to the whole tree.
        if (cqQueryFolderItemProvider == null)
        {
            cqQueryFolderItemProvider = new CQWorkspaceACLFolderItemProvider(this);
        }

        return cqQueryFolderItemProvider;
    }

    /**
     * @return the single item provider of all folders, whose display flags and filters the dialog
     *         sets
     */
    public CQWorkspaceACLFolderItemProvider getCQWorkspaceACLFolderItemProvider()
    {
        // The cast relies on the field holding a CQWorkspaceACLFolderItemProvider, which the
        // override above creates while the field is still null.
        return (CQWorkspaceACLFolderItemProvider) createCQQueryFolderAdapter();
    }
}
