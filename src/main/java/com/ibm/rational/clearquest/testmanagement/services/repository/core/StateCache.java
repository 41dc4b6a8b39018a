/*
 * Caches ClearCase states and mastership flags per path in one shared instance. State keys are
 * normalized through File, so a//b/ and a/b share an entry. While the cache is disabled, adds are
 * ignored and lookups return null or false, and disabling also empties both tables. A new instance
 * starts enabled.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.io.File;
import java.util.Hashtable;

public class StateCache {
    private Hashtable m_stateTable;
    private Hashtable m_mastershipTable;

    private boolean m_bEnabled = false;

    public void enable() {
        m_bEnabled = true;
    }

    public void disable() {
        m_bEnabled = false;
        flush();
    }

    public void flush() {
        m_stateTable.clear();
        m_mastershipTable.clear();
    }

    public void add(String sPath, boolean bMaster) {
        if (m_bEnabled) {
            FileEx file = new FileEx(sPath);
            m_mastershipTable.put(file.getPath(), new Boolean(bMaster));
        }
    }

    public boolean isMastershipKnown(String sPath) {
        if (m_bEnabled) {
            FileEx file = new FileEx(sPath);
            if (m_mastershipTable.get(file.getPath()) == null) {
                return false;
            }
            else {
                return true;
            }
        }

        return false;
    }

    public boolean getMastership(String sPath) {
        if (m_bEnabled) {
            FileEx file = new FileEx(sPath);
            // Expects an entry for the path, as isMastershipKnown checks; with none, unboxing the
            // missing flag throws NullPointerException.
            Boolean bMaster = (Boolean) m_mastershipTable.get(file.getPath());
            return bMaster.booleanValue();
        }

        return false;
    }

    public void add(String sPath, ClearCaseState state) {
        if (m_bEnabled) {
            File file = new File(sPath);
            m_stateTable.put(file.getPath(), state);
        }
    }

    public ClearCaseState getState(String sPath) {
        if (m_bEnabled) {
            File file = new File(sPath);
            return (ClearCaseState) m_stateTable.get(file.getPath());
        }
        return null;
    }
    static StateCache m_stateCacheInstance = null;

    public static StateCache getInstance() {
        // Created on the first call and shared afterwards; SourceControlManager reads, updates and
        // flushes this one instance.
        if (m_stateCacheInstance != null) {
            return m_stateCacheInstance;
        }

        m_stateCacheInstance = new StateCache();
        return m_stateCacheInstance;
    }

    protected StateCache() {
        // Enabled here, so a fresh instance caches even though the field starts false.
        m_bEnabled = true;
        m_stateTable = new Hashtable();
        m_mastershipTable = new Hashtable();
    }

}
