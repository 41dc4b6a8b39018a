package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.QueryFolder;

/**
 * Folder type that is also a ClearQuest query resource and can be flagged for retrieval from the
 * server.
 */
public interface CQQueryFolder extends QueryFolder, CQQueryResource
{
	
	/**
	 * Returns the value of the '<em><b>Retrieve From Server</b></em>' attribute.
	 */
	boolean isRetrieveFromServer();

	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryFolder#isRetrieveFromServer <em>Retrieve From Server</em>}' attribute.
	 */
	void setRetrieveFromServer(boolean value);

} // CQQueryFolder
