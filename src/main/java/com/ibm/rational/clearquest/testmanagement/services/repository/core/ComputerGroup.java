/*
 * Represents a named group of computers stored as a TMComputerGroup record. The group's name is
 * read through ComputerGroupData. Its member computers are not stored on the object: getComputers
 * queries the repository by the group's name each time it is called, then resolves each row's
 * "Computers" reference into a Computer. getAddresses builds on getComputers, so it also runs that
 * query. Equality is by name.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class ComputerGroup implements IComputersAndGroups {
	/**
	 * The authentication string is passed to every repository query that this group makes.
	 */
	private String m_authString = null;
	ComputerGroupData m_computerData = null;
	/**
	 * Holds the rows from the most recent query in getComputers and is kept between calls.
	 */
	protected List m_computerList = null;
	protected Artifact m_artifact = null;

	public Artifact getArtifact() {
		return m_artifact;
	}

	public ComputerGroup(Artifact artifact, String authString) {
		m_authString = authString;
		m_computerData = new ComputerGroupData(artifact);
		m_artifact = artifact;
	}

	public void refresh() {
		if (m_computerData != null)
			m_computerData.refresh();
	}

	public boolean isComputer() {
		return false;
	}

	public boolean equals(Object o) {
		if (o instanceof ComputerGroup) {
			ComputerGroup other = (ComputerGroup) o;
			if (other == null || other.getName() == null) {
				return false;
			} else if (this.getName() == null) {
				return false;
			} else
				return this.getName().equals(other.getName());
		} else
			return false;
	}
	
	public String getAddress(){
		// A group has no single address of its own; use getAddresses for its members' addresses.
		return "";
	}
	
	public String getName() {
		// Starts as null, so a failed read gives a null name rather than "". Because of that,
		// equals returns false and the name filter in getComputers gets null.
		String name = null;
		try {
			name = m_computerData.getName();
		} catch (NullArtifactException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return name;
	}

	public Computer[] getComputers() {
		Vector fields = new Vector();
		fields.add("Computers");
		Vector filter = new Vector();
		// Matches TMComputerGroup records whose Name equals this group's name exactly, and asks
		// only for their "Computers" field.
		filter.add(new FilterItem("Name", getName(), "="));
		try {
			m_computerList = CQBridge.query(m_authString, "TMComputerGroup", fields, filter);
		} catch (CQBridgeException ex) {
			ex.printStackTrace();
			// Returns empty only when no earlier query has succeeded. Otherwise the rows from the
			// earlier successful query are used again.
			if (m_computerList == null)
				return new Computer[0];
		}
		List comps = new ArrayList();
		for (int i = 0; i < m_computerList.size(); i++) {
			try {
				// Each row is resolved to the computer it references. A row that fails to resolve
				// is skipped, so the result can be shorter than the query result.
				comps.add(new Computer(CQBridge.getReferencedArtifact((Artifact) m_computerList.get(i), "Computers")));
			} catch (CQBridgeException e) {
			}
		}
		if(comps.size() == 0)
			return new Computer[0];
		Computer[] comparray = new Computer[comps.size()];
		comparray = (Computer[])comps.toArray(new Computer[0]);
		return comparray;
	}
	
	public List getAddresses(){
		List address = new LinkedList();
		// Each call runs a fresh query through getComputers and adds one address per member
		// computer.
		Computer[] comps = getComputers();
		for(int i = 0; i < comps.length; i++){
			address.add(comps[i].getAddress());
		}
		return address;
	}

	public String toString() {
		return getName();
	}
}
