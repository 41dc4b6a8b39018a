package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.Mapper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.ProviderImpl;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * This class provides a Java representation of the provider for the 
 * DCT wrapper for the ClearQuest workflow utility.
 */
public class CQProviderImpl extends ProviderImpl implements CQProvider  {

    /**
     * The default value of the '{@link #getAdditionalInfo() <em>Additional Info</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAdditionalInfo()
     * @generated
     * @ordered
     */
    protected static final String ADDITIONAL_INFO_EDEFAULT = "This is a beta version of this interface";

    /**
     * The default value of the '{@link #getContactInfo() <em>Contact Info</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getContactInfo()
     * @generated
     * @ordered
     */
    protected static final String CONTACT_INFO_EDEFAULT = "http://www.rational.com/clearquest";

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = "ClearQuest";

    /**
     * The default value of the '{@link #getVendor() <em>Vendor</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVendor()
     * @generated
     * @ordered
     */
    protected static final String VENDOR_EDEFAULT = "Rational";

    /**
     * The default value of the '{@link #getVendorIcon() <em>Vendor Icon</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVendorIcon()
     * @generated
     * @ordered
     */
    protected static final String VENDOR_ICON_EDEFAULT = "clrqst.gif";

    /**
     * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVersion()
     * @generated
     * @ordered
     */
    protected static final String VERSION_EDEFAULT = "6.0.0.0";

	protected Mapper mapper;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CQProviderImpl() {
		super();
		
		setAdditionalInfo(ADDITIONAL_INFO_EDEFAULT);
		setContactInfo(CONTACT_INFO_EDEFAULT);
		setName(NAME_EDEFAULT);
		setVendor(VENDOR_EDEFAULT);
		setVendorIcon(VENDOR_ICON_EDEFAULT);
		setVersion(VERSION_EDEFAULT);		
		
		mapper = DctproviderFactory.eINSTANCE.createCQEventMapper();
		mapper.setProvider(this);
	}
	
	public CQProviderImpl(Callback cb) throws ProviderException {
		this();
		callback = cb;
		this.locationHelp = CoreFactory.eINSTANCE.createHelpProvider(Messages.getString("CQProviderImpl.schemarepo.fulllabel")); //$NON-NLS-1$
		locationUI.setLabel(Messages.getString("CQProviderImpl.schemarepo.label")); //$NON-NLS-1$
	  CQSession session = new CQSession();
		try {	   
 		  String[] schemas = session.GetInstalledDbSets();
			this.locationChoicesList = new BasicEList();

			for (int i = 0; i < schemas.length; i++) {
				this.locationChoicesList.add(schemas[i]);
			}		
	    } catch (CQException e) {
		  // no installed db sets could be read; the choice list stays as it is
		} finally {
			if (session != null) {
				session.detach();
				session = null;
			}		        
		}		
	}	
	
	public void reloadDbSets()
	{
		CQSession session = new CQSession();		
		getLocationChoicesList().clear();
		try {
			String[] schemas = session.GetInstalledDbSets();
			
			 for(int i=0; i <schemas.length; i++)			 	 
			 	locationChoicesList.add(schemas[i]);
		} catch (CQException e) {
			// no installed db sets could be read; the choice list stays empty
		}		
		finally {
			if(session != null)
			{
			    session.detach();
			    session = null;
			}
		}		
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQProvider();
	}

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
                case DctproviderPackage.CQ_PROVIDER__LOCATION_LIST:
                    return ((InternalEList)getLocationList()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case DctproviderPackage.CQ_PROVIDER__ADDITIONAL_INFO:
                return getAdditionalInfo();
            case DctproviderPackage.CQ_PROVIDER__CONTACT_INFO:
                return getContactInfo();
            case DctproviderPackage.CQ_PROVIDER__NAME:
                return getName();
            case DctproviderPackage.CQ_PROVIDER__VENDOR:
                return getVendor();
            case DctproviderPackage.CQ_PROVIDER__VENDOR_ICON:
                return getVendorIcon();
            case DctproviderPackage.CQ_PROVIDER__VERSION:
                return getVersion();
            case DctproviderPackage.CQ_PROVIDER__LOCATION_CHOICES_LIST:
                return getLocationChoicesList();
            case DctproviderPackage.CQ_PROVIDER__EDITING_DOMAIN_FOR_QUERY_LIST:
                return getEditingDomainForQueryList();
            case DctproviderPackage.CQ_PROVIDER__QUERY_RESOURCE:
                return getQueryResource();
            case DctproviderPackage.CQ_PROVIDER__LOCATION_LIST:
                return getLocationList();
            case DctproviderPackage.CQ_PROVIDER__MAPPER_LIST:
                return getMapperList();
            case DctproviderPackage.CQ_PROVIDER__CALLBACK:
                if (resolve) return getCallback();
                return basicGetCallback();
            case DctproviderPackage.CQ_PROVIDER__LOCATION_UI:
                if (resolve) return getLocationUI();
                return basicGetLocationUI();
            case DctproviderPackage.CQ_PROVIDER__LOCATION_HELP:
                if (resolve) return getLocationHelp();
                return basicGetLocationHelp();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case DctproviderPackage.CQ_PROVIDER__ADDITIONAL_INFO:
                setAdditionalInfo((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__CONTACT_INFO:
                setContactInfo((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__NAME:
                setName((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__VENDOR:
                setVendor((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__VENDOR_ICON:
                setVendorIcon((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__VERSION:
                setVersion((String)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_CHOICES_LIST:
                getLocationChoicesList().clear();
                getLocationChoicesList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__EDITING_DOMAIN_FOR_QUERY_LIST:
                setEditingDomainForQueryList((EditingDomain)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__QUERY_RESOURCE:
                setQueryResource((Resource)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_LIST:
                getLocationList().clear();
                getLocationList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__MAPPER_LIST:
                getMapperList().clear();
                getMapperList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__CALLBACK:
                setCallback((Callback)newValue);
                return;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_HELP:
                setLocationHelp((HelpProvider)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case DctproviderPackage.CQ_PROVIDER__ADDITIONAL_INFO:
                setAdditionalInfo(ADDITIONAL_INFO_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__CONTACT_INFO:
                setContactInfo(CONTACT_INFO_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__NAME:
                setName(NAME_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__VENDOR:
                setVendor(VENDOR_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__VENDOR_ICON:
                setVendorIcon(VENDOR_ICON_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__VERSION:
                setVersion(VERSION_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_CHOICES_LIST:
                getLocationChoicesList().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER__EDITING_DOMAIN_FOR_QUERY_LIST:
                setEditingDomainForQueryList(EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__QUERY_RESOURCE:
                setQueryResource(QUERY_RESOURCE_EDEFAULT);
                return;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_LIST:
                getLocationList().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER__MAPPER_LIST:
                getMapperList().clear();
                return;
            case DctproviderPackage.CQ_PROVIDER__CALLBACK:
                setCallback((Callback)null);
                return;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_HELP:
                setLocationHelp((HelpProvider)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case DctproviderPackage.CQ_PROVIDER__ADDITIONAL_INFO:
                return ADDITIONAL_INFO_EDEFAULT == null ? additionalInfo != null : !ADDITIONAL_INFO_EDEFAULT.equals(additionalInfo);
            case DctproviderPackage.CQ_PROVIDER__CONTACT_INFO:
                return CONTACT_INFO_EDEFAULT == null ? contactInfo != null : !CONTACT_INFO_EDEFAULT.equals(contactInfo);
            case DctproviderPackage.CQ_PROVIDER__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case DctproviderPackage.CQ_PROVIDER__VENDOR:
                return VENDOR_EDEFAULT == null ? vendor != null : !VENDOR_EDEFAULT.equals(vendor);
            case DctproviderPackage.CQ_PROVIDER__VENDOR_ICON:
                return VENDOR_ICON_EDEFAULT == null ? vendorIcon != null : !VENDOR_ICON_EDEFAULT.equals(vendorIcon);
            case DctproviderPackage.CQ_PROVIDER__VERSION:
                return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
            case DctproviderPackage.CQ_PROVIDER__LOCATION_CHOICES_LIST:
                return locationChoicesList != null && !locationChoicesList.isEmpty();
            case DctproviderPackage.CQ_PROVIDER__EDITING_DOMAIN_FOR_QUERY_LIST:
                return EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT == null ? editingDomainForQueryList != null : !EDITING_DOMAIN_FOR_QUERY_LIST_EDEFAULT.equals(editingDomainForQueryList);
            case DctproviderPackage.CQ_PROVIDER__QUERY_RESOURCE:
                return QUERY_RESOURCE_EDEFAULT == null ? queryResource != null : !QUERY_RESOURCE_EDEFAULT.equals(queryResource);
            case DctproviderPackage.CQ_PROVIDER__LOCATION_LIST:
                return locationList != null && !locationList.isEmpty();
            case DctproviderPackage.CQ_PROVIDER__MAPPER_LIST:
                return mapperList != null && !mapperList.isEmpty();
            case DctproviderPackage.CQ_PROVIDER__CALLBACK:
                return callback != null;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_UI:
                return locationUI != null;
            case DctproviderPackage.CQ_PROVIDER__LOCATION_HELP:
                return locationHelp != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Creates an Authentication parameter list.
     */
    public AuthParameterList createAuthenticationParms(){
        return DctproviderFactory.eINSTANCE.createCQAuthParms();    
    }
    
    /**
     * Creates a new ProviderLocation object for the provided location string,
     * or returns an existing one that has no authentication yet.
     * 
     * @param serverName
     * @return the provider location for the server
     */
    public ProviderLocation createLocation(String serverName) throws ProviderException {
        ProviderLocation loc = getNoAuthProvider(serverName);
        
        if (loc != null){
            return loc;
        }
        
        loc = DctproviderFactory.eINSTANCE.createCQProviderLocation();
        
        loc.setProviderServer(serverName);
        loc.setProvider(this);
        getLocationList().add(loc);
        return loc;
    }
    
    /**
     * Ensures provider location string maps to (is in the list of)
     * installed db sets
     * 
     * @param loc
     * @return true if the location is one of the installed db sets
     */
    public boolean validateLocation(String loc){
        if (loc.length() == 0){
            return false;
        }
      
        if (getLocationChoicesList().contains(loc)){
            return true;
        }
        
        return false;
    }
    
    // Returns the location for the given server that has no authentication, if any
    public ProviderLocation getNoAuthProvider(String loc){
        Iterator i = this.getLocationList().iterator();
        while (i.hasNext()){
            ProviderLocation ploc = (ProviderLocation) i.next();
            if (ploc.getProviderServer().equals(loc)){
                Authentication auth = ploc.getAuthentication();
                if (auth == null){
                    return ploc;
                }
            }
        }
        
        return null;
    }

    /**
     * 
     * @see com.ibm.rational.dct.artifact.core.Provider#equals(java.lang.Object)
     */
    public boolean equals(Object type){
        if (type instanceof CQProviderImpl){
            return true;
        }else{
            return false;
        }
    }
    
    public Mapper getMapper(Class clas){
		if(mapper == null)
		    return null;
		
		if(clas == mapper.forClass())
	        return mapper;
		
		return null;
	}    
    
	public Resource getQueryResource() throws WrappedException{
		if(queryResource == null)
		{
			ResourceSet rSet = new ResourceSetImpl();
			queryResource = rSet.createResource(URI.createURI("clearquest.querylist"));
			queryResource.getContents().add(this);		
		}				
		return queryResource;
	}	
}
