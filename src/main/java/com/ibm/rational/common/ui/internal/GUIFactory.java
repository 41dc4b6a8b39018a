package com.ibm.rational.common.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Creates the common widgets of the plug-ins' panels and dialogs. Every widget is given a
 * GridData (and every composite a GridLayout), so callers may cast and adjust them.
 */
public class GUIFactory {

	private static GUIFactory instance_;

	private GUIFactory() {
	}

	/**
	 * One shared factory, created on first use. The lock keeps two threads from each creating one.
	 */
	public static synchronized GUIFactory getInstance() {
		if (instance_ == null) {
			instance_ = new GUIFactory();
		}
		return instance_;
	}

	/**
	 * Creates a composite with a GridLayout of the given number of columns, filling its cell.
	 */
	public Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		// FILL_BOTH also grabs extra space in both directions. A GridData requires the parent to
		// use a GridLayout.
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Each widget takes its parent's font, so a font set on a dialog carries down to all
		// widgets built here.
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Creates a group with a title and a one-column GridLayout, filling its cell horizontally.
	 */
	public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(text);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setFont(parent.getFont());
		return group;
	}

	/**
	 * Creates a label.
	 */
	public Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		label.setFont(parent.getFont());
		return label;
	}

	/**
	 * Creates a label whose text wraps at the width of its cell.
	 *
	 * @param style extra label style bits
	 * @param widthHint the wrapping width in pixels, 0 for the width of the cell
	 */
	public Label createWrappingLabel(Composite parent, String text, int style, int widthHint) {
		// SWT.WRAP only wraps with a width limit. FILL_HORIZONTAL supplies the cell width.
		Label label = new Label(parent, style | SWT.WRAP);
		label.setText(text);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Zero or negative leaves the hint at its default, so the label follows the cell. A
		// positive value, e.g. 300, wraps the text at 300 pixels.
		if (widthHint > 0) {
			gridData.widthHint = widthHint;
		}
		label.setLayoutData(gridData);
		label.setFont(parent.getFont());
		return label;
	}

	/**
	 * Creates a bordered single line text field, filling its cell horizontally.
	 */
	public Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setFont(parent.getFont());
		return text;
	}

	/**
	 * Creates a read-only drop-down combo, filling its cell horizontally.
	 */
	public Combo createCombo(Composite parent) {
		// READ_ONLY: only the listed items can be chosen, and no text can be typed.
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setFont(parent.getFont());
		return combo;
	}

	/**
	 * Creates a check box.
	 */
	public Button createCheckBox(Composite parent, String text) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		button.setFont(parent.getFont());
		return button;
	}

	/**
	 * Creates a radio button spanning the given number of columns.
	 */
	public Button createRadioButton(Composite parent, String text, int horizontalSpan) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(text);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// The button takes that many columns of the parent's GridLayout, e.g. 2 for a full row in
		// a two-column layout.
		gridData.horizontalSpan = horizontalSpan;
		button.setLayoutData(gridData);
		button.setFont(parent.getFont());
		return button;
	}
}
