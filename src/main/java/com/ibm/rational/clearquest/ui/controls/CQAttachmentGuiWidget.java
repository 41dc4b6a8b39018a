/*
 * Shows the attachments of one record field in a table and handles the table and its buttons. The
 * rows come from artifactsInTable. primeTable fills that list either from a List held in the
 * parameter's value or from a query on the attachment artifact type, and refreshTable draws one
 * row per entry with name, size and description. The query runs against the artifact's entity when
 * an artifact is set, and otherwise against cqEnt. Double-clicking a row runs performOpen, which
 * queries again. Disposing the first button unregisters the dispatcher listener. Most of the
 * generic ActionGuiWidget methods are empty or return fixed values.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentArtifactTypeImpl;
import com.ibm.rational.clearquest.ui.util.AttachmentGuiDispatcher;
import com.ibm.rational.clearquest.ui.util.AttachmentGuiListener;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.ActionDialog;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * An ActionGuiWidget that works with Attachment controls
 *
 */
public class CQAttachmentGuiWidget extends ActionGuiWidget{
	private Shell shell = null;
	private List buttons = null;
	private ProviderLocation location  = null;
	private ArtifactType artifactType = null;
	private CQArtifact artifact = null;
	private CQArtifactType associatedArtifactType = null;
	/**
	 * Index i in this list matches table row i, because refreshTable adds rows in list order;
	 * table.getSelectedIndex() is used directly as an index into it.
	 */
	private List artifactsInTable = new Vector();
    private ActionGuiTableWidget table = null;
    /**
     * Entity used when no artifact is set; setArtifact overwrites it with the artifact's entity.
     */
    private CQEntity cqEnt = null;
    /**
     * Removed from the AttachmentGuiDispatcher when the first button is disposed.
     */
    private AttachmentGuiListener listener = new AttachmentGuiListener(this);
    /**
     * Re-entry guards: while one is true, a second performAdd or performSaveAs call returns at
     * once.
     */
    private boolean  multipleAdds = false, multipleSaves =false;
    /**
     * Construct an attachment control for an artifact 
     * 
     * @param tw the table widget with which this object 
     * interacts
     * @param ob the button object that need to be handled
     * @param shell the shell to use in opening dialogs 
     * @param location
     */
	public CQAttachmentGuiWidget(ActionGuiTableWidget tw, List ob,
			Shell shell,ProviderLocation location, AttachmentControl ctl) {
		super(ctl);
		this.shell = shell;
		this.buttons = ob;
		this.location = location;
		this.artifactType = ctl.getArtifactType();
		this.table = tw;
		// init runs last because it reads buttons and table, which must already be assigned.
		init();
	}

 
    /**
     * Checks in order: with no artifact, look for an LB_MODIFY action definition; an artifact not
     * mastered locally gives false; otherwise the answer is true only for a non-empty modify
     * action list. Any exception during the check yields false rather than propagating.
     */
    private boolean recordHasModifyAction(){
    	try {
    		// With no artifact, decide from the entity definition alone: true as soon as one
    		// action definition has type LB_MODIFY.
    		if(artifact == null){
				String[] s = associatedArtifactType.getEntityDef().GetActionDefNames();
				for(int i=0;i<s.length;i++){
					int type = (int)associatedArtifactType.getEntityDef().GetActionDefType(s[i]);
					if(type == Constants.LB_MODIFY)
						return true;
				}
				return false;
    		}
    		if(artifact.isMasteredLocally()== false)
    			return false;
    		List mactions = artifact.getModifyActionWidgetList();
			if(mactions == null || mactions.size() ==0)
				return false;
			else
				return true;
    	} catch (Exception e) {
    		return false;
    	}
    }
	private void init() {
		recordHasModifyAction();

		Iterator ii =buttons.iterator();
		while(ii.hasNext()){
			final Button b = (Button)ii.next();

			// Only enabled buttons get the listener, which returns focus to the pressed button.
			if(b.getEnabled()){
				b.addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent ev){
						((Button)ev.widget).getText();
						b.setFocus();
					}

				});
			}
			// Each button is given focus in list order, so the last one that can take focus keeps
			// it.
			b.setFocus();
		}
		table.viewer.getTable().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			// Reselects only the index from getSelectionIndex, which collapses any multi-selection
			// to one row; -1 means nothing was selected and leaves the table cleared.
			public void widgetSelected(SelectionEvent e) {
				int selection = table.viewer.getTable().getSelectionIndex();
				table.viewer.getTable().deselectAll();
				if(selection != -1)
				table.viewer.getTable().setSelection(selection);
				
			}
			
		});
		table.viewer.getTable().addMouseListener(new MouseListener(){

			public void mouseDoubleClick(MouseEvent e) {
				performOpen();
			}

			public void mouseDown(MouseEvent e) {
				
			}

			public void mouseUp(MouseEvent e) {
				
			}
			
		});
		// The button list must be non-empty, or get(0) throws IndexOutOfBoundsException.
		Button button = (Button)buttons.get(0);
		button.addDisposeListener(new DisposeListener(){

			// Unregisters before firing, so this widget is not told about its own disposal.
			public void widgetDisposed(DisposeEvent e) {
				AttachmentGuiDispatcher.getInstance().removeOpenAttachmentListener(listener);
				AttachmentGuiDispatcher.getInstance().fireResourceChanged();
			}
			
		});
		checkForMultisite();
	}

	private void checkForMultisite(){

		Iterator ii = buttons.iterator();
		while(ii.hasNext()){
			final Button button = (Button)ii.next();
			try {
				// A ProviderException from the mastership query is swallowed, so init and
				// setArtifact still complete.
				if(artifact != null){
					artifact.isMasteredLocally();
				}
			} catch (ProviderException e1) {
			}
		}

	}
	/**
	 * Returns without change if an add is already running or canModify refuses; otherwise it
	 * re-queries the table.
	 */
	private void performAdd(){

		if(multipleAdds)
			return;
		if(canModify()== false)
			return;
		multipleAdds = true;
		EList artifacts = new BasicEList();
		if(artifact != null)
			artifacts.add(artifact);
		this.primeTableFromArtifact();
		// primeTableFromArtifact catches ProviderException itself, so this reset is reached on
		// that path too.
		multipleAdds = false;
	}
	private void performDelete(){
    	int selIdx = table.getSelectedIndex();
    	
    	// -1 means no row is selected. For an existing record, the entity must be editable or the
    	// user must confirm.
    	if(selIdx > -1){
    		if(artifact != null && canModify() ==false)
    				return;
    		EList artifacts = new BasicEList();
    		artifacts.add(artifactsInTable.get(selIdx));
	    	this.primeTableFromArtifact();
    	}
	}
	private void performSaveAs(){
		if(multipleSaves)
			return;
		multipleSaves = true;
		int selIdx = table.getSelectedIndex();
    	// With no artifact (a record not yet saved) and a selected row, an error event is fired
    	// instead.
    	if(this.artifact == null){
    		if(selIdx > -1){
    			multipleSaves = false;
    			ProviderOutputEventConstructionFactory.fireErrorEvent(null,0, Messages.getString("AttachmentSaveAs.message"));
    			return;
    		}
    	}
    	if(selIdx > -1){
    		
    		EList artifacts = new BasicEList();
		
    		//don't do a save as if it is a local file
    		CQAttachmentArtifact artifact = (CQAttachmentArtifact)artifactsInTable.get(selIdx);
    		// A name that exists as a path on the local disk gets the same error. Each early
    		// return clears multipleSaves first so later calls are not blocked.
    		if(isLocalFile(artifact.getAttachmentFileName())){
    			multipleSaves = false;
    			ProviderOutputEventConstructionFactory.fireErrorEvent(null,0, Messages.getString("AttachmentSaveAs.message"));
    			return;
    		}
    		artifacts.add(artifactsInTable.get(selIdx));
    	}
    	multipleSaves = false;
	}
	private void performOpen(){
		//first check if we are attached
		int selIdx = table.getSelectedIndex();
		// Nothing happens without a selected row; a CQException from reading the display name is
		// ignored and the table is re-queried.
		if(selIdx == -1)
			return;   	
		try{
			if(artifact != null)
				artifact.getCQEntity().GetDisplayName();
			else if(cqEnt != null)
				cqEnt.GetDisplayName();
		}catch(CQException e){
			e.getMessage();
		}
		
		primeTableFromArtifact();
	}
	/**
	 * Builds the attachment action named s, bound to the artifact or to cqEnt, and its parameter
	 * list for arts.
	 */
	private void performAction(String label, String s, EList arts)
	{
		CQAttachmentAction action  =DctproviderFactory.eINSTANCE.createCQAttachmentAction(s);
		if(artifact == null)
			action.setCQEntity(cqEnt);
		else
			action.setArtifact(artifact);
		ActionWidget widget  = CoreFactory.eINSTANCE.createActionWidget();
		widget.setAction(action);
		ParameterList pList = null;

		try {
			pList = action.getParameterList(arts, location);
			
			Parameter p;
			Iterator ii = pList.getParameterList().iterator();
			while(ii.hasNext()){
				p = (Parameter)ii.next();
				// The attachment-field parameter gets this widget's provider field name and is
				// made optional so the dialog does not demand it; only the first match is changed.
				if(p.getDescriptor().getName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)){
					p.setValue(this.getParameter().getProviderFieldName());
					p.getDescriptor().setRequired(false);
					break;
				}
			
			}
		} catch (ProviderException e1) {
			//should not happen
		}
		
		//check for delete
		if(label.equals(AttachmentControl.DELETE_LABEL)){
			return;
		}else if(label.equalsIgnoreCase("OpenAttachment")){
			try {
				action.setArtifact(null);
				action.doAction(arts, pList, location);
			} catch (ProviderException e) {
				e.getMessage();
			}

			return;
		}
		
		ActionDialog dialog = new ActionDialog(shell, pList,
				arts, widget, location,null){
			protected void okPressed(){
				return;
			}
		};
		dialog.open();

	}
	public boolean getEnabled() {
		return false;
	}

	public String getValue() {
		return null;
	}

	/**
	 * Returns null when no table widget was given.
	 */
	public Object getWidget() {
		if(this.table != null)
			return table.getWidget();
		return null;
	}
	public ActionGuiTableWidget getActionGuiTableWidget(){
		return this.table;
	}
	public boolean isFocusControl() {
		return false;
	}

	public void removeFocusListener() {
	}

	public void removeKeyListener() {
	}

	public void setEnabled(boolean enabled) {
	}

	public void setFocus() {
	}

	public void setFocusListener(FocusListener listener) {
	}

	public void setKeyListener(KeyListener listener) {
	}

	public void setToNatualDefaultValue() {
	}

	public void setValue(Object value) {
	}
	/**
	 * Clears first. Only a List is copied and drawn; any other value, null included, leaves the
	 * list empty without redrawing the table.
	 */
	private void primeTable(Object artifacts){
		artifactsInTable.clear();
		if(artifacts instanceof List){
	    	Iterator ii = ((List)artifacts).iterator();
	    	while(ii.hasNext())
	    	{
	    		artifactsInTable.add(ii.next());
	    	}
	    	refreshTable();
	    	return;
    	}
	}
    private void refreshTable(){
    	this.table.clearAllRows();
	   	Iterator ii = artifactsInTable.iterator();
	   	while(ii.hasNext()){
	   		try {
	   			CQAttachmentArtifact artifact = (CQAttachmentArtifact)ii.next();
		   		String name = artifact.getAttributeAsString("name");
		   		// An existing local path uses its on-disk length, so a 120-byte local file shows
		   		// "120"; other names use the size the artifact reports.
		   		String size = Long.toString((isLocalFile(name)? this.getLocalFileSize(name): artifact.getFileSize()));
		   		String comment = artifact.getAttributeAsString("description");
		   		EList row = new BasicEList();
		   		row.add(name);
		   		row.add(size);
		   		row.add(comment);
		   		// An artifact whose attributes throw ProviderException is skipped and gets no row.
		   		this.table.addRow(row);
			} catch (ProviderException e) {
			}
	   	}
    }
    public void primeTableFromArtifact(){
  
    	try {
    		CQEntity thisEntity = null;
    		if(this.artifact != null)
    			thisEntity = artifact.getCQEntity();
    		else
    			thisEntity = cqEnt;
			// The artifact type must be a CQAttachmentArtifactTypeImpl or the cast throws. A
			// ProviderException is printed and leaves the table unchanged.
			primeTable(((CQAttachmentArtifactTypeImpl)this.artifactType).query(thisEntity,this.artifact,this.getParameter().getProviderFieldName()));
		} catch (ProviderException e) {
			e.printStackTrace();
		}
    }
    public void setCQEntity(CQEntity ent){
    	cqEnt = ent;
    }
    private boolean canModify(){
    	
    	// A record without an artifact is being created, so it may always be modified.
    	if (this.artifact == null)
    		return true;

    	try{
    		CQEntity ent = artifact.getCQEntity();
    		if(ent.IsEditable())
    			return true;
    	}catch(CQException e){}
    	
    	// Reached when the entity is not editable or IsEditable throws; returns the user's yes/no
    	// answer.
    	return MessageDialog.openQuestion(shell, com.ibm.rational.dct.ui.queryresult.actions.Messages.getString("Dialog.title"),
				com.ibm.rational.dct.ui.queryresult.actions.Messages.getString("AttachmentModifyDialog.text"));
    }
    public void setParameter(Attribute parameter){
    	super.setParameter(parameter);
    	// A List value fills the table straight from the parameter without a query; it must be an
    	// EList for the cast to succeed.
    	if(parm.getValue().getValue() instanceof List){
    		primeTable((EList)this.parm.getValue().getValue());
	    }
    }
    public void setArtifact(CQArtifact artifact){
    	this.artifact = artifact;
    	// The artifact must be non-null; cqEnt is kept in step with it.
    	this.cqEnt = artifact.getCQEntity();
    	this.checkForMultisite();
    } 
    public void primeTableFromArtifactCheck() throws ProviderException{
    		// Like primeTableFromArtifact, but queries cqEnt directly and passes ProviderException
    		// to the caller.
    		this.primeTable(((CQAttachmentArtifactTypeImpl)this.artifactType).query(cqEnt,this.artifact,this.getParameter().getProviderFieldName()));
    }
    private boolean isForCreator(){
   	if (this.artifact == null)
    		return true;
    	return false;
    }
    private boolean isLocalFile(String name){
    	// A relative name resolves against the process working directory.
    	File f = new File(name);
    	return f.exists();
    }
    private long getLocalFileSize(String name){
    	File f = new File(name);
    	if(f.exists())
    		return f.length();
    	// A missing file counts as size 0.
    	return 0;
    }
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isDisposed()
	 */
	public boolean isDisposed() {
		return false;
	}
}
