package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.DateAttributeValue;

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

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.dct.artifact.core.DateAttributeValue} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class DateAttributeValueItemProvider extends AttributeValueItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DateAttributeValueItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDateFormatterPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Date Formatter feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDateFormatterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_DateAttributeValue_dateFormatter_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_DateAttributeValue_dateFormatter_feature", "_UI_DateAttributeValue_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE
								.getDateAttributeValue_DateFormatter(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns DateAttributeValue.gif. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <!-- begin-model-doc --> This is a DateAttribute. It has
	 * a value as well as a format string. <!-- end-model-doc -->
	 * @generated not
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/DateAttributeValue"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getText(Object object) {
		Object labelValue = ((DateAttributeValue) object).getValue();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0 ? getString(
				"_UI_DateAttributeValue_type") : getString("_UI_DateAttributeValue_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications: changes of the feature handled here
	 * (matched by feature ID) are passed straight to
	 * {@link #fireNotifyChanged}, all others go to the superclass. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification
				.getFeatureID(DateAttributeValue.class)) {
		case 2:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection {@link #newChildDescriptors} the set of
	 * associations, composite or bidirectional, that can be created under this
	 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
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
