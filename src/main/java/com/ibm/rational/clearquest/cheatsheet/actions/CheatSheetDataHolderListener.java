/*
 * Holds the most recently created or changed query as a shared singleton so cheat sheet actions
 * can pass it from one step to the next. Dispatcher events fill it while the listener is
 * registered, and setQuery overwrites it, including clearing it with null.
 */
package com.ibm.rational.clearquest.cheatsheet.actions;

import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.Query;

public class CheatSheetDataHolderListener implements IQueryDataChangeListener {
	public static CheatSheetDataHolderListener instance_;
	
	private Query createdQuery_;
	
	private CheatSheetDataHolderListener(){}
	public static CheatSheetDataHolderListener getInstance(){
		if(instance_==null) instance_ = new CheatSheetDataHolderListener();
		return instance_;
	}
	public void fireQueryDataChangeEvent(QueryDataChangeEvent changeEvent) {
		// Creation and change events both replace the held query; delete events are ignored, so
		// the held query stays put.
		if(changeEvent.isCreated() || changeEvent.isChanged())	createdQuery_ = (Query) changeEvent.getObject();
	}

	public void fireQueryDataDeleteEvent(QueryDataChangeEvent changeEvent) {}

	public Query getQuery() {
		return createdQuery_;

	}
	
	public void setQuery(Query query){
		createdQuery_ = query;
	}

}
