package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.impl.ParameterHelper;
import com.ibm.rational.clearquest.ui.browse.RecordBrowseDialog;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/**
 * Contains a table widget as well as several buttons that allow a user to add and
 * remove artifacts from the table.  The data stored in the table will make up the
 * parameter that this widget represents.  The parameter is a ListAttributeValue of
 * artifact names (i.e. string identifications of CQArtifact objects).
 */
public class ActionGuiListControlWidget extends CQChildControlWidget implements SelectionListener
{
	/* The Table that displays the parameter value.*/
	private ActionGuiTableWidget table = null;
	/* The Buttons that allow the parameter value to be changed.*/
	private List buttons = null;
	/* The recommended shell for popup dialogs.*/
	private Shell shell = null;
	/* The location that contains non-ui specific ArtifactTypes.*/
	private ProviderLocation location = null;
	/* The ui-specific ArtifactType associated with this ListControl.*/
	private ArtifactType artifactType = null;
	/* The name of the ListControl.*/
	private String displayName = "";
	/* The holding place for the data between the Parameter object and the Table.*/
	private EList artifacts = null;
	/* True if enabled, False if not.*/
	private boolean enabled = false;
	/* A string representation of the unique CQArtifact represented by this control.*/
	private String uniqueKey = null;
	/* The child-dependant control listeners returned by getChildControlListeners().*/
	private List updateListeners = new Vector();
	/* Stores the CQArtifacts between the Table and the Add Button/Validator.*/
	private List artifactsInTable = new Vector();
	/* Contains the new Action that is being added by this widget.*/
	private Action parentAction = null;
	
    /**
     * Constructor
	 * @param table the control containing the parameter data
	 * @param buttons the list of CQActionGuiButtonWidgets associated with the data (table)
	 * @param shell the shell used for popup dialogs
	 * @param location (optional) the location of the artifact(s)
	 * @param artifactType the artifact type shown in the list
	 * @param artifacts the artifacts associated with this control
	 * @param parm (optional) the parameter whose data the list will be presenting
	 */
	public ActionGuiListControlWidget(ActionGuiTableWidget table, List buttons, Shell shell,
		ProviderLocation location, ArtifactType artifactType, EList artifacts, Attribute parm)
	{
		super(parm);
		this.table = table;
		this.buttons = buttons;
		this.shell = shell;
		this.location = location;
		this.artifactType = artifactType;
		this.artifacts = artifacts;
		// Runs after all fields are set, since init reads buttons and table and primes from the
		// parameter.
		init();
	}

	/**
	 * Primes the table and initializes the buttons
	 */
	private void init() 
	{
		// add listeners to the buttons
		Iterator iterator = buttons.iterator();
		while(iterator.hasNext()){
			((CQActionGuiButtonWidget)iterator.next()).addSelectionListener(this);
		}
		// set the display name
		if(table.getColumnCount() > 0){ // set the displayName as the first column name.
			displayName = table.getColumn(0).getText();
		}
		primeTable();
	}

	/**
	 * Does nothing
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		//Not Currently needed.
	}

	/**
	 * Handles what happens if a button was used.
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		//Figure out which button was clicked and go in specific direction
		Iterator iterator = buttons.iterator();
		while(iterator.hasNext()){
			CQActionGuiButtonWidget bw = (CQActionGuiButtonWidget)iterator.next();
			// Every button is checked, so if two buttons wrap the same widget each one performs
			// its action.
			if(e.getSource().equals(bw.getWidget())){
				performAction(bw);
			}
		}
	}
	
	/**
	 * Take the proper action
	 * @param bw The button widget representing the action to perform.
	 */
	private void performAction(CQActionGuiButtonWidget bw){
		// Types 4, 5 and 6 are the list add, remove and new buttons; any other type falls to the
		// default branch.
		switch(bw.getType()){ // get the button's type
			case 4: { // list add button
				addAction(bw);
				break;
			}
			case 5: { // list remove button
				removeAction(bw);
				break;
			}
			case 6: { // list new button
				newAction(bw);
				break;
			}
			default: {
				// Any other button only fires its click hooks.
				if((bw.getPreClickHook() != null) && (bw.getPreClickHook().length() > 0)){
					// The click hooks are fired here with a second argument of false.
					fireHook(bw.getPreClickHook(),false);
				}
				if((bw.getPostClickHook() != null) && (bw.getPostClickHook().length() > 0)){
					fireHook(bw.getPostClickHook(),false);
				}
				break;
			}
		}
	}
	
	/**
	 * Shows an error unless the artifactType has a creator widget; otherwise does nothing.
	 * @param bw the Button Widget that was operated.
	 */
	private void newAction(CQActionGuiButtonWidget bw){
		// With a creator widget nothing happens here; otherwise an error naming the field is
		// shown.
		if((artifactType != null) && (artifactType.getArtifactCreatorWidget() != null)){ // if the artifactType is ui-driven, skip the rest
			return;
		}
		MessageDialog.openError(
			shell, 
			com.ibm.rational.clearquest.ui.controls.Messages.getString("ListControl.Create.ErrorMessage.Title"),  //$NON-NLS-1$
			MessageFormat.format(com.ibm.rational.clearquest.ui.controls.Messages.getString("ListControl.Create.ErrorMessage"),  //$NON-NLS-1$
					new String[]{this.getParameter().getProviderFieldName()}));  
	}

	/**
	 * Removes the objects of the selected rows from the list of CQArtifacts sent to the ArtifactModel.
	 * @param bw the Button Widget that was operated. 
	 */
	private void removeAction(CQActionGuiButtonWidget bw){
		// The pre-click hook fires even when nothing is selected, but the post-click hook and the
		// modify event fire only when a selection exists.
		firePreClickHook(bw);
		int[] indices = table.getSelectedIndices();
		List removeObj = new Vector();
		if(indices.length > 0){ // if something is selected, iterate through and get the objects
			for(int i=0;i<indices.length;i++){
				// The objects are collected before any removal, because removing by index would
				// shift the later indices. The selected table indices must line up with
				// artifactsInTable, so rows must not be skipped by refreshTable.
				removeObj.add(artifactsInTable.get(indices[i]));
			}
			// if there are objects to remove from the list
			Iterator iterator = removeObj.iterator();
			while(iterator.hasNext()){
				// Removal is by object equality, so the first equal entry is removed.
				artifactsInTable.remove(iterator.next());
			}
			firePostClickHook(bw);
			fireControlModified();
		} else{
			return;
		}
	}
	
	/**
	 * Creates a dialog, from which the user can select CQArtifacts. 
	 * The selected artifacts are set as the parameter value once the user clicks
	 * the OK button.
	 * @param bw the Button Widget that was operated.
	 */
	private void addAction(CQActionGuiButtonWidget bw){
		// Add needs an artifact type with a creator widget; without one an error is shown and no
		// hooks fire.
		if((artifactType == null) || 
			(artifactType.getArtifactCreatorWidget() == null)) {
			MessageDialog.openError(
				shell, 
				com.ibm.rational.clearquest.ui.controls.Messages.getString("ListControl.Add.ErrorMessage.Title"),  //$NON-NLS-1$
				MessageFormat.format(com.ibm.rational.clearquest.ui.controls.Messages.getString("ListControl.Add.ErrorMessage"),  //$NON-NLS-1$
						new String[]{this.getParameter().getProviderFieldName()})); //$NON-NLS-1$
			return;
		} else{
			firePreClickHook(bw);
			RecordBrowseDialog dialog = new RecordBrowseDialog(shell, table.getColumnNames(),artifactType);
			int returnCode = dialog.open();
			EList selectedArtifacts = dialog.getSelectedArtifacts();
			// The list changes only on OK with at least one selection. Duplicates of artifacts
			// already listed are not filtered out.
			if((returnCode == Window.OK) && (!selectedArtifacts.isEmpty())){
				artifactsInTable.addAll(selectedArtifacts);
				fireControlModified();
			}
			// The post-click hook fires even when the dialog was cancelled.
			firePostClickHook(bw);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
	 */
	public void dispose() {
		// The table and the buttons handed to the constructor are disposed along with this
		// control.
		super.dispose();
		if(table != null)
			table.dispose();
		if(buttons != null){
			Iterator iterator = buttons.iterator();
			while(iterator.hasNext()){
				ActionGuiWidget button = (ActionGuiWidget)iterator.next();
				button.dispose();
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
	 */
	public String getValue() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
	 */
	public Object getWidget() {
		return table.getWidget();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
	 */
	public boolean isFocusControl() {
		return false;
	}

	/**
	 * DOESN'T DO ANYTHING.
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeFocusListener()
	 */
	public void removeFocusListener() {
		//Does not do anything, has no reason to do anything.
	}
	
	/**
	 * DOESN'T DO ANYTHING.
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeKeyListener()
	 */
	public void removeKeyListener() {
		//Does not do anything, has no reason to do anything.
	}

	/*(non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		table.setEnabled(enabled);
		Iterator iterator = buttons.iterator();
		while(iterator.hasNext()){
			((CQActionGuiButtonWidget)iterator.next()).setEnabled(enabled);
		}
	}

	/**
	 * DOESN'T DO ANYTHING
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
	 */
	public void setFocus() {
		//Does not do anything, has no reason to do anything.
	}
	
	/**
	 * DOESN'T DO ANYTHING
	 * @param listener ignored
	 */
	public void setFocusListener(FocusListener listener) {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setKeyListener(org.eclipse.swt.events.KeyListener)
	 */
	public void setKeyListener(KeyListener listener) {
		//Does not do anything, has no reason to do anything.
	}

	/**
	 * DOESN'T DO ANYTHING
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
	 */
	public void setToNatualDefaultValue() {
	}

	/**
	 * DOESN'T DO ANYTHING.  The table is primed from the parameter in setParameter().
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
	 */
	public void setValue(Object value) {
	}
	
	/**
	 * Returns the list of artifacts shown in the table.
	 * The list itself is returned, not a copy.
	 * @return artifactsInTable
	 */
	public List getArtifactsInTable(){
		// Callers receive the live list, so changing it changes the table data directly.
		return artifactsInTable;
	}
	
	/**
	 * Updates the requiredness, writes artifactsInTable to the parameter when allowed,
	 * notifies listeners and refreshes the table.
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#fireControlModified()
	 */
	protected void fireControlModified(){
		// Requiredness is updated first, because isOkToFire and the listeners depend on the new
		// count.
		checkRequiredness();
		// While a type 5 parameter holds more than one artifact, the parameter is not written and
		// listeners are not told, but the table still refreshes.
		if(isOkToFire()){
			formatParameter();
			super.fireControlModified();
		}
		refreshTable();
	}
	
	/**
	 * Formats the parameter object so that the data in the table, which is actually stored in essentially
	 * an EList stored an artifactsInTable can be properly saved and read from the model.
	 */
	private void formatParameter(){
		try{
			// The parameter stores artifact strings, not the CQArtifact objects, wrapped as a list
			// value.
			parm.setValue(CoreFactory.eINSTANCE.createListAttributeValue(ParameterHelper.convertArtifactsToStringList(artifactsInTable)));
		} catch(ProviderException e){
			// A failed write is only printed; the table still shows the new contents.
			e.printStackTrace();
		}
	}
	
	/**
	 * Marks the parameter as required or not required and notifies listeners.
	 * @param required true, if this parameter is considered to be required
	 */
	private void requireParameter(boolean required){
		getParameter().getDescriptor().setRequired(required);
		// Listeners are notified only after the descriptor has been updated.
		fireRequirednessChanged();
	}
	
	/**
	 * @return the list of the child-dependant controls.
	 */
	public List getChildControlListeners(){
		return updateListeners;
	}
	
	/**
	 * Sets the parameter and reloads the table from it.
	 */
	public void setParameter(Attribute parameter){
		super.setParameter(parameter);
		primeTable();
	}
	
	/**
	 * Loads artifactsInTable from the parameter value and refreshes the table.
	 */
	private void primeTable(){
		if(getParameter() == null){ // the parameter is optional
			return;
		}
		try{
			// The value must be an EList of strings. The conversion runs before the clear, so a
			// ProviderException leaves both the list and the table as they were.
			Iterator iterator = ParameterHelper.convertStringsToArtifacts(artifactType,(EList)(getParameter().getValue().getValue())).iterator();
			artifactsInTable.clear();
			while(iterator.hasNext()){
				artifactsInTable.add(iterator.next());
			}
			refreshTable();
		} catch (ProviderException e){
			// the table is left unchanged
		}
	}
	
	/**
	 * Adds the Parameter values as strings to the table
	 */
	private void addAsStrings(){
		String value = getParameter().getValue().getValue().toString();
		StringTokenizer tokenizer = new StringTokenizer(value,"\n"); //$NON-NLS-1$
		while(tokenizer.hasMoreTokens()){
			EList row = new BasicEList();
			row.add(tokenizer.nextToken());			
			table.addRow(row);
		}
	}
	
	/**
	 * Takes the String representation of the parameter value and converts it into a 
	 * list of CQArtifacts.
	 * @return The list of CQArtifact which the parameter value represents.
	 * @throws CQException - thrown if the String representation is malformatted or incorrect.
	 */
	private List convertStringsToArtifacts() throws CQException {
		EList converted = new BasicEList();
		getParameter().getValue();
		StringTokenizer tokenizer = new StringTokenizer(getParameter().getValue().getValue().toString(),"\n"); //$NON-NLS-1$
		while(tokenizer.hasMoreTokens()){
			// Each newline-separated token is looked up as a record with only its primary key
			// loaded; artifactType must be a CQArtifactType.
			converted.add(((CQArtifactType)artifactType).getArtifact(tokenizer.nextToken(), LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL));
		}
		return converted;
	}
	
	/**
	 * Sets all the values in the table based on what is now in artifactsInTable.
	 */
	private void refreshTable(){
		// Refresh may run after the table is gone, so a null or disposed table is skipped.
		if((table == null) || (table.tableDisposed())){
			return;
		}
		table.clearAllRows();
		Iterator iterator = artifactsInTable.iterator();
		while(iterator.hasNext()){
			EList row = new BasicEList();
			CQArtifact art = (CQArtifact)iterator.next();
			// Column header text, lower-cased, is used as the provider field name for each cell.
			for(int i=0;i<table.getColumnCount();i++){
				String colName = table.getColumn(i).getText();
				try {
					String value = art.getAttributeAsStringByProviderFieldName(colName.toLowerCase());
					// Null or failing cells are shown as empty, so a row has one cell per
					// table column.
					row.add((value != null) ? value : ""); //$NON-NLS-1$
				} catch (ProviderException e) {
					row.add(""); //$NON-NLS-1$
					e.printStackTrace();
				}
			}
			// Every artifact gets a row while the table has columns, which keeps the table in
			// step with artifactsInTable indices.
			if(row.size() > 0)
				table.addRow(row);
		}
	}
	
	/**
	 * Marks a parameter of type 5 as required while it holds more than one artifact,
	 * and as not required otherwise.
	 */
	private void checkRequiredness(){
		if((artifactsInTable.size() > 1) && 
				(getParameter().getDescriptor().getType().getValue() == 5)){
			// Only a change of state calls requireParameter, so listeners are not told twice.
			if(!getParameter().getDescriptor().isRequired()){
				requireParameter(true);
			}
		} else if((artifactsInTable.size() <= 1) && 
				(getParameter().getDescriptor().getType().getValue() == 5) &&
				(getParameter().getDescriptor().isRequired())){
			requireParameter(false);
		}
	}

	/**
	 * Fires the Button's Pre-Click-Event-Handler Hook
	 * @param bw the Button Widget that was operated.
	 */
	private void firePreClickHook(CQActionGuiButtonWidget bw){
		// A null hook string would throw here, unlike the null check in performAction.
		if(bw.getPreClickHook().length() > 0){
			fireHook(bw.getPreClickHook());
		}
	}
	
	/**
	 * Fires the Button's Post-Click-Event-Handler Hook
	 * @param bw the Button Widget that was operated.
	 */
	private void firePostClickHook(CQActionGuiButtonWidget bw){
		if(bw.getPostClickHook().length() > 0){
			fireHook(bw.getPostClickHook());
		}
	}

	/**
	 * Returns false when a parameter of type 5 holds more than one artifact, so the
	 * data is not written back to the parameter object.
	 */
	private boolean isOkToFire(){
		if((artifactsInTable.size() > 1) && 
				(getParameter().getDescriptor().getType().getValue() == 5)){
			return false;
		}
		return true;
	}
	public boolean isDisposed() {
		// A control missing its table or button list, or with any button disposed, counts as
		// disposed.
		if((table == null) || (buttons == null)){
			return true;
		}
		Iterator iterator = buttons.iterator();
		while(iterator.hasNext()){
			CQActionGuiButtonWidget button = (CQActionGuiButtonWidget)iterator.next();
			if(button.isDisposed()){
				return true;
			}
		}
		return table.isDisposed();
	}
}
