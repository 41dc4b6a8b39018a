package com.ibm.rational.dct.core.util;

/**
 * Receives add, remove, change and replace-all notifications for a data set.
 */
public interface IDataChangeEventListener {

	/**
	 * An entry has been added.
	 * @param event
	 */
	public void dataAdd(DataChangeEvent event);

	/**
	 * An entry has been removed.
	 * @param event
	 */
	public void dataRemove(DataChangeEvent event);

	/**
	 * An entry has been changed.
	 * @param event
	 */
	public void dataChange(DataChangeEvent event);
	
	/**
	 * All entries in the data set have been replaced.
	 * @param e
	 */
	public void dataReplaceAll(DataChangeEvent e);

}
