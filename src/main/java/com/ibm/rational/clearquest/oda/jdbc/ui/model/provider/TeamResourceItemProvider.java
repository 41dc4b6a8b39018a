package com.ibm.rational.clearquest.oda.jdbc.ui.model.provider;

import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class TeamResourceItemProvider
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
	public TeamResourceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * The label is the display name alone.
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// Anything other than a TeamResource throws ClassCastException. The factory gives this
		// provider's subclasses only to folders and queries.
		String label = ((TeamResource)object).getDisplayName();
		// A null display name becomes an empty label, so viewers never get null text.
		return label == null ? "" : label;
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// All tree providers use this same singleton, so every icon resolves against one bundle.
		return TeamResourceEditPlugin.INSTANCE;
	}

}
