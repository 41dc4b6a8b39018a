/*
 * Shows a ClearQuest record in a tabbed form and runs its actions and named hooks. The
 * change-state, modify and utility action lists are built lazily from the artifact's widget lists
 * and cached until they are invalidated. A chosen action goes through doActionSwitch, which runs
 * the duplicate, unduplicate, delete or script-alias flow, or else puts the form into edit mode
 * with every action disabled. While an action is pending, submit and doAction run it under a
 * progress dialog, and revert abandons it. Hooks go to registered hook delegators when there are
 * any; otherwise they go to the current action or to the entity.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.details.ActionDelegator;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.clearquest.ui.details.MarkDuplicateDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.CQExceptionHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.form.impl.SwtTabFormImpl;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.widgets.ActionGuiListControl;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfo;
import com.rational.clearquest.cqjni.CQFieldInfos;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.UIJob;

public class CQForm extends SwtTabFormImpl {
	/**
	 * Returned by getRecordType when the record type can't be read; it then acts as the
	 * record-type key for the hook delegator lookup.
	 */
	public static final String UNKNOWN_RECORD_TYPE="unknown";
	public static final int DO_NOT_DISPOSE = 100;
	private Map dependencyMap = null;
	/**
	 * Cached action lists: null means the matching getter rebuilds the list from the artifact on
	 * its next call.
	 */
	private EList changeStateActions = null;
	private EList modifyActions = null;
	private EList utilityActions = null;
	/**
	 * Set when an action is chosen; cleared when the action completes, is canceled, fails or is
	 * reverted, and whenever a new artifact is set. Read through hasPendingAction.
	 */
	protected boolean actionStarted = false;
	
	public CQForm() {
		super();
	}

	public CQForm(Composite parent) {
		super(parent);
	}

	/**
	 * Returns the record type of the current entity, or UNKNOWN_RECORD_TYPE if it can not be determined.
	 * 
	 * @return
	 */
	private String getRecordType(){
		try{
			// While an artifact-creator action is current, the type is the entity definition name
			// of its entity rather than the artifact's type name.
			if (getAction() instanceof CQArtifactCreatorAction ){
				return ((CQArtifactCreatorAction)getAction()).getCQEntity().GetEntityDefName();
			}
			return getArtifact().getArtifactType().getTypeName();
		} catch (Exception e){
			//Error doing this, ignore -- should not log
		}
		// Any exception, including a null artifact or artifact type, falls through to this value.
		return UNKNOWN_RECORD_TYPE;
	}
	/**
	 * Decides whether a hook goes to the plugin's delegators or to the action or entity. It is
	 * true only for a non-null, non-empty delegator list for this record type and hook name.
	 */
	private boolean hasHookDelegator(final String hookName){
		// Check to see if we have any hook handler for this type and record type
		//
		List delegators = CQUIPlugin.getDefault().getHookDelegators(getRecordType(), hookName);
		if (delegators != null && delegators.size() > 0) return true;
		return false;
	}
	/**
	 * Appends each delegator's returned text to one result message, in list order, and skips null
	 * entries.
	 */
	private ActionResult executeHookDelegate(final String hookName, final ActionGuiWidget widget ) {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		// Run all Hook Delegates for this hook name
		Iterator ii = CQUIPlugin.getDefault().getHookDelegators(getRecordType(), hookName).iterator();
		

		Object parent = widget.eContainer();
		
		while ( ii.hasNext() ){
			HookDelegator del = (HookDelegator) ii.next();
			if (del != null){
				// Delegators get the widget's ActionGuiWidget container when it has one, otherwise
				// the widget itself.
				result.setMessage( result.getMessage() + del.runHook(getCQEntity(), hookName,(parent!=null && parent instanceof ActionGuiWidget)? (ActionGuiWidget)parent: widget));
			}
		}
	return result;
	}
	/**
	 * Builds the dbids parameter for the requirement hooks.
	 */
	private String getDBIDSForRequirement(ActionGuiWidget widget) {
		String dbids="";
		
		Object parent = widget.eContainer();
		
		// For a widget inside a list control, joins the primary key of every selected row, each
		// followed by a newline: keys 5 and 7 give "5\n7\n".
		if (parent!=null && parent instanceof ActionGuiListControl){ 
			ActionGuiListControl table = (ActionGuiListControl) parent;
			int i = 0;
			for (Iterator ii = table.getTable().getSelectedItems().iterator(); ii.hasNext();){
				Artifact art = (Artifact) ii.next();
				dbids += art.getPrimaryKeyAttribute().getValue().toString() + "\n"; 
			i++;	
			}
			return dbids;
		}
		// Otherwise, only a Requirement artifact contributes its own dbid; if that attribute read
		// fails, the result is the empty string.
		if (getArtifact() != null  && getArtifact().getArtifactType().getTypeName().equals("Requirement")){
			
			try {
				dbids = ((CQArtifact)getArtifact()).getAttributeAsString("dbid");
			} catch (ProviderException ee) {
				//Do nothing
			}
		}
		return dbids;
	}

	/**
	 * Runs the hook in a background job so the UI stays responsive, with the tab folder disabled
	 * until the job ends. Unlike fireHookSynch, it passes no dbids, and an empty string to the
	 * entity hook.
	 */
	public void fireHookASynch(final String name, final ActionGuiWidget widget) {
		// With no usable connection, the hook is skipped silently.
		if (!CQSessionHelper.verifyConnection(getProviderLocation()))
		{
			return;
		}
		class HookJob extends Job {
			
			public HookJob() {
				super("Running Hook");
			}
			
			public IStatus run(IProgressMonitor monitor) {
				try {
					ActionResult result = CoreFactory.eINSTANCE.createActionResult();
					if (hasHookDelegator(name)){
						// Check to see if we have any hook handler for this type
						//
						result = executeHookDelegate(name,widget);
					} else {
						CQAction action = (CQAction)getAction();
						if (action != null){
							result = action.fireHook(name);
						
						} else {
							CQEntity ent = getCQEntity();
							LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling entity.FireNameHook() -- hookName = \"" + name + "\"", null);
							result.setMessage(ent.FireNamedHook(name,""));
						}
					}
				// Only non-blank result text is reported as an error; the result's error flag is
				// not checked here.
				if (result.getMessage().trim().length() > 0)
					handleError(result.getMessage());
				} catch (Exception ex) {
					// Every exception goes to the dialog manager, so the job itself never fails.
					DialogManager.processException(getProviderLocation(),(CQArtifact)getArtifact(), ex);
					
				} finally {
					// Runs even after an exception, so the form is refreshed and the busy cursor
					// reset. The cursor reset must happen on the UI thread.
					update();
					Display.getDefault().syncExec( new Runnable(){
						public void run() {
							WorkbenchUtils.setArrowCursor();
						}
					});
				}
				return new Status( IStatus.OK, CQUIPlugin.getDefault().getId(),IStatus.OK,"",null);
			}
	
		}
		HookJob job = new HookJob();
		// Re-enables the tab folder on the UI thread once the job is done, whatever the outcome.
		job.addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				Display.getDefault().syncExec( new Runnable(){
					public void run() { getTabFolderControl().setEnabled(true); }});
			}
		});
		job.schedule();
		getTabFolderControl().setEnabled(false);
		
	}
	
	private Control getTabFolderControl() {
		return (Control) getTabFolder().getControl();
	}
	// Keeps dispatching UI events until this job is no longer scheduled
	class MessageDispatcherJob extends UIJob {
		public MessageDispatcherJob () {
			super("Message Dispatcher");
		}
		public IStatus runInUIThread(IProgressMonitor monitor) {
			while (getState() != Job.NONE ){
				if (!getDisplay().readAndDispatch()){
					getDisplay().sleep();	
				}
			}
			return new Status( IStatus.OK, CQUIPlugin.getDefault().getId(),IStatus.OK,"",null);
		}
	}
	
	/**
	 * Runs the hook on the calling thread and reports a result flagged as an error, or any
	 * non-blank message, through handleError.
	 */
	public void fireHookSynch(String name,ActionGuiWidget widget) {
		ActionResult result = null;
		
		String dbids="";
		// The literal comes first, so a null name is safe here before the null check below.
		if ("CQI_Properties_Req".equals(name) 
				|| "CQI_Select_Req".equals(name) 
				|| "CQI_Remove_Req".equals(name)	)
			dbids = getDBIDSForRequirement(widget);
		
		if(name == null) return;
		if (!CQSessionHelper.verifyConnection(getProviderLocation()))
		{
			return;
		}
		try {
			if (hasHookDelegator(name)){
				// Check to see if we have any hook handler for this type
				//
				result = executeHookDelegate(name,widget);
			} else {
				// Without a delegator, the current action must be a CQAction, or the cast fails.
				// With no current action, the hook is fired directly on the entity.
				CQAction action = (CQAction) getAction();
				if (action != null) {
					result = action.fireHook(name,dbids);
				} else {
					result = CoreFactory.eINSTANCE.createActionResult();
					CQEntity ent = getCQEntity();
					LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling entity.FireNameHook() -- hookName = \"" + name + "\"", null);
					result.setMessage(ent.FireNamedHook(name,dbids));
				}
			}
			if (result.isError() || result.getMessage().trim().length() > 0)
				handleError(result.getMessage());
		} catch (ProviderException ex) {
			// Only provider and ClearQuest exceptions are caught; the finally block still
			// refreshes the form if any other exception propagates.
			DialogManager.processException(getProviderLocation(),(CQArtifact)getArtifact(), ex);
		} catch (CQException ex) {
			DialogManager.processException(getProviderLocation(),(CQArtifact)getArtifact(), ex);
		} finally {
			update();
		}
	}

	public Map getDependencyMap() {
		return dependencyMap;
	}
	public void setDependencyMap(Map dependencyMap) {
		this.dependencyMap = dependencyMap;
	}
	
	/**
	 * Refreshes on the UI thread and blocks until done. If the font setting for this location
	 * differs from the form's scheme, it is applied first so the refresh uses it.
	 */
	public void update() {
		
		Display.getDefault().syncExec( new Runnable(){
			public void run() {
				// test for font scheme and reset if necessary
				if (!FontSettings.getFont(getProviderLocation()).equals(getFontScheme())){
					setFontScheme(FontSettings.getFont(getProviderLocation()));
				}
				CQForm.super.update();
			}
		
		});
	}

	/**
	 * The artifact's location takes precedence; with neither an artifact nor an action, the result
	 * is null.
	 */
	public ProviderLocation getProviderLocation() {
		if (getArtifact() != null){
			return getArtifact().getProviderLocation();
		} else if (getAction() != null) {
			return getAction().getProviderLocation();
		} 
		return null;
	}
	
	public EList getChangeStateActions() {
		if (changeStateActions == null) 
			changeStateActions = (getArtifact() == null) ? (EList) new BasicEList() : makeRunnableActions(((CQArtifact)getArtifact()).getChangeStateActionWidgetList());
		return changeStateActions;
	}
	
	// Runs the action chosen from the change state section according to its action type
	private void doActionSwitch(ActionWidget actionWidget)
	{
		// The flag is raised before the flows run because performEdit, performDuplicate and
		// performUnduplicateAction clear it again on their own exit paths.
		actionStarted = true;
		setAction(actionWidget.getAction());
		EList artifacts = (EList) new BasicEList();
		// Actions operate on a list, so the form's single artifact is wrapped.
		artifacts.add(artifact);
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();						
		switch (((CQAction)actionWidget.getAction()).getType()){
		case Constants.LB_DUPLICATE: // mark duplicate
			performDuplicate(actionWidget,artifacts);
			// The duplicate, unduplicate and default branches return early and leave the action
			// set, because they may continue into edit mode.
			return;
		case Constants.LB_UNDUPLICATE: // unduplicate
			performUnduplicateAction(actionWidget,artifacts,artifact.getProviderLocation());
			return;
		case Constants.LB_DELETE: // delete
			MessageConfirmDialog d = new MessageConfirmDialog(getShell(), Messages.getString("Action.delete.confirm.message"));
			d.open();
			// Canceling skips the delete, and the pending state is cleared below.
			if( !d.canceled() )
			{			
				result = ActionDelegator.performDeleteAction(artifact.getProviderLocation(),actionWidget, artifacts,getShell());
				result.setAssocAction(actionWidget.getAction());
				setActionResult(result);				
			}	
			break;
		case Constants.LB_RECORD_SCRIPT_ALIAS:
			((CQAction)getAction()).setArtifact(artifact);
			
			try {
				// Any ProviderException escaping doAction is dropped; errors raised inside its
				// runnable are already reported there.
				result = doAction();
				
			} catch (ProviderException e) {
				// Do nothing 
			}
			break;
		default:
			performEdit(actionWidget);
			return;
		}
		actionStarted = false;
		setAction(null);			
	}

	 
	/**
	 * Separator widgets become menu separators. Every other widget becomes an action carrying its
	 * label, its enabled state and, when it names a non-empty icon file, an icon loaded relative
	 * to the widget's action class.
	 */
	public EList makeRunnableActions(EList actionWidgets) {

		EList actions = (EList)new BasicEList();
		// If no artifact to provide action with assume a toolbar and artifact is about 
		// to be set, return before populating runnable actions
		if (getArtifact() == null) return actions; 

		Action runnableAction;
		for (Iterator ii = actionWidgets.iterator(); ii.hasNext(); ){
			final ActionWidget actionWidget = (ActionWidget)ii.next();
			if (actionWidget instanceof ActionSeparator) {
				actions.add(new Separator());
			} else {
			    runnableAction = new Action(actionWidget.getUI().getLabel()){
	                public void run() { 
	                	doActionSwitch(actionWidget);	                   
	                	// Dropping the caches after each run makes the next getter call rebuild
	                	// the lists with the artifact's new enablement.
	                	invalidateActionLists();
	                }
	        	};
	        	if ( (actionWidget.getUI().getIconFile() != null) && (actionWidget.getUI().getIconFile().length() > 0) ) 
	        		runnableAction.setImageDescriptor(ImageDescriptor.createFromFile(actionWidget.getAction().getClass(),actionWidget.getUI().getIconFile()));
	        	runnableAction.setEnabled(actionWidget.getEnabled());
				actions.add(runnableAction);
			}
		}
		return actions;
	}

	/**
	 * OK with an error, or with success where modifying is allowed, continues into edit mode.
	 * Cancel reverts the form and reports ActionResult.CANCEL.
	 */
	private void performDuplicate(ActionWidget actionWidget,EList artifacts)
	{
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		
		MarkDuplicateDialog dd = new MarkDuplicateDialog(WorkbenchUtils.getDefaultShell(),actionWidget,artifacts,artifact.getProviderLocation());
		int rc = dd.open();
		if( rc == Window.OK )
		{
			result = dd.getActionResult();
			// An error result also goes into edit mode; a success without permission to modify
			// ends the action here.
			if( result.isError() || (result.isSuccess() && dd.getAllowModify()) )
			{
				performEdit(actionWidget);
				return;
			}
		}
		else
		{
			try {
				// Calls the superclass revert directly, so the attachment closing and list
				// invalidation in this class's revert are skipped.
				super.revert();
			} catch (ProviderException ex) {
				handleError(ex.getMessage());
			}
			result.setReasonCode(ActionResult.CANCEL);
		}
		setActionResult(result);
		actionStarted = false;
	}
	/**
	 * Runs the pending action and shows any ProviderException message through handleError.
	 */
	public void submit() {
		try{
			doAction();
		} catch (ProviderException ex){
			handleError(ex.getMessage());
		}
	}
	/**
	 * Holds the result produced inside the progress runnable so it outlives that closure.
	 */
	class ActionProgressMonitorDialog extends ProgressMonitorDialog {
		private ActionResult _result = null;
		
		public ActionProgressMonitorDialog(Shell shell) {
			super(shell);
		}
		public ActionResult getActionResult() { return _result; }
		public void setActionResult(ActionResult result) { _result = result; }
	}
	/**
	 * Returns the creator action's entity when one is current, else the artifact's. A provider
	 * failure gives null; other exceptions, such as a failed cast, propagate.
	 */
	private CQEntity getCQEntity(){
		try{
			if (getAction() instanceof CQArtifactCreatorAction ){
				return ((CQArtifactCreatorAction)getAction()).getCQEntity();
			}
			return ((CQArtifact)getArtifact()).getCQEntity();
		} catch (ProviderException ex){
		}
		return null;
	}
	// Allows a validation hook failure on unduplicate to be corrected by editing the form
	private void performUnduplicateAction(ActionWidget widget,EList arts, ProviderLocation location)
	{
		// set CQAction commit to false
		((CQAction)widget.getAction()).setCommit(false);
		// The action is run uncommitted, so a failure can still be corrected in edit mode, where
		// performEdit turns commit back on.
		ActionResult result = ActionExecuter.execute(widget,arts,DctproviderFactory.eINSTANCE.createCQParameterList(),location,false, true);
		if( result.isError() )
		{
			CQExceptionHelper wrapper = CQExceptionHelper.getInstance(result.getMessage());
			
			// revert to undo the previous unduplicate
			if( !wrapper.isValidationHookFailure() )
			{
				try {
					revert();
				} catch (ProviderException ex) {
					handleError(ex.getMessage());
				}				
				actionStarted = false;
				return;
			}
		}
		performEdit(widget);
		
	}

	/**
	 * Puts the form in edit mode and disables all action lists until the action completes or is
	 * reverted. On failure it reports ActionResult.CANCEL and clears the pending action.
	 */
	private void performEdit(ActionWidget widget)
	{
		try {
			// Starts edit mode with a fresh parameter list, then disables every action list and
			// turns commit on so the eventual submit commits.
			this.edit(widget.getAction(),DctproviderFactory.eINSTANCE.createCQParameterList() );
			enableActions(false);
			((CQAction)action).setCommit(true);
		} catch (ProviderException ex) {
			DialogManager.processException(getProviderLocation(),(CQArtifact)getArtifact(), ex);
			actionStarted = false;
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			result.setReasonCode(ActionResult.CANCEL);
			setActionResult(result);
			setAction(null);
		}
	}
	/**
	 * Actions handed out before this call are no longer reached by enableActions, which works
	 * through the rebuilt lists.
	 */
	public void invalidateActionLists() {
		changeStateActions = null;
		modifyActions = null;
		utilityActions = null;
	}
	/**
	 * Goes through the getters, so invalidated lists are rebuilt first; separators are skipped.
	 */
	private void enableActions(boolean enable){
		Object obj;
		for (Iterator ii = getChangeStateActions().iterator(); ii.hasNext(); ) {
			obj = ii.next();
			if (obj instanceof Action) ((Action) obj).setEnabled(enable);
		}	
		for (Iterator ii = getUtilityActions().iterator(); ii.hasNext(); ) {
			obj = ii.next();
			if (obj instanceof Action) ((Action) obj).setEnabled(enable);
		}	
		for (Iterator ii = getModifyActions().iterator(); ii.hasNext(); ) {
			obj = ii.next();
			if (obj instanceof Action) ((Action) obj).setEnabled(enable);
		}	
	}
	public EList getModifyActions() {
		if (modifyActions == null) 
			modifyActions = (getArtifact() == null) ? (EList) new BasicEList() : makeRunnableActions(((CQArtifact)getArtifact()).getModifyActionWidgetList());
		return modifyActions;
	}
	public EList getUtilityActions() {
	    if (utilityActions == null) 
	        utilityActions = (getArtifact() == null) ? (EList) new BasicEList() : makeRunnableActions(((CQArtifact)getArtifact()).getUtilityActionWidgetList());
	    return utilityActions;
	}
	public void revert() throws ProviderException {
				
		// Cleared before the editable check, so even a read-only form loses its pending flag.
		actionStarted = false;
		
		if(!isEditable())return;
		
		enableActions(true);
		
		invalidateActionLists();

		// Without a connection, the form keeps its edits: actions are re-enabled but nothing is
		// reverted.
		if (!CQSessionHelper.verifyConnection(getProviderLocation()))
			return;
		
		// Open attachments are closed before the superclass reverts the record.
		AttachmentManager.closeOpenAttachments(artifact,false);
		super.revert();
	}
	
	public void setArtifact(Artifact newArtifact) {
		super.setArtifact(newArtifact);
		// Clears the cached lists, the pending flag and the action so that nothing from the
		// previous artifact carries over.
		initialize();
	}
	private void initialize(){
		invalidateActionLists();
		actionStarted = false;
		setAction(null);
	}
	public boolean hasPendingAction(){
		return actionStarted;
	}
	
	private void showMessage (String message){
		MessageDialog.openInformation(null, Messages.getString("Dialog.title"), message);
	}
	/**
	 * Form handles its own testing for dirtiness
	 * @return true if the form was dirty
	 */
	public boolean isDirty() {
		boolean focusedControlModified = false;
		// Only a focused StyledText is compared directly, because its edit may not yet be pushed
		// to the widget's parameter.
		Control control = ((Composite) getControl()).getDisplay().getFocusControl();
		if ((control != null) && (control instanceof StyledText)) {
			StyledText text = (StyledText) control;
			ActionGuiWidget widget = getWidget(control);
			
			// test if actually edited
			if (widget != null) {
				// A parameter value of "abc" with the text "abcd" counts as modified.
				focusedControlModified = !widget.getParameter().getValue().toString().equals(text.getText());				
			}
		} 
		
		// See if any fields have been modified on the entity since the last
		// set value
		boolean fieldsEdited = haveFieldsBeenModified();
		if (fieldsEdited || focusedControlModified) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if the entity has fields that have been modified and are not 
	 * system-defined.
	 * @return - true if there are modified fields, false otherwise.
	 */
	private boolean haveFieldsBeenModified () {
		try {
			CQEntity entity = getCQEntity();
			if (entity == null) return true; // better not assume not dirty here
			String entityDefName = entity.GetEntityDefName();
			CQSession entitySession = entity.GetSession();
			if (entitySession == null) return true;  // can not prove it is not dirty at this point
			CQEntityDef def = entitySession.GetEntityDef(entityDefName);
			// Lists the fields changed since the last SetValue. The first one that is not
			// system-owned makes the form dirty, so a change to system-owned fields alone returns
			// false.
			CQFieldInfos infos = getCQEntity().GetFieldsUpdatedThisSetValue();
			CQFieldInfo info;
			for (int i = 0 ; i < infos.Count(); ++i) {
				info = infos.Item(i);
				if (!def.IsSystemOwnedFieldDefName(info.GetName())) {
					return true;
				}
			}
		} catch (CQException e) {
			// Nothing we can do here
		}
		// A ClearQuest exception while reading field data also ends here and reports not dirty.
		return false;
	}
	
	
	/**
	 * Runs the current action in a non-cancelable progress dialog and returns the form's action
	 * result, which is unchanged when the action threw.
	 */
	public ActionResult doAction() throws ProviderException {
		final ActionProgressMonitorDialog dialog = new ActionProgressMonitorDialog(WorkbenchUtils.getDefaultShell());
		
		// The runnable can't throw a ProviderException, so exceptions are collected here and
		// handled after the dialog closes.
		final List exceptionList = new ArrayList();
		
		try {
			// With fork false the runnable runs on the UI thread, so the syncExec below executes
			// right away.
			final boolean fork = false;
			dialog.run(fork,false, new IRunnableWithProgress(){
				public void run(
						IProgressMonitor monitor) {
					monitor.beginTask(MessageFormat.format(Messages.getString("FormAction.progress.message"), new String[] {getAction().getName()}), IProgressMonitor.UNKNOWN);
					try {
						final ActionResult result = getAction().doAction(getArtifactAsList(),getParameterList(),getAction().getProviderLocation());
						String commandName = getAction().getName();
						// Logs the command and its result as a provider output event with the
						// count argument 0.
						HashMap commandInfo = LoggingUtil.composeCommandInfo(getAction().getProviderLocation(), commandName, getArtifactAsList(), 0);
						ProviderOutputEventConstructionFactory.fireCommandResultEvent(commandName, commandInfo, 0, result);
						dialog.setActionResult(result);
						Display.getDefault().syncExec(new Runnable(){
							public void run(){
								// Only success re-enables actions, clears the pending action and
								// leaves edit mode; a failure keeps the form editable for
								// correction.
								if (result.isSuccess()){
									enableActions(true);
									setAction(null);
									actionStarted = false;
									if (artifact != null ) {
										try {
											makeEditable(false);
										} catch (ProviderException ex){
											handleError(ex.getLocalizedMessage());
										}
									}	
								}
								setActionResult(result);
							}		
						});
					} catch (ProviderException ex){
						exceptionList.add(ex);
					} finally {
						monitor.done();
					}
				}
				
				
			});
		} catch (Exception ex){
			// Any other exception from running the dialog is only reported as an exception event.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
		}
		// Only the first collected exception is shown.
		if (exceptionList.size() > 0) DialogManager.processException(getProviderLocation(),(CQArtifact)getArtifact(), (Exception)exceptionList.get(0));
		
		return getActionResult();
	}
}
