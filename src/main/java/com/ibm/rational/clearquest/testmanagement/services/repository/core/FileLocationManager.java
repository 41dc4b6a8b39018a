/*
 * Keeps one owner's FileLocation objects in a Vector and offers lookups over them: a name-sorted
 * array, membership tests and duplicate-free adds, the first location whose paths contain a given
 * external path, and a match by database id or name read from each location's record. Lookups scan
 * the list in order, so the first match wins.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public class FileLocationManager {

	/** constants for ID type */
	public static int IDTYPE_DBID = 0;
	
	/**
	 * Passing getFileLocation a value other than these two matches no location, so it returns
	 * null.
	 */
	public static int IDTYPE_NAME = 1;

	private Vector m_fileLocations = new Vector();		// list of fileLocation 

	/**
	 * Sorts the backing Vector itself, so the stored order stays name-sorted after the call. It
	 * then copies the references into a new array of the same size; an empty list gives an empty
	 * array.
	 */
	public FileLocation[] getFileLocations() {
		Collections.sort(m_fileLocations, new Comparator() {

			public int compare(Object o1, Object o2) {

				FileLocation p1 = (FileLocation) o1;
				FileLocation p2 = (FileLocation) o2;

				String name1 = null;
				String name2 = null;

				try {
					name1 = p1.getName();
				} catch (CQServiceException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				}
				try {
					name2 = p2.getName();
				} catch (CQServiceException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);

				}

				// If a name lookup fails or a name is null, that location sorts
				// before the named ones.
				if (name1 == null || name2 == null)
					return (name1 == null ? 0 : 1) - (name2 == null ? 0 : 1);
				// For example, "Logs" comes before "Scripts"; compareTo is case-sensitive, so
				// uppercase names sort ahead of lowercase ones.
				return name1.compareTo(name2);
			}
		});

		int s = m_fileLocations.size();
		FileLocation[] r = new FileLocation[s];
		for (int i = 0; i < s; i++)
			r[i] = (FileLocation) m_fileLocations.get(i);

		return r;
	}

	public boolean contains(FileLocation f) {
		if (m_fileLocations.contains(f))
			return true;
		return false;
	}

	/**
	 * Adopts the given Vector as the list rather than copying it, so later changes made through
	 * either reference are seen by both.
	 */
	public void setFileLocations(Vector locations) {
		m_fileLocations = locations;
	}

	public void addFileLocation(FileLocation f) {
		// contains relies on FileLocation.equals, which compares names, so a second location with
		// a name already present is not added.
		if (m_fileLocations.contains(f) == false)
			m_fileLocations.add(f);
	}

	// utility:
	//
	// given the existence of an external path, which fileLocation contains it?

	public FileLocation findLocationContaining(String path, int nType) throws CQServiceException {

		// Returns the first location in list order whose resolved or stored path the external path
		// contains, or null when none does.
		for (int i = 0; i < m_fileLocations.size(); i++) {

			FileLocation p = (FileLocation) m_fileLocations.get(i);
			if (p.contains(path, nType))
				return p;

		}

		return null;
	}

	// find FileLocation by ID -or- name
	public FileLocation getFileLocation(String id, int idType) {
		Iterator i = m_fileLocations.iterator();
		while (i.hasNext()) {
			FileLocation fileLocation = (FileLocation) i.next();
			if (idType == IDTYPE_DBID) {
				// Matches against the dbid or name attribute of the location's record, not against
				// a name given at construction that has not been saved yet.
				CQArtifact artifact = (CQArtifact) fileLocation.getArtifact();
				String dbIdOfFileLocation = getAttributeValue(artifact, "dbid");
				if (id.equals(dbIdOfFileLocation)) {
					return fileLocation;
				}
			} else if (idType == IDTYPE_NAME) {
				CQArtifact artifact = (CQArtifact) fileLocation.getArtifact();
				String nameOfFileLocation = getAttributeValue(artifact, "name");
				if (id.equals(nameOfFileLocation)) {
					return fileLocation;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the value for a specified attribute as a string. The attribute is specified by its field name.
	 */
	public static String getAttributeValue(CQArtifact artifact, String attributeName) {
		try {
			return artifact.getAttributeAsStringByProviderFieldName(attributeName);
		} catch (ProviderException e) {
			// A failed lookup is logged and treated as having no value, so that location simply
			// fails to match.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			return null;
		}
	}

}
