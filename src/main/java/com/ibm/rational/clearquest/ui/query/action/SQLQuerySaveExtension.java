/*
 * Applies SQL text from the SQL query view to CQFreeFormQuery objects; all three methods ignore
 * any other Query type. saveQuery and revertQuery store the text, mark the query changed and
 * broadcast a QueryDataChangeEvent through the shared dispatcher. revertQuery also reselects the
 * query in the query list view and reopens the SQL view as read-only. saveQueryToDB stores the
 * text and hands the query to SaveQueryAction.run.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.dct.ui.SQLQueryViewListener;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.ui.SQLQueryView;
import com.ibm.rational.query.ui.save.ISQLQuerySaveExtension;

/**
 * This is the class implementation for the interface ISQLQuerySaveExtension. 
 * <p>
 * The implementation for saving the query is provided here. Once the query is saved, the query
 * is marked as changed to provide the user the facility to save or revert the query. 
 */
public class SQLQuerySaveExtension implements ISQLQuerySaveExtension 
{
	/* (non-Javadoc)
	 * @see com.ibm.rational.query.ui.save.ISQLQuerySaveExtension#saveQuery(com.ibm.rational.query.core.Query, java.lang.String)
	 */
	public void saveQuery(Query query, String queryText)
	{
		if(query instanceof CQFreeFormQuery)
		{
			CQFreeFormQuery freeformQuery = (CQFreeFormQuery)query;
			
			freeformQuery.setFreeFormQuery(queryText);
			
			// The query is flagged as changed even though the text was only applied in memory, so
			// the user can still save or revert it.
			freeformQuery.setChanged(true);
			
			fireChangeEvent(freeformQuery);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.query.ui.save.ISQLQuerySaveExtension#revertQuery(com.ibm.rational.query.core.Query, java.lang.String)
	 */
	public void revertQuery(Query query, String queryText)
	{
		if(query instanceof CQFreeFormQuery)
		{
			CQFreeFormQuery freeformQuery = (CQFreeFormQuery)query;
			
			freeformQuery.setFreeFormQuery(queryText);
			
			// A revert also leaves the query flagged as changed, exactly like saveQuery.
			freeformQuery.setChanged(true);
			
			fireChangeEvent(freeformQuery);
			
			refreshObjectSelected(freeformQuery);
			showSQLView(query,queryText,true);
		}
	}
	
	/**
	 * The event carries changed set to true, telling listeners that the query now holds unsaved
	 * edits.
	 */
	protected void fireChangeEvent(CQFreeFormQuery query)
	{
		
		QueryDataChangeEvent event = new QueryDataChangeEvent(query);
		
		event.setChanged(true);
			
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
	}
	
	private void refreshObjectSelected(CQFreeFormQuery query)
	{
		PTQueryListView view = PTQueryListView.findInActivePerspective();
		if (view != null)
			view.changeSelectionAndRefresh(query);
	}
	
	/**
	 * The returnCode argument is used as the read-only flag. The listener's location is set before
	 * the null check, so it is updated even when no view could be shown.
	 */
	private void showSQLView(Query query, String queryText, boolean returnCode)
	{
		SQLQueryView sqlQueryView = SQLQueryView.showInActivePerspective();
		SQLQueryViewListener.getInstance().setLocation(query.getServerLocation());
		if (sqlQueryView == null)
			return;
		sqlQueryView.setReadOnly(returnCode);
		sqlQueryView.setQuery(query);
		sqlQueryView.setSQLQueryString(queryText);
		
		sqlQueryView.setFocus();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.ui.save.ISQLQuerySaveExtension#saveQueryToDB(com.ibm.rational.query.core.Query, java.lang.String)
	 */
	public void saveQueryToDB(Query query, String queryText)
	{
		if(query instanceof CQFreeFormQuery)
			{
			
			CQFreeFormQuery freeformQuery = (CQFreeFormQuery)query;
			freeformQuery.setFreeFormQuery(queryText);
			SaveQueryAction action = new SaveQueryAction();
			// Unlike saveQuery, this path neither sets the changed flag nor fires an event itself;
			// the save is left to SaveQueryAction.
			action.run(freeformQuery);
			}
		
	}
	
}
