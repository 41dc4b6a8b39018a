package com.ibm.rational.clearquest.oda.jdbc.ui.model.provider;

import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class TeamFolderItemProvider extends TeamResourceItemProvider {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TeamFolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * The folder fetches its items when they are first asked for.
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// Built once per provider. The superclass call creates the list that the add below needs.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// The folder's items are its only children feature.
			childrenFeatures.add(UIModelPackage.Literals.TEAM_FOLDER__TEAM_RESOURCE);
		}
		return childrenFeatures;
	}

	/**
	 * This returns TeamFolder.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// The path is resolved by the plugin's resource locator and has no file extension.
		return getResourceLocator().getImage("full/obj16/TeamFolder");
	}

}
