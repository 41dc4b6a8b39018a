/*
 * A static factory that picks the concrete ExecuteQueryJob subclass for a query kind.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

/**
 * Simple factory used to create the type of query job needed.
 */
public class ExecuteJobConstructionUtil 
{
	public static final int PARAMETERIZED_QUERY = 0;
	public static final int SQL_QUERY = 1;
	
	public static ExecuteQueryJob createExecuteQueryJob(int typeOfQuery, ProviderLocation providerLocation, QueryResourceInfo queryInfo, CQQuery originalQuery, CQQuery copyOfOriginalQuery, ArtifactType artifactType)
	{
		// Any value other than PARAMETERIZED_QUERY (0), not only SQL_QUERY (1), yields an SQL job,
		// and only the parameterized job receives the copy of the original query.
		if( typeOfQuery == PARAMETERIZED_QUERY )
		{
			return new ParameterizedExecuteQueryJob( queryInfo, originalQuery, copyOfOriginalQuery, providerLocation, artifactType);
		}
		else
		{
			return new SQLExecuteQueryJob( queryInfo, originalQuery, providerLocation, artifactType );
		}
	}
}
