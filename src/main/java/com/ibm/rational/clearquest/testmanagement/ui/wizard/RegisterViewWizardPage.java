/*
 * Provides a page that shows only the view-location field from RegisterViewPart and exposes the
 * entered path to RegisterViewWizard. The page opens incomplete. validatePage defers to the field,
 * and getViewPath returns the field's text once createControl has built it.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class RegisterViewWizardPage extends BasePage
{
	private final  static String m_pageID      = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.RegisterViewWizardPage";
	/**
	 * Created together with the page, but its widgets exist only after createControl.
	 */
	RegisterViewPart     m_registerViewPart = new RegisterViewPart(this);
	
	public RegisterViewWizardPage()
	{
		super(m_pageID);
	}

	public boolean validatePage()
	{
		return m_registerViewPart.validatePage();
	}

	String getViewPath()
	{
		return m_registerViewPart.getViewPath();
	}
	
	public void createControl(Composite parent)
	{
		super.createControl(parent);

		final int COLUMNS = 3;
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = COLUMNS;
		composite.setLayout(layout);
		
		m_registerViewPart.createControl(composite, COLUMNS);

		setControl(composite);
		setPageComplete(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui"+"."+"clearcase_association_dialog"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		setPageComplete(false);
	}

}
