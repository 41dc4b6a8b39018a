package com.ibm.rational.common.ui.internal.tree;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Check box tree viewer which checks the parent nodes of the tree depending
 * on the check or uncheck of a descendant
 * 
 */
public abstract class AbstractCheckboxTreeViewer extends CheckboxTreeViewer {
   

    // not checked state
    public static int NOT_CHECKED = 0;
    // partially checked state
    public static int GRAYED = 1;
    // completely checked state
    public static int CHECKED = 2;
    // unknown state
    public static int NOT_SET = 3;
  

    public AbstractCheckboxTreeViewer(Composite parent) {
        super(parent);
    }

    public AbstractCheckboxTreeViewer(Composite parent, int style) {
        super(parent, style);
    }

    public AbstractCheckboxTreeViewer(Tree tree) {
        super(tree);
    }
    
    /**
     * Add check listener
     */
    public void addCheckListener() {
        // Children are updated before ancestors so each parent is recomputed from its children's
        // new states. Elements whose getParent is null are roots and skip the upward pass. The pre
        // and post hooks bracket the whole propagation.
        this.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                preProcessInformationOnCheckStateChange(event.getElement(), event.getChecked());
                boolean isChecked = event.getChecked();
                checkChildRecursively(event.getElement(), isChecked);
                Object parent = getParent(event.getElement());
                if (parent != null) {
                    checkParentRecursively(parent);
                }
                postProcessInformationOnCheckStateChange(event.getElement(), event.getChecked());
            }
            
        });
    }
    
    /**
     * Add a selection listener - needed to handle the scenario of a tree being fully checked/unchecked 
     * and it needs to over-ride the grayed states
     */
    public void addSelectionListener() {
        Tree tree = this.getTree();
        // Only checkbox clicks propagate. Clearing the gray first means a partially checked item
        // the user clicks becomes plainly checked or unchecked, and its whole subtree follows.
        tree.addSelectionListener(new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent event) {
            System.out.println(Messages.getString("AbstractCheckboxTreeViewer.dblClickEvent")); //$NON-NLS-1$
        }
        public void widgetSelected(SelectionEvent event) {
            System.out.println(Messages.getString("AbstractCheckboxTreeViewer.oneClickEvent")); //$NON-NLS-1$
            // A detail of SWT.CHECK means the user has clicked on the checkbox.
             
            if (event.detail == SWT.CHECK) {
                preProcessInformationOnCheckStateChange(event);
                // The clicked TreeItem's data is the model element that the abstract hooks
                // receive.
                TreeItem root = (TreeItem)event.item;
                //remove the gray
                setGrayed(root.getData(), false);

                boolean isChecked = root.getChecked();
                //check all the leaves below
                checkChildRecursively(root.getData(), isChecked);
                Object parent = getParent(root.getData());
                if (parent != null) {
                    checkParentRecursively(parent);
                }
                postProcessInformationOnCheckStateChange(event);
            }
        }
    
    
});

}
    
    /**
     * Computes the check state of an item from the check states of its children
     * 
     * @param item
     *            whose children should be examined
     * @return CHECKED if all children are checked, NOT_CHECKED if none is
     *         checked, GRAYED otherwise
     */
    protected int isAllChildrenChecked(TreeItem item) {
        // Only direct children are examined; deeper levels count through each child's own gray
        // state. Example with three children: all checked gives CHECKED, one checked gives GRAYED,
        // and any checked-and-grayed child gives GRAYED. An item with no children gives
        // NOT_CHECKED.
        TreeItem[] items = item.getItems();
        int numberOfItems = items.length;
        int numberOfItemsChecked = 0;
        int numberOfItemsGrayed = 0;
        for (int i = 0; i < items.length; i++) {
            boolean childChecked = items[i].getChecked();
            if (childChecked) {
                // A grayed child counts only when it is also checked; an unchecked grayed child
                // counts as unchecked.
                if (items[i].getGrayed()) {
                    numberOfItemsGrayed++;
                } else {
                    numberOfItemsChecked++;
                }
            }
        }

        if (numberOfItemsGrayed != 0) {
            return AbstractCheckboxTreeViewer.GRAYED;
        }
        
        if (numberOfItemsChecked == 0) {
            return AbstractCheckboxTreeViewer.NOT_CHECKED;
        }
        
        if (numberOfItemsChecked == numberOfItems) {
            return AbstractCheckboxTreeViewer.CHECKED;
        }
 
        return AbstractCheckboxTreeViewer.GRAYED;

    }
    
    public void setCheckStateOfObject(Object object, boolean state) {
        setCheckStateOfObject(object, state, true);
    }
    
    /**
     * With recursive false only the element changes and its ancestors keep their old states. With
     * true, the subtree is set first and the ancestors are recomputed from it.
     */
    public void setCheckStateOfObject(Object object, boolean state, boolean recursive) {
        setChecked(object, state);
        if (recursive) {
            setSubtreeChecked(object, state);
            //check up
            Object parent = getParent(object);
            if (parent == null) {
                return;
            }
            checkParentRecursively(parent);
        }
    }
    
    /**
     * This method causes the check state on an object to be set to a particular
     * state.
     * @param object - object to be checked / grayed / ungrayed / unchecked
     * @param state - state of the object
     */
    public void setCheckStateOfObject(Object object, int state) {
        // NOT_SET and any unlisted value leave the item untouched. GRAYED goes through
        // setGrayChecked, which sets both checked and grayed.
        if (state == AbstractCheckboxTreeViewer.NOT_CHECKED) {
            setGrayed(object, false);
            setChecked(object, false);
        } else if (state == AbstractCheckboxTreeViewer.CHECKED) {
            setGrayed(object, false);
            setChecked(object, true);
        } else if (state == AbstractCheckboxTreeViewer.GRAYED) {
            setGrayChecked(object, true);
        }
    }
    
    /**
     * Method returns the current check state of an object
     * @param data - object for which the check state is computed
     * @return - int representing the check state of the object
     */
    public int getCheckStatusOfObject(Object data) {
        // An unchecked item reports NOT_CHECKED even if it is grayed. NOT_SET is never returned.
        boolean ok = getChecked(data);
        boolean grayed = getGrayed(data);
        if (!ok) {
            return AbstractCheckboxTreeViewer.NOT_CHECKED;
        }
        else if (ok && grayed) {
            return AbstractCheckboxTreeViewer.GRAYED;
        }
        else {
            return AbstractCheckboxTreeViewer.CHECKED;
        }
    }
    
    /**
     * Updates the check state of an element and its ancestors depending on the
     * check states of their children.
     */
    protected abstract void checkParentRecursively(Object object);
    /**
     * Checks or unchecks all children of an element recursively. If the element
     * is checked, all children will be checked. Otherwise, all children will be
     * unchecked.
     */
    protected abstract void checkChildRecursively(Object obj, final boolean check);
    protected abstract void preProcessInformationOnCheckStateChange(SelectionEvent event);
    protected abstract void preProcessInformationOnCheckStateChange(Object object, boolean checkState);
    protected abstract void postProcessInformationOnCheckStateChange(SelectionEvent event);
    protected abstract void postProcessInformationOnCheckStateChange(Object object, boolean checkState);
    protected abstract Object getParent(Object obj);
    protected abstract void processParentNodeChecked(Object object);
    protected abstract void performActionOnCheckOrGrayStateChange(TreeItem item, boolean isChecked, boolean isGrayed);
}
