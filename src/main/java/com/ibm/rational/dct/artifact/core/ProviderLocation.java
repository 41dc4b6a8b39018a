package com.ibm.rational.dct.artifact.core;

import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of a live connection
 * to a particular repository as well as that 
 * repository's schema (wrt to a particular login session).
 */
public interface ProviderLocation extends EObject
{
	/**
	 * The provider that created this location.
	 */
	public Provider getProvider();

	/**
	* Although the value of the Provider reference is
	* not null.  If a user holds onto a ProviderLocation 
	* the Provider is still owned by the CLR and not the user.
	* Therefore while the true value is non-null, the
	* provider may not provide any meaningful callback/authentication 
	* behavior.
	*/
	public void setProvider( Provider p );

	/**
	* Retrieve the server part of this provider location.  The value
	* of server and name will be used to compare against the values
	* returned in Provider.getLocation( String server, String name );
	*/
	public String getProviderServer();

	/**
	* Set the server part of the provider location.
	* Server and name must be set in all legal use cases.
	*/
	public void setProviderServer( String server );

	/**
	* Retrieve the name part of this provider location.  The value
	* of server and name will be used to compare against the values
	* returned in Provider.getLocation( String server, String name );
	*/
	public String getName();

	/**
	* Set the name part of the provider location.
	* Server and name must be set in all legal use cases.
	*/
	public void setName( String name );
  
	/**
	* Queries the artifacts of this provider location.
	* The query method must return Artifacts,
	* not Results or List of Results.
	* @return The list of Artifacts matching the given
	* query string.
	*/
	public List queryArtifacts(String querySpec) throws ProviderException;

	/**
	 * Get the supported artifact types that the user can store on the server.
	 * The list returned from this method must be non-null, but it may be empty.
	 */
	public EList getArtifactTypeList() throws ProviderException;

	/**
	 * Get the supported artifact type with the given name.
	 */
	public ArtifactType getArtifactType(String artifactTypeName);

	/**
	 * Get the supported artifact types that the user can query on the server.
	 */
	public List getQueryArtifactTypeList() throws ProviderException;

	/**
	* Return the list of ValidQueryOperators
	*/
	public EList getValidQueryOperatorList();
	
	/**
	* Return the list of QueryOperator where hasOperand == false)
	*/
	public EList getNoOperandOperatorList();
	  
	/**
	* Log in to the repository using the authentication parameters
	* associated with this instance,
	* if this instance has already been logged on, 
	* this method call does nothing. logon is
	* an idempotent operation. 
	*/
	public ActionResult login( AuthParameterList params ) throws ProviderException;

	//similar UserName/Password method
	public ActionResult login(String userName, String password) throws ProviderException;
  
	/**
	* Logout of the ProviderLocation.  
	* If there is no authentication currently associated with
	* this location, this is a no-op.
	*/
	public ActionResult logoff() throws ProviderException;

	/**
	* Determine if this ProviderLocation has authentication currently
	* associated with it.
	*/
	public Authentication getAuthentication();

	/**
	* Set the authentication associated with this ProviderLocation.
	*/
	public void setAuthentication( Authentication auth );

	/**
	* Gets a list of registered plugins to involve each time a new artifact is created.
	*
	* @return List of ArtifactCreator objects registered with this location
	*/
	public EList getArtifactCreators();
  
	/**
	* When an authentication instance is needed instead of user
	* supplied values, the providers implementation
	* can use this method to generate a self-named instance using
	* the given AuthParameterList.
	*
	* @param authParms The ParameterList instance to use to construct
	* the Auth class instance.
	*/
	public void createAuthenticationUsingAuthParmListValues(AuthParameterList authParms);

	/**
	* When an authentication instance is needed instead of user
	* supplied values, the providers implementation
	* can use this method to generate a self-named instance.
	*/
	public void createAuthentication( String userName );

	/**
	* Remove the authentication of this provider location by nullifying the
	* auth instance.
	*/
	public void nullifyAuthentication();
	
	/**
	* Reset the password for the current login.
	*/
	public ActionResult resetPassword(String oldPassword, String newPassword) throws ProviderException;
	

	/**
	 * Validate the new password for locally persisted
	 * authorization types that have no callback capability.
	 */
	public boolean validateNewPassword( String password );
	
	/**
	* When the value of this attribute is set to true, the tracing of
	* providers throughout the invocation sequence will be dumped to
	* the console window.
	*
	* @return True if verbose logging is enabled
	*/
	public boolean isVerbose();
	
	/**
	 * Saved queries belonging to this location.
	 */
	public QueryList getQueryList();

	public void setQueryList(QueryList queryList);
    
	/**
	* @param verbose True to enable verbose logging.
	*/
	public void setVerbose(boolean verbose);

	/**
	* Return a list of action widget objects that keeps track of 
	* which ActionDelegate is responsible for updating the widget's enabled state.
	*/
	public EList getActionWidgetList();

	/**
	 * Determines which folder nodes match the given secureIds.
	 */
	public QueryResource[] getFoldersUsingSecureIds(Object [] secureIds);


}
