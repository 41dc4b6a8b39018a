/*
 * Lets the user pick a build record from a query-driven browse panel, create a new build or modify
 * the selected one, and remembers the last query between openings. createDialogArea builds the
 * RecordBrowsePanel and then calls loadSettings, which needs that panel to restore the saved
 * query. Table clicks replace the selection list, and createButtonBar adds a read-only field
 * showing the first selected record's name plus clear, new and modify buttons. okPressed stores
 * the panel's search text, query path and query type in the "BuildBrowser" settings section before
 * the dialog closes. Callers read the result with getSelectedArtifact or getSelectedArtifacts.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecordManager;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.ExecutionWizardPage;
import com.ibm.rational.clearquest.ui.details.dialogs.CreatorActionDetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class BuildRecordBrowseDialog extends Dialog
{

	/**
	 * Taken from the browse panel in createDialogArea; the table selection listener reads it back
	 * through getTable.
	 */
	protected ActionGuiTableWidget				table					= null;

	protected ArtifactType						artifactType			= null;

	protected ProviderLocation					location				= null;

	protected Text								searchKey				= null;

	private boolean								_singleSelection		= false;

	/**
	 * Holds the current selection; it is replaced by the table's selection on every table click, so
	 * an earlier setCurrentBuild value only lasts until then.
	 */
	private List								_selectedArtifacts		= new ArrayList();

	private String[]							displayFields			= null;

	private RecordBrowsePanel					browsePanel				= null;

	private TableColumn[]						tableColumns			= null;

	/**
	 * Created in createButtonBar; populateList writes into it, so populateList is only reached
	 * from handlers and calls made once the button bar exists.
	 */
	private TextField							m_field					= null;
	
	/**
	 * Passed to CQBridge.connect and BuildRecordManager in newBuild; only the field-name
	 * constructor sets it.
	 */
	private String m_authString = ""; 

	/**
	 * Assigned by loadSettings and written by persist, so loadSettings must run before the dialog
	 * can be confirmed.
	 */
	private IDialogSettings						m_settings				= null;

	private static String						SELECTED_QUERY			= "SelectedQuery";

	private static String						SELECTED_QUERY_TYPE		= "SelectedQueryType";

	private static String						SELECTED_TEXT			= "SelectedText";


	/**
	 * Builds the panel columns from record field names; createDialogArea takes this branch because
	 * displayFields is non-null.
	 */
	public BuildRecordBrowseDialog(Shell parentShell, String[] displayFields, ArtifactType at, boolean singleSelection, String sAuth)
	{
		super(parentShell);
		this.displayFields = displayFields;
		this.artifactType = at;
		this.location = at.getProviderLocation();
		_singleSelection = singleSelection;
		m_authString = sAuth ; 
	}


	/**
	 * Builds the panel from ready-made table columns; createDialogArea uses these when
	 * displayFields is null.
	 */
	public BuildRecordBrowseDialog(Shell parentShell, TableColumn[] columns, ArtifactType at, boolean singleSelection)
	{
		super(parentShell);
		this.tableColumns = columns;
		this.artifactType = at;
		this.location = at.getProviderLocation();
		_singleSelection = singleSelection;
	}

	/**
	 * Gets or creates the "BuildBrowser" section, then reads the stored query type, using 0 when
	 * none is stored. A stored type equal to QUERY_TYPE_QUERY preselects the saved query path; one
	 * equal to QUERY_TYPE_STRING preselects the saved search text. Any other type leaves the
	 * panel's own default. A stored type that is not numeric makes the Integer constructor throw
	 * NumberFormatException.
	 */
	private void loadSettings()
	{
		IDialogSettings settings = UiPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection("BuildBrowser");
		if(section == null)
		{
			section = settings.addNewSection("BuildBrowser");
		}
		m_settings = section;
		Integer qType = new Integer(0);
		String sTemp = m_settings.get(SELECTED_QUERY_TYPE);
		if (sTemp != null)
			qType = new Integer(sTemp);
		if (qType.equals(CQBridge.QUERY_TYPE_QUERY))
		{
			browsePanel.setDefaultQuery(qType, m_settings.get(SELECTED_QUERY));
		}
		else if (qType.equals(CQBridge.QUERY_TYPE_STRING))
		{
			browsePanel.setDefaultQuery(qType, m_settings.get(SELECTED_TEXT));
		}
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		// The window title is the localized "select build" pattern with the artifact type's name
		// filled in.
		newShell.setText(MessageFormat.format(Messages.getString("BuildRecordBrowseDialog.SelectBuild"), new String[] { artifactType.getTypeName() }));
	}

	protected Control createDialogArea(Composite parent)
	{
		if (displayFields != null)
		{
			browsePanel = new RecordBrowsePanel(parent, displayFields, artifactType, _singleSelection);
		}
		else
		{
			browsePanel = new RecordBrowsePanel(parent, tableColumns, artifactType, _singleSelection);
		}
		table = browsePanel.getTable();
		browsePanel.addDoubleClickListener(new IDoubleClickListener()
		{

			public void doubleClick(DoubleClickEvent event)
			{
				// A double-click confirms the dialog through okPressed, so the settings are
				// persisted exactly as for the OK button.
				okPressed();
			}
		});
		browsePanel.addTableSelectionListener(new SelectionListener()
		{

			public void widgetSelected(SelectionEvent event)
			{
				// Replaces the whole list rather than adding to it, which discards any record set
				// earlier by setCurrentBuild or newBuild.
				_selectedArtifacts = getTable().getSelectedItems();
				populateList();
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

		});
		// Must follow the panel's creation, because loadSettings calls setDefaultQuery on
		// browsePanel.
		loadSettings();
		return parent;
	}

	protected void initializeSearchResultsTable()
	{
	}

	protected Button createButton(Composite parent, String text)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.computeSize(100, -1);
		return button;
	}

	protected boolean shouldEnableQueryButtons()
	{
		return true;
	}

	public ActionGuiTableWidget getTable()
	{
		return table;
	}

	protected Control createButtonBar(Composite parent)
	{
		// Both grids use 7 columns, and the inner composite spans 8 columns of the parent's
		// layout.
		final int COLUMNS = 8;
		Composite labelComp = new Composite(parent, SWT.NONE);
		GridLayout labelLayout = new GridLayout();
		labelLayout.numColumns = COLUMNS - 1;
		labelComp.setLayout(labelLayout);
		Label l = new Label(labelComp, SWT.NONE);
		l.setText(Messages.getString("BuildRecordBrowseDialog.SelectedColon"));

		Composite inner = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = COLUMNS;
		inner.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.numColumns = COLUMNS - 1;
		inner.setLayout(layout);

		m_field = new TextField(null);
		m_field.createControl(inner, SWT.READ_ONLY, 2);
		m_field.setText(""); //$NON-NLS-1$
		Button clear = new Button(inner, SWT.PUSH);
		
		Image clearImage = ImageDescriptor.createFromFile(ExecutionWizardPage.class, "clear.gif").createImage(); //$NON-NLS-1$
		clear.setImage(clearImage);
		clear.setToolTipText(Messages.getString("BuildRecordBrowseDialog.ClearSelectedText")); //$NON-NLS-1$
		
		Button newBuild = new Button(inner, SWT.PUSH);
		newBuild.setText(Messages.getString("BuildRecordBrowseDialog.NewBuild")); //$NON-NLS-1$
		super.setButtonLayoutData(newBuild);
		newBuild.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Runs the creation flow, then refreshes the name field so it shows any newly
				// selected build.
				newBuild();
				populateList();
			}
		});

		Button modifyBuild = new Button(inner, SWT.PUSH);
		modifyBuild.setText(Messages.getString("BuildRecordBrowseDialog.ModifyBuild")); //$NON-NLS-1$
		super.setButtonLayoutData(modifyBuild);
		modifyBuild.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				ModifyBuild();
				populateList();
			}
		});

		clear.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Clears the list in place, so a list obtained earlier from getSelectedArtifacts
				// also becomes empty.
				_selectedArtifacts.clear();
				populateList();
			}
		});
		// Shows any record that setCurrentBuild supplied before the dialog opened.
		populateList();
		// The standard button bar is created after these custom rows, so it sits below them.
		return super.createButtonBar(parent);
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);
	}

	/**
	 * A null record is ignored and the current selection stays. Otherwise the selection becomes a
	 * new one-element list holding the record's artifact.
	 */
	public void setCurrentBuild(BuildRecord record)
	{
		if (record != null)
		{
			_selectedArtifacts = new ArrayList();
			_selectedArtifacts.add(record.getArtifact());
		}
	}

	protected void okPressed()
	{
		// Persist runs first because super.okPressed closes the dialog and disposes the panel's
		// widgets.
		persist();
		super.okPressed();
	}

	/**
	 * Returns the dialog's live list, not a copy.
	 */
	public List getSelectedArtifacts()
	{
		return _selectedArtifacts;
	}

	public Artifact getSelectedArtifact()
	{
		if (_selectedArtifacts.size() > 0)
			return (Artifact) _selectedArtifacts.get(0);
		else
			return null;
	}

	private void populateList()
	{
		if (_selectedArtifacts.size() > 0)
			m_field.setText(new BuildRecord((Artifact) _selectedArtifacts.get(0)).getName());
		else
			m_field.setText("");
	}

	/**
	 * Connects, then opens the creator dialog for the "BTBuild" type. On OK it selects the
	 * artifact the dialog returns. When none is returned, it looks the record up by the entity's
	 * display name, refreshing the manager before each try: one initial lookup plus up to two
	 * retries, three in all. If all three miss, setCurrentBuild receives null and the previous
	 * selection stays.
	 */
	private void newBuild()
	{
		try
		{
			ProviderLocation provider = CQBridge.connect(m_authString);
			ArtifactType type = provider.getArtifactType("BTBuild");
			ActionWidget widget = type.getArtifactCreatorWidget();
			CreatorActionDetailDialog dialog = (CreatorActionDetailDialog) DialogManager.openCreatorDialog(getShell(), type, widget);

			if (dialog.block() == Dialog.OK)
			{

				Artifact art = dialog.getArtifact();
				if (art == null)
				{
					// The new record may not be visible yet; retry the lookup a few times
					String sID = ((CQArtifactCreatorAction) dialog.getAction()).getCQEntity().GetDisplayName();
					BuildRecordManager bmanager = new BuildRecordManager(m_authString);
					bmanager.refresh();
					BuildRecord buildRecord = bmanager.get(sID);
					int iCount = 0;
					while ((buildRecord == null) && (iCount < 2))
					{
						bmanager.refresh();
						buildRecord = bmanager.get(sID);
						iCount++;
					}
					setCurrentBuild(buildRecord);
				}
				else
				{
					setCurrentBuild(new BuildRecord(art));
				}
				populateList();
			}
		}
		catch (CQException e1)
		{
		}
		catch (ProviderException e1)
		{
		}
		catch (CQBridgeException e)
		{
		}
	}

	/**
	 * Only the first selected artifact is edited. If a Modify action is found, its widget drives
	 * an action dialog; otherwise, including when the lookup throws CQException, the general
	 * actionable dialog opens. With an empty selection it does nothing.
	 */
	private void ModifyBuild()
	{
		if (_selectedArtifacts.size() > 0)
		{
			Artifact art = (Artifact) _selectedArtifacts.get(0);
			ActionWidget modWidget = null;
			if (art != null)
			{
				try
				{
					CQAction action = RecordHelper.getAction(art, Constants.LB_MODIFY);
					if (action != null)
					{
						modWidget = action.getActionWidget();
					}
				}
				catch (CQException e)
				{
				}

			}
			if (modWidget != null)
			{
				DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(), art, null, modWidget);
			}
			else
			{
				DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(), art, null);				
			}
		}
	}

	/**
	 * Search text and query path are written only when non-null, so earlier saved values remain
	 * otherwise. The query type is always written as a string, which loadSettings parses back into
	 * an Integer.
	 */
	private void persist()
	{
		if (browsePanel.getSearchText() != null)
			m_settings.put(SELECTED_TEXT, browsePanel.getSearchText());
		if (browsePanel.getSelectedQuery() != null)
			m_settings.put(SELECTED_QUERY, browsePanel.getSelectedQuery().getPathName());
		m_settings.put(SELECTED_QUERY_TYPE, browsePanel.getQueryType().toString());
	}

}
