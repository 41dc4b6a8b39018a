/*
 * Keeps a two-way lookup between numeric permission kinds and their names, filled from a
 * CQPermissions set or by addNewPermission. It also keeps a list of names, in the order they were
 * added, for getNames.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQPermission;
import com.rational.clearquest.cqjni.CQPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionMapper {
    
    Map forwardMap = new HashMap();
    Map backwardMap = new HashMap();
    List names = new ArrayList();
    
    public PermissionMapper(CQPermissions permissions) {
        processPermissions(permissions);
    }

    public PermissionMapper() {
        super();
    }

    private void processPermissions(CQPermissions permissions) {
        // A CQException ends the loop with no error, so the maps hold only the permissions read
        // before it.
        try {
            for (int i=0; i<permissions.Count(); i++) {
                CQPermission permission = permissions.Item(i);
            	Long key = new Long(permission.GetKind());
            	String value = permission.GetKindName();
                forwardMap.put(key, value);
                backwardMap.put(value, key);
                names.add(value);
            }
        } catch (CQException e) {
        }
    }
    
    public String convert(long permissionKind) {
        // -1 maps to an empty string, and any other kind not in the map yields null.
        if (permissionKind == -1L) {
            return "";
        } else {
            return (String)forwardMap.get(new Long(permissionKind));
        }
    }
    
    /**
     * The name must already be mapped; an unknown name makes the lookup return null, and unboxing
     * that throws NullPointerException.
     */
    public long convert(String permissionKindName) {
        return ((Long)backwardMap.get(permissionKindName)).longValue();
    }
    
    public String[] getNames() {
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * A kind or name already present is remapped to the new pair. With addToNamesList false, the
     * pair still converts both ways but stays out of getNames.
     */
    public void addNewPermission(long permissionKind, String name, boolean addToNamesList) {
        Long key = new Long(permissionKind);
      	forwardMap.put(key, name);
		backwardMap.put(name, key);
		if (addToNamesList) names.add(name);
    }

}
