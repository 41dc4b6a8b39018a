/*
 * Feeds Robot log event XML to LogEventConverter and checks the test log events it returns. The
 * converter tracks a current parent id. pushParentId seeds it. The assertions expect events after
 * a script start to name the start event as their parent, and the script end to be reported under
 * the earlier parent, which is then current again. Text that holds no event yields null.
 */
package com.ibm.rational.clearquest.testmanagement.robot.common.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;

import java.io.File;

import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.TypedEvent;
import org.eclipse.hyades.test.common.event.VerdictEvent;
import org.junit.jupiter.api.Test;

/**
 * J51: Robot's log events become test log events: a script start opens a parent for what follows,
 * a failed verification point is a verdict under it, and the script end closes it.
 */
class LogEventConverterTest {

	@Test
	void scriptEventsNestUnderTheStartAndVerificationPointsBecomeVerdicts() {
		RobotProjectDescriptor project = new RobotProjectDescriptor();
		// Made absolute so that the expected file path built the same way below matches on any
		// platform.
		project.testAssetPath = new File("/robot/assets").getAbsolutePath();
		LogEventConverter converter = new LogEventConverter(project, "4.2.0");
		// Seeds the parent that top-level events name; the last assertion checks that it is
		// current again after the script ends.
		converter.pushParentId("ROOT");

		ExecutionEvent start = converter.convertEvent("<e c=\"8\" t=\"3\" r=\"0\" s=\"0\"><p n=\"_TMS17\" v=\"Login\"/></e>");
		// Converted between start and end, so its parentId must be the start event's id.
		ExecutionEvent vp = converter.convertEvent("<e c=\"8\" t=\"20\" r=\"2\" s=\"0\"><p n=\"_TMS36\" v=\"Title\"/>"
			+ "<p n=\"_TMS64\" v=\"vp/Title.act\"/></e>");
		ExecutionEvent end = converter.convertEvent("<e c=\"8\" t=\"4\" r=\"1\" s=\"0\"><p n=\"_TMS17\" v=\"Login\"/></e>");

		assertTrue(start instanceof TypedEvent);
		assertTrue(start.toString().contains("parentId=\"ROOT\""), start.toString());
		assertTrue(start.toString().contains("text=\"Script Login started\""), start.toString());
		assertTrue(vp instanceof VerdictEvent && vp.toString().contains("verdict=\"" + VerdictEvent.FAIL + "\""), vp.toString());
		assertTrue(vp.toString().contains("parentId=\"" + start.getId() + "\""), vp.toString());
		assertTrue(vp.toString().contains("eventType=\"com.ibm.rational.cq.tm.robot.verdict.vp\""), vp.toString());
		assertTrue(vp.toString().contains(new File("/robot/assets/vp/Title.act").getAbsolutePath()), vp.toString());
		// The end event sits beside the start under ROOT, not under the start.
		assertTrue(end.toString().contains("parentId=\"ROOT\""), end.toString());
		assertEquals("ROOT", converter.getParentId());
	}

	@Test
	void textThatIsNoRobotEventIsDropped() {
		// A bare tag is no event element, so the converter returns null instead of an event.
		assertNull(new LogEventConverter(new RobotProjectDescriptor(), "4.2.0").convertEvent("<EXECUTION>"));
	}
}
