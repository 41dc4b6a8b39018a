package com.ibm.rational.clearquest.oda.jdbc;

import com.ibm.rational.clearquest.jdbc.CQJdbcConstants;

import java.util.Map;
import java.util.Properties;

import org.eclipse.birt.report.data.oda.jdbc.Connection;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * BIRT Adaptor for ClearQuest JDBC connection object.
 */
public class OdaConnection extends Connection {
	
	private Map appContext_ = null;

    public OdaConnection() {
		super();
	}
	
	public java.sql.Connection getJdbcConnection()
	{
		return jdbcConn;
	}

	public IQuery newQuery(String dataSourceType) throws OdaException
	{
		return new CQOdaStatement( getJdbcConnection() );
	}

	/** @see org.eclipse.birt.report.data.oda.jdbc.Connection#open(java.util.Properties)
	 * override so, check if passed credentials should be used (overrides connection profile creds)
	 * @param connProperties
	 * @throws OdaException
	 */
	public void open(Properties connProperties) throws OdaException
	{
		// Must run before super.open so the replaced user and password reach the JDBC connection.
		updateWithPassedCredentials(connProperties);
		super.open(connProperties);
	}
	
    /** This method detects whether to use passed creds or not. The creds are passed
     *  through the application context during the runtime. If detected, true is returned, 
     *  otherwise false is returned
     * @return true if both login name and password are in the application context
     */
    private boolean usePassedCredentials()
    {
    	if (appContext_ == null)
			return false;    	
        // Both keys must be present; one alone leaves the profile credentials untouched.
        if (appContext_.containsKey(CQJdbcConstants.VegaLoginNameKey)
                && appContext_.containsKey(CQJdbcConstants.VegaPasswordKey))
            return true;            
        else
            return false;
    }
    
    private void updateWithPassedCredentials(Properties connProperties)
    {
        if (usePassedCredentials()) {
            // A non-String value here throws ClassCastException.
            String value = (String) appContext_.get(CQJdbcConstants.VegaLoginNameKey);
            updateProperty(connProperties, "odaUser",
                    value);            
            value = (String) appContext_.get(CQJdbcConstants.VegaPasswordKey);
            updateProperty(connProperties, "odaPassword",
                    value);
        }
	}
    /**
     * Replaces original value with the new one, using an empty string for null
     * 
     * @param connProperties
     * @param key
     * @param value
     */
    private void updateProperty(Properties connProperties, String key,
            String value) {
        String newValue = value;
        if (newValue == null)
            newValue = "";
        // A null value becomes an empty string because Properties rejects null values.
        connProperties.put(key, newValue);
    }
    
	 public void setAppContext( Object context ) throws OdaException
	 {
		 // Kept locally as well, since open needs it to read the passed credentials.
		 appContext_ = (Map) context;
		 super.setAppContext(context);
	 }        
}
