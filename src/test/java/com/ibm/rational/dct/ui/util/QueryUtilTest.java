/*
 * Runs the query dialog's save-to-query-list path against a logged-in provider location. The
 * helper logs in and puts the UI query extension, under the provider's name, into
 * QueryExtensionUtil's private map by reflection. One test saves a Defect query with a Severity
 * condition, finds it in "Personal Queries", and runs it through the provider session to count
 * matching records. The other saves two queries with no conditions and checks that their names
 * differ and that both are kept as changed resources of the location.
 */
package com.ibm.rational.dct.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.ChangedQueryResourceStore;
import com.ibm.rational.clearquest.core.query.util.QueryDefConstructionHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryExtension;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.ui.UITestSupport;
import com.ibm.rational.dct.ui.querylist.QueryExtensionUtil;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The query dialog's "Save in the query list". */
class QueryUtilTest {

	private static ProviderLocation loginWithTheQueryExtension() throws Exception {
		UITestSupport.display();
		ProviderLocation location = RecordDb.login("admin");
		// the query extension the UI plug-in contributes for the provider
		Field extensions = QueryExtensionUtil.class.getDeclaredField("queryExtensions_");
		extensions.setAccessible(true);
		((Map) extensions.get(QueryExtensionUtil.getInstance())).put(location.getProvider().getName(), new CQQueryExtension());
		return location;
	}

	@Test
	void savedQueryLandsInThePersonalFolderAndFindsWhatTheDialogAskedFor() throws Exception {
		ProviderLocation location = loginWithTheQueryExtension();

		// Severity = 1-Critical, chosen in the dialog's list
		ArtifactType defects = location.getArtifactType("Defect");
		HashMap inputs = new HashMap();
		// Every query parameter of the type is visited, but only Severity gets an input.
		for (Iterator i = defects.getQueryParmList().getParameterList().iterator(); i.hasNext();) {
			QueryParameter parameter = (QueryParameter) i.next();
			if (parameter.getName().equals("Severity")) {
				HashMap values = new HashMap();
				// Each input maps the parameter name to a map from its operator parameter name to
				// "=" and from its operand parameter name to an array of chosen values, here one.
				values.put(parameter.getOperatorParameter().getName(), "=");
				values.put(parameter.getOperandParameter().getName(), new String[] { "1-Critical" });
				inputs.put(parameter.getName(), values);
			}
		}
		QueryUtil.saveIntoQueryList(defects, inputs);

		// The saved query is looked up by the name "Defect" inside the "Personal Queries" folder
		// of the location's query list.
		CQParameterizedQuery saved = (CQParameterizedQuery) RecordDb.find(RecordDb.find(location.getQueryList(), "Personal Queries"), "Defect");
		CQSession session = ((CQAuth) location.getAuthentication()).getCQSession();
		// The saved query is turned into a session query definition and executed, so the count
		// reflects what the stored filter selects.
		CQResultSet rows = session.BuildResultSet(QueryDefConstructionHelper.constructQueryDef(session, saved));
		rows.Execute();
		int count = 0;
		// MoveNext returns 1 while a row is available, and each such row adds one to the count.
		while (rows.MoveNext() == 1)
			count++;
		assertEquals(1, count); // the one 1-Critical defect of the sample data
	}

	@Test
	void twoSavedQueriesGetFreeNamesAndWaitForSaveAll() throws Exception {
		ProviderLocation location = loginWithTheQueryExtension();

		// Empty inputs give queries with no conditions; two saves in a row must not collide on a
		// name.
		QueryUtil.saveIntoQueryList(location.getArtifactType("Defect"), new HashMap());
		QueryUtil.saveIntoQueryList(location.getArtifactType("Defect"), new HashMap());

		List personal = ((QueryFolder) RecordDb.find(location.getQueryList(), "Personal Queries")).getQueryResource();
		// The two new queries are taken as the last two entries, so the folder is expected to
		// append saved queries at its end.
		QueryResource first = (QueryResource) personal.get(personal.size() - 2);
		QueryResource second = (QueryResource) personal.get(personal.size() - 1);
		assertNotEquals(first.getName(), second.getName());
		List changed = ChangedQueryResourceStore.getInstance().getChangedQueryResources(location.getName());
		// Both are expected among the changed resources of the location, where they wait for save
		// all.
		assertTrue(changed.contains(first) && changed.contains(second));
	}
}
