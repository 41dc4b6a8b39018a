package com.ibm.rational.clearquest.jdbc;

/**
 * Keys of the values the report runner passes to the driver.
 */
public class CQJdbcConstants {

    /** Application context key of the login name that replaces the data source's user. */
    public static final String VegaLoginNameKey = "VegaLoginName";

    /** Application context key of the password that replaces the data source's password. */
    public static final String VegaPasswordKey = "VegaPassword";
}
