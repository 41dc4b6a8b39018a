/*
 * Binds an SWT Text, masked with '*', to a form parameter. Typed text reaches the parameter only
 * when focus leaves the field, and update() copies the parameter value back into the field. Key
 * releases clear the required flag and can mark the whole form valid. The eGet/eSet/eUnset/eIsSet
 * methods map EMF feature IDs 0 to 7 and 9 onto the inherited accessors; any other ID goes to the
 * dynamic EMF handlers.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiPasswordFieldWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Text;

/**
 *
 * Implementing class for model object.  See javadoc for ActionGuiPasswordFieldWidget.
 *
 */
public class ActionGuiPasswordFieldWidgetImpl extends SWTActionGuiWidgetImpl implements
		ActionGuiPasswordFieldWidget {

	
	/** 
	 * Constructor for persistence only
	 */
	protected ActionGuiPasswordFieldWidgetImpl() {
	}
	
	/**
	 * Constructor
	 * @param label WidgetLabel
	 * @param textField Text
	 * @param parameter FormField
	 */
	protected ActionGuiPasswordFieldWidgetImpl(WidgetLabel label,
			final Text textField, FormField parameter) {
		super(textField, label, parameter);
		// The parameter is written once per focus loss, not per keystroke. A null parameter value
		// always counts as changed, so leaving an empty field with a null value still stores "".
		textField.addFocusListener( new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Modify the parameter if the text changed
				if (getParameter().getValue() == null || !StringUtil.equals(getParameter().getValue().toString(), textField.getText())) {
					try {
						getParameter().setValue(textField.getText());
					} catch (ProviderException pe) {
					}
				}
			}
		});
		
		textField.addKeyListener( new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// The check passes for a letter or digit key, or when the text now differs from
				// the parameter value as judged by parmValueEqual. A Backspace that changes the
				// text passes through the second test. Because the parameter is updated only on
				// focus loss, that comparison is against the value stored at the last focus loss.
				if (Character.isLetterOrDigit(e.character) 
						|| !parmValueEqual(textField.getText())) {

					// Mandatory value entered or new value is different from value
					// that was there before
					setRequired(false);
					// The form is marked valid only when isLastInvalidFieldOnForm holds; otherwise
					// only this field's required flag is cleared.
					if (isLastInvalidFieldOnForm())
						getForm().setValid(true,true); 
				} 
			}
		});
		
		// Masking affects only how the field is shown; getText still returns the typed characters,
		// which the listeners above copy and compare.
		textField.setEchoChar('*');
	}
	
	/**
	 * Returns the model class of this object.
	 */
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiPasswordFieldWidget();
	}

	/**
	 * With resolve false, the label, parameter and parent come from the basic getters without
	 * resolving proxies. Booleans are returned boxed, and feature 8 falls through to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				if (resolve) return getLabel();
				return basicGetLabel();
			case 1:
				if (resolve) return getParameter();
				return basicGetParameter();
			case 2:
				return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getWidget();
			case 5:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				if (resolve) return getParent();
				return basicGetParent();
			case 7:
				return getItemAdapter();
			case 9:
				return getContextMenuActions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)newValue);
				return;
			case 1:
				setParameter((Parameter)newValue);
				return;
			case 2:
				setDisposed(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setWidget(newValue);
				return;
			case 5:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setParent((Page)newValue);
				return;
			case 7:
				setItemAdapter((Adapter)newValue);
				return;
			case 9:
				getContextMenuActions().clear();
				getContextMenuActions().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each feature goes back to its default: null references, false flags, WIDGET_EDEFAULT,
	 * ITEM_ADAPTER_EDEFAULT or an empty list. Unsetting feature 3 therefore disables the widget.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)null);
				return;
			case 1:
				setParameter((Parameter)null);
				return;
			case 2:
				setDisposed(false);
				return;
			case 3:
				setEnabled(false);
				return;
			case 4:
				setWidget(WIDGET_EDEFAULT);
				return;
			case 5:
				setRequired(false);
				return;
			case 6:
				setParent((Page)null);
				return;
			case 7:
				setItemAdapter(ITEM_ADAPTER_EDEFAULT);
				return;
			case 9:
				getContextMenuActions().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default. The context-menu list must
	 * exist and be non-empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return label != null;
			case 1:
				return parameter != null;
			case 2:
				return disposed;
			case 3:
				return enabled;
			case 4:
				return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
			case 5:
				return required;
			case 6:
				return parent != null;
			case 7:
				return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
			case 9:
				return contextMenuActions != null && !contextMenuActions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Sets Focus to the Password Widget
	 */
	public void setFocus() {
		((Text) getWidget()).setFocus();
	}

	/**
	 * Updates the Text Field from the parameter value
	 */
	public void update() {
		super.update();
		
		// When the parameter or its value is null, the field keeps whatever text it already shows.
		if ((getParameter() != null) && (getParameter().getValue() != null)) {
			((Text) getWidget()).setText(getParameter().getValue().toString());
		}
	}
}
