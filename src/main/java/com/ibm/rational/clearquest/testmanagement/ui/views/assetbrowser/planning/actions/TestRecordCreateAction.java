/*
 * Menu action that creates a new test record of one record type, labelled from the type's display
 * name and given an icon chosen by its internal name. run starts either from the single selected
 * tree item or, after setArtifactList, from the first of several selected artifacts. It finds that
 * selection's parent, prefills creation parameters from it and opens the creation dialog through
 * RecordCreator. When several artifacts are selected and the first creation yields one record, the
 * fields entered there are reused to create a record for each remaining artifact. Failures other
 * than a cancel are shown in an error dialog.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.UIMessageDlg;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class represents the "Create <record_type>" action.
 *
 */
public class TestRecordCreateAction extends Action {

	/**
	 * Icons are loaded relative to this class once, at class initialisation, and shared by every
	 * instance.
	 */
	public static final ImageDescriptor newAssetRegistryImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_asset_registry.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newTestPlanImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_test_plan.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newTestCaseImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_test_case.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newConfiguredTestCaseImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_configured_test_case.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newConfigurationImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_configuration_action.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newConfigurationAttributeImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_configuration_attribute.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newConfigurationValueImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_configuration_value.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newTestSuiteImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_test_suite.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newTestLogImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_test_log.gif"); 		 //$NON-NLS-1$
	public static final ImageDescriptor newIterationImageDescriptor = ImageDescriptor.createFromFile(TestRecordCreateAction.class, "new_iteration_action.gif");
	
	private String artifactTypeName_;
	
	private ProviderLocation providerLocation_;

	private CQArtifact parentArtifact_;
	
	/**
	 * Stays null unless setArtifactList is called, and while it is null run works from
	 * selectedObject_ instead.
	 */
	private CQArtifact[] artifacts_; // Array of selected artifacts
	
	private Object selectedObject_; // Selected tree item
	
	/**
	 * Constructor
	 */
	public TestRecordCreateAction(ProviderLocation location, Object selectedObject, CQArtifact parentArtifact, String artifactTypeName, String artifactTypeDispName) {
		providerLocation_ = location;
		artifactTypeName_ = artifactTypeName;
		parentArtifact_ = parentArtifact;
		selectedObject_ = selectedObject;		
		// The display name fills {0} of the action-name message, so the menu text names the record
		// type to create.
		setText(MessageFormat.format(PlanningActionMessages.getString("TestRecordCreateAction.action_name"), new String[] {artifactTypeDispName}));
		setImage();
	}
	
	public void setArtifactList(List artifactList) {
		// Copies the list into an array; run sends index 0 through the dialog and treats the rest
		// as follow-ups.
		artifacts_ = (CQArtifact[])artifactList.toArray(new CQArtifact[0]);
	}
	
	private void setImage() {
		
		// Exact, case-sensitive match on internal type names, so artifactTypeName_ must be
		// non-null. A name not listed leaves the action without an image. TMComputer and
		// TMComputerGroup share the configuration icon.
		if (artifactTypeName_.equals("TMAssetRegistry")) {
			setImageDescriptor(newAssetRegistryImageDescriptor);
		} else if (artifactTypeName_.equals("TMTestPlan")) {
			setImageDescriptor(newTestPlanImageDescriptor);
		} else if (artifactTypeName_.equals("TMTestCase")) {
			setImageDescriptor(newTestCaseImageDescriptor);
		} else if (artifactTypeName_.equals("TMConfiguredTestCase")) {
			setImageDescriptor(newConfiguredTestCaseImageDescriptor);
		} else if (artifactTypeName_.equals("TMTestSuite")) {
			setImageDescriptor(newTestSuiteImageDescriptor);
		} else if (artifactTypeName_.equals("TMIteration")) {
			setImageDescriptor(newIterationImageDescriptor);
		} else if (artifactTypeName_.equals("TMConfiguration")) {
			setImageDescriptor(newConfigurationImageDescriptor);
		} else if (artifactTypeName_.equals("TMConfigurationAttribute")) {
			setImageDescriptor(newConfigurationAttributeImageDescriptor);
		} else if (artifactTypeName_.equals("TMConfigurationValue")) {
			setImageDescriptor(newConfigurationValueImageDescriptor);			
		} else if (artifactTypeName_.equals("TMTestLog")) {
			setImageDescriptor(newTestLogImageDescriptor);						
		} else if (artifactTypeName_.equals("TMComputer")) {
			setImageDescriptor(newConfigurationImageDescriptor);			
		} else if (artifactTypeName_.equals("TMComputerGroup")) {
			setImageDescriptor(newConfigurationImageDescriptor);			
		}
	}
	
	/**
	 * Create a new test record.
	 */
	public void run() {
		UIMessageDlg dlg = new UIMessageDlg();
		try {
			Object curSelection = null;
			
			if (artifacts_ == null) {
				curSelection = selectedObject_;
			} else {
				curSelection = artifacts_[0];
			}
			
			// The parent used for prefilling is looked up from the current selection, not taken
			// from parentArtifact_.
			CQArtifact parentArtifact = TestAssetBrowserUtil.getParentArtifact(curSelection);
			HashMap paramMap = TestAssetBrowserUtil.prefillInformationForCreateTestRecords(providerLocation_, parentArtifact, artifactTypeName_);
			
			// Bring up the "Create <record type> session" dialog
			ActionResult result = RecordCreator.doCreate(providerLocation_, artifactTypeName_, paramMap);
			
			// Reuse happens only for a multi-artifact selection, and only when the first creation
			// was not an error and returned exactly one value.
			if (artifacts_ != null && !result.isError()) {
				List list = result.getReturnValueList();
				if (list.size() == 1) {
					// Reuse the fields which were set in the first "Create <record type> session" dialog
					paramMap = ((CQAction)result.getAssocAction()).getUpdatedParms();
					// Iterate over the remaining selected artifacts
					for (int index = 1; index < artifacts_.length; index++) {
						curSelection = artifacts_[index];
						parentArtifact = TestAssetBrowserUtil.getParentArtifact(curSelection);
						// The four-argument form is given the reused paramMap together with this
						// artifact's parent, and its return value is not kept.
						TestAssetBrowserUtil.prefillInformationForCreateTestRecords(providerLocation_, parentArtifact, artifactTypeName_, paramMap);
						// Each follow-up call passes false, unlike the first call, and overwrites
						// result.
						result = RecordCreator.doCreate(providerLocation_, artifactTypeName_, paramMap, false);
					}
				}
			}
			// After the loop, result holds only the last creation's outcome, so that is the one
			// checked; a cancelled dialog shows no error.
			if (!result.isSuccess()) {
				if (!result.isCancel()) {
					dlg.showError(Message.fmt(PlanningActionMessages.getString("TestRecordCreateAction.unable.to.create"), result.getMessage()));
				}
			}
		} catch (Exception e) {
			// Any exception during lookup, prefill or creation ends the whole run. Its message
			// goes into the error text when there is one; otherwise a fixed message is shown.
			String msg = e.getMessage();
			if (msg != null)
				dlg.showError(Message.fmt(PlanningActionMessages.getString("TestRecordCreateAction.unable.to.create"), msg));
			else
				dlg.showError(PlanningActionMessages.getString("TestRecordCreateAction.unable.to.create.1")); //$NON-NLS-1$
		}
	}
}
