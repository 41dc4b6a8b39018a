/*
 * Supplies the EMF edit-framework view of a FormField: its property-sheet entries, tree label,
 * icon and change notifications, layered on the inherited Parameter behaviour.
 * getPropertyDescriptors builds the descriptor list once per provider, letting the superclass add
 * its entries first and then appending ten FormField features in a fixed order. The list is cached
 * in the inherited itemPropertyDescriptors field and reused on later calls. Labels, descriptions
 * and the icon all come from the plugin's resource locator, and notifyChanged refreshes child
 * state before forwarding only name changes to viewers.
 */
package com.ibm.rational.dct.core.formfield.provider;

import com.ibm.rational.dct.artifact.core.provider.DctCorePlugin;
import com.ibm.rational.dct.artifact.core.provider.ParameterItemProvider;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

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

public class FormFieldItemProvider extends ParameterItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
  /**
   * Each add method casts adapterFactory to ComposeableAdapterFactory, so a factory of any other
   * type makes descriptor building throw ClassCastException.
   */
  public FormFieldItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }

  @Override
  public List getPropertyDescriptors(Object object)
  {
    // Descriptors are built only on the first call; later calls return the cached list, so the
    // object passed on those calls does not change which descriptors appear.
    if (itemPropertyDescriptors == null)
    {
      // The add methods below append to itemPropertyDescriptors, so they rely on this superclass
      // call having left that list non-null; the inherited descriptors also end up ahead of the
      // FormField ones.
      super.getPropertyDescriptors(object);

      // The call order here is the order the entries take in the returned list.
      addChildrenPropertyDescriptor(object);
      addCaptionPropertyDescriptor(object);
      addWebDependentFieldsPropertyDescriptor(object);
      addAssociatedItemNamePropertyDescriptor(object);
      addAutoSortPropertyDescriptor(object);
      addPagePropertyDescriptor(object);
      addItemNamePropertyDescriptor(object);
      addFontSchemePropertyDescriptor(object);
      addActionPropertyDescriptor(object);
      addFormDataPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  protected void addChildrenPropertyDescriptor(Object object)
  {
    // Display name is the feature's string; the description fills the generic description pattern
    // with the feature and type keys. The final true marks the property settable, and the root
    // factory is passed so values are labelled by the composed factory's providers.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_children_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_children_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_Children(), true));
  }

  protected void addCaptionPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_caption_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_caption_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_Caption(), true));
  }

  protected void addWebDependentFieldsPropertyDescriptor(Object object)
  {
    // GENERIC_VALUE_IMAGE makes the property sheet show a generic value icon beside this entry.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_webDependentFields_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_webDependentFields_feature", "_UI_FormField_type"),
      FormfieldPackage.eINSTANCE.getFormField_WebDependentFields(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  protected void addAssociatedItemNamePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_associatedItemName_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_associatedItemName_feature", "_UI_FormField_type"),
      FormfieldPackage.eINSTANCE.getFormField_AssociatedItemName(), true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  protected void addAutoSortPropertyDescriptor(Object object)
  {
    // BOOLEAN_VALUE_IMAGE gives this entry the boolean value icon used for true/false features.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_autoSort_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_autoSort_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_AutoSort(), true, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
  }

  protected void addPagePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_page_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_page_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_Page(), true));
  }

  protected void addItemNamePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_itemName_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_itemName_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_ItemName(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  protected void addFontSchemePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_fontScheme_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_fontScheme_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_FontScheme(), true));
  }

  protected void addActionPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_action_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_action_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_Action(), true));
  }

  protected void addFormDataPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(), getString("_UI_FormField_formData_feature"), getString(
        "_UI_PropertyDescriptor_description", "_UI_FormField_formData_feature", "_UI_FormField_type"), FormfieldPackage.eINSTANCE
        .getFormField_FormData(), true));
  }

  @Override
  public Object getImage(Object object)
  {
    // Every FormField gets the same icon; the object is not inspected, and the path is resolved
    // against the plugin's resource locator.
    return getResourceLocator().getImage("full/obj16/FormField");
  }

  @Override
  public String getText(Object object)
  {
    String label = ((FormField) object).getName();
    // A name of "Title" yields the type string, a space, then "Title"; a null or empty name yields
    // the type string alone. A non-FormField argument fails at the cast on the line above.
    return label == null || label.length() == 0 ? getString("_UI_FormField_type") : getString("_UI_FormField_type") + " " + label;
  }

  @Override
  public void notifyChanged(Notification notification)
  {
    // Runs before the switch so child-related changes are processed even for features that are not
    // forwarded to viewers.
    updateChildren(notification);

    // The switch passes FormField.class, so feature IDs are numbered relative to FormField; only
    // the name is relayed to viewers here, and every other feature change is ignored after
    // updateChildren.
    switch (notification.getFeatureID(FormField.class))
    {
      case FormfieldPackage.FORM_FIELD__NAME:
        // The flags request a label update but no content refresh, matching a name change that
        // only alters the text from getText.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
    }
  }

  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
  {
    // Adds no FormField-specific child kinds; new-child menus offer exactly what the superclass
    // collects.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  @Override
  public ResourceLocator getResourceLocator()
  {
    // Every getString and getImage call in this provider resolves through this plugin instance.
    return DctCorePlugin.INSTANCE;
  }

}
