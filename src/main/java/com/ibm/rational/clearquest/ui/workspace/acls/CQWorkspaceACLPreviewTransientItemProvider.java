package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFolder;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.ItemProvider;

/**
 * A folder of the permission preview, read again from the database by its dbid so that it shows
 * the permissions as they are now set on the folder (pending changes included). Its children are
 * the folder's applied permissions; its label can carry the effective permission, for the current
 * user or for the filter group.
 */
public class CQWorkspaceACLPreviewTransientItemProvider extends ItemProvider
{
	private String name;
	private long dbid;
	private ProviderLocation providerLocation;
	private String filterGroupName;
	private boolean showEffectivePermission;

	public CQWorkspaceACLPreviewTransientItemProvider(String name, long dbid, ProviderLocation providerLocation, String filterGroupName, boolean showEffectivePermission)
	{
		super();
		this.name = name;
		this.dbid = dbid;
		this.providerLocation = providerLocation;
		this.filterGroupName = filterGroupName;
		this.showEffectivePermission = showEffectivePermission;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * @return the folder of the preview, or null when there is no session or the lookup fails
	 */
	protected CQFolder getCQFolder()
	{
		try
		{
			// Looked up on every call rather than cached, so each expansion and each label reads
			// the folder as it stands now.
			CQSession session = CQSessionHelper.getCQSession(providerLocation);
			if (session == null)
				return null;
			return session.GetWorkSpace().GetFolderByDbId(dbid);
		}
		catch (CQException e)
		{
			// On errors the stack trace is printed and the folder treated as absent. The node then
			// shows no children and its bare name.
			e.printStackTrace();
		}
		catch (ProviderException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public Collection getChildren(Object object)
	{
		List children = new ArrayList();
		CQFolder folder = getCQFolder();
		if (folder == null)
			return children;
		try
		{
			List permissions = CQWorkspaceACLHelper.getPermissions(null, folder.GetAllGroupPermissions(false));
			for (Iterator i = permissions.iterator(); i.hasNext();)
			{
				Permission permission = (Permission) i.next();
				// As in the folder tree, only permissions applied on the folder are listed.
				if (permission.getAppliedPermission() != null && !permission.getAppliedPermission().equals(""))
					children.add(new PermissionTransientItemProvider(permission));
			}
		}
		catch (CQException e)
		{
			e.printStackTrace();
		}
		return children;
	}

	public boolean hasChildren(Object object)
	{
		// Always true, so the node shows an expander without a database lookup. Expanding it may
		// still show nothing when the lookup fails or no permission is applied.
		return true;
	}

	public String getText(Object object)
	{
		// Without the flag the label is the bare name, and no lookup is made.
		if (!showEffectivePermission)
			return name;
		CQFolder folder = getCQFolder();
		if (folder == null)
			return name;
		String effectivePermission;
		if (filterGroupName == null || filterGroupName.equals(""))
			effectivePermission = CQWorkspaceACLHelper.getEffectivePermissionName(folder);
		else
			effectivePermission = CQWorkspaceACLHelper.getPermissionKindName(CQWorkspaceACLHelper.getEffectivePermissionForGroup(folder, filterGroupName));
		// For example, name "Public" and effective permission P give "Public (P)".
		return name + " (" + effectivePermission + ")";
	}
}
