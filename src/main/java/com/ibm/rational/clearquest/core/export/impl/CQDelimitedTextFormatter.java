package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.impl.ExportGridFormatter;
import com.ibm.rational.report.core.impl.ReportFormatterContext;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CQDelimitedTextFormatter extends ExportGridFormatter
{
	static private char DoubleQuote = '"';;
	static private Collection AttachmentsExportNames_;
	static private Collection DuplicatesExportNames_;
	
	protected static String PRINTED_HISTORY_HEADERS_KEY = "PrintedHistoryHeaders";
	protected static String PRINTED_ATTACHMENT_HEADERS_KEY = "PrintedAttachmentHeaders";
	private static final String ATTACHMENT_HEADERS_KEY = "AttachmentHeaders";
	
	private CQAttachmentFormatter attachmentFormatter_ = null;
	private CQHistoryFormatter historyFormatter_ = null;
	private static final String ATTACHMENT_DESCRIPTION_HEADER = "Description";
	private static final String DISPLAY_NAME = "display_name";
	private static final String OLD_STATE = "old_state";
	private static final String FILE_COUNTER_KEY = "FileCounter";
	private static final String RECORDS_PER_FILE_KEY = "RecordsPerFile";
	private static final String RECORDS_FILENAME_KEY = "RecordsFileName";
	private static final String HISTORY_OUTPUT_KEY = "HistoryOutput";
	private static final String ATTACHMENTS_OUTPUT_KEY = "AttachmentsOutput";
	private static final String DUPLICATES_OUTPUT_KEY = "DuplicatesOutput";
	
	static private ArrayList DummyAttributes = null;
	protected static String ENTITY_DBID = "entity_dbid";
	private static final String ALL_ROWIDS_KEY = "AllDbids";
	private static final String MODEL_ARTIFACT_KEY = "ModelArtifact";

	/**
	 * Writes the export string of the attribute; special attributes are written as an empty value.
	 */
	protected void append(Attribute attribute, String headingName,	ReportFormatterContext clientProperties)
		throws ProviderException {              
		String attributeString = null;
		if (isSpecialAttribute(attribute))
			attributeString = "";
		else
			attributeString = getExportString(attribute);

		append(attributeString, clientProperties.getReportOutput());
	}               


	/** 
	 * Determine a "special" attribute; these are real attributes but are handled as sub-records; submitted
	 * as part of the export format; no value is written.
	 * 
	 * Testing is done on the attribute type and the exported attribute name.
	 * 
	 * 
	 * @param attribute
	 * @return whether the attribute is a "special :" one
	 */
	private boolean isSpecialAttribute(Attribute attribute) {

		//  A missing attribute is treated as special
		if (attribute == null)
		{
			// A null attribute writes an empty quoted value, so the column count stays the same.
			return true;
		}

		AttributeDescriptor desc = attribute.getDescriptor();
		// With no descriptor the type test is skipped, and only the name decides.
		if (desc != null) // desc may be null for some weird attributes
			if (! isSupportedAttributeType(desc.getType()))
			return true;
            //  Check name for well-known ones
            String attributeName = attribute.getName();
            return (isSpecialAttributeName(attributeName));
 
}

	/**
	 * @param attributeName
	 * @return whether the name is for a special attribute
	 */
	private boolean isSpecialAttributeName(String attributeName) {
		List attrs = getSpecialAttributeNames();

		for (int i = 0; i < attrs.size(); i++)
		{
			String current = (String) attrs.get(i);
			// Matching ignores case, so "History" and "attachments" also count as special.
			if (current.equalsIgnoreCase(attributeName))
				return true;
		}
		return false;
	}
	
	/**
	 * @param attrType
	 * @return whether the attribute type is currently supported.
	 */
	private boolean isSupportedAttributeType(AttributeType attrType) {
		int type = attrType.getValue();

		if(type == CQAttributeType.ATTACHMENT_LIST) return false;
		return true;
	}
	
	/**
	 * The list is built once and shared by all instances; callers must not change it.
	 */
	public static ArrayList getSpecialAttributeNames() {
		if (DummyAttributes == null)
		{
			// Create a dummy list of attributes for the artifact printing service.
			// This is a list of external keys similar to attribute names (tho' not art attributes)
			DummyAttributes = new ArrayList();
			DummyAttributes.add("history");
			DummyAttributes.add("Attachments");
		}
		return DummyAttributes;
	}

	/**
	 * @param artifact
	 * @param clientProperties
	 */
	protected void formatSubArtifacts(Artifact artifact, ReportFormatterContext clientProperties) throws ProviderException {
	    // Outputs are set on the copy, so the parent context keeps its own report output.
	    ReportFormatterContext context;
	    
	    // Create a new context so "noheaders" mode can be propagated
	    context = clientProperties.copy();
	    // But replace with parent's report and output; otherwise they stay the same
	    context.setReport(clientProperties.getReport());
		
		// Get the appropriate output from the FileReportContext
		FileReportOutput output = null;
		// Each sub-record kind is written only when its file was opened, meaning its file name was
		// set in the format.
		output = getHistoryOutput(clientProperties);
		if (output != null) {
			context.setReportOutput(output);
			formatHistory(artifact, context);
		}
		
		output = getDuplicatesOutput(clientProperties);
		if (output != null) {
			context.setReportOutput(output);
			formatDuplicates(artifact, context);
		}
		
		output = getAttachmentsOutput(clientProperties); 
		if (output != null) {
			context.setReportOutput(output);
			formatAndSaveAttachments(artifact, context);
		}
	}
	
	/**
	 * Writes the attachment headings once, then the attachments of the artifact.
	 */
	private void formatAndSaveAttachments(Artifact artifact, ReportFormatterContext context) throws ProviderException {
		// Attachment headings depend on the first artifact's attachment fields and are cached in
		// the context by getAttachmentExportNames.
		if (getPrintedAttachmentHeaders(context) == false) {
			Collection exportNames = getAttachmentExportNames(context, artifact);
			printHeadings(exportNames, context.getReportOutput(), context);
			setPrintedAttachmentHeaders(context, true);
		}
		getAttachmentFormatter().format((CQArtifact) artifact, context);
	}
	
	private Collection getAttachmentStaticExportNames() {
		if (AttachmentsExportNames_ == null) 
		{
			AttachmentsExportNames_ = new ArrayList();
			AttachmentsExportNames_.add("dbid");
			AttachmentsExportNames_.add("display_name");			
		}
		return AttachmentsExportNames_;
	}
	
	private Collection getDuplicatesExportNames() {
		if (DuplicatesExportNames_ == null) 
		{
			// Add the headings for the duplicates
			DuplicatesExportNames_ = new ArrayList();
			DuplicatesExportNames_.add("id");
			DuplicatesExportNames_.add("dupid");
			DuplicatesExportNames_.add("oldstate");
		}
		return DuplicatesExportNames_;
	}
	
	@Override
	protected void format(Artifact current, Collection attributeNames, ReportFormatterContext context) throws ProviderException 
	{
		// check for max records & also set up current output;
		checkForMaxRecords(context);


		// Add the dbid if not already defined
		if (! attributeNames.contains("dbid"))
		{
			formatDbId(current, context);
		}

		super.format(current, attributeNames, context);
		// Ids are stored under the current file counter, which checkForMaxRecords has already
		// advanced. The id lists therefore line up with the main-record files, which
		// formatSubArtifacts relies on.
		addIdToContext(context, (CQArtifact) current);

		// Increment the record counter so later calls know what to do
		context.incrementRecordCounter();
		
		// After a split the record counter is reset and then incremented back to 1. So the model
		// artifact is replaced by the first record of each new file, not only the first record of
		// the export.
		if (context.isProcessSubArtifacts() && context.getNumberOfRecordsWritten() == 1)
			setModelArtifact(current, context);
		
	}

	/**
	 * Return the first artifact; it is reused as the template for writing the
	 * sub-records
	 * @param context
	 * @return the current model artifact
	 */
	private Artifact getModelArtifact(ReportFormatterContext context) 
	{
        return (Artifact) context.getProperty(MODEL_ARTIFACT_KEY);
	}

	/**
	 * @param current
	 * @param clientProperties
	 */
	private void setModelArtifact(Artifact current, ReportFormatterContext clientProperties) {
        clientProperties.setProperty(MODEL_ARTIFACT_KEY, current);
	}


	/**
	 * @param context 
	 */
	private void checkForMaxRecords(ReportFormatterContext context) throws ProviderException { 

		if (! context.isProcessSubArtifacts())
			return;
		// If no records-per-file limit is set, we are done.
		if (context.getProperty(RECORDS_PER_FILE_KEY) == null)
			return;
		// Check for a max records, and increment the file counter if necessary
		int recordsPerFile = context.getIntProperty(RECORDS_PER_FILE_KEY);
		if (recordsPerFile > 0) {
			// The split happens before a record is written, once the current file already holds
			// the limit. With a limit of 100, the 101st record opens file "_1" and the counter
			// restarts. A limit of 0 or less never splits.
			if (context.getNumberOfRecordsWritten() == recordsPerFile) {
			closeFiles(context); // close the current set
			context.incrementIntProperty(FILE_COUNTER_KEY);
			createNewFiles(context);
			context.resetRecordCounter();
				
			}
		}
	}

	/**
	 * @param context 
	 * 
	 */
	private void createNewFiles(ReportFormatterContext context) throws ProviderException {
	 
		int fileCount = getFileCount(context);
		// Split main files always carry "_<n>". The first file keeps the output's own name,
		// because this method is only called after the counter reaches 1.
		String fileSuffix = "_" + fileCount;
		
		CQExportFormat reportFormat = ((CQExportFormat) context.getReportFormat());
		
		// Open the file for the artifacts plus headers
		String fileName = context.getStringProperty(RECORDS_FILENAME_KEY) + fileSuffix;
		FileReportOutput output = createAndOpenFileReportOutput(fileName, context);
		context.setReportOutput(output);		
		
	}

	/**
	 * @param context 
	 * @throws ProviderException 
	 */
	private void  createNewSubArtifactFiles(ReportFormatterContext context) throws ProviderException 
	{
		int fileCount = getFileCount(context);
		// Sub-record files for index 0 have no suffix, matching the unsuffixed first main file.
		// Later indexes get "_1", "_2" and so on.
		String fileSuffix = (fileCount > 0 ? "_" + fileCount : "");
		
		CQExportFormat format = (CQExportFormat) context.getReportFormat();
		FileReportOutput output = null;
		
		if (format.getAttachmentsFileName() != null)
		{
			output = createAndOpenFileReportOutput(
				format.getAttachmentsFileName() + fileSuffix, context);
			setAttachmentsOutput(context, output);
		}
		
		if (format.getHistoryFileName() != null)
		{
			output = createAndOpenFileReportOutput(
				format.getHistoryFileName() + fileSuffix, context);
			setHistoryOutput(context, output);
		}
				
		if (format.getDuplicatesFileName() != null) 
		{
			output = createAndOpenFileReportOutput(
				format.getDuplicatesFileName() + fileSuffix , context);
			setDuplicatesOutput(context, output);
			// Duplicate headings are written only into the first file; later split files hold data
			// rows only.
			if (fileCount == 0) 
			{
				// This is the first set; add headers
				printHeadings(getDuplicatesExportNames(), output, context);
				setDuplicatesOutput(context, output);
			}				
		}
	}

	
	
	protected Attribute getDbIdAttribute(Artifact current) {

		try {
			return current.getAttribute("dbid");
		} catch (ProviderException e) {
			// On failure null is returned, which append turns into an empty dbid value.
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Every value is quoted, and embedded quotes are doubled in the delimited-text style. For
	 * example, ab"c is written as "ab""c".
	 */
	protected void append(String string, ReportOutput output) throws ProviderException {
	
		output.append(DoubleQuote);
		
		char current;
		for (int i = 0; i < string.length(); i++)
		{
			current = string.charAt(i);

			output.append(current);
			
			// If there is an embedded quote, add an extra one
			if (current == DoubleQuote)
				output.append(DoubleQuote);
		}
			
		output.append(DoubleQuote);
	}
	
	/**
	 * @see com.ibm.rational.report.core.impl.GridFormatter#addHeader(ReportFormatterContext)
	 */
	@Override
	protected void addHeader(ReportFormatterContext context) throws ProviderException {
		ClientReport report = context.getReport();
        ReportOutput reportOutput = context.getReportOutput();

		// Add the dbid heading if not already defined, as format does for the values
		if (! getAttributeNamesToShow(report).contains("dbid"))
		{
			append("dbid", reportOutput);
			addColumnSeparator(report, reportOutput);
		}
        super.addHeader(context);
    }
    
    private void setRowIds(ReportFormatterContext context, List list) {
        context.setProperty(ALL_ROWIDS_KEY, list);
    }

    private CQAttachmentFormatter getAttachmentFormatter() {
        if (attachmentFormatter_ == null) 
            attachmentFormatter_ = new CQAttachmentFormatter();
        return attachmentFormatter_;
    }

    private CQHistoryFormatter getHistoryFormatter() {
        if (historyFormatter_ == null) 
            historyFormatter_ = new CQHistoryFormatter();
        return historyFormatter_;
    }

	/**
	 * @param fileName
	 * @param context 
	 * @return the opened output
	 * @throws ProviderException 
	 */
	private FileReportOutput createAndOpenFileReportOutput(String fileName, ReportFormatterContext context) throws ProviderException 
	{
        // Initialize the output
        FileReportOutput output = ReportFactory.eINSTANCE.createFileReportOutput();
        output.setFileName(fileName);
        openOutput(output, context);
		return output;        
	}

	@Override
	protected void endFormatting(ReportFormatterContext context)  throws ProviderException {
        super.endFormatting(context);

        closeFiles(context);
        
        // The formatters are disposed and dropped so the next run creates fresh ones.
        if (historyFormatter_ != null) 
        {
            historyFormatter_.dispose();
            historyFormatter_ = null;
        }
        
        if (attachmentFormatter_ != null) 
        {
            attachmentFormatter_.dispose();
            attachmentFormatter_ = null;
        }
    }

	/**
	 * @param context 
	 * 
	 */
	private void closeFiles(ReportFormatterContext context) throws ProviderException 
	{

		ReportOutput output;
        ClientReport report = context.getReport();
        
		// Close all open output files
		if ((output = context.getReportOutput()) != null)
			output.close(report);
		
		if ((output = getAttachmentsOutput(context)) != null)
			output.close(report);

		if ((output = getAttachmentsOutput(context)) != null)
			output.close(report);

		if ((output = getHistoryOutput(context)) != null)
			output.close(report);
		
		if ((output = getDuplicatesOutput(context)) != null)
			output.close(report);		
	}

	private void formatHistory(Artifact artifact, ReportFormatterContext context) throws ProviderException
	{
		getHistoryFormatter().format((CQArtifact) artifact, context);
	}
    
    private void setPrintedHistoryHeaders(ReportFormatterContext context, boolean printed) {
        context.setProperty(PRINTED_HISTORY_HEADERS_KEY, new Boolean(printed));
    }

    private void setPrintedAttachmentHeaders(ReportFormatterContext context, boolean printed) {
        context.setProperty(PRINTED_ATTACHMENT_HEADERS_KEY, new Boolean(printed));
    }

	private boolean getPrintedAttachmentHeaders(ReportFormatterContext context) {
        return context.getBooleanProperty(PRINTED_ATTACHMENT_HEADERS_KEY);
    }

    protected Collection getAttachmentExportNames(ReportFormatterContext context, Artifact artifact) throws ProviderException 
    {
        // The headings are computed once per context and reused, so later artifacts get the same
        // columns.
        Object headers = context.getProperty(ATTACHMENT_HEADERS_KEY);
        if (headers != null) return (Collection) headers;
        Collection attachmentHeaders = createAttachmentExportNames(artifact, context);
        context.setProperty(ATTACHMENT_HEADERS_KEY, attachmentHeaders);
        return attachmentHeaders;
        
    }
    
    protected Collection createAttachmentExportNames(Artifact artifact, ReportFormatterContext context) {
        Collection allExportNames = new ArrayList();
        
        //  Get basic fields; these are always found
        allExportNames.addAll(getAttachmentStaticExportNames());
        
        //  Get extra fields from the attachments
        allExportNames.addAll(getAttachmentFormatter().getAttachmentFieldNames(artifact, context));
        
        //  Add the description field as well
        allExportNames.add(ATTACHMENT_DESCRIPTION_HEADER);
        return allExportNames;
    }
    
	protected Attribute getAttribute(Artifact current, String currentName,	ReportFormatterContext context) 
		throws ProviderException 
	{
		// The display_name column is filled from the primary key attribute.
		if (currentName.equals(DISPLAY_NAME))
			return current.getPrimaryKeyAttribute();
		else if (isSpecialAttributeName(currentName))
		{
			return getDefaultAttribute(current, currentName);
		}
		else
		{
			return current.getAttribute(currentName);
		}
	}
	
	/** 
	 * Returns the default attribute of the artifact type for a history or attachments name.
	 * 
	 * @param current
	 * @param currentName name of attribute
	 * @return the default attribute for the name
	 */
	private Attribute getDefaultAttribute(Artifact current, String currentName) 
	{
		return current.getArtifactType().getDefaultAttributeForAttributeName(currentName);
	}

	/**
	 * @param context 
	 * @return the attachments output, if any
	 */
	private FileReportOutput getAttachmentsOutput(ReportFormatterContext context) {
		return (FileReportOutput)context.getProperty(ATTACHMENTS_OUTPUT_KEY);
	}

	private FileReportOutput getDuplicatesOutput(ReportFormatterContext context) {
		return (FileReportOutput)context.getProperty(DUPLICATES_OUTPUT_KEY);
	}
    
	private FileReportOutput getHistoryOutput(ReportFormatterContext context) {
        return (FileReportOutput) context.getProperty(HISTORY_OUTPUT_KEY);
    }

	protected String getExportString(Attribute attr) {
	    AttributeDescriptor desc = attr.getDescriptor();
	    if (desc != null)
	    {
	        AttributeType type = desc.getType();
	        // Values of this type have their line breaks replaced by commas so that each record
	        // stays on one line.
	        if (type.getValue() == CQAttributeType.REFERENCE_LIST)
	        {
	            //  Embedded newlines are replaced by commas
	            String temp = attr.getValue().toString();
	            return temp.replace('\n', ',');
	        }
	    }
		return attr.getValue().toString();
	}

	private void setAttachmentsOutput(ReportFormatterContext context, FileReportOutput output) {
        context.setProperty(ATTACHMENTS_OUTPUT_KEY, output);
	}

	private void setDuplicatesOutput(ReportFormatterContext context, FileReportOutput output) {
        context.setProperty(DUPLICATES_OUTPUT_KEY, output);
	}
    
	private void setHistoryOutput(ReportFormatterContext context, FileReportOutput output) {
        context.setProperty(HISTORY_OUTPUT_KEY, output);
	}

	private void formatDuplicates(Artifact artifact, ReportFormatterContext context) throws ProviderException {

		// Write a duplicates row only if this record is a duplicate of another one
		CQExportArtifactImpl cqArtifact = ((CQExportArtifactImpl)artifact);
		// A null id means the record is not a duplicate, and no row is written.
		String originalId = cqArtifact.getDuplicateOfId();
		if (originalId != null) 
		{
            ClientReport report = context.getReport();
            ReportOutput reportOutput = context.getReportOutput();
			
		    // Display name of the duplicate record
			String duplicateId = getDisplayString(cqArtifact);
			// First value is the id of the original record
			append(originalId, reportOutput);
			addColumnSeparator(report, reportOutput);
			
			// Next value is the id of the duplicate
			append(duplicateId, reportOutput);
			addColumnSeparator(report, reportOutput);
			
			// Next is the old state
			CQArtifact rec = (CQArtifact)artifact;
			String oldState = getOldStateFor(rec);
			append(oldState, reportOutput);

			addRowSeparator(context);
		}
	}

	/**
	 * @param cqArtifact
	 * @return the display value for the artifact
	 */
	private String getDisplayString(CQExportArtifactImpl cqArtifact) throws ProviderException {
		try {
			return cqArtifact.getCQEntity().GetDisplayName();
		} catch (CQException e) {
			// CQ errors are wrapped so callers only deal with ProviderException.
			throw new ProviderException(e.toString(), ProviderException.ERROR);
		}
		
	}
	

	/**
	 * @param artifact
	 * @return the old state, or an empty string if it cannot be read
	 */
	private String getOldStateFor(CQArtifact artifact) {
		// Save the old status from the history
		ProviderLocation providerLocation = artifact.getProviderLocation();
		String oldState = ""; // default
		CQHistoryArtifactType artifactType = (CQHistoryArtifactType) providerLocation.
			getArtifactType("history");
		List historyArtifacts;
		try {
			historyArtifacts = artifactType.query(artifact);
			///  Get old state from the last history event; ugly but true
			CQHistoryArtifact history = (CQHistoryArtifact) historyArtifacts.get(historyArtifacts.size() - 1);
			oldState = history.getAttribute(OLD_STATE).getValue().toString();
		} catch (ProviderException e) {
			return "";
		}
		return oldState;
	}



	/**
	 * Writes the dbid column of the record.
	 * 
	 * @param current
	 * @param context
	 * @throws ProviderException
	 */
	protected void formatDbId(Artifact current, ReportFormatterContext context) throws ProviderException {
		append(getDbIdAttribute(current), context);
		addColumnSeparator(context.getReport(), context.getReportOutput());
	}

    
    /**
     * Get general features of formatter
     * @param context 
     * 
     */
    protected void initializeReportFormatterContext(ReportFormatterContext context) {
        ReportFormat format = context.getReportFormat();
        ReportOutput reportOutput = context.getReportOutput();
        
        //  Set up the record splitting and row tracking for export formats
        if (format instanceof CQExportFormat)
        {
            CQExportFormat cqFormat = (CQExportFormat) format;
            // The per-file limit, a zero file counter, the base file name and an empty list of
            // row-id lists are set up here. The report output must be a FileReportOutput when the
            // format is a CQExportFormat.
            context.setProperty(RECORDS_PER_FILE_KEY, new Integer(cqFormat.getRecordsPerFile()));
            context.setProperty(FILE_COUNTER_KEY, new Integer(0));
            context.setProperty(RECORDS_FILENAME_KEY, ((FileReportOutput) reportOutput).getFileName());
            setRowIds(context, new ArrayList());
        }
	}
    
    private void addIdToContext(ReportFormatterContext context, CQArtifact artifact) throws ProviderException 
    {
    	CQRowIdentifier rowId;
        String dbId = artifact.getAttributeAsString("dbid");
        String parentKey = null;
        
        // If this is a parent record and we want to create sub records, add the key so they can be tracked
        if (context.isProcessSubArtifacts())
        	parentKey = artifact.getAttributeAsString("CQUNIQUEKEY_CQEC");
        
        // Get the rowIds for the active file
        int fileCount = getFileCount(context);
        rowId = new CQRowIdentifier(dbId, parentKey);
        getRowIds(context, fileCount).add(rowId);
    }
    
    @Override
    protected void basicFormat(ReportFormatterContext context) throws ProviderException
    {
        ClientReport report = context.getReport();
        
        // Single check to insure the machinery is in place for this format to run
        if (! (report.getReportFormat() instanceof CQExportFormat))
        	return;
            
        CQExportFormat format = ((CQExportFormat) report.getReportFormat());

        //  If no files are defined, we are not saving sub-records.
        if (format.getAttachmentsFileName() == null &&
    			format.getHistoryFileName() == null && 
    			format.getDuplicatesFileName() == null)
        	context.setProcessSubArtifacts(false);
        else
        	context.setProcessSubArtifacts(true);
        
        //  Execute base class functionality, which results in an open 
    	// output context for the first set of records
		super.basicFormat(context);
    	
    	// Close the files of the main records
		closeFiles(context);
    	
    	if (context.isProcessSubArtifacts())
    	{
    		// Heading flags are reset so each kind of heading is printed once for this run.
    		setPrintedAttachmentHeaders(context, false);
    		setPrintedHistoryHeaders(context, false);
    		formatSubArtifacts(context);
    	}
    }
    
    private void formatSubArtifacts(ReportFormatterContext context)  throws ProviderException
    {
    	if (! (context.getReport().getReportFormat() instanceof CQExportFormat))
    		return;
        
    	int totalFileCount = getFileCount(context);
		List rowIds;
		CQExportArtifactImpl artifact;
		
		// Turning this off makes checkForMaxRecords return at once. It also stops addIdToContext
		// from reading the unique key, so no further file splitting or row tracking happens while
		// sub-records are written.
		context.setProcessSubArtifacts(false);
		// The model artifact is reused for every recorded row. Only its dbid and key are replaced,
		// and it is cleared after each row, so no values carry over between records.
		artifact = (CQExportArtifactImpl) getModelArtifact(context);

		// Each main-record file has its own set of sub-record files, so the loop runs once per
		// file index from 0 up to the last counter. For example, a limit of 100 and 250 records
		// leaves the counter at 2, giving passes 0, 1 and 2. Setting FILE_COUNTER_KEY first makes
		// createNewSubArtifactFiles pick the matching suffix.
		for (int index = 0; index < totalFileCount + 1; index++)
		{
           	context.setProperty(FILE_COUNTER_KEY, new Integer(index));
	        createNewSubArtifactFiles(context);
	        rowIds = getRowIds(context, index);
			Iterator iterator = rowIds.iterator();
			
			CQRowIdentifier current;
			
			while (iterator.hasNext()) 
			{
				current = (CQRowIdentifier) iterator.next();

				// Point the model artifact at the recorded row
				artifact.setAttribute("dbid", current.getDbId());
				artifact.setAttribute("CQUNIQUEKEY_CQEC", current.getKey());
				
				formatSubArtifacts(artifact, context);
				
				artifact.clear();
			}
	        // All outputs for this file index are closed before the next set is opened.
	        closeFiles(context);
		}
    }
    
    private int getFileCount(ReportFormatterContext context) {
        return context.getIntProperty(FILE_COUNTER_KEY);
    }   

    /**
     * There is one list per file index. A missing index appends exactly one new list, so callers
     * may advance fileId by at most one past the existing lists.
     */
    private List getRowIds(ReportFormatterContext context, int fileId) {
        List allIds = (List) context.getProperty(ALL_ROWIDS_KEY);
        if (allIds.size() > fileId)
        {
        	return (List) allIds.get(fileId);
        } else {
        	List newList = new ArrayList();
        	allIds.add(newList);
        	return newList;        	
        }
    }

}
