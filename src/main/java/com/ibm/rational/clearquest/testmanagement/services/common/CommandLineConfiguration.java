/*
 * Stands in for the interactive Eclipse UI, workspace UI and message dialog when running from a
 * command line. setup registers one instance for all three roles with the plugin. That instance
 * keeps the implementations registered before it and forwards CM, resolution, settings and
 * workspace queries to them. Prompts and errors throw CommandLineException carrying the message,
 * warnings are dropped, and login checks always report that no login is needed.
 */
package com.ibm.rational.clearquest.testmanagement.services.common;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CommandLineException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICMProvider;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IViewInitializer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.PartInitException;

public class CommandLineConfiguration implements IEclipseUI, IWorkspaceUI, IMessageDialog
{
	/**
	 * Implementations registered with the plugin when this object was built. Forwarding methods
	 * call these rather than the plugin's current registrations, which after setup point back to
	 * this object.
	 */
	IEclipseUI m_eclipseUI;
	IWorkspaceUI m_workspaceUI;
	IMessageDialog m_messageDialog;
	
	CommandLineConfiguration()
	{
		ServicesPlugin plugin = ServicesPlugin.getDefault();

		m_eclipseUI = plugin.getEclipseUI();
		m_workspaceUI = plugin.getWorkspaceUI();
		m_messageDialog = plugin.getMessageDialog();
	}
	
	public boolean loginToCCRC(String sPath) 
	{
		return false;
	}

	/**
	 * Always false, so GetFileService.loginCCRCIfNecessary never calls loginToCCRC in this mode.
	 */
	public boolean needToLoginToCCRC(String sPath) 
	{
		return false;
	}

	
	/**
	 * The instance must be built before it is registered: its constructor reads the existing
	 * registrations, and registering first would make it capture and forward to itself.
	 */
	public static void setup() {
		ServicesPlugin plugin = ServicesPlugin.getDefault();

		CommandLineConfiguration cl = new CommandLineConfiguration();
		plugin.registerEclipseUI(cl);
		plugin.registerMessageDialog(cl);
		plugin.registerWorkspaceUI(cl);
	}
	
	/**
	 * Throws instead of displaying; CommandLineException is thrown without a throws clause, so it
	 * is unchecked.
	 */
	public void displayBridgeError(CQServiceException e) {
		throw new CommandLineException(e.getMessage());
	}

	public void displayError(String sMessage) {
		throw new CommandLineException(sMessage);
	}

	/**
	 * The title is dropped; only the message goes into the exception.
	 */
	public void displayError(String sTitle, String sMessage) {
		throw new CommandLineException(sMessage);
		
	}

	public void displayLoginError() {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.Internalerror")); //$NON-NLS-1$
	}

	public ICMProvider getCCRC() {
		return m_eclipseUI.getCCRC();
	}

	public IResolvedLocation getResolvedProject(View view,
			FileLocation fileLocation, int nType, URI uri) {
		return m_eclipseUI.getResolvedProject(view, fileLocation, nType, uri);
	}

	public IResolvedLocation getResolvedProjectOutsideCM(CQProject project,
			FileLocation fileLocation, int nType)
			throws CQServiceException {
		return m_eclipseUI.getResolvedProjectOutsideCM(project, fileLocation, nType);
	}

	public boolean getShouldAddToCM() {
		return m_eclipseUI.getShouldAddToCM();
	}

	/**
	 * Never asks, even though getShouldAddToCM forwards to the prior UI.
	 */
	public boolean getShouldAskAddToCM() {
		return false;
	}

	/**
	 * Returns null, since this mode has no view initializer.
	 */
	public IViewInitializer getViewInitializer() {
		return null;
	}

	public void notifyModelChanged() {
	}

	/**
	 * Returns null when no workspace UI was registered before setup; in that case
	 * mapWorkspaceViews skips its call and openInWorkspace returns false.
	 */
	public IResolvedLocation getMatchingWorkspaceProject(CQProject project,
			FileLocation fileLocation, String sPath)
			throws CQServiceException {
		if (m_workspaceUI == null)
			return null;
		return m_workspaceUI.getMatchingWorkspaceProject(project, fileLocation, sPath);
	}

	public void mapWorkspaceViews(CQProject pm) throws ClearCaseException, CQServiceException {
		if (m_workspaceUI != null) {
			m_workspaceUI.mapWorkspaceViews(pm);
		}
	}

	public boolean openInWorkspace(FileLocation location) 
	{
		if (m_workspaceUI == null)
			return false;
		return m_workspaceUI.openInWorkspace(location);
	}

	/**
	 * The four answer codes are distinct single-bit values: 512, 256, 128 and 64.
	 */
	public int ABORT() {
		return 512;
	}

	public int CANCEL() {
		return 256;
	}

	public int NO() {
		return 128;
	}

	public int YES() {
		return 64;
	}

	/**
	 * Questions cannot be answered without a user, so each variant throws with the prompt text
	 * appended to the error message.
	 */
	public boolean askCheckedCheckedYesNo(String message, String checkMessage,
			String setting) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.Internalerrorwhile")+message); //$NON-NLS-1$
	}

	public int askYesNoCancelQuestion(String message) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.Internalerrorwhile")+message); //$NON-NLS-1$
	}

	public boolean askYesNoQuestion(String message) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.Internalerrorwhile")+message); //$NON-NLS-1$
	}

	public boolean askYesNoQuestion(String message, Object[] details) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.Internalerrorwhile")+message); //$NON-NLS-1$
	}

	/**
	 * Settings are still read from the previously registered message dialog.
	 */
	public boolean getsetting(String setting) {
		return m_messageDialog.getsetting(setting);
	}

	/**
	 * Warnings, checked or not, are silently discarded.
	 */
	public void showCheckWarning(String message, String checkMessage,
			String setting) {
	}

	public void showCheckWarning(String message, String checkMessage,
			String setting, String checkMessage2, String setting2) {
	}

	/**
	 * Error dialogs become exceptions carrying the message, which propagate to whoever triggered
	 * the error.
	 */
	public void showError(String message) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.IE")+message); //$NON-NLS-1$
	}

	public void showErrorDetail(String message, String messageDetail) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.IE")+message); //$NON-NLS-1$
	}

	public boolean showErrorWithCheckBox(String message, String checkMessage,
			String setting) {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.IE")+message); //$NON-NLS-1$
	}

	public void showWarning(String message) {
	}

	public String getFilePathFromWorkspacePath(String sPath) {
		return m_workspaceUI.getFilePathFromWorkspacePath(sPath);
	}

	public org.eclipse.emf.common.util.URI getPlatformURI(
			org.eclipse.emf.common.util.URI baseURI, String fileName, boolean verifyExists) {
		return m_workspaceUI.getPlatformURI(baseURI, fileName, verifyExists);
	}

	/**
	 * The caller's monitor is ignored; a new NullProgressMonitor is passed on, so no progress
	 * reaches the given monitor.
	 */
	public IProject getProjectLoadProjectIfNecessary(
			String sCandidateDirectory, String sName,
			boolean bMustBeInLocationDirectory, boolean bCreateIfNotThere,
			IProgressMonitor monitor) throws CoreException {
		return m_workspaceUI.getProjectLoadProjectIfNecessary(sCandidateDirectory, 
				sName, 
				bMustBeInLocationDirectory, 
				bCreateIfNotThere, 
				new NullProgressMonitor());
	}

	public String getProjectRelatedPath(String projectName, String filePath) {
		return m_workspaceUI.getProjectRelatedPath(projectName, filePath);
	}

	public String getSuiteWorkspaceLocation(String sTestSuitePath, boolean projectRelatedPath) {
		return m_workspaceUI.getSuiteWorkspaceLocation(sTestSuitePath, projectRelatedPath);
	}

	public boolean isEmptyWorkspace() {
		return m_workspaceUI.isEmptyWorkspace();
	}

	public String makeNameNotinWorkspace(String sName) {
		return m_workspaceUI.makeNameNotinWorkspace(sName);
	}

	/**
	 * No editor can be opened here, so this always throws.
	 */
	public void openEditor(org.eclipse.emf.common.util.URI uri)
			throws PartInitException {
		throw new CommandLineException(Messages.getString("CommandLineConfiguration.unabletoopen")); //$NON-NLS-1$
	}

	public void openIfClosed(IProject project) {
		m_workspaceUI.openIfClosed(project);
	}

	/**
	 * Always reports true without checking the suite.
	 */
	public boolean doesCompile(String sTestSuitePath) 
	{
		return true;
	}
	
}
