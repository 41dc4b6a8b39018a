/*
 * Process-wide registry that broadcasts EMF command execution errors: listeners register once, and
 * each fired event is passed to every registered listener in registration order.
 */
package com.ibm.rational.clearquest.core.query.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class EmfCommandExecutionErrorDispatcher {
	private List listeners_ = new Vector();
	private static EmfCommandExecutionErrorDispatcher instance_;
	
	private EmfCommandExecutionErrorDispatcher(){
		
	}
	
	/**
	 * Created lazily on the first call; later calls return the same instance.
	 */
	public static EmfCommandExecutionErrorDispatcher getInstance(){
		if(instance_ == null)
		  instance_ = new EmfCommandExecutionErrorDispatcher();
		return instance_;
	}
	
	public void addEmfCommandExecutionErrorListener(IEmfCommandExecutionErrorListener listener){
		// The contains check keeps a listener from being registered twice, so it is notified once
		// per event.
		if(!listeners_.contains(listener))
		  listeners_.add(listener);
	}	
	
	public void removeEmfCommandExecutionErrorListener(IEmfCommandExecutionErrorListener listener){
		listeners_.remove(listener);
	}
	
	public void fireEmfCommandExecutionError(EmfCommandExecutionErrorEvent event){
		Iterator i = listeners_.iterator();
		while(i.hasNext()){
			IEmfCommandExecutionErrorListener listener = (IEmfCommandExecutionErrorListener)i.next();
			listener.fireEmfCommandExecutionFailed(event);
		}
	}

}
