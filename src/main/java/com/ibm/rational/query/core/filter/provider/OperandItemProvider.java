package com.ibm.rational.query.core.filter.provider;

import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.provider.QueryEditPlugin;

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

/**This is the item provider adapter for a {@link com.ibm.rational.query.core.filter.Operand} object.
 * 
 * 
 */
public class OperandItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * 
	 * 
	 */
	public OperandItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * 
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// This is built once and cached. It holds the superclass descriptors plus the editable
		// operand value descriptor.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addOperandValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Operand Value feature.
	 * 
	 * 
	 */
	protected void addOperandValuePropertyDescriptor(Object object) {
		// This is an editable descriptor for Operand_OperandValue, labelled from the Operand keys.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Operand_operandValue_feature"), getString(
								"_UI_PropertyDescriptor_description",
								"_UI_Operand_operandValue_feature",
								"_UI_Operand_type"),
						FilterPackage.eINSTANCE.getOperand_OperandValue(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the Operand image.
	 * 
	 * 
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Operand");
	}

	/**
	 * This returns the label text for the adapted class.
	 * 
	 * 
	 */
	public String getText(Object object) {
		// The operand value is the label. A null or empty value falls back to the type name.
		String label = ((Operand) object).getOperandValue();
		return label == null || label.length() == 0 ? getString("_UI_Operand_type")
				: label;
	}

	/**
	 * This handles model notifications by passing notifications about the
	 * operand value to {@link #fireNotifyChanged} and all others to the
	 * superclass.
	 * 
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Only the operand value is forwarded to viewers. Everything else goes to the default
		// handling.
		switch (notification.getFeatureID(Operand.class)) {
		case FilterPackage.OPERAND__OPERAND_VALUE:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 * 
	 * 
	 */
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors, Object object) {
		// Operands add no child choices of their own, so only what the superclass supplies is
		// offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * 
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		// Strings and images for this provider resolve through QueryEditPlugin.
		return QueryEditPlugin.INSTANCE;
	}

}
