/*
 * Ruler action that creates records from the markers on the clicked line, prompting for the record
 * type each time. When the line holds more than one marker, a MultipleMarkerDialog lets the user
 * pick which ones; a single marker is used directly. update enables the action only while the
 * clicked line has a marker.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;
import com.ibm.rational.clearquest.integrations.actions.MultipleMarkerDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.internal.resources.Marker;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.ITextEditor;

public class TextEditorRulerAction extends MarkerRulerAction {
	private final String text = Messages.getString("EditorMarker.createRecord.label");
	
	/**
	 * @param editor
	 * @param info
	 */
	public TextEditorRulerAction(ITextEditor editor, IVerticalRulerInfo info) {
		super(editor, info);
	}

	public void run() {
		getResource();
		List marks = null;
		//check to see if there is more than one marker
		if(getMarkers().size()> 1){
			//show the marker list here
			MultipleMarkerDialog dialog = new MultipleMarkerDialog(WorkbenchUtils.getDefaultShell(), getMarkers());
			// Each getMarkers call reruns the search, so the size check and the dialog's list come
			// from separate lookups.
			dialog.open();
			marks = dialog.getSelectedMarkers();
		}
		else{
			marks = getMarkers();
		}
		
		Iterator ii = marks.iterator();
		while(ii.hasNext()){
			// Each element is cast to the internal Marker class that fillParmlistFromAttributes
			// requires.
			Marker marker = (Marker) ii.next();
			HashMap parms = fillParmlistFromAttributes(marker);
			createRecord(parms, marker.getResource());
		}
	}

	public void update() {
		// Runs the marker search on every update, so enablement follows the latest clicked ruler
		// line.
		setEnabled(isMarkerSelected());
	}

	/**
	 * Get the name of this action
	 */
	public String getText() {
		return text;
	}

}
