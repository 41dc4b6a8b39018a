package com.ibm.rational.dct.core.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * This class is used to dispatch data change events
 *
 *
 */
public class DataChangeEventDispatcher {
	
	private static DataChangeEventDispatcher instance_;
	
	private List dataChangeEventListeners_ = new Vector();

	private DataChangeEventDispatcher()
	{
		
	}
	
	/**
	 * This method returns the singleton dispatcher
	 * 
	 */
	public static DataChangeEventDispatcher getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new DataChangeEventDispatcher();
		}	
		return instance_;
	}
    
	
	/**
	 * This method adds an IDataChangeEventListener to the list of listeners
	 * 
	 * @param aListener
	 */
    public synchronized void addDataChangeEventListener( IDataChangeEventListener aListener )
    {
        if( aListener != null )
        {
            // A listener is added only once, so duplicate registration is ignored.
            if( ! dataChangeEventListeners_.contains( aListener ) )
            {
                dataChangeEventListeners_.add( aListener );
            }
        }
    }

    
    /**
     * This method removes an IDataChangeEventListener from the list of listeners
     * 
     * @param aListener
     */
    public synchronized void removeDataChangeEventListener( IDataChangeEventListener aListener )
    {
        if( aListener != null )
        {
        	dataChangeEventListeners_.remove( aListener );
        }
    }
    
    /**
     * This method fires the DataChangeEvent to any listeners 
     * 
     * @param dEvt
     */
    public synchronized void fireDataChangeEvent( DataChangeEvent dEvt )
    {
        IDataChangeEventListener dataChangeEventListener = null;
        // Because every method is synchronized, a listener that adds or removes listeners from
        // another thread waits; the same thread doing it inside a callback changes only the
        // list, not the copy that is iterated here.
        Iterator i = new Vector( dataChangeEventListeners_ ).iterator();
        
        while( i.hasNext() )
        {
        	// The mode is read again for each listener, but every listener gets the same
        	// mode-specific call.
        	switch (dEvt.getEventMode())
        	{
        	case DataChangeEvent.DATA_ADD:
        		dataChangeEventListener = ( IDataChangeEventListener )i.next();
        		dataChangeEventListener.dataAdd( dEvt );        		
        		break;
        	case DataChangeEvent.DATA_REMOVE:
        		dataChangeEventListener = ( IDataChangeEventListener )i.next();
        		dataChangeEventListener.dataRemove( dEvt );       		
        		break;        		
        	case DataChangeEvent.DATA_CHANGE:
        		dataChangeEventListener = ( IDataChangeEventListener )i.next();
        		dataChangeEventListener.dataChange( dEvt );
        		break;        		
        	case DataChangeEvent.DATA_REPLACE_ALL:
        		dataChangeEventListener = ( IDataChangeEventListener )i.next();
        		dataChangeEventListener.dataReplaceAll( dEvt );       		
        		break;
        	default:
        		// unknown mode: skip the listener so the loop advances
        		i.next();
        		break;
            }
        }
        
    }
    
}
