/*
 * Backs a form button with an SWT Button and exposes its hooks and action to EMF reflection. The
 * constructor that takes a Button keeps it. For push buttons whose form-field type is
 * OTHER_BUTTON_TYPE, it also installs a selection adapter that fires the pre-click hook and then
 * the post-click hook on each selection. Hook names and the button type are read from the
 * form-field Button held as this widget's parameter. The setters, eIsSet and toString work with
 * the cached hook fields and the action reference. fireHook hands a non-empty hook name to the
 * parent page's form, choosing synchronous or asynchronous dispatch.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * An implementation of the model object
 * '<em><b>Action Gui Button</b></em>'.
 * <ul>
 * <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiButtonImpl#getPreClickHook <em>Pre Click Hook</em>}</li>
 * </ul>
 */
public class ActionGuiButtonImpl extends SWTActionGuiWidgetImpl implements ActionGuiButton
{
	/**
	 * The default value of the '{@link #getPreClickHook() <em>Pre Click Hook</em>}' attribute.
	 */
	protected static final String PRE_CLICK_HOOK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreClickHook() <em>Pre Click Hook</em>}' attribute.
	 */
	protected String preClickHook = PRE_CLICK_HOOK_EDEFAULT;

	/**
	 * The default value of the '{@link #getPostClickHook() <em>Post Click Hook</em>}' attribute.
	 */
	protected static final String POST_CLICK_HOOK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPostClickHook() <em>Post Click Hook</em>}' attribute.
	 */
	protected String postClickHook = POST_CLICK_HOOK_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' reference.
	 */
	protected Action action = null;

	/**
	 * Created lazily by getDefaultSelectionAdapter and then reused, so every call returns the same
	 * listener instance.
	 */
	protected SelectionAdapter defaultSelectionAdapter = null;

	/**
	 * True means hooks fire synchronously; the constructor clears it only for push buttons of
	 * OTHER_BUTTON_TYPE.
	 */
	private boolean useSynchOnHookFire = true;

	protected ActionGuiButtonImpl()
	{
		super();
	}

	/**
	 * The SWT control used by the focus-listener methods; it stays null after the no-argument
	 * constructor, so addFocusListener and removeFocusListener then throw NullPointerException.
	 */
	private Button button = null;

	protected ActionGuiButtonImpl(Button button, FormField formField)
	{
		super(button, null, formField);
		// The check below calls getButtonType, which casts getParameter() to the form-field
		// Button, so the parameter must already be available here as that type.
		this.button = button;

		// Push buttons of OTHER_BUTTON_TYPE fire their hooks asynchronously on selection
		if ((button.getStyle() & SWT.PUSH) != 0 && getButtonType() == com.ibm.rational.dct.core.formfield.Button.OTHER_BUTTON_TYPE) 
		{
			// Only a push style with type OTHER_BUTTON_TYPE reaches here; a check button, or a
			// push button of another type, keeps synchronous hooks and gets no listener from this
			// constructor.
			useSynchOnHookFire = false;
			button.addSelectionListener(getDefaultSelectionAdapter());
		}
	}

	/**
	 * Left empty, so this class adds no listeners through it; click handling comes only from the
	 * adapter the constructor may install.
	 */
	protected void initListeners()
	{
	}

	protected EClass eStaticClass()
	{
		return WidgetsPackage.eINSTANCE.getActionGuiButton();
	}

	public String getPreClickHook()
	{
		// Reads the hook from the form-field Button parameter, not from the preClickHook field;
		// setPreClickHook changes only that field, which is what eIsSet and toString report.
		return ((com.ibm.rational.dct.core.formfield.Button) getParameter()).getPreClickHook();
	}

	public void setPreClickHook(String newPreClickHook)
	{
		String oldPreClickHook = preClickHook;
		preClickHook = newPreClickHook;
		// Notifies with feature ID 10, the same number eGet and eSet use for this hook, and only
		// when notification is required.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				10,
				oldPreClickHook,
				preClickHook));
	}

	public String getPostClickHook()
	{
		return ((com.ibm.rational.dct.core.formfield.Button) getParameter()).getPostClickHook();
	}

	public void setPostClickHook(String newPostClickHook)
	{
		String oldPostClickHook = postClickHook;
		postClickHook = newPostClickHook;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				11,
				oldPostClickHook,
				postClickHook));
	}

	public Action getAction()
	{
		// A proxy is resolved on access and the result replaces the field; a RESOLVE notification
		// goes out only if resolution produced a different object.
		if (action != null && action.eIsProxy())
		{
			Action oldAction = action;
			action = (Action) eResolveProxy((InternalEObject) action);
			if (action != oldAction)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(
						this,
						Notification.RESOLVE,
						12,
						oldAction,
						action));
			}
		}
		return action;
	}

	public Action basicGetAction()
	{
		return action;
	}

	public void setAction(Action newAction)
	{
		Action oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				12,
				oldAction,
				action));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				if (resolve)
					return getLabel();
				return basicGetLabel();
			case 1 :
				if (resolve)
					return getParameter();
				return basicGetParameter();
			case 2 :
				return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
			case 3 :
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case 4 :
				return getWidget();
			case 5 :
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 6 :
				if (resolve)
					return getParent();
				return basicGetParent();
			case 7 :
				return getItemAdapter();
			case 9 :
				return getContextMenuActions();
			case 10 :
				return getPreClickHook();
			case 11 :
				return getPostClickHook();
			case 12 :
				// With resolve false, the stored action is returned even if it is still a proxy.
				if (resolve)
					return getAction();
				return basicGetAction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setLabel((WidgetLabel) newValue);
				return;
			case 1 :
				setParameter((Parameter) newValue);
				return;
			case 2 :
				setDisposed(((Boolean) newValue).booleanValue());
				return;
			case 3 :
				setEnabled(((Boolean) newValue).booleanValue());
				return;
			case 4 :
				setWidget(newValue);
				return;
			case 5 :
				setRequired(((Boolean) newValue).booleanValue());
				return;
			case 6 :
				setParent((Page) newValue);
				return;
			case 7 :
				setItemAdapter((Adapter) newValue);
				return;
			case 9 :
				// The list is replaced rather than merged: it is cleared first, then filled from
				// the given Collection, which must not be null.
				getContextMenuActions().clear();
				getContextMenuActions().addAll((Collection) newValue);
				return;
			case 10 :
				setPreClickHook((String) newValue);
				return;
			case 11 :
				setPostClickHook((String) newValue);
				return;
			case 12 :
				setAction((Action) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setLabel((WidgetLabel) null);
				return;
			case 1 :
				setParameter((Parameter) null);
				return;
			case 2 :
				setDisposed(false);
				return;
			case 3 :
				setEnabled(false);
				return;
			case 4 :
				setWidget(WIDGET_EDEFAULT);
				return;
			case 5 :
				setRequired(false);
				return;
			case 6 :
				setParent((Page) null);
				return;
			case 7 :
				setItemAdapter(ITEM_ADAPTER_EDEFAULT);
				return;
			case 9 :
				getContextMenuActions().clear();
				return;
			case 10 :
				setPreClickHook(PRE_CLICK_HOOK_EDEFAULT);
				return;
			case 11 :
				setPostClickHook(POST_CLICK_HOOK_EDEFAULT);
				return;
			case 12 :
				setAction((Action) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return label != null;
			case 1 :
				return parameter != null;
			case 2 :
				return disposed;
			case 3 :
				return enabled;
			case 4 :
				return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
			case 5 :
				return required;
			case 6 :
				return parent != null;
			case 7 :
				return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
			case 9 :
				// A null list and an empty list both count as unset, which matches the clear done
				// by eUnset.
				return contextMenuActions != null && !contextMenuActions.isEmpty();
			case 10 :
				return PRE_CLICK_HOOK_EDEFAULT == null ? preClickHook != null : !PRE_CLICK_HOOK_EDEFAULT.equals(preClickHook);
			case 11 :
				return POST_CLICK_HOOK_EDEFAULT == null ? postClickHook != null : !POST_CLICK_HOOK_EDEFAULT.equals(postClickHook);
			case 12 :
				return action != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxies skip the hook fields and print only the inherited form.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preClickHook: ");
		result.append(preClickHook);
		result.append(", postClickHook: ");
		result.append(postClickHook);
		result.append(')');
		return result.toString();
	}

	public void addFocusListener(FocusListener listener)
	{
		button.addFocusListener(listener);
	}

	public void removeFocusListener(FocusListener listener)
	{
		button.removeFocusListener(listener);
	}

	public void setEnabled(boolean newEnabled)
	{
		// Updates the model flag first, then the SWT control. getWidget must hold a Button. This
		// override also runs for eSet and eUnset of feature 3, so unsetting disables the control.
		super.setEnabled(newEnabled);
		((Button) getWidget()).setEnabled(newEnabled);
	}

	public int getButtonType()
	{
		// Same cast as the hook getters: the parameter must be a form-field Button, or this throws
		// ClassCastException.
		return ((com.ibm.rational.dct.core.formfield.Button) getParameter()).getButtonType();
	}

	public void firePostClickHook()
	{
		fireHook(getPostClickHook());
	}

	public void firePreClickHook()
	{
		fireHook(getPreClickHook());
	}

	private void fireHook(String name)
	{
		// A null or empty name fires nothing. The three names listed below always go through
		// fireHookSynch, even on a button built for asynchronous hooks; any other name follows
		// useSynchOnHookFire. getParent() and its form must be non-null here.
		if (name != null && name.length() > 0)
		{
			// These requests are always fired synchronously
			if (!name.equals("CQI_Properties_Req")
				&& !name.equals("CQI_Select_Req")
				&& !name.equals("CQI_Remove_Req"))
			{
				if (useSynchOnHookFire)
					getParent().getForm().fireHookSynch(name, this);
				else
					getParent().getForm().fireHookASynch(name, this);
			}
			else
				getParent().getForm().fireHookSynch(name, this);

		}
	}

	public SelectionAdapter getDefaultSelectionAdapter()
	{
		if (defaultSelectionAdapter == null)
			defaultSelectionAdapter = new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					// Fires pre-click, then post-click, for every selection event; each hook is
					// skipped by fireHook if its name is null or empty.
					firePreClickHook();
					firePostClickHook();
				}
			};
		return defaultSelectionAdapter;
	}

} 

// ActionGuiButtonImpl
