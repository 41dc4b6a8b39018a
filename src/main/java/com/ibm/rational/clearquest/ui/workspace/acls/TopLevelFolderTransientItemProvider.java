package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.provider.ItemProvider;

/**
 * TopLevelFolderTransientItemProvider is a dummy item provider needed to provide consistency for top level folder
 */
public class TopLevelFolderTransientItemProvider extends ItemProvider
{
	private CQQueryFolder folder;
	
	public TopLevelFolderTransientItemProvider(CQQueryFolder folder)
	{
      super();

      this.folder = folder;
	}

	/**
	 * Overrides method of ItemProvider to return the top level folder as the only child
	 */	
	public Collection getChildren(Object object)
	{
		// A new list is built on each call; the object argument is ignored and the single child is
		// always the stored folder.
		List children = new ArrayList();

		children.add(folder);

		return children;
	}
}
