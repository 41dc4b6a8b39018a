package com.ibm.rational.clearquest.ui.query.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryListItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * CQPTQueryListItemProvider instances adapt a CQQueryList for display in a hierarchical structure (tree or list).
 * 
 * The CQPTQueryListItemProvider lies in the "adapter layer".
 */
public class CQPTQueryListItemProvider
	extends CQQueryListItemProvider
{
	/*
	 * Constructor
	 */
	public CQPTQueryListItemProvider(AdapterFactory adapterFactory)
	{
		// Adds no behaviour of its own; it exists so the factory can hand out a CQPT type for
		// query lists.
		super(adapterFactory);
	}
}
