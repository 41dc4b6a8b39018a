// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a saved query or chart; it runs through the native client API's result set.
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqQuery;
import com.ibm.rational.wvcm.stp.cq.CqResultSet;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

final class QueryImpl extends FolderItemImpl implements CqQuery
{
    QueryImpl( CqProviderImpl provider, StpLocation location, long dbid )
    {
        super( provider, location, dbid );
    }

    int[] types()
    {
        return new int[] { QUERY, CHART };
    }

    private boolean isChart() throws WvcmException, CQException
    {
        return workspace().GetWorkspaceItemType( dbid() ) == CHART;
    }

    private CQQueryDef definition() throws WvcmException, CQException
    {
        CQWorkSpaceMgr ws = workspace();
        return isChart() ? ws.GetChartDefByDbId( dbid() ) : ws.GetQueryDefByDbId( dbid() );
    }

    Object read( PropertyName<?> name ) throws WvcmException
    {
        try
        {
            List<String> l = new ArrayList<String>();
            if ( name == QUERY_TYPE )
                return isChart() ? QueryType.CHART : QueryType.LIST;
            if ( name == DISPLAY_FIELDS )
            {
                CQQueryFieldDefs fields = definition().GetQueryFieldDefs();
                for ( long i = 0; i < fields.Count(); i++ )
                {
                    CQQueryFieldDef f = fields.Item( i );
                    if ( f.GetIsShown() && f.GetFieldPathName().length() > 0 )
                        l.add( f.GetLabel().length() > 0 ? f.GetLabel() : f.GetFieldPathName() );
                }
                return l.toArray( new String[ 0 ] );
            }
            if ( name == DYNAMIC_FILTERS )
            {
                CQResultSet rs = session().BuildResultSet( definition() );
                for ( long i = 1; i <= rs.GetNumberOfParams(); i++ )
                {
                    CQFieldFilter f = rs.GetParamFieldFilter( i );
                    l.add( f.GetPrompt().length() > 0 ? f.GetPrompt() : f.GetFieldPath() );
                }
                return l.toArray( new String[ 0 ] );
            }
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
        return super.read( name );
    }

    public QueryType getQueryType() throws WvcmException
    {
        return get( QUERY_TYPE );
    }

    public String[] getDisplayFields() throws WvcmException
    {
        return get( DISPLAY_FIELDS );
    }

    public String[] getDynamicFilters() throws WvcmException
    {
        return get( DYNAMIC_FILTERS );
    }

    public CqResultSet doExecute( String[] dynamicFilterValues, long maxRows ) throws WvcmException
    {
        try
        {
            CQResultSet rs = session().BuildResultSet( definition() );
            rs.SetMaxResultSetRows( maxRows );
            for ( int i = 0; dynamicFilterValues != null && i < dynamicFilterValues.length; i++ )
                if ( dynamicFilterValues[ i ] != null )
                    rs.AddParamValue( i + 1, dynamicFilterValues[ i ] );
            rs.Execute();
            final String[] labels = new String[ (int) rs.GetNumberOfColumns() ];
            for ( int c = 1; c <= labels.length; c++ )
                labels[ c - 1 ] = rs.GetColumnLabel( c );
            final List<String[]> rows = new ArrayList<String[]>();
            while ( rs.MoveNext() == 1 )
            {
                String[] row = new String[ labels.length ];
                for ( int c = 1; c <= row.length; c++ )
                    row[ c - 1 ] = rs.GetColumnValue( c );
                rows.add( row );
            }
            final Iterator<String[]> i = rows.iterator();
            return new CqResultSet()
            {
                public String[] getColumnLabels()
                {
                    return labels.clone();
                }

                public boolean hasNext()
                {
                    return i.hasNext();
                }

                public String[] next()
                {
                    return i.next();
                }
            };
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
    }
}
