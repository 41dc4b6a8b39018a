/*
 * Sorts the summary tree. Permission items, query folders and preview items each get their own
 * category. Two elements of the same category are ordered by their group name or folder name. Any
 * other pair goes to ViewerSorter, which orders by category number first.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.query.core.QueryFolder;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class SummaryTreeSorter extends ViewerSorter
{
    /**
     * Lower category numbers sort first, so permissions come before folders, and folders before
     * preview items.
     */
    public final static int PERMISSION = 1;
    public final static int FOLDER = 2;
    public final static int PREVIEW_FOLDER = 3;

    /**
     * Overrides method of ViewerSorter to return category for sorting
     */
	public int category(Object object)
	{
		if (object instanceof PermissionTransientItemProvider)
			return PERMISSION;

		if (object instanceof QueryFolder)
			return FOLDER;

		if (object instanceof CQWorkspaceACLPreviewTransientItemProvider)
			return PREVIEW_FOLDER;
		
		// Other elements get ViewerSorter's default category of 0, which places them before all
		// three kinds above.
		return super.category(object);
    }

    /**
     * Overrides method of ViewerSorter to return negative, zero, or positive number to indicate sorting result for e1 vs. e2
     */
    public int compare(Viewer viewer, Object e1, Object e2)
    {
        int cat1 = category(e1);
        int cat2 = category(e2);
        

        // sort like-category items (PermissionTransientItemProvider, folder, or CQWorkspaceACLPreviewTransientItemProvider) by name
        if (cat1 == PERMISSION && cat2 == PERMISSION)
        {
        	String name1 = ((PermissionTransientItemProvider) e1).getPermission().getGroupName();
        	String name2 = ((PermissionTransientItemProvider) e2).getPermission().getGroupName();
        	return StringUtil.compare(name1, name2, 0);
        }
        else if (cat1 == FOLDER && cat2 == FOLDER)
        {
        	String name1 = ((QueryFolder) e1).getName();
        	String name2 = ((QueryFolder) e2).getName();
        	return StringUtil.compare(name1, name2, 0);
        }
        else if (cat1 == PREVIEW_FOLDER && cat2 == PREVIEW_FOLDER)
        {
        	String name1 = ((CQWorkspaceACLPreviewTransientItemProvider) e1).getName();
        	String name2 = ((CQWorkspaceACLPreviewTransientItemProvider) e2).getName();
        	return StringUtil.compare(name1, name2, 0);
        }
        
		// Mixed or unknown pairs are ordered by category and then by label text; for example, a
		// permission item (1) sorts before a folder (2).
		return super.compare(viewer, e1, e2);
    }
}
