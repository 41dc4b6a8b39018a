/*
 * Context-menu action that shows the SQL of a selected query in the SQL query view.
 * selectionChanged enables it for a single valid free-form query, or for a non-local parameterized
 * query that has a type, and remembers that query. For a valid free-form query, the check also
 * updates an SQL view that is already open. run passes either the free-form query's own text or
 * the SQL string built by CQParameterizedQueryHelper to showSQLView, which shows the view.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQFreeFormQueryHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.SQLQueryViewListener;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.ui.SQLQueryView;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Free form Query view action should be enabled when there is a CQQueryResource
 * selected and that is simple or free form query
 * 
 */
public class CQFreeFormQueryViewAction extends PTContextMenuAction {

    /**
     * Default constructor
     *  
     */
    public CQFreeFormQueryViewAction() {
        super(Messages
                .getString("CQFreeFormQueryViewAction.View"), ImageDescriptor.createFromFile(
                CQFreeFormQueryViewAction.class, "SQLView.gif"));
    }

    /**
     * Last query accepted by selectionChanged; only free-form and non-local parameterized queries
     * are stored here, and an invalid selection leaves the earlier value.
     */
    private CQQuery query_;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }

        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        // Any selection other than exactly one element disables the action.
        if (structuredSelection.size() != 1) {
            setEnabled(false);
            // get out - nothing to do
            return;
        }

        Object selectedObject = structuredSelection.getFirstElement();

        boolean isValid = isValid(selectedObject);
        setEnabled(isValid);

        if (isValid)
            query_ = (CQQuery) selectedObject;
    }

    /**
     * The local parameterized case is tested first, so such a query is rejected even if it also
     * matches a later instanceof test. For a valid free-form query this method also updates an SQL
     * view already open in the active perspective.
     */
    private boolean isValid(Object selectedObject) {

        // local parameterized queries are not shown in the SQL view
        if (selectedObject instanceof CQLocalParameterizedQuery) {
            return false;
        } else if (selectedObject instanceof CQFreeFormQuery) {

            CQFreeFormQuery freeFormQuery = (CQFreeFormQuery) selectedObject;

            boolean isValid = freeFormQuery.isValid();

            if (isValid) {
                CQFreeFormQueryHelper freeFormQueryHelper = new CQFreeFormQueryHelper(freeFormQuery);
                // Only a valid free-form query is pushed to the view, with its edit flag taken
                // from CQFreeFormQueryHelper.
                showContentsInSQLView(freeFormQuery, freeFormQueryHelper.canEdit());
            }

            return isValid;
        } else if (selectedObject instanceof CQParameterizedQuery) {
            CQParameterizedQuery query = (CQParameterizedQuery) selectedObject;
            // A parameterized query is accepted only if its type is set, and no view update
            // happens for it during selection.
            if (query.getType() != null) {
                return true;
            }

            return false;

        }

        return false;
    }

    /*
     * @see IAction#run
     */
    public void run() {
        // Any query_ that is not free-form is treated as parameterized, which matches the two
        // kinds selectionChanged stores.
        if (query_ instanceof CQFreeFormQuery) {
            CQFreeFormQuery freeFormQuery = (CQFreeFormQuery) query_;
            CQFreeFormQueryHelper freeFormQueryHelper = new CQFreeFormQueryHelper(freeFormQuery);
            showSQLView(query_, freeFormQuery.getFreeFormQuery(), freeFormQueryHelper.canEdit());
        } else {
            showSQLForParameterizedQuery((CQParameterizedQuery) query_);
        }

    }

    /**
     * 
     * @param parameterizedQuery
     */
    private void showSQLForParameterizedQuery(CQParameterizedQuery parameterizedQuery) {

        try {
            CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper(parameterizedQuery);
            // Generated SQL is passed with false as the edit flag. If building it throws, the view
            // is not shown and the exception is reported through fireExceptionEvent instead.
            showSQLView(parameterizedQuery, parameterizedQueryHelper.getSQLString(), false);
        } catch (CQException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
        } catch (ProviderException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
        }
    }

    /**
     * 
     * @param query
     * @param sqlQueryString
     * @param canEdit
     */
    private void showSQLView(Query query, String sqlQueryString, boolean canEdit) {

        // The view is shown here, whereas showContentsInSQLView only updates a view it finds
        // already open.
        SQLQueryView sqlQueryView = SQLQueryView.showInActivePerspective();
        // The listener's location is set even when no view is returned.
        SQLQueryViewListener.getInstance().setLocation(query.getServerLocation());
        if (sqlQueryView != null) {
            // The view receives the flag, then the query object, then its SQL text, and focus
            // moves to the view last.
            sqlQueryView.setReadOnly(canEdit);
            sqlQueryView.setQuery(query);
            sqlQueryView.setSQLQueryString(sqlQueryString);
            sqlQueryView.setFocus();
        }

    }

    /**
     * 
     * @param freeFormQuery
     * @param canEdit
     */
    private void showContentsInSQLView(CQFreeFormQuery freeFormQuery, boolean canEdit) {

        SQLQueryView sqlQueryView = SQLQueryView.findInActivePerspective();
        if (sqlQueryView != null) {
            // The view is rewritten only when the selected query differs from the one the view
            // reports as changed, so selecting the same query again leaves the view as it is.
            if (sqlQueryView.hasObjectSelectionChanged(freeFormQuery)) {
                SQLQueryViewListener.getInstance().setLocation(freeFormQuery.getServerLocation());
                sqlQueryView.setReadOnly(canEdit);
                sqlQueryView.setQuery(freeFormQuery);
                sqlQueryView.setSQLQueryString(freeFormQuery.getFreeFormQuery());
            }
        }

    }

}
