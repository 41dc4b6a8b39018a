package com.ibm.rational.clearquest.ui.workspace.acls;

import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.resource.ImageDescriptor;

public class PermissionTransientItemProvider extends ItemProvider {
	
	private Permission permission;
	
	public PermissionTransientItemProvider(Permission permission) {
		super();
		this.permission = permission;
	}
	
	public boolean hasChildren() {
		return false;
	}
	
	public String getText(Object object) {
		return permission.getGroupName() + ": " + permission.getAppliedPermission();
	}
	
	public Permission getPermission() {
		return permission;
	}
	public Object getImage(Object object) { 
		// A new image is created on every call, and the caller takes ownership of it.
		return ImageDescriptor.createFromFile(PermissionTransientItemProvider.class, "grpprms_obj.gif").createImage();
	}		
}
