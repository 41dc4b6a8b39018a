/*
 * Builds a modal dialog for viewing and editing the permissions of query folders, starting from
 * one root folder. The layout has a filter panel, an effective-permission label area, a folder
 * tree fed by an EMF adapter factory, a permission table panel and a column of action buttons.
 * Choosing a tree node goes through selectFolder, which loads that folder into the table and the
 * labels. Edits set permissionModified, which enables Apply, Preview and Revert and blocks
 * choosing another folder until the edits are applied or reverted. OK and Cancel ask the user
 * about pending edits, then apply or revert them before the dialog closes.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ChangePermissionDialog extends TitleAreaDialog implements IWorkspaceACLPanelContainer {
	/**
	 * Action codes given to checkModificationFlag; each one selects a different response when
	 * edits are pending.
	 */
	public static int SELECT_ACTION = 1;
	public static int CANCEL_ACTION = 2;
	public static int OK_ACTION = 3;
		
	/**
	 * Ids for the side buttons and the two check boxes; buttonPressed dispatches on them next to
	 * the IDialogConstants OK, Cancel and Help ids, so they must not collide with those.
	 */
	public static int SAVE_REPORT_BUTTON = 100;
	public static int PREVIEW_BUTTON = 101;
	public static int APPLY_BUTTON = 102;
	public static int REVERT_BUTTON = 103;
	public static int SHOW_EFFECTIVE_PERMISSION_BUTTON = 104;
	public static int SHOW_CHANGE_PERMISSION_BUTTON = 105;
	
	
	private FilterBoxPanel filterBoxPanel;
	private PermissionTabelPanel permissionPanel;
	private Composite effectivePermissionComposite;
	private Composite filterPanelComposite;
	private Composite changeButtonComposite;
	private Composite treeButtonComposite;
	
	/**
	 * Root of the tree; also gives the provider location for the session and filter panel, and is
	 * the target of the saved report.
	 */
	private CQQueryFolder rootQueryFolder;
	/**
	 * Together with currentEffectivePermission, this is the baseline taken when a folder is
	 * selected, so later edits can be shown as a change from that value.
	 */
	private CQQueryFolder effectivePermissionFolder;
	private CLabel currentSelectedEffectivePermission;
	private SummaryTreePanel summaryTreePanel;
	private CQQueryFolder currentSelectedQueryFolder;
	/**
	 * True while the table holds edits that are not yet applied; setPermissionModified keeps the
	 * Apply, Preview and Revert buttons in step with it.
	 */
	private boolean permissionModified = false;
	private ProgressMonitorPart progressMonitorPart;
	private boolean isPermissionSet;
	/**
	 * Holds the filter radio Integer followed by the filter text, or null when no filter applies;
	 * passed as is to the save report action.
	 */
	private List namesForSaveReport;
	private Button showEffectivePermissionButton;
	/**
	 * Kept so the filter and the show check boxes can reach the folder item provider that draws
	 * the tree.
	 */
	private CQWorkspaceACLItemProviderAdapterFactory folderItemProvider;
	private String currentEffectivePermission;
	private Button showChangePermissionButton;
	private CLabel canChangerPermission;
	private CLabel folderName;

	
	public ChangePermissionDialog(Shell shell, CQQueryFolder rootQueryFolder) {
		super(shell);
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL);
		this.rootQueryFolder = rootQueryFolder;
		// Sets up the ACL cache before any panel is built; buttonPressed empties it through
		// getInstance after apply and revert.
		CQWorkspaceACLCache.newInstance();
	}

	protected Control createDialogArea(Composite parent) {
		setMessage(Messages.getString("ChangePermissionDialog.Dialog_Message"));
		setTitle(Messages.getString("ChangePermissionDialog.Dialog_Title"));

		setTitleImage(ImageDescriptor.createFromFile(
				ChangePermissionDialog.class, "grpprms_wiz.gif") //$NON-NLS-1$
				.createImage());

		
		Composite main = new Composite(parent,SWT.NONE);
		main.setLayout(new GridLayout(2,false));
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The main composite has a two-column grid, so these areas are placed in creation order,
		// two to a row.
		createFilterBoxes(main);
		createEffectivePermissionArea(main);
		createTree(main);
		createPanels(main);
		createShowEffectivePermissionButton(main);
		// createButton registers the side buttons in the dialog's button map, so getButton in
		// setPermissionModified finds them even though they sit in the dialog area.
		createButtons(main);
	
		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayout(new GridLayout(1,true));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		progressMonitorPart = new ProgressMonitorPart(composite ,null);
		progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label separator = new Label(parent,SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData separatorData = new GridData(GridData.FILL_HORIZONTAL);
		separatorData.horizontalSpan = 2;
		separator.setLayoutData(separatorData);
		// Runs last because the selection path touches folderName, the table panel and the side
		// buttons, and all of these must exist by now.
		populate();
		
		return parent;
	}
	
	protected void populate(){
		// Selects the root folder in the tree so the dialog opens with a folder already shown.
		summaryTreePanel.select(rootQueryFolder);
	}

	private void createButtons(Composite rightSide) {
		changeButtonComposite = new Composite(rightSide,SWT.NONE);
		changeButtonComposite.setLayout(new GridLayout(1,false));
		changeButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createButton(changeButtonComposite,SAVE_REPORT_BUTTON,Messages.getString("ChangePermissionDialog.Save_Report"),false);
		// Empty label used as a spacer that separates Save Report from the edit buttons below it.
		Label sep = new Label(changeButtonComposite,SWT.NONE);
		sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sep.setText("");
		createButton(changeButtonComposite,PREVIEW_BUTTON,Messages.getString("ChangePermissionDialog.Preview"),false);
		
		createButton(changeButtonComposite,APPLY_BUTTON,Messages.getString("ChangePermissionDialog.Apply"),false);
		
		createButton(changeButtonComposite,REVERT_BUTTON,Messages.getString("ChangePermissionDialog.Revert"),false);

	}

	private void createEffectivePermissionArea(Composite parent) {
		effectivePermissionComposite  = new Composite(parent,SWT.NONE);
		effectivePermissionComposite.setLayout(new GridLayout());
		GridData  data = new GridData(GridData.FILL_HORIZONTAL);
		effectivePermissionComposite.setLayoutData(data);
		
		folderName = new CLabel(effectivePermissionComposite,SWT.NONE);
		GridData labelData = new GridData(GridData.VERTICAL_ALIGN_END|GridData.FILL_BOTH);
		folderName.setLayoutData(labelData);
		
		canChangerPermission = new CLabel(effectivePermissionComposite,SWT.NONE);
		// Placeholder text only; selectFolder replaces it with the CanChange or CanNotChange
		// message.
		canChangerPermission.setText("You can modify the permissions on this folder.");
		labelData = new GridData(GridData.VERTICAL_ALIGN_END|GridData.FILL_BOTH);
		canChangerPermission.setLayoutData(labelData);
		
		currentSelectedEffectivePermission = new CLabel(effectivePermissionComposite, SWT.NONE);
		currentSelectedEffectivePermission.setText(Messages.getString("ChangePermissionDialog.EffectivePermission"));
		labelData = new GridData(GridData.VERTICAL_ALIGN_END|GridData.FILL_BOTH);
		currentSelectedEffectivePermission.setLayoutData(labelData);
		
	}
	
	private void createPanels( Composite main){
		permissionPanel = new PermissionTabelPanel(this);
		permissionPanel.createPanel( main );
		
		// Reads the user's security-admin and public-folder-admin privileges from the session for
		// the table panel; if the lookup fails, the stack trace is printed and the panel flags are
		// left unset.
		try {
			CQQueryResourceHelper helper = new CQQueryResourceHelper(rootQueryFolder);
			CQSession session = CQSessionHelper.getCQSession(helper.getProviderLocation());
			permissionPanel.setIsSecurityAdmin(session.HasUserPrivilege(Constants.LB_SECURITY_ADMIN));
			permissionPanel.setIsPublicFolderAdmin(session.HasUserPrivilege(Constants.LB_PUBLIC_FOLDER_ADMIN));
		} catch (ProviderException e) {
			e.printStackTrace();
		} catch (CQException e) {
			e.printStackTrace();
		}
	}


	
	private void createTree(Composite parent){
		
			summaryTreePanel = new SummaryTreePanel(this, parent,null);
			// The composed factory holds one factory, kept in folderItemProvider so that later
			// filter and display toggles act on the same provider the tree uses.
			List factories = new ArrayList();
			folderItemProvider = new CQWorkspaceACLItemProviderAdapterFactory();
			factories.add(folderItemProvider);
			ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
			
			summaryTreePanel.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
			summaryTreePanel.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
				// Wraps the root in a transient item provider so the root itself shows as the
				// top-level node.
				summaryTreePanel.setInput( new TopLevelFolderTransientItemProvider(rootQueryFolder));
	
			
	}
	
	protected void createShowEffectivePermissionButton(Composite parent){
		treeButtonComposite = new Composite(parent,SWT.NONE);
		treeButtonComposite.setLayout(new GridLayout());
		treeButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		showEffectivePermissionButton = new Button(treeButtonComposite,SWT.CHECK);
		showEffectivePermissionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The id is stored in the widget data so the shared listener can send the toggle through
		// buttonPressed, the same path the dialog buttons use.
		showEffectivePermissionButton.setData(new Integer(SHOW_EFFECTIVE_PERMISSION_BUTTON));
		showEffectivePermissionButton.setText(Messages
				.getString("ChangePermissionDialog.SHOW_EFFECTIVE_PERMISSION_MESSAGE"));
		
		showEffectivePermissionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				buttonPressed(((Integer) event.widget.getData()).intValue());
			}
		});

		// Starts unchecked; the provider flag changes only when the user toggles the box.
		showEffectivePermissionButton.setSelection(false);
		
		
		showChangePermissionButton = new Button(treeButtonComposite,SWT.CHECK);
		showChangePermissionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		showChangePermissionButton.setData(new Integer(SHOW_CHANGE_PERMISSION_BUTTON));
		showChangePermissionButton.setText(Messages
				.getString("ChangePermissionDialog.SHOW_CHANGE_PERMISSION_MESSAGE"));
		
		showChangePermissionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				buttonPressed(((Integer) event.widget.getData()).intValue());
			}
		});

		showChangePermissionButton.setSelection(false);
		
	}
	
	private void createFilterBoxes(Composite parent){
		boolean filterUserVisible = true;
		boolean filterGroupVisible = true;
		CQQueryResourceHelper helper = new CQQueryResourceHelper(rootQueryFolder);		
		
		filterBoxPanel = new FilterBoxPanel(this,helper.getProviderLocation(), filterGroupVisible, filterUserVisible, true);
		filterPanelComposite = (Composite)filterBoxPanel.createFilterBoxes(parent);

		
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("ChangePermissionDialog.Dialog_Title"));
		// A fixed size replaces the size the dialog would compute, and the help context is
		// attached to the shell for the Help button.
		newShell.setSize(800, 550);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell,"com.ibm.rational.clearquest.cshelp.dialog_permissions");
	}
	
	/**
	 * The refresh and selectObject container callbacks are left as no-ops in this dialog.
	 */
	public void refresh() {
	}

	public void refresh(boolean force) {
	}

	public void refresh(Object object) {
	}

	public void selectObject(Object object) {
		
	}

	/**
	 * Returns true when the selection is accepted. A folder is loaded; a permission node is
	 * resolved to its parent folder; null is accepted without changing anything; any other object
	 * is rejected. With pending edits, a folder or permission node gets one error dialog and
	 * false: the failing instanceof short-circuits the later checks, so only one branch calls
	 * checkModificationFlag.
	 */
	public boolean selectFolder(Object object) {
	
		if ( object instanceof CQQueryFolder && checkModificationFlag(SELECT_ACTION)){
			CQQueryFolder queryFolder = ((CQQueryFolder) object); 
			this.currentSelectedQueryFolder = queryFolder;
			if( queryFolder != null){
				// Clearing the baseline folder forces updateEffectivePermissionLabel into its else
				// branch, so this folder's current value becomes the new baseline.
				this.effectivePermissionFolder = null;
				setPermissionModified(false);
				
				folderName.setText(currentSelectedQueryFolder.getPathName());
				
				// Changes are allowed only when the ACL rights permit them and the folder is
				// mastered locally.
				boolean canModify = CQWorkspaceACLHelper.canChangePermissions( queryFolder ) && queryFolder.isMasteredLocally();
				canChangerPermission.setText(Messages.getString(canModify ? "ChangePermissionDialog.CanChange" : "ChangePermissionDialog.CanNotChange"));
				
				updateEffectivePermissionLabel();
			}
			permissionPanel.setFolder( queryFolder );
			
			return true;
		}
		if (object instanceof PermissionTransientItemProvider && checkModificationFlag(SELECT_ACTION)){
			PermissionTransientItemProvider p = (PermissionTransientItemProvider)object;
 			// Recursion reaches the folder branch, so a click on a permission row shows its owning
 			// folder.
 			return selectFolder(p.getPermission().getParent()); 
		}
		if (object == null && checkModificationFlag(SELECT_ACTION))
				return true;
		return false;
	}
	
	
	/**
	 * Returns true when no edits are pending. For a selection it shows an error and returns false;
	 * for OK or Cancel it returns the user's yes or no answer.
	 */
	private boolean checkModificationFlag(int action){
		if ( permissionModified && action == SELECT_ACTION){
			Dialogs.openError(
					this.getShell(), 
					Messages.getString("ChangePermissionDialog.Dialog_Title"), 
					Messages.getString("ChangePermissionDialog.Select_Error_Message"));
	
			return false;
		}
		if ( permissionModified && action == CANCEL_ACTION){
			return MessageDialog.openQuestion(
					this.getShell(), 
					Messages.getString("ChangePermissionDialog.Cancel_Change_Title"), 
					Messages.getString("ChangePermissionDialog.Cancel_Change_Message"));
		}
		
		if ( permissionModified && action == OK_ACTION){
			return MessageDialog.openQuestion(
					this.getShell(), 
					Messages.getString("ChangePermissionDialog.Apply_Change_Title"), 
					Messages.getString("ChangePermissionDialog.Apply_Change_Message"));
		}
		return true;

	}
	
	public void controlMoved(ControlEvent e) {
		
	}

	public void controlResized(ControlEvent e) {
	}

	
	/**
	 * Sets both heightHints to the larger current height, for example 120 and 90 become 120 and
	 * 120. Both layout data must be GridData, and bounds are only meaningful after a layout pass,
	 * so call it once the composites are laid out.
	 */
	protected void makeEqualHeight(Composite composite1 , Composite composite2){
		GridData composite1Data = (GridData)composite1.getLayoutData();
		GridData composite2Data = (GridData)composite2.getLayoutData();

		int maxHeight = Math.max(composite2.getBounds().height, composite1.getBounds().height);

		composite1Data.heightHint = maxHeight;
		composite2Data.heightHint = maxHeight;
		
		composite1.setLayoutData(composite1Data);
		composite2.setLayoutData(composite2Data);
		
		// Each composite and its parent are laid out again so the new hints take effect.
		composite1.layout();
		composite1.getParent().layout();
		
		composite2.layout();
		composite2.getParent().layout();

	}
	
	/**
	 * Depends on the side buttons already existing, because getButton would return null before
	 * createButtons runs.
	 */
	public void setPermissionModified(boolean value){
		
		this.permissionModified = value;
		getButton(REVERT_BUTTON).setEnabled( value );
		getButton(APPLY_BUTTON).setEnabled( value );
		getButton(PREVIEW_BUTTON).setEnabled(value);
		isPermissionSet = !value;
		// Only a modification recomputes the label here, so the user can see the effective
		// permission move away from its baseline.
		if( permissionModified )
			updateEffectivePermissionLabel();
		
		
	}

	/**
	 * A null effective permission leaves the label as it was. Example: a folder is selected with
	 * baseline "Read". An edit then makes the effective value "Write", and the label shows the
	 * changed message with "Read" and "Write". If the value matches the baseline again, the plain
	 * message returns.
	 */
	private void updateEffectivePermissionLabel() {
		Permission effectivePermission = CQWorkspaceACLHelper.getEffectivePermission( currentSelectedQueryFolder ) ;
		if ( effectivePermission != null ){
			// Identity comparison: the changed message only applies while the baseline belongs to
			// the same folder object that is selected now.
			if (effectivePermissionFolder != null && effectivePermissionFolder == currentSelectedQueryFolder && !effectivePermission.getEffectivePermission().equals(currentEffectivePermission) ){
				currentSelectedEffectivePermission.setText(Messages.getString("ChangePermissionDialog.EffectivePermission_Changed", new String[] {currentEffectivePermission,effectivePermission.getEffectivePermission()}));
			} else {
				currentEffectivePermission = effectivePermission.getEffectivePermission();
				effectivePermissionFolder = currentSelectedQueryFolder;
				currentSelectedEffectivePermission.setText(Messages.getString("ChangePermissionDialog.EffectivePermission", new String[] {currentEffectivePermission}));
			}
			
		}
			
	}
	
	protected void buttonPressed(int buttonId) {
		if ( buttonId == APPLY_BUTTON ){
			// Sets the table data, then commits it. The cache is emptied so the refreshed tree
			// reads fresh values, and the flag is cleared before selectFolder, which would
			// otherwise refuse the reselection.
			CQWorkspaceACLHelper.doSetPermissions( permissionPanel.getAllAppliedData() , currentSelectedQueryFolder);
			CQWorkspaceACLHelper.doCommitPermissions( currentSelectedQueryFolder );
			CQWorkspaceACLCache.getInstance().emptyPermissionCache();
			setPermissionModified(false);
			summaryTreePanel.refresh();
			selectFolder( currentSelectedQueryFolder );
		} else if ( buttonId == REVERT_BUTTON ){
			// Discards uncommitted changes. The flag is cleared before the reselection for the
			// same reason as in Apply.
			CQWorkspaceACLHelper.revertPermissions(currentSelectedQueryFolder);
			CQWorkspaceACLCache.getInstance().emptyPermissionCache();
			
			setPermissionModified(false);
			selectFolder( currentSelectedQueryFolder );
			
			summaryTreePanel.refresh();
		}else if ( buttonId == PREVIEW_BUTTON ){
			this.handlePreview();
		} else if ( buttonId == SAVE_REPORT_BUTTON ){
			// Reports on the whole tree from the root, narrowed by the current filter names when a
			// filter is set.
			CQWorkspaceACLsSaveReportAction save = new CQWorkspaceACLsSaveReportAction(this.getShell(),rootQueryFolder, namesForSaveReport);
			save.run();
		} else if ( buttonId == SHOW_EFFECTIVE_PERMISSION_BUTTON ){
			folderItemProvider.getCQWorkspaceACLFolderItemProvider().setShowEffectivePermission(showEffectivePermissionButton.getSelection());
			summaryTreePanel.refresh();
		} else if ( buttonId == SHOW_CHANGE_PERMISSION_BUTTON ){
			folderItemProvider.getCQWorkspaceACLFolderItemProvider().setShowChangePermission(showChangePermissionButton.getSelection());
			summaryTreePanel.refresh();
		} else if ( buttonId == IDialogConstants.HELP_ID ) {
			// Help is raised as a shell Help event so the help context set in configureShell is
			// used.
			getShell().notifyListeners( SWT.Help, new Event() );
		}else		
			super.buttonPressed( buttonId );
	}

	/**
	 * The progress bar is started, filled and finished at once before the preview opens.
	 * Permissions are set without a commit, shown in the modal preview, and then reverted after it
	 * closes. permissionModified stays true, so Apply is still available.
	 */
	protected void handlePreview() {
		beginTask(Messages.getString("ChangePermissionDialog.Generating_Preview"), 100);
		setWorked(100);
		progressMonitorPart.done();
		
		List allAppliedData = permissionPanel.getAllAppliedData();
		CQWorkspaceACLHelper.doSetPermissions( allAppliedData , currentSelectedQueryFolder);
		isPermissionSet = true;
		CQWorkspaceACLPreviewDialog dialog = new CQWorkspaceACLPreviewDialog(this.getShell(), allAppliedData, currentSelectedQueryFolder);
		dialog.open();
		
		
		CQWorkspaceACLHelper.revertPermissions(currentSelectedQueryFolder);


	}

	
	/**
	 * A group filter narrows the tree by group and clears any user filter; a user filter sets the
	 * provider's user name and clears the group filter. An empty or null value clears both and
	 * drops the report names. If neither radio matches, nothing changes.
	 */
	public void applyFilter(){
		Integer filterBy = filterBoxPanel.getRadioSelection();
		String filterValue = filterBoxPanel.getValue();
		
		if (filterBy == FilterBoxPanel.GROUP_RADIO ){
			if ( filterValue != null && !filterValue.equals("")){
				folderItemProvider.getCQWorkspaceACLFolderItemProvider().setFilterUserName(null);
				summaryTreePanel.updateFilter( new String[] {filterValue});
				summaryTreePanel.refresh();
				namesForSaveReport = new ArrayList();
				// Order matters: the filter kind comes first and the value second.
				namesForSaveReport.add(filterBy);
				namesForSaveReport.add(filterValue);
			}else {
				folderItemProvider.getCQWorkspaceACLFolderItemProvider().setFilterUserName(null);
				summaryTreePanel.updateFilter(  null);
				summaryTreePanel.refresh();
				namesForSaveReport = null;
			}
		}
		else if (filterBy == FilterBoxPanel.USER_RADIO )
			if ( filterValue != null && !filterValue.equals("")){
				folderItemProvider.getCQWorkspaceACLFolderItemProvider().setFilterUserName(filterValue);
				summaryTreePanel.updateFilter(  null);
				summaryTreePanel.refresh();
				namesForSaveReport = new ArrayList();
				namesForSaveReport.add(filterBy);
				namesForSaveReport.add(filterValue);
			}else{
				folderItemProvider.getCQWorkspaceACLFolderItemProvider().setFilterUserName(null);
				summaryTreePanel.updateFilter(  null);
				summaryTreePanel.refresh();
				namesForSaveReport = null;
			}
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
        // Makes the button bar span the full width despite the end alignment set in
        // createButtonBar, so the spacer has room to grow.
        GridData parentData = (GridData) parent.getLayoutData();
        parentData.grabExcessHorizontalSpace = true;
        parentData.horizontalAlignment = GridData.FILL;
        parent.setLayoutData(parentData);
        
        // create Help, then a spacer, then OK and Cancel buttons
        
        createButton(parent, IDialogConstants.HELP_ID, IDialogConstants.HELP_LABEL, false);

        GridLayout layout = (GridLayout)parent.getLayout();
        // createButton adds a column for each button but not for the label, so one column is added
        // by hand. Equal widths are turned off so the spacer takes the spare width and pushes OK
        // and Cancel to the right.
        layout.numColumns++;
        layout.makeColumnsEqualWidth = false;
        Label label = new Label(parent, SWT.NONE);
        label.setText("");
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		
	}
	
	protected Control createButtonBar(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // create a layout with spacing and margins appropriate for the font
        // size.
        GridLayout layout = new GridLayout();
        // Starts at zero because each createButton call adds one column.
        layout.numColumns = 0; // this is incremented by createButton
        layout.makeColumnsEqualWidth = true;
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        composite.setLayout(layout);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
        composite.setLayoutData(data);
        composite.setFont(parent.getFont());
        // Add the buttons to the button bar.
        createButtonsForButtonBar(composite);
        return composite;
    }
	
	/**
	 * Status, task and work calls all go to the progress part under the main area.
	 */
	public void setStatus(String status) {		
		progressMonitorPart.setTaskName(status);
	}

	public void beginTask(String message, int work) {
		progressMonitorPart.beginTask(message, work);

	}

	public void setWorked(int worked) {
		progressMonitorPart.worked(worked);
	}
	
	/**
	 * Either answer closes the dialog: yes applies the pending edits, no reverts them. With no
	 * edits it closes without changing anything.
	 */
	protected void okPressed(){
		if ( checkModificationFlag(OK_ACTION) ){
			if ( permissionModified ){
				buttonPressed(APPLY_BUTTON);
			}
			super.okPressed();
		} else {
			if ( permissionModified ){
				buttonPressed(REVERT_BUTTON);
			}
			super.okPressed();
		}
		
	}

	/**
	 * If the user declines to discard the edits, the dialog stays open with the edits intact.
	 */
	protected void cancelPressed() {
		if (checkModificationFlag(CANCEL_ACTION) ){
			if ( permissionModified ){
				buttonPressed(REVERT_BUTTON);
			}
			super.cancelPressed();
		}
	}
		

}
