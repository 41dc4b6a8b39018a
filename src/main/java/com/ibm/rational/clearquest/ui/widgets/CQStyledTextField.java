/*
 * Provides a styled text field that can open the record a reference attribute points to.
 * canShowDetails allows this only for non-empty, non-required reference fields. showSelection
 * looks up the artifact by the field's text and opens it in an actionable dialog.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiStyledTextImpl;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.swt.custom.StyledText;

public class CQStyledTextField extends ActionGuiStyledTextImpl {
		
	public CQStyledTextField() { }
	public CQStyledTextField(WidgetLabel label, StyledText styledText, FormField formField) { super(label, styledText, formField); }
	
	/**
	 * Checks run in order, so an empty field returns false before its required flag or type is
	 * read; only the REFERENCE type yields true.
	 */
	public boolean canShowDetails() {
		// Must have something
		if (((StyledText)getWidget()).getText().length() == 0) {
			return false;
		}
		// Must not be a required field
		if (getParameter().getDescriptor().isRequired() == true) {
			return false;
		}
		// Only enable on references
		switch (getParameter().getDescriptor().getType().getValue()) {
			case CQAttributeType.REFERENCE:
				return true;
			default:
				return false;
		}
	}
	/**
	 * Does not call canShowDetails; it returns quietly on empty text, a missing artifact type or
	 * no matching artifact.
	 */
	public void showSelection()  throws ProviderException 
	{
		// Get the value of the attribute
		StyledText text = (StyledText)getWidget();
		String key = text.getText();
		if (key.length() == 0) {
			return;
		}
		// Get the type of the attribute
		ArtifactType artifactType = ((FormField)getParameter()).getArtifactType();
		if (artifactType == null) {
			return;
		}
		// Get the attribute referenced
		try {
			// The whole field text is the lookup key, and all attributes are requested loaded.
			Artifact artifact = ((CQArtifactType)artifactType).getArtifact(key, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
			if (artifact == null) {
				return;
			}
			DialogManager.openActionableDialog(getWorkbenchShell(), artifact, null);
		} catch (CQException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
		}
	}
}
