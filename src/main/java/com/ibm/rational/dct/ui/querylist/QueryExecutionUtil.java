/*
 * Runs a saved query at one location and hands its records to that location's result view as a
 * replace-all data change event. A free-form query is sent to the location as text. A
 * parameterized query is first matched by type name to one of the location's queryable types, then
 * run with its parameters and the type's current columns. Provider failures are reported as an
 * exception event instead of being thrown to the caller.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.ibm.rational.dct.ui.util.QueryUtil;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a saved query of the query list at a location and shows its records in the location's
 * query result view (used when the provider gives no query extension of its own).
 */
public class QueryExecutionUtil {

	/**
	 * The query info pairs the query with the location and travels in the event, so the receiving
	 * view knows what it shows.
	 */
	public static void executeQuery(Query query, ProviderLocation location) {
		QueryResourceInfo queryInfo = new QueryResourceInfo();
		queryInfo.setQueryResource(query);
		queryInfo.setProviderLocation(location);
		try {
			// Stays null for a free-form query, so the event for such a query carries no artifact
			// type.
			ArtifactType artifactType = null;
			List results;
			if (query instanceof FreeFormQuery) {
				results = location.queryArtifacts(((FreeFormQuery) query).getFreeFormQuery());
			} else {
				artifactType = getArtifactType(query.getType(), location);
				// No queryable type at the location has the query's type name, so nothing runs or
				// shows.
				if (artifactType == null) {
					return;
				}
				results = artifactType.query(
						QueryUtil.getQueryParameterListFromParameterizedQuery(artifactType, (ParameterizedQuery) query),
						QueryUtil.getCurrentColumnList(artifactType));
			}
			// Each record becomes a node labelled with its UI label, with a null second argument.
			List nodes = new ArrayList();
			for (Iterator i = results.iterator(); i.hasNext();) {
				Artifact artifact = (Artifact) i.next();
				nodes.add(new NodeElement(artifact.getUi().getLabel(), null, artifact));
			}
			QueryResultView view = QueryResultsViewUtil.getInstance().getQueryResultsView(queryInfo, location);
			// At this point the query has already run, and its records are dropped.
			if (view == null) {
				return;
			}
			// Set before the event is fired, so the view can tell which saved query produced the
			// records.
			view.queryExecutedFromQueryList_ = query;
			DataChangeEventDispatcher.getInstance().fireDataChangeEvent(new DataChangeEvent(artifactType, nodes,
					DataChangeEvent.DATA_REPLACE_ALL, queryInfo, null, view));
		} catch (ProviderException e) {
			// Catches a ProviderException from either query path or from the type lookup.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
	}

	/**
	 * Searches linearly with an exact, case-sensitive name match; the first match wins, and null
	 * is returned when none match.
	 */
	private static ArtifactType getArtifactType(String typeName, ProviderLocation location) throws ProviderException {
		for (Iterator i = location.getQueryArtifactTypeList().iterator(); i.hasNext();) {
			ArtifactType artifactType = (ArtifactType) i.next();
			if (artifactType.getTypeName().equals(typeName)) {
				return artifactType;
			}
		}
		return null;
	}
}
