package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * Helpers of the create-record actions around the connection and record type saved per project.
 */
public class IntegrationUtil
{
	/**
	 * Returns the name of the first attachment list field of the record type, or null when the type
	 * is unknown or has none.
	 */
	public static String getAttachmentFieldName(ProviderLocation location, String recordType)
	{
		if (location == null)
			return null;
		ArtifactType type = location.getArtifactType(recordType);
		// A type of another provider, or no type for the name, gives null.
		if (!(type instanceof CQArtifactType))
			return null;
		try
		{
			CQEntityDef def = ((CQArtifactType) type).getEntityDef();
			String[] fields = def.GetFieldDefNames();
			for (int i = 0; i < fields.length; i++)
			{
				// Fields are checked in the order GetFieldDefNames gives them, and the first
				// attachment list found wins.
				if (def.GetFieldDefType(fields[i]) == Constants.LB_ATTACHMENT_LIST)
					return fields[i];
			}
		}
		catch (CQException e)
		{
			// no attachment field can be told: the record is created without the file
		}
		return null;
	}

	/**
	 * Formats the label pattern with {0} the record type and {1} the server saved for the
	 * resource's project. The trailing '@' keeps the '@' of "type@server" labels from being read as
	 * an accelerator.
	 */
	public static String formatText(String pattern, IResource resource)
	{
		String projName = resource.getProject().getName();
		// Example: pattern "New {0} on {1}", record type "Defect" and server "srv" give "New
		// Defect on srv@". A null value prints as "null".
		return MessageFormat.format(pattern, new Object[] { SavedSettings.getInstance().getRecordTypeForProject(projName),
				SavedSettings.getInstance().getServerNameForProject(projName) }) + "@"; //$NON-NLS-1$
	}

	/**
	 * True when every entry is a resource of a project with saved settings, and all of them name
	 * the same provider, server, user and record type.
	 */
	public static boolean allHaveSameSavedLocation(List resources)
	{
		String[] first = null;
		for (Iterator it = resources.iterator(); it.hasNext();)
		{
			Object item = it.next();
			// A single non-resource, or a resource without a project, fails the whole list.
			if (!(item instanceof IResource) || ((IResource) item).getProject() == null)
				return false;
			String[] info = SavedSettings.getInstance().getLocationInfoForProject(((IResource) item).getProject().getName());
			if (info == null)
				return false;
			// provider, serverName, user, pass, recordType: the password does not tell locations apart
			String[] location = new String[] { info[0], info[1], info[2], info[4] };
			// The first entry's location is the reference that every later entry must equal.
			if (first == null)
				first = location;
			else if (!Arrays.equals(first, location))
				return false;
		}
		// An empty list gives false.
		return first != null;
	}
}
