/*
 * Implements JDBC's Connection over the team API for one user database, named by schema and
 * database. Every field is fixed at construction except the closed flag, which close() sets and
 * nothing clears. Queries and reports are found by building a team API location string of kind,
 * path name, and "@schema/database". Statements are handed to CQStatement.create along with the
 * JDBC interface they must implement. Transaction members only check that the connection is open,
 * and most other members throw SQLFeatureNotSupportedException through unsupported().
 */
package com.ibm.rational.clearquest.jdbc;

import com.ibm.rational.clearquest.jdbc.teamapi.TeamAPIProperties;
import com.ibm.rational.clearquest.jdbc.teamapi.TeamExceptionHandler;
import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.wvcm.stp.cq.CqProvider;
import com.ibm.rational.wvcm.stp.cq.CqQuery;
import com.ibm.rational.wvcm.stp.cq.CqReport;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.wvcm.WvcmException;

/**
 * A read-only connection to a user database of the record-tracking database,
 * through the team API. Its procedures are the saved queries (see
 * {@link #getMetaData()}); a statement is prepared with the path name of a
 * query ("Public Queries/Folder/Query"), or called as
 * <code>{call &lt;path name&gt;('value', ...)}</code> with the values of the
 * query's dynamic filters.
 */
public class CQConnection implements Connection {

    private final String url_;
    private final String user_;
    private final CqProvider provider_;
    private final CqUserDb userDb_;
    private final String schema_;
    private final String database_;
    /**
     * Tested by checkOpen(); once true it stays true for the life of the object.
     */
    private boolean closed_ = false;

    /**
     * Package-private: only code in this package creates connections, and it does no checks on the
     * values it is given.
     */
    CQConnection(String url, String user, CqProvider provider, CqUserDb userDb, String schema, String database) {
        url_ = url;
        user_ = user;
        provider_ = provider;
        userDb_ = userDb;
        schema_ = schema;
        database_ = database;
    }

    /**
     * @return the user database (a CqUserDb) this connection is logged on to
     */
    public Object getUserDb() {
        // Typed as Object, so a caller casts it to CqUserDb itself.
        return userDb_;
    }

    String getURL() {
        return url_;
    }

    String getUserName() {
        return user_;
    }

    /**
     * Returns the saved report of the given path name.
     */
    public CqReport getReport(String reportName) throws WvcmException {
        // Unlike getQuery, there is no open check here, and a WvcmException is thrown as is. For
        // example, "Public Queries/Weekly" with schema S and database D gives "cq.report:Public
        // Queries/Weekly@S/D".
        CqReport report = provider_.cqReport(provider_.location("cq.report:" + reportName + "@" + schema_ + "/" + database_));
        // Only the properties named by the request are read into the returned proxy.
        return (CqReport) report.doReadProperties(TeamAPIProperties.PATHNAME_LOCATION);
    }

    /**
     * Returns the saved query of the given path name, with its columns and
     * dynamic filters read.
     */
    CqQuery getQuery(String pathName) throws SQLException {
        checkOpen();
        try {
            // Same location layout as reports, but with the cq.query kind.
            CqQuery query = provider_.cqQuery(provider_.location("cq.query:" + pathName + "@" + schema_ + "/" + database_));
            return (CqQuery) query.doReadProperties(TeamAPIProperties.QUERY_DEFINITION);
        } catch (WvcmException e) {
            // Wrapping the error keeps team API failures inside the SQLException contract that
            // JDBC callers catch.
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }

    private void checkOpen() throws SQLException {
        // Checked by getQuery, getMetaData and the transaction members, so they fail once close()
        // has run.
        if (closed_)
            throw new SQLException("The connection is closed");
    }

    private static SQLException unsupported(String member) {
        // SQLFeatureNotSupportedException is a subclass of SQLException, so callers that catch
        // either one see these failures.
        return new SQLFeatureNotSupportedException(member + " is not supported by the record-tracking database driver");
    }

    /**
     * @param sql the path name of a saved query
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // Trimming keeps surrounding spaces out of the path name, and a prepared statement gets no
        // filter values. A null sql throws NullPointerException from trim().
        return (PreparedStatement) CQStatement.create(this, sql.trim(), new String[0], PreparedStatement.class);
    }

    /**
     * @param sql <code>{call &lt;path name&gt;('value', ...)}</code>
     */
    public CallableStatement prepareCall(String sql) throws SQLException {
        // Token 0 is taken as the query path name and each later token as one dynamic filter
        // value, in order.
        List tokens = Utility.getCallableStatementTokens(sql);
        // For example, three tokens give two values, and a single token gives an empty array. An
        // empty list makes subList(1, 0) throw IndexOutOfBoundsException.
        String[] values = (String[]) tokens.subList(1, tokens.size()).toArray(new String[0]);
        return (CallableStatement) CQStatement.create(this, (String) tokens.get(0), values, CallableStatement.class);
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        checkOpen();
        // A new metadata object is made on each call.
        return CQDatabaseMetaData.create(this);
    }

    public void close() {
        // Only the flag is set: calling it again does nothing more, and the provider and user
        // database are left as they are.
        closed_ = true;
    }

    public boolean isClosed() {
        return closed_;
    }

    public boolean isValid(int timeout) {
        // The timeout is ignored, and the answer comes from the flag alone, with no call to the
        // server.
        return !closed_;
    }

    // The connection only reads: there is no transaction to commit or roll back.

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        // The requested mode is dropped, so getAutoCommit stays true afterwards.
        checkOpen();
    }

    public boolean getAutoCommit() throws SQLException {
        checkOpen();
        return true;
    }

    public void commit() throws SQLException {
        checkOpen();
    }

    public void rollback() throws SQLException {
        checkOpen();
    }

    public void setTransactionIsolation(int level) throws SQLException {
        checkOpen();
    }

    public int getTransactionIsolation() throws SQLException {
        checkOpen();
        // Matches the absence of transactions, and any level passed to setTransactionIsolation is
        // ignored.
        return TRANSACTION_NONE;
    }

    public boolean isReadOnly() {
        // Always true, and setReadOnly cannot change it because it throws.
        return true;
    }

    public SQLWarning getWarnings() {
        // No warnings are ever collected, so there is nothing to return or clear.
        return null;
    }

    public void clearWarnings() {
    }

    public boolean isWrapperFor(Class<?> iface) {
        // This connection wraps nothing, so only types it implements itself count.
        return iface.isInstance(this);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        // Any other type is refused with a plain SQLException.
        throw new SQLException("Not a wrapper of " + iface.getName());
    }

    // Not supported

    public Statement createStatement() throws SQLException {
        // Each overload of a member reports the same member name, for example "createStatement is
        // not supported by the record-tracking database driver".
        throw unsupported("createStatement");
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        throw unsupported("createStatement");
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw unsupported("createStatement");
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        // Only the one-argument prepareStatement and prepareCall accept a path name; every
        // overload with options refuses it.
        throw unsupported("prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        throw unsupported("prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw unsupported("prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw unsupported("prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw unsupported("prepareStatement");
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw unsupported("prepareCall");
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        throw unsupported("prepareCall");
    }

    public String nativeSQL(String sql) throws SQLException {
        throw unsupported("nativeSQL");
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        throw unsupported("setReadOnly");
    }

    public void setCatalog(String catalog) throws SQLException {
        throw unsupported("setCatalog");
    }

    public String getCatalog() throws SQLException {
        throw unsupported("getCatalog");
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        throw unsupported("getTypeMap");
    }

    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        throw unsupported("setTypeMap");
    }

    public void setHoldability(int holdability) throws SQLException {
        throw unsupported("setHoldability");
    }

    public int getHoldability() throws SQLException {
        throw unsupported("getHoldability");
    }

    public Savepoint setSavepoint() throws SQLException {
        throw unsupported("setSavepoint");
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        throw unsupported("setSavepoint");
    }

    public void rollback(Savepoint savepoint) throws SQLException {
        throw unsupported("rollback");
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw unsupported("releaseSavepoint");
    }

    public Clob createClob() throws SQLException {
        throw unsupported("createClob");
    }

    public Blob createBlob() throws SQLException {
        throw unsupported("createBlob");
    }

    public NClob createNClob() throws SQLException {
        throw unsupported("createNClob");
    }

    public SQLXML createSQLXML() throws SQLException {
        throw unsupported("createSQLXML");
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // The JDBC interface declares SQLClientInfoException here, so unsupported() cannot be
        // used, and no map of failed properties is given.
        throw new SQLClientInfoException();
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException();
    }

    public String getClientInfo(String name) throws SQLException {
        throw unsupported("getClientInfo");
    }

    public Properties getClientInfo() throws SQLException {
        throw unsupported("getClientInfo");
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw unsupported("createArrayOf");
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw unsupported("createStruct");
    }

    public void setSchema(String schema) throws SQLException {
        throw unsupported("setSchema");
    }

    public String getSchema() throws SQLException {
        throw unsupported("getSchema");
    }

    public void abort(Executor executor) throws SQLException {
        // Throws whether or not the connection is open.
        throw unsupported("abort");
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw unsupported("setNetworkTimeout");
    }

    public int getNetworkTimeout() throws SQLException {
        throw unsupported("getNetworkTimeout");
    }
}
