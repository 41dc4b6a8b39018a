package com.ibm.rational.clearquest.testmanagement.services.ui;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;

/**
 * Every key is built by prefixing PLUGIN_ID, so the keys share the plugin's namespace; the plugin
 * must be started before this interface is first touched.
 */
public interface IConstants 
{
  // Symbolic name of the services plugin, used as prefix for the setting keys
  String PLUGIN_ID = ServicesPlugin.getDefault().getBundle().getSymbolicName();
  
  // cancel all testmanager tasks
  String CQTM_CANCEL_ALL = PLUGIN_ID + ".cqtm.tasks.cancelall";
  
  // error dialog - cancel all testmanager tasks
  String CQTM_ERROR_CANCEL_ALL = PLUGIN_ID + ".cqtm.task.error.cancelall";  
  
  // Don't show add/update tasks dialog in future
  String CQTM_NOT_SHOW_DLG = PLUGIN_ID + ".cqtm.tasks.notshowdlg";  

  //Show the clear quest test manager view
  String CQTM_SHOW_TESTMANAGER_VIEW = PLUGIN_ID + ".cqtm.show.testmanager";
  
  // add logs to cm
  String CQTM_ADD_LOGS_TO_CM = PLUGIN_ID + ".cqtm.add.to.cm";
  
  // show add logs to cm dialog      
  String SHOW_CQTM_ADD_LOGS_TO_CM_DIALOG = PLUGIN_ID + ".cqtm.show.add.to.cm.dialog";
  
  // show submit confirmation dialog
  String SHOW_SUBMIT_CONFIRMATION_DIALOG = PLUGIN_ID + ".cqtm.submit.confirm.dialog";
  
  // copy legacy entries for a new ctc
  String CQTM_COPY_LEGACY_FOR_NEW_CTC = PLUGIN_ID + ".cqtm.copy.legacy.for.ctc";

  /**
   * Unlike its neighbours, this key has no description; it follows the same prefix scheme as the
   * others.
   */
  String ABBREVIATE_HEADLINE = PLUGIN_ID + ".cqtm.abbreviate";
  
}
