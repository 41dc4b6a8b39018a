/*
 * Supplies the find-record action for a location: it picks a starting record type, runs
 * FindByIdDialog, and opens the record the dialog returns. The starting type is the one whose
 * entity definition name matches the session's default entity definition; otherwise it is the
 * first type in the list. A found record is added to find history on a later display-thread turn,
 * and then opened in a revertable actionable dialog. Without a record, an error message is shown.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.findrecordhistory.FindRecordHistoryManager;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.FindRecordExtension;
import com.ibm.rational.dct.ui.util.MessageDialogHandler;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public class FindRecord implements FindRecordExtension {
	
	public Action getSWTAction(final ProviderLocation location) {
		return new Action() {
			public void run() {
				// The action does nothing for locations that are not ClearQuest ones.
				if (!(location instanceof CQProviderLocation))
					return;
				CQProviderLocation cqLocation = (CQProviderLocation) location;
				CQSession session = ((CQAuth) cqLocation.getAuthentication()).getCQSession();
				CQEntityDef defaultDef;
				try {
					defaultDef = session.GetDefaultEntityDef();
				} catch (CQException e) {
					defaultDef = null;
				}
				
				EList artTypeList;
				
				try {
					artTypeList = cqLocation.getArtifactTypeList();
				} catch (ProviderException e) {
					return;
				}
				
				// Without record types there is nothing to search, so no dialog opens.
				if (artTypeList == null || artTypeList.size()==0) {
					return;
				}
				
				CQArtifactType defaultType = (CQArtifactType) artTypeList.get(0);
				if (defaultDef!=null) {
					try {
						// A CQException while comparing names ends the search and leaves the first
						// type as the default.
						for (Iterator iter = artTypeList.iterator(); iter.hasNext();) {
							CQArtifactType artType = (CQArtifactType) iter.next();
							if (StringUtil.equals(artType.getEntityDef().GetName(), defaultDef.GetName())) {
								defaultType = artType;
								break;
							}
						}
					} catch (CQException e) {
					}
				}
				
				DetailsView.findInActivePerspective();
				FindByIdDialog d = new FindByIdDialog(WorkbenchUtils.getDefaultShell(),defaultType);
				// open blocks until the dialog closes, so the results read below are final.
				d.open();
				if(!d.cancelled()) {
					final String id = d.getId();
					final CQArtifact art = d.getArtifact();
					if (art != null) {
						// The history update is queued with asyncExec and runs after the record
						// dialog is opened.
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								FindRecordHistoryManager.addRecordToHistory(location, art);
							}
						});
						DialogManager.openRevertableActionableDialog(WorkbenchUtils.getDefaultShell(), art, null);
					} else {
						MessageDialogHandler.showErrorMessage(WorkbenchUtils.getDefaultShell(),
								Messages.getString("FindByIdDialog.checkresult.title"), MessageFormat //$NON-NLS-1$
								.format(Messages.getString("FindByIdDialog.checkfailure"), //$NON-NLS-1$
										new String[] { id }));
					}
				}
			}
			
		};
	}
}
