// Stand-in for the native client API of the record-tracking database: a node of a query filter
// tree: its conditions and child nodes joined by AND (1) or OR (2).
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;

public class CQFilterNode extends Handle
{
    long boolOp;
    final List<CQFilterNode> children = new ArrayList<CQFilterNode>();
    final CQFieldFilters filters = new CQFieldFilters( new ArrayList<CQFieldFilter>() );

    CQFilterNode( long boolOp )
    {
        this.boolOp = boolOp;
    }

    public long GetBoolOp() throws CQException
    {
        return boolOp;
    }

    public void SetBoolOp( long op ) throws CQException
    {
        if ( op != 1 && op != 2 )
            throw new CQException( "The boolean operator " + op + " is not valid (1 AND, 2 OR)" );
        boolOp = op;
    }

    public long GetChildCount() throws CQException
    {
        return children.size();
    }

    public CQFilterNode GetChild( long index ) throws CQException
    {
        if ( index < 0 || index >= children.size() )
            throw new CQException( "The filter node has no child " + index );
        return children.get( (int) index );
    }

    /** Adds a child node (AND) at the 1-based position; past the end it is appended. */
    public CQFilterNode AddChild( long position ) throws CQException
    {
        CQFilterNode n = new CQFilterNode( 1 );
        int at = (int) Math.max( 0, Math.min( children.size(), position - 1 ) );
        children.add( at, n );
        return n;
    }

    public CQFieldFilters GetFieldFilters() throws CQException
    {
        return filters;
    }

    boolean isEmpty()
    {
        return filters.items.isEmpty() && children.isEmpty();
    }

    /** The prompted conditions (run-time parameters) of this subtree, in tree order. */
    void prompted( List<CQFieldFilter> out )
    {
        for ( CQFieldFilter f : filters.items )
            if ( f.prompt.length() > 0 )
                out.add( f );
        for ( CQFilterNode c : children )
            c.prompted( out );
    }

    CQFilterNode copy()
    {
        CQFilterNode n = new CQFilterNode( boolOp );
        for ( CQFieldFilter f : filters.items )
        {
            CQFieldFilter c = new CQFieldFilter( f.path, f.op, f.values );
            c.prompt = f.prompt;
            n.filters.items.add( c );
        }
        for ( CQFilterNode c : children )
            n.children.add( c.copy() );
        return n;
    }
}
