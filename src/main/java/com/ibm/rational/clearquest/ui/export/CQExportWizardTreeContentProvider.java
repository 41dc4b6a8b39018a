/*
 * Wizard tree content provider that limits child reporting to nodes near the top of the tree.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTreeContentProvider;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;

public class CQExportWizardTreeContentProvider
    extends CQWizardTreeContentProvider {
    
    // Only parent nodes within the top two levels of the tree report children.
    public boolean hasChildren(Object obj) {
        if (obj instanceof AbstractParentTreeNode) {
            AbstractParentTreeNode node = (AbstractParentTreeNode) obj;
            node = (AbstractParentTreeNode) node.getParent();
            // The root has no parent, and its direct children have no grandparent; a node two
            // levels down returns false.
            if ( (node == null) || (node.getParent() == null)) {
                return true;
            }
        }
        return false;
    }
}
