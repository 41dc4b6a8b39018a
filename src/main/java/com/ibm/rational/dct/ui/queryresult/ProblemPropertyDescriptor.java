/*
 * A property descriptor carries an editable flag, an editor style code and optional choice values,
 * and builds a matching cell editor on demand. The last editor it built is kept for getCellEditor.
 */
package com.ibm.rational.dct.ui.queryresult;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ProblemPropertyDescriptor extends PropertyDescriptor {

	private CellEditor editor_;

	private boolean editable_;

	private int style_;

	private String[] valuesArray_;

	public static final int PROBLEM_PROPERTY_TEXT = 0;

	public static final int PROBLEM_PROPERTY_CHECKBOX = 1;

	public static final int PROBLEM_PROPERTY_COMBOBOX = 2;

	public ProblemPropertyDescriptor(Object id, boolean editable, int style,
			String[] valuesArray) {
		// The id doubles as the display name, so it must be a String or null, or the cast throws.
		super(id, (String) id);
		editable_ = editable;
		style_ = style;
		valuesArray_ = valuesArray;
	}

	public ProblemPropertyDescriptor(Object id, String displayName,
			boolean editable, int style, String[] valuesArray) {
		super(id, displayName);
		editable_ = editable;
		style_ = style;
		valuesArray_ = valuesArray;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		// A read-only descriptor yields no editor and leaves editor_ as an earlier call set it.
		if (!editable_)
			return null;

		switch (style_) {
		case PROBLEM_PROPERTY_TEXT:
			editor_ = new TextCellEditor(parent);
			break;
		case PROBLEM_PROPERTY_CHECKBOX:
			editor_ = new CheckboxCellEditor(parent);
			break;
        case PROBLEM_PROPERTY_COMBOBOX:
            // A combo box with no values falls back to a plain text editor.
            if (valuesArray_ != null && valuesArray_.length != 0) {
                editor_ = new ComboBoxCellEditor(parent, valuesArray_);
            } else {
                editor_ = new TextCellEditor(parent);
            }
            break;
        // An unknown style code gives no editor.
        default:
            editor_ = null;
            break;
		}

		// The descriptor's validator, if set, is copied onto the new editor.
		if (getValidator() != null && editor_ != null)
			editor_.setValidator(getValidator());

		return editor_;
	}

	/**
	 * Returns null until createPropertyEditor has built an editor.
	 */
	public CellEditor getCellEditor() {
		return editor_;
	}

}
