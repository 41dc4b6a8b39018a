/*
 * Single-page wizard that collects ClearCase web server login details, saves them to the plug-in's
 * "ccrcLogin" dialog settings section and, when a provider is set, logs in with them. Callers read
 * the entered domain, user name, password and server URL from getResults. Two static flags record,
 * across all instances, whether a login succeeded and whether the user was asked.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CCRC;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.Wizard;

public class CCRCLoginWizard extends Wizard
{
	CCRCLoginWizardPage m_page;
	
	/**
	 * Filled in performFinish in the order domain, user name, password, server URL; all entries
	 * stay null if the wizard never finishes.
	 */
	String[]         m_sResults = new String[4];
    
	private CCRC m_ccrc = null;
	/**
	 * Static, so once any instance sets these true they stay true for all later instances; nothing
	 * here resets them.
	 */
	private static boolean m_bLoggedIn = false;
	private static boolean m_bAskedToLogin = false;
	private String m_sPath = "";
	
	public CCRCLoginWizard()
	{
		setDefaultPageImageDescriptor(CQTMImages.CONNECT_CCRC_BANNER);
		setWindowTitle(Messages.getString("CCRCLoginWizard.ConnectToCCWebServer"));

		m_ccrc = SourceControlManager.getInstance().getCCRCProvider();
	}
	
	public CCRCLoginWizard(CCRC ccrc, String sPath)
	{
		setDefaultPageImageDescriptor(CQTMImages.CONNECT_CCRC_BANNER);
		setWindowTitle(Messages.getString("CCRCLoginWizard.ConnectToCCWebServer"));

		m_ccrc = ccrc;
		
		m_sPath = sPath;
	}
	
	/**
	 * Settings are persisted before the login attempt, so the details are kept even when login
	 * fails. A failure shows the error on the page and returns false, which keeps the wizard open.
	 */
	public boolean performFinish(){
		persistSettings();
		
		
		m_sResults[0] = m_page.m_sDomain;
		m_sResults[1] = m_page.m_sUserName;
		m_sResults[2] = m_page.m_sPassword;
		m_sResults[3] = m_page.m_sServerURL;

		if (m_ccrc != null){
			try{
				m_ccrc.login(m_page.m_sUserName, m_page.m_sPassword,
							 m_page.m_sDomain, m_page.m_sServerURL);
				m_bLoggedIn = true;
				m_bAskedToLogin = true;
				ViewRegistrationViewPart.refresh();
			}
			catch (ClearCaseException e){
				m_page.setErrorMessage(e.getMessage());
				return false;
			}
		}
		
		return true;
	}
		
	public boolean performCancel(){
		m_bAskedToLogin = true;
		return true;
	}
	
	public boolean askedToLogin(){
		return m_bAskedToLogin;
	}
	
	public boolean isLoggedIn(){
		return m_bLoggedIn;
	}

	public String[] getResults(){return m_sResults;}
	
	/**
	 * Returns the named section, creating it on first use so callers never get null.
	 */
	private static IDialogSettings getDialogSettings(String sSectionName) 
	{
		IDialogSettings settings =
			UiPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(sSectionName);
		
		if (section == null)
			section = settings.addNewSection(sSectionName);
		
		return section;
	}
 
	public void persistSettings()
	{
		IDialogSettings settings = 
			getDialogSettings("ccrcLogin");

		m_page.persist(settings);
	}
	
	public void addPages( )  
	{
		IDialogSettings settings = 
			getDialogSettings("ccrcLogin");

		String sViewtag = "";
		m_page = new CCRCLoginWizardPage(settings, sViewtag);
		addPage( m_page );
	}
 }
