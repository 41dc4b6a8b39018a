package com.ibm.rational.dct.ui.form.impl;

import com.ibm.rational.dct.ui.form.FormFactory;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtForm;
import com.ibm.rational.dct.ui.form.SwtPage;
import com.ibm.rational.dct.ui.form.SwtTabFolder;
import com.ibm.rational.dct.ui.form.SwtTabForm;
import com.ibm.rational.dct.ui.form.SwtTabPage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class FormFactoryImpl extends EFactoryImpl implements FormFactory
{
  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FormFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case FormPackage.SWT_FORM: return createSwtForm();
      case FormPackage.SWT_TAB_FOLDER: return createSwtTabFolder();
      case FormPackage.SWT_TAB_PAGE: return createSwtTabPage();
      case FormPackage.SWT_PAGE: return createSwtPage();
      case FormPackage.SWT_TAB_FORM: return createSwtTabForm();
      default:
					throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); 
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      case FormPackage.SHELL:
        return createShellFromString(eDataType, initialValue);
      default:
					throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); 
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case FormPackage.SHELL:
        return convertShellToString(eDataType, instanceValue);
      default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * The non-UI creator of SwtForm instances.
   * 
   * @generated NOT
   */
  public SwtForm createSwtForm(){
		SwtFormImpl swtForm = new SwtFormImpl();
		return swtForm;
  }

  /**
   * The non-UI creator of SwtTabFolder instances.
   * 
   * @generated NOT
   */
  public SwtTabFolder createSwtTabFolder(){
		SwtTabFolderImpl swtTabFolderImpl = new SwtTabFolderImpl();
		return swtTabFolderImpl;
  }

  /**
   * The non-UI creator of SwtTabPage instances.
   * 
   * @generated NOT 
   */
  public SwtTabPage createSwtTabPage(){
		SwtTabPageImpl swtTabPage = new SwtTabPageImpl();
		return swtTabPage;
  }

  /**
   * The non-UI creator of SwtPage instances.
   * 
   * @generated NOT 
   */
  public SwtPage createSwtPage(){
		SwtPageImpl swtPage = new SwtPageImpl();
		return swtPage;
  }

  /**
   * The non-UI creator of SwtTabForm instances.
   * 
   * @generated NOT
   */
  public SwtTabForm createSwtTabForm(){
		SwtTabFormImpl swtTabForm = new SwtTabFormImpl();
		return swtTabForm;
  }

  /**
   * The non-UI creator of a SwtPage instances.
   * 
   * @parameter form The form that this page belongs to.
   * @return The SwtPage.
   * 
   * @generated NOT
   */
  public SwtPage createSwtPage(SwtForm form){
		return new SwtPageImpl(form);
	}

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Shell createShellFromString(EDataType eDataType, String initialValue)
  {
    return (Shell)super.createFromString(eDataType, initialValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String convertShellToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * The UI creator of a SwtForm.
   * 
   * @parameter parent The parent of a SwtForm.
   * 
   * @generated NOT
   */
  public SwtForm createSwtForm(Composite parent){
		return new SwtFormImpl(parent);
	}

  /**
   * The UI creator of a SwtTabForm.
   * 
   * @parameter parent The parent of a SwtTabForm.
   * 
   * @generated NOT
   */
  public SwtTabForm createSwtTabForm(Composite parent){
		return new SwtTabFormImpl(parent);
	}

	/**
	 * Creates a SwtTabPage for the given tab folder.
	 * 
	 * @param tabFolder The tab folder of the page.
	 * 
	 * @return The SwtTabPage.
	 * 
	 * @generated NOT 
	 */
	public SwtTabPage createSwtTabPage(SwtTabFolder tabFolder){
		return new SwtTabPageImpl(tabFolder);
	}

	/**
	 * Creates a SwtTabFolder for the given tab form.
	 * 
	 * @generated NOT 
	 */
	public SwtTabFolder createSwtTabFolder(SwtTabForm swtTabForm){
		return new SwtTabFolderImpl(swtTabForm);
	}

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FormPackage getFormPackage()
  {
    return (FormPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static FormPackage getPackage()
  {
    return FormPackage.eINSTANCE;
  }

} //FormFactoryImpl
