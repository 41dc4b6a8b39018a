package com.ibm.rational.clearquest.core.query.util;

/**
 * QueryDataChangeDispatcher calls these methods on each registered listener in the order they were
 * registered.
 */
public interface IQueryDataChangeListener
{
    /**
     * Called when the Data to be displayed is added/removed/changed.
     * 
     * @param event
     */
    public void fireQueryDataChangeEvent(QueryDataChangeEvent event);

    /**
     * Called when the Data to be displayed is deleted.
     * 
     * @param event
     */
    public void fireQueryDataDeleteEvent(QueryDataChangeEvent event);
}
