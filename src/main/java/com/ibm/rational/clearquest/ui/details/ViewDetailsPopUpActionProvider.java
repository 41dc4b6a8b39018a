/*
 * Offers one show-details popup action when exactly one ClearQuest record is selected; null, empty
 * or multiple selections and attachment artifacts get an empty list.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.ui.ActionExtensionProvider;

import java.util.List;
import java.util.Vector;

public class ViewDetailsPopUpActionProvider implements ActionExtensionProvider {

	public List getActions(IPanelContainer panelContainer, List selectedElements) {
		List actions = new Vector(); 
		if ((selectedElements!=null) && (selectedElements.size()==1) && (selectedElements.get(0) instanceof CQArtifact)) {			
			// An element that passes the CQArtifact test but is an attachment still gets no
			// action.
			if (! (selectedElements.get(0) instanceof CQAttachmentArtifact)) 
				actions.add(new ShowDetailsPopupAction((Artifact)selectedElements.get(0), panelContainer));		
		}
		return actions;
	}

}
