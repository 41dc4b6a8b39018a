package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.clearquest.integrations.util.RecordSelectionDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * This is the base class for the action contributions.  It acts to:
 * 1. Capture the users new record preferences. 
 * 2. Call the CQ provider create of a new record given the parameters
 * provided by the user.
 */
public abstract class IntegrationAction extends Action implements IViewActionDelegate, IUpdate {
	/**
	 * Set by selectionChanged and null before that. run and getSelectionAsResourceList need a
	 * selection to have arrived; getSelectedItems handles null.
	 */
	protected StructuredSelection _selection = null;
	
	public void init(IViewPart view) { }
	
	/**
	 * Run the CQ record creation wizard with parms already filled in.
	 */
	public void run(IAction action) {
 		// Each item is handled separately. Items without a resource are skipped, and
 		// actionPerformed sees only items that went through createRecord.
 		Iterator ii = _selection.iterator();
 		while (ii.hasNext()) {
 			Object item = ii.next();
 			HashMap parms = collectParamters(item);
 			IResource resource = getResourceFromSelection(item);
 			if (resource != null) {
 				ActionResult result = createRecord(parms, resource);  // subclass call
 				actionPerformed(result, item);
 			}
 		}
	}
	
	/**
	 * Call the record selection dialog (which will handle all the logic for launching the
	 * submission dialog and basic authentication).
	 * 
	 * @param defaultParms
	 * @param resource
	 * @return the result of the dialog
	 */
	protected ActionResult createRecord(HashMap defaultParms, IResource resource)
	{
		RecordSelectionDialog dialog = new RecordSelectionDialog(WorkbenchUtils.getDefaultShell(),
                      defaultParms, null, resource);
		dialog.open();
		
		return dialog.getActionResult();
	}
	
	/**
	 * Allow subclasses to process the results of the create
	 * actions.
	 * 
	 * @param result
	 * @param selectedResource
	 */
	protected void actionPerformed(ActionResult result, Object selectedResource) { }
	
	/**
	 * Subclass handled parameter set up.	
	 * @param selectedItem
	 * @return the default parameters for the new record
	 */
	protected abstract HashMap collectParamters(Object selectedItem);
	protected abstract boolean canEnable();
	protected abstract String getEnabledLabel();
	protected abstract String getDisabledLabel();
	protected abstract IResource getResourceFromSelection(Object selectedItem);

	/**
	 * One entry per selected item, in selection order. An entry is null where the subclass finds
	 * no resource.
	 */
	public List getSelectionAsResourceList() {
		List list = new Vector();
		Iterator ii = _selection.iterator();
		while (ii.hasNext()) {
			Object item = ii.next();
			list.add(getResourceFromSelection(item));
		}
		return list;
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		// Only structured selections are accepted; any other ISelection fails this cast.
		_selection = (StructuredSelection)selection;
		refreshEnablement(action);
	}
	

	private void refreshEnablement(IAction action) {
		action.setEnabled(canEnable());
		// The label is chosen after enablement is set, so it matches the new state.
		action.setText(action.isEnabled() ? getEnabledLabel() : getDisabledLabel());
	}
	
	public List getSelectedItems()
	{
		if (_selection == null)
			return null;
		else
			return _selection.toList();
	}

	/**
	 * IUpdate hook that recomputes enablement and label on this action itself.
	 */
	public void update() {
		refreshEnablement(this);
	}

	/**
	 * Lets the action run directly, acting as its own IAction.
	 */
	public void run() {
		run(this);
	}
}
