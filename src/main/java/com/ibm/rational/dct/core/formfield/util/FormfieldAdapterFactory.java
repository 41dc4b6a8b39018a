package com.ibm.rational.dct.core.formfield.util;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.DuplicateBase;
import com.ibm.rational.dct.core.formfield.DuplicateDependent;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Group;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.formfield.TableColumn;
import com.ibm.rational.dct.core.formfield.TextField;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class FormfieldAdapterFactory extends AdapterFactoryImpl
{
  protected static FormfieldPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   * 
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public FormfieldAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = FormfieldPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object. <!--
   * begin-user-doc --> This implementation returns <code>true</code> if the
   * object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      return ((EObject) object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected FormfieldSwitch modelSwitch =
                                        new FormfieldSwitch()
                                        {
                                          @Override
                                          public Object caseAttachmentControl(AttachmentControl object)
                                          {
                                            return createAttachmentControlAdapter();
                                          }

                                          @Override
                                          public Object caseButton(Button object)
                                          {
                                            return createButtonAdapter();
                                          }

                                          @Override
                                          public Object caseCaption(Caption object)
                                          {
                                            return createCaptionAdapter();
                                          }

                                          @Override
                                          public Object caseCheckBox(CheckBox object)
                                          {
                                            return createCheckBoxAdapter();
                                          }

                                          @Override
                                          public Object caseDuplicateBase(DuplicateBase object)
                                          {
                                            return createDuplicateBaseAdapter();
                                          }

                                          @Override
                                          public Object caseDuplicateDependent(DuplicateDependent object)
                                          {
                                            return createDuplicateDependentAdapter();
                                          }

                                          @Override
                                          public Object caseFontScheme(FontScheme object)
                                          {
                                            return createFontSchemeAdapter();
                                          }

                                          @Override
                                          public Object caseFormField(FormField object)
                                          {
                                            return createFormFieldAdapter();
                                          }

                                          @Override
                                          public Object caseFormNotebook(FormNotebook object)
                                          {
                                            return createFormNotebookAdapter();
                                          }

                                          @Override
                                          public Object caseFormPage(FormPage object)
                                          {
                                            return createFormPageAdapter();
                                          }

                                          @Override
                                          public Object caseGroup(Group object)
                                          {
                                            return createGroupAdapter();
                                          }

                                          @Override
                                          public Object caseHistory(History object)
                                          {
                                            return createHistoryAdapter();
                                          }

                                          @Override
                                          public Object caseListControl(ListControl object)
                                          {
                                            return createListControlAdapter();
                                          }

                                          @Override
                                          public Object caseRadioButton(RadioButton object)
                                          {
                                            return createRadioButtonAdapter();
                                          }

                                          @Override
                                          public Object caseRectangle(Rectangle object)
                                          {
                                            return createRectangleAdapter();
                                          }

                                          @Override
                                          public Object caseTableColumn(TableColumn object)
                                          {
                                            return createTableColumnAdapter();
                                          }

                                          @Override
                                          public Object caseTextField(TextField object)
                                          {
                                            return createTextFieldAdapter();
                                          }

                                          @Override
                                          public Object caseCloneable(Cloneable object)
                                          {
                                            return createCloneableAdapter();
                                          }

                                          @Override
                                          public Object caseListBox(ListBox object)
                                          {
                                            return createListBoxAdapter();
                                          }

                                          @Override
                                          public Object caseFormData(FormData object)
                                          {
                                            return createFormDataAdapter();
                                          }

                                          @Override
                                          public Object caseAttribute(Attribute object)
                                          {
                                            return createAttributeAdapter();
                                          }

                                          @Override
                                          public Object caseParameter(Parameter object)
                                          {
                                            return createParameterAdapter();
                                          }

                                          @Override
                                          public Object defaultCase(EObject object)
                                          {
                                            return createEObjectAdapter();
                                          }
                                        };

  /**
   * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param target
   *          the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  public Adapter createAdapter(Notifier target)
  {
    return (Adapter) modelSwitch.doSwitch((EObject) target);
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.AttachmentControl
   * <em>Attachment Control</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.AttachmentControl
   * @generated
   */
  public Adapter createAttachmentControlAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.Button
   * <em>Button</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.Button
   * @generated
   */
  public Adapter createButtonAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.Caption
   * <em>Caption</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.Caption
   * @generated
   */
  public Adapter createCaptionAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.CheckBox
   * <em>Check Box</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.CheckBox
   * @generated
   */
  public Adapter createCheckBoxAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.DuplicateBase
   * <em>Duplicate Base</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.DuplicateBase
   * @generated
   */
  public Adapter createDuplicateBaseAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.DuplicateDependent
   * <em>Duplicate Dependent</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.DuplicateDependent
   * @generated
   */
  public Adapter createDuplicateDependentAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.FontScheme
   * <em>Font Scheme</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.FontScheme
   * @generated
   */
  public Adapter createFontSchemeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.FormField
   * <em>Form Field</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.FormField
   * @generated
   */
  public Adapter createFormFieldAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.FormNotebook
   * <em>Form Notebook</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.FormNotebook
   * @generated
   */
  public Adapter createFormNotebookAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.FormPage
   * <em>Form Page</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.FormPage
   * @generated
   */
  public Adapter createFormPageAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.Group
   * <em>Group</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.Group
   * @generated
   */
  public Adapter createGroupAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.History
   * <em>History</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.History
   * @generated
   */
  public Adapter createHistoryAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.ListControl
   * <em>List Control</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.ListControl
   * @generated
   */
  public Adapter createListControlAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.RadioButton
   * <em>Radio Button</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.RadioButton
   * @generated
   */
  public Adapter createRadioButtonAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.Rectangle
   * <em>Rectangle</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.Rectangle
   * @generated
   */
  public Adapter createRectangleAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.TableColumn
   * <em>Table Column</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.TableColumn
   * @generated
   */
  public Adapter createTableColumnAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.TextField
   * <em>Text Field</em>}'. <!-- begin-user-doc --> This default
   * implementation returns null so that we can easily ignore cases; it's useful
   * to ignore a case when inheritance will catch all the cases anyway. <!--
   * end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.TextField
   * @generated
   */
  public Adapter createTextFieldAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link Cloneable
   * <em>Cloneable</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see Cloneable
   * @generated
   */
  public Adapter createCloneableAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.ListBox
   * <em>List Box</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.ListBox
   * @generated
   */
  public Adapter createListBoxAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.core.formfield.FormData
   * <em>Form Data</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.core.formfield.FormData
   * @generated
   */
  public Adapter createFormDataAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Attribute
   * <em>Attribute</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.artifact.core.Attribute
   * @generated
   */
  public Adapter createAttributeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.dct.artifact.core.Parameter
   * <em>Parameter</em>}'. <!-- begin-user-doc --> This default implementation
   * returns null so that we can easily ignore cases; it's useful to ignore a
   * case when inheritance will catch all the cases anyway. <!-- end-user-doc
   * -->
   * @return the new adapter.
   * @see com.ibm.rational.dct.artifact.core.Parameter
   * @generated
   */
  public Adapter createParameterAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for the default case. <!-- begin-user-doc --> This
   * default implementation returns null. <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter()
  {
    return null;
  }

}
