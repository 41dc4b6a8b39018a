/*
 * Connects JDBC to a record-tracking user database. connect accepts only jdbc:cq: URLs and reads
 * the schema repository and user database from the URL through Utility. It builds a team API
 * provider from the login properties and locates the user database. It then reads the database's
 * display name, which logs on. Only then does it wrap the provider and database in a CQConnection,
 * so a bad login fails here and not on first use. The version constants are also what the metadata
 * proxy reports.
 */
package com.ibm.rational.clearquest.jdbc;

import com.ibm.rational.clearquest.jdbc.teamapi.TeamAPIProperties;
import com.ibm.rational.clearquest.jdbc.teamapi.TeamExceptionHandler;
import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.wvcm.stp.cq.CqProvider;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver of the record-tracking database. URL:
 * <code>jdbc:cq:&lt;schema repository&gt;/&lt;user database&gt;[@&lt;team server URL&gt;]</code>,
 * properties "user" and "password". The saved queries of the user database
 * are its procedures: a statement prepared with a query's path name runs the
 * query; its parameters are the query's dynamic filters.
 */
public class CQDriver implements Driver {

    public static final String URL_PREFIX = "jdbc:cq:";
    static final String DRIVER_NAME = "Record-tracking database JDBC driver";
    static final int MAJOR_VERSION = 1;
    static final int MINOR_VERSION = 0;

    public CQDriver() {
    }

    public Connection connect(String url, Properties info) throws SQLException {
        // Returning null, not throwing, is the JDBC rule for a URL of another driver, so
        // DriverManager can try the next one.
        if (!acceptsURL(url))
            return null;
        // With no properties, login uses an empty set, and the connection's user name is null.
        Properties loginProps = info == null ? new Properties() : info;
        List tokens = Utility.getUrlTokens(url);
        String schema = Utility.getSchemaName(url);
        // The URL is checked for a schema before token 1 is read as the database name; the message
        // shows the expected form.
        if (schema == null)
            throw new SQLException("The URL " + url + " names no schema repository and user database: "
                    + URL_PREFIX + "<schema repository>/<user database>[@<server URL>]");
        String database = (String) tokens.get(1);
        try {
            CqProvider provider = Utility.createProvider(url, loginProps);
            // For database "db" and repository "repo", the location is "cq.userdb:db@repo".
            CqUserDb userDb = provider.cqUserDb(provider.location("cq.userdb:" + database + "@" + schema));
            // reading a property of the user database logs on with the credentials
            userDb = (CqUserDb) userDb.doReadProperties(TeamAPIProperties.DISPLAY_NAME);
            // The handle kept is the one returned by the property read, which carries the display
            // name.
            return new CQConnection(url, loginProps.getProperty("user"), provider, userDb, schema, database);
        } catch (Exception e) {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }

    public boolean acceptsURL(String url) {
        // A null URL is refused, not an error.
        return url != null && url.startsWith(URL_PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        // The user value is prefilled from the given properties; the password is never echoed
        // back.
        DriverPropertyInfo user = new DriverPropertyInfo("user", info == null ? null : info.getProperty("user"));
        DriverPropertyInfo password = new DriverPropertyInfo("password", null);
        user.required = true;
        password.required = true;
        return new DriverPropertyInfo[] { user, password };
    }

    public int getMajorVersion() {
        return MAJOR_VERSION;
    }

    public int getMinorVersion() {
        return MINOR_VERSION;
    }

    public boolean jdbcCompliant() {
        // The driver supports only a small part of JDBC, so it does not claim compliance.
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }
}
