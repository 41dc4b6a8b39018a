/*
 * Builds a filter row with a read-only drop-down for groups, users or both, and asks the container
 * to reapply its filter when the user picks an entry, leaves a drop-down or presses Return. When
 * both drop-downs are shown, radio buttons choose which one counts. When only one is shown, a
 * label stands in for the radio button and selectedRadio is fixed to that filter at build time.
 * getValue and getRadioSelection report the current choice. The drop-downs are filled from
 * CQWorkspaceACLCache only when populate is set and a provider location is present, and
 * createFilterBoxes must run before setGroups or setUsers have combos to fill.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class FilterBoxPanel extends KeyAdapter implements SelectionListener, FocusListener, TraverseListener {

	/**
	 * Marker objects stored on the radio buttons with setData; widgetSelected and getValue compare
	 * them by identity, which matches because these same instances are stored and compared.
	 */
	public static final Integer GROUP_RADIO = new Integer(1);
	public static final Integer USER_RADIO = new Integer(2);
	
	private Combo filterUser;
	private Combo filterGroup;
	private boolean filterGroupVisible;
	private boolean filterUserVisible;
	
	private IWorkspaceACLPanelContainer container;
	/**
	 * Which filter getValue reads: set at build time when only one drop-down is shown, otherwise
	 * null until a radio button is chosen.
	 */
	private Integer selectedRadio;
	
	/**
	 * When true, createFilterBoxes fills the drop-downs from the cache right after building them.
	 */
	private boolean populate;
	
	private ProviderLocation providerLocation;
	
	public FilterBoxPanel(IWorkspaceACLPanelContainer container, ProviderLocation providerLocation, boolean filterGroupVisible, boolean filterUserVisible, boolean populate) {
		this.container = container;
		this.providerLocation = providerLocation;
		this.filterGroupVisible = filterGroupVisible;
		this.filterUserVisible = filterUserVisible;
		this.populate = populate;
	}

	public Control createFilterBoxes(Composite parent) {
		
		Composite superParent= new Composite(parent, SWT.NONE);
		GridData gridData= new GridData(GridData.FILL_HORIZONTAL);
		superParent.setLayoutData(gridData);
		GridLayout gridLayout= new GridLayout();
		superParent.setLayout(gridLayout);
		
		// Radio buttons are needed only when both filters are shown; with one filter, a plain
		// label names it instead.
		boolean buildRadio = false;
		if (isFilterGroupVisible() && isFilterUserVisible()) {
			buildRadio = true;
		}
		
		Composite main= new Composite(superParent, SWT.NONE);
		gridData= new GridData(GridData.FILL_HORIZONTAL);
		main.setLayoutData(gridData);
		gridLayout= new GridLayout(2, false);
		main.setLayout(gridLayout);
		if (buildRadio) {
			Button groupRadio= new Button(main, SWT.RADIO);
			gridData= new GridData();
			groupRadio.setLayoutData(gridData);
			groupRadio.setText(Messages.getString("FilterBoxPanel.FilterByGroup"));
			groupRadio.setData(GROUP_RADIO);
			groupRadio.addSelectionListener(this);
		} else if (!buildRadio && isFilterGroupVisible()) {
			Label groupLabel= new Label(main, SWT.NONE);
			gridData= new GridData();
			groupLabel.setLayoutData(gridData);
			groupLabel.setText(Messages.getString("FilterBoxPanel.FilterByGroup"));
			selectedRadio = GROUP_RADIO;
		}
		if (isFilterGroupVisible()) {
			filterGroup= new Combo(main, SWT.DROP_DOWN | SWT.READ_ONLY);
			gridData= new GridData(GridData.FILL_HORIZONTAL);
			filterGroup.setLayoutData(gridData);
			filterGroup.addFocusListener(this);
			filterGroup.addKeyListener(this);
			filterGroup.addTraverseListener(this);
			filterGroup.addSelectionListener(this);
		}
		if (buildRadio) {
			Button userRadio= new Button(main, SWT.RADIO);
			gridData= new GridData();
			userRadio.setLayoutData(gridData);
			userRadio.setText(Messages.getString("FilterBoxPanel.FilterByUser"));
			userRadio.setData(USER_RADIO);
			userRadio.addSelectionListener(this);
		} else if (!buildRadio && isFilterUserVisible()) {
			Label userLabel= new Label(main, SWT.NONE);
			gridData= new GridData();
			userLabel.setLayoutData(gridData);
			userLabel.setText(Messages.getString("FilterBoxPanel.FilterByUser"));
			selectedRadio = USER_RADIO;
		}
		if (isFilterUserVisible()) {
			filterUser = new Combo(main, SWT.DROP_DOWN | SWT.READ_ONLY);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			filterUser.setLayoutData(gridData);
			filterUser.addFocusListener(this);
			filterUser.addKeyListener(this);
			filterUser.addTraverseListener(this);
			filterUser.addSelectionListener(this);
		}		

		// Filling runs after both combos are built, because setGroups and setUsers skip a combo
		// that does not exist.
		if (populate) populate();
		
		return superParent;
	}
	
	private void populate() {
		// Without a provider location the drop-downs stay empty.
		if (providerLocation != null) {
			List groupsNamesList = CQWorkspaceACLCache.getInstance().getAllVisibleGroupNames(providerLocation);
			// A blank entry is placed first so that no filter can be selected. An empty list
			// from the cache also receives the blank entry.
			if (groupsNamesList.isEmpty() || !"".equals(groupsNamesList.get(0))) groupsNamesList.add(0, "");
			// Example: a cache list of a, b becomes blank, a, b, while a list that already starts
			// with a blank entry is left as it is. The blank is inserted into the same list object
			// the cache returned.
			String[] groupNames = (String[]) groupsNamesList
					.toArray(new String[groupsNamesList.size()]);
			setGroups(groupNames);					
			List userNamesList = CQWorkspaceACLCache.getInstance().getUserNames(providerLocation);
			if (userNamesList.isEmpty() || !"".equals(userNamesList.get(0))) userNamesList.add(0, "");
	        String[] userNames = (String[]) userNamesList.toArray(new String[userNamesList.size()]);
	        setUsers(userNames);
		}        
	}
	
	protected boolean isFilterUserVisible() {
		return filterUserVisible;
	}
	
	protected boolean isFilterGroupVisible() {
		return filterGroupVisible;
	}

	/**
	 * Pressing Enter on a widget is handled the same as selecting it.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
 		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		// Choosing a radio button enables only the matching drop-down. Until one is chosen with
		// both filters shown, both drop-downs stay enabled and selectedRadio is null.
		if (e.widget.getData() == GROUP_RADIO) {
			selectedRadio = GROUP_RADIO;
			if (filterGroup != null) {
				filterGroup.setEnabled(true);
			}
			if (filterUser != null) {
				filterUser.setEnabled(false);
			}
		} else if (e.widget.getData() == USER_RADIO) {
			selectedRadio = USER_RADIO;
			if (filterGroup != null) {
				filterGroup.setEnabled(false);
			}
			if (filterUser != null) {
				filterUser.setEnabled(true);
			}
		}
		
		// Only the two drop-downs and the two radio buttons trigger a refilter.
		if (e.widget == filterGroup || e.widget == filterUser || e.widget.getData() == GROUP_RADIO || e.widget.getData() == USER_RADIO) {
			container.applyFilter();
		}
	}
	
    public Integer getRadioSelection() {
    	return selectedRadio;
    }
	
	public String getValue() {
        // Returns the text of the drop-down chosen by selectedRadio, which is empty when the blank
        // first entry is picked. Before any choice is made it returns null.
        if( selectedRadio == GROUP_RADIO ){
            return filterGroup.getText();
        }else if( selectedRadio == USER_RADIO ) {
            return filterUser.getText();
        }
        return null; // no valid radio is selected;
	}
	
	/**
	 * Both setters replace all items, and each does nothing when its drop-down was not built
	 * because that filter is hidden.
	 */
	public void setGroups(String[] groups) {
		if (filterGroup != null) {
			filterGroup.setItems(groups);
		}
	}
	
	public void setUsers(String[] users) {
		if (filterUser != null) {
			filterUser.setItems(users);
		}
	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * The filter is reapplied every time either drop-down loses focus, even if its value did not
	 * change.
	 */
	public void focusLost(FocusEvent e) {
        container.applyFilter();		
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Only the Return traversal applies the filter here; other traversals are not handled by this
	 * method.
	 */
	public void keyTraversed(TraverseEvent e) {
    	if (e.detail == SWT.TRAVERSE_RETURN) 
    		container.applyFilter();		
	}
	
	


}
