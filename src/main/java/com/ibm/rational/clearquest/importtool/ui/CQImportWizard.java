package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.CQImportConfigXMLFormatter;
import com.ibm.rational.clearquest.importtool.CQImportConfigXMLParser;
import com.ibm.rational.clearquest.importtool.ui.job.CQImportRecordsUIJob;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.report.core.util.CodePageUtil;
import com.rational.clearquest.cqjni.CQException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.xml.sax.SAXException;

/**
 * CQImportWizard class: 
 * <ul>
 * <li> Controls the initialization of the import record. 
 * <li> Control the pages that are displayed.
 * <li> Control the firing of the actual import job.
 * <li> Control the output of saving the wizard settings to the user config file.
 * </ul>
 */
public class CQImportWizard extends Wizard implements
		IImportWizard {

	public static final String FILE_SPECIFICATIONS_PAGE_ID = "FileSpecifications";
	public static final String CHOOSE_CONNECTION_PAGE_ID = "ChooseConnectionPage";
	public static final String CHOOSE_RECORD_TYPE_PAGE_ID = "ChooseRecordType";
	public static final String CUSTOM_SETTINGS_PAGE_ID = "CustomSettings";
	public static final String SUMMARY_PAGE_ID="SummaryPage";
	public static final String RECORD_FIELD_MAPPING_PAGE_ID ="RecordFieldMappingsPage";
	public static final String HISTORY_FIELD_MAPPING_PAGE_ID ="HistoryFieldMappingsPage"; 
	public static final String ATTACHMENT_FIELD_MAPPING_PAGE_ID ="AttachmentFieldMappingsPage";
	



	private CQProviderLocation providerLocation_;
	

	private String dbCodePage_;
	private AdapterFactory adapterFactory_;
	
	private CQArtifactType artifactType_;
	
	private CQDelimitedTextParserInput parserInput_ = new CQDelimitedTextParserInput();
	

	
	/**
	 * Creates the wizard and initializes its title and banner image.
	 */
	public CQImportWizard() {
		initializeWizard();
	}
	
	/**
	 * Passes the Provider Location for the wizard.
	 * @param providerLocation 	CQ Provider Location.
	 */
	public CQImportWizard(ProviderLocation providerLocation) {
		this();
		// The cast requires a CQProviderLocation; any other ProviderLocation throws
		// ClassCastException. A null location is ignored by setProviderLocation.
		setProviderLocation((CQProviderLocation) providerLocation);
	}
	
	/**
	 * This adds the pages to the wizard.
	 */
	@Override
	public void addPages() {
		// Pages are reached through these IDs, and the summary page must stay last, because
		// performFinish checks completeness of the last page only.
		addPage(new ChooseProviderLocationPage(CHOOSE_CONNECTION_PAGE_ID));
		addPage(new CQImportChooseRecordTypePage(CHOOSE_RECORD_TYPE_PAGE_ID));
		addPage(new CQImportFileSpecificationPage(FILE_SPECIFICATIONS_PAGE_ID));
		addPage(new CQImportSettingsPage(CUSTOM_SETTINGS_PAGE_ID));
		addPage(new CQImportFieldMappingsPage(RECORD_FIELD_MAPPING_PAGE_ID));
		addPage(new CQImportFieldMappingsPage(HISTORY_FIELD_MAPPING_PAGE_ID));
		addPage(new CQImportFieldMappingsPage(ATTACHMENT_FIELD_MAPPING_PAGE_ID));
		addPage(new CQImportSummaryPage(SUMMARY_PAGE_ID));
	}
	
	/**
	 * 
	 *Apply default configuration to the parser input. 
	 */
	public void applyDefaultConfiguration(){
		// A fresh parser input drops any values loaded from a user configuration, and then each
		// page sets its own defaults.
		parserInput_ = new CQDelimitedTextParserInput();
		
		/**
		 * Reset the parser input object to default settings, then let each page
		 * (as an IImportSelectionChanged) apply its default configuration.
		 */
		IWizardPage[] pages = getPages();
		for(int i = 0; i < pages.length; ++i){
			// Every page must implement IImportSelectionChanged; a page that does not makes this
			// cast throw ClassCastException. The same holds for every signal loop below.
			IImportSelectionChanged page = (IImportSelectionChanged) pages[i];
			page.applyDefaultConfiguration();
		}
	}
	
	/**
	 * Apply user configuration to the parser input.
	 */
	public void applyUserConfiguration(){
		
		
		String userConfigFileName = CQImportWizardUtil.getDefaultConfig(providerLocation_);
		
		/**
		 * If the user configuration file does not exist, 
		 * the saved settings are not applied.
		 */
		
		if(CQImportWizardUtil.fileExists(userConfigFileName)){
			/**
			 * Parse the user configuration file. Place the data into the  
			 * parser input class (CQDelimitedTextParserInput).
			 */
			CQImportConfigXMLParser xmlParser = new CQImportConfigXMLParser();
			xmlParser.setInputFileName(userConfigFileName);
			
			try {
				
				// Each setter is applied in turn, so if parsing fails partway the parser input
				// keeps the values set before the failure.
				parserInput_.setArtifactTypeName(xmlParser.getArtifactTypeName());
				parserInput_.setDuplicateID(xmlParser.getDuplicateID());
				parserInput_.setMaximumErrors(xmlParser.getMaximumErrors());
				parserInput_.setOriginalID(xmlParser.getOriginalID());
				parserInput_.setUpdateExistingRecords(xmlParser.isUpdateExistingRecords());
								
				parserInput_.setRecordInfoInput(xmlParser.getRecordInfoInput());
				parserInput_.setHistoryInfoInput(xmlParser.getHistoryInfoInput());
				parserInput_.setAttachmentInfoInput(xmlParser.getAttachmentInfoInput());
				
				parserInput_.setImportSelfRef(xmlParser.importSelfRef());
				parserInput_.setImportState(xmlParser.importState());
				// The parser is closed only on success; on an exception it is not closed here.
				xmlParser.closeParser();
			
			} catch (ParserConfigurationException e) {
				HashMap commandInfo = LoggingUtil.composeCommandInfo(getProviderLocation(),
                        CQImportUIMessages
                        .getString("ImportTool.setParserConfiguration"),
                        null, 0);
				ProviderOutputEventConstructionFactory.fireExceptionEvent
                (commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
			} catch (SAXException e) {
				HashMap commandInfo = LoggingUtil.composeCommandInfo(getProviderLocation(),
                        CQImportUIMessages.getString("ImportTool.parseFile"),
                        null, 0);
				ProviderOutputEventConstructionFactory.fireExceptionEvent
                (commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());	
			} catch (IOException e) {
				HashMap commandInfo = LoggingUtil.composeCommandInfo(getProviderLocation(),
                        CQImportUIMessages.getString("ImportTool.parseFile"),
                        null, 0);
				ProviderOutputEventConstructionFactory.fireExceptionEvent
                (commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
			} catch (ParseException e) {
				HashMap commandInfo = LoggingUtil.composeCommandInfo(getProviderLocation(),
                        CQImportUIMessages.getString("ImportTool.parseFile"),
                        null, 0);
				ProviderOutputEventConstructionFactory.fireExceptionEvent
                (commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
			}
			// Pages are signalled even when parsing failed, so they show whatever partial values
			// the parser input holds.
			signalUseSavedUserConfigChange();
		}
	}
	
	/**
	 * Builds the composed adapter factory used to associate labels with the wizard pages.
	 */
	private void constructAdapterFactory(){
		List factories=new ArrayList<Object>();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(createProviderItemProviderFactory());
		adapterFactory_= new ComposedAdapterFactory(factories);
		
	}
	
	/**
	 * This will create the CQImportRecordsUIJob job needed to perform the actual CSV import.
	 * @return CQImportRecordsUIJob, or null if the connection is not alive
	 */
	public CQImportRecordsUIJob createImportJob(){
		
		/**
		 * Verify the Connection is alive.
		 */
		if (!CQSessionHelper.verifyConnection(providerLocation_)) {
			// Returning null makes performFinish return false, so the wizard stays open when the
			// connection is not alive.
			return null;
		}
		
		CQImportRecordsUIJob importJob = null;
		
		/**Get the duplicate ID 
		 * from the settings page. If it is not empty or whitespace add it to the duplicate ID mappings in the input parser object.
		 */
		CQImportSettingsPage setting = getImportSettingsPage();
		CQImportSettingsPanel panel  = setting.getPanel();
		String duplicate = panel.getSelectedDuplicateID();
		// A null, empty or whitespace-only selection adds no duplicate mapping; each call that
		// passes this check adds another entry to the parser input, so calling this method twice
		// adds the same ID twice.
		if (duplicate != null && duplicate.trim().length() > 0) {
			parserInput_.addDuplicateMapp(duplicate);
		}	
		
		/**
		 * Get the shell 
		 */
		Shell shell = getShell();
		Display display = shell.getDisplay();
		// The job gets the display so it can report back on the UI thread; it shares this wizard's
		// parser input object rather than a copy made here.
		importJob = new CQImportRecordsUIJob(providerLocation_, parserInput_, artifactType_,
				 dbCodePage_,display);
		
		return importJob;
	}
	
	/**
	 * Creates the page controls and notifies the pages of an already set
	 * provider location and artifact type.
	 */
	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Pages only exist after super.createPageControls, so a location or artifact type given
		// before that (for example through the constructor) is passed on here.
		if (getProviderLocation() != null) {
			signalProviderLocationChange();
		}
		if (getArtifactType() != null) {
			signalArtifactTypeChange();
		}

	}

	/**
       * Return the <code>ItemProviderAdapterFactory</code> for the DCT provider.
       * 
       * @return the provider factory
       */
     private Object createProviderItemProviderFactory() {
         return new DctproviderItemProviderAdapterFactory();
     }
	
	/**
	 * Returns the Adaptor Factory.
	 * @return AdapterFactory
	 */
	public AdapterFactory getAdapterFactory(){
		return this.adapterFactory_;
	}
	
	/**
	 * Returns the Artifact Type.
	 * @return CQArtifactType
	 */
	public CQArtifactType getArtifactType() {
		return artifactType_;
	}
	/**
	 * Returns the Attachment Field Mapping.
	 * @return CQImportFieldMappingsPage
	 */
	public  CQImportFieldMappingsPage getAttachmentFieldMappingsPage(){
		return (CQImportFieldMappingsPage)getPage(ATTACHMENT_FIELD_MAPPING_PAGE_ID);
	}
	
	
	/**
	 * Returns the ChooseProviderLocationPage.
	 * @return ChooseProviderLocationPage
	 */
	public ChooseProviderLocationPage getChooseProviderLocationPage() {
		return (ChooseProviderLocationPage) getPage(CHOOSE_CONNECTION_PAGE_ID);
	}
	
	/**
	 * Returns the CQImportChooseRecordTypePage.
	 * @return CQImportChooseRecordTypePage
	 */
	public CQImportChooseRecordTypePage getChooseRecordTypePage() {
		return (CQImportChooseRecordTypePage) getPage(CHOOSE_RECORD_TYPE_PAGE_ID);
	}

	/**
	 * Returns the default import directory stored in the global preferences.
	 * @return String
	 */
	protected String getDefaultDirectory() {
		return CQGlobalPreferencesUtil.getStringPreference("ImportDefaultDirectory");
	}

	/**
	 * Returns the CQImportFileSpecificationPage.
	 * @return CQImportFileSpecificationPage
	 */
	public CQImportFileSpecificationPage getFileSpecificationsPage() {
		return (CQImportFileSpecificationPage) getPage(FILE_SPECIFICATIONS_PAGE_ID);
	}
	
	/**
	 * Returns the CQImportFieldMappingsPage.
	 * @return CQImportFieldMappingsPage
	 */
	public CQImportFieldMappingsPage getHistoryFieldMappingsPage(){
		return (CQImportFieldMappingsPage) getPage(HISTORY_FIELD_MAPPING_PAGE_ID);
	}
	/**
	 * Returns the CQImportSettingsPage.
	 * @return CQImportSettingsPage
	 */
	public CQImportSettingsPage getImportSettingsPage() {
		return (CQImportSettingsPage) getPage(CUSTOM_SETTINGS_PAGE_ID);
	}

	/**
	 * Returns the list of fields that must be included in the mapping.
	 * <ul>
	 * <li> The selected original record ID field, if that selection is enabled and not empty.
	 * <li> For "Attachments", the attachment fields of the current artifact type.
	 * </ul>
	 * @param artifactTypeName 
	 * @return the included field names
	 * @throws CQException
	 */
	private List getIncludedFields(String artifactTypeName) throws CQException {
		/*
		 * Add the original record ID selection from the settings page, if any.
		 */
		List includedFields = new ArrayList();

		// The original record ID is included only when its combo is enabled and the first selected
		// element is not an empty string.
		if(getImportSettingsPage().getPanel().getOriginalRecordID().getCombo().isEnabled()){
			IStructuredSelection selection=(IStructuredSelection)getImportSettingsPage().getPanel().getOriginalRecordID().getSelection();
			
			if(!selection.isEmpty() && !selection.getFirstElement().equals(""))
				includedFields.add(selection.getFirstElement());
		}
        // For "Attachments" the attachment fields have to be included as well.
		if(artifactTypeName.equalsIgnoreCase("Attachments")){
			 List attachmentFields = getAttachmentFieldNames();
			 includedFields.addAll(attachmentFields);
		}
		return includedFields;
	}

	/**
	 * returns a list of the attachment field names of the current artifact type
	 * @return
	 * @throws CQException
	 */
	private List getAttachmentFieldNames() throws CQException {
		List attachments = new ArrayList();
		// The artifact type must be a CQArtifactTypeImpl, or the cast throws ClassCastException.
		CQArtifactTypeImpl artifactImpl = (CQArtifactTypeImpl) artifactType_;
		String[] fieldDefs = artifactImpl.getEntityDef().GetFieldDefNames();
		
		for (int i = 0; i < fieldDefs.length; ++i) {
			String fieldName = fieldDefs[i];
			
			long currentFieldType = artifactImpl.getEntityDef().GetFieldDefType(fieldName);
			if (currentFieldType == Constants.LB_ATTACHMENT_LIST) {
				attachments.add(fieldName);
			}
		}
		return attachments;
	}
	
	public CQDelimitedTextParserInput getParserInput() {
		return parserInput_;
	}
	
	/**
	 * Returns the provider Location.
	 * @return CQProviderLocation
	 */
	public CQProviderLocation getProviderLocation() {
		return providerLocation_;
	}
	
	/**
	 * Returns the Record Field Mappings page.
	 * @return CQImportFieldMappingsPage
	 */
	public CQImportFieldMappingsPage getRecordFieldMappingsPage(){
		return (CQImportFieldMappingsPage)getPage(RECORD_FIELD_MAPPING_PAGE_ID);
	}
	
	/**
	 * Returns the Summary Page.
	 * @return CQImportSummaryPage
	 */
	public CQImportSummaryPage getSummaryPage(){
		return (CQImportSummaryPage)getPage(SUMMARY_PAGE_ID);
	}
	
	public void init(IWorkbench theWorkbench, IStructuredSelection theSelection) {
		
		/**
		 * Construct the Adapter for wizard pages to allow a Label (text) to be associated 
		 * with the pages.
		 */
		constructAdapterFactory();
		
	}
	
	/**
	 * Initialize the wizard's GUI configuration. Called by the constructor.
	 */
	private void initializeWizard() {
		setWindowTitle(CQImportUIMessages.getString("ImportTool.wizardTitle"));
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(
				CQImportWizard.class, "cqRecordImportBanner.gif"));

	}
	
	/**
	 * Writes the parser input to the user configuration file, trapping the
	 * ParserConfiguration and IO Exceptions thrown by the XMLFormatter.
	 */
	private void outputUserConfiguration(){
		
		CQImportConfigXMLFormatter xmlFormatter = new CQImportConfigXMLFormatter();
		String outputFileName = CQImportWizardUtil.getDefaultConfig(providerLocation_);
		try {
			xmlFormatter.setOutputFileName(outputFileName);
			xmlFormatter.setData(parserInput_);
			xmlFormatter.write();
			// The formatter is closed only when writing succeeds; failures are reported as events
			// and do not stop the import.
			xmlFormatter.closeFormatter();
		} catch (ParserConfigurationException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(getProviderLocation(),
                    CQImportUIMessages.getString("ImportTool.parseFile"),
                    null, 0);
	        ProviderOutputEventConstructionFactory.fireExceptionEvent
            (commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
		} catch (IOException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(getProviderLocation(),
                    CQImportUIMessages.getString("ImportTool.parseFile"),
                    null, 0);
	        ProviderOutputEventConstructionFactory.fireExceptionEvent
            (commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
		} 
	}
	
	public boolean performFinish() {
		/**
		 * Before performing the actual	import job. 
		 * <ul>
		 * <li> Get the access to the summary page.
		 * <li> Save the configuration the user selected if
		 * the check box was selected. 
		 * </ul>
		 */
		CQImportSummaryPage summaryPage = getSummaryPage();
		// The summary page copies its settings into the parser input first, so the saved
		// configuration and the job both see the final values.
		summaryPage.applyParserInputSettings(parserInput_);
		if (summaryPage.saveConfiguration()){

			/**
			 * Output the settings to the user configuration file.
			 */
			 outputUserConfiguration();		
		}
		
		// The import job starts only if the last page (the summary page) reports complete; the
		// settings are applied to the parser input and, when asked, written out before this check,
		// so a refused finish still saves the configuration.
		if(this.getPageCount()>=1 && !this.getPages()[this.getPageCount()-1].isPageComplete())
			return false;
		CQImportRecordsUIJob job = createImportJob();
		if (job == null)
			return false;
		job.setSystem(false);
		job.schedule(0);
		return true;
	}

	/**
	 * Sets the artifact type.
	 * @param artifactType
	 */
	public void setArtifactType(CQArtifactType artifactType) {
		// Only the field changes; pages are not notified here, so callers must call
		// signalArtifactTypeChange themselves.
		if( artifactType_ != artifactType){
			artifactType_ = artifactType;
		}
		
	}
	

	/**
	 * Sets the parser input.
	 * @param parserInput
	 */
	public void setParserInput(CQDelimitedTextParserInput  parserInput) {
		parserInput_ = parserInput;
	}
	
	/**
	 * Sets the CQLocation and fires a proper listener event.
	 * The database code page is read from the session, falling back to the
	 * default charset when it is unknown.
	 * @param providerLocation
	 */
	public void setProviderLocation(CQProviderLocation providerLocation) {

		// Setting a null location or the same location again does nothing, so pages are not
		// signalled twice for one location.
		if (providerLocation != null
				&& providerLocation_ != providerLocation) {

			CQAuth auth = (CQAuth) providerLocation
					.getAuthentication();

			try {
				
				// The code page is read before the location is stored; if the session call throws,
				// neither the code page nor the location changes and no signal is sent.
				dbCodePage_ = CodePageUtil.extractCodePage(auth.getCQSession().GetCQDataCodePage());
				if(dbCodePage_ == null) {
					// When the code page cannot be extracted, the JVM default charset name is
					// used, so getCodePage never returns null after a successful location change.
					dbCodePage_ = Charset.defaultCharset().name();
				} 
				/*
				 * set the new provider Location
				 */
				providerLocation_ = providerLocation;
				/**
				 * Signal a provider Location Change.
				 */
				signalProviderLocationChange();
			} catch (CQException e) {
				HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation,
						CQImportUIMessages.getString("ImportTool.unknowCodePage"), null,
						0);
				ProviderOutputEventConstructionFactory
						.fireExceptionEvent(commandInfo, 0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, providerLocation);
			}
		}
	}

	/**
	 * Issues a signal all the pages that a general Artifact Type Selection Changed has acurred
	 */
	protected void signalArtifactTypeChange() {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; ++i) {
			IImportSelectionChanged page = (IImportSelectionChanged) pages[i];
			page.artifactTypeSelectionChanged(artifactType_);
		}
	}
	
	public void signalAttachmentSelectionChange(boolean selected) {
		getFileSpecificationsPage().setAttachmentEnabled(selected);
		getImportSettingsPage().importAttachmentChangeSelected(selected);
		// This fills the attachment mappings against the "Attachments" artifact type of the
		// current location, with the selected record type passed as the parent; providerLocation_
		// must already be set.
		CQArtifactType artifactType = (CQArtifactType)providerLocation_.getArtifactType("Attachments");
		try {
			
			// Both change flags are false, because only the attachment selection changed, not the
			// record type or file.
			getAttachmentFieldMappingsPage().getPanel().fillTargetFields(artifactType,getIncludedFields("Attachments"),artifactType_,false,false);
		} catch (CQException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.setAttachmentFieldMapping"), null,
					0);
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(commandInfo, 0, e);
			getAttachmentFieldMappingsPage().setMessage(
					CQImportUIMessages
							.getString("ImportTool.exceptionOccurredDuring")
							+ CQImportUIMessages
									.getString("ImportTool.setAttachmentFieldMapping"));
		}
	}
	
	
	public void signalFieldMappingsSelectionChange(boolean recordTypeChanged,boolean fileChanged) {
		Button importState = getImportSettingsPage().getPanel().getImportStates();
		try {
		// The record, history and attachment mappings are each filled in their own try block, so a
		// failure in one still lets the others refresh.
		getRecordFieldMappingsPage().getPanel().fillTargetFields(
				getArtifactType(), getIncludedFields("Record"), 
						recordTypeChanged,fileChanged,importState.getSelection());
		} catch (CQException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.setRecordFieldMapping"), null,
					0);
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(commandInfo, 0, e);
			getRecordFieldMappingsPage().setMessage(
					CQImportUIMessages
							.getString("ImportTool.exceptionOccurredDuring")
							+ CQImportUIMessages
									.getString("ImportTool.setRecordFieldMapping"));
		}
		// The local variable is reused for the "Attachments" artifact type below.
		CQArtifactType artifactType = (CQArtifactType)providerLocation_.getArtifactType("History");
		try {
			
			getHistoryFieldMappingsPage().getPanel().fillTargetFields(artifactType,getIncludedFields("History"),artifactType_,recordTypeChanged,fileChanged);
		} catch (CQException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.setHistoryFieldMapping"), null,
					0);
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(commandInfo, 0, e);
			getHistoryFieldMappingsPage().setMessage(
					CQImportUIMessages
							.getString("ImportTool.exceptionOccurredDuring")
							+ CQImportUIMessages
									.getString("ImportTool.setHistoryFieldMapping"));
		}
		artifactType = (CQArtifactType)providerLocation_.getArtifactType("Attachments");
		try {
			
			getAttachmentFieldMappingsPage().getPanel().fillTargetFields(artifactType,getIncludedFields("Attachments"),artifactType_,recordTypeChanged,fileChanged);
		} catch (CQException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.setAttachmentFieldMapping"), null,
					0);
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(commandInfo, 0, e);
			getAttachmentFieldMappingsPage().setMessage(
					CQImportUIMessages
							.getString("ImportTool.exceptionOccurredDuring")
							+ CQImportUIMessages
									.getString("ImportTool.setAttachmentFieldMapping"));
		}
	}
	
	
	
	public void signalHistorySelectionChange(boolean selected) {
		getFileSpecificationsPage().setHistoryEnabled(selected);
		getImportSettingsPage().importHistoryChangeSelected(selected);
		CQArtifactType artifactType = (CQArtifactType)providerLocation_.getArtifactType("History");
		try {
			
			// The history mappings are refilled with both change flags false, because only the
			// history selection changed.
			getHistoryFieldMappingsPage().getPanel().fillTargetFields(artifactType,getIncludedFields("History"),artifactType_,false,false);
		} catch (CQException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.setHistoryFieldMapping"), null,
					0);
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(commandInfo, 0, e);
			getHistoryFieldMappingsPage().setMessage(
					CQImportUIMessages
							.getString("ImportTool.exceptionOccurredDuring")
							+ CQImportUIMessages
									.getString("ImportTool.setHistoryFieldMapping"));
		}
	}
	
	
	public void signalImportStateSelectionChange(boolean selected) {
		try {
			// Only the record mappings depend on the import state check box, so only they are
			// refilled.
			getRecordFieldMappingsPage().getPanel().fillTargetFields(
					getArtifactType(), getIncludedFields("Record"), false,false,selected);
			} catch (CQException e) {
				HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
						CQImportUIMessages.getString("ImportTool.setRecordFieldMapping"), null,
						0);
				ProviderOutputEventConstructionFactory
						.fireExceptionEvent(commandInfo, 0, e);
				getRecordFieldMappingsPage().setMessage(
						CQImportUIMessages
								.getString("ImportTool.exceptionOccurredDuring")
								+ CQImportUIMessages
										.getString("ImportTool.setRecordFieldMapping"));
			}
	}
	
	
	
  /**
   * Issues a signal all the pages that a Provider Location Selection Changed has acurred.
   */
	protected void signalProviderLocationChange() {
	    IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; ++i) {
			IImportSelectionChanged page = (IImportSelectionChanged) pages[i];
			page.providerLocationSelectionChanged(providerLocation_);
		}
	}
	
	
	public void signalRecordSelectionChange(boolean recordTypeChanged) {
		try {
		// Failures here are caught broadly so that the record mapping refresh below still runs.
		getFileSpecificationsPage().setRecordEnabled(recordTypeChanged);
		getImportSettingsPage().getPanel().importRecordChangeSelected(recordTypeChanged);
		}
		catch(Exception e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.checkingSelfReference"), null,
					0);
			ProviderOutputEventConstructionFactory
			.fireExceptionEvent(commandInfo, 0, e);
	// The message is shown on the attachment mappings page even though the failure concerns the
	// record selection.
	getAttachmentFieldMappingsPage().setMessage(
			CQImportUIMessages
					.getString("ImportTool.exceptionOccurredDuring")
					+ CQImportUIMessages
							.getString("ImportTool.checkingSelfReference"));
		}
		try {
		Button importState = getImportSettingsPage().getPanel().getImportStates();
		// The file-changed flag is false, because only the record selection changed.
		getRecordFieldMappingsPage().getPanel().fillTargetFields(
				getArtifactType(), getIncludedFields("Record"), recordTypeChanged,false,importState.getSelection());
		} catch (CQException e) {
			HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_,
					CQImportUIMessages.getString("ImportTool.setRecordFieldMapping"), null,
					0);
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(commandInfo, 0, e);
			// As above, the record mapping failure is reported on the attachment mappings page.
			getAttachmentFieldMappingsPage().setMessage(
					CQImportUIMessages
							.getString("ImportTool.exceptionOccurredDuring")
							+ CQImportUIMessages
									.getString("ImportTool.setRecordFieldMapping"));
		}
	}
	
	public void signalUseSavedUserConfigChange(){
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; ++i) {
			IImportSelectionChanged page = (IImportSelectionChanged) pages[i];
			page.applySavedUserConfigSettings();
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

	public String getCodePage(){
		return this.dbCodePage_;
	}
	
    
}
