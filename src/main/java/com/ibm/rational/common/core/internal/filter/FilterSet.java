package com.ibm.rational.common.core.internal.filter;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of accepted values (providers, server locations, query types...). An empty set is not
 * active: it filters nothing out.
 */
public class FilterSet {

	private final Set values_ = new HashSet();

	public FilterSet() {
	}

	/**
	 * Tells if the set filters: it holds at least one accepted value.
	 */
	public boolean isActive() {
		return !values_.isEmpty();
	}

	/**
	 * Tells if the value passes the filter: the set is not active or accepts the value.
	 */
	public boolean match(String value) {
		// An empty set matches every value, null included. Otherwise the value must be held, e.g.
		// {"a"} rejects "b".
		return !isActive() || values_.contains(value);
	}
}
