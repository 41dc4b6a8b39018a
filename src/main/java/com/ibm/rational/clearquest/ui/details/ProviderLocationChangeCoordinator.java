package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.ui.attachments.PartAdapter;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.details.dialogs.IArtifactSaver;
import com.ibm.rational.clearquest.ui.details.dialogs.UnsavedArtifactSelectionDialog;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWTException;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;

/****************************************************************************
 * Use this class to coordinate ProviderLocationChangeEvent actions with the
 * detailsview.  It will manage the prompting for unsaved dirty record across
 * a logout.
 ****************************************************************************/
public class ProviderLocationChangeCoordinator implements IProviderLocationChangeListener {

	private DetailsView _detailsView = null;
	private static ProviderLocationChangeCoordinator _instance = null;
	/*************************************************************************
	 * Unsaved artifacts (or display names for new records) mapped to the
	 * forms that edit them, collected before the unsaved dialog is shown.
	 ************************************************************************/
	private HashMap _artifactToFormMap = new HashMap();

	private PartAdapter _partAdapter = null;

	/**
	 * Not synchronized; two threads reaching the null check together could each build an instance
	 * and register two window listeners.
	 */
	public static ProviderLocationChangeCoordinator getInstance() {
		if(_instance==null) {
			_instance = new ProviderLocationChangeCoordinator();
		}
		return _instance;
	}
	protected ProviderLocationChangeCoordinator() {
		Workbench workbench = Workbench.getInstance();
		// Without a workbench no window listener is registered, so shutdown prompting never fires
		// for this instance.
		if(workbench==null)
			return;
		workbench.addWindowListener(
		new IWindowListener() {

	        public void windowActivated(IWorkbenchWindow window) {
	        }

	        public void windowDeactivated(IWorkbenchWindow window) {
	        }

	        // Any closed window triggers the save prompt for every provider location, not just the
	        // last window.
	        public void windowClosed(IWorkbenchWindow window) {
				applicationShutdown();
	        }

			public void windowOpened(IWorkbenchWindow window) {
				// make sure the q results view is initialized
				QueryResultsViewUtil.getInstance().initializeViews();
			}
		});

	}
	/*************************************************************************
	 * Prompt for all unsaved records of every provider location when the
	 * application shuts down.
	 ************************************************************************/
	public void applicationShutdown() {
		// Passing null collects unsaved records from all locations and also makes the dialog
		// non-cancellable, since allowCancel is pl!=null.
		showUnsavedForAll(null);
	}
	/*************************************************************************
	 * Clean up the details view and any dialogs associated with the
	 * provider location being logged out.
	 * @param providerLocation
	 ************************************************************************/
	public void cleanupOnLogout(ProviderLocation providerLocation) {
		if(_detailsView!=null)
			_detailsView.cleanupOnLogout(providerLocation);
		// and see if we need to cleanup any zombies
		DialogManager.cleanupOnLogout(providerLocation);
	}

	/*************************************************************************
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#providerLocationChanged(com.ibm.rational.dct.core.util.ProviderLocationChangeEvent)
	 * @param event
	 * @return 1 if the user cancelled the event, otherwise 0
	 ************************************************************************/
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		int eventType = event.getEventType();
		switch(eventType) {
			// A cancelled logout returns 1 before the details view and DialogManager are told, so
			// neither reacts to a logout the user aborted.
			case ProviderLocationChangeEvent.PRE_LOGOUT_EVENT: // logout
				int status = showUnsavedForAll(event.getProviderLocation());
				if(status==1)
					return status;
				break;
			case ProviderLocationChangeEvent.VIEW_DISPOSE: // UI shutdown
				// When the workbench is already closing, listeners are skipped here because the
				// window listener has already prompted.
				if(Workbench.getInstance().isClosing()) 
					return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
				break;
		}
		if(_detailsView!=null)
			_detailsView.providerLocationChanged(event);

		DialogManager.providerLocationChanged(event);

		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/*************************************************************************
	 * This method will gather up the unsaved artifact of the DetailsView for
	 * the particular provider location and present a dialog that lets the
	 * user pick whether to save it.
	 * Returns 0, or 1 if the user wants to cancel the event that triggered
	 * the display of this dialog.
	 * @param pl pl to process for unsaved dialogs, or null for all 
	 * @return 0 or 1
	 ************************************************************************/
	private int showUnsavedForDetailsViewClose(ProviderLocation pl) {
		collectUnsavedDVArtifact(pl);
		// Cancel is offered only for a specific location; with null the dialog cannot be
		// cancelled.
		return showUnsavedDialog(pl!=null);
	}

	/*************************************************************************
	 * This method will gather up all unsaved artifacts for the particular
	 * provider location and present a dialog that lets the user pick which
	 * ones they want to save.
	 * Returns 0, or 1 if the user wants to cancel the event that triggered
	 * the display of this dialog.
	 * @param pl pl to process for unsaved dialogs, or null for all 
	 * @return 0 or 1
	 ************************************************************************/
	private int showUnsavedForAll(ProviderLocation pl) {
		collectAllUnsavedArtifacts(pl);
		return showUnsavedDialog(pl!=null);
	}
	/*************************************************************************
	 * Shows the actual save-all dialog and processes the result.
	 * @return 0, or 1 if the dialog returned 1
	 ************************************************************************/
	private int showUnsavedDialog(boolean allowCancel) {
		try {
			EList l = new BasicEList();
			// Keys are either artifacts or display-name strings for new records; both are looked
			// up again via getFormFromMap when saving or reverting.
			l.addAll(_artifactToFormMap.keySet());
			if(l.isEmpty())
				return 0;
		    UnsavedArtifactSelectionDialog uasDialog = new UnsavedArtifactSelectionDialog(WorkbenchUtils.getDefaultShell(), l, allowCancel);
			int rc = uasDialog.open( 
					new IArtifactSaver() {

						public ActionResult saveArtifact(Object o) {
				            CQForm cqForm = getFormFromMap(o);
				            Exception error = null;
				            if(cqForm!=null)
				                try {
				                    return cqForm.doAction();
				                } catch (SWTException e) {
				                    error = e;
				                } catch (ProviderException e) {
				                    error = e;
				                }
				            // otherwise return an OK result, or an error result if the save failed
				            ActionResult ar = CoreFactory.eINSTANCE.createActionResult();
				            if(error!=null) {
				                ar.setReasonCode(ActionResult.ERROR);
				                ar.setMessage(error.getMessage());
				            }
				            // This line dereferences cqForm even when it is null, so a key with no
				            // form reaches it with a null value.
				            ar.setAssocAction(cqForm.getAction());
				            return ar;
						}

						public ActionResult revertArtifact(Object o) {
				            // revert the changes
				            CQForm cqForm = getFormFromMap(o);
				            if(cqForm!=null)
				                try {
				                    cqForm.revert();
				                } catch (SWTException e) {
				                } catch (ProviderException e) {
				                }
				            // otherwise return an OK result
				            return CoreFactory.eINSTANCE.createActionResult();
						}
					});
			// Only a return of 1 propagates as a cancel; every other dialog result is treated as
			// proceed.
			if(rc!=1) {
			    // we don't do anything
				return 0;
			}
		}
		finally {
			// clear the map of collected forms
			_artifactToFormMap.clear();
		}
		return 1;
	}
	/*******************************************************************************
	 * Collects the unsaved artifact of the DetailsView and the unsaved forms
	 * of the DialogManager that are associated with the specified provider
	 * location (pl).  If pl is null, then all unsaved dirty artifacts
	 * will be considered.
	 * @param pl provider location to consider, or null for all of them.
	 ******************************************************************************/
	private void collectAllUnsavedArtifacts(ProviderLocation pl) {
		collectUnsavedDVArtifact(pl);
		collectUnsavedDialogManagerArtifacts(pl);
	}
	/*************************************************************************
	 * Add the one we are editing in the DetailsView to the list.
	 * @param pl The provider location of interest, null for all
	 ************************************************************************/
	private void collectUnsavedDVArtifact(ProviderLocation pl) {
		// The current object is cast to CQArtifact, so any other type set in the details view
		// would throw here.
		if(_detailsView!=null && _detailsView.getCurrentObject()!=null && ((CQArtifact)_detailsView.getCurrentObject()).hasCQEntity()) {
			try {
				// Only editable entities are collected; a CQException while checking skips the
				// details view record silently.
				if(_detailsView.getForm()!=null && (pl==null || _detailsView.getProviderLocation().equals(pl)) 
						&& ((CQArtifact)_detailsView.getCurrentObject()).getCQEntity().IsEditable()) 
					_artifactToFormMap.put(_detailsView.getCurrentObject(), _detailsView.getForm());
			} catch (CQException e) {
			}
		}
	}
	/*************************************************************************
	 * Assemble the dialogs from the DialogManager that are unsaved.
	 * @param pl pl of interest, or null for all of them.
	 ************************************************************************/
	private void collectUnsavedDialogManagerArtifacts(ProviderLocation pl) {
		// Form order from DialogManager decides map insertion; HashMap then presents them in no
		// fixed order.
		for (Iterator iterator = DialogManager.getUnsavedForms(pl).iterator(); iterator.hasNext();) {
			CQForm cqForm = (CQForm) iterator.next();
			Object objectToAdd = null;
			if(cqForm.getAction() instanceof CQArtifactCreatorAction) {
				try {
					// With pl null (all locations) the server of the form's own location is used.
					ProviderLocation formLocation = (pl!=null) ? pl : cqForm.getProviderLocation();
					objectToAdd = ((CQArtifactCreatorAction)cqForm.getAction()).getCQEntity().GetDisplayName()
						+(formLocation!=null ? " - ["+formLocation.getProviderServer()+"]" : "");
				} catch (Exception e) {
					// carry on
				}
			}
			else {
				objectToAdd = cqForm.getArtifact();
			}	
			_artifactToFormMap.put(objectToAdd, cqForm);
		}
	}

	/*************************************************************************
	 * Listen in on our workbench to see when details view gets closed
	 * @return the part listener
	 ************************************************************************/
	private PartAdapter getPartAdapter() {
		if(_partAdapter==null) {
			_partAdapter = new PartAdapter() {
				public void partClosed(IWorkbenchPart part) {
					// if it's our part, dispose of our listeners
					if(part.equals(_detailsView) && !Workbench.getInstance().isClosing()) {
						showUnsavedForDetailsViewClose(null);
						// getPartAdapter returns the cached adapter, so this removes the same
						// listener that setDetailsView added.
						_detailsView.getViewSite().getPage().removePartListener(getPartAdapter());
						_detailsView = null;
					}
				}
			};
		}
		return _partAdapter;
	}
	/*************************************************************************
	 * Set the details view we manage
	 * @param detailsView
	 ************************************************************************/
	public void setDetailsView(DetailsView detailsView) {
		_detailsView = detailsView;
		// detailsView must not be null; a second call adds the same cached listener again for the
		// new view's page.
		_detailsView.getViewSite().getPage().addPartListener(getPartAdapter());
	}
	/**********************************************************************************
	 * Look up the form collected for the given artifact.
	 * @param key
	 * @return the form, or null
	 *********************************************************************************/
	private CQForm getFormFromMap(Object key) {
	    return (CQForm) _artifactToFormMap.get(key);
	}
}
