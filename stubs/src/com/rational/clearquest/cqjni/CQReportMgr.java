// Stand-in for the native client API of the record-tracking database: runs a report. The stand-in
// renders the rows of the report's query as a plain HTML table whose columns are the fields of the
// report format (or the shown fields of the query when the format names none).
package com.rational.clearquest.cqjni;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.w3c.dom.Element;

public class CQReportMgr extends Handle
{
    private final CQWorkSpaceMgr mgr;
    private final String name;
    private final CQReportDef def;
    private CQQueryDef query;
    private String htmlFile = "";
    private int format = 1;

    CQReportMgr( CQWorkSpaceMgr mgr, String name, CQReportDef def )
    {
        this.mgr = mgr;
        this.name = name;
        this.def = def;
    }

    /** The query of this run; filter values set on it apply to this run only. */
    public CQQueryDef GetQueryDef() throws CQException
    {
        if ( query == null )
            query = mgr.GetQueryDefByDbId( def.GetQueryDefId() );
        return query;
    }

    public void SetHTMLFileName( String fileName ) throws CQException
    {
        htmlFile = fileName == null ? "" : fileName;
    }

    /** 1: HTML 3.2, 2: HTML 4.0 (with a style sheet). */
    public void SetFormat( int outputFormat ) throws CQException
    {
        format = outputFormat;
    }

    public void ExecuteReport() throws CQException
    {
        if ( htmlFile.length() == 0 )
            throw new CQException( "No output file was given for the report '" + name + "'" );
        def.check();
        CQQueryDef run = GetQueryDef().copy();
        Workspace.Item f = mgr.ws.itemOrFail( def.GetReportFormatId() );
        String title = f.name;
        if ( f.data.length() > 0 )
        {
            Element e = Store.parse( new ByteArrayInputStream( f.data.getBytes( StandardCharsets.UTF_8 ) ) ).getDocumentElement();
            if ( e.getAttribute( "title" ).length() > 0 )
                title = e.getAttribute( "title" );
            List<String> fields = Schema.words( e.getAttribute( "fields" ) );
            if ( !fields.isEmpty() )
            {
                run.fields.items.clear();
                for ( String field : fields )
                    run.BuildField( field );
            }
        }
        CQResultSet rs = new CQResultSet( mgr.session, run );
        rs.SetMaxResultSetRows( CQResultSet.HARD_LIMIT );
        rs.Execute();
        StringBuilder html = new StringBuilder();
        html.append( format >= 2 ? "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\n"
                : "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2 Final//EN\">\n" );
        html.append( "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><title>" )
                .append( esc( name ) ).append( "</title>" );
        if ( format >= 2 )
            html.append( "<style>table{border-collapse:collapse}th,td{border:1px solid #888;padding:2px 6px;"
                    + "text-align:left;vertical-align:top}th{background:#ddd}</style>" );
        html.append( "</head>\n<body>\n<h2>" ).append( esc( name ) ).append( "</h2>\n<p>" ).append( esc( title ) )
                .append( " &mdash; " ).append( esc( run.primary ) ).append( " &mdash; " ).append( Values.now() )
                .append( "</p>\n<table" ).append( format >= 2 ? "" : " border=\"1\" cellpadding=\"3\"" ).append( ">\n<tr>" );
        for ( String l : rs.labels() )
            html.append( "<th>" ).append( esc( l ) ).append( "</th>" );
        html.append( "</tr>\n" );
        for ( String[] row : rs.rows() )
        {
            html.append( "<tr>" );
            for ( String v : row )
                html.append( "<td>" ).append( esc( v ).replace( "\n", "<br>" ) ).append( "</td>" );
            html.append( "</tr>\n" );
        }
        html.append( "</table>\n<p>" ).append( rs.rows().size() ).append( " records</p>\n</body></html>\n" );
        try
        {
            File out = new File( htmlFile );
            if ( out.getParentFile() != null )
                out.getParentFile().mkdirs();
            Files.write( out.toPath(), html.toString().getBytes( StandardCharsets.UTF_8 ) );
        }
        catch ( IOException e )
        {
            throw new CQException( "The report could not be written to " + htmlFile + ": " + e.getMessage() );
        }
    }

    static String esc( String s )
    {
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }
}
