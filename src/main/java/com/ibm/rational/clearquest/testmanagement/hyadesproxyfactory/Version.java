/*
 * Parses a dotted version string into numeric version, release and mod parts plus a text fix part.
 * Parts that are absent keep 0 or "". The first three pieces go through Integer.parseInt, so each
 * must be digits.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory;

import java.util.List;
import java.util.Vector;

public class Version {
	int version = 0;
	int release = 0;
	int mod = 0;
	String fix = ""; //$NON-NLS-1$
	
	/**
	 * For "4.2.1.v200" this gives 4, 2, 1 and fix "v200"; "4" alone leaves release and mod at 0.
	 */
	Version(String versionString) {
		List temp = split(versionString);
		String sNum = (String)temp.get(0);
		version = Integer.parseInt(sNum);
		if (temp.size() > 1) {
			sNum = (String)temp.get(1);
			release = Integer.parseInt(sNum);
		}
		if (temp.size() > 2) {
			sNum = (String)temp.get(2);
			mod = Integer.parseInt(sNum);
		}
		if (temp.size() > 3)
			fix = (String)temp.get(3);
	}
	
	public int getVersion() {
		return version;
	}
	
	public int getRelease() {
		return release;
	}
	
	public int getMod() {
		return mod;
	}

	public String getFix() {
		return fix;
	}
		
	/**
	 * Cuts at the first three dots only: "1.2.3.a.b" keeps "a.b" whole, and a string with no dot
	 * is one piece.
	 */
	private List split(String versionString) {
		List temp = new Vector();
		int index1 = versionString.indexOf('.');
		if (index1 >= 0) {
			temp.add(versionString.substring(0, index1));
			int index2 = versionString.indexOf('.', index1 + 1);	
			if (index2 >= 0) {
				temp.add(versionString.substring(index1 + 1, index2));
				int index3 = versionString.indexOf('.', index2 + 1);	
				if (index3 >= 0) {
					temp.add(versionString.substring(index2 + 1, index3));
					temp.add(versionString.substring(index3 + 1));
				}
				else {
					temp.add(versionString.substring(index2 + 1));
				}
			}
			else {
				temp.add(versionString.substring(index1 + 1));				
			}
		}
		else {
			temp.add(versionString);				
		}
		return temp;
	}
}
