/*
 * Base for editor-ruler actions that create records from the markers on the line last clicked in
 * the vertical ruler. It reaches the document, annotation model and resource through the editor's
 * document provider and input. getMarkers keeps the resource's markers whose annotation position
 * starts on the clicked line. fillParmlistFromAttributes turns a marker into Headline, Description
 * and Severity values. One createRecord overload sends them straight to RecordCreator with a fixed
 * type; the other opens a record-type dialog.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;
import com.ibm.rational.clearquest.integrations.util.LocationUtil;
import com.ibm.rational.clearquest.integrations.util.RecordSelectionDialog;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.internal.resources.Marker;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.ui.texteditor.MarkerUtilities;

public abstract class MarkerRulerAction extends Action implements IUpdate {
	/**
	 * Editor and ruler are fixed at construction, but every lookup reads the current editor input
	 * and the ruler's latest mouse line at call time.
	 */
	protected ITextEditor editor = null;
	protected IVerticalRulerInfo ruler = null;
	
	/**
	 * Constructor for a Marker Ruler
	 * @param editor 
	 * @param ruler
	 */
	public MarkerRulerAction(ITextEditor editor, IVerticalRulerInfo ruler) {
		this.editor=editor;
		this.ruler=ruler;
	}
	
	
    /**
     * Return the text for this action
     * @return
     */
	public abstract String getText();

	//initialize the marker attributes
	protected Map getMarkerAttributes() {
		Map attributes = new HashMap();
		IDocumentProvider provider = editor.getDocumentProvider();
		IDocument document= provider.getDocument(editor.getEditorInput());
		int line= ruler.getLineOfLastMouseButtonActivity();
		int start= -1;
		int end= -1;			
		int length= 0;
		try {
			IRegion lineInformation= document.getLineInformation(line);
			start= lineInformation.getOffset();
			length= lineInformation.getLength();
			// For a line at offset 120 with length 30 (delimiter excluded), start is 120 and end
			// 150; a nonexistent line leaves both at -1.
			end= start + length;
		} catch (BadLocationException e) {
		}
		MarkerUtilities.setLineNumber(attributes, line + 1);
		MarkerUtilities.setCharStart(attributes, start);
		MarkerUtilities.setCharEnd(attributes, end);
		return attributes;
	}

	protected AbstractMarkerAnnotationModel getAnnotationModel() {
		IDocumentProvider provider= editor.getDocumentProvider();
		IAnnotationModel model= provider.getAnnotationModel(editor.getEditorInput());
		// Models not backed by markers give null, which makes getMarkers return an empty list.
		if (model instanceof AbstractMarkerAnnotationModel)
			return ((AbstractMarkerAnnotationModel)model);
		return null;
	}

	protected IDocument getDocument() {
		IDocumentProvider provider= editor.getDocumentProvider();
		return provider.getDocument(editor.getEditorInput());
	}

	/**
	 * Gets the markers on the ruler line where the mouse was last clicked.
	 * @return the markers on that line
	 */
	protected List getMarkers() {
		List markers = new ArrayList();
		IResource resource = getResource();
		IDocument document = getDocument();
		AbstractMarkerAnnotationModel model = getAnnotationModel();

		if (resource != null && model != null) {
			if (resource.exists()) {
				try {
					// IMarker.MARKER with subtypes included matches every marker type; DEPTH_ZERO
					// limits the search to this resource, not its children.
					IMarker[] allMarkers = resource.findMarkers(IMarker.MARKER, true, IResource.DEPTH_ZERO);
					if (allMarkers != null) {
						for (int i = 0; i < allMarkers.length; i++) {
							// A marker the model does not track has a null position and is treated
							// as off the line.
							if (includesRulerLine(model.getMarkerPosition(allMarkers[i]), document))
								markers.add(allMarkers[i]);
						}
						return markers;
					}					
				} catch (CoreException e) {
				}
			}
		}
		// An empty list, never null, is returned when the resource is missing, the model is absent
		// or findMarkers throws.
		return markers;
	}

	/**
	 * Returns whether a position includes the ruler's line of activity.
	 */
	protected boolean includesRulerLine(Position position, IDocument document) {
		if (position != null) {
			try {
				int markerLine = document.getLineOfOffset(position.getOffset());
				int line = ruler.getLineOfLastMouseButtonActivity();
				if (line == markerLine)
					return true;
			} catch (BadLocationException x) {
			}
		}
		return false;
	}

	protected IResource getResource() {
		IEditorInput input = editor.getEditorInput();
		// The IFile adapter is tried first, then a generic IResource adapter; both can yield null
		// for inputs without a workspace resource.
		IResource resource = (IResource)input.getAdapter(IFile.class);
		if (resource == null)
			resource= input.getAdapter(IResource.class);

		return resource;
	}
	
	public abstract void run();

	
	
	/**
	 * Fill in the param list based on the data contained in the marker
	 * @param marker
	 * @return
	 */
	protected HashMap fillParmlistFromAttributes(Marker marker){
		HashMap parms = new HashMap();
		
		try {
			
			// A marker without a message gets the headline "INTERNAL_ERROR".
			String summary = marker.getAttribute(IMarker.MESSAGE, "INTERNAL_ERROR");
			Object lineNumber = marker.getAttribute(IMarker.LINE_NUMBER);
			// Without a line number, the noLine pattern gets path {0} and project {1}; otherwise
			// it gets line {0}, path {1} and project {2}.
			String description = lineNumber == null
					? MessageFormat.format(Messages.getString("EditorMarker.attribute.headline.noLine"), new String[] {marker.getResource().getFullPath().toString(), marker.getResource().getProject().getName()})
					: MessageFormat.format(Messages.getString("EditorMarker.attribute.headline"), new String[] {lineNumber.toString(), marker.getResource().getFullPath().toString(), marker.getResource().getProject().getName()});

			parms.put("Headline", summary);
			parms.put("Description",description);
			
			// Severity wins over priority; both casts assume Integer attribute values.
			Integer sev = (Integer) marker.getAttribute(IMarker.SEVERITY);
			String sevString = null;
			
			if(sev !=null){
				sevString=getSeverityStringFromMarker(sev.intValue());
			}
			else{
				sev=(Integer)marker.getAttribute(IMarker.PRIORITY);
				if(sev!=null){
					sevString=getSeverityStringFromMarker(sev.intValue());
				}
			}
			
			// Markers with neither attribute get no Severity key.
			if(sevString!=null){
				parms.put("Severity", sevString);
			}
		} catch (CoreException e) {
		}
		// On CoreException the map keeps only the entries added before the failure.
		return parms;
	}


	protected String getSeverityStringFromMarker(int sev){
		// Values outside 0 to 2, e.g. -1 or 5, fall through to "4-Minor".
		switch(sev){
		case 0:
			return "4-Minor";
		case 1:	
			return "3-Average";
		case 2:
			return "2-Major";
		}
		return "4-Minor";
	}

	/**
	 * see if a marker is selected
	 * @return if a marker is selected
	 */
	protected boolean isMarkerSelected() {
  		// Each call reruns the full marker search through getMarkers.
  		if(getMarkers().size() > 0){
  			return true;
  		}
		return false;
	}

	/**
	 * Create a record of the given type with the parameters
	 * @param parms
	 * @param resource
	 * @param recordType
	 */
	protected void createRecord(HashMap parms, IResource resource, String recordType) {
		// No dialog is shown; the location is found by project name and the given type is used as
		// is.
		ProviderLocation location = LocationUtil.findLocation(resource.getProject().getName()); 
		RecordCreator.doCreate(location,recordType, parms);
	}

	/**
	 * Create a record of a user selected type with the parameters
	 * @param parms
	 * @param resource
	 */
	protected void createRecord(HashMap parms, IResource resource) {
		// A null list of available record types is passed to the dialog.
		RecordSelectionDialog dialog = new RecordSelectionDialog(WorkbenchUtils.getDefaultShell(), parms, null, resource);
		dialog.open();
	}
	
}
