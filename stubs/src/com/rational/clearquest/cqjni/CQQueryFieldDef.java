// Stand-in for the native client API of the record-tracking database: a display field of a query
// (field path, label, shown, sort type 1 ascending / 2 descending and order, group-by, aggregate
// function 1 count, 2 sum, 3 average, 4 minimum, 5 maximum).
package com.rational.clearquest.cqjni;

public class CQQueryFieldDef extends Handle
{
    private final CQQueryDef query;
    String path = "";
    String label = "";
    boolean shown = true;
    long sortType;
    long sortOrder;
    long aggregate;
    boolean groupBy;

    CQQueryFieldDef( CQQueryDef query )
    {
        this.query = query;
    }

    public String GetFieldPathName() throws CQException
    {
        return path;
    }

    public void SetFieldPathName( String fieldPath ) throws CQException
    {
        if ( fieldPath == null || fieldPath.length() == 0 )
            throw new CQException( "A display field needs a field path" );
        query.resolveType( fieldPath );
        path = fieldPath;
        if ( label.length() == 0 )
            label = fieldPath;
    }

    public String GetLabel() throws CQException
    {
        return label.length() > 0 ? label : path;
    }

    public void SetLabel( String text ) throws CQException
    {
        label = text == null ? "" : text;
    }

    public boolean GetIsShown() throws CQException
    {
        return shown;
    }

    public void SetIsShown( boolean isShown ) throws CQException
    {
        shown = isShown;
    }

    public long GetSortType() throws CQException
    {
        return sortType;
    }

    public void SetSortType( long type ) throws CQException
    {
        sortType = type;
    }

    public long GetSortOrder() throws CQException
    {
        return sortOrder;
    }

    public void SetSortOrder( long order ) throws CQException
    {
        sortOrder = order;
    }

    public long GetAggregateFunction() throws CQException
    {
        return aggregate;
    }

    public void SetAggregateFunction( long function ) throws CQException
    {
        if ( function < 0 || function > 5 )
            throw new CQException( "The aggregate function " + function + " is not valid" );
        aggregate = function;
    }

    public boolean GetIsGroupBy() throws CQException
    {
        return groupBy;
    }

    public void SetIsGroupBy( boolean isGroupBy ) throws CQException
    {
        groupBy = isGroupBy;
    }

    public long GetFieldType() throws CQException
    {
        return query.resolveType( path );
    }

    public String[] GetChoiceList() throws CQException
    {
        return query.GetChoiceListByFieldPath( path );
    }

    CQQueryFieldDef copyTo( CQQueryDef other )
    {
        CQQueryFieldDef d = new CQQueryFieldDef( other );
        d.path = path;
        d.label = label;
        d.shown = shown;
        d.sortType = sortType;
        d.sortOrder = sortOrder;
        d.aggregate = aggregate;
        d.groupBy = groupBy;
        return d;
    }
}
