package com.ibm.rational.query.core;

import com.ibm.rational.query.core.exception.QueryException;

import org.eclipse.emf.ecore.EObject;

/**
 * Objects which contain data or queries and have a name attribute derive from
 * this class
 */
public interface QueryResource extends EObject {

    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute. The default
     * value is <code>""</code>. <!-- begin-user-doc -->
     * <p>
     * This is the name of the Query Resource object
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return Returns the name of the Query Resource.
     */
    String getName();

    /**
     * Allows the setting of name of the Query Resource.
     * 
     * @param name
     *            Sets the name of the Query Resource object.
     */
    void setName(String name);

    /**
     * This is the object which contains the QueryResource object. This reference
     * allows navigation between the QueryResource and the object which contains it.
     * 
     * @return Returns the object which returns the container object for the QueryResource.
     */
    Object getContainer();

    /**
     * This is the name by which the Resource can be found. As the resource is
     * part of a QueryList object which is currently in memory.
     * 
     * @return Returns the pathName of the Query Resource
     */
    String getPathName();

    /**
     * Returns the value of the '<em><b>Modifiable</b></em>' attribute. The
     * default value is <code>"true"</code>. <!-- begin-user-doc -->
     * <p>
     * This is the flag attribute to indicate whether the object can be modified.
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return Returns true if the Query Resource is modifiable otherwise false
     */
    boolean isModifiable();

    /**
     * Sets the modifiable attribute of the Query Resource.
     * 
     * @param modifiable
     *            If set to true then the Query Resource is modifiable else it is
     *            not.
     */
    void setModifiable(boolean modifiable);

    /**
     * This indicates to the Query Provider that changes made to the QueryResource
     * need to be committed to the persistent store in order to maintain these
     * changes across application sessions.
     * 
     * @throws QueryException thrown if there is a problem saving the QueryResource
     */
    void save() throws QueryException;

    /**
     * Indicates that the object's, having been deleted, need to be removed to the
     * persistent store as well.
     * 
     * @throws QueryException thrown if there was a problem deleting the Object
     */
    void delete() throws QueryException;

    /**
     * Declared here so that callers holding only the interface can copy a resource.
     * Implementations may refuse by throwing CloneNotSupportedException.
     */
    Object clone() throws CloneNotSupportedException;
    
    /**
     * Returns provider-specific location text for this resource.
     */
    String getProviderLocationInfo();
    /**
     * Stores provider-specific location text for this resource.
     */
    void setProviderLocationInfo(String location);
}
