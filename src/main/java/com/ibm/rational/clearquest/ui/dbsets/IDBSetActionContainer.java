package com.ibm.rational.clearquest.ui.dbsets;

import java.util.List;

/**
 * A view or panel that shows database sets and hosts the database set actions (add, remove,
 * refresh).
 */
public interface IDBSetActionContainer
{
	/**
	 * @return the selected database set nodes (AbstractDbSetsNode)
	 */
	public List getSelectedDBSets();

	/**
	 * @return the names (String) of all database sets shown
	 */
	public List getDBSetNames();

	/**
	 * Re-reads the database sets and connections and refreshes the display.
	 */
	public void reloadContents();
}
