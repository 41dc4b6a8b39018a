package com.ibm.rational.dct.ui.form;

import com.ibm.rational.dct.core.form.TabForm;

import org.eclipse.swt.widgets.Shell;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Swt Tab Form</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.ui.form.SwtTabForm#getShell <em>Shell</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.dct.ui.form.FormPackage#getSwtTabForm()
 * @generated
 */
public interface SwtTabForm extends TabForm
{
  /**
   * Returns the value of the '<em><b>Shell</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Shell</em>' attribute.
   * @see #setShell(Shell)
   * @see com.ibm.rational.dct.ui.form.FormPackage#getSwtTabForm_Shell()
   * @model dataType="com.ibm.rational.dct.ui.form.Shell"
   * @generated
   */
  Shell getShell();

  /**
   * Sets the value of the '{@link com.ibm.rational.dct.ui.form.SwtTabForm#getShell <em>Shell</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Shell</em>' attribute.
   * @see #getShell()
   * @generated
   */
  void setShell(Shell value);

} // SwtTabForm
