/*
 * Describes the parameters of a prepared statement from an array of names, with parameter n mapped
 * to names[n - 1]. Each parameter is an IN, nullable VARCHAR carried as a String, with precision
 * and scale 0. Every per-parameter method calls check first, so an index outside 1 to the count
 * throws SQLException.
 */
package com.ibm.rational.clearquest.jdbc;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The parameters of a saved query: its dynamic filters, in order, each an
 * input parameter given as text and named by the filter.
 */
public class CQGenericParameterMetaData implements ParameterMetaData {

    /**
     * The array is kept as given, not copied, so later changes by the caller show through.
     */
    private final String[] names_;

    public CQGenericParameterMetaData(String[] names) {
        names_ = names;
    }

    private void check(int param) throws SQLException {
        // Indices are 1-based; with no names, every index throws.
        if (param < 1 || param > names_.length)
            throw new SQLException("There is no parameter " + param);
    }

    public int getParameterCount() {
        return names_.length;
    }

    /**
     * @return the name of the dynamic filter the parameter gives the value of
     */
    public String getParameterName(int param) throws SQLException {
        check(param);
        return names_[param - 1];
    }

    public int isNullable(int param) throws SQLException {
        check(param);
        return parameterNullable;
    }

    public boolean isSigned(int param) throws SQLException {
        check(param);
        // Values are text, so no parameter is signed.
        return false;
    }

    public int getPrecision(int param) throws SQLException {
        check(param);
        return 0;
    }

    public int getScale(int param) throws SQLException {
        check(param);
        return 0;
    }

    public int getParameterType(int param) throws SQLException {
        check(param);
        return Types.VARCHAR;
    }

    public String getParameterTypeName(int param) throws SQLException {
        check(param);
        return "VARCHAR";
    }

    public String getParameterClassName(int param) throws SQLException {
        check(param);
        return String.class.getName();
    }

    public int getParameterMode(int param) throws SQLException {
        check(param);
        return parameterModeIn;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Unwraps only to a type this object already is, such as ParameterMetaData or Wrapper; it
        // never unwraps to another object.
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("Not a wrapper of " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
