/*
 * Loads every TMComputerGroup record once, when it is constructed, wraps each as a ComputerGroup,
 * and finds groups by name in that list. Lookups sort the list and then binary-search it with a
 * comparator that accepts either a group or a plain name string. Groups added later through
 * addComputerGroup are included in the next sort. If the query fails, the manager is left with an
 * empty list instead of throwing.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ComputerGroupManager {
	protected List m_computerList = null;
	protected ArrayList m_comps = null;
	private Comparator m_Comparator = null;
	private String m_authString = null;
	Hashtable m_viewTable = new Hashtable();

	public ComputerGroupManager(String authString) {
		m_authString = authString;
		Vector fields = new Vector();
		fields.add("Name");
		// Either argument may be a plain String, which lets binarySearch search for a String key
		// in a list of groups.
		m_Comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				String name1 = null;
				String name2 = null;
				if (o2 instanceof String)
					name2 = (String) o2;
				else
					name2 = ((IComputersAndGroups) o2).getName();
				if (o1 instanceof String)
					name1 = (String) o1;
				else
					name1 = ((IComputersAndGroups) o1).getName();
				if (name1 == null || name2 == null)
					return (name1 == null ? 0 : 1) - (name2 == null ? 0 : 1);
				return name1.compareTo(name2);
			}
		};
		try {
			m_computerList = CQBridge.query(m_authString, "TMComputerGroup", fields, null);
		} catch (CQBridgeException ex) {
			ex.printStackTrace();
		}
		if (m_computerList == null)
			m_computerList = new Vector();
		m_comps = new ArrayList(m_computerList.size());
		for (int i = 0; i < m_computerList.size(); i++) {
			// Each group gets the same authentication string, which it later uses for its own
			// getComputers query.
			m_comps.add(new ComputerGroup((Artifact) m_computerList.get(i),m_authString));
		}
	}
	
	public ComputerGroup[] getSelectedComps(String[] groups){
		ComputerGroup found = null;
		ArrayList foundGroups = new ArrayList();
		// A null array, or names that are not found, result in an empty array. Unknown names are
		// skipped without an error.
		if(groups != null){
		for(int i = 0; i < groups.length; i++){
			found = findByName(groups[i]);
			if(found != null)
				foundGroups.add(found);
		}}
		if(foundGroups.size() == 0)
			return new ComputerGroup[0];
		return (ComputerGroup[])foundGroups.toArray(new ComputerGroup[0]);
	}

	public boolean contains(ComputerGroup group) {
		if (m_comps.contains(group))
			return true;
		else
			return false;
	}

	public void addComputerGroup(ComputerGroup group) {
		// Uses ComputerGroup.equals, which compares names, so a second group with the same name is
		// not added.
		if (!m_comps.contains(group)) {
			m_comps.add(group);
		}
	}

	public ComputerGroup findByName(String sName) {
		int i;
		if (sName != null) {
			// The list is sorted again on every lookup, because additions go on the end and would
			// break the binary search.
			Collections.sort(m_comps, m_Comparator);
			i = Collections.binarySearch(m_comps, sName, m_Comparator);
			// The search compares with case-sensitive compareTo, so a hit already matches exactly,
			// and a name that differs only in case is not found.
			if (i >= 0)
				if (((ComputerGroup) m_comps.get(i)).getName().equalsIgnoreCase(sName))
					return (ComputerGroup) m_comps.get(i);
		}
		return null;
	}

	public ComputerGroup[] getComputerGroups() {
		Collections.sort(m_comps, m_Comparator);
		return (ComputerGroup[]) m_comps.toArray(new ComputerGroup[m_comps.size()]);
	}

	public ComputerGroup get(String sName) {
		return findByName(sName);
	}

}
