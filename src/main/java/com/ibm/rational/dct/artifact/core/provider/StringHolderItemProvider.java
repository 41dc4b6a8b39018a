/*
 * Gives editors the view of a StringHolder: an icon, a label made from its string, one editable
 * property descriptor, and forwarding of change notifications. getPropertyDescriptors builds the
 * descriptor list once, on the first call, and caches it in the inherited itemPropertyDescriptors
 * field. notifyChanged sends notifications for feature ID 0 straight to listeners and passes every
 * other notification to the superclass. Icons and localized strings come from
 * DctCorePlugin.INSTANCE through getResourceLocator.
 */
package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.StringHolder;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class StringHolderItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory.
	 */
	public StringHolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Builds the list only on the first call, so later calls return the cached list and the
	 * descriptor is never added twice.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// This call must come before addStringPropertyDescriptor, because the superclass
			// allocates the itemPropertyDescriptors list that the add method appends to.
			super.getPropertyDescriptors(object);

			addStringPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the String feature.
	 */
	protected void addStringPropertyDescriptor(Object object) {
		// The cast requires adapterFactory to be a ComposeableAdapterFactory, or a
		// ClassCastException is thrown, and the root of that factory is handed to the descriptor.
		// The display name and description come from resource keys, with the description template
		// filled from the feature and type keys. The true argument makes the property settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_StringHolder_string_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_StringHolder_string_feature", "_UI_StringHolder_type"),
				 CorePackage.eINSTANCE.getStringHolder_String(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the StringHolder icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/StringHolder");
	}

	/**
	 * The label is the type name alone when the string is null or empty. For example, string "x"
	 * gives the type name followed by " x".
	 */
	public String getText(Object object) {
		String label = ((StringHolder)object).getString();
		return label == null || label.length() == 0 ?
			getString("_UI_StringHolder_type") :
			getString("_UI_StringHolder_type") + " " + label;
	}

	/**
	 * This passes changes of the StringHolder's own feature straight to the viewers
	 * and leaves all other notifications to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// The feature ID is taken relative to StringHolder. A match on ID 0 is fired to listeners
		// and returns early, so super.notifyChanged never receives it.
		switch (notification.getFeatureID(StringHolder.class)) {
			case 0:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Offers no child descriptors beyond those the superclass collects.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}
