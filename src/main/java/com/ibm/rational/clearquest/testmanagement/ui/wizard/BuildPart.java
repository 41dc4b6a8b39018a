/*
 * Adds a build selector to a wizard page and reports the chosen build back to it. createControl
 * must follow setProject, because it asks the project's schema whether build records are
 * supported. If they are, a read-only text field with clear and browse buttons and a context menu
 * lets the user pick, clear, modify or create a build record. Otherwise an editable combo is
 * filled from the project's build list, and each selection or keystroke re-runs the page's
 * validatePage. Dialog settings carry the last build name and record ID between runs.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.SchemaVersionManager;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecordManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.ui.common.ButtonField;
import com.ibm.rational.clearquest.testmanagement.ui.common.ComboBoxField;
import com.ibm.rational.clearquest.testmanagement.ui.common.LabelField;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.BuildRecordBrowseDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.CreatorActionDetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;

public class BuildPart
{
	/**
	 * Keys into the dialog settings. persist writes both keys, load and the first constructor read
	 * the name, and doBuildUI reads the record ID.
	 */
	final String STORED_BUILD = "Selected Build";
	final String STORED_BUILDRECORD = "Selected BuildRecord";
	/**
	 * Record chosen in build-record mode; null means none. The clear button, the clear action and
	 * an OK with no selection all reset it to null.
	 */
	private BuildRecord m_buildRecord = null;
	private BuildRecordManager m_bmanager = null;
	// when the schema supports build records, don't use the build list
	private boolean m_bUsingBuildRecord = false;
	private IDialogSettings m_settings = null;
	/**
	 * Build name for record mode. getBuild returns it in that mode, and the browse, modify and
	 * create paths keep it in step with the text field.
	 */
	private String m_sBuild = "";
	private TextField m_buildText = null;

	/**
	 * The constructors create a combo so that validatePage and getBuild have a widget. In list
	 * mode createControl replaces it before building its control.
	 */
	private ComboBoxField m_build;
	
	private BasePage m_page;
	private CQProject m_project;

	/**
	 * Reads the stored build name before the UI exists, so doBuildUI can show it. The settings are
	 * kept so the stored record ID can be read later.
	 */
	public BuildPart( BasePage page, IDialogSettings settings)
	{
		if (settings != null)
			m_sBuild = settings.get(STORED_BUILD);
		m_build = new ComboBoxField(page);
		m_page = page;
		m_settings = settings;
	}

	public BuildPart( BasePage page )
	{
		m_build = new ComboBoxField(page);
		m_page = page;
	}
	
	public void setProject( CQProject project ) { m_project = project; }

	public void load( IDialogSettings settings )
	{
		m_settings = settings;
	    m_sBuild = settings.get(STORED_BUILD);
	}

	/**
	 * Writes nothing in list mode, where m_buildText is never created, or when no record is
	 * chosen, so earlier stored values remain.
	 */
	public void persist( IDialogSettings settings )
	{
		if (m_buildText != null && m_buildRecord != null)
		{
			settings.put(STORED_BUILD, m_buildText.getText());
			settings.put(STORED_BUILDRECORD, m_buildRecord.getID());
		}
	}

	/**
	 * m_project is dereferenced here, so setProject must come first. The mode flag decided here
	 * also governs validatePage, getBuild and addToCQ.
	 */
	public void createControl( Composite parent, int nColumns ) 
		throws CQBridgeException, CQServiceException
	{
		m_bUsingBuildRecord = 
			SchemaVersionManager.getInstance().doesSupportBuildRecord(m_project.getAuthString());
		
		Composite composite = parent;


		if (m_bUsingBuildRecord)
		{	
			doBuildUI( composite, nColumns );
		}
		else{		
			m_build = new ComboBoxField(m_page);
			String[] sBuilds = CQBridge.getBuildList(m_project.getAuthString());
			m_build.createControl(composite,
					com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.buildcolon"
		),
					SWT.NONE, nColumns );
			m_build.getCombo().addSelectionListener(new SelectionListener()
			{
				public void widgetDefaultSelected(SelectionEvent e)
				{
				}

				public void widgetSelected(SelectionEvent e)
				{
					m_page.setPageComplete(m_page.validatePage());
				}
			});
			// so a build typed by hand is validated as well
			m_build.getCombo().addKeyListener(new KeyListener()
			{
				public void keyPressed(KeyEvent ev){}

				public void keyReleased(KeyEvent ev)
				{
					m_page.setPageComplete(m_page.validatePage());
				}
			});

			// Example: a list of "b1", "b2", "b3" fills the combo and preselects "b3", the last
			// entry. A null or empty list leaves the combo empty, and validatePage then fails
			// until text is typed.
			if (sBuilds != null && sBuilds.length > 0){
				m_build.add(sBuilds);
				m_build.setDefault(sBuilds[sBuilds.length - 1]);
			}
		}
	}

	/**
	 * Puts a label in the first column and an inner three-column composite spanning the rest.
	 * Inside it, the text takes two columns and a two-column button composite holds clear and
	 * browse.
	 */
	private void doBuildUI( Composite parent, int nColumns )
	throws CQServiceException
	{
		Composite composite = parent;
		
	    LabelField labelField = new LabelField();
	    labelField.create(composite,
				com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.buildcolon"
		), 1);
	    
	    
	    Composite inner = new Composite(composite, SWT.NONE);
	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    // With nColumns of 3 the inner composite spans 2 columns, so the label and the inner
	    // composite fill one row of the parent grid.
	    data.horizontalSpan = nColumns-1;
	    inner.setLayoutData(data);
	    
		int COLUMNS = 3;
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = COLUMNS;
		inner.setLayout(layout);

		m_buildText = new TextField(m_page);
		// Read-only so the name changes only through the buttons and menu actions, which keep
		// m_buildRecord in step with it.
		m_buildText.createControl(inner,SWT.READ_ONLY, COLUMNS-1 );
		m_buildText.setText(m_sBuild);
		
		GridLayout buttonlayout = new GridLayout();
		buttonlayout.marginHeight = 0;
		buttonlayout.marginWidth = 0;
		buttonlayout.numColumns = 2;
		Composite buttons = new Composite(inner, SWT.NONE);
		buttons.setLayout(buttonlayout);
		
		Button clear = new Button(buttons, SWT.PUSH);
		clear.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				// Clears the shown name and the record; the context menu's clear action does the
				// same.
				m_buildText.setText("");
				m_buildRecord = null;
			}
		});

		Image clearImage =
			ImageDescriptor.createFromFile(
				ExecutionWizardPage.class,
				"clear.gif")
				.createImage();
		clear.setImage(clearImage);
		clear.setToolTipText(com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("BuildPart.cleartooltip"
		)); 

		ButtonField buttonField = new ButtonField(m_page);
		Button browseButton = buttonField.createPushButton(buttons,com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.SelectBuild"
		),GridData.HORIZONTAL_ALIGN_END,
				1);
		m_bmanager = new BuildRecordManager(m_project.getAuthString());
		// Restores the record saved by persist under its ID. With no settings the record stays
		// null.
		if (m_settings != null)
			m_buildRecord = m_bmanager.get(m_settings.get(STORED_BUILDRECORD));
      	SelectionAdapter selectBuild = new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{

	                String[] s = new String[1];
	                try
					{
						ProviderLocation provider = CQBridge.connect(m_project.getAuthString());
						ArtifactType t = provider.getArtifactType("BTBuild");
						s[0] = "Build_System_ID";
						BuildRecordBrowseDialog browseDialog = new BuildRecordBrowseDialog(m_page.getShell(),
								s, t, true, m_project.getAuthString()){
							// Updates the record and the text before the dialog closes. If
							// anything here throws, the exception is logged and super.okPressed is
							// skipped, so the dialog stays open.
							protected void okPressed(){
								try
								{
									Artifact art = this.getSelectedArtifact();
									if (art != null){
										m_buildRecord = new BuildRecord(art);
										m_sBuild = m_buildRecord.getName();
										if (m_sBuild != null){
											m_buildText.setText(m_sBuild);
										}
									}
									else{
										//User hit OK, but without selecting anything
										m_buildRecord = null;
										m_sBuild = "";
										m_buildText.setText(m_sBuild);
									}
									super.okPressed();
								}
								catch (Exception ex)
								{
									ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ex,
											LoggingConstants.LOG_FILES_ONLY,null);
								}
							}
						};
							
						browseDialog.setCurrentBuild(m_buildRecord);						
						browseDialog.open();

					}
					catch (CQBridgeException e1)
					{
					}
					catch (CQServiceException e1)
					{
					}
				}
				
			};
		browseButton.addSelectionListener(selectBuild);
		// The menu is attached to the text widget, so it exists only in record mode.
		hookContextMenu();
	}

	/**
	 * Built anew each time the menu opens, because hookContextMenu sets remove-all-when-shown. The
	 * enablement of modify and new is therefore recomputed against the current record on each
	 * showing.
	 */
	public void fillContextMenu(IMenuManager manager)
	{
		Action clearAction = new Action(){
			public void run(){
				m_buildText.setText("");
				m_buildRecord = null;
			}
		};
		clearAction.setText(com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.ClearBuild"
		));
		clearAction.setToolTipText(com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.ClearBuildTip"
		));
		manager.add(clearAction);
		manager.add(new Separator("additions"));

		Action modifyBuild = new Action(){
			public void run(){
				// Does nothing when no record is chosen, when its artifact is null, or when the
				// action lookup fails or yields no widget.
				if (m_buildRecord != null) 
			    {
					Artifact art = m_buildRecord.getArtifact();
					ActionWidget modWidget = null;
			    	if (art != null)
			    	{
			    		try
						{
				            CQAction action = RecordHelper.getAction(art,
				                                        2);
							if (action != null)
								modWidget = action.getActionWidget();
						}
						catch (CQException e)
						{
							//Ignore cq exceptions
						}
			    	}
					if(modWidget != null)
					{
					        DialogManager
					            .openActionDialog(WorkbenchUtils
					                .getDefaultShell(),
					                art,
									null, 
									modWidget);
						// After openActionDialog returns, the record is refreshed and its name
						// re-read, so the text field shows any renamed build.
						m_buildRecord.refresh();
						m_sBuild = m_buildRecord.getName();
						m_buildText.setText(m_sBuild);
			        }
			  }
			}
		};

		modifyBuild.setText(com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.ModifyBuild"
    ));
  	manager.add(modifyBuild);
  	
		Action newBuildAction = new Action(){
			public void run(){
		  	try{
					ProviderLocation provider = CQBridge.connect(m_project.getAuthString());
					
					ArtifactType type = provider.getArtifactType("BTBuild");
					ActionWidget widget = type.getArtifactCreatorWidget();
					
					CreatorActionDetailDialog dialog = (CreatorActionDetailDialog)(Object)DialogManager.openCreatorDialog(WorkbenchUtils
		                    .getDefaultShell(),
		                    type, widget);
					
					// Only a result of 0 from block leads to picking up the new record.
					if (dialog.block() == 0){
						Artifact art = dialog.getArtifact();
						// With no artifact from the dialog, the new record is looked up by the
						// entity's display name. The manager is refreshed and queried up to three
						// times in all; for example, a record found on the second refresh leaves
						// iCount at 1.
						if (art == null){
							String sID = ((CQArtifactCreatorAction)dialog.getAction()).getCQEntity().GetDisplayName();
							m_bmanager.refresh();
							m_buildRecord = m_bmanager.get(sID);
							int iCount = 0;
							while (m_buildRecord == null &&
									iCount < 2){
								m_bmanager.refresh();
								m_buildRecord = m_bmanager.get(sID);
								iCount++;
							}
						}
						else
							m_buildRecord = new BuildRecord(art);

						m_sBuild = m_buildRecord.getName();
						m_buildText.setText(m_sBuild);
					}

				}
				catch (Exception e){
					//This is fine
				}
			}
		};

		newBuildAction.setText(com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("ExecutionWizardPage.NewBuild"
    ));
	  // Modify is enabled only when a record exists and the bridge reports it modifiable. New is
	  // enabled only when the bridge allows creating build artifacts. If the bridge throws, any
	  // action not yet set keeps the default enabled state of a JFace Action.
	  try
		{
			ProviderLocation provider = CQBridge.connect(m_project.getAuthString());
			
			if (m_buildRecord != null &&
					CQBridge.getIsArtifactModifable(m_buildRecord.getID(), "BTBuild", provider) == true)
				modifyBuild.setEnabled(true);
			else
				modifyBuild.setEnabled(false);

			newBuildAction.setEnabled(CQBridge.getCanCreateArtifact("BTBuild", provider));
		}
		catch (CQBridgeException e1)
			{
			}
			catch (CQServiceException e1)
				{
				}

	  manager.add(newBuildAction);

	  manager.add(new Separator("additions"));
	}
	    
	/**
	 * Always true in record mode. In list mode the combo text must be non-empty: for example, ""
	 * fails while " " passes, since whitespace is not trimmed.
	 */
	public boolean validatePage()
	{
		if (m_bUsingBuildRecord == false){
			if (m_build == null)
				return false;
			if ((m_build.getCombo().getText() == null) ||
					(m_build.getCombo().getText().length() == 0))
				return false;
		}
		return true;
	}

	public BuildRecord getBuildRecord(){return m_buildRecord;}

	/**
	 * In record mode this returns m_sBuild. In list mode a non-empty combo text is also added to
	 * the project's build list, and failures of that addition are ignored.
	 */
	public String getBuild(){
		String sSelection = "";
		if (m_bUsingBuildRecord) 
			sSelection = m_sBuild;
		else
		{
			sSelection = m_build.getCombo().getText();
			if (sSelection != null && sSelection.length() != 0)
				try
				{
					CQBridge.addBuildListMember(m_project.getAuthString(), sSelection);
				}
				catch (CQServiceException e)
				{
					//ignore
				}
		}
		return sSelection;
		
	}

	public void setBuildVersion(){
		//Not supported yet
	}
	
	/**
	 * Performs the same list addition as getBuild but lets the CQServiceException propagate. Does
	 * nothing in record mode.
	 */
	public void addToCQ() 
		throws CQServiceException
	{
		if (m_bUsingBuildRecord == false){
			String sSelection = m_build.getCombo().getText();
		    
			if (sSelection != null && sSelection.length() != 0)
		        CQBridge.addBuildListMember(m_project.getAuthString(), sSelection);
		}
	}
	
  /**
   * Needs m_buildText, which is why doBuildUI calls this only after the text field is created.
   */
  public void hookContextMenu()
  {
  	MenuManager menuMgr = 
  		new MenuManager("#PopupMenu");
      // The menu is emptied before every showing, so fillContextMenu rebuilds it each time.
      menuMgr.setRemoveAllWhenShown(true);
      menuMgr.addMenuListener(new IMenuListener() {
          public void menuAboutToShow(IMenuManager manager) {
              fillContextMenu(manager);
          }
      });
      Menu menu = menuMgr.createContextMenu(m_buildText.getTextWidget());
      m_buildText.getTextWidget().setMenu(menu);
  }
}
