/*
 * Shows queries in a tree view built on the generic view part. It registers item provider
 * factories for the query, filter, operand-constraint and SQL operand-constraint models, plus any
 * a subclass supplies. createOtherMenuActions builds the execute-query and convert-to-free-form
 * actions. The listener and menu hooks then wire those actions to tree selection, the toolbar and
 * the context menu. Those hooks read the action fields, which stay null until
 * createOtherMenuActions has run. Double-clicking a query runs the execute action.
 */
package com.ibm.rational.query.ui;

import com.ibm.rational.common.ui.internal.emfcommandhelper.GenericViewPart;
import com.ibm.rational.common.ui.internal.emfcommandhelper.TreeViewActionBarContributor;
import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.filter.provider.FilterItemProviderAdapterFactory;
import com.ibm.rational.query.core.operandconstraint.provider.OperandconstraintItemProviderAdapterFactory;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;
import com.ibm.rational.query.core.sqloperandconstraint.provider.SqloperandconstraintItemProviderAdapterFactory;
import com.ibm.rational.query.ui.action.ConvertToFreeFormQueryAction;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;
import com.ibm.rational.query.ui.action.RenameQueryListAction;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;

public class QueryListViewPart extends GenericViewPart {

	protected void addDoubleClickListener() {
	    genericTreeViewer_.addDoubleClickListener(new IDoubleClickListener() {
	        public void doubleClick(DoubleClickEvent event) {
	            ISelection selection = event.getSelection();
	            // Non-structured selections are ignored.
	            if (!(selection instanceof IStructuredSelection))
	                return;
	            
	            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                // The execute action is run once for each Query in the selection, so
                // double-clicking with two queries selected calls run twice; other elements are
                // skipped.
                for (Iterator i = structuredSelection.iterator(); i.hasNext();) {
	                Object obj = i.next();
	                if (obj instanceof Query) {
	                    // The null check covers a double-click before createOtherMenuActions has
	                    // created the action; a disabled action is not run.
	                    if((executeQueryAction_!= null) && executeQueryAction_.isEnabled()) {
	                        executeQueryAction_.run();
	                    }

	                }
	            }
	        }
	    });
	}
	
	/**
	 * Leaves the viewer input untouched; the resource is ignored.
	 */
	protected void setInputForTreeViewer(Resource resource) {
	}
	
    protected TreeViewActionBarContributor createTreeViewActionBarContributor(
            EditingDomain editingDomain) {
        // Each call builds a new contributor that uses the view site's action bars.
        return new QueryListViewActionBarContributor(editingDomain, getViewSite().getActionBars());
    }
    
    protected void addAdapterFactories(List adapterFactoryList) {
        // The query factory is kept in a field as well as added to the list. Factories go in this
        // order: query, filter, operand constraint, SQL operand constraint, then the subclass
        // extras.
        queryItemProviderAdapterFactory_ = createQueryItemProviderFactory();
        adapterFactoryList.add(queryItemProviderAdapterFactory_);
        
        adapterFactoryList.add(createFilterItemProviderFactory());
        adapterFactoryList.add(createOperandConstraintItemProviderFactory());
        adapterFactoryList.add(createSqlOperandConstraintItemProviderFactory());
        
        // let subclasses add other adapter factories if needed
        List otherFactories = addOtherAdapterFactories();
        // A null or empty list from the subclass hook adds nothing.
        if (otherFactories != null && otherFactories.size() != 0)
            adapterFactoryList.addAll(otherFactories);
    }
    
    protected List addOtherAdapterFactories() {
        //child classes can override this to return a list of other 
        //adapter factories. If there are no more, null or empty list can be returned.
        return null;
    }
    
    protected void createResource() {
    }
    
    protected void createAndAddFilter() {
    }


    protected void addOtherListeners() {
        // Both actions receive the tree's selection changes, so they must exist before this runs.
        genericTreeViewer_.addSelectionChangedListener(convertToFreeFormQueryAction_);
        genericTreeViewer_.addSelectionChangedListener(executeQueryAction_);
    }
    
    protected void performActionOnCommandStackChange(Command mostRecentCommand, Collection affectedObjects) {
    }
    
    protected void createOtherMenuActions() {
        // The base actions are created first, then the two query actions; the convert action needs
        // the editing domain, the execute action does not.
        super.createOtherMenuActions();
        
        executeQueryAction_ = createExecuteQueryAction();
        convertToFreeFormQueryAction_ = createConvertToFreeFormQueryAction(editingDomain_);
        
    }
    
    protected void addOtherMenuItems(IMenuManager mgr) {
        super.addOtherMenuItems(mgr);
        
        IActionBars	actionBars = getViewSite().getActionBars();
        IToolBarManager toolBarManager = actionBars.getToolBarManager();
        // The execute action goes on the view toolbar, not into the menu manager passed in,
        // followed by a separator.
        toolBarManager.add(executeQueryAction_);
        toolBarManager.add(new Separator());
    }
   
    protected void addOtherContextMenuItems(IMenuManager mgr) {
        super.addOtherContextMenuItems(mgr);
        // After the base items come a separator, then execute, then convert.
        mgr.add(new Separator());
        mgr.add(executeQueryAction_);
        mgr.add(convertToFreeFormQueryAction_);
        
    
    }
    
    /**
     * Subclasses can override this and the following factory methods to substitute their own
     * factories or actions.
     */
    protected AdapterFactoryImpl createQueryItemProviderFactory() {
        return new QueryItemProviderAdapterFactory();
    }

    protected AdapterFactoryImpl createFilterItemProviderFactory() {
        return new FilterItemProviderAdapterFactory();
    }
    
    protected AdapterFactoryImpl createOperandConstraintItemProviderFactory() {
        return new OperandconstraintItemProviderAdapterFactory();
    }
    
    protected AdapterFactoryImpl createSqlOperandConstraintItemProviderFactory() {
        return new SqloperandconstraintItemProviderAdapterFactory();
    }
    
    protected ExecuteQueryAction createExecuteQueryAction() {
        return new ExecuteQueryAction();
    }
    
    protected ConvertToFreeFormQueryAction createConvertToFreeFormQueryAction(EditingDomain domain) {
        return new ConvertToFreeFormQueryAction(domain);
    }
    
    protected RenameObjectAction createRenameObjectAction() {
        // The rename action works on the tree widget and goes through the editing domain.
        return new RenameQueryListAction(genericTreeViewer_.getTree(), editingDomain_);
    }
    
    public void refresh(Object object) {
        // Refreshes the element and its subtree, also updating labels of items already shown.
        genericTreeViewer_.refresh(object, true);
    }

    public void update(Object object) {
        // Passing null properties asks for a full label update of this element only, without
        // re-reading its children.
        genericTreeViewer_.update(object, null);
    }

    /**
     * Adds nothing before the editing actions.
     */
    public void addContextMenuItemsBeforeEditingActions(IMenuManager manager) {
        
    }
    
    protected QueryListViewActionBarContributor  querylistViewActionBarContributor_;
    protected AdapterFactoryImpl queryItemProviderAdapterFactory_; 
    /**
     * Null until createOtherMenuActions runs.
     */
    protected ConvertToFreeFormQueryAction convertToFreeFormQueryAction_;
    /**
     * Null until createOtherMenuActions runs; the double-click listener checks for this.
     */
    protected ExecuteQueryAction executeQueryAction_; 
		
	protected QueryList queryList_;
}
