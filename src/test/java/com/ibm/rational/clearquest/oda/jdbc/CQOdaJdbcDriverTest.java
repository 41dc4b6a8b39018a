/*
 * Tests the ODA driver that a report data set uses to reach the JDBC driver. A connection is
 * opened with data source properties, a query is prepared from a saved query path, a parameter is
 * set and the rows are read. The first test also shows that login values in the application
 * context win over the user and password stored in the data source.
 */
package com.ibm.rational.clearquest.oda.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.clearquest.jdbc.CQJdbcConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.core.framework.PlatformConfig;
import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A data set run as BIRT runs it (BIRT's platform started from the classpath), through the ODA driver
 * of the data source, against the sample database of the database stand-in, kept in memory.
 */
class CQOdaJdbcDriverTest {

	static {
		System.setProperty("recorddb.data", "memory");
	}

	@BeforeAll
	static void startBirt() throws Exception {
		// Started once for all tests of the class, and shut down after the last one.
		Platform.startup(new PlatformConfig());
	}

	@AfterAll
	static void stopBirt() {
		Platform.shutdown();
	}

	/** The properties the data source page collects. */
	private static Properties dataSource(String user, String password) {
		Properties dataSource = new Properties();
		// The data source names the JDBC driver class and its URL.
		dataSource.put("odaDriverClass", "com.ibm.rational.clearquest.jdbc.CQDriver");
		dataSource.put("odaURL", "jdbc:cq:SAMPLE/SAMPL");
		dataSource.put("odaUser", user);
		dataSource.put("odaPassword", password);
		return dataSource;
	}

	@Test
	void dataSetRunsItsQueryWithTheCredentialsPassedByTheRunner() throws Exception {
		// engineer's password is engineer, so this stored password would be refused; the query can
		// only succeed if the credentials from the application context are used.
		Properties dataSource = dataSource("engineer", "outdated");
		Map<String, String> appContext = new HashMap<String, String>();
		appContext.put(CQJdbcConstants.VegaLoginNameKey, "tester");
		appContext.put(CQJdbcConstants.VegaPasswordKey, "tester");

		CQOdaJdbcDriver driver = new CQOdaJdbcDriver();
		// The context is set before the connection is created and opened.
		driver.setAppContext(appContext);
		IConnection connection = driver.getConnection(CQOdaJdbcDriver.ClearQuestDataSourceId);
		connection.open(dataSource);
		IQuery query = connection.newQuery(CQOdaJdbcDriver.ClearQuestDataSetId);
		query.prepare("Public Queries/Defects/Defects by Severity");
		assertEquals("Severity", query.getParameterMetaData().getParameterName(1));
		// ODA parameter indexes are 1-based; index 1 is the Severity filter.
		query.setString(1, "3-Average");
		IResultSet rows = query.executeQuery();
		int count = 0;
		while (rows.next()) {
			assertEquals("3-Average", rows.getString("Severity"));
			count++;
		}
		// Three sample records have this severity.
		assertEquals(3, count);
		connection.close();
	}

	@Test
	void refusedLoginReportsTheDriversReason() throws Exception {
		Properties dataSource = dataSource("visitor", "visitor");
		// No application context is set here, so the data source's own login applies and is
		// refused.
		IConnection connection = new CQOdaJdbcDriver().getConnection(CQOdaJdbcDriver.ClearQuestDataSourceId);
		OdaException e = assertThrows(OdaException.class, () -> connection.open(dataSource));
		// The JDBC driver's refusal message is kept in the ODA exception.
		assertTrue(e.getMessage().contains("No license is available."), e.getMessage());
	}
}
