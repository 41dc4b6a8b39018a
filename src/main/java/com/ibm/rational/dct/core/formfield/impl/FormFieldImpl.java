package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.ParameterImpl;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * @generated NOT
 */
public class FormFieldImpl extends ParameterImpl implements FormField {
  /**
   * Creates an instance of FormFieldImpl object
   */
  protected FormFieldImpl() {
    super();
    this.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
    try {
      this.setValue("");//$NON-NLS-1$
    }
    catch(ProviderException e) {
    // ignore this
    }
  }

  @Override
  protected EClass eStaticClass() {
    return FormfieldPackage.eINSTANCE.getFormField();
  }

  /**
   * The cached value of the '{@link #getChildren() <em>Children</em>}' reference list. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getChildren()
   * @generated
   * @ordered
   */
  protected EList children = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public EList getChildren() {
    if(this.children == null) {
      this.children = new EObjectResolvingEList(FormField.class, this, FormfieldPackage.FORM_FIELD__CHILDREN);
    }
    return this.children;
  }

  /**
   * The cached value of the '{@link #getCaption() <em>Caption</em>}' reference. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getCaption()
   * @generated
   * @ordered
   */
  protected Caption caption = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public Caption getCaption() {
    if(this.caption != null && this.caption.eIsProxy()) {
      final InternalEObject oldCaption = (InternalEObject) this.caption;
      this.caption = (Caption) this.eResolveProxy(oldCaption);
      if(this.caption != oldCaption) {
        if(this.eNotificationRequired()) {
          this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_FIELD__CAPTION,
              oldCaption, this.caption));
        }
      }
    }
    return this.caption;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public Caption basicGetCaption() {
    return this.caption;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newCaption
   * @generated
   */
  public void setCaption(final Caption newCaption) {
    final Caption oldCaption = this.caption;
    this.caption = newCaption;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__CAPTION, oldCaption,
          this.caption));
    }
  }

  /**
   * The cached value of the '{@link #getWebDependentFields() <em>Web Dependent Fields</em>}' attribute
   * list. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getWebDependentFields()
   * @generated
   * @ordered
   */
  protected EList webDependentFields = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public EList getWebDependentFields() {
    if(this.webDependentFields == null) {
      this.webDependentFields = new EDataTypeUniqueEList(String.class, this,
          FormfieldPackage.FORM_FIELD__WEB_DEPENDENT_FIELDS);
    }
    return this.webDependentFields;
  }

  /**
   * The default value of the '{@link #getAssociatedItemName() <em>Associated Item Name</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getAssociatedItemName()
   * @generated
   * @ordered
   */
  protected static final String ASSOCIATED_ITEM_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAssociatedItemName() <em>Associated Item Name</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getAssociatedItemName()
   * @generated
   * @ordered
   */
  protected String associatedItemName = FormFieldImpl.ASSOCIATED_ITEM_NAME_EDEFAULT;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public String getAssociatedItemName() {
    return this.associatedItemName;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newAssociatedItemName
   * @generated
   */
  public void setAssociatedItemName(final String newAssociatedItemName) {
    final String oldAssociatedItemName = this.associatedItemName;
    this.associatedItemName = newAssociatedItemName;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__ASSOCIATED_ITEM_NAME,
          oldAssociatedItemName, this.associatedItemName));
    }
  }

  /**
   * The default value of the '{@link #isAutoSort() <em>Auto Sort</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #isAutoSort()
   * @generated
   * @ordered
   */
  protected static final boolean AUTO_SORT_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isAutoSort() <em>Auto Sort</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #isAutoSort()
   * @generated
   * @ordered
   */
  protected boolean autoSort = false;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public boolean isAutoSort() {
    return this.autoSort;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newAutoSort
   * @generated
   */
  public void setAutoSort(final boolean newAutoSort) {
    final boolean oldAutoSort = this.autoSort;
    this.autoSort = newAutoSort;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__AUTO_SORT, oldAutoSort,
          this.autoSort));
    }
  }

  /**
   * The cached value of the '{@link #getPage() <em>Page</em>}' reference. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @see #getPage()
   * @generated
   * @ordered
   */
  protected FormPage page = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public FormPage getPage() {
    if(this.page != null && this.page.eIsProxy()) {
      final InternalEObject oldPage = (InternalEObject) this.page;
      this.page = (FormPage) this.eResolveProxy(oldPage);
      if(this.page != oldPage) {
        if(this.eNotificationRequired()) {
          this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_FIELD__PAGE, oldPage,
              this.page));
        }
      }
    }
    return this.page;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public FormPage basicGetPage() {
    return this.page;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newPage
   * @generated
   */
  public void setPage(final FormPage newPage) {
    final FormPage oldPage = this.page;
    this.page = newPage;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__PAGE, oldPage,
          this.page));
    }
  }

  /**
   * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getItemName()
   * @generated
   * @ordered
   */
  protected static final String ITEM_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getItemName() <em>Item Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getItemName()
   * @generated
   * @ordered
   */
  protected String itemName = FormFieldImpl.ITEM_NAME_EDEFAULT;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public String getItemName() {
    return this.itemName;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newItemName
   * @generated
   */
  public void setItemName(final String newItemName) {
    final String oldItemName = this.itemName;
    this.itemName = newItemName;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__ITEM_NAME, oldItemName,
          this.itemName));
    }
  }

  /**
   * The cached value of the '{@link #getFontScheme() <em>Font Scheme</em>}' reference. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getFontScheme()
   * @generated
   * @ordered
   */
  protected FontScheme fontScheme = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public FontScheme getFontScheme() {
    if(this.fontScheme != null && this.fontScheme.eIsProxy()) {
      final InternalEObject oldFontScheme = (InternalEObject) this.fontScheme;
      this.fontScheme = (FontScheme) this.eResolveProxy(oldFontScheme);
      if(this.fontScheme != oldFontScheme) {
        if(this.eNotificationRequired()) {
          this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_FIELD__FONT_SCHEME,
              oldFontScheme, this.fontScheme));
        }
      }
    }
    return this.fontScheme;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public FontScheme basicGetFontScheme() {
    return this.fontScheme;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newFontScheme
   * @generated
   */
  public void setFontScheme(final FontScheme newFontScheme) {
    final FontScheme oldFontScheme = this.fontScheme;
    this.fontScheme = newFontScheme;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__FONT_SCHEME,
          oldFontScheme, this.fontScheme));
    }
  }

  /**
   * The cached value of the '{@link #getAction() <em>Action</em>}' reference. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * 
   * @see #getAction()
   * @generated
   * @ordered
   */
  protected Action action = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public Action getAction() {
    if(this.action != null && this.action.eIsProxy()) {
      final InternalEObject oldAction = (InternalEObject) this.action;
      this.action = (Action) this.eResolveProxy(oldAction);
      if(this.action != oldAction) {
        if(this.eNotificationRequired()) {
          this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_FIELD__ACTION,
              oldAction, this.action));
        }
      }
    }
    return this.action;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public Action basicGetAction() {
    return this.action;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newAction
   * @generated
   */
  public void setAction(final Action newAction) {
    final Action oldAction = this.action;
    this.action = newAction;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__ACTION, oldAction,
          this.action));
    }
  }

  /**
   * The cached value of the '{@link #getFormData() <em>Form Data</em>}' reference. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * 
   * @see #getFormData()
   * @generated
   * @ordered
   */
  protected FormData formData = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public FormData getFormData() {
    if(this.formData != null && this.formData.eIsProxy()) {
      final InternalEObject oldFormData = (InternalEObject) this.formData;
      this.formData = (FormData) this.eResolveProxy(oldFormData);
      if(this.formData != oldFormData) {
        if(this.eNotificationRequired()) {
          this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_FIELD__FORM_DATA,
              oldFormData, this.formData));
        }
      }
    }
    return this.formData;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public FormData basicGetFormData() {
    return this.formData;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newFormData
   * @generated
   */
  public void setFormData(final FormData newFormData) {
    final FormData oldFormData = this.formData;
    this.formData = newFormData;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__FORM_DATA, oldFormData,
          this.formData));
    }
  }

  /**
   * The cached value of the '{@link #getArtifactType() <em>Artifact Type</em>}' reference. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getArtifactType()
   * @generated
   * @ordered
   */
  protected ArtifactType artifactType = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public ArtifactType getArtifactType() {
    if(this.artifactType != null && this.artifactType.eIsProxy()) {
      final InternalEObject oldArtifactType = (InternalEObject) this.artifactType;
      this.artifactType = (ArtifactType) this.eResolveProxy(oldArtifactType);
      if(this.artifactType != oldArtifactType) {
        if(this.eNotificationRequired()) {
          this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_FIELD__ARTIFACT_TYPE,
              oldArtifactType, this.artifactType));
        }
      }
    }
    return this.artifactType;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public ArtifactType basicGetArtifactType() {
    return this.artifactType;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newArtifactType
   * @generated
   */
  public void setArtifactType(final ArtifactType newArtifactType) {
    final ArtifactType oldArtifactType = this.artifactType;
    this.artifactType = newArtifactType;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__ARTIFACT_TYPE,
          oldArtifactType, this.artifactType));
    }
  }

  /**
   * The cached value of the '{@link #getContextMenuHooks() <em>Context Menu Hooks</em>}' attribute
   * list. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getContextMenuHooks()
   * @generated
   * @ordered
   */
  protected EList contextMenuHooks = null;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public EList getContextMenuHooks() {
    if(this.contextMenuHooks == null) {
      this.contextMenuHooks = new EDataTypeUniqueEList(String.class, this,
          FormfieldPackage.FORM_FIELD__CONTEXT_MENU_HOOKS);
    }
    return this.contextMenuHooks;
  }

  /**
   * The default value of the '{@link #getTabOrder() <em>Tab Order</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getTabOrder()
   * @generated
   * @ordered
   */
  protected static final int TAB_ORDER_EDEFAULT = -1;

  /**
   * The cached value of the '{@link #getTabOrder() <em>Tab Order</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getTabOrder()
   * @generated
   * @ordered
   */
  protected int tabOrder = -1;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the item
   * @generated
   */
  public int getTabOrder() {
    return this.tabOrder;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param newTabOrder
   * @generated
   */
  public void setTabOrder(final int newTabOrder) {
    final int oldTabOrder = this.tabOrder;
    this.tabOrder = newTabOrder;
    if(this.eNotificationRequired()) {
      this.eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_FIELD__TAB_ORDER, oldTabOrder,
          this.tabOrder));
    }
  }

  /**
   * Checks whether this form field contains an associated form field
   * <p>
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the boolean
   * @generated
   */
  public boolean hasAssociation() {
    if(this.associatedItemName != null && this.associatedItemName.length() > 0) {
      return true;
    }
    else {
      return false;
    }

  }

  /**
   * Not supported by this implementation.
   * <p>
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param child field
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  public boolean containsChild(final FormField child) {
    throw new UnsupportedOperationException();
  }

  /**
   * read the attribute value from the source artifact and update the display value for the field.
   * <p>
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param srcArt artifact from which the value is meant to be read
   * @generated
   */
  public void updateValue(final Artifact srcArt) throws ProviderException {
    if(this.getProviderFieldName() == null) {
      return;
    }
    final Attribute attribute = srcArt.getAttribute(this.getProviderFieldName());
    if(attribute != null) {
      final Object aval = attribute.getValue().getValue();
      if(aval instanceof EList) {
        this.setValue((EList) aval);
      }
      else {
        // set the value in the form field
        this.setValue(attribute.getValue().toString());
      }
    }
  }

  /**
   * Not supported by this implementation.
   * <p>
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  public boolean hasSeparateCaption() {
    throw new UnsupportedOperationException();
  }

  /**
   * Overides the ParameterImpl to clone the form fields within the parameter
   * 
   * @return cloned Parameter
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    final FormField clone = (FormField) super.clone();
    ((FormFieldImpl) clone).eAdapters = null;
    if(this.getFormData() != null) {
      clone.setFormData((FormData) this.getFormData().clone());
    }
    clone.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(""));
    final EList oldchildren = this.getChildren();
    ((FormFieldImpl) clone).children = null;
    if(oldchildren.size() > 0) {
      final Iterator it = oldchildren.iterator();
      while(it.hasNext()) {
        final FormField child = (FormField) it.next();
        ((FormFieldImpl) clone).getChildren().add(child.clone());
      }
    }
    return clone;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param eFeature
   * @param resolve
   * @return Returns the item
   * @generated
   */
  @Override
  public Object eGet(final EStructuralFeature eFeature, final boolean resolve) {
    // ids up to FORM_FIELD__MESSAGE_TEXT come from Parameter, the rest are declared by FormField
    switch(this.eDerivedStructuralFeatureID(eFeature)) {
      case FormfieldPackage.FORM_FIELD__NAME:
        return this.getName();
      case FormfieldPackage.FORM_FIELD__PROVIDER_FIELD_NAME:
        return this.getProviderFieldName();
      case FormfieldPackage.FORM_FIELD__READ_ONLY:
        return this.isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
      case FormfieldPackage.FORM_FIELD__HIDDEN:
        return this.isHidden() ? Boolean.TRUE : Boolean.FALSE;
      case FormfieldPackage.FORM_FIELD__FILE_RESOURCE:
        return this.isFileResource() ? Boolean.TRUE : Boolean.FALSE;
      case FormfieldPackage.FORM_FIELD__VALUE:
        if(resolve) {
          return this.getValue();
        }
        return this.basicGetValue();
      case FormfieldPackage.FORM_FIELD__HELP:
        if(resolve) {
          return this.getHelp();
        }
        return this.basicGetHelp();
      case FormfieldPackage.FORM_FIELD__DESCRIPTOR:
        if(resolve) {
          return this.getDescriptor();
        }
        return this.basicGetDescriptor();
      case FormfieldPackage.FORM_FIELD__ASSOC_ARTIFACT:
        if(resolve) {
          return this.getAssocArtifact();
        }
        return this.basicGetAssocArtifact();
      case FormfieldPackage.FORM_FIELD__UI:
        if(resolve) {
          return this.getUI();
        }
        return this.basicGetUI();
      case FormfieldPackage.FORM_FIELD__PROVIDER_VALUE:
        if(resolve) {
          return this.getProviderValue();
        }
        return this.basicGetProviderValue();
      case FormfieldPackage.FORM_FIELD__MESSAGE_TEXT:
        return this.getMessageText();
      case FormfieldPackage.FORM_FIELD__CHILDREN:
        return this.getChildren();
      case FormfieldPackage.FORM_FIELD__CAPTION:
        if(resolve) {
          return this.getCaption();
        }
        return this.basicGetCaption();
      case FormfieldPackage.FORM_FIELD__WEB_DEPENDENT_FIELDS:
        return this.getWebDependentFields();
      case FormfieldPackage.FORM_FIELD__ASSOCIATED_ITEM_NAME:
        return this.getAssociatedItemName();
      case FormfieldPackage.FORM_FIELD__AUTO_SORT:
        return this.isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
      case FormfieldPackage.FORM_FIELD__PAGE:
        if(resolve) {
          return this.getPage();
        }
        return this.basicGetPage();
      case FormfieldPackage.FORM_FIELD__ITEM_NAME:
        return this.getItemName();
      case FormfieldPackage.FORM_FIELD__FONT_SCHEME:
        if(resolve) {
          return this.getFontScheme();
        }
        return this.basicGetFontScheme();
      case FormfieldPackage.FORM_FIELD__ACTION:
        if(resolve) {
          return this.getAction();
        }
        return this.basicGetAction();
      case FormfieldPackage.FORM_FIELD__FORM_DATA:
        if(resolve) {
          return this.getFormData();
        }
        return this.basicGetFormData();
      case FormfieldPackage.FORM_FIELD__ARTIFACT_TYPE:
        if(resolve) {
          return this.getArtifactType();
        }
        return this.basicGetArtifactType();
      case FormfieldPackage.FORM_FIELD__CONTEXT_MENU_HOOKS:
        return this.getContextMenuHooks();
      case FormfieldPackage.FORM_FIELD__TAB_ORDER:
        return new Integer(this.getTabOrder());
    }
    return this.eDynamicGet(eFeature, resolve);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param eFeature
   * @param newValue
   * @generated
   */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final EStructuralFeature eFeature, final Object newValue) {
    switch(this.eDerivedStructuralFeatureID(eFeature)) {
      case FormfieldPackage.FORM_FIELD__NAME:
        this.setName((String) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__PROVIDER_FIELD_NAME:
        this.setProviderFieldName((String) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__READ_ONLY:
        this.setReadOnly(((Boolean) newValue).booleanValue());
        return;
      case FormfieldPackage.FORM_FIELD__HIDDEN:
        this.setHidden(((Boolean) newValue).booleanValue());
        return;
      case FormfieldPackage.FORM_FIELD__FILE_RESOURCE:
        this.setFileResource(((Boolean) newValue).booleanValue());
        return;
      case FormfieldPackage.FORM_FIELD__VALUE:
        this.setValue((AttributeValue) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__HELP:
        this.setHelp((HelpProvider) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__DESCRIPTOR:
        this.setDescriptor((AttributeDescriptor) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__ASSOC_ARTIFACT:
        this.setAssocArtifact((Artifact) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__UI:
        this.setUI((UI) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__PROVIDER_VALUE:
        this.setProviderValue((AttributeValue) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__MESSAGE_TEXT:
        this.setMessageText((String) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__CHILDREN:
        this.getChildren().clear();
        this.getChildren().addAll((Collection) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__CAPTION:
        this.setCaption((Caption) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__WEB_DEPENDENT_FIELDS:
        this.getWebDependentFields().clear();
        this.getWebDependentFields().addAll((Collection) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__ASSOCIATED_ITEM_NAME:
        this.setAssociatedItemName((String) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__AUTO_SORT:
        this.setAutoSort(((Boolean) newValue).booleanValue());
        return;
      case FormfieldPackage.FORM_FIELD__PAGE:
        this.setPage((FormPage) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__ITEM_NAME:
        this.setItemName((String) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__FONT_SCHEME:
        this.setFontScheme((FontScheme) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__ACTION:
        this.setAction((Action) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__FORM_DATA:
        this.setFormData((FormData) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__ARTIFACT_TYPE:
        this.setArtifactType((ArtifactType) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__CONTEXT_MENU_HOOKS:
        this.getContextMenuHooks().clear();
        this.getContextMenuHooks().addAll((Collection) newValue);
        return;
      case FormfieldPackage.FORM_FIELD__TAB_ORDER:
        this.setTabOrder(((Integer) newValue).intValue());
        return;
    }
    this.eDynamicSet(eFeature, newValue);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param eFeature
   * @generated
   */
  @Override
  public void eUnset(final EStructuralFeature eFeature) {
    switch(this.eDerivedStructuralFeatureID(eFeature)) {
      case FormfieldPackage.FORM_FIELD__NAME:
        this.setName(NAME_EDEFAULT);
        return;
      case FormfieldPackage.FORM_FIELD__PROVIDER_FIELD_NAME:
        this.setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
        return;
      case FormfieldPackage.FORM_FIELD__READ_ONLY:
        this.setReadOnly(false);
        return;
      case FormfieldPackage.FORM_FIELD__HIDDEN:
        this.setHidden(false);
        return;
      case FormfieldPackage.FORM_FIELD__FILE_RESOURCE:
        this.setFileResource(false);
        return;
      case FormfieldPackage.FORM_FIELD__VALUE:
        this.setValue((AttributeValue) null);
        return;
      case FormfieldPackage.FORM_FIELD__HELP:
        this.setHelp((HelpProvider) null);
        return;
      case FormfieldPackage.FORM_FIELD__DESCRIPTOR:
        this.setDescriptor((AttributeDescriptor) null);
        return;
      case FormfieldPackage.FORM_FIELD__ASSOC_ARTIFACT:
        this.setAssocArtifact((Artifact) null);
        return;
      case FormfieldPackage.FORM_FIELD__UI:
        this.setUI((UI) null);
        return;
      case FormfieldPackage.FORM_FIELD__PROVIDER_VALUE:
        this.setProviderValue((AttributeValue) null);
        return;
      case FormfieldPackage.FORM_FIELD__MESSAGE_TEXT:
        this.setMessageText("");
        return;
      case FormfieldPackage.FORM_FIELD__CHILDREN:
        this.getChildren().clear();
        return;
      case FormfieldPackage.FORM_FIELD__CAPTION:
        this.setCaption((Caption) null);
        return;
      case FormfieldPackage.FORM_FIELD__WEB_DEPENDENT_FIELDS:
        this.getWebDependentFields().clear();
        return;
      case FormfieldPackage.FORM_FIELD__ASSOCIATED_ITEM_NAME:
        this.setAssociatedItemName(FormFieldImpl.ASSOCIATED_ITEM_NAME_EDEFAULT);
        return;
      case FormfieldPackage.FORM_FIELD__AUTO_SORT:
        this.setAutoSort(FormFieldImpl.AUTO_SORT_EDEFAULT);
        return;
      case FormfieldPackage.FORM_FIELD__PAGE:
        this.setPage((FormPage) null);
        return;
      case FormfieldPackage.FORM_FIELD__ITEM_NAME:
        this.setItemName(FormFieldImpl.ITEM_NAME_EDEFAULT);
        return;
      case FormfieldPackage.FORM_FIELD__FONT_SCHEME:
        this.setFontScheme((FontScheme) null);
        return;
      case FormfieldPackage.FORM_FIELD__ACTION:
        this.setAction((Action) null);
        return;
      case FormfieldPackage.FORM_FIELD__FORM_DATA:
        this.setFormData((FormData) null);
        return;
      case FormfieldPackage.FORM_FIELD__ARTIFACT_TYPE:
        this.setArtifactType((ArtifactType) null);
        return;
      case FormfieldPackage.FORM_FIELD__CONTEXT_MENU_HOOKS:
        this.getContextMenuHooks().clear();
        return;
      case FormfieldPackage.FORM_FIELD__TAB_ORDER:
        this.setTabOrder(FormFieldImpl.TAB_ORDER_EDEFAULT);
        return;
    }
    this.eDynamicUnset(eFeature);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param eFeature
   * @generated
   */
  @Override
  public boolean eIsSet(final EStructuralFeature eFeature) {
    switch(this.eDerivedStructuralFeatureID(eFeature)) {
      case FormfieldPackage.FORM_FIELD__NAME:
        return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
      case FormfieldPackage.FORM_FIELD__PROVIDER_FIELD_NAME:
        return PROVIDER_FIELD_NAME_EDEFAULT == null ? this.providerFieldName != null
            : !PROVIDER_FIELD_NAME_EDEFAULT.equals(this.providerFieldName);
      case FormfieldPackage.FORM_FIELD__READ_ONLY:
        return this.readOnly;
      case FormfieldPackage.FORM_FIELD__HIDDEN:
        return this.hidden;
      case FormfieldPackage.FORM_FIELD__FILE_RESOURCE:
        return this.fileResource;
      case FormfieldPackage.FORM_FIELD__VALUE:
        return this.value != null;
      case FormfieldPackage.FORM_FIELD__HELP:
        return this.help != null;
      case FormfieldPackage.FORM_FIELD__DESCRIPTOR:
        return this.descriptor != null;
      case FormfieldPackage.FORM_FIELD__ASSOC_ARTIFACT:
        return this.assocArtifact != null;
      case FormfieldPackage.FORM_FIELD__UI:
        return this.uI != null;
      case FormfieldPackage.FORM_FIELD__PROVIDER_VALUE:
        return this.providerValue != null;
      case FormfieldPackage.FORM_FIELD__MESSAGE_TEXT:
        return !"".equals(this.messageText);
      case FormfieldPackage.FORM_FIELD__CHILDREN:
        return this.children != null && !this.children.isEmpty();
      case FormfieldPackage.FORM_FIELD__CAPTION:
        return this.caption != null;
      case FormfieldPackage.FORM_FIELD__WEB_DEPENDENT_FIELDS:
        return this.webDependentFields != null && !this.webDependentFields.isEmpty();
      case FormfieldPackage.FORM_FIELD__ASSOCIATED_ITEM_NAME:
        return FormFieldImpl.ASSOCIATED_ITEM_NAME_EDEFAULT == null ? this.associatedItemName != null
            : !FormFieldImpl.ASSOCIATED_ITEM_NAME_EDEFAULT.equals(this.associatedItemName);
      case FormfieldPackage.FORM_FIELD__AUTO_SORT:
        return this.autoSort;
      case FormfieldPackage.FORM_FIELD__PAGE:
        return this.page != null;
      case FormfieldPackage.FORM_FIELD__ITEM_NAME:
        return FormFieldImpl.ITEM_NAME_EDEFAULT == null ? this.itemName != null
            : !FormFieldImpl.ITEM_NAME_EDEFAULT.equals(this.itemName);
      case FormfieldPackage.FORM_FIELD__FONT_SCHEME:
        return this.fontScheme != null;
      case FormfieldPackage.FORM_FIELD__ACTION:
        return this.action != null;
      case FormfieldPackage.FORM_FIELD__FORM_DATA:
        return this.formData != null;
      case FormfieldPackage.FORM_FIELD__ARTIFACT_TYPE:
        return this.artifactType != null;
      case FormfieldPackage.FORM_FIELD__CONTEXT_MENU_HOOKS:
        return this.contextMenuHooks != null && !this.contextMenuHooks.isEmpty();
      case FormfieldPackage.FORM_FIELD__TAB_ORDER:
        return this.tabOrder != FormFieldImpl.TAB_ORDER_EDEFAULT;
    }
    return this.eDynamicIsSet(eFeature);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return Returns the string
   * @generated
   */
  @Override
  public String toString() {
    if(this.eIsProxy()) {
      return super.toString();
    }

    final StringBuffer result = new StringBuffer(super.toString());
    result.append(" (webDependentFields: "); //$NON-NLS-1$
    result.append(this.webDependentFields);
    result.append(", associatedItemName: "); //$NON-NLS-1$
    result.append(this.associatedItemName);
    result.append(", autoSort: "); //$NON-NLS-1$
    result.append(this.autoSort);
    result.append(", itemName: "); //$NON-NLS-1$
    result.append(this.itemName);
    result.append(", contextMenuHooks: "); //$NON-NLS-1$
    result.append(this.contextMenuHooks);
    result.append(", tabOrder: "); //$NON-NLS-1$
    result.append(this.tabOrder);
    result.append(')');
    return result.toString();
  }

  /**
   * Counts all descendant form fields of this field, recursively.
   * 
   * @return child count
   */
  public int getChildCount() {
    int count = 0;
    if(this.getChildren().size() > 0) {
      final Iterator ii = this.getChildren().iterator();
      while(ii.hasNext()) {
        final FormField field = (FormField) ii.next();
        count = count + field.getChildCount() + 1;
      }
      return count;
    }
    else {
      return count;
    }
  }
} // FormFieldImpl
