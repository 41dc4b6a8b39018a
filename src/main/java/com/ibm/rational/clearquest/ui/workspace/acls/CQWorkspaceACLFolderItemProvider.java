/*
 * Shows query folders in a tree together with their permissions. A folder's children are one item
 * per permission that has an applied value, followed by the superclass's children. A folder's
 * label can have effective and change-permission text appended. The setters choose whether a user
 * filter is applied and what the label shows; they take effect on the next getChildren or getText
 * call.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryFolderItemProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;

public class CQWorkspaceACLFolderItemProvider extends CQPTQueryFolderItemProvider {

	protected boolean showEffectivePermission = false;
	protected String filterUserName;
	protected boolean showChangePermission = false;
	protected String filterGroupName;
	
	
	public CQWorkspaceACLFolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildren(Object object) {
		List children = new ArrayList();
		if (object instanceof CQQueryFolder) {
			CQQueryFolder queryFolder = (CQQueryFolder)object;
			if (queryFolder != null) {
				List appliedPermissions = null;
				// A non-empty user name reads that user's applied permissions straight from the
				// folder, bypassing the cache. Otherwise the shared cache's per-group list is
				// used.
				if (filterUserName != null && !filterUserName.equals(""))
					appliedPermissions = CQWorkspaceACLHelper.getPermissionsForUser(queryFolder, filterUserName);
				else
					appliedPermissions = CQWorkspaceACLCache.getInstance().getPermissionList(queryFolder);
				Permission permission = null;
				for (Iterator i = appliedPermissions.iterator(); i.hasNext();) {
					permission = (Permission)i.next();
					// Entries whose applied value is null or empty get no child node.
					if (permission.getAppliedPermission() != null && !permission.getAppliedPermission().equals("")) {
						children.add(new PermissionTransientItemProvider(permission));
					}
				}
			}
		}
		// Permission items always come before the children supplied by the superclass.
		children.addAll(super.getChildren(object));
		return children;
	}
	
	public String getText(Object object) {
		String text = super.getText(object);
		
		// The suffix is built only when at least one flag is set. A null suffix, returned in
		// change-only mode when the folder has no change right, leaves the plain label.
		if (object instanceof CQQueryFolder && (showChangePermission || showEffectivePermission)) {
			StringBuffer buffer = new StringBuffer(text);
			String infoString = getPermissionStrings(object);
			if (infoString != null)
				buffer.append(infoString);
			
			return buffer.toString();
		}
		
		return text;
	}
	
	protected String getPermissionStrings(Object object) {

		return CQWorkspaceACLHelper.getPermissionStringForTree((CQQueryFolder)object, showEffectivePermission, showChangePermission, filterGroupName);

	}
	
	public void setShowEffectivePermission(boolean showEffectivePermission) {
		this.showEffectivePermission = showEffectivePermission;
	}

	public void setFilterUserName(String filterValue) {
		filterUserName = filterValue;
	}

	public void setShowChangePermission(boolean showChangePermission) {
		this.showChangePermission = showChangePermission;
	}

	public void setFilterGroupName(String filterGroupName) {
		this.filterGroupName = filterGroupName;
	}
}
