/*
 * Adds no behaviour beyond the base constructors; its type alone makes
 * CQAttributeTreeLabelProvider give it the folder icon.
 */
package com.ibm.rational.clearquest.ui.query.wizard.tree;

import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;

public class CQWizardTopLevelAbstractParentTreeNode extends AbstractParentTreeNode 
{
	public CQWizardTopLevelAbstractParentTreeNode( AbstractTreeNode parentNode )
	{
		super ( parentNode );
	}
	
	public CQWizardTopLevelAbstractParentTreeNode( AbstractTreeNode parenNode, String name )
	{
		super ( parenNode, name );
	}
}
