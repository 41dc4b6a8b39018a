// Stand-in for the native client API of the record-tracking database: the stored (XML) form of a
// query, used in the workspace, in query files (Save / OpenQueryDef) and in the shipped data:
//   <query name=".." type="Defect" querytype="1" sqlgenerated="true">
//     <sql>..</sql>
//     <display path="id" label="id" shown="true" sorttype="1" sortorder="1" aggregate="0" groupby="false"/>
//     <node op="1"><filter path="State" op="2" prompt=""><value>Closed</value></filter><node op="2">..</node></node>
//   </query>
package com.rational.clearquest.cqjni;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class QueryXml
{
    private QueryXml()
    {
    }

    static String write( CQQueryDef q ) throws CQException
    {
        try
        {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element e = doc.createElement( "query" );
            doc.appendChild( e );
            e.setAttribute( "name", q.name );
            e.setAttribute( "type", q.primary );
            e.setAttribute( "querytype", String.valueOf( q.queryType ) );
            e.setAttribute( "sqlgenerated", String.valueOf( q.sqlGenerated ) );
            if ( !q.sqlGenerated )
            {
                Element sql = doc.createElement( "sql" );
                sql.appendChild( doc.createTextNode( q.sql ) );
                e.appendChild( sql );
            }
            for ( CQQueryFieldDef d : q.fields.items )
            {
                if ( d.path.length() == 0 )
                    continue;
                Element f = doc.createElement( "display" );
                f.setAttribute( "path", d.path );
                f.setAttribute( "label", d.label );
                f.setAttribute( "shown", String.valueOf( d.shown ) );
                f.setAttribute( "sorttype", String.valueOf( d.sortType ) );
                f.setAttribute( "sortorder", String.valueOf( d.sortOrder ) );
                f.setAttribute( "aggregate", String.valueOf( d.aggregate ) );
                f.setAttribute( "groupby", String.valueOf( d.groupBy ) );
                e.appendChild( f );
            }
            e.appendChild( node( doc, q.root ) );
            return text( doc );
        }
        catch ( Exception ex )
        {
            throw new CQException( "The query could not be written: " + ex.getMessage() );
        }
    }

    private static Element node( Document doc, CQFilterNode n )
    {
        Element e = doc.createElement( "node" );
        e.setAttribute( "op", String.valueOf( n.boolOp ) );
        for ( CQFieldFilter f : n.filters.items )
        {
            Element fe = doc.createElement( "filter" );
            fe.setAttribute( "path", f.path );
            fe.setAttribute( "op", String.valueOf( f.op ) );
            fe.setAttribute( "prompt", f.prompt );
            for ( String v : f.values )
            {
                Element ve = doc.createElement( "value" );
                ve.appendChild( doc.createTextNode( v == null ? "" : v ) );
                fe.appendChild( ve );
            }
            e.appendChild( fe );
        }
        for ( CQFilterNode c : n.children )
            e.appendChild( node( doc, c ) );
        return e;
    }

    static String text( Document doc ) throws Exception
    {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty( OutputKeys.INDENT, "no" );
        StringWriter w = new StringWriter();
        t.transform( new DOMSource( doc ), new StreamResult( w ) );
        return w.toString();
    }

    static CQQueryDef read( CQSession session, String xml ) throws CQException
    {
        return read( session, Store.parse( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ) )
                .getDocumentElement() );
    }

    static CQQueryDef read( CQSession session, Element e ) throws CQException
    {
        if ( !e.getTagName().equals( "query" ) && !e.getTagName().equals( "chart" ) )
            throw new CQException( "The XML is not a query" );
        CQQueryDef q = new CQQueryDef( session, session.schema().typeOrFail( e.getAttribute( "type" ) ).name );
        q.name = e.getAttribute( "name" );
        if ( e.getAttribute( "querytype" ).length() > 0 )
            q.queryType = Long.parseLong( e.getAttribute( "querytype" ) );
        else if ( e.getTagName().equals( "chart" ) )
            q.queryType = 3;
        Element sql = Schema.child( e, "sql" );
        if ( sql != null )
        {
            q.sql = sql.getTextContent();
            q.sqlGenerated = false;
        }
        for ( Element d : Schema.children( e, "display" ) )
        {
            CQQueryFieldDef f = q.fields.AddNew();
            f.SetFieldPathName( d.getAttribute( "path" ) );
            f.label = d.getAttribute( "label" ).length() > 0 ? d.getAttribute( "label" ) : f.path;
            f.shown = !"false".equals( d.getAttribute( "shown" ) );
            f.sortType = number( d.getAttribute( "sorttype" ) );
            f.sortOrder = number( d.getAttribute( "sortorder" ) );
            f.aggregate = number( d.getAttribute( "aggregate" ) );
            f.groupBy = "true".equals( d.getAttribute( "groupby" ) );
        }
        Element n = Schema.child( e, "node" );
        if ( n != null )
            q.root = node( q, n );
        return q;
    }

    private static CQFilterNode node( CQQueryDef q, Element e ) throws CQException
    {
        CQFilterNode n = new CQFilterNode( e.getAttribute( "op" ).equals( "2" ) ? 2 : 1 );
        for ( Element fe : Schema.children( e, "filter" ) )
        {
            java.util.List<Element> ve = Schema.children( fe, "value" );
            String[] values = new String[ ve.size() ];
            for ( int i = 0; i < values.length; i++ )
                values[ i ] = ve.get( i ).getTextContent();
            q.resolveType( fe.getAttribute( "path" ) );
            CQFieldFilter f = n.filters.AddFieldFilter( fe.getAttribute( "path" ), number( fe.getAttribute( "op" ) ), values,
                    false );
            f.prompt = fe.getAttribute( "prompt" );
        }
        for ( Element c : Schema.children( e, "node" ) )
            n.children.add( node( q, c ) );
        return n;
    }

    private static long number( String s )
    {
        try
        {
            return s.length() == 0 ? 0 : Long.parseLong( s );
        }
        catch ( NumberFormatException e )
        {
            return 0;
        }
    }
}
