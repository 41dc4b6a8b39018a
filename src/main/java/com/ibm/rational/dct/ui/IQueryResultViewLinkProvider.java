package com.ibm.rational.dct.ui;

/**
 * Implementations return false from the link or unlink handler when the user cancels.
 */
public interface IQueryResultViewLinkProvider
{
	/** Get the menu label for Link operation (displayed in Query Result View) */
	public String getLinkLabel();
	
	/** Get the menu label for Unlink operation (displayed in Query Result View) */
	public String getUnlinkLabel();
	
	/** Handle a 'link' operation for the current Query Result View
	 *  @return	false if cancelled
	 */
	public boolean handleLink();
	
	/** Handle an 'unlink' operation for the current Query Result view
	 *  @return	false if cancelled
	 */
	public boolean handleUnlink();
}
