package com.ibm.rational.clearquest.testmanagement.hyadesproxy42.execution;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.IExecutorProxy;

import org.eclipse.hyades.execution.core.ExecutionComponentStateChangeEvent;
import org.eclipse.hyades.execution.core.IExecutionComponentStateChangeListener;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.local.ExecutorStub;

/**
 * Wraps an ExecutorStub and turns its state change into a blocking wait with cancellation.
 */
public class ExecutorProxy42 implements IExecutorProxy {
	private ExecutorStub delegate = null;
	private Object executionLock = new Object();
	private boolean isComplete = false;
	private boolean isCancelled = false;
	
	/** 
	 * Constructor for the wrapped object
	 * @param executor the  delegate for this proxy object
	 */
	ExecutorProxy42(ExecutorStub executor){
		this.delegate = executor;
	}
	
	/**
	 * Kill this operation.
	 */
	public void kill() throws Exception{
		// The flag is set before killing, so a waiting thread that wakes up reports failure.
		this.isCancelled = true;
		try {
			// kill may or may not throw an error but we cannot tell
			this.delegate.kill();
		} catch (Exception e) {}
		// wake up any thread waiting for completion
		synchronized (this.executionLock) {
			this.executionLock.notifyAll();
		} 
	}
	
	/**
	 * The log file emitted by the agent.
	 */
	public String getExecutionResultLocation(){
		return this.delegate.getExecutionResultLocation();
	}
	
	/**
	 * Name of the log file.
	 */
	public String getExecutionResultName(){
		return this.delegate.getExecutionResultName();
	}
	
	/**
	 * Waits for the agent to indicate the test is complete
	 * @param timeout max wait in milliseconds
	 */
	public boolean waitForTestCompletion(long timeout){
		if(this.delegate == null) return false;
		
		// the DEAD state signals that the execution component has completed
		IExecutionComponentStateChangeListener executionCompleteListener = new IExecutionComponentStateChangeListener(){
			public void stateChanged(ExecutionComponentStateChangeEvent evt) {
				if(evt.getState() == IExecutor.DEAD)
					setComplete(true);
			}};
		
		// register listener
		this.delegate.addExecutionComponentStateChangeListener(executionCompleteListener);
		// The same listener is registered twice, so each state change reaches setComplete twice.
		this.delegate.addExecutionComponentStateChangeListener(executionCompleteListener);
		// wait until delegate signals completion
		try {
		    synchronized (this.executionLock) {
		        // Checked under the lock that setComplete and kill notify on, so a completion
		        // between the check and the wait is not missed. Waits at most timeout ms (0: no
		        // limit); setComplete or kill ends it early.
		        if (!this.isCancelled && !this.isComplete && this.delegate.getState() != IExecutor.DEAD)
		            this.executionLock.wait(timeout);
		    }
		} catch (InterruptedException e) {
		    // on interrupt return
		}
		// After the wait, success needs no cancellation plus either the flag or state
		// IExecutor.DEAD from the delegate.
		if (this.isCancelled || (!this.isComplete && ( this.delegate.getState() != IExecutor.DEAD)))
			return false;
		return true;
   }
	
	/**
	 * Called by event handler when the Test complete signal is recieved.
	 */
	protected void setComplete(boolean b){
		this.isComplete = b;
		if(this.isComplete){
	        synchronized (this.executionLock) {
	            // notify wakes just one waiter, while kill wakes all of them.
	            this.executionLock.notify();
	        }
		}
	}
	
	/**
	 * @return true if the test has completed
	 */
	public boolean isComplete(){
		if (this.isComplete || this.delegate.getState() == IExecutor.DEAD)
			 return true;
		return false;
	}

}
