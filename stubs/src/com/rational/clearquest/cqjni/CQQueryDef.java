// Stand-in for the native client API of the record-tracking database: a query over one record type
// (or family): display fields and a filter tree, or SQL written by the user.
package com.rational.clearquest.cqjni;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class CQQueryDef extends Handle
{
    final CQSession session;
    String primary;
    String name = "";
    String sql = "";
    boolean sqlGenerated = true;
    long queryType = 1;
    long workspaceDbid;
    final CQQueryFieldDefs fields = new CQQueryFieldDefs( this );
    CQFilterNode root = new CQFilterNode( 1 );

    CQQueryDef( CQSession session, String primary )
    {
        this.session = session;
        this.primary = primary;
    }

    Schema.TypeDef type() throws CQException
    {
        return session.schema().typeOrFail( primary );
    }

    /** The field type of a (dotted) field path of the queried type. */
    long resolveType( String path ) throws CQException
    {
        return QuerySql.fieldType( session.schema(), type(), path );
    }

    public String GetPrimaryEntityDefName() throws CQException
    {
        return primary;
    }

    public void SetName( String queryName ) throws CQException
    {
        name = queryName == null ? "" : queryName;
    }

    public long GetQueryType() throws CQException
    {
        return queryType;
    }

    // ------------------------------------------------------------------ display fields

    public CQQueryFieldDefs GetQueryFieldDefs() throws CQException
    {
        return fields;
    }

    public void BuildField( String path ) throws CQException
    {
        BuildQueryFieldDef( path );
    }

    public CQQueryFieldDef BuildQueryFieldDef( String path ) throws CQException
    {
        CQQueryFieldDef d = fields.AddNew();
        try
        {
            d.SetFieldPathName( path );
        }
        catch ( CQException e )
        {
            fields.items.remove( d );
            throw e;
        }
        return d;
    }

    /** The field (path) that holds the unique key of the queried records. */
    String keyPath() throws CQException
    {
        Schema.TypeDef t = type();
        if ( t.stateful() )
            return "id";
        if ( t.key.size() == 1 )
            return t.key.get( 0 );
        return QuerySql.KEY_PATH;
    }

    public CQQueryFieldDef BuildUniqueKeyField() throws CQException
    {
        CQQueryFieldDef d = fields.AddNew();
        d.path = keyPath();
        d.label = d.path;
        return d;
    }

    // ------------------------------------------------------------------ filters

    public CQFilterNode GetQueryFilter() throws CQException
    {
        return root;
    }

    public CQQueryFilterNode CreateTopNode( long boolOp ) throws CQException
    {
        root.SetBoolOp( boolOp );
        return new CQQueryFilterNode( root );
    }

    /** The top node when the filter is still empty, else a new child of the top node. */
    public CQQueryFilterNode BuildFilterOperator( long boolOp ) throws CQException
    {
        if ( root.isEmpty() )
            return CreateTopNode( boolOp );
        CQFilterNode n = root.AddChild( root.GetChildCount() + 1 );
        n.SetBoolOp( boolOp );
        return new CQQueryFilterNode( n );
    }

    public CQFieldFilter BuildUniqueKeyFilter( CQQueryFilterNode node, long compOp ) throws CQException
    {
        return node.node.filters.AddFieldFilter( keyPath(), compOp, new String[ 0 ], false );
    }

    public String[] GetChoiceListByFieldPath( String path ) throws CQException
    {
        Schema s = session.schema();
        List<Schema.FieldDef> chain = QuerySql.chain( s, type(), path );
        if ( chain.isEmpty() )
            return new String[ 0 ];
        Schema.TypeDef owner = chain.size() == 1 ? type() : s.type( chain.get( chain.size() - 2 ).ref );
        return Rec.choicesOf( session.db(), owner, chain.get( chain.size() - 1 ) ).toArray( new String[ 0 ] );
    }

    // ------------------------------------------------------------------ SQL

    public boolean GetIsSQLGenerated() throws CQException
    {
        return sqlGenerated;
    }

    public void SetSQL( String text ) throws CQException
    {
        QuerySql.checkUserSql( text );
        sql = text;
        sqlGenerated = false;
    }

    /** The SQL of the query: the user's own, or the SQL generated from fields and filters. */
    public String GetSQL() throws CQException
    {
        if ( !sqlGenerated )
            return sql;
        QuerySql q = new QuerySql( session.db(), type(), true );
        q.user = session.GetUserLoginName();
        return q.build( this, null );
    }

    public void Save( String fileName ) throws CQException
    {
        try
        {
            File f = new File( fileName );
            if ( f.getParentFile() != null )
                f.getParentFile().mkdirs();
            Files.write( f.toPath(), QueryXml.write( this ).getBytes( StandardCharsets.UTF_8 ) );
        }
        catch ( IOException e )
        {
            throw new CQException( "The query could not be saved to " + fileName + ": " + e.getMessage() );
        }
    }

    CQQueryDef copy()
    {
        CQQueryDef q = new CQQueryDef( session, primary );
        q.name = name;
        q.sql = sql;
        q.sqlGenerated = sqlGenerated;
        q.queryType = queryType;
        q.workspaceDbid = workspaceDbid;
        for ( CQQueryFieldDef d : fields.items )
            q.fields.items.add( d.copyTo( q ) );
        q.root = root.copy();
        return q;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( !( o instanceof CQQueryDef ) )
            return false;
        CQQueryDef q = (CQQueryDef) o;
        return workspaceDbid != 0 && workspaceDbid == q.workspaceDbid && session.db == q.session.db;
    }

    @Override
    public int hashCode()
    {
        return (int) workspaceDbid;
    }
}
