/*
 * Keeps the per-location find-record-history tree in step with the records a user visits.
 * createQuery and updateQuery look up the history folder at index 3 of the location's query list
 * and the child folder named after the record type, creating that folder if it is missing. They
 * then add, replace or rename a per-record query whose single dbid IN filter selects that record.
 * Each type folder keeps a group query at index 0 whose first filter collects the dbids of added
 * records, and updateQueriesForDeletedRecords removes both record queries and those dbids. After
 * changes, the query list view is refreshed on the UI thread, and all state lives in the EMF query
 * objects.
 */
package com.ibm.rational.clearquest.ui.findrecordhistory;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlParser;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.filter.Operand;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Display;

/**
 * This class deals with all the query nodes in the find record history section
 * 
 * Each CQ provider location has one find record history folder under it, it is
 * represented as CQFindRecordHistoryFolder. Under the find record history
 * folder, there is a folder for each record type visited by the query, it is
 * represented as CQFindRecordHistoryFolder too.
 * 
 * 
 * Under record type folder, there is an "All visited records" group query,
 * represented as CQGroupFindRecordHistoryQuery. The query contains the dbids of
 * all the records that has been added to the record type folder.
 * 
 * Under record type folder, each child is a plain record query, represented as
 * CQFindRecordHistoryQuery, one to one map to a record, and the name of the
 * query is the same as the record display name.
 * 
 */
public class FindRecordHistoryQueryManager {
	
	/**
	 * Message pattern for the group query's name, formatted in createAllRecordsQuery with the
	 * record type name as argument 0.
	 */
	public final static String ALL_RECORDS_VARIABLES = CquiFindRecordHistoryMessages.getString("FindRecordHistoryQueryManager.allrecordsquery.name"); //$NON-NLS-1$

	/**
	 * Create the record query for the record.
	 * 
	 * @param providerLocation
	 * @param artType
	 * @param displayName
	 * @param dbid
	 * @param isMasteredLocally
	 */
	public static void createQuery(ProviderLocation providerLocation,
			CQArtifactType artType, String displayName, String dbid,
			boolean isMasteredLocally) {
		// On the first visit to a type, the type-folder lookup creates the folder together with
		// its all-records group query, so the group query used further down exists.
		CQFindRecordHistoryFolder findRecordHistoryFolder = getFindRecordHistoryFolder(providerLocation);
		CQFindRecordHistoryFolder typeFolder = getFindRecordHistoryTypeFolder(
				providerLocation, artType, findRecordHistoryFolder);

		// Any earlier query for the same dbid is removed first, so revisiting a record moves it to
		// index 1, just below the group query, instead of duplicating it.
		CQFindRecordHistoryQuery recordQuery = addRecordQuery(providerLocation, artType,
				typeFolder, displayName, dbid, isMasteredLocally);
		// The dbid is added to the group query only if it is not already listed, so repeated
		// visits keep one operand per record.
		addDbIdFilterInAllRecordsQuery(typeFolder, dbid);
		refreshQueryResource(recordQuery);
	}

	/**
	 * Call this method when the query name has changed.
	 * 
	 * @param providerLocation
	 * @param artType
	 * @param displayName
	 * @param dbid
	 */
	public static void updateQuery(ProviderLocation providerLocation,
			CQArtifactType artType, String displayName, String dbid) {
		// Precondition: createQuery must already have stored a query for this dbid in this type
		// folder, because the lookup result is dereferenced directly; the type folder itself is
		// created if missing.
		CQFindRecordHistoryFolder findRecordHistoryFolder = getFindRecordHistoryFolder(providerLocation);
		CQFindRecordHistoryFolder typeFolder = getFindRecordHistoryTypeFolder(
				providerLocation, artType, findRecordHistoryFolder);
		CQFindRecordHistoryQuery query = getExistingFindRecordHistoryRecordQuery(
				typeFolder, dbid);

		query.setName(displayName);
		refreshQueryResource(query);
	}
	
	/**
	 * Get if there is already a type folder for this artType in <provider location> FindRecords folder.
	 * If not, return null.
	 * @param providerLocation
	 * @param artType
	 * @return
	 */
	private static CQFindRecordHistoryFolder getExistingFindRecordHistoryTypeFolder(
			ProviderLocation providerLocation, CQArtifactType artType) {
		// Unlike getFindRecordHistoryTypeFolder this never creates a folder, so deletion handling
		// can stop early for types never visited. Every child of the history folder is cast to a
		// folder and matched by name against the type name.
		CQFindRecordHistoryFolder findRecordHistoryFolder = getFindRecordHistoryFolder(providerLocation);
		List queryResources = findRecordHistoryFolder.getQueryResource();
		if(queryResources == null || queryResources.size() == 0){
			return null;
		}
		Iterator typeIter = findRecordHistoryFolder.getQueryResource().iterator();
		while (typeIter.hasNext()) {
			CQFindRecordHistoryFolder folder = (CQFindRecordHistoryFolder) typeIter.next();
			if (StringUtil.equals(folder.getName(), artType.getTypeName())) {
				return folder;
			}
		}
		return null;
	}

	/**
	 * Every child is cast to CQFindRecordHistoryQuery. Null is returned for a null folder or when
	 * no child is a group query.
	 */
	private static CQGroupFindRecordHistoryQuery getFindRecordHistoryAllRecordsQuery(
			CQFindRecordHistoryFolder typeFolder) {
		if (typeFolder == null) {
			return null;
		}
		EList queryResources = typeFolder.getQueryResource();
		for (Iterator iter = queryResources.iterator(); iter.hasNext();) {
			CQFindRecordHistoryQuery object = (CQFindRecordHistoryQuery) iter.next();
			if (object instanceof CQGroupFindRecordHistoryQuery) {
				return (CQGroupFindRecordHistoryQuery)object;
			}
		}
		return null;
	}
	
	/**
	 * Matches on the numeric dbid, so "0042" finds the query stored for 42. The dbid must parse as
	 * a long, or NumberFormatException is thrown.
	 */
	private static CQFindRecordHistoryQuery getExistingFindRecordHistoryRecordQuery(
			CQFindRecordHistoryFolder typeFolder, String dbid) {
		if (typeFolder == null) {
			return null;
		}
		EList queryResources = typeFolder.getQueryResource();
		if(queryResources == null || queryResources.isEmpty()){
			return null;
		}
		
		for (Iterator iter = queryResources.iterator(); iter.hasNext();) {
			CQFindRecordHistoryQuery object = (CQFindRecordHistoryQuery) iter.next();
			if (object.getDbId() == Long.valueOf(dbid).longValue()) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Delete the query nodes for the records being deleted.
	 * 
	 * @param artifacts
	 */
	public static void updateQueriesForDeletedRecords(ProviderLocation providerLocation,
			CQArtifactType artType, EList artifacts) {

		// Looks up without creating, so deleting records of a type never visited changes nothing.
		CQFindRecordHistoryFolder typeFolder = getExistingFindRecordHistoryTypeFolder(providerLocation, artType);
		if(typeFolder == null){
			return;
		}
		List queryResources = typeFolder.getQueryResource();
		if(queryResources == null || queryResources.size() == 0){
			return;
		}
		
		// Artifacts whose dbid attribute is null or throws ProviderException are skipped rather
		// than ending the loop.
		for (Iterator artifactIter = artifacts.iterator(); artifactIter
				.hasNext();) {
			CQArtifact art = (CQArtifact) artifactIter.next();
			try {
				String dbid = art.getAttributeAsString("dbid");
				if (dbid == null) {
					continue;
				}

				deleteRecordQuery(typeFolder, dbid);
			} catch (ProviderException e) {
			}
		}

		// Only the first group query found is updated; the break stops after it.
		for (Iterator recordIter = typeFolder.getQueryResource().iterator(); recordIter
				.hasNext();) {
			CQFindRecordHistoryQuery recordQuery = (CQFindRecordHistoryQuery) recordIter
					.next();
			if (recordQuery instanceof CQGroupFindRecordHistoryQuery) {
				deleteRecordsFromAllRecordsQuery(artifacts, (CQGroupFindRecordHistoryQuery)recordQuery);
				break;
			}
		}

	}

	/**
	 * Removes each deleted artifact's dbid from the group query's IN list, skipping null or
	 * unreadable dbids.
	 */
	private static void deleteRecordsFromAllRecordsQuery(EList artifacts,
			CQGroupFindRecordHistoryQuery query) {
		for (Iterator iter = artifacts.iterator(); iter.hasNext();) {
			CQArtifact art = (CQArtifact) iter.next();
			try {
				String dbid = art.getAttributeAsString("dbid");
				if (dbid == null) {
					continue;
				}

				deleteDbIdFilterFromAllRecordsQuery(query, dbid);

			} catch (ProviderException e) {
			}
		}

		// An IN filter with no values left is switched to the null operator. For example, operands
		// [101] with artifact 101 deleted leave an empty list, so the operator becomes NULL_OP;
		// addDbIdFilterInAllRecordsQuery turns it back into IN_OP on the next add.
		List filterResources = query.getFilterResourceSet().getFilterResource();
		if (filterResources != null && filterResources.size() > 0) {
			CQFilter filter = (CQFilter) filterResources.get(0);
			List operands = filter.getOperator().getOperand();
			if (operands == null || operands.size() == 0) {
				changeToIsNullOperator(filter);
			}
		}
		refreshQueryResource(query);
	}

	private static void changeToIsNullOperator(CQFilter filter) {
		filter.getOperator().setName(QueryUtil.NULL_OP);
	}

	private static CQFindRecordHistoryFolder getFindRecordHistoryFolder(
			ProviderLocation providerLocation) {
		QueryList queryList = providerLocation.getQueryList();
		// Relies on the history folder being at index 3 of the location's query list; any other
		// element type there causes a ClassCastException.
		return ((CQFindRecordHistoryFolder) queryList.getQueryResource().get(3));
	}

	private static CQFindRecordHistoryFolder getFindRecordHistoryTypeFolder(
			ProviderLocation providerLocation, CQArtifactType artType,
			CQFindRecordHistoryFolder locationFolder) {
		// Returns the child folder whose name equals the type name. It creates one, with its group
		// query, when the history folder is empty or no name matches.
		EList queryResources = locationFolder.getQueryResource();
		if (queryResources == null || queryResources.size() == 0) {
			return createFindRecordHistoryTypeFolder(providerLocation, artType,
					locationFolder);
		}

		for (Iterator iter = queryResources.iterator(); iter.hasNext();) {
			CQFindRecordHistoryFolder folder = (CQFindRecordHistoryFolder) iter
					.next();
			if (StringUtil.equals(folder.getName(), artType.getTypeName())) {
				return folder;
			}
		}
		return createFindRecordHistoryTypeFolder(providerLocation, artType,
				locationFolder);
	}

	private static CQFindRecordHistoryFolder createFindRecordHistoryTypeFolder(
			ProviderLocation providerLocation, CQArtifactType artType,
			CQFindRecordHistoryFolder locationFolder) {
		// The folder is attached to the tree before its group query is built, so the refresh in
		// createAllRecordsQuery operates on an attached folder.
		CQFindRecordHistoryFolder typeFolder = CQQueryFactory.eINSTANCE
				.createCQFindRecordHistoryFolder();
		typeFolder.setName(artType.getTypeName());
		locationFolder.getQueryResource().add(typeFolder);

		createAllRecordsQuery(providerLocation, artType, typeFolder);

		return typeFolder;
	}

	private static CQFindRecordHistoryQuery createNewQuery(ProviderLocation providerLocation,
			CQFindRecordHistoryFolder typeFolder, CQArtifactType artType,
			String displayName, String dbid, boolean isMasteredLocally) {
		// The dbid must parse as a long. It is kept both as the numeric id used for lookups and as
		// the text value of the IN filter.
		CQFindRecordHistoryQuery query = CQQueryFactory.eINSTANCE
				.createCQFindRecordHistoryQuery();
		query.setType(artType.getTypeName());
		query.setName(displayName);
		query.setMasteredLocally(isMasteredLocally);
		query.setDbId((long)Long.valueOf(dbid));

		query.setServerLocation(providerLocation.getName());
		query.setProvider(providerLocation.getProvider().getName());

		// Index 1 places the newest record right after the group query at index 0. The folder must
		// already hold that group query, otherwise add throws IndexOutOfBoundsException.
		typeFolder.getQueryResource().add(1, query);

		// create a filter to filter the current records
		query.getFilterResourceSet().getFilterResource();
		// The filter selects exactly this record: dbid IN (dbid).
		CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
		filter.setName("dbid");

		CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
		operator.setName(QueryUtil.IN_OP);

		CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
		operand.setOperandValue(dbid);

		EList operands = operator.getOperand();
		operands.add(operand);
		filter.setOperator(operator);

		query.getFilterResourceSet().getFilterResource().add(filter);
		refreshQueryResource(typeFolder);

		return query;
	}

	private static CQGroupFindRecordHistoryQuery createAllRecordsQuery(
			ProviderLocation providerLocation, CQArtifactType artType,
			CQFindRecordHistoryFolder typeFolder) {
		CQGroupFindRecordHistoryQuery query = CQQueryFactory.eINSTANCE
				.createCQGroupFindRecordHistoryQuery();
		query.setType(artType.getTypeName());
		query.setName(MessageFormat.format(ALL_RECORDS_VARIABLES, new String[]{artType.getTypeName()}));
		query.setServerLocation(providerLocation.getName());
		query.setProvider(providerLocation.getProvider().getName());

		// Inserted at index 0, the position that getCurrentRecordCount and createNewQuery expect
		// for the group query.
		typeFolder.getQueryResource().add(0, query);

		// Display fields come from the parser's defaults for this location and type, and copies
		// are added so the defaults aren't shared. When there are no defaults, the built-in field
		// list is used instead.
		List defaultDisplayFields = CQQueryXmlParser.getInstance()
				.getDefaultDisplayFields(providerLocation.getName(),
						artType.getTypeName());
		if(defaultDisplayFields == null || defaultDisplayFields.size() == 0){
			addDefaultDisplayFields(query, providerLocation, artType);
		} else{
			query.getDisplayFieldSet().getDisplayField()
					.addAll(EcoreUtil.copyAll(defaultDisplayFields));
		}

		refreshQueryResource(typeFolder);

		return query;
	}

	private static void refreshQueryResource(final QueryResource queryResource) {
		// syncExec runs the refresh on the SWT UI thread and blocks the caller until it finishes,
		// so callers may be on other threads. Nothing happens when no query list view is open in
		// the active perspective.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				PTQueryListView queryListView = PTQueryListView
						.findInActivePerspective();
				if (queryListView != null) {
					queryListView.changeSelectionAndRefresh(queryResource);
				}
			}
		});
	}

	private static void addDbIdFilterInAllRecordsQuery(
			CQFindRecordHistoryFolder typeFolder, String dbid) {
		// Assumes the type folder has a group query, which createFindRecordHistoryTypeFolder adds
		// to every folder it creates.
		CQGroupFindRecordHistoryQuery allRecordsQuery = getFindRecordHistoryAllRecordsQuery(typeFolder);
		List filterResources = allRecordsQuery.getFilterResourceSet()
				.getFilterResource();

		if (filterResources.size() != 0) {
			CQFilter filterResource = (CQFilter) filterResources.get(0);

			// A NULL_OP left behind after every dbid was deleted is turned back into IN_OP before
			// a value is added.
			if (StringUtil.equals(filterResource.getOperator().getName(),
					QueryUtil.NULL_OP)) {
				filterResource.getOperator().setName(QueryUtil.IN_OP);
			}

			EList operands = filterResource.getOperator().getOperand();

			boolean found = false;
			// Duplicates are checked by string equality: adding "205" to [101, 205] changes
			// nothing, while adding "300" gives [101, 205, 300].
			for (Iterator iter = operands.iterator(); iter.hasNext();) {
				Operand o = (Operand) iter.next();
				if (o.getOperandValue().equals(dbid)) {
					found = true;
					break;
				}
			}
			if(!found){
				Operand operand = CQFilterFactory.eINSTANCE.createCQOperand();
				operand.setOperandValue(dbid);
				operands.add(operand);
			}

		} else {
			// For the first dbid in this group query, the same dbid IN filter shape is built as
			// for single-record queries.
			CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
			filter.setName("dbid");

			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName(QueryUtil.IN_OP);

			CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
			operand.setOperandValue(dbid);

			EList operands = operator.getOperand();
			operands.add(operand);
			filter.setOperator(operator);

			allRecordsQuery.getFilterResourceSet().getFilterResource().add(
					filter);
		}
	}

	private static CQFindRecordHistoryQuery addRecordQuery(ProviderLocation providerLocation,
			CQArtifactType artType, CQFindRecordHistoryFolder typeFolder,
			String displayName, String dbid, boolean isMasteredLocally) {
		deleteRecordQuery(typeFolder, dbid);
		return createNewQuery(providerLocation, typeFolder, artType, displayName, dbid,
				isMasteredLocally);
	}

	/**
	 * Removes only the first operand equal to dbid from the first filter. A dbid that is not
	 * present leaves the list unchanged, but the view is still refreshed.
	 */
	private static void deleteDbIdFilterFromAllRecordsQuery(
			CQGroupFindRecordHistoryQuery query, String dbid) {
		List filterResources = query.getFilterResourceSet().getFilterResource();

		if (filterResources.size() > 0) {
			CQFilter filterResource = (CQFilter) filterResources.get(0);
			List operands = filterResource.getOperator().getOperand();

			for (Iterator iter = operands.iterator(); iter.hasNext();) {
				Operand operand = (Operand) iter.next();
				if (operand.getOperandValue().equals(dbid)) {
					iter.remove();
					break;
				}
			}

		}
		refreshQueryResource(query);

	}

	/**
	 * Does nothing when no query exists for the dbid, which lets addRecordQuery call it
	 * unconditionally.
	 */
	private static void deleteRecordQuery(CQFindRecordHistoryFolder typeFolder, String dbid) {
		CQFindRecordHistoryQuery query = getExistingFindRecordHistoryRecordQuery(typeFolder, dbid);
		if(query == null){
			return;
		}

		typeFolder.getQueryResource().remove(query);
		refreshQueryResource(typeFolder);
	}

	/**
	 * Returns the current visited record count for this query folder.
	 * 
	 * @param typeFolder
	 * @return
	 */
	private static int getCurrentRecordCount(CQFindRecordHistoryFolder typeFolder) {
		// With the group query plus three record queries, a size of 4 yields 3.
		int childrenCount = typeFolder.getQueryResource().size();
		// the first child is for all query, so we need to decrease the count.

		if (childrenCount < 1) {
			return 0;
		} else {
			return childrenCount - 1;
		}
	}

	/**
	 * Add default display fields for the record being updated. (id, headline,
	 * name, login_name, state, filename)
	 * 
	 * @param query
	 * @param providerLocation
	 * @param artType
	 */
	private static void addDefaultDisplayFields(CQFindRecordHistoryQuery query,
			ProviderLocation providerLocation,
			CQArtifactType artType) {
		// Returns early when fields are already present, so the defaults are never appended twice.
		if(query.getDisplayFieldSet().getDisplayField().size() != 0){
			// already added
			return;
		}
		
		addDisplayField(providerLocation, artType, query, "id");
		addDisplayField(providerLocation, artType, query, "headline");
		addDisplayField(providerLocation, artType, query, "name");
		addDisplayField(providerLocation, artType, query, "login_name");
		addDisplayField(providerLocation, artType, query, "state");
		addDisplayField(providerLocation, artType, query, "filename");
	}

	private static void addDisplayField(ProviderLocation providerLocation,
			CQArtifactType artType, CQFindRecordHistoryQuery query,
			String fieldName) {
		// The cast requires artType to be a CQArtifactTypeImpl. Fields the type doesn't define are
		// skipped, so a query may end up with fewer columns; each added field uses its field name
		// as its title.
		if (((CQArtifactTypeImpl) artType).isProviderFieldNameDefined(fieldName)) {
			CQDisplayField displayField = CQQueryFactory.eINSTANCE
					.createCQDisplayField();

			displayField.setField(fieldName);
			displayField.setTitle(fieldName);
			displayField.setShow(true);
			query.getDisplayFieldSet().getDisplayField().add(displayField);
		}
	}

}
