package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.ParameterizedQuery;

/**
 * 
 * CQ-specific report wizard that can be preset with a parent query.
 * 
 */
public class CQQueryResultViewReportWizard extends CQReportWizard
{
	
	private CQQuery 	query_ 		= null;  // Parent query (if any).
	
	
	/***
	 * @param 	queryFolder
	 *     The select report format page requires a query folder to obtain a provider
	 *     connection from.  This connection is used to populate the page with its various
	 *     queries and report formats.
	 */
	public CQQueryResultViewReportWizard(CQQueryFolder queryFolder)
	{
		// Both constructors leave query_ null until setQuery is called.
		super(queryFolder);		
	}
	
	
	/***
	 * @param 	providerLocation
	 *     The provider connection used to populate the page with its various
	 *     queries and report formats.
	 */
	public CQQueryResultViewReportWizard(ProviderLocation providerLocation)
	{
		super(providerLocation);
	}
	
	
	/***
	 * Gets the parent query associated with the wizard.
	 */
	public CQQuery getQuery() 
	{
		return query_;
	}
	
	
	/***
	 * Sets the parent query associated with the wizard. 
	 */
	public void setQuery(CQQuery query) 
	{
		query_ = query;		
	}

	
	/*
	 * @see com.ibm.rational.clearquest.ui.report.wizard.CQReportWizard#addPages()
	 */
	@Override
	public void addPages()
	{		
		// First call the parent so we get the pages added.
		super.addPages();
		
		// Objects / properties established in the parent methods..
		CQQuery parentQuery = getQuery();
		// The folder tree is shown only when a parent query was supplied through setQuery before
		// addPages ran.
		getReportInfoPage().setShowFolderTree(parentQuery != null);
	
		// A null parent query fails instanceof, so only a parameterized parent presets the record
		// type and the query.
		if (parentQuery instanceof ParameterizedQuery)
		{
			// Set the record type and the query based on the parent query.
			getReportInfoPage().setDefaultRecordType  (parentQuery.getType());		
			
			// This only stores the query on the page; the tree selection follows from
			// getInitialQuerySelection when the controls are created.
			getReportBuildingPage().setQuery(parentQuery);		
		}		
	}		
	

}
