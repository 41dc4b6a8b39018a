/*
 * Binds a check box to an attribute that stores one of two strings: value when checked and
 * unCheckedValue when not. Each click writes the matching string to the parameter and notifies
 * child-control listeners. The initial state and each new parameter are mapped back by comparing
 * the stored text with value, ignoring case; anything else shows as unchecked.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.ExceptionHandler;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * A control for a boolean field
 * 
 */
public class CQCheckBoxWidget extends CQChildControlWidget {

	private Button checkBox = null;

	private String value = "";

	private String unCheckedValue = "";

	public CQCheckBoxWidget(Attribute parm, Button cBox, String value,
			String unCheckedValue) {
		super(parm);
		checkBox = cBox;
		this.value = value;
		this.unCheckedValue = unCheckedValue;
		try {
			init();
		} catch (ProviderException ex) {
			// A failed init is only printed; the object is still built.
			ex.printStackTrace();
		}
	}

	private void init() throws ProviderException {
		checkBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				try {
					if(checkBox.getSelection())
							parm.setValue(value);
					else
							parm.setValue(unCheckedValue);
					fireControlModified();
				} catch (ProviderException ex) {
					ex.printStackTrace();
				}
			}

		});
		//what's initial value for the button?
		checkForSelection();
	}
	private void checkForSelection(){
		if(parm == null || parm.getValue() == null)
			return;
		// With value "Y", a parameter holding "y" shows as checked.
		if(parm.getValue().toString().equalsIgnoreCase(value))
			checkBox.setSelection(true);
		else
			checkBox.setSelection(false);
	}
	public void setParameter(Attribute parameter){
		super.setParameter(parameter);
		//determine if there's a match
		if(parameter == null || parameter.getValue() == null)
			return;
		checkForSelection();
		try {
			// Normalises the stored value: a parameter holding "maybe" becomes unCheckedValue.
			parm.setValue(checkBox.getSelection()? value: unCheckedValue);
		}catch (ProviderException ex) {
			ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
		}
	}
	public boolean getEnabled() {
		return checkBox.isEnabled();
	}

	public Object getWidget() {
		return checkBox;
	}

	public void setEnabled(boolean enabled) {
		checkBox.setEnabled(enabled);
	}
	public void setFocusListener(FocusListener listener){
		checkBox.addFocusListener(listener);
	}
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isDisposed()
	 */
	public boolean isDisposed() {
		// A missing check box counts as disposed.
		if(checkBox == null)
			return true;
		return checkBox.isDisposed();
	}
}
