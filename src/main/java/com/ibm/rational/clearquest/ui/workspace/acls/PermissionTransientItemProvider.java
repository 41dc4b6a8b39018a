/*
 * Presents a single Permission as a childless EMF item whose label is the group name and applied
 * permission and whose icon is one image shared by all instances.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class PermissionTransientItemProvider extends ItemProvider {
	
	private Permission permission;
	
	private static Image image;
	
	public PermissionTransientItemProvider(Permission permission) {
		super();
		this.permission = permission;
	}
	
	public boolean hasChildren() {
		return false;
	}
	
	/**
	 * The object argument is ignored; group g with applied permission Read shows as g: Read.
	 */
	public String getText(Object object) {
		return permission.getGroupName() + ": " + permission.getAppliedPermission();
	}
	
	public Permission getPermission() {
		return permission;
	}
	public Object getImage(Object object) { 
		// A single shared image is created on first use and reused; callers must not dispose it.
		if (image == null || image.isDisposed()) {
			image = ImageDescriptor.createFromFile(PermissionTransientItemProvider.class, "grpprms_obj.gif").createImage();
		}
		return image;
	}		
}
