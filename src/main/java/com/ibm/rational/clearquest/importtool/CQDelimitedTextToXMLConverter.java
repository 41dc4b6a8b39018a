/*
 * Turns delimited text files of records, their history rows and their attachment rows into encoded
 * record strings, handed out one per call of getNextEncodedRecord until it returns null.
 * importDataType_ moves from Record to History to Attachments as each file runs out. Each phase
 * maps source columns onto database fields through the field mappings read in init, then builds
 * its output with CQImportRecordXMLFormatter. History and attachment rows are tied to a record
 * through original ID fields, whose values are kept in originalIDValueMap_ and placed in a record
 * that holds only those fields. Record rows of the wrong length, and rows the caller hands back
 * through dumpCurrentData, go to per-file discard logs; self-reference values are blanked in a
 * first record pass and imported from a side log in a second pass.
 */
package com.ibm.rational.clearquest.importtool;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.StringTokenizer;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Instances keep the phase, read-ahead rows and remembered ID values across calls, so each call
 * depends on what the previous ones read.
 */
public class CQDelimitedTextToXMLConverter
{
    /**
     * Parsers are created in initializeParser only for files whose import flag is set, and stay
     * null otherwise; recordParser_ is replaced by one on the self-reference log for the second
     * record pass.
     */
    CQDelimitedTextParserInput parserInput_ = null;
    CQDelimitedTextParser recordParser_ = null;
    CQDelimitedTextParser historyParser_ = null;
    CQDelimitedTextParser attachmentParser_ = null;
    private String targetDatabaseCodePage_ = null; // database code page.
    /**
     * Current phase, compared case-insensitively; getEncodedRecord and getEncodedHistory advance
     * it when their file runs out.
     */
    private String importDataType_ = "Record";
    /**
     * Column names from the record file's header; a raw row's value at index j belongs to the
     * column name at index j.
     */
    private EList recordHeader_ = null;
    /**
     * Database field names in mapping order; every mapped record row, including fake records,
     * lists its values in this order.
     */
    private EList recordHeaderInDatabase_ = new BasicEList();
    private EList historyHeader_ = null;
    private EList historyHeaderInDatabase_ = new BasicEList();
    private EList attachmentHeader_ = null;
    private EList attachmentHeaderInDatabase_ = new BasicEList();

    /**
     * Maps an original ID field name to its index in the attachment or history database header,
     * stored as a decimal string and parsed back with Integer.parseInt.
     */
    private HashMap originalFieldPos4Attachment_ = new HashMap();
    private HashMap originalFieldPos4History_ = new HashMap();
    /**
     * When set, savedDataList_ holds a history row already read that starts the next record's
     * group, and the next getEncodedHistory uses it before reading on.
     */
    private boolean dataSaved_ = false;
    private EList savedDataList_ = null;
    /**
     * Latest value of each original ID field; updateOriginalValue fills it and generateFakeRecord
     * copies it into the record that history and attachments are attached to.
     */
    private HashMap originalIDValueMap_ = new HashMap();
    /**
     * Last raw row read from the active file, kept so dumpCurrentData can write it out;
     * currentDataListInDatabase_ is the same row mapped to database order.
     */
    private EList currentDataList_ = null;
    private EList currentDataListInDatabase_ = null;

    /**
     * Database field to source column name, filled by initRecordTargetHeader; the Ref map keeps
     * reference field IDs per target.
     */
    private HashMap recordTargetAndSourceMap_ = new HashMap();
    private HashMap recordTargetAndRefMap_ = new HashMap();


	/**
	 * Target field types, added in step with recordHeaderInDatabase_ when records are imported, so
	 * index i gives the type of mapped value i.
	 */
	private EList recordFieldType = new BasicEList();

    private HashMap historyTargetAndSourceMap_ = new HashMap();
    private HashMap historyTargetAndRefMap_ = new HashMap();
    private HashMap attachmentTargetAndSourceMap_ = new HashMap();
    private HashMap attachmentTargetAndRefMap_ = new HashMap();
    /**
     * Database fields that refer to records; outside the second record pass their non-empty values
     * are blanked.
     */
    private EList selfRefFields_ = null;
    /**
     * Block size handed to every discard handler.
     */
    private final int BLOCK_SIZE = 500;
    /**
     * Discard logs per file; selfRefHandler_ instead collects whole record rows that carry
     * self-reference values, to be read back in the second pass.
     */
    private CQDiscardDataHandler recordHandler_ = null;
    private CQDiscardDataHandler selfRefHandler_ = null;
    private CQDiscardDataHandler historyHandler_ = null;
    private CQDiscardDataHandler attachmentHandler_ = null;
    /**
     * Raw rows of the last history group, so dumpCurrentData can discard the whole group at once.
     */
    private EList dumpHistoryList_ = null;
    /**
     * True during the second record pass over the self-reference log, when self-reference values
     * are kept.
     */
    private boolean importSelfRef_ = false;
    /**
     * Attachment targets whose mapping type is ATTACHMENT_LIST, matched case-insensitively.
     */
    private Set attachmentFieldSet = new HashSet();

    /**
     * First element of every attachment entry built in generateAttachments.
     */
    static final String DBIDValue = "00000000";
    
    /**
     * Builds a map from each attachment-list field to its entries, each a four-element list of
     * DBIDValue, file name, "0" and description, taken from the current mapped attachment row. Two
     * passes are needed because the Description column may come after the file-name columns but
     * must be tokenised before entries are built. Returns an empty map when no row is mapped.
     */
    private Map generateAttachments()
    {
        Map attachmentMap = new HashMap();
        if ( null == currentDataListInDatabase_ ) return attachmentMap;

        int headerSize = attachmentHeaderInDatabase_.size();

        StringTokenizer fileNameArray = null;
        StringTokenizer descriptionArray = null;
        
        // The file's own delimiter also separates the several names and descriptions packed into
        // one field.
        String delimiter = parserInput_.getAttachmentInfoInput()
                .getDelimiter();


        Map temp = new HashMap();


        // This pass collects the raw file-name strings, refreshes the original ID values and picks
        // up the Description column. temp is keyed by the database field name, and the next loop
        // looks it up by that same name.
        for ( int i = 0; i < headerSize; i++ )
        {
            String headerField = ( String ) attachmentHeaderInDatabase_.get( i );
            if (attachmentFieldSet.contains(headerField))
            {
                String filenames = ( String ) currentDataListInDatabase_
                        .get( i );
                temp.put(headerField, filenames);
                
            }
			else if ( originalIDValueMap_.containsKey( headerField ) )
            {
                // Only IDs already in the map are refreshed here; updateOriginalValue is what adds
                // them.
                String originalIDvalue = ( String ) currentDataListInDatabase_
                        .get( i );
                originalIDValueMap_.remove( headerField );
                originalIDValueMap_.put( headerField, originalIDvalue );
            }
            else if ( isStrEqual( headerField,
                    "Description" ) )
            {
                String descriptions = ( String ) currentDataListInDatabase_
                        .get( i );
                // One tokenizer serves every attachment-list field, so descriptions are consumed
                // in order across all of them.
                descriptionArray = new StringTokenizer( descriptions,
                        delimiter );
            }
        }


        int size = attachmentHeaderInDatabase_.size();
        for (int i = 0; i < size; i++)
        {
            String fieldName =(String) attachmentHeaderInDatabase_.get(i);
        	if (temp.containsKey(fieldName))
        	{
                String fileNames = ( String ) temp
                .get( fieldName );

        		fileNameArray = new StringTokenizer( fileNames,
                        delimiter );


		        List attachmentList = new ArrayList();

		        // Counted before the loop because each nextToken call uses up a token.
		        int fileCount = fileNameArray.countTokens();
		        for (int j = 0; j < fileCount; j++)
		        {
		            EList oneAttachment = new BasicEList(
                            4 );

		            oneAttachment.add( DBIDValue );

		            String fileName = fileNameArray.nextToken();
		            // A '?' in a name stands for the delimiter's first character, so a name
		            // containing the delimiter can be written; with delimiter "," the token
		            // a?b.txt becomes a,b.txt.
		            fileName = fileName.replace( '?' , delimiter.charAt( 0 )  );
		            oneAttachment.add( fileName );
		            oneAttachment.add( "0" );

		            // When descriptions run out or a token is empty, the entry gets an empty
		            // string, so every entry keeps four elements.
		            String description = null;
		            if ( ( descriptionArray != null )
                            && descriptionArray.hasMoreTokens() )
		            {
		                description = descriptionArray.nextToken();
		            }
		            if ( ( description != null ) && ( description.length() > 0  ) )
                    {
                        oneAttachment.add( description );
                    }
                    else
                    {
                        oneAttachment.add( "" );
                    }
                    attachmentList.add( oneAttachment );
		        }
		        
		        // A field with no file names still gets an empty list, which keeps the map
		        // non-empty.
		        attachmentMap.put(fieldName, attachmentList);
        	}
        }
        
    
        return attachmentMap;
    }


    /**
     * Returns the length in bytes of the named file; java.io.File.length gives 0 when the file
     * does not exist.
     */
    private long getFileSize( String fileName )
    {
        long fileSize = 0;

        File file = new File( fileName );

        fileSize = file.length();

        return fileSize;
    }


    /**
     * Builds one history entry of six values from the current mapped history row: a fixed leading
     * value, then timestamp, user, action, old state and new state. Header names are matched
     * case-insensitively, and a column that is not mapped leaves null in its slot. Original ID
     * columns met on the way refresh originalIDValueMap_.
     */
    private EList generateOneHistory()
    {
        EList result = new BasicEList( 6 );

        // With no mapped row the list is returned empty instead of with six values.
        if ( null == currentDataListInDatabase_ ) return result;


        HashMap history = new HashMap();
        int headerSize = historyHeaderInDatabase_.size();

        for ( int i = 0; i < headerSize; i++ )
        {
            String headerField = ( String ) historyHeaderInDatabase_.get( i );
            String value = ( String ) currentDataListInDatabase_.get( i );
    		
            if ( isStrEqual (
                    "action_timestamp", headerField ) )
            {
                history.put( "action_timestamp", value );
            }
            else if ( isStrEqual ( "user_name",
                    headerField ) )
            {
                history.put( "user_name", value );
            }
            else if ( isStrEqual(
                    "action_name", headerField ) )
            {
                history.put( "action_name", value );
            }
            else if ( isStrEqual(
                    "old_state", headerField ) )
            {
                history.put( "old_state", value );
            }
            else if ( isStrEqual(
                    "new_state", headerField ) )
            {
                history.put( "new_state", value );
            }
            else if ( originalIDValueMap_.containsKey( headerField ) )
            {
                originalIDValueMap_.remove( headerField );
                originalIDValueMap_.put( headerField, value );
            }

        }

        result.add( "55554433" );

        result.add( history.get( "action_timestamp" ) );
        result.add( history.get( "user_name" ) );
        result.add( history.get( "action_name" ) );
        result.add( history.get( "old_state" ) );
        result.add( history.get( "new_state" ) );
        

        return result;
    }


    /**
     * Builds a record in recordHeaderInDatabase_ order that holds the remembered original ID
     * values and empty strings elsewhere; for example header [id, Headline] with id remembered as
     * 42 gives [42, ""].
     */
    private EList generateFakeRecord()
    {
       
        EList result = new BasicEList();
        int headerSize = recordHeaderInDatabase_.size();

        for ( int i = 0; i < headerSize; i++ )
        {

            String fieldName = ( String ) recordHeaderInDatabase_.get( i );

            if ( originalIDValueMap_.containsKey( fieldName ) )
            {
                result.add( originalIDValueMap_.get( fieldName ) );
            }
            else
            {
                result.add( "" );
            }

        }

        return result;

    }


    /**
     * Reorders a raw row into database field order: for each target it looks up the source column
     * name and takes the value at the first header position whose name matches case-insensitively,
     * or an empty string when none does. For example header [ID, Title], row [7, x] and targets
     * [Headline] with Headline mapped to Title give [x]. An empty list comes back when the row is
     * null, empty or of a different length from the header.
     */
    private EList generateDataForDatabase(
            EList dataHeader, EList headerInDatabase, EList dataList,
            HashMap targetAndSourceMap )
    {
        int headerInDatabaseSize = headerInDatabase.size();

        EList result = new BasicEList( headerInDatabaseSize );

        // check if the length of dataHeader equals that of dataList

        if ( ( dataList == null ) || ( dataList.size() <= 0 )
                || ( dataHeader.size() != dataList.size() ) )
        {
            return result;
        }

        for ( int i = 0; i < headerInDatabaseSize; i++ )
        {
            String target = ( String ) headerInDatabase.get( i );
            
            // A target without a source entry gives null here, which matches no non-null header
            // name, so its slot is filled with an empty string.
            String sourceField = ( String ) targetAndSourceMap.get( target );
            int headerSize = dataHeader.size();
            boolean found = false;
            for ( int j = 0; j < headerSize; j++ )
            {
                String field = ( String ) dataHeader.get( j );
                if ( !isStrEqual( sourceField, field ) )
                    continue;

                String value = ( String ) dataList.get( j );
                found = true;

                // In the second pass every value is kept as it is.
                if ( importSelfRef_ )
                {
                    result.add( value );
                }
                else if ( selfRefFields_.contains( target )
                        && ( value.length() > 0 ) )
                {
                    // A non-empty self-reference value is blanked in the first pass; with
                    // self-reference import on, the raw row goes to the side log so the second
                    // pass can supply it. The row written is currentDataList_, which every caller
                    // sets to the same row it passes as dataList.
                    result.add( "" );
                    if (parserInput_.isImportSelfRef())
                    {
                        try
                        {
                            // keep the whole source record for the later self-reference pass
                            selfRefHandler_.addDiscardRecord(currentDataList_);
                        }
                        catch ( IOException e )
                        {
                            // ignored: the record is simply not kept for the self-reference pass
                        }
                    }
                }
                else
                {
                    result.add( value );
                }
                // Only the first matching column is used.
                break;

            }
            if ( !found )
                result.add( "" );

        }

        return result;

    }


    /**
     * Fills the record target lists. With record import on, a mapping enters the header, the
     * source map and the type list only when both target and source are non-empty, which keeps
     * those three in step, while a reference ID is kept for any target that has one.
     */
    private void initRecordTargetHeader()
    {
        if ( parserInput_.getRecordInfoInput().isImport() )
        {

            EList fieldMappingList = parserInput_.getRecordInfoInput()
                    .getFieldMappingList();
            int fmSize = fieldMappingList.size();



            for ( int i = 0; i < fmSize; i++ )
            {
                CQImportFieldMapping fieldMapping = ( CQImportFieldMapping ) fieldMappingList
                        .get( i );
                String target = fieldMapping.getTargetField();
                String source = fieldMapping.getSourceField();
                String ref = fieldMapping.getReferenceFieldID();
				String type = fieldMapping.getTargetFieldType();
                if ( target.length() > 0 && source.length() > 0 )
                {
                        recordHeaderInDatabase_.add( target );
                        recordTargetAndSourceMap_.put( target, source );
                        recordFieldType.add(type);
                }

                if ( ref.length() > 0 )
                {
                    recordTargetAndRefMap_.put( target, ref );
                }

            }

        }
        else
        // records are not imported: only the original ID fields are used
        {
            EList list = parserInput_.getOriginalID();

            for ( int i = 0; i < list.size(); i++ )
            {
                String originalID = ( String ) list.get( i );
                recordTargetAndSourceMap_.put( originalID, originalID );
                recordHeaderInDatabase_.add( originalID );
            }
        }

    }


    /**
     * Adds every history mapping to the history target lists, including mappings with an empty
     * target or source, and keeps reference IDs only when non-null and non-empty.
     */
    private void initHistoryTargetHeader()
    {

        EList fieldMappingList = parserInput_.getHistoryInfoInput()
                .getFieldMappingList();
        int fmSize = fieldMappingList.size();

        for ( int i = 0; i < fmSize; i++ )
        {
            CQImportFieldMapping fieldMapping = ( CQImportFieldMapping ) fieldMappingList
                    .get( i );
            historyHeaderInDatabase_.add( fieldMapping.getTargetField() );
            historyTargetAndSourceMap_.put( fieldMapping.getTargetField(),
                    fieldMapping.getSourceField() );

            if ( ( fieldMapping.getReferenceFieldID() != null )
                    && ( fieldMapping.getReferenceFieldID().length() > 0 ) )
            {
                historyTargetAndRefMap_.put( fieldMapping.getTargetField(),
                        fieldMapping.getReferenceFieldID() );
            }

        }
    }
    
    /**
     * Works like the import branch of initRecordTargetHeader for the attachment file, without a
     * type list; targets typed ATTACHMENT_LIST are also noted in attachmentFieldSet, whether or
     * not they enter the header.
     */
    private void initAttachmentTargetHeader()
    {

        EList fieldMappingList = parserInput_.getAttachmentInfoInput()
                .getFieldMappingList();
        int fmSize = fieldMappingList.size();


        for ( int i = 0; i < fmSize; i++ )
        {
            CQImportFieldMapping fieldMapping = ( CQImportFieldMapping ) fieldMappingList
                    .get( i );
            
            String target = fieldMapping.getTargetField();
            String source = fieldMapping.getSourceField();
            String ref = fieldMapping.getReferenceFieldID();
            String type = fieldMapping.getTargetFieldType();

            if ( target.length() > 0 && source.length() > 0 )
            {
            	
            	attachmentHeaderInDatabase_.add( target );
            	attachmentTargetAndSourceMap_.put( target, source );
                
            }

            if ( ref.length() > 0 )
            {
            	attachmentTargetAndRefMap_.put( target, ref );
            }
            
            if ("ATTACHMENT_LIST".equalsIgnoreCase(type))
            {
                attachmentFieldSet.add(target);
            	
            }

        }
    }

    /**
     * Reads one attachment row and encodes it as a fake record carrying its attachments, so each
     * row yields one record. Returns null at end of file, and also when the mapped header has no
     * attachment-list field, since the map is then empty.
     */
    private String getEncodedAttachment() throws ParserConfigurationException,
            IOException
    {
        String result = "";
        currentDataList_ = attachmentParser_.readNextRecord();

        if ( ( currentDataList_ != null ) && ( currentDataList_.size() > 0 ) )
        {
            currentDataListInDatabase_ = generateDataForDatabase(
                    attachmentHeader_, attachmentHeaderInDatabase_,
                    currentDataList_, attachmentTargetAndSourceMap_ );

            updateOriginalValue(); // remember the value of originalID fields

            // generateAttachments only refreshes IDs that updateOriginalValue has already put in
            // the map, and generateFakeRecord must run after both to see this row's IDs.
            Map attachmentMap = generateAttachments();

            EList oneRecord = generateFakeRecord();

            if ( ( attachmentMap.size() > 0 ) )
            {
                CQImportRecordXMLFormatter formatter = new CQImportRecordXMLFormatter();
                formatter.setHeaderList( recordHeaderInDatabase_ );
                formatter.setRecord( oneRecord );
                formatter.setHistoryList( null );
                formatter.setAttachmentData( attachmentMap );
                result = formatter.getEncodedRecord();
            }
            else
            {

                return null;
            }

        }
        else
            return null;

        return result;
    }


    /**
     * Copies each original ID's value from the current mapped row into originalIDValueMap_, using
     * the positions found by initializeOriginalID for the active phase. For example, with ID at
     * history position "2" and mapped row [a, b, 42], ID is remembered as 42. IDs with no position
     * in that header keep their old value.
     */
    private void updateOriginalValue()
    {
        EList originalIDs = parserInput_.getOriginalID();
        int originalIDSize = originalIDs.size();

        // Only the Attachments phase uses attachment positions; every other value of
        // importDataType_ takes the history branch.
        if ( importDataType_
                .equalsIgnoreCase( "Attachments" ) )
        {
            for ( int i = 0; i < originalIDSize; i++ )
            {
                String originalID = ( String ) originalIDs.get( i );
                if ( originalFieldPos4Attachment_!= null 
                		&& originalFieldPos4Attachment_.containsKey( originalID ) )
                {
                	int pos = Integer.parseInt(
                            ( String ) originalFieldPos4Attachment_.get( originalID ) );
                    originalIDValueMap_.put( originalID,
                            currentDataListInDatabase_.get( pos ) );
                }
            }
        }
        else
        // importDataType is history type
        {
            for ( int i = 0; i < originalIDSize; i++ )
            {
                String originalID = ( String ) originalIDs.get( i );
                if ( ( originalFieldPos4History_ != null ) &&
                        originalFieldPos4History_.containsKey( originalID ) )
                {
                    int pos = Integer.parseInt(
                            ( String )
                            originalFieldPos4History_.get( originalID ) );
                    originalIDValueMap_.put( originalID,
                            currentDataListInDatabase_.get( pos ) );
                }
            }
        }
    }


    /**
     * Reports whether the current mapped history row belongs to a different record by comparing
     * each original ID with its remembered value, stopping at the first mismatch. Every original
     * ID needs a history position, because Integer.parseInt throws NumberFormatException on a
     * missing one.
     */
    private boolean isOriginalIDValueChanged()
    {
        EList originalIDs = parserInput_.getOriginalID();
        int originalIDSize = originalIDs.size();

        for ( int i = 0; i < originalIDSize; i++ )
        {
            String originalID = ( String ) originalIDs.get( i );
            int pos = Integer
                    .parseInt( ( String ) originalFieldPos4History_
                            .get( originalID ) );
            String oldValue = ( String ) originalIDValueMap_.get( originalID );
            String newValue = ( String ) currentDataListInDatabase_.get( pos );
            if ( !isStrEqual( newValue, oldValue ) )
                return true;
        }
        return false;

    }


    /**
     * Encodes the next run of consecutive history rows that share original ID values as one fake
     * record with a history list. For example, rows with IDs 1, 1, 2 give a record with two
     * entries, and the row with ID 2 is saved to start the next call. When no history row is left,
     * the phase moves to Attachments if that file is imported, and otherwise null is returned.
     */
    private String getEncodedHistory() throws ParserConfigurationException,
            IOException
    {
        String result = "";
        // A row read ahead by the previous call comes first, so it is not lost.
        if ( dataSaved_ )
        {
            currentDataList_ = savedDataList_;
        }
        else
        {
            currentDataList_ = historyParser_.readNextRecord();
        }

        if ( ( currentDataList_ != null ) && ( currentDataList_.size() > 0 ) )
        {
            currentDataListInDatabase_ = generateDataForDatabase(
                    historyHeader_, historyHeaderInDatabase_,
                    currentDataList_, historyTargetAndSourceMap_ );

            updateOriginalValue(); // remember the value of originalID fields
            // dumpHistoryList_ is emptied for each group, so dumpCurrentData writes only this
            // group.
            if ( dumpHistoryList_ == null )
            {
                dumpHistoryList_ = new BasicEList();
            }
            else
            {
                dumpHistoryList_.clear();
            }

            EList historyList = new BasicEList();

            // The first row passes the check because updateOriginalValue has just stored its IDs;
            // the loop then stops at end of file or at the first row with different IDs.
            while ( ( currentDataList_ != null ) && ( currentDataList_.size() > 0 ) )
            {
                if ( isOriginalIDValueChanged() )
                {
                    // for reading next data
                    savedDataList_ = currentDataList_;
                    dataSaved_ = true;
                    break;
                }
                else
                {
                    if ( savedDataList_ != null )
                    {
                        savedDataList_ = null;    // reset savedDataList_
                    }

                    // Clearing the flag means a group that ends at end of file leaves nothing
                    // saved, so the next call reads the parser and reaches the end-of-data branch.
                    dataSaved_ = false;
                }

                EList oneHistory = generateOneHistory();
                historyList.add( oneHistory );
                dumpHistoryList_.add( currentDataList_ );

                // The next row is mapped at once so the check at the top of the loop can compare
                // its IDs.
                currentDataList_ = historyParser_.readNextRecord();
                currentDataListInDatabase_ = generateDataForDatabase(
                        historyHeader_, historyHeaderInDatabase_,
                        currentDataList_, historyTargetAndSourceMap_ );
            } // end while loop

            // The fake record carries this group's IDs, since the row that broke the loop was
            // never passed to updateOriginalValue.
            EList oneRecord = generateFakeRecord();
            // If no entry was collected, result stays an empty string.
            if ( ( historyList != null ) && ( historyList.size() > 0 ) )
            {

                CQImportRecordXMLFormatter formatter
                        = new CQImportRecordXMLFormatter();
                formatter.setHeaderList( recordHeaderInDatabase_ );
                formatter.setRecord( oneRecord );
                formatter.setHistoryList( historyList );
                formatter.setAttachmentData( null );
                result = formatter.getEncodedRecord();

                historyList.clear();
            }
        }
        else
        {
            // With the history file exhausted, the phase moves to attachments when they are
            // imported.
            if ( parserInput_.getAttachmentInfoInput().isImport() )
            {
                importDataType_
                        = "Attachments";
                return getEncodedAttachment();
            }

            return null;
        }

        return result;
    }


    /**
     * Returns the first record row, in file order, whose column count matches the header, encoding
     * its mapped values; rows that fail are written to the record discard log and skipped. When
     * the file is exhausted it starts the self-reference pass once if requested, and otherwise
     * moves on to history or attachments, returning null when neither is imported.
     */
    private String getEncodedRecord()
            throws ParserConfigurationException,
            IOException, FormatException
    {
        String result = "";
        currentDataList_ = recordParser_.readNextRecord();

        while ( ( currentDataList_ != null ) && !currentDataList_.isEmpty() )
        {
            currentDataListInDatabase_ = generateDataForDatabase(
                    recordHeader_, recordHeaderInDatabase_,
                    currentDataList_, recordTargetAndSourceMap_ );

            // Validate the record length
        	
			boolean validate = validateCurrentRecord();

            if ( validate )
            {
                CQImportRecordXMLFormatter formatter = new CQImportRecordXMLFormatter();
                formatter.setHeaderList( recordHeaderInDatabase_ );
                formatter.setRecord( currentDataListInDatabase_ );
                result = formatter.getEncodedRecord();
                return result;
            }
            else
            {
                currentDataList_ = recordParser_.readNextRecord();
            }
        } // end of while

        // The self-reference pass runs at most once: importSelfRef_ stays true afterwards, so the
        // next exhaustion falls through to history or attachments.
        if ( parserInput_.isImportSelfRef() && !importSelfRef_ )
        {
            importSelfRef_ = true;
            // change the data file to selfRef data file
            selfRefHandler_.closeWriter();
            // The log writer is closed first so the log is complete before a new parser reads it.
            recordParser_ = new CQDelimitedTextParser();
            recordParser_
                    .setInputFileName( selfRefHandler_.getDiscardDataLogName() );
            recordParser_.setDelimiter( selfRefHandler_.getDelimiter() );
            recordParser_.setTargetDatabaseCodePage( targetDatabaseCodePage_ );
            // The log's header replaces recordHeader_, so length checks and column matching in the
            // second pass use it.
            recordHeader_ = recordParser_.readInputHeader();
            // Creation of new records is switched off on the input, and instead of a record this
            // call returns the setting string from ImportUtility for that mode; importDataType_
            // stays Record, so the next call reads the log.
            parserInput_.setCreateNewRecord( false );
            return ImportUtility.getCQImportSetting( parserInput_,
                    "Record", true );

        }
        else
        {
            if ( parserInput_.getHistoryInfoInput().isImport() )
            {
                importDataType_
                        = "History";
                return getEncodedHistory();
            }
            else
            {
                if ( parserInput_.getAttachmentInfoInput().isImport() )
                {
                    importDataType_
                            = "Attachments";
                    return getEncodedAttachment();
                }

                return null;

            }

        }

    }


    /**
     * Public entry point: dispatches on importDataType_, compared case-insensitively, and returns
     * the next encoded string, or null once nothing is left or the type is unknown. Each phase
     * switches to the next one itself, so repeated calls walk through records, history and
     * attachments.
     */
    public String getNextEncodedRecord()
            throws IOException, ParserConfigurationException, FormatException
    {

        if ( Collator.getInstance().equals(
                UCharacter.toLowerCase(
                "Record" ),
                        UCharacter.toLowerCase( importDataType_ ) ) )
        {
            return getEncodedRecord();
        }
        else if ( Collator.getInstance().equals(
                UCharacter.toLowerCase(
                "History" ),
                UCharacter.toLowerCase( importDataType_ ) ) )
        {
            return getEncodedHistory();
        }
        else if (
                Collator.getInstance().equals(
                        UCharacter.toLowerCase(
                                "Attachments" ),
                        UCharacter.toLowerCase( importDataType_ ) ) )
        {
            return getEncodedAttachment();
        }
        else
        {
            return null;
        }
    }


    public String getTargetDatabaseCodePage()
    {
        return targetDatabaseCodePage_;
    }


    /**
     * Setting the phase directly skips the earlier phases; anything other than Record, History or
     * Attachments, ignoring case, makes getNextEncodedRecord return null.
     */
    public void setImportDataType( String importDataType )
    {
        importDataType_ = importDataType;
    }


    public String getImportDataType()
    {
        return importDataType_;
    }


    /**
     * Two nulls are equal and a single null is not; otherwise both strings are lowercased and
     * compared with the default-locale ICU Collator, so the result follows collation equality
     * rather than exact characters.
     */
    private boolean isStrEqual( String str1, String str2 )
    {
        boolean isEqual = false;

        if ( ( str1 == null ) && ( str2 == null ) )
        {
            isEqual = true; // both are null
        }
        else if ( ( str1 == null ) || ( str2 == null ) )
        {
            // one is null, the other is not null
            isEqual = false;
        }
        else
        {
            // both are not null

            isEqual = Collator.getInstance().equals(
                    UCharacter.toLowerCase( str1 ),
                    UCharacter.toLowerCase( str2 ) );
        }

        return isEqual;

    }


    /**
     * Writes the data of the last call to the discard log of the active phase: the raw row for
     * Record and Attachments, and the whole last group for History. The handler for a phase exists
     * only if its file is imported.
     */
    public void dumpCurrentData() throws IOException
    {
        if ( Collator.getInstance().equals(
                UCharacter.toLowerCase(
                        "Record" ),
                UCharacter.toLowerCase( importDataType_ ) ) )
        {
            recordHandler_.addDiscardRecord( currentDataList_ );
        }
        else if ( Collator.getInstance().equals(
                UCharacter.toLowerCase(
                        "History" ),
                UCharacter.toLowerCase( importDataType_ ) ) )
        {
            historyHandler_.addDiscardRecordList( dumpHistoryList_ );
        }
        else if ( Collator.getInstance().equals(
                UCharacter.toLowerCase(
                        "Attachments" ),
                UCharacter.toLowerCase( importDataType_ ) ) )
        {
            attachmentHandler_.addDiscardRecord( currentDataList_ );
        }

    }


    /**
     * Checks the mapped record against recordFieldType position by position and returns false at
     * the first bad value; the History and Attachments phases pass without checks.
     */
    private boolean validateDataType()
    {

    	if (!"Record".endsWith(importDataType_))
    	{
    		return true;
    	}
    	
    	EList dataList = currentDataListInDatabase_;

        int recordSize = recordFieldType.size();
        for (int i = 0; i < recordSize; i++)
        {
        	// Index i of the mapped row lines up with recordFieldType only when records are
        	// imported, since only then are types added.
        	String fieldValue = (dataList.get(i)).toString();
        	String fieldType = (String) recordFieldType.get(i);
        	
        	
        	if ("INT".equals(fieldType))
        	{
        		try
        		{
        			// Only the start of the value has to parse, so 12abc passes as 12; the number
        			// is read with the default locale's number format.
        			NumberFormat.getNumberInstance().parse(fieldValue).intValue();
                    
        		}
        		catch (ParseException e)
        		{
        			return false;
        		}

        	}
        	else if ("SHORT_STRING".equals(fieldType))
        	{
        		// Limit on SHORT_STRING values, counted in Java chars.
        		int maxLen = 255;
        		if (maxLen < fieldValue.length())
        		{
        			return false;
        		}
        		
        	}
        	else if ("DATE_TIME".equals(fieldType))
        	{
        		try
        		{
        			// An empty date returns true straight away, which ends the check for the whole
        			// record.
        			if (0 == fieldValue.length())
        			{
        				return true;
        			}
        			
        			String format;
        			
        			// The pattern is picked from the separator and the length: with / and more
        			// than 10 chars a 12-hour time part is expected, with - a 24-hour one, and a
        			// value with neither separator fails.
        			if (-1 < fieldValue.indexOf("/"))
        			{
        				if (10 < fieldValue.length())
        				{
        					format = "MM/dd/yyyy hh:mm:ss";
        				}
        				else
        				{
        					format = "MM/dd/yyyy";
        				}

        			}
        			else if (-1 < fieldValue.indexOf("-")) 
        			{
        				if (10 < fieldValue.length())
        				{
        					format = "yyyy-MM-dd HH:mm:ss";
        				}
        				else
        				{
        					format = "yyyy-MM-dd";
        				}
        			}
        			else
        			{
        				return false;
        			}
        			// Parsing uses the US locale; a value that does not fit the pattern throws
        			// ParseException and fails.
        			SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        			dateFormat.parse(fieldValue);
        		}
        		catch (ParseException e)
        		{
        			return false;
        		}
        	}
        	
        }
    	

    	return true;
    }


    /**
     * Checks only that the raw row has as many columns as the record file header; on a mismatch
     * the row goes to the discard log through dumpCurrentData, so a four-column row under a
     * five-column header is dumped and skipped.
     */
    private boolean validateCurrentRecord() throws IOException
    {

        // Validate Length

        if ( currentDataList_.size() != recordHeader_.size() )
        {
            dumpCurrentData();
            return false;
        }

        return true;
    }


    /**
     * Keeps the code page and the input, then runs init, so the files are opened and the discard
     * logs started before the constructor returns.
     */
    public CQDelimitedTextToXMLConverter( String codePage,
            CQDelimitedTextParserInput parserInput )
            throws IOException,
            FormatException
    {
        this.targetDatabaseCodePage_ = codePage;
        this.parserInput_ = parserInput;
        this.selfRefFields_ = parserInput.getSelfRefFields();
        init();
    }


    /**
     * Closes each parser and the record, history and attachment discard writers that were created;
     * those for files not imported are null and skipped.
     */
    public void close() throws IOException
    {
        if ( recordParser_ != null )
        {
            recordParser_.closeParserInput();
        }
        if ( historyParser_ != null )
        {
            historyParser_.closeParserInput();
        }
        if ( attachmentParser_ != null )
        {
            attachmentParser_.closeParserInput();
        }
        if ( recordHandler_ != null )
        {
            recordHandler_.closeWriter();
        }
        if ( historyHandler_ != null )
        {
            historyHandler_.closeWriter();
        }
        if ( attachmentHandler_ != null )
        {
            attachmentHandler_.closeWriter();
        }

    }


    /**
     * The order matters: original ID positions are looked up in the database headers built first,
     * and the handlers take the header lists that the parsers read.
     */
    private void init() throws IOException, FormatException
    {
        // read in info from user's file mapping and other necessary info
        initializeTargetHeader();

        // remember the positions of the original ID fields
        initializeOriginalID();

        // initialize record, history and attachments parser
        initializeParser();

        // initialized record, history and attachments handler
        initializeHandler();
    }


    /**
     * Record targets are always set up; the attachment and history lists stay empty when those
     * files are not imported, so initializeOriginalID finds no positions in them.
     */
    private void initializeTargetHeader()
    {
        // determine the target header in db
        initRecordTargetHeader();
        if ( parserInput_.getAttachmentInfoInput().isImport() )
        {
            initAttachmentTargetHeader();
        }
        if ( parserInput_.getHistoryInfoInput().isImport() )
        {
            initHistoryTargetHeader();
        }

    }


    /**
     * For each imported file, sets up a parser with that file's delimiter and the database code
     * page, and reads the header list that generateDataForDatabase matches source names against.
     */
    private void initializeParser() throws IOException, FormatException
    {

        {
            CQImportFileInfo record = parserInput_.getRecordInfoInput();
            if ( record.isImport() )
            {
                String fileName = record.getFileName();
                String delimiter = record.getDelimiter();
                recordParser_ = new CQDelimitedTextParser();
                recordParser_.setInputFileName( fileName );
                recordParser_.setDelimiter( delimiter );
                recordParser_.setTargetDatabaseCodePage(
                        targetDatabaseCodePage_ );
                recordHeader_ = recordParser_.readInputHeader();
            }
        }

        {
            CQImportFileInfo history = parserInput_.getHistoryInfoInput();
            if ( history.isImport() )
            {
                String fileName = history.getFileName();
                String delimiter = history.getDelimiter();
                historyParser_ = new CQDelimitedTextParser();
                historyParser_.setInputFileName( fileName );
                historyParser_.setDelimiter( delimiter );
                historyParser_.setTargetDatabaseCodePage(
                        targetDatabaseCodePage_ );
                historyHeader_ = historyParser_.readInputHeader();
            }
        }

        {
            CQImportFileInfo attachment =
                    parserInput_.getAttachmentInfoInput();
            if ( attachment.isImport() )
            {
                String fileName = attachment.getFileName();
                String delimiter = attachment.getDelimiter();
                attachmentParser_ = new CQDelimitedTextParser();
                attachmentParser_.setInputFileName( fileName );
                attachmentParser_.setDelimiter( delimiter );
                attachmentParser_.setTargetDatabaseCodePage(
                        targetDatabaseCodePage_ );
                attachmentHeader_ = attachmentParser_.readInputHeader();
            }
        }


    }


    /**
     * Creates a discard handler for each imported file with that file's header, and writes the
     * header to each log at once so the discarded rows sit under the same columns.
     */
    private void initializeHandler() throws IOException
    {
        {
            CQImportFileInfo record = parserInput_.getRecordInfoInput();
            if ( record.isImport() )
            {
                recordHandler_ = new CQDiscardDataHandler( BLOCK_SIZE,
                        recordHeader_, record.getDiscardDataLog(),
                        targetDatabaseCodePage_ );
                recordHandler_.dumpHeader();

            }
        }
        // create self reference record handler
        if ( parserInput_.isImportSelfRef() )
        {
            // The self-reference log is named from the current time in milliseconds plus .log and
            // uses the record header, so the second pass can read it back as a record file.
            Date date = new Date();
            selfRefHandler_ = new CQDiscardDataHandler( BLOCK_SIZE,
                    recordHeader_, date.getTime() + ".log",
                    targetDatabaseCodePage_ );
            selfRefHandler_.dumpHeader();
        }

        {
            CQImportFileInfo history = parserInput_.getHistoryInfoInput();
            if ( history.isImport() )
            {
                historyHandler_ = new CQDiscardDataHandler( BLOCK_SIZE,
                        historyHeader_, history.getDiscardDataLog(),
                        targetDatabaseCodePage_ );
                historyHandler_.dumpHeader();
            }
        }

        {
            CQImportFileInfo attachment =
                    parserInput_.getAttachmentInfoInput();
            if ( attachment.isImport() )
            {
                attachmentHandler_ = new CQDiscardDataHandler( BLOCK_SIZE,
                        attachmentHeader_, attachment.getDiscardDataLog(),
                        targetDatabaseCodePage_ );
                attachmentHandler_.dumpHeader();
            }
        }

    }


    /**
     * Records, as a decimal string, where each original ID sits in the history and attachment
     * database headers, matched case-insensitively; history targets [id, action_name] give ID the
     * position "0". If a name appears twice, the later position wins.
     */
    private void initializeOriginalID()
    {
        EList originalIDs = parserInput_.getOriginalID();
        int originalIDSize = originalIDs.size();

        for ( int i = 0; i < originalIDSize; i++ )
        {
            String originalID = ( String ) originalIDs.get( i );

            int fmSize = historyHeaderInDatabase_.size();

            for ( int j = 0; j < fmSize; j++ )
            {
                String historyHeader = ( String ) historyHeaderInDatabase_.get( j );
                if ( isStrEqual( originalID, historyHeader ) )
                {
                    originalFieldPos4History_.put( originalID,
                            String.valueOf( j ) );
                }
            }

            int length = attachmentHeaderInDatabase_.size();
            for ( int j = 0; j < length; j++ )
            {
            	String attachmentHeader = ( String ) attachmentHeaderInDatabase_.get( j );
                if ( isStrEqual( originalID, attachmentHeader ) )
                {
                    originalFieldPos4Attachment_.put( originalID,
                            String.valueOf( j ) );
                }
            }
        }
    }


}
