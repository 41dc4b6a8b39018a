/*
 * Asks any AbstractParentTreeNode for its child elements, so CQWizardAbstractParentTreeNode
 * rebuilds its children on every call; any other object, leaves included, gets an empty array.
 */
package com.ibm.rational.clearquest.ui.query.wizard.tree;

import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.TreeContentProvider;

public class CQWizardTreeContentProvider extends TreeContentProvider 
{
	public Object[] getChildren( Object obj )
	{
		if ( obj instanceof AbstractParentTreeNode )
        {
            AbstractParentTreeNode childNode = ( AbstractParentTreeNode ) obj;
           
            return childNode.getChildElements();
        }
        return EMPTY_OBJECT_ARRAY;
    }
}
