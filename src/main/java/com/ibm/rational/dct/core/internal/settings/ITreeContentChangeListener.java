package com.ibm.rational.dct.core.internal.settings;

/**
 * Told when an element is added to or removed from a tree whose content provider watches it.
 */
public interface ITreeContentChangeListener {

	/**
	 * The null listener leaves both calls empty, so a holder can call them without checking for
	 * null.
	 */
	public void add(TreeContentChangeEvent event);

	public void remove(TreeContentChangeEvent event);

}
