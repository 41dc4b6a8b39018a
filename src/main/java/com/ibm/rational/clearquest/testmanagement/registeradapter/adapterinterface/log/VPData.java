/*
 * Mutable holder for one verification point's data from a test log: name, verdict, type,
 * description, line number and an attribute table, each set and read through plain accessors with
 * no checks.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import java.util.Hashtable;

public class VPData {
	String VPname;
	String Verdict;
	String VPtype;
	String Description;
	/**
	 * setAttribute stores the given table itself, so later changes made by the caller show through
	 * getAttribute.
	 */
	Hashtable attribute;
	String lineNumber;
	
	public Hashtable getAttribute() {
		return attribute;
	}
	
	public void setAttribute(Hashtable atri) {
		attribute = atri;
	}

	public String getDescription() {
		return Description;
	}
	
	public void setDescription(String des) {
		Description = des;
	}

	public String getVerdict() {
		return Verdict;
	}
	
	public void setVerdict(String verdict) {
		Verdict = verdict;
	}

	public String getVPname() {
		return VPname;
	}
	
	public void setVPname(String name) {
		VPname = name;
	}

	public String getVPtype() {
		return VPtype;
	}
	
	public void setVPtype(String vpType) {
		VPtype = vpType;
	}

	public String getLineNumber() {
		return lineNumber;
	}
	
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

}
