// Stand-in for the native client API of the record-tracking database: a report of the workspace,
// i.e. a query together with a report format of the same record type.
package com.rational.clearquest.cqjni;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

public class CQReportDef extends Handle
{
    private final CQWorkSpaceMgr mgr;
    long dbid;
    long queryId;
    long formatId;
    String entityDef = "";

    CQReportDef( CQWorkSpaceMgr mgr )
    {
        this.mgr = mgr;
    }

    static CQReportDef read( CQWorkSpaceMgr mgr, Workspace.Item item ) throws CQException
    {
        CQReportDef r = new CQReportDef( mgr );
        r.dbid = item.dbid;
        r.entityDef = item.entityDef;
        if ( item.data.length() > 0 )
        {
            Element e = Store.parse( new ByteArrayInputStream( item.data.getBytes( StandardCharsets.UTF_8 ) ) )
                    .getDocumentElement();
            r.queryId = Long.parseLong( e.getAttribute( "query" ) );
            r.formatId = Long.parseLong( e.getAttribute( "format" ) );
        }
        return r;
    }

    String write()
    {
        return "<report query=\"" + queryId + "\" format=\"" + formatId + "\"/>";
    }

    private long resolve( String path, int type, String what ) throws CQException
    {
        long id = mgr.ws.byPath( path == null ? "" : path, mgr.login() );
        Workspace.Item i = id == 0 ? null : mgr.ws.item( id );
        if ( i == null || i.type != type )
            throw new CQException( "There is a reference to an object that does not exist: no " + what + " '" + path + "'" );
        return id;
    }

    public void SetQueryDefPath( String recordType, String path, boolean unused ) throws CQException
    {
        queryId = resolve( path, Workspace.QUERY, "query" );
        if ( recordType != null && recordType.length() > 0 )
            entityDef = recordType;
    }

    public void SetReportFormatPath( String recordType, String path, boolean unused ) throws CQException
    {
        formatId = resolve( path, Workspace.REPORT_FORMAT, "report format" );
        if ( recordType != null && recordType.length() > 0 )
            entityDef = recordType;
    }

    public long GetQueryDefId() throws CQException
    {
        return queryId;
    }

    public long GetReportFormatId() throws CQException
    {
        return formatId;
    }

    public String GetQueryDefPath() throws CQException
    {
        return queryId == 0 ? "" : Workspace.join( mgr.ws.path( queryId ) );
    }

    public String GetReportFormatPath() throws CQException
    {
        return formatId == 0 ? "" : Workspace.join( mgr.ws.path( formatId ) );
    }

    public String GetEntityDefName() throws CQException
    {
        return entityDef;
    }

    /** Throws when the query or the report format of the report is gone or does not suit. */
    public void GetIsValid() throws CQException
    {
        check();
    }

    void check() throws CQException
    {
        Workspace.Item q = queryId == 0 ? null : mgr.ws.item( queryId );
        Workspace.Item f = formatId == 0 ? null : mgr.ws.item( formatId );
        if ( q == null || q.type != Workspace.QUERY )
            throw new CQException( "The query of the report does not exist" );
        if ( f == null || f.type != Workspace.REPORT_FORMAT )
            throw new CQException( "The report format of the report does not exist" );
        if ( !f.entityDef.equalsIgnoreCase( q.entityDef ) )
            throw new CQException( "The report format is for '" + f.entityDef + "' records, the query for '" + q.entityDef
                    + "' records" );
        if ( entityDef.length() == 0 )
            entityDef = q.entityDef;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( !( o instanceof CQReportDef ) )
            return false;
        CQReportDef r = (CQReportDef) o;
        return dbid != 0 && dbid == r.dbid && mgr.ws == r.mgr.ws;
    }

    @Override
    public int hashCode()
    {
        return (int) dbid;
    }
}
