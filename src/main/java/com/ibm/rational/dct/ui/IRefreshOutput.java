package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

/**
 * This class is used when we want to output the actions of the refresh command.
 * This is need for item which will look like new elements or query will be
 * refresh using ProviderLocationOpenAction. When the refresh is complete then
 * the command output is set to the ProviderLocation and the REFRESH_COMPLETE
 * event is fired with the ProvderLocation as the body. ProviderLocationOpenAction
 * will refresh the query once the output is set.
 */
public interface IRefreshOutput
{
	/**
	 * Refresh the query
	 */
	public void refresh( );

	/**
	 * Retreives the provider location on which we are going to refresh
	 * @return provider location
	 */
	public ProviderLocation getProviderLocation( );
	
	/**
	 * Get the query information for the query that we are going to refresh
	 * @return QueryResourceInfo information for the query that we are
	 *         going to refresh.
	 */
	public QueryResourceInfo getQueryInfo( );
}
