package com.ibm.rational.clearquest.testmanagement.ui.options;

import org.eclipse.swt.widgets.Composite;

/**
 * Check box field editor whose value the page sets and reads itself, because the page keeps the
 * values in the plug-in store under its own keys.
 */
public class BooleanFieldEditor extends org.eclipse.jface.preference.BooleanFieldEditor {

	private Composite m_parent;

	/**
	 * The parent is kept because getChangeControl needs the composite the editor was built on.
	 */
	public BooleanFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
		m_parent = parent;
	}

	/**
	 * Sets the check box directly, without going through the preference store.
	 */
	public void setValue(boolean bValue) {
		getChangeControl(m_parent).setSelection(bValue);
	}

	public boolean getValue() {
		// Returns the check box's current state, not a stored value.
		return getBooleanValue();
	}
}
