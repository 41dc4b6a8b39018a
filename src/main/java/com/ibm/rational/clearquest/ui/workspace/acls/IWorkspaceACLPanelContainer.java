/*
 * Callbacks that an ACL panel's host provides; FilterBoxPanel calls applyFilter after a selection,
 * a focus loss or Return in its drop-downs.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.common.ui.internal.IPanelContainer;

public interface IWorkspaceACLPanelContainer extends IPanelContainer {

	public void setPermissionModified(boolean permissionModified);
	
	public boolean selectFolder(Object folder);

	public void applyFilter();

	public void setStatus(String value);

	public void setWorked(int value);
	
	public void beginTask(String string, int totalWork);
}
