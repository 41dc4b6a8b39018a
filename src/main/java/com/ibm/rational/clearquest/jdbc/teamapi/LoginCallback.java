package com.ibm.rational.clearquest.jdbc.teamapi;

import com.ibm.rational.wvcm.stp.cq.CqDbSet;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;

import java.util.Properties;

import javax.wvcm.ProviderFactory;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

/**
 * Answers the provider's requests for credentials with the "user" and
 * "password" of the connection properties.
 */
public class LoginCallback implements ProviderFactory.Callback, CheckCredentials {

    private final Properties loginProps_;

    public LoginCallback(Properties loginProps) {
        loginProps_ = loginProps;
    }

    public Authentication getAuthentication(String realm, int retryCount) {
        final String user = loginProps_.getProperty("user", "");
        final String password = loginProps_.getProperty("password", "");
        return new Authentication() {
            public String loginName() {
                return user;
            }

            public String password() {
                return password;
            }
        };
    }

    /**
     * Reading a user database's display name logs on to it with these
     * credentials; the first database that accepts them is returned.
     * @see CheckCredentials#validateDbSetUserCredentials(CqDbSet)
     */
    public CqUserDb validateDbSetUserCredentials(CqDbSet dbSet) {
        try {
            ResourceList.ResponseIterator<CqUserDb> userDbs = dbSet.getAccessibleDatabases()
                    .doReadProperties(TeamAPIProperties.DISPLAY_NAME);
            while (userDbs.hasNext()) {
                try {
                    return userDbs.next();
                } catch (WvcmException e) {
                    // not valid for this database; try the next one
                }
            }
        } catch (WvcmException e) {
            TeamExceptionHandler.handleException(e);
        }
        return null;
    }
}
