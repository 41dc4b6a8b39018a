/*
 * Checked exception whose message is the localized text under
 * RMTNotInstalledException.errormessage, read when it is constructed.
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

public class RMTNotInstalledException extends java.lang.Exception {

  String m_s = Messages.getString("RMTNotInstalledException.errormessage");
  public String getMessage(){
    return m_s;
  }
}
