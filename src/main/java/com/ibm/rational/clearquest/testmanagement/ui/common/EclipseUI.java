/*
 * Implements the IEclipseUI callbacks through which the services layer reaches the Eclipse
 * workbench. It finds the .project file that encloses a path and checks for, then drives, a CCRC
 * login on Windows. It reads the add-to-CM and submit-confirmation preferences and resolves file
 * locations outside ClearCase, mapping Samba shares to local mount points off Windows. Every error
 * popup and the login wizard run through Display.syncExec, so callers on any thread block until
 * the user closes the dialog, while model-change refreshes are posted with asyncExec and return at
 * once.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CCRC;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICMProvider;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IViewInitializer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.CCRCLoginWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.clearquest.testmanagement.ui.workspace.ResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.ui.workspace.ViewInitializer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;

import java.io.File;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class EclipseUI implements IEclipseUI {

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#getCCRC()
	 */
	public ICMProvider getCCRC() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#getViewInitializer()
	 */
	public IViewInitializer getViewInitializer() {
		return ViewInitializer.getInstance();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#isNestedEclipseProject(java.lang.String)
	 */
	public boolean isNestedEclipseProject(String sLocation) {
		// A location counts as nested only when a .project file sits in a strict ancestor
		// directory, because the current directory is excluded and the search is not limited to
		// the top level; a project root with no enclosing project yields false.
		if ( null != this.getContainingProject(sLocation, false, false) )
		{
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#needToLoginToCCRC(java.lang.String)
	 */
	public boolean needToLoginToCCRC(String sPath) {
		// Login is only considered on Windows; elsewhere the answer is false. True needs three
		// things: the wizard has not yet asked the user, a CCRC provider is present and the path
		// lies in a CCRC view. A ClearCaseException from the view lookup leaves s null and so
		// counts as not in a view.
		if ( OperatingSystem.getInstance().isWindows() )
		{
			CCRCLoginWizard w = new CCRCLoginWizard();
			if ( w.askedToLogin() == false)
			{
				SourceControlManager mgr = SourceControlManager.getInstance();
				CCRC ccrc = mgr.getCCRCProvider();
				if ( ccrc != null )
				{
					String s = null;
					try {
						s = ccrc.getViewContaining(sPath);
					} catch (ClearCaseException e) {
						//ignore
					}
					if ( s != null )
					{
						return true;
					}
				}	
		
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#loginToCCRC(java.lang.String)
	 */
	public boolean loginToCCRC(String sPath) {
	
		if ( OperatingSystem.getInstance().isWindows() )
		{
			// The wizard and dialog are final so the UI-thread runnable below can capture them,
			// and they are built before the view check so the return code can be read afterwards.
			final CCRCLoginWizard w = new CCRCLoginWizard();
			final WizardDialogEx wizardDialog = new WizardDialogEx(WorkbenchUtils.getDefaultShell(), w);
		    
			SourceControlManager mgr = SourceControlManager.getInstance();
			
			CCRC ccrc = mgr.getCCRCProvider();
			if ( ccrc != null )
			{
				String s = null;
				try {
					s = ccrc.getViewContaining(sPath);
					
					if ( s != null )
					{
						// The wizard opens only when the path lies in a CCRC view, and syncExec
						// blocks this thread until the user closes it, so the return code read
						// below is already settled.
						Display   display   =   UiPlugin.getDisplay(null);
						display.syncExec(new   Runnable() 
						{   
							public   void   run() 
							{ 
								Dialogs.openDialog(WorkbenchUtils.getDefaultShell(),wizardDialog);
							} 
						}); 
						
					}			
				} catch (ClearCaseException e) {
					//ignore
				}
				// The dialog's return code decides the result; anything but OK yields false.
				if ( wizardDialog.getReturnCode() == Dialog.OK)
				{
					return true;
				}
			}	
	
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#getContainingProject(java.lang.String, boolean, boolean)
	 */
	public String getContainingProject(String sLocation, boolean bIncludeCurrentDirectory, boolean bMustBeTopLevel) {
		File f = new File(sLocation);
		File project = null;
		// A path that does not exist yields null before any search.
		if ( !f.exists() )
		{
			return null;
		}
		// When not top-level, the upward walk starts at the location itself if
		// bIncludeCurrentDirectory is set, otherwise at its parent. It stops at the first
		// directory holding a .project file, or once getParentFile returns null past the root.
		// Example: for /a/b/c without the current directory it tries /a/b/.project, then
		// /a/.project, then /.project, and returns the first that exists.
		if ( !bMustBeTopLevel )
		{
			if ( !bIncludeCurrentDirectory )
			{
				f = f.getParentFile();
			}
			while ( f != null )
			{
				Path p = new Path(f.getPath());
				p = p.append(".project");
				project = new File(p.toString());
				if ( project.exists() )
				{
					break;
				}
				f = f.getParentFile();			
			}
			// The exists check is needed because, when the walk ran off the root without a match,
			// project still holds the last candidate tried.
			if ( (project != null) && project.exists() )
			{
				return project.getPath();
			}
		}
		else
		{
			// In top-level mode only the location's own .project is checked, and
			// bIncludeCurrentDirectory is ignored.
			Path p = new Path(f.getPath());
			p = p.append(".project");
			project = new File(p.toString());
			if ( project.exists() )
			{
				return project.getPath();
			}
			
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#getShouldAskAddToCM()
	 */
	public boolean getShouldAskAddToCM() {
		// Without an installed source-control provider the preference is not consulted and the
		// answer is false.
		if ( !(SourceControlManager.getInstance().isProviderInstalled()) )
		{
			return false;
		}
		return UiPlugin.getDefault().getPreferenceStore().getBoolean( IConstants.SHOW_CQTM_ADD_LOGS_TO_CM_DIALOG );
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#getShouldAddToCM()
	 */
	public boolean getShouldAddToCM() {
		// Same provider guard as getShouldAskAddToCM, but this reads the preference for actually
		// adding logs, not for showing the prompt.
		if ( !(SourceControlManager.getInstance().isProviderInstalled()) )
		{
			return false;
		}
		return UiPlugin.getDefault().getPreferenceStore().getBoolean(IConstants.CQTM_ADD_LOGS_TO_CM);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI#getShouldAskToSubmit()
	 */
	public boolean getShouldAskToSubmit() {
		return UiPlugin.getDefault().getPreferenceStore().getBoolean(IConstants.SHOW_SUBMIT_CONFIRMATION_DIALOG);	
	}
	
	public void displayError(String sTitle, final String sMessage)
	{
		// Final copies let the anonymous Runnable capture the arguments.
		final String sfTitle = sTitle;
		final String sfMessage = sMessage;

		// syncExec runs the dialog on the UI thread and blocks the caller until the user dismisses
		// it, so this can be called from worker threads.
		Display   display   =   UiPlugin.getDisplay(null);
		display.syncExec(new   Runnable() 
		{   
			public   void   run() 
			{   
				MessageDialog.openError(ServicesPlugin.getShell(), sfTitle, sfMessage);			
			} 
		});   		
	}


	/**
	 * Pop up a login error message
	 * 
	 */
	public void displayLoginError()
	{
		Display   display   =   UiPlugin.getDisplay(null);
		display.syncExec(new   Runnable()
		{   
			public   void   run()
			{  
				MessageDialog.openError(ServicesPlugin.getShell(), "ClearQuest Test Manager",
						com.ibm.rational.clearquest.testmanagement.ui.workspace.Messages.getString("WorkspaceUI.You.must.login"));
			} 
		});   		
		
	}
	
	/**
	 * Pop up an error message for the specified exception
	 * 
	 * @param e The exception
	 */
	public void displayBridgeError(final CQServiceException e)
	{
		Display   display   =   UiPlugin.getDisplay(null);
		display.syncExec(new   Runnable() 
		{   
			public   void   run()
			{   
				String s = ExceptionMessageMaker.makeMessageLogError(e);

				// An empty text from ExceptionMessageMaker falls back to the generic
				// internal-error message formatted with the product name, so the dialog never
				// shows a blank body.
				if (s.length() == 0)
				{
					MessageDialog.openError(ServicesPlugin.getShell(), "ClearQuest Test Manager", 
							Message.fmt(com.ibm.rational.clearquest.testmanagement.ui.workspace.Messages.getString("EclipseUI.internal.error"), "ClearQuest Test Manager"));
				}
				else
				{
					MessageDialog.openError(ServicesPlugin.getShell(), "ClearQuest Test Manager",
						s );
				}
			} 
		});   
	}

	/**
	 * Pop up an error message that includes the specified message
	 * @param sMessage The message
	 * 
	 */

	public void displayError(String sMessage)
	{
		Display   display   =   UiPlugin.getDisplay(null);
		final String sfMessage = sMessage;
		display.syncExec(new   Runnable() 
		{   
			public   void   run() 
			{   
				// A null message gets the same generic internal-error text as the empty case in
				// displayBridgeError.
				if ( sfMessage == null )
				{
					MessageDialog.openError(ServicesPlugin.getShell(), "ClearQuest Test Manager", 
						Message.fmt(com.ibm.rational.clearquest.testmanagement.ui.workspace.Messages.getString("EclipseUI.internal.error"), "ClearQuest Test Manager"));
				}
				else
				{
					MessageDialog.openError(ServicesPlugin.getShell(), "ClearQuest Test Manager", 
						sfMessage);
				}
			} 
		});   		
	}

	public void notifyModelChanged() {
		// The Thread is never started: asyncExec only calls its run method on the UI thread, so
		// the view refresh is queued and this method returns without waiting.
		Thread thread = new Thread() {
			public void run() {
				ViewRegistrationViewPart.refresh();
			}
		};
		ServicesPlugin.getShell().getDisplay().asyncExec(thread);
	
	}
	
	/**
	 * Load up the IResolvedLocation information for the given View and FileLocation combination
	 * 
	 * @param view The View
	 * @param p The FileLocation 
	 * @param nType The location type
	 * @param uri The URI
	 * 
	 * @return The IResolvedLocation
	 */
	public IResolvedLocation getResolvedProject(View view, FileLocation p, int nType, URI uri) {	
		return new ResolvedLocation(view, p, uri, nType);
	}

	/**
	 * Load up the IResolvedLocation information for the given CQProject and FileLocation combination, when the FileLocation
	 * specifies a path, not under ClearCase control.
	 * 
	 * @param project The CQProject
	 * @param l The FileLocation
	 * @return The IResolvedLocation 
	 */
	public IResolvedLocation getResolvedProjectOutsideCM(CQProject project, FileLocation l, int nType) throws CQServiceException {
		ResolvedLocation resolvedLocation = null;
		String path = null;
		
		if (nType == IConsoleAdapter.FILE_TYPE_SCRIPT)
		{
			// Any type other than FILE_TYPE_SCRIPT is resolved against the log path.
			path = l.getScriptPath();	
		}
		else
		{
			path = l.getLogPath();
		}

		// Off Windows the path is read as a share plus a relative path. splitShareAndPath fills
		// sbShare with the share and returns the rest. The share must already be mounted through
		// Samba, otherwise a CQServiceException naming the path is thrown.
		if ( ! OperatingSystem.getInstance().isWindows() ) {
			Path shareAndPath = new Path(path);
			StringBuffer sbShare = new StringBuffer();
					Path relativePath = shareAndPath.splitShareAndPath(sbShare);
					String mountPoint = SMBMount.getInstance().getMountPoint(sbShare.toString());
			if ( mountPoint == null )
			{
				throw new CQServiceException(Message.fmt(com.ibm.rational.clearquest.testmanagement.ui.workspace.Messages.getString("EclipseUI.Samba.share"), path.toString()));
			}
			resolvedLocation = new ResolvedLocation(l, mountPoint, relativePath.toString(), nType);
		} else {
			// On Windows the FileLocation is used as it stands, with no mount lookup.
			resolvedLocation = new ResolvedLocation(l, nType);
		}
		return resolvedLocation;
	}
	
	
	

}
