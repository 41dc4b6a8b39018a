/*
 * Statement for ClearQuest queries whose parameter metadata is wrapped in CQOdaParameterMetaData,
 * so that parameter names can be read through ODA.
 */
package com.ibm.rational.clearquest.oda.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.eclipse.birt.report.data.oda.jdbc.Statement;
import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * Statement implementation for ClearQuest
 */
public class CQOdaStatement extends Statement {

	public CQOdaStatement(Connection conn) throws OdaException {
		super(conn);
	}
	
	public IParameterMetaData getParameterMetaData() throws OdaException
	{
		try
		{
            // Wraps the metadata of the inherited preStat; a SQLException becomes an OdaException.
            return new CQOdaParameterMetaData( preStat.getParameterMetaData() );
		}
		catch (SQLException e)
		{
			throw new OdaException( e );
		}
	}

}
