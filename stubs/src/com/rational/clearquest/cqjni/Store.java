// Stand-in for the native client API of the record-tracking database: the installation, i.e. the
// registered database sets and where their data lives. The data is held by an embedded H2 database
// under the folder named by the system property "recorddb.data" (default: ~/.recorddb; the value
// "memory" keeps everything in memory). The shipped database set comes from recorddb.xml next to
// this class.
package com.rational.clearquest.cqjni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class Store
{
    static final String DATA_PROPERTY = "recorddb.data";
    static final String SHIPPED = "recorddb.xml";

    private static Store instance;

    final File dir;                      // null: in memory
    private final Element shipped;
    private final LinkedHashMap<String, String> registry = new LinkedHashMap<String, String>();
    private final Map<String, DbSet> open = new HashMap<String, DbSet>();
    private final Properties clientSettings = new Properties();

    static synchronized Store get() throws CQException
    {
        if ( instance == null )
            instance = new Store();
        return instance;
    }

    private Store() throws CQException
    {
        String prop = System.getProperty( DATA_PROPERTY );
        if ( prop != null && prop.trim().equalsIgnoreCase( "memory" ) )
            dir = null;
        else
            dir = new File( prop != null && prop.trim().length() > 0 ? prop.trim()
                    : System.getProperty( "user.home" ) + File.separator + ".recorddb" );
        InputStream in = Store.class.getResourceAsStream( SHIPPED );
        if ( in == null )
            throw new CQException( "The shipped data " + SHIPPED + " of the record database is missing" );
        try
        {
            shipped = parse( in ).getDocumentElement();
        }
        finally
        {
            close( in );
        }
        if ( dir != null )
        {
            dir.mkdirs();
            File reg = new File( dir, "dbsets.properties" );
            if ( reg.exists() )
            {
                Properties p = load( reg );
                for ( String line : p.getProperty( "order", "" ).split( "\n" ) )
                    if ( line.length() > 0 && p.containsKey( "dbset." + line ) )
                        registry.put( line, p.getProperty( "dbset." + line ) );
            }
            else
                registerShipped();
            File client = new File( dir, "client.properties" );
            if ( client.exists() )
                clientSettings.putAll( load( client ) );
        }
        else
            registerShipped();
    }

    private void registerShipped() throws CQException
    {
        for ( Element e : Schema.children( shipped, "dbset" ) )
            registry.put( e.getAttribute( "name" ), "" );
        saveRegistry();
    }

    // ------------------------------------------------------------------ registry

    synchronized String[] dbSetNames()
    {
        return registry.keySet().toArray( new String[ 0 ] );
    }

    private String registeredName( String name )
    {
        for ( String n : registry.keySet() )
            if ( n.equalsIgnoreCase( name ) )
                return n;
        return null;
    }

    synchronized DbSet dbSet( String name ) throws CQException
    {
        String n = name == null || name.length() == 0 ? ( registry.isEmpty() ? null : registry.keySet().iterator().next() )
                : registeredName( name );
        if ( n == null )
            throw new CQException( "The database set '" + name + "' is not installed on this client" );
        DbSet set = open.get( n.toLowerCase( Locale.ROOT ) );
        if ( set == null )
        {
            set = new DbSet( this, n, definition( n, registry.get( n ) ) );
            open.put( n.toLowerCase( Locale.ROOT ), set );
        }
        return set;
    }

    /** The dbset element a registry entry points to. */
    private Element definition( String name, String source ) throws CQException
    {
        Element root;
        if ( source == null || source.length() == 0 )
            root = shipped;
        else
        {
            File f = new File( source );
            if ( !f.isFile() )
                throw new CQException( "The schema repository of the database set '" + name + "' cannot be reached: no data file "
                        + source );
            root = parseFile( f );
        }
        List<Element> sets = Schema.children( root, "dbset" );
        for ( Element e : sets )
            if ( e.getAttribute( "name" ).equalsIgnoreCase( name ) )
                return e;
        if ( source != null && source.length() > 0 && sets.size() == 1 )
            return sets.get( 0 );
        throw new CQException( "The data of the database set '" + name + "' is missing" );
    }

    /** Adds a database set whose schema repository is the data file named by physicalDb (or server/physicalDb). */
    synchronized String add( String name, String server, String physicalDb )
    {
        if ( name == null || name.trim().length() == 0 )
            return "A database set name is required";
        if ( registeredName( name ) != null )
            return "The database set '" + name + "' is already installed";
        File f = new File( physicalDb == null ? "" : physicalDb );
        if ( !f.isFile() && server != null && server.length() > 0 )
            f = new File( server, physicalDb == null ? "" : physicalDb );
        if ( !f.isFile() )
            return "Cannot connect to the schema repository '" + physicalDb + "': no such data file";
        try
        {
            definitionOf( parseFile( f ), name );
        }
        catch ( CQException e )
        {
            return e.getMessage();
        }
        registry.put( name.trim(), f.getAbsolutePath() );
        try
        {
            saveRegistry();
        }
        catch ( CQException e )
        {
            return e.getMessage();
        }
        return "";
    }

    private static Element definitionOf( Element root, String name ) throws CQException
    {
        List<Element> sets = Schema.children( root, "dbset" );
        if ( sets.isEmpty() )
            throw new CQException( "The data file holds no database set" );
        for ( Element e : sets )
            if ( e.getAttribute( "name" ).equalsIgnoreCase( name ) )
                return e;
        return sets.get( 0 );
    }

    /** Registers every database set a data (profile) file holds. */
    synchronized String register( String file )
    {
        File f = new File( file == null ? "" : file );
        if ( !f.isFile() )
            return "The profile file '" + file + "' does not exist";
        try
        {
            List<Element> sets = Schema.children( parseFile( f ), "dbset" );
            if ( sets.isEmpty() )
                return "The profile file '" + file + "' holds no database set";
            for ( Element e : sets )
                if ( registeredName( e.getAttribute( "name" ) ) == null )
                    registry.put( e.getAttribute( "name" ), f.getAbsolutePath() );
            saveRegistry();
        }
        catch ( CQException e )
        {
            return e.getMessage();
        }
        return "";
    }

    synchronized String drop( String name )
    {
        String n = registeredName( name );
        if ( n == null )
            return "The database set '" + name + "' is not installed";
        registry.remove( n );
        DbSet set = open.remove( n.toLowerCase( Locale.ROOT ) );
        if ( set != null )
            set.close();
        try
        {
            saveRegistry();
        }
        catch ( CQException e )
        {
            return e.getMessage();
        }
        return "";
    }

    /** Re-reads the database set: the next use reconnects and brings its tables up to the schema. */
    synchronized void refresh( String name ) throws CQException
    {
        String n = registeredName( name );
        if ( n == null )
            throw new CQException( "The database set '" + name + "' is not installed" );
        DbSet set = open.remove( n.toLowerCase( Locale.ROOT ) );
        if ( set != null )
            set.close();
    }

    private void saveRegistry() throws CQException
    {
        if ( dir == null )
            return;
        Properties p = new Properties();
        StringBuilder order = new StringBuilder();
        for ( Map.Entry<String, String> e : registry.entrySet() )
        {
            order.append( e.getKey() ).append( '\n' );
            p.setProperty( "dbset." + e.getKey(), e.getValue() );
        }
        p.setProperty( "order", order.toString() );
        save( p, new File( dir, "dbsets.properties" ) );
    }

    // ------------------------------------------------------------------ client settings

    synchronized String clientSetting( String key )
    {
        return clientSettings.getProperty( key, "" );
    }

    synchronized void setClientSetting( String key, String value ) throws CQException
    {
        clientSettings.setProperty( key, value );
        if ( dir != null )
            save( clientSettings, new File( dir, "client.properties" ) );
    }

    // ------------------------------------------------------------------ files

    File dbSetFolder( String name )
    {
        return new File( dir, name.replaceAll( "[^A-Za-z0-9_.-]", "_" ) );
    }

    static Document parse( InputStream in ) throws CQException
    {
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
            f.setExpandEntityReferences( false );
            DocumentBuilder b = f.newDocumentBuilder();
            return b.parse( in );
        }
        catch ( Exception e )
        {
            throw new CQException( "The XML data could not be read: " + e.getMessage() );
        }
    }

    static Element parseFile( File f ) throws CQException
    {
        try
        {
            InputStream in = new FileInputStream( f );
            try
            {
                return parse( in ).getDocumentElement();
            }
            finally
            {
                close( in );
            }
        }
        catch ( IOException e )
        {
            throw new CQException( "The file " + f + " could not be read: " + e.getMessage() );
        }
    }

    private static Properties load( File f ) throws CQException
    {
        Properties p = new Properties();
        try
        {
            InputStream in = new FileInputStream( f );
            try
            {
                p.load( in );
            }
            finally
            {
                close( in );
            }
        }
        catch ( IOException e )
        {
            throw new CQException( "The file " + f + " could not be read: " + e.getMessage() );
        }
        return p;
    }

    private static void save( Properties p, File f ) throws CQException
    {
        try
        {
            OutputStream out = new FileOutputStream( f );
            try
            {
                p.store( out, "record database client" );
            }
            finally
            {
                out.close();
            }
        }
        catch ( IOException e )
        {
            throw new CQException( "The file " + f + " could not be written: " + e.getMessage() );
        }
    }

    static void close( java.io.Closeable c )
    {
        try
        {
            if ( c != null )
                c.close();
        }
        catch ( IOException e )
        {
            // nothing to do
        }
    }

    static List<String> list( String[] a )
    {
        List<String> l = new ArrayList<String>();
        if ( a != null )
            for ( String s : a )
                l.add( s );
        return l;
    }
}
