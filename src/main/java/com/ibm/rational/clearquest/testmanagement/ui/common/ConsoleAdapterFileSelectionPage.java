/*
 * Lets the user pick files or test scripts from a tree that a console adapter supplies.
 * createControl builds an optional test type combo, then an optional view combo, then the tree
 * part. Failures along the way are recorded in m_bException and m_sException, or in
 * m_bLoginRequired, and validatePage later turns them into page messages. load restores expanded
 * tree nodes, the view path and the test type id, which createControl reads when it runs, and
 * persist writes them back. Tree selection changes show or hide the view combo, pass the selected
 * files to a following properties page and revalidate.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.exception.LoginRequiredException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestType;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestTypeManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.filechooser.FCFilePropertiesPage;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.IResetablePage;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.RegisterViewOrUnregisterLocationWizardPage;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * A wizard page that lets the user select files or test scripts from a console adapter tree.
 */

public class ConsoleAdapterFileSelectionPage extends BasePage implements IResetablePage {

	/**
	 * Keys under which load and persist store the expanded tree elements, the chosen view path and
	 * the test type id in the dialog settings.
	 */
	protected static final String DIALOG_EXPANDED = "expanded";
	protected static final String DIALOG_VIEW = "view";
	protected static final String DIALOG_TYPE = "type";
	private static final String m_pageID = "SELECTION";
	private IFileChooser m_fileChooser;
	private ConsoleAdapterTreeViewerPart m_treePart;
	private ComboBoxField m_testTypeField;
	private ComboBoxField m_viewPart = new ComboBoxField(this);
	/**
	 * Set when createControl catches LoginRequiredException, so validatePage reports that login is
	 * needed and returns false.
	 */
	private boolean m_bLoginRequired = false;
	private CQProject m_project;
	private int m_nType;
	private TestTypeManager m_mgr;
	/**
	 * Together with m_sException, this is the error state shared by createControl, the view
	 * listener and validatePage. validatePage shows m_sException, or a generic internal error text
	 * when it is empty.
	 */
	private boolean m_bException = false;
	private String m_sException = "";
	/**
	 * Restored by load and updated by persist. It is null until load finds a stored value, and
	 * then defaults are chosen.
	 */
	private String m_sPersistedTestTypeId;
	private String m_sPersistedView;
	/**
	 * Starts empty so that expandAndSelect in createControl gets an array even when load never
	 * ran.
	 */
	private Object[] m_persistedExpanded = new Object[0];
	/**
	 * First iteration of the selected view. It stays null when no view field is built or no views
	 * exist, and it is passed to resolveIteration and getLocationIfNoExist.
	 */
	private Iteration m_iteration;

	String m_sHelpId;

	/**
	 * The test type manager is taken from the file chooser here, so fc must not be null. nType is
	 * passed on to the project and tree part; FILE_TYPE_EXTERNAL means plain files.
	 */
	public ConsoleAdapterFileSelectionPage(CQProject project, IFileChooser fc, String sTitle, String sLabel,
			String sHelpId, int nType) {
		super(m_pageID);
		m_nType = nType;
		m_fileChooser = fc;
		m_project = project;
		m_mgr = fc.getTestTypeManager();
		m_sHelpId = sHelpId;
	}

	/**
	 * @see IResetablePage#resetPage()
	 */
	public void resetPage() {
		setControl(null);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite topComposite = new Composite(parent, SWT.NONE);

		final int COLUMNS = 2;
		{
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = COLUMNS;
			topComposite.setLayout(gridLayout);
		}
		
		try {
			// Clears error state so that a rebuilt control does not show an earlier error.
			m_sException = "";
			m_bException = false;
			String[] testTypeDisplayNames = m_fileChooser.getTestTypesForDisplay();
			String typeId;
			String sTitle;
			String sLocationDescription;
			// FILE_TYPE_EXTERNAL selects plain external files rather than test scripts.
			if (m_nType == IConsoleAdapter.FILE_TYPE_EXTERNAL) {
				typeId = "ExternalFile";
				sTitle = Messages.getString("ConsoleAdapterFileSelectionPage.select.a.file");
				sLocationDescription = Messages.getString("ConsoleAdapterFileSelectionPage.file");
			} else {
				sTitle = Messages.getString("ConsoleAdapterFileSelectionPage.select.a.test.script");
				sLocationDescription = Messages.getString("ConsoleAdapterFileSelectionPage.test.script");

				// Only script selection gets a test type combo. In external-file mode
				// m_testTypeField stays null, so getTestType returns null there.
				m_testTypeField = new ComboBoxField(this);
				m_testTypeField.createControl(topComposite, Messages.getString("ConsoleAdapterFileSelectionPage.testtype"), SWT.READ_ONLY, COLUMNS); //$NON-NLS-1$
				m_testTypeField.getCombo().addSelectionListener(new TestTypeSelectionListener());
				m_testTypeField.add(testTypeDisplayNames);

				// Selects the combo entry whose display name matches the default or persisted
				// type.
				TestType type = findDefaultTestTypeForDisplay(testTypeDisplayNames);
				typeId = type.getId();
				String sEclipseName = m_mgr.getDisplayName(type);
				m_testTypeField.getCombo().select(m_testTypeField.getCombo().indexOf(sEclipseName));
			}
			
			try {
				// The view combo is built only when some project is under CM and a source control
				// provider is installed; otherwise m_iteration stays null.
				if (!m_project.areAllProjectsOutsideCM(m_nType) && SourceControlManager.getInstance().isProviderInstalled()) {
					createViewField(topComposite, COLUMNS);
				}
			} catch (RepositoryException e) {
				// Errors while building the view field are recorded, but the tree is still
				// created.
				m_sException = ExceptionMessageMaker.makeMessageLogError(e);
				m_bException = true;
			} catch (ClearCaseException e) {
				m_sException = ExceptionMessageMaker.makeMessageLogError(e);
				m_bException = true;
			} catch (CQServiceException e) {
				m_sException = ExceptionMessageMaker.makeMessageLogError(e);
				m_bException = true;
			}

			m_project.resolveUNC();
			
			// Create tree
			m_treePart = new ConsoleAdapterTreeViewerPart(m_fileChooser, this, m_nType);
			m_treePart.setCQProject(m_project);			

			// The file chooser's current test type id is what TestTypeSelectionListener compares
			// against and what canFlipToNextPage reads.
			m_fileChooser.setCurrentTestTypeId(typeId);
			m_treePart.createControl(topComposite, sTitle, sLocationDescription, m_mgr, COLUMNS);
			m_treePart.expandAndSelect(m_persistedExpanded);
			m_treePart.addSelectionChangedListener(new SelectionChangedListener());
			
						
		} catch (CQServiceException e) {
			// Errors from the outer steps keep the exception's own message, without going through
			// ExceptionMessageMaker.
			m_sException = e.getMessage();			
			m_bException = true;
		} catch (LoginRequiredException e) {
			m_bLoginRequired = true;
		}

		// Runs even after a caught error, so the recorded message appears on the page.
		setPageComplete(validatePage());

		setControl(topComposite);

		// The plugin id and m_sHelpId are joined with no separator, so m_sHelpId must carry any
		// needed one.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(topComposite, "com.ibm.rational.clearquest.testmanagement.ui" + m_sHelpId);
	}

	/**
	 * Without a persisted id, this returns the first display name whose type is not ExternalFile,
	 * and falls back to the first entry. For example, with [A, B] where A maps to ExternalFile,
	 * B's type is returned. With a persisted id, it looks the type up by id and falls back to the
	 * first entry if the id is unknown. Either fallback needs a non-empty array.
	 */
	protected TestType findDefaultTestTypeForDisplay(String[] testTypeDisplayNames) throws CQServiceException {
		TestType type = null;
		if (m_sPersistedTestTypeId == null) {
			for (int i = 0; i < testTypeDisplayNames.length; i++) {
				type = m_mgr.findByDisplayName(testTypeDisplayNames[i]);
				if (!type.getId().equals("ExternalFile")) {
					return type;
				}
			}
			type = m_mgr.findByDisplayName(testTypeDisplayNames[0]);
			return type;
		}
		type = m_mgr.findById(m_sPersistedTestTypeId);
		if (type == null) {
			type = m_mgr.findByDisplayName(testTypeDisplayNames[0]);
		}
		return type;
	}

	protected void createViewField(Composite composite, int nColumns) throws CQServiceException, ClearCaseException {

		// Update view before calling getViews() to populate the combo.
		IWizardPage page = getWizard().getPreviousPage(this);
		if (page!=null) {
			RegisterViewOrUnregisterLocationWizardPage registerPage = (RegisterViewOrUnregisterLocationWizardPage)page;
			registerPage.updateViewIfNecessary();
		}

		m_viewPart.createControl(composite, Messages.getString("ConsoleAdapterFileSelectionPage.View.label"), SWT.READ_ONLY, nColumns); //$NON-NLS-1$
		
		View[] view = m_project.getViews();
		// Picks the view whose path equals the persisted one, or else index 0. For example, with
		// views /a and /b and "/b" persisted, nSelect becomes 1; if nothing matches, it stays 0.
		int nSelect = 0;
		for (int i=0; i<view.length; ++i) {
			m_viewPart.m_combo.add(view[i].getPath());
			if (m_sPersistedView!=null && view[i].getPath().equals(m_sPersistedView)) {
				nSelect = i;				
			}
		}		

		if (view.length>0) {
			m_viewPart.m_combo.select(nSelect);
			m_iteration = view[nSelect].getFirstIteration();			
		}

		m_viewPart.m_combo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// On a view change, this clears the error flag, shows the tree, resolves the new
			// view's first iteration and refilters the tree by the current test type. On failure
			// it hides the tree and records the error. The finally block revalidates in every
			// case.
			public void widgetSelected(SelectionEvent e) {
				m_bException = false;
				int n = m_viewPart.m_combo.getSelectionIndex();
				if (n!=-1) {
					m_iteration = view[n].getFirstIteration();
					try {
						m_treePart.setVisible(true);
						m_project.resolveIteration(m_iteration);			
						TestType type = getTestType(m_project.getAuthString());
						if (type!=null) {
							m_treePart.setResource(type.getId());
						}
					} catch (ClearCaseException ex) {
						m_sException = ExceptionMessageMaker.makeMessageLogError(ex);
						m_bException = true;
						m_treePart.setVisible(false);
					} catch (CQServiceException ex) {
						m_bException = true;
						m_sException = ex.getMessage();
						m_treePart.setVisible(false);
					} finally {
						setPageComplete(validatePage());
					}
				}
			}
		});

		// Resolves the iteration chosen above; with no views it is still null here.
		m_project.resolveIteration(m_iteration);
	}

	/**
	 * Maps the test type combo's current text back to a TestType. Returns null when the combo was
	 * never built, which happens in external-file mode.
	 */
	public TestType getTestType(String authString) throws CQServiceException {		
		if (m_testTypeField!=null) {
			Combo combo = m_testTypeField.getCombo();
			if (combo!=null) {
				String sDisplayName = m_testTypeField.getCombo().getText();				
				return m_mgr.findByDisplayName(sDisplayName);
			}
		}		
		return null;
	}

	/**
	 * Checks run in this order: a recorded error, login, a warning for missing locations, the RFT
	 * project check, and then recorded errors again. The first failing check sets its message and
	 * returns false.
	 */
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);

		// Check for errors.  If run into one, display it.
		if (m_bException) {
			if (m_sException!=null && m_sException.length()!=0) {
				setErrorMessage(m_sException);
			} else {
				setErrorMessage(
						Messages.getString("ConsoleAdapterFileSelectionPage.internal.error.in.clearquest"));
			}
			return false;
		}

		if (m_bLoginRequired) {
			setErrorMessage(Messages.getString("ConsoleAdapterFileSelectionPage.you.must.login.to"));			
			return false;
		}

		// A missing location only adds a warning; it does not by itself make the page invalid.
		String sNoExist = "";
		try {
			sNoExist = m_project.getLocationIfNoExist(m_iteration, IConsoleAdapter.FILE_TYPE_SCRIPT);
		} catch (CQServiceException e) {
			m_bException = true;
			m_sException = ExceptionMessageMaker.makeMessageLogError(e);
		}
		if (sNoExist.length() > 0) {
			setMessage(Message.fmt(Messages.getString("ConsoleAdapterFileSelectionPage.locations.do.not.exist"), // $NON-NLS-1$
					sNoExist), IMessageProvider.WARNING);
		}

		try {
			TestType type = getTestType(m_project.getAuthString());
			if (type!=null) {
				String sId = type.getId();			
				// For RFT, every selected location that resolves must contain a .project file. For
				// example, a resolved location dir without dir/.project gives the warning and
				// returns false.
				if (sId.equals("RFT")) {
					String[] saLocations = m_treePart.getFileLocations();
					for (int i=0; i<saLocations.length; ++i) {						
						ProjectDescriptionManager mgr = ProjectDescriptionManager.getInstance();
						FileLocation location = mgr.displayName2FileLocation(saLocations[i]);
						if (location!=null) {
							IResolvedLocation rlocation = location.getResolved(IConsoleAdapter.FILE_TYPE_SCRIPT);
							if (rlocation!=null) {
								Path pProjectLocation = new Path(rlocation.getLocation()).append(".project");
								File fLocation = new File(pProjectLocation.toString());
								if (!fLocation.exists()) {
									setMessage(Messages.getString("ConsoleAdapterFileSelectionPage.ftnogood"), IMessageProvider.WARNING);
									return false;
								}						
							}
						}
					}
				}
			}
		} catch (CQServiceException e) {
			m_bException = true;
			m_sException = e.getMessage();
		}

		// Check for errors again in case the locations check set one.
		if (m_bException) {
			if (m_sException!=null && m_sException.length()!=0) {
				setErrorMessage(m_sException);
			} else {
				setErrorMessage(
						Messages.getString("ConsoleAdapterFileSelectionPage.internal.error.in.clearquest"));
			}
			return false;
		}

		return true;
	}

	private void filterByTestType(String typeId) {
		// Filter the tree for the test type.
		m_treePart.setResource(typeId);
	}

	/**
	 * Completion depends only on whether the tree selection yields at least one file, not on the
	 * value passed to setPageComplete.
	 */
	public boolean isPageComplete() {
		// Page is complete as long as something in the tree is selected.
		if (m_treePart!=null) {
			File[] f = m_treePart.getFileFromSelected(null);
			if (f.length>0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns an empty array before createControl has built the tree part.
	 */
	private File[] getSelectedFiles(Properties attr)
	{
		if (m_treePart != null)
		{
			return m_treePart.getFileFromSelected(attr);
		}	
		return new File[0];
	}

	/**
	 * Same as getSelectedFiles but yields paths, and likewise returns an empty array before the
	 * tree exists.
	 */
	public Path[] getSelectedFilePaths(Properties attr)
	{
		if (m_treePart != null)
		{
			return m_treePart.getPathsFromSelected(attr);
		}	
		return new Path[0];
	}
	
	/**
	 * Converts the chosen display name to a test type id and refilters the tree only when that id
	 * differs from the file chooser's current one.
	 */
	private class TestTypeSelectionListener implements SelectionListener {

		public void widgetSelected(SelectionEvent event) {
			// Convert the combo box's display name to the Eclipse test type id.

			try {
				TestType type = m_mgr.findByDisplayName(m_testTypeField.getCombo().getText());
				String selectedTestType = type.getId();
				
				if (selectedTestType.equals(m_fileChooser.getCurrentTestTypeId())) {
					// If selection didn't change, we're done.
					return;
				}

				filterByTestType(selectedTestType);
			} catch (CQServiceException e) {
			}
		}

		public void widgetDefaultSelected(SelectionEvent event) {
		}
	}

	/**
	 * Allows Next only when at least one file is selected and the console adapter for the current
	 * test type reports a non-empty set of property names for the first selected file. If the
	 * adapter lookup fails, the error is logged and shown, and Next stays disabled.
	 */
	public boolean canFlipToNextPage() {
		Hashtable buildInPropertyNames = null;
		File[] scripts = getSelectedFiles(null);
		if (scripts.length>0) {
			String sId = m_fileChooser.getCurrentTestTypeId();
			IConsoleAdapter consoleAdapter = null;
			try {
				consoleAdapter = EclipseTestType.getConsoleAdapter(sId);
			} catch (Exception e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);				
				String s = ExceptionMessageMaker.makeMessageLogError(e);
				
				ServicesPlugin.getDefault().getMessageDialog().showError(s);			
				return false;
			}
			buildInPropertyNames = consoleAdapter.getPropertyNames(scripts[0]);
		}		
		boolean canFlip = false;
		if (buildInPropertyNames!=null) {
			canFlip = !buildInPropertyNames.isEmpty();
		}				
		if (canFlip) {
			return super.canFlipToNextPage();
		}
		return false;
	}

	/**
	 * Mirrors persist, which writes File elements as absolute paths and other elements via
	 * toString. Entries starting with "Project" become Project objects and all others become File
	 * objects.
	 */
	public void load(IDialogSettings settings) {				
		String[] sLocations = settings.getArray(DIALOG_EXPANDED);		
		if (sLocations!=null) {
			Object[] objects = new Object[sLocations.length];
			for(int i=0; i<sLocations.length; ++i) {
				if (sLocations[i]!=null && sLocations[i].startsWith("Project")) {
					objects[i] = new Project(sLocations[i]); 
				} else {
					objects[i] = new File(sLocations[i]);
				}
			}			
			m_persistedExpanded = objects;
		}
		m_sPersistedView = settings.get(DIALOG_VIEW);
		m_sPersistedTestTypeId = settings.get(DIALOG_TYPE);
	}

	/**
	 * Stores "ExternalFile" when getTestType returns null, which is the case in external-file
	 * mode.
	 */
	public void persist(IDialogSettings settings) {
		// Any failure here keeps the previously persisted view and type.
		try {
			Object[] objects = m_treePart.getExpandedElements();
			String[] sExpanded = new String[objects.length];
			for(int i=0; i<objects.length; ++i) {
				if (objects[i] instanceof File) {
					File f = (File)objects[i];
					sExpanded[i] = f.getAbsolutePath();
				} else {
					sExpanded[i] = objects[i].toString();
				}
			}
			settings.put(DIALOG_EXPANDED, sExpanded);
			
			TestType type = getTestType(m_project.getAuthString());
			if (type==null) {
				m_sPersistedTestTypeId = "ExternalFile";
			} else {
				m_sPersistedTestTypeId = type.getId();
			}						

			if (m_iteration!=null) {
				View view = m_iteration.getView();
				if (view!=null) {
					m_sPersistedView = view.getPath();
				}				
			}
		} catch (Exception e) {
		}
		
		// Written even if the try block failed, using the values from load or from the last
		// successful persist.
		settings.put(DIALOG_VIEW, m_sPersistedView);
		settings.put(DIALOG_TYPE, m_sPersistedTestTypeId);
	}

	/**
	 * Shows the view combo only if at least one selected location is under CM for this page's file
	 * type. It then passes the selection to the next page if that page is a properties page, and
	 * refreshes the buttons and validation.
	 */
	private class SelectionChangedListener implements ISelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			// Ensure that selection is structured
			if (selection instanceof IStructuredSelection) {
				try {
					boolean bUnder = false;
					String[] saLocations = m_treePart.getFileLocations();
					for (int i=0; i<saLocations.length; ++i) {
						FileLocation location = m_project.findByResolvedName(saLocations[i], m_nType);
						if (location!=null) {
							bUnder |= location.isUnderCM(m_nType);
						}
					}				
					m_viewPart.setVisible(bUnder);
				} catch (CQServiceException e1) {
				}				
				
				IWizardPage propertiesPage = getNextPage();
				if (propertiesPage instanceof FCFilePropertiesPage) {
					FCFilePropertiesPage page = (FCFilePropertiesPage)propertiesPage;
					page.setScript(getSelectedFiles(null));
					// Tells the properties page to reload, since the selected scripts have just
					// changed.
					page.needToResetResource(true);
				}				
				getContainer().updateButtons();
				setPageComplete(validatePage());				
			}
		}
	}
}
