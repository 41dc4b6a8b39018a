/*
 * Builds a modal, resizable dialog with a group filter box, a summary tree rooted at a transient
 * top-level item for the folder, and a show-effective-permission check box. The filter choices
 * come from the group names in the applied data. applyFilter and the check box store their state
 * on topLevelItem, then refresh the tree and expand it two levels. The panel-container callbacks
 * for selection, modification and progress do nothing, since nothing is edited here.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the permissions of a folder as they will be once the pending changes are applied. The
 * caller sets the pending permissions on the folder before opening the dialog and reverts them
 * after it closes. The tree can be filtered by one of the groups of the pending changes and can
 * show the resulting effective permission.
 */
public class CQWorkspaceACLPreviewDialog extends TitleAreaDialog implements IWorkspaceACLPanelContainer {

	/**
	 * Permission objects of the pending changes; they are read only for their group names and may
	 * be null.
	 */
	private List appliedData;
	private CQQueryFolder queryFolder;
	private FilterBoxPanel filterBoxPanel;
	private SummaryTreePanel summaryTreePanel;
	/**
	 * The tree's input; the filter group and the effective-permission flag are set on it before
	 * each refresh.
	 */
	private TopLevelPreviewFolderTransientItemProvider topLevelItem;
	private Button showEffectivePermissionButton;

	public CQWorkspaceACLPreviewDialog(Shell shell, List appliedData, CQQueryFolder queryFolder) {
		super(shell);
		// APPLICATION_MODAL blocks the rest of the application while the preview is open.
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL);
		this.appliedData = appliedData;
		this.queryFolder = queryFolder;
	}

	protected Control createDialogArea(Composite parent) {
		setTitle(Messages.getString("CQWorkspaceACLPreviewDialog.Dialog_Title"));
		setMessage(Messages.getString("CQWorkspaceACLPreviewDialog.Dialog_Message", new String[] { queryFolder.getPathName() }));
		setTitleImage(ImageDescriptor.createFromFile(
				CQWorkspaceACLPreviewDialog.class, "grpprms_wiz.gif") //$NON-NLS-1$
				.createImage());

		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout(1, false));
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Only groups can be filtered: the preview has no per-user view of pending changes.
		filterBoxPanel = new FilterBoxPanel(this, null, true, false, false);
		filterBoxPanel.createFilterBoxes(main);
		filterBoxPanel.setGroups(getAppliedGroupNames());

		summaryTreePanel = new SummaryTreePanel(this, main, null);
		// The content and label providers share one composed factory, built from an empty list.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new ArrayList());
		summaryTreePanel.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		summaryTreePanel.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		CQQueryResourceHelper helper = new CQQueryResourceHelper(queryFolder);
		// The root item is built from the folder's name, database id and provider location, not
		// from the folder object itself.
		topLevelItem = new TopLevelPreviewFolderTransientItemProvider(queryFolder.getName(), queryFolder.getDbId(), helper.getProviderLocation());
		summaryTreePanel.setInput(topLevelItem);

		showEffectivePermissionButton = new Button(main, SWT.CHECK);
		showEffectivePermissionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		showEffectivePermissionButton.setText(Messages.getString("ChangePermissionDialog.SHOW_EFFECTIVE_PERMISSION_MESSAGE"));
		showEffectivePermissionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The flag is stored on the root item before the refresh, so the tree is rebuilt
				// with the new setting.
				topLevelItem.setShowEffectivePermission(showEffectivePermissionButton.getSelection());
				refresh();
			}
		});
		return main;
	}

	/**
	 * The distinct group names of the pending permissions, with a blank entry first for no filter.
	 */
	private String[] getAppliedGroupNames() {
		// The blank first entry is the no-filter choice, which applyFilter treats as clearing the
		// filter. Example: permissions for groups A, B, A give "", "A", "B"; null group names are
		// skipped.
		List names = new ArrayList();
		names.add(""); //$NON-NLS-1$
		if (appliedData != null) {
			for (Iterator i = appliedData.iterator(); i.hasNext();) {
				// Each element must be a Permission, or the cast throws.
				String groupName = ((Permission) i.next()).getGroupName();
				if (groupName != null && !names.contains(groupName))
					names.add(groupName);
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("CQWorkspaceACLPreviewDialog.Dialog_Title"));
		// Fixed initial size of 500 by 450 pixels; the RESIZE style lets the user change it.
		newShell.setSize(500, 450);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Only a Close button, carrying the OK id, so pressing it closes the dialog with OK.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	public void applyFilter() {
		String filterValue = filterBoxPanel.getValue();
		// A null or empty value clears the filter on both the root item and the tree panel.
		if (filterValue != null && !filterValue.equals("")) {
			topLevelItem.setFilterGroupName(filterValue);
			summaryTreePanel.updateFilter(new String[] { filterValue });
		} else {
			topLevelItem.setFilterGroupName(null);
			summaryTreePanel.updateFilter(null);
		}
		refresh();
	}

	public void refresh() {
		summaryTreePanel.refresh();
		// The tree is expanded two levels after every refresh.
		summaryTreePanel.expandToLevel(2);
	}

	public void refresh(boolean force) {
		// The force flag is ignored; this does the same refresh as refresh().
		refresh();
	}

	public void refresh(Object object) {
		summaryTreePanel.refresh(object);
	}

	public void selectObject(Object object) {
	}

	/**
	 * Nothing is edited in the preview, so every selection is accepted.
	 */
	public boolean selectFolder(Object folder) {
		return true;
	}

	public void setPermissionModified(boolean permissionModified) {
	}

	public void setStatus(String value) {
	}

	public void setWorked(int value) {
	}

	public void beginTask(String string, int totalWork) {
	}
}
