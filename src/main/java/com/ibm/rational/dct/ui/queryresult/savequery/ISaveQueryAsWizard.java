package com.ibm.rational.dct.ui.queryresult.savequery;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.Query;

import org.eclipse.jface.wizard.IWizard;

/**
 * Contract for wizards contributed through the saveAsQueryWizard extension point;
 * SaveQueryAsAction calls every setter before opening the dialog and only ever creates the wizard
 * through a public no-argument constructor.
 */
public interface ISaveQueryAsWizard extends IWizard {

	/**
	 * Set the initial data provider location for this wizard
	 * @param loc
	 */
	public void setProviderLocation( ProviderLocation loc );
	
	/**
	 * Set the initial query to edit
	 * @param query
	 */
	public void setQuery( Query query );
	
	
	/**
	 * Set the query to be used to determine which fields to display in the implementing wizard
	 * @param query
	 */
	public void setQueryForDisplayFields(Query query );
	
	/**
	 * Set the original query which has been use to create the current result set in the query result view
	 * @param originalQuery
	 */
	public void setOriginalQuery(Query originalQuery);
	
	/**
	 * Get the provider location that has been selected by this wizard by the end user
	 * @return
	 */
	public ProviderLocation getProviderLocation();
	
	/**
	 * Get the query that has been created for this wizard by the end user
	 * @return
	 */
	public Query getQuery();

}
