package com.ibm.rational.common.ui.internal.tree;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider
 * 
 */
public class TreeLabelProvider extends LabelProvider {


    /**
     * Returns the label of the object
     * @return String - label of the object
     */
    public String getText(Object obj) {
        if (obj instanceof AbstractTreeNode) {
            return ((AbstractTreeNode) obj).getLabel();
        }
        // Non-node objects get an empty label.
        return ""; //$NON-NLS-1$
    }

    /**
     * Returns an image to be used in the viewer for display for the input object.
     * @return - Image - to be used in viewer
     */
    public Image getImage(Object obj) {
        // Every element must be an AbstractTreeNode. Unlike getText, other types end in
        // ClassCastException.
        return ((AbstractTreeNode) obj).getImage();
    }


}
