/*
 * Presents a UI object to editors: its icon, a label taken from the hover text, four editable
 * property descriptors, and forwarding of change notifications. getPropertyDescriptors builds the
 * four descriptors once, on the first call, into the inherited itemPropertyDescriptors cache. The
 * descriptors appear in the order of the add calls: hover text, icon file, label, mnemonic.
 * notifyChanged fires notifications for feature IDs 0 to 3 directly to listeners and gives all
 * others to the superclass. Images and localized strings are resolved through
 * DctCorePlugin.INSTANCE.
 */
package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.UI;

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

public class UIItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory.
	 */
	public UIItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Only the first call builds the list, and later calls return the cached list unchanged. The
	 * superclass call must run first because it allocates the list, and the order of the four add
	 * calls below fixes the order of the descriptors in it.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addHoverTextPropertyDescriptor(object);
			addIconFilePropertyDescriptor(object);
			addLabelPropertyDescriptor(object);
			addMnemonicPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Hover Text feature.
	 */
	protected void addHoverTextPropertyDescriptor(Object object) {
		// The cast requires adapterFactory to be a ComposeableAdapterFactory, or a
		// ClassCastException is thrown, and its root factory is passed in. The description
		// template is filled from the hover text feature key and the UI type key, and true marks
		// the property settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_UI_hoverText_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UI_hoverText_feature", "_UI_UI_type"),
				 CorePackage.eINSTANCE.getUI_HoverText(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Icon File feature.
	 */
	protected void addIconFilePropertyDescriptor(Object object) {
		// Built the same way as the hover text descriptor, but for the icon file feature, with its
		// own name and description keys.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_UI_iconFile_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UI_iconFile_feature", "_UI_UI_type"),
				 CorePackage.eINSTANCE.getUI_IconFile(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Label feature.
	 */
	protected void addLabelPropertyDescriptor(Object object) {
		// Built the same way for the label feature. This descriptor does not affect getText, which
		// reads the hover text instead.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_UI_label_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UI_label_feature", "_UI_UI_type"),
				 CorePackage.eINSTANCE.getUI_Label(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mnemonic feature.
	 */
	protected void addMnemonicPropertyDescriptor(Object object) {
		// Unlike the other three descriptors, this one uses TEXT_VALUE_IMAGE as its static image.
		// It is otherwise built the same way and is also settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_UI_mnemonic_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UI_mnemonic_feature", "_UI_UI_type"),
				 CorePackage.eINSTANCE.getUI_Mnemonic(),
				 true,
				 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
	}

	/**
	 * This returns the UI icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/UI");
	}

	/**
	 * The label is built from the hover text, not from the label feature. Null or empty hover text
	 * leaves the type name alone, while hover text "Save" gives the type name followed by " Save".
	 */
	public String getText(Object object) {
		String label = ((UI)object).getHoverText();
		return label == null || label.length() == 0 ?
			getString("_UI_UI_type") :
			getString("_UI_UI_type") + " " + label;
	}

	/**
	 * This passes changes of the UI's own four features straight to the viewers
	 * and leaves all other notifications to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// IDs 0 to 3 fall through to one shared branch, which fires the notification to listeners
		// and returns without calling the superclass.
		switch (notification.getFeatureID(UI.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(notification);
				return;
		}
		// Any other feature ID, including the ID for a feature that UI does not own, is handled by
		// the superclass.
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
