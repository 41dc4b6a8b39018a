/*
 * Tests the JDBC driver, in which a saved query is a prepared statement and a query with dynamic
 * filters is a callable procedure. Each test connects with its own user and password through a
 * jdbc:cq URL that names a repository and a database. It then reads rows, parameter names or the
 * procedure list.
 */
package com.ibm.rational.clearquest.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The JDBC driver over the team API, against the sample database set of the database stand-in
 * (SAMPLE, user database SAMPL, each user's password is its login name), kept in memory.
 */
class CQDriverTest {

	static {
		// Set in a static initializer so the in-memory choice is in place before any driver code
		// reads the property.
		System.setProperty("recorddb.data", "memory");
	}

	static Connection connect(String user, String password) throws SQLException {
		Properties props = new Properties();
		props.put("user", user);
		props.put("password", password);
		// The URL path is the schema repository, then the user database, separated by a slash.
		return new CQDriver().connect("jdbc:cq:SAMPLE/SAMPL", props);
	}

	@Test
	void savedQueryGivesTheRowsOfItsRecords() throws Exception {
		Connection con = connect("engineer", "engineer");
		// The statement text is the path of a saved query, not a SELECT.
		PreparedStatement statement = con.prepareStatement("Public Queries/Defects/All Defects");
		// Column labels are 1-based as in JDBC; column 2 of this query is Headline.
		assertEquals("Headline", statement.getMetaData().getColumnLabel(2));
		ResultSet rows = statement.executeQuery();
		List<String> headlines = new ArrayList<String>();
		while (rows.next())
			headlines.add(rows.getString("Headline"));
		// For engineer this query returns six rows in the sample data.
		assertEquals(6, headlines.size());
		assertTrue(headlines.contains("Login page rejects valid passwords"));
	}

	@Test
	void callGivesTheValuesOfTheDynamicFilters() throws Exception {
		// The call escape names the query path and passes each dynamic filter value in
		// parentheses.
		CallableStatement call = connect("tester", "tester").prepareCall("{call Public Queries/Defects/Defects by Severity('2-Major')}");
		// The cast reaches the driver's own metadata type to read the parameter name, which is the
		// filtered field.
		assertEquals("Severity", ((CQGenericParameterMetaData) call.getParameterMetaData()).getParameterName(1));
		ResultSet rows = call.executeQuery();
		assertTrue(rows.next());
		assertEquals("2-Major", rows.getString("Severity"));
		// Only one sample record has that severity.
		assertFalse(rows.next());
	}

	@Test
	void proceduresAreTheQueriesTheUserSees() throws Exception {
		// The % pattern asks for every procedure, and the names are full paths from the root of
		// the query tree.
		ResultSet procedures = connect("admin", "admin").getMetaData().getProcedures(null, null, "%");
		List<String> names = new ArrayList<String>();
		while (procedures.next())
			names.add(procedures.getString("PROCEDURE_NAME"));
		assertTrue(names.contains("Public Queries/Charts/Defects by State"));
		assertTrue(names.contains("Personal Queries/Defects Not Closed"));
		assertFalse(names.contains("Personal Queries/My Defects")); // engineer's
		assertFalse(names.contains("Public Queries/Reports/Defect Summary")); // a report
	}

	@Test
	void wrongPasswordIsRefused() {
		// A failed login surfaces as an SQLException from connect.
		assertThrows(SQLException.class, () -> connect("engineer", "wrong"));
	}

	@Test
	void restrictedUserIsRefused() {
		SQLException e = assertThrows(SQLException.class, () -> connect("visitor", "visitor"));
		// The license message is passed on in the exception text.
		assertTrue(e.getMessage().contains("No license is available."), e.getMessage());
	}

	@Test
	void unknownQueryCannotBePrepared() throws Exception {
		Connection con = connect("engineer", "engineer");
		// An unknown path fails when the statement is prepared, before anything runs.
		assertThrows(SQLException.class, () -> con.prepareStatement("Public Queries/Defects/No Such Query"));
	}
}
