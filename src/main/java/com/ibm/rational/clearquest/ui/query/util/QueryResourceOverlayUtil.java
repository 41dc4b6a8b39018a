/*
 * Builds the tree icon for a query resource. The base GIF is chosen from the resource kind,
 * whether it can be modified and, for folders, its permissions, and status overlays are drawn on
 * top. overlayImage collects the overlay names. getOverlayImage forms a registry key from the base
 * name plus those overlays. Both the base image and the composed image are created once and kept
 * in the plugin's shared image registry for later lookups.
 */
package com.ibm.rational.clearquest.ui.query.util;

import com.ibm.rational.clearquest.core.dctprovider.util.CQCoreWorkspaceACLHelper;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.workspace.acls.CQWorkspaceACLHelper;
import com.ibm.rational.clearquest.ui.workspace.acls.Permission;
import com.ibm.rational.common.ui.internal.decoration.OverlayImageIcon;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Overlay Util for all query resource. This class is used to overlay multiple different
 * images onto one base image
 */

public class QueryResourceOverlayUtil
{
	public static final int FOLDER = 0;
	public static final int QUERY = 1;
	public static final int SQL_QUERY = 2;
	public static final int CHART = 3;
	public static final int REPORT = 4;
	public static final int REPORT_FORMAT = 5;

	public static final String FOLDER_KEY = "Folder";
	public static final String QUERY_KEY = "Query";
	public static final String SQLQUERY_KEY = "SQLQuery";
	public static final String CHART_KEY = "Chart";
	public static final String REPORT_KEY = "Report";
	public static final String REPORT_FORMAT_KEY = "ReportFormat";

	public static final String DISABLED_KEY = "Disabled";
	
	/**
	 * These folder names are chosen by getFolderKey, for permissions or, without the ACL feature,
	 * for the disabled flag.
	 */
	public static final String NO_ACCESS_KEY = "NoAccessFolder";
	public static final String READ_LIMITED_KEY = "ReadLimitedFolder";
	public static final String READ_WRITE_KEY = "ReadWriteFolder";
	public static final String READ_ONLY_KEY = "ReadOnlyFolder";
	
	private static final String IMAGE_KEY_SEPARATOR = ",";
	private static final String CLEARQUEST_KEY = "ClearQuest";
	private static ImageRegistry imageRegistry_ = CQUIPlugin.getDefault()
			.getImageRegistry();

	private int typeOfQueryResource_;
	private CQQueryResource queryResource_;
	private boolean isStartupQueryResource_ = false;

	/**
	 * Create simple ClearQuest style QueryResourceOverlayUtil.
	 * 
	 * @param queryResource_
	 * @param typeOfQueryResource
	 * @param isStartupQueryResource
	 */
	public QueryResourceOverlayUtil(CQQueryResource queryResource_,
			int typeOfQueryResource,
			boolean isStartupQueryResource)
	{
		typeOfQueryResource_ = typeOfQueryResource;
		this.queryResource_ = queryResource_;
		isStartupQueryResource_ = isStartupQueryResource;
	}

	/**
	 * @return An Image after overlaying.
	 */
	public Image overlayImage()
	{
		boolean isMasteredLocally = queryResource_.isMasteredLocally();
		List imageKey = new Vector();
		
		// A startup resource gets the startup overlay, and any resource not mastered locally also
		// gets the remote overlay, so both can appear together.
		if (isStartupQueryResource_)
		{
			imageKey.add("startupqueryresource");
			if (!isMasteredLocally)
			{
				imageKey.add("masteredremotely");
			}
		}
		else if (!isMasteredLocally)
		{
			imageKey.add("masteredremotely");
		}
		return getOverlayImage(!queryResource_.isModifiable(),imageKey);
	}

	private Image getOverlayImage(boolean disabled, List overlayImageKeyList)
	{
		String imageKey = CLEARQUEST_KEY;
		String key = "";
		String baseGifName = "";
		
		switch (typeOfQueryResource_)
		{
			case FOLDER:
				key = getFolderKey(disabled);
				break;
			case QUERY:
				key = QUERY_KEY;
				break;
			case SQL_QUERY:
				key = SQLQUERY_KEY;
				break;
			case CHART:
				key = CHART_KEY;
				break;
			case REPORT:
				key = REPORT_KEY;
				break;
			case REPORT_FORMAT:
				key = REPORT_FORMAT_KEY;
				break;
		}
		/*
		 * The disabled status is only applicable to resources other than folders
		 */
		if( typeOfQueryResource_ != FOLDER )
		{
			if (disabled)
			{
				baseGifName += DISABLED_KEY;
				imageKey += DISABLED_KEY;
			}
		}
		baseGifName += key;
		imageKey += key;
		
		// Example: a startup query that cannot be modified and is mastered remotely gives base
		// name DisabledQuery, loaded from DisabledQuery.gif, and registry key
		// ClearQuestDisabledQuery,startupqueryresource,masteredremotely,
		String overlayImageKey = addOverlayImageKey(overlayImageKeyList);
		if (overlayImageKey.length() != 0)
		{
			imageKey += overlayImageKey;
		}
		
		Image image = getImageInImageRegistry(imageKey);
		if (image == null)
		{
			Image baseImage = getBaseImage(baseGifName);
		
			// With no overlays the registry key equals the base image key, so the base image
			// stored by getBaseImage is found directly next time.
			if (overlayImageKey.length() == 0)
			{
				return baseImage;
			}
			else
			{
			OverlayImageIcon overlayImageIcon = new OverlayImageIcon(baseImage,
					overlayImageKeyList);
				
			image = overlayImageIcon.createImage();
			// The composed image is cached under the full key, so later calls with the same state
			// reuse it instead of creating another.
			imageRegistry_ .put(imageKey, image);
			}
		}
		
		return image;
	}

	private String getFolderKey(boolean disabled)
	{
		QueryResourceDctHelper helper = new QueryResourceDctHelper(queryResource_);
		// If the workspace ACL feature is enabled, folder icons reflect the permissions in place.
		if(CQCoreWorkspaceACLHelper.shouldEnableWorkspaceACLFeature(helper.getProviderLocation()))
		{	
			// without a permission the folder is treated as no access
			long effectivePermissionKindValue = 1L;
		
			// The cast relies on getOverlayImage calling this method only for the FOLDER kind.
			Permission permission = CQWorkspaceACLHelper.getEffectivePermission((CQQueryFolder)queryResource_);
		
			if(permission != null)
			{
				effectivePermissionKindValue = CQWorkspaceACLHelper.getPermissionKindValue(permission.getEffectivePermission());
			}
		
			// Permission values 2 and 4 give the read-only icon, 1 the no-access icon, 3
			// read-write, and any other value the plain folder icon.
			if(effectivePermissionKindValue == 2L || effectivePermissionKindValue == 4L)
			{
				return READ_ONLY_KEY;
			}
			else if(effectivePermissionKindValue == 1L)
			{
				return NO_ACCESS_KEY;
			}
			else if(effectivePermissionKindValue == 3L)
			{
				return READ_WRITE_KEY;
			}
			else
			{
				return FOLDER_KEY;
			}
		}
		else
		{
			return disabled ? READ_ONLY_KEY : READ_WRITE_KEY;
		}
	}
	
	private Image getBaseImage(String baseGifName)
	{
		Image image;
		String baseImageKeyName = CLEARQUEST_KEY + baseGifName;
		image = getImageInImageRegistry(baseImageKeyName);
		if (image == null)
		{
			// The GIF is loaded relative to this class, so it has to sit beside it in the same
			// package.
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromFile(QueryResourceOverlayUtil.class, 
				baseGifName + ".gif");
			image = imageDescriptor.createImage();
			imageRegistry_.put(baseImageKeyName, image);
		}
		return image;
	}

	private String addOverlayImageKey(List overlayImageKeyList)
	{
		String overlayImageKeys = "";
		// A null or empty list yields an empty string, which callers take to mean no overlay.
		if (overlayImageKeyList == null || overlayImageKeyList.size() == 0)
		{
			return "";
		}
		else
		{
			// For the list [a, b] the result is ,a,b, with a separator before and after every
			// name.
			overlayImageKeys += IMAGE_KEY_SEPARATOR;
			Iterator i = overlayImageKeyList.iterator();
			while (i.hasNext())
			{
				overlayImageKeys += (String)i.next();
				overlayImageKeys += IMAGE_KEY_SEPARATOR; 
			}
		}
		
		return overlayImageKeys;
		
	}
	
	private Image getImageInImageRegistry(String key)
	{
		return imageRegistry_.get(key);
	}
}
