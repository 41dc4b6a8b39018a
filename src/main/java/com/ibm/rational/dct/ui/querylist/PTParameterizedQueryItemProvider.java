package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.provider.ParameterizedQueryItemProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/** 
 * The PTParameterizedQueryItemProvider class extends the query core; ParameterizedQueryItemProvider
 * to provide information for the UI display.
 * 
 *
 */
public class PTParameterizedQueryItemProvider extends ParameterizedQueryItemProvider
{
	/**
	 * This keeps the query type property descriptor
	 */
	private ItemPropertyDescriptor typeDescriptor = null;

	/**
	 * True while a query type is being set back to its old value
	 */
	private boolean revertingType = false;
	
    /** 
     * Constructor
     */
    public PTParameterizedQueryItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }//PTParameterizedQueryItemProvider(AdapterFactory)
    
	/**
	 * This returns whether the serverlocation property descriptor
	 * should be editable.
	 */
	protected boolean isServerLocationPropertyDescriptorEditable(Object object)
	{
		return false;
	}//isServerLocationPropertyDescriptorEditable(Object)
	
	/**
	 * This returns whether the provider property descriptor
	 *   should be editable.
	 */
	protected boolean isProviderPropertyDescriptorEditable(Object object)
	{
		return false;
	}//isProviderPropertyDescriptorEditable(Object)

	/**
	 * This returns whether the type property descriptor
	 *   should be editable.
	 */
	protected boolean isTypePropertyDescriptorEditable(Object object)
	{
		return true;
	}//isTypePropertyDescriptorEditable(Object)
    
	/**
	 * This adds a property descriptor for the type feature.
	 */
	protected void addTypePropertyDescriptor(Object object)
	{
		// The descriptor is kept in typeDescriptor as well as in the shared descriptor list.
		typeDescriptor = new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_Query_type_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Query_type_feature", "_UI_Query_type"),
				QueryPackage.eINSTANCE.getQuery_Type(),
				isTypePropertyDescriptorEditable(object),
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)
		{
			// This overload takes a location in addition to the object, so it is used only where a
			// caller passes a location.
			protected Collection getComboBoxObjects(Object object, ProviderLocation location)
			{
				List typeNames = new Vector();

				if(location == null)
					return typeNames;
				
		        Iterator i = null;
		        try
                {
                    i = location.getQueryArtifactTypeList().iterator();
                }
                catch (ProviderException e)
                {
               		// If the type list cannot be read, the error is reported and an empty list is
               		// offered.
               		ProviderOutputEventConstructionFactory.fireExceptionEvent(null, LoggingConstants.QUERY_RESOURCE, e);
               		return typeNames;
                }
				while(i.hasNext())
				{
				    ArtifactType at = (ArtifactType)i.next();
				    typeNames.add(at.getTypeName());
				}
				return typeNames;
			}
		};
		itemPropertyDescriptors.add(typeDescriptor);
	}//addTypePropertyDescriptor(Object)
	
	
    /**
     * This handles model notifications by calling fireNotifyChanged(). This
     * will result in the property sheet changing. A changed query type is
     * validated against the location.
     */
    public void notifyChanged(Notification notification, ProviderLocation location) 
    {
      switch (notification.getFeatureID(ParameterizedQuery.class)) 
      {
      //these features only need a change notification
        case QueryPackage.PARAMETERIZED_QUERY__NAME:
        case QueryPackage.PARAMETERIZED_QUERY__PATH_NAME:
        case QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE:
        case QueryPackage.PARAMETERIZED_QUERY__PROVIDER:
        case QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION:
        case QueryPackage.PARAMETERIZED_QUERY__DEFAULT:
        	fireNotifyChanged(notification);
            break;
        case QueryPackage.PARAMETERIZED_QUERY__TYPE:
        	// An invalid type is reverted before the change notification is fired.
        	queryTypeChanged(notification, location);
        	fireNotifyChanged(notification);
        	break;
        default:
          super.notifyChanged(notification);
          break;
      }
    }//notifyChanged(Notification, ProviderLocation)

    /** 
     * Method Name: locationChanged(Notification notification, ProviderLocation location)
     *
     * Parameters:
     *  notification    The change notification
     *  location        The location being edited
     *
     * Description:
     *  Check to be sure that the server location hasn't changed.
     */
    private void locationChanged(Notification notification, ProviderLocation location)
    {
        // Not called anywhere in this class.
        String locationName = notification.getNewStringValue();
  
        ParameterizedQuery query = (ParameterizedQuery) notification.getNotifier();
       
        if(!isLocationNameValid(locationName, location))
        {
            // A null old value is restored as an empty string rather than null.
            if(notification.getOldValue() == null)
                query.setServerLocation("");
            else
                query.setServerLocation(notification.getOldStringValue());
        }

    }//locationChanged(Notification, ProviderLocation)

    /**
     * Method Name: isLocationNameValid(String parmName, ProviderLocation location)
     *
     * Parameters:
     *  locationName    The proposed provider location 
     *  location        The currently selected location
     *
     * Description:
     *  Ensure the provider location hasn't changed.
     */
    private boolean isLocationNameValid(String locationName, ProviderLocation location)
    {
       if(location == null)
           return false;

       // An empty name, or one equal to the location's provider server, is valid; null is always
       // invalid.
       if( locationName != null && 
           (locationName.equals("") || locationName.equals(location.getProviderServer())))
           return true;

       return false;
    }//isLocationNameValid(String, ProviderLocation)

    /**
     * Method Name: queryTypeChanged(Notification notification, ProviderLocation location)
     *
     * Params:
     *      notification 
     *      location 
     *
     * Description:
     *  Ensure query type is valid.
     */
    private void queryTypeChanged(Notification notification, ProviderLocation location)
    {
        String queryType = notification.getNewStringValue();
  
        ParameterizedQuery query = (ParameterizedQuery) notification.getNotifier();

        try
        {
            if(!isQueryTypeValid(queryType, location))
            {
                // An invalid type is reverted to the old value; the further notification this
                // fires is not checked again.
                if(!revertingType)
                {
                    revertingType = true;
                    try
                    {
                        query.setType(notification.getOldStringValue());
                    }
                    finally
                    {
                        revertingType = false;
                    }
                }
            }
        }
        catch(ProviderException e)
        {
    		// If the type list cannot be read, the new type is kept and only the error is
    		// reported.
    		ProviderOutputEventConstructionFactory.fireExceptionEvent(null, LoggingConstants.QUERY_RESOURCE, e);
        }
    }//queryTypeChanged(Notification, ProviderLocation)

    /** 
     * Method Name: isQueryTypeValid(String typeName, ProviderLocation location)
     *
     * Params:
     *      typeName        The proposed query type name
     *
     * Return:
     *      bool
     * Description:
     *      Returns true if type is known, false otherwise.
     */
    private boolean isQueryTypeValid(String typeName, ProviderLocation location)
        throws ProviderException
    {
       if(typeName == null || typeName.length() == 0)
           return false;

       if(location == null)
           return false;

       Iterator i = null;
       try
       {
           i = location.getQueryArtifactTypeList().iterator();
       }
       catch(ProviderException e)
       {
           // Rethrown unchanged, so the caller's catch reports the failure.
           throw e;
       }

       for(; i.hasNext(); )
       {
           ArtifactType type = (ArtifactType) i.next();
           // The type name is compared exactly, so matching is case-sensitive.
           if(type.getTypeName().equals(typeName))
               return true;
       }

       return false;
	    
    }//isQueryTypeValid(String, ProviderLocation)
}//PTParameterizedQueryItemProvider
