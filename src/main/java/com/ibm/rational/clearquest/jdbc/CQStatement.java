/*
 * Runs one saved query behind a dynamic proxy of the interface passed to create, usually
 * PreparedStatement or CallableStatement. create reads the query's dynamic filters and sizes the
 * value array to their count. set calls fill that array by 1-based index. executeQuery and execute
 * pass a copy of it, with the row limit, to the query and copy every row into an in-memory
 * SimpleResultSet of text columns. Calls are matched by name and argument count. After close,
 * everything but close, isClosed and Object methods throws. Names without a branch throw
 * SQLFeatureNotSupportedException.
 */
package com.ibm.rational.clearquest.jdbc;

import com.ibm.rational.clearquest.jdbc.teamapi.TeamExceptionHandler;
import com.ibm.rational.wvcm.stp.cq.CqQuery;
import com.ibm.rational.wvcm.stp.cq.CqResultSet;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Arrays;

import javax.wvcm.WvcmException;

import org.h2.tools.SimpleResultSet;

/**
 * The prepared (or callable) statement that runs one saved query: the
 * parameters are the values of the query's dynamic filters, all given as
 * text; the rows are read at once, as text columns. Members that the driver
 * does not support throw SQLFeatureNotSupportedException.
 */
class CQStatement implements InvocationHandler {

    private final CQConnection connection_;
    private final String pathName_;
    private final CqQuery query_;
    /**
     * One slot per dynamic filter, in filter order; null means no value was set. The length never
     * changes after create.
     */
    private final String[] values_;
    /**
     * Passed as is to doExecute with each run.
     */
    private int maxRows_ = 0;
    /**
     * Null until the first run; replaced by each later run.
     */
    private ResultSet resultSet_ = null;
    private boolean closed_ = false;

    private CQStatement(CQConnection connection, String pathName, CqQuery query, String[] values) {
        connection_ = connection;
        pathName_ = pathName;
        query_ = query;
        values_ = values;
    }

    /**
     * Creates a statement of the given interface for the query at the path
     * name; the values are those of the first dynamic filters.
     */
    static Object create(CQConnection connection, String pathName, String[] values, Class type) throws SQLException {
        CqQuery query = connection.getQuery(pathName);
        String[] filters;
        try {
            filters = query.getDynamicFilters();
        } catch (WvcmException e) {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
        // Fewer values than filters is allowed, because copyOf pads with null: 3 filters and {"a"}
        // give {"a", null, null}. Four values for three filters throw.
        if (values.length > filters.length)
            throw new SQLException("The query " + pathName + " has " + filters.length + " parameters, not " + values.length);
        CQStatement statement = new CQStatement(connection, pathName, query, Arrays.copyOf(values, filters.length));
        return Proxy.newProxyInstance(CQStatement.class.getClassLoader(), new Class[] { type }, statement);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        // A proxy passes null args for a method without parameters.
        int argCount = args == null ? 0 : args.length;
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals"))
                return proxy == args[0];
            if (name.equals("hashCode"))
                return System.identityHashCode(proxy);
            return "CQStatement[" + pathName_ + "]";
        }
        // close only sets the flag and does not touch the last result set. Closing twice is
        // harmless.
        if (name.equals("close")) {
            closed_ = true;
            return null;
        }
        if (name.equals("isClosed"))
            return closed_;
        if (closed_)
            throw new SQLException("The statement is closed");
        // The zero-argument test keeps the Statement forms executeQuery(String) and
        // execute(String) unsupported. execute returns TRUE because a run always yields a result
        // set.
        if (argCount == 0 && (name.equals("executeQuery") || name.equals("execute"))) {
            resultSet_ = execute();
            return name.equals("execute") ? (Object) Boolean.TRUE : resultSet_;
        }
        if (argCount == 0 && name.equals("getResultSet"))
            return resultSet_;
        // Reports columns without running the query, from an empty result set built over the
        // query's display fields.
        if (argCount == 0 && name.equals("getMetaData"))
            return createResultSet(query_.getDisplayFields()).getMetaData();
        // Built fresh on each call from the query's current filters.
        if (argCount == 0 && name.equals("getParameterMetaData"))
            return new CQGenericParameterMetaData(query_.getDynamicFilters());
        if (name.equals("setMaxRows")) {
            // No range check: the value is stored and passed on as given.
            maxRows_ = ((Integer) args[0]).intValue();
            return null;
        }
        if (name.equals("getMaxRows"))
            return maxRows_;
        if (name.equals("clearParameters")) {
            // Clears the values but keeps the array length.
            Arrays.fill(values_, null);
            return null;
        }
        // One branch serves every setter whose first parameter is an int index and that has at
        // least one more argument, such as setString, setInt, setObject and setNull. Each value is
        // stored as String.valueOf, so setInt(2, 5) stores "5" in slot 1. setNull or a null value
        // stores null.
        if (name.startsWith("set") && argCount >= 2 && method.getParameterTypes()[0] == int.class) {
            int index = ((Integer) args[0]).intValue();
            if (index < 1 || index > values_.length)
                throw new SQLException("The query " + pathName_ + " has no parameter " + index);
            values_[index - 1] = name.equals("setNull") || args[1] == null ? null : String.valueOf(args[1]);
            return null;
        }
        // hints only: the query is run at once and its rows read in one go
        if (name.equals("setFetchSize") || name.equals("setQueryTimeout") || name.equals("cancel"))
            return null;
        if (name.equals("getConnection"))
            return connection_;
        if (name.equals("getWarnings") || name.equals("clearWarnings"))
            return null;
        if (name.equals("isWrapperFor"))
            return Boolean.FALSE;
        throw new SQLFeatureNotSupportedException(name + " is not supported by the record-tracking database driver");
    }

    private ResultSet execute() throws SQLException {
        try {
            // The array is cloned, so the copy handed to the query is separate from the one later
            // set calls change.
            CqResultSet rows = query_.doExecute(values_.clone(), maxRows_);
            SimpleResultSet resultSet = createResultSet(rows.getColumnLabels());
            // All rows are read before the method returns; each row is taken as an Object array,
            // one entry per column label.
            while (rows.hasNext())
                resultSet.addRow((Object[]) rows.next());
            return resultSet;
        } catch (WvcmException e) {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }

    /**
     * Every column is VARCHAR with precision and scale 0, whatever the field type.
     */
    private static SimpleResultSet createResultSet(String[] columns) {
        SimpleResultSet resultSet = new SimpleResultSet();
        for (int i = 0; i < columns.length; i++)
            resultSet.addColumn(columns[i], Types.VARCHAR, 0, 0);
        return resultSet;
    }
}
