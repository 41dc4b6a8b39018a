package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Provides the import wizard action launched from the context menu
 */
public class CQImportRecordsMenuAction extends PTContextMenuAction
		implements IWorkbenchWindowActionDelegate {

	/**
	 * Holds only the first element of the last structured selection, or null when the selection
	 * was of another kind.
	 */
	private Object selectedObject_ = null;

	/**
	 * CQImportRecordsMenuAction constructor.
	 */
	public CQImportRecordsMenuAction() {
		super(CQImportUIMessages.getString("ImportTool.importRecordsMenuLabel"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(
						CQImportRecordsMenuAction.class,
						"cqRecordImport.gif")); //$NON-NLS-1$
	}

	/**
	 * CQImportRecordsMenuAction constructor.
	 * @param text String
	 * @param image ImageDescriptor
	 */
	public CQImportRecordsMenuAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * CQImportRecordsMenuAction constructor.
	 * @param text String
	 * @param style int
	 */
	public CQImportRecordsMenuAction(String text, int style) {
		super(text, style);
	}

	/**
   * @see com.ibm.rational.dct.ui.querylist.PTContextMenuAction#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
   */
	public void selectionChanged(SelectionChangedEvent event) {

		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			selectedObject_ = null;
		} else {
			IStructuredSelection ss = (IStructuredSelection) selection;
			// With multiple selected items only the first is used to locate the provider.
			selectedObject_ = ss.getFirstElement();
		}
	}

	/**
   * @see com.ibm.rational.dct.ui.querylist.PTContextMenuAction#run()
   */
	public void run() {

		// Resolved when run is called, so it reflects the most recent selection.
		CQProviderLocation pl = getProviderLocation();

		CQImportWizard iw = new CQImportWizard();

		// If we've got one from the selected provider location or query resource
		if (pl != null) {
			iw.setProviderLocation(pl);
		}

		WizardDialog wd = new WizardDialog(WorkbenchUtils.getDefaultShell(), iw);
		// Fixes the wizard page size at 600 by 550 before opening.
		wd.setPageSize(600, 550);

		// syncExec runs the dialog on the display thread and blocks the caller until it returns,
		// so run is safe to call from a non-UI thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wd);
			}
		});
	}

	/**
	 * Gets the provider location that the action is associated with.
	 * @return the provider location to use for the import wizard
	 */
	private CQProviderLocation getProviderLocation() {
		// Only a provider location or a query resource yields a location; any other selection,
		// including null, gives null.
		if (selectedObject_ instanceof CQProviderLocation) {
			return (CQProviderLocation) selectedObject_;
		} else if (selectedObject_ instanceof QueryResource) {
			QueryResourceDctHelper qrdh = new QueryResourceDctHelper(
					(QueryResource) selectedObject_);

			// The cast assumes the query resource's provider location is a ClearQuest one; another
			// type would throw ClassCastException.
			return (CQProviderLocation) qrdh.getProviderLocation();
		}

		return null;
	}
   
  /**
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
   */
  public void dispose() { }

  /**
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
   */
  public void init(IWorkbenchWindow window) { }

  /**
   * @see org.eclipse.ui.IActionDelegate#run(IAction)
   */
  public void run(IAction action) {
    run();
  }
 
   /**
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
    // Mirrors selectionChanged(SelectionChangedEvent) so the menu and workbench-window paths track
    // the selection identically.
    if (!(selection instanceof IStructuredSelection)) {
      selectedObject_ = null;
    }
    else {
      IStructuredSelection ss = (IStructuredSelection) selection;
      selectedObject_ = ss.getFirstElement();
    }
  }
 

}
