package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.DateAttribute;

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

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.dct.artifact.core.DateAttribute} object.
 * 
 * 
 * @generated
 */
public class DateAttributeItemProvider extends AttributeItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * 
	 * 
	 * @generated
	 */
	public DateAttributeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * 
	 * 
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns DateAttribute.gif. <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/DateAttribute"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getText(Object object) {
		String label = ((DateAttribute) object).getName();
		return label == null || label.length() == 0
				? getString("_UI_DateAttribute_type") : getString("_UI_DateAttribute_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by passing them on to the superclass.
	 * <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {

		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection {@link #newChildDescriptors} the set of
	 * associations, composite or bidirectional, that can be created under this
	 * object. <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> This specifies the resource locator for this item
	 * provider's resources. By default, it returns the standard resource
	 * locator; you can also specify your locators here. <!-- end-user-doc -->
	 * @generated not
	 */
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}
