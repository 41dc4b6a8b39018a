/*
 * Holds a lazily created single instance with a list of IMTInterface implementations found by
 * name, and chooses one based on which Eclipse bundles are installed. getInstance registers an
 * embedded proxy only when the com.ibm.rational.test.mt bundle is present. getInterface returns
 * the embedded one only when the hyades test core bundle and that bundle are both present, and
 * otherwise looks up "standalone".
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.Platform;

public class MTFactoryProxy {

  public static String MT_EMBEDDED = "embedded";
  public static String MT_STANDALONE = "standalone";

  static MTFactoryProxy m_instance;
  LinkedList m_ifaceList = new LinkedList();

  public static MTFactoryProxy getInstance(){
    if (m_instance == null){
      m_instance = new MTFactoryProxy();
      if (m_instance.canExecuteMTEmbedded())
    	m_instance.add(new MTEmbeddedProxy(MT_EMBEDDED));
    }
    return m_instance;
  }

  public void add(IMTInterface iface){
    m_ifaceList.add(iface);
  }

  public IMTInterface getStandAlone(){
    return getByName(MT_STANDALONE);
  }

  public IMTInterface getEmbedded(){
    return getByName(MT_EMBEDDED);
  }

  /**
   * Returns the first registered entry whose getName equals sName, or null; the embedded proxy is
   * found only if its target reports "embedded".
   */
  protected IMTInterface getByName(final String sName){
      Iterator i = m_ifaceList.iterator();
      while(i.hasNext()){
          Object o = i.next();
          if(o instanceof IMTInterface){
              IMTInterface iface = (IMTInterface)o;
              String sIFaceName = iface.getName();
              if (sIFaceName.equals(sName)){
                  return iface;
              }
          }
      }
      return null;
  }

  public boolean canExecuteMTEmbedded(){
	  if(Platform.getBundle("com.ibm.rational.test.mt")==null)
		  return false;
	  else
		  return true;
  }
  
  public IMTInterface getInterface()
  {
    if( Platform.getBundle("org.eclipse.hyades.test.core")==null) {
    	return this.getStandAlone();
     }
    else if (canExecuteMTEmbedded())
    	return this.getEmbedded();
    else
    	return this.getStandAlone();
   }

}
