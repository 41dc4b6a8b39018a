package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.QueryList;

import org.eclipse.emf.common.util.EList;

/**
 * Query list holding the database ids recorded for startup queries and the multisite and server
 * retrieval flags.
 */
public interface CQQueryList extends QueryList
{
	 /**
   * Returns the value of '<em><b>Startup Db Id</b></em>' attribute list.
   */
  EList getStartupDbId();

	/**
	 * Takes a database id, the same kind of value held in the startup id list.
	 */
	public boolean isStartupQuery(long databaseId);

  /**
   * Returns the value of the '<em><b>Multisite Activated</b></em>' attribute.
   */
  boolean isMultisiteActivated();

  /**
   * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryList#isMultisiteActivated <em>Multisite Activated</em>}' attribute.
   */
	void setMultisiteActivated(boolean value);

	/**
	 * Returns the value of the '<em><b>Retrieve From Server</b></em>' attribute.
	 */
  boolean isRetrieveFromServer();

	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryList#isRetrieveFromServer <em>Retrieve From Server</em>}' attribute.
	 */
	void setRetrieveFromServer(boolean value);

} // CQQueryList
