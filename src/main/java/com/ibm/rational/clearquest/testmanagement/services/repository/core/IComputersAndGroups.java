/*
 * Describes an entry backed by an Artifact, with a list of addresses, a single address, a name and
 * a Computer array; isComputer says whether the entry is a computer.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.List;

public interface IComputersAndGroups {

	public abstract List getAddresses();

	public abstract String getName();

	public abstract String toString();

	public String getAddress();

	public abstract Computer[] getComputers();

	public abstract boolean isComputer();
	
	public abstract Artifact getArtifact();

}
