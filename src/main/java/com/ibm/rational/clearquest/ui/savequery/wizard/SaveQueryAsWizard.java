/*
 * Saves a copy of a query under a name and folder picked on a single wizard page, and keeps that
 * copy for the caller. Callers set the source query and provider location first, because the page
 * reads both through ISaveQueryAsWizard while it builds. They may also set a query that supplies
 * sort settings, a query whose display-field count caps the copy, and the dynamic-filter flag. On
 * finish, a clone of the source query is reset, pruned and renamed, added to the chosen folder and
 * handed to SaveQueryAction, and getNewQuery returns it afterwards.
 */
package com.ibm.rational.clearquest.ui.savequery.wizard;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.clearquest.ui.query.wizard.CQQueryWizardMessages;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.queryresult.savequery.ISaveQueryAsWizard;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.Wizard;

public class SaveQueryAsWizard extends Wizard implements ISaveQueryAsWizard {

	
	private SaveQueryAsWizardPage saveQueryAsWizardPage_;
	private ProviderLocation providerLocation_;
	private Query query_;
	/**
	 * Supplies sort order and sort type for display fields, matched by field. It is used only when
	 * it, the clone and originalQuery_ are all CQParameterizedQuery.
	 */
	private Query queryForDisplayFields_;
	/**
	 * Its display-field count caps how many display fields the saved clone keeps.
	 */
	private Query originalQuery_;
	/**
	 * Stays null until performFinish succeeds.
	 */
	private Query newQuery_;
	/**
	 * Defaults to true, so dynamic-literal filters are stripped unless a caller turns this off.
	 */
	private boolean removeUnusedDynamicFields_ = true;

	public SaveQueryAsWizard() {
		super();
		setNeedsProgressMonitor(false);
		setForcePreviousAndNextButtons(false);

		setWindowTitle(CQQueryWizardMessages.getString("SaveQueryAsWizard.title")); //$NON-NLS-1$
		
	}
	
	
	public void addPages() {
		saveQueryAsWizardPage_ = new SaveQueryAsWizardPage("save_query_as_wizard_page");
		addPage(saveQueryAsWizardPage_);		
	}
	
	public boolean performFinish() {
		String newQueryName  = saveQueryAsWizardPage_.getQueryName();

		
		Query clonedQuery = null;
		try
		{
			// Works on a clone so query_ itself is left as it was. If cloning is not supported,
			// returning false refuses the finish and the wizard stays open.
			clonedQuery = (Query)query_.clone();

			if (clonedQuery instanceof CQParameterizedQuery)
			{
			    ((CQParameterizedQuery)clonedQuery).setDbId(0L);
			    if (removeUnusedDynamicFields_)
			    	removeDynamicFilters(((CQParameterizedQuery)clonedQuery).getFilterResourceSet().getFilterResource());
			    copyDisplayFields(clonedQuery);		    
			}					
		}
		catch (CloneNotSupportedException e) {
		   return false;
		}			
		
		
		// The name is set only when it differs from the source's, so an unchanged name keeps the
		// cloned one.
		if (!query_.getName().equals(newQueryName)){
			clonedQuery.setName(newQueryName);
		} 
		
		QueryFolder queryFolder = saveQueryAsWizardPage_.getQueryFolder();
		// The folder is non-null here, because the page only becomes complete once a folder is
		// selected; without one, the name uniqueness check fails.
		queryFolder.getQueryResource().add(clonedQuery);		

	    SaveQueryAction action = new SaveQueryAction();
		action.setProviderLocation(providerLocation_);
		action.performAction(clonedQuery);
		newQuery_ = clonedQuery;
		return true;
	}
	
	
	/**
	 * Walks a filter list recursively and edits it in place. It removes DYNAMIC_LITERAL filters,
	 * removes any group left empty, and replaces a group left with one child by that child. Other
	 * resource types are kept. For example, [G(A dynamic, B), C] becomes [C, B], since promoted
	 * children are appended after the loop.
	 */
	private void removeDynamicFilters(List filters) {
		List updatesForLevel= new ArrayList ();
		if ( filters == null || filters.size() == 0)
			return;
		Iterator i =filters.iterator();
		while (i.hasNext())
		{
		  CQFilterResource filterResource = (CQFilterResource)i.next();
		  if ( filterResource instanceof CQGroupFilter)
		  {
			removeDynamicFilters(((CQGroupFilter)filterResource).getFilterResource());
			if (((CQGroupFilter)filterResource).getFilterResource().size()== 0)
			{
				i.remove();
			}	
			else if (((CQGroupFilter)filterResource).getFilterResource().size()==1)
			{
				//if the group filter has only one child, move the child filter up.
				CQFilterResource filter = (CQFilterResource)((CQGroupFilter)filterResource).getFilterResource().get(0);
				// Promoted children are collected and added only after iteration, so the list is
				// changed solely through the iterator while the iterator runs.
				i.remove();
				updatesForLevel.add(filter);
			}
		  }
		  else if (filterResource instanceof CQFilter)
		  {
			 CQFilter filter = (CQFilter) filterResource;
			 if( filter.getFilterType().equals(CQFilterType.DYNAMIC_LITERAL))
			 {
				 i.remove();
			 }
		  }
		  
		}
		filters.addAll(updatesForLevel);
	}


	/**
	 * Makes two passes over the clone's display fields. First, each field takes sort order and
	 * sort type from the first field in queryForDisplayFields_ with an equal getField(). Then the
	 * entries past the original query's field count are dropped. For example, with an original of
	 * 3 fields and a clone of 5, indexes 3 and 4 are collected and removed in one call.
	 */
	private void copyDisplayFields(Query clonedQuery) {
		if ( queryForDisplayFields_ instanceof CQParameterizedQuery && 
			  clonedQuery instanceof CQParameterizedQuery && 
			  originalQuery_ instanceof CQParameterizedQuery)
		{
			List displayFields = ((CQParameterizedQuery)queryForDisplayFields_).getDisplayFieldSet().getDisplayField();
			List displayFieldsCloned = ((CQParameterizedQuery)clonedQuery).getDisplayFieldSet().getDisplayField();

			// keep the sort order for the existing fields 
			for ( int i=0; i< displayFieldsCloned.size(); i++)
			{
				CQDisplayField fieldCloned =(CQDisplayField) displayFieldsCloned.get(i);
				for (int j=0; j<displayFields.size(); j++)
				{
					CQDisplayField field =(CQDisplayField) displayFields.get(j);
					if ( field.getField().equals(fieldCloned.getField()))
					{
						fieldCloned.setSortOrder(field.getSortOrder());
						fieldCloned.setSortType(field.getSortType());
						break;
					}
				}
			}
			
			// remove fields beyond those of the original query
			DisplayFieldSet orgDisplayFieldSet = ((CQParameterizedQuery)originalQuery_).getDisplayFieldSet();
			List orgFields = orgDisplayFieldSet.getDisplayField();
			if ( orgFields.size() < displayFieldsCloned.size())
			{
				List removeFields = new ArrayList();
				for ( int i=orgFields.size(); i< displayFieldsCloned.size(); i++)
				{
					removeFields.add(displayFieldsCloned.get(i));
				}
				
				displayFieldsCloned.removeAll(removeFields);
			}

		}
		
	}


	/**
	 * @param providerLocation The providerLocation to set.
	 */	
	public void setProviderLocation(ProviderLocation providerLocation) {
		providerLocation_ = providerLocation;
	}

	/**
	 * @param query The query to set.
	 */
	public void setQuery(Query query) {	
		query_ = query;
	}
	
	/**
	 * @return Returns the providerLocation.
	 */
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}

	/**
	 * @return Returns the query.
	 */
	public Query getQuery() {
		return query_;
	}

	
	public void setQueryForDisplayFields(Query query) {
		queryForDisplayFields_ = query;
		
	}

	public void setOriginalQuery(Query query) {
		originalQuery_ = query;
		
	}
	
	
	public void setRemoveUnusedDynamicFields(boolean remove) {
		removeUnusedDynamicFields_ = remove;
		
	}


	/**
	 * Returns the clone saved by the last successful performFinish, or null.
	 */
	public Query getNewQuery() {
		return newQuery_;
	}


}
