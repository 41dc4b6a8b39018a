/*
 * Creates records directly, reusing the record type and server saved for a project, when the
 * action is invoked on a view selection. Selection handling is delegated to the contributor that
 * the subclass's createAction() returns; the constructor builds it once. selectionChanged passes
 * the selection to the contributor and disables the action. It re-enables it with a formatted
 * label only when the selection is non-empty, the contributor allows it and SavedSettings holds a
 * server for the resource's project. run then sends one record per selected element to
 * RecordCreator.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;
import com.ibm.rational.clearquest.integrations.util.LocationUtil;
import com.ibm.rational.clearquest.integrations.util.SavedSettings;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public abstract class AbstractLastSessionAction implements IViewActionDelegate{
	public static final String DISABLED_TEXT = Messages.getString("LastSessionAction.disabled.text");
	
	//the record type we are creating a record of
	private String recordType = null;
	private AbstractObjectContributor thisAction = null;
	/**
	 * Constructor
	 */
	public AbstractLastSessionAction() {
		super();
		// createAction runs inside the superclass constructor, before any subclass field
		// initializers, so implementations must not read subclass fields; the shown ones only
		// construct a new contributor.
		thisAction = createAction();
	}
	

	public void run(IAction action) {
		
		//for each item in the selection we need to create an item
		Iterator ii = thisAction.getSelection().iterator();
		while(ii.hasNext()){
			Object obj = ii.next();
			// Each element gets its own parameter map, but the resource, and so the target
			// location, always comes from the contributor's getResourceFromSelection, and
			// recordType is whatever the latest enabling selectionChanged stored.
			createRecord(thisAction.fillParmlistFromSelection(obj), thisAction.getResourceFromSelection(), recordType);
		}

	}

	
	public void selectionChanged(IAction action, ISelection selection) {
		//check which data we are working with
		if(thisAction ==null){
			return;
		}
		// The contributor is updated first so that canEnable and getResourceFromSelection below
		// see the new selection; the text it sets on the action is then overwritten by disable().
		thisAction.selectionChanged(action,selection);
		disable(action);
		IResource resource;
		
		if (action == null || action.getText() == null ){
			return;
		}
	
		resource = thisAction.getResourceFromSelection(); 
		// The action stays disabled for an empty selection or one the contributor rejects.
		if (selection.isEmpty()|| (!selection.isEmpty() && !thisAction.canEnable())){
			return;
		}
	
		// look up the saved server for this project
	  	String projName = resource.getProject().getName();
	  	// Without a saved server for the project, the action keeps the disabled text and state.
	  	String server = SavedSettings.getInstance().getServerNameForProject(projName);
	  	if(server ==null){
	  		return;
	  	}
	  	// The record type is kept in a field because run receives no selection of its own to look
	  	// it up from.
	  	recordType = SavedSettings.getInstance().getRecordTypeForProject(projName);
	  	enable(action, server);
	  	
	}
	public abstract AbstractObjectContributor createAction();

	public void init(IViewPart view) {

	}

	/**
	 * The record type is not prompted for; the provider location is looked up by the resource's
	 * project name.
	 */
	protected void createRecord(HashMap defaultParms, IResource resource, String recordType){
		//find the location
		ProviderLocation location = LocationUtil.findLocation(resource.getProject().getName()); 
		RecordCreator.doCreate(location, recordType, defaultParms);
	}
	/**
	 * disables yourself 
	 * @param action
	 */
	private void disable(IAction action){
		action.setEnabled(false);
  		action.setText(getDisabledText());
	}

	/**
	 * enables yourself
	 */
	private void enable(IAction action, String server){
		action.setEnabled(true);
  		// The enabled text is a pattern whose {0} receives the record type and {1} the server,
  		// e.g. type Defect on server srv1 fills both placeholders.
  		String text = MessageFormat.format(getEnabledText(), new String [] {recordType, server});
  		action.setText(text+"@");
	}

	public abstract String getDisabledText();
	public abstract String getEnabledText();
}
