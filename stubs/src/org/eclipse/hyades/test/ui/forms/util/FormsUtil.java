/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.util;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class FormsUtil
{
	/**
	 * A titled section in the parent, filling its width, with a client composite.
	 */
	public static Section createSection(IManagedForm form, Composite parent, String title, String description)
	{
		FormToolkit toolkit = form.getToolkit();
		int style = Section.TITLE_BAR | (description != null && description.length() > 0 ? Section.DESCRIPTION : 0);
		Section section = toolkit.createSection(parent, style);
		section.setText(title);
		if (description != null && description.length() > 0)
			section.setDescription(description);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		section.setClient(toolkit.createComposite(section));
		return section;
	}
}
