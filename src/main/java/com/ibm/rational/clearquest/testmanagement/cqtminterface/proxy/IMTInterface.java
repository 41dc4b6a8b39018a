/*
 * Declares what a test tool integration offers: opening a log or script, running a script on a
 * machine, a name, and whether opening and execution are supported.
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

public interface IMTInterface {
  public void openLogFile(String sLogFile) throws RMTNotInstalledException ;
  public void openScript(String sScript) throws RMTNotInstalledException ;
  public boolean executeScript(String sMachine, Object task, String sScript, String sLog, String sPerspective) throws RMTNotInstalledException ;
  public String getName();
  public boolean supportsOpen();
  public boolean supportsExecution();
}
