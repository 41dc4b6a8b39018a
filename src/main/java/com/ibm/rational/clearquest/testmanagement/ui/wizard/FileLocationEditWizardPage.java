package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IterationManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.UIMessageDlg;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for editing a file location's script and log paths, which asks for a view when the
 * CM-held paths cannot be found on disk.
 */
public class FileLocationEditWizardPage extends BasePage {

	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.RegisterViewWizardPage"; //$NON-NLS-1$

	private BrowseableSharedFileField m_fileLocationPart;

	private BrowseableSharedFileField m_logLocationPart;

	// for View
	private BrowseableSharedFileField m_viewPart;

	FileLocation m_location;
	private CQProject m_project;
	String m_sDatabaseError = null;

	/**
	 * Constructor for FileLocationEditWizardPage.
	 * 
	 * @param location
	 */
	public FileLocationEditWizardPage(FileLocation location) {
		super(m_pageID);

		m_location = location;
		setPageComplete(false);
	}

	/**
	 * When every iteration uses the same view and the new script path lies outside it, offers to
	 * point all resolved records at the view containing the path. If the iterations use different
	 * views, it only reports an error.
	 */
	public void handleReallySameName() {
		// get the view for the location page
		String sPath = m_fileLocationPart.getText();
		String sView = ""; //$NON-NLS-1$
		try {
			sView = SourceControlManager.getInstance().getViewContaining(sPath);
		} catch (ClearCaseException e) {
			// Kept so the next validatePage call shows it as the page error. Without a view there
			// is nothing to match or update below.
			m_sDatabaseError = e.getMessage();
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			return;
		}

		String sIteration = Messages.getString("FileLocationEditWizardPage.0"); //$NON-NLS-1$

		Iteration[] iterations = m_location.getProject().getIterationManager().getIterations();
		boolean bIterationIsMappedToView = false;
		boolean bAllViewsAreSame = true;
		View vPrev = null;
		for (int i = 0; i < iterations.length; i++) {
			View v = iterations[i].getView();

			if (v != null) {
				// One differing view among the non-null views is enough to clear the flag.
				// Iterations without a view are ignored.
				if ((vPrev != null) && (vPrev.equals(v) == false)) {
					bAllViewsAreSame = false;
				}
				vPrev = v;

				Path locationPath = new Path(sView);
				Path viewPath = new Path(v.getPath());

				if (locationPath.equals(viewPath)) {
					sIteration = iterations[i].getName();
					bIterationIsMappedToView = true;
				}
			}
		}

		// This is also true when no iteration has a view at all, so the question is asked in that
		// case too.
		if (bAllViewsAreSame) {
			if (bIterationIsMappedToView == false) {

				UIMessageDlg dlg = new UIMessageDlg();
				boolean bUpdate = dlg.askYesNoQuestion(Messages.getString("FileLocationEditWizardPage.do.you.want")); //$NON-NLS-1$
				if (bUpdate == true) {
					// Modify the iterations to use this view

					// update all iterations which still use the deleted view
					View view = new View(sView);

					// get the individual iteration records
					ViewManager vmgr = ViewManager.getInstance();
					ProjectViewIterationRecord[] records = vmgr.getResolvedRecords();

					for (int j = 0; j < records.length; j++) {
						records[j].setView(view);
					}

					ViewRegistrationViewPart.refresh();
				}
			}
		} else {
			if (bIterationIsMappedToView) {
				new EclipseUI().displayError(Message.fmt(Messages.getString("FileLocationEditWizardPage.changing.doesnot1"), sIteration)); //$NON-NLS-1$
			} else {
				new EclipseUI().displayError(Messages.getString("FileLocationEditWizardPage.changing.doesnot.2")); //$NON-NLS-1$
			}
		}
	}

	public URI getScriptLocationURI() {
		String sOID = ""; //$NON-NLS-1$
		URI uri = null;

		try {
			SourceControlManager mgr = SourceControlManager.getInstance();
			String sPath = m_fileLocationPart.getText();
			sOID = mgr.path2OID(sPath);
		} catch (ClearCaseException e) {
			// no OID
		}

		try {
			// sOID stays empty when the path has no OID. A failed URI construction returns null.
			uri = new URI(getStorablelScriptPath(), sOID, false);
		} catch (CQServiceException e) {
		}

		return uri;
	}

	public URI getLogURI() {
		String sOID = ""; //$NON-NLS-1$

		try {
			SourceControlManager mgr = SourceControlManager.getInstance();
			String sPath = m_logLocationPart.getText();
			sOID = mgr.path2OID(sPath);
		} catch (ClearCaseException e) {
			// no OID
		}

		try {
			// Returns null instead of throwing when the URI cannot be built.
			return new URI(getStorableLogPath(), sOID, false);
		} catch (CQServiceException e) {
		}

		return null;
	}

	public boolean getLogRepositoryInClearCase() {
		return m_logLocationPart.isInClearCase();
	}

	public String getFileLocationName() {
		return m_fileLocationPart.getText();
	}

	public boolean getFileLocationRepositoryInClearCase() {
		return m_fileLocationPart.isInClearCase();
	}

	protected void associateView() throws CQServiceException {
		View view = null;
		// Refreshes the ClearCase flag from the current text before it is tested.
		m_viewPart.setClearCaseState();
		if (m_viewPart.isInClearCase()) {
			view = new View(m_viewPart.getText());
			if (view != null) {
				// just setting the text - to put the "view" is at the
				// beginning
				m_viewPart.setText(view.getPath());
				m_location.registerView(view);
			}
		}

		ViewRegistrationViewPart.refresh();
	}

	public String getStorablelScriptPath() {
		return m_fileLocationPart.getViewRelativeOrUNCPath(m_fileLocationPart.getText());
	}

	public String getStorableLogPath() {
		return m_logLocationPart.getViewRelativeOrUNCPath(m_logLocationPart.getText());
	}

	/**
	 * doesViewNeedToBeShown()
	 * 
	 * Checks whether the given iteration lacks a view that exists on disk
	 * 
	 * @param iteration
	 * @param f
	 * @return boolean - true if it needs to be shown otherwise false
	 * 
	 */
	protected boolean doesViewNeedToBeShown(Iteration iteration, BrowseableSharedFileField f) throws CQServiceException {
		View view = iteration.getView();

		if (view == null) {
			return true;
		}

		// if the view exists, then make sure it's a valid view !!!
		String sViewPath = view.getPath();
		File dirView = new File(sViewPath);
		if (false == dirView.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * doesViewNeedToBeShown()
	 * 
	 * This determines if the view has to be shown in the panel or not.
	 * 
	 * @return boolean - true if it needs to be shown otherwise false
	 * 
	 */
	protected boolean doesViewNeedToBeShown() throws CQServiceException {
		boolean brc;
		// Type 1 is the log location and type 2 is the script location, as in
		// findBestLocationPath.
		boolean bLogUnderCM = m_location.isUnderCM(1);
		boolean bScriptUnderCM = m_location.isUnderCM(2);
		if ((false == bScriptUnderCM) && (false == bLogUnderCM)) {
			return false;
		}

		Iteration iteration;
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		for (int i = 0; i < iterations.length; i++) {
			iteration = iterations[i];

			brc = doesViewNeedToBeShown(iteration, m_logLocationPart);
			boolean brcScript = doesViewNeedToBeShown(iteration, m_fileLocationPart);

			// One iteration whose view resolves is enough to hide the view field. An empty
			// iteration list returns true when either path is under CM.
			if ((brc) || (brcScript)) {
				// at least 1 iteration needs a view to be associated
			} else {
				return false;
			}
		}

		// at this point none of the views can be resolved so ...
		return true;
	}

	/**
	 * findBestLocationPath()
	 * 
	 * Scans the iterations and returns the first resolved location path that
	 * exists otherwise it will return the current path
	 * 
	 * @param nType
	 *            - 2 for the script location, 1 for the log location
	 * @return String - location resolved
	 */
	protected String findBestLocationPath(int nType) throws CQServiceException {
		String sLocation = ""; //$NON-NLS-1$

		Iteration iteration;
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		for (int i = 0; i < iterations.length; i++) {
			iteration = iterations[i];

			try {
				// A RepositoryException or a null result moves on to the next iteration. The
				// stored path is the fallback.
				sLocation = m_location.resolve(iteration, nType);
				if (null != sLocation) {
					File dirScript = new File(sLocation);
					if (dirScript.exists()) {
						return sLocation;
					}
				}
			} catch (RepositoryException e) {
			}
		}

		return m_location.getPath(nType);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		int COLUMNS = 3;
		super.createControl(parent);

		// create the composite and its layout
		Composite composite = new Composite(parent, SWT.NULL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = COLUMNS;
		composite.setLayout(gridLayout);

		// create the parts
		TextField textField = new TextField(this);
		Text text = textField.createControl(composite, Messages.getString("FileLocationEditWizardPage.name"), SWT.READ_ONLY, 3); //$NON-NLS-1$
		try {
			text.setText(m_location.getName());
		} catch (CQServiceException e) {
		}

		m_fileLocationPart = new BrowseableSharedFileField(this);
		m_fileLocationPart.createControl(composite, Messages.getString("FileLocationEditWizardPage.file.location"), //$NON-NLS-1$
			Messages.getString("FileLocationChooserWizardPage.file.location.browse"), COLUMNS); //$NON-NLS-1$

		m_logLocationPart = new BrowseableSharedFileField(this);
		m_logLocationPart.createControl(composite, Messages.getString("FileLocationEditWizardPage.log.location"), Messages.getString("FileLocationChooserWizardPage.log.location.browse"), //$NON-NLS-1$ //$NON-NLS-2$
			COLUMNS);

		try {

			// Must run before doesViewNeedToBeShown, because it sets m_project, which that method
			// reads.
			setInitialText();

			if (doesViewNeedToBeShown()) {

				// 3. View
				m_viewPart = new BrowseableSharedFileField(this);
				// The browse label key is itself looked up through Messages, so the value of
				// FileLocationEditWizardPage.2 is used as a second key.
				m_viewPart.createControl(composite, Messages.getString("FileLocationEditWizardPage.view"), Messages.getString(Messages.getString("FileLocationEditWizardPage.2")), COLUMNS); //$NON-NLS-1$ //$NON-NLS-2$
				m_viewPart.setBrowseOnly();
				m_viewPart.setAdapter(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent event) {
						m_viewPart.setClearCaseState();
						if (m_viewPart.isInClearCase()) {
							try {
								// Associate the view with all the iterations
								associateView();

								// Set the instructional text
								boolean bShow = doesViewNeedToBeShown();
								// Hides the view field once a chosen view makes some iteration
								// resolvable.
								m_viewPart.setVisible(bShow);

								// Runs after associateView, which set the view text to the path
								// the paths are prefixed with.
								updateText();
								m_fileLocationPart.setReadWrite();
								m_logLocationPart.setReadWrite();

								// Set the page complete flag.
								setPageComplete(validatePage());
							} catch (CQServiceException e) {
							}

						}
					}
				});

				// Paths stay locked until a view is chosen, and the selection handler unlocks
				// them.
				m_fileLocationPart.setReadOnly();
				m_logLocationPart.setReadOnly();
			}
		} catch (CQServiceException e) {
			m_sDatabaseError = e.getMessage();
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}

		// Set who is in control.
		setPageComplete(validatePage());
		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui.edit_file_location"); //$NON-NLS-1$
	}

	protected String getLocationPathByType(int nType) throws CQServiceException {
		String sLocation = Messages.getString("FileLocationEditWizardPage.3"); //$NON-NLS-1$
		if (m_location.isUnderCM(nType)) {
			sLocation = findBestLocationPath(nType);
		} else if (OperatingSystem.getInstance().isWindows()) {
			sLocation = m_location.getPath(nType);
		} else {
			// on unix & cygwin, need to get the separate share & path from
			// db
			String sUNCPath = m_location.getPath(nType);
			sLocation = SMBMount.getInstance().resolveSharePathToMountedPath(sUNCPath);
			if ((sLocation == null) || (sLocation.length() == 0)) {
				sLocation = sUNCPath;
			}
		}
		return sLocation;
	}

	/**
	 * setInitialText()
	 * 
	 * Set the initial location paths in the script and log fields
	 */
	protected void setInitialText() throws CQServiceException {
		m_project = m_location.getProject();
		String sLocation = getLocationPathByType(2);
		m_fileLocationPart.setText(sLocation);

		sLocation = getLocationPathByType(1);
		m_logLocationPart.setText(sLocation);
	}

	/**
	 * updateText()
	 * 
	 * Prefixes the script and log paths under CM with the selected view path
	 */
	protected void updateText() throws CQServiceException {
		m_project = m_location.getProject();
		String sLocation = ""; //$NON-NLS-1$

		// This is applied to the stored path each time, so a second selection replaces the prefix.
		if (m_location.isUnderCM(2)) {
			sLocation = new Path(m_viewPart.getText()).append(m_location.getPath(2)).toString();
			m_fileLocationPart.setText(sLocation);
		}

		if (m_location.isUnderCM(1)) {
			sLocation = new Path(m_viewPart.getText()).append(m_location.getPath(1)).toString();
			m_logLocationPart.setText(sLocation);
		}
	}

	public boolean validatePage() {
		boolean brc = false;
		String sLocation = Messages.getString("FileLocationEditWizardPage.4"); //$NON-NLS-1$
		String sMessage = Messages.getString("FileLocationEditWizardPage.5"); //$NON-NLS-1$

		setErrorMessage(null);
		setMessage(null);
		// First, make sure we have at least 1 iteration using the view.

		try {
			// A stored error is shown once and then cleared, so the next validation proceeds
			// normally.
			if (m_sDatabaseError != null) {
				setErrorMessage(m_sDatabaseError);
				m_sDatabaseError = null; // set it back to null
				return false;
			}

			boolean bLogUnderCM = m_location.isUnderCM(1);

			if (doesViewNeedToBeShown()) {

				if (bLogUnderCM) {
					sLocation = m_logLocationPart.getText();
				} else {
					sLocation = m_fileLocationPart.getText();
				}

				sMessage = Message.fmt(Messages.getString("FileLocationEditWizardPage.select1"), sLocation); //$NON-NLS-1$
				// The select2 text replaces select1 when resolved view records already exist.
				if (ViewManager.getInstance().getResolvedRecords().length > 0) {
					sMessage = Message.fmt(Messages.getString("FileLocationEditWizardPage.select2"), sLocation); //$NON-NLS-1$
				}

				setErrorMessage(sMessage);
				return false;
			}

			IterationManager mgr = m_project.getIterationManager();
			Iteration[] iterations = mgr.getIterations();
			// A missing iteration only gives a warning and does not block the page.
			if (iterations.length == 0) {
				sMessage = Message.fmt(Messages.getString("FileLocationEditWizardPage.Create.Iteration.and.Browse.Location.For.View"), sLocation); //$NON-NLS-1$
				setMessage(sMessage, IMessageProvider.WARNING);
			}
		} catch (CQServiceException e) {
		}

		brc = m_fileLocationPart.validatePage();
		if (brc == true) {

			brc = m_logLocationPart.validatePage();

		}

		return brc;
	}
}
