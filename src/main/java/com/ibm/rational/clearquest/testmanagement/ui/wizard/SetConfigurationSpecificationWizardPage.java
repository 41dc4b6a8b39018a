/*
 * Provides a wizard page that hosts a ConfigSpecPart for a given view and iteration, shown in a
 * single-column layout. It never blocks the wizard: validatePage returns true, and the page is
 * marked complete as soon as its control is built.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.common.ConfigSpecPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class SetConfigurationSpecificationWizardPage extends BasePage
{
	View m_view;
	Iteration m_iteration;
	ConfigSpecPart m_configSpecPart;
	private final  static String m_pageID = "com.ibm.rational.clearquest.testmanagement.ui.overrideviewwithiterationwizardpage";

	/**
	 * Package-private. The view and iteration are stored here and passed unchanged to
	 * ConfigSpecPart when the controls are created.
	 */
	SetConfigurationSpecificationWizardPage (View view, Iteration iteration)
	{
		super(m_pageID);
		m_view = view;
		m_iteration = iteration;
		m_configSpecPart = new ConfigSpecPart(this);
	}

	public boolean validatePage()
	{
		return true;
	}

	public void createControl(Composite parent)
	{
		super.createControl(parent);
		final int COLUMNS = 3;
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		// The part receives three columns for its own layout, even though the enclosing composite
		// uses one.
		m_configSpecPart.createControl(composite, m_view, m_iteration, COLUMNS);

		setPageComplete(true);
		setControl(composite);
	}
}
