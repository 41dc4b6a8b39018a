package com.ibm.rational.dct.ui;

import java.util.List;

/**
 * Supplies QRV actions which do not need to be displayed in a menu. For now, these are actions
 * which do not logically belong on the QRV toolbar, and so are activated programmatically (usually
 * under certain conditions.)
 */

public interface MiscExtension 
{
	/**
	 * Get a list of SWT Actions which can be activated as needed by other
	 * actions on the Query Result View. This is our way of getting providers
	 * involved under certain circumstances.
	 * @return a list of QRV actions.
	 */
	public List getMiscSWTActions();

}
