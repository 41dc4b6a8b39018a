/*
 * Edits a field whose value holds one primary key per line, shown as a table of artifacts that
 * update() rebuilds from the value through primeTable. Add opens a record-browse dialog and
 * appends the chosen keys. New opens a creator dialog and adds the created record. Remove rewrites
 * the value without the selected rows' keys. Each operation can start from a button
 * (performAction) or from a context-menu action, and both routes wrap it in that button's pre- and
 * post-click hooks. Button enablement is recomputed on every table selection change and on
 * update().
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.icu.util.StringTokenizer;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.util.CQArtifactUtil;
import com.ibm.rational.clearquest.ui.browse.RecordBrowseDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiListControlImpl;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

/**
 * List control using a table.
 * Button types used here: ADD_BUTTON_TYPE, REMOVE_BUTTON_TYPE and NEW_BUTTON_TYPE.
 */

public class CQActionGuiListControl extends ActionGuiListControlImpl	
{
    
    /**
     * Context-menu actions, null until getContextMenuActions calls createActions.
     */
    Action addAction = null;
    Action removeAction = null;
    Action newAction = null;
    /**
     * Holds the three actions in menu order: New, Add, Remove.
     */
    EList actionList = null;
    String tableRowsAsString = null;
    
	public CQActionGuiListControl() 
	{
	}
	
	public CQActionGuiListControl(WidgetLabel label, ActionGuiTableWidget table, EList buttons, FormField parm) 
	{
		super(label, table, buttons, parm);
		// Only this constructor registers the selection listener; the no-argument constructor
		// leaves the table without one.
		init();
	}
	
	
	private void init()
	{
	    
		( (Table ) getTable().getWidget()).addSelectionListener(new SelectionAdapter() { public void widgetSelected(SelectionEvent e) 
		{
			// Button states are recomputed only while the control is enabled; a disabled control
			// keeps whatever states its buttons had.
			if (isEnabled()) 
			{
			    enableButton(Button.ADD_BUTTON_TYPE,canAdd());
		        // Remove needs at least one selected row, while Add and New both follow canAdd.
		        enableButton(Button.REMOVE_BUTTON_TYPE,getTable().getSelectedItems().size() > 0);
		        enableButton(Button.NEW_BUTTON_TYPE,canAdd());
			}
		}});
	}
		
	/**
	 * Each action looks up the button of its type and fires that button's hooks around the
	 * operation, matching what performAction does for a button click.
	 */
	private void createActions() 
	{
	    newAction = new Action(Messages.getString("ListControl.new.label"), ImageDescriptor.createFromFile(CQActionGuiListControl.class, "new.gif")) 
		{
			public void run() 
			{
				ActionGuiButton btn = getButton(Button.NEW_BUTTON_TYPE);
				btn.firePreClickHook();
				doNew();	
				btn.firePostClickHook();
			}
		};
	    removeAction = new Action(Messages.getString("ListControl.remove.label"), ImageDescriptor.createFromFile(CQActionGuiListControl.class, "delete.gif")) 
		{
			public void run() 
			{
				ActionGuiButton btn = getButton(Button.REMOVE_BUTTON_TYPE);
				// The selection is captured before the pre-click hook fires, so the removal acts
				// on the rows selected at click time.
				EList selected = getTable().getSelectedItems();
				btn.firePreClickHook();
				doRemove(selected);	
				btn.firePostClickHook();			}
		};
	    
	    addAction = new Action(Messages.getString("ListControl.add.label"), ImageDescriptor.createFromFile(CQActionGuiListControl.class, "add_record.gif")) 
		{
			public void run() 
			{
				ActionGuiButton btn = getButton(Button.ADD_BUTTON_TYPE);
				btn.firePreClickHook();
				doAdd();	
				btn.firePostClickHook();
			}
		};
	}
	
	/**
	 * Dispatches on the clicked button's type; any other type only fires the pre- and post-click
	 * hooks.
	 */
	protected void performAction(ActionGuiButton buttonWidget) {
       EList selected = getTable().getSelectedItems();
       buttonWidget.firePreClickHook();
       int buttonType = buttonWidget.getButtonType();
       switch (buttonType) {
           
       case Button.ADD_BUTTON_TYPE:
           doAdd();
           break;
           
       case Button.REMOVE_BUTTON_TYPE:
           doRemove(selected);
           break;
           
       case Button.NEW_BUTTON_TYPE:
           doNew();
           break;
           
       default:
           break;
       }
       buttonWidget.firePostClickHook();
 
    }
	
	
	private boolean isReference() {
	    boolean isReference = false;
	    FormField ff = (FormField) getParameter();
	    // REFERENCE marks a reference field, which holds at most one value (see canAdd).
	    if ( ff.getDescriptor().getType().getValue()==CQAttributeType.REFERENCE ) {
	        isReference = true;
	    }        
	    return isReference;
	}
	
		
	private void disableAction(String string)
	{
	}
	
	/**
	 * Add any objects(s) to the table being controlled.
	 */
	private void doAdd()
	{
	    // Without an artifact type or a creator widget for it, an error naming the provider field
	    // is shown and no dialog opens.
	    ArtifactType artifactType = getArtifactType();
	    if ( artifactType==null || artifactType.getArtifactCreatorWidget()==null ) {
			MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("ListControl.Add.ErrorMessage.Title"),
				MessageFormat.format(Messages.getString("ListControl.Add.ErrorMessage"), 
					new String[] { getParameter().getProviderFieldName() })); 
	    } else {
		    String[] colNames = new String[table.getColumnPaths().size()];
		    Iterator iter = table.getColumnPaths().iterator();
		    int k = 0;
		    while( iter.hasNext() ) { 
		        colNames[k] = (String) iter.next();
		        k++;
		    }
		    // The overridden okPressed adds the selected records before closing; if adding throws,
		    // the exception is reported and super.okPressed is skipped, so the dialog stays open.
		    RecordBrowseDialog bd = new RecordBrowseDialog(((Table) table.getWidget()).getShell(),
					  ((Table) table.getWidget()).getColumns(),artifactType,isReference()) 
		    {
		        protected void okPressed()
		        {
		            try {
		                EList selectedItems = table.getSelectedItems();
	    			    addArtifacts(selectedItems);
		                super.okPressed();
		            } catch(Exception ex) {
		                ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ex);
		            }
		            
		        }   
		        
		    };
		    bd.open();      
	    }
	}
	
	/**
	 * Given an ELIST of artifacts, add the values to the list
	 * @param selectedItems
	 */
	protected void addArtifacts(EList selectedItems)
	{
	    // Keys are gathered in a map, so duplicate selections collapse to one, and artifacts with
	    // no primary key are skipped; if no key remains, the value is left unchanged.
	    EList items = (EList) new BasicEList();
		String currentValue = getParameter().getValue().toString();
	    items.addAll(selectedItems);
	    Map artifacts = new HashMap();
	    Iterator iter = items.iterator(); 
		while (iter.hasNext()) 
		{
		    Artifact artifact = (Artifact) iter.next();
			Attribute primaryKey = artifact.getPrimaryKeyAttribute();
			if(primaryKey!= null)
			{
			    artifacts.put(primaryKey.getValue().toString(), artifact);
			}
		}
		if(artifacts.isEmpty()) {
	        return;
		}
		
		StringCollectionSorter sorter = new StringCollectionSorter(true);
		Set set = artifacts.keySet();
		List sortList = new ArrayList(set);
		// New keys are sorted and appended after the whole current value, which is not re-sorted.
		// For example, current "B\nA" plus selected C and A gives "B\nA\nA\nC". For an empty
		// current value, "\nC\n" trims to "C".
		String result = currentValue + "\n"; 
		sorter.sort(sortList);
		iter = sortList.iterator();
		while(iter.hasNext())
		{
		    result += (String) iter.next();
		    result += "\n";
		}
		result = result.trim();
		setParameterValue(result);
	}

	/**
	 * Remove any objects(s) from the table being controlled.
	 */
	private void doRemove(EList objectsToRemove)
	{
	    // The current value is split on newlines, every line matching a removed artifact's key is
	    // dropped, and the remaining lines are sorted and rejoined. For example, "C\nA\nB" with B
	    // removed becomes "A\nC".
	    String currentValue = getParameter().getValue().toString();
	    StringTokenizer st = new StringTokenizer(currentValue,"\n");
	    Map artifacts = new HashMap();
	    Iterator iter = objectsToRemove.iterator(); 
		while (iter.hasNext()) 
		{
		    Artifact artifact = (Artifact) iter.next();
			Attribute primaryKey = artifact.getPrimaryKeyAttribute();
			if(primaryKey!= null)
			{
				artifacts.put(primaryKey.getValue().toString(), artifact);
			}
		}
		// If none of the selected artifacts has a primary key, the value is left unchanged.
		if(artifacts.isEmpty()) {
	        return;
		}

		StringCollectionSorter sorter = new StringCollectionSorter(true);
		Set set = artifacts.keySet();
		List sortList = new ArrayList();
		while(st.hasMoreTokens())
		{
		    String key = st.nextToken();
		    if(!set.contains(key))
		    {
		        sortList.add(key);
		    }
		}	
		sorter.sort(sortList);
		String result = "";
		iter = sortList.iterator();
		while(iter.hasNext())
		{
		    result += (String)iter.next();
		    result += "\n";
		}
		result = result.trim();
		setParameterValue(result);
	}

	
	/**
	 * Create a new artifact of the field's type and add it to the list.
	 */
	private void doNew()
	{
	    // Uses the same precondition as doAdd: with no artifact type or no creator widget, an
	    // error is shown instead of a dialog.
	    ArtifactType artifactType = getArtifactType();
	    if ( artifactType==null || artifactType.getArtifactCreatorWidget()==null ) {
			MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("ListControl.Create.ErrorMessage.Title"),
				MessageFormat.format(Messages.getString("ListControl.Create.ErrorMessage"), 
					new String[] { getParameter().getProviderFieldName() })); 
	    } else {			
		    ActionResult result = DialogManager.openCreatorDialog(WorkbenchUtils.getDefaultShell(), artifactType, 
				artifactType.getArtifactCreatorWidget(), true);
		    if( result!=null && result.isSuccess() ) {
		        // Only a successful result is used, and its first return value is taken as the
		        // created record.
		        CQArtifact a = (CQArtifact) result.getReturnValueList().get(0);
		        addArtifact(a);
		    }			
	    }
	}

	/**
	 * Initialize all of the elements from the parm value...
	 */
	void primeTable()
	{
	     // Splits the value into keys and fetches column data for all of them in one query.
	     String newValue = getParameter().getValue().toString();
		 List values = new ArrayList();
		 StringTokenizer st = new StringTokenizer(newValue,"\n");
		 while(st.hasMoreTokens())
		 {
		     values.add(st.nextToken());
		 }
		 try
		 {	   //  Do column query
			 EList arts = CQArtifactUtil.getInstance().queryForColumns(getArtifactType(), values, 
					 getTable().getColumnPaths());
			 // The table is cleared only after the query succeeds, so rows are replaced together;
			 // when the query fails, the table is left empty.
			 getTable().removeAll();
			 getTable().addRows(arts);	 
		 } 
		 catch(Exception ex)
		 {
			 ex.printStackTrace();
			 getTable().removeAll();
		 }
	}
	/**
	 * Does the inverse of primeTable: it joins each row's primary key with newlines and skips rows
	 * without a key. An empty table yields "".
	 */
	protected String formatParameterValue()
	{
	    String value = "";
	    Iterator iter = getTable().getItems().iterator();
	    while(iter.hasNext())
	    {
	        Artifact art = (Artifact) iter.next();
	        Attribute attr = art.getPrimaryKeyAttribute();
	        if( attr!=null) {
				value += attr.getValue().toString() + "\n";
	        }	        
	    }
	    return value.trim();
	}
	
	private boolean hasValidReference() {
	    boolean isValid = true;
	    FormField iFormField = (FormField) getParameter();
	    if ( iFormField.getArtifactType()==null ) {
			ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, 
				Messages.getString("ReferenceList.invalidReference.error"));		
	    	isValid = false;
	    }
	    return isValid;
	}
	
	/**
	 * A table with no column names disables the whole control and skips priming.
	 */
	public void update()
	{
		super.update();
		if(getTable().getColumnNames().isEmpty()) {
			setEnabled(false);
			return;
		}
		// The table is refilled before button states are computed, because canAdd depends on
		// hasValue, which counts the table rows.
		primeTable();	
	    
		if ( isEnabled() ) 
		{
		    enableButton(Button.ADD_BUTTON_TYPE,canAdd());
			enableButton(Button.REMOVE_BUTTON_TYPE,getTable().getSelectedItems().size()>0);
			enableButton(Button.NEW_BUTTON_TYPE,canAdd());
		}
	    
	}
	
	/**
	 * Adding is not allowed if (a) this is a reference list and the field already
	 * has a value, or (b) the table has no columns.
	 * 
	 * @return boolean
	 */
	private boolean canAdd() {   
	    
	    // For example, a REFERENCE field that already shows one row cannot add, while a field of
	    // any other type can add as long as the table has columns.
	    return !((isReference() && hasValue()) || (getTable().getColumnNames().isEmpty())) ;
	    
	}
	
	/**
	 * Whether the current session may submit records of this field's type.
	 * @return boolean
	 */
	private boolean canSubmit() {
	    
	    boolean canSubmit = false;
	    try {
	        CQAuth auth = (CQAuth) getProviderLocation().getAuthentication();
	        CQSession session = auth.getCQSession();
	        canSubmit = session.CanSubmit(getArtifactType().getTypeName()) ; 
	    } catch ( Exception ex ) {
	        // Swallow
	    }
	    return canSubmit;
	}
	
	/**
	 * Get the button based on type. It should be noted that users can delete
	 * buttons so that the buttons returned here may not be the buttons which were
	 * added by the creation wizard.
	 * @param buttonType
	 * @return
	 */
	private ActionGuiButton getButton(int buttonType) {
	    // Returns the first button of the given type, or null when no button has it.
	    Iterator iter = buttons.iterator();
	    while( iter.hasNext() ) {
	        ActionGuiButton bi = (ActionGuiButton) iter.next();
	        if ( bi.getButtonType()==buttonType ) {
	            return bi;
	        }
	    }
	    return null;
	}
	
	/**
	 * Set the button enable state based on type. It should be noted that users can delete
	 * buttons so that the buttons returned here may not be the buttons which were
	 * added by the creation wizard.
	 * @param buttonType
	 * @param isEnabled
	 */
	private void enableButton(int buttonType,boolean isEnabled) {
	    // A missing button of this type is silently ignored.
	    ActionGuiButton ctb = getButton(buttonType);
	    if ( ctb!=null ) {
	        org.eclipse.swt.widgets.Button button = (org.eclipse.swt.widgets.Button) ctb.getWidget();
	        button.setEnabled(isEnabled);
	    }
	}
	
	/**
	 * Return true if the table currently has at least one item
	 * @return
	 */
	private boolean hasValue() {
	    // Reads the table rows, not the parameter value, so the result is only current after
	    // primeTable has run.
	    return !getTable().getItems().isEmpty();
	}
	
	protected void showArtifact(Artifact artifact) 
	{
    	// The table is re-primed only when block() returns 0 and this control is not yet disposed,
    	// since the dialog can outlive the control.
    	DetailDialog dlg = DialogManager.openActionableDialog(getWorkbenchShell(), artifact, null); 
    	if (dlg.block() == 0) {
    		if(!this.isDisposed())
    			 primeTable();
    	}
		    
	}
	
	public boolean canShowDetails() 
	{
		// Any selection other than exactly one row disables details.
		if (getTable().getSelectedItems().size()!=1) {
			return false;
		}
		int typ = getParameter().getDescriptor().getType().getValue(); 
		// Details are shown only for a single selection on a REFERENCE or REFERENCE_LIST field.
		return ( typ==CQAttributeType.REFERENCE || typ==CQAttributeType.REFERENCE_LIST );
	}	

	/**
	 * Opens one detail dialog per selected row, one after another.
	 */
	public void showSelection()
	{
	    Iterator iter = getTable().getSelectedItems().iterator();
	    while( iter.hasNext() ) {
	        Artifact art = (Artifact) iter.next();
	        showArtifact(art);
	        
	    }
		
	}
	public EList getContextMenuActions() 
	{
		// The actions are built only while the inherited contextMenuActions is null.
		if (contextMenuActions == null) 
		{
			createActions();
			actionList = new BasicEList();
			actionList.add(newAction);
			actionList.add(addAction);
			actionList.add(removeAction);
		}
		// Editable when there is no artifact or when its entity reports itself editable; a
		// CQException leaves this false.
		boolean artifactIsEditable = false;
		try {
		    artifactIsEditable = getArtifact()==null
		    	|| getArtifact()!=null &&  ((CQArtifact) getArtifact()).getCQEntity().IsEditable() ;
		}catch ( CQException e ) {
		   // Swallow
		}
		
		// New and Add also need a button of the matching type, canAdd and a writable parameter.
		// Remove needs a selection, an editable artifact and its button type, but neither canAdd
		// nor a writable parameter.
		newAction.setEnabled( artifactIsEditable && hasButtonType(6) && canAdd() && !getParameter().isReadOnly()); 
		addAction.setEnabled( artifactIsEditable && hasButtonType(4) && canAdd() && !getParameter().isReadOnly()); 
		boolean canEnableRemove = getTable().getSelectedItems().size()>0;
		removeAction.setEnabled( canEnableRemove && artifactIsEditable && hasButtonType(5)); 
		return actionList;
	}
	
	/**
	 * Matches on the type held by each button's Button parameter, whereas getButton asks the
	 * button widget itself.
	 */
	private boolean hasButtonType(int type) {
	    boolean result = false;
	    Iterator iter = buttons.iterator();
	    while( iter.hasNext() ) {
	        ActionGuiWidget w = (ActionGuiWidget) iter.next();
	        com.ibm.rational.dct.core.formfield.Button ff = (com.ibm.rational.dct.core.formfield.Button) w.getParameter();
	        if ( type==ff.getButtonType() ) {
	            result = true;
	            break;
	        }
	    }
	    return result;
	}
	
	/**
	 * Each row drops its cached entity and rebinds to the artifact type its provider location now
	 * returns under the same type name. Rows with no type or no location keep their old type.
	 */
	public void handleSessionRestored() {
	    Iterator iter = getTable().getItems().iterator();
	    while( iter.hasNext() ) {
	        CQArtifact a = (CQArtifact) iter.next();
	        a.setCQEntity(null);
	        CQArtifactType at = (CQArtifactType) a.getArtifactType();
	        if ( at!=null ) {
		        ProviderLocation pl = at.getProviderLocation(); 
		        if ( pl!=null ) {
		            a.setArtifactType(pl.getArtifactType(at.getTypeName()));
		        }
	        }            
	    }
	}
	
}
