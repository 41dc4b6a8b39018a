package com.ibm.rational.query.core;

import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.util.QueryResult;

/**
 * This is the defintion of a query object. Query objects are the basic
 * means to specify how a query should be executed. To this end there are a
 * number of important fields which need to be specified in order to execute the
 * query.
 */
public interface Query extends QueryResource
{

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. The default
	 * value is <code>""</code>. <!-- begin-user-doc -->
	 * <p>
	 * Specifies the type of query to be executed. A type defines the format in
	 * which the query should be expressed
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return The query type
	 */
	String getType();

	/**
	 * Allows the specification of the query type
	 * 
	 * @param type
	 *            Sets the query type
	 */
	void setType(String type);

	/**
	 * Returns the value of the '<em><b>Provider</b></em>' attribute. The
	 * default value is <code>""</code>. <!-- begin-user-doc -->
	 * <p>
	 * It has been assumed that queries may be executed against a range of
	 * providers, for example SQL, LDAP, Doors, etc. The provider attribute
	 * stores the name of the provider which will execute this query
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return The provider of the query
	 * 
	 */
	String getProvider();

	/**
	 * Allows the specification of the provider for the query
	 * 
	 * @param provider
	 *            Sets the name of the query provider
	 */
	void setProvider(String provider);

	/**
	 * Returns the value of the '<em><b>Server Location</b></em>' attribute. The
	 * default value is <code>""</code>. <!-- begin-user-doc -->
	 * <p>
	 * The location of the server on which the query should be executed
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return The location of the server on which the query should be executed
	 */
	String getServerLocation();

	/**
	 * Allows the location of the server on which the query should be executed
	 * 
	 * @param serverLocation
	 *            Sets the location of the server
	 */
	void setServerLocation(String serverLocation);

	/**
	 * Returns the value of the '<em><b>Default</b></em>' attribute. The default
	 * value is <code>"false"</code>. <!-- begin-user-doc -->
	 * <p>
	 * If the default attribute is set to true then this query object represents
	 * a default query
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return true or false indicating whether the query is the default query
	 * 
	 */
	boolean isDefault();

	/**
	 * Sets the value of the deafult attribute
	 * 
	 * @param value
	 *            If true indicates that the query is the default query
	 */
	void setDefault(boolean value);

	/**
	 * Executes the query and returns the result
	 * 
	 * @return a query result implementation
	 * @throws QueryException thrown if an error occurs in executing the query
	 */
	QueryResult execute() throws QueryException;

}
