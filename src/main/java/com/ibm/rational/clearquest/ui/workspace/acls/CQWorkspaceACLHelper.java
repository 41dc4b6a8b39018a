/*
 * Reads, converts and writes ClearQuest folder permissions for the workspace ACL views. Raw group
 * permissions arrive as flat string triples (group, applied kinds, effective kinds), which
 * getPermissions pads and tokenizes into Permission objects. convertPermissionToTableData then
 * merges each group's entries into one five-column table row. Permission kinds convert between
 * numbers and localized names through a shared PermissionMapper built on first use, in which kind
 * 5 is the change-permission right. Edits are written by doSetPermissions, then committed by
 * doCommitPermissions or discarded by revertPermissions. Most readers print a CQException and
 * return null, -1 or an empty result instead of throwing.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.dctprovider.util.CQCoreWorkspaceACLHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.StringUtilities;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFolder;
import com.rational.clearquest.cqjni.CQPermission;
import com.rational.clearquest.cqjni.CQPermissions;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CQWorkspaceACLHelper extends CQCoreWorkspaceACLHelper {
	
	/**
	 * Built on first use by any conversion method and then shared by every caller.
	 */
	public static PermissionMapper folderMapper=null;

	/**
	 * Returns the localized name of the kind the folder reports for itself, or null if the read
	 * fails.
	 */
	public static String getEffectivePermissionName(CQFolder folder) {
			
		try {
			return getPermissionKindName(folder.GetPermission().GetKind());
		} catch (CQException e) {
			e.printStackTrace();
			
		}
		
		
		return null;
		
	}
   
	/**
	 * Returns the change-permission name when the folder allows its permissions to be changed,
	 * otherwise null; kind 5 maps to the ChangePermission label in initializeFolderMapper.
	 */
	public static String getMetaPermissionName(CQFolder folder) {
		
		try {			
			if(!folder.CanChangePermissions())
				return null;
			return getPermissionKindName(5L);
		} catch (CQException e) {
			e.printStackTrace();
			
		}
		
		
		return null;
		

	}

	public static Permission getEffectivePermission(CQQueryFolder folder) {
		try{
			CQFolder cqFolder = getCQFolder(folder);
			if (cqFolder == null)
				return null;
			CQPermission permission = cqFolder.GetPermission();
			// The applied kind is set to -1, so only the effective kind comes from the folder.
			return new Permission(folder, permission.GetGroup(3L), -1L, permission.GetKind()); 
		} catch (CQException e) {
			e.printStackTrace();
		}
		return null;
	}
   
	public static List getPermissions(CQQueryFolder queryFolder) {
		return getPermissions(queryFolder, getAllGroupsPermissions(queryFolder));
	}

	/**
	 * Same as getPermissions(CQQueryFolder), for triples already read from a folder; parent is the
	 * folder the permissions are given to.
	 */
	public static List getPermissions(CQQueryResource queryFolder, String[] values) {
		
		List tableData = new ArrayList();
		String[] appliedToken ;
		String [] effectiveToken;
		Permission tempPermission;
		Permission tempPermission2;
		// values holds triples of group, applied string and effective string, and is modified in
		// place by the padding. Padding gives each string exactly two tab-separated tokens, the
		// regular kind then the change kind. Example: applied "3" with effective "3\t5" becomes
		// "3\t-1" and "3\t5", producing Permission(3,3) and then Permission(-1,5).
		for (int i = 0; i < values.length; i+=3) {
			values[i+1] = getPaddedAppliedPermissions(values[i+1]);
			appliedToken = StringUtilities.tokenizeString(values[i+1], "\t");
			
			values[i+2] = getPaddedEffectivePermissions(values[i+2]);
			effectiveToken = StringUtilities.tokenizeString(values[i+2] , "\t");
			
			
			tempPermission =  new Permission(queryFolder, values[i],
					Long.parseLong(appliedToken[0]), Long
					.parseLong(effectiveToken[0]));

			tableData.add(tempPermission);
			
			// The second token is "-1" only when the effective string had no change entry; in that
			// case the group gets one Permission. Example: applied "" with effective "2" becomes
			// "-1\t-1" and "2\t-1", giving just Permission(-1,2).
			if (!effectiveToken[1].equals("-1")) {
				tempPermission2 =  new Permission(queryFolder, values[i],
						Long.parseLong(appliedToken[1]), Long
						.parseLong(effectiveToken[1]));	
				
				
				tableData.add(tempPermission2);
			}

		}

		return tableData;
		
	}
    
	/**
	 * Returns an empty array when there is no folder or the read fails, so getPermissions then
	 * yields an empty list.
	 */
	public static String[] getAllGroupsPermissions(CQQueryFolder queryFolder) {
		CQFolder folder = getCQFolder(queryFolder);
		if (folder != null) {
			try {
				return folder.GetAllGroupPermissions(false);
				
			} catch (CQException e) {
				e.printStackTrace();
			}
		}
		
		return new String[0];
		
	}
	
	/**
	 * Builds one Permission per applied entry for the user, using the kind name as given. A
	 * missing folder or failed read returns whatever was collected so far, possibly an empty list.
	 */
	public static List getPermissionsForUser(CQQueryFolder queryFolder, String userName) {
		List tableData = new ArrayList();
		CQFolder folder = getCQFolder(queryFolder);
		CQPermissions permissions;
		try {
			if (folder != null) {
				permissions = folder.GetAppliedPermissionsForUser(userName);
				CQPermission permission;
				for (int i = 0; i < permissions.Count(); i++) {
					permission = permissions.Item(i);
					
					tableData.add(new Permission(queryFolder, permission.GetGroup(3L), permission.GetKindName()));
				}
				return tableData;
		}
		} catch (CQException e) {
			e.printStackTrace();
		}
		
		return tableData;
		
	}
	
	/**
	 * This method and the two name readers below print failures and return an empty list. Because
	 * that list is not null, the cache keeps it and does not ask again.
	 */
	public static List getGroupNames(ProviderLocation providerLocation) {
		List groups = new ArrayList();
		String[] names;
		try {
			CQSession session = CQSessionHelper.getCQSession(providerLocation);
			names = session.GetAllGroups(3L);
			
			groups.addAll((Collection) Arrays.asList(names));
			} 
		catch (CQException e) {
			e.printStackTrace();
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return groups;
		
	}

	public static List getUserGroupNames(ProviderLocation providerLocation){
		List groups = new ArrayList();
		String[] names;
		try {
			CQSession session = CQSessionHelper.getCQSession(providerLocation);
			names = session.GetUserGroups();
			
			groups.addAll((Collection) Arrays.asList(names));
			} 
		catch (CQException e) {
			e.printStackTrace();
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return groups;
	}
	
	public static List getUserNames(ProviderLocation providerLocation) {
		List users = new ArrayList();
		String[] names;
		try {
			CQSession session = CQSessionHelper.getCQSession(providerLocation);
			names = session.GetAllUsers(3L);
			users.addAll((Collection) Arrays.asList(names));
			} 
		catch (CQException e) {
			e.printStackTrace();
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return users;
	}

	
	/**
	 * Reads through the shared cache, so the table shows previously loaded data until the cache is
	 * refreshed or emptied.
	 */
	public static List getPermissionTableData(CQQueryFolder queryFolder) {
		List permissionList = CQWorkspaceACLCache.getInstance().getPermissionList(queryFolder);
		
		return convertPermissionToTableData(permissionList);
	}
	
	/**
	 * Builds one table row per group, merging the group's regular permission
	 * with its change permission.
	 */
	public static List convertPermissionToTableData(List permissionList) {
		
		List tableData = new ArrayList();
		Map regularPermission = new HashMap();
		Map changePermission = new HashMap();
		
		Permission tempPermission = null;
		String appliedPermission = null;
		String effectivePermission = null;
		String groupName = null;
		// An entry goes to changePermission when either its applied or its effective name equals
		// the ChangePermission label; every other entry goes to regularPermission. A later entry
		// for the same group replaces an earlier one in the same map.
		for (Iterator i = permissionList.iterator(); i.hasNext();) {
			tempPermission = (Permission)i.next();
			appliedPermission = tempPermission.getAppliedPermission();
			effectivePermission = tempPermission.getEffectivePermission();
			groupName = tempPermission.getGroupName();
			
			
			if ((appliedPermission != null && appliedPermission.equals(Messages.getString("ChangePermission"))) || 
					(effectivePermission != null && effectivePermission.equals(Messages.getString("ChangePermission")) )) {
						changePermission.put(groupName, tempPermission);
					}
			
			else {
				regularPermission.put(groupName, tempPermission);
			}
		}
		
		// Rows come only from groups that have a regular entry, in HashMap order. A group with
		// only a change entry gets no row.
		Iterator regularPermissionKeysIterator = regularPermission.keySet().iterator();
		Permission tempChangePermission = null;
		Permission tempRegularPermission = null;
		Object key = null;
		CustomTableDataHolder dataHolder= null;
		String[] data = (String[])null;
		String canChangePermissionString = Messages.getString("No");
		
		String appliedRegularPermission = null;
		String effectiveRegularPermission = null;
		String appliedChangePermission = null;
		String effectiveChangePermission = null;
		while (regularPermissionKeysIterator.hasNext()) {
			key = regularPermissionKeysIterator.next();
			tempRegularPermission =(Permission) regularPermission.get(key);
			tempChangePermission = (Permission)changePermission.get(key);
			
			// An applied change right shows "Yes", a change right present only in the effective
			// value shows "(Yes)", and anything else shows "No".
			if (tempChangePermission != null) {
				appliedChangePermission = tempChangePermission.getAppliedPermission();
				effectiveChangePermission = tempChangePermission.getEffectivePermission();
				if (appliedChangePermission.equals(Messages.getString("ChangePermission"))) {
					canChangePermissionString = Messages.getString("Yes");
				} else if (effectiveChangePermission.equals(Messages.getString("ChangePermission"))) {
					canChangePermissionString = "(" + Messages.getString("Yes") +")";
				} else {
					canChangePermissionString = Messages.getString("No");
					}
			} else
				canChangePermissionString = Messages.getString("No");
				
			groupName =  tempRegularPermission.getGroupName();
			
			appliedRegularPermission = tempRegularPermission.getAppliedPermission();
			effectiveRegularPermission = tempRegularPermission.getEffectivePermission();
			// Five columns: an empty first cell, then group, applied, effective and the change
			// text.
			data = new String[]{"", groupName, appliedRegularPermission, effectiveRegularPermission, canChangePermissionString};
			dataHolder = new CustomTableDataHolder(5, data);
			tableData.add(dataHolder);
		}
		return tableData;
	}
	
	
	/**
	 * Builds a new permission set from each entry's group and applied kind name and sets it on the
	 * folder. doCommitPermissions then commits the set, or revertPermissions undoes it. Failures
	 * are only printed.
	 */
	public static void doSetPermissions(List permissions, CQQueryFolder queryFolder) {
	try {
		CQSession session = getCQSession(queryFolder);	
		CQFolder folder = getCQFolder(queryFolder);
		CQPermissions cqPermissions = session.BuildPermissions();
		Permission permission;
		String groupName;
		String appliedPermission;
		
		
		for (Iterator i = permissions.iterator(); i.hasNext();) {
			permission =(Permission)i.next();
			
			groupName = permission.getGroupName();
			appliedPermission = permission.getAppliedPermission();
			
			
			CQPermission cqPermission = session.BuildPermission();
			cqPermission.SetGroup(groupName);
			// The applied name is turned back into its kind number through the mapper.
			cqPermission.SetKind(getPermissionKindValue(appliedPermission));
			cqPermissions.Add(cqPermission);
		}
		
		folder.SetPermissions(cqPermissions);
	} catch (CQException e) {
		e.printStackTrace();
	}
		
	}
	
	public static void doCommitPermissions(CQQueryFolder queryFolder) {
		try {
			CQFolder folder = getCQFolder(queryFolder);
			// A failed commit is reported to the user, so it is not taken for a saved change.
			folder.CommitPermissions();
		} catch (CQException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
	}
	
	
	
	/**
	 * Both conversions build the mapper on first use; a name or value that is not registered gets
	 * whatever PermissionMapper.convert returns for it.
	 */
	public static long getPermissionKindValue(String permissionName) {
		if (folderMapper==null) {
			initializeFolderMapper();
		}
		return folderMapper.convert(permissionName);
	}
	
	public static String getPermissionKindName(long permissionValue) {
		if (folderMapper==null) {
			initializeFolderMapper();
		}
		return folderMapper.convert(permissionValue);
		
	}
	
	/**
	 * Kinds 1 to 4 are the access levels and kind 5 is the change right; kind 5 is the only one
	 * registered with false as the third argument.
	 */
	public static void initializeFolderMapper() {
		folderMapper = new PermissionMapper();
		
		
		folderMapper.addNewPermission(1L, Messages.getString("NoAccess"), true );
		folderMapper.addNewPermission(2L, Messages.getString("ReadOnly"), true );
		folderMapper.addNewPermission(3L, Messages.getString("ReadWrite"), true );
		folderMapper.addNewPermission(4L, Messages.getString("ReadLimited"), true );
		folderMapper.addNewPermission(5L, Messages.getString("ChangePermission"), false );
	}
	
	/**
	 * Returns every name registered in the mapper.
	 */
	public static String[] getPossibleCQFolderPermissions(CQQueryFolder queryFolder) {
		if (folderMapper==null) {
			initializeFolderMapper();
		}
		return folderMapper.getNames();
	}
	
	/**
	 * Recursively loads the permissions of the folder and all its subfolders
	 * into the cache, reporting progress to the container.
	 */
	public static void loadAllFolders(IWorkspaceACLPanelContainer container, CQQueryFolder currentSelectedQueryFolder) {
		container.setStatus(Messages.getString("CQWorkspaceACLHelper.Loading_Preview_Message", new String[]{currentSelectedQueryFolder.getName()}));
        // Warms both caches for this folder: the permission list keyed by the folder, and the
        // effective name keyed by its path with no group.
        CQWorkspaceACLCache.getInstance().getPermissionList(currentSelectedQueryFolder);
        CQWorkspaceACLCache.getInstance().getEffectivePermission(getCQFolder(currentSelectedQueryFolder), currentSelectedQueryFolder.getPathName(), null);
		List resources = currentSelectedQueryFolder.getQueryResource();
		Iterator i = resources.iterator();
		QueryResource resource;
		while (i.hasNext()) {
			resource =(QueryResource)i.next();
			if (resource instanceof CQQueryFolder)  {
				// Recurses only into subfolders, so each folder in the subtree is loaded once.
				loadAllFolders( container, (CQQueryFolder)resource);
			}
		}  
		// Each folder reports one unit of work, after all of its subfolders.
		container.setWorked(1);
	}
	
	/**
	 * Discards pending permission changes; when there is no folder nothing happens.
	 */
	public static void revertPermissions(CQQueryFolder currentSelectedQueryFolder) {
		CQFolder folder = getCQFolder(currentSelectedQueryFolder);
		try {
			if (folder != null) {
				folder.RevertPermissions();
			}
		} catch (CQException e) {
			e.printStackTrace();
	}
	}
	public static String getEveryoneGroupName(ProviderLocation providerLocation) {
		CQSession session;
		try {
			session = CQSessionHelper.getCQSession(providerLocation);
			return session.GetEveryoneGroupName();
		} catch (CQException e) {
			e.printStackTrace();
		} catch (ProviderException e) {
			e.printStackTrace();
		} 
		// A null result leaves the cache's everyone-group name unset, so the cache asks again on
		// the next call.
		return null;
	}

	/**
	 * Returns -1 when there is no folder, no permission, or the read fails.
	 */
	public static long getEffectivePermissionForUser(CQQueryFolder queryFolder, String userName) {
		CQFolder folder = getCQFolder(queryFolder);
		if (folder != null) {
			return getEffectivePermissionForUser(folder, userName);
		}
		return -1L;
		
	}
	public static long getEffectivePermissionForUser(CQFolder folder, String userName) {
	
		CQPermission permission;
		try {
			permission = folder.GetPermissionForUser(userName);
		if (permission == null) {
			return -1L;
		}
			return permission.GetKind();
		} catch (CQException e) {
			e.printStackTrace();
		}
		
		return -1L;
		
	}
	
	
	/**
	 * Mirrors the user lookup, returning -1 in the same failure cases.
	 */
	public static long getEffectivePermissionForGroup(CQQueryFolder queryFolder, String groupName) {
		CQFolder folder = getCQFolder(queryFolder);
		if (folder != null) {
			return getEffectivePermissionForGroup(folder, groupName);
		}
		return -1L;
		
	}
	public static long getEffectivePermissionForGroup(CQFolder folder, String groupName) {
		
		try {
			CQPermission permission = folder.GetPermissionForGroup(groupName);
			if (permission == null) {
				return -1L;
			}
			return permission.GetKind();
		} catch (CQException e) {
			e.printStackTrace();
		}
		
		return -1L;
		
	}
	
	private static String getPaddedEffectivePermissions(String effectivePermissions ) {
		String[] effectiveToken;
		effectiveToken = StringUtilities.tokenizeString(effectivePermissions , "\t");
		
		// A single token means there is no change entry, so "\t-1" is appended. Example: "2"
		// becomes "2\t-1", while "2\t5" stays as it is.
		if (effectiveToken.length == 1) { //no change permission
			effectivePermissions += "\t-1"; 
		}
		return effectivePermissions;
	}
	
	private static String getPaddedAppliedPermissions(String appliedPermissions) {
		
		// Normalizes the applied string to "regular\tchange": "" becomes "-1\t-1", "5" becomes
		// "-1\t5", "3" becomes "3\t-1", and "5\t3" is swapped to "3\t5" so the change right is
		// always the second token.
		if (appliedPermissions.equals("")) { //no read permission, no change permission
			appliedPermissions ="-1\t-1"; 
		} else if (appliedPermissions.equals("5")){ //Only change permission
			appliedPermissions = "-1\t5"; 
		}
		
		String[] appliedToken; 
		appliedToken = StringUtilities.tokenizeString(appliedPermissions, "\t");
		if (appliedToken.length == 1) { //read permission, no change permission
			appliedPermissions += "\t-1";
		} else if (appliedToken.length == 2 && appliedToken[0].equals("5")) {
				// change permission goes last
				String token1 = appliedToken[0];
				String token2 = appliedToken[1];
				appliedPermissions = token2 + "\t" + token1;
				
			
				
		}
		return appliedPermissions;
		 
	}
	
	/**
	 * Takes padded tokens, so index 1 always exists and holds the change kind, either "5" or
	 * something else.
	 */
	private static String getChangePermissionDisplayValue(String[] appliedToken, String[] effectiveToken) {
		String changePermissionValue = null;
		if (appliedToken[1].equals("5")) {
			changePermissionValue = Messages.getString("Yes");
		} else if (effectiveToken[1].equals("5")) {
			changePermissionValue = "(" + Messages.getString("Yes") + ")";
		} else {
			changePermissionValue = Messages.getString("No");
		}
		return changePermissionValue;
	}
	
	/**
	 * For each row, finds the row's group in a fresh read of the folder's triples and rewrites
	 * only the effective and change columns. The first matching triple wins. A row whose group has
	 * no triple keeps its old values.
	 */
	public static void refreshEffectivePermissionForTable(List tableData, CQQueryFolder queryFolder) {
		CustomTableDataHolder data;
		String effectivePermissions;
		String[] effectiveToken;
		String groupName;
		String appliedPermissions;
		String[] appliedToken;
		String effectivePermission;
		String effectivePermissionValue;
		
		String changePermissionValue;
		String[] groupsPermissions = getAllGroupsPermissions(queryFolder);
		String tempGroupName;
		for (int i = 0; i<tableData.size(); i++) {
			data = (CustomTableDataHolder)tableData.get(i);
			groupName = data.getColumnString(PermissionTabelPanel.GROUP_COLUMN);
			effectivePermissions = null;
			appliedPermissions = null;
			effectivePermission = null;
			effectivePermissionValue = null;
			changePermissionValue = null;
			tempGroupName = null;		
			for (int j=0; j<groupsPermissions.length; j+=3) {
				tempGroupName = groupsPermissions[j];
				if (tempGroupName != null && tempGroupName.equals(groupName)) {
					effectivePermissions = getPaddedEffectivePermissions(groupsPermissions[j+2]);
					appliedPermissions = getPaddedAppliedPermissions(groupsPermissions[j+1]);
					effectiveToken = StringUtilities.tokenizeString(effectivePermissions , "\t");
					appliedToken = StringUtilities.tokenizeString(appliedPermissions, "\t");
					effectivePermission  = effectiveToken[0];
					effectivePermissionValue = getPermissionKindName(Long.valueOf(effectivePermission).longValue());
					changePermissionValue = getChangePermissionDisplayValue(appliedToken , effectiveToken);
					 
					data.setColumnData(PermissionTabelPanel.EFFECTIVE_PERMISSION_COLUMN.intValue(), effectivePermissionValue);
					data.setColumnData(PermissionTabelPanel.CHANGE_PERMISSION_COLUMN.intValue(), changePermissionValue);
					break;
				}
			}
		}
	}
	
	/**
	 * Builds the " (...)" label suffix. It holds the cached effective name, followed by ", " and
	 * the change name when both flags are set. In change-only mode it returns null when the folder
	 * has no change right. Without a folder the result is " ()".
	 */
	public static String getPermissionStringForTree(CQQueryFolder queryFolder, boolean showEffectivePermission, boolean showChangePermission, String groupName) {
		StringBuffer buffer = new StringBuffer();
		CQFolder folder = getCQFolder(queryFolder);
		
		buffer.append(" (");
		if (showEffectivePermission && folder != null) 
			buffer.append(CQWorkspaceACLCache.getInstance().getEffectivePermission(folder, queryFolder.getPathName(), groupName));
		
		if (showChangePermission && showEffectivePermission && folder != null) {
			String changePermission = getMetaPermissionName(folder);
			if (changePermission != null && !changePermission.equals("")) {
				buffer.append(", ");
				buffer.append(changePermission);
			}
		}
		if (showChangePermission && !showEffectivePermission && folder != null) {
			String changePermission = getMetaPermissionName(folder);	
			
			if (changePermission == null)
				return null;
			buffer.append(changePermission);
		}
		
		buffer.append(")");
		return buffer.toString();
	}
	
}
