/*
 * Records each constructed instance statically; getDefaultPlugin returns the latest one, or null
 * before any construction.
 */
package com.ibm.rational.query.core;

import org.eclipse.core.runtime.Plugin;

public class QueryCorePlugin extends Plugin {
	private static QueryCorePlugin plugin_;
	
	public QueryCorePlugin() {
		super();
		plugin_ = this;
	}

	public static QueryCorePlugin getDefaultPlugin() {
		return plugin_;
	}

}
