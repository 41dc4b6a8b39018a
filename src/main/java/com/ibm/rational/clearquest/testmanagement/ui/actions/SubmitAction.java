/*
 * An Eclipse action that creates a new record of a given type through CQBridge and writes the new
 * record's id into a reference field on either an existing artifact or a test log. run() picks its
 * data source from the constructor arguments. An artifact supplies its own provider location, its
 * configured test case id and extended data, and the referenced case's headline. Otherwise the
 * test log's executable is used to connect and supplies the id, headline and defect description.
 * Requirement references for the case are fetched, the headline and description are appended, and
 * the record is submitted. Failures up to and including the submit are reported as exception
 * events and end the run before anything is written back.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.RecordData;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.log.LogService;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.action.Action;

public class SubmitAction extends Action
{
	/**
	 * Field names given to the headline and description entries added to the submitted record's
	 * data list.
	 */
	private static final String ATRIB_HEADLINE = "headline";
	private static final String ATRIB_DESCRIPTION = "description";
	/**
	 * Name of the reference field, on the artifact or the log, that receives the new record's id.
	 */
	private String fieldName_;
	private CQArtifact artifact_ = null;
	private TestLog testLog_ = null;
	private SuiteLog suiteLog_ = null;
	/**
	 * Record type passed to submitRecord; it also fills the confirmation text and the menu labels
	 * built by SubmitActionUtil.
	 */
	private String artifactTypeName_;

	/**
	 * Submit action that stores the new record's id on the given artifact.
	 * @param fieldName
	 * @param artifactTypeName
	 * @param artifact
	 */
	public SubmitAction(String fieldName, String artifactTypeName,
						CQArtifact artifact)
	{
		// With null logs, run() reads its data from the artifact and never shows the confirmation
		// dialog.
		this(fieldName, artifactTypeName, artifact, null, null);
	}

	/**
	 * Submit action that stores the new record's id on the given logs.
	 * @param fieldName
	 * @param artifactTypeName
	 * @param testLog
	 * @param suiteLog May be null if there is none.
	 */
	public SubmitAction(String fieldName,
						String artifactTypeName,
						TestLog testLog,
						SuiteLog suiteLog)
	{
		// With a null artifact, run() connects through the test log and may ask the user for
		// confirmation first.
		this(fieldName, artifactTypeName, null, testLog, suiteLog);
	}
	
	/**
	 * Used directly by SubmitActionUtil. If both an artifact and a test log are given, the
	 * artifact supplies the location and field data, but the id is written back to the logs,
	 * because testLog_ is checked before artifact_ at the end of run().
	 */
	public SubmitAction(String fieldName, String artifactTypeName, 
						CQArtifact artifact, TestLog testLog,
						SuiteLog suiteLog)
	{
		//set up data for submit
		fieldName_ = fieldName;
		artifactTypeName_ = artifactTypeName;
		artifact_ = artifact;
		testLog_ = testLog;
		suiteLog_ = suiteLog;
	}

	public String getArtifactTypeName()
	{
		return artifactTypeName_;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		// Defaults to submitting; only the log path can turn this off, through the dialog.
		boolean bSubmit = true;
		
		// Should we confirm?
		if(artifact_ == null)
		{
			// working from the logs, check whether the user wants to be asked
			boolean bAsk = new EclipseUI().getShouldAskToSubmit();
			// A No answer leaves bSubmit false, so run() returns without connecting or submitting.
			if(bAsk)
			{
				// we want to ask, so ask
				IMessageDialog msgDlg = ServicesPlugin.getDefault().getMessageDialog();
				bSubmit = msgDlg.askCheckedCheckedYesNo(
						Message.fmt( Messages.getString("SubmitAction.ask.before.submit"), artifactTypeName_ ),
						Messages.getString("SubmitAction.show.or.not"),
						IConstants.SHOW_SUBMIT_CONFIRMATION_DIALOG);
			}
		}
		
		if(bSubmit)
		{
			// Location where the record is created and where requirement references are looked up.
			ProviderLocation providerLocation = null;
			if(artifact_ != null)
				providerLocation = artifact_.getProviderLocation();
			else
			{
				// With neither an artifact nor a test log there is nowhere to submit, so the
				// action does nothing.
				if(testLog_ == null)
					return;
				
				try
				{
					// Connects with the authentication of the log's executable; the same
					// executable later supplies ctcId and headline.
					providerLocation = CQBridge.connect(testLog_.getExecutable().getAuthentication());
				}
				catch(CQBridgeException e1)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e1, LoggingConstants.CONSOLE_AND_LOG_FILES, null);
					return;
				}
			}

			String id = null;
			String ctcId = null;
			String headline = null;
			String description = null;

			if(artifact_ != null)
			{
				//ask for these

				try
				{
					// ctcId comes from the configuredtestcase value and description from
					// extendeddata; the headline is read from the referenced configured test case
					// record, not from this artifact.
					Attribute ctcAtt = artifact_.getAttribute("configuredtestcase");
					ctcId = ctcAtt.getValue().toString();
					
					Attribute descAtt = artifact_.getAttribute("extendeddata");
					description = descAtt.getValue().toString();
					
					Artifact ctcArtifact = CQBridge.getReferencedArtifact(artifact_, "configuredtestcase");

					Attribute hlAtt = ctcArtifact.getAttribute("headline");
					headline = hlAtt.getValue().toString();

				} catch(CQBridgeException e)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.CONSOLE_AND_LOG_FILES, null);
					return;
				}
				catch(ProviderException e)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.CONSOLE_AND_LOG_FILES, null);
					return;
				}
			}
			else
			{
				// use this
				if(testLog_ == null)
					return;
					
				// On the log path the executable supplies both the case id and the headline, and
				// the log supplies the description.
				ctcId = testLog_.getExecutable().getID();
				headline = testLog_.getExecutable().getHeadLine();
				description = testLog_.getDefectDescription();
			}

			List recordDataList = null;
			try
			{
				// The requirement-reference list for the case becomes the base of the submitted
				// field data; the headline and description are then appended to it.
				recordDataList = CQBridge.getRequirementsReference(providerLocation, ctcId);
			}
			catch(CQBridgeException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.CONSOLE_AND_LOG_FILES, null);
				return;
			}
			
			// Now add headline and description
			if(headline != null)
				recordDataList.add(new RecordData(ATRIB_HEADLINE, headline));
			// Null values are skipped, so a missing headline or description adds no entry instead
			// of an empty one.
			if(description != null)
				recordDataList.add(new RecordData(ATRIB_DESCRIPTION, description));

			// do submit now, with the data known
			try
			{
				// submitRecord returns the new record's id, which is all that the write-back below
				// needs.
				id = CQBridge.submitRecord(providerLocation, 
										artifactTypeName_, 
										recordDataList);
			}
			catch(CQBridgeException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.CONSOLE_AND_LOG_FILES, null);
				return;
			}
				
			// A null id gives nothing to reference, so neither the logs nor the artifact are
			// touched.
			if(id == null)
				return;
			
			// The log target is taken before the artifact target, so only one of them is ever
			// updated.
			if(testLog_ != null)
			{
				// update the fields in memory
				if(suiteLog_ == null)
					testLog_.setReference(fieldName_, id);
				else
				{
					// With a suite, the reference is set through the suite log and keyed by ctcId,
					// instead of directly on the test log.
					suiteLog_.setReference(fieldName_, id, ctcId);
				}

				// save it to persistence as well
				Object testLog = (BaseLog)testLog_;
				// The suite log, when present, is the object persisted, because it holds the
				// reference just set.
				if(suiteLog_ != null)
					testLog = suiteLog_;
				// A failure in start() goes to the log files only, and the in-memory reference
				// stays set.
				LogService logService = new LogService((BaseLog)testLog);
				
                try {
                    logService.start();
                } catch (Exception e) {
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                }
			
			}
			else if(artifact_ != null)
			{
				// Simply update the field on the artifact
				Attribute attribute;
				// Field-name-to-value map handed to RecordHelper.modify; it holds only fieldName_.
				HashMap hash;

				try {
					// If the target field cannot be read, the error is reported with the default
					// logging option and nothing is modified.
					attribute = artifact_.getAttribute(fieldName_);
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, null);
					return;
				}
				
					hash = new HashMap();
				try {
					// For a REFERENCE_LIST field the new id is appended to the existing ids with a
					// newline, so "A1" plus a new "B2" becomes "A1\nB2". An empty field, or any
					// other field type, is set to the new id alone.
					if(attribute.getDescriptor().getType().getName().equalsIgnoreCase("REFERENCE_LIST"))
					{
						//append the existing data for multi-ref fields
						String sorigField = artifact_.getAttributeAsString(fieldName_);

						if(sorigField != null && sorigField.length() > 0)
							id = sorigField + "\n" + id;
					}
					hash.put(fieldName_, id);
					RecordHelper.modify(artifact_, hash);
				} catch (ProviderException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.CONSOLE_AND_LOG_FILES, null);
					return;
				}
			}
		}
	}


}
