// Stand-in for the native client API of the record-tracking database: the builder view of a node
// of a query filter tree.
package com.rational.clearquest.cqjni;

public class CQQueryFilterNode extends Handle
{
    final CQFilterNode node;

    CQQueryFilterNode( CQFilterNode node )
    {
        this.node = node;
    }

    public void BuildFilter( String path, long compOp, String[] values ) throws CQException
    {
        node.filters.AddFieldFilter( path, compOp, values, false );
    }
}
