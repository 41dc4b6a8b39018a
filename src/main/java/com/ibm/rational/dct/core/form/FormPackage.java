package com.ibm.rational.dct.core.form;

import com.ibm.rational.dct.core.form.impl.FormPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * 
 * Represents the abstract concept of the driver managing creation of the Forms
 * within this package.
 * 
 * @generated
 */
public interface FormPackage
  extends EPackage
{
  /**
   * 
   * Stores the name identifying this.
   */
  public static final String eNAME = "form";

  /**
   * 
   * Stores the namespace Uniform Resource Identifier identifying the
   * FormPackage Model.
   */
  public static final String eNS_URI = "http:///com/ibm/rational/dct/core/form.ecore";

  /**
   * 
   * Stores qualified name identifying subpackage Form Package.
   */
  public static final String eNS_PREFIX = "com.ibm.rational.dct.core.form";

  /**
   * 
   * Stores the single instance of this interface.
   */
  public static final FormPackage eINSTANCE = FormPackageImpl.init();

  /**
   * The meta object id for the '{@link org.eclipse.emf.edit.provider.INotifyChangedListener <em>INotify Changed Listener</em>}' interface.
   * 
   * 
   * @see org.eclipse.emf.edit.provider.INotifyChangedListener
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getINotifyChangedListener()
   */
  public static final int INOTIFY_CHANGED_LISTENER = 7;

  /**
   * The number of structural features of a '<em>INotify Changed Listener</em>' interface.
   * 
   */
  public static final int INOTIFY_CHANGED_LISTENER_FEATURE_COUNT = 0;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.FormImpl <em>Form</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.FormImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getForm()
   */
  public static final int FORM = 0;

  /**
   * The feature id for the '<em><b>Adapter Factory</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__ADAPTER_FACTORY = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 0;

  /**
   * The feature id for the '<em><b>Control</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__CONTROL = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 1;

  /**
   * The feature id for the '<em><b>Action</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__ACTION = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 2;

  /**
   * The feature id for the '<em><b>Notification Enabled</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__NOTIFICATION_ENABLED = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 3;

  /**
   * The feature id for the '<em><b>Form Builder</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__FORM_BUILDER = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 4;

  /**
   * The feature id for the '<em><b>Valid</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__VALID = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 5;

  /**
   * The feature id for the '<em><b>Artifact</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__ARTIFACT = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 6;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__PARAMETER_LIST = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 7;

  /**
   * The feature id for the '<em><b>Editable</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__EDITABLE = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 8;

  /**
   * The feature id for the '<em><b>Form Notebook</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__FORM_NOTEBOOK = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 9;

  /**
   * The feature id for the '<em><b>Page</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__PAGE = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 10;

  /**
   * The feature id for the '<em><b>Modified Parms</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__MODIFIED_PARMS = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 11;

  /**
   * The feature id for the '<em><b>Font Scheme</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__FONT_SCHEME = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 12;

  /**
   * The feature id for the '<em><b>Action Result</b></em>' reference.
   * 
   * 
   */
  public static final int FORM__ACTION_RESULT = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 13;

  /**
   * The feature id for the '<em><b>Dirty</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__DIRTY = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 14;

  /**
   * The feature id for the '<em><b>Invalid Fields</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM__INVALID_FIELDS = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 15;

  /**
   * The number of structural features of a '<em>Form</em>' class.
   * 
   * 
   */
  public static final int FORM_FEATURE_COUNT = INOTIFY_CHANGED_LISTENER_FEATURE_COUNT + 16;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.FormBuilderImpl <em>Builder</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.FormBuilderImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getFormBuilder()
   */
  public static final int FORM_BUILDER = 1;

  /**
   * The number of structural features of a '<em>Builder</em>' class.
   * 
   * 
   */
  public static final int FORM_BUILDER_FEATURE_COUNT = 0;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.FormEventImpl <em>Event</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.FormEventImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getFormEvent()
   */
  public static final int FORM_EVENT = 2;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * 
   * 
   */
  public static final int FORM_EVENT__FORM = 0;

  /**
   * The feature id for the '<em><b>Id</b></em>' attribute.
   * 
   * 
   */
  public static final int FORM_EVENT__ID = 1;

  /**
   * The number of structural features of a '<em>Event</em>' class.
   * 
   * 
   */
  public static final int FORM_EVENT_FEATURE_COUNT = 2;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.PageImpl <em>Page</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.PageImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getPage()
   */
  public static final int PAGE = 3;

  /**
   * The feature id for the '<em><b>Widgets</b></em>' reference list.
   * 
   * 
   */
  public static final int PAGE__WIDGETS = 0;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * 
   * 
   */
  public static final int PAGE__PARAMETER_LIST = 1;

  /**
   * The feature id for the '<em><b>Control</b></em>' attribute.
   * 
   * 
   */
  public static final int PAGE__CONTROL = 2;

  /**
   * The feature id for the '<em><b>Drawn</b></em>' attribute.
   * 
   * 
   */
  public static final int PAGE__DRAWN = 3;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * 
   * 
   */
  public static final int PAGE__REQUIRED = 4;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * 
   * 
   */
  public static final int PAGE__FORM = 5;

  /**
   * The feature id for the '<em><b>Notebook Page</b></em>' reference.
   * 
   * 
   */
  public static final int PAGE__NOTEBOOK_PAGE = 6;

  /**
   * The number of structural features of a '<em>Page</em>' class.
   * 
   * 
   */
  public static final int PAGE_FEATURE_COUNT = 7;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.TabFolderImpl <em>Tab Folder</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.TabFolderImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getTabFolder()
   */
  public static final int TAB_FOLDER = 4;

  /**
   * The feature id for the '<em><b>Tab Pages</b></em>' reference list.
   * 
   * 
   */
  public static final int TAB_FOLDER__TAB_PAGES = 0;

  /**
   * The feature id for the '<em><b>Control</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FOLDER__CONTROL = 1;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FOLDER__FORM = 2;

  /**
   * The number of structural features of a '<em>Tab Folder</em>' class.
   * 
   * 
   */
  public static final int TAB_FOLDER_FEATURE_COUNT = 3;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.TabFormImpl <em>Tab Form</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.TabFormImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getTabForm()
   */
  public static final int TAB_FORM = 5;

  /**
   * The feature id for the '<em><b>Adapter Factory</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__ADAPTER_FACTORY = FORM__ADAPTER_FACTORY;

  /**
   * The feature id for the '<em><b>Control</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__CONTROL = FORM__CONTROL;

  /**
   * The feature id for the '<em><b>Action</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__ACTION = FORM__ACTION;

  /**
   * The feature id for the '<em><b>Notification Enabled</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__NOTIFICATION_ENABLED = FORM__NOTIFICATION_ENABLED;

  /**
   * The feature id for the '<em><b>Form Builder</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__FORM_BUILDER = FORM__FORM_BUILDER;

  /**
   * The feature id for the '<em><b>Valid</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__VALID = FORM__VALID;

  /**
   * The feature id for the '<em><b>Artifact</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__ARTIFACT = FORM__ARTIFACT;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__PARAMETER_LIST = FORM__PARAMETER_LIST;

  /**
   * The feature id for the '<em><b>Editable</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__EDITABLE = FORM__EDITABLE;

  /**
   * The feature id for the '<em><b>Form Notebook</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__FORM_NOTEBOOK = FORM__FORM_NOTEBOOK;

  /**
   * The feature id for the '<em><b>Page</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__PAGE = FORM__PAGE;

  /**
   * The feature id for the '<em><b>Modified Parms</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__MODIFIED_PARMS = FORM__MODIFIED_PARMS;

  /**
   * The feature id for the '<em><b>Font Scheme</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__FONT_SCHEME = FORM__FONT_SCHEME;

  /**
   * The feature id for the '<em><b>Action Result</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__ACTION_RESULT = FORM__ACTION_RESULT;

  /**
   * The feature id for the '<em><b>Dirty</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__DIRTY = FORM__DIRTY;

  /**
   * The feature id for the '<em><b>Invalid Fields</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_FORM__INVALID_FIELDS = FORM__INVALID_FIELDS;

  /**
   * The feature id for the '<em><b>Tab Folder</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_FORM__TAB_FOLDER = FORM_FEATURE_COUNT + 0;

  /**
   * The number of structural features of a '<em>Tab Form</em>' class.
   * 
   * 
   */
  public static final int TAB_FORM_FEATURE_COUNT = FORM_FEATURE_COUNT + 1;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.impl.TabPageImpl <em>Tab Page</em>}' class.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.impl.TabPageImpl
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getTabPage()
   */
  public static final int TAB_PAGE = 6;

  /**
   * The feature id for the '<em><b>Widgets</b></em>' reference list.
   * 
   * 
   */
  public static final int TAB_PAGE__WIDGETS = PAGE__WIDGETS;

  /**
   * The feature id for the '<em><b>Parameter List</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_PAGE__PARAMETER_LIST = PAGE__PARAMETER_LIST;

  /**
   * The feature id for the '<em><b>Control</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_PAGE__CONTROL = PAGE__CONTROL;

  /**
   * The feature id for the '<em><b>Drawn</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_PAGE__DRAWN = PAGE__DRAWN;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * 
   * 
   */
  public static final int TAB_PAGE__REQUIRED = PAGE__REQUIRED;

  /**
   * The feature id for the '<em><b>Form</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_PAGE__FORM = PAGE__FORM;

  /**
   * The feature id for the '<em><b>Notebook Page</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_PAGE__NOTEBOOK_PAGE = PAGE__NOTEBOOK_PAGE;

  /**
   * The feature id for the '<em><b>Tab Folder</b></em>' reference.
   * 
   * 
   */
  public static final int TAB_PAGE__TAB_FOLDER = PAGE_FEATURE_COUNT + 0;

  /**
   * The number of structural features of a '<em>Tab Page</em>' class.
   * 
   * 
   */
  public static final int TAB_PAGE_FEATURE_COUNT = PAGE_FEATURE_COUNT + 1;

  /**
   * The meta object id for the '{@link com.ibm.rational.dct.core.form.FontPreference <em>Font Preference</em>}' enum.
   * 
   * 
   * @see com.ibm.rational.dct.core.form.FontPreference
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getFontPreference()
   */
  public static final int FONT_PREFERENCE = 8;

  /**
   * The meta object id for the '{@link org.eclipse.emf.common.notify.AdapterFactory <em>Adapter Factory</em>}' data type.
   * 
   * 
   * @see org.eclipse.emf.common.notify.AdapterFactory
   * @see com.ibm.rational.dct.core.form.impl.FormPackageImpl#getAdapterFactory()
   */
  public static final int ADAPTER_FACTORY = 9;

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.Form <em>Form</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Form</em>'.
   * @see com.ibm.rational.dct.core.form.Form
   */
  public abstract EClass getForm();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#getAdapterFactory <em>Adapter Factory</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Adapter Factory</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getAdapterFactory()
   * @see #getForm()
   */
  public abstract EAttribute getForm_AdapterFactory();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#getControl <em>Control</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Control</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getControl()
   * @see #getForm()
   */
  public abstract EAttribute getForm_Control();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getAction <em>Action</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Action</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getAction()
   * @see #getForm()
   */
  public abstract EReference getForm_Action();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#isNotificationEnabled <em>Notification Enabled</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Notification Enabled</em>'.
   * @see com.ibm.rational.dct.core.form.Form#isNotificationEnabled()
   * @see #getForm()
   */
  public abstract EAttribute getForm_NotificationEnabled();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getFormBuilder <em>Form Builder</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Form Builder</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getFormBuilder()
   * @see #getForm()
   */
  public abstract EReference getForm_FormBuilder();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#isValid <em>Valid</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Valid</em>'.
   * @see com.ibm.rational.dct.core.form.Form#isValid()
   * @see #getForm()
   */
  public abstract EAttribute getForm_Valid();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getArtifact <em>Artifact</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Artifact</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getArtifact()
   * @see #getForm()
   */
  public abstract EReference getForm_Artifact();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getParameterList <em>Parameter List</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Parameter List</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getParameterList()
   * @see #getForm()
   */
  public abstract EReference getForm_ParameterList();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#isEditable <em>Editable</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Editable</em>'.
   * @see com.ibm.rational.dct.core.form.Form#isEditable()
   * @see #getForm()
   */
  public abstract EAttribute getForm_Editable();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getFormNotebook <em>Form Notebook</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Form Notebook</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getFormNotebook()
   * @see #getForm()
   */
  public abstract EReference getForm_FormNotebook();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getPage <em>Page</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Page</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getPage()
   * @see #getForm()
   */
  public abstract EReference getForm_Page();

  /**
   * Returns the meta object for the reference list '{@link com.ibm.rational.dct.core.form.Form#getModifiedParms <em>Modified Parms</em>}'.
   * 
   * 
   * @return the meta object for the reference list '<em>Modified Parms</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getModifiedParms()
   * @see #getForm()
   */
  public abstract EReference getForm_ModifiedParms();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getFontScheme <em>Font Scheme</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Font Scheme</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getFontScheme()
   * @see #getForm()
   */
  public abstract EReference getForm_FontScheme();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Form#getActionResult <em>Action Result</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Action Result</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getActionResult()
   * @see #getForm()
   */
  public abstract EReference getForm_ActionResult();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#isDirty <em>Dirty</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Dirty</em>'.
   * @see com.ibm.rational.dct.core.form.Form#isDirty()
   * @see #getForm()
   */
  public abstract EAttribute getForm_Dirty();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Form#getInvalidFields <em>Invalid Fields</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Invalid Fields</em>'.
   * @see com.ibm.rational.dct.core.form.Form#getInvalidFields()
   * @see #getForm()
   */
  public abstract EAttribute getForm_InvalidFields();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.FormBuilder <em>Builder</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Builder</em>'.
   * @see com.ibm.rational.dct.core.form.FormBuilder
   */
  public abstract EClass getFormBuilder();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.FormEvent <em>Event</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Event</em>'.
   * @see com.ibm.rational.dct.core.form.FormEvent
   */
  public abstract EClass getFormEvent();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.FormEvent#getForm <em>Form</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Form</em>'.
   * @see com.ibm.rational.dct.core.form.FormEvent#getForm()
   * @see #getFormEvent()
   */
  public abstract EReference getFormEvent_Form();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.FormEvent#getId <em>Id</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Id</em>'.
   * @see com.ibm.rational.dct.core.form.FormEvent#getId()
   * @see #getFormEvent()
   */
  public abstract EAttribute getFormEvent_Id();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.Page <em>Page</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Page</em>'.
   * @see com.ibm.rational.dct.core.form.Page
   */
  public abstract EClass getPage();

  /**
   * Returns the meta object for the reference list '{@link com.ibm.rational.dct.core.form.Page#getWidgets <em>Widgets</em>}'.
   * 
   * 
   * @return the meta object for the reference list '<em>Widgets</em>'.
   * @see com.ibm.rational.dct.core.form.Page#getWidgets()
   * @see #getPage()
   */
  public abstract EReference getPage_Widgets();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Page#getParameterList <em>Parameter List</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Parameter List</em>'.
   * @see com.ibm.rational.dct.core.form.Page#getParameterList()
   * @see #getPage()
   */
  public abstract EReference getPage_ParameterList();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Page#getControl <em>Control</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Control</em>'.
   * @see com.ibm.rational.dct.core.form.Page#getControl()
   * @see #getPage()
   */
  public abstract EAttribute getPage_Control();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Page#isDrawn <em>Drawn</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Drawn</em>'.
   * @see com.ibm.rational.dct.core.form.Page#isDrawn()
   * @see #getPage()
   */
  public abstract EAttribute getPage_Drawn();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.Page#isRequired <em>Required</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Required</em>'.
   * @see com.ibm.rational.dct.core.form.Page#isRequired()
   * @see #getPage()
   */
  public abstract EAttribute getPage_Required();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Page#getForm <em>Form</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Form</em>'.
   * @see com.ibm.rational.dct.core.form.Page#getForm()
   * @see #getPage()
   */
  public abstract EReference getPage_Form();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.Page#getNotebookPage <em>Notebook Page</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Notebook Page</em>'.
   * @see com.ibm.rational.dct.core.form.Page#getNotebookPage()
   * @see #getPage()
   */
  public abstract EReference getPage_NotebookPage();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.TabFolder <em>Tab Folder</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Tab Folder</em>'.
   * @see com.ibm.rational.dct.core.form.TabFolder
   */
  public abstract EClass getTabFolder();

  /**
   * Returns the meta object for the reference list '{@link com.ibm.rational.dct.core.form.TabFolder#getTabPages <em>Tab Pages</em>}'.
   * 
   * 
   * @return the meta object for the reference list '<em>Tab Pages</em>'.
   * @see com.ibm.rational.dct.core.form.TabFolder#getTabPages()
   * @see #getTabFolder()
   */
  public abstract EReference getTabFolder_TabPages();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.rational.dct.core.form.TabFolder#getControl <em>Control</em>}'.
   * 
   * 
   * @return the meta object for the attribute '<em>Control</em>'.
   * @see com.ibm.rational.dct.core.form.TabFolder#getControl()
   * @see #getTabFolder()
   */
  public abstract EAttribute getTabFolder_Control();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.TabFolder#getForm <em>Form</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Form</em>'.
   * @see com.ibm.rational.dct.core.form.TabFolder#getForm()
   * @see #getTabFolder()
   */
  public abstract EReference getTabFolder_Form();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.TabForm <em>Tab Form</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Tab Form</em>'.
   * @see com.ibm.rational.dct.core.form.TabForm
   */
  public abstract EClass getTabForm();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.TabForm#getTabFolder <em>Tab Folder</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Tab Folder</em>'.
   * @see com.ibm.rational.dct.core.form.TabForm#getTabFolder()
   * @see #getTabForm()
   */
  public abstract EReference getTabForm_TabFolder();

  /**
   * Returns the meta object for class '{@link com.ibm.rational.dct.core.form.TabPage <em>Tab Page</em>}'.
   * 
   * 
   * @return the meta object for class '<em>Tab Page</em>'.
   * @see com.ibm.rational.dct.core.form.TabPage
   */
  public abstract EClass getTabPage();

  /**
   * Returns the meta object for the reference '{@link com.ibm.rational.dct.core.form.TabPage#getTabFolder <em>Tab Folder</em>}'.
   * 
   * 
   * @return the meta object for the reference '<em>Tab Folder</em>'.
   * @see com.ibm.rational.dct.core.form.TabPage#getTabFolder()
   * @see #getTabPage()
   */
  public abstract EReference getTabPage_TabFolder();

  /**
   * Returns the meta object for class '{@link org.eclipse.emf.edit.provider.INotifyChangedListener <em>INotify Changed Listener</em>}'.
   * 
   * 
   * @return the meta object for class '<em>INotify Changed Listener</em>'.
   * @see org.eclipse.emf.edit.provider.INotifyChangedListener
   */
  public abstract EClass getINotifyChangedListener();

  /**
   * Returns the meta object for enum '{@link com.ibm.rational.dct.core.form.FontPreference <em>Font Preference</em>}'.
   * 
   * 
   * @return the meta object for enum '<em>Font Preference</em>'.
   * @see com.ibm.rational.dct.core.form.FontPreference
   */
  public abstract EEnum getFontPreference();

  /**
   * Returns the meta object for data type '{@link org.eclipse.emf.common.notify.AdapterFactory <em>Adapter Factory</em>}'.
   * 
   * 
   * @return the meta object for data type '<em>Adapter Factory</em>'.
   * @see org.eclipse.emf.common.notify.AdapterFactory
   */
  public abstract EDataType getAdapterFactory();

  /**
   * 
   * Returns the factory managing creation of the Form elements within this
   * package.
   * 
   * @return The factory managing creation of the Form model elements within
   *         this package.
   * @generated
   */
  public abstract FormFactory getFormFactory();

} // FormPackage
