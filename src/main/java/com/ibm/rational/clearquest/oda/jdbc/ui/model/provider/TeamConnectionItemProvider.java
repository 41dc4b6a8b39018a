package com.ibm.rational.clearquest.oda.jdbc.ui.model.provider;

import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection} object.
 * <!-- begin-user-doc -->
 * The connection is the input of the tree: its children are the public and
 * the personal query folders.
 * <!-- end-user-doc -->
 */
public class TeamConnectionItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TeamConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies how to implement {@link #getChildren}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// The list is built once and kept in the inherited field, so every connection this
		// provider adapts shares the same two features.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// The public folder is added before the personal one, and the tree shows the children
			// in this order.
			childrenFeatures.add(UIModelPackage.Literals.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER);
			childrenFeatures.add(UIModelPackage.Literals.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// Every connection gets an empty label, whatever its contents.
		return "";
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return TeamResourceEditPlugin.INSTANCE;
	}

}
