/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in of the test UI: the test log viewer and the test launch tabs.
 */
public class UiPlugin extends AbstractUIPlugin
{
	public static final String PLUGIN_ID = "org.eclipse.hyades.test.ui"; //$NON-NLS-1$

	private static UiPlugin instance;

	public UiPlugin()
	{
		instance = this;
	}

	public static UiPlugin getInstance()
	{
		return instance;
	}
}
