package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Shows query folders and preview items; shows a PermissionTransientItemProvider only when
 * no group names are set or its permission's group name is among them; hides any other element.
 */
public class SummaryTreeViewFilter extends ViewerFilter
{
    /**
     * A null or empty list means every permission item is shown.
     */
    private List namesList = null;
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
    	if (element instanceof CQQueryFolder)
    		return true;
    	
    	if (element instanceof CQWorkspaceACLPreviewTransientItemProvider)
    		return true;
    	
    	if (element instanceof PermissionTransientItemProvider)
    	{
			if (namesList != null && !namesList.isEmpty())
			{
		    	PermissionTransientItemProvider item = (PermissionTransientItemProvider) element;
	    		// Matching is exact list membership, so it is case-sensitive and needs the whole
	    		// group name.
	    		if (!namesList.contains(item.getPermission().getGroupName()))
	    			return false;
	       	}
    		return true;
    	}
    		
    	// Elements of any type not listed above are hidden, including plain query folders that are
    	// not CQQueryFolder.
    	return false;
    }

    public void setGroupNames(String[] names)
    {
    	if (names != null)
    		namesList = Arrays.asList(names);
    	else
    		namesList = null;
    }
}
