/*
 * Context-menu action that turns one selected parameterized ClearQuest query into a free-form SQL
 * query after the user confirms. isValid records the query in a field that run then converts. A
 * query that already has a database id is saved after conversion, and the query list view is
 * refreshed to select the result. Errors go to the provider output as exception events.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Action to convert parameterized query to SQL query
 */
public class ConvertParameterizedToSQLQueryAction extends PTContextMenuAction {
	/**
	 * Set by isValid once the type check passes, and read by run; a later invalid selection does
	 * not reset it.
	 */
	private CQParameterizedQuery parameterizedQuery_;

	/**
	 * Constructs a new Convert a parameterized SQL query to SQL query action
	 */
	public ConvertParameterizedToSQLQueryAction() {
    	// Both images are loaded relative to CQFreeFormQueryViewAction's package.
    	super(Messages.getString("ConvertParameterizedToSQLQueryAction.title"),
    			ImageDescriptor.createFromFile(CQFreeFormQueryViewAction.class, "converttosql.gif"));
    	setDisabledImageDescriptor(ImageDescriptor.createFromFile(CQFreeFormQueryViewAction.class, "disabledconverttosql.gif"));
	}

	/**
	 * Passes text and style to the base action, with no images.
	 */
	public ConvertParameterizedToSQLQueryAction (String text, int style) {
		super (text, style);
	}

    /**
     * Only a structured selection of exactly one element is checked further; anything else
     * disables the action.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();

        if (!(selection instanceof IStructuredSelection)) {
        	setEnabled(false);
        	return;
        }

        IStructuredSelection structuredSelection = (IStructuredSelection)selection;
        if (structuredSelection.size() != 1) {
        	setEnabled(false);
        	return;
        }

        Object selectedObject = structuredSelection.getFirstElement();
		setEnabled(isValid(selectedObject));
    }

    /**
     * Besides answering, this stores the candidate query. It qualifies only if it is a non-local
     * parameterized query that is valid, modifiable and mastered locally, and the helper can
     * convert it.
     */
    protected boolean isValid(Object selectedObject) {
        if (!(selectedObject instanceof CQParameterizedQuery) || selectedObject instanceof CQLocalParameterizedQuery) {
        	return false;
        }

		parameterizedQuery_ = (CQParameterizedQuery)selectedObject;
        CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper(parameterizedQuery_);

        // Enabled only when parameterized query
        if (parameterizedQuery_.isValid() && parameterizedQuery_.isModifiable() &&
        		parameterizedQuery_.isMasteredLocally() && parameterizedQueryHelper.canConvertToSQLQuery()) {
    		return true;
        }

		return false;
    }

    @Override
	public void run() {
        try {
            if (ConvertSQLQuery()) {
            	CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper(parameterizedQuery_);
            	// A database id of 0, as newly created resources get in NewQueryFolderAction,
            	// means the converted query is only refreshed, not saved.
            	boolean bSave = (parameterizedQuery_.getDbId() != 0);
            	CQFreeFormQuery freeFormQuery = parameterizedQueryHelper.convertToFreeForm();
            	// A null conversion result skips both saving and refreshing.
            	if (freeFormQuery != null) {
            		if (bSave) {
	            		// save the query
	            		SaveQueryAction saveQueryAction = new SaveQueryAction();
	            		saveQueryAction.performAction(freeFormQuery);
            		}
					refreshQueryResource(freeFormQuery);
            	}
            }
		}
		catch (CQException e) {
            // Exceptions are reported as provider output events and not shown as a dialog.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
	    catch (ProviderException e) {
	        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
	    }
    }

    /**
     * Refresh the query view for converted query
     * @param query the converted free form query
     */
	private void refreshQueryResource(CQFreeFormQuery query) {
		// Uses the query list view of the active perspective to select the converted query and
		// refresh it.
		PTQueryListView view = PTQueryListView.findInActivePerspective();
		view.changeSelectionAndRefresh(query);
	}

	/**
	 * Returns true only when the user answers yes in the confirmation dialog.
	 */
	private static boolean ConvertSQLQuery() {
        String confirm = Messages.getString("ConvertParameterizedToSQLQueryAction.message");
        return MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(),
                Messages.getString("Dialog.title"), confirm);
	}
}
