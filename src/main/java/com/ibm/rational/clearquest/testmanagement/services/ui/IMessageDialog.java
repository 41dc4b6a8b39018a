/*
 * Declares the dialog operations for asking yes/no or yes/no/cancel questions and for showing
 * warnings and errors, some with detail text or a checkbox tied to a setting key.
 */
package com.ibm.rational.clearquest.testmanagement.services.ui;

public interface IMessageDialog 
{
  /**
   * Answer codes are methods rather than constants, so each implementation supplies its own
   * values.
   */
  int YES();
  int NO();
  int CANCEL();
  int ABORT();
  
  int askYesNoCancelQuestion(String message);
  boolean askYesNoQuestion(String message);
  boolean askYesNoQuestion(String message, Object[] details);
  boolean askCheckedCheckedYesNo(String message, String checkBoxText, String detail);
  
  void showCheckWarning(String title, String message, String label);
  void showCheckWarning(String title, String message, String label, String checkboxText, String key);
  void showWarning(String message);
  
  void showError(String message);
  
  void showErrorDetail(String message, String detail);
  
  boolean showErrorWithCheckBox(String message, String label, String key);
  
  boolean getsetting(String key);
}
