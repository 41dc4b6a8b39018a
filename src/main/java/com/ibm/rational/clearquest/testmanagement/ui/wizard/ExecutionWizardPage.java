/*
 * Drives a wizard page that gathers the inputs for running a set of executables: an iteration, a
 * build, an optional source-control view location, an override check box and a list of target
 * computers or computer groups. setData supplies the executables and their project, and
 * createControl builds the page body only when that project is set, so setData has to come first.
 * Every widget listener ends by rerunning validatePage, which chains ordered checks and shows the
 * first failure as the page error. Service failures raised inside listeners are parked in
 * m_serviceException for validatePending to report. Selections persist through IDialogSettings,
 * read in the constructor and written back by persist and storeSelection.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.SchemaVersionManager;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Computer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerGroup;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerGroupManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IComputersAndGroups;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IterationManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.VirtualComp;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;
import com.ibm.rational.clearquest.testmanagement.ui.common.ButtonField;
import com.ibm.rational.clearquest.testmanagement.ui.common.ItemListViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.common.ItemSelectionViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.ManageComputersDialog;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class ExecutionWizardPage extends BasePage{
	
	//Page unique id within workspace wizard
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.ExecutionWizardPage";
	
	public static final int DEPLOY=1;
	public static final int SCRIPT=2;
	public static final int COMPS_AND_GROUPS_VERSION = 1;
	
	/**
	 * Name of the chosen iteration: read from settings in the constructor, replaced when a table
	 * row is clicked, written back by persist, and turned into m_iteration by setData.
	 */
	private String m_sIterationSelection;
	
	/**
	 * Last service failure caught by a listener, by createControl or by associateView; once set,
	 * validatePending reports it on every later validation.
	 */
	private CQServiceException m_serviceException;
	
	private ManageComputersDialog m_manageDialog = null;
	private ItemListViewPart m_computerItemViewPart = null;
	private CQProject m_project;
	
	/**
	 * Null until createControl builds it, which is why validatePage checks it for null before
	 * using it.
	 */
	private BrowseableSharedFileField m_viewLocationPart;
	/**
	 * Executables given to setData; the first one supplies the project and the authentication used
	 * for the computer managers and the manage dialog.
	 */
	private ICQExecutable [] m_exes;
	/**
	 * Created only by the createControl overload and only when an iteration exists;
	 * validateClearCase and getOverride read its checked state.
	 */
	private Button m_override;
	private String m_sExecHelpId;
	private BuildPart m_buildPart;
	protected Button manageButton = null;
	protected Button m_view = null;
	protected Button m_remove= null;
	/**
	 * Names of the chosen computers and groups, loaded from settings and rebuilt by
	 * storeSelection; createControl turns them back into objects.
	 */
	private String[] m_selectedComps = null;
	private String[] m_selectedGroups = null;
	private Iteration m_iteration = null;
	final String DIALOG_ITERATION = "iteration"; 
	final String STORED_COMPS = "Selected computers";
	final String STORED_GROUPS = "Selected groups";
	/**
	 * Backs the computer table: groups first, then computers, or the virtual localhost entry when
	 * nothing was stored; the manage and remove buttons change it.
	 */
	private ArrayList selectedComps = null;
	private IDialogSettings setting = null;
	/**
	 * True when the schema supports computers and computer groups; it gates the manage, view and
	 * remove buttons.
	 */
	private boolean bComps=false;
	/**
	 * Cached answer for areAllOutsideCM; that method explains the three states.
	 */
	private int cmStatus = ICQExecutable.CM_STATUS_UKNOWN;
	
	/**
	 * Restores the iteration name and stored computer and group names from settings, and hands the
	 * same settings to BuildPart so it can restore its own state.
	 */
	public ExecutionWizardPage(IDialogSettings settings, String sExecHelpId) 
	{
		super(m_pageID);
		
		// Reconstruct state
		m_sIterationSelection = settings.get(DIALOG_ITERATION);
		
		setTitle(Messages.getString("ExecutionWizardPage.Execute.a.configured")); //$NON-NLS-1$
		setDescription(Messages.getString("ExecutionWizardPage.Select.the.iteration")); //$NON-NLS-1$
		
		m_selectedComps  = settings.getArray(STORED_COMPS);
		m_selectedGroups = settings.getArray(STORED_GROUPS);
		
		m_buildPart = new BuildPart(this,settings);
		
		//store the settings
		setting = settings;
		// The page stays incomplete until createControl runs validatePage.
		setPageComplete(false);
		m_sExecHelpId = sExecHelpId;
	}
	
	/**
	 * The iteration is written only when one is chosen, so an earlier stored value survives; the
	 * build part writes its own keys into the same settings.
	 */
	public void persist(IDialogSettings settings)
	{
		if (null != m_sIterationSelection){
			settings.put(DIALOG_ITERATION, m_sIterationSelection);
		}
		settings.put(STORED_COMPS, m_selectedComps);
		settings.put(STORED_GROUPS, m_selectedGroups);
		
		m_buildPart.persist(settings);
	}
    
    /**
     * Refreshes the iteration before reading isCaptured so the check sees current data; without a
     * selected iteration it does nothing.
     */
    void setOverrideIfNecessary() throws CQServiceException{
    
    	if (null != m_iteration) {
    		m_iteration.refresh();

    		ViewManager vmgr = ViewManager.getInstance();
    		ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, m_iteration);
    	
    		// Override is applied only when the iteration is captured, a record exists and its
    		// view does not match. A null record is skipped here, as it is in validateClearCase.
    		if (m_iteration.isCaptured() && (record != null) && record.isMatch() == false) {
    			record.override();
    		}
    		// Redraws the view-registration view so it shows any override just recorded.
    		ViewRegistrationViewPart.refresh();
    	}
    }
    
    /**
     * The project comes from the first executable only; validateCTCsProject later checks the
     * others against it. An empty array leaves m_project null, so validatePage reports the project
     * as gone and createControl builds no body.
     */
    void setData(ICQExecutable [] exe){
    	m_exes=exe;
    	if (exe.length > 0) {
    		ICQExecutable infoItem = exe[0];
			m_project = infoItem.getProject();  
			m_buildPart.setProject(m_project);
			if (m_sIterationSelection != null) {
				// When the stored name resolves, it becomes the starting iteration; otherwise
				// createControl falls back to the first one.
				m_iteration = m_project.getIterationManager().findByName(m_sIterationSelection);
			}
    	}
    }
    
	/**
	 * Clears old messages, then runs the checks in a fixed order and stops at the first failure,
	 * each check setting its own error text. The null-project check must come first because every
	 * later check uses m_project. Any CQServiceException from a check becomes the generic
	 * ClearCase message.
	 */
	public boolean validatePage()
	{
		try {
			setErrorMessage(null);
			setMessage(null);
			if (m_project == null) {
				setErrorMessage(Messages.getString("ExecutionWizardPage.no.longer.exists")); //$NON-NLS-1$
				return false;
			}
			// A stored service failure wins over all other checks.
			if (!validatePending()) {
				return false;
			}

			// The view field validates itself only after it has been built and while editing is
			// not allowed, for example when a registered view already matches.
			if (m_viewLocationPart != null && !shouldAllowViewFieldEdit()) {
				
				if (!m_viewLocationPart.validatePage()) {
					return false;
				}
			}
		
			IterationManager mgr = null;

			mgr = m_project.getIterationManager();
		
	
			if (mgr.getIterations().length == 0) {
				setErrorMessage(Messages.getString("ExecutionWizardPage.no.iterations")); //$NON-NLS-1$
				return false;
			}
			// The executables must all come from one project, and that project must have file
			// locations.
			if (!validateCTCsProject()) {
				return false;
			}
			if (!validateLocation()) {
				return false;
			}
			// When every executable is outside CM, there is no view to compare, so the ClearCase
			// check is skipped.
			boolean bIsOutsideCM = areAllOutsideCM();
			
			if (!bIsOutsideCM && !validateClearCase(m_iteration)) {
				return false;
			}
			if (!m_buildPart.validatePage()) {
				return false;
			}
			if(!validateComputers()){
				return false;
			}
		} catch (CQServiceException e) {
			setErrorMessage(Messages.getString("ExecutionWizardPage.ClearCase")); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	/*
	 * validateComputers checks that the computer list is not empty
	 */
	
	public boolean validateComputers(){
		// The createControl error path reaches validatePage before this table may exist, but
		// m_serviceException is already set then, so validatePending returns false first.
		IComputersAndGroups[]ga = m_computerItemViewPart.getList();
		if(ga.length==0){
			setErrorMessage(Messages.getString("ExecutionWizardPage.you.must.select.a.machine") );
			return false;
		}
		return true;
	}
	
	/**
	 * Projects are compared by name against the first executable's project, so at least one
	 * executable is required. Example: projects P, P, Q fail at the third entry, with Q and P put
	 * into the message.
	 */
	public boolean validateCTCsProject()
	{
		CQProject firstProject = m_exes[0].getProject();
		String sFirstProject = firstProject.getName();
		for (int i = 1; i < m_exes.length; i++) {
			String sProject = m_exes[i].getProject().getName();
			if (!sProject.equals(sFirstProject)) {
				String sMessage = Message.fmt(Messages.getString("ConfiguredTestCase.must.be.from.same.asset.registry"), sProject, sFirstProject); //$NON-NLS-1$
				setErrorMessage(sMessage); 
				return false;
			}
		}
		return true;
	}
	
	public String getIteration()
	{
		return m_sIterationSelection;
	}	

	public void mapIterations2Views() throws ClearCaseException, CQServiceException
	{
		m_project.mapIteration2Views();
	}
	
	public String getBuild(){
		return m_buildPart.getBuild();
	}
	
	/*
	 * getMachines is used to return a hashtable of machines in the machine table.
	 */
	
	public Hashtable getMachines(){
		Hashtable machines = new Hashtable();
		Computer[] comps = null;
		IComputersAndGroups[] selectedComps = m_computerItemViewPart.getList();
		if(selectedComps.length!=0){
			for(int i=0; i<selectedComps.length; i++){
				comps = selectedComps[i].getComputers();
				for(int j =0; j<comps.length; j++){	
					machines.put(comps[j].getAddress(),comps[j]);
				}
			}
			return machines;
		}else{
			 machines.put("localhost", new Computer(new VirtualComp(Messages.getString("ExecutionWizardPage.my.computer"),"localhost")));		
			 return machines;
		}
	}
	
	public void addBuildToCQ() throws CQServiceException{
		m_buildPart.addToCQ();
	}
	
	/**
	 * Uses the parked exception's own message and falls back to the generic ClearCase text when
	 * that message is null or empty.
	 */
	boolean validatePending()
	{
		boolean bResult = true;
		
		if (m_serviceException != null) {
			String sMessage = m_serviceException.getMessage();
			if (sMessage == null || sMessage.length() == 0) {
				setErrorMessage(Messages.getString("ExecutionWizardPage.ClearCase")); //$NON-NLS-1$
			} else {
				setErrorMessage(m_serviceException.getMessage());
			}
			bResult = false;
		}
		return bResult;
	}
	
	/**
	 * Fails when there is no iteration or its iteration has no view. A mismatch fails only when
	 * the record is captured, does not match, is not overridden and the override box is unchecked.
	 * The message then depends on whether the iteration and view are UCM. Example: a UCM iteration
	 * with a non-UCM view gives the view-no-match-stream text built from the view tag, the
	 * iteration's SCM data and its name.
	 */
	boolean validateClearCase(Iteration it) throws CQServiceException
	{
		boolean bResult = true;
		
		if (it == null) {
			setErrorMessage(Messages.getString("ExecutionWizardPage.you.need.to.create")); //$NON-NLS-1$
			bResult = false;
		} else {
			View v = it.getView();
			
			if (v == null) {
				setErrorMessage(Messages.getString("ExecutionWizardPage.select.the.browse.button")); //$NON-NLS-1$
				return false;
			}
			ViewManager vmgr = ViewManager.getInstance();
    		ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, it);
    		if (record != null && record.isCaptured() == true && record.isMatch() == false &&
    			record.isOverridden() == false && this.m_override.getSelection() == false) {
    			if (it.isUCM()) {
        			if (v.isUCM()) {
        				setErrorMessage(Message.fmt(Messages.getString("ExecutionWizardPage.stream_no_match_view"), v.getStreamName(), v.getTag(), it.getSCMData(), it.getName()));
        			} else {
        				setErrorMessage(Message.fmt(Messages.getString("ExecutionWizardPage.view.no.match.stream"), v.getTag(), it.getSCMData(), it.getName()));	
        			}
        		} else {
        			if (v.isUCM()) {
        				setErrorMessage(Message.fmt(Messages.getString("ExecutionWizardPage.configspec.no.match1"), it.getName(), v.getTag()));
        			} else {
        				setErrorMessage(Message.fmt(Messages.getString("ExecutionWizardPage.configspec.no.match2"), it.getName(), v.getTag()));
        			}
	    		}
    			bResult = false;
    		}
			
		}	
		return bResult;
	}
	
	/**
	 * A project with no file locations fails, and its name is formatted into the message. A lookup
	 * failure appends the exception text to the generic ClearCase message.
	 */
	boolean validateLocation()
	{
		boolean bResult = true;
		try {
			FileLocation [] locations = m_project.getFileLocations();
			if (locations.length == 0) {
				String s = Messages.getString("ExecutionWizardPage.the.project"); //$NON-NLS-1$
				MessageFormat fmt = new MessageFormat(s);
				setErrorMessage(fmt.format(new Object[] {m_project.getName()}));
				bResult = false;
			}
		} catch (CQServiceException e) {
			String s = Messages.getString("ExecutionWizardPage.ClearCase"); //$NON-NLS-1$
			s += e.getMessage();
			setErrorMessage(s);
			bResult = false;
		}	
		return bResult;
	}
	/**
	 * False when every executable is outside CM. True when no record exists yet, so the user can
	 * pick a view. Otherwise editing is allowed only while the registered view does not match.
	 */
	public boolean shouldAllowViewFieldEdit() throws CQServiceException
	{
		boolean bAllOutsideCM = areAllOutsideCM();
		if (bAllOutsideCM) {
			return false;
		}
		
		boolean bMatch = true;
		ViewManager vmgr = ViewManager.getInstance();
		ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, m_iteration); 
		if (record == null) {
			return true;
		}
		bMatch = record.isMatch();
		return !bMatch;
	    
	}
	/**
	 * Shown only when a source-control provider is installed and at least one executable is under
	 * CM.
	 */
	public boolean shouldShowViewField() throws CQServiceException
	{
	    if (SourceControlManager.getInstance().isProviderInstalled()) {			
            boolean bAllOutsideCM = areAllOutsideCM();
            if (bAllOutsideCM) {
                return false;
            }	    
			return true;	
	    } else {
			return false;
	    } 		    
	}
	
	/**
	 * Empty when the iteration has no registered record; otherwise the path of the view already
	 * registered for it.
	 */
	protected String getDefaultViewText()
	{		
		String s = ""; //$NON-NLS-1$
    	ViewManager vmgr = ViewManager.getInstance();
    	ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, m_iteration); 
    	if (record == null) {
    	  return s;
    	}
    	View view = record.getView();
    	return view.getPath(); 

    }
	/**
	 * Acts only on a visible field. setClearCaseState runs first so isInClearCase reflects the
	 * chosen path before a view is registered from it.
	 */
	protected void handleViewLocationBrowseButtonPressed()
	{
		if (m_viewLocationPart.isVisible()) {
			m_viewLocationPart.setClearCaseState();
			if (m_viewLocationPart.isInClearCase()) {
				associateView();
			}
		}
	}
	/**
	 * Needs both m_viewLocationPart and m_override; both call sites run after createControl has
	 * built them. Refreshing the iteration first keeps the record checks current.
	 */
	protected void showFieldsBasedOnIteration() throws CQServiceException
	{
   	if (null == m_project) return;
    	if (m_iteration == null) {
    		return;
    	}
       	m_iteration.refresh();
        	
    	boolean bShow = false;
		  
    	bShow = shouldShowViewField();	
    	m_viewLocationPart.setVisible(bShow);
        if (bShow) {
        	// A read-only field is still filled with the registered view path so the user can see
        	// which view will be used.
        	if (shouldAllowViewFieldEdit() == false) {
        		m_viewLocationPart.setReadOnly();
        	}
        	m_viewLocationPart.setText(getDefaultViewText());
        }
        bShow = shouldShowOverrideField(m_iteration);
        m_override.setVisible(bShow);

	}
	/**
	 * View is enabled only for exactly one selected item that is not the localhost computer, and
	 * Remove for one or more items; both also need schema support. Example: selecting only My
	 * Computer disables View but enables Remove. The cast assumes a structured selection, which
	 * the table listener checks first.
	 */
	protected void setComputerManagmentButtonState(ISelection selection)
	{
		if(m_view!=null){
			boolean bValidForView = true;		
			IStructuredSelection ss = (IStructuredSelection)selection;
			IComputersAndGroups o;
			if (ss.size() == 1)
			{
			  o = (IComputersAndGroups)ss.getFirstElement();
			  if(o instanceof Computer)
			  {
				if(o.getAddress().equals("localhost")){  //$NON-NLS-1$
						bValidForView = false;
				}
			  }
			}
			else
				bValidForView= false;

			m_view.setEnabled(bComps && bValidForView);
			if(m_remove!=null)
				m_remove.setEnabled(bComps && ss.size() >= 1);
		}
	}
    /**
     * Lays out a three-column grid top to bottom: iteration table, build part, view field,
     * override box, then the computer table with its button column. Any CQServiceException is
     * parked and validation rerun, so the error shows in the page header.
     */
    public void createControl(Composite parent)
    {
    	try {
	    	final int COLUMNS = 3;
	    	super.createControl(parent);
	    	Composite composite = new Composite(parent, SWT.NONE);
	
	    	GridLayout layout = new GridLayout();
	    	layout.numColumns = COLUMNS;
	    	composite.setLayout(layout);
	    	
	    	ItemSelectionViewPart part = new ItemSelectionViewPart(this);
	    	
	    	//Launch separate thread to start up RAC
	    	startupRAC();
	    	if (null != m_project) {
	    		
	        	IterationManager mgr = m_project.getIterationManager();
	         	Iteration [] iterations = mgr.getIterations();
	        	String [] sIterations = new String[iterations.length];
	        	for (int i = 0; i < iterations.length; i++) {
	        		sIterations[i] = iterations[i].getName();	
	        	}
	        	
	        	// When a row is clicked, records its name, resolves the iteration and refreshes
	        	// the dependent fields. The finally block also recomputes completeness after a
	        	// failure, because a return inside catch still runs it.
	        	SelectionListener listener = new SelectionListener() {
	        		
	        		public void widgetDefaultSelected(SelectionEvent e)
	        		{
	        		}
	        		
	        		public void widgetSelected(SelectionEvent e)
	        		{
	        			try {
		        			if (e != null) {
		        				TableItem ti = (TableItem) e.item;
		        				if (ti != null) {
		        					m_sIterationSelection = ti.getText();
		        					m_iteration = m_project.getIterationManager().findByName(m_sIterationSelection);
		                        	showFieldsBasedOnIteration();	        	        	   
		        				}
		        			}
	        			} catch (CQServiceException ex) {
	        				
	        				m_serviceException = ex;
	            			return;
	        			} finally {
		        			setPageComplete(validatePage());
		        		}	        		
	        		}
	        	};
	        	part.createControl(composite, 
	        			Messages.getString("ExecutionWizardPage.select.an.iteration"), //$NON-NLS-1$
	        			Messages.getString("ExecutionWizardPage.iteration"), //$NON-NLS-1$
	        			Messages.getString("ExecutionWizardPage.iterationcolon"), //$NON-NLS-1$
	        			sIterations,
	        			COLUMNS);
	    		part.addSelectionListener(listener);
	    		// With no iterations the selection is cleared; validatePage then reports the empty
	    		// list.
	    		if (iterations.length == 0) {
	    			m_sIterationSelection = null;
	    		} else {	
	    			//  May need to remember the iteration selection from the previous selection
	    			if (null == m_sIterationSelection || null == m_iteration) {
	    				m_iteration = iterations[0];
	    				m_sIterationSelection = m_iteration.getName();
	    			}
	    			 part.setSelection(m_sIterationSelection);
	    		}
	    		
	    		// Asked before the computer section is built, since it decides whether stored
	    		// names are resolved and which buttons are enabled.
	    		this.bComps = SchemaVersionManager.getInstance().doesSupportComputersAndComputerGroups(m_project.getAuthString());
	    		
	    		m_buildPart.createControl(composite, COLUMNS);
	    		
	        	m_viewLocationPart = new BrowseableSharedFileField(this);
	               	
	    		m_viewLocationPart.createControl(
	    				composite, 
	    				Messages.getString("ExecutionWizardPage.view"), //$NON-NLS-1$
	    				Messages.getString("ExecutionWizardPage.location.browse"), //$NON-NLS-1$
	    		        SWT.PUSH,
	    		        COLUMNS);
	    		SelectionAdapter selectionAdapter = new SelectionAdapter() {
	    			public void widgetSelected(SelectionEvent event) {
	    				handleViewLocationBrowseButtonPressed();
	    				setPageComplete(validatePage());
	    			}    	
	    		};
	    		m_viewLocationPart.setAdapter(selectionAdapter);
	    		m_viewLocationPart.setFileIsAViewLocation(true);
	    		// The override box is created before showFieldsBasedOnIteration because that call
	    		// sets its visibility.
	    		createControl(composite, m_iteration, COLUMNS);
	    		showFieldsBasedOnIteration();
				
				//Computer list
				
				Label descriptionLabel = new Label(composite, SWT.NONE);
			
				GridData descLayout = new GridData(GridData.FILL_HORIZONTAL);
				descLayout.horizontalSpan = COLUMNS;
				descriptionLabel.setLayoutData(descLayout);
				descriptionLabel.setText(Messages.getString("ExecutionWizardPage.ListofComputers")); //$NON-NLS-1$
				m_computerItemViewPart = new ItemListViewPart(composite);
				
				
				//get seleted computers and their groups
				
				Computer[] computers = new Computer[0];
				ComputerGroup[] groups = new ComputerGroup[0];
				// Stored names become objects only when the schema supports them; otherwise the
				// list starts empty and gets the localhost default.
				if(bComps){
					if (m_selectedComps != null && m_selectedComps.length > 0)
					{
						ComputerManager compMgr = new ComputerManager(m_exes[0].getAuthentication());
						computers = compMgr.getSelectedComps(m_selectedComps);
					}
					if (m_selectedGroups != null && m_selectedGroups.length > 0)
					{
						ComputerGroupManager groupMgr = new ComputerGroupManager(m_exes[0].getAuthentication());
						groups = groupMgr.getSelectedComps(m_selectedGroups);
					}
				}
				
				//Add the computers and groups into selectedComps arrayList

				selectedComps = new ArrayList(groups.length + computers.length);
				// Groups go in before computers, so they head the table.
				selectedComps.addAll((Collection)Arrays.asList(groups));
                selectedComps.addAll((Collection)Arrays.asList(computers));
                 
                String []sHeaders = new String[2];
                sHeaders[0] = Messages.getString("ExecutionWizardPage.computername");
                sHeaders[1] = Messages.getString("ExecutionWizardPage.address"); 

                //Add the virtual machine "My Computer"
                
                if(selectedComps.size()==0)
                 	selectedComps.add(new Computer(new VirtualComp(Messages.getString("ExecutionWizardPage.my.computer"),"localhost")));
                
                // A double click opens the same details dialog as the View button.
                m_computerItemViewPart.addDoubleClickListener(new IDoubleClickListener() {
				
				public void doubleClick(DoubleClickEvent event) {
					viewItem();
					
				}});
				
				 	m_computerItemViewPart.addSelectionChangedListener( 
							new ISelectionChangedListener() {

								public void selectionChanged(SelectionChangedEvent event) {
									ISelection selection = event.getSelection();
									if (selection instanceof IStructuredSelection)
									{
										setComputerManagmentButtonState(selection);
									}
									setPageComplete(validatePage());
								}	    			
				 		}
				 	);
    		    // The table spans all columns but one, so the button column sits beside it on the
    		    // same row.
    		    m_computerItemViewPart.createControl(
    		    		sHeaders, 
    		    		(IComputersAndGroups[])selectedComps.toArray(new IComputersAndGroups[0]),
    		    		COLUMNS - 1);
    		   
			    // Add buttons after the computer table
			    Composite buttons = new Composite(composite, SWT.NONE);
			    buttons.setLayout(new GridLayout(1, true));

			    Shell shell = composite.getShell();
			    // Built once with the first executable's authentication and reused on every press
			    // of the manage button.
			    m_manageDialog = new ManageComputersDialog(shell, m_exes[0].getAuthentication());
			    manageButton = new Button(buttons, SWT.PUSH);
					manageButton.setText(Messages.getString("ExecutionWizardPage.addElipses")); //$NON-NLS-1$
					super.setButtonLayoutData(manageButton);
					manageButton.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							
							// The dialog opens with the current list. On OK, the returned items
							// are appended, stored, shown and selected, and the button states
							// follow the new selection.
							if (m_manageDialog.open((IComputersAndGroups[])selectedComps.toArray(new IComputersAndGroups[0])) == Window.OK)
							{
								IComputersAndGroups[] data = m_manageDialog.getSelectedData();
								
								selectedComps.addAll((Collection)Arrays.asList(data));
								storeSelection(selectedComps);

								StructuredSelection ss = new StructuredSelection(data);
								m_computerItemViewPart.setSelection(ss, true);		
								setComputerManagmentButtonState(m_computerItemViewPart.getSelection());
								validatePage();							
							}			
						}
					});
			
					//Remove button
					m_remove = new Button(buttons, SWT.PUSH);
					m_remove.setText(Messages.getString("ExecutionWizardPage.remove")); //$NON-NLS-1$
					super.setButtonLayoutData(m_remove); 
					m_remove.addSelectionListener(new SelectionAdapter() {
						
						public void widgetSelected(SelectionEvent e){
							
							// Removal updates the list and settings first, so the button state is
							// computed from the reduced table.
							removeSelectedItems();
							setComputerManagmentButtonState(m_computerItemViewPart.getSelection());
							validatePage();
						}				
					});
				
					//View button
					m_view = new Button(buttons, SWT.PUSH);
					m_view.setText(Messages.getString("ExecutionWizardPage.viewelipses")); //$NON-NLS-1$
					super.setButtonLayoutData(m_view); 
					m_view.addSelectionListener(new SelectionAdapter() {
						
						public void widgetSelected(SelectionEvent e){
							               
							viewItem();
						}			  
					});
    		    
					// Runs only after the table exists, because validateComputers reads it.
					setPageComplete(validatePage());
				
				setControl(composite);
				setComputerManagmentButtonState(m_computerItemViewPart.getSelection());
				// Without schema support the three buttons carry a tooltip explaining that; manage
				// is disabled here, and View and Remove are disabled through bComps in the state
				// method.
				manageButton.setEnabled(bComps);
				String text = "";
				if(!bComps)
					text = Messages.getString("ExecutionWizardPage.schemaVersionOld");
				m_view.setToolTipText(text);
				m_remove.setToolTipText(text);
				manageButton.setToolTipText(text);
	    	}

			// propagate help setting to inner composite
			PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui." + m_sExecHelpId); //$NON-NLS-1$
    	} catch (CQServiceException e) {
    		m_serviceException = e;
			setPageComplete(validatePage());
    	}
    }
    
    /**
     * Shown only for a captured, not overridden, mismatched record, and only if some executable
     * has items that can be checked against CM. A CQServiceException hides the box rather than
     * failing.
     */
    protected boolean shouldShowOverrideField(Iteration iteration)
	{		
	 	try
	 	{
	 		if (iteration != null) {
	 		
	 		    ViewManager vmgr = ViewManager.getInstance();
	 		    ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, iteration);
	 	    	
		    	if (record != null && 
	    			record.isCaptured() == true && 
	    			record.isOverridden() == false &&
	    			record.isMatch() == false) {
	    			// Should only show the override button
	    			// if any of the IDs can actually be checked for CM
	    			for (int i=0; i<m_exes.length; i++) {
	    				if (m_exes[i].areAnyUnderCM()) {
	    					return true;
	    				}
	    			}
	    		} 
		    }
		} catch (CQServiceException e) {
		}
		return false;
	}
    /**
     * The box starts unchecked and hidden, then shows according to the record. Toggling it reruns
     * validation because validateClearCase reads its state. Without an iteration, no box is
     * created.
     */
    protected void createControl(Composite composite, Iteration iteration, int nColumns)
    {
    	if (iteration != null) {
    		
    		iteration.refresh();

    		ButtonField field = new ButtonField(this);
			String s = Messages.getString("ExecutionWizardPage.execute.from.the.current.view"); //$NON-NLS-1$
			boolean bChecked = false;
			m_override = field.createCheckButton(composite, s, bChecked, nColumns); 		
			m_override.setVisible(false);
			SelectionListener buttonListener = new SelectionAdapter() {
	    		public void widgetSelected(SelectionEvent e) {
	    			setPageComplete(validatePage());	    				
	    		}
			};
							
			boolean bShow = shouldShowOverrideField(iteration);
			m_override.setVisible(bShow);
			m_override.addSelectionListener(buttonListener);
		
    	}
	}
    /**
     * An empty path is ignored. Otherwise a new record is registered for the project and
     * iteration, or the existing record's view is replaced. A failure is parked for
     * validatePending instead of being raised.
     */
    protected void associateView()
    {
    	String sView = m_viewLocationPart.getText();
    	if (sView != null && sView.length() != 0) {
    		View view = new View(m_viewLocationPart.getText());
    		
    		ViewManager vmgr = ViewManager.getInstance();
    		ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, m_iteration); 
    		
    		try {
	    		if (record == null) {
	    			record = new ProjectViewIterationRecord(m_project, m_iteration, view);
	    			vmgr.add(record);
	    		} else {
    	    		record.setView(view);
	    		}
	    	    
	    	    ViewRegistrationViewPart.refresh();
	    	 	    
	    		// The new view may now match or differ, so the override box visibility is worked
	    		// out again.
	    		boolean bShow = shouldShowOverrideField(m_iteration);
	    		m_override.setVisible(bShow);
    		} catch (CQServiceException e) {
    			m_serviceException = e;
    		}	
    	}    	
    }

    /**
     * Fire-and-forget: the thread is started and never joined, so the page does not wait for it to
     * finish.
     */
    public void startupRAC() {
    	
    	Thread t = new Thread() {
    	 	public void run() {
				OperatingSystem.getInstance().startupRAC();
            } 
    	};
    	t.start();
    }

	/**
	 * Needs the box to exist, which happens only when an iteration was present at createControl.
	 */
	public boolean getOverride() {    	
		return m_override.getSelection();
    	
    }
    
    public boolean areAllOutsideCM() throws CQServiceException
	{
    	// cmStatus caches the answer for this page: CM_STATUS_UKNOWN means not yet computed, IN_CM
    	// means at least one executable is under CM, NOT_IN_CM means all are outside it. Once set
    	// it is never reset, so a later setData call with other executables still sees the first
    	// answer.
    	if (cmStatus == ICQExecutable.CM_STATUS_UKNOWN) {
    		// Stops at the first executable with items under CM. Example: with three executables,
    		// if the second reports items under CM, the result is IN_CM and the third is never
    		// queried.
    		for (int i=0; i < m_exes.length; i++) {
    			boolean bAllOutside = m_exes[i].areAllOutsideCM();
    			if (bAllOutside == false) {
   			    	cmStatus = ICQExecutable.IN_CM;	    			
    				return false;
    			}
    		}	
    		cmStatus = ICQExecutable.NOT_IN_CM;	    			
    		return true;
    	} else if (cmStatus == ICQExecutable.IN_CM) {
    		return false;
    	} else {
    		return true;
    	}
	}

	/**
	 * The selection is copied to a list first, and each object is then removed from selectedComps
	 * by equality. storeSelection then rewrites settings and refreshes the table.
	 */
	public void removeSelectedItems() {
    	IStructuredSelection selection = (IStructuredSelection) m_computerItemViewPart.getSelection();
    		
		// Remove the selected objects themselves rather than by index.
		 
    	 ArrayList selList = new ArrayList();
    	 selList.addAll(selection.toList());
	  	  for(int i =0; i<selList.size() ; i++)
	  	  {
	  		selectedComps.remove(selList.get(i));
	  	  }
	  	 storeSelection(selectedComps);
	}

	
	
	/**
	 * Only the first selected item is opened, and nothing happens when the selection is empty or
	 * the item has no artifact.
	 */
	public void viewItem() {
		IStructuredSelection selection = (IStructuredSelection)m_computerItemViewPart.getSelection();		
     	
		IComputersAndGroups computerOrGroup = (IComputersAndGroups) selection.getFirstElement();
		
		if(computerOrGroup != null)
		{
				Artifact art = computerOrGroup.getArtifact();
				if(art!=null)
					DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(),art,null);
		}
		else
			return ;
	}
	
	/**
	 * Splits the list by isComputer into name strings, which are the same values the constructor
	 * reads back and createControl resolves through the managers. Without settings, neither the
	 * stored arrays nor the table are refreshed.
	 */
	public void storeSelection(ArrayList selected) {
		//put it into dialog setting
		if (this.setting != null) {
			ArrayList comps, groups;
			comps = new ArrayList();
			groups = new ArrayList();
			
			for (int i=0; i<selected.size(); i++) {
				if (((IComputersAndGroups)selected.get(i)).isComputer())
					comps.add(selected.get(i).toString());
				else
					groups.add(selected.get(i).toString());
			}
			
			this.m_selectedComps = (String[]) comps.toArray(new String[0]);
			this.m_selectedGroups = (String[]) groups.toArray(new String[0]);
			this.setting.put(this.STORED_COMPS, this.m_selectedComps);
			this.setting.put(this.STORED_GROUPS, this.m_selectedGroups);
			
			//update the list
			m_computerItemViewPart.updateList((IComputersAndGroups[])selectedComps.toArray(new IComputersAndGroups[0]));
		}
	}
	
	
	/*
	 * getBuildRecord returns the build record of the build part.
	 */
	public BuildRecord getBuildRecord(){
		
		return m_buildPart.getBuildRecord();
	}
	
	
}
