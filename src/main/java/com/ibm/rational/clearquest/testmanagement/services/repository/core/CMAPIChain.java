/*
 * Builds an ordered chain of configuration-management providers: a NoCMProvider first, then
 * ClearTool when ClearCase is installed, then CCRC when CCRC is installed. Provider lookups re-run
 * the installation checks on every call, so results follow the current system properties and
 * installed bundles.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.util.LinkedList;

import org.eclipse.core.runtime.Platform;

/**
 * This class provides access to the CM API chain.
 */
public class CMAPIChain 
{
    LinkedList m_APIChain = new LinkedList();
    ICMProvider m_CCAPI;    ICMProvider m_CCRCAPI = null;    /*package*/ CMAPIChain() 
    {
        // A separate NoCMProvider from the chain's first entry, so m_CCRCAPI is never null, while
        // m_CCAPI stays null without ClearCase.
        m_CCRCAPI = new NoCMProvider();
        m_APIChain.add(new NoCMProvider());
        if (isClearCaseInstalled()) 
        {
            m_CCAPI = new ClearTool();
            m_APIChain.add(m_CCAPI);
        }
        if (isCCRCInstalled())         {             m_CCRCAPI = new CCRC();            m_APIChain.add(m_CCRCAPI);        }
    }
    /**
     * Returns all elements of the chain.
     * @return CM API Chain (array of ICMProviders).
     */
    /*package*/
    ICMProvider[] getAllProviders()
    {
        return (ICMProvider[])m_APIChain.toArray(new ICMProvider[0]);
    }    ICMProvider getProviderForPath(String sPath) throws ClearCaseException
    {
        // With both installed, CCRC wins only for paths in its view; a ClearCaseException from
        // isDirInView propagates.
        if (isClearCaseInstalled() && isCCRCInstalled())        {                        if(m_CCRCAPI.isDirInView(sPath))            {                return m_CCRCAPI;            }                        return m_CCAPI;        }                else if (isClearCaseInstalled())                        {            return m_CCAPI;        }                else if (isCCRCInstalled())                        {            return m_CCRCAPI;        }        return new NoCMProvider();    }        ICMProvider getProviderForPath()
    {
        if (isClearCaseInstalled())
        {
            return m_CCAPI;
        }

        else if (isCCRCInstalled())
        {
            return m_CCRCAPI;
        }

        // Each call returns a fresh NoCMProvider, not the chain's instance.
        return new NoCMProvider();
    }
    
    public static boolean isCCRCInstalled()
    {
        String s = System.getProperty("use.ccrc");
        // Only the exact value "false" disables; absence or any other value falls through to the
        // bundle check.
        if (s != null && s.equals("false"))
        {
            return false;
        }
        if (Platform.getBundle("com.ibm.rational.clearcase") == null)
        {
            return false;
        }
        return true;
    }
    
    protected boolean isClearCaseInstalled() 
    {
        String s = System.getProperty("use.cc");        
        if (s != null && s.equals("false"))
        {
            return false;
        }
        
        return ClearTool.isProviderInstalled();
    }
}
