/*
 * Adapts ParameterizedQuery model objects for EMF editing viewers. It supplies the property sheet
 * descriptors, the child features shown in trees, the label and icon, and the new-child options,
 * and it turns model notifications into viewer refreshes. The property and children lists are
 * built once, on first request, and are then cached in the inherited itemPropertyDescriptors and
 * childrenFeatures fields. The protected is...PropertyEditable hooks set whether each attribute
 * descriptor can be edited, and getDisplayNameForDefaultAttribute sets the label of the default
 * attribute, so a subclass can change either without rebuilding descriptors. Strings and images
 * come from QueryEditPlugin.INSTANCE through getResourceLocator.
 */
package com.ibm.rational.query.core.provider;

import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.filter.FilterFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ParameterizedQueryItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource, IAccessibleItemProvider {

	public ParameterizedQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Builds the list on the first call only, so later calls return the same cached list. The
	 * order of the five add calls sets the order of rows in the property sheet: name, type,
	 * provider, server location, default.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The inherited call creates the empty itemPropertyDescriptors list; without it the
			// add calls below would hit a null field.
			super.getPropertyDescriptors(object);
		
			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addProviderPropertyDescriptor(object);
			addServerLocationPropertyDescriptor(object);
			addDefaultPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The root adapter factory is passed so that referenced values resolve through the whole
	 * composed factory; the cast assumes the factory given to the constructor is a
	 * ComposeableAdapterFactory. The description text is formatted from the feature key and the
	 * type key.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryResource_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Name(),
				 isNamePropertyEditable(object),
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Unlike the name descriptor, this one passes the resource locator explicitly and fixes
	 * editability at true instead of asking a hook.
	 */
	protected void addPathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_pathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_pathName_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_PathName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addModifiablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryResource_modifiable_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_modifiable_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
				 isModifiablePropertyEditable(object),
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addContainerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_container_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_container_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Container(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Whether the type can be edited comes from isTypePropertyEditable, which returns true here.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Query_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Query_type_feature", "_UI_Query_type"),
				 QueryPackage.eINSTANCE.getQuery_Type(),
				 isTypePropertyEditable(object),
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addProviderPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Query_provider_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Query_provider_feature", "_UI_Query_type"),
				 QueryPackage.eINSTANCE.getQuery_Provider(),
				 isProviderPropertyEditable(object),
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addServerLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Query_serverLocation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Query_serverLocation_feature", "_UI_Query_type"),
				 QueryPackage.eINSTANCE.getQuery_ServerLocation(),
				 isServerLocationPropertyEditable(object),
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * The label comes from an overridable hook, while the description still uses the plain
	 * _UI_Query_default_feature key, so renaming the label does not change the description.
	 */
	protected void addDefaultPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getDisplayNameForDefaultAttribute(),
				 getString("_UI_PropertyDescriptor_description", "_UI_Query_default_feature", "_UI_Query_type"),
				 QueryPackage.eINSTANCE.getQuery_Default(),
				 isDefaultPropertyEditable(object),
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * No image argument is given, so this descriptor is built with the constructor overload that
	 * takes no static image.
	 */
	protected void addDisplayFieldSetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ParameterizedQuery_displayFieldSet_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterizedQuery_displayFieldSet_feature", "_UI_ParameterizedQuery_type"),
				 QueryPackage.eINSTANCE.getParameterizedQuery_DisplayFieldSet(),
				 true));
	}

	protected void addFilterResourceSetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ParameterizedQuery_filterResourceSet_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterizedQuery_filterResourceSet_feature", "_UI_ParameterizedQuery_type"),
				 QueryPackage.eINSTANCE.getParameterizedQuery_FilterResourceSet(),
				 true));
	}

	/**
	 * These two features are what EMF reads to list tree children and to decide which feature an
	 * add or remove command targets; display field set comes before filter resource set.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(QueryPackage.eINSTANCE.getParameterizedQuery_DisplayFieldSet());
			childrenFeatures.add(QueryPackage.eINSTANCE.getParameterizedQuery_FilterResourceSet());
		}
		return childrenFeatures;
	}

	/**
	 * Delegates unchanged, so the inherited matching against getChildrenFeatures picks which of
	 * the two features a child belongs to.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * Every parameterized query gets the same icon, whatever its state.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Query");
	}

	/**
	 * Falls back to the localized type name when the name is null or empty. For example, a name of
	 * "Open items" is shown as is, while "" shows the type string. A non-ParameterizedQuery
	 * argument throws ClassCastException at the cast.
	 */
	public String getText(Object object) {
		String label = ((ParameterizedQuery)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ParameterizedQuery_type") :
			label;
	}
	
	public void notifyChanged(Notification notification) {
		// Child wrappers are brought up to date before any viewer is told of the change, so a
		// refresh never sees stale children.
		updateChildren(notification);

		// Attribute features only require a label refresh
		switch (notification.getFeatureID(ParameterizedQuery.class)) {
			// These features refresh only the label, not the content. Any other ID, including
			// the two child features, falls through to the super call.
			case QueryPackage.PARAMETERIZED_QUERY__NAME:
			case QueryPackage.PARAMETERIZED_QUERY__PATH_NAME:
			case QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE:
			case QueryPackage.PARAMETERIZED_QUERY__CONTAINER:
			case QueryPackage.PARAMETERIZED_QUERY__TYPE:
			case QueryPackage.PARAMETERIZED_QUERY__PROVIDER:
			case QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION:
			case QueryPackage.PARAMETERIZED_QUERY__DEFAULT:
				// The two flags ask the viewer for no content refresh but a label update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Inherited options come first; then one DisplayFieldSet and one FilterResourceSet option are
	 * appended, each holding a new instance created by its factory on every call.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(QueryPackage.eINSTANCE.getParameterizedQuery_DisplayFieldSet(),
				 QueryFactory.eINSTANCE.createDisplayFieldSet()));

		newChildDescriptors.add
			(createChildParameter
				(QueryPackage.eINSTANCE.getParameterizedQuery_FilterResourceSet(),
				 FilterFactory.eINSTANCE.createFilterResourceSet()));
	}

	/**
	 * Every getString key and image path in this provider is looked up through this locator.
	 */
	public ResourceLocator getResourceLocator() {
		return QueryEditPlugin.INSTANCE;
	}

	/**
	 * Name, type and default answer true, and path name, server location, modifiable and provider
	 * answer false. Only the descriptors that consult these hooks are affected by an override.
	 */
	protected boolean isNamePropertyEditable(Object object) {
		return true;
	}

	protected boolean isPathNamePropertyEditable(Object object) {
		return false;
	}

	protected boolean isServerLocationPropertyEditable(Object object) {
		return false;
	}

	protected boolean isModifiablePropertyEditable(Object object) {
		return false;
	}

	protected boolean isTypePropertyEditable(Object object) {
		return true;
	}

	protected boolean isProviderPropertyEditable(Object object) {
		return false;
	}

	protected boolean isDefaultPropertyEditable(Object object) {
		return true;
	}

	/**
	 * Override this to relabel the default attribute in the property sheet.
	 */
	protected String getDisplayNameForDefaultAttribute() {
		return getString("_UI_Query_default_feature");
	}
	
	/**
	 * Always joins the type label, a space and the name, with no empty-name fallback. For example,
	 * a name "Q1" gives the type string followed by " Q1".
	 */
	public String getAccessibleText(Object object) {
		String label = ((ParameterizedQuery)object).getName();
		return getString("_UI_ParameterizedQuery_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
