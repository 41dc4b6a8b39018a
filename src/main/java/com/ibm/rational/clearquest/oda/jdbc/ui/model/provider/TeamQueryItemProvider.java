package com.ibm.rational.clearquest.oda.jdbc.ui.model.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamQuery} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class TeamQueryItemProvider extends TeamResourceItemProvider {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TeamQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns TeamQuery.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// Queries add no children feature, so they show as leaves with this icon.
		return getResourceLocator().getImage("full/obj16/TeamQuery");
	}

}
