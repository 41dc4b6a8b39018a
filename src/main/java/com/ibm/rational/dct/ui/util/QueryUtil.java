package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.querylist.IQueryExtension;
import com.ibm.rational.dct.ui.querylist.QueryExtensionUtil;
import com.ibm.rational.dct.ui.queryresult.ColumnData;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.helper.QueryContainerConstructionUtil;
import com.ibm.rational.query.core.helper.QueryContainerHelper;
import com.ibm.rational.query.core.impl.FreeFormQueryImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;

/**
 * Utility class for common query handling within DCT.
 */
public class QueryUtil
{
    /** Key used to store the free form query if such is the current query. */
    public static String FREE_FORM_QUERY_FLAG = "Ladybug free form query flag";
    /** Key used to store the last successful query type. */
    public static String LAST_SUCCESSFUL_QUERY_TYPE = "last successful query type";

    /**
     * Converts the query parameter UI hashmap to the regular parameter list for a provider. 
     * Operand string arrays are formatted by the operand parameter.
     * 
     * @param uiQueryMap - the query parameter values, keyed by parameter name.
     * @param queryParmList - the EMF Query Parameter list obtained from an artifact handler.
     * @param location - the ProviderLocation of the query list.
     *  
     * @return the EMF list with captured values
     */
    public static QueryParameterList convertToQueryParmList(HashMap uiQueryMap, QueryParameterList queryParmList, ProviderLocation location)
    {   
        // The parameter list is read before the null check, so a null queryParmList fails even
        // when location is null.
        Iterator iter = queryParmList.getParameterList().iterator();
        
        // Without a location nothing is copied: the list comes back with whatever values it
        // already held.
        if( location == null )
            return queryParmList;
            
        while (iter.hasNext())
        {
            QueryParameter outParm = (QueryParameter) iter.next();
            // Each entry of uiQueryMap is itself a HashMap keyed by the operator and operand
            // parameter names, as built by convertToHashmapFromQueryParmList.
            HashMap uiParmValues = ( HashMap )uiQueryMap.get( outParm.getName() );

            // Parameters with no entry in the map keep their current values.
            if( uiParmValues != null )
            {
                Parameter operator = outParm.getOperatorParameter();
                Parameter operand = outParm.getOperandParameter();
                
                try
                {
                    // A missing operator entry passes null to setValue.
                    operator.setValue((String)uiParmValues.get(operator.getName()));
                    
                    // The operand entry is either a single String or a String array; any other
                    // type fails the String[] cast below with a ClassCastException.
                    if (uiParmValues.get(operand.getName()) instanceof String)
                    {
                        operand.setValue((String)uiParmValues.get(operand.getName()));
                    }
                    else
                    {
                        // multiple values given as an array
                        EList values = new BasicEList();                        
                        String[] valueArray = ((String[])uiParmValues.get(operand.getName()));
    
                        for (int i = 0; i < valueArray.length; i++)
                        {
                             values.add(valueArray[i]);
                        }
                        
                        // Array values go through the operand's formatUserInputs with the
                        // location, while a single String is stored as given.
                        operand.setValue(operand.formatUserInputs(null, null, values, location));
                    }
                }
                catch (ProviderException e)
                {                    
                }
            }
        }            
        
        return queryParmList;
    }
    
    /**
     * Converts the values stored within the EMF structure to a HashMap for easy usage.
     * 
     * @param queryParmList - the EMF Query Parameter List obtained from an artifact handler.
     * @return HashMap - the query parameter list for all parameters, stored into HashMaps for each sub-filter.
     */    
    public static HashMap convertToHashmapFromQueryParmList(QueryParameterList queryParmList)
    {
        HashMap uiQueryMap = new HashMap();
        Iterator iter = queryParmList.getParameterList().iterator();
        
        while (iter.hasNext())
        {
            QueryParameter inQueryParm = ( QueryParameter )iter.next(); 
            HashMap uiParmValues = new HashMap();
            
            // Every parameter gets an entry, even when neither its operator nor its operand holds
            // a value, so the map always has one key per parameter.
            uiQueryMap.put( inQueryParm.getName(), uiParmValues );
    
            Parameter operator = inQueryParm.getOperatorParameter();
            Parameter operand = inQueryParm.getOperandParameter();

            // Values are stored as strings through toString(), so a later convertToQueryParmList
            // sees only String operands here, never arrays.
            if (operator.getValue().getValue() != null)
                uiParmValues.put(operator.getName(), operator.getValue().toString());                
            
            if (operand.getValue().getValue() != null)
                uiParmValues.put(operand.getName(), operand.getValue().toString());
        }

        return uiQueryMap;
    }
    
    /**
     * Populates the query parameter list with operator and operand values from an existing query.
     * 
     * @param artType - the artifact type.
     * @param parameterizedQuery - the parameterized query whose filters supply the values.
     * @return the query parameter list of the artifact type, filled with the query's values.
     */
    public static QueryParameterList getQueryParameterListFromParameterizedQuery(ArtifactType artType, ParameterizedQuery parameterizedQuery)
    {
        QueryParameterList queryParmList = null;
        boolean done = false;
        // Loops until the list is read; an AuthenticationException retries after the user supplies
        // new credentials, so the loop runs as long as the callback keeps returning an
        // authentication.
        while (! done)
        {
            try
            {
                queryParmList = artType.getQueryParmList();
                done = true;
            }
            catch (WrappedException e)
            {
                // A WrappedException holding any other kind of exception is thrown on to the
                // caller.
                if (e.exception() instanceof AuthenticationException) 
			    {
                    // artType was already dereferenced above, so this check cannot stop a null
                    // artType.
                    if( artType == null ) {
                        return queryParmList;
                    }
                    ProviderLocation location = artType.getProviderLocation();
                    location.getProvider().getCallback().setMessage( e.getMessage() );
        		    Authentication newauth = location.getProvider().getCallback().getAuthentication( location );
        		    if( newauth == null )
        		    {
                        // Returning null here, after firing the change event, leaves the caller
                        // with no parameter list.
                        ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location );
                        ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( dEvt );
                        return queryParmList;
        		    }
        		    else
        		    {
        		        // new authentication obtained, retry
        		    }
			    }
                else
                {
                    // A ProviderException, like any other wrapped exception, is thrown on to the
                    // caller, as there is no list to fill.
                    throw e;
                }
            }
        }
        
	    EList queryParmEList = queryParmList.getParameterList();
        ProviderLocation artLocation = artType.getProviderLocation();
        IQueryExtension queryExtension = artLocation == null ? null
                : (IQueryExtension) QueryExtensionUtil.getInstance().getConfigurationElement(artLocation.getProvider().getName());
        for (Iterator i = parameterizedQuery.getFilterResourceSet().getFilterResource().iterator(); i.hasNext();)
        {
            FilterResource filterResource = (FilterResource)i.next();
            Iterator it = queryParmEList.iterator();
            QueryParameter outParm = null;
            
            while (it.hasNext())
            {
                QueryParameter parm = (QueryParameter)it.next();
                
                // Filters are matched to parameters by the name setFilterName gives.
                if (getFilterName(queryExtension, parm).equals(filterResource.getName()))
                {
                    outParm = parm;
                    break;
                }
            }
            
            if (outParm != null)
            {
                try
                {
                    Parameter outOperator = outParm.getOperatorParameter();
                    Parameter outOperand = outParm.getOperandParameter();
                    // Assumes every FilterResource is a Filter; any other kind fails this cast.
                    Operator inOperator = ((Filter)(filterResource)).getOperator();

                    outOperator.setValue(inOperator.getName());
                    EList inOperands = inOperator.getOperand();
                    // The operand becomes the space-separated join of all operand values, so
                    // several values collapse into one string.
                    outOperand.setValue(getPlainOperandString(inOperands));
                }
                catch (ProviderException e)
                {                
                }
            }
        }    
        
        return queryParmList;
    }

    /**
     * Returns the query inputs of a saved query as a HashMap. A free form query is stored
     * under FREE_FORM_QUERY_FLAG.
     * 
     * @param savedQueryData - the stored query data.
     * @param location - the ProviderLocation of the dialog.
     * @param artType - the artifact type.
     * @return the query inputs.
     */
    public static HashMap getCurrentQueryInputsFromSavedQuery( Object savedQueryData,
                                                               ProviderLocation location,
                                                               ArtifactType artType )
    {
        HashMap returnInputs = new HashMap();
        
        // Anything that is not a FreeFormQueryImpl is cast to ParameterizedQuery.
        if( savedQueryData instanceof FreeFormQueryImpl )
        {
            // if free form query, need to flag the hashmap to signal the lack of input fields
            returnInputs.put( FREE_FORM_QUERY_FLAG, 
            					( (FreeFormQueryImpl)savedQueryData ).getFreeFormQuery() );
        }
        else
        {                			     
            // For a parameterized query the returned map has one key per parameter of the artifact
            // type and no FREE_FORM_QUERY_FLAG key.
            returnInputs = convertToHashmapFromQueryParmList( getQueryParameterListFromParameterizedQuery( artType, (ParameterizedQuery)savedQueryData ) );    			
        }
        
        return returnInputs;
    }
    
    
    /**
     * Get a readable version of the values in the filter operands.
     * 
     * @param inOperands - the operands of the filter.
     * @return the operand values, each followed by a space.
     */
    public static String getPlainOperandString(EList inOperands)
    {
        if (inOperands != null && inOperands.size() != 0)
        {
            List values = new Vector();
            
            for (Iterator i = inOperands.iterator(); i.hasNext();)
            {
                Operand operand = (Operand)i.next();
                // Operand values are read as strings; a non-String value fails the cast below.
                values.add(operand.getOperandValue());
            }
            
            StringBuffer valueString = new StringBuffer();
            String name = "";
            
            for (Iterator i = values.iterator(); i.hasNext();)
            {
                name = (String)i.next();
                // Each value is followed by one space, the last included: operands "a" and "b"
                // give "a b ".
                valueString.append(name);
                valueString.append(" ");                
            }            
            
            return (valueString.toString());
        }
        else
        {
            return "";
        }    
    }      
    
    /**
     * Returns true if the operator of a query does not need an operand, else false.
     * 
     * @param operator - the operator in the query. Used to identify value & op vs. op only.
     * @param location - the ProviderLocation of the dialog.
     */    
    public static boolean isNoOperandOperator(String operator, ProviderLocation location)
    {
        // Plain string equality against the location's list, so case and surrounding spaces must
        // match exactly.
        for( Iterator iter = location.getNoOperandOperatorList().iterator(); iter.hasNext(); )
        {
            StringHolder sh = ( StringHolder )iter.next();
            
            if( sh.getString().equals( operator ) )
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Checks if the string array has value in it, so that empty operands can be skipped.
     * 
     * @param strs - the array containing the filter operand strings.
     * @return true - if none of the strings in the array have a value.
     */
    public static boolean operandStringArrayNoValue(String[] strs)
    {
        if (strs == null || strs.length == 0)
        {
            return true;
        }
        
        boolean foundValue = false;
        for (int i = 0; i < strs.length; i ++)
        {
            // A null element throws a NullPointerException; whitespace-only strings count as no
            // value.
            if (strs[i].trim().length() > 0)
            {
                foundValue = true;
                break;
            }
        }
        
        return ! foundValue;
    }
    
    /**
     * Saves the query inputs as a query, named after the record type and showing the current
     * columns, into the location's query list: the folder the provider's query extension saves
     * into by default (its personal folder), or the list itself without an extension.
     */
    public static boolean saveIntoQueryList( ArtifactType currentArtType, HashMap queryInput )
    {
        ProviderLocation location = currentArtType.getProviderLocation();
        IQueryExtension queryExtension = (IQueryExtension) QueryExtensionUtil.getInstance().getConfigurationElement(location.getProvider().getName());
        ParameterizedQuery parameterizedQuery = createParameterizedQuery(queryExtension, queryInput, currentArtType, location);
        parameterizedQuery.setName(currentArtType.getTypeName());
        parameterizedQuery.setType(currentArtType.getTypeName());
        parameterizedQuery.setProvider(location.getProvider().getName());
        parameterizedQuery.setServerLocation(location.getName());
        parameterizedQuery.setProviderLocationInfo(location.getName());
        // The query shows the columns the query dialog asked for.
        for (Iterator i = getCurrentColumnList(currentArtType).iterator(); i.hasNext();)
        {
            DisplayField displayField = QueryFactory.eINSTANCE.createDisplayField();
            displayField.setField((String) i.next());
            displayField.setTitle(displayField.getField());
            displayField.setShow(true);
            parameterizedQuery.getDisplayFieldSet().getDisplayField().add(displayField);
        }
        addParameterizedQueryToContainer(queryExtension, queryExtension == null ? location.getQueryList()
                : queryExtension.getInitialSelectionForSaveQueryDialog(location.getQueryList()), parameterizedQuery);
        return true;
    }
    
    /**
     * Add a ParameterizedQuery to the container, through the query extension if one is given.
     */
    private static void addParameterizedQueryToContainer(IQueryExtension queryExtension, Object container, ParameterizedQuery parameterizedQuery)
    {
        if (queryExtension == null) {
		    // Without an extension the query goes straight into the container through a helper
		    // built for it.
		    QueryContainerHelper containerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(container);
		    containerHelper.createParameterizedQuery(parameterizedQuery);
		} else {
			queryExtension.addParameterizedQueryToContainer(container, parameterizedQuery);
		}
    }
    
    /**
     * Set filter's name while adding it into the ParameterizedQuery:
     * the parameter's UI label without an extension, else the parameter's name.
     */
    private static void setFilterName(IQueryExtension queryExtension, Filter filter, QueryParameter qp)
    {
        filter.setName(getFilterName(queryExtension, qp));
    }
    
    private static String getFilterName(IQueryExtension queryExtension, QueryParameter qp)
    {
        if (queryExtension == null) {
		    return qp.getUI().getLabel();
		} else {
			return qp.getName();
		}
    }
    
    /**
     * Creates an EMF representation of the parameterized query that can then be added to the query list
     * and persisted.
     * 
     * @param queryExtension - the query extension, or null.
     * @param queryInputs - the filter inputs containing the current parameter input values.
     * @param currentArtType - the artifact type.
     * @param location - the ProviderLocation of the dialog settings.
     * 
     * @return the parameterized query built from the inputs.
     */
    private static ParameterizedQuery createParameterizedQuery(IQueryExtension queryExtension, HashMap queryInputs, ArtifactType currentArtType, ProviderLocation location)
    {
        // An empty query is returned, never null, whenever the parameters cannot be read.
        ParameterizedQuery parameterizedQuery = QueryFactory.eINSTANCE.createParameterizedQuery();
        
        // no provider location
        if( currentArtType.getProviderLocation() == null ){
            return parameterizedQuery;            
        }

        Iterator i = null;
        boolean done = false;
        while( ! done )
        {
            try
            {
                i = currentArtType.getQueryParmList().getParameterList().iterator();
                done = true;
            }
            catch( WrappedException e )
            {
                if( e.exception() instanceof AuthenticationException )
    			{
    			    // Credentials are requested through the location argument, while the parameter
    			    // list comes from the artifact type's own location.
    			    location.getProvider().getCallback().setMessage( e.getMessage() );
    			    Authentication newauth = location.getProvider().getCallback().getAuthentication( location );
    			    if( newauth == null )
    			    {
                        ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location );
                        ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( dEvt );
                        return parameterizedQuery;
    			    }
    			    else
    			    {
    			        // new authentication obtained, retry
    			    }
    			}
    			else if( e.exception() instanceof ProviderException )
    			{
    			    // A ProviderException returns the empty query.
    			    return parameterizedQuery;
    			}
    			else
    			{
    			    throw e;
    			}
            }
        }
        
        while (i.hasNext())
        {
            QueryParameter group = (QueryParameter)i.next();
            
            HashMap groupValues = (HashMap)queryInputs.get(group.getName());
            
            if (groupValues != null)
            {
                Filter filter = FilterFactory.eINSTANCE.createFilter();
                setFilterName(queryExtension, filter, group);
                
                Operator operator = FilterFactory.eINSTANCE.createOperator();
                String operatorName = (String) groupValues.get(group.getOperatorParameter().getName());
                    
                // Parameters with a blank operator are left out of the query, as are those with an
                // empty operand below.
                if (operatorName == null || operatorName.trim().length() == 0)
                {
                    continue;
                }

                operator.setName(operatorName);
                    
                // no operand needed
                if( isNoOperandOperator(operatorName, location) )
                {
                }
                // empty operand
                else if (groupValues.get(group.getOperandParameter().getName()) == null)
                {
                    continue;
                }
                // single value
                else if (groupValues.get(group.getOperandParameter().getName()) instanceof String)
                {
                    String operandValue = (String) groupValues.get(group.getOperandParameter().getName());
                     if (operandValue.trim().length() == 0)
                     {
                         continue;
                     }
                     
                     Operand operand = FilterFactory.eINSTANCE.createOperand();
                     operand.setOperandValue(operandValue);
                     operator.getOperand().add(operand);                    
                }
                // multiple values as an array
                else
                {
                    String[] operandValues = (String[])groupValues.get(group.getOperandParameter().getName());

                    // empty operand
                    if (operandStringArrayNoValue(operandValues)) continue;
                    
                    for (int num = 0; num < operandValues.length; num ++)
                    {
                        // Blank entries are skipped, so only the non-blank values become operands,
                        // one plain value each, as a saved query's filters hold them.
                        if (operandValues[num].trim().length() != 0)
                        {
                            Operand operand = FilterFactory.eINSTANCE.createOperand();
                            
                            operand.setOperandValue(operandValues[num]);
                            operator.getOperand().add(operand);
                        }                        
                    } 
                }
                
                filter.setOperator(operator);
                
                parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);
            }
        }
        
        return parameterizedQuery;
    }

    /**
     * Returns the column names of the current column profile, without the notification,
     * provider and server columns.
     * 
     * @param artType - the artifact type.
     * @return the list of column names
     */
    public static EList getCurrentColumnList(ArtifactType artType)
    {
        EList currentColumnList = new BasicEList();
        
        // An artifact type with no current profile gives an empty list.
        ColumnProfile profile = ColumnUtil.getCurrentColumnProfile(artType);
                
        if (profile != null)
        {
            for (Iterator columnIter = profile.getColumnInfoList().iterator(); columnIter.hasNext();)
            {
                ColumnInfo ci = (ColumnInfo)columnIter.next();
                
                // Notification, provider and server columns are always left out.
                if (ci.getName().equals(ColumnData.COLUMN_NOTIFICATION) ||
                    ci.getName().equals(ColumnData.COLUMN_PROVIDER) ||
                    ci.getName().equals(ColumnData.COLUMN_SERVER))
                {
                    // skip column
                }
                else
                {
                    currentColumnList.add(ci.getName());
                }
            }
        }
        else return currentColumnList;
        
        return currentColumnList;
    }   
}
