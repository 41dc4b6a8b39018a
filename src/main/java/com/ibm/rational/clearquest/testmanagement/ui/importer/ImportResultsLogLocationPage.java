/*
 * Drives a wizard page where the user picks a test type, a log file or directory, a build, a
 * configuration, a project, an iteration and, when needed, a source-control view to import test
 * results from. With the one-argument constructor, project and iteration come from the two
 * preceding wizard pages when the controls are built. The four-argument constructor gives them up
 * front and switches on single-result mode, which limits the test type list to one entry. load
 * fills the fields from dialog settings, createControl builds widgets from whatever the fields
 * hold, and browse handlers replace m_project and m_iteration. After each change validatePage sets
 * the page messages and decides whether the page is complete.
 */
package com.ibm.rational.clearquest.testmanagement.ui.importer;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.RecordData;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Configuration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestType;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestTypeManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableField;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;
import com.ibm.rational.clearquest.testmanagement.ui.common.ComboBoxField;
import com.ibm.rational.clearquest.testmanagement.ui.common.ConsoleAdapterTreeViewerPart;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectIterationPage;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectProjectPage;
import com.ibm.rational.clearquest.testmanagement.ui.common.SimpleFileLocation;
import com.ibm.rational.clearquest.testmanagement.ui.filechooser.FileChooser;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BuildPart;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.IResetablePage;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.clearquest.ui.browse.RecordBrowseDialog;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ImportResultsLogLocationPage extends BasePage implements IResetablePage
{

	protected String EXECUTION_EXTENSION = ".execution"; //$NON-NLS-1$

	/**
	 * Wizard page id passed to the superclass by both constructors.
	 */
	private final static String m_pageID = "com.ibm.rational.clearquest.testmanagement.ui.ImportResultsLocationSelection"; //$NON-NLS-1$

	protected ConsoleAdapterTreeViewerPart m_treeViewerPart;

	protected String m_sConfigurationName;

	protected String m_sId;
   
   protected String m_sBuild;

	protected String m_sLogLocation;

	protected CQProject m_project;

	protected String m_sAuth;

	protected Iteration m_iteration;

	/**
	 * When true, validatePage reports the login error and stops before any other check.
	 */
	private boolean m_bLoginRequired = false;

	/**
	 * Set by createControl when building the controls throws CQServiceException; validatePage then
	 * fails with m_sDatabaseMessage, or a generic internal-error text when that is null.
	 */
	private boolean m_bDatabaseError = false;

	/**
	 * Only the four-argument constructor sets this to true. It decides whether createControl reads
	 * project and iteration from earlier pages, which test types the combo offers, and whether
	 * load restores anything beyond the iteration.
	 */
	private boolean m_bSingleResultMode = false;

	private String m_sDatabaseMessage;

	private ComboBoxField m_testTypeCombo;

	private BrowseableField m_projectField;

	private BrowseableField m_iterationField;

	private BrowseableField m_configurationField;

	private FileChooser m_fileChooser;

	/**
	 * Created in createControl from the project's auth string, so getTestType, associateView and
	 * the combo listener need createControl to have run first.
	 */
	private TestTypeManager m_mgr;

	/**
	 * Stays null unless some project location is under source control and a provider is installed;
	 * validateClearCase and the iteration browse handler check for that.
	 */
	BrowseableSharedFileField m_viewPart;
   
   BuildPart m_buildPart;

	/**
	 * Keys under which persist writes values into IDialogSettings and load reads them back.
	 */
	protected static final String DIALOG_CONFIGURATION = "configuration"; //$NON-NLS-1$

	protected static final String DIALOG_LOCATION = "location"; //$NON-NLS-1$

	protected static final String DIALOG_TYPE = "type"; //$NON-NLS-1$

	protected static final String DIALOG_AUTH = "auth"; //$NON-NLS-1$

	protected static final String DIALOG_ITERATION = "iteration"; //$NON-NLS-1$

	protected static final String DIALOG_PROJECT = "project"; //$NON-NLS-1$

	private String m_sHelpId;


	/**
	 * @return the m_iteration
	 */
	public Iteration getIteration()
	{
		return m_iteration;
	}

	/**
	 * @param sHelpId
	 */
	public ImportResultsLogLocationPage(String sHelpId)
	{
		// Project and iteration stay null here; in this mode createControl takes them from the
		// preceding wizard pages.
		super(m_pageID);
		setPageComplete(false);
		m_sHelpId = sHelpId;
      m_buildPart = new BuildPart(this);
	}

	/**
	 * @param project
	 * @param sConfigurationName
	 * @param sTestTypeId
	 * @param sHelpId
	 */
	public ImportResultsLogLocationPage(CQProject project, String sConfigurationName, String sTestTypeId, String sHelpId)
	{
		super(m_pageID);
		m_sHelpId = sHelpId;
		m_sId = sTestTypeId;
		setPageComplete(false);
		m_project = project;
      m_buildPart = new BuildPart(this);

		try
		{
			// If the auth lookup fails, m_sAuth stays null until createControl reads it again from
			// the project.
			m_sAuth = project.getAuthString();
		} catch (CQServiceException e)
		{ // auth stays unset
		}
		// Preselects the project's first iteration; with no iterations m_iteration stays null.
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		if (iterations.length > 0)
		{
			m_iteration = iterations[0];
		}
		m_sConfigurationName = sConfigurationName;
		if (iterations.length > 0)
		{
			m_iteration = iterations[0];
		}
		m_bSingleResultMode = true;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.clearquest.testmanagement.ui.wizard.IResetablePage#resetPage()
	 */
	public void resetPage()
	{
		// Clearing both fields makes getProjectAndIterationFromPrevPagesIfNecessary read them
		// again from the earlier pages the next time the controls are built in multi-result mode.
		m_iteration = null;
		m_project = null;
		setControl(null);
	}


	/**
	 * Returns the build text from the build part. A null or empty build is returned without
	 * touching the database. Otherwise the text is matched against the ClearQuest build list and
	 * the build part is asked to add it only when no entry is equal. A CQBridgeException is only
	 * logged, and the text is still returned.
	 */
	public String getBuildAndSetInDatabase() throws CQServiceException
	{
      String sSelection = m_buildPart.getBuild();
      if (sSelection == null || sSelection.length() == 0)
      {
         return sSelection;
      }
      
		try
		{
			String [] sSelections = CQBridge.getBuildList(m_project.getAuthString());
         for (int i = 0; i < sSelections.length; i++)
         {
            if (sSelections[i].equals(sSelection))
            {
               return sSelection;   
            }
         }
			m_buildPart.addToCQ();
		} catch (CQBridgeException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return sSelection;
	}


	public CQProject getProject()
	{
		return m_project;
	}

	public boolean hasTextForLogLocation()
	{
		return m_treeViewerPart.isFileSelected();
	}

	/**
	 * The combo's display name wins: if it maps to a type, that id is stored in m_sId. Otherwise
	 * the type is looked up by m_sId and the file chooser is set to it. With no combo and no id
	 * the result is null.
	 */
	public TestType getTestType() throws CQServiceException
	{
		TestType type = null;
		if (m_testTypeCombo != null)
		{
			String sDisplayName = m_testTypeCombo.getCombo().getText();
			type = m_mgr.findByDisplayName(sDisplayName);
			if (type != null)
			{
				m_sId = type.getId();
				return type;
			}
		}
		if (m_sId != null)
		{
			type = m_mgr.findById(m_sId);
			if (type != null)
			{
				m_fileChooser.setCurrentTestTypeId(type.getId());
			}
			return type;
		}
		return null;
	}

	/**
	 * Returns true as soon as the loop finds no iteration without a view, which includes a project
	 * with no iterations.
	 */
	protected boolean areAllIterationsAssociatedWithAView() throws CQServiceException
	{
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		for (int i = 0; i < iterations.length; i++)
		{
			View view = iterations[i].getView();
			if (view == null)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Lists only when the current iteration has no view. It builds the names of the log locations
	 * under source control, each followed by a space; for locations A and B the result is "A B ".
	 * The result is empty when the iteration is null or already has a view, and validatePage shows
	 * it in a warning.
	 */
	protected String getLocationsInAnUnknownView(FileLocation[] locations) throws CQServiceException
	{
		String sList = ""; //$NON-NLS-1$
		if (m_iteration == null)
		{
			return sList;
		}
		View view = m_iteration.getView();
		if (view == null)
		{
			for (int i = 0; i < locations.length; i++)
			{
				if (locations[i].isUnderCM(IConsoleAdapter.FILE_TYPE_LOG))
				{
					sList = sList.concat(locations[i].getName());
					sList = sList.concat(" "); //$NON-NLS-1$
				}
			}
			return sList;
		}
		return sList;
	}

	/**
	 * Before the field exists, the name restored by load or given to the constructor is returned.
	 */
	public String getConfigurationName()
	{
		if (m_configurationField == null)
		{
			return m_sConfigurationName;
		}
		return m_configurationField.getText();
	}

	/**
	 * A failed connect only revalidates the page and the browse dialog still opens. The dialog
	 * lists tmconfiguration records by their name column, and OK copies the first selected
	 * record's name into m_sConfigurationName and the field.
	 */
	protected void handleConfigurationBrowseButtonPressed()
	{
		Configuration configuration = new Configuration("", m_sAuth); //$NON-NLS-1$
		try
		{
			configuration.connect(m_sAuth);
		} catch (CQServiceException e1)
		{
			validatePage();
		}
		String[] names = new String[1];
		ProviderLocation providerLocation = configuration.getProviderLocation();
		ArtifactType artifactType = providerLocation.getArtifactType("tmconfiguration"); //$NON-NLS-1$
		names[0] = "name";//$NON-NLS-1$

		RecordBrowseDialog dialog = new RecordBrowseDialog(getShell(), names, artifactType)
		{
			protected void okPressed()
			{
				try
				{
					// With nothing selected, next() throws, the catch below logs it,
					// super.okPressed is skipped and the dialog stays open.
					Iterator iterator = table.getSelectedItems().iterator();
					Artifact a = (Artifact) iterator.next();
					if (a != null)
					{
						m_sConfigurationName = a.getAttribute("name").getValue().toString(); //$NON-NLS-1$
						if (m_sConfigurationName != null)
						{
							m_configurationField.setText(m_sConfigurationName);
						}
					}
					super.okPressed();
				} catch (Exception ex)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex, LoggingConstants.LOG_FILES_ONLY, null);
				}
			}
		};
		dialog.open();
	}

	/**
	 * Steps run in dependency order: the file chooser before the tree viewer part that uses it,
	 * the auth string before the TestTypeManager, and project resolution before the tree viewer's
	 * controls. A CQServiceException at any step skips the rest of the widgets and records a
	 * database error for validatePage to show.
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		final int COLUMNS = 3;
		layout.numColumns = COLUMNS;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Checked before project and iteration are taken from earlier pages, so it is true only
		// when the constructor or load already supplied both. In multi-result mode only then do
		// the project and iteration fields get browse buttons.
		boolean bCameInitialized = didImportComeInitialized();

		try
		{
			m_fileChooser = new FileChooser();
			if (!m_bSingleResultMode)
			{
				getProjectAndIterationFromPrevPagesIfNecessary();
			}
			m_sAuth = m_project.getAuthString();
			m_mgr = new TestTypeManager(m_sAuth);
			TestType[] types = m_mgr.getTestTypes();

			m_treeViewerPart = new ConsoleAdapterTreeViewerPart(m_fileChooser, this, IConsoleAdapter.FILE_TYPE_LOG);

			String[] sTypes = new String[0];
			// Single-result mode offers only the preset test type; otherwise every display name
			// except the external ones is offered.
			if (m_bSingleResultMode)
			{
				sTypes = new String[1];
				TestType type = m_mgr.findById(m_sId);
				sTypes[0] = m_mgr.getDisplayName(type);
			} else
			{
				sTypes = m_mgr.getDisplayNamesMinusExternal();
			}

			m_testTypeCombo = new ComboBoxField(this);
			m_testTypeCombo.createControl(composite, Messages.getString("ImportResultsLogLocationPage.test.type"), //$NON-NLS-1$
					8, COLUMNS);
			m_testTypeCombo.getCombo().addSelectionListener(new TestTypeSelectionListener());
			if (sTypes != null)
			{
				m_testTypeCombo.add(sTypes);
			}
			// With no preset or restored id, the type with id "RMT" is the default if it exists,
			// otherwise the first type the manager returns.
			if (m_sId == null)
			{
				TestType type = m_mgr.findById("RMT"); // default //$NON-NLS-1$
				if (type != null)
				{
					m_sId = type.getId();
				} else
				{
					type = types[0];
					m_sId = type.getId();
				}
				String sName = m_mgr.getDisplayName(type);
				m_testTypeCombo.setDefault(sName);
			} else
			{
				TestType type = m_mgr.findById(m_sId);
				String sName = m_mgr.getDisplayName(type);
				if (type != null)
				{
					m_testTypeCombo.setDefault(sName);
				}
			}
			// Aligns the file chooser's filter with whichever test type became the default.
			m_fileChooser.setCurrentTestTypeId(m_sId);


			m_treeViewerPart.setCQProject(m_project);
			// UNC and iteration resolution happen before the tree viewer builds its controls, so
			// it starts from the current iteration's locations.
			m_project.resolveUNC();

			if (m_iteration != null)
			{
				m_project.resolveIteration(m_iteration);
			}
			m_treeViewerPart.createControl(composite, Messages.getString("ImportResultsLogLocationPage.Select.a.directory.or.log.file"), //$NON-NLS-1$
					Messages.getString("ImportResultsLogLocationPage.log.location"), m_mgr, //$NON-NLS-1$
					COLUMNS);
         
			if (m_sLogLocation != null)
			{
				m_treeViewerPart.setText(m_sLogLocation);
			}
         
         m_buildPart.setProject(m_project);
         m_buildPart.createControl(composite, COLUMNS);
         
			// A null browse label is passed for the configuration and project fields here, while
			// the iteration field keeps its browse label.
			if (m_bSingleResultMode)
			{
				createConfigurationAndBrowseField(composite, null, COLUMNS);
				createProjectAndBrowseField(composite, null, COLUMNS);
				createIterationAndBrowseField(composite, Messages
						.getString("ImportResultsLogLocationPage.iteration.browse"), COLUMNS); //$NON-NLS-1$
			} else
			{
				createConfigurationAndBrowseField(composite, Messages
                  .getString("ImportResultsLogLocationPage.configuration.browse"), //$NON-NLS-1$
						COLUMNS);
            
				if (bCameInitialized)
				{
					createProjectAndBrowseField(composite, Messages
							.getString("ImportResultsLogLocationPage.project.browse"), COLUMNS); //$NON-NLS-1$
					createIterationAndBrowseField(composite, Messages
							.getString("ImportResultsLogLocationPage.iteration.browse"), COLUMNS); //$NON-NLS-1$
				} else
				{
					createProjectAndBrowseField(composite, null, COLUMNS);
					createIterationAndBrowseField(composite, null, COLUMNS);
				}

			}

			// The view field is added only when some log location is under source control and a
			// source-control provider is installed.
			if (!m_project.areAllProjectsOutsideCM(IConsoleAdapter.FILE_TYPE_LOG)
					&& SourceControlManager.getInstance().isProviderInstalled())
			{
				createViewField(composite, COLUMNS);
			}
		} catch (CQServiceException e)
		{
			m_bDatabaseError = true;
			m_sDatabaseMessage = ExceptionMessageMaker.makeMessageLogError(e);
		}
		// Runs even after a database error so that the error message appears on the page when it
		// opens.
		setPageComplete(validatePage());
		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui." + m_sHelpId); //$NON-NLS-1$
	}


	/**
	 * Fills the field with the iteration's view path, or empty text when the iteration has none. A
	 * selection associates the chosen path with the iteration only when the field reports it is in
	 * ClearCase.
	 */
	protected void createViewField(Composite composite, int nColumns) throws CQServiceException
	{
		m_viewPart = new BrowseableSharedFileField(this);
		m_viewPart.setFileIsAViewLocation(true);
		m_viewPart.createControl(composite, Messages.getString("ImportResultsLogLocationPage.view"), Messages //$NON-NLS-1$
		        .getString("ImportResultsLogLocationPage.view.browse"), SWT.READ_ONLY, nColumns); //$NON-NLS-1$
		if (m_iteration != null)
		{
			View v = m_iteration.getView();
			if (v == null)
			{
				m_viewPart.setText(""); //$NON-NLS-1$
			} else
			{
				m_viewPart.setText(v.getPath());
			}
		}
		m_viewPart.setAdapter(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				m_viewPart.setClearCaseState();
				if (m_viewPart.isInClearCase())
				{
					associateView();
				}
			}
		});
	}

	/**
	 * Browsing lets the user pick a new iteration, then shows its name and refreshes the view
	 * field with that iteration's view path before revalidating.
	 */
	protected void createIterationAndBrowseField(Composite composite, String sBrowse, int nColumns)
	{
		m_iterationField = new BrowseableField(this);

		SelectionAdapter selectionAdapter = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				handleIterationBrowseSelected();
				if (m_iteration != null)
				{
					m_iterationField.setText(m_iteration.getName());
					// the view field only exists for projects under source control
					if (m_viewPart != null)
					{
						View view = m_iteration.getView();
						if (view == null)
						{
							m_viewPart.setText(""); //$NON-NLS-1$
						} else
						{
							m_viewPart.setText(view.getPath());
						}
					}
				}
				setPageComplete(validatePage());
			}
		};
		m_iterationField
		        .createControl(
		        		composite, 
		        		Messages.getString("ImportResultsLogLocationPage.iteration"),
		              m_iteration == null ? "" : m_iteration.getName(),
		              sBrowse, 
		              selectionAdapter, 
		              SWT.READ_ONLY, 
		              nColumns); //$NON-NLS-1$
	}

	/**
	 * Records the view for the current project and iteration in ViewManager, creating a record
	 * when none exists, then refreshes the registration view, resolves the iteration again and
	 * points the tree at the combo's test type. Errors are only logged, and the page is
	 * revalidated in either case.
	 */
	protected void associateView()
	{
		// The path is read once, before the null check, and that value is used to build the View.
		String sPath = m_viewPart.getText();
		if (m_viewPart.getText() != null)
		{
			try
			{
				View view = new View(sPath);
				ViewManager mgr = ViewManager.getInstance();
				ProjectViewIterationRecord record = mgr.findRecordByIteration(m_project, m_iteration);
				if (record == null)
				{
					record = new ProjectViewIterationRecord(m_project, m_iteration, view);
					mgr.add(record);
				} else
				{
					record.setView(view);
				}
				ViewRegistrationViewPart.refresh();
				m_project.resolveIteration(m_iteration);
            
            TestType type = null;
            type = m_mgr.findByDisplayName(m_testTypeCombo.getCombo().getText());
            String selectedTestType = type.getId();            
				m_treeViewerPart.setResource(selectedTestType);
			} catch (ClearCaseException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			} catch (CQServiceException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			}
			setPageComplete(validatePage());
		}
	}

	/**
	 * The field starts with the stored configuration name, and its browse handler revalidates the
	 * page after the record dialog closes.
	 */
	protected void createConfigurationAndBrowseField(Composite composite, String sBrowse, int nColumns)
	{
		m_configurationField = new BrowseableField(this);
		SelectionAdapter selectionAdapter = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				handleConfigurationBrowseButtonPressed();
				setPageComplete(validatePage());
			}
		};
		m_configurationField
				.createControl(
						composite, 
						Messages.getString("ImportResultsLogLocationPage.configuration"),
						m_sConfigurationName, 
						sBrowse, 
						selectionAdapter, 
						SWT.READ_ONLY, 
						nColumns);
	}

	/**
	 * After a browse, both the project and the iteration chosen in the wizard are shown; the
	 * iteration field always exists because createControl creates it right after this one.
	 */
	protected void createProjectAndBrowseField(Composite composite, String sBrowse, int nColumns)
	{
		m_projectField = new BrowseableField(this);
		SelectionAdapter selectionAdapter = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				handleProjectBrowseSelected();
				m_projectField.setText(m_project.getName());
				if (m_iteration != null)
				{
					m_iterationField.setText(m_iteration.getName());
				}
				setPageComplete(validatePage());
			}
		};
		m_projectField.createControl(composite, Messages.getString("ImportResultsLogLocationPage.project"), //$NON-NLS-1$
				m_project.getName(), sBrowse, selectionAdapter, SWT.READ_ONLY, nColumns);
	}

	/**
	 * Runs only when either value is missing, and then replaces both. The casts require the
	 * previous page to be the iteration page and the page before that to be the project page.
	 */
	protected void getProjectAndIterationFromPrevPagesIfNecessary() throws CQServiceException
	{
		if (m_project == null || m_iteration == null)
		{
			GenericSelectIterationPage iterationPage = (GenericSelectIterationPage) getPreviousPage();
			m_iteration = iterationPage.getIteration();
			GenericSelectProjectPage projectPage = (GenericSelectProjectPage) iterationPage.getPreviousPage();
			m_project = projectPage.getProject();
		}
	}


	public File[] getSelectedFiles()
	{
		return m_treeViewerPart.getFileFromSelected(null);
	}


	public IConsoleAdapter getConsoleAdapter()
	{
		return m_treeViewerPart.getConsoleAdapter();
	}


	/**
	 * On anything but cancel, takes both project and iteration from the wizard, resolves them,
	 * repoints the tree viewer and file chooser, and refilters. An exception is only logged, and
	 * m_project and m_iteration may already hold the new values when it is thrown.
	 */
	protected void handleProjectBrowseSelected()
	{
		PickProjectIterationWizard wizard = new PickProjectIterationWizard();
		Shell shell = ServicesPlugin.getShell();
		WizardDialogEx dialog = new WizardDialogEx(shell, wizard);
		dialog.create();
		int result = dialog.open();

		try
		{
			if (result != WizardDialog.CANCEL)
			{

				m_project = wizard.getProject();
				m_iteration = wizard.getIteration();
				m_project.resolveIteration(m_iteration);
				m_project.resolveUNC();
				m_treeViewerPart.setCQProject(m_project);
				m_fileChooser.setAttributes(m_mgr, m_project.getFileLocations(), m_project, IConsoleAdapter.FILE_TYPE_LOG);
				filterByTestType();
			}
		} catch (Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}

	}

	/**
	 * Unlike the project browse, this wizard is seeded with the current project and only the
	 * iteration is replaced.
	 */
	protected void handleIterationBrowseSelected()
	{
		PickProjectIterationWizard wizard = new PickProjectIterationWizard(m_project);
		Shell shell = ServicesPlugin.getShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		// Cancelling the wizard leaves the current iteration unchanged.
		if (dialog.open() == WizardDialog.CANCEL)
			return;

		try
		{
			m_iteration = wizard.getIteration();
			m_project.resolveIteration(m_iteration);
			filterByTestType();
		} catch (Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
	}

	// this function will return any location that can be resolved
	public SimpleFileLocation[] getResolvedLocations() throws CQServiceException
	{
		// Wraps each project location that resolves for the current iteration as a log location.
		// With three locations of which one resolves, a one-element array is returned; a null
		// project or no resolved location gives an empty array.
		Vector locationList = new Vector();
		SimpleFileLocation[] simpleLocations = new SimpleFileLocation[0];
		IResolvedLocation resolvedLocation = null;
		if (m_project != null)
		{
			FileLocation[] locations = m_project.getFileLocations();
			for (int i = 0; i < locations.length; i++)
			{
				resolvedLocation = locations[i].getResolvedLocation(m_iteration, IConsoleAdapter.FILE_TYPE_LOG);
				if (resolvedLocation != null)
				{
					SimpleFileLocation simpleLocation = new SimpleFileLocation();
					simpleLocation.setProjectName(resolvedLocation.getName());
					simpleLocation.setProjectPath(resolvedLocation.getLocation());
					locationList.add(simpleLocation);
				}
			}
		}
		if (locationList.size() > 0)
		{
			return (SimpleFileLocation[]) locationList.toArray(new SimpleFileLocation[0]);
		}
		return simpleLocations;
	}

	public boolean didImportComeInitialized()
	{
		if (m_project != null && m_iteration != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Also replaces m_buildPart with one built from the settings. A stored iteration name that no
	 * longer exists falls back to the project's first iteration, and with no stored name
	 * m_iteration is left as it was. m_project must be non-null.
	 */
	private void loadIteration(IDialogSettings settings)
	{
		String sIteration = settings.get(DIALOG_ITERATION);
      m_buildPart = new BuildPart(this, settings);

		if (sIteration != null)
		{
			m_iteration = m_project.getIterationManager().findByName(sIteration);
			if (m_iteration == null)
			{
				// stored iteration no longer exists, fall back to the first one
				Iteration[] iterations = m_project.getIterationManager().getIterations();
				if (iterations.length > 0)
				{
					m_iteration = iterations[0];
				}
			}
		}
	}

	/**
	 * In multi-result mode, type id, auth and configuration are read from settings only when not
	 * already set. Loading stops if there is no auth string, or if it is no longer among
	 * CQBridge's auth strings, in which case it is also cleared. The project is then looked up by
	 * name, the iteration restored, and the configuration name kept only if a tmconfiguration
	 * record with that name exists.
	 */
	public void load(IDialogSettings settings) throws CQServiceException
	{
      if (m_buildPart != null)
      {
         m_buildPart.load(settings);
      }

		if (m_bSingleResultMode)
		{
			loadIteration(settings);
		} else
		{
			if (m_sId == null || m_sId.length() == 0)
			{
				m_sId = settings.get(DIALOG_TYPE);
			}
			if (m_sAuth == null || m_sAuth.length() == 0) {
            m_sAuth = settings.get(DIALOG_AUTH);
			}

         // without an auth string there is nothing more to load
         if (m_sAuth == null)
         {
            return;
         }

         // make sure auth string is still valid
         Vector currAuths = CQBridge.getAuthStrings();
         if (!currAuths.contains(m_sAuth))
         {
            m_sAuth = null;
            return;
         }

			if (m_project == null)
			{
				String sProject = settings.get(DIALOG_PROJECT);
				if (sProject != null)
				{
					m_project = CQProjectManager.getInstance().getProjectFromName(m_sAuth, sProject);
				}
			}
			if (m_project != null)
			{
				loadIteration(settings);
			}
			if (m_sConfigurationName == null || m_sConfigurationName.length() == 0)
			{
				m_sConfigurationName = settings.get(DIALOG_CONFIGURATION);
			}

			if (m_sConfigurationName != null && m_sConfigurationName.length() != 0)
			{
				ProviderLocation providerLocation = CQBridge.connect(m_sAuth);
				try
				{
					List keys = new Vector();
					keys.add(new RecordData("name", m_sConfigurationName));//$NON-NLS-1$
					Artifact config = CQBridge.checkIfRecordExists(providerLocation, "tmconfiguration", keys);//$NON-NLS-1$
					if (config == null)
					{
					   // record doesn't exist so we can't set it
						m_sConfigurationName = null;
					}
				} catch (CQBridgeException e)
				{ // couldn't find record, clear the configuration name
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
					m_sConfigurationName = null;
				}
			}
		}
	}

	/**
	 * Null fields are not written, so any value stored earlier under that key is left in place.
	 * Project and iteration names are written last, and any failure there is only logged.
	 */
	public void persist(IDialogSettings settings)
	{
		if (m_sConfigurationName != null)
		{
			settings.put(DIALOG_CONFIGURATION, m_sConfigurationName);
		}
		if (m_sId != null)
		{
			settings.put(DIALOG_TYPE, m_sId);
		}
		if (m_sAuth != null)
		{
			settings.put(DIALOG_AUTH, m_sAuth);
		}
      
      if (m_buildPart != null)
      {
         m_buildPart.persist(settings);
      }

		try
		{
			CQProject project = getProject();
			if (project != null)
			{
				String sName = project.getName();
				settings.put(DIALOG_PROJECT, sName);
			}
			Iteration iteration = getIteration();
			if (iteration != null)
			{
				settings.put(DIALOG_ITERATION, iteration.getName());
			}

		} catch (Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
	}


	String getLocationsNoExist()
	{
		// Falls back to this localized text when the lookup of missing locations throws.
		String sNoExist = Messages.getString("ImportResultsLogLocationPage.space"); //$NON-NLS-1$
		try
		{
			sNoExist = m_project.getLocationIfNoExist(m_iteration, IConsoleAdapter.FILE_TYPE_LOG);
		} catch (CQServiceException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return sNoExist;
	}

	/**
	 * With no view field there is nothing to check, so the result is true.
	 */
	boolean validateClearCase() throws CQServiceException
	{
		if (m_viewPart != null)
		{
			return m_viewPart.validatePage();
		}
		return true;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage#validatePage()
	 */
	public boolean validatePage()
	{
		// Checks run in order and the first failure decides the result: login, database error, no
		// file locations, no resolvable location, then the selected files. The unknown-view
		// warning is set after the missing-locations warning and replaces it when both apply.
		setErrorMessage(null);
		setMessage(null);

		if (m_bLoginRequired)
		{
			setErrorMessage(Messages.getString("ImportResultsLogLocationPage.you.must.login")); //$NON-NLS-1$
			return false;
		}
		if (m_bDatabaseError)
		{
			if (m_sDatabaseMessage == null)
			{
				setErrorMessage(Messages
						.getString("ImportResultsLogLocationPage.there.was.an.internal")); //$NON-NLS-1$
			} else
			{
				setErrorMessage(m_sDatabaseMessage);
			}
			return false;
		}

		try
		{
			FileLocation[] fileLocations = m_project.getFileLocations();
			if (fileLocations.length == 0)
			{
				setErrorMessage(Messages.getString("ImportResultsLogLocationPage.AssetRegistry.Eror.No.FileLocation")); //$NON-NLS-1$
				return false;
			}

			String sNoExist = getLocationsNoExist();
			if (sNoExist.length() > 0)
			{
				setMessage(Messages
				        .getString("ImportResultsLogLocationPage.the.following.locations.cannot.be.found") + sNoExist, //$NON-NLS-1$
				        IMessageProvider.WARNING);
			}

			String sLocations = getLocationsInAnUnknownView(fileLocations);
			if (sLocations.length() > 0)
			{
				setMessage(Message
						.fmt(
						      Messages.getString("ImportResultsLogLocationPage.select.the.view.that.contains"),//$NON-NLS-1$
						      sLocations), IMessageProvider.WARNING);
			}

			// no location of the project could be resolved for the current iteration
			if (getResolvedLocations().length == 0)
			{
            setErrorMessage(Messages.getString("ImportResultsLogLocationPage.there.is.no.view")); //$NON-NLS-1$
				return false;
			}

				// result is ignored; the user may continue
				validateClearCase();
		} catch (CQServiceException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			return false;
		}


		File[] selectedFiles = getSelectedFiles();
		for (int i = 0; i < selectedFiles.length; i++)
		{
			// A null entry fails the page without setting an error message.
			if (selectedFiles[i] == null) {
				return false;
			}
			if (selectedFiles[i].exists() == false)
			{
				setErrorMessage(Messages.getString("ImportResultsLogLocationPage.log.no.exist")); //$NON-NLS-1$
				return false;
			}
         
         // The build and configuration checks sit inside the file loop, so they apply only when at
         // least one file is selected.
         if (m_buildPart.validatePage() == false)
         {
            return false;
         }
         

         // a configuration is required
         if ( (m_sConfigurationName == null) || (m_sConfigurationName.length() == 0) )
         {
            return false;
         }
		}
		return true;
	}

	/**
	 * Refilters the tree when the combo moves to a test type whose id differs from the file
	 * chooser's current one; choosing the same type again does nothing.
	 */
	private class TestTypeSelectionListener implements SelectionListener
	{
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e)
		{
			try
			{
				TestType type = m_mgr.findByDisplayName(m_testTypeCombo.getCombo().getText());
				m_sId = type.getId();
				if (m_sId.equals(m_fileChooser.getCurrentTestTypeId()))
				{
					return;
				}
				filterByTestType();
			} catch (CQServiceException ex)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex, LoggingConstants.LOG_FILES_ONLY, null);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e)
		{
		}
	}

	/**
	 * Points the tree viewer at m_sId and refreshes it; the combo listener and both browse
	 * handlers call this after the type, project or iteration changes.
	 */
	private void filterByTestType()
	{
		m_treeViewerPart.setResource(m_sId);
		m_treeViewerPart.refresh();
	}

}
