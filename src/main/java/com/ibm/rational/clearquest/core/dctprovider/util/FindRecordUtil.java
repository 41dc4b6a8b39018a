package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides utility methods to query for records based on different criteria: 
 * unique keys; database ids.
 */
public class FindRecordUtil
{
	/**
	 * Queries for a record with a matching unique key, regardless of state
	 * @return a match on which the attributes are loaded or null
	 */
	public static CQArtifact queryRecordByUniqueKey(CQArtifactType aCQArtifactType, String aUniqueKey) throws CQException,
			ProviderException
	{
		// Loads all attributes of the match. This is the most expensive of the load statuses used
		// here.
		return queryRecordByUniqueKey(aCQArtifactType, aUniqueKey, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
	}

	/**
	 * Queries for a record that matches unique key, regardless of state.
	 * @return a match on which the attributes are loaded as the given status requests, or null
	 */
	public static CQArtifact queryRecordByUniqueKey(CQArtifactType aCQArtifactType, String aUniqueKey,
			LoadedAttributeStatus status) throws CQException, ProviderException
	{
		return (CQArtifact) aCQArtifactType.getArtifact(aUniqueKey, status);
	}

	/**
	 * Query for a record by dbid.
	 *
	 * @param aCQArtifactType
	 *           used to get relevant session
	 * @param dbid
	 * @return the found record
	 * @exception CQException
	 */
	public static CQArtifact queryRecordByDbid(CQArtifactType aCQArtifactType, long dbid) throws CQException
	{
		// All attributes of the record are loaded. Unlike the unique-key lookup, only CQException
		// is declared.
		return (CQArtifact) aCQArtifactType.getArtifactByDbid(dbid, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
	}

	/**
	 * Query all the stateful types in a CQ project for a record based on its unique key, even if this
	 * is not its name attribute, and return the first match found.
	 * @param artType the artifact type to be queried
	 * @param id the record's id attribute
	 * @return the result CQArtifact, if any
	 */
	public static CQArtifact queryStatefulRecordByUniqueKey(CQArtifactType artType, String id)
	{
		// Failures are swallowed, so null covers both "not found" and "query failed".
		CQArtifact result = null;
		// Try in the type received first
		try
		{
			result = queryRecordByUniqueKey(artType, id);
		}
		catch (CQException jniExc)
		{
		}
		catch (ProviderException dctExc)
		{
		}

		// The fallback search runs only when the given type produced nothing or threw.
		if (result == null)
		{
			// Try all the stateful types present in the project
			Iterator it = getStatefulArtifactTypes(artType.getProviderLocation()).iterator();
			// The loop stops at the first match, so the order of the project's type list decides
			// which type wins when several share a key.
			while (it.hasNext() && result == null)
			{
				CQArtifactType currentType = (CQArtifactType) it.next();
				// Skips the type that was already tried above, comparing by identity.
				if (currentType != artType)
				{
					try
					{
						// Fallback matches load only the primary key attribute. A record found
						// this way carries fewer loaded attributes than one found in the original
						// type.
						result = queryRecordByUniqueKey(currentType, id, LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL);
					}
					catch (CQException jniExc)
					{
					}
					catch (ProviderException dctExc)
					{
					}
				}
			}
		}
		return result;
	}

	/**
	 * Utility method that traverses all types in a CQ project from the provider location received
	 * and returns all the stateful types encountered
	 * @param location
	 * @return Collection<CQArtifactType>: all the stateful artifact types in the project
	 */
	private static List getStatefulArtifactTypes(ProviderLocation location)
	{
		// Any failure while listing types ends the scan early. The types collected so far are
		// returned, which may be an empty list.
		List result = new ArrayList();
		try
		{
			Iterator typeIterator = location.getArtifactTypeList().iterator();
			while (typeIterator.hasNext())
			{
				// The cast assumes every type in the location's list is a CQArtifactType. Any
				// other kind of type throws ClassCastException.
				CQArtifactType currentType = (CQArtifactType) typeIterator.next();
				// LB_REQ_ENTITY marks a stateful record type
				if (currentType.getEntityDef().GetType() == Constants.LB_REQ_ENTITY)
				{
					result.add(currentType);
				}
			}
		}
		catch (ProviderException dctExc)
		{
		}
		catch (CQException jniExc)
		{
		}
		return result;
	}
}
