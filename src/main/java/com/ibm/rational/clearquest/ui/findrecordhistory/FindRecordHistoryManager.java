/*
 * Keeps an in-memory history of found records in a static two-level map from provider location to
 * record type to a list of FindRecordHistoryRecord entries, newest first. addRecordToHistory drops
 * any entry with the same dbid, puts the new one at the head and asks
 * FindRecordHistoryQueryManager to create a matching query. updateRecordInHistory and
 * markRecordDeletedInHistory change entries in place and pass the change on to the same query
 * manager. Deleted entries stay in the lists; the exclude-deleted and per-location readers filter
 * them out. All state is static, and constructing an instance registers the shared listener that
 * drops a location's history after logout.
 */
package com.ibm.rational.clearquest.ui.findrecordhistory;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

public class FindRecordHistoryManager {

	/**
	 * Registers the static listener with the dispatcher; the history map is static, so every
	 * instance shares it, and it exists before any instance is built.
	 */
	public FindRecordHistoryManager() {
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(logoutListener);
	}
	
	/**
	 * Each ProviderLocation maps to a HashMap from record type to a Vector of entries, newest
	 * first. Only addRecordToHistory creates location entries, and only the logout listener
	 * removes them.
	 */
	static HashMap history = new HashMap();
	
	/**
	 * One listener instance shared by all managers; it clears a location's history after logout.
	 */
	static ProviderLocationLogoutListener logoutListener = new ProviderLocationLogoutListener();
	
	/**
	 * Returns the live stored list, deleted entries included, not a copy, or null when nothing is
	 * stored. Locations are compared by reference, so the caller must pass the same
	 * ProviderLocation object that was used when adding.
	 */
	public static List getAllHistoryForRecordType(
			ProviderLocation location, 
			CQArtifactType recordType) {
		if (history.isEmpty()) {
			return null;
		}
		Iterator locationIter = history.keySet().iterator();
		HashMap foundLocationMap = null;
		while (locationIter.hasNext()) {
			ProviderLocation l = (ProviderLocation) locationIter.next(); 
			// Reference comparison: an equal but distinct location object finds nothing. The loop
			// keeps scanning after a match.
			if (location == l) {
				foundLocationMap = (HashMap) history.get(l);
			}
		}
		if (foundLocationMap == null) {
			return null;
		}
		Iterator recordTypeIter = foundLocationMap.keySet().iterator();
		List foundList = null;
		while (recordTypeIter.hasNext()) {
			ArtifactType t = (ArtifactType) recordTypeIter.next();
			// An exact key matches first; otherwise a distinct type object with the same type name
			// still finds the stored list.
			if (t == recordType) {
				foundList = (List) foundLocationMap.get(t);
				break;
			} else if (StringUtil.equals(t.getTypeName(),
					recordType.getTypeName())) {
				foundList = (List) foundLocationMap.get(t);
				// Switch the objects; otherwise the add of the record
				// will not be successful since two entries for the same type
				// exist in the map
				recordTypeIter.remove();
				// The old key is removed through the iterator, and the loop breaks before next()
				// is called again, so this put does not trigger a ConcurrentModificationException.
				foundLocationMap.put(recordType, foundList);
				break;
			}
		}
		return foundList;
	}
	
	/**
	 * Copies the non-deleted entries into a new Vector in newest-first order. It returns an empty
	 * list, never null, when the location or type has no history.
	 */
	public static List getHistoryForRecordTypeExcludeDeleted(
			ProviderLocation location, 
			CQArtifactType recordType) {
		List returnedList = new Vector();
		List recordList = getAllHistoryForRecordType(location, recordType);
		if (recordList == null || recordList.isEmpty()) {
			return returnedList;
		}
		for (Iterator iter = recordList.iterator(); iter.hasNext();) {
			FindRecordHistoryRecord record = (FindRecordHistoryRecord) iter.next();
			if (!record.isDeleted()) {
				returnedList.add(record);
			}
		}
		return returnedList;
	}

	/**
	 * Gathers the non-deleted entries of every record type at the location into one new list. The
	 * order across types follows HashMap iteration; within a type it stays newest first. Returns
	 * null, not an empty list, when the history or the location is absent.
	 */
	public static List getHistoryRecordsForLocation(ProviderLocation location) {
		if (history.isEmpty()) {
			return null;
		}
		Iterator locationIter = history.keySet().iterator();
		HashMap foundLocationMap = null;
		while (locationIter.hasNext()) {
			ProviderLocation l = (ProviderLocation) locationIter.next(); 
			if (location == l) {
				foundLocationMap = (HashMap) history.get(l);
			}
		}
		if (foundLocationMap == null) {
			return null;
		}
		Iterator recordTypeIter = foundLocationMap.keySet().iterator();
		List returned = new Vector();
		while (recordTypeIter.hasNext()) {
			ArtifactType t = (ArtifactType) recordTypeIter.next();
			List records = (List) foundLocationMap.get(t);
			for (Iterator recordIter = records.iterator(); recordIter.hasNext();) {
				FindRecordHistoryRecord record = (FindRecordHistoryRecord) recordIter.next();
				if (!record.isDeleted()) {
					returned.add(record);
				}
			}
		}
		return returned;
	}

	/**
	 * Returns the artifact of the first entry, deleted or not, whose display name (for example
	 * "ID12 - Crash on save") equals displayString, or null when none matches.
	 */
	public static CQArtifact getRecord(ProviderLocation location, CQArtifactType recordType, String displayString) {
		List recordList = getAllHistoryForRecordType(location, recordType);
		
		if (recordList == null) {
			return null;
		}
		
		for (Iterator iter = recordList.iterator(); iter.hasNext();) {
			FindRecordHistoryRecord record = (FindRecordHistoryRecord) iter.next();
			if (StringUtil.equals(displayString, record.getDisplayName())) {
				return record.getRecord();
			}
		}
		
		return null;
	}

	/**
	 * The location and type buckets are created on demand, so they stay in place even when the
	 * record has no dbid and nothing is added.
	 */
	public static void addRecordToHistory(ProviderLocation location, CQArtifact record) {
		// Check existence of Location
		HashMap locationMap = null;
		if (!history.containsKey(location)) {
			locationMap = new HashMap();
			history.put(location, locationMap);
		} else {
			locationMap = (HashMap) history.get(location);
		}

		// Check existence of recordType and get list
		List recordList = null;
		CQArtifactType recordType = (CQArtifactType)record.getArtifactType();
		if (!locationMap.containsKey(recordType)) {
			recordList = new Vector();
			locationMap.put(recordType, recordList);
		} else {
			recordList = (List) locationMap.get(recordType);
		}
		
		// The dbid identifies a record across adds. Without one the record is skipped and no query
		// is created.
		String dbid = getDbid(record);
		if (dbid == null) {
			return;
		}
		// Remove the existing record with same dbid if present
		removeDuplicates(recordList, dbid);

		// Get the display String for this record
		String displayName = getDisplayString(record);
		// The primary key value becomes the unique key that markRecordDeletedInHistory later
		// checks against its displayNames list.
		String uniqueKey = record.getPrimaryKeyAttribute().getValue().toString();
		FindRecordHistoryRecord historyRecord = 
			new FindRecordHistoryRecord(record, uniqueKey, displayName, dbid);
		// Add to top of list	
		recordList.add(0, historyRecord);
		// The query is first created with the record's local-mastering flag. If that throws
		// ProviderException, an error event naming this record is fired and the query is created
		// again with the flag false, after the history entry has already been added.
		try {
			FindRecordHistoryQueryManager.createQuery(
					location, (CQArtifactType)record.getArtifactType(), 
					getDisplayString(record), dbid, record.isMasteredLocally());
		} catch (ProviderException pe) {
			String commandName = CquiFindRecordHistoryMessages
					.getString("FindRecordHistoryManager.actionName");
			List l = new Vector();
			l.add(record);
			HashMap commandInfo = LoggingUtil.composeCommandInfo(location,
					commandName, l, 0);
			ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo,
					0, CquiFindRecordHistoryMessages
							.getString("FindRecordHistoryManager.errorMessage"));
			FindRecordHistoryQueryManager.createQuery(
					location, (CQArtifactType)record.getArtifactType(), 
					getDisplayString(record), dbid, false);
		}
	}

	/**
	 * Changes only history that already exists: if the location, the type key or the dbid is
	 * missing, nothing is changed. Unlike getAllHistoryForRecordType, the type key has no
	 * name-based fallback.
	 */
	public static void updateRecordInHistory(ProviderLocation location, CQArtifact record) {
		// Check existence of Location
		HashMap locationMap = null;
		if (!history.containsKey(location)) {
			return;
		}

		locationMap = (HashMap) history.get(location);

		// Check existence of recordType and get list
		List recordList = null;
		CQArtifactType recordType = (CQArtifactType)record.getArtifactType();
		if (!locationMap.containsKey(recordType)) {
			return;
		}

		recordList = (List) locationMap.get(recordType);
	
		String dbid = getDbid(record);
		if (dbid == null) {
			return;
		}
		String displayName = getDisplayString(record);
		String uniqueKey = record.getPrimaryKeyAttribute().getValue().toString();
		// Updates the entry with the matching dbid in place and keeps its position in the list.
		// The query is updated even when no entry matched.
		updateHistoryRecord(recordList, dbid, displayName, uniqueKey);
		FindRecordHistoryQueryManager.updateQuery(location,
				(CQArtifactType)record.getArtifactType(), displayName, dbid);
	}
	
	/**
	 * Builds "primaryKey - summary", using the headline attribute when there is no summary; key
	 * "ID12" with headline "Crash on save" gives "ID12 - Crash on save". If reading the attribute
	 * throws ProviderException, the bare key is returned, and a null artifact gives "".
	 */
	private static String getDisplayString(CQArtifact artifact) {
		
		if (artifact == null || !(artifact instanceof CQArtifact)) {
			return ""; //$NON-NLS-1$
		}
		CQArtifact cqArt = artifact;
		StringBuffer buf = new StringBuffer();
		buf.append(
				cqArt.getPrimaryKeyAttribute().getValue().toString());
		try {
			Attribute att = cqArt.getAttribute("summary"); //$NON-NLS-1$
			if (att == null) {
				att = artifact.getAttribute("headline"); //$NON-NLS-1$
			}
			if (att != null) {
				buf.append(" - " + att.getValue().toString()); //$NON-NLS-1$
			}
		} catch (ProviderException e) {
		}
		return buf.toString();
	}
	
	/**
	 * Returns the dbid attribute's value as a string, or null when the artifact is null, has no
	 * dbid attribute or reading it throws ProviderException; callers treat null as a signal to
	 * skip the record.
	 */
	private static String getDbid(CQArtifact artifact) {
		if (artifact == null || !(artifact instanceof CQArtifact)) {
			return null;
		}
		CQArtifact cqArt = artifact;
		try {
			Attribute att = cqArt.getAttribute("dbid"); //$NON-NLS-1$
			if (att == null) {
				return null;
			}
			return att.getValue().toString();
		} catch (ProviderException e) {
			return null;
		}
	}
	
	/**
	 * Removes the first entry whose dbid matches and returns its former index, or -1 when none
	 * matched; addRecordToHistory ignores the result. Every add goes through this, so a list holds
	 * at most one entry per dbid.
	 */
	private static int removeDuplicates(List recordList, String dbid) {
		int pos = 0;
		// pos advances once per entry examined, so at a match it equals that entry's index.
		for (Iterator iter = recordList.iterator(); iter.hasNext(); pos++) {
			FindRecordHistoryRecord record = (FindRecordHistoryRecord) iter.next();
			if (record.getDbid().equals(dbid)) {
				iter.remove();
				return pos;
			}
		}
		return -1;
	}

	private static void updateHistoryRecord(List recordList, String dbid, String newDisplayName, String newUniqueKey) {
		for (Iterator iter = recordList.iterator(); iter.hasNext();) {
			FindRecordHistoryRecord record = (FindRecordHistoryRecord) iter.next();
			if (record.getDbid().equals(dbid)) {
				record.setDisplayName(newDisplayName);
				record.setUniqueKey(newUniqueKey);
				// dbids are unique within a list, so the first match is the only one.
				return;
			}
		}
	}
	
	/**
	 * Flags entries whose unique key (the primary key value) appears in displayNames; they stay in
	 * the list, so getRecord still returns them. deletedRecords is only passed on to the query
	 * manager. The lookup may re-key a type that matched by name.
	 */
	public static void markRecordDeletedInHistory(ProviderLocation providerLocation, CQArtifactType artType, EList deletedRecords, List displayNames) {
		List recordList = getAllHistoryForRecordType(providerLocation, artType);
		if (recordList == null) {
			return;
		}
		for (Iterator recordIter = recordList.iterator(); recordIter.hasNext();) {
			FindRecordHistoryRecord record = (FindRecordHistoryRecord) recordIter.next();
			if (displayNames.contains(record.getUniqueKey())) {
				record.setDeleted(true);
			}
		}
		FindRecordHistoryQueryManager.updateQueriesForDeletedRecords(providerLocation, artType, deletedRecords);
	}
		
	/**
	 * Called only by the logout listener.
	 */
	private static void removeHistoryForLocation(ProviderLocation providerLocation) { 
		history.remove(providerLocation);
	}
	
	private static class ProviderLocationLogoutListener implements IProviderLocationChangeListener {

		/**
		 * Does nothing; logout cleanup happens in providerLocationChanged.
		 */
		public void cleanupOnLogout(ProviderLocation providerLocation) {
			
		}

		public int providerLocationChanged(ProviderLocationChangeEvent event) {
			int eventType = event.getEventType();
			// A POST_LOGOUT_EVENT drops the history kept for that location
			if (eventType == ProviderLocationChangeEvent.POST_LOGOUT_EVENT) {
				removeHistoryForLocation(event.getProviderLocation());
			}
			// Returns CONTINUE_EXECUTION for every event type, whether or not any history was
			// removed.
			return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
		}		
	}
}
