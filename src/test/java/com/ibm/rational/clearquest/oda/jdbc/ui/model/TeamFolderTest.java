/*
 * Checks, against the in-memory sample data, that the team API lists the schema repositories and
 * user databases a data source can offer, and that TeamFolder turns query folders into a tree of
 * display names. The property set in the static block is in place before any driver or Utility
 * call. login builds credentials for each call. names flattens a folder's direct children into a
 * list of display names, so whole levels of the tree can be compared at once.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui.model;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.clearquest.jdbc.CQConnection;
import com.ibm.rational.clearquest.jdbc.CQDriver;
import com.ibm.rational.clearquest.jdbc.teamapi.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * What the data source and data set pages show, read through the team API from the sample
 * database of the database stand-in (kept in memory).
 */
class TeamFolderTest {

	static {
		// Set in the static initializer so it is in place before the first test opens a
		// connection.
		System.setProperty("recorddb.data", "memory");
	}

	/**
	 * The password equals the user name, e.g. login("tester") gives user=tester and
	 * password=tester.
	 */
	static Properties login(String user) {
		Properties props = new Properties();
		props.put("user", user);
		props.put("password", user);
		return props;
	}

	/**
	 * The names follow getTeamResource order, which the list comparisons below depend on; the cast
	 * fails if a child is not a TeamResource.
	 */
	static List<String> names(TeamFolder folder) {
		List<String> names = new ArrayList<String>();
		for (Object child : folder.getTeamResource())
			names.add(((TeamResource) child).getDisplayName());
		return names;
	}

	@Test
	void dataSourcePageListsSchemaRepositoriesAndTheirDatabases() throws Exception {
		// The bare jdbc:cq:/ URL names no repository or database; the assertions expect SAMPLE as
		// the only schema name and SAMPL as its only user database.
		List sets = Utility.getDbSetList(null, "jdbc:cq:/", login("tester"));
		assertArrayEquals(new String[] { "SAMPLE" }, Utility.getSchemaNames(sets));
		assertArrayEquals(new String[] { "SAMPL" },
				Utility.getUserDatabases(Utility.getDbSet(null, "jdbc:cq:/", "SAMPLE", login("tester"))));
	}

	@Test
	void queryTreeShowsTheFoldersAndQueriesOfTheUser() throws Exception {
		// The URL names schema repository SAMPLE and database SAMPL, the pair the first test
		// lists.
		CQConnection con = (CQConnection) new CQDriver().connect("jdbc:cq:SAMPLE/SAMPL", login("engineer"));
		TeamFolder publicFolder = UIModelFactory.eINSTANCE.createTeamFolder();
		publicFolder.setFolderItem(Utility.getPublicQueryFolder(con));
		TeamFolder personalFolder = UIModelFactory.eINSTANCE.createTeamFolder();
		personalFolder.setFolderItem(Utility.getPersonalQueryFolder(con));

		assertEquals("Public Queries", publicFolder.getDisplayName());
		assertEquals(List.of("Charts", "Defects", "Reports"), names(publicFolder));
		assertEquals(List.of("My Defects"), names(personalFolder));
		// Index 1 is Defects because of the child order asserted above; the query is its first
		// child.
		TeamFolder defects = (TeamFolder) publicFolder.getTeamResource().get(1);
		TeamResource query = (TeamResource) defects.getTeamResource().get(0);
		assertTrue(query instanceof TeamQuery);
		// The path joins the folder names from the root down to the query with slashes.
		assertEquals("Public Queries/Defects/All Defects", Utility.getPathName(query.getFolderItem()));
	}
}
