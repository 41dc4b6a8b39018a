/*
 * Cuts the first selected query resource only after several checks, any of which can cancel it. A
 * selected CQQueryFolder must first pass the folder verification helper. Then, if the resource or
 * anything nested under it is a report format, the user must confirm. Finally each report in the
 * tree is validated, and an invalid one asks the user whether to go on, so the inherited cut runs
 * only when every check is passed or accepted.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryFolderContainerHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.CutAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CQCutAction extends CutAction {
	/**
	 * Set by updateSelection. Before the first update it is null, so run sees a null resource,
	 * every check passes through, and the inherited cut runs.
	 */
	private IStructuredSelection selectedObject_ = null;
	
	public CQCutAction(EditingDomain dom) {
		super(dom);
	}
	
	public void run() {
		QueryResource qr = getSelectedQueryResource();
		if (qr instanceof CQQueryFolder) {
			CQQueryFolder folder = (CQQueryFolder)qr;
			VerifyQueryFolderForActionHelper verifyFolderHelper = new VerifyQueryFolderForActionHelper(folder);
			// Passes true here, where the delete action passes false to the same helper.
			if (!verifyFolderHelper.verifyFolder(true))
				return;
		}

		if(includesReportFormats(qr)) {
			if(!promptForShouldProceed(CQQueryMessages.getString("CQCutAction.cannotCutReportFormats")))
				return;
		}

		// Perform simple validation on report(s)
		boolean valid = validateQueryResource(qr);
		// Valid is true when no report is invalid or the user accepted every prompt that was
		// shown.
		if (valid)
		{
			super.run();
		}

	}

	private boolean promptForShouldProceed(String message) {
		// The dialog title comes from the Messages bundle, while the text passed in comes from
		// CQQueryMessages.
		return MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(), Messages.getString("ConfirmDialog.title"), message);  //$NON-NLS-1$
	}

	private QueryResource getSelectedQueryResource() {
		if (selectedObject_ == null) {
			return null;
		}

		return (QueryResource)selectedObject_.getFirstElement();
	}

	private boolean includesReportFormats(QueryResource qr) {
		if (qr instanceof ReportFormat) {
			return true;
		}
		if (qr instanceof QueryFolder) {
			return includesReportFormats((QueryFolder)qr);
		}
		return false;
	}

	private boolean includesReportFormats(QueryFolder folder) {
		QueryFolderContainerHelper helper = new QueryFolderContainerHelper(folder);
		List qrs = helper.getQueryResources();
		Iterator i = qrs.iterator();
		while (i.hasNext()) {
			QueryResource queryResource = (QueryResource)i.next();
			if (includesReportFormats(queryResource)) {
				return true;
			}
		}
		return false;
	}

	public boolean updateSelection(IStructuredSelection sel) {
		selectedObject_ = sel;
		// return true enables the cut action.
		return super.updateSelection(sel);
	}
	/**
	 * Perform simple validation checks on report resources
	 * @param qr
	 */
	private boolean validateQueryResource(QueryResource qr) {
		if (qr instanceof QueryFolder) {
			return validateQueryResource((QueryFolder)qr);
		} else if (qr instanceof Report){
			Report r = (Report)qr;
			boolean validRpt = SaveUtil.validateReport(r, (CQQueryFolder)qr.getContainer());
			// An invalid report becomes a yes/no question, and the answer becomes this resource's
			// result.
			if (!validRpt) {
				String msg = MessageFormat.format(CQQueryMessages.getString("CQCutAction.invalidReport"), new String[] {r.getPathName()}); //$NON-NLS-1$
				return promptForShouldProceed(msg);
			}
		}
		return true;
	}
	/**
	 * Recursive method to checking validity of reports
	 * @param folder
	 */
	private boolean validateQueryResource(QueryFolder folder) {
		QueryFolderContainerHelper helper = new QueryFolderContainerHelper(folder);
		List qrs = helper.getQueryResources();
		Iterator i = qrs.iterator();
		while (i.hasNext()) {
			QueryResource queryResource = (QueryResource)i.next();
			// A rejected report stops the walk, so no further prompts appear for the remaining
			// children.
			boolean valid = validateQueryResource(queryResource);
			/* stop here and return as soon as we find an invalid resource */
			if (!valid)
				return false;
		}
		return true;
	}
}
