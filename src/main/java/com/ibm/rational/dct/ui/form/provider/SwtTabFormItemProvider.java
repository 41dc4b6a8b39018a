package com.ibm.rational.dct.ui.form.provider;

import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.provider.FormItemProvider;
import com.ibm.rational.dct.ui.DctUIPlugin;
import com.ibm.rational.dct.ui.form.SwtTabForm;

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
 * This is the item provider adapter for a {@link com.ibm.rational.dct.ui.form.SwtTabForm} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 *
 */

public class SwtTabFormItemProvider extends FormItemProvider implements	IEditingDomainItemProvider, IStructuredItemContentProvider,
	ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SwtTabFormItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	 /** {@inheritDoc}
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are computed once and cached in itemPropertyDescriptors, so any later
		// change to these add calls affects only new provider instances.
		if (itemPropertyDescriptors == null) {
			// The superclass populates the list first. The Tab Folder and Shell descriptors are
			// then appended in that order, which is the order they appear in property views.
			super.getPropertyDescriptors(object);
	
					addTabFolderPropertyDescriptor(object);
					addShellPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Tab Folder feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addTabFolderPropertyDescriptor(Object object) {
		// The tab folder feature and its strings come from the core FormPackage (TabForm), not the
		// UI one. The cast requires a ComposeableAdapterFactory. No image argument is passed,
		// unlike the Shell descriptor.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_TabForm_tabFolder_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_TabForm_tabFolder_feature", "_UI_TabForm_type"),
						FormPackage.eINSTANCE.getTabForm_TabFolder(),
						true));
	}

	/**
	 * This adds a property descriptor for the Shell feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addShellPropertyDescriptor(Object object) {
		// The Shell feature is taken from the UI FormPackage, written out in full because the core
		// FormPackage is the imported one in this file.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SwtTabForm_shell_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_SwtTabForm_shell_feature", "_UI_SwtTabForm_type"),
						com.ibm.rational.dct.ui.form.FormPackage.eINSTANCE.getSwtTabForm_Shell(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns SwtTabForm.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/SwtTabForm");
	}
	
	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The result is the type name alone when the adapter factory is null or its text is empty;
		// otherwise it is the type name, a space, then that text.
		AdapterFactory labelValue = ((SwtTabForm)object).getAdapterFactory();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0 ?
			getString("_UI_SwtTabForm_type") :
			getString("_UI_SwtTabForm_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature 17 is the shell feature of SwtTabForm. Its changes fire a label-only refresh
		// (content false, label true) and return before the superclass handles the notification.
		// Every other feature falls through to super.
		switch (notification.getFeatureID(SwtTabForm.class)) {
			// shell feature
			case 17:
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
