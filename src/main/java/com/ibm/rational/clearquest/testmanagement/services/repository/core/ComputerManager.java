/*
 * Loads every TMComputer record, with its Name and Address fields, into a list of Computer objects
 * and finds computers by name. Lookups sort the list and then binary-search it. A static map keeps
 * one manager per authentication string, and getComputerManager returns that shared instance. A
 * manager whose query failed is returned but not cached, so the next call with the same string
 * queries again.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ComputerManager {
	protected List m_computerList = null;
	protected ArrayList m_comps = null;
	private String m_authString = null;
	private Comparator m_comparator = null;
	private boolean m_queryFailed = false;
	Hashtable m_viewTable = new Hashtable();

	/**
	 * Shared by all callers in the process and keyed by authentication string. Entries are never
	 * removed.
	 */
	private static HashMap m_CompManagerHash = new HashMap();

	public static ComputerManager getComputerManager(String authString) {
		if (!m_CompManagerHash.containsKey(authString)) {
			ComputerManager mgr = new ComputerManager(authString);
			// When the query failed, the caller gets an uncached manager with an empty list, and
			// the next call tries the query again.
			if (mgr.m_queryFailed)
				return mgr;
			m_CompManagerHash.put(authString, mgr);
		}
		return (ComputerManager) m_CompManagerHash.get(authString);
	}

	public ComputerManager(String authString) {
		m_authString = authString;
		Vector fields = new Vector();
		fields.add("Name");
		fields.add("Address");
		// Either argument may be a plain String, so binarySearch can search for a name in the list
		// of computers. Unlike the group comparator, it does not handle null names.
		m_comparator = new Comparator() {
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

				return name1.compareTo(name2);
			}
		};
		try {
			m_computerList = CQBridge.query(m_authString, "TMComputer", fields, null);
		} catch (CQBridgeException ex) {
			// Records the failure so that getComputerManager does not cache this instance.
			m_queryFailed = true;
			ex.printStackTrace();
		}
		if (m_computerList == null)
			m_computerList = new Vector();
		m_comps = new ArrayList(m_computerList.size());
		for (int i = 0; i < m_computerList.size(); i++) {
			m_comps.add(new Computer((Artifact) m_computerList.get(i)));
		}
	}

	public boolean contains(Computer computer) {
		if (m_comps.contains(computer))
			return true;
		else
			return false;
	}

	public void addComputer(Computer computer) {
		// Uses Computer.equals, which compares names, so a computer whose name is already present
		// is not added.
		if (!m_comps.contains(computer)) {
			m_comps.add(computer);
		}
	}

	public Computer findByName(String sName) {
		int i;
		if (sName != null) {
			// The list is sorted again before each search, because addComputer appends to the end.
			Collections.sort(m_comps, m_comparator);
			i = Collections.binarySearch(m_comps, sName, m_comparator);
			// A hit from the case-sensitive search already matches exactly, so a name that differs
			// only in case returns null.
			if (i >= 0)
				if (((Computer) m_comps.get(i)).getName().equalsIgnoreCase(sName))
					return (Computer) m_comps.get(i);
		}
		return null;
	}

	public Computer[] getSelectedComps(String[] comps) {
		Computer found = null;
		ArrayList foundComps = new ArrayList();
		if (comps != null) {
			for (int i = 0; i < comps.length; i++) {
				// "My Computer", in any letter case, is not looked up. A new in-memory computer is
				// made with the name as given and the address "localhost".
				if(comps[i].equalsIgnoreCase("My Computer"))
					foundComps.add(new Computer(new VirtualComp(comps[i],"localhost")));
				else{
					found = findByName(comps[i]);
					if (found != null)
						foundComps.add(found);
				}
			}
		}
		if (foundComps.size() == 0)
			return new Computer[0];
		return (Computer[]) foundComps.toArray(new Computer[0]);
	}

	public Computer[] getComputers() {
		Collections.sort(m_comps, m_comparator);
		return (Computer[]) m_comps.toArray(new Computer[m_comps.size()]);
	}

	public Computer get(String sName) {
		return findByName(sName);
	}

}
