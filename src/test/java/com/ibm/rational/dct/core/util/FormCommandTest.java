/*
 * Tests FormFactory's sibling FormCommand.parseException, which finds a response document inside
 * an error message and reads an open_form command from it, or gives null when there is no
 * response.
 */
package com.ibm.rational.dct.core.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The repository asks to open a record form through a response document inside an error message. */
class FormCommandTest {

	@Test
	void openFormCommandIsReadFromTheMessage() {
		// Text surrounds the response element on both sides, so the parser must locate it inside
		// the message; the Notes field holds two value elements instead of plain text.
		String message = "Hook failed: <response xmlns=\"urn:x\"><open_form action=\"Modify\" type=\"2\">"
				+ "<save_hook>AfterSave</save_hook><record type=\"Defect\">"
				+ "<field name=\"Headline\">Crash</field>"
				+ "<field name=\"Notes\"><value>a</value><value>b</value></field>"
				+ "</record></open_form></response> trailing";

		FormCommand cmd = FormCommand.parseException(message);

		assertEquals(FormCommand.OPEN_FORM_CMD, cmd.getCommandType());
		assertEquals("Modify", cmd.getAction());
		assertEquals(2, cmd.getActionType());
		assertEquals("AfterSave", cmd.getSaveCallback());
		assertEquals("Defect", cmd.getRecordType());
		assertEquals("Crash", cmd.getFieldValue("Headline"));
		// Several value elements come back joined by a newline, so a and b give a, newline, b.
		assertEquals("a\nb", cmd.getFieldValue("Notes"));
	}

	@Test
	void messageWithoutResponseIsNoCommand() {
		// A message with no response element yields null rather than an empty command.
		assertNull(FormCommand.parseException("Plain error"));
	}
}
