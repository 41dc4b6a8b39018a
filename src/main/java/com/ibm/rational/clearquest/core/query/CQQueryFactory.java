package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.clearquest.core.query.impl.CQQueryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CQQueryFactory extends EFactory 
{
	
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	CQQueryFactory eINSTANCE = new CQQueryFactoryImpl();

	/**
	 * Returns a new object of class '<em>CQ Display Field</em>'.
	 * @return a new object of class '<em>CQ Display Field</em>'.
	 * @generated
	 */
	CQDisplayField createCQDisplayField();

	/**
	 * Returns a new object of class '<em>CQ Free Form Query</em>'.
	 * @return a new object of class '<em>CQ Free Form Query</em>'.
	 * @generated
	 */
	CQFreeFormQuery createCQFreeFormQuery();

	/**
	 * Returns a new object of class '<em>CQ Parameterized Query</em>'.
	 * @return a new object of class '<em>CQ Parameterized Query</em>'.
	 * @generated
	 */
	CQParameterizedQuery createCQParameterizedQuery();

	/**
	 * Returns a new object of class '<em>CQ Query Folder</em>'.
	 * @return a new object of class '<em>CQ Query Folder</em>'.
	 * @generated
	 */
	CQQueryFolder createCQQueryFolder();

	/**
	 * Returns a new object of class '<em>CQ Query List</em>'.
	 * @return a new object of class '<em>CQ Query List</em>'.
	 * @generated
	 */
	CQQueryList createCQQueryList();

	/**
	 * Returns a new object of class '<em>CQ Display Field Set</em>'.
	 * @return a new object of class '<em>CQ Display Field Set</em>'.
	 * @generated
	 */
	CQDisplayFieldSet createCQDisplayFieldSet();
	/**
	 * Returns a new object of class '<em>CQ Local Parameterized Query</em>'.
	 * @return a new object of class '<em>CQ Local Parameterized Query</em>'.
	 * @generated
	 */
	CQLocalParameterizedQuery createCQLocalParameterizedQuery();

	/**
	 * Returns a new object of class '<em>CQ Local Query Folder</em>'.
	 * @return a new object of class '<em>CQ Local Query Folder</em>'.
	 * @generated
	 */
	CQLocalQueryFolder createCQLocalQueryFolder();

	/**
	 * Returns a new object of class '<em>CQ Find Record History Folder</em>'.
	 * @return a new object of class '<em>CQ Find Record History Folder</em>'.
	 * @generated
	 */
	CQFindRecordHistoryFolder createCQFindRecordHistoryFolder();

	/**
	 * Returns a new object of class '<em>CQ Find Record History Query</em>'.
	 * @return a new object of class '<em>CQ Find Record History Query</em>'.
	 * @generated
	 */
	CQFindRecordHistoryQuery createCQFindRecordHistoryQuery();

	/**
	 * Returns a new object of class '<em>CQ Group Find Record History Query</em>'.
	 * @return a new object of class '<em>CQ Group Find Record History Query</em>'.
	 * @generated
	 */
	CQGroupFindRecordHistoryQuery createCQGroupFindRecordHistoryQuery();

	/**
	 * Returns a new object of class '<em>CQ Recently Submitted Folder</em>'.
	 * @return a new object of class '<em>CQ Recently Submitted Folder</em>'.
	 * @generated
	 */
	CQRecentlySubmittedFolder createCQRecentlySubmittedFolder();

	/**
	 * Returns a new object of class '<em>CQ Recently Submitted Query</em>'.
	 * @return a new object of class '<em>CQ Recently Submitted Query</em>'.
	 * @generated
	 */
	CQRecentlySubmittedQuery createCQRecentlySubmittedQuery();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 * @generated
	 */
	CQQueryPackage getCQQueryPackage();

} //CQQueryFactory
