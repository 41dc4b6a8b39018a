package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.core.util.ArtifactCreationEventDispatcher;
import com.ibm.rational.dct.core.util.IArtifactCreationListener;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;

import org.eclipse.jface.action.Action;

/**
 * 
 * This class wraps the SWT Action.
 * The wrapped action is used to execute the action from the DCT UI
 * and get the result of the execution of the action.
 */

public class WrappedAction extends Action implements IProviderOutputEventListener, IArtifactCreationListener {

	protected ActionResult result_;
	protected Action action_;
	protected ActionWidget actionWidget_;
	
	WrappedAction(Action action, ActionWidget actionWidget) {
		super(action.getText(), action.getImageDescriptor());
		this.action_ = action;
		this.actionWidget_= actionWidget;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// While the wrapped action runs, this object receives provider output events, so
		// handleOutputEvent can capture the matching result.
		ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(this);
		action_.run();
		ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(this);
	}

	/**
	 * Runs the action synchronously and gets the result.
	 */
	public void runSync(){
		// Listens to both dispatchers so a result arrives either as provider output or as an
		// artifact creation event; both are removed once run returns.
		ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(this);
		ArtifactCreationEventDispatcher.getInstance().addListener(this);
		action_.run();
		ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(this);
		ArtifactCreationEventDispatcher.getInstance().removeListener(this);
	}

	/**
	 * Call this only after calling runSync to get the ActionResult. 
	 * @return ActionResult
	 */
	public ActionResult getActionResult(){
		// Removing the listener again keeps a caller of getActionResult from receiving later
		// events, even if runSync was not the caller.
		ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(this);
		return result_;
	}
	
	public void handleOutputEvent(ProviderOutputEvent dEvt) {
		
		
		// Only ACTION_RESULT events are inspected; any other event type leaves result_ unchanged.
		if(dEvt.getEventType() == ProviderOutputEvent.ACTION_RESULT){
			
			/***
			 * Check if the ActionResult has the same source as this actionWidget_
			 */
			ActionResult result = dEvt.getActionResult();
			if (result == null) return;
			// Two null associated actions count as a match, so a result with no source is still
			// captured for a widget with no action.
			if ((result.getAssocAction() == null)&&(actionWidget_.getAction() == null)){
				result_ = result;
				WrappedActionEventDispatcher.getInstance().fireEvent(this);
			}else{
			// Actions are compared by identity here, not with equals.
			if (result.getAssocAction() == actionWidget_.getAction()){
				result_ = result;
				WrappedActionEventDispatcher.getInstance().fireEvent(this);
			}
			}
		}
		
		
		
	}

	/**
	 * 
	 * We need to remove the listener from the ProviderOutputEventDispatcher
	 */
	protected void finalize() throws Throwable {
		ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(this);
		super.finalize();
	}

	public Action getUnWrappedAction() {
		return this.action_;
	}

	public ActionWidget getActionWidget(){
		return this.actionWidget_;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IArtifactCreationListener#artifactCreatedEvent(com.ibm.rational.dct.artifact.core.ActionResult)
	 */
	public void artifactCreatedEvent(ActionResult actionResult) {
		// A result with no associated action matches only a widget with no action, as in
		// handleOutputEvent.
		if (actionResult.getAssocAction() == null ? this.actionWidget_.getAction() == null
				: actionResult.getAssocAction().equals(this.actionWidget_.getAction())){
			this.result_ = actionResult;
		}
	}
	
	
	
}
