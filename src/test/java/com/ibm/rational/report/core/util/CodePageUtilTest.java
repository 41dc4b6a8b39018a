/*
 * Tests three static helpers of CodePageUtil: mapping a listed label to a Java charset name, a
 * one-way compatibility check, and encoder lookup, which gives null for an unknown page.
 */
package com.ibm.rational.report.core.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Code page names as the export dialog lists them, mapped to Java charsets.
 */
class CodePageUtilTest {

	@Test
	void windowsStyleNamesMapToJavaCharsets() {
		assertEquals("Cp1252", CodePageUtil.extractCodePage("1252 (Western European)"));
		assertEquals("ASCII", CodePageUtil.extractCodePage("20127 (US-ASCII)"));
		assertEquals("UTF-8", CodePageUtil.extractCodePage("UTF-8 (Unicode)"));
		assertNull(CodePageUtil.extractCodePage("Unicode"));
	}

	@Test
	void compatibilityIsOneWay() {
		// The check is ordered: ASCII then UTF-8 passes, the reverse fails, and an unknown first
		// name fails.
		assertTrue(CodePageUtil.isCodePageCompatible("ASCII", "UTF-8"));
		assertFalse(CodePageUtil.isCodePageCompatible("UTF-8", "ASCII"));
		assertFalse(CodePageUtil.isCodePageCompatible("no-such-page", "UTF-8"));
	}

	@Test
	void unknownCodePageHasNoEncoder() {
		assertNull(CodePageUtil.getCharsetEncoder("no-such-page"));
		assertFalse(CodePageUtil.getCharsetEncoder("ASCII").canEncode('\u00e9'));
	}
}
