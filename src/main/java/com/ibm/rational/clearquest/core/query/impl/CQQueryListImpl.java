package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.impl.QueryListImpl;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF model class for the root query list, whose parent is its provider location. Its children are
 * fetched from the server only once, on first access.
 */
public class CQQueryListImpl 
           extends QueryListImpl
           implements CQQueryList
{
    
    protected CQQueryListImpl() 
    {
        super();
    }

    
    protected EClass eStaticClass() {
        return CQQueryPackage.eINSTANCE.getCQQueryList();
    }

    
    
    protected static final boolean RETRIEVE_FROM_SERVER_EDEFAULT = true;
    protected boolean retrieveFromServer = RETRIEVE_FROM_SERVER_EDEFAULT; /* Flag used to go to server to retrieve children QueryResources just once. */
    public boolean isRetrieveFromServer()
    {
        return retrieveFromServer;
    }
    public void setRetrieveFromServer(boolean newRetrieveFromServer)
    {
        boolean oldRetrieveFromServer = retrieveFromServer;
        retrieveFromServer = newRetrieveFromServer;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_LIST__RETRIEVE_FROM_SERVER, oldRetrieveFromServer, retrieveFromServer));
    }

    
    
    protected EList startupDbId = null; /* This List contains all the Query DbIds, that specify a list of Startup Queries. */
    public EList getStartupDbId()
    {
        // The list is made lazily. It holds unique String ids, so each id appears at most once.
        if (startupDbId == null)
            startupDbId = new EDataTypeUniqueEList(String.class, this, CQQueryPackage.CQ_QUERY_LIST__STARTUP_DB_ID);
        return startupDbId;
    }
    
    
    
    protected static final boolean MULTISITE_ACTIVATED_EDEFAULT = false;
    protected boolean multisiteActivated = MULTISITE_ACTIVATED_EDEFAULT; /* Indicates if a sitemap is defined for the repository. */
    public boolean isMultisiteActivated()
    {
        return multisiteActivated;
    }
    public void setMultisiteActivated(boolean newMultisiteActivated)
    {
        boolean oldMultisiteActivated = multisiteActivated;
        multisiteActivated = newMultisiteActivated;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_LIST__MULTISITE_ACTIVATED, oldMultisiteActivated, multisiteActivated));
    }
    
    
    
    /**
     * Checks if a particular query is in the startup list. Use the DbId of the query for a 
     * direct comparison.
     * @param dbId	DbId to check for.
     * @return true 	If the DbId is in the startup list.
     * 			false	If the list is empty, or if the DbId is not in the list.
     */
    public boolean isStartupQuery(long dbId)
    {
        // The list is checked without calling getStartupDbId, so a query never creates an empty
        // list.
        if (startupDbId == null || startupDbId.size() == 0)
            return false;
       
        // Convert id to a string for comparison.
        String dbIdAsString = String.valueOf(dbId);
        return startupDbId.contains(dbIdAsString);
    }
    
    
    
    /**
     * Returns the parent of this list as its provider location.
     */
    public ProviderLocation getProviderLocation()
    {
        // This assumes the parent is a ProviderLocation, otherwise the cast throws
        // ClassCastException.
        return (ProviderLocation) getParent();
    }
    
    
    
    public EList getQueryResource() /* Override default in order to retrieve child QueryResources from server. */
    {
        // The fetch runs only while the list is still null or empty and the parent has credentials.
        // The parent must be a CQProviderLocation, otherwise the cast throws.
        if ( (queryResource == null || queryResource.isEmpty()) && isRetrieveFromServer() && 
             ((CQProviderLocation)parent).getAuthentication() != null)
        {
            boolean connectionActive = CQSessionHelper.verifyConnection(getProviderLocation());
            if (connectionActive)
            {
                // The list is created only once a connection is active. Until then this method may
                // return null, and callers must handle that.
                if (queryResource == null)
                queryResource = 
                    new EObjectContainmentEList
                        (QueryResource.class, this, CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE);
                List resourceList = retrieveQueryResourceFromServer();
                // The flag is cleared only when the fetch succeeded. A failed fetch leaves an empty
                // list that is filled on a later access.
                if (resourceList != null)
                {
                    queryResource.addAll(resourceList);
                    setRetrieveFromServer(false);
                }
            }
        }
        
        return queryResource;
    }
    
    
    
    private List retrieveQueryResourceFromServer()
    {
        try {
            // Get the list of QueryResources for this container.
            RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil((ProviderLocation)getParent());
            return retrieveQueryUtil.getQueryResourcesUnderContainer(this);
        }
        catch (CQException e) {
            return null;
        }    
        catch (ProviderException e) {
            return null;
        }    
    }
    
    
    
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) 
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE:
                    // This is the containment list for the children, as created in
                    // getQueryResource.
                    return ((InternalEList)getQueryResource()).basicRemove(otherEnd, msgs);
                default: 
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
                
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }
        
    
    public Object eGet(EStructuralFeature eFeature, boolean resolve) 
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CQQueryPackage.CQ_QUERY_LIST__PARENT:
                return getParent();
            case CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE:
                return getQueryResource();
            case CQQueryPackage.CQ_QUERY_LIST__RETRIEVE_FROM_SERVER:
                return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_QUERY_LIST__STARTUP_DB_ID:
                return getStartupDbId();
            case CQQueryPackage.CQ_QUERY_LIST__MULTISITE_ACTIVATED:
                return isMultisiteActivated() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) 
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE:
                // Replacing the children calls getQueryResource, which may return null. In that
                // case the list is created here.
                if (getQueryResource() == null)
                    queryResource = new EObjectContainmentEList(QueryResource.class, this, CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE);
                getQueryResource().clear();
                getQueryResource().addAll((Collection)newValue);
                return;
                
            case CQQueryPackage.CQ_QUERY_LIST__RETRIEVE_FROM_SERVER:
                setRetrieveFromServer(((Boolean)newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_QUERY_LIST__PARENT:
                setParent(newValue);
                return;
                
            case CQQueryPackage.CQ_QUERY_LIST__STARTUP_DB_ID:
                // Replacing the startup ids clears them first and then adds the values from the
                // given collection.
                getStartupDbId().clear();
                getStartupDbId().addAll((Collection)newValue);
                return;
            case CQQueryPackage.CQ_QUERY_LIST__MULTISITE_ACTIVATED:
                setMultisiteActivated(((Boolean)newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) 
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE:
                EList resources = getQueryResource();
                if (resources != null)
                    resources.clear();
                return;
            case CQQueryPackage.CQ_QUERY_LIST__RETRIEVE_FROM_SERVER:
                setRetrieveFromServer(RETRIEVE_FROM_SERVER_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_LIST__PARENT:
                setParent(PARENT_EDEFAULT);
                return;
                
            case CQQueryPackage.CQ_QUERY_LIST__STARTUP_DB_ID:
                getStartupDbId().clear();
                return;
            case CQQueryPackage.CQ_QUERY_LIST__MULTISITE_ACTIVATED:
                setMultisiteActivated(MULTISITE_ACTIVATED_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) 
    {
        switch (eDerivedStructuralFeatureID(eFeature)) 
        {
            case CQQueryPackage.CQ_QUERY_LIST__QUERY_RESOURCE:
                return queryResource != null && !queryResource.isEmpty();
            case CQQueryPackage.CQ_QUERY_LIST__RETRIEVE_FROM_SERVER:
                return retrieveFromServer != RETRIEVE_FROM_SERVER_EDEFAULT;
            case CQQueryPackage.CQ_QUERY_LIST__PARENT:
                return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
            case CQQueryPackage.CQ_QUERY_LIST__STARTUP_DB_ID:
                return startupDbId != null && !startupDbId.isEmpty();
            case CQQueryPackage.CQ_QUERY_LIST__MULTISITE_ACTIVATED:
                return multisiteActivated != MULTISITE_ACTIVATED_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }
    
    
    
    public String toString() 
    {
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        
        result.append(" (retrieveFromServer: ");
        result.append(retrieveFromServer);
        result.append(", startupDbId: ");
        result.append(startupDbId);
        result.append(", multisiteActivated: ");
        result.append(multisiteActivated);
        result.append(')');
        
        return result.toString();
    }
}
