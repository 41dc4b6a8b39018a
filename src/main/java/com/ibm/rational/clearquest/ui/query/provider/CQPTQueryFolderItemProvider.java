package com.ibm.rational.clearquest.ui.query.provider;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.provider.CQQueryFolderItemProvider;
import com.ibm.rational.clearquest.ui.query.util.QueryResourceOverlayUtil;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * CQPTQueryFolderItemProvider instances adapt a QueryFolder for display in a hierarchical structure (tree or list).
 * 
 * The CQPTQueryFolderItemProvider lies in the "adapter layer".
 * 
 */


public class CQPTQueryFolderItemProvider
    extends CQQueryFolderItemProvider
{
    public CQPTQueryFolderItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }

	public Object getImage(Object object)
	{
		CQQueryFolder queryFolder = (CQQueryFolder) object;
		// The number 0 selects the folder base image; folders are never marked as startup, so
		// false is passed.
		QueryResourceOverlayUtil queryResourceOverlayUtil = new QueryResourceOverlayUtil(queryFolder, 0, false);
		return queryResourceOverlayUtil.overlayImage();
	}
}
