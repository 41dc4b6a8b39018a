/*
 * Writes one delimited-text export row per record that has attachments: the record's dbid, its
 * display key, one column per attachment field listing the saved file paths, and a final column of
 * descriptions. Each attachment is saved to disk under a folder named after its own dbid inside
 * the format's attachments directory. A count query decides whether a record has attachments at
 * all. That query and its dbid filter are built once, reused for every record, and released by
 * dispose.
 */
package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.impl.ReportFormatterContext;
import com.rational.clearquest.cqjni.CQAttachmentField;
import com.rational.clearquest.cqjni.CQAttachmentFields;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Handles formatting Attachments.
 */
public class CQAttachmentFormatter extends CQDelimitedTextFormatter {

	/**
	 * Context property key under which the attachment field names are cached, so the schema lookup
	 * runs once per formatter context rather than once per record.
	 */
	private static final String ATTACHMENT_FIELDNAMES_KEY = "AttachmentFieldNamesKey";//$NON-NLS-1$
	/**
	 * Stands in for the column separator inside written file names, so a path containing the
	 * separator cannot split a column.
	 */
	private static final char DELIMITER_REPLACEMENT_CHAR = '?';

	/**
	 * Built on first use by getAttachmentCountQuery and reused for every record; dispose detaches
	 * it.
	 */
	private CQQueryDef attachmentCountQuery_ = null;
	/**
	 * Cached handle to the query's single dbid filter; queryForAttachmentCount replaces its value
	 * for each record.
	 */
	private CQFieldFilter fieldFilter_ = null;

	public CQAttachmentFormatter() {
	}

	/**
	 * Returns the cached list if the context has one; otherwise it reads every attachment field
	 * name from the artifact's entity and caches the result. On a CQException the empty list is
	 * returned and nothing is cached, so a later call tries again.
	 */
	public List getAttachmentFieldNames(Artifact artifact, ReportFormatterContext context) {
		Object fieldNames = context.getProperty( ATTACHMENT_FIELDNAMES_KEY );
		if ( fieldNames != null ) {
			return (List) fieldNames;
		}

		ArrayList schemaExportNames = new ArrayList();
		try{
			CQEntity entity = ((CQArtifact) artifact).getCQEntity();
			CQAttachmentFields cqAttachmentFields = entity.GetAttachmentFields();
			for ( int i = 0; i < cqAttachmentFields.Count(); i++ ) {
				CQAttachmentField field = cqAttachmentFields.Item( i );
				schemaExportNames.add( field.GetFieldName() );
			}
		}
		catch ( CQException e ) {
			// ignore the error and return an empty List
			return Collections.EMPTY_LIST;
		}

		context.setProperty( ATTACHMENT_FIELDNAMES_KEY, schemaExportNames );
		return schemaExportNames;
	}

	protected void format( CQArtifact artifact, ReportFormatterContext context) throws ProviderException {
		// if no attachments, don't do anything else
		if ( ! hasAttachments( artifact, context ) ) {
			return;
		}

		// The count query and the per-field queries are separate; if every field's list comes back
		// empty, no row is written.
		HashMap attachmentMap = createAttachmentMap( artifact, context );
		if ( ! hasAttachments( attachmentMap ) ) {
			return;
		}

		StringBuffer descriptionBuffer = new StringBuffer();
		boolean hasDescriptions = false;
		List attachmentArtifacts = null;
		ClientReport report = context.getReport();
		ReportOutput reportOutput = context.getReportOutput();
		// Only the first character of the column separator is used, both between values and for
		// the replacement at the file-name step.
		char separator = context.getReportFormat().getColumnSeparator().charAt( 0 );
		String fileName = null;
		String attachmentsDirectory = getAttachmentsDirectory( context );
		// Upper-cased paths already used for this record, so two attachments with the same name do
		// not overwrite each other.
		Set usedFileNames = new HashSet();

		formatDbId( artifact, context );

		formatDisplayName( artifact, context );

		Iterator fieldNameIterator = getAttachmentFieldNames( artifact, context ).iterator();
		while ( fieldNameIterator.hasNext() ) {
			StringBuffer attachmentsBuffer = new StringBuffer();
			attachmentArtifacts = (List) attachmentMap.get( fieldNameIterator.next() );
			// add a separator in the description buffer as needed
			if ( hasDescriptions && attachmentArtifacts.size() > 0 )
				descriptionBuffer.append( separator );
			// Stays true once any field has had attachments. With fields A (a1, a2), B (none) and
			// C (c1), the description column becomes "a1,a2,c1": B adds nothing and C gets a
			// leading separator.
			hasDescriptions |= attachmentArtifacts.size() > 0;

			Iterator i = attachmentArtifacts.iterator();
			while ( i.hasNext() ) {
				CQAttachmentArtifact current = (CQAttachmentArtifact)i.next();
				fileName = getAttachmentFileName( current, attachmentsDirectory, usedFileNames );
				// A failed save is only logged; the row still lists the file name.
				ActionResult saveResult = saveAttachment( current, fileName );
				if ( saveResult.isError() ) {
					logResult( fileName, saveResult, artifact );
				}
				append( current, CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION, descriptionBuffer );
				// The replacement happens after saving, so the file on disk keeps its real name
				// and only the report text changes.
				fileName = fileName.replace( separator, DELIMITER_REPLACEMENT_CHAR );
				attachmentsBuffer.append( fileName );
				if ( i.hasNext() ) {
					descriptionBuffer.append( separator );
					attachmentsBuffer.append( separator );
				}
			}

			append( attachmentsBuffer.toString(), reportOutput );

			if ( fieldNameIterator.hasNext() ) {
				addColumnSeparator( report, reportOutput );
			}
		}

		addColumnSeparator( report, reportOutput );
		append( descriptionBuffer.toString(), reportOutput );

		addRowSeparator( context );
	}

	/**
	 * Any failure of the count query, including a missing result row, is rethrown as a
	 * ProviderException with ERROR severity.
	 */
	private boolean hasAttachments( CQArtifact artifact, ReportFormatterContext context ) throws ProviderException {
			try {
				int attachmentCount = queryForAttachmentCount( artifact );
				if( attachmentCount > 0 )
					return true;
			}
			catch ( Exception e ) {
				throw new ProviderException( e.getMessage(), ProviderException.ERROR );
			}

		return false;
	}

	private void logResult( String fileName, ActionResult saveResult, CQArtifact artifact ) {
		String idString = artifact.getPrimaryKeyAttribute().getValue().toString();
		// Message text is the primary key value, a newline, the file name, " -> " and the save
		// result's message.
		ProviderOutputEventConstructionFactory.fireErrorEvent
		( null, 0, new StringBuilder(idString).append( '\n' ).append( fileName ).append( " -> " ).append( saveResult.getMessage() ).toString(),  //$NON-NLS-1$
				2, artifact.getProviderLocation() );
	}

	// each key is the attachment field name, and each entry is a list of attachment artifacts
	private HashMap createAttachmentMap( CQArtifact artifact, ReportFormatterContext context ) throws ProviderException {
		HashMap map = new HashMap();
		ProviderLocation providerLocation = artifact.getProviderLocation();
		// Attachments are fetched through the provider's "Attachments" artifact type, once for
		// each attachment field of the record.
		CQAttachmentArtifactType artifactType = (CQAttachmentArtifactType) providerLocation.getArtifactType( "Attachments" ); //$NON-NLS-1$
		List attachmentFields = getAttachmentFieldNames( artifact, context );

		for ( int i = 0; i < attachmentFields.size(); i++ ) {
			String fieldName = (String) attachmentFields.get( i );
			List attachmentArtifacts = artifactType.query( artifact.getCQEntity(), artifact, fieldName );
			map.put( fieldName, attachmentArtifacts );
		}

		return map;
	}

	private String getAttachmentsDirectory( ReportFormatterContext context ) {
		String directory = ( (CQExportFormat) context.getReportFormat() ).getAttachmentsDirectoryName();
		// make sure the attachments folder has a trailing separator character
		if ( directory.charAt( directory.length() - 1 ) != File.separatorChar ) {
			directory = new StringBuilder(directory).append( File.separatorChar ).toString();
		}
		return directory;
	}

	/**
	 * Creates missing parent folders and an empty file before the save action writes to it;
	 * createNewFile leaves an existing file in place.
	 */
	protected File createFile( String name ) throws IOException, ProviderException {
		File file = new File( name );
		File directory = new File( file.getParent() );
		directory.mkdirs();
		file.createNewFile();  //creates the empty file if it does not exist
		return file;
	}

	/**
	 * save the attachment, return any error in the ActionResult Message field
	 *
	 * @param artifact   The attachment artifact.
	 * @param path       The path to the file.
	 * @return ActionResult  A return status without throwing the exception.
	 *
	 */
	protected ActionResult saveAttachment( CQAttachmentArtifact artifact, String path ) {
		// Saves through the provider's "Save" attachment action rather than writing bytes here.
		// Any exception, including from createFile, is caught and turned into an ERROR result
		// carrying its message, so callers only check isError.
		EList artifacts = new BasicEList();
		ProviderLocation providerLocation = artifact.getProviderLocation();

		artifacts.add( artifact  );

		ActionResult result = CoreFactory.eINSTANCE.createActionResult();


		try {


		createFile( path );

		// get the action
		CQAttachmentAction action = DctproviderFactory.eINSTANCE.createCQAttachmentAction( "Save" ); //$NON-NLS-1$
		action.setArtifact( artifact );
		// get the parameter list
		ParameterList parameters = action.getParameterList( artifacts, artifact.getProviderLocation() );
		// set the parameters
		Iterator i = parameters.getParameterList().iterator();
		while ( i.hasNext() ) {
			Parameter parm = (Parameter) i.next();
			// Only the target path and the attachment field name are set; other parameters keep
			// the values getParameterList gave them.
			if ( parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_NAME ) ) {
				parm.setValue( path );
			}
			else if ( parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME ) ) {
				parm.setValue( artifact.getFieldName() );
			}
		}

		result = action.doAction( artifacts, parameters, providerLocation );


		}
		catch ( Exception ex ) {

			result.setMessage(ex.getMessage());
			result.setReasonCode(ActionResult.ERROR);
		}


		return result;
	}

	private String getAttachmentFileName( CQAttachmentArtifact artifact, String attachmentsDirectory, Set usedFileNames ) {
		// Paths have the form directory + dbId + separator + name.
		String dbId = getDbIdAttribute( artifact ).getValue().toString();
		// the folder on the filesystem is named after the dbId
		String basePath = new StringBuilder(attachmentsDirectory).append( dbId ).append( File.separatorChar ).toString();

		// if there are name collisions, a sequential number is appended
		String attachmentFileName = getFileNameWithin( basePath, artifact.getAttachmentFileName() );
		String newFileName = new StringBuilder(basePath).append( attachmentFileName ).toString();
		int index = 0;
		// compare names case-insensitively
		while ( usedFileNames.contains( newFileName.toUpperCase() ) ) {
			index++;
			newFileName = new StringBuilder(basePath).append( attachmentFileName ).append('_' ).append(index).append(File.separatorChar )
			.append( attachmentFileName ).toString();
		}

		usedFileNames.add( newFileName.toUpperCase() );

		return newFileName;
	}

	// keep the attachment name inside the record's folder, falling back to its last name component
	private static String getFileNameWithin( String basePath, String fileName ) {
		try {
			// Both paths are canonicalized so "..", "." and links are resolved before the
			// containment check.
			String base = new File( basePath ).getCanonicalPath();
			String target = new File( basePath, fileName ).getCanonicalPath();
			// Appending the separator means a sibling such as "exp/42x" does not count as being
			// inside "exp/42".
			if ( target.startsWith( base + File.separator ) ) {
				return fileName;
			}
		}
		catch ( IOException e ) {
			// fall through to the last name component
		}
		String name = new File( fileName ).getName();
		// Names with no usable file part are made literal: "" becomes "_", "." becomes "__" and
		// ".." becomes "___".
		if ( name.length() == 0 || name.equals( "." ) || name.equals( ".." ) ) { //$NON-NLS-1$ //$NON-NLS-2$
			name = name.replace( '.', '_' ) + '_';
		}
		return name;
	}

	//  format output to display friendly name instead of dbid
	private void formatDisplayName( CQArtifact current, ReportFormatterContext context ) throws ProviderException {
		// The value of the "CQUNIQUEKEY_CQEC" attribute is written as the second column, after the
		// dbid.
		String keyName = current.getAttributeAsString( "CQUNIQUEKEY_CQEC" );
		append( keyName, context.getReportOutput() );
		addColumnSeparator( context.getReport(), context.getReportOutput() );
	}


	/**
	 * Appends the value of the named attribute to the StringBuffer.
	 *
	 * @param current  the attachment artifact to retrieve the attribute from
	 * @param string   the name of the attribute
	 * @param buffer   the buffer to append the value to
	 * @throws ProviderException
	 */
	private void append( Artifact current, String string, StringBuffer buffer ) throws ProviderException {
		// The artifact must be a CQAttachmentArtifact and must have the named attribute with a
		// non-null value.
		CQAttachmentArtifact attachment = (CQAttachmentArtifact)current;
		Attribute attribute = attachment.getAttribute( string );
		buffer.append( attribute.getValue().toString() );
	}

	/**
	 * True as soon as any field's attachment list is non-empty; an empty map gives false.
	 */
	private boolean hasAttachments( HashMap hashMap ) {
		Iterator i = hashMap.keySet().iterator();
		while ( i.hasNext() ) {
			List current = (List) hashMap.get( i.next() );
			if ( ! current.isEmpty() )
				return true;
		}

		return false;
	}

	/**
	 * Looks up the record's "dbid" attribute, puts it into the cached filter, and runs the cached
	 * count query in the provider's session. The first column of the first row holds the count.
	 */
	public int queryForAttachmentCount( CQArtifact artifact ) throws Exception {
		CQResultSet results = null;
		CQQueryDef queryDef = getAttachmentCountQuery(artifact);
		CQFieldFilter fieldFilter = getQueryFieldFilter( queryDef );

		ProviderLocation location = artifact.getArtifactType().getProviderLocation();
		String searchValue = artifact.getAttributeAsString( "dbid" ); //$NON-NLS-1$

		try {
			fieldFilter.SetValues( new String[] { searchValue } );

			// use the ResultSet
			results = ( (CQAuth) location.getAuthentication() ).getCQSession().BuildResultSet( queryDef );
			results.Execute();

			String result = null;
			if ( results.MoveNext() == Constants.LB_SUCCESS ) {
				result = results.GetColumnValue( 1 );
			}

			// If no row came back, result is still null and parseInt throws NumberFormatException;
			// hasAttachments wraps it.
			return Integer.parseInt(result);
		}
		finally {
			// The result set is detached even when execution or parsing fails, while the query and
			// filter stay cached.
			if ( results != null && ! results.isDetached() ) {
				results.detach();
				results = null;
			}
		}
	}

	private CQQueryDef getAttachmentCountQuery( CQArtifact artifact ) throws Exception {
		if ( attachmentCountQuery_ == null ) {
			attachmentCountQuery_ = createQueryForAttachmentCount( artifact );
		}

		return attachmentCountQuery_;
	}

	private CQQueryDef createQueryForAttachmentCount(CQArtifact artifact) throws Exception {
		CQQueryDef qDef = null;
		CQQueryFilterNode filterNode = null;

		// Build a CQ query definition
		CQArtifactType type = (CQArtifactType)artifact.getProviderLocation().getArtifactType( "Attachments" ); //$NON-NLS-1$

		String[] filter = new String[1];
		// Placeholder value only; the real dbid is set through the field filter before each run.
		filter[0] = "0"; //$NON-NLS-1$
		ProviderLocation location = type.getProviderLocation();

		qDef = ( (CQAuth) location.getAuthentication() ).getCQSession().BuildQuery( type.getTypeName() );

		// Create a CQQueryFilterNode
		filterNode = qDef.CreateTopNode( Constants.LB_BOOL_OP_AND ); // AND

		// filter on the dbid; the value is replaced for each query
		filterNode.BuildFilter( ENTITY_DBID, Constants.LB_COMP_OP_IN, filter );

		// get the fieldDefs collection to add the new field
		CQQueryFieldDefs fieldDefs = qDef.GetQueryFieldDefs();

		// set up the query field to return the count of the dbid field
		CQQueryFieldDef queryFieldDef = fieldDefs.AddNew();

		queryFieldDef.SetIsShown( true );

		queryFieldDef.SetFieldPathName( ENTITY_DBID );
		// With the count aggregate as the only shown field, the query returns a single column,
		// which is why column 1 is read.
		queryFieldDef.SetAggregateFunction( Constants.LB_DB_AGGR_COUNT );

		return qDef;
	}

	/**
	 * Detaches the cached filter and query and clears them, so a later call to format rebuilds
	 * both.
	 */
	protected void dispose() {
		if ( fieldFilter_ != null && ! fieldFilter_.isDetached() ) {
			fieldFilter_.detach();
			fieldFilter_ = null;
		}

		if ( attachmentCountQuery_ != null && ! attachmentCountQuery_.isDetached() ) {
			attachmentCountQuery_.detach();
			attachmentCountQuery_ = null;
		}
	}

	private CQFieldFilter getQueryFieldFilter( CQQueryDef queryDef ) throws CQException {
		if ( fieldFilter_ == null ) {
			CQFilterNode filterNode = queryDef.GetQueryFilter();
			CQFieldFilters fieldFilters = filterNode.GetFieldFilters();
			// Item 0 is the dbid filter from createQueryForAttachmentCount, the only one on the
			// top node.
			fieldFilter_ = fieldFilters.Item( 0 );
		}

		return fieldFilter_;
	}
}
