/*
 * Holds a display name and a parent, both fixed at construction, and a mutable child list that add
 * and deleteAll change. getChildren returns that live list itself, so callers that change it
 * change the node.
 */
package com.ibm.rational.clearquest.ui.dbsets;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the database set tree: a name, a parent and child nodes.
 */
public abstract class AbstractDbSetsNode
{
	private String displayName_;
	private AbstractDbSetsNode parent_;
	private List children_ = new ArrayList();

	public AbstractDbSetsNode(String displayName, AbstractDbSetsNode parent)
	{
		displayName_ = displayName;
		parent_ = parent;
	}

	public String getDisplayName()
	{
		return displayName_;
	}

	public AbstractDbSetsNode getParent()
	{
		return parent_;
	}

	public List getChildren()
	{
		return children_;
	}

	/**
	 * The child's parent is not set here; it is whatever was passed to the child's constructor.
	 */
	public void add(AbstractDbSetsNode node)
	{
		children_.add(node);
	}

	public void deleteAll()
	{
		children_.clear();
	}

	public String toString()
	{
		return displayName_;
	}
}
