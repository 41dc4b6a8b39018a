/*
 * Supplies the editing-domain view of a Form model object: a property sheet of thirteen
 * descriptors, a label and icon, and refresh notices for viewers. getPropertyDescriptors builds
 * the descriptor list once through the add methods. Each add method gets the root adapter factory
 * and the plugin resource locator from getResourceLocator for its localized label and description.
 * getText reads the form's adapter factory to build the label. notifyChanged decides whether a
 * model change needs only a label refresh or goes to the base handling.
 */
package com.ibm.rational.dct.core.form.provider;

import com.ibm.rational.dct.artifact.core.provider.DctCorePlugin;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormPackage;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider adapter attached to Form instances; the interfaces let EMF edit viewers ask it for
 * tree content, labels and properties.
 */
public class FormItemProvider
	extends ItemProviderAdapter
	implements	
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {

	/**
	 * The base class keeps the factory. The add methods later cast it to
	 * ComposeableAdapterFactory, so passing any other kind of factory makes descriptor building
	 * throw ClassCastException.
	 */
	public FormItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is null until the first call, so descriptors are built once and the same list
		// is returned afterward; the object argument only matters on that first call.
		if (itemPropertyDescriptors == null) {
			// The base call creates the empty itemPropertyDescriptors list that the add methods
			// append to; without it they would hit a null list.
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order of rows in the property sheet.
			addAdapterFactoryPropertyDescriptor(object);
			addControlPropertyDescriptor(object);
			addActionPropertyDescriptor(object);
			addNotificationEnabledPropertyDescriptor(object);
			addFormBuilderPropertyDescriptor(object);
			addValidPropertyDescriptor(object);
			addArtifactPropertyDescriptor(object);
			addParameterListPropertyDescriptor(object);
			addEditablePropertyDescriptor(object);
			addFormNotebookPropertyDescriptor(object);
			addPagePropertyDescriptor(object);
			addModifiedParmsPropertyDescriptor(object);
			addFontSchemePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addAdapterFactoryPropertyDescriptor(Object object) {
		// The true argument makes the descriptor settable, and the generic value image is shown
		// for it. The description key is formatted with the feature key and the type key as its
		// two substitutions.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_adapterFactory_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_adapterFactory_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_AdapterFactory(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addControlPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_control_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_control_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_Control(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addActionPropertyDescriptor(Object object) {
		// No static image is passed here, unlike the boolean and generic-valued properties.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_action_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_action_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_Action(),
				 true));
	}

	protected void addNotificationEnabledPropertyDescriptor(Object object) {
		// The boolean value image marks this property as a flag; valid and editable use the same
		// image.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_notificationEnabled_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_notificationEnabled_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_NotificationEnabled(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addFormBuilderPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_formBuilder_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_formBuilder_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_FormBuilder(),
				 true));
	}

	protected void addValidPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_valid_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_valid_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_Valid(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addArtifactPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_artifact_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_artifact_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_Artifact(),
				 true));
	}

	protected void addParameterListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_parameterList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_parameterList_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_ParameterList(),
				 true));
	}

	protected void addEditablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_editable_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_editable_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_Editable(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addFormNotebookPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_formNotebook_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_formNotebook_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_FormNotebook(),
				 true));
	}

	protected void addPagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_page_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_page_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_Page(),
				 true));
	}

	protected void addModifiedParmsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_modifiedParms_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_modifiedParms_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_ModifiedParms(),
				 true));
	}

	protected void addFontSchemePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Form_fontScheme_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Form_fontScheme_feature", "_UI_Form_type"),
				 FormPackage.eINSTANCE.getForm_FontScheme(),
				 true));
	}

	@Override
	public Object getImage(Object object) {
		// The icon is looked up by path through the plugin resource locator and is the same for
		// every form.
		return getResourceLocator().getImage("full/obj16/Form");
	}

	@Override
	public String getText(Object object) {
		// The cast assumes the adapter target is a Form; any other object raises
		// ClassCastException.
		AdapterFactory labelValue = ((Form)object).getAdapterFactory();
		String label = labelValue == null ? null : labelValue.toString();
		// With no adapter factory, or one whose toString is empty, the label is just the type
		// string; otherwise the type string, a space and the factory's toString are joined.
		return label == null || label.length() == 0 ?
			getString("_UI_Form_type") :
			getString("_UI_Form_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before the switch, so the cases that return early still keep child
		// tracking current.
		updateChildren(notification);

		// feature IDs of Form whose changes refresh the label only
		switch (notification.getFeatureID(Form.class)) {
			case FormPackage.FORM__ACTION:
			case FormPackage.FORM__VALID:
			case FormPackage.FORM__EDITABLE:
			case FormPackage.FORM__FONT_SCHEME:
			case FormPackage.FORM__ACTION_RESULT:
				// Content refresh false and label update true tell viewers to redraw only this
				// item's label. The return skips the base handling so the change is not forwarded
				// a second time.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other feature falls through to the base class, which forwards the notification to
		// listeners.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Adds only what the base class offers; no Form-specific children are proposed.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator getResourceLocator() {
		// This locator resolves both the strings from getString and the icon in getImage.
		return DctCorePlugin.INSTANCE;
	}

}
