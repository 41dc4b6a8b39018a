package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;

/**
 * This interface should be implemented by an extension in order to provide
 * functionality for the "Find Problem" action in the QueryResultView action
 * menu.
 */
public interface FindRecordExtension 
{
	/**
	 * Returns an SWT Action which can be run to provide functionality when the
	 * "Find Problem" action is activated in the Query Result View action menu.
	 * @param providerLocation the Provider Location for which the Find Problem action is being activated.
	 * @return an SWT Action which can be run to provide functionality when the
	 * "Find Problem" action is activated in the Query Result View action menu.
	 */
	public Action getSWTAction( ProviderLocation providerLocation );	
}
