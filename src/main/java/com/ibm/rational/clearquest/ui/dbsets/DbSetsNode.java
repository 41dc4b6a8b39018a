package com.ibm.rational.clearquest.ui.dbsets;

/**
 * A database set, or the invisible root holding the database sets as children.
 */
public class DbSetsNode extends AbstractDbSetsNode
{
	/**
	 * Adds nothing to the base node; the one type serves for both the root and the sets.
	 */
	public DbSetsNode(String displayName, AbstractDbSetsNode parent)
	{
		super(displayName, parent);
	}
}
