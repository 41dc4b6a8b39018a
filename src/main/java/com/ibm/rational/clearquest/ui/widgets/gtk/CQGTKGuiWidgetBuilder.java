/*
 * Enlarges the stored bounds of check boxes, radio buttons and push buttons before handing them to
 * the base builder. The super call receives only the form field, so each override must change the
 * rectangle from the field's form data before that call.
 */
package com.ibm.rational.clearquest.ui.widgets.gtk;

import com.ibm.rational.clearquest.ui.widgets.CQGuiWidgetBuilder;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;

import org.eclipse.swt.widgets.Composite;

public class CQGTKGuiWidgetBuilder extends CQGuiWidgetBuilder
{
	public CQGTKGuiWidgetBuilder(Composite parent) {
		super(parent);
	}

	@Override
	public ActionGuiWidget buildCheckBox(Composite parent, FormField formField) {
		Rectangle rect = formField.getFormData().getBounds();
		// Height grows by 4 and Y moves up by 3, so a field at y=10 with height 20 becomes y=7
		// with height 24, and its bottom edge moves from 30 to 31.
		rect.setHeight(rect.getHeight()+4);
		rect.setY(rect.getY() - 3);

		return super.buildCheckBox(parent, formField);
	}

	@Override
	public ActionGuiWidget buildRadio(Composite parent, FormField formField)
	{
		Rectangle rect = formField.getFormData().getBounds();
		rect.setHeight(rect.getHeight()+4);
		rect.setY(rect.getY() - 3);
		rect.setWidth(rect.getWidth()+5);
		return super.buildRadio(parent, formField);
	}

	@Override
	public ActionGuiWidget buildButton(Composite parent, FormField formField)
	{
		Rectangle rect = formField.getFormData().getBounds();
		rect.setHeight(rect.getHeight() + 3);
		rect.setY(rect.getY() - 3);
		return super.buildButton(parent, formField);
	}
}
