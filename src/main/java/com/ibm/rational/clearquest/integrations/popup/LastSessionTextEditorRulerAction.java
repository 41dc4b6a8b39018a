package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;
import com.ibm.rational.clearquest.integrations.util.SavedSettings;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.internal.resources.Marker;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Ruler action that creates records for every marker on the clicked line with no dialog, using the
 * project's saved record type and server.
 */
public class LastSessionTextEditorRulerAction extends TextEditorRulerAction {

	//the record type we are creating a record of
	private String recordType = null;
	private String DISABLED_TEXT =  Messages.getString("LastSessionAction.EditorMarker.Disabled.text");
	/**
	 * Starts with the disabled text until update() finds a saved session.
	 */
	private String text = DISABLED_TEXT; 

	
	public LastSessionTextEditorRulerAction(ITextEditor editor, IVerticalRulerInfo info) {
		super(editor, info);
	}
	
	/**
	 * Returns the text
	 */
	public String getText() {
		return text;
	}

	
	/**
	 * run when the user clicks on it
	 */
	public void run() {
		
	    // create a record for each marker on the ruler line
		Iterator ii = getMarkers().iterator();
		while (ii.hasNext()) {

			// The cast requires markers of the concrete Marker class.
			Marker marker = (Marker) ii.next();
			HashMap parms = fillParmlistFromAttributes(marker);
			// recordType comes from the last update(); a record is created for every marker on the
			// line, with no selection dialog.
			createRecord(parms, marker.getResource(), recordType);
		}
	}

	
	
	/**
	 * updates the enablement and the text of this action
	 */
	public void update() {
		// Disabled first so that every early return below leaves the action disabled.
		disable();

  		if(isMarkerSelected()){

  			//use the first marker on the line
			Iterator ii = getMarkers().iterator();
			// Only the first marker on the line decides the project and enablement.
			Marker marker = (Marker) ii.next();

			//we have found no resource so abort
  			if(marker.getResource() ==null){
  				return;
  			}
			String projName = marker.getResource().getProject().getName();

			//no saved location for this project so abort
			if(!SavedSettings.getInstance().isLocationExist(marker.getResource().getProject().getName())){
  				return;
			}

			//check if history is written for this project
			String server = SavedSettings.getInstance().getServerNameForProject(projName);
			if(server ==null){
				return;
			}
			recordType = SavedSettings.getInstance().getRecordTypeForProject(projName);
			enable(server);

  		}
	}

	/**
	 * disables yourself 
	 */
	private void disable(){
		setEnabled(false);
  		text = DISABLED_TEXT;
	}

	/**
	 * enables yourself
	 */
	private void enable(String server){
		// {0} is the record type and {1} the server, the same as the view-action label.
		text = MessageFormat.format(Messages.getString("LastSessionAction.EditorMarker.Create.label"), 
				new String[] {recordType, server})+"@";
		setEnabled(true);
	}

	
	
	
	
}
