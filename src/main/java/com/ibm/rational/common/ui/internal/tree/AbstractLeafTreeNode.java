package com.ibm.rational.common.ui.internal.tree;

import org.eclipse.swt.graphics.Image;

/**
 * Leaf element in the tree. Does not return any chid elements
 * 
 */
public class AbstractLeafTreeNode extends AbstractTreeNode {

    /**
     * Constructor
     * 
     * @param parent - parent node of this node
     */
    public AbstractLeafTreeNode(AbstractTreeNode parent) {
        super(parent);
    }
    
    /**
     * Constructor
     * 
     * @param parent - parent node of this node
     * @param name - name of this node
     */
    public AbstractLeafTreeNode(AbstractTreeNode parent, String name) {
        super(parent, name);
    }
    
    /**
     * Get the label of this node
     * 
     * @return - label of this node
     */
    public String getLabel() {
        // Null when the node was built with the parent-only constructor.
        return name_;
    }
    
    /**
     * Get the image of this node representing the type of this element
     * 
     * @return - image representing the type of this node
     */
    public Image getImage() {
        return null;
    }
    
    /**
     * Get the parent of this node
     * 
     * @see AbstractTreeNode#getParent()
     * 
     * @return - Parent of this node
     */    
    public Object getParent() {
        return parent_;
    }
    
    /**
     * Get the sub elements contained in this element
     * 
     * @see AbstractTreeNode#getChildElements()
     * 
     * @return - AbstractTreeNode[] - sub elements contained in this element
     */    
    public Object[] getChildElements() {
        // Leaves always report no children, with a new empty array on each call.
        return new Object[0];
    }
    
    
    /**
     * Get the full path name from the root of the tree till this node
     * 
     * @see AbstractTreeNode#getPathName()
     * 
     * @return String - path name
     */
    public String getPathName() {
        // Example: root "a", parent "b", leaf "c" gives "a.b.c". A dot inside a label makes the
        // path ambiguous, and a null label appears as the text "null".
        if (parent_ != null) {
            return new StringBuilder(String.valueOf(parent_.getPathName())).append(".").append(getLabel()).toString(); //$NON-NLS-1$
        } 
        return getLabel();
    }
    
}
