package com.ibm.rational.test.mt.launcher;

import java.util.List;

import org.eclipse.hyades.test.ui.launch.tabGroups.BasicTestTabGroup;

/**
 * MT Launch configuration Tab group for a test.
 * 
 *
 */
public class MtTestTabGroup extends BasicTestTabGroup{
    
    /**
     * Construct
     */
    public MtTestTabGroup() {
        super();
    }
    
    protected void addRunnableItemSelectionTab(List tabList, String mode) {
        // Replaces the default selection tab so the run dialog uses the MT tree providers.
        tabList.add(new MtTestAndDeploymentTab(mode, getLaunchConfigurationType()));
    }
    
 
    /**
        * Returns the launch configuration type identifier for the launch configuration that 
        * these tabs are being opened for.
        *
        * @return launch configuration type as a String
        */
       protected String getLaunchConfigurationType() {
         // Ties the tabs to the MT test suite launch configuration type.
         return MtTestLaunchConfigurationFacade.LAUNCH_CONFIGURATION_TYPE;
       }
}
