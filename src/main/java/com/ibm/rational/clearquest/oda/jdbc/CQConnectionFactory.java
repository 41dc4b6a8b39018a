/*
 * Builds ClearQuest JDBC drivers for BIRT and opens connections through them. getConnection
 * resolves a driver class name, using the odaDriverClass property when no name is given. It then
 * creates the class reflectively as a CQDriver and passes it the URL and properties. getDefault
 * creates one shared factory on first use.
 */
package com.ibm.rational.clearquest.oda.jdbc;

import com.ibm.rational.clearquest.jdbc.CQDriver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import org.eclipse.birt.report.data.oda.jdbc.IConnectionFactory;

/**
 * ClearQuest connection factory, this will let BIRT create our driver class.
 */
public class CQConnectionFactory implements IConnectionFactory {

    private static CQConnectionFactory default_ = null;
    
    /**
     * Creates the shared factory on the first call and returns that same instance on every later
     * call.
     */
    public static CQConnectionFactory getDefault(){
        if( default_ == null ){
            default_ = new CQConnectionFactory();
        }
        return default_;
    }
    
    
    public Connection getConnection(String driverClassName, String url,
            Properties properties) throws SQLException {
        
        Driver d = createDriver(driverClassName, properties );
        return d.connect( url, properties );
    }

    
    /**
     * Each failure to find, load or instantiate the class returns null instead of throwing. A
     * loaded class that is not a CQDriver fails the cast instead.
     */
    public CQDriver createDriver( String driverClassName, Properties properties ){
        
        String dn = driverClassName;
        if( dn == null ){
            dn = properties.getProperty( "odaDriverClass" );
        }
        
        if( dn == null )
            return null;
        
        Class c = null;
        try {
            c = Class.forName( dn );
        } catch (ClassNotFoundException e) {
        }
        
        if( c == null )
            return null;
        
        try {
            return (CQDriver)c.newInstance();
        } catch (InstantiationException e1) {
        } catch (IllegalAccessException e1) {
        }
        
        return null;
    }
    
    public CQDriver createDriver( Properties properties ){
        
        String dn = properties.getProperty( "odaDriverClass" );
        return createDriver( dn, properties );
    }
}
