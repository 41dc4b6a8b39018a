package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.exception.FilterException;
import com.ibm.rational.query.core.exception.FilterResourceException;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.helper.FilterHelper;
import com.ibm.rational.query.core.filter.helper.OperatorHelper;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.WrappedException;

/** 
 * The PTFilterHelper class extends the query core; FilterHelper to convert
 * the query list structure to be stored from the UI. 
 * @override 
 *      getSQLFieldName()
 *
 * 
 *
 */
public class PTFilterHelper extends FilterHelper
{
    /*
        Create the FilterHelper object
        Parameters:
        filterResource                      The filter object to access
    */
    public PTFilterHelper(FilterResource filterResource)
    {
        super(filterResource);
    }//PTFilterHelper(FilterResource)

    /*
        Get the SQL logical name from the filter resource name.    
              
        Parameters:
        filter                              The filter contains the labels
        location                            The location created the query
        
        Returns:
        The field name                      The logical field name for this filter
    */
    protected String getSQLFieldName(Filter filter, ProviderLocation location)
    {
        // The filter's name is matched against parameter UI labels below, not against parameter
        // names.
        String filterName = filter.getName();
        
        // The filter must be contained directly in a ParameterizedQuery; any other container makes
        // this cast fail.
        ParameterizedQuery parmQuery = (ParameterizedQuery)filter.eContainer();
        String queryTypeName = parmQuery.getType();
        
    	ArtifactType artifactType = location.getArtifactType(queryTypeName);
		if(artifactType == null)
		{
//    		should not execute this statement
            ProviderOutputEventConstructionFactory.fireErrorEvent(
        	    			LoggingUtil.composeCommandInfo(
        	    					location,
        	    					parmQuery.getName(),
        	    					null,
        							LoggingConstants.QUERY_RESOURCE),
    	    			   LoggingConstants.QUERY_RESOURCE,
    	    			   Messages.getString("PTConvertCommand.error.querytypenotfound.message") + queryTypeName);

        	// An unknown query type is reported as an error event, and the method returns an empty
        	// field name instead of throwing.
        	return "";
		}
		
		//set query param list values
		Iterator it = null;
		
		// The loop keeps retrying after an authentication failure until the user supplies
		// credentials or cancels. A WrappedException whose cause is neither authentication nor
		// provider related is rethrown.
		boolean finished = false;
		while(!finished)
		{
	        try
	        {
				it = artifactType.getQueryParmList().getParameterList().iterator();
				// Set only after the iterator was obtained, so the loop below can rely on it being
				// non-null on this path.
				finished = true;
	        }
	        catch(WrappedException e)
	        {
	            if(e.exception() instanceof AuthenticationException)
	            {
	            	location.getProvider().getCallback().setMessage(e.getMessage());
	        		Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
	        		// A null Authentication means the user cancelled the prompt. A POST_LOGOUT_EVENT
	        		// is fired and an empty name is returned.
	        		if(newauth == null)
	        		{
	        			//cancel was pressed, so exit out
	                    ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
	                            ProviderLocationChangeEvent.POST_LOGOUT_EVENT,
	                            location);
	                    ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt); 
	            		return "";
	        		}
	            }
	            else if (e.exception() instanceof ProviderException)
	            {
	                ProviderOutputEventConstructionFactory.fireExceptionEvent(
	    	    			LoggingUtil.composeCommandInfo(
	    	    					location,
	    	    					parmQuery.getName(),
	    	    					null,
									LoggingConstants.QUERY_RESOURCE),
	    	    			LoggingConstants.QUERY_RESOURCE,
							e);
	            	// No parameter list is available on this path, so an empty name is returned.
	            	return "";
	            }
	            else
	            {
	            	throw e;
	            }
	        }
		}
		

		for(Iterator i = it; i.hasNext(); )
		{
		    QueryParameter queryParm = (QueryParameter) i.next();
		    // The first parameter whose label equals the filter name wins. Its internal name, not
		    // its label, is returned as the SQL field.
		    if(queryParm.getUI().getLabel().equals(filterName))
		        return queryParm.getName();
		}
		// Returns an empty string when no parameter label matches the filter name.
		return "";
    }//getSQLFieldName(Filter, ProviderLocation)
 
	/*
	 * Ensure the filter has an operator and that the operator is valid.
	 */
	public void validateFilterResource() throws FilterResourceException
	{
		// filterResource_ is assumed to be a Filter; any other FilterResource causes a
		// ClassCastException.
		Operator operator = ((Filter)filterResource_).getOperator();
		// A missing operator is rejected before OperatorHelper is built, so the helper never
		// receives null.
		if(operator == null)
			throw new FilterException(
					MessageFormat.format(Messages.getString("query.error.parametermissingoperator.message"), //$NON-NLS-1$
							new String[] {filterResource_.getName()}));
		OperatorHelper operatorHelper = new OperatorHelper(operator);
		operatorHelper.validateOperator();
	}//validateFilterResource()
}//PTFilterHelper
