package com.ibm.rational.dct.ui.form;

import com.ibm.rational.dct.core.form.Page;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Swt Page</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.rational.dct.ui.form.FormPackage#getSwtPage()
 * @generated
 */
public interface SwtPage extends Page
{
	/**
	 * Updates the value_ of all the radiogroups widgets of the page.
	 * 
	 * @generated NOT
	 */
	void updateAllRadioGroups();

} // SwtPage
