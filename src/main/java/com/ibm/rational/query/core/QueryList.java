package com.ibm.rational.query.core;

import com.ibm.rational.query.core.exception.QueryException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * This is the definition of a query list object.
 */
public interface QueryList extends EObject
{

   /**
    * Returns the value of the '<em><b>Query Resource</b></em>' containment
    * reference list. The list contents are of type
    * {@link com.ibm.rational.query.core.QueryResource}.
    * <!-- begin-user-doc -->
    * <p>
    * The list of query objects
    * </p>
    * <!-- end-user-doc -->
    * 
    */
   EList getQueryResource();

   /**
    * Returns the parent of the query list, this can be an AccountQueryManager
    * object or some other query object capable of possessing a query list
    * object.
    * 
    * @return Returns the parent of the query list object.
    */
	Object getParent();

	/**
	 * Sets the parent container for the query list. This can be an
	 * AccountQueryManager object or some other container/managing object.
	 * 
	 * @param parent
	 *            contains the parent object for the query list
	 */
	void setParent(Object parent);

	/**
	 * This is an attribute to get a specific query resource object on the basis
	 * of the name by which the object is to be searched. If the object is not
	 * found then a null is returned.
	 * 
	 * @param name
	 *            The name of the object to be returned
	 * 
	 * @return Returns the query object with the name name
	 * @throws QueryException If one of the underlying resources cannot be found or accessed.
	 */
	QueryResource getQueryResource(String name) throws QueryException;

}
