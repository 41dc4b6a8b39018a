/*
 * Keeps one recently-submitted query per artifact type inside a folder taken from a provider
 * location's root query list, each narrowing results by record dbid. createQuery finds or builds
 * the query for a type, then adds the dbid as an operand of the query's first filter.
 * updateQueryForDeletedRecords removes the dbids of the given artifacts from the matching query,
 * and switches the filter operator to the null operator once no operands remain. Queries are
 * matched to types by their type string, and view refreshes run synchronously on the UI thread
 * through Display.syncExec.
 */
package com.ibm.rational.clearquest.ui.recentlysubmitted;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlParser;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.filter.Operand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Display;

public class AddQueryToRecentlySubmitted {

	/**
	 * Creates a query if not there, else adds the dbid to query if not present.
	 * @param providerLocation
	 * @param dbId
	 */
	public static void createQuery(final ProviderLocation providerLocation, String artifactTypeName, String dbId)
	{
		// The folder must be fetched first because both the query lookup and query creation read
		// and change its contents.
		CQQueryFolder recentlySubmittedFolder = getRecentlySubmittedFolder (providerLocation);
		CQRecentlySubmittedQuery recentlySubmittedQuery = getRecentlySubmittedQuery (providerLocation, recentlySubmittedFolder, artifactTypeName);
		// A dbid that is already present leaves the query unchanged, and no refresh is triggered
		// for it.
		addDbIdFilter(recentlySubmittedQuery, dbId);
	}

	/**
	 * Updates recently submitted query for deleted records
	 * @param providerLocation
	 * @param artifactTypeName
	 * @param resultSetQueryArtifacts
	 */
	public static void updateQueryForDeletedRecords(final ProviderLocation providerLocation, String artifactTypeName, EList resultSetQueryArtifacts) {
		CQQueryFolder recentlySubmittedFolder = getRecentlySubmittedFolder (providerLocation);
		// With no queries in the folder there is nothing to delete from, and unlike createQuery no
		// query is created here.
		if (recentlySubmittedFolder.getQueryResource() == null || recentlySubmittedFolder.getQueryResource().size() == 0)
		{
			return;
		}

		Iterator i = recentlySubmittedFolder.getQueryResource().iterator();
		while (i.hasNext())
		{
			Query query = (Query) i.next();
			// Only the first query whose type equals artifactTypeName is updated; the break stops
			// any later match from being touched.
			if (StringUtil.equals(query.getType(), artifactTypeName))
			{
				deleteRecordsFromQuery(providerLocation, recentlySubmittedFolder, artifactTypeName, resultSetQueryArtifacts, (CQRecentlySubmittedQuery) query);
				break;
			}
		}
	}

	/**
	 * Deletes dbids from the recently submitted query filter
	 * @param providerLocation
	 * @param queryFolder
	 * @param artifactTypeName
	 * @param resultSetQueryArtifacts
	 * @param query
	 */
	private static void deleteRecordsFromQuery(final ProviderLocation providerLocation, final CQQueryFolder queryFolder, String artifactTypeName, EList resultSetQueryArtifacts, final CQRecentlySubmittedQuery query) {

		// Dbids are removed one artifact at a time; a ProviderException while reading one
		// artifact's dbid skips only that artifact.
		Iterator iter = resultSetQueryArtifacts.iterator();
		while (iter.hasNext())
		{
			CQArtifact art = (CQArtifact) iter.next();
			try {
				String dbid = art.getAttributeAsString("dbid");
				deleteDbIdFilter (query, dbid);
			} catch (ProviderException e) {
			}
		}
		// Only the first filter is checked. An empty operand list gets the null operator, which
		// addDbIdFilter turns back into the IN operator on the next addition.
		List filterResources = query.getFilterResourceSet().getFilterResource();
		if (filterResources != null && filterResources.size() > 0 )
		{
			CQFilter filter = (CQFilter) filterResources.get(0);
			List operands = filter.getOperator().getOperand ();
			if (operands == null || operands.size() == 0)
			{
			    changeToIsNullOperator (filter);
			}
		}
	    // The refresh happens even when none of the artifacts matched an operand.
	    refreshQueryResource (query);
	}

	/**
	 * Switches the query operator to null
	 * @param filter
	 */
	private static void changeToIsNullOperator(CQFilter filter) {
		filter.getOperator().setName (QueryUtil.NULL_OP);	
	}

	/**
	 * Retrieves the recently submitted query folder
	 * @param providerLocation
	 * @return
	 */
	private static CQQueryFolder getRecentlySubmittedFolder(final ProviderLocation providerLocation)
	{
		// The root list must hold at least three entries, and the third must be a CQQueryFolder,
		// or the get or the cast throws.
		QueryList queryList = providerLocation.getQueryList();
		// The recently submitted query folder is at index 2 in the root query list.
		return (CQQueryFolder) queryList.getQueryResource().get(2);
	}

	/**
	 * Retrieves the recently submitted query for which the dbids need to added.
	 * @param providerLocation
	 * @param queryFolder
	 * @param artifactTypeName
	 * @return
	 */
	private static CQRecentlySubmittedQuery getRecentlySubmittedQuery(
			final ProviderLocation providerLocation,
			final CQQueryFolder queryFolder, String artifactTypeName) {

		// An empty folder can hold no match, so a new query is built straight away.
		if (queryFolder.getQueryResource() == null || queryFolder.getQueryResource().size() == 0)
		{
			return createNewQuery(providerLocation, queryFolder, artifactTypeName);
		}

		Iterator i = queryFolder.getQueryResource().iterator();
		while (i.hasNext())
		{
			Query query = (Query) i.next();
			// createNewQuery sets the type to the artifact type name, so a query created earlier
			// is found here on later calls.
			if (StringUtil.equals(query.getType(), artifactTypeName))
			{
				return (CQRecentlySubmittedQuery) query;
			}
		}
		return createNewQuery(providerLocation, queryFolder, artifactTypeName);
	}

	/**
	 * Creates a new recently submitted query in the given folder.
	 * @param providerLocation
	 * @param queryFolder
	 * @param artifactTypeName
	 * @return
	 */
	private static CQRecentlySubmittedQuery createNewQuery(
			final ProviderLocation providerLocation,
			final CQQueryFolder queryFolder, String artifactTypeName) {
		// The new query takes the artifact type name as both its type and its name, and records
		// the location and provider names.
		CQRecentlySubmittedQuery recentlySubmittedQuery = CQQueryFactory.eINSTANCE.createCQRecentlySubmittedQuery();
	    recentlySubmittedQuery.setType (artifactTypeName);
	    recentlySubmittedQuery.setName (artifactTypeName);
	    recentlySubmittedQuery.setServerLocation (providerLocation.getName());
	    recentlySubmittedQuery.setProvider (providerLocation.getProvider().getName());
	    // The query joins the folder before its display fields are filled.
	    queryFolder.getQueryResource().add(recentlySubmittedQuery);
	    
	    // Display fields come first from the parser's defaults for this location and type; copyAll
	    // gives the query its own copies rather than the parser's objects.
	    List defaultDisplayFields = CQQueryXmlParser.getInstance().getDefaultDisplayFields(providerLocation.getName(), artifactTypeName);
		if (defaultDisplayFields != null && defaultDisplayFields.size() != 0)
		{
			recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().addAll(EcoreUtil.copyAll(defaultDisplayFields));
		}
	    // The built-in defaults apply only when the parser supplied none, because that method
	    // returns early on a non-empty list.
	    addDefaultDisplayFields (recentlySubmittedQuery, providerLocation);
	    
	    // The folder is refreshed, not the query, so the view picks up the new entry.
	    refreshQueryResource (queryFolder);
	    return recentlySubmittedQuery;
	}
	
	/**
	 * syncExec runs the refresh on the UI thread and blocks the caller until it finishes. Nothing
	 * happens when no query list view is found in the active perspective.
	 */
	private static void refreshQueryResource(final QueryResource queryResource)
	{
		final Display dp = Display.getDefault();
		dp.syncExec(new Runnable()
	    {
	      public void run()
	      {
	        PTQueryListView queryListView = PTQueryListView.findInActivePerspective(false);
	        if (queryListView != null)
	        {
	          queryListView.changeSelectionAndRefresh(queryResource);
	        }
	      }
	    });
	}

	/**
	 * Adds dbid passed in argument to the dbid filter of the recently submitted query
	 * @param recentlySubmittedQuery
	 * @param dbId
	 */
	private static void addDbIdFilter(
			final CQRecentlySubmittedQuery recentlySubmittedQuery, String dbId) {
		List filterResources = recentlySubmittedQuery.getFilterResourceSet().getFilterResource();
		// Only the first filter is used; a second filter would never be read or changed.
		if (filterResources.size() != 0)
		{
			CQFilter filter = (CQFilter) filterResources.get(0);
			// A filter emptied by deletions carries the null operator and must become an IN filter
			// again before it can hold a dbid.
			if (StringUtil.equals(filter.getOperator().getName(), QueryUtil.NULL_OP))
			{
				filter.getOperator().setName(QueryUtil.IN_OP);
			}
			List operands = filter.getOperator ().getOperand();
			boolean found = false;
			Iterator iter = operands.iterator ();
			while (iter.hasNext ())
			{
				Operand operand = (Operand) iter.next();
				// Duplicates are found by equals on the operand value. With operands 33 and 34,
				// adding 34 sets found, and the list stays at two.
				if (operand.getOperandValue().equals (dbId))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				Operand operand = CQFilterFactory.eINSTANCE.createCQOperand();
				operand.setOperandValue(dbId);	
				operands.add(operand);
				// The refresh runs only when an operand was actually added.
				refreshQueryResource (recentlySubmittedQuery);
			}
		}
		else
		{
			// This is the first dbid for this query, so a filter named dbid is built with an IN
			// operator holding this single operand.
			CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
			filter.setName("dbid");
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();

			operator.setName(QueryUtil.IN_OP);
			CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
			operand.setOperandValue(dbId);	
			operator.getOperand().add(operand);
			filter.setOperator(operator);
			recentlySubmittedQuery.getFilterResourceSet().getFilterResource().add(filter);
			refreshQueryResource (recentlySubmittedQuery);
		}
	}

	/**
	 * Deletes dbid from filter operand list
	 * @param query
	 * @param dbid
	 */
	private static void deleteDbIdFilter(final CQRecentlySubmittedQuery query,
			String dbid) {
		List filterResources = query.getFilterResourceSet().getFilterResource();
		// A query with no filter is left alone.
		if (filterResources.size() > 0)
		{
			CQFilter filter = (CQFilter) filterResources.get(0);
			List operands = filter.getOperator ().getOperand();
			Iterator iter = operands.iterator ();
			while (iter.hasNext ())
			{
				Operand operand = (Operand) iter.next();
				// Only the first matching operand is removed; the break ends the scan.
				if (operand.getOperandValue().equals (dbid))
				{
					iter.remove ();
					break;
				}
			}
			return;
		}
	}

	/**
	 * Adds the default display fields
	 * @param recentlySubmittedQuery
	 * @param providerLocation
	 */
	private static void addDefaultDisplayFields(
			final CQRecentlySubmittedQuery recentlySubmittedQuery, ProviderLocation providerLocation) {
		// This returns early when the parser already supplied display fields.
		if (recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().size() != 0)
		{
			return;
		}
		// Each candidate is added only if the artifact type defines it, so the columns depend on
		// the type, and they follow the order of these calls.
		addDisplayField(providerLocation, recentlySubmittedQuery, "id");
		addDisplayField(providerLocation, recentlySubmittedQuery, "headline");
		addDisplayField(providerLocation, recentlySubmittedQuery, "name");
		addDisplayField(providerLocation, recentlySubmittedQuery, "login_name");
		addDisplayField(providerLocation, recentlySubmittedQuery, "state");
	    addDisplayField(providerLocation, recentlySubmittedQuery, "filename");
	    addDisplayField(providerLocation, recentlySubmittedQuery, "value");
	}

	/**
	 * Adds the default display fields if the fieldName is defined for the artifact type
	 * @param providerLocation
	 * @param recentlySubmittedQuery
	 * @param fieldName
	 */
	private static void addDisplayField(ProviderLocation providerLocation,
			CQRecentlySubmittedQuery recentlySubmittedQuery, String fieldName) {
	    // The artifact type is looked up by the query's type and cast to the implementation class
	    // that can answer whether a field name is defined.
	    CQArtifactTypeImpl cqArtifactTypeImpl  =  (CQArtifactTypeImpl)providerLocation.getArtifactType (recentlySubmittedQuery.getType());
	    		
		if (cqArtifactTypeImpl.isProviderFieldNameDefined(fieldName))
		{
		    CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
			displayField.setField(fieldName);
		    displayField.setTitle(fieldName);
			displayField.setShow(true);
			
			recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().add(displayField);
		}
	}
	
}
