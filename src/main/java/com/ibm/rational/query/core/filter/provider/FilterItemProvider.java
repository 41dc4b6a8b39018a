package com.ibm.rational.query.core.filter.provider;

import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.helper.OperatorHelper;
import com.ibm.rational.query.core.provider.IAccessibleItemProvider;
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

/**This is the item provider adapter for a {@link com.ibm.rational.query.core.filter.Filter} object.
 * 
 * 
 */
public class FilterItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,

ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
		IAccessibleItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * 
	 * 
	 */
	public FilterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * 
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached per provider. The super call creates the list that
		// the name descriptor is added to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * 
	 * 
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// This is an editable name descriptor, labelled from the FilterResource keys, that edits
		// FilterResource_Name on the adapted object.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_FilterResource_name_feature"), getString(
								"_UI_PropertyDescriptor_description",
								"_UI_FilterResource_name_feature",
								"_UI_FilterResource_type"),
						FilterPackage.eINSTANCE.getFilterResource_Name(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 * 
	 * 
	 */
	public Collection getChildrenFeatures(Object object) {
		// This is cached like the descriptors. Listing the operator feature shows the operator as
		// a child and makes it the feature that add, remove and move commands target.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(FilterPackage.eINSTANCE.getFilter_Operator());
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Filter");
	}

	/**
	 * This returns the label text for the adapted class. We construct the
	 * filter name and check to see if it has an operator. If it has one, the
	 * operator value is appended to the filter name.
	 * 
	 * 
	 * @return the label, or the type name if the label is empty
	 */
	public String getText(Object object) {
		// With no operator the label is just the name. With one, it is name, space and operator
		// value: name "A" with value "B" gives "A B".
		String label = "";
		Filter filter = (Filter) object;
		Operator operator = filter.getOperator();

		if (operator == null)
			label = filter.getName();
		else {
			String operatorValue = "";
			OperatorHelper operatorHelper = new OperatorHelper(operator);
			try {
				// Any exception from the helper is swallowed so label rendering never fails. The
				// value stays empty, giving "A " with a trailing space.
				operatorValue = operatorHelper.getOperatorValue();
			} catch (Exception e) {
				// the operator value is left empty
			}
			label = filter.getName() + " " + operatorValue;
		}

		// When an operator exists the label has at least the space, so this fallback to the type
		// name is only reached without an operator.
		return label == null || label.length() == 0 ? getString("_UI_Filter_type")
				: label;
	}

	/**
	 * This handles model notifications by passing notifications about the
	 * first two features to {@link #fireNotifyChanged} and all others to the
	 * superclass.
	 * 
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Changes to the name and operator are forwarded to viewers as-is. All other features go
		// to the default handling.
		switch (notification.getFeatureID(Filter.class)) {
		case FilterPackage.FILTER__NAME:
		case FilterPackage.FILTER__OPERATOR:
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
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// This offers one new-child choice: a freshly created Operator placed under the operator
		// feature.
		newChildDescriptors.add(createChildParameter(
				FilterPackage.eINSTANCE.getFilter_Operator(), FilterFactory.eINSTANCE
						.createOperator()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * 
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		return QueryEditPlugin.INSTANCE;
	}

	/**
	 * This returns a string describing the object suitable for speech
	 * synthesis. We do this by prepending type information.
	 * 
	 */
	public String getAccessibleText(Object object) {
		// The type name is always prefixed. If getText already fell back to the type name, that
		// name appears twice.
		return getString("_UI_Filter_type") + " " + getText(object);
	}
}
