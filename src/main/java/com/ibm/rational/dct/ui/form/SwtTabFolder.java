package com.ibm.rational.dct.ui.form;

import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabPage;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Swt Tab Folder</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.rational.dct.ui.form.FormPackage#getSwtTabFolder()
 * @generated
 */
public interface SwtTabFolder extends TabFolder
{
	/**
	 * Return the selected SwtTabPage.
	 * @return Selected SwtTabPage of this SwtTabFolder.
	 * 
	 * @Generated NOT
	 */
	public TabPage getSelectedTabPage();

} // SwtTabFolder
