/*
 * Adds two more filter-type literals, Dynamic Unset (2) and Dynamic Set (3). They sit outside
 * CQFilterType's lookup array, so CQFilterType.get cannot find them, and the factory's string
 * conversion checks for them separately.
 */
package com.ibm.rational.clearquest.core.query.filter;

public class CQSubFilterType extends CQFilterType {

	public CQSubFilterType(int value, String name) {
		super(value, name);
	}

	public static final int DYNAMIC_UNSET = 2;
	public static final CQFilterType DYNAMIC_UNSET_LITERAL = new CQFilterType(DYNAMIC_UNSET, "Dynamic Unset");

	public static final int DYNAMIC_SET = 3;
	public static final CQFilterType DYNAMIC_SET_LITERAL = new CQFilterType(DYNAMIC_SET, "Dynamic Set");

}
