package com.ibm.rational.dct.ui.form.provider;

import com.ibm.rational.dct.core.form.provider.FormItemProvider;
import com.ibm.rational.dct.ui.DctUIPlugin;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtForm;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.dct.ui.form.SwtForm} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 *
 */

public class SwtFormItemProvider extends FormItemProvider implements	IEditingDomainItemProvider, IStructuredItemContentProvider,
	ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SwtFormItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	 /** {@inheritDoc}
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once on first call and cached; later calls return the same
		// list, so descriptors added after this point are never picked up.
		if (itemPropertyDescriptors == null) {
			// The superclass fills itemPropertyDescriptors first, so the inherited descriptors
			// come before the Shell one and the list is non-null when the add below runs.
			super.getPropertyDescriptors(object);
	
					addShellPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Shell feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addShellPropertyDescriptor(Object object) {
		// The cast requires the adapter factory to be a ComposeableAdapterFactory, otherwise this
		// throws ClassCastException. The root factory is used so the shell value is labelled by
		// the whole composed factory.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SwtForm_shell_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_SwtForm_shell_feature", "_UI_SwtForm_type"),
						FormPackage.eINSTANCE.getSwtForm_Shell(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns SwtForm.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/SwtForm");
	}
	
	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The label is the type name, followed by a space and the adapter factory's text when that
		// is non-null and non-empty. With a null factory or empty text, only the type name is
		// shown.
		AdapterFactory labelValue = ((SwtForm)object).getAdapterFactory();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0 ?
			getString("_UI_SwtForm_type") :
			getString("_UI_SwtForm_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// A change to the shell feature of SwtForm refreshes only the label
		// (content false, label true) and returns early, so the superclass never sees that
		// notification.
		switch (notification.getFeatureID(SwtForm.class)) {
			// shell feature
			case FormPackage.SWT_FORM__SHELL:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
	
	
	/** {@inheritDoc}
	 */
	public ResourceLocator getResourceLocator() {
		return DctUIPlugin.INSTANCE;
	}

}
