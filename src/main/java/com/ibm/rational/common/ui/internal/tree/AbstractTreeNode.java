package com.ibm.rational.common.ui.internal.tree;

import org.eclipse.swt.graphics.Image;

/*
 * This class provides the model object that backs up the UI of the tree of checkboxes 
 * 
 */
public abstract class AbstractTreeNode {
    /**
     * Stays null when the parent-only constructor is used.
     */
    protected String name_;
    /**
     * A null parent marks a root; path building and the content provider's getParent both depend
     * on it.
     */
    protected AbstractTreeNode parent_;
    
   
    public AbstractTreeNode(AbstractTreeNode parent) {
        parent_ = parent;
    }
    
    /**
     * Constructor
     * 
     * @param parent - parent of this node
     * @param name - name of this node
     */
    public AbstractTreeNode(AbstractTreeNode parent, String name) {
        parent_ = parent;
        name_ = name;
    }
   
    /**
     * Set the label of this node
     * 
     * @param name of this node
     */
    public void setLabel(String name) {
        name_ = name;
    }
    
    /**
     * Get the label of this node
     * 
     * @return - label of this node
     */
    public abstract String getLabel(); 
    
    /**
     * Get the image of this node representing the type of this element
     * 
     * @return - image representing the type of this node
     */
    public abstract Image getImage(); 
    
    /**
     * Get the parent of this node
     * 
     * @return - Parent of this node
     */
    public abstract Object getParent();
    
    /**
     * Get the sub elements contained in this element
     * 
     * @return - AbstractTreeNode[] - sub elements contained in this element
     */
    public abstract Object[] getChildElements();
    
    /**
     * Get the full path name from the root of the tree till this node
     * 
     * @return String - path name
     */
    public abstract String getPathName();
    
}
