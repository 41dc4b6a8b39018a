package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * This class provides the implementation of the model element <code>Page</code>.
 * <p>
 * This element stores the <code>Page</code> object of the <code>Form</code> class.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#getWidgets <em>Widgets</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#getParameterList <em>Parameter List</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#getControl <em>Control</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#isDrawn <em>Drawn</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#getForm <em>Form</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.Page#getNotebookPage <em>Notebook Page</em>}</li>
 * </ul>
 * </p>
 * 
 * @external
 */
public abstract class PageImpl extends EObjectImpl implements Page
{
	/**
	 * The cached value of the '{@link com.ibm.rational.dct.core.form.Page#getWidgets() <em>Widgets</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * The widgets contained in this page.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#getWidgets()
	 * @generated
	 * @ordered
	 */
	protected EList widgets = null;

    /**
     * The cached value of the '{@link com.ibm.rational.dct.core.form.Page#getParameterList() <em>Parameter List</em>}' reference list.
     * <!-- begin-user-doc -->
     * The parameters of the widgets contained in this page.
     * <!-- end-user-doc -->
     * @see com.ibm.rational.dct.core.form.Page#getParameterList()
     * @generated addition
     * @ordered
     */
    protected EList parameterList = null;

	/**
	 * The default value of the '{@link com.ibm.rational.dct.core.form.Page#getControl() <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * The page control.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#getControl()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTROL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link com.ibm.rational.dct.core.form.Page#getControl() <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * The page control.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#getControl()
	 * @generated
	 * @ordered
	 */
	protected Object control = CONTROL_EDEFAULT;

	/**
	 * The default value of the '{@link com.ibm.rational.dct.core.form.Page#isDrawn() <em>Drawn</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * Indicates whether page has been drawn.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#isDrawn()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DRAWN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link com.ibm.rational.dct.core.form.Page#isDrawn() <em>Drawn</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * Indicates whether page has been drawn.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#isDrawn()
	 * @generated
	 * @ordered
	 */
	protected boolean drawn = DRAWN_EDEFAULT;

	/**
	 * The default value of the '{@link com.ibm.rational.dct.core.form.Page#isRequired() <em>Required</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * Indicates whether page has a required widget.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#isRequired()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link com.ibm.rational.dct.core.form.Page#isRequired() <em>Required</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * Indicates whether page has a required widget.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#isRequired()
	 * @generated
	 * @ordered
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The parent form for this page.
	 * <!-- begin-user-doc -->
	 * May be a proxy; use getForm to resolve it.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#getForm()
	 * @generated
	 * @ordered
	 */
	protected Form form = null;

	/**
	 * The notebook page for this page.
	 * <!-- begin-user-doc -->
	 * This points back to the notebook page fields for this page.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#getNotebookPage()
	 * @generated addition
	 * @ordered
	 */
	protected FormPage notebookPage = null;

    /**
     * Cached value of the list of widgets on this page, sorted by tab order
     */
    protected List tabSortedWidgetList = null;

	/** 
	 * Empty constructor to conform to EMF requirements for model objects.
	 *
	 * @generated
	 */
	protected PageImpl() 
	{
		super();
	}

    /**
     * Specific constructor for use outside of EMF.
     * 
     * @param form The containing form.
     * 
     * @generated addition
     */
    protected PageImpl(Form form)
    {
        this();
        this.setForm(form);
    }

	/**
	 * @return the EMF generated representation of this class.
	 * 
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return FormPackage.eINSTANCE.getPage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Create and populate the widget list.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Widgets</em>' reference list.
	 * @see com.ibm.rational.dct.core.form.Page#getWidgets()
	 * @generated
	 */
	public EList getWidgets()
	{
		if (widgets == null)
		{
			widgets = new EObjectResolvingEList(ActionGuiWidget.class, this, FormPackage.PAGE__WIDGETS);
		}
		return widgets;
	}

	/**
	 * <!-- begin-user-doc -->
	 * The underlying control for this page, if any.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Control</em>' attribute.
	 * @see com.ibm.rational.dct.core.form.Page#getControl()
	 * @generated
	 */
	public Object getControl()
	{
		return control;
	}

	/**
	 * Setter for the '<em><b>Control</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newControl
	 * @see #getControl
	 * @generated
	 */
	public void setControl(Object newControl)
	{
		Object oldControl = control;
		control = newControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.PAGE__CONTROL, oldControl, control));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Every time this page is shown, we need a way to determine if it has changed or not.
	 * If it has already been drawn, then it is simply updated when shown. If it has not yet
	 * to be drawn, the it will be drawn and then updated with the current value of all its
	 * parameters.
	 * 
	 * This is set to false by dispose().
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Drawn</em>' attribute.
	 * @see com.ibm.rational.dct.core.form.Page#isDrawn()
	 * @generated
	 */
	public boolean isDrawn()
	{
		return drawn;
	}

	/**
	 * Setter for the '<em><b>Drawn</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newDrawn
	 * @see #isDrawn
	 * @generated
	 */
	public void setDrawn(boolean newDrawn)
	{
		boolean oldDrawn = drawn;
		drawn = newDrawn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.PAGE__DRAWN, oldDrawn, drawn));
	}

	/**
	 * <!-- begin-user-doc -->
	 * This will indicate whether this page has a 'required' widget or not.
	 * If so, the dialog must present a 'required' label.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Required</em>' attribute.
	 * @see com.ibm.rational.dct.core.form.Page#isRequired()
	 * @generated
	 */
	public boolean isRequired()
	{
		return required;
	}

	/**
	 * Setter for the '<em><b>Required</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newRequired
	 * @see #isRequired
	 * @generated
	 */
	public void setRequired(boolean newRequired)
	{
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.PAGE__REQUIRED, oldRequired, required));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the containing form.
	 * 
	 * If the <code>form</code> attribute is a proxy, this will cause it to be resolved.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Form</em>' reference.
	 * @see com.ibm.rational.dct.core.form.Page#getForm()
	 * @generated
	 */
	public Form getForm()
	{
		if (form != null && form.eIsProxy())
		{
			InternalEObject oldForm = (InternalEObject) form;
			form = (Form) eResolveProxy(oldForm);
			if (form != oldForm)
			{
				if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.PAGE__FORM, oldForm, form));
			}
		}
		return form;
	}

	/**
	 * Get accessor for the '<em><b>Form</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the form.
	 * @see #getForm
	 * @generated
	 */
	public Form basicGetForm()
	{
		return form;
	}

	/**
	 * Setter for the '<em><b>Form</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newForm
	 * @see #getForm
	 * @generated
	 */
	public void setForm(Form newForm)
	{
		Form oldForm = form;
		form = newForm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.PAGE__FORM, oldForm, form));
	}

    /**
     * <!-- begin-user-doc -->
     * Returns the notebook page.
     * 
     * If the <code>notebookPage</code> attribute is a proxy, this will cause it to be resolved.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Notebook Page</em>' reference.
     * @see com.ibm.rational.dct.core.form.Page#getNotebookPage()
     * @generated
     */
    public FormPage getNotebookPage()
    {
        if (notebookPage != null && notebookPage.eIsProxy())
        {
            InternalEObject oldNotebookPage = (InternalEObject) notebookPage;
            notebookPage = (FormPage) eResolveProxy(oldNotebookPage);
            if (notebookPage != oldNotebookPage)
            {
                if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.PAGE__NOTEBOOK_PAGE, oldNotebookPage, notebookPage));
            }
        }
        return notebookPage;
    }

    /**
     * Get accessor for the '<em><b>Notebook Page</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the notebook page.
     * @see #getNotebookPage
     * @generated
     */
    public FormPage basicGetNotebookPage()
    {
        return notebookPage;
    }

    /**
     * Setter for the '<em><b>Notebook Page</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param newNotebookPage
     * @see #getNotebookPage
     * @generated
     */
    public void setNotebookPage(FormPage newNotebookPage)
    {
        FormPage oldNotebookPage = notebookPage;
        notebookPage = newNotebookPage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.PAGE__NOTEBOOK_PAGE, oldNotebookPage, notebookPage));
    }

    /**
	 * <!-- begin-user-doc -->
	 * This will recursively dispose of all the widgets on the page.
	 * It will also reset drawn to 'false'.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#dispose()
	 * @generated NOT
	 */
	public void dispose()
	{
        // dispose the widgets
		Iterator ii = this.getWidgets().iterator();
		while (ii.hasNext())
		{
			ActionGuiWidget widget = (ActionGuiWidget) ii.next();
            removeAdapter(widget);
			widget.dispose();
		}
        
        // walk the notebook page fields without changing them
        ii = this.getNotebookPage().getAllFields().iterator();
        while (ii.hasNext())
        {
            ii.next();
        }
		
        // get ready to draw again
		this.setDrawn(false);
	}

	/**
	 * <!-- begin-user-doc -->
	 * This will refresh the current values of all the parameters which belong to the page.
	 * The widgets reflecting these values are then updated if they've been drawn already.
	 * if not, it takes the current values and assigns them to the parameters. 
	 * 
	 * If the widgets are enabled, these values are saved back out after executing this logic.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#update()
	 * @generated NOT
	 */
	public void update() throws ProviderException
	{
		if (this.getForm().isEditable())
		{
			// refresh the parameters from the resource
			this.internalParmRefresh();
		}
		else
		{
			// refresh the field values from the artifact
			this.internalFormFieldRefresh();
		}

		// now refresh the display with the current choice
		Iterator ii = this.getWidgets().iterator();
		while (ii.hasNext())
		{
			ActionGuiWidget widget = (ActionGuiWidget) ii.next();
			widget.update();
		}
	}
	
   /**
     * This will enable and disable notifications to minimize events getting fired 
     * when the internal form fields cached on the forms page are refreshed and/or 
     * when they are updated
     * 
     * @parm true to indicate enable notifications
     * @parm false to indicate disable notifications
     */
    private void enableNotifications(boolean enable)
    {
        if((enable && !this.getForm().isNotificationEnabled()) || 
           (!enable && this.getForm().isNotificationEnabled()))
        {
            this.getForm().setNotificationEnabled(enable);
        }
    }

    
    /**
     * <!-- begin-user-doc -->
     * This method refreshes the values of the notebook page's form fields
     * from the form's artifact, if there is one.
     * <!-- end-user-doc -->
     * @throws ProviderException
     * @generated NOT
     */
    protected void internalFormFieldRefresh() throws ProviderException
    {
        try
        {
            this.enableNotifications(false);
            
            if(this.getForm().getArtifact() == null)
            {
                return;
            }
            
            // refresh all form fields for this notebook page
            Iterator fieldIter = this.getNotebookPage().getFields().iterator();
            while (fieldIter.hasNext())
            {
                // update each form field from the artifact
                FormField field = (FormField)fieldIter.next();
                
                try 
                {
                    field.updateValue(this.getForm().getArtifact());
                }    
                 catch (ProviderException ex)
                {
                    // send exception event
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
                }
            }
        } 
        finally
        {
            this.enableNotifications(true);
        }
    }
    
	/**
	 * Places widgets on the page in either an enabled or disabled state, depending
	 * on the passed in <code>editable</code> parameter.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param editable Boolean which determines which state the page will go to.
	 * @see com.ibm.rational.dct.core.form.Page#edit(boolean)
     * @generated NOT
	 */
	public void edit(boolean editable) throws ProviderException
	{
        this.makeEditable(editable);
        if (!editable)
        {
        	this.setRequired(false);
            
            // null out the list of parameters
            this.parameterList = null; 
        }
        else
        {
            // updates widgets and cached parameter info
        	this.update();
        }
	}

	/**
	 * Sets a default font on all the widgets.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newFont The font to set the widgets to.
	 * @see com.ibm.rational.dct.core.form.Page#applyFont(com.ibm.rational.dct.core.formfield.FontScheme)
	 * @generated NOT
	 */
	public void applyFont(FontScheme newFont)
	{
		Iterator ii = this.getWidgets().iterator();
		while (ii.hasNext())
		{
			ActionGuiWidget widget = (ActionGuiWidget) ii.next();

            try
            {
                widget.applyFont(newFont);
            }
            catch (Exception e)
            {
            	// ignore the case where a font can't be applied
            }
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Does nothing here; subclasses may override.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#forceUpdate()
	 * @generated NOT
	 */
	public void forceUpdate() throws ProviderException
	{
	}

	/**
	 * <!-- begin-user-doc -->
	 * Lays out the page. Does nothing here; subclasses may override.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#layout()
	 * @generated NOT
	 */
	protected void layout() throws ProviderException
	{
	}

	/**
	 * Does nothing here; <code>setFocus</code> is handled in
	 * subclasses.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.Page#setFocus()
	 * @generated NOT
	 */
	public void setFocus()
	{
	}

    /**
     * The method which enables the appropriate widgets for display. A derived page
     * uses the single 'enableWidgets' method.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param editable Whether or not the widgets will be made "editable"
     * @generated NOT
     */
    protected void makeEditable(boolean editable) throws ProviderException
    {
        enableWidgets(editable);
    }

    /**
     * Enables or disables all widgets on this page.
     * 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param enable If <b>true</b>, enable the widgets.
     * @generated NOT
     */
    protected void enableWidgets(boolean enable)
    {
        Iterator ii = this.getWidgets().iterator();
        while (ii.hasNext())
        {
            ActionGuiWidget widget = (ActionGuiWidget) ii.next();
            enableWidget(widget, enable);
        }
    }

    /**
     * Enables or disables the provided widget. This will only enable the widget
     * if it's not <i>read-only</i>.
     * 
     * <p>The outcome of a widget marked <i>read-only</i> is the same as disabling it.</p>
     * 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param widget The association for which the state will be set
     * @param enable If <b>true</b>, enable the given widget.
     * @generated NOT
     */
    protected void enableWidget(ActionGuiWidget widget, boolean enable)
    {
        if (widget instanceof ActionGuiGroupWidget)
        {
        	ActionGuiGroupWidget group = (ActionGuiGroupWidget) widget;
        	Iterator ii = group.getChildren().iterator();
        	while (ii.hasNext())
        	{
        		enableWidget((ActionGuiWidget) ii.next(), enable);
        	}
        }
        else
        {
            // don't enable read-only widgets
            widget.setEnabled((widget.getParameter() != null && widget.getParameter().isReadOnly()) ? false : enable);
        }
        
        // make non-optional if disabled
        if (!enable)
        {
        	widget.setRequired(false);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * This method refreshes the parameters of this page through the
     * action of the parent form.
     * <!-- end-user-doc -->
     * @throws ProviderException
     * @generated NOT
     */
    protected void internalParmRefresh() throws ProviderException
    {
        try
        {
            this.enableNotifications(false);
            
            // refresh parameters through the 
            // action's parent form
            this.getForm().getAction().refreshParameters(this.getParameterList());
        } 
        finally
        {
            this.enableNotifications(true);
        }
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FormPackage.PAGE__WIDGETS:
				return getWidgets();
            case FormPackage.PAGE__PARAMETER_LIST:
                return getParameterList();
			case FormPackage.PAGE__CONTROL:
				return getControl();
			case FormPackage.PAGE__DRAWN:
				return isDrawn() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.PAGE__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.PAGE__FORM:
				if (resolve) return getForm();
				return basicGetForm();
            case FormPackage.PAGE__NOTEBOOK_PAGE:
                if (resolve) return getNotebookPage();
                return basicGetNotebookPage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FormPackage.PAGE__WIDGETS:
				getWidgets().clear();
				getWidgets().addAll((Collection)newValue);
				return;
            case FormPackage.PAGE__PARAMETER_LIST:
                getParameterList().clear();
                getParameterList().addAll((Collection)newValue);
                return;
			case FormPackage.PAGE__CONTROL:
				setControl(newValue);
				return;
			case FormPackage.PAGE__DRAWN:
				setDrawn(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.PAGE__REQUIRED:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.PAGE__FORM:
				setForm((Form)newValue);
				return;
            case FormPackage.PAGE__NOTEBOOK_PAGE:
                setNotebookPage((FormPage)newValue);
                return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FormPackage.PAGE__WIDGETS:
				getWidgets().clear();
				return;
            case FormPackage.PAGE__PARAMETER_LIST:
                getParameterList().clear();
                return;
			case FormPackage.PAGE__CONTROL:
				setControl(CONTROL_EDEFAULT);
				return;
			case FormPackage.PAGE__DRAWN:
				setDrawn(DRAWN_EDEFAULT);
				return;
			case FormPackage.PAGE__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case FormPackage.PAGE__FORM:
				setForm((Form)null);
				return;
            case FormPackage.PAGE__NOTEBOOK_PAGE:
                setNotebookPage((FormPage)null);
                return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FormPackage.PAGE__WIDGETS:
				return widgets != null && !widgets.isEmpty();
            case FormPackage.PAGE__PARAMETER_LIST:
                return parameterList != null && !parameterList.isEmpty();
			case FormPackage.PAGE__CONTROL:
				return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
			case FormPackage.PAGE__DRAWN:
				return drawn != DRAWN_EDEFAULT;
			case FormPackage.PAGE__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case FormPackage.PAGE__FORM:
				return form != null;
            case FormPackage.PAGE__NOTEBOOK_PAGE:
                return notebookPage != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (control: ");
		result.append(control);
		result.append(", drawn: ");
		result.append(drawn);
		result.append(", required: ");
		result.append(required);
		result.append(')');
		return result.toString();
	}

    /**
     * <!-- begin-user-doc -->
     * ParameterList associations are added via the <code>buildParmList</code> method.
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public EList getParameterList()
    {
        if (parameterList == null || parameterList.isEmpty())
        {
            if (parameterList == null)
            {
                parameterList = new EObjectResolvingEList(Parameter.class, this, FormPackage.PAGE__PARAMETER_LIST);
            }
            parameterList.addAll(buildParmList());
        }
        return parameterList;
    }


    private EList buildParmList()
    {
        EList list = new BasicEList();
        Iterator ii = this.getWidgets().iterator();
        while (ii.hasNext())
        {
            ActionGuiWidget widget = (ActionGuiWidget) ii.next();
            list.addAll(extractFields(widget));
        }
        return list;
    }


    private EList extractFields(ActionGuiWidget widget)
    {
        EList list = new BasicEList();
        if (widget instanceof ActionGuiGroupWidget)
        {
            ActionGuiGroupWidget group = (ActionGuiGroupWidget) widget;
            Iterator ii = group.getChildren().iterator();
            while (ii.hasNext())
            {
                list.addAll(extractFields((ActionGuiWidget) ii.next()));
            }
        }
        else
        {
            if (widget.getParameter() != null)
            {
                list.add(widget.getParameter());
            }
        }
        return list;
    }


    protected void removeAdapter(ActionGuiWidget widget)
    {
        if (widget instanceof ActionGuiGroupWidget)
        {
            ActionGuiGroupWidget group = (ActionGuiGroupWidget) widget;
            Iterator ii = group.getChildren().iterator();
            while (ii.hasNext())
            {
                this.removeAdapter((ActionGuiWidget) ii.next());
            }
        }
        else
        {
            
            if (widget.getParameter() != null
                && widget.getItemAdapter() != null)
            {
                widget.getParameter().eAdapters().remove(widget.getItemAdapter());
            }
        }
    }

    /**
     * Internal method for computing and setting the required status of the page.<br>
     * 
     * @param requiredFields names of the required fields.
     * @return <b>true</b> if this page contains one of the required fields.
     */
    boolean checkRequiredness(EList requiredFields)
    {
        Iterator requiredFieldsIt = requiredFields.iterator();
        while (requiredFieldsIt.hasNext())
        {
            String field = (String) requiredFieldsIt.next();
            if (this.containsField(field))
            {
                this.setRequired(true);
                return true;
            }
        }
        this.setRequired(false);
        return false;
    }


    boolean containsField(String field)
    {
        
        Iterator fieldIt = this.getNotebookPage().getAllFields().iterator();
        while (fieldIt.hasNext())
        {
            FormField eachField = (FormField) fieldIt.next();
            
            // are we on the right form field
            if (eachField != null && eachField.getProviderFieldName() != null &&
                eachField.getProviderFieldName().equalsIgnoreCase(field))
            {
                return true;
            }
        }
        return false;
    }


    public Parameter getParameter(String name)
    {
        Iterator fieldIt = this.getNotebookPage().getAllFields().iterator();
        while (fieldIt.hasNext())
        {
            FormField eachField = (FormField) fieldIt.next();
            if(eachField.getProviderFieldName().equalsIgnoreCase(name))
                return eachField;
        }
        return null;
    }
    
    /**
     * This method iterates through a list of widgets and searches for a widget that is enabled.
     * The first enabled widget is found and returned.
     * If no widget is found, a null is returned.
     * 
     * If any widget in the list is a group, then another findWidgetForFocusInGroup is called
     * this time on the ActionGui group child list.
     * If a widget is found among the group's children, it is returned; otherwise the
     * group itself is returned if it is enabled.
     * If nothing is found, the next widget in the list is searched.
     * If no widget is found, a null is returned.
     * 
     * @param widgets List of widgets to be searched
     * @return Returns an ActionGui widget on which focus should be set.
     */
    protected ActionGuiWidget findWidgetForFocusInGroup(EList widgets)
    {
        ActionGuiWidget foundWidget = null;
        Iterator widIt = widgets.iterator();
        while(widIt.hasNext())
        {
            ActionGuiWidget actionGuiWidget = (ActionGuiWidget) widIt.next();
            if((actionGuiWidget instanceof ActionGuiGroupWidget) == true){
                ActionGuiGroupWidget actionGuiGroup = (ActionGuiGroupWidget) actionGuiWidget;
                foundWidget = findWidgetForFocusInGroup(actionGuiGroup.getChildren());
                if(foundWidget != null)
                    return foundWidget;
            }
            if(actionGuiWidget.isEnabled()){
                foundWidget = actionGuiWidget;
                return foundWidget;
            }
        }
        return null;
    }
    /**
     * This method should return a list of widgets in the sequence they were added.
     * @return the non-group widgets of this page, with groups flattened
     */
    private EList getAllWidgets()
    {
        EList list = new BasicEList();
        Iterator ii = this.getWidgets().iterator();
        while (ii.hasNext())
        {
            ActionGuiWidget widget = (ActionGuiWidget) ii.next();
            if (widget instanceof ActionGuiGroupWidget)
            {
                list.addAll(extractWidgets(widget));
            }
            else {
                list.add(widget);
            }
        }
        return list;
    }
    
    /**
     * Method sort by tab order
     */
	private EList sort(EList list)
	{
		Collections.sort(list, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{				
				FormField field1 = (FormField)((ActionGuiWidget)o1).getParameter();
				FormField field2 = (FormField)((ActionGuiWidget)o2).getParameter();
				if ( (field1 != null) && (field2 != null) )
				{
				    if (field1.getTabOrder() == field2.getTabOrder())
				    {
					    return 0;
				    }
				    else if (field1.getTabOrder() > field2.getTabOrder())
				    {
					    return 1;
				    } else
				  	{
				  		return -1;
				  	}
				}
				else
				{
					return (field1 == null) ? ((field2 == null) ? 0 : 1) : -1;
				}
			}
		});
		
		return list;
	}

    /* find all the non-group widgets in the nested group */
	private EList extractWidgets(ActionGuiWidget widget)
	{
	    EList list = new BasicEList();
	    if (widget instanceof ActionGuiGroupWidget)
	    {
	    	ActionGuiGroupWidget group = (ActionGuiGroupWidget) widget;
	    	Iterator ii = group.getChildren().iterator();
	    	while (ii.hasNext())
	    	{
	    		list.addAll(extractWidgets((ActionGuiWidget) ii.next()));
	    	}
	        return list;
	    }
	    if(widget != null)
	        list.add(widget);

	    return list;
	}


	/**
	 * Finds the widgets for this page sorted by tab order
	 * 
	 * @return The sorted list of widgets
	 */
	protected List getTabSortedWidgetList()
	{
	    if(this.tabSortedWidgetList == null)
	        this.tabSortedWidgetList = this.sort(this.getAllWidgets());
	    
		return this.tabSortedWidgetList;
	}
	
	public EList getRequiredFieldNames(){
	    
	    // initialize required field list
	    EList requiredFields = new BasicEList();
	    
	    Iterator ii = this.getAllWidgets().iterator();
	    while (ii.hasNext())
	    {
	        ActionGuiWidget widget = (ActionGuiWidget) ii.next();
	        Parameter parm = widget.getParameter();
	        if (parm != null
	            && parm.getDescriptor() != null
	            && parm.getDescriptor().isRequired())
	        {
	        	requiredFields.add(parm.getProviderFieldName());
	        }
	    }
	    
	    return requiredFields;

	}
}
