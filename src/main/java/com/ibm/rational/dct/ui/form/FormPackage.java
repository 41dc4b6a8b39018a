package com.ibm.rational.dct.ui.form;

import com.ibm.rational.dct.ui.form.impl.FormPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.dct.ui.form.FormFactory
 * @generated
 */
public interface FormPackage extends EPackage
{
  /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "form";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http:///com/ibm/rational/dct/ui/form.ecore";

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "com.ibm.rational.dct.ui.form";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  FormPackage eINSTANCE = FormPackageImpl.init();

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.ui.form.impl.SwtFormImpl <em>Swt Form</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.rational.dct.ui.form.impl.SwtFormImpl
   * @see com.ibm.rational.dct.ui.form.impl.FormPackageImpl#getSwtForm()
   * @generated
   */
  int SWT_FORM = 0;

  /**
   * The feature id for the '<em><b>Adapter Factory</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__ADAPTER_FACTORY = 0;

  /**
   * The feature id for the '<em><b>Control</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__CONTROL = 1;

  /**
   * The feature id for the '<em><b>Action</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__ACTION = 2;

  /**
   * The feature id for the '<em><b>Notification Enabled</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__NOTIFICATION_ENABLED = 3;

  /**
   * The feature id for the '<em><b>Form Builder</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__FORM_BUILDER = 4;

  /**
   * The feature id for the '<em><b>Valid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__VALID = 5;

  /**
   * The feature id for the '<em><b>Artifact</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__ARTIFACT = 6;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__PARAMETER_LIST = 7;

  /**
   * The feature id for the '<em><b>Editable</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__EDITABLE = 8;

  /**
   * The feature id for the '<em><b>Form Notebook</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__FORM_NOTEBOOK = 9;

  /**
   * The feature id for the '<em><b>Page</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__PAGE = 10;

  /**
   * The feature id for the '<em><b>Shell</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM__SHELL = 16;

  /**
   * The number of structural features of the '<em>Swt Form</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_FORM_FEATURE_COUNT = 17;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.ui.form.impl.SwtTabFolderImpl <em>Swt Tab Folder</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.rational.dct.ui.form.impl.SwtTabFolderImpl
   * @see com.ibm.rational.dct.ui.form.impl.FormPackageImpl#getSwtTabFolder()
   * @generated
   */
  int SWT_TAB_FOLDER = 1;

  /**
   * The feature id for the '<em><b>Tab Pages</b></em>' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FOLDER__TAB_PAGES = 0;

  /**
   * The feature id for the '<em><b>Control</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FOLDER__CONTROL = 1;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FOLDER__FORM = 2;

  /**
   * The number of structural features of the '<em>Swt Tab Folder</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FOLDER_FEATURE_COUNT = 3;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.ui.form.impl.SwtTabPageImpl <em>Swt Tab Page</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.rational.dct.ui.form.impl.SwtTabPageImpl
   * @see com.ibm.rational.dct.ui.form.impl.FormPackageImpl#getSwtTabPage()
   * @generated
   */
  int SWT_TAB_PAGE = 2;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.ui.form.impl.SwtPageImpl <em>Swt Page</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.rational.dct.ui.form.impl.SwtPageImpl
   * @see com.ibm.rational.dct.ui.form.impl.FormPackageImpl#getSwtPage()
   * @generated
   */
  int SWT_PAGE = 3;

  /**
   * The feature id for the '<em><b>Widgets</b></em>' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__WIDGETS = 0;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__PARAMETER_LIST = 1;

  /**
   * The feature id for the '<em><b>Control</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__CONTROL = 2;

  /**
   * The feature id for the '<em><b>Drawn</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__DRAWN = 3;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__REQUIRED = 4;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__FORM = 5;

  /**
   * The feature id for the '<em><b>Notebook Page</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__NOTEBOOK_PAGE = 6;

  /**
   * The feature id for the '<em><b>Tab Folder</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE__TAB_FOLDER = 7;

  /**
   * The number of structural features of the '<em>Swt Tab Page</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_PAGE_FEATURE_COUNT = 8;

  /**
   * The feature id for the '<em><b>Widgets</b></em>' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__WIDGETS = 0;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__PARAMETER_LIST = 1;

  /**
   * The feature id for the '<em><b>Control</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__CONTROL = 2;

  /**
   * The feature id for the '<em><b>Drawn</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__DRAWN = 3;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__REQUIRED = 4;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__FORM = 5;

  /**
   * The feature id for the '<em><b>Notebook Page</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE__NOTEBOOK_PAGE = 6;

  /**
   * The number of structural features of the '<em>Swt Page</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_PAGE_FEATURE_COUNT = 7;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.ui.form.impl.SwtTabFormImpl <em>Swt Tab Form</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.rational.dct.ui.form.impl.SwtTabFormImpl
   * @see com.ibm.rational.dct.ui.form.impl.FormPackageImpl#getSwtTabForm()
   * @generated
   */
  int SWT_TAB_FORM = 4;

  /**
   * The feature id for the '<em><b>Adapter Factory</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__ADAPTER_FACTORY = SWT_FORM__ADAPTER_FACTORY;

  /**
   * The feature id for the '<em><b>Control</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__CONTROL = SWT_FORM__CONTROL;

  /**
   * The feature id for the '<em><b>Action</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__ACTION = SWT_FORM__ACTION;

  /**
   * The feature id for the '<em><b>Notification Enabled</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__NOTIFICATION_ENABLED = SWT_FORM__NOTIFICATION_ENABLED;

  /**
   * The feature id for the '<em><b>Form Builder</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__FORM_BUILDER = SWT_FORM__FORM_BUILDER;

  /**
   * The feature id for the '<em><b>Valid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__VALID = SWT_FORM__VALID;

  /**
   * The feature id for the '<em><b>Artifact</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__ARTIFACT = SWT_FORM__ARTIFACT;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__PARAMETER_LIST = SWT_FORM__PARAMETER_LIST;

  /**
   * The feature id for the '<em><b>Editable</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__EDITABLE = SWT_FORM__EDITABLE;

  /**
   * The feature id for the '<em><b>Form Notebook</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__FORM_NOTEBOOK = SWT_FORM__FORM_NOTEBOOK;

  /**
   * The feature id for the '<em><b>Page</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__PAGE = SWT_FORM__PAGE;

  /**
   * The feature id for the '<em><b>Tab Folder</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__TAB_FOLDER = 16;

  /**
   * The feature id for the '<em><b>Shell</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM__SHELL = 17;

  /**
   * The number of structural features of the '<em>Swt Tab Form</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SWT_TAB_FORM_FEATURE_COUNT = 18;

  /**
   * The meta object id for the '<em>Shell</em>' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see org.eclipse.swt.widgets.Shell
   * @see com.ibm.rational.dct.ui.form.impl.FormPackageImpl#getShell()
   * @generated
   */
  int SHELL = 5;


  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.ui.form.SwtForm <em>Swt Form</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Swt Form</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtForm
   * @generated
   */
  EClass getSwtForm();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.ui.form.SwtForm#getShell <em>Shell</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Shell</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtForm#getShell()
   * @see #getSwtForm()
   * @generated
   */
  EAttribute getSwtForm_Shell();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.ui.form.SwtTabFolder <em>Swt Tab Folder</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Swt Tab Folder</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtTabFolder
   * @generated
   */
  EClass getSwtTabFolder();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.ui.form.SwtTabPage <em>Swt Tab Page</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Swt Tab Page</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtTabPage
   * @generated
   */
  EClass getSwtTabPage();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.ui.form.SwtPage <em>Swt Page</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Swt Page</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtPage
   * @generated
   */
  EClass getSwtPage();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.ui.form.SwtTabForm <em>Swt Tab Form</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Swt Tab Form</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtTabForm
   * @generated
   */
  EClass getSwtTabForm();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.ui.form.SwtTabForm#getShell <em>Shell</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Shell</em>'.
   * @see com.ibm.rational.dct.ui.form.SwtTabForm#getShell()
   * @see #getSwtTabForm()
   * @generated
   */
  EAttribute getSwtTabForm_Shell();

  /**
   * Returns the meta object for data type '{@link org.eclipse.swt.widgets.Shell <em>Shell</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for data type '<em>Shell</em>'.
   * @see org.eclipse.swt.widgets.Shell
   * @model instanceClass="org.eclipse.swt.widgets.Shell"
   * @generated
   */
  EDataType getShell();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  FormFactory getFormFactory();

} //FormPackage
