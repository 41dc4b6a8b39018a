/*
 * Collects a file location's name, root directory and test log directory, in one of two modes
 * chosen from the previous wizard page. The modes are an Eclipse-project table with a log
 * directory tree, or two browseable file-system fields. createControl reads that choice into
 * m_bIsEclipse and builds the matching widgets. Every getter and validatePage then dispatch on the
 * flag to whichever pair of parts was built, so none of them can be used before createControl has
 * run. Key and modify events on the name field drive validatePage. registerView uses the page's
 * results to attach a ClearCase view to a FileLocation.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;
import com.ibm.rational.clearquest.testmanagement.ui.common.DirectorySelectionPart;
import com.ibm.rational.clearquest.testmanagement.ui.common.FileLocationSelectionViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.common.SimpleFileLocation;
import com.ibm.rational.clearquest.testmanagement.ui.common.SimpleFileLocationManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.clearquest.testmanagement.ui.workspace.WorkspaceUI;

import java.awt.Toolkit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class FileLocationChooserWizardPage extends BasePage implements IResetablePage
{
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.RegisterViewWizardPage"; //$NON-NLS-1$
	
	private FileLocationSelectionViewPart	m_fileLocationTablePart;
	private DirectorySelectionPart			m_logTreePart;
	private BrowseableSharedFileField		m_fileLocationPart;
	private BrowseableSharedFileField		m_logLocationPart;
	private boolean							m_bIsEclipse;

	private RegisterFileLocationWizard m_wizard = null;
	
	/**
	 * Only created outside RCP; validatePage tests RCPUtil.isRCP() first, so this null is never
	 * dereferenced there.
	 */
	private IWorkspaceUI m_workspaceui = null;

	private TextField m_name = null;
	
	public FileLocationChooserWizardPage(RegisterFileLocationWizard wizard)
	{
		super(m_pageID);
		m_bIsEclipse = false;
		
		m_wizard = wizard;
		
		if (!RCPUtil.isRCP())
		{
			m_workspaceui = new WorkspaceUI();
		}
		
		setTitle(Messages.getString("FileLocationChooserWizardPage.Choose.file.location.wizard")); //$NON-NLS-1$
		setDescription(Message.fmt(Messages.getString("FileLocationChooserWizardPage.choose.a.file.location.to"), "ClearQuest Test Manager")); //$NON-NLS-1$ //$NON-NLS-2$
		// Starts incomplete; only the name field's key listener can mark the page complete after a
		// successful validatePage.
		setPageComplete(false);
	}

	public void resetPage()
	{
		// Drops the built control so the page is created again by createControl, which re-reads
		// the Eclipse-or-file-system choice from the previous page.
		setControl(null);
	}
	
	/**
	 * registers the view with this file location.
	 * @param location
	 * @throws CQServiceException
	 */
	public void registerView(FileLocation location) throws CQServiceException {
		// The file location directory takes precedence: the log directory is used only when the
		// file location is not in ClearCase. If neither is in ClearCase, nothing is registered.
		View view = null;
		if (getFileLocationRepositoryInClearCase())
		{
			view = new View(getFileLocationDirectory());
		}
		else if (getLogLocationRepositoryInClearCase())
		{
			view = new View(getLogDirectory());
		}
		if (view != null)
			location.registerView(view);
	}
	
	protected void createName(Composite composite, int nColumns)
	{
		m_name = new TextField(this);
		m_name.createControl(composite, Messages
				.getString("FileLocationChooserWizardPage.name.colon"), //$NON-NLS-1$
				SWT.NONE, nColumns);
		m_name.getTextWidget().addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// The result is discarded here; it only refreshes the error message, while the key
				// listener below updates page completion.
				validatePage();
			}
		});
		m_name.getTextWidget().addVerifyListener(new VerifyListener()
		{
			public void verifyText(VerifyEvent ev)
			{
				// Only the typed character is checked, so slashes inserted another way, such as by
				// pasting, are caught by the slash test in validatePage instead.
				if ((ev.character == '\\') || (ev.character == '/'))
				{
					Toolkit.getDefaultToolkit().beep();
					ev.doit = false;
				}
			}
		});

		m_name.getTextWidget().addKeyListener(new KeyListener()
		{
			public void keyPressed(KeyEvent ev)
			{
			}

			public void keyReleased(KeyEvent ev)
			{
				setPageComplete(validatePage());
			}
		});

	}

	public void createFileSystem(Composite parent, int nColumns)
	{
		setDescription(Messages
				.getString("FileLocationChooserWizardPage.enter.the.name")); //$NON-NLS-1$

		Composite composite = parent;

		createName(composite, nColumns);

		m_fileLocationPart = new BrowseableSharedFileField(this);
		m_fileLocationPart.createControl(composite, Messages
				.getString("FileLocationChooserWizardPage.file.location"), //$NON-NLS-1$
				Messages.getString("FileLocationChooserWizardPage.browse"), //$NON-NLS-1$
				nColumns);

		m_logLocationPart = new BrowseableSharedFileField(this);
		m_logLocationPart.createControl(composite, Messages
				.getString("FileLocationChooserWizardPage.test.log.location"), //$NON-NLS-1$
				Messages.getString("FileLocationChooserWizardPage.browse2"), //$NON-NLS-1$
				nColumns);

		// Each field is registered as an observer of the other, so a change in either one is
		// reported to its partner.
		m_logLocationPart.addObserver(m_fileLocationPart);
		m_fileLocationPart.addObserver(m_logLocationPart);
	}

	public void createEclipse(Composite parent, int nColumns)
	{

		Composite composite = parent;

		createName(composite, nColumns);
		m_fileLocationTablePart = new FileLocationSelectionViewPart(this);
		m_fileLocationTablePart
				.createControl(
						composite,
						Messages
								.getString("FileLocationChooserWizardPage.select.an.eclipse"), //$NON-NLS-1$
						Messages
								.getString("FileLocationChooserWizardPage.eclipse.projects"), //$NON-NLS-1$
						Messages
								.getString("FileLocationChooserWizardPage.file.location"), //$NON-NLS-1$
						nColumns);

		SimpleFileLocationManager mgr = new SimpleFileLocationManager();
		// The log tree is seeded with locations built from the current workspace contents.
		SimpleFileLocation[] list = mgr.createFileLocationFromWorkspace();

		m_logTreePart = new DirectorySelectionPart(this);
		m_logTreePart
				.createControl(
						composite,
						list,
						Messages
								.getString("FileLocationChooserWizardPage.select.the.test"), //$NON-NLS-1$
						Messages
								.getString("FileLocationChooserWizardPage.test.log.location2"), //$NON-NLS-1$
						nColumns);
		// Unlike the file-system mode, notification runs one way only: the project table informs
		// the log tree.
		m_fileLocationTablePart.addObserver(m_logTreePart);
	}

	public String getViewRelativeOrUNCLogDirectory()
	{
		// The file-system branch passes the field's own text back into it to derive the
		// view-relative or UNC form.
		if (m_bIsEclipse)
		{
			return m_logTreePart.getViewRelativeOrUNCPath();
		} 
		else
		{
			return m_logLocationPart.getViewRelativeOrUNCPath(m_logLocationPart
					.getText());
		}
	}

	public String getLogDirectory()
	{
		String sPath = null;

		// m_bIsEclipse is false until createControl runs, and the file-system fields are null
		// until then too, so callers must wait for the control to exist.
		if (m_bIsEclipse)
		{
			sPath = m_logTreePart.getText();
		} 
		else
		{
			sPath = m_logLocationPart.getText();
		}
		return sPath;
	}

	public boolean getLogRepositoryInClearCase()
	{
		if (m_bIsEclipse)
		{
			return m_logTreePart.isInClearCase();
		} 
		else
		{
			return m_logLocationPart.isInClearCase();
		}
	}

	public String getFileLocationName()
	{
		return m_name.getText();
	}

	/**
	 * Answers exactly as getLogRepositoryInClearCase does; registerView uses this form.
	 */
	public boolean getLogLocationRepositoryInClearCase()
	{
		if (m_bIsEclipse)
		{
			return m_logTreePart.isInClearCase();
		} 
		else
		{
			return m_logLocationPart.isInClearCase();
		}
	}

	public boolean getFileLocationRepositoryInClearCase()
	{
		if (m_bIsEclipse)
		{
			return m_fileLocationTablePart.isInClearCase();
		} 
		else
		{
			return m_fileLocationPart.isInClearCase();
		}
	}

	public String getFileLocationDirectory()
	{
		if (m_bIsEclipse)
		{
			return m_fileLocationTablePart.getText();
		} 
		else
		{
			return m_fileLocationPart.getText();
		}
	}

	public String getViewRelativeOrUNCProjectDirectory()
	{
		if (m_bIsEclipse)
		{
			return m_fileLocationTablePart.getViewRelativeOrUNCPath();
		} 
		else
		{
			return m_fileLocationPart
					.getViewRelativeOrUNCPath(m_fileLocationPart.getText());
		}
	}

	public void createControl(Composite parent)
	{
		super.createControl(parent);
		Composite composite = new Composite(parent, SWT.NONE);

		// Three columns are passed to every part, which lays out its label, field and button
		// across them.
		final int COLUMNS = 3;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = COLUMNS;

		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The previous page must be a ChooseProjectAndLocationTypeWizardPage; any other page type
		// makes this cast throw ClassCastException.
		ChooseProjectAndLocationTypeWizardPage page = (ChooseProjectAndLocationTypeWizardPage) getPreviousPage();
		m_bIsEclipse = page.isEclipseProject();

		if (m_bIsEclipse)
		{
			setTitle(Messages
					.getString("RegisterFileLocationWizard.Define.File.Location.as.an")); //$NON-NLS-1$
			setDescription(Messages
					.getString("RegisterFileLocationWizard.Select.anEclipse.project.log")); //$NON-NLS-1$
			createEclipse(composite, COLUMNS);
		} 
		else
		{
			setTitle(Messages
					.getString("RegisterFileLocationWizard.Define.File.Location")); //$NON-NLS-1$
			setDescription(Messages
					.getString("RegisterFileLocationWizard.Enter.the.name.and.root")); //$NON-NLS-1$
			createFileSystem(composite, COLUMNS);
		}

		// Re-marked incomplete after every rebuild, so a reset page must be validated again.
		setPageComplete(false);
		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(
						composite,
						"com.ibm.rational.clearquest.testmanagement.ui.file_location_dialog"); //$NON-NLS-1$
	}

	public boolean validatePage()
	{
		boolean brc = false;

		// Cleared first so a message from an earlier run does not linger once the input is fixed.
		setErrorMessage(null);

		if (m_bIsEclipse)
		{
			if (!RCPUtil.isRCP() && m_workspaceui.isEmptyWorkspace())
			{
				// Validation continues after this message, so a later error on the same pass
				// replaces it.
				setErrorMessage(Messages.getString("FileLocationChooserWizardPage.there.are.no.eclipse")); //$NON-NLS-1$
			}
			// The second part is checked only if the first passes, so brc is true only when both
			// parts accept their input.
			brc = m_fileLocationTablePart.validatePage();
			if (brc)
				brc = m_logTreePart.validatePage();
		} 
		else
		{
			brc = m_fileLocationPart.validatePage();
			if (brc)
				brc = m_logLocationPart.validatePage();
		}
		String sProjectName = getFileLocationName();
		// An empty name fails without a message, so a blank field leaves the page incomplete but
		// shows no error.
		if ((sProjectName == null) || (sProjectName.length() == 0))
		{
			return false;
		} 
		else if (sProjectName.indexOf('/') != -1
				|| sProjectName.indexOf('\\') != -1)
		{
			setErrorMessage(Messages.getString("FileLocationChooserWizardPage.slashes")); //$NON-NLS-1$
			return false;
		}
		
		// Views can only be registered against an iteration, so a ClearCase file location requires
		// the wizard's project to have at least one iteration already.
		if (getFileLocationRepositoryInClearCase())
		{
			// check for iterations in CQ, need at least one iteration before
			// registering views
			CQProject project = m_wizard.getProject();
			Iteration[] iterations = project.getIterationManager().getIterations();
			if (iterations.length == 0)
			{
				setErrorMessage(Messages.getString("FileLocationChooserWizardPage.Iteration.first")); //$NON-NLS-1$
				return false;
			}
		}
		
		// Reached only when the name is non-empty and slash-free and the iteration check passes;
		// the parts' combined result then decides.
		return brc;
	}
}
