package com.ibm.rational.clearquest.testmanagement.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * Script options travel as one key%value% string; an option left empty is written as "key%%".
 */
class TestOptionsTest {

	@Test
	void anEmptyValueDoesNotShiftTheFollowingOptions() {
		// "user%%" gives user an empty value; a misread would take "port" as the value of user and
		// lose the 80.
		Properties p = new TestOptions("user%%port%80%").getProperties();
		assertEquals("", p.getProperty("user"));
		assertEquals("80", p.getProperty("port"));
		assertEquals(2, p.size());
	}
}
