package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileList;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This model class is used to maintain an <b>unordered</b> list of ColumnProfile instances.
 * This class implements the ColumnProfileList interface and is accessed as a singleton.
 * 
 */
public class ColumnProfileListImpl
    extends EObjectImpl
    implements ColumnProfileList
{
  private static ColumnProfileListImpl columnProfileListImpl = null;

  public static ColumnProfile DEFAULT_COLUMN_PROFILE = null;
  static
  {
    ColumnInfo stateColumn = SettingsFactory.eINSTANCE.createColumnInfo();
    stateColumn.setName("state");
    stateColumn.setLabel(Messages.getString("Columns.State"));

    ColumnInfo severityColumn = SettingsFactory.eINSTANCE.createColumnInfo();
    severityColumn.setName("severity");
    severityColumn.setLabel(Messages.getString("Columns.Severity"));

    ColumnInfo ownerColumn = SettingsFactory.eINSTANCE.createColumnInfo();
    ownerColumn.setName("ownerID");
    ownerColumn.setLabel(Messages.getString("Columns.Owner"));

    ColumnInfo componentColumn = SettingsFactory.eINSTANCE.createColumnInfo();
    componentColumn.setName("component");
    componentColumn.setLabel(Messages.getString("Columns.Component"));

    ColumnInfo summaryColumn = SettingsFactory.eINSTANCE.createColumnInfo();
    summaryColumn.setName("summary");
    summaryColumn.setLabel(Messages.getString("Columns.Summary"));

    DEFAULT_COLUMN_PROFILE = SettingsFactory.eINSTANCE.createColumnProfile();
    DEFAULT_COLUMN_PROFILE.getColumnInfoList().add(stateColumn);
    DEFAULT_COLUMN_PROFILE.getColumnInfoList().add(severityColumn);
    DEFAULT_COLUMN_PROFILE.getColumnInfoList().add(ownerColumn);
    DEFAULT_COLUMN_PROFILE.getColumnInfoList().add(componentColumn);
    DEFAULT_COLUMN_PROFILE.getColumnInfoList().add(summaryColumn);
  };

  /**
   * The cached value of the '{@link #getProfilesList() <em>Profiles List</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getProfilesList()
   * @generated
   * @ordered
   */
  protected EList profilesList = null;

  private ColumnProfileListImpl()
  {
    super();

    this.profilesList = new BasicEList();
  }

  public static ColumnProfileListImpl getInstance()
  {
    if (columnProfileListImpl == null)
      columnProfileListImpl = new ColumnProfileListImpl();

    return columnProfileListImpl;
  }

  protected EClass eStaticClass()
  {
    return SettingsPackage.eINSTANCE.getColumnProfileList();
  }

  public EList getProfilesList()
  {
    if (profilesList == null)
    {
      profilesList = new EObjectContainmentEList(ColumnProfile.class, this, SettingsPackage.COLUMN_PROFILE_LIST__PROFILES_LIST);
    }
    return profilesList;
  }

  /*
   * @see com.ibm.rational.dct.core.internal.settings.ColumnProfileList#getColumnProfileForProviderAndArtifactType(java.lang.String, java.lang.String)
   */
  public ColumnProfile getColumnProfileForProviderAndArtifactType(String providerName, String artifactTypeName)
  {
    Iterator i = getProfilesList().iterator();
    while (i.hasNext())
    {
      ColumnProfile p = (ColumnProfile)i.next();
      if (p.getOwnerProviderName().equals(providerName) && p.getOwnerProviderLocationName() == null
        && p.getOwnerArtifactTypeName().equals(artifactTypeName))
        return p;
    }

    return null;
  }

  /*
   * @see com.ibm.rational.dct.core.internal.settings.ColumnProfileList#getColumnProfileForProviderLocationAndArtifactType(java.lang.String, java.lang.String, java.lang.String)
   */
  public ColumnProfile getColumnProfileForProviderLocationAndArtifactType(String providerName, String locationName, String artifactTypeName)
  {
    Iterator i = getProfilesList().iterator();
    while (i.hasNext())
    {
      ColumnProfile p = (ColumnProfile)i.next();
      if (p.getOwnerProviderName().equals(providerName) && p.getOwnerProviderLocationName() != null
        && p.getOwnerProviderLocationName().equals(locationName) && p.getOwnerArtifactTypeName().equals(artifactTypeName))
        return p;
    }

    return null;
  }

  /*
   * @see com.ibm.rational.dct.core.internal.settings.ColumnProfileList#addColumnProfile(com.ibm.rational.dct.core.internal.settings.ColumnProfile)
   */
  public void addColumnProfile(ColumnProfile profile)
  {
    if (profilesList == null)
      profilesList = new BasicEList();

    boolean add = true;
    String providerName = profile.getOwnerProviderName();
    String locationName = profile.getOwnerProviderLocationName();
    String artifactTypeName = profile.getOwnerArtifactTypeName();

    Iterator i = getProfilesList().iterator();
    while (i.hasNext())
    {
      ColumnProfile p = (ColumnProfile)i.next();
      if (p == profile)
      {
        /* Not adding because the profile specified is exactly the same
         * object that already exist in this list of profiles. */
        add = false;
        break;
      }

      if (p.getOwnerProviderName().equals(providerName) && p.getOwnerArtifactTypeName().equals(artifactTypeName))
      {
        if (p.getOwnerProviderLocationName() == null && locationName == null)
        {
          /* Already found the same profile. Removing the previous one. */
          i.remove();
          break;
        }
        if (p.getOwnerProviderLocationName() != null && locationName != null
          && p.getOwnerProviderLocationName().equals(locationName))
        {
          /* Already found the same profile. Removing the previous one. */
          i.remove();
          break;
        }
      }
    }

    if (add)
      getProfilesList().add(profile);
  }

  /*
   * @see com.ibm.rational.dct.core.internal.settings.ColumnProfileList#deleteColumnProfile(java.lang.String, java.lang.String, java.lang.String)
   */
  public void deleteColumnProfile(String providerName, String locationName, String artifactTypeName)
  {
    Iterator i = getProfilesList().iterator();
    while (i.hasNext())
    {
      ColumnProfile p = (ColumnProfile)i.next();
      if (p.getOwnerProviderName().equals(providerName) && p.getOwnerArtifactTypeName().equals(artifactTypeName))
      {
        if (p.getOwnerProviderLocationName() == null && locationName == null)
        {
          /* Already found the same profile. Removing it. */
          i.remove();
          return;
        }
        if (p.getOwnerProviderLocationName() != null && locationName != null
          && p.getOwnerProviderLocationName().equals(locationName))
        {
          /* Already found the same profile. Removing it. */
          i.remove();
          return;
        }
      }
    }
  }

  /*
   * Removes the given profile object, or otherwise the first profile with the same
   * provider, location and artifact type.
   */
  public void deleteColumnProfile(ColumnProfile profile)
  {
    if (getProfilesList().contains(profile))
    {
      getProfilesList().remove(profile);
      return;
    }
    String providerName = profile.getOwnerProviderName();
    String locationName = profile.getOwnerProviderLocationName();
    String artifactTypeName = profile.getOwnerArtifactTypeName();

    Iterator i = getProfilesList().iterator();
    while (i.hasNext())
    {
      ColumnProfile p = (ColumnProfile)i.next();
      if (p.getOwnerProviderName().equals(providerName) && p.getOwnerArtifactTypeName().equals(artifactTypeName))
      {
        if (p.getOwnerProviderLocationName() == null && locationName == null)
        {
          /* Already found the same profile. Removing it. */
          i.remove();
          return;
        }
        if (p.getOwnerProviderLocationName() != null && locationName != null
          && p.getOwnerProviderLocationName().equals(locationName))
        {
          /* Already found the same profile. Removing it. */
          i.remove();
          return;
        }
      }
    }

  }

  /*
   * @see com.ibm.rational.dct.core.internal.settings.ColumnProfileList#deleteAllLocationProfilesForProviderAndArtifactType(java.lang.String, java.lang.String)
   */
  public void deleteAllLocationProfilesForProviderAndArtifactType(String providerName, String artifactTypeName)
  {
    Iterator i = getProfilesList().iterator();
    while (i.hasNext())
    {
      ColumnProfile p = (ColumnProfile)i.next();
      if (p.getOwnerProviderName().equals(providerName) && p.getOwnerArtifactTypeName().equals(artifactTypeName) &&
        p.getOwnerProviderLocationName() != null)
      {
        i.remove();
      }
    }
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case SettingsPackage.COLUMN_PROFILE_LIST__PROFILES_LIST:
          return ((InternalEList)getProfilesList()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
    {
      case SettingsPackage.COLUMN_PROFILE_LIST__PROFILES_LIST:
        return getProfilesList();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
    {
      case SettingsPackage.COLUMN_PROFILE_LIST__PROFILES_LIST:
        getProfilesList().clear();
        getProfilesList().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
    {
      case SettingsPackage.COLUMN_PROFILE_LIST__PROFILES_LIST:
        getProfilesList().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
    {
      case SettingsPackage.COLUMN_PROFILE_LIST__PROFILES_LIST:
        return profilesList != null && !profilesList.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }
}
