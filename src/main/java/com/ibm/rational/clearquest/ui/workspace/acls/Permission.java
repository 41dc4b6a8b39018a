/*
 * Holds one group's permission on a query resource: the group name, the applied and effective
 * permission names, and the parent resource. Numeric kinds are turned into names through
 * CQWorkspaceACLHelper.getPermissionKindName, and the three-argument constructors leave
 * effectivePermission null.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryResource;

public class Permission {

	private String groupName;
	
	private String appliedPermission;
	private String effectivePermission;
	private CQQueryResource parent;
	
	public Permission(CQQueryResource parent, String groupName, String appliedPermission, String effectivePermission) {
		this.parent = parent;
		this.groupName = groupName;
		this.appliedPermission = appliedPermission;
		this.effectivePermission = effectivePermission;
	}
	
	public Permission(CQQueryResource parent, String groupName, long appliedPermission, long effectivePermission) {
		this.parent = parent;
		this.groupName = groupName;
		this.appliedPermission = CQWorkspaceACLHelper.getPermissionKindName(appliedPermission);
		this.effectivePermission = CQWorkspaceACLHelper.getPermissionKindName(effectivePermission);
	}
	
	/**
	 * Without an effective permission that field stays null, and toString prints it as null.
	 */
	public Permission(CQQueryResource parent, String groupName, long appliedPermission) {
		this.parent = parent;
		this.appliedPermission = CQWorkspaceACLHelper.getPermissionKindName(appliedPermission);
		this.groupName = groupName;
	}
    
	public Permission(CQQueryResource parent, String groupName, String appliedPermission) {
		this.parent = parent;
		this.appliedPermission = appliedPermission;
		this.groupName = groupName;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public String getEffectivePermission() {
		return effectivePermission;
	}
	
	public void setEffectivePermission(String permission) {
		this.effectivePermission = permission;
	}
	
	public void setAppliedPermission(String permission) {
		this.appliedPermission = permission;
	}

	public String getAppliedPermission() {
		return appliedPermission;
	}

	public CQQueryResource getParent() {
		return parent;
	}
	
	public void setParent(CQQueryResource parent) {
		this.parent = parent;
	}

	
	/**
	 * Joins the fields with commas. For example, group g, applied Read, effective Write and a
	 * parent named Q give g, Read, Write, Q. A null parent leaves the last part empty, while a
	 * null string field is printed as null.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(groupName);
		result.append(", " + appliedPermission);
		result.append(", " + effectivePermission);
		result.append(", " + ((parent == null) ? "" : parent.getName()));
		return result.toString();
	}	
}
