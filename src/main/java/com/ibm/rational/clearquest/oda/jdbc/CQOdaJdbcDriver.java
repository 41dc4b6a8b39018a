package com.ibm.rational.clearquest.oda.jdbc;

import java.util.Map;

import org.eclipse.birt.report.data.oda.jdbc.OdaJdbcDriver;
import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * ClearQuest JDBC adapter plugin for BIRT JDBC data source
 */
public class CQOdaJdbcDriver extends OdaJdbcDriver {
	
	public static final String ClearQuestDataSourceId = "com.ibm.rational.clearquest.oda.jdbc.dataSource";
	public static final String ClearQuestDataSetId = "com.ibm.rational.clearquest.oda.jdbc.dataSet";

    private Map appContext_ = null;
    
	public void setAppContext( Object context ) throws OdaException
	{
	    //Note: Cast performs a runtime check that the parameter ‘context’ indeed
		//implements the java.util.Map interface
	    appContext_ = (Map) context; 
	}
	
	public IConnection getConnection(String connectionClassName) throws OdaException
	{
		// Only the ClearQuest data source id gets an OdaConnection; every other id goes to the
		// BIRT JDBC driver. A null id throws NullPointerException.
		if( connectionClassName.equals( ClearQuestDataSourceId ) )
		{
			IConnection ccon = new OdaConnection();
			// The stored context is forwarded so the connection can pick up passed credentials.
			ccon.setAppContext(appContext_);
			return ccon;			
		}
		
		return super.getConnection(connectionClassName);
	}
}
