package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.helper.ParameterizedToFreeFormQueryHelper;
import com.ibm.rational.query.core.impl.FreeFormQueryImpl;
import com.ibm.rational.query.core.impl.ParameterizedQueryImpl;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;

/** 
 * The PTExecuteQueryAction class extends the query core; Execute Query action
 * and runs the selected query at the chosen location.
 * 
 *
 */
public class PTExecuteQueryAction extends ExecuteQueryAction
{
    /**
     * Method Name: isAllAttributesProvided(Object selectedObject)
     * Returns:
     *      boolean                 If attributes are good
     * Description:
     *      This method does not check if the user provided all the attributes
     *      for the query; it only checks that the selected object is a query.
     */
    protected boolean isAllAttributesProvided(Object selectedObject)
    {
        // Any non-Query selection, including null, fails here, because instanceof is false for
        // null; performAction relies on this before it casts.
        if(!(selectedObject instanceof Query))
            return false;

        return true;
    }//isAllAttributesProvided(Object)
    
    /**
     * Runs the selected query at the location whose query list holds it.
     */
    protected void performAction(Object selectedObject)
    {
        if(selectedObject instanceof Query)
            performAction(selectedObject, new QueryResourceDctHelper((Query)selectedObject).getProviderLocation());
    }

    /**
     * Method Name: performAction(Object selectedObject, ProviderLocation location)
     *
     * Params:
     *      selectedObject          Upon which the action is performed
     *      location                The location selected to run the query
     * Description:
     *      Executes the selected query at the given location.
    */
    protected void performAction(Object selectedObject, ProviderLocation location)
    {
        //need to set the cursor...if the query is to return a large number 
        //of results, then it can seem like it has hung
        WorkbenchUtils.setWaitCursor();

        //ensure isAllAttributesProvided() has been run to ensure attributes are good
        if(!isAllAttributesProvided(selectedObject))
        {
            // The wait cursor was already set above, so this early return must restore the arrow
            // cursor itself.
            WorkbenchUtils.setArrowCursor();
            return;
        }

        // The finally block restores the arrow cursor even when executeQuery throws, so the UI is
        // never left showing the wait cursor.
        try
        {
            QueryExecutionUtil.executeQuery((Query)selectedObject, location);
        }                
        finally
        {
        	//turn off cursor
        	WorkbenchUtils.setArrowCursor();
        }
    }//performAction(Object, ProviderLocation)
    
    /**
     * Method Name: getWhereClause(Object selectedObject)
     *
     * Params:
     *      selectedObject          The query object
     * Returns:
     *      String WhereClause
     * Description:
     *      Get the Where Clause for the query structure.
     */
    private String getWhereClause(Object selectedObject)
        throws ProviderException
    {
        // If FreeForm query, just return the SQL string.
        if(selectedObject instanceof FreeFormQuery)
            return getFreeFormQueryValue((FreeFormQueryImpl)selectedObject);

        // Convert the parametrized query into it's SQL equivalent.
        try
        {
            // Any Query that is not a FreeFormQuery is cast to ParameterizedQueryImpl. A different
            // Query implementation would fail with a ClassCastException.
            return ParameterizedToFreeFormQueryHelper.getFreeFormQueryValueFromParameterizedQuery((ParameterizedQueryImpl)selectedObject);
        }
        catch(QueryException e)
        {
            // The QueryException is rethrown as a ProviderException carrying only its message and
            // code ERROR; the original cause is not kept.
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
    }//getWhereClause(Object)   
    
    
    /** 
     * Subroutine Name: getFreeFormQueryValue()
     * Returns:
     *  String the Freeform Query value.
     */
    protected String getFreeFormQueryValue(FreeFormQueryImpl freeFormQuery)
    {
        String freeFormQueryValue = freeFormQuery.getFreeFormQuery();
        // A null free-form text becomes an empty string, so callers never receive null from this
        // method.
        if (freeFormQueryValue == null) {
			freeFormQueryValue = "";
		}
        return freeFormQueryValue;
    }
}
