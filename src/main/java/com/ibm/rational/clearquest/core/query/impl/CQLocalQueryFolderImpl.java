/*
 * Reflective EMF access for a local query folder, plus lazy creation of its containment list of
 * query resources. Each of eGet, eSet, eUnset and eIsSet dispatches on the derived feature ID to
 * inherited accessors or fields, and an unmatched feature goes to the eDynamic* method. The list
 * is created only in getQueryResource, and that creation sets retrieveFromServer to false. So the
 * first read, assignment or unset of the query resources, or an inverse removal, changes that flag
 * as a side effect. eIsSet treats true as retrieveFromServer's default and an empty list as unset.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.query.core.QueryResource;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CQLocal Query Folder</b></em>'.
 */
public class CQLocalQueryFolderImpl extends CQQueryFolderImpl implements CQLocalQueryFolder {

    /**
     * EMF model object for a local query folder; queryResource holds the contained query
     * resources, and retrieveFromServer is cleared as soon as that list is first created.
     */
    protected CQLocalQueryFolderImpl() {
        super();
    }

    protected EClass eStaticClass() {
        // Returns this class's metaclass; the CQ_LOCAL_QUERY_FOLDER__ IDs used below are resolved
        // against it.
        return CQQueryPackage.eINSTANCE.getCQLocalQueryFolder();
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            // Maps an ID numbered relative to baseClass into this class's numbering before
            // matching.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE:
                    // basicRemove takes the child out of the list and adds the change to msgs.
                    // Going through getQueryResource creates the list if it is still null, which
                    // also sets retrieveFromServer to false.
                    return ((InternalEList) getQueryResource()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means this folder's own container link is being cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__NAME:
                return getName();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__PATH_NAME:
                return getPathName();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MODIFIABLE:
                return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CONTAINER:
                return getContainer();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE:
                // Reading this feature calls getQueryResource, so even a read creates the list on
                // first access and clears retrieveFromServer.
                return getQueryResource();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__PARENT:
                return getParent();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__DB_ID:
                return new Long(getDbId());
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__WORKSPACE_TYPE:
                return getWorkspaceType();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CREATED:
                return isCreated() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CHANGED:
                return isChanged() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERED_LOCALLY:
                return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERSHIP_LOCATION:
                return getMastershipLocation();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                // The boolean is returned as the shared Boolean.TRUE or Boolean.FALSE instance.
                return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__NAME:
                setName((String) newValue);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MODIFIABLE:
                setModifiable(((Boolean) newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE:
                {
					// Setting the query resources replaces the contents of the existing list rather
					// than the list itself; the new value must be a Collection, and each element is
					// re-parented under this folder.
					getQueryResource().clear();
					// Clearing first removes every old child. A non-Collection value throws
					// ClassCastException after the clear has already run, which leaves the folder
					// empty.
					getQueryResource().addAll((Collection) newValue);
					return;
				}
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__PARENT:
                // The value is passed through uncast, as an Object.
                setParent(newValue);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__DB_ID:
                // The value must be a Long. A null value throws NullPointerException, and an
                // Integer throws ClassCastException.
                setDbId(((Long) newValue).longValue());
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__WORKSPACE_TYPE:
                setWorkspaceType((WorkspaceType) newValue);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CREATED:
                setCreated(((Boolean) newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CHANGED:
                setChanged(((Boolean) newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERED_LOCALLY:
                setMasteredLocally(((Boolean) newValue).booleanValue());
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERSHIP_LOCATION:
                setMastershipLocation((String) newValue);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                // An explicit value set here after the list exists is kept, because
                // getQueryResource changes the flag only when it creates the list.
                setRetrieveFromServer(((Boolean) newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__NAME:
                setName(NAME_EDEFAULT);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MODIFIABLE:
                setModifiable(false);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE:
                // If no list exists yet, getQueryResource creates one first, so unsetting the
                // resources also sets retrieveFromServer to false.
                getQueryResource().clear();
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__PARENT:
                // The parent resets to its PARENT_EDEFAULT constant, which is the value eIsSet
                // compares against.
                setParent(PARENT_EDEFAULT);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__DB_ID:
                setDbId(0L);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__WORKSPACE_TYPE:
                setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CREATED:
                setCreated(false);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CHANGED:
                setChanged(false);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERED_LOCALLY:
                setMasteredLocally(false);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERSHIP_LOCATION:
                setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
                return;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                // retrieveFromServer defaults to true
                setRetrieveFromServer(true);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__PATH_NAME:
                return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MODIFIABLE:
                return modifiable;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CONTAINER:
                return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE:
                // A list that was never created and a list that is empty both count as unset. A
                // folder whose list was created only by a read therefore reports false here.
                return queryResource != null && !queryResource.isEmpty();
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__PARENT:
                // Compares the parent field with its default, using the null check when the
                // default is null.
                return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__DB_ID:
                return dbId != 0L;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__WORKSPACE_TYPE:
                // Compared by reference with the default, not with equals.
                return workspaceType != WORKSPACE_TYPE_EDEFAULT;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CREATED:
                return created;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__CHANGED:
                return changed;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERED_LOCALLY:
                return masteredLocally;
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__MASTERSHIP_LOCATION:
                return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__RETRIEVE_FROM_SERVER:
                // Inverted because the default is true. For example, after the list has been
                // created the flag is false, so this returns true.
                return !retrieveFromServer;
        }
        // Falls back to dynamic handling for a feature with no case above.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Creates the containment list on first access. The first call, including one from eGet, eSet
     * or eUnset of the query resources, therefore clears retrieveFromServer.
     */
    public EList getQueryResource() {
        // Creates the list lazily, so queryResource stays null until something asks for it.
        if (queryResource == null) {
            // The list owns its elements. They must be of type QueryResource, and they are
            // registered under this folder's query-resource feature ID, which eInverseRemove
            // matches when a child leaves.
            queryResource = new EObjectContainmentEList(QueryResource.class, this, CQQueryPackage.CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE);
            // Runs only when the list is created, after it has been assigned. Calls that find the
            // list already present leave retrieveFromServer unchanged.
            setRetrieveFromServer(false);
        }
        return queryResource;
    }
}
