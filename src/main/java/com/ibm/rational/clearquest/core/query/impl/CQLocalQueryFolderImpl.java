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
     * EMF model object for a local query folder; feature 4 holds the contained query resources,
     * and feature 12, retrieveFromServer, is cleared as soon as that list is first created.
     */
    protected CQLocalQueryFolderImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return CQQueryPackage.eINSTANCE.getCQLocalQueryFolder();
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    // The folder owns its children through a containment list, so a detached child
                    // is taken off that list without sending a further inverse notification.
                    return ((InternalEList) getQueryResource()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getPathName();
            case 2:
                return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                return getContainer();
            case 4:
                return getQueryResource();
            case 5:
                return getParent();
            case 6:
                return new Long(getDbId());
            case 7:
                return getWorkspaceType();
            case 8:
                return isCreated() ? Boolean.TRUE : Boolean.FALSE;
            case 9:
                return isChanged() ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
            case 11:
                return getMastershipLocation();
            case 12:
                return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String) newValue);
                return;
            case 2:
                setModifiable(((Boolean) newValue).booleanValue());
                return;
            case 4:
                {
					// Setting feature 4 replaces the contents of the existing list rather than the
					// list itself; the new value must be a Collection, and each element is
					// re-parented under this folder.
					getQueryResource().clear();
					getQueryResource().addAll((Collection) newValue);
					return;
				}
            case 5:
                setParent(newValue);
                return;
            case 6:
                setDbId(((Long) newValue).longValue());
                return;
            case 7:
                setWorkspaceType((WorkspaceType) newValue);
                return;
            case 8:
                setCreated(((Boolean) newValue).booleanValue());
                return;
            case 9:
                setChanged(((Boolean) newValue).booleanValue());
                return;
            case 10:
                setMasteredLocally(((Boolean) newValue).booleanValue());
                return;
            case 11:
                setMastershipLocation((String) newValue);
                return;
            case 12:
                setRetrieveFromServer(((Boolean) newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 2:
                setModifiable(false);
                return;
            case 4:
                // Clearing the list also makes eIsSet report it unset, but the list stays
                // allocated and retrieveFromServer is not reset here.
                getQueryResource().clear();
                return;
            case 5:
                setParent(PARENT_EDEFAULT);
                return;
            case 6:
                setDbId(0L);
                return;
            case 7:
                setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
                return;
            case 8:
                setCreated(false);
                return;
            case 9:
                setChanged(false);
                return;
            case 10:
                setMasteredLocally(false);
                return;
            case 11:
                setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
                return;
            case 12:
                // retrieveFromServer defaults to true
                setRetrieveFromServer(true);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
            case 2:
                return modifiable;
            case 3:
                return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
            case 4:
                // Both a list that was never created and an empty list count as unset.
                return queryResource != null && !queryResource.isEmpty();
            case 5:
                return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
            case 6:
                return dbId != 0L;
            case 7:
                return workspaceType != WORKSPACE_TYPE_EDEFAULT;
            case 8:
                return created;
            case 9:
                return changed;
            case 10:
                return masteredLocally;
            case 11:
                return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
            case 12:
                // Because the default is true, the feature counts as set only when it is false.
                return !retrieveFromServer;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Creates the containment list on first access. Any call, including reads from eGet, eSet and
     * eUnset for feature 4, therefore clears retrieveFromServer.
     */
    public EList getQueryResource() {
        if (queryResource == null) {
            // The 4 passed here is this folder's feature ID for the list; it has to match the case
            // used in eInverseRemove so that removed children find their way back.
            queryResource = new EObjectContainmentEList(QueryResource.class, this, 4);
            // Once a local list exists, the folder stops asking to be reloaded from the server, so
            // a folder that has been touched keeps its local contents.
            setRetrieveFromServer(false);
        }
        return queryResource;
    }
}
