/*
 * An action that opens the CTC order editor for a test suite artifact given through setArtifact.
 * The editor is bracketed by the EnableCTCEditing and DisableCTCEditing named hooks on the
 * underlying entity. An empty configuration shows a message instead of the editor. After any run
 * with an artifact set, the panel container is refreshed, including after a logged exception.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.CTCOrderView;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchPage;

public class SuiteConfigureAction extends Action
{

	/**
	 * Refreshed with the artifact at the end of every run that has an artifact.
	 */
	private IPanelContainer panelContainer_ = null;		 		// parent
	/**
	 * Must be set through setArtifact before run; while it is null, run does nothing.
	 */
	private CQArtifact m_artifact = null;

	public SuiteConfigureAction(IPanelContainer panelContainer, String actionName)
	{
		super(actionName);
		panelContainer_ = panelContainer;
	}

	/**
	 * Does nothing without an active page; a failure to open either registration view goes to the
	 * log files only.
	 */
	protected void showViews()
	{
		// make sure the registration views exist
		IWorkbenchPage page = UiPlugin.getActivePage();
		if (page == null)
			return;
			try
			{
				page.showView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.viewregistrationviewpart", null, IWorkbenchPage.VIEW_CREATE);
				page.showView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.projectregistrationviewpart", null, IWorkbenchPage.VIEW_CREATE);
			}
			catch (Exception e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			}
	}


	/**
	 * Invoked when the action is fired. 
	 */
	public void run()
	{
		if (m_artifact == null)
			return;

		try
		{
		try
		{
			// the CTC order can only be edited once a configuration is set
			Attribute configAtt = m_artifact.getAttribute("configuration");
			try
			{
				// A failing hook is ignored so the editor or message is still shown.
				m_artifact.getCQEntity().FireNamedHook("EnableCTCEditing", "");		// set up hook to allow edits when makes CTC's
			}
			catch(CQException e)
			{
				// doesn't matter, just do what we can
			};

			String configValue = configAtt.getValue().toString();
			// An empty configuration value shows the "SuiteConfigureAction.0" message instead of
			// the editor.
			if (configValue.length() > 0)
			{
				CTCOrderView view = new CTCOrderView(ServicesPlugin.getShell());
				view.showTestSuiteView(m_artifact);
			}
			else
			{
				MessageBox box = new MessageBox (ServicesPlugin.getShell(), SWT.OK);
				box.setMessage(Messages.getString("SuiteConfigureAction.0"));
				box.open();
			}
			try
			{
				// Reached after either branch; an exception thrown earlier in this block goes to
				// the outer handlers without calling it.
				m_artifact.getCQEntity().FireNamedHook("DisableCTCEditing", "");			// turn off hook to edit CTC's
			}
			catch (CQException e)
			{
			}
		}
		catch(ProviderException exc)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, exc, LoggingConstants.LOG_FILES_ONLY, null);
		}
		}
		catch (RuntimeException e)
		{
			// Unchecked errors are logged as well, so the refresh below still runs.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		// refresh the current information
		panelContainer_.refresh(m_artifact);
	}


	public void setArtifact(Artifact artifact)
	{
		// The cast requires a CQArtifact, because run needs getCQEntity for the named hooks.
		m_artifact  = (CQArtifact) artifact;
	}
}
