package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQSession;

/**
 * Holds the database and session for one login. The session can expire, so callers should check
 * isSessionExpired before using it.
 */
public interface CQAuth extends Authentication {
    /**
	 * get the CQ DB Name
	 * @return the database name
	 */
    public String getDbName();


    /**
	 * set the CQ DB Name
	 * @param dbName
	 */
    public void setDbName(String dbName);

    /**
	 * get the CQ DBSet Name
	 * @return the database set name
	 */
    public String getDbSetName();


    /**
	 * set the CQ DBSet Name
	 * @param dbSetName
	 */
    public void setDbSetName(String dbSetName);

	/**
     * Gets the CQSession associated with this CQAuth
     * @return The CQSession or null if none
     */
    public CQSession getCQSession();

    /**
     * Sets the CQSession object for this CQAuth
     * @param cqSession
     */
    public void setCQSession(CQSession cqSession);
    
    /**
	 * get the CQAdminSession Object which is used to perform administrative tasks
     * such as schema and property changes.
	 * @return the admin session
	 */
	public CQAdminSession getCQAdminSession() throws ProviderException;
	
        /**
	 * check the status of CQSession expiration
	 */

	public boolean checkForCQSessionExpiration();

    /**
     * Releases the CQSession object and all its resources
     * except that getCQSession() will still return a Session
     * object. It will simply be invalid.
     */
    public void releaseSession();
    
    /**
     * check the status of CQSession expiration
 	 */
    public boolean isSessionExpired();
    
}
