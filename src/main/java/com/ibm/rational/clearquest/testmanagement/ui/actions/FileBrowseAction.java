/*
 * Sets up the inherited browse action for the "planfile" field, passing the panel container and
 * action name through unchanged.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.common.ui.internal.IPanelContainer;

public class FileBrowseAction extends CQTMBrowseAction
{
   public FileBrowseAction(IPanelContainer panelContainer, String actionName)
   {
      super(panelContainer, actionName, "planfile");
   }
}
