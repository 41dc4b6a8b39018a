/*
 * Gives the JDBC DatabaseMetaData of a connection as a dynamic proxy. create wraps a handler
 * around the connection, and invoke picks each answer by the method name alone. Most answers come
 * from the connection or from the driver's constants. getProcedures builds an in-memory result set
 * from the saved queries that Utility lists. Any name not handled reaches the final throw, so
 * supporting a new member means adding a branch before it.
 */
package com.ibm.rational.clearquest.jdbc;

import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

/**
 * What the driver tells of the database: its name and version, and its
 * procedures, which are the saved queries (named by their path names). Other
 * members throw SQLFeatureNotSupportedException.
 */
class CQDatabaseMetaData implements InvocationHandler {

    /**
     * Returned by getDatabaseProductName.
     */
    static final String PRODUCT_NAME = "Record-tracking database";

    private final CQConnection connection_;

    private CQDatabaseMetaData(CQConnection connection) {
        connection_ = connection;
    }

    static DatabaseMetaData create(CQConnection connection) {
        // The proxy implements only DatabaseMetaData, so a cast to any other JDBC interface fails.
        return (DatabaseMetaData) Proxy.newProxyInstance(CQDatabaseMetaData.class.getClassLoader(),
                new Class[] { DatabaseMetaData.class }, new CQDatabaseMetaData(connection));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        // A proxy sends only equals, hashCode and toString of Object to the handler, so the last
        // return here answers toString.
        if (method.getDeclaringClass() == Object.class) {
            // Equality is proxy identity: two metadata objects over one connection are not equal.
            if (name.equals("equals"))
                return proxy == args[0];
            if (name.equals("hashCode"))
                return System.identityHashCode(proxy);
            return "CQDatabaseMetaData[" + connection_.getURL() + "]";
        }
        // Dispatch uses the name only; getProcedures(catalog, schemaPattern, procedureNamePattern)
        // reads just the third argument, so the catalog and schema filters are ignored.
        if (name.equals("getProcedures"))
            return getProcedures((String) args[2]);
        if (name.equals("getConnection"))
            return connection_;
        if (name.equals("getURL"))
            return connection_.getURL();
        if (name.equals("getUserName"))
            return connection_.getUserName();
        if (name.equals("getDriverName"))
            return CQDriver.DRIVER_NAME;
        // Driver and product versions are the same text, built from the driver constants, for
        // example "1.0".
        if (name.equals("getDriverVersion") || name.equals("getDatabaseProductVersion"))
            return CQDriver.MAJOR_VERSION + "." + CQDriver.MINOR_VERSION;
        if (name.equals("getDriverMajorVersion") || name.equals("getDatabaseMajorVersion"))
            return CQDriver.MAJOR_VERSION;
        if (name.equals("getDriverMinorVersion") || name.equals("getDatabaseMinorVersion"))
            return CQDriver.MINOR_VERSION;
        if (name.equals("getDatabaseProductName"))
            return PRODUCT_NAME;
        if (name.equals("getMaxConnections") || name.equals("getMaxStatements"))
            return 0; // no limit
        if (name.equals("getSQLStateType"))
            return DatabaseMetaData.sqlStateSQL;
        if (name.equals("isReadOnly"))
            return Boolean.TRUE;
        // No interface is reported as wrapped, and unwrap has no branch, so it throws below.
        if (name.equals("isWrapperFor"))
            return Boolean.FALSE;
        // Handles every other member of DatabaseMetaData, including overloads of the names above
        // that are not listed.
        throw new SQLFeatureNotSupportedException(name + " is not supported by the record-tracking database driver");
    }

    /**
     * The saved queries whose path names match the pattern (SQL LIKE: % any
     * text, _ one character; null: all).
     */
    private SimpleResultSet getProcedures(String procedureNamePattern) throws SQLException {
        SimpleResultSet procedures = new SimpleResultSet();
        String[] columns = { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "RESERVED1", "RESERVED2", "RESERVED3",
                "REMARKS", "PROCEDURE_TYPE", "SPECIFIC_NAME" };
        // Index 7 is PROCEDURE_TYPE, the one SMALLINT column of the JDBC getProcedures layout; the
        // other eight columns are VARCHAR.
        for (int i = 0; i < columns.length; i++)
            procedures.addColumn(columns[i], i == 7 ? Types.SMALLINT : Types.VARCHAR, 0, 0);
        // Turns the LIKE pattern into a regex by quoting it whole and then closing and reopening
        // the quote at each wildcard; "Pub%_x" becomes \QPub\E.*\Q\E.\Qx\E, that is "Pub", any
        // text, one character, "x". There is no escape character, so % and _ always act as
        // wildcards. DOTALL lets . and .* also match line breaks.
        Pattern pattern = procedureNamePattern == null ? null : Pattern.compile(
                Pattern.quote(procedureNamePattern).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), Pattern.DOTALL);
        // Rows come out in the order of the list that Utility returns.
        for (Iterator i = Utility.getAllQueries(connection_).iterator(); i.hasNext();) {
            CqQueryFolderItem query = (CqQueryFolderItem) i.next();
            String pathName = Utility.getPathName(query);
            // Queries without a path name are skipped. matches() needs the whole path to fit the
            // pattern. Each row gives the path as both PROCEDURE_NAME and SPECIFIC_NAME and the
            // display name as REMARKS.
            if (pathName != null && (pattern == null || pattern.matcher(pathName).matches()))
                procedures.addRow(null, null, pathName, null, null, null, Utility.getDisplayName(query),
                        (short) DatabaseMetaData.procedureReturnsResult, pathName);
        }
        return procedures;
    }
}
