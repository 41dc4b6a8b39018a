package com.ibm.rational.dct.ui.form;

import com.ibm.rational.dct.core.form.TabPage;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Swt Tab Page</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.rational.dct.ui.form.FormPackage#getSwtTabPage()
 * @generated
 */
public interface SwtTabPage extends TabPage
{
} // SwtTabPage
