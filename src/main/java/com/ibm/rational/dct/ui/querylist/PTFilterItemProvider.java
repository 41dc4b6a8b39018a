package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.provider.FilterItemProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/** 
 * The PTFilterItemProvider class extends the query core; FilterItemProvider
 * to provide filter information to the framework.
 * @override addNamePropertyDescriptor()
 * 
 *
 */
public class PTFilterItemProvider extends FilterItemProvider
{
	/**
	 * flag that controls whether the name has been set to it's previous value
	 */
	private boolean setToPreviousValue_ = false;
	
	/** 
	 * Constructor
	 */
	public PTFilterItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}//PTFilterItemProvider(AdapterFactory)
	
	/**
	 * This adds a property descriptor for the Name feature, offering the
	 * parameter labels of the query type as choices.
	 */
    protected void addNamePropertyDescriptor(Object object, ProviderLocation location)
    {
      // The combo box offers parameter labels, not internal names; PTFilterHelper later maps a
      // chosen label back to a name.
      itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                 getString("_UI_FilterResource_name_feature"),
                 getString("_UI_PropertyDescriptor_description", "_UI_FilterResource_name_feature", "_UI_FilterResource_type"),
                 FilterPackage.eINSTANCE.getFilterResource_Name(),
                 isNamePropertyDescriptorEditable(object),
                 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)
    {
    	protected Collection getComboBoxObjects(Object object)
    	{
		    String typeName = getQueryTypeName(object);
		    
    		//get attribute list for selected type
	        List fieldNames = new Vector();
	        
	    	// artifactType is not checked for null here, so an unknown type name makes the call
	    	// below throw a NullPointerException.
	    	ArtifactType artifactType = location.getArtifactType(typeName);
			
			//need this because an error could occur
			Iterator it = null;
			
			//set query param list values
			boolean finished = false;
			// Retries after an authentication failure the same way PTFilterHelper does; cancelling
			// returns the empty list.
			while(!finished)
			{
	            try
	            {
	            	it = artifactType.getQueryParmList().getParameterList().iterator();
	            	finished = true;
	            }
	            catch(WrappedException e)
	            {
	                if(e.exception() instanceof AuthenticationException)
	                {
	                	location.getProvider().getCallback().setMessage(e.getMessage());
		        		Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
		        		if(newauth == null)
		        		{
		        			//cancel was pressed, so exit out
		                    ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
		                            ProviderLocationChangeEvent.POST_LOGOUT_EVENT,
		                            location);
		                    ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt); 
		            		return fieldNames;
		        		}
	                }
		            else
		            {
		                // After a provider or other error, the error is reported and the empty
		                // list is returned.
		                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, LoggingConstants.QUERY_RESOURCE, e);
		            	return fieldNames;
		            }
	            }
			}
			

			while(it.hasNext())
			{
			    QueryParameter queryParm = (QueryParameter) it.next();
			    fieldNames.add(queryParm.getUI().getLabel());
			}

			return fieldNames;
	    }
    });
  }//addNamePropertyDescriptor(Object, ProviderLocation)
  
	/**
	 * This gets the query type from the parameterized query
	 * @param object filter object
	 * @return the query type
	 */
	private String getQueryTypeName(Object object)
	{
		// The object must be a Filter whose container is a ParameterizedQuery, otherwise these
		// casts fail.
		Filter filterObject = (Filter)object;
		ParameterizedQuery parmQuery = (ParameterizedQuery)filterObject.eContainer();
		return parmQuery.getType();
	}//getQueryTypeName(Object)

    /**
     * This handles model notifications by calling fireNotifyChanged(). This
     * will result in the property sheet changing.
     * This is wrapping around the provider code just in case the filter name is invalid.
     * @param notification Affected model.
     */
    @Override
    public void notifyChanged(Notification notification) 
    {
      // A new filter name is checked first, per the comment below; an operator change is only
      // forwarded.
      switch (notification.getFeatureID(Filter.class)) 
      {
        //if name is changed then ensure it is valid
        case FilterPackage.FILTER__NAME:
        {
            String filterName = notification.getNewStringValue();
            Filter filter = (Filter) notification.getNotifier();
            // A null or empty new name is rejected: the old value is restored and this
            // notification is swallowed. setName then fires a second notification carrying the
            // restored value.
            if (!isFilterNameValid(filterName)) 
            {
              // Records that the name was reverted; this flag is only written here, not read.
              setToPreviousValue_ = true;
              filter.setName(notification.getOldStringValue());
              return;
            }
            setToPreviousValue_ = false;

            fireNotifyChanged(notification);
          }
          break;          
        case FilterPackage.FILTER__OPERATOR:
            fireNotifyChanged(notification);
          break;
        default:
          super.notifyChanged(notification);
          break;
      }
    }

    /** 
     * Method Name: isFilterNameValid(String parmName)
     * Params:
     *      parmName        The proposed name for the filter
     * Returns:
     *      boolean         True if valid, false otherwise
     * Description:
     *      Check if the filter name is valid.
     */
    protected boolean isFilterNameValid(String parmName)
    {
       // Only null and empty names are rejected; a blank name such as " " is accepted.
       if (parmName == null || parmName.length() == 0) 
         return false;
       
       return true;
    }//isFilterNameValid(String)    
    
  /**
   * This returns whether the name property descriptor
   *   should be editable.
   */
  protected boolean isNamePropertyDescriptorEditable(Object object)
  {
    return true;
  }//isNamePropertyDescriptorEditable(Object)    
}//PTFilterItemProvider
