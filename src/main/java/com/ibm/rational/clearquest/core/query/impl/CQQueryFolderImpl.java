/*
 * Models a query folder as an EMF object that adds a database id, a workspace type, session flags,
 * mastership data and a one-shot "fetch children from server" flag to the inherited folder. Each
 * setter sends an EMF SET notification when listeners need one. Reading the children through
 * getQueryResource creates the containment list on first use. For a non-local folder still flagged
 * to fetch, it loads the children from the server under a lock for the folder's provider location,
 * clears the flag and adds them with notifications suppressed. If the connection is down, the
 * folder registers as a provider-location listener and retries when its session is restored. The
 * reflective eGet/eSet/eUnset/eIsSet switches and the two feature-ID tables route generic access
 * to the typed accessors, and clone copies the attributes and deep-copies the children.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.impl.QueryFolderImpl;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The class implements the listener interface so it can be called back when its provider
 * location's session comes back after a failed connection check in getQueryResource.
 */
public class CQQueryFolderImpl 
       extends QueryFolderImpl 
       implements CQQueryFolder, IProviderLocationChangeListener
{

    /**
     * The constructor is protected, so only this package and subclasses can call it. clone gets
     * its copy from CQQueryFactory instead.
     */
    protected CQQueryFolderImpl() 
    {
        super();
    }

    
    /**
     * EMF's reflective and notification code reads this folder's features from the EClass returned
     * here.
     */
    protected EClass eStaticClass() {
        return CQQueryPackage.eINSTANCE.getCQQueryFolder();
    }
    
    
    /**
     * eUnset restores this default and eIsSet compares against it, so a folder whose dbId is 0
     * reports the feature as unset.
     */
    protected static final long DB_ID_EDEFAULT = 0L;
    protected long dbId = DB_ID_EDEFAULT; /* The CQ DB id for this query folder. */
    
    
    public long getDbId()
    {
        return this.dbId;
    }
    
    /**
     * A null, empty or whitespace-only name returns at once with no change and no notification.
     * For example "  " keeps the old name. So eSet with such a value, or eUnset passing a blank
     * NAME_EDEFAULT, leaves the current name in place.
     */
    public void setName(String newName)
    {
        if (newName == null || newName.trim().length() == 0) return;
        // The old value is captured before the overwrite so the notification can carry both the
        // old and the new value.
        String oldName = this.name;
        this.name = newName;
        // This calls the override further down, which returns false while fetched children are
        // being added.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__NAME, oldName, this.name));
    }

    /**
     * Any long is accepted, including 0, which eIsSet then treats as unset. getSecureId and clone
     * both read this value.
     */
    public void setDbId(long newDbId)
    {
        long oldDbId = dbId;
        dbId = newDbId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__DB_ID, oldDbId, dbId));
    }
    
    
    
    /**
     * The local default means a fresh folder never fetches from the server in getQueryResource
     * until a non-local type is set.
     */
    protected static final WorkspaceType WORKSPACE_TYPE_EDEFAULT = WorkspaceType.LOCAL_LITERAL;
    protected WorkspaceType workspaceType = WORKSPACE_TYPE_EDEFAULT; /* Workspace type of this query folder. */
    
    
    public WorkspaceType getWorkspaceType()
    {
        return workspaceType;
    }

    public void setWorkspaceType(WorkspaceType newWorkspaceType)
    {
        WorkspaceType oldWorkspaceType = workspaceType;
        // Null is mapped to the local default. So setWorkspaceType(null) also stops server
        // fetches, and eIsSet then reports the feature as unset.
        workspaceType = newWorkspaceType == null ? WORKSPACE_TYPE_EDEFAULT : newWorkspaceType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE, oldWorkspaceType, workspaceType));
    }
    
    
    
    protected static final boolean CREATED_EDEFAULT = false;	  
    /**
     * This flag and changed are the two inputs of findPrefixForDecoration.
     */
    protected boolean created = CREATED_EDEFAULT; /* Boolean indicating whether or not this query folder was created in the current session. */
    public boolean isCreated() {
        return created;
    }
    public void setCreated(boolean newCreated) {
        boolean oldCreated = created;
        created = newCreated;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__CREATED, oldCreated, created));
    }
    
    
    
    protected static final boolean CHANGED_EDEFAULT = false;
    protected boolean changed = CHANGED_EDEFAULT; /* Boolean indicating whether or not this query folder was modified in the current session. */
    public boolean isChanged() {
        return changed;
    }
    public void setChanged(boolean newChanged) {
        boolean oldChanged = changed;
        changed = newChanged;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__CHANGED, oldChanged, changed));
    }
    
    
    
    protected static final boolean MASTERED_LOCALLY_EDEFAULT = false;
    protected boolean masteredLocally = MASTERED_LOCALLY_EDEFAULT; /* Boolean indicating whether or not this query folder is mastered locally. */
    public boolean isMasteredLocally()
    {
        return masteredLocally;
    }    
    public void setMasteredLocally(boolean newMasteredLocally)
    {
        boolean oldMasteredLocally = masteredLocally;
        masteredLocally = newMasteredLocally;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY, oldMasteredLocally, masteredLocally));
    }
    
    
    
    /**
     * With a null default, eIsSet reports any non-null location as set, including an empty string.
     */
    protected static final String MASTERSHIP_LOCATION_EDEFAULT = null;
    protected String mastershipLocation = MASTERSHIP_LOCATION_EDEFAULT; /* The location of mastership. */
    public String getMastershipLocation()
    {
        return mastershipLocation;
    }
    /**
     * A new helper is built on every call. The listener compares the result with the event's
     * location by reference, so a match needs the very same object.
     */
    public ProviderLocation getProviderLocation()
    {
        QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(this);
        return queryResourceDctHelper.getProviderLocation();
    }
    public void setMastershipLocation(String newMastershipLocation)
    {
        String oldMastershipLocation = mastershipLocation;
        mastershipLocation = newMastershipLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION, oldMastershipLocation, mastershipLocation));
    }
    
    
    
    /**
     * The true default lets a new folder fetch once on first access. A successful fetch clears the
     * flag, and eUnset restores true, which permits another fetch.
     */
    protected static final boolean RETRIEVE_FROM_SERVER_EDEFAULT = true;
    protected boolean retrieveFromServer = RETRIEVE_FROM_SERVER_EDEFAULT; /* Flag used to go to server to retrieve contained QueryResources just once. */
    public boolean isRetrieveFromServer() {
        return retrieveFromServer;
    }
    public void setRetrieveFromServer(boolean newRetrieveFromServer) {
        boolean oldRetrieveFromServer = retrieveFromServer;
        retrieveFromServer = newRetrieveFromServer;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER, oldRetrieveFromServer, retrieveFromServer));
    }
    
    
    
    /**
    * Determines whether this query resource is accessible and valid. 
    * A query folder is always considered valid.
    */
    public boolean isValid()
    {
        return true;
    }
    
    
    
    /**
    * This method will return a prefix used in front of the this resource
    * for decoration purposes. 
    *      " * " if it has been created in the current session.
    *      " * " if it has been modified in the current session.
    *      "" otherwise.
    */
    public String findPrefixForDecoration()
    {
        // Example: created false and changed true gives " * "; only both false gives "".
        if (!isCreated() && !isChanged())
            return "";
        
        return " * ";
    }
    
    
    
    /**
     * The same list object is returned every time, so a caller holding it can see it grow after a
     * successful fetch.
     */
    public EList getQueryResource() /* Override default in order to retrieve child QueryResources from server. */
    {
        // Retrieve from server if the workspaceType is NOT Local. 
        // and the flag is there to retrieve from the server.
        if (queryResource == null) {
            // This is the containment feature that eInverseRemove dispatches on. Children
            // added here get this folder as their container.
            queryResource = 
                new EObjectContainmentEList
                    (QueryResource.class, this, CQQueryPackage.CQ_QUERY_FOLDER__QUERY_RESOURCE);
        }
        
        // Here the method returns whatever is already held, possibly an empty list, without
        // checking the connection or taking the lock.
        if ( getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL) || !isRetrieveFromServer())
            return queryResource;
        
        // If the connection check fails, nothing is fetched and the folder registers as a
        // listener. providerLocationChanged then calls this method again once the session is
        // restored.
        boolean connectionActive = CQSessionHelper.verifyConnection(getProviderLocation());
        if (connectionActive) 
        {
            // Null means the fetch hit a CQException. The flag then stays true and nothing is
            // added, so the next access retries, and no listener is registered for that case.
            List resourceList = retrieveQueryResourceFromServer();
            if (resourceList != null) 
            {
                // Turn off the flag to retrieve from server.
                setRetrieveFromServer(false);
                // The flag is cleared before suppression starts, so its own SET notification is
                // still sent. The following addAll then raises no ADD notifications, because the
                // containment list asks this folder's eNotificationRequired.
                disableNotifications_ = true;
                queryResource.addAll(resourceList);
                disableNotifications_ = false;
            }
        }
        else {
            // Register for notifications.
            ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
        }
        // On every path the caller gets the containment list created above, never null.
        return queryResource;
    }
    
    
    
    /**
     * The method takes the optional lock for the folder's provider location so the retrieval runs
     * exclusively under that lock. It returns the children found under this folder, or null when
     * the server call throws a CQException.
     */
    private List retrieveQueryResourceFromServer()
    {
        ProviderLocation providerLocation = getProviderLocation();
        ILock lock = ArtifactJobManager.getJobManager().getOptionalLock(providerLocation);
        try {
            lock.acquire();
            // Get the list of QueryResources for this container.
            RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil(providerLocation);
            return retrieveQueryUtil.getQueryResourcesUnderContainer(this);
        }
        catch (CQException e) {
            // Null is the failure signal that getQueryResource checks before clearing the fetch
            // flag.
            return null;
        }
        finally {
            // The lock is released in finally, so both the success and the CQException paths give
            // it back.
            lock.release();
        }
    }
    
    
    /**
     * Creates a copy of this folder and of its child QueryResources.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Create a copy of this folder using the factory.
        CQQueryFolder copyOfQueryFolder = CQQueryFactory.eINSTANCE.createCQQueryFolder();
        
        // Set all attributes.
        copyOfQueryFolder.setModifiable(isModifiable());
        // This goes through the copy's setName, so a blank name is not carried over and the copy
        // keeps its factory default.
        copyOfQueryFolder.setName(getName());
        copyOfQueryFolder.setDbId(this.getDbId());
        copyOfQueryFolder.setWorkspaceType(getWorkspaceType());
        // masteredLocally, mastershipLocation, created and changed are not copied. The copy starts
        // with their defaults and therefore shows no decoration prefix.
        copyOfQueryFolder.setProviderLocationInfo(getProviderLocationInfo());

        // Calling getQueryResource on this folder may first fetch its children from the server, so
        // those fetched children are the ones that get cloned.
        Iterator i = this.getQueryResource().iterator();

        // This flag needs to be set before adding the child QueryResources to the 
        // new folder, so the copy does not retrieve them from the server again.
        copyOfQueryFolder.setRetrieveFromServer(isRetrieveFromServer());

        // Set all child QueryResources.
        while (i.hasNext())
        {
            // Each child must be a CQQueryResource, or the cast throws ClassCastException. Adding
            // the child's clone to the copy's containment list makes the copy its container.
            CQQueryResource queryResource = (CQQueryResource)i.next();
            
            // Add the copied query to the folder.
            copyOfQueryFolder.getQueryResource().add(queryResource.clone());
        }

        // The result is a CQQueryFolder, returned as Object to match the clone signature.
        return copyOfQueryFolder;
    }

    
    
    /* Suppresses notifications while children retrieved from the server are added. */
    private boolean disableNotifications_ = false;
    
    
    /**
     * The containment list checks its owner's eNotificationRequired, so this one override silences
     * both the setters and list changes while disableNotifications_ is true.
     */
    public boolean eNotificationRequired() {
        if (disableNotifications_) 
            return false;
        return super.eNotificationRequired();
    }
    
    
    
    /**
     * EMF calls this when a contained child is detached from the other side. For the children
     * feature it removes the child from the list without sending another inverse call back.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) 
        {
            // The incoming ID is first translated into this class's numbering, using the table in
            // eDerivedStructuralFeatureID for CQQueryResource IDs.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CQQueryPackage.CQ_QUERY_FOLDER__QUERY_RESOURCE:
                    // Because the list is reached through getQueryResource, a non-local folder
                    // still flagged to fetch may contact the server during this removal.
                    return ((InternalEList)getQueryResource()).basicRemove(otherEnd, msgs);
                default:
                   return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID stands for the container link, so this folder's container is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }
    
    
    
    
    /**
     * Primitive features are boxed as Boolean or Long. Any ID not listed falls through to
     * eDynamicGet.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) 
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case CQQueryPackage.CQ_QUERY_FOLDER__NAME:
                return getName();
            case CQQueryPackage.CQ_QUERY_FOLDER__PATH_NAME:
                return getPathName();
            case CQQueryPackage.CQ_QUERY_FOLDER__MODIFIABLE:
                return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_QUERY_FOLDER__CONTAINER:
                return getContainer();
            case CQQueryPackage.CQ_QUERY_FOLDER__QUERY_RESOURCE:
                return getQueryResource();
            case CQQueryPackage.CQ_QUERY_FOLDER__PARENT:
                return getParent();
            case CQQueryPackage.CQ_QUERY_FOLDER__DB_ID:
                // The first six IDs are inherited features. The IDs from CQ_QUERY_FOLDER__DB_ID on
                // are this class's own, and each must keep the same number in every switch and
                // notification.
                return new Long(getDbId());
            case CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE:
                return getWorkspaceType();
            case CQQueryPackage.CQ_QUERY_FOLDER__CREATED:
                return isCreated() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_QUERY_FOLDER__CHANGED:
                return isChanged() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY:
                return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION:
                return getMastershipLocation();
            case CQQueryPackage.CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }
    
    
    /**
     * The casts require the matching wrapper type. A null value for a boolean or long feature
     * throws NullPointerException. PATH_NAME and CONTAINER are not handled here and go to
     * eDynamicSet.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) 
    {
        switch (eDerivedStructuralFeatureID(eFeature)) 
        {
            case CQQueryPackage.CQ_QUERY_FOLDER__NAME:
                setName((String)newValue);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__MODIFIABLE:
                setModifiable(((Boolean)newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__QUERY_RESOURCE:
                // Both calls go through getQueryResource, so a pending server fetch may run first
                // and then be discarded by clear before newValue is added.
                getQueryResource().clear();
                getQueryResource().addAll((Collection)newValue);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__PARENT:
                setParent(newValue);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__DB_ID:
                setDbId(((Long)newValue).longValue());
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE:
                setWorkspaceType((WorkspaceType)newValue);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__CREATED:
                setCreated(((Boolean)newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__CHANGED:
                setChanged(((Boolean)newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY:
                setMasteredLocally(((Boolean)newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION:
                setMastershipLocation((String)newValue);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                setRetrieveFromServer(((Boolean)newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }
    
    
    
    public void eUnset(EStructuralFeature eFeature) 
    {
        switch (eDerivedStructuralFeatureID(eFeature)) 
        {
            case CQQueryPackage.CQ_QUERY_FOLDER__NAME:
                // This goes through setName, which ignores a blank default, so the name only
                // changes when NAME_EDEFAULT is non-blank.
                setName(NAME_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__MODIFIABLE:
                // The literal false is the modifiable default; it matches eIsSet, which reports
                // the feature as set only when modifiable is true.
                setModifiable(false);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__QUERY_RESOURCE:
                getQueryResource().clear();
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__PARENT:
                setParent(PARENT_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__DB_ID:
                setDbId(DB_ID_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE:
                setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__CREATED:
                setCreated(CREATED_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__CHANGED:
                setChanged(CHANGED_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY:
                setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION:
                setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
                return;
            case CQQueryPackage.CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                // Restoring true makes the next access of a non-local folder fetch its children
                // from the server again.
                setRetrieveFromServer(RETRIEVE_FROM_SERVER_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }
    
    
    
    public boolean eIsSet(EStructuralFeature eFeature) 
    {
        switch (eDerivedStructuralFeatureID(eFeature)) 
        {
            case CQQueryPackage.CQ_QUERY_FOLDER__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case CQQueryPackage.CQ_QUERY_FOLDER__PATH_NAME:
                return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
            case CQQueryPackage.CQ_QUERY_FOLDER__MODIFIABLE:
                return modifiable;
            case CQQueryPackage.CQ_QUERY_FOLDER__CONTAINER:
                return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
            case CQQueryPackage.CQ_QUERY_FOLDER__QUERY_RESOURCE:
                // The field is read directly, so this check never triggers a server fetch, and an
                // empty list counts as unset.
                return queryResource != null && !queryResource.isEmpty();
            case CQQueryPackage.CQ_QUERY_FOLDER__PARENT:
                return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
            case CQQueryPackage.CQ_QUERY_FOLDER__DB_ID:
                return dbId != DB_ID_EDEFAULT;
            case CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE:
                // Reference comparison is enough here because setWorkspaceType stores either the
                // given literal or the default constant.
                return workspaceType != WORKSPACE_TYPE_EDEFAULT;
            case CQQueryPackage.CQ_QUERY_FOLDER__CREATED:
                return created != CREATED_EDEFAULT;
            case CQQueryPackage.CQ_QUERY_FOLDER__CHANGED:
                return changed != CHANGED_EDEFAULT;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY:
                return masteredLocally != MASTERED_LOCALLY_EDEFAULT;
            case CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION:
                return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
            case CQQueryPackage.CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                return retrieveFromServer != RETRIEVE_FROM_SERVER_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }
    

    
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) 
    {
        // Maps this folder's feature IDs to the CQQueryResource feature IDs.
        if (baseClass == CQQueryResource.class) 
        {
            // retrieveFromServer has no CQQueryResource counterpart and maps to -1.
            switch (derivedFeatureID) 
            {
                // Example: CQ_QUERY_FOLDER__CREATED maps to CQ_QUERY_RESOURCE__CREATED. The
                // inherited IDs such as NAME also give -1 for this base class.
                case CQQueryPackage.CQ_QUERY_FOLDER__DB_ID: return CQQueryPackage.CQ_QUERY_RESOURCE__DB_ID;
                case CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE: return CQQueryPackage.CQ_QUERY_RESOURCE__WORKSPACE_TYPE;
                case CQQueryPackage.CQ_QUERY_FOLDER__CREATED: return CQQueryPackage.CQ_QUERY_RESOURCE__CREATED;
                case CQQueryPackage.CQ_QUERY_FOLDER__CHANGED: return CQQueryPackage.CQ_QUERY_RESOURCE__CHANGED;
                case CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY: return CQQueryPackage.CQ_QUERY_RESOURCE__MASTERED_LOCALLY;
                case CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION: return CQQueryPackage.CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION;
                default: return -1;
            }
        }
        
        // For any base class other than CQQueryResource, the inherited mapping is used.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }
    
    
    
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) 
    {
        // Maps the CQQueryResource feature IDs to this folder's feature IDs.
        if (baseClass == CQQueryResource.class) 
        {
            // This is the inverse of eBaseStructuralFeatureID. Both tables must change together.
            switch (baseFeatureID) 
            {
                case CQQueryPackage.CQ_QUERY_RESOURCE__DB_ID:	return CQQueryPackage.CQ_QUERY_FOLDER__DB_ID;
                case CQQueryPackage.CQ_QUERY_RESOURCE__WORKSPACE_TYPE: return CQQueryPackage.CQ_QUERY_FOLDER__WORKSPACE_TYPE;
                case CQQueryPackage.CQ_QUERY_RESOURCE__CREATED: return CQQueryPackage.CQ_QUERY_FOLDER__CREATED;
                case CQQueryPackage.CQ_QUERY_RESOURCE__CHANGED: return CQQueryPackage.CQ_QUERY_FOLDER__CHANGED;
                case CQQueryPackage.CQ_QUERY_RESOURCE__MASTERED_LOCALLY: return CQQueryPackage.CQ_QUERY_FOLDER__MASTERED_LOCALLY;
                case CQQueryPackage.CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION: return CQQueryPackage.CQ_QUERY_FOLDER__MASTERSHIP_LOCATION;
                default: return -1;
            }
        }
        
        // Base classes other than CQQueryResource are left to the inherited mapping.
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }
    
    
    
    public String toString() /* Need to override inherited method to display folder specific attributes. */
    {
        // A proxy shows only the inherited text, because its attributes are not loaded.
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        // Example for a default folder: the inherited text followed by " (dbId: 0, workspaceType:
        // …, created: false, changed: false, masteredLocally: false, mastershipLocation: null,
        // retrieveFromServer: true)".
        result.append(" (dbId: ");
        result.append(dbId);
        result.append(", workspaceType: ");
        result.append(workspaceType);
        result.append(", created: ");
        result.append(created);
        result.append(", changed: ");
        result.append(changed);
        result.append(", masteredLocally: ");
        result.append(masteredLocally);
        result.append(", mastershipLocation: ");
        result.append(mastershipLocation);
        result.append(", retrieveFromServer: ");
        result.append(retrieveFromServer);
        result.append(')');
        return result.toString();
    }
 
    
    
    /**
     * The return value tells the dispatcher whether to keep this listener. Events for other
     * locations, or of other types, keep it registered.
     */
    public int providerLocationChanged(ProviderLocationChangeEvent event)
    {
        // Check for a connect.
        if (event.getEventType() == ProviderLocationChangeEvent.SESSION_RESTORED &&
            event.getProviderLocation() == getProviderLocation()) {
            // Now that the session is back, this call repeats the connection check and the fetch
            // that were skipped while offline.
            getQueryResource();
            // Unregister from notifications.
            return ProviderLocationChangeDispatcher.CONTINUE_AND_REMOVE_LISTENER;
        }
        
        // Providers can get a cleanup notification.
        if (event.getEventType() == ProviderLocationChangeEvent.POST_LOGOUT_EVENT &&
            event.getProviderLocation() == getProviderLocation()) {
            // Unregister from notifications.
            return ProviderLocationChangeDispatcher.CONTINUE_AND_REMOVE_LISTENER;
        }
        
        // Stay registered.
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }
    
    /**
     * The method does nothing. Unregistering on logout is done in providerLocationChanged on
     * POST_LOGOUT_EVENT.
     */
    public void cleanupOnLogout(ProviderLocation providerLocation)
    {
        
    }
    
    public String getSecureId()
    {

        // Example: dbId 1234 gives "1234", and an unset folder gives "0".
        return String.valueOf(this.getDbId());
    }
}
