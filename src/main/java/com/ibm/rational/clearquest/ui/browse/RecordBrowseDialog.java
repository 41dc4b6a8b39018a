/*
 * Shows the records of one artifact type in a browse panel and returns the rows the user picks.
 * The panel's columns come from either field names or existing table columns, depending on the
 * constructor used, and single selection can be requested. Pressing OK or double-clicking a row
 * copies the table widget's selected items before the dialog closes, and getSelectedArtifacts
 * hands them to the caller afterwards.
 */
package com.ibm.rational.clearquest.ui.browse;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class RecordBrowseDialog extends Dialog {

	protected ActionGuiTableWidget table = null;
	
	protected ArtifactType artifactType = null;
	
	protected ProviderLocation location = null;
	
	protected Text searchKey = null;

    /**
     * Passed on unchanged to the browse panel.
     */
    private boolean _singleSelection = false;

	private HashMap _columnMap = null;
	/**
	 * Null until OK is pressed; a cancelled dialog leaves it unchanged.
	 */
	private EList _selectedArtifacts = null;
	private List _searchColumnList = null;
	
	private String[] displayFields = null;
    
    private RecordBrowsePanel browsePanel = null;
    
    private TableColumn[] tableColumns = null;
    
	public RecordBrowseDialog(Shell parentShell, String[] displayFields, ArtifactType at) {
		this(parentShell, displayFields, at, false);
	}
    
	public RecordBrowseDialog(Shell parentShell, String[] displayFields, ArtifactType at, boolean singleSelection) {
		super(parentShell);
		this.displayFields = displayFields;
		this.artifactType = at;
		// The location always comes from the artifact type, so the type must not be null.
		this.location = at.getProviderLocation();
        this._singleSelection = singleSelection;
	}

	public RecordBrowseDialog(Shell parentShell, TableColumn[] columns, ArtifactType at, boolean singleSelection) {
		super(parentShell);
		this.tableColumns = columns;
		this.artifactType = at;
		this.location = at.getProviderLocation();
        this._singleSelection = singleSelection;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The artifact type's name is the first argument to the localized title pattern.
		newShell.setText(MessageFormat.format(Messages.getString("RecordBrowseDialog.Title"), //$NON-NLS-1$
				new String[] {artifactType.getTypeName()}));		
	}
	
	
	protected Control createDialogArea(Composite parent) {
        // The field-name constructor leaves tableColumns null and the column constructor leaves
        // displayFields null, so a non-null name array picks the first panel form.
        if ( this.displayFields != null )
            browsePanel = new RecordBrowsePanel(parent ,displayFields ,artifactType, _singleSelection);
        else
            browsePanel = new RecordBrowsePanel(parent ,tableColumns ,artifactType, _singleSelection);
        
		table = browsePanel.getTable();
		
		browsePanel.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event) {
				// A double-click both captures the selection and closes the dialog, just like OK.
				okPressed();
			}			
		});
		// The parent composite itself is returned rather than a new one.
		return parent;
			
	}	
	
	private void createSearchLabel(Composite parent) {
		Label	l = new Label(parent, SWT.NONE);
		l.setText(Messages.getString("RecordBrowseDialog.SearchKey")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 4;
		l.setLayoutData(gd);
	}
	
	private void createResultsLabel(Composite parent) {
		Label	l = GUIFactory.getInstance().createLabel(parent, Messages.getString("RecordBrowseDialog.Results")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 4;
		l.setLayoutData(gd);
	}
	
	protected void initializeSearchResultsTable() {
		
	}

	protected Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.computeSize(100, SWT.DEFAULT);
		return button;
	}
	
	protected boolean shouldEnableQueryButtons() {
		return true;
	}
	
	public ActionGuiTableWidget getTableWidget()
	{
		return table;
	}
	
	protected Control createButtonBar(Composite parent) {
		return super.createButtonBar(parent);
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
	}
	protected void okPressed() {
		// Read before super.okPressed closes the dialog and its widgets are disposed.
		_selectedArtifacts = getTableWidget().getSelectedItems();
		super.okPressed();
	}
    
    public EList getSelectedArtifacts(){
    	return _selectedArtifacts;
    }

}
