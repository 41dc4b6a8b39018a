/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.launch.tabGroups;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.hyades.test.ui.internal.launch.tabs.TestAndDeploymentTab;

/**
 * The tabs of a test launch configuration: the tab choosing the test, then the common tab.
 */
public abstract class BasicTestTabGroup extends AbstractLaunchConfigurationTabGroup
{
	public void createTabs(ILaunchConfigurationDialog dialog, String mode)
	{
		List tabs = new ArrayList();
		addRunnableItemSelectionTab(tabs, mode);
		tabs.add(new CommonTab());
		setTabs((ILaunchConfigurationTab[])tabs.toArray(new ILaunchConfigurationTab[tabs.size()]));
	}

	protected void addRunnableItemSelectionTab(List tabs, String mode)
	{
		tabs.add(new TestAndDeploymentTab(mode, getLaunchConfigurationType()));
	}

	/** The id of the launch configuration type of the tabs. */
	protected abstract String getLaunchConfigurationType();
}
