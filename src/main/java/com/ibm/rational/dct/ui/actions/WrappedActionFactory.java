package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ActionDelegatorExtensionProvider;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;

/**
 * This class is used to get a WrappedAction from a ActionWidget.
 * An UnwrappedAction is just a SWTAction, It cannot do the stuff that we need.
 * a WrappedAction can be used to execute the ActionWidget and return an ActionResult.
 * Use WrappedAction only if you need an ActionResult, if its a fire and forget, or the result doesnt matter
 * use an even handler to handle the events from the ActionWidget.
 *
 */
public class WrappedActionFactory {

	private static WrappedActionFactory instance;

	private WrappedActionFactory() {

	}

	public static WrappedActionFactory getInstance() {
		if (instance == null) {
			instance = new WrappedActionFactory();
		}
		return instance;
	}

	/**
	 * Returns null when the provider has no action delegator or the delegator gives no SWT action,
	 * so callers must check before running.
	 */
	public WrappedAction resolveAction(ActionWidget actionWidget, EList artifacts,ArtifactType artType, ProviderLocation currentLocation,  QueryResultView view){
		
		actionWidget.getUI().getLabel();
		(ProblemTrackingUIPlugin.getDefault()).getActionDelegatorMap();
		ActionDelegatorExtensionProvider actionDelegator = ProblemTrackingUIPlugin.getDefault().getActionDelegator(currentLocation.getProvider());
		Action actionDelegatorAction = null;
		if (actionDelegator != null){
			// Delegators always receive a list, empty when no artifacts were passed in.
			if (artifacts == null){
				artifacts = new BasicEList();
			} 
			// The view is set before the SWT action is requested so the delegator can use it while
			// building the action.
			actionDelegator.setQueryResultView(view);
			actionDelegatorAction = actionDelegator.getSWTActionforActionWidget(currentLocation, actionWidget, artifacts, artType, WorkbenchUtils.getDefaultShell());
		}
		
		if (actionDelegatorAction == null) return null;
		return new WrappedAction(actionDelegatorAction, actionWidget);
		
	}
}
