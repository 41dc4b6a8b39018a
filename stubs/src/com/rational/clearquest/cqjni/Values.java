// Stand-in for the native client API of the record-tracking database: conversions of field values
// (numbers, date-times in the "yyyy-MM-dd HH:mm:ss" form the client reads, lists of values).
package com.rational.clearquest.cqjni;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Values
{
    private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy" };

    private Values()
    {
    }

    static Long parseLong( String v )
    {
        try
        {
            return Long.valueOf( v.trim() );
        }
        catch ( NumberFormatException e )
        {
            return null;
        }
    }

    /** A date-time in "yyyy-MM-dd HH:mm:ss" form, or null when the text is no date. */
    static String parseDate( String v )
    {
        String s = v.trim();
        if ( s.matches( "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d+" ) )
            s = s.substring( 0, s.indexOf( '.' ) );
        for ( String p : DATE_PATTERNS )
        {
            Date d = parse( new SimpleDateFormat( p, Locale.ROOT ), s );
            if ( d != null )
                return format( d );
        }
        for ( int style : new int[] { DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG } )
        {
            Date d = parse( DateFormat.getDateTimeInstance( style, DateFormat.MEDIUM ), s );
            if ( d == null )
                d = parse( DateFormat.getDateTimeInstance( style, DateFormat.SHORT ), s );
            if ( d == null )
                d = parse( DateFormat.getDateInstance( style ), s );
            if ( d != null )
                return format( d );
        }
        return null;
    }

    private static Date parse( DateFormat f, String s )
    {
        f.setLenient( false );
        ParsePosition pos = new ParsePosition( 0 );
        Date d = f.parse( s, pos );
        return d != null && pos.getIndex() == s.length() ? d : null;
    }

    static String format( Date d )
    {
        return new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.ROOT ).format( d );
    }

    static String now()
    {
        return format( new Date() );
    }

    /** Values of a list field, one per line; an empty text gives no value. */
    static List<String> split( String v )
    {
        List<String> l = new ArrayList<String>();
        if ( v == null )
            return l;
        for ( String s : v.split( "\r?\n" ) )
            if ( s.trim().length() > 0 )
                l.add( s.trim() );
        return l;
    }

    static boolean contains( List<String> l, String v )
    {
        for ( String s : l )
            if ( s.equals( v ) )
                return true;
        return false;
    }

    static boolean containsIgnoreCase( List<String> l, String v )
    {
        for ( String s : l )
            if ( s.equalsIgnoreCase( v ) )
                return true;
        return false;
    }
}
