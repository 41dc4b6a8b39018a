package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;

/**
 * Tree node of the creator template trees that groups templates: a location node (type 0) holds
 * creator nodes, a creator (record type) node (type 1) holds template leaves.
 */
public class TemplateParentTreeNode extends AbstractParentTreeNode
{
	/**
	 * Kept as given with no range check, so only 0 and 1 carry the meanings that getType
	 * documents.
	 */
	private int type;

	public TemplateParentTreeNode(AbstractTreeNode parent, String name, int type)
	{
		super(parent, name);
		this.type = type;
	}

	/**
	 * @return 0 for a location node, 1 for a creator node
	 */
	public int getType()
	{
		return this.type;
	}
}
