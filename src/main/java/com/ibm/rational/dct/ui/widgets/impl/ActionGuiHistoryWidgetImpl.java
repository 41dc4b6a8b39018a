package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiHistoryWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
This is a wrapper for an ActionGuiTableWidget.  It uses a table widget to display history entries. 
*/
public class ActionGuiHistoryWidgetImpl extends SWTActionGuiWidgetImpl implements ActionGuiHistoryWidget {

	protected ActionGuiTableWidget table = null;

	/**
	@generated
	*/	
	protected ActionGuiHistoryWidgetImpl() {
		super();
	}
	/**
	Loads a new ActionGuiHistoryWidget.
	
	@param label the ActionGuiLabel for the table
	@param table the ActionGuiTableWidget which displays the history entries
	@param parm the History for this table
	*/	
	protected ActionGuiHistoryWidgetImpl(WidgetLabel label, ActionGuiTableWidget table, FormField parm) {
		super(table.getWidget(), label, parm);
		this.table = table;
		table.setEnabled(false);
	}
	
	/**
	@generated
	*/
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiHistoryWidget();
	}
	
	
		
	/**
	@generated
	*/
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__LABEL:
				if (resolve) return getLabel();
				return basicGetLabel();
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARAMETER:
				if (resolve) return getParameter();
				return basicGetParameter();
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__DISPOSED:
				return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ENABLED:
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__WIDGET:
				return getWidget();
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARENT:
				if (resolve) return getParent();
				return basicGetParent();
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ITEM_ADAPTER:
				return getItemAdapter();
		}
		return eDynamicGet(eFeature, resolve);
	}

		
	/**
	@generated
	*/
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__LABEL:
				setLabel((WidgetLabel)newValue);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARAMETER:
				setParameter((Parameter)newValue);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__DISPOSED:
				setDisposed(((Boolean)newValue).booleanValue());
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ENABLED:
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__WIDGET:
				setWidget(newValue);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__REQUIRED:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARENT:
				setParent((TabPage)newValue);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ITEM_ADAPTER:
				setItemAdapter((Adapter)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	@generated
	*/
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__LABEL:
				setLabel((WidgetLabel)null);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARAMETER:
				setParameter((Parameter)null);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__DISPOSED:
				setDisposed(DISPOSED_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ENABLED:
				setEnabled(ENABLED_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__WIDGET:
				setWidget(WIDGET_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARENT:
				setParent((TabPage)null);
				return;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ITEM_ADAPTER:
				setItemAdapter(ITEM_ADAPTER_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	@generated
	*/
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__LABEL:
				return label != null;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARAMETER:
				return parameter != null;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__DISPOSED:
				return disposed != DISPOSED_EDEFAULT;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ENABLED:
				return enabled != ENABLED_EDEFAULT;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__WIDGET:
				return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__PARENT:
				return parent != null;
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET__ITEM_ADAPTER:
				return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	Not implemented for a History.
	
	@generated not
	*/
	public void setFocus() {
	}
	
	/**
	Updates the entries in the table with the entries from the History.
	
	@generated not
	*/
	public void update() {
		super.update();

		History history = (History)getParameter();

		this.table.removeAll();
		this.table.addRows(history.getEntries());
	}
	/**
	Enables or disables the widget; the table itself always stays disabled.
	
	@generated not
	*/
	public void setEnabled(boolean newEnabled) {
		super.setEnabled(newEnabled);
		this.table.setEnabled(false);
	}
}
