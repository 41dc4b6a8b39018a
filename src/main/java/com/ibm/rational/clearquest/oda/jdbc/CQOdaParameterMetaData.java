/*
 * Adapts ClearQuest parameter metadata to BIRT's ODA parameter interface, adding parameter names
 * read from the ClearQuest metadata object.
 */
package com.ibm.rational.clearquest.oda.jdbc;

import com.ibm.rational.clearquest.jdbc.CQGenericParameterMetaData;

import java.sql.SQLException;

import org.eclipse.birt.report.data.oda.jdbc.ParameterMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * IParameterMetaData implementation for ClearQuest JDBC adapter.
 * It uses CQGenericParameterMetaData class by topping off the JDBC to
 * the IParameterMetaData functionality.
 */
public class CQOdaParameterMetaData extends ParameterMetaData {

    
    private CQGenericParameterMetaData jdbcParameterMetaData_ = null;
    
	public CQOdaParameterMetaData(java.sql.ParameterMetaData poPmd) throws OdaException {
		
		super(poPmd);
		// The cast needs a CQGenericParameterMetaData. A null argument passes the cast and leaves
		// the field null.
		jdbcParameterMetaData_ = (CQGenericParameterMetaData)poPmd;
	}
    

    /** @see org.eclipse.datatools.connectivity.oda.IParameterMetaData#getParameterName(int)
     */
    public String getParameterName(int param) throws OdaException
    {		
		// Without ClearQuest metadata no name is available, so null is returned. SQL errors are
		// rethrown wrapped in OdaException to fit the ODA contract.
		if( jdbcParameterMetaData_ != null )
		{
		    try {
                return jdbcParameterMetaData_.getParameterName( param );
            } catch (SQLException e) {
                throw new OdaException( e );
            }
		}
		
		return null;
    }
}
