/*
 * Implements IMTInterface by forwarding each call by reflection to an object obtained from a
 * factory class loaded by name. Construction runs setEmbedded, which calls the factory's static
 * getInstance and then getEmbedded, keeping the result in m_em and its class in m_cls. Any failure
 * there is swallowed and leaves both null. Each operation looks up the same-named method on m_em's
 * class and calls it through CQReflection.invokeMethod. getName and registerCQTMPreferences
 * swallow errors, while the others turn exceptions into a ReflectionException with a localized
 * message.
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

import java.lang.reflect.Method;

import org.eclipse.ui.IWorkbenchPreferencePage;

public class MTEmbeddedProxy implements IMTInterface {
  String m_sName;
  boolean m_bIsError;
  Object m_em;
  Class m_cls;

  public MTEmbeddedProxy() {
    setEmbedded();
  }

  MTEmbeddedProxy(String sName){
    setEmbedded();
  }

  private void setEmbedded(){
    try {
    	Class cls = Class.forName("com.ibm.rational.test.mt.cqinterface.MTFactory");
    	// A failed static call returns null, so o.getClass() then throws and lands in the catch.
    	Object o = CQReflection.invokeStaticMethod("getInstance", cls);
      	cls = o.getClass();
      	Method m = o.getClass().getMethod("getEmbedded", null);
      	m_em = CQReflection.invokeMethod(m, o, cls, null);
      	// m_cls is passed to each call so that invokeMethod2Ext can retry on its interfaces and
      	// superclasses.
      	m_cls = m_em.getClass();
      	} catch (Exception e) {
         //Don't do anything. what can I do here?
      }
  }

  public String getName() {
    try {
      // A null m_em makes getClass throw here, and the caller gets "".
      Method m = CQReflection.getMethod(m_em.getClass(),"getName", null);
      return (String)CQReflection.invokeMethod(m, m_em, m_cls, null);
    }
    catch(Exception e) {
      return "";
    }
  }
  public void registerCQTMPreferences(IWorkbenchPreferencePage page){
	  try{
		  Class[] paratype = { IWorkbenchPreferencePage.class };
		  if(m_em != null)
		  {
    		  Method m = CQReflection.getMethod(m_em.getClass(),"registerCQTMPreferences", paratype);
    		  Object[] args = { page };
    		  CQReflection.invokeMethod(m, m_em, m_cls, args);
		  }
	  }
	  catch(Exception e)
	  {}
  }
  public void openLogFile(String sLogFile){
    try{
      Class[] paratype = { String.class };
      Method m = CQReflection.getMethod(m_em.getClass(),"openLogFile", paratype);
      Object[] args = { sLogFile };
      Boolean b = (Boolean)CQReflection.invokeMethod(m, m_em, m_cls, args);
      return;
    }
    catch(Exception e) {
      throw new ReflectionException(Messages.getString("MTEmbeddedProxy.rmt.was.unable.open"));
    }
  }

  public boolean supportsExecution() {
    try{
      Method m = CQReflection.getMethod(m_em.getClass(),"supportsExecution", null);
      // A failed invocation returns null rather than throwing, and unboxing that null throws
      // NullPointerException, which the catch turns into a ReflectionException.
      Boolean b = (Boolean)CQReflection.invokeMethod(m, m_em, m_cls, null);
      return b.booleanValue();
    }
    catch(Exception e)
    {
      throw new ReflectionException(Messages.getString("MTEmbeddedProxy.rmt.unable.determin"));
    }
  }
  public boolean supportsOpen(){
    try{
      Method m = CQReflection.getMethod(m_em.getClass(),"supportsOpen", null);
      Boolean b = (Boolean)CQReflection.invokeMethod(m, m_em, m_cls, null);
      return b.booleanValue();
    }
    catch(Exception e)
    {
      throw new ReflectionException(Messages.getString("MTEmbeddedProxy.determine2"));
    }
  }
  public void openScript(String sScript){
    try{
      Class[] paratype = { String.class };
      Method m = CQReflection.getMethod(m_em.getClass(),"openScript", paratype);
      Object[] args = { sScript };
      CQReflection.invokeMethod(m, m_em, m_cls, args);
      return;
    }
    catch(Exception e)
    {
      throw new ReflectionException(Messages.getString("MTEmbeddedProxy.open2"));
    }
  }
  public boolean executeScript(String sMachine, Object task, String sScript, String sLog, String sPerspective){
    try{

      // These types must match the target's declared parameter types exactly, or the lookup fails.
      Class[] paratype = { String.class, Object.class, String.class, String.class, String.class };
      Method m = CQReflection.getMethod(m_em.getClass(),"executeScript", paratype);
      Object[] args = { sMachine, task, sScript, sLog, sPerspective };
      Boolean b = (Boolean)CQReflection.invokeMethod(m, m_em, m_cls, args);
      return b.booleanValue();
    }
    catch(Exception e)
    {
      throw new ReflectionException(Messages.getString("MTEmbeddedProxy.execute"));
    }
  }
}
