package com.ibm.rational.clearquest.jdbc.teamapi;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Turns the errors of the team API into the errors of the JDBC API, and logs
 * the errors the callers do not pass on.
 */
public class TeamExceptionHandler {

    private static final Logger logger = Logger.getLogger("com.ibm.rational.clearquest.jdbc");

    /**
     * Returns the exception as an SQLException carrying its message; an
     * SQLException is returned as it is.
     * @param e
     * @return the SQLException to throw
     */
    public static SQLException wrapAsSQLException(Exception e) {
        if (e instanceof SQLException)
            return (SQLException) e;
        return new SQLException(e.getMessage(), e);
    }

    /**
     * Logs the exception.
     * @param e
     */
    public static void handleException(Exception e) {
        logger.log(Level.WARNING, e.getMessage(), e);
    }
}
