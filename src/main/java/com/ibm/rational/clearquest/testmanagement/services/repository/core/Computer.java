/*
 * Wraps a single machine behind the common interface shared with computer groups. Its name and
 * address come from an IComputerData, which is either backed by a repository artifact or is a
 * VirtualComp built in memory. Two computers are equal when their names match, and toString
 * returns the name.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.LinkedList;
import java.util.List;

public class Computer implements IComputersAndGroups {
	IComputerData m_computerData = null;
	protected com.ibm.rational.dct.artifact.core.Artifact m_artifact = null;

	public Artifact getArtifact() {
		return m_artifact;
	}

	public Computer(Artifact artifact) {
		m_computerData = new ComputerData(artifact);
		m_artifact = artifact;
	}
	
	public Computer(VirtualComp comp){
		// No artifact exists in this case, so getArtifact returns null for computers built this
		// way.
		m_computerData = comp;
	}

	public void refresh() {
		if (m_computerData != null)
			m_computerData.refresh();
	}

	public boolean isComputer() {
		return true;
	}

	public Computer[] getComputers() {
		// Returns a one-element array holding this computer, so callers can treat a single
		// computer and a group the same way.
		Computer[] me = new Computer[1];
		me[0] = this;
		return me;
	}

	public boolean equals(Object o) {
		if (o instanceof Computer) {
			Computer other = (Computer) o;
			// Two computers with null names are never equal, not even to each other.
			if (other == null || other.getName() == null) {
				return false;
			} else if (this.getName() == null) {
				return false;
			} else
				return this.getName().equals(other.getName());
		} else
			return false;
	}

	public String toString() {
		return getName();
	}
	
	public String getName() {
		String name = "";
		name = m_computerData.getName();
		return name;
	}

	public String getAddress() {
		String name = "";
		name = m_computerData.getAddress();
		return name;
	}
	
	public List getAddresses(){
		List address = new LinkedList();
		address.add(getAddress());
		return address;
	}
}
