/*
 * Builds and drives an editable SWT grid of group permissions for one query folder, with columns
 * for a change marker, the group, its applied permission, its effective permission and a Yes/No
 * change-permission flag. createPanel must run first, because it creates the table, the shared
 * cell editor, sorting, the Delete key handler and the context menu. setFolder then loads the rows
 * and sets currentQueryFolder, which the permission checks and helpers read. Edits come through
 * in-cell combos, the context menu or the Delete key; each writes into the row's
 * CustomTableDataHolder, stamps "*" in the change column and calls refreshTable, which pushes the
 * grid to CQWorkspaceACLHelper, rereads effective permissions and reverts. Callers collect results
 * through getModifiedData or getAllAppliedData.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This is the panel that is shown to pick, or edit, permissions for a
 * folder The panel is a table with groups, and the permission they have
 **/

public class PermissionTabelPanel implements ControlListener {

	/**
	 * Column indices are Integer objects because buildColumn stores each one as its TableColumn's
	 * data, and the header click listener reads it back to choose the sort column; their order
	 * must match the percentages in getColumnWidth.
	 */
	public static final Integer CHANGE_COLUMN = new Integer(0);
	public static final Integer GROUP_COLUMN = new Integer(1);
	public static final Integer PERMISSION_COLUMN = new Integer(2);
	public static final Integer EFFECTIVE_PERMISSION_COLUMN = new Integer(3);
	public static final Integer CHANGE_PERMISSION_COLUMN = new Integer(4);
	/**
	 * Every edit path writes this marker into column 0, and getModifiedData returns only the rows
	 * that carry it.
	 */
	public static final String CHANGE_NOTATION = "*";  //$NON-NLS-1$
	
	/**
	 * Owns the row data, filtering and sorting; permissionTable is the SWT table it wraps.
	 */
	private CustomFilterableTable customFilterableTable;
	private Table permissionTable;
	/**
	 * Created lazily by getDisabledColor; enabledColor is taken from the table's own background
	 * when the table is built.
	 */
	private Color disabledColor;
	private Color enabledColor;
	private IWorkspaceACLPanelContainer container;
	/**
	 * One TableEditor is shared by every in-cell control, and each path that changes or reorders
	 * rows disposes its current control first, so no control is left over a cell that has moved.
	 */
	private TableEditor editor;
	private CQQueryFolder currentQueryFolder;
	/**
	 * Set by setFolder when the folder can't be changed; while true, canModifyAppliedPermission
	 * refuses every group, admins included.
	 */
	private boolean disableEditor; 
	/**
	 * Holds the check box made by createCheckBox so its listener can read and dispose it.
	 */
	private Button checkboxButton_;
	/**
	 * These admin flags are set from outside through the setters; they widen the canModify checks
	 * and keep the panel in its enabled color.
	 */
	private boolean isPublicFolderAdmin;
	private boolean isSecurityAdmin;
	
	public PermissionTabelPanel(IWorkspaceACLPanelContainer container)
	{
		this.container = container;
	}
	
	/**
	 * Wraps the table in a grid-layout composite that fills its parent; setFolder needs the table
	 * and editor this creates, so this must run first.
	 */
	public Control createPanel(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createPermissionTable(main);
		
		return main;
	}

		
	protected void createPermissionTable(Composite parent) {
		customFilterableTable = new CustomFilterableTable(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION | SWT.VIRTUAL);
		customFilterableTable.setFilterColumn(PERMISSION_COLUMN.intValue());
		GridData tableData = new GridData(GridData.FILL_BOTH);
		permissionTable = customFilterableTable.getTable();
		permissionTable.setLayoutData(tableData);
		permissionTable.setHeaderVisible(true);
		permissionTable.setLinesVisible(true);
		permissionTable.addControlListener(this);
		
		// Captured before anything recolors the table, so getEnabledColor can restore it after
		// setPanelColor greys the table.
		enabledColor = permissionTable.getBackground();
		// These starting widths are replaced by the percentages in controlResized once the table
		// gets a size.
		buildColumn(permissionTable, CHANGE_NOTATION, 5, CHANGE_COLUMN);
		buildColumn(permissionTable,Messages.getString("PermissionTabelPanel.Group"),24,GROUP_COLUMN);  //$NON-NLS-1$
		buildColumn(permissionTable,Messages.getString("PermissionTabelPanel.Permission"),20,PERMISSION_COLUMN);  //$NON-NLS-1$
		buildColumn(permissionTable,Messages.getString("PermissionTabelPanel.Effective_Permission"),25,EFFECTIVE_PERMISSION_COLUMN);  //$NON-NLS-1$
		buildColumn(permissionTable,Messages.getString("PermissionTablePanel.Change_Permission"),25,CHANGE_PERMISSION_COLUMN);  //$NON-NLS-1$

		setupEditor();
		setupDelete();
		setupSorters();
		setupContextMenu();
	}
	
	/**
	 * Builds the right-click menu with two cascades, Permission and Change Permission;
	 * populateMenu refreshes their check items each time one opens, and the Permission cascade
	 * ends with a delete entry.
	 */
	private void setupContextMenu(){
		Menu menu = new Menu(permissionTable);
		
		MenuItem permissionSubMenuItem = new MenuItem(menu, SWT.CASCADE);
		permissionSubMenuItem.setText(Messages.getString("PermissionTabelPanel.Permission_Menu"));  //$NON-NLS-1$
		
		MenuItem changePermissionSubMenuItem = new MenuItem(menu, SWT.CASCADE);
		changePermissionSubMenuItem.setText(Messages.getString("PermissionTabelPanel.Change_Permission_Menu"));  //$NON-NLS-1$
		
		
	    final Menu permissionSubMenu = new Menu(menu.getShell(), SWT.DROP_DOWN);
	    permissionSubMenuItem.setMenu( permissionSubMenu );
	    final Menu changePermissionSubMenu = new Menu(menu.getShell(), SWT.DROP_DOWN);
	    changePermissionSubMenuItem.setMenu( changePermissionSubMenu );
	    
	    
		// Built only once, here, before setFolder has ever set currentQueryFolder, so these
		// entries are not rebuilt when the folder changes.
		String[] permissionItems = getPermissionComboItems();
		for(int i=0;i < permissionItems.length; i++)
		{
			MenuItem item = new MenuItem( permissionSubMenu, SWT.CHECK );
			item.setText(permissionItems[i]);
			item.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e)
				{
					// Acts on the first selected row only; populateMenu keeps these items disabled
					// unless exactly one row is selected.
					TableItem[] items = permissionTable.getSelection();
					TableItem tableItem = items[0];
					CustomTableDataHolder data = (CustomTableDataHolder) tableItem.getData();
					// The menu item's text is the permission name itself, so it is copied straight
					// into the cell.
					data.setColumnData(PERMISSION_COLUMN.intValue(), ((org.eclipse.swt.widgets.MenuItem) e.getSource()).getText());
					data.setColumnData(CHANGE_COLUMN.intValue(), CHANGE_NOTATION);
					
					// Disposes any open combo so it does not stay over a row that the refresh and
					// resort may move.
					if (editor.getEditor() != null) {
						editor.getEditor().dispose();
					}
					// A null argument asks for a full refresh: effective permissions are
					// recomputed for every row and the current sort is applied again.
					refreshTable(null);
				}
			});
		}
		
		String[] changePermissionItems  = getChangePermissionComboItems();
		for(int i=0;i < changePermissionItems.length; i++)
		{
			MenuItem item = new MenuItem( changePermissionSubMenu, SWT.CHECK );
			item.setText(changePermissionItems[i]);
			item.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e)
				{
					TableItem[] items = permissionTable.getSelection();
					TableItem tableItem = items[0];
					CustomTableDataHolder data = (CustomTableDataHolder) tableItem.getData();
					// Same flow as the permission items, but the chosen Yes/No text goes into the
					// change-permission column.
					data.setColumnData(CHANGE_PERMISSION_COLUMN.intValue(), ((org.eclipse.swt.widgets.MenuItem) e.getSource()).getText());
					data.setColumnData(CHANGE_COLUMN.intValue(), CHANGE_NOTATION);
					
					if (editor.getEditor() != null) {
						editor.getEditor().dispose();
					}
					refreshTable(null);
				}
			});
		}
		
		new MenuItem( permissionSubMenu, SWT.SEPARATOR );
		final MenuItem deletePermissionMenuItem = new MenuItem( permissionSubMenu, SWT.PUSH );
		deletePermissionMenuItem.setText(Messages.getString("PermissionTabelPanel.Delete_Permission_Menu"));  //$NON-NLS-1$
        deletePermissionMenuItem.setImage(ImageDescriptor.createFromFile(PermissionTabelPanel.class, "delete.gif").createImage());
        deletePermissionMenuItem.addSelectionListener(new SelectionAdapter(){
        	public void widgetSelected(SelectionEvent e){        		
				TableItem[] originalSelectedItems = permissionTable.getSelection();
				// Clears only the first selected row, whereas the Delete key clears every selected
				// row the user may modify.
				deletePressed(originalSelectedItems[0]);
			    if (editor.getEditor() != null) {
			    	editor.getEditor().dispose();
			    }
			    refreshTable(null);
        	}
        });       
		// This root menu listener governs only the delete entry, which is enabled when exactly one
		// row is selected and that group's applied permission can be changed; with two rows
		// selected, for example, it is disabled.
		menu.addMenuListener(new MenuAdapter() 
		{
			public void menuShown(MenuEvent e) {
				TableItem[] items = permissionTable.getSelection();
				boolean enabled = items.length == 1;
				
				if (enabled) {
					String groupName = items[0].getText(GROUP_COLUMN.intValue());
					enabled = canModifyAppliedPermission(groupName);
				}
				deletePermissionMenuItem.setEnabled(enabled);
			}
		});
		
		// Refreshed on each show so that enablement and check marks follow the current selection.
		permissionSubMenu.addMenuListener(new MenuAdapter()
		{
			public void menuShown(MenuEvent e)
			{
				populateMenu(permissionSubMenu, PERMISSION_COLUMN);
			}
		});
		
		changePermissionSubMenu.addMenuListener(new MenuAdapter()
		{
			public void menuShown(MenuEvent e)
			{
				populateMenu(changePermissionSubMenu, CHANGE_PERMISSION_COLUMN);
			}
		});
		
		permissionTable.setMenu(menu);
	}
	
	/**
	 * Enables or disables every item of a submenu together and checks the item whose text equals
	 * the selected row's cell in the given column, so the CHECK items behave like a radio group.
	 * The rule for the permission column is canModifyAppliedPermission. For the change-permission
	 * column, the cell must already hold one of the Yes/No choices and canModifyChangePermission
	 * must pass.
	 */
	private void populateMenu(Menu permissionSubMenu, int column)
	{
		TableItem[] items = permissionTable.getSelection();
		MenuItem[] subMenuItems = permissionSubMenu.getItems();
		
		boolean enabled = items.length == 1;
		
		if(enabled)
		{
			String groupName = items[0].getText(GROUP_COLUMN.intValue());
			if (column == PERMISSION_COLUMN.intValue())
			{
				enabled = canModifyAppliedPermission(groupName);
			}
			else if (column == CHANGE_PERMISSION_COLUMN.intValue())
			{
				// A cell holding anything other than the Yes/No choices, such as an empty one,
				// leaves the whole submenu disabled.
				String effectiveChangePermission = items[0].getText(CHANGE_PERMISSION_COLUMN.intValue());
				if (Arrays.asList(getChangePermissionComboItems()).contains(effectiveChangePermission)){
					enabled = canModifyChangePermission(groupName);
				}else{
					enabled = false;
				}
			}
		}
		
		// In the permission submenu the items include the separator and the delete entry, so they
		// take the same enabled state here.
		for(int i = 0; i < subMenuItems.length; i++)
		{
			subMenuItems[i].setEnabled(enabled);
			// Check marks are updated only when enabled, so a disabled submenu keeps its previous
			// marks.
			if(enabled)
			{
				String currentPermission = items[0].getText(column);
				if (subMenuItems[i].getText().equals(currentPermission))
				{
					subMenuItems[i].setSelection(true);
				}
				else
				{
					subMenuItems[i].setSelection(false);
				}
			}
		}
	}
	
	/**
	 * The Delete key clears the applied permission of each selected row whose group passes
	 * canModifyAppliedPermission and silently skips the rest, then refreshes the whole table once.
	 * For example, with three rows selected and one of them locked, two rows are cleared and one
	 * refresh follows.
	 */
	private void setupDelete() {
		permissionTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.DEL) {
				    // The open editor is disposed first so it does not cover a row whose text is
				    // about to change.
				    Control oldEditor = editor.getEditor();
				    if (oldEditor != null) {
				    	oldEditor.dispose();
				    }

					TableItem[] selectedItems = ((Table) e.widget).getSelection();
	                for (int i = 0; i < selectedItems.length; i++) {
	                    TableItem tableItem = selectedItems[i];
	                    if (tableItem != null && canModifyAppliedPermission(tableItem.getText(GROUP_COLUMN.intValue()))) {
		                    deletePressed(tableItem);
	                    }
	                }

                    refreshTable(null);
                }
            }
		});
	}

	private void setupSorters() {
		 customFilterableTable.setSortingEnabled(true);
	}
	
	
	
	private void setupEditor() {
		editor = new TableEditor(permissionTable);
		// The editor control is stretched to the cell's width but is never narrower than 50
		// pixels.
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;
		
		// On mouse down, open a combo editor on the clicked cell if it may be edited.
		permissionTable.addListener(SWT.MouseDown, new Listener() {

			// Walks the rows from the top visible index and tests each cell's bounds against the
			// click point. A click in the permission column opens a combo of the folder's
			// permissions, and a click in the change-permission column opens a Yes/No combo; each
			// opens only when the group passes the matching canModify check.
			public void handleEvent(Event event) {
				Rectangle clientArea = permissionTable.getClientArea();
				Point pt = new Point(event.x, event.y);
				int index = permissionTable.getTopIndex();
				while (index < permissionTable.getItemCount()) {
					boolean visible = false;
					
					final TableItem item = permissionTable.getItem(index);
					final String groupName = item.getText(GROUP_COLUMN.intValue());
					final String effectiveChangePermission = item.getText(CHANGE_PERMISSION_COLUMN.intValue());
					for (int i = 0; i < permissionTable.getColumnCount(); i++) {
						final Rectangle rect = item.getBounds(i);
											
						final int intI = i;
						if (intI == PERMISSION_COLUMN.intValue() && rect.contains(pt) && canModifyAppliedPermission(groupName)) {
							createComboBox(item, rect, pt, intI, getPermissionComboItems(), true, false);
						}
						if (intI == CHANGE_PERMISSION_COLUMN.intValue() && rect.contains(pt) && canModifyChangePermission(groupName)){
							// The Yes/No combo is offered only when the cell already reads Yes or
							// No; an empty cell gets no editor.
							if (Arrays.asList(getChangePermissionComboItems()).contains(effectiveChangePermission)){
								createComboBox(item, rect, pt, intI, getChangePermissionComboItems(), true, false);
							}
						}													
						
						if (!visible && rect.intersects(clientArea)) {
							visible = true;
						}
					}
					// The walk stops at the first row none of whose cells meet the client area;
					// for example, with top index 10 and eight visible rows, it returns at row 18.
					if (!visible)
						return;
					index++;
				}
			}
		});
	}
	
	/**
	 * True only when editing is allowed for the folder and either the user is a security admin or
	 * the group is among the names the ACL cache returns for the folder's provider location.
	 * Because disableEditor is tested first, a security admin still can't change applied
	 * permissions on a folder that setFolder marked unmodifiable.
	 */
	public boolean canModifyAppliedPermission(String groupName)
	{
		if(!disableEditor)
		{
			if(isSecurityAdmin())
			{
				return true;
			}
			List groupNames = CQWorkspaceACLCache.getInstance().getAllUserGroupNames(getProviderLocation());		
			if (groupNames.contains(groupName))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean canModifyChangePermission(String groupName)
	{
		// This check ignores disableEditor and instead requires a locally mastered folder. It
		// dereferences currentQueryFolder, so setFolder must have run.
		if(currentQueryFolder.isMasteredLocally()){
			if(isSecurityAdmin())
			{
				return true;
			}
			if(isPublicFolderAdmin())
			{
	        	List groupNames = CQWorkspaceACLCache.getInstance().getAllUserGroupNames(getProviderLocation());		
				if (groupNames.contains(groupName))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Return the provider location from the current folder
	 */
	protected ProviderLocation getProviderLocation() {
		// Built anew from the current folder on each call, so it always follows the folder that
		// setFolder set last.
		CQQueryResourceHelper helper = new CQQueryResourceHelper(currentQueryFolder);
		return helper.getProviderLocation();
	}

	public boolean isPublicFolderAdmin()
	{
		return isPublicFolderAdmin;
	}
	
	public void setIsPublicFolderAdmin(boolean privileged)
	{
		isPublicFolderAdmin = privileged;
	}
	
	public boolean isSecurityAdmin()
	{
		return isSecurityAdmin;
	}
	
	public void setIsSecurityAdmin(boolean privileged)
	{
		isSecurityAdmin = privileged;
	}
	
	private TableColumn buildColumn(Table permissionTable,String columnName,int width, Object data)
	{
		// Each column is tagged with its Integer index; a header click disposes the open editor,
		// then sorts by the index read back from that tag.
		TableColumn column = new TableColumn (permissionTable, SWT.NONE);
		column.setWidth (width);
		column.setText(columnName);
		column.setData(data);
		column.addListener (SWT.Selection, new Listener () {
			public void handleEvent (Event event) 
			{
			    Control oldEditor = editor.getEditor();
			    if (oldEditor != null) {
			    	oldEditor.dispose();
			    }
			    TableColumn column = (TableColumn) event.widget;
			    Integer columnNum = (Integer)column.getData();
				customFilterableTable.setSortColumn(columnNum.intValue());
			}
		});
		return column;
	}

	/*
	 * @see ControlListener#controlMoved(ControlEvent)
	 */
	public void controlMoved(ControlEvent e) {
	}

	/*
	 * @see ControlListener#controlResized(ControlEvent)
	 * 
	 * This will resize the columns of the table according to the
	 * percentages returned by getColumnWidth
	 */
	public void controlResized(ControlEvent e) {
		// Each column becomes table width times its percentage divided by 100, using integer
		// division; a width of 400 gives 20, 96, 80, 100 and 100. The percentages sum to 99,
		// leaving about one percent of slack, and the loop expects no more columns than the array
		// has entries.
		if (e.widget instanceof Table) 
		{
			Table table = (Table) e.widget;
			int count = table.getColumnCount ();
	    	Rectangle bounds = table.getBounds ();
	    	int[] columnWidth = this.getColumnWidth();
	    	
			for (int i = 0; i < count; i++) 
			{	
		    TableColumn column = table.getColumn (i);
		    column.setWidth (bounds.width * columnWidth[i] / 100);
			}
		}
		   		
	}
	
	/**
	 * Return column width in an array
	 */
	public int[] getColumnWidth()
	{
		// Percentages in column order; they must stay in step with the index constants and with
		// the widths passed in createPermissionTable.
		return new int[] { 5,24,20,25,25 };
	}
	
	/**
	 * This is the method called to set the table folder. It is used to fill out the entries
	 * in the table.
	 * @param queryFolder
	 */
	public void setFolder(CQQueryFolder queryFolder)
	{
		// Assigned first because getPermissionComboItems, the canModify checks and
		// getProviderLocation all read it.
		currentQueryFolder =queryFolder;
		List permissionTableData = CQWorkspaceACLHelper.getPermissionTableData(queryFolder);
		customFilterableTable.setData(permissionTableData);
		// Rows start out sorted by group name in ascending order.
		customFilterableTable.setSortColumn(GROUP_COLUMN.intValue(), CustomFilterableTable.ASCENDING);
	
		// For users to be able to modify the permissions they have to have the
		// permission to allow them to change the perissions and queryFolder.isMasteredLocally()
		boolean canModify = CQWorkspaceACLHelper.canChangePermissions(queryFolder)  && queryFolder.isMasteredLocally() ;
		// The panel color also weighs the admin flags, whereas disableEditor depends on canModify
		// alone.
		setPanelColor(canModify);
		disableEditor = !canModify;
		
	    // Removes any editor left open from the previous folder.
	    Control oldEditor = editor.getEditor();
	    if (oldEditor != null) {
	    	oldEditor.dispose();
	    }	
	}
	
	public void setPanelColor(boolean canChangePermission){
		// The table is greyed only when the caller can't change permissions and the user is
		// neither a security admin nor a public folder admin; any one of the three keeps the
		// enabled color.
		if(!canChangePermission && !isSecurityAdmin() && !isPublicFolderAdmin())
		{
			permissionTable.setBackground(getDisabledColor());
		}
		else
		{
			permissionTable.setBackground(getEnabledColor());
		}
	}
	
	protected String[] getPermissionComboItems()
	{
			return CQWorkspaceACLHelper.getPossibleCQFolderPermissions(currentQueryFolder);
	}
	
	protected String[] getChangePermissionComboItems()
	{
			return new String[] { 
					Messages.getString("Yes"),
					Messages.getString("No")
			};
	}

	/**
	 * A reaable color that replaces the SWT.COLOR_WIDGET_BACKGROUND on linux
	 * This will prvent the colors from looking bad on linux
	 */
	protected Color getDisabledColor()
	{
	    // Created once and cached: on Linux with GTK it is a light grey Color of RGB 240,240,240
	    // made by this panel, elsewhere the system widget background.
	    if ( disabledColor == null )
	    {
	    	
	    	// On gtk if we use SWT.COLOR_WIDGET_BACKGROUND the table looks terrible	
	   
	    	if ( Platform.getOS().equals(Platform.OS_LINUX) && Platform.getWS().equals( Platform.WS_GTK ))
	    	{
	    		disabledColor = new Color(permissionTable.getDisplay(),
	    								240,240,240);
	    	}
	    	else
	    	{
	    		disabledColor = permissionTable.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	    	}		
	    }
		
		return disabledColor;		
	}
	/**
	 * The table's original background, or white if none was recorded
	 */
	protected Color getEnabledColor()
	{
	    // enabledColor normally already holds the table's background from createPermissionTable;
	    // white is used only when that was null.
	    if ( enabledColor == null )
	    {		
			enabledColor = permissionTable.getDisplay().getSystemColor(SWT.COLOR_WHITE);
	    }
		
		return enabledColor;		
	}
	/**
	 * Returns a Permission for each row stamped with the change marker, built from its group and
	 * applied permission, which may be the empty value deletePressed leaves behind. The
	 * change-permission column plays no part here.
	 */
	public List getModifiedData() 
	{
		List modifiedData = new ArrayList();
		List tableData = customFilterableTable.getData();
		int changeColumnIndex = CHANGE_COLUMN.intValue();
		int groupColumnIndex = GROUP_COLUMN.intValue();
		int appliedPermissionColumnIndex = PERMISSION_COLUMN.intValue();
		
		for (Iterator i = tableData.iterator(); i.hasNext();) 
		{
			CustomTableDataHolder element = (CustomTableDataHolder) i.next();
			String changeColumnString = element.getColumnString(changeColumnIndex);
			if (changeColumnString != null && changeColumnString.equals(CHANGE_NOTATION)) 
			{
				modifiedData.add(new Permission(currentQueryFolder, element.getColumnString(groupColumnIndex), element.getColumnString(appliedPermissionColumnIndex)));
			}
		}
		return modifiedData;
	  
	}

	/**
	 * Builds the full set passed to doSetPermissions. For each row it adds the applied permission
	 * when the group may change it and the cell isn't empty, plus a separate entry named by the
	 * ChangePermission message when change permission may be changed and the cell reads Yes. A row
	 * therefore yields zero, one or two entries.
	 */
	public List getAllAppliedData() {
		List allAppliedData = new ArrayList();
		List tableData = customFilterableTable.getData();
		@SuppressWarnings("unused")
		int changeColumnIndex = CHANGE_COLUMN.intValue();
		int groupColumnIndex = GROUP_COLUMN.intValue();
		@SuppressWarnings("unused")
		int appliedPermissionColumnIndex = PERMISSION_COLUMN.intValue();
		
		for (Iterator i = tableData.iterator(); i.hasNext();) 
		{
			CustomTableDataHolder element = (CustomTableDataHolder) i.next();
			String groupName = element.getColumnString(groupColumnIndex);
			if (canModifyAppliedPermission(groupName)) {
				String appliedPermissionString = element.getColumnString(PERMISSION_COLUMN);
				if (appliedPermissionString != null && !appliedPermissionString.equals("")) {
					allAppliedData.add(new Permission(currentQueryFolder, element.getColumnString(groupColumnIndex), appliedPermissionString));
				}
			}
			if (canModifyChangePermission(groupName)){
				String changePermissionString	 = element.getColumnString(CHANGE_PERMISSION_COLUMN);
				if (changePermissionString != null && changePermissionString.equals(Messages.getString("Yes"))) {
					allAppliedData.add(new Permission(currentQueryFolder, element.getColumnString(groupColumnIndex), Messages.getString("ChangePermission")));
				}
			}
		}
		return allAppliedData;
	}
	
	/**
	 * Given a row, only that row's effective permission is recomputed and redrawn; given null,
	 * every row is recomputed, the data is set again and the current sort is applied. Both paths
	 * call doSetPermissions with getAllAppliedData before reading effective values, mark the
	 * container modified and finish with revertPermissions on the folder.
	 */
	protected void refreshTable(TableItem tableItem) 
	{
	    if(tableItem != null)
	    {
	    	CustomTableDataHolder data = (CustomTableDataHolder) tableItem.getData();
	    	String groupName = data.getColumnString(GROUP_COLUMN);
	    	// Applied before the read, so the effective value reflects the edits now in the grid.
	    	CQWorkspaceACLHelper.doSetPermissions(getAllAppliedData(), currentQueryFolder);
	    	long effectivePermissionValue = CQWorkspaceACLHelper
					.getEffectivePermissionForGroup(currentQueryFolder,groupName);
	    	String effectivePermissionName = CQWorkspaceACLHelper.getPermissionKindName(effectivePermissionValue);
	    	data.setColumnData(EFFECTIVE_PERMISSION_COLUMN.intValue(), effectivePermissionName);
	    	
	    	tableItem.setText(data.getColumnData());
	    	container.setPermissionModified(true);
	    	// Reverting comes last, after the effective value has been read.
	    	CQWorkspaceACLHelper.revertPermissions(currentQueryFolder);
	    }
	    else
	    {
			CQWorkspaceACLHelper.doSetPermissions(getAllAppliedData(), currentQueryFolder);
			
			List tableData = customFilterableTable.getData();
			
			CQWorkspaceACLHelper.refreshEffectivePermissionForTable(
					tableData, currentQueryFolder);
			
			customFilterableTable.setData(tableData);
			// Sorting again by the saved column and direction keeps the user's ordering after the
			// data is replaced.
			customFilterableTable.setSortColumn(customFilterableTable.getSortColumn(), customFilterableTable.getSortType());
			container.setPermissionModified(true);
			CQWorkspaceACLHelper.revertPermissions(currentQueryFolder);
	    }
	}
	
	private void deletePressed(TableItem tableItem) 
	{
		// Clears the applied permission, stamps the change marker and redraws the row; effective
		// permissions are not touched, so callers follow with refreshTable.
		CustomTableDataHolder data = (CustomTableDataHolder) tableItem.getData();
		data.setColumnData(PERMISSION_COLUMN.intValue(),""); 
		data.setColumnData(CHANGE_COLUMN.intValue(),CHANGE_NOTATION);
		tableItem.setText(data.getColumnData());
	}
	
	/**
	 * Places a read-only CCombo in the given cell through the shared editor and preselects the
	 * cell's current value. Delete clears the applied permission when the combo isn't empty and
	 * refreshes just that row. FocusOut disposes the combo. Modify writes a changed value into the
	 * row data, stamps the marker and redraws, then refreshes the whole table when refreshTable is
	 * true, or only the row when refreshRow is true.
	 */
	protected void createComboBox(final TableItem item, final Rectangle rect, Point pt, final int i, String[] comboValues, final boolean refreshTable, final boolean refreshRow) 
	{
		final int column = i;
		final CCombo combo = new CCombo(permissionTable, SWT.READ_ONLY);
		
		combo.setItems(comboValues);
		Listener comboListener = new Listener() {
		    public void handleEvent(final Event e) {
		        switch (e.type) {
		            case SWT.KeyDown:
		                if (e.keyCode == SWT.DEL) {
		                    String comboValue = combo.getText();
		                    //If you hit delete on an item that already has an empty permission ignore it
		                    if (comboValue != null && !comboValue.equals("")) {
		                    	// deletePressed always clears the applied-permission column,
		                    	// whichever column this combo edits.
		                    	deletePressed(item);
		                    	refreshTable(item);
		                    }
		                    combo.dispose();
		                }
		                break;
		            case SWT.FocusOut:
		                combo.dispose();
		                break;
		            case SWT.Modify:
		            	String value = combo.getText(); 
		                // A value equal to the current cell text is ignored, so choosing the same
		                // entry again marks nothing as changed.
		                if(!item.getText(column).equals(value))
		                {
		                    CustomTableDataHolder data = (CustomTableDataHolder) item.getData();
		                    data.setColumnData(column,value);
		                    // As long as the new value and the old value are not equal modified cell 
		                    data.setColumnData(CHANGE_COLUMN.intValue(),CHANGE_NOTATION);
		                    // editor.getItem() is the row passed in here, because setEditor below
		                    // attaches the combo to that row.
		                    editor.getItem().setText(data.getColumnData());
		                    if(refreshTable)
		                    {
		                		refreshTable(null);  
		                    }
		                    else if(refreshRow)
		                    {
		                		refreshTable(editor.getItem());                 		
		                    }
		                }                		
		                break;
		        }
		    }
		};
		combo.addListener(SWT.FocusOut, comboListener);
		combo.addListener(SWT.Modify, comboListener);         
		combo.addListener(SWT.KeyDown, comboListener);
		
		editor.setEditor(combo, item, i); 
		// indexOf returns -1 when the cell text is not one of the choices, for example an empty
		// cell, which leaves the combo blank.
		int selected = combo.indexOf(item.getText(column));
		
		if(selected != -1)
		{
			combo.select(selected);	
		}
		// Focus is given so that leaving the combo fires FocusOut, which disposes it.
		combo.setFocus();
	}
	
	/**
	 * Check-box cell editor: toggling changes only its label. FocusOut or Return writes Yes or No
	 * into the row's cell text and disposes the button, while Escape disposes it without writing.
	 * It changes only the TableItem text, not the CustomTableDataHolder, and sets no change
	 * marker.
	 */
	private void createCheckBox(final TableItem item, final Rectangle rect, Point pt, final int i) 
	{
		final int column = i;
		checkboxButton_ = new Button(permissionTable, SWT.CHECK |SWT.LEFT);

		Listener buttonListener = new Listener() {
		    public void handleEvent(final Event e) {
		        switch (e.type) {
		            case SWT.Selection:
		                if(checkboxButton_.getSelection())
		                {
		                	checkboxButton_.setText(Messages.getString("Yes"));  //$NON-NLS-1$
		                }
		                else
		                {
		                	checkboxButton_.setText(Messages.getString("No"));  //$NON-NLS-1$
		                }
		                break;
		            case SWT.FocusOut:
		                if(checkboxButton_.getSelection())
		                {
		                	item.setText(column, Messages.getString("Yes"));
		                }
		                else
		                {
		                	item.setText(column, Messages.getString("No"));
		                }
		                checkboxButton_.dispose();
		                break;
		            case SWT.Traverse:
		            	switch(e.detail){
		            	case SWT.TRAVERSE_ESCAPE:
		            		break;
		            	case SWT.TRAVERSE_RETURN:
		                	if(checkboxButton_.getSelection())
		                	{
		                		item.setText(column, Messages.getString("Yes"));
		                	}
		                	else
		                	{
		                		item.setText(column, Messages.getString("No"));
		                	}
		            		break;
		            	default:
		            		// Returning before doit is cleared lets SWT carry out other
		            		// traversals, such as Tab, as usual.
		            		return;
		            	}
		            	checkboxButton_.dispose();
		            	// Cancelling the traversal stops Return or Escape from also moving focus
		            	// or pressing a default button.
		            	e.doit = false;
		            	break;
		        }
		    }
		};
		
		checkboxButton_.addListener(SWT.FocusOut, buttonListener);
		checkboxButton_.addListener(SWT.Selection, buttonListener);
		checkboxButton_.addListener(SWT.Traverse, buttonListener);
		editor.setEditor(checkboxButton_, item, i); 
		// A cell reading Yes starts checked and labelled Yes; any other cell starts unchecked with
		// an empty label, and the No label shows only after a toggle.
		if(item.getText(i).equals(Messages.getString("Yes")))
		{
			checkboxButton_.setSelection(true);
			checkboxButton_.setText(Messages.getString("Yes"));  //$NON-NLS-1$
		}
		else
		{
			checkboxButton_.setSelection(false);
			checkboxButton_.setText(""); //$NON-NLS-1$
		}
		checkboxButton_.setFocus();
	}
}
