/*
 * Creates one configured test case record for each pair of selected configuration and test case
 * once the user confirms the double-list selection. okPressed lets the superclass record the
 * chosen items, then runs a modal progress dialog that does several things for every pair: it
 * prefills attributes, makes the headline unique among the test case's existing configured test
 * cases, creates the record and posts a result event asynchronously. When creation reports an
 * error, handleCreateError calls the four-argument RecordCreator.doCreate and merges any keys its
 * action added into the attribute map. The remaining getters supply the labels, description and
 * title image that the superclass dialog shows.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.SpecialProviderOutputEvent;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.ApplyAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Presents a list of configurations so that multiple
 * configurations can be chosen.
 * 
 * The list appears as a double list where items can be
 * moved between available configurations and selected configurations.
 *
 */
public class ApplyConfigurationDialog extends ListSelectorProgressDialog
{
	/**
	 * Test cases that receive the chosen configurations; okPressed calls size() on it, so it must
	 * not be null, and more than one element switches event dispatch to batch mode.
	 */
	private Collection _testCases = null;
	/**
	 * Both images are created once when the class loads and are shared by every instance;
	 * newCTCImage becomes the shell's default image and addCtcWizImage the title area image.
	 */
	public static final Image newCTCImage = 
		ImageDescriptor.createFromFile(ApplyAction.class, "new_configured_test_case.gif").createImage();
	public static final Image addCtcWizImage = 
		ImageDescriptor.createFromFile(ApplyConfigurationDialog.class, "add_ctc_wiz.gif").createImage();
	/**
	 * 
	 * @param parentShell
	 * @param sourceChoices   : list of choices to be moved to target list
	 * @param destChoices     : list of already selected choices
	 * @param testCases       : collection of test cases for which to apply configurations
	 */
	public ApplyConfigurationDialog(Shell parentShell, EList sourceChoices, EList destChoices, Collection testCases) 
	{
		super(parentShell,sourceChoices, destChoices);
	    this._testCases = testCases;	
		// Adds SWT.RESIZE to the inherited style bits so the dialog can be resized.
		setShellStyle(getShellStyle() | (SWT.RESIZE));
		setDefaultImage(newCTCImage);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentShell, "com.ibm.rational.clearquest.testmanagement.ui.add_ctc_config_dialog"); //$NON-NLS-1$
	}
		
	protected void okPressed()
	{
		// Calling the super class will set the selectChoices.
		super.okPressed();
		
		final EList selectedConfigs = this.getSelectedChoices();
		// In batch mode each event is a SpecialProviderOutputEvent marked S_NO_EXPAND_TREE_NODE
		// instead of a plain ProviderOutputEvent.
		final boolean isBatch = (_testCases.size() > 1);
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(WorkbenchUtils.getDefaultShell());
		try
		{
			// With fork false the runnable executes in the UI thread, and with cancelable false
			// the progress dialog offers no cancel button.
			monitorDialog.run(false, false, new IRunnableWithProgress(){
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
				{
					if (selectedConfigs.size() > 0){
						Iterator iter = _testCases.iterator();
						// Total work is one unit per creation attempt, so 3 test cases with 2
						// configurations give 6 units, each consumed by monitor.worked(1).
						monitor.beginTask(MessageFormat.format(MessagesUI.getString("ApplyConfigurationDialog.taskLabel"),new String[]{""}), //$NON-NLS-1$
								_testCases.size() * selectedConfigs.size());
						while(iter.hasNext()){
							// One map per test case is reused for its configurations, so keys put on
							// an earlier pass, such as Script or attributes merged after an error,
							// stay for its later creations unless prefill overwrites them.
							HashMap attributeMap = new HashMap();
							EList configTestCasesForTestCase = null;
							CQArtifact parentTestCase = (CQArtifact)iter.next();
							// Existing configured test cases are fetched once per test case; if
							// the query throws ProviderException the list stays null and no
							// headline is then treated as a duplicate.
							try{
				        		configTestCasesForTestCase = TMQueryUtil.getConfiguredTestCasesForTestCase(parentTestCase);	   
				        	}catch(ProviderException e1){}
							
							Iterator configIter = selectedConfigs.iterator();
							ActionResult result = null; 
							while(configIter.hasNext()){
								if( monitor.isCanceled() ){
									throw new InterruptedException();
								}
								// Prefill writes this configuration's values into the shared map,
								// including the Headline and TestCase entries read just below.
								TestAssetBrowserUtil.prefillInformationForCreateConfiguredTestCase(attributeMap, parentTestCase.getProviderLocation() , parentTestCase,
													(String)configIter.next());
								String headline = (String) attributeMap.get("Headline"); //$NON-NLS-1$
								// Only records that existed before this run are compared, using
								// the list fetched above.
								headline = checkForDuplicateHeadline(configTestCasesForTestCase,headline);
								attributeMap.put("Headline", headline); //$NON-NLS-1$
								// Iterations always comes from the parent test case's current
								// iterations, replacing whatever prefill put there.
								attributeMap.put("Iterations", TMQueryUtil.getCurrentIterations(parentTestCase)); //$NON-NLS-1$
								String script =TestAssetBrowserUtil.getAttributeValue(parentTestCase, "DefaultScript"); //$NON-NLS-1$
								if(script != null){
									attributeMap.put("Script",script); //$NON-NLS-1$
								}
								monitor.setTaskName(MessageFormat.format(MessagesUI.getString("ApplyConfigurationDialog.taskLabel"), //$NON-NLS-1$
										new String[]{(String) attributeMap.get("TestCase")})); //$NON-NLS-1$
								// Creates a TMConfiguredTestCase record at the parent test case's
								// provider location from the accumulated attribute map; a null
								// result skips both the event and the error handling.
								result = RecordCreator.doCreate(parentTestCase.getProviderLocation(), "TMConfiguredTestCase", attributeMap, null,null,false,false); //$NON-NLS-1$
								if (result != null){
									// Fire event to model
									
									ProviderOutputEvent providerOutputEvent = (isBatch)?
											new SpecialProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT):
											new ProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT);
									
									if (isBatch) {
										((SpecialProviderOutputEvent)providerOutputEvent).addSpecialty(
												SpecialProviderOutputEvent.S_NO_EXPAND_TREE_NODE);
									}
									
									providerOutputEvent.setCommandName(MessagesUI.getString("ApplyConfigurationDialog.actionName"));
									providerOutputEvent.setCommandInfoMap(null);
									providerOutputEvent.setCommandType(LoggingConstants.QUERY_RESOURCE);
									providerOutputEvent.setActionResult(result);

									// The event is handed to the dispatcher through asyncExec, so
									// listeners run after the current UI work instead of inside
									// this loop.
									Display.getDefault().asyncExec(new Runnable() {
										public void run() {
											ProviderOutputEventDispatcher.getInstance().
												fireProviderOutputEvent(providerOutputEvent);
								    	}
									});
								}
								// On error, the result is replaced by the outcome of
								// handleCreateError.
								if (result != null && result.isError()) {											
								    result  = handleCreateError(result, attributeMap, parentTestCase.getProviderLocation());
								}

							monitor.worked(1);
							}
							
						}						
					}
				}
			});
		}catch(Exception e){}
	}
	
	/**
	 * Appends the smallest free numeric suffix. For example, if "Login" and "Login (1)" already
	 * exist, the loop stops at i = 2 and returns "Login (2)"; if "Login" is absent it is returned
	 * unchanged.
	 */
	private String checkForDuplicateHeadline(EList configTestCasesForTestCase, String headline){
		
		if(configTestCaseExists(configTestCasesForTestCase,headline)){
			int i = 1;
			while(configTestCaseExists(configTestCasesForTestCase,headline + " (" + i + ")")){ //$NON-NLS-1$ //$NON-NLS-2$
				++i;
			}
			headline = headline + " (" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			return headline;
		}
		return headline;
	}
	
	/**
	 * Scans the list linearly and compares each artifact's Headline attribute; a null list yields
	 * false, and headline must be non-null because equals is called on it.
	 */
	private boolean configTestCaseExists(EList configTests, String headline){
		if(configTests != null){
			Iterator iter = configTests.iterator();
			while(iter.hasNext()){
				CQArtifact art = (CQArtifact) iter.next();
				String configHeadline =TestAssetBrowserUtil.getAttributeValue(art, "Headline"); //$NON-NLS-1$
				if(headline.equals(configHeadline)){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Calls doCreate with true and the same attribute map; only on success does it merge the
	 * parameters its action updated, and the returned result replaces the caller's.
	 */
	private ActionResult handleCreateError(ActionResult		result,
			                               HashMap         attributeMap,
			                               ProviderLocation location){
		
	result = RecordCreator.doCreate(location, "TMConfiguredTestCase", attributeMap, true); //$NON-NLS-1$
	if (result.isSuccess()) {		
		mergeAttributes(attributeMap,((CQAction)result.getAssocAction()).getUpdatedParms());
	}
	return result;
		
	}
	   
	/**
	 * Adds only keys that are missing from originalParms, so existing values win. For example,
	 * {Headline=A} merged with {Headline=B, Owner=x} becomes {Headline=A, Owner=x}.
	 */
	private void mergeAttributes(HashMap originalParms, HashMap modParms) {
		Iterator iter=modParms.keySet().iterator();
		while(iter.hasNext()){
			String key = (String)iter.next();
			if(!originalParms.containsKey(key))
				originalParms.put(key, modParms.get(key));
		}
	}
	/**
	 * These overrides supply the superclass dialog's texts by looking up MessagesUI keys.
	 */
	public String getEmptySourceListErrorMessage()
	{
		return MessagesUI.getString("ApplyConfigurationDialog.noConfigurations.error.message");
	}

	public String getSourceListLabel()
	{
		return MessagesUI.getString("ApplyConfigurationDialog.availableConfigs.label");
	}

	public String getTargetListLabel()
	{
		return MessagesUI.getString("ApplyConfigurationDialog.selectedConfigs.label");
	}

	public String getDescription()
	{
		return MessagesUI.getString("ApplyConfigurationDialog.titleAreaDescription");
	}

	public String getShellTitle()
	{
		return MessagesUI.getString("ApplyConfigurationDialog.title");
	}

	public String getTitleAreaLabel()
	{
		return MessagesUI.getString("ApplyConfigurationDialog.titleAreaLabel");
	}

	/**
	 * Returns the shared static image instead of creating a new one on each call.
	 */
	public Image getTitleAreaImage()
	{
		return ApplyConfigurationDialog.addCtcWizImage ;
	}
}
