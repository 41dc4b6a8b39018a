package com.ibm.rational.dct.core.widget.impl;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.provider.CoreItemProviderAdapterFactory;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.WidgetPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A representation of the model object '<em><b>Action Gui Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl#isDisposed <em>Disposed</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl#getWidget <em>Widget</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl#getItemAdapter <em>Item Adapter</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl#getAssociatedWidgets <em>Associated Widgets</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class ActionGuiWidgetImpl extends EObjectImpl implements ActionGuiWidget {

	protected WidgetLabel label = null;

	protected Parameter parameter = null;

	protected static final boolean DISPOSED_EDEFAULT = false;

	protected boolean disposed = DISPOSED_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnabled() <em>Enabled</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnabled() <em>Enabled</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean enabled = ENABLED_EDEFAULT;
	/**
	 * The default value of the '{@link #getWidget() <em>Widget</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final Object WIDGET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWidget() <em>Widget</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected Object widget = WIDGET_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected Page parent = null;

	/**
	 * The default value of the '{@link #getItemAdapter() <em>Item Adapter</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final Adapter ITEM_ADAPTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getItemAdapter() <em>Item Adapter</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected Adapter itemAdapter = ITEM_ADAPTER_EDEFAULT;

	/**
	 * When multiple items have been selected for a multi-valued feature this is
	 * used to keep track of there relationship
	 */
	protected EList associatedWidgets = null;

	private CoreItemProviderAdapterFactory itemFactory = null;
	

	/**
	 * Default constructor
	 *  
	 */
	protected ActionGuiWidgetImpl() {
		super();
	}

    protected ActionGuiWidgetImpl(Object widget, WidgetLabel label,
			Parameter parameter) {
		super();
		this.parameter = parameter;
		this.label = label;
		this.widget = widget;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    
	protected EClass eStaticClass() {
		return WidgetPackage.eINSTANCE.getActionGuiWidget();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetLabel getLabel() {
		if (label != null && label.eIsProxy()) {
			InternalEObject oldLabel = (InternalEObject)label;
			label = (WidgetLabel)eResolveProxy(oldLabel);
			if (label != oldLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, WidgetPackage.ACTION_GUI_WIDGET__LABEL, oldLabel, label));
		}
		return label;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetLabel basicGetLabel() {
		return label;
	}

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    
    public void setLabel(WidgetLabel newLabel) {
		WidgetLabel oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__LABEL, oldLabel, label));
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Parameter getParameter() {
		if (parameter != null && parameter.eIsProxy()) {
			InternalEObject oldParameter = (InternalEObject)parameter;
			parameter = (Parameter)eResolveProxy(oldParameter);
			if (parameter != oldParameter && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, WidgetPackage.ACTION_GUI_WIDGET__PARAMETER, oldParameter, parameter));
		}
		return parameter;
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Parameter basicGetParameter() {
		return parameter;
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void setParameter( Parameter newParameter) {
		Parameter oldParameter = parameter;
		parameter = newParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__PARAMETER, oldParameter, parameter));
    }
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setDisposed(boolean newDisposed) {
		boolean oldDisposed = disposed;
		disposed = newDisposed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__DISPOSED, oldDisposed, disposed));
	}

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void setWidget(Object newWidget) {
		Object oldWidget = widget;
		widget = newWidget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__WIDGET, oldWidget, widget));
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public boolean isRequired() {
		return required;
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void setRequired( boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if(getLabel() != null){
			getLabel().setRequired(newRequired);
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__REQUIRED, oldRequired, required));
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Page getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (Page)eResolveProxy(oldParent);
			if (parent != oldParent && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, WidgetPackage.ACTION_GUI_WIDGET__PARENT, oldParent, parent));
		}
		return parent;
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Page basicGetParent() {
		return parent;
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void setParent(Page newParent) {
		Iterator itor = getAssociatedWidgets().iterator();
		while (itor.hasNext()){
			ActionGuiWidget aWidget = (ActionGuiWidget) itor.next();
			aWidget.setParent(newParent);
		}
		
		Page oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__PARENT, oldParent, parent));
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Adapter getItemAdapter() {
		return itemAdapter;
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void setItemAdapter(Adapter newItemAdapter) {
		Adapter oldItemAdapter = itemAdapter;
		itemAdapter = newItemAdapter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER, oldItemAdapter, itemAdapter));
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public EList getAssociatedWidgets() {
		if (associatedWidgets == null) {
			associatedWidgets = new EObjectContainmentEList(ActionGuiWidget.class, this, WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS);
		}
		return associatedWidgets;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    
	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.ACTION_GUI_WIDGET__ENABLED, oldEnabled, enabled));
	}

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Object getWidget() {
		return widget;
    }
    
    public abstract void setFocus();
    
    public abstract void update();

    public void dispose() {
		setDisposed(true);
    }
    
    public abstract void applyFont(FontScheme font);
    
    /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                    return ((InternalEList)getAssociatedWidgets()).basicRemove(otherEnd, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                if (resolve) return getLabel();
                return basicGetLabel();
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                if (resolve) return getParameter();
                return basicGetParameter();
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                return getWidget();
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                if (resolve) return getParent();
                return basicGetParent();
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                return getItemAdapter();
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                return getAssociatedWidgets();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                setLabel((WidgetLabel)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                setParameter((Parameter)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                setDisposed(((Boolean)newValue).booleanValue());
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                setEnabled(((Boolean) newValue).booleanValue());
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                setWidget(newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                setRequired(((Boolean)newValue).booleanValue());
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                setParent((Page)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                setItemAdapter((Adapter)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                getAssociatedWidgets().clear();
                getAssociatedWidgets().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                setLabel((WidgetLabel)null);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                setParameter((Parameter)null);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                setDisposed(DISPOSED_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                setEnabled(ENABLED_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                setWidget(WIDGET_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                setRequired(REQUIRED_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                setParent((Page)null);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                setItemAdapter(ITEM_ADAPTER_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                getAssociatedWidgets().clear();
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
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                return label != null;
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                return parameter != null;
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                return disposed != DISPOSED_EDEFAULT;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                return enabled != ENABLED_EDEFAULT;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                return required != REQUIRED_EDEFAULT;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                return parent != null;
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                return associatedWidgets != null && !associatedWidgets.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (disposed: ");
		result.append(disposed);
		result.append(", enabled: ");
		result.append(enabled);
		result.append(", widget: ");
		result.append(widget);
		result.append(", required: ");
		result.append(required);
		result.append(", itemAdapter: ");
		result.append(itemAdapter);
		result.append(')');
		return result.toString();
	}
    
	CoreItemProviderAdapterFactory getItemAdapterFactory() {
		if(itemFactory == null){
			itemFactory = new CoreItemProviderAdapterFactory();
		}
		return itemFactory;
	}
	protected void checkAutoSort() {
		FormField field = (FormField) getParameter();
		if(field.isAutoSort()){
			sortList(getParameter().getDescriptor().getChoicesList());
		}
	}
	protected void sortList(EList list) {
		StringCollectionSorter sorter = new StringCollectionSorter(true);
        sorter.sort(list);

    }
}
