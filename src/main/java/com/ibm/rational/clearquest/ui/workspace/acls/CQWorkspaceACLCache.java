/*
 * Caches folder permission data for the whole process, fetching it lazily from
 * CQWorkspaceACLHelper on first request and keeping it until it is explicitly emptied. Permission
 * lists are keyed by the query folder object. Effective-permission names are keyed by a string the
 * caller supplies. Group, user and everyone-group names are fetched once and are reset only when
 * newInstance replaces the shared instance. Callers reach the cache through getInstance;
 * newInstance drops all cached state by installing a new instance.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQFolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CQWorkspaceACLCache {

	private Map cache = null;
	
	
	private List groupNames = null;
	private List userNames = null;
	private String everyoneGroupName = null;
	private List userGroupNames=null;
	private Map effectivePermissionCache = null;
	
	private static CQWorkspaceACLCache instance = null;
	
	private CQWorkspaceACLCache() {
		cache = new HashMap();
		effectivePermissionCache = new HashMap();
	}
	
	public static CQWorkspaceACLCache getInstance() {
		if (instance == null)
			instance = new CQWorkspaceACLCache();
		return instance;
	}
	
	public static CQWorkspaceACLCache newInstance() {
		instance = new CQWorkspaceACLCache();
		return instance;
	}
	
	/**
	 * On a miss, refresh fills the entry and the entry is read again. A folder's list is computed
	 * once and reused until refresh or emptyPermissionCache replaces it.
	 */
	public List getPermissionList(CQQueryFolder queryFolder) {
		Object object = cache.get(queryFolder);
		if (object == null) {
			refresh(queryFolder);
			object = cache.get(queryFolder);
		}
		return (List)object;
	}
	
	public void refresh(CQQueryFolder queryFolder) {
		List permissions = CQWorkspaceACLHelper.getPermissions(queryFolder);
		cache.put(queryFolder, permissions);
		
	}
	
	/**
	 * The value is cached under key alone, so folder and groupName are used only on a miss. A null
	 * groupName gives the folder's own effective permission name; otherwise it gives the named
	 * group's kind name. A null result reads back as a miss, so it is computed again on the next
	 * call.
	 */
	public String getEffectivePermission(CQFolder folder, String key, String groupName) {
		Object val = effectivePermissionCache.get(key);
		if (val == null) {
			if (groupName == null)
				val = CQWorkspaceACLHelper.getEffectivePermissionName(folder);
			else 
				val = 	CQWorkspaceACLHelper.getPermissionKindName(CQWorkspaceACLHelper.getEffectivePermissionForGroup(folder, groupName));
			effectivePermissionCache.put(key, val);
		}
		return (String)val;
	}
	
	public List getAllVisibleGroupNames(ProviderLocation providerLocation) {
		if (groupNames == null) {
			groupNames = CQWorkspaceACLHelper.getGroupNames(providerLocation);
		}
		return groupNames;
	}
	
	/**
	 * Drops permission lists and effective names but keeps the group, user and everyone-group
	 * names.
	 */
	public void emptyPermissionCache() {
		cache = new HashMap();
		effectivePermissionCache = new HashMap();
	}
	
	public List  getAllUserGroupNames(ProviderLocation providerLocation) {
		if (userGroupNames==null){
			userGroupNames=CQWorkspaceACLHelper.getUserGroupNames(providerLocation);
		}
		return userGroupNames;

}
	
	public List getUserNames(ProviderLocation providerLocation) {
		if (userNames == null) {
			userNames = CQWorkspaceACLHelper.getUserNames(providerLocation);
		}
		return userNames;
	}
	
	public String getEveryoneGroupName(ProviderLocation providerLocation) {
		if (everyoneGroupName == null) {
			everyoneGroupName = CQWorkspaceACLHelper.getEveryoneGroupName(providerLocation);
		}
		return everyoneGroupName;
		
	}
	
	/**
	 * Drops only the effective names; the per-folder permission lists stay cached.
	 */
	public void emptyEffectivePermissionCache() {
		
		effectivePermissionCache = new HashMap();
	}
}
