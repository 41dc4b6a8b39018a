package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.query.core.QueryList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class CQProviderLocationItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider, IStructuredItemContentProvider,
  ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
  /**
   * This constructs an instance from a factory and a notifier.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public CQProviderLocationItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public List getPropertyDescriptors(Object object)
  {
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);

      addNamePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Provider Server feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addProviderServerPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_providerServer_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_providerServer_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_ProviderServer(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
    ));
  }

  /**
   * This adds a property descriptor for the Name feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addNamePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_name_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_name_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_Name(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
    ));
  }

  /**
   * This adds a property descriptor for the Verbose feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addVerbosePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_verbose_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_verbose_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_Verbose(),
      true,
      ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE
    ));
  }

  /**
   * This adds a property descriptor for the Artifact Creators feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addArtifactCreatorsPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_artifactCreators_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_artifactCreators_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_ArtifactCreators(),
      true
    ));
  }

  /**
   * This adds a property descriptor for the Provider feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addProviderPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_provider_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_provider_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_Provider(),
      true
    ));
  }

  /**
   * This adds a property descriptor for the Authentication feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addAuthenticationPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_authentication_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_authentication_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_Authentication(),
      true
    ));
  }

  /**
   * This adds a property descriptor for the Query List feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addQueryListPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_ProviderLocation_queryList_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ProviderLocation_queryList_feature", "_UI_ProviderLocation_type"),
      CorePackage.eINSTANCE.getProviderLocation_QueryList(),
      true
    ));
  }

  /**
   * This adds a property descriptor for the Feature Type feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addFeatureTypePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_DctProviderLocation_featureType_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_DctProviderLocation_featureType_feature", "_UI_DctProviderLocation_type"),
      DctPackage.eINSTANCE.getDctProviderLocation_FeatureType(),
      true
    ));
  }

  /**
   * This adds a property descriptor for the Defect Type feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addDefectTypePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_DctProviderLocation_defectType_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_DctProviderLocation_defectType_feature", "_UI_DctProviderLocation_type"),
      DctPackage.eINSTANCE.getDctProviderLocation_DefectType(),
      true
    ));
  }

  /**
   * This adds a property descriptor for the Multisite Activated feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addMultisiteActivatedPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_CQProviderLocation_multisiteActivated_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_CQProviderLocation_multisiteActivated_feature", "_UI_CQProviderLocation_type"),
      DctproviderPackage.eINSTANCE.getCQProviderLocation_MultisiteActivated(),
      true,
      ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE
    ));
  }

  /**
   * This adds a property descriptor for the Local Replica Db Id feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addLocalReplicaDbIdPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add(new ItemPropertyDescriptor
    (
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_CQProviderLocation_localReplicaDbId_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_CQProviderLocation_localReplicaDbId_feature", "_UI_CQProviderLocation_type"),
      DctproviderPackage.eINSTANCE.getCQProviderLocation_LocalReplicaDbId(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
    ));
  }

  /**
   * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Collection getChildrenFeatures(Object object)
  {
    if (childrenFeatures == null)
    {
      super.getChildrenFeatures(object);
      childrenFeatures.add(CorePackage.eINSTANCE.getProviderLocation_QueryList());
    }
    return childrenFeatures;
  }

  /**
   * This returns the children of the adpated object.
   * Relies on this.getChildrenFeatures(Object object) to identifiy the children.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT - Query List elements are wrapped with QueryResource elements. This will add those elements. 
   */
  @Override
  public Collection getChildren(Object object)
  {
    Collection result = new ArrayList();
    for (Iterator childrenReferences = getChildrenFeatures(object).iterator(); childrenReferences.hasNext();)
    {
      EStructuralFeature childrenReference = (EStructuralFeature)childrenReferences.next();
      Object child = ((EObject)object).eGet(childrenReference);
      if (child != null && child instanceof QueryList)
      {
        // The query list has no resources (null) while its location has no session.
        Collection resources = ((QueryList)child).getQueryResource();
        if (resources != null)
          result.addAll(resources);
      }
      else if (child != null)
        result.add(child);
    }
    return result;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT - Query List elements are wrapped with QueryResource elements. 
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child)
  {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns CQProviderLocation.gif.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated 
   */
  @Override
  public Object getImage(Object object)
  {
    return getResourceLocator().getImage("full/obj16/CQProviderLocation");
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getText(Object object)
  {
    String label = ((CQProviderLocation)object).getName();
    return label == null || label.length() == 0 ?
      getString("_UI_CQProviderLocation_type") :
      label;
  }


  /**
   * This handles model notifications, passing changes of the provider server and name directly
   * to {@link #fireNotifyChanged} and all others to the superclass.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void notifyChanged(Notification notification)
  {
    switch (notification.getFeatureID(CQProviderLocation.class))
    {
      case DctproviderPackage.CQ_PROVIDER_LOCATION__PROVIDER_SERVER:
      case DctproviderPackage.CQ_PROVIDER_LOCATION__NAME:
        fireNotifyChanged(notification);
        return;
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
  {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
   * Return the create-child text, using the qualified form for the operator
   * and capability list features.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getCreateChildText(Object owner, Object feature, Object child, Collection selection)
  {
    boolean qualify =
      feature == CorePackage.eINSTANCE.getProviderLocation_ValidQueryOperatorList() ||
        feature == CorePackage.eINSTANCE.getProviderLocation_NoOperandOperatorList() ||
      feature == CorePackage.eINSTANCE.getProviderLocation_SupportedCapabilityList() ||
      feature == CorePackage.eINSTANCE.getProviderLocation_CurrentCapabilityList();

    return getString(qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text",
                     new Object [] { getTypeText(child), getFeatureText(feature),  getTypeText(owner) });
  }

  /**
   * Return the resource locator for this item provider's resources.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    return CQQueryEditPlugin.INSTANCE;
  }

}
