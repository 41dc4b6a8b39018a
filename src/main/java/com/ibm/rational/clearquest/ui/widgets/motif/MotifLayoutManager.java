/*
 * Lays out Motif forms taller than the default. The constructor adds 0.5 to Y_SCALE_FACTOR, and
 * Group controls are positioned with HEIGHT_FACTOR raised by 0.5 only for the length of the base
 * calculation.
 */
package com.ibm.rational.clearquest.ui.widgets.motif;

import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.ui.widgets.impl.DefaultTabFormLayoutManager;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class MotifLayoutManager extends DefaultTabFormLayoutManager
{
	/**
	 * Holds the HEIGHT_FACTOR value at construction, so both overrides can reset it after
	 * positioning a Group.
	 */
	private final double ORIGINAL_HEIGHT_FACTOR = HEIGHT_FACTOR;
	
	public MotifLayoutManager()
	{
		super();
		// The 0.5 increase is applied here, before any field is positioned by this manager.
		Y_SCALE_FACTOR += .5;
	}

	@Override
	protected void calculateFieldPosition(Control itsControl, FormData formData)
	{
		if (itsControl instanceof Group)
		{
			// The factor is raised only around the base call and reset right after, so the next
			// non-Group control is positioned with the original value.
			HEIGHT_FACTOR = ORIGINAL_HEIGHT_FACTOR + .5;
			super.calculateFieldPosition(itsControl, formData);
			HEIGHT_FACTOR = ORIGINAL_HEIGHT_FACTOR;
		}
		else
			super.calculateFieldPosition(itsControl, formData);
	}

	@Override
	protected void calculateFieldPosition(FormField field, Control itsControl)
	{
		if (itsControl instanceof Group)
		{
			HEIGHT_FACTOR = ORIGINAL_HEIGHT_FACTOR + .5;
			super.calculateFieldPosition(field, itsControl);
			HEIGHT_FACTOR = ORIGINAL_HEIGHT_FACTOR;
		}
		else
			super.calculateFieldPosition(field, itsControl);
	}
}
