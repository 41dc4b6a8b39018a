package com.ibm.rational.clearquest.jdbc.teamapi;

import com.ibm.rational.wvcm.stp.cq.CqDbSet;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;

/**
 * Checks the credentials against a database set.
 */
public interface CheckCredentials {

    /**
     * Validates the credentials against the user databases of the set.
     * @param dbSet
     * @return a user database the credentials log on to, or null if they
     *         are not valid for the set
     */
    CqUserDb validateDbSetUserCredentials(CqDbSet dbSet);
}
