/*
 * Builds widgets for Motif, adjusting form-field bounds by operating system before handing each
 * field to the base builder, and installs a MotifLayoutManager in the constructor. The OS is read
 * through Platform.getOS() on every call. Solaris and HP-UX get the largest check box and radio
 * changes, AIX gets a small radio height increase, and other platforms get only the unconditional
 * width or height additions. Drop boxes are built here as CCombo widgets rather than through the
 * base implementation, and the layout manager set in the constructor positions them.
 */
package com.ibm.rational.clearquest.ui.widgets.motif;

import com.ibm.rational.clearquest.ui.widgets.CQActionGuiCComboWidget;
import com.ibm.rational.clearquest.ui.widgets.CQGuiWidgetBuilder;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class CQMotifGuiWidgetBuilder extends CQGuiWidgetBuilder
{
	@Override
	public ActionGuiWidget buildCheckBox(Composite parent, FormField formField)
	{
		if (Platform.getOS().equals(Platform.OS_SOLARIS) || Platform.getOS().equals(Platform.OS_HPUX))
		{
			// Solaris adds 8 to the height and HP-UX adds 11, so an HP-UX check box at y=20 with
			// height 16 becomes y=15 with height 27 and is 5 wider.
			int heightAdj = Platform.getOS().equals(Platform.OS_SOLARIS) ? 8 : 11;			
			Rectangle rect = formField.getFormData().getBounds();
			rect.setY(rect.getY() - 5);
			rect.setHeight(rect.getHeight() + heightAdj);
			rect.setWidth(rect.getWidth() + 5);			
		}
		return super.buildCheckBox(parent, formField);
	}

	/**
	 * overriding parent method for look change for Choice button 
	 * @param parent
	 * @param listBoxControl
	 * @return
	 */
	@Override
	protected Button buildChoiceListButton(Composite parent, List listBoxControl) {
	
		// Only Solaris gets this custom choice button; every other platform gets the base
		// builder's button.
		if (Platform.getOS().equals(Platform.OS_SOLARIS)) {
			org.eclipse.swt.graphics.Rectangle rec = listBoxControl.getBounds();
			Button edit = new Button(parent, SWT.PUSH);
		
			// The button is placed 5 pixels to the right of the list's right edge and aligned with
			// its top, so a list at x=10 with width 100 puts the 28x28 button at x=115.
			int xPos = rec.x + rec.width + 5;
			int yPos = rec.y;
			edit.setBounds(xPos,yPos,28,28);
			
			rec =  edit.getBounds();
					
			edit.setAlignment(SWT.TOP);
			// The icon is loaded from ellipse.gif relative to the CQGuiWidgetBuilder class, and
			// each call creates a new image for the new button.
			edit.setImage(ImageDescriptor.createFromFile(CQGuiWidgetBuilder.class,"ellipse.gif").createImage());//$NON-NLS-1$

			// Set tooltip as empty string
				edit.setToolTipText(""); //$NON-NLS-1$
			return edit;
		}
		else {
			return super.buildChoiceListButton(parent, listBoxControl);
		}
	}
	/**
	 * Overiding parent method for looks changed 
	 * @param parent
	 * @param formField
	 */
	@Override
	public ActionGuiWidget buildRadio(Composite parent, FormField formField)
	{
		Rectangle rect = formField.getFormData().getBounds();

		// On Solaris and HP-UX the radio moves up 3 and grows by 8 or 11 in height, while on AIX
		// it only grows by 2.
		if (Platform.getOS().equals(Platform.OS_SOLARIS) || Platform.getOS().equals(Platform.OS_HPUX))
		{
			int heightAdj = Platform.getOS().equals(Platform.OS_SOLARIS) ? 8 : 11;			
			rect.setY(rect.getY() - 3);
			rect.setHeight(rect.getHeight() + heightAdj);
		}
		else if ( Platform.getOS().equals( Platform.OS_AIX ) ) {
			rect.setHeight( rect.getHeight() + 2 );
		}			

		// This runs after the OS branches, so every platform's radio grows by 7 in width.
		rect.setWidth(rect.getWidth() + 7);
		return super.buildRadio(parent, formField);
	}

	public CQMotifGuiWidgetBuilder(Composite parent)
	{
		super(parent);

		// Replaces the inherited layout manager, so fields positioned through getLayoutManager(),
		// including the drop boxes below, use the Motif scaling.
		setLayoutManager(new MotifLayoutManager());
	}

	/**
	 * Builds a CCombo based drop box wrapped in a CQActionGuiCComboWidget.
	 * 
	 * @return com.ibm.rational.dct.core.widget.ActionGuiWidget
	 * @param parent
	 *            Composite
	 * @param formField
	 *            com.ibm.rational.dct.core.formfield.FormField
	 * @param selectOnly
	 * Z
	 */
	@Override
	public ActionGuiWidget buildDropBox(Composite parent, FormField formField, boolean selectOnly)
	{
		// The label is created before the combo, so it comes first among the parent's children.
		WidgetLabel label = buildLabel(parent, formField);

		int style = SWT.BORDER | SWT.DROP_DOWN;

		// READ_ONLY is added only when selectOnly is true, so an editable drop box accepts typed
		// values.
		if (selectOnly)
			style |= SWT.READ_ONLY;

		CCombo combo = new CCombo(parent, style);

		// The combo is positioned from the field's form data, and the returned widget pairs the
		// label, the combo and the field.
		getLayoutManager().layout(formField, combo);

		return new CQActionGuiCComboWidget(label, combo, formField);
	}


	

	@Override
	public ActionGuiWidget buildButton(Composite parent, FormField formField)
	{
		Rectangle rect = formField.getFormData().getBounds();
		// Height grows by 5 on every platform and Y is unchanged, so the extra height extends
		// downward.
		rect.setHeight(rect.getHeight() + 5);
		return super.buildButton(parent, formField);
	}


/**
 * overriding parent buildDropDowForAttachment logic
 * to add the logic for motif look
 */
	@Override
	protected Button buildDropDownForOpenAttachment(Composite parent, EList buttons) {
		Button b = super.buildDropDownForOpenAttachment(parent, buttons);
				
		org.eclipse.swt.graphics.Rectangle rect = b.getBounds();
		// Moves the base button 5 pixels left and fixes its width at 25 while keeping y and
		// height, so x=200 becomes x=195.
		b.setBounds(rect.x - 5, rect.y, 25, rect.height);
		return b;
	}
	/**
	 * @return 15 for hpux platform, the parent's height for other platforms
	 */
	@Override
	protected int getComboTextFieldHeight() {
		// HP-UX gets a fixed 15, and every other platform gets the base value.
		if (Platform.getOS().equals(Platform.OS_HPUX))
			return 15;
		else
			return super.getComboTextFieldHeight();
	}



}
