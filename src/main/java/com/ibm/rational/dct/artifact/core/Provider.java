package com.ibm.rational.dct.artifact.core;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The representation of the logical provider engine
 * within the model.  The provider is responsible for:
 * <ul>
 *  <li>managing an implementation specific location value (the locationSpec string)</li>
 *  <li>maintaining the ProviderLocationChoices list</li>
 *  <li>handling login/logout/password related methods</li>
 *  <li>providing populated ProviderLocations based on the location parameter</li>
 * </ul>
 */
public interface Provider extends EObject
{
  
	/**
	 * Free text shown with the provider.
	 */
	public String getAdditionalInfo();

	public void setAdditionalInfo( String value );
	
	/**
	 * Text telling users whom to contact about the provider.
	 */
	public String getContactInfo();
  
	public void setContactInfo( String value );
  
	/**
	 * ProviderFactory.getProvider matches providers against this name.
	 */
	public String getName();
	
  /**
   * Set the friendly name of the Provider as it should be displayed 
   * in a GUI context.
   */
	public void setName( String value);
  
	public String getVendor();
  
  /**
   * Set the company that created the provider engine.
   */  
	public void setVendor( String value );

  /**
   * Get a local system location representing the 
   * company that created the provider engine, the logo of 
   * the provider, or any other guiding identifier that
   * graphically represents the Provider in the tool.
   */  
	public String getVendorIcon();
  
  /**
	 * Set a local system location representing the 
   * company that created the provider engine, the logo of 
   * the provider, or any other guiding identifier that
   * graphically represents the Provider in the tool.
   */  
	public void setVendorIcon( String value );
	
	/**
	 * Version string of the provider engine.
	 */
	public String getVersion();
	
	public void setVersion(String version);
  
  /**
   * Locations already created for this provider.
   */
  public EList getLocationList();
  
  /**
   * Get the location using the provider's internal server and name values.
   * @param server The server (or similar) location for the repository
   * @param name The name (or similar) for the repository
   * @return A locally bound ProviderLocation, or null if
   * no such ProviderLocation currently exists with this information.
   */
	public ProviderLocation getLocation( String server, String name );
	
  /**
   * Predefined locations offered to the user.
   */
  public EList getLocationChoicesList();
  
  /**
   * Throws ProviderException when locationSpec cannot be turned into a location.
   */
  public ProviderLocation createLocation( String locationSpec )
  	throws ProviderException;
  
  /**
   * Retrieve the EMF adapter associated with the given class type.
   * @param type
   * @return a valid Mapper,
   * or null if the requested adapter could not be found.
   */
  public Mapper getMapper(Class type);
  
  /**
   * All mappers available from this provider.
   */
  public EList getMapperList();
  
  /**
   * The callback given when the provider was created, used to reach the GUI.
   */
  public Callback getCallback();
  
  /**
   * Users of this API should not call this method.  When creating an instance
   * of the Provider you must specify the generic CallBack interface that
   * your GUI is implementing.
   */
  public void setCallback(Callback callback);
  
  /**
   * Creates a fresh list of parameters the provider needs to log in.
   */
  public AuthParameterList createAuthenticationParms();
  
  /**
   * Validate that the locationSpec value is correct. (Is the correct amount of
   * location tokens present for this Provider type?)
   * @param locationSpec The provider specific string
   * that the specific Provider needs internally to identify
   * the particular repository to connect to.
   * @return True if the value of locationSpec is valid for this
   * particular Provider.
   */
	public boolean validateLocation(String locationSpec);
	
	/**
	 * Creates locations using the Provider's default UI. 
	 */
	public UI getLocationUI();
	
	/**
	 * Creates locations using the Provider's default Help. 
	 */
	public HelpProvider getLocationHelp();
	
	/**
	 * Replaces the help shown for location creation.
	 */
	public void setLocationHelp( HelpProvider help );
	

	/**
	 * Registers a delegate that takes part in this provider's actions.
	 */
	public void addActionDelegate( ActionDelegate actionDelegate );
	
	/**
	 * Unregisters a delegate added by addActionDelegate.
	 */
	public void removeActionDelegate( ActionDelegate actionDelegate );
	
	/**
	 * All delegates currently registered.
	 */
	public Collection getActionDelegateList();	

	/**
	 * Editing domain used for changes to the saved query list.
	 */
	public EditingDomain getEditingDomainForQueryList();
	
	public void setEditingDomainForQueryList(EditingDomain editingDomainForQueryList);
	
	/**
	 * Resource that holds the saved queries.
	 */
	public Resource getQueryResource();

	public void setQueryResource(Resource queryResource);
	
	/**
	 * Persists the query resource, throwing ProviderException on failure.
	 */
	public void saveQueryResource() throws ProviderException;
}
