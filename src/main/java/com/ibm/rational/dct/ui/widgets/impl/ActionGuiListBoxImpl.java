package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiListBox;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

/**
This is a wrapper for a SWT List but it has limited support for multi-selections.
You can only select multiple items if the user entered the text for the list box.
Otherwise, you can only select one item.
*/
public class ActionGuiListBoxImpl extends SWTActionGuiWidgetImpl implements
		ActionGuiListBox {

	private Button edit = null;
	
	protected ActionGuiListBoxImpl() {
		super();
	}
	/**
	Creates a list box widget. With an edit button the values are chosen in a ListBoxEditor,
	otherwise the selection in the List sets the parameter value.
	*/	
	protected ActionGuiListBoxImpl(WidgetLabel label, List list, Button edit, Parameter parm) {
		super(list, label, parm);

		this.edit = edit;
		if (edit != null) {
			edit.setToolTipText(Messages.getString(
				"ListBoxIcon.hover")); //$NON-NLS-1$
			edit.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(final SelectionEvent e) {
					
					// Lets update the choices Desc
		    		if(getParameter().getDescriptor().isChoicesDelayed()){
				        try{
						    // Assign the past values and pass the requestors - We have to do this every time
						    getParameter().getDescriptor().getAttributeDescriptorHelper().retrieveAndSetDelayedChoicesList(
						            getParameter().getDescriptor(),
									ActionGuiListBoxImpl.this.getParent().getForm().getAction(),
									null, null);
						}
		    			catch(ProviderException ex){
							ProviderOutputEventConstructionFactory.fireExceptionEvent(
	                            null, 0, ex);
		    			}
		    		}
					ListBoxEditor editor =
						new ListBoxEditor(
                            Messages.getString(
                                "Editor.dialog.title"), getParameter()); //$NON-NLS-1$
		
					editor.open();
		
					if (!editor.cancelled()) {
					    EList newValue = new BasicEList();
						newValue.addAll(editor.getSelections());
						setParameterValue(newValue);
					}
				}
			});
		}
		else {
			((List)getWidget()).addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (isEnabled() && canFireValueChanged()) {
					    setParameterValue(((List)getWidget()).getSelection()[0]);
					}
				}
			});
			((List)getWidget()).addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					if (isEnabled() && ((List)getWidget()).getSelectionCount() > 0) {
					    setParameterValue(((List)getWidget()).getSelection()[0]);
					}
				}
			});
		}
	}
	
	private void setTopIndex() {
		int idx = ((List)getWidget()).getSelectionIndex();
		if (idx > -1) {
			((List)getWidget()).setTopIndex(idx);
		}
	}
	
	/**
	@generated
	*/
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiListBox();
	}
	
	
		
	/**
	@generated
	*/
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WidgetsPackage.ACTION_GUI_LIST_BOX__LABEL:
				if (resolve) return getLabel();
				return basicGetLabel();
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARAMETER:
				if (resolve) return getParameter();
				return basicGetParameter();
			case WidgetsPackage.ACTION_GUI_LIST_BOX__DISPOSED:
				return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ENABLED:
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__WIDGET:
				return getWidget();
			case WidgetsPackage.ACTION_GUI_LIST_BOX__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARENT:
				if (resolve) return getParent();
				return basicGetParent();
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ITEM_ADAPTER:
				return getItemAdapter();
		}
		return eDynamicGet(eFeature, resolve);
	}

		
	/**
	@generated
	*/
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WidgetsPackage.ACTION_GUI_LIST_BOX__LABEL:
				setLabel((WidgetLabel)newValue);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARAMETER:
				setParameter((Parameter)newValue);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__DISPOSED:
				setDisposed(((Boolean)newValue).booleanValue());
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ENABLED:
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__WIDGET:
				setWidget(newValue);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__REQUIRED:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARENT:
				setParent((TabPage)newValue);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ITEM_ADAPTER:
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
			case WidgetsPackage.ACTION_GUI_LIST_BOX__LABEL:
				setLabel((WidgetLabel)null);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARAMETER:
				setParameter((Parameter)null);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__DISPOSED:
				setDisposed(DISPOSED_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ENABLED:
				setEnabled(ENABLED_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__WIDGET:
				setWidget(WIDGET_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARENT:
				setParent((TabPage)null);
				return;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ITEM_ADAPTER:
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
			case WidgetsPackage.ACTION_GUI_LIST_BOX__LABEL:
				return label != null;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARAMETER:
				return parameter != null;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__DISPOSED:
				return disposed != DISPOSED_EDEFAULT;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ENABLED:
				return enabled != ENABLED_EDEFAULT;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__WIDGET:
				return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
			case WidgetsPackage.ACTION_GUI_LIST_BOX__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__PARENT:
				return parent != null;
			case WidgetsPackage.ACTION_GUI_LIST_BOX__ITEM_ADAPTER:
				return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	Adds a FocusListener to the List box.
	
	@generated not
	*/
	public void addFocusListener(FocusListener listener) {
		((List)getWidget()).addFocusListener(listener);
	}
	/**
	Removes a FocusListener from the List box.
	
	@generated not
	*/
	public void removeFocusListener(FocusListener listener) {
		((List)getWidget()).removeFocusListener(listener);
	}

	/**
	Gives the List box focus.
	
	@generated not
	*/
	public void setFocus() {
		((List)getWidget()).setFocus();
	}
	/**
	Adds all the choices in the parameter descriptor into the List.  If the User selected the 
	use edit values option, then the parameter values are put into the List.
	
	@generated not
	*/
	public void update() {
		super.update();

		boolean useParmValueForSelections = ((ListBox) getParameter()).isUseEdit();
		List widget = (List) getWidget();

		String value = getParameter().getValue().toString();
		((List) getWidget()).removeAll();

		if (useParmValueForSelections) {
			StringTokenizer st = new StringTokenizer(value, "\n"); //$NON-NLS-1$
			while (st.hasMoreTokens()) {
			    ((List) getWidget()).add(st.nextToken());
			}
		}
		else if (isEnabled()) {
			checkAutoSort();
			Iterator ii = getParameter().getDescriptor().getChoicesList().iterator();
			int i = 0;
			while (ii.hasNext()) {
				String choice = (String)ii.next();				
				((List)getWidget()).add(choice);
				if (StringUtil.equals(choice, value, Collator.PRIMARY)) {
					((List)getWidget()).select(i);
				}
				i++;
			}
			setTopIndex();
		}
		else {
			((List)getWidget()).add(value);
			((List)getWidget()).select(0);
		}
	}
	
	/**
	Enables or disables the List box and sets the background color.
	
	@generated not
	*/
	public void setEnabled(boolean newEnabled) {
		enabled = newEnabled;
		if (edit != null) {
			edit.setEnabled(newEnabled);
		}
	    ((List)getWidget()).setBackground(newEnabled ? getEnabledColor() : getDisabledColor());
	}
}
