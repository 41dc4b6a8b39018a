/*
 * Implements a provider as an EMF model object that holds descriptive string attributes, location
 * and mapper lists, resolvable references to a callback, a location UI and a help provider, and a
 * name-keyed table of action delegates. Typed getters and setters are the single path for every
 * feature, and the reflective eGet, eSet, eUnset and eIsSet switch on feature IDs 0 to 13 to reach
 * them. The setters send SET notifications with the same IDs. The query resource is loaded lazily
 * from a file path derived from the provider name, through the editing domain held in
 * editingDomainForQueryList. If the file does not exist yet, a new XMI file holding this provider
 * is written first. Subclasses supply location creation, location validation and authentication
 * parameters.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.ActionDelegate;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.Mapper;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Subclasses must implement createLocation, validateLocation and createAuthenticationParms.
 * Everything else here is shared state handling and reflective dispatch for the fourteen numbered
 * features.
 */
public abstract class ProviderImpl extends EObjectImpl implements Provider {
  /**
   * The default value of the '{@link #getAdditionalInfo() <em>Additional Info</em>}' attribute.
   * 
   * @see #getAdditionalInfo()
   */
  protected static final String ADDITIONAL_INFO_EDEFAULT = "";  //$NON-NLS-1$

  /**
   * The cached value of the '{@link #getAdditionalInfo() <em>Additional Info</em>}' attribute.
   * 
   * @see #getAdditionalInfo()
   */
  protected String additionalInfo = ADDITIONAL_INFO_EDEFAULT;

  /**
   * The default value of the '{@link #getContactInfo() <em>Contact Info</em>}' attribute.
   * 
   * @see #getContactInfo()
   */
  protected static final String CONTACT_INFO_EDEFAULT = "";  //$NON-NLS-1$

  /**
   * The cached value of the '{@link #getContactInfo() <em>Contact Info</em>}' attribute.
   * 
   * @see #getContactInfo()
   */
  protected String contactInfo = CONTACT_INFO_EDEFAULT;

  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * 
   * @see #getName()
   */
  protected static final String NAME_EDEFAULT = "";  //$NON-NLS-1$

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * 
   * @see #getName()
   */
  protected String name = NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getVendor() <em>Vendor</em>}' attribute.
   * 
   * @see #getVendor()
   */
  protected static final String VENDOR_EDEFAULT = ""; //$NON-NLS-1$

  /**
   * The cached value of the '{@link #getVendor() <em>Vendor</em>}' attribute.
   * 
   * @see #getVendor()
   */
  protected String vendor = VENDOR_EDEFAULT;

  /**
   * The default value of the '{@link #getVendorIcon() <em>Vendor Icon</em>}' attribute.
   * 
   * @see #getVendorIcon()
   */
  protected static final String VENDOR_ICON_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getVendorIcon() <em>Vendor Icon</em>}' attribute.
   * 
   * @see #getVendorIcon()
   */
  protected String vendorIcon = VENDOR_ICON_EDEFAULT;

  /**
   * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
   * 
   * @see #getVersion()
   */
  protected static final String VERSION_EDEFAULT = ""; //$NON-NLS-1$

  /**
   * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
   * 
   * @see #getVersion()
   */
  protected String version = VERSION_EDEFAULT;

  /**
   * The cached value of the '{@link #getLocationChoicesList() <em>Location Choices List</em>}'
   * attribute list.
   * 
   * @see #getLocationChoicesList()
   */
  protected EList locationChoicesList = null;

  /**
   * The default value of the '{@link #getEditingDomainForQueryList() <em>Editing Domain For Query
   * List</em>}' attribute.
   * 
   * @see #getEditingDomainForQueryList()
   */
  protected static final EditingDomain EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEditingDomainForQueryList() <em>Editing Domain For Query
   * List</em>}' attribute.
   * 
   * @see #getEditingDomainForQueryList()
   */
  protected EditingDomain editingDomainForQueryList = EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT;

  /**
   * The default value of the '{@link #getQueryResource() <em>Query Resource</em>}' attribute.
   * 
   * @see #getQueryResource()
   */
  protected static final Resource QUERY_RESOURCE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getQueryResource() <em>Query Resource</em>}' attribute.
   * 
   * @see #getQueryResource()
   */
  protected Resource queryResource = QUERY_RESOURCE_EDEFAULT;

  /**
   * The cached value of the '{@link #getLocationList() <em>Location List</em>}' containment
   * reference list.
   * 
   * @see #getLocationList()
   */
  protected EList locationList = null;

  /**
   * The cached value of the '{@link #getMapperList() <em>Mapper List</em>}' reference list.
   * 
   * @see #getMapperList()
   */
  protected EList mapperList = null;

  /**
   * The cached value of the '{@link #getCallback() <em>Callback</em>}' reference.
   * 
   * @see #getCallback()
   */
  protected Callback callback = null;

  /**
   * The cached value of the '{@link #getLocationUI() <em>Location UI</em>}' reference.
   * 
   * @see #getLocationUI()
   */
  protected UI locationUI = null;

  /**
   * The cached value of the '{@link #getLocationHelp() <em>Location Help</em>}' reference.
   * 
   * @see #getLocationHelp()
   */
  protected HelpProvider locationHelp = null;

  /**
   * A map containing registered {@link ActionDelegate} entries. The key to the map is the delegate name.
   */
  protected Hashtable actionDelegateMap = new Hashtable();

  /**
   * The location UI is created eagerly, so eIsSet reports feature 12 as set from construction on.
   * This class has no setter for it, and neither eSet nor eUnset has a case 12, so any later
   * change to it goes through the dynamic fallbacks instead.
   */
  protected ProviderImpl() {
    super();
    locationUI = CoreFactory.eINSTANCE.createUI();
  }

  /**
   * Gives EMF the static Provider metaclass, which eDerivedStructuralFeatureID uses to map
   * features onto the IDs that the switches below use.
   */
  protected EClass eStaticClass() {
    return CorePackage.eINSTANCE.getProvider();
  }

  public String getAdditionalInfo() {
    return additionalInfo;
  }

  /**
   * ID 0 is used for additional info in every setter notification and reflective switch. Listeners
   * only receive the old and new values when an adapter is attached.
   */
  public void setAdditionalInfo(String newAdditionalInfo) {
    String oldAdditionalInfo = additionalInfo;
    additionalInfo = newAdditionalInfo;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0,
          oldAdditionalInfo, additionalInfo));
  }

  public String getContactInfo() {
    return contactInfo;
  }

  /**
   * Contact info is feature 1. Setting the empty string makes eIsSet report it unset, because the
   * default is the empty string.
   */
  public void setContactInfo(String newContactInfo) {
    String oldContactInfo = contactInfo;
    contactInfo = newContactInfo;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1,
          oldContactInfo, contactInfo));
  }

  public String getName() {
    return name;
  }

  /**
   * The name is feature 2, and it also selects the query-list file in getQueryResource. Changing
   * it after the query resource has been cached does not reload that resource.
   */
  public void setName(String newName) {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName,
          name));
  }

  public String getVendor() {
    return vendor;
  }

  /**
   * The vendor is feature 3. As with the other string attributes, the value is stored as given and
   * a notification fires only when an adapter is listening.
   */
  public void setVendor(String newVendor) {
    String oldVendor = vendor;
    vendor = newVendor;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3,
          oldVendor, vendor));
  }

  public String getVendorIcon() {
    return vendorIcon;
  }

  /**
   * The vendor icon is feature 4. It is the only string attribute whose default is null, so any
   * non-null value, even an empty string, counts as set in eIsSet.
   */
  public void setVendorIcon(String newVendorIcon) {
    String oldVendorIcon = vendorIcon;
    vendorIcon = newVendorIcon;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          4, oldVendorIcon, vendorIcon));
  }

  public String getVersion() {
    return version;
  }

  /**
   * The version is feature 5, stored as an opaque string with no parsing or validation.
   */
  public void setVersion(String newVersion) {
    String oldVersion = version;
    version = newVersion;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5,
          oldVersion, version));
  }

  /**
   * The list is created on first access, so eIsSet can treat a null field as unset without forcing
   * creation. It is a unique data-type list of strings, so adding a string that is already present
   * is rejected.
   */
  public EList getLocationChoicesList() {
    if (locationChoicesList == null) {
      locationChoicesList = new EDataTypeUniqueEList(String.class, this,
          6);
    }
    return locationChoicesList;
  }

  public EditingDomain getEditingDomainForQueryList() {
    return editingDomainForQueryList;
  }

  /**
   * Feature 7. This domain must be non-null before the first getQueryResource call that reaches
   * the load, because that call loads the resource through it.
   */
  public void setEditingDomainForQueryList(EditingDomain newEditingDomainForQueryList) {
    EditingDomain oldEditingDomainForQueryList = editingDomainForQueryList;
    editingDomainForQueryList = newEditingDomainForQueryList;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          7, oldEditingDomainForQueryList,
          editingDomainForQueryList));
  }

  /**
   * A containment list for feature 9: adding a location makes this provider its container. The
   * inverse bookkeeping on removal is handled in eInverseRemove under the same ID.
   */
  public EList getLocationList() {
    if (locationList == null) {
      locationList = new EObjectContainmentEList(ProviderLocation.class, this,
          9);
    }
    return locationList;
  }

  /**
   * A non-containment resolving list for feature 10. Mappers keep their own container, and proxies
   * in the list are resolved when they are read through it.
   */
  public EList getMapperList() {
    if (mapperList == null) {
      mapperList = new EObjectResolvingEList(Mapper.class, this,
          10);
    }
    return mapperList;
  }

  /**
   * If the stored callback is a proxy, it is resolved against this object's resource set and the
   * field is replaced. A RESOLVE notification fires only when resolution yields a different
   * object. If resolution fails, EcoreUtil.resolve returns the proxy itself and nothing changes.
   */
  public Callback getCallback() {
    if (callback != null && callback.eIsProxy()) {
      Callback oldCallback = callback;
      callback = (Callback)EcoreUtil.resolve(callback, this);
      if (callback != oldCallback) {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE,
              11, oldCallback, callback));
      }
    }
    return callback;
  }

  /**
   * Returns the raw field without resolving proxies. eGet uses it when asked not to resolve.
   */
  public Callback basicGetCallback() {
    return callback;
  }

  /**
   * Feature 11. This assigns the reference without touching any inverse, since it is a plain
   * non-containment reference.
   */
  public void setCallback(Callback newCallback) {
    Callback oldCallback = callback;
    callback = newCallback;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11,
          oldCallback, callback));
  }

  /**
   * Same lazy proxy resolution as getCallback, for feature 12. Normally it just returns the UI
   * built in the constructor.
   */
  public UI getLocationUI() {
    if (locationUI != null && locationUI.eIsProxy()) {
      UI oldLocationUI = locationUI;
      locationUI = (UI)EcoreUtil.resolve(locationUI, this);
      if (locationUI != oldLocationUI) {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE,
              12, oldLocationUI, locationUI));
      }
    }
    return locationUI;
  }

  public UI basicGetLocationUI() {
    return locationUI;
  }

  /**
   * Same lazy proxy resolution as getCallback, for feature 13.
   */
  public HelpProvider getLocationHelp() {
    if (locationHelp != null && locationHelp.eIsProxy()) {
      HelpProvider oldLocationHelp = locationHelp;
      locationHelp = (HelpProvider)EcoreUtil.resolve(locationHelp, this);
      if (locationHelp != oldLocationHelp) {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE,
              13, oldLocationHelp, locationHelp));
      }
    }
    return locationHelp;
  }

  public HelpProvider basicGetLocationHelp() {
    return locationHelp;
  }

  /**
   * Feature 13. Passing null clears the reference, which is what eUnset does.
   */
  public void setLocationHelp(HelpProvider newLocationHelp) {
    HelpProvider oldLocationHelp = locationHelp;
    locationHelp = newLocationHelp;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          13, oldLocationHelp, locationHelp));
  }

  /**
   * Default implementation that locates the specified
   * <code>ProviderLocation</code>.
   */
  public ProviderLocation getLocation(String providerServer, String loginName) {

    // Scans the locations in list order and returns the first that matches, or null. For example,
    // with two locations on server "s1" whose logins are "a" and "b", the call ("s1", "b") skips
    // the first and returns the second. The call ("s1", null) returns the first one, whatever its
    // login.
    EList locs = getLocationList();
    Iterator iter = locs.iterator();

    ProviderLocation loc;

    while (iter.hasNext()) {
      loc = (ProviderLocation)iter.next();

      if (loc.getProviderServer().equals(providerServer)) {
        // A location is returned only when the login name matches.
        Authentication a = loc.getAuthentication();

        // An empty login name is treated the same as null, so it matches any authentication,
        // including none.
        if (loginName == null || loginName.length() == 0) {
          // No login name given: return loc regardless of its auth information
          return loc;
        } else {
          // If auth exists and it matches our login name, return loc.
          // If anything else, keep searching.
          if (a != null && a.getLoginName().equals(loginName))
            return loc;
        }
      }
    }

    return null;
  }

  /**
   * @param newLocationString
   * @return ProviderLocation
   */
  public abstract ProviderLocation createLocation(String newLocationString)
      throws ProviderException;

  /**
   * Finds a mapper by exact Class identity, taking the first in list order. A mapper registered
   * for a superclass or interface does not match a subclass argument, and null is returned when
   * nothing matches.
   */
  public Mapper getMapper(Class forClass) {
    Iterator iter = getMapperList().iterator();
    Mapper m = null;
    while (iter.hasNext()) {
      m = (Mapper)iter.next();
      if (m.forClass() == forClass) {
        return m;
      }
    }
    return null;
  }

  public abstract AuthParameterList createAuthenticationParms();

  /**
   * @param location
   * @return boolean
   */
  public abstract boolean validateLocation(String location);

  /**
   * Delegates are keyed by name, and the first one registered under a name wins. A later delegate
   * with the same name is silently ignored rather than replacing it. Hashtable rejects null keys,
   * so a delegate must have a non-null name.
   */
  public void addActionDelegate(ActionDelegate ad) {
    if (!actionDelegateMap.containsKey(ad.getName())) {
      actionDelegateMap.put(ad.getName(), ad);
    }
  }

  /**
   * Removal is by name only, so it drops whatever delegate is stored under that name, even if it
   * is a different instance from the argument.
   */
  public void removeActionDelegate(ActionDelegate ad) {
    actionDelegateMap.remove(ad.getName());
  }

  /**
   * The resource is loaded once and cached. A cached value, including one assigned through
   * setQueryResource, is returned without touching the file. An IOException from preparing the
   * file is rethrown unchecked as a WrappedException so that callers such as eGet need no throws
   * clause.
   */
  public Resource getQueryResource() throws WrappedException {
    if (queryResource == null) {
      // The file path comes from the provider name, so the name must be set before the first call.
      String uriFilePath = MetadataLocation.getQueryListFilePath(name);
      String uri;
      try {
        uri = getUriFromFilePath(uriFilePath);
        if (uri != null) {
          queryResource = editingDomainForQueryList.loadResource(uri);
        }
      } catch (IOException e) {
        throw new WrappedException(e);
      }
    }
    return queryResource;
  }

  /**
   * Makes sure the file exists, then turns its absolute path into a file URI string. A relative
   * path is therefore resolved against the process working directory before loading.
   */
  private String getUriFromFilePath(String uriFilePath) throws IOException {
    ensureQueryListXmiExists(uriFilePath);
    File queryListXmiFile = new File(uriFilePath);
    return URI.createFileURI(queryListXmiFile.getAbsolutePath()).toString();
  }

  /**
   * A new file is created only when none exists. An existing file is loaded as is, without
   * checking its contents.
   */
  private void ensureQueryListXmiExists(String uriFilePath) throws IOException {
    File queryListXMIFile = new File(uriFilePath);
    if (! queryListXMIFile.exists()) {
      createNewQueryList(queryListXMIFile);
    }
  }

  /**
   * @param queryListXMIFile
   */
  private void createNewQueryList(File queryListXMIFile) {
    // A fresh resource set is used so the new file is written independently of the editing domain
    // that later loads it.
    ResourceSet rs = new ResourceSetImpl();
    URI queryListURI = URI.createFileURI(queryListXMIFile.getAbsolutePath());
    Resource r = rs.createResource(queryListURI);
    // Adding this provider to the resource contents makes it that resource's root object, so the
    // saved XMI holds this provider's current state.
    r.getContents().add(this);
    try {
      r.save(Collections.EMPTY_MAP);
    } catch (Exception e) {
      // Save failures are ignored
    }
  }


  /**
   * Feature 8. Setting null clears the cache, so the next getQueryResource call reloads, and if
   * needed recreates, the file.
   */
  public void setQueryResource(Resource newQueryResource) {
    Resource oldQueryResource = queryResource;
    queryResource = newQueryResource;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8,
          oldQueryResource, queryResource));
  }

  public void saveQueryResource() {
     throw new UnsupportedOperationException();
  }

  /**
   * Non-negative IDs are this object's own features. A negative ID refers to its container
   * relationship, which is cleared through eBasicSetContainer. When baseClass is given, the ID is
   * first translated into this class's numbering.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 9:
          // basicRemove takes the location out of the containment list without calling back into
          // the location, which is already removing itself.
          return ((InternalEList)getLocationList()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Each feature ID maps to its typed getter, and IDs this switch does not handle fall through to
   * the dynamic lookup. Note that case 8 calls getQueryResource, so a reflective read can create
   * and load the query file.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case 0:
        return getAdditionalInfo();
      case 1:
        return getContactInfo();
      case 2:
        return getName();
      case 3:
        return getVendor();
      case 4:
        return getVendorIcon();
      case 5:
        return getVersion();
      case 6:
        return getLocationChoicesList();
      case 7:
        return getEditingDomainForQueryList();
      case 8:
        return getQueryResource();
      case 9:
        return getLocationList();
      case 10:
        return getMapperList();
      case 11:
        // With resolve false, the stored reference is returned even if it is still a proxy. The
        // same applies to cases 12 and 13.
        if (resolve)
          return getCallback();
        return basicGetCallback();
      case 12:
        if (resolve)
          return getLocationUI();
        return basicGetLocationUI();
      case 13:
        if (resolve)
          return getLocationHelp();
        return basicGetLocationHelp();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * List features are replaced wholesale by clearing them and adding every element of the given
   * collection. Scalar features go through their setters so notifications fire. ID 12 has no case
   * here and goes to eDynamicSet.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case 0:
        setAdditionalInfo((String)newValue);
        return;
      case 1:
        setContactInfo((String)newValue);
        return;
      case 2:
        setName((String)newValue);
        return;
      case 3:
        setVendor((String)newValue);
        return;
      case 4:
        setVendorIcon((String)newValue);
        return;
      case 5:
        setVersion((String)newValue);
        return;
      case 6:
        // Clearing first means duplicates inside newValue are collapsed by the unique list rather
        // than merged with old entries.
        getLocationChoicesList().clear();
        getLocationChoicesList().addAll((Collection)newValue);
        return;
      case 7:
        setEditingDomainForQueryList((EditingDomain)newValue);
        return;
      case 8:
        setQueryResource((Resource)newValue);
        return;
      case 9:
        getLocationList().clear();
        getLocationList().addAll((Collection)newValue);
        return;
      case 10:
        getMapperList().clear();
        getMapperList().addAll((Collection)newValue);
        return;
      case 11:
        setCallback((Callback)newValue);
        return;
      case 13:
        setLocationHelp((HelpProvider)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Each feature is reset to its default: the empty string for most string attributes, null for
   * the vendor icon and the references, and empty for the lists. ID 12 has no case here and is
   * passed to eDynamicUnset.
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case 0:
        setAdditionalInfo(ADDITIONAL_INFO_EDEFAULT);
        return;
      case 1:
        setContactInfo(CONTACT_INFO_EDEFAULT);
        return;
      case 2:
        setName(NAME_EDEFAULT);
        return;
      case 3:
        setVendor(VENDOR_EDEFAULT);
        return;
      case 4:
        setVendorIcon(VENDOR_ICON_EDEFAULT);
        return;
      case 5:
        setVersion(VERSION_EDEFAULT);
        return;
      case 6:
        getLocationChoicesList().clear();
        return;
      case 7:
        setEditingDomainForQueryList(EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT);
        return;
      case 8:
        setQueryResource(QUERY_RESOURCE_EDEFAULT);
        return;
      case 9:
        getLocationList().clear();
        return;
      case 10:
        getMapperList().clear();
        return;
      case 11:
        setCallback((Callback)null);
        return;
      case 13:
        setLocationHelp((HelpProvider)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * A feature counts as set when it differs from its default. For example, after setName("") the
   * name equals NAME_EDEFAULT and reports unset. Lists are set only once created and non-empty.
   * Case 8 reads the field directly, so unlike eGet it never triggers loading.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case 0:
        return ADDITIONAL_INFO_EDEFAULT == null ? additionalInfo != null : !ADDITIONAL_INFO_EDEFAULT
            .equals(additionalInfo);
      case 1:
        return CONTACT_INFO_EDEFAULT == null ? contactInfo != null : !CONTACT_INFO_EDEFAULT
            .equals(contactInfo);
      case 2:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 3:
        return VENDOR_EDEFAULT == null ? vendor != null : !VENDOR_EDEFAULT.equals(vendor);
      case 4:
        return VENDOR_ICON_EDEFAULT == null ? vendorIcon != null : !VENDOR_ICON_EDEFAULT
            .equals(vendorIcon);
      case 5:
        return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
      case 6:
        return locationChoicesList != null && !locationChoicesList.isEmpty();
      case 7:
        return EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT == null ? editingDomainForQueryList != null
            : !EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT.equals(editingDomainForQueryList);
      case 8:
        return QUERY_RESOURCE_EDEFAULT == null ? queryResource != null
            : !QUERY_RESOURCE_EDEFAULT.equals(queryResource);
      case 9:
        return locationList != null && !locationList.isEmpty();
      case 10:
        return mapperList != null && !mapperList.isEmpty();
      case 11:
        // References have no default value, so any non-null value, even an unresolved proxy,
        // counts as set.
        return callback != null;
      case 12:
        return locationUI != null;
      case 13:
        return locationHelp != null;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy prints only the base description, since its attributes are not loaded. Otherwise the
   * attribute values are appended. The locations, mappers and references are left out, and a list
   * that was never created prints as null.
   */
  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (additionalInfo: "); //$NON-NLS-1$
    result.append(additionalInfo);
    result.append(", contactInfo: "); //$NON-NLS-1$
    result.append(contactInfo);
    result.append(", name: "); //$NON-NLS-1$
    result.append(name);
    result.append(", vendor: "); //$NON-NLS-1$
    result.append(vendor);
    result.append(", vendorIcon: "); //$NON-NLS-1$
    result.append(vendorIcon);
    result.append(", version: "); //$NON-NLS-1$
    result.append(version);
    result.append(", locationChoicesList: "); //$NON-NLS-1$
    result.append(locationChoicesList);
    result.append(", editingDomainForQueryList: "); //$NON-NLS-1$
    result.append(editingDomainForQueryList);
    result.append(", queryResource: "); //$NON-NLS-1$
    result.append(queryResource);
    result.append(')');
    return result.toString();
  }

  /**
   * Returns the table's live values view, so later additions and removals show through it. The
   * iteration order follows the Hashtable, not the order of registration.
   */
  public Collection getActionDelegateList() {
    return actionDelegateMap.values();
  }

} // ProviderImpl
