package com.ibm.rational.clearquest.testmanagement.services.uri;

import java.util.ArrayList;

/**
 * A sequential list of key value pairs.<br>
 * 
 * <p><span style="font-weight: bold;">ADMONITION:</span> this class does not contain the '?' marker, 
 * and does not create escape sequences for special characters.
 * </p>
 */
public class Params {

	/**
	 * Insertion order is kept and duplicate keys are allowed; values are stored raw, without
	 * escaping.
	 */
	private ArrayList nvPairs = new ArrayList(10);
	
	public void add(String key, String val) {
		nvPairs.add(new NVPair(key,val));
	}
	
	public static class NVPair {
		public String key;
		public String val;
		public NVPair(String k, String v) {
			key = k;
			val = v;
		}
	}
}
