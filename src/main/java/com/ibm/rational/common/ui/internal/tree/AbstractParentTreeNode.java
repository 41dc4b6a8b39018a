package com.ibm.rational.common.ui.internal.tree;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node which can contain child nodes.
 * 
 */
public class AbstractParentTreeNode extends AbstractTreeNode {

    /**
     * Insertion order is the order in which children are returned and shown.
     */
    protected List childNodes_;
  
    /**
     * Constructor
     * 
     * @param canvasTreeNode - parent node of this node
     */
    public AbstractParentTreeNode(AbstractTreeNode canvasTreeNode ) {
        super(canvasTreeNode);
        // Set in both constructors, so the child list is never null on a constructed node.
        childNodes_ = new Vector();
    }
    
    /**
     * Constructor
     * 
     * @param canvasTreeNode - parent node of this node
     * @param name - Name of the element represented by the node
     */
    public AbstractParentTreeNode(AbstractTreeNode canvasTreeNode, String name) {
        super(canvasTreeNode, name);
        childNodes_ = new Vector();
    }
    
    /**
     * Get the label of this node
     * 
     * @return - label of this node
     */
    
    public String getLabel() {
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
    
    public void setLabel(String name) {
        name_ = name;
    }
    
    /**
     * Get the sub elements contained in this element
     * 
     * @see AbstractTreeNode#getChildElements()
     * 
     * @return - AbstractTreeNode[] - sub elements contained in this element
     */
    
    public Object[] getChildElements() {
        // Returns a copy; changing the array does not change this node's children.
        return childNodes_.toArray();
    }
    
    /**
     * Adds a child node to this node if it is not already contained
     * 
     * @param canvasTreeNode - node to be added to this node list
     */
    
    public void addChildNode(AbstractTreeNode canvasTreeNode) {
        // Duplicates are detected with equals, so a node equal to an existing child is ignored.
        // Adding does not change the child's parent_, which comes only from the child's
        // constructor.
        if (!childNodes_.contains(canvasTreeNode)) {
            childNodes_.add(canvasTreeNode);
        }
    }
    
    /**
     * Removes a child node from this node
     * 
     * @param canvasTreeNode - node to be removed from this node
     */
    
    public void removeChildNode(AbstractTreeNode canvasTreeNode) {
        // Removes the first equal entry only; a node that is not a child is ignored.
        childNodes_.remove(canvasTreeNode);
    }
    
    /**
     * Removes all the children of this node
     */
    
    public void removeAllChildNodes() {
        if (childNodes_ == null) {
            return;
        }
        childNodes_.clear();
    }
    
    /**
     * Identifies the node matching the input name which is a part of the children of
     * this node
     * 
     * @param name - of the node to be identified
     * @return - matching canvas node
     */
    
    public AbstractTreeNode getChildNode(String name) {
        for (Iterator i = childNodes_.iterator(); i.hasNext();) {
            AbstractTreeNode cNode = (AbstractTreeNode) i.next();
            // A child with a null name never matches. The first
            // match in insertion order wins.
            if (cNode.name_ != null && cNode.name_.equals(name)) {
                // we found the node
                return cNode;
            }
        }
        return null;
    }
    
    /**
     * @return List - of all the child nodes of this parent node
     */
    
    public List getAllChildNodes() {
        // Returns the live list, so a caller's changes alter this node's children directly.
        return childNodes_;
    }
    
    /**
     * Get the full path name from the root of the tree till this node
     * 
     * @see AbstractTreeNode#getPathName()
     * 
     * @return String - path name
     */
    
    public String getPathName() {
        // Same dotted path rule as leaves: root "a" with child "b" gives "a.b".
        if (parent_ != null) {
            return new StringBuilder(String.valueOf(parent_.getPathName())).append(".").append(getLabel()).toString(); //$NON-NLS-1$
        } 
        return getLabel();
    }
}
