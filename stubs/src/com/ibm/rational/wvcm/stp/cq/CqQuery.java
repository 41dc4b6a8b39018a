// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a saved query (list or chart): its columns, its run-time parameters, running it.
package com.ibm.rational.wvcm.stp.cq;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

public interface CqQuery extends CqQueryFolderItem
{
    enum QueryType
    {
        LIST, CHART
    }

    PropertyName<QueryType> QUERY_TYPE = new PropertyName<QueryType>( "query-type" );
    PropertyName<String[]> DISPLAY_FIELDS = new PropertyName<String[]>( "display-fields" );
    PropertyName<String[]> DYNAMIC_FILTERS = new PropertyName<String[]>( "dynamic-filters" );

    QueryType getQueryType() throws WvcmException;

    /** The labels of the columns the query shows. */
    String[] getDisplayFields() throws WvcmException;

    /** The names (prompts) of the filters whose values are given when the query is run. */
    String[] getDynamicFilters() throws WvcmException;

    /** Runs the query; values[i] (null: keep the saved value) goes to dynamic filter i; maxRows 0: no limit. */
    CqResultSet doExecute( String[] dynamicFilterValues, long maxRows ) throws WvcmException;
}
