package com.ibm.rational.dct.core.widget;

import org.eclipse.emf.common.util.EList;

/**
 * Group widget whose children are held in a containment list, so each child has this group as its
 * container.
 */
public interface ActionGuiGroupWidget extends ActionGuiWidget {
    /**
     * Represents the child form field input areas.
     * 
     * @return EList, a list of children
     */
    EList getChildren();
}
