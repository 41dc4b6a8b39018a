package com.ibm.rational.common.ui.internal.tree;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for the tree which provides the data to the viewer
 * 
 */
public class TreeContentProvider implements ITreeContentProvider {

    // EMPTY_OBJECT_ARRAY set to prevent creating new instances of an
    // Object[0]
    protected static Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Method returns child list for a parent.
     * @param obj - parent object for which list is requested
     * @return Object[] - array of children
     * @see ITreeContentProvider#getChildren(Object)
     */
    public Object[] getChildren(Object obj) {
        // Non-node objects get the shared empty array, which callers must not modify.
        if (obj instanceof AbstractTreeNode) {
            return ((AbstractTreeNode) obj).getChildElements();
        }
        return EMPTY_OBJECT_ARRAY;
    }

    /**
     * Method returns parent for child
     * @param obj - child for which parent is requested.
     * @return - Object - parent of the child
     * @see ITreeContentProvider#getParent(Object)
     */
    public Object getParent(Object obj) {
        // Null for roots and for non-node objects.
        if (obj instanceof AbstractTreeNode) {
            return ((AbstractTreeNode) obj).getParent();
        }
        return null;
    }

    /**
     * Returns true if the object specified has children
     * @param obj - object for which indication of children has to be returned
     * @return - true if object has children. false otherwise.
     */
    public boolean hasChildren(Object obj) {
        // Every parent node reports children even when its list is empty. Leaves never do.
        if (obj instanceof AbstractParentTreeNode) {
            return true;
        }
        return false;
    }

    /**
     * Returns elements in the tree
     * @param obj - tree for which elements have to be evaluated from
     * @return - elements in the tree
     */
    public Object[] getElements(Object obj) {
        // The top-level elements are the input's children, so the input node itself is not shown.
        return getChildren(obj);
    }

    /**
     * @see IContentProvider#dispose()
     */
    public void dispose() {
    }

    /**
     * @see IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
