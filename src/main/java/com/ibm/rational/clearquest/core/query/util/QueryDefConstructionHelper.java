package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.util.ChartResult;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueryDefConstructionHelper {
    
    public QueryDefConstructionHelper(String dummyString) {
        
    }
    
    public static CQQueryDef constructQueryDef(CQSession session, CQFreeFormQuery freeFormQuery) throws CQException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Constructing queryDef for " + //$NON-NLS-1$
                                                 "SQL query \"" + freeFormQuery.getName() + "\"", null); //$NON-NLS-1$ //$NON-NLS-2$
        CQQueryDef queryDef = null;
        CQFreeFormQueryHelper freeFormQueryHelper = new CQFreeFormQueryHelper(freeFormQuery);
        // A query that can be saved is rebuilt from its SQL text; otherwise the stored queryDef is
        // fetched by its database id from the workspace.
        if(freeFormQueryHelper.canSave(session)) {
            queryDef = session.BuildQuery(freeFormQuery.getType());
            queryDef.SetName(freeFormQuery.getName());
            queryDef.SetSQL(freeFormQuery.getFreeFormQuery());
        }
        else {
            CQWorkSpaceMgr workSpaceMgr =  session.GetWorkSpace();
            queryDef = workSpaceMgr.GetQueryDefByDbId(freeFormQuery.getDbId());
        }
        
        return queryDef;
    }

    public static CQQueryDef constructQueryDef(CQSession session, CQParameterizedQuery query) throws CQException {
        return constructQueryDef(session, query, false);
    }
    
    private static CQQueryDef constructQueryDef(CQSession session, CQParameterizedQuery query, boolean executeQuery) throws CQException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Constructing queryDef for " + //$NON-NLS-1$
                                                 query.getName(), null); 
        CQQueryDef queryDef = session.BuildQuery(query.getType());
        queryDef.SetName(query.getName());

        // With no filters, the queryDef keeps its default root filter.
        if(query.getFilterResourceSet().getFilterResource().size() != 0) {
            constructFilterNodesForQueryDef(queryDef, query);
        }
        constructDisplayFieldNodesForQueryDef(queryDef, query.getDisplayFieldSet().getDisplayField(), executeQuery);
        return queryDef;

    }
    
    
    
    public static CQQueryDef constructQueryDef(CQSession session, CQQuery query) throws CQException {
        if (query instanceof CQParameterizedQuery)
           return constructQueryDef(session, (CQParameterizedQuery)query);        
        else if (query instanceof CQFreeFormQuery)
           return constructQueryDef(session, (CQFreeFormQuery)query);
        // Any other query type, or null, gives null.
        return null;
        
    }
    
    public static void constructDisplayFieldNodesForQueryDef(CQQueryDef queryDef, List displayFields, boolean executeQuery) throws CQException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Constructing display fields for queryDef", null); //$NON-NLS-1$
        CQQueryFieldDef newField = null;
        CQQueryFieldDefs queryFieldDefs = queryDef.GetQueryFieldDefs();
        // The dbid column is added first only when the query is not being executed and has no
        // aggregate functions. An aggregate query groups rows, so a per-record dbid column would
        // not fit it.
        if(!executeQuery && !containsAggregateFunctions(displayFields)) {
            addDbIdQueryDefField(queryFieldDefs);
        }
        Iterator iterator = displayFields.iterator();

        while (iterator.hasNext()) {
            CQDisplayField field = (CQDisplayField) iterator.next();
            newField = queryFieldDefs.AddNew();
            newField.SetLabel(field.getTitle());
            // In the case the query is to be executed, set the fields as shown to true. That way
            // all the fields added to the query are present in the resultset when executed.
            if(executeQuery) {
                newField.SetIsShown(true);
            }
            else {
                newField.SetIsShown(field.isShow());
            }
            newField.SetSortOrder(field.getSortOrder());
            // A sort type other than ascending or descending leaves the field's sort type unset.
            if (field.getSortType().equals(SortType.ASCENDING_LITERAL))
                newField.SetSortType(Constants.LB_SORT_ASC);
            else if (field.getSortType().equals(SortType.DESCENDING_LITERAL))
                newField.SetSortType(Constants.LB_SORT_DESC);

            newField.SetFieldPathName(field.getField());
            newField.SetAggregateFunction(field.getAggregateFunction());
            // The group-by flag is only ever set to true here; a field that is not group-by keeps
            // the field def's default.
            if (field.isGroupBy())
                newField.SetIsGroupBy(field.isGroupBy());

        }
    }

    private static void addDbIdQueryDefField(CQQueryFieldDefs queryFieldDefs) throws CQException {
        CQQueryFieldDef newField = queryFieldDefs.AddNew();
        newField.SetLabel("dbid"); //$NON-NLS-1$
        newField.SetFieldPathName("dbid"); //$NON-NLS-1$
        newField.SetIsShown(true);
    }

    public static void constructDisplayFieldNodesForQueryDef(CQQueryDef queryDef, DistributionChart distributionChart, ChartResult chartResult) throws CQException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Constructing display fields for queryDef for DistributionChart", null); //$NON-NLS-1$
        CQQueryFieldDef newField = null;
        CQQueryFieldDefs queryFieldDefs = queryDef.GetQueryFieldDefs();
        SortType sortType = null;
        DistributionChartParameters dcp = distributionChart.getDistributionChartParameters();
        DistributionChartHoritontalAxisDisplayField horizontalAxisField = dcp.getHorizontalAxis();
        if(horizontalAxisField != null) {
            newField = queryFieldDefs.AddNew();
            newField.SetLabel(horizontalAxisField.getName());
            newField.SetFieldPathName(horizontalAxisField.getName());
            sortType = horizontalAxisField.getSortType();
           
            // The horizontal axis sort type goes into the sort order, not the sort type, so the
            // axis field gets sort order 1 or 2. A null sort type here would throw.
            if (sortType.equals(SortType.ASCENDING_LITERAL)) {
                newField.SetSortOrder(1L);
            }
            else if (sortType.equals(SortType.DESCENDING_LITERAL)) {
                newField.SetSortOrder(2L);
            }
            newField.SetIsShown(true);
            chartResult.setHorizontalAxisTitle(horizontalAxisField.getName());
        }
        
        DistributionChartVerticalAxisDisplayField verticalAxisField = dcp.getVerticalAxis();
        if(verticalAxisField != null) {
            newField = queryFieldDefs.AddNew();
            newField.SetLabel(verticalAxisField.getName());
            newField.SetFieldPathName(verticalAxisField.getName());
            // The vertical axis carries the aggregate value that the chart counts, taken from the
            // field's aggregate function value.
            newField.SetAggregateFunction(verticalAxisField.getFieldAggregateFunction().getValue());
            newField.SetIsShown(true);

            chartResult.setVerticalAxisTitle(verticalAxisField.getName());
        }
    }
    
    /**
     * Constructs the filter nodes of the queryDef for a DistributionChart.
     * @param queryDef
     * @param distributionChart
     * @throws CQException
     */
    public static void constructFilterNodesForQueryDef(CQQueryDef queryDef, DistributionChart distributionChart) throws CQException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Constructing filters for queryDef for DistributionChart", null); //$NON-NLS-1$
        CQFilterNode filterNode = null;
        FilterResource filterResource = null;
        Iterator iterator = null;
        List filters = distributionChart.getFilterResourceSet().getFilterResource();
        // We dont have to do anything if there aren't any filters.
        if(filters.size() == 0) {
            return;
        }
        // Several top-level filters are joined with AND under the root node; each group filter
        // gets its own child node, numbered one past the current child count.
        if(filters.size() != 1) {
            filterNode = queryDef.GetQueryFilter();
            // boolean operator (AND) for filter node for the filters.
            filterNode.SetBoolOp(Constants.LB_BOOL_OP_AND);

            iterator = filters.iterator();
            while (iterator.hasNext()) {
                filterResource = (FilterResource) iterator.next();
                if (filterResource instanceof CQFilter) {
                    // Chart filters always pass true, so dynamic filters are never built for a
                    // chart.
                    constructFilter(filterNode, (CQFilter) filterResource, true);
                }
                else {
                    // This we know is a CQGroupFilter.
                    CQFilterNode newFilterNode = filterNode.AddChild(filterNode.GetChildCount() + 1L);
                    // Now construct the filter node in the queryDef from the GroupFilter in the query.
                    constructGroupFilterNode(newFilterNode, (CQGroupFilter) filterResource, true);
                }
            }
        }
        else {
            // There is just one filter.
            filterResource = (FilterResource) filters.get(0);
            // A single group filter becomes the root itself, so the root's boolean operator is the
            // group's own AND or OR rather than a fixed AND.
            if (filterResource instanceof CQGroupFilter) {
                // We want the root filter node to carry the characteristics of the root group filter to
                // be able to store its operator name, in the root filternode's boolOp. So we construct the filternodes for the
                // query with the groupfilter as the starting point, so that its associated filter nodes and their children
                // will get called recursively until all the group filters and filters are exhausted.
                filterNode = queryDef.GetQueryFilter();
                constructGroupFilterNode(filterNode, (CQGroupFilter) filterResource, true);
            }
            else {
                // We dont want the root filter node which represents all filters to represent just one filter
                // So we set its boolean operator to AND and add the filter to it.
                filterNode = queryDef.GetQueryFilter();
                filterNode.SetBoolOp(Constants.LB_BOOL_OP_AND);
                constructFilter(filterNode, (CQFilter) filterResource, true);
            }
        }

    }
        
    private static void constructFilterNodesForQueryDef(CQQueryDef queryDef, CQParameterizedQuery query) throws CQException {
        constructFilterNodesForQueryDef(queryDef, query, false);
    }
    
    /**
     * Constructs the filter nodes of the queryDef for a parameterized query. The flag dontConstructDynamicFilters
     * signals to skip the construction of dynamic filters.
     * For Distribution charts use the function defined above. 
     * @param queryDef
     * @param query
     * @param dontConstructDynamicFilters
     * @throws CQException
     */
    public static void constructFilterNodesForQueryDef(CQQueryDef queryDef, CQParameterizedQuery query, boolean dontConstructDynamicFilters) throws CQException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Constructing filters for query", null); //$NON-NLS-1$
        CQFilterNode filterNode = null;
        FilterResource filterResource = null;
        Iterator iterator = null;
        List filters = query.getFilterResourceSet().getFilterResource();
        // We dont have to do anything if there aren't any filters.
        if(filters.size() == 0) {
            return;
        }
        if(filters.size() != 1) {
            filterNode = queryDef.GetQueryFilter();
            // boolean operator (AND) for filter node for the filters.
            filterNode.SetBoolOp(Constants.LB_BOOL_OP_AND);

            iterator = filters.iterator();
            while (iterator.hasNext()) {
                filterResource = (FilterResource) iterator.next();
                if (filterResource instanceof CQFilter) {
                    constructFilter(filterNode, (CQFilter) filterResource, dontConstructDynamicFilters);
                }
                else {
                    // This we know is a CQGroupFilter.
                    CQFilterNode newFilterNode = filterNode.AddChild(filterNode.GetChildCount() + 1L);
                    // Now construct the filter node in the queryDef from the GroupFilter in the query.
                    constructGroupFilterNode(newFilterNode, (CQGroupFilter) filterResource, dontConstructDynamicFilters);
                }
            }
        }
        else {
            // There is just one filter.
            filterResource = (FilterResource) filters.get(0);
            if (filterResource instanceof CQGroupFilter) {
                // We want the root filter node to carry the characteristics of the root group filter to
                // be able to store its operator name, in the root filternode's boolOp. So we construct the filternodes for the
                // query with the groupfilter as the starting point, so that its associated filter nodes and their children
                // will get called recursively until all the group filters and filters are exhausted.
                filterNode = queryDef.GetQueryFilter();
                constructGroupFilterNode(filterNode, (CQGroupFilter) filterResource,dontConstructDynamicFilters);
            }
            else {
                // We dont want the root filter node which represents all filters to represent just one filter
                // So we set its boolean operator to AND and add the filter to it.
                filterNode = queryDef.GetQueryFilter();
                filterNode.SetBoolOp(Constants.LB_BOOL_OP_AND);
                constructFilter(filterNode, (CQFilter) filterResource,dontConstructDynamicFilters);
            }
        }
    }

    private static void constructGroupFilterNode(CQFilterNode filterNode, CQGroupFilter groupFilter,boolean dontConstructDynamicFilters) throws CQException {
        // The operator(boolean) setting convention adopted here is follows: an AndGroup filter 
        // will be treated as having a boolean operator AND connecting the set of filter nodes to which 
        // it is being associated. Any other group filter will be treated as having a boolean operator
        // OR connecting the set of filter nodes to which it is being associated.
        if (groupFilter.getName().equals(com.ibm.rational.clearquest.core.dctprovider.util.Messages.getString("RetrieveQueryUtil.AndGroupFilter"))) //$NON-NLS-1$
            filterNode.SetBoolOp(Constants.LB_BOOL_OP_AND);
        else
            filterNode.SetBoolOp(Constants.LB_BOOL_OP_OR);
        Iterator iterator = groupFilter.getFilterResource().iterator();
        FilterResource filterResource = null;

        while (iterator.hasNext()) {
            filterResource = (FilterResource) iterator.next();
            if (filterResource instanceof CQFilter) {
                constructFilter(filterNode, (CQFilter) filterResource,dontConstructDynamicFilters);
            }
            else {
                // This we know is a CQGroupFilter.
                CQFilterNode newFilterNode = filterNode.AddChild(filterNode.GetChildCount() + 1L);
                // Now construct the filter node in the queryDef from the GroupFilter in the query.
                constructGroupFilterNode(newFilterNode, (CQGroupFilter) filterResource,dontConstructDynamicFilters);

            }
        }

    }

    private static void constructFilter(CQFilterNode filterNode, CQFilter filter, boolean dontConstructDynamicFilter) throws CQException {
        // A reference to the filter node's fieldfilters node.
        CQFieldFilters fieldFilters = filterNode.GetFieldFilters();
        // Dynamic set filters carry fixed operand values, so they are built like static filters;
        // only other dynamic filters may be skipped.
        if (filter.getFilterType().equals(CQFilterType.STATIC_LITERAL) || filter.getFilterType().equals(CQSubFilterType.DYNAMIC_SET_LITERAL)) {
            constructStaticFilter(fieldFilters, filter);
        }
        else {
            if(!dontConstructDynamicFilter) {
                constructDynamicFilter(fieldFilters, filter);
            }
        }
    }

    private static void constructStaticFilter(CQFieldFilters fieldFilters, CQFilter filter) throws CQException {
        Operator operator = filter.getOperator();

        // The operand array keeps the operator's operand order; an operator with no operands
        // passes an empty array.
        String[] operands = new String[operator.getOperand().size()];
        Iterator iterator = operator.getOperand().iterator();
        Operand operand = null;
        int i = 0;
        while (iterator.hasNext()) {
            operand = (Operand) iterator.next();
            operands[i] = operand.getOperandValue();
            ++i;
        }
        fieldFilters.AddFieldFilter(filter.getName(), QueryUtil.getOperatorConst(operator.getName()), operands, false);
    }
    
    private static void constructDynamicFilter(CQFieldFilters fieldFilters, CQFilter filter) throws CQException {
        // A dynamic filter is added with operator constant 1, no operands and a prompt, so its
        // value is asked for when the query runs.
        CQFieldFilter fieldFilter = fieldFilters.AddFieldFilter(filter.getName(), 1L, new String[0], false);
        fieldFilter.SetPrompt(filter.getDescription());
    }

    /**
     * Method for constructing a CQQueryDef to be exported, with unique key & variable length fields
     * at the end.
     * 
     * All the other fields (other than varlen and unique key), will be ordered as per the order of the display fields
     * in the corresponding CQParameterizedQuery provided.
     * 
     * If the provided query is a CQFreeFormQuery, then we just call constructQueryDef().
     * 
     * @param session
     *        active cqSession
     * @param query
     *        query to be exported
     * @return queryDef ready to be executed with variable length fields at the end & uniquekey row added
     * @throws CQException
     */
    public static CQQueryDef constructExportQueryDef(CQSession session, CQQuery query) throws CQException{
       
        if (query instanceof CQParameterizedQuery) 
        {
            CQParameterizedQuery pQuery = (CQParameterizedQuery) query;
            List displayFields = pQuery.getDisplayFieldSet().getDisplayField();

            // Construct queryDef as normal, with all fields shown.
            CQQueryDef queryDef = constructQueryDef(session, (CQParameterizedQuery)query, true);
            // Reorder fields if necessary
            reorderFields(displayFields, queryDef);
            // Add unique key field for this query.
            CQQueryFieldDef uniqueKeyFieldDef = queryDef.BuildUniqueKeyField();
            // The unique key field is appended after the reorder, so it stays after the variable
            // length fields.
            uniqueKeyFieldDef.SetIsShown(true);
            DisplayField uniqueKeyDisplayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
            uniqueKeyDisplayField.setField("CQUNIQUEKEY_CQEC");//$NON-NLS-1$

            // Add the new DisplayField to the displayfield list so it's accounted for
            // alongside the queryFieldDefs.
            displayFields.add(uniqueKeyDisplayField);
            return queryDef;

        }
        else if (query instanceof CQFreeFormQuery)
            return constructQueryDef(session, (CQFreeFormQuery)query);
        return null;
    }

    /**
     * Method for moving the variable length CQQueryFieldDefs to the end of the queryDef.
     * 
     * In order to keep displayFields and queryFieldDefs in the
     * same order, the displayFields list is modified along with the queryDef
     * 
     * @param displayFields
     *        the varlen fields are removed from this list and appended again at its end
     * @param queryDef
     * @throws CQException
     */
    private static void reorderFields(List displayFields, CQQueryDef queryDef) throws CQException
    {
        CQQueryFieldDefs queryFieldDefs = queryDef.GetQueryFieldDefs();
        List movingDisplayFields = new ArrayList();
        // Keep track of what needs to be moved in a boolean array, remove the queryFieldDefs
        // that need to be moved afterwards, then add them again (all in order) to the queryDef.

        Iterator iter = displayFields.iterator();
        // One flag per display field, indexed like the query field defs, since the loop below
        // assumes display field i matches query field def i; a queryDef built for export has no
        // leading dbid field, so the two lists line up.
        boolean[] orderToBeSwapped = new boolean[displayFields.size()];
        int index = 0;
        while (iter.hasNext())
        {
            orderToBeSwapped[index] = false;
            DisplayField field = (DisplayField) iter.next();
            CQQueryFieldDef item = queryFieldDefs.Item(index);

            // Move-able if item is a variable length field
            if (item.GetFieldType() == Constants.LB_MULTILINE_STRING)
            {
                orderToBeSwapped[index] = true;
                movingDisplayFields.add(field);
                // Removing through the iterator keeps the loop valid; index still advances,
                // because it counts positions in the query field defs, which are not removed until
                // the next loop.
                iter.remove();
            }
            index++;
        }

        // Removes from the highest index down so that each removal leaves the lower indexes still
        // to be removed unchanged; removing upward would shift them and drop the wrong fields.
        for (int i = orderToBeSwapped.length - 1; i >= 0; i--)
        {
            if (orderToBeSwapped[i] == true)
            {
                queryFieldDefs.Remove(i);
            }
        }

        if (!movingDisplayFields.isEmpty())
        {
            // Add queryFieldDefs (all in correct order)
            displayFields.addAll(movingDisplayFields);
            // Field defs are appended in the same order as the display fields appended just above,
            // so both lists end with the variable length fields in their original relative order.
            // Passing true marks every re-added field as shown.
            constructDisplayFieldNodesForQueryDef(queryDef, movingDisplayFields, true);
        }
    }

   /*
    * Just iterate through the query's display fields to decide if the query is aggregate or not
    */
    public static boolean containsAggregateFunctions(List displayFieldsOfQuery){
        Iterator dfi = displayFieldsOfQuery.iterator();
        
        while (dfi.hasNext()){
            CQDisplayField displayField = (CQDisplayField)dfi.next();
            // An aggregate function value of 0 means scalar; any nonzero value makes the whole
            // list aggregate. An empty list gives false.
            if(displayField.getAggregateFunction() != 0)         //If scalar, skip it
                    return true;
        }
        return false;
    }

}
