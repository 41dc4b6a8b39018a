package com.ibm.rational.clearquest.core.dctprovider;

import com.rational.clearquest.cqjni.CQEntity;

/**
 * The action-name constants below are plain literal strings. Code that compares action names
 * against them depends on these exact spellings, case included.
 */
public interface CQAttachmentAction extends CQAction {

/*================================================
	INTERFACE CONSTANTS
================================================*/
	public static final String ADD_ATTACHMENT_ACTION_NAME="Add"; //$NON-NLS-1$
	/**
	 * This constant and the ones after it follow the same rule as ADD_ATTACHMENT_ACTION_NAME: any
	 * change must be made wherever the name is matched.
	 */
	public static final String DELETE_ATTACHMENT_ACTION_NAME="Delete"; //$NON-NLS-1$
	public static final String SAVE_ATTACHMENT_ACTION_NAME="Save"; //$NON-NLS-1$
	public static final String EDIT_DESCRIPTION_ACTION_NAME="EditDescription"; //$NON-NLS-1$
	public static final String OPEN_ATTACHMENT_ACTION_NAME="Open"; //$NON-NLS-1$
	public static final String REPLACE_ATTACHMENT_ACTION_NAME="Replace"; //$NON-NLS-1$

/*================================================
	INTERFACE METHODS
================================================*/

	/**
	 * return the CQJNI CQEntity object which this Creator uses to perform CQ specific operations.
	 *
	 * @return CQEntity associated with this creator
	 */
	public CQEntity getCQEntity();


	/**
	 * set the cqEntity object for this Creator.
	 *
	 * @param cqEntity to associate with this creator
	 */
	 public void setCQEntity(CQEntity cqEntity);
}
