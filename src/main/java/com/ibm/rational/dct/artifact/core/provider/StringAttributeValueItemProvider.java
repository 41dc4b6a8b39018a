/*
 * Supplies the editor view of a StringAttributeValue: an icon, a text label built from its value,
 * and the property descriptors and notification handling it inherits from
 * AttributeValueItemProvider. The icon and the localized label strings are looked up through the
 * resource locator that getResourceLocator returns, DctCorePlugin.INSTANCE.
 */
package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.StringAttributeValue;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class StringAttributeValueItemProvider extends AttributeValueItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory.
	 */
	public StringAttributeValueItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Adds no descriptors of its own. The first call lets the superclass fill the cached
	 * itemPropertyDescriptors list, and later calls return that same list without rebuilding it.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the StringAttributeValue icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/StringAttributeValue");
	}

	public String getText(Object object) {
		// The value may be of any type and is rendered through toString. A null value gives a null
		// label rather than the text "null".
		Object labelValue = ((StringAttributeValue)object).getValue();
		String label = labelValue == null ? null : labelValue.toString();

			// A null or empty label falls back to the bare type name. For example, value "abc"
			// gives the type name, a space, then abc.
			return (label == null || label.length() == 0) ?
				getString("_UI_StringAttributeValue_type") :
				getString("_UI_StringAttributeValue_type") + " " + label;
	}	
	
	/**
	 * This passes model notifications on to the superclass.
	 */
	public void notifyChanged(Notification notification) {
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
