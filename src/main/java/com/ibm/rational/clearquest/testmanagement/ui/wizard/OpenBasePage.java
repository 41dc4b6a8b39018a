/*
 * A wizard page with one browseable field where the user picks a location inside a view. The page
 * stays incomplete until a selection in the field passes the field's own validation. getView turns
 * the entered location into its containing view through the SourceControlManager singleton, and
 * keeps any ClearCase error so that getError can report it afterwards. Call getView before
 * getError. createControl must run before validatePage or getView, because it creates the field
 * that both of them read.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class OpenBasePage extends BasePage
{
	CQServiceException			m_serviceException;
	/**
	 * Subclass constructors set this project; this class never reads it.
	 */
	CQProject m_project;
	BrowseableSharedFileField	m_viewLocationPart;
	String m_sHelpId;
	/**
	 * Holds the empty string when the last getView call succeeded, otherwise the localized
	 * ClearCase message.
	 */
	String m_sErrorMessage;

	/**
	 * Constructor for OpenBasePage
	 */
	public OpenBasePage(String pageId, String sHelpId)
	{
		super(pageId);
		m_sHelpId = sHelpId;
		m_sErrorMessage = "";
	}

	public boolean validatePage()
	{
		// Delegates entirely to the field, so the field must already exist through createControl.
		return m_viewLocationPart.validatePage();
	}
	
	public String getView()
	{
		String sView = m_viewLocationPart.getText();
		SourceControlManager mgr = SourceControlManager.getInstance();
		String sReturn="";
		// Cleared before each lookup so a failure from an earlier call is not reported again.
		m_sErrorMessage = "";
		
		try
		{
			// If this throws, sReturn stays empty, and callers treat the empty string as "no view
			// found".
			sReturn = mgr.getViewContaining(sView);
		}
		catch (ClearCaseException e)
		{
			m_sErrorMessage = e.getLocalizedMessage();
		}
		
		return sReturn;
	}
	
	public String getError()
	{
		return m_sErrorMessage;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		final int COLUMNS = 3;
		// The same constant goes to the field below so its controls line up with this three-column
		// grid.
		layout.numColumns = COLUMNS;
		composite.setLayout(layout);

		m_viewLocationPart = new BrowseableSharedFileField(this);
		m_viewLocationPart.createControl(composite, Messages.getString("OpenLogWizardPage.viewcolon"), Messages.getString("ExecutionWizardPage.location.browse"), COLUMNS);
		m_viewLocationPart.setFileIsAViewLocation(true);
		m_viewLocationPart.setVisible(true);
		m_viewLocationPart.setAdapter(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event)
			{
				// Revalidates only when the field has text, so a null text leaves the completion
				// state unchanged.
				if(m_viewLocationPart.getText() != null)
				{
					setPageComplete(validatePage());
				}
			}
		});
		// The page starts incomplete and can only become complete through the selection adapter
		// above.
		setPageComplete(false);
		setControl(composite);
		// The subclass suffix is appended to the plugin prefix; for example ".open_log_cc_dialog"
		// gives "com.ibm.rational.clearquest.testmanagement.ui.open_log_cc_dialog".
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, ("com.ibm.rational.clearquest.testmanagement.ui" + m_sHelpId));
	}
}
