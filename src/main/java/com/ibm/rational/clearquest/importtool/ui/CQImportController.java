/*
 * Runs a delimited-text import into a ClearQuest session and writes a per-record result log.
 * handleDelimitedTextImport picks the starting data type and sends that type's settings XML to the
 * session. It then pulls encoded XML records from a converter one at a time, parses each to find
 * its ID, imports it, and writes a success or failure line through WriteImportLog. handleError
 * counts errors against the parser input's limit and closes the converter once the limit is
 * reached. When logging is enabled, logXML appends every settings and record XML string sent to
 * the session to a timestamped file that it opens on first use.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextToXMLConverter;
import com.ibm.rational.clearquest.importtool.FormatException;
import com.ibm.rational.clearquest.importtool.ImportUtility;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The counters count, success and failed are never reset, so running more than one import on the
 * same controller keeps adding to them.
 */
public class CQImportController {
    private CQDelimitedTextParserInput parserInput_;
    private CQProviderLocation providerLocation_;
    /**
     * Errors seen in the current import; reset at the start of handleDelimitedTextImport and
     * compared against maxErrorCount_ in handleError.
     */
    private long errorCount_ = 0;
    private long maxErrorCount_ = 0;
    /**
     * Writer for the XML trace file; it stays null until logXML first writes, and is then reused
     * for the life of the controller.
     */
    private BufferedWriter logger = null;
    private boolean logenable_ = false;
    private String codePage_;
    private Display display_;
    /**
     * Destination of the per-record result log; each import opens a new FileWriter on it, which
     * truncates any earlier content.
     */
    private File file;
    private FileWriter fileWriter = null;
    private int success;
    private int failed;
    /**
     * Holds the last string returned by session.Import; null or empty means that call reported no
     * error, and WriteImportLog reads it to choose success or failure wording.
     */
    public String error = null;
    public static final String UPDATE_RECORD = CQImportUIMessages.getString("ImportTool.updateRecord");
    public static final String IMPORT_RECORD = CQImportUIMessages.getString("ImportTool.importRecord");
    public static final String IMPORT_DATA_SUCCESS = CQImportUIMessages.getString("ImportTool.ImportDataSuccess") ;
    public static final String IMPORT_HISTORY_SUCCESS = CQImportUIMessages.getString("ImportTool.ImportHistorySuccess");
    public static final String IMPORT_ATTACHMENT_SUCCESS = CQImportUIMessages.getString("ImportTool.ImportAttachmentSuccess");
    public static final String IMPORT_DATA_FAILED = CQImportUIMessages.getString("ImportTool.ImportDataFailed");
    public static final String IMPORT_HISTORY_FAILED = CQImportUIMessages.getString("ImportTool.ImportHistoryFailed");
    public static final String IMPORT_ATTACHMENT_FAILED = CQImportUIMessages.getString("ImportTool.ImportAttachmentFailed");
    public static final String UPDATE_DATA_SUCCESS = CQImportUIMessages.getString("ImportTool.UpdateDataSuccess");
    public static final String UPDATE_HISTORY_SUCCESS = CQImportUIMessages.getString("ImportTool.UpdateHistorySuccess");
    public static final String UPDATE_ATTACHMENT_SUCCESS = CQImportUIMessages.getString("ImportTool.UpdateAttachmentSuccess");
    public static final String UPDATE_DATA_FAILED = CQImportUIMessages.getString("ImportTool.UpdateDataFailed");
    public static final String UPDATE_HISTORY_FAILED = CQImportUIMessages.getString("ImportTool.UpdateHistoryFailed");
    public static final String UPDATE_ATTACHMENT_FAILED =  CQImportUIMessages.getString("ImportTool.UpdateAttachmentFailed");
    /**
     * Running record number, used as the log ID when no original-ID field is configured.
     */
    private int count = 0;

    public CQImportController(CQDelimitedTextParserInput parserInput, CQProviderLocation providerLocation, String codePage, boolean logenable,
                              Display display, File file) {
        super();
        parserInput_ = parserInput;
        providerLocation_ = providerLocation;
        logenable_ = logenable;
        codePage_ = codePage;
        display_ = display;
        this.file = file;
    }
    
    /**
     * Returns the parser input for this object.
     * 
     * @return CQDelimitedTextParserInput - The parser input.
     */
    public CQDelimitedTextParserInput getParserInput() {
        return parserInput_;
    }
    
    /**
     * Casts the location's authentication to CQAuth, so any other authentication type raises
     * ClassCastException.
     */
    private CQSession getSession() {       
        return ((CQAuth)providerLocation_.getAuthentication()).getCQSession();
    }
    
    /**
     * Lower-cases both strings, then compares them with the default-locale Collator, so "Record"
     * and "record" count as equal.
     */
    private boolean isStrEqual(String left, String right) {
        return Collator.getInstance().equals(
                UCharacter.toLowerCase(left), UCharacter.toLowerCase(right));
    }
    
    /**
     * Returns true to let the import continue. A non-empty error increments errorCount_, makes the
     * converter dump its current data and reports the message to console and log files. When
     * errorCount_ reaches maxErrorCount_, the converter is closed and false is returned. With a
     * limit of 3 the third error stops the import; with a limit of 0 the first error stops it,
     * since 1 >= 0.
     */
    private boolean handleError(String error, CQDelimitedTextToXMLConverter converter) throws IOException{
        if (error != null && error.length() > 0){
            errorCount_++;
            converter.dumpCurrentData();
            ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, error, LoggingConstants.CONSOLE_AND_LOG_FILES, providerLocation_);
            if (errorCount_ >= maxErrorCount_) {
                converter.close();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    
   /**
    * Imports all records of the parser input into the current session and
    * writes a line per record to the import log file.
    * 
    * @param monitor
    * @return false if any import error occurred or the error limit was reached
    * @throws CQException
    * @throws IOException
    * @throws ParserConfigurationException
    * @throws FormatException
    * @throws SAXException
    */
    public boolean handleDelimitedTextImport(
            IProgressMonitor monitor) throws CQException,
            IOException, ParserConfigurationException, FormatException,
            SAXException {
            
        CQSession session = getSession();

        errorCount_ = 0;
        maxErrorCount_ = parserInput_.getMaximumErrors();
        String importDataType = null;
        // Record takes priority over history, and attachments is the fallback even when neither of
        // the other two flags is set.
        if(parserInput_.getRecordInfoInput().isImport())
            importDataType = "Record";
        else if(parserInput_.getHistoryInfoInput().isImport())
            importDataType = "History";
        else 
            importDataType = "Attachments"; 
        
        // Settings for the starting type are imported before the first record; if this import
        // fails and stops the run, the result log file is never created.
        String xml = ImportUtility.getCQImportSetting(parserInput_, importDataType);
        logXML(xml);        
        error = session.Import(xml);
        CQDelimitedTextToXMLConverter converter = new CQDelimitedTextToXMLConverter(codePage_, parserInput_);                
        converter.setImportDataType(importDataType);
        
        if(!handleError(error, converter))
            return false;
            
        String record = converter.getNextEncodedRecord();
        String previousImportDataType = converter.getImportDataType();
        // Created only after the initial settings passed handleError, and closed in the finally
        // block on every exit from the try, including early returns.
        fileWriter = new FileWriter(file);
        try {
        fileWriter.write("***********" + CQImportUIMessages.getString("ImportTool.importLog") + "*****************\r\n");
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The parser does not expand external general entities and rejects any DOCTYPE, so a
        // record that carries one makes builder.parse throw a SAXException out of this method.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = factory.newDocumentBuilder();

        // Each pass handles one record. The loop ends when the converter returns null or the
        // monitor is canceled; after a cancel the converter is still closed, and false is returned
        // only if errors were counted.
        while (record != null) {
        	if (monitor.isCanceled())
        		break;
        	
        	// Pending SWT events are processed between steps so the progress display can update
        	// during the import.
        	display_.readAndDispatch();
            monitor.worked(1);
            display_.readAndDispatch();
            
            StringReader reader = new StringReader(record);  
            InputSource source = new InputSource(reader);  
            // The record is parsed only to read its ID for the result log; the session receives
            // the original string.
            Document doc = builder.parse(source); 
                                    
	        // When the converter has moved to another data type, for example from Record to
	        // History, that type's settings XML must be imported before its first record.
	        if (!isStrEqual(converter.getImportDataType(), previousImportDataType)) {        	
	        	xml = ImportUtility
						.getCQImportSetting(parserInput_, converter
								.getImportDataType());
	        	logXML(xml);	            
	            error = session.Import(xml);      
	        	if(!handleError(error, converter))
					return false;
	        }
			display_.readAndDispatch();
	        logXML(record);
	        // The result is kept in error so that WriteImportLog can read it before handleError
	        // decides whether to continue.
	        error = session.Import(record);
	        boolean isUpdating = parserInput_.isUpdateExistingRecords();
	        String idFieldName = parserInput_.getOriginalIDInString();
	        String DataType = converter.getImportDataType();
	        count++;
	        // With no ID field configured, the running count serves as the ID, so the third record
	        // is logged as 3.
	        if ("".equals(idFieldName)){
	        	WriteImportLog(Integer.toString(count), isUpdating, DataType);
	        } else {
	        	String id = getFieldValue(doc, idFieldName);
	        	// A record whose ID field is missing or empty gets no log line and is counted in
	        	// neither success nor failed.
	        	if(id.length() > 0){
	        		WriteImportLog(id, isUpdating, DataType);
	        	}
	        }
			// The log line is already written at this point, so the record that reaches the error
			// limit still appears in the log.
			if(!handleError(error, converter))
				return false;
	        display_.readAndDispatch();
	        previousImportDataType = converter.getImportDataType();
	        record = converter.getNextEncodedRecord();	 
	    }
        // Reached on normal end or on cancel; any error counted earlier, even one below the limit,
        // makes the result false.
        converter.close();
        if(errorCount_>0){
        	return false;
        }
        return true;
        } finally {
            fileWriter.close();
        }
    }

    public void setParserInput(CQDelimitedTextParserInput pParserInput) {
        parserInput_ = pParserInput;
    }

    public void setProviderLocation(CQProviderLocation pProviderLocation) {
        providerLocation_ = pProviderLocation;
    }
    
    /**
     * Does nothing unless logging was enabled in the constructor. Each string is followed by a
     * line break and flushed at once, so the trace is complete on disk even though the writer
     * stays open.
     */
    private void logXML(String xml) throws IOException{
        if(logenable_) {
            if(logger == null) {
                logger = getFileWriter();
            }
            logger.write(xml);            
            logger.newLine();
            logger.flush();
        }
    }
    
    /**
     * The file name is built from the current local time in the working directory, for example
     * "2024-3-5 9-7-3.log" for 5 March. Fields are not zero-padded. Two calls within the same
     * second resolve to the same file.
     */
    private BufferedWriter getFileWriter() throws IOException{        
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        StringBuilder filename = new StringBuilder(); 
        filename.append(year);
        filename.append('-');
        filename.append(month);
        filename.append('-');
        filename.append(day);
        filename.append(" ");
        filename.append(hour);
        filename.append('-');
        filename.append(minute);
        filename.append('-');
        filename.append(second);
        filename.append(".log");
        File file = new File(filename.toString());
        if(!file.exists()){
            file.createNewFile();
        }
        // Opening the stream truncates any existing file of that name, and the writer encodes with
        // the platform default charset.
        FileOutputStream outputStream = new FileOutputStream(file);
        return new BufferedWriter(new OutputStreamWriter(
                outputStream));  
    }
    
    /**
     * Returns the text of the first <field> element whose name attribute matches, ignoring case
     * (the record XML holds the field names lower-cased). When the first child is a text node, only
     * that node is returned; otherwise the full text content is. An empty string means no field
     * matched.
     */
    private String getFieldValue(Document doc, String fieldname){
        // getElementsByTagName searches the whole document in document order, so the first
        // matching field wins, wherever it is nested.
        NodeList children = doc.getElementsByTagName("field");         
        for(int i = 0; i < children.getLength(); i++) {
               Node child = children.item(i);
               if(child.getNodeType() == Node.ELEMENT_NODE) {
                   Element eleChild = (Element)child;
                   String name = eleChild.getAttribute("name");
                   if(name.equalsIgnoreCase(fieldname)){
                       NodeList grandchildren = eleChild.getChildNodes();
                       Node grandchild = grandchildren.item(0);
                       if (grandchild != null && grandchild.getNodeType() == Node.TEXT_NODE) {
                           return grandchild.getNodeValue();
                       } else
                           return eleChild.getTextContent();
                   }
               }     
           }        
        return "";
    }
    
    /**
     * Writes one line of the form label, space, ID, three dots, status, CRLF. For example, a new
     * record with ID 42 that imported without error gets the import label, then 42..., then the
     * data-success text. updateExistingRecords_ selects the import or update label, an empty error
     * selects success wording, and DataType selects the status text, where any value other than
     * Record or History gets the attachment wording. Each line is flushed and adds one to success
     * or failed.
     */
    private void WriteImportLog(String nodeContext, boolean updateExistingRecords_, String DataType)throws IOException {

        if (!updateExistingRecords_) {
            if (error.length() == 0) {
                if (DataType == "Record") {
                    fileWriter.write(IMPORT_RECORD + " " + nodeContext + "..." + IMPORT_DATA_SUCCESS + "\r\n");
                } else if (DataType == "History") {
                    fileWriter.write(IMPORT_RECORD + " " + nodeContext + "..." + IMPORT_HISTORY_SUCCESS + "\r\n");
                } else {
                    fileWriter.write(IMPORT_RECORD + " " + nodeContext + "..." + IMPORT_ATTACHMENT_SUCCESS + "\r\n");
                }
                success++;
                fileWriter.flush();
            } else {
                if (DataType == "Record") {
                    fileWriter.write(IMPORT_RECORD + " " + nodeContext + "..." + IMPORT_DATA_FAILED + "\r\n");
                } else if (DataType == "History") {
                    fileWriter.write(IMPORT_RECORD + " " + nodeContext + "..." + IMPORT_HISTORY_FAILED + "\r\n");
                } else {
                    fileWriter.write(IMPORT_RECORD + " " + nodeContext + "..." + IMPORT_ATTACHMENT_FAILED + "\r\n");
                }
                failed++;
                fileWriter.flush();
            }
        } else {
            if (error.length() == 0) {
                if (DataType == "Record") {
                    fileWriter.write(UPDATE_RECORD + " " + nodeContext + "..." + UPDATE_DATA_SUCCESS + "\r\n");
                } else if (DataType == "History") {
                    fileWriter.write(UPDATE_RECORD + " " + nodeContext + "..." + UPDATE_HISTORY_SUCCESS + "\r\n");
                } else {
                    fileWriter.write(UPDATE_RECORD + " " + nodeContext + "..." + UPDATE_ATTACHMENT_SUCCESS + "\r\n");
                }
                success++;
                fileWriter.flush();
            } else {
                if (DataType == "Record") {
                    fileWriter.write(UPDATE_RECORD + " " + nodeContext + "..." + UPDATE_DATA_FAILED + "\r\n");
                } else if (DataType == "History") {
                    fileWriter.write(UPDATE_RECORD + " " + nodeContext + "..." + UPDATE_HISTORY_FAILED + "\r\n");
                } else {
                    fileWriter.write(UPDATE_RECORD + " " + nodeContext + "..." + UPDATE_ATTACHMENT_FAILED + "\r\n");
                }
                failed++;
                fileWriter.flush();
            }
        }
    }

    /**
     * Totals across every import run by this controller.
     */
    public int getSuccess() {
        return success;
    }

    public int getFailed() {
        return failed;
    }

}
