package com.ibm.rational.dct.ui.form;

import com.ibm.rational.dct.ui.form.impl.FormFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.swt.widgets.Composite;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.dct.ui.form.FormPackage
 * @generated
 */
public interface FormFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  FormFactory eINSTANCE = new FormFactoryImpl();

  /**
   * Returns a new object of class '<em>Swt Form</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Swt Form</em>'.
   * @generated
   */
  SwtForm createSwtForm();

  /**
   * Returns a new object of class '<em>Swt Tab Folder</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Swt Tab Folder</em>'.
   * @generated
   */
  SwtTabFolder createSwtTabFolder();

  /**
   * Returns a new object of class '<em>Swt Tab Page</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Swt Tab Page</em>'.
   * @generated
   */
  SwtTabPage createSwtTabPage();

  /**
   * Returns a new object of class '<em>Swt Page</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Swt Page</em>'.
   * @generated
   */
  SwtPage createSwtPage();

  /**
   * Returns a new object of class '<em>Swt Tab Form</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Swt Tab Form</em>'.
   * @generated
   */
  SwtTabForm createSwtTabForm();

  /**
   * Returns a new object of class '<em>Swt Tab Form</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Swt Tab Form</em>'.
   * @generated
   */
  SwtTabForm createSwtTabForm(Composite parent);

  /**
   * Returns a new object of class '<em>Swt Page</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param form A form.
   * @return a new object of class '<em>Swt Page</em>'.
   * @generated
   */
  SwtPage createSwtPage(SwtForm form);

  /**
   * Returns a new object of class '<em>Swt Form</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param parent A composite.
   * @return a new object of class '<em>Swt Form</em>'.
   * @generated
   */
  SwtForm createSwtForm(Composite parent);

  /**
   * Returns a new object of class '<em>Swt Tab Page</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param folder A folder.
   * @return a new object of class '<em>Swt Tab Page</em>'.
   * @generated
   */
  SwtTabPage createSwtTabPage(SwtTabFolder folder);

  /**
   * Returns a new object of class '<em>Swt Tab Folder</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param form A form.
   * @return a new object of class '<em>Swt Tab Folder</em>'.
   * @generated
   */
  SwtTabFolder createSwtTabFolder(SwtTabForm form);

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  FormPackage getFormPackage();

} //FormFactory
