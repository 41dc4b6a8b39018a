/*
 * Lets the user pick files through a file chooser contributed by an Eclipse extension, and keeps
 * the chosen URIs. Callers set the project, file locations and type, then call execute. On the
 * display thread, execute logs into CCRC when a location is under CM, checks that locations exist,
 * configures and opens the chooser, and reads the selection into m_uris for getURIs. The chooser
 * is one static instance shared by every service object.
 */
package com.ibm.rational.clearquest.testmanagement.services;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestTypeManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.IOException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class GetFileService implements IService {
	/**
	 * Selected files from the last execute; empty until then, and left unchanged when reading the
	 * selection fails.
	 */
	URI[] m_uris = new URI[0];
	protected int m_nType;
	/**
	 * Created once per class load by the static block. It stays null when no extension contributes
	 * a chooser; openFileChooser then returns CANCEL and execute skips reading files.
	 */
	private static IFileChooser m_fileChooser = null;
	protected CQProject m_project;
	protected FileLocation[] m_locations = new FileLocation[0];

	private final static String fc_ext_ptr_id = "com.ibm.rational.clearquest.testmanagement.services.filechooser"; //$NON-NLS-1$ 

	static {

		try {
			IExtensionRegistry reg = Platform.getExtensionRegistry();
			IConfigurationElement[] elems = reg
					.getConfigurationElementsFor(fc_ext_ptr_id);
			// Only the first contributed element is used; further contributions are ignored.
			if (elems.length != 0) {
				m_fileChooser = (IFileChooser) elems[0]
						.createExecutableExtension("class"); //$NON-NLS-1$ 
			}
		} catch (Exception ignore) {
			// Failure to create the chooser is only logged to files, leaving m_fileChooser null.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(
			        null, 
					0,
			        ignore,
					LoggingConstants.LOG_FILES_ONLY, 
			        null);
		}
	}

	public void setCQProject(CQProject project)
	{
		m_project = project;
	}


	public void setFileLocations(FileLocation[] locations)
	{
		m_locations = locations;
	}
	
	public void setType(int nType)
	{
		m_nType = nType;	
	}
	

	/**
	 * Returns true at the first location under CM for the current m_nType. A location whose check
	 * throws counts as not under CM, and an empty array gives false.
	 */
	boolean areAnyLocationsUnderCM() 
	{
		for (int i = 0; i < m_locations.length; i++) {
			try {
				if (m_locations[i].isUnderCM(m_nType))
					return true;
			} catch (CQServiceException e) { }
		}
		return false;
	}
	
	/**
	 * Needs m_project to be set when any location is under CM. It walks the iterations in order,
	 * skipping null iterations, null views and empty view paths, logs into the first view that
	 * needs it, and returns, so at most one login happens per call.
	 */
	void loginCCRCIfNecessary() {
		boolean bNeed;
		
		IEclipseUI eclipseui = ServicesPlugin.getDefault().getEclipseUI();

		if (areAnyLocationsUnderCM()) {
			Iteration[] its = m_project.getIterationManager().getIterations();
			View view = null;
			for (int j = 0; j < its.length; j++) {
				Iteration it = its[j];
				if (it != null) {
					view = it.getView();
					if (view != null) {
						String sView = view.getPath();
						if (sView != null && sView.length() > 0) {
							bNeed = eclipseui.needToLoginToCCRC(sView);
							if (bNeed) {
								eclipseui.loginToCCRC(sView);
								return;
							}
						}
					}
				}
			}
		}
	}

	
	/**
	 * Returns CANCEL without opening anything when no locations remain after initializing the
	 * project view, or when no chooser exists; otherwise it returns what the chooser's open
	 * reports.
	 */
	synchronized int openFileChooser(String authString) {
		TestTypeManager mgr = null;
		IEclipseUI eclipseui = ServicesPlugin.getDefault().getEclipseUI();

		loginCCRCIfNecessary();

		if (m_locations.length == 0) 
			eclipseui.getViewInitializer().initializeProjectView();
		
		// Checked again after the project view is initialized; if still empty, the view is shown
		// and an error reported.
		if (m_locations.length == 0) {
			eclipseui.getViewInitializer().showProjectView();
			eclipseui.displayError(Messages.getString("GetFileService.there.are.no.files")); //$NON-NLS-1$
			return IFileChooser.CANCEL;
		}
		if (m_fileChooser == null)
			return IFileChooser.CANCEL;
		
		// If the manager cannot be built, the failure is only logged and the chooser receives a
		// null manager.
		try {
			mgr = new TestTypeManager(authString);
		} catch (CQServiceException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(
			        null, 
					0, 
					e,
					LoggingConstants.LOG_FILES_ONLY, 
			        null);
		}
		m_fileChooser.setAttributes(mgr, m_locations, m_project, m_nType);
		return m_fileChooser.open();
	}

	public IFileChooser getFileChooser() {
		return m_fileChooser;
	}

	public URI[] getURIs() {
		return m_uris;
	}

	/**
	 * Blocks the caller until the chooser work finishes on the display thread. The one-element
	 * array carries the result out of the anonymous Runnable, whose captured locals must be final.
	 */
	public int execute(String authString) {
		final int rc[] = new int[1];
		final String _authString = authString;
		ServicesPlugin.getShell().getDisplay().syncExec(
				new Runnable() {
					public void run() {
						rc[0] = openFileChooser(_authString);
						if (m_fileChooser == null)
							return;
						// The selection is read whatever code open returned. Errors are shown to
						// the user and m_uris keeps its previous value.
						try {
							m_uris = m_fileChooser.getSelectedFiles();
						} catch (IOException e) {
							String s = ExceptionMessageMaker.makeMessageLogError(e);
							ServicesPlugin.getDefault().getEclipseUI().displayError(Messages.getString("GetFileService.a.filesystem.error.occurred")+s); //$NON-NLS-1$
						} catch (CQServiceException e) {
							ServicesPlugin.getDefault().getEclipseUI().displayError(e.getMessage());
						}
					}
				}
		);
		return rc[0];
	}

	public String getFileLocationFromURI(URI uri) {
		return uri.getFileLocationName();
	}
}
