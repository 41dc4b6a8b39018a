package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormEvent;
import com.ibm.rational.dct.core.form.FormFactory;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.IFormContainerListener;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Form</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getAdapterFactory <em>Adapter Factory</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getAction <em>Action</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#isNotificationEnabled <em>Notification Enabled</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getFormBuilder <em>Form Builder</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#isValid <em>Valid</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getArtifact <em>Artifact</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getParameterList <em>Parameter List</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#isEditable <em>Editable</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getFormNotebook <em>Form Notebook</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getPage <em>Page</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getModifiedParms <em>Modified Parms</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getFontScheme <em>Font Scheme</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getActionResult <em>Action Result</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#isDirty <em>Dirty</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getInvalidFields <em>Invalid Fields</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.impl.FormImpl#getControl <em>Control</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class FormImpl extends EObjectImpl implements Form {
	/**
	 * The default value of the '{@link #getAdapterFactory() <em>Adapter Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAdapterFactory()
	 * @generated
	 * @ordered
	 */
	protected static final AdapterFactory ADAPTER_FACTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAdapterFactory() <em>Adapter Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAdapterFactory()
	 * @generated
	 * @ordered
	 */
	protected AdapterFactory adapterFactory = ADAPTER_FACTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getControl() <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControl()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTROL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getControl() <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControl()
	 * @generated
	 * @ordered
	 */
	protected Object control = CONTROL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAction()
	 * @generated
	 * @ordered
	 */
	protected Action action = null;

	/**
	 * The default value of the '{@link #isNotificationEnabled() <em>Notification Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNotificationEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NOTIFICATION_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNotificationEnabled() <em>Notification Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNotificationEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean notificationEnabled = NOTIFICATION_ENABLED_EDEFAULT;

	/**
	 * Whether a template is currently being loaded into the form.
	 * @generated NOT
	 */
	protected boolean loadingTemplate = false;

	/**
	 * The cached value of the '{@link #getFormBuilder() <em>Form Builder</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormBuilder()
	 * @generated
	 * @ordered
	 */
	protected FormBuilder formBuilder = null;

	/**
	 * The default value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValid()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALID_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValid()
	 * @generated
	 * @ordered
	 */
	protected boolean valid = VALID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getArtifact() <em>Artifact</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArtifact()
	 * @generated
	 * @ordered
	 */
	protected Artifact artifact = null;

	/**
	 * The cached value of the '{@link #getParameterList() <em>Parameter List</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterList()
	 * @generated
	 * @ordered
	 */
	protected ParameterList parameterList = null;

	/**
	 * The default value of the '{@link #isEditable() <em>Editable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEditable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EDITABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEditable() <em>Editable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEditable()
	 * @generated
	 * @ordered
	 */
	protected boolean editable = EDITABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFormNotebook() <em>Form Notebook</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormNotebook()
	 * @generated
	 * @ordered
	 */
	protected FormNotebook formNotebook = null;

	/**
	 * The cached value of the '{@link #getPage() <em>Page</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPage()
	 * @generated
	 * @ordered
	 */
	protected Page page = null;

	/**
	 * The cached value of the '{@link #getModifiedParms() <em>Modified Parms</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModifiedParms()
	 * @generated
	 * @ordered
	 */
	protected EList modifiedParms = null;

	/**
	 * The cached value of the '{@link #getFontScheme() <em>Font Scheme</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFontScheme()
	 * @generated
	 * @ordered
	 */
	protected FontScheme fontScheme = null;

	/**
	 * The cached value of the '{@link #getActionResult() <em>Action Result</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionResult()
	 * @generated
	 * @ordered
	 */
	protected ActionResult actionResult = null;

	/**
	 * The default value of the '{@link #isDirty() <em>Dirty</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDirty()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DIRTY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDirty() <em>Dirty</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDirty()
	 * @generated
	 * @ordered
	 */
	protected boolean dirty = DIRTY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInvalidFields() <em>Invalid Fields</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInvalidFields()
	 * @generated
	 * @ordered
	 */
	protected EList invalidFields = null;

	// @generated NOT
	protected EList listeners = new BasicEList();

	// @generated NOT
	private ActionGuiWidget _focusedWidget = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected FormImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected FormImpl(Object control) {
		super();
		this.control = control;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getForm();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAdapterFactory(AdapterFactory newAdapterFactory) {
		AdapterFactory oldAdapterFactory = adapterFactory;
		adapterFactory = newAdapterFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__ADAPTER_FACTORY, oldAdapterFactory, adapterFactory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Action getAction() {
		if (action != null && action.eIsProxy()) {
			Action oldAction = action;
			action = (Action)eResolveProxy((InternalEObject)action);
			if (action != oldAction) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__ACTION, oldAction, action));
			}
		}
		return action;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Action basicGetAction() {
		return action;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setAction(Action newAction) {
		if (newAction != null && newAction.equals(action))
			return;
		Action oldAction = action;
		action = newAction;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__ACTION, oldAction, action));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isNotificationEnabled() {
		return notificationEnabled;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setNotificationEnabled(boolean newNotificationEnabled) {
		boolean oldNotificationEnabled = notificationEnabled;
		notificationEnabled = newNotificationEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__NOTIFICATION_ENABLED, oldNotificationEnabled, notificationEnabled));
		}
	}
	
	/**
	 * Implements Form
	 * @generated NOT
	 */
	public boolean isLoadingTemplate() {
		return loadingTemplate;
	}

	/**
	 * Implements Form
	 * @generated NOT
	 */
	public void setLoadingTemplate(boolean isLoading) {
		loadingTemplate = isLoading;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FormBuilder getFormBuilder() {
		if (formBuilder != null && formBuilder.eIsProxy()) {
			FormBuilder oldFormBuilder = formBuilder;
			formBuilder = (FormBuilder)eResolveProxy((InternalEObject)formBuilder);
			if (formBuilder != oldFormBuilder) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__FORM_BUILDER, oldFormBuilder, formBuilder));
			}
		}
		return formBuilder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FormBuilder basicGetFormBuilder() {
		return formBuilder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFormBuilder(FormBuilder newFormBuilder) {
		FormBuilder oldFormBuilder = formBuilder;
		formBuilder = newFormBuilder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__FORM_BUILDER, oldFormBuilder, formBuilder));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setValid(boolean newValid) {
		boolean oldValid = valid;
		valid = newValid;
		if (oldValid != newValid && eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__VALID, oldValid, valid));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Artifact getArtifact() {
		if (artifact != null && artifact.eIsProxy()) {
			Artifact oldArtifact = artifact;
			artifact = (Artifact)eResolveProxy((InternalEObject)artifact);
			if (artifact != oldArtifact) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__ARTIFACT, oldArtifact, artifact));
			}
		}
		return artifact;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Artifact basicGetArtifact() {
		return artifact;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setArtifact(Artifact newArtifact) {
		Artifact oldArtifact = artifact;
		artifact = newArtifact;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__ARTIFACT, oldArtifact, artifact));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ParameterList getParameterList() {
		return parameterList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ParameterList basicGetParameterList() {
		return parameterList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameterList(ParameterList newParameterList) {
		ParameterList oldParameterList = parameterList;
		parameterList = newParameterList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__PARAMETER_LIST, oldParameterList, parameterList));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setEditable(boolean newEditable) {
		boolean oldEditable = editable;
		editable = newEditable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__EDITABLE, oldEditable, editable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FormNotebook getFormNotebook() {
		if (formNotebook != null && formNotebook.eIsProxy()) {
			FormNotebook oldFormNotebook = formNotebook;
			formNotebook = (FormNotebook)eResolveProxy((InternalEObject)formNotebook);
			if (formNotebook != oldFormNotebook) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__FORM_NOTEBOOK, oldFormNotebook, formNotebook));
			}
		}
		return formNotebook;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FormNotebook basicGetFormNotebook() {
		return formNotebook;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFormNotebook(FormNotebook newFormNotebook) {
		FormNotebook oldFormNotebook = formNotebook;
		formNotebook = newFormNotebook;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__FORM_NOTEBOOK, oldFormNotebook, formNotebook));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Page getPage() {
		if (page != null && page.eIsProxy()) {
			Page oldPage = page;
			page = (Page)eResolveProxy((InternalEObject)page);
			if (page != oldPage) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__PAGE, oldPage, page));
			}
		}
		return page;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Page basicGetPage() {
		return page;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPage(Page newPage) {
		Page oldPage = page;
		page = newPage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__PAGE, oldPage, page));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getModifiedParms() {
		if (modifiedParms == null) {
			modifiedParms = new EObjectResolvingEList(Parameter.class, this, FormPackage.FORM__MODIFIED_PARMS);
		}
		return modifiedParms;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FontScheme getFontScheme() {
		if (fontScheme != null && fontScheme.eIsProxy()) {
			FontScheme oldFontScheme = fontScheme;
			fontScheme = (FontScheme)eResolveProxy((InternalEObject)fontScheme);
			if (fontScheme != oldFontScheme) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__FONT_SCHEME, oldFontScheme, fontScheme));
			}
		}
		return fontScheme;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FontScheme basicGetFontScheme() {
		return fontScheme;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setFontScheme(FontScheme newFontScheme) {
		if (fontScheme != null && fontScheme.equals(newFontScheme))
			return;
		FontScheme oldFontScheme = fontScheme;
		fontScheme = newFontScheme;
		handleFontChange(fontScheme);
		if (oldFontScheme != null && eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__FONT_SCHEME, oldFontScheme, fontScheme));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ActionResult getActionResult() {
		if (actionResult != null && actionResult.eIsProxy()) {
			ActionResult oldActionResult = actionResult;
			actionResult = (ActionResult)eResolveProxy((InternalEObject)actionResult);
			if (actionResult != oldActionResult) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.FORM__ACTION_RESULT, oldActionResult, actionResult));
			}
		}
		return actionResult;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ActionResult basicGetActionResult() {
		return actionResult;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setActionResult(ActionResult newActionResult) {
		ActionResult oldActionResult = actionResult;
		actionResult = newActionResult;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__ACTION_RESULT, oldActionResult, actionResult));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDirty(boolean newDirty) {
		boolean oldDirty = dirty;
		dirty = newDirty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__DIRTY, oldDirty, dirty));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getInvalidFields() {
		if (invalidFields == null) {
			invalidFields = new EDataTypeUniqueEList(String.class, this, FormPackage.FORM__INVALID_FIELDS);
		}
		return invalidFields;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getControl() {
		return control;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setControl(Object newControl) {
		Object oldControl = control;
		control = newControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.FORM__CONTROL, oldControl, control));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean canShow() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void revert() throws ProviderException {
		if (getArtifact() == null)
			return;
		this.getAction().cancelAction(this.getArtifactAsList(), null, null);

		if (isDisposed())
			return;

		makeEditable(false);
		setAction(null);

		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.CANCEL);
		this.setActionResult(result);

		getArtifact().doRefresh();
		update();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getArtifactAsList() {
		EList list = new BasicEList();
		list.add(this.getArtifact());
		return list;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ActionResult doAction() throws ProviderException {

		ProviderLocation location = getAction() != null ? getAction().getProviderLocation() : null;

		if (getAction() != null) {

			ActionResult result = null;
			try {
				result = getAction().doAction(this.getArtifactAsList(), this.getParameterList(), location);
			} catch (ProviderException ex) {
				handleError(ex.getMessage());
				return getActionResult();
			}

			if (result.isError())
				handleError(result.getMessage());

			else if (artifact != null) {
				try {
					makeEditable(false);
				} catch (ProviderException ex) {
					handleError(ex.getMessage());
				}
			}

			this.setActionResult(result);
		}
		return getActionResult();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void dispose() {
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void edit(Action action, ParameterList pList) throws ProviderException {
		this.setAction(action);
		this.setParameterList(pList);
		this.getModifiedParms().clear();
		try {
			makeEditable(true);
		} catch (ProviderException ex) {
			revert();
			throw ex;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void makeEditable(boolean edit) throws ProviderException {
		try {
			this.setEditable(edit);
			if (getPage() != null)
				getPage().edit(edit);
		} finally {
			this.setNotificationEnabled(edit);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void update() {
		try {
			if (getArtifact() == null && getAction() == null)
				return;
			getPage().update();
		} catch (ProviderException ex) {
			handleError(ex.getMessage());
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public abstract void handleError(String message);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.FORM__ADAPTER_FACTORY:
				return getAdapterFactory();
			case FormPackage.FORM__CONTROL:
				return getControl();
			case FormPackage.FORM__ACTION:
				if(resolve) return getAction() ;
				return basicGetAction();
			case FormPackage.FORM__NOTIFICATION_ENABLED:
				return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.FORM__FORM_BUILDER:
				if(resolve) return getFormBuilder() ;
				return basicGetFormBuilder();
			case FormPackage.FORM__VALID:
				return isValid() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.FORM__ARTIFACT:
				if(resolve) return getArtifact() ;
				return basicGetArtifact();
			case FormPackage.FORM__PARAMETER_LIST:
				if(resolve) return getParameterList() ;
				return basicGetParameterList();
			case FormPackage.FORM__EDITABLE:
				return isEditable() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.FORM__FORM_NOTEBOOK:
				if(resolve) return getFormNotebook() ;
				return basicGetFormNotebook();
			case FormPackage.FORM__PAGE:
				if(resolve) return getPage() ;
				return basicGetPage();
			case FormPackage.FORM__MODIFIED_PARMS:
				return getModifiedParms();
			case FormPackage.FORM__FONT_SCHEME:
				if(resolve) return getFontScheme() ;
				return basicGetFontScheme();
			case FormPackage.FORM__ACTION_RESULT:
				if(resolve) return getActionResult() ;
				return basicGetActionResult();
			case FormPackage.FORM__DIRTY:
				return isDirty() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.FORM__INVALID_FIELDS:
				return getInvalidFields();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.FORM__ADAPTER_FACTORY:
				setAdapterFactory((AdapterFactory)newValue);
				return;
			case FormPackage.FORM__CONTROL:
				setControl(newValue);
				return;
			case FormPackage.FORM__ACTION:
				setAction((Action)newValue);
				return;
			case FormPackage.FORM__NOTIFICATION_ENABLED:
				setNotificationEnabled(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.FORM__FORM_BUILDER:
				setFormBuilder((FormBuilder)newValue);
				return;
			case FormPackage.FORM__VALID:
				setValid(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.FORM__ARTIFACT:
				setArtifact((Artifact)newValue);
				return;
			case FormPackage.FORM__PARAMETER_LIST:
				setParameterList((ParameterList)newValue);
				return;
			case FormPackage.FORM__EDITABLE:
				setEditable(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.FORM__FORM_NOTEBOOK:
				setFormNotebook((FormNotebook)newValue);
				return;
			case FormPackage.FORM__PAGE:
				setPage((Page)newValue);
				return;
			case FormPackage.FORM__MODIFIED_PARMS:
				getModifiedParms().clear();
				getModifiedParms().addAll((Collection)newValue);
				return;
			case FormPackage.FORM__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormPackage.FORM__ACTION_RESULT:
				setActionResult((ActionResult)newValue);
				return;
			case FormPackage.FORM__DIRTY:
				setDirty(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.FORM__INVALID_FIELDS:
				getInvalidFields().clear();
				getInvalidFields().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.FORM__ADAPTER_FACTORY:
				setAdapterFactory(ADAPTER_FACTORY_EDEFAULT);
				return;
			case FormPackage.FORM__CONTROL:
				setControl(CONTROL_EDEFAULT);
				return;
			case FormPackage.FORM__ACTION:
				setAction(null);
				return;
			case FormPackage.FORM__NOTIFICATION_ENABLED:
				setNotificationEnabled(NOTIFICATION_ENABLED_EDEFAULT);
				return;
			case FormPackage.FORM__FORM_BUILDER:
				setFormBuilder(null);
				return;
			case FormPackage.FORM__VALID:
				setValid(VALID_EDEFAULT);
				return;
			case FormPackage.FORM__ARTIFACT:
				setArtifact(null);
				return;
			case FormPackage.FORM__PARAMETER_LIST:
				setParameterList((ParameterList)null);
				return;
			case FormPackage.FORM__EDITABLE:
				setEditable(EDITABLE_EDEFAULT);
				return;
			case FormPackage.FORM__FORM_NOTEBOOK:
				setFormNotebook((FormNotebook)null);
				return;
			case FormPackage.FORM__PAGE:
				setPage((Page)null);
				return;
			case FormPackage.FORM__MODIFIED_PARMS:
				getModifiedParms().clear();
				return;
			case FormPackage.FORM__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormPackage.FORM__ACTION_RESULT:
				setActionResult((ActionResult)null);
				return;
			case FormPackage.FORM__DIRTY:
				setDirty(DIRTY_EDEFAULT);
				return;
			case FormPackage.FORM__INVALID_FIELDS:
				getInvalidFields().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.FORM__ADAPTER_FACTORY:
				return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null : !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
			case FormPackage.FORM__CONTROL:
				return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
			case FormPackage.FORM__ACTION:
				return action != null;
			case FormPackage.FORM__NOTIFICATION_ENABLED:
				return notificationEnabled != NOTIFICATION_ENABLED_EDEFAULT;
			case FormPackage.FORM__FORM_BUILDER:
				return formBuilder != null;
			case FormPackage.FORM__VALID:
				return valid != VALID_EDEFAULT;
			case FormPackage.FORM__ARTIFACT:
				return artifact != null;
			case FormPackage.FORM__PARAMETER_LIST:
				return parameterList != null;
			case FormPackage.FORM__EDITABLE:
				return editable != EDITABLE_EDEFAULT;
			case FormPackage.FORM__FORM_NOTEBOOK:
				return formNotebook != null;
			case FormPackage.FORM__PAGE:
				return page != null;
			case FormPackage.FORM__MODIFIED_PARMS:
				return modifiedParms != null && !modifiedParms.isEmpty();
			case FormPackage.FORM__FONT_SCHEME:
				return fontScheme != null;
			case FormPackage.FORM__ACTION_RESULT:
				return actionResult != null;
			case FormPackage.FORM__DIRTY:
				return dirty != DIRTY_EDEFAULT;
			case FormPackage.FORM__INVALID_FIELDS:
				return invalidFields != null && !invalidFields.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String toString() {
		if(eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (adapterFactory: ");
		result.append(adapterFactory);
		result.append(", control: ");
		result.append(control);
		result.append(", notificationEnabled: ");
		result.append(notificationEnabled);
		result.append(", valid: ");
		result.append(valid);
		result.append(", editable: ");
		result.append(editable);
		result.append(", dirty: ");
		result.append(dirty);
		result.append(", invalidFields: ");
		result.append(invalidFields);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void notifyChanged(Notification notification) {
		if(isNotificationEnabled()) {
			Parameter parm = (Parameter)notification.getNotifier();
			getModifiedParms().add(parm);

			setDirty(true);

			ActionResult result = getAction().setParameterValue(parm, this.getParameterList(), this.getArtifactAsList());
			if(result.isError() || result.getMessage().length() > 0)
				handleError(result.getMessage());

			update();
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void checkRequiredness() {	

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	void notifyFormStatechange() {
		Iterator iterator = listeners.iterator();
		while(iterator.hasNext()) {
			FormEvent event = FormFactory.eINSTANCE.createFormEvent();

			event.setForm(this);
			// FORM_VALID when the form is valid, FORM_INVALID when it is not
			event.setId(this.isValid()? FormEvent.FORM_VALID : FormEvent.FORM_INVALID);
			IFormContainerListener listener = (IFormContainerListener)iterator.next();
			listener.stateChanged(event);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void addFormContainerListener(IFormContainerListener listener) {
		listeners.add(listener);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void removeFormContainerListener(IFormContainerListener listener) {
		listeners.remove(listener);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setValid(boolean value, boolean force) {
		return;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void handleFontChange(FontScheme newFont) {
		if(getFontScheme() == null || !getFontScheme().equals(newFont))
			fontScheme = newFont;

		getPage().applyFont(newFont);
	}

	// @generated NOT
	public ActionGuiWidget getFocusedWidget() {
		return _focusedWidget;
	}

	// @generated NOT
	public void setFocusedWidget(ActionGuiWidget widget) {
		_focusedWidget = widget;
	}
}
