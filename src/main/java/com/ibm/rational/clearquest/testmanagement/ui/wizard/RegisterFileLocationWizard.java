/*
 * Runs a two-page wizard that registers a new file location, a named pair of script and log
 * directories, with a ClearQuest project. The first page picks the project, and the second picks
 * the directories, the name, and whether each directory is in ClearCase. performFinish reads both
 * pages and rejects missing input or a location whose stored project path is already registered.
 * It then builds URIs that carry a ClearCase object ID where one applies and adds the new
 * FileLocation to the project. Callers read the result through getFileLocation after a successful
 * finish.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class RegisterFileLocationWizard extends Wizard {

	ChooseProjectAndLocationTypeWizardPage  m_projectChooserWizardPage;
	FileLocationChooserWizardPage m_locationChooserWizardPage;
	/**
	 * Project the location is registered under. It is null unless the two-argument constructor
	 * presets it, and performFinish always overwrites it with the first page's choice.
	 */
	CQProject                  m_project;

	public CQProject getProject() {
		return m_project;
	}

	
	 String VOB_DESCRIPTOR = ":vob";
		
	/**
	 * Recalculates the SMB mount table on every construction, before any page is built or resolves
	 * a path.
	 */
	public RegisterFileLocationWizard() {
		super();

		setDefaultPageImageDescriptor(CQTMImages.REGISTER_LOCATION_BANNER);
		
		m_project = null;
		
		SMBMount.getInstance().recalculateMountPoints();
	}

	//creates a new Mapping with a preset ClearQuest Project/Stream	
	public RegisterFileLocationWizard(String sConnection, String sAssetRegistry)
	        
	{
		// Chaining to this() keeps the banner and the mount refresh. A failed project lookup is
		// only logged to files and leaves m_project null, so the first page opens without a preset
		// project.
		this();
		try
		{
	        m_project = CQProjectManager.getInstance ().getProjectFromName (sConnection, sAssetRegistry);
		}
		catch (CQServiceException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent (null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
	}

	/**
	 * Set only when performFinish gets as far as building the location; it stays null after a
	 * cancel or a rejected finish.
	 */
	private FileLocation m_fileLocation;

	public FileLocation getFileLocation() {
		return m_fileLocation;
	}

	/**
	 * Any false return keeps the wizard open. Validation runs in order (log directory, project
	 * directory, name, duplicates), so the user sees only the first problem found.
	 */
	public boolean performFinish() {
		EclipseUI uiMessage = new EclipseUI();
		try {
			m_project = m_projectChooserWizardPage.getProject();
			String sLogDirectory  = m_locationChooserWizardPage.getLogDirectory();
			// The storable form (view-relative or UNC) is what gets matched and saved. The raw
			// directory is used for path comparison and object-ID lookup.
			String sStorableLog   = m_locationChooserWizardPage.getViewRelativeOrUNCLogDirectory();
			if (sLogDirectory == null)
			{
				MessageDialog.openError (UiPlugin.getShell(), "ClearQuest Test Manager",
										 Messages.getString("RegisterFileLocationWizard.You.must.enter.a.log.directory"));
				return false;
			}

			String sProjectDirectory = m_locationChooserWizardPage.getFileLocationDirectory ();
			String sStorableProject = m_locationChooserWizardPage.getViewRelativeOrUNCProjectDirectory();
			if (sProjectDirectory == null)
			{
				MessageDialog.openError (UiPlugin.getShell(), "ClearQuest Test Manager",
										 Messages.getString("RegisterFileLocationWizard.You.must.select.an.Eclipse.project"));
				return false;
			}
			String sProjectName = m_locationChooserWizardPage.getFileLocationName  ();
			if (sProjectName == null)
			{
				MessageDialog.openError (UiPlugin.getShell(), "ClearQuest Test Manager",
										 Messages.getString("RegisterFileLocationWizard.You.must.enter.a.name"));
				return false;
			}

			boolean bLogInClearCase = m_locationChooserWizardPage.getLogRepositoryInClearCase();
			boolean bProjectInClearCase = m_locationChooserWizardPage.getFileLocationRepositoryInClearCase();

			

			
			// Duplicates are detected by the storable project path, not by name, so a new name
			// over an already registered path is still rejected.
			FileLocation[] locations = CQProjectManager.getInstance().getMatchingLocations( m_project, sStorableProject );
			if (locations.length > 0)
			{
				if (bProjectInClearCase == true)
				{
					//if there is only one iteration with a view...
					//and the view of the iteration is the path of the existing location
					//and the selected location is different than the existing location...
					//report a more acurate error...
					
					int nViewCount = 0;
					int nViewPos = 0;
					Iteration[]iterations = m_project.getIterationManager().getIterations();
					// Counts iterations that have a view and remembers the last one. For example,
					// with three iterations where only index 2 has a view, nViewCount ends at 1
					// and nViewPos at 2.
					for (int i = 0; i < iterations.length; i++)
					{
						if (iterations[i].getView() != null)
						{
							nViewCount++;
							nViewPos = i;
						}
					}
					
					// Only with exactly one viewed iteration can the existing location be resolved
					// to a concrete script path. If that path equals the chosen directory, the
					// error names the existing location and path; otherwise control falls through
					// to the generic message below.
					if (nViewCount == 1)
					{
						String sPath = locations[0].resolve(iterations[nViewPos], IConsoleAdapter.FILE_TYPE_SCRIPT);
						if (sProjectDirectory.equals(sPath))
						{
							String sError = Message.fmt(Messages.getString("RegisterFileLocationWizard.already.exists"), locations[0].getName(), sPath); //$NON-NLS-1$
							uiMessage.displayError("ClearQuest Test Manager", sError); //$NON-NLS-1$
							return false;
						}
					}
							
					
					String sError = Message.fmt(Messages.getString("RegisterFileLocationWizard.already.exists1"), sStorableProject); //$NON-NLS-1$
					uiMessage.displayError("ClearQuest Test Manager", sError); //$NON-NLS-1$
				}
				else
				{
					String sError = Message.fmt(Messages.getString("RegisterFileLocationWizard.already.exists"), locations[0].getName(), sStorableProject); //$NON-NLS-1$
					uiMessage.displayError("ClearQuest Test Manager", sError); //$NON-NLS-1$
				}
				// Every duplicate branch ends here, so a match never reaches registration.
				return false;
			}
			
			// An empty OID stands for "no object ID". It is used when the directory is outside
			// ClearCase or when getOID's lookup fails.
			String sOID = "";
			if (bLogInClearCase) sOID = getOID (sLogDirectory);
			URI logURI = new URI (sStorableLog, sOID, false);

			// Reset so that the log's OID never carries over to the project URI when the project
			// directory is not in ClearCase.
			sOID = "";
			if (bProjectInClearCase) sOID = getOID (sProjectDirectory);
			URI projectURI = new URI (sStorableProject, sOID, false);

			m_fileLocation = new FileLocation (m_project, sProjectName, projectURI, bProjectInClearCase, logURI, bLogInClearCase);
			// The page registers the view and the registration view is refreshed before the
			// location is added to the project. Both happen even if addFileLocation then fails.
			m_locationChooserWizardPage.registerView (m_fileLocation);
			
			ViewRegistrationViewPart.refresh ();

			// Handled on its own so that the error names the location being added and appends the
			// service message, instead of showing the generic bridge error below.
			try
			{
			   m_project.addFileLocation (m_fileLocation);
			   return true;
			}
			catch (CQServiceException e) 
			{
				uiMessage.displayError("ClearQuest Test Manager", //$NON-NLS-1$
						Message.fmt(Messages.getString("RegisterFileLocationWizard.ClearQuest.was.unable.to.add"),
                                	                    m_fileLocation.getName()) + e.getMessage ()); //$NON-NLS-1$
				return false;
			}
		} catch (CQServiceException e) {
			uiMessage.displayBridgeError(e);
			return false;
		}
	}

	/**
	 * Asks SourceControlManager for the ClearCase object ID of a path. It returns an empty string
	 * when the lookup throws, which callers treat as a location with no ClearCase ID.
	 */
	protected String getOID (String sPath)
	{
		String sOID = "";
		try
		{
			sOID = SourceControlManager.getInstance().path2OID(sPath);
		}
		catch (ClearCaseException e)
		{
			//this is legal, this log will not be able to write to ClearCase.
		}
		return sOID;
	}

	/**
	 * Empty override, so Wizard does not build every page up front; each page's control is created
	 * when the dialog first shows it.
	 */
	public void createPageControls(Composite pageContainer) {
	}

	/**
	 * The first page receives m_project, so a project preset by the two-argument constructor shows
	 * there; the second page receives the wizard itself.
	 */
	public void addPages(){
		setWindowTitle(Messages.getString("RegisterFileLocationWizard.Title.New.File.Location"));
		m_projectChooserWizardPage = new ChooseProjectAndLocationTypeWizardPage(m_project);
		m_projectChooserWizardPage.setTitle   (Messages.getString("RegisterFileLocationWizard.0"));
		m_projectChooserWizardPage.setDescription(Messages.getString("RegisterFileLocationWizard.1"));
		addPage(m_projectChooserWizardPage);
		
	    m_locationChooserWizardPage = new FileLocationChooserWizardPage(this);
		addPage(m_locationChooserWizardPage);
	}


}
