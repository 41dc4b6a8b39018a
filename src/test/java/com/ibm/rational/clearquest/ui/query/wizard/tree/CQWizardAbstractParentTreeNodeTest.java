/*
 * Checks that the query wizard's field tree does not duplicate the child fields of a reference
 * field after a refresh. It takes the first group attribute from the defect record type's wizard
 * field list and builds a root with one parent node for it. The tree is shown in a viewer expanded
 * two levels, and the child count is compared before and after refresh.
 */
package com.ibm.rational.clearquest.ui.query.wizard.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.UITestSupport;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

class CQWizardAbstractParentTreeNodeTest {

    @Test
    void aReferenceFieldListsItsFieldsOnceAfterTheFieldTreeIsRefreshed() throws Exception {
        ProviderLocation location = RecordDb.login("tester");
        GroupAttribute reference = null;
        // The loop keeps the first group attribute; if there is none, reference stays null and its
        // use below fails.
        for (Object attribute : RecordDb.defects(location).getAttributeListForQueryWizard())
            if (reference == null && attribute instanceof GroupAttribute)
                reference = (GroupAttribute) attribute;
        Shell shell = new Shell(UITestSupport.display());
        // the query wizard's field tree, as its pages build it
        TreeViewer viewer = new TreeViewer(shell);
        viewer.setContentProvider(new CQWizardTreeContentProvider());
        AbstractParentTreeNode root = new CQWizardTopLevelAbstractParentTreeNode(null, "");
        root.addChildNode(new CQWizardAbstractParentTreeNode(reference, root, reference.getProviderFieldName()));
        viewer.setInput(root);
        // Expanding to level 2 opens the reference node so its field items are created and can be
        // counted.
        viewer.expandToLevel(2);
        TreeItem referenceItem = viewer.getTree().getItem(0);
        int fields = referenceItem.getItemCount();
        assertTrue(fields > 0);

        viewer.refresh();

        // referenceItem is the same widget as before, so its child count after refresh is compared
        // with the earlier count.
        assertEquals(fields, referenceItem.getItemCount());
        shell.dispose();
    }
}
