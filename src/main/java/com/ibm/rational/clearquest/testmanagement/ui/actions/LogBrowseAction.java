/*
 * Sets up the inherited browse action for the "tracefiles" field, passing the panel container and
 * action name through unchanged.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.common.ui.internal.IPanelContainer;

public class LogBrowseAction extends CQTMBrowseAction
{
   public LogBrowseAction(IPanelContainer panelContainer, String actionName)
   {
      super(panelContainer, actionName, "tracefiles");
   }
}
