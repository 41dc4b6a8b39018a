// Stand-in for the native client API of the record-tracking database: the rows a query gives when
// run (1-based columns, a cursor, run-time parameters, row limits).
package com.rational.clearquest.cqjni;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CQResultSet extends Handle
{
    static final long HARD_LIMIT = 100000L;
    static final long SOFT_LIMIT = 10000L;

    final CQSession session;
    final CQQueryDef query;
    private final List<CQFieldFilter> parameters = new ArrayList<CQFieldFilter>();
    private final Map<Integer, Long> paramOps = new HashMap<Integer, Long>();
    private final Map<Integer, List<String>> paramValues = new HashMap<Integer, List<String>>();
    private long maxRows = SOFT_LIMIT;
    private int maxMultiLine;
    private boolean limited;
    private List<String> labels;
    private List<Long> fieldTypes;
    private List<String[]> rows;
    private List<String> rowTypes;
    private int position;

    CQResultSet( CQSession session, CQQueryDef query )
    {
        this.session = session;
        this.query = query;
        query.root.prompted( parameters );
    }

    // ------------------------------------------------------------------ parameters

    public long GetNumberOfParams() throws CQException
    {
        return parameters.size();
    }

    public CQFieldFilter GetParamFieldFilter( long index ) throws CQException
    {
        return parameters.get( param( index ) - 1 );
    }

    private int param( long index ) throws CQException
    {
        if ( index < 1 || index > parameters.size() )
            throw new CQException( "The query has no parameter " + index );
        return (int) index;
    }

    public void SetParamComparisonOperator( int index, long compOp ) throws CQException
    {
        if ( compOp < 1 || compOp > 14 )
            throw new CQException( "The comparison operator " + compOp + " is not valid" );
        paramOps.put( param( index ), compOp );
    }

    public void AddParamValue( int index, String value ) throws CQException
    {
        int i = param( index );
        if ( !paramValues.containsKey( i ) )
            paramValues.put( i, new ArrayList<String>() );
        paramValues.get( i ).add( value == null ? "" : value );
    }

    // ------------------------------------------------------------------ options

    public void EnableRecordCount() throws CQException
    {
        // the stand-in always knows the record count
    }

    public void SetBufferSize( long size ) throws CQException
    {
        // rows are read at once
    }

    public void SetPreFetchAll( boolean all ) throws CQException
    {
        // rows are read at once
    }

    public void SetMaxMultiLineTextLength( int length ) throws CQException
    {
        maxMultiLine = Math.max( 0, length );
    }

    public void SetMaxResultSetRows( long rows ) throws CQException
    {
        maxRows = rows <= 0 ? HARD_LIMIT : Math.min( rows, HARD_LIMIT );
    }

    /** 1: the hard limit, 2: the soft limit of result rows. */
    public long GetQueryLimit( int which ) throws CQException
    {
        return which == 1 ? HARD_LIMIT : SOFT_LIMIT;
    }

    // ------------------------------------------------------------------ running

    public void Execute() throws CQException
    {
        Db db = session.db();
        List<Object[]> result;
        int typeIndex = -1;
        List<Long> types = new ArrayList<Long>();
        if ( query.sqlGenerated )
        {
            Map<CQFieldFilter, Object[]> overrides = new LinkedHashMap<CQFieldFilter, Object[]>();
            for ( int i = 1; i <= parameters.size(); i++ )
                if ( paramOps.containsKey( i ) || paramValues.containsKey( i ) )
                {
                    List<String> v = paramValues.get( i );
                    overrides.put( parameters.get( i - 1 ),
                            new Object[] { paramOps.get( i ), v == null ? null : v.toArray( new String[ 0 ] ) } );
                }
            QuerySql q = new QuerySql( db, query.type(), false );
            q.user = session.GetUserLoginName();
            String sql = q.build( query, overrides );
            result = db.set.queryWithLabels( db.schemaName, sql, q.params );
            typeIndex = q.typeIndex;
            labels = new ArrayList<String>();
            for ( QuerySql.Column c : q.columns )
            {
                labels.add( c.label );
                types.add( c.fieldType );
            }
        }
        else
        {
            QuerySql.checkUserSql( query.sql );
            result = db.set.queryWithLabels( db.schemaName, QuerySql.trimUserSql( query.sql ), new ArrayList<Object>() );
            labels = new ArrayList<String>();
            for ( String l : (String[]) result.get( 0 ) )
            {
                labels.add( l );
                types.add( (long) Schema.SHORT_STRING );
            }
        }
        fieldTypes = types;
        rows = new ArrayList<String[]>();
        rowTypes = new ArrayList<String>();
        limited = result.size() - 1 > maxRows;
        for ( int r = 1; r < result.size() && rows.size() < maxRows; r++ )
        {
            Object[] raw = result.get( r );
            String[] row = new String[ labels.size() ];
            for ( int c = 0; c < row.length; c++ )
            {
                String v = Db.fromSql( raw[ c ] );
                if ( maxMultiLine > 0 && fieldTypes.get( c ) == Schema.MULTILINE_STRING && v.length() > maxMultiLine )
                    v = v.substring( 0, maxMultiLine );
                row[ c ] = v;
            }
            rows.add( row );
            rowTypes.add( typeIndex >= 0 ? Db.fromSql( raw[ typeIndex ] ) : query.primary );
        }
        position = 0;
    }

    public long ExecuteAndCountRecords() throws CQException
    {
        Execute();
        return rows.size();
    }

    /**
     * Runs the query and writes all its rows (up to the hard limit) to a file, columns split by the
     * delimiter; the options "INCLUDE_HEADER=1;" and "QUOTE_FIELDS=1;" add a header line and quote
     * the values.
     */
    public void ExecuteAndSave( String fileName, String delimiter, String options ) throws CQException
    {
        long limit = maxRows;
        maxRows = HARD_LIMIT;
        try
        {
            Execute();
        }
        finally
        {
            maxRows = limit;
        }
        String o = options == null ? "" : options.toUpperCase( Locale.ROOT );
        boolean quote = o.contains( "QUOTE_FIELDS=1" );
        String d = delimiter == null || delimiter.length() == 0 ? "\t" : delimiter;
        List<String[]> lines = new ArrayList<String[]>();
        if ( o.contains( "INCLUDE_HEADER=1" ) )
            lines.add( labels.toArray( new String[ 0 ] ) );
        lines.addAll( rows );
        StringBuilder sb = new StringBuilder();
        for ( String[] row : lines )
        {
            for ( int i = 0; i < row.length; i++ )
            {
                String v = row[ i ].replace( "\r", " " ).replace( "\n", " " );
                sb.append( i > 0 ? d : "" ).append( quote ? "\"" + v.replace( "\"", "\"\"" ) + "\"" : v );
            }
            sb.append( System.lineSeparator() );
        }
        try
        {
            File f = new File( fileName );
            if ( f.getParentFile() != null )
                f.getParentFile().mkdirs();
            Files.write( f.toPath(), sb.toString().getBytes( StandardCharsets.UTF_8 ) );
        }
        catch ( IOException e )
        {
            throw new CQException( "The query result could not be written to " + fileName + ": " + e.getMessage() );
        }
    }

    private void executed() throws CQException
    {
        if ( rows == null )
            throw new CQException( "The query has not been run" );
    }

    public long ResultSetIsLimited() throws CQException
    {
        executed();
        return limited ? 1 : 0;
    }

    /**
     * In this stub the count is always available once Execute has run, unlike ClearQuest, where
     * EnableRecordCount must be called before Execute for the record count to be available.
     */
    public long GetRecordCount() throws CQException
    {
        executed();
        return rows.size();
    }

    // ------------------------------------------------------------------ cursor

    /** 1: moved onto the next row, 2: no more rows. */
    public long MoveNext() throws CQException
    {
        executed();
        if ( position < rows.size() )
        {
            position++;
            return 1;
        }
        position = rows.size() + 1;
        return 2;
    }

    /** Puts the cursor on row n (0: before the first row); 1 when that row exists, else 2. */
    public long MoveAbsolute( long n ) throws CQException
    {
        executed();
        if ( n < 0 || n > rows.size() )
            return 2;
        position = (int) n;
        return 1;
    }

    private String[] row() throws CQException
    {
        executed();
        if ( position < 1 || position > rows.size() )
            throw new CQException( "The cursor is not on a row" );
        return rows.get( position - 1 );
    }

    public long GetNumberOfColumns() throws CQException
    {
        executed();
        return labels.size();
    }

    public String GetColumnLabel( int column ) throws CQException
    {
        executed();
        if ( column < 1 || column > labels.size() )
            throw new CQException( "The result has no column " + column );
        return labels.get( column - 1 );
    }

    public String GetColumnValue( long column ) throws CQException
    {
        String[] row = row();
        if ( column < 1 || column > row.length )
            throw new CQException( "The result has no column " + column );
        return row[ (int) column - 1 ];
    }

    public String GetRowEntityDefName() throws CQException
    {
        row();
        return rowTypes.get( position - 1 );
    }

    /** The rows read (for the report and chart renderers). */
    List<String[]> rows() throws CQException
    {
        executed();
        return rows;
    }

    List<String> labels() throws CQException
    {
        executed();
        return labels;
    }
}
