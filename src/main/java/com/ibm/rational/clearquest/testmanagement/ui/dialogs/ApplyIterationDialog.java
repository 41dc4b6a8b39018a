package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ApplyAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.Messages;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfos;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ApplyIterationDialog extends ListSelectorProgressDialog{
	
	private Collection _artifacts   = null;
	private HashMap _fields = null;
	private String _assetRegistry = ""; //$NON-NLS-1$
	
	/**
	 * 
	 * @param parentShell
	 * @param sourceList      : list of choices to be moved to target list
	 * @param destList        : list of already selected choices
	 * @param artifacts       : collection of test cases for which to apply iterations
	 */
	public ApplyIterationDialog(Shell parentShell, EList sourceList, EList destList , Collection artifacts, String assetRegistry)
	{
		super(parentShell,sourceList, destList);
		_artifacts = artifacts;
		_assetRegistry = assetRegistry;
		
		setDefaultImage( ImageDescriptor.createFromFile(ApplyAction.class, "apply_iteration.gif").createImage()); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentShell, "com.ibm.rational.clearquest.testmanagement.ui.apply_iteration_dialog"); //$NON-NLS-1$
	}
	
	/**
	 * Splits on newlines. StringTokenizer drops empty tokens, so blank lines never become list
	 * items.
	 */
	private static EList getIterationList(String iterations){
		EList list = new BasicEList();
		StringTokenizer st = new StringTokenizer(iterations,"\n"); //$NON-NLS-1$
		while(st.hasMoreTokens()){
			list.add(st.nextToken());
			}
		return list;
	}
	
	/**
	 * Keeps the current iterations first and appends each selected one not already present, so no
	 * iteration is repeated. For example, a current value of "R A" with "R A\nR B\n" selected
	 * gives "R A\nR B". The trailing newline added here ends the last current entry before new
	 * ones are appended, and trim removes the final one.
	 */
	private static String filterIterations(CQArtifact artifact, String selectedIterations){
		String filteredIterations = TMQueryUtil.getCurrentIterations(artifact) + "\n"; //$NON-NLS-1$
		EList currentIterationList = getIterationList(filteredIterations);
		StringTokenizer st = new StringTokenizer(selectedIterations,"\n"); //$NON-NLS-1$
		while(st.hasMoreTokens()){
			String iteration = st.nextToken();
			if(!currentIterationList.contains(iteration)){
				filteredIterations = filteredIterations + iteration + "\n"; //$NON-NLS-1$
			}
		}
		return filteredIterations.trim();
	}
	
	protected void okPressed()
	{
		// Calling the super class will set the selectChoices.
		super.okPressed();
		
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(WorkbenchUtils.getDefaultShell());
		try{
			monitorDialog.run(false, false, new IRunnableWithProgress(){
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
				{
					// This first pass only fills the map, and each entry is overwritten per
					// artifact inside the edit loop below. worked here is the dialog's own method,
					// not the monitor's.
					if (getSelectedChoices().size() > 0){
						Iterator iter = _artifacts.iterator();
						HashMap attributes = new HashMap();
						_fields = new HashMap();
						
						// Each artifact counts as one unit of work, but the monitor is advanced
						// only once, after the whole edit loop.
						monitor.beginTask(MessagesUI.getString("ApplyIterationDialog.beginTaskLabel"), _artifacts.size());
						
						while(iter.hasNext()){
							CQArtifact artifact = (CQArtifact) iter.next();
							
							attributes.put("Iterations", //$NON-NLS-1$
									filterIterations(artifact,getSelectedChoicesAsPrimaryKeys()));
							worked(1);
						}
						
						ActionResult result = CoreFactory.eINSTANCE.createActionResult();
						result.setReasonCode(ActionResult.SUCCESS);
						// The first exception stops the remaining artifacts, and it is reported as
						// a single exception event.
						try{
							CQAction action = null;
							EList artifactList = new BasicEList();
							artifactList.addAll(_artifacts);
							// Every artifact goes through the same sequence: look up the LB_MODIFY
							// action, put the entity into edit mode, set the Iterations field,
							// then validate and commit.
							for (int i = 0; i < artifactList.size(); i++) {
						    	
						    	CQArtifact art = (CQArtifact) artifactList.get(i);
						    	action = RecordHelper.getAction(art, Constants.LB_MODIFY);
						    	if (action == null) {
						    		throw new ProviderException(Messages.getString("RecordHelper.actionNotFound.message"), ProviderException.ERROR); //$NON-NLS-1$	
						    	}
						    	CQEntity entity = art.getCQEntity();
						    	if (entity == null) {
						    		throw new ProviderException(MessagesUI.getString("ApplyIterationDialog.unable.to.get.entity.during.apply.itter"), ProviderException.ERROR); //$NON-NLS-1$
						    	}
						    	monitor.setTaskName(MessageFormat.format(MessagesUI.getString("ApplyIterationDialog.applyLabel"), new String[] {entity.GetDisplayName()}));
						    	entity.EditEntity(action.getName());
						    	
						    	attributes.put("Iterations", //$NON-NLS-1$
						    			filterIterations(art,getSelectedChoicesAsPrimaryKeys()));
						    	
						    	// Fill in the known fields of the action.
						    	Iterator attribIter = attributes.keySet().iterator();
						    	while(attribIter.hasNext()){
						    		String key = (String)attribIter.next();
						    		// Only the last setEntityField result is kept, and
						    		// validAndCommit then replaces it.
						    		result = action.setEntityField(key,(String)attributes.get(key));
						    	}
						    	
						    	result = validAndCommit(action);
								if (!result.isSuccess() ) {
									// Each failing artifact is reported with its own event object, since
									// dispatch is asynchronous.
									final ProviderOutputEvent failureEvent = new ProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT);
									failureEvent.setCommandInfoMap(null);
									failureEvent.setCommandType(LoggingConstants.QUERY_RESOURCE);
									failureEvent.setCommandName(action.getName());
									failureEvent.setActionResult(result);

									Display.getDefault().asyncExec(new Runnable() {
										public void run() {
											ProviderOutputEventDispatcher.getInstance().
												fireProviderOutputEvent(failureEvent);
								    	}
									});
								}
						    }
							monitor.worked(1);
						}catch(Exception ex){
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
											0,ex);
								}});
						}
					}
				}
			});
		}catch(InvocationTargetException e){
		}catch(InterruptedException e){}
	}
	
	/**
	 * Returns ActionResult.ERROR together with the exception message instead of throwing. If the
	 * action fails, it is cancelled so the entity is not left in edit mode.
	 */
	private ActionResult validAndCommit(CQAction action)
		{
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			result.setReasonCode(ActionResult.SUCCESS);
		
		    CQArtifact art = (CQArtifact) action.getArtifact();
	
		    try {
		    	if (art == null) {
		    		throw new ProviderException(MessagesUI.getString("ApplyIterationDialog.action.does.not.have.valid.artifact.during.apply.iter"), ProviderException.ERROR); //$NON-NLS-1$
		    	}
		    	CQEntity entity = art.getCQEntity();
		    	if (entity == null) {
		    		throw new ProviderException(MessagesUI.getString("ApplyIterationDialog.unable.to.get.entity.during.apply.iter"), ProviderException.ERROR); //$NON-NLS-1$
		    	}
		    	if (!entity.IsEditable()) {
		    		entity.EditEntity(action.getName());
		    	}
		    	
		    	// If the entity has fields with invalid values, then we need to
		    	// pop up the action dialog to allow the user to fix them.
		    	CQFieldInfos invalidFields = entity.GetInvalidFieldValues();
		    	
		    	
		    	// For each field that we stored off, we will check to see if it
		    	// is included in the invalidFields.  If it is, then set it to the
		    	// stored off value.
		    	String field = "";
		    	// _fields collects values the user entered for earlier artifacts, so the same
		    	// invalid fields are filled in here without asking again.
		    	for (int i = 0; i < invalidFields.Count(); i++){
		    		field = (String) _fields.get(invalidFields.Item(i).GetName());
		    		if (field != null){
		    			entity.SetFieldValue(invalidFields.Item(i).GetName(), field);
		    		}
				}
		    	
		    	// After we have gone thru and set the default values, we will now go thru
		    	// and see if there are any invalid fields.
		    	invalidFields = entity.GetInvalidFieldValues();
		    	
		    	// If there is invalid fields, then we need to prompt the user for the 
		    	// correct data
		    	if (invalidFields.Count() > 0){
			    	// We will pop the action dialog and allow the user to correct the data and return the
			    	// corrected fields.  The call should block while the user is editing the data.
			    	_fields.putAll(getRequiredFieldData(art, action, invalidFields)); 

			    	
		    	}
		    	
		    	// The commit runs only while the entity is still editable.
		    	if ( entity.IsEditable()) { 
					EList artifactList = new BasicEList();
					artifactList.add(art);

					ParameterList parmList  		= DctproviderFactory.eINSTANCE.createCQParameterList();
					ProviderLocation location  = art.getProviderLocation(); 

					result = action.doActionInternal(artifactList, parmList, location);
					if (!result.isSuccess() ) {
						action.cancelAction(artifactList, parmList, location);
						return result;
					}
		    	}
		    } 
		    catch(Exception e) {
		    	result.setReasonCode(ActionResult.ERROR);
		    	result.setMessage(e.getLocalizedMessage());	    	    
		    }
		    
			return result;
		}
		
	/**
	 * Opens the action dialog and waits in the event loop until it closes. A return code of
	 * Window.CANCEL gives an empty map, and so does any null argument. Otherwise each invalid field
	 * name is mapped to the value the action now holds, which may be null.
	 */
	public HashMap getRequiredFieldData(CQArtifact artifact, CQAction action, CQFieldInfos invalidFields) throws CQException{
		HashMap fieldValues = new HashMap();
		if (artifact == null || invalidFields == null || action == null)
			return fieldValues;
		
		EList arts = new BasicEList();
		arts.add(artifact);

		DetailDialog diag = DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(), artifact, null, action.getActionWidget());
		
		diag.open();
		DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());
		
		if (diag.getReturnCode() == Window.CANCEL){
			return fieldValues;
		}else{
			// This dialog call is set to block until the dialog is either canceled or OK.
			// Get the list of all data that the user entered.
			for (int i = 0; i < invalidFields.Count(); i++){
				String sName = invalidFields.Item(i).GetName(); 
				
				String sActionVal = (String) action.getUpdatedParms().get(sName);
				
				fieldValues.put(sName, sActionVal);
			}
		}
		
		return fieldValues;
	}	
	
	/**
	 * Each choice becomes "<registry> <name>" followed by a newline. For example, registry "AR"
	 * with choices "I1" and "I2" gives "AR I1\nAR I2\n".
	 */
	public String getSelectedChoicesAsPrimaryKeys(){
		String retString = "";
		Iterator iter = this.getSelectedChoices().iterator();
		while(iter.hasNext()){
			String name = (String) iter.next();
			retString += (_assetRegistry + " " + name + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return retString;
    }
	
	public String getEmptySourceListErrorMessage()
	{
		return MessagesUI.getString("ApplyIterationDialog.noIterations.error.message");
	}

	public String getSourceListLabel()
	{
		return MessagesUI.getString("ApplyIterationDialog.availableIterations.label");
	}

	public String getTargetListLabel()
	{
		return MessagesUI.getString("ApplyIterationDialog.selectedIterations.label");
	}

	public String getDescription()
	{
		// Only the first artifact decides the description, and the collection must not be empty.
		Artifact artifact = (Artifact) _artifacts.iterator().next();
		if (TestAssetBrowserUtil.isTestCase(artifact)) {
			return MessagesUI.getString("ApplyIterationDialog.testcase.titleArea.description");
		} else if (TestAssetBrowserUtil.isConfiguredTestCase(artifact)) {
			return MessagesUI.getString("ApplyIterationDialog.configuredtestcase.titleArea.description");
		} else if (TestAssetBrowserUtil.isTestPlan(artifact)) {
			return MessagesUI.getString("ApplyIterationDialog.testplan.titleArea.description");
		}
		return "";
	}

	public String getTitleAreaLabel()
	{
		return MessagesUI.getString("ApplyIterationDialog.titleArea.label");
	}

	public String getShellTitle()
	{
		return MessagesUI.getString("ApplyIterationDialog.title");
	}

	public Image getTitleAreaImage()
	{
		return ImageDescriptor.createFromFile(ApplyConfigurationDialog.class, "apply_iteration_wiz.gif").createImage();
	}

}
