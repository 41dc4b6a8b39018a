package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.queryresult.QueryResultsViewContainer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * this action displays the Popup Dialog for Details.
 */
public class ShowDetailsPopupAction extends Action 
{

	private Artifact selectedArtifact_;
	private IPanelContainer panelContainer_;
	/**
	 * Constructor.
	 * 
	 * @param selectedArtifact The selected artifact
	 * @param panelContainer The container the action was invoked from
	 */
	public ShowDetailsPopupAction(Artifact selectedArtifact, IPanelContainer panelContainer) 
	{
		super(Messages.getString("ShowRecordDetails.label"),ImageDescriptor.createFromFile(ShowDetailsPopupAction.class, "detail_popup.gif"));
		selectedArtifact_ = selectedArtifact;
		panelContainer_ = panelContainer;
	}//ShowDetailsPopupAction

	/**
	 * will be called when user clicks on action widget
	 */
	public void run() 
	{
		QueryResultView queryResultView = null;
		if (panelContainer_ instanceof QueryResultsViewContainer) {
			queryResultView = ((QueryResultsViewContainer)panelContainer_).getQueryResultsView();
		}
		// load all attributes in service before displaying
		if (selectedArtifact_ instanceof CQArtifact)
		{
			((CQArtifact)selectedArtifact_).setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
			try {
				selectedArtifact_.doRefresh();
			} catch (ProviderException ex) {
				// A failed refresh is only logged; the dialog still opens with whatever data the
				// artifact holds.
				ex.printStackTrace();
			}
		}
		DialogManager.openRevertableActionableDialog(WorkbenchUtils.getDefaultShell(),
				selectedArtifact_,
				queryResultView);
		
	} //run

}//ShowDetailsPopupAction
