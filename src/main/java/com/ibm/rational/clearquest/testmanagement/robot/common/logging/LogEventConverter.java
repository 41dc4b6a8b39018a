/*
 * Turns each line of Robot log text into one execution event, in arrival order. convertEvent
 * parses the XML, picks the event kind from the type and result codes, and gives each event an id
 * of the form robot plus a running count. Its parent is the id on top of a stack that start events
 * push and end events pop. Both the counter and the stack live in the instance, so one converter
 * should serve one run, fed events in the order they happened. Callers may push a root id first so
 * that top-level events get a parent.
 */
package com.ibm.rational.clearquest.testmanagement.robot.common.logging;

import com.ibm.rational.clearquest.testmanagement.robot.common.InternalConstants;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;

import java.io.File;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.MessageEvent;
import org.eclipse.hyades.test.common.event.TypedEvent;
import org.eclipse.hyades.test.common.event.VerdictEvent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Converts the log events Robot sends through the pipe into test execution events. A Robot event
 * reads &lt;e c="category" t="type" r="result" s="reason" d="description"&gt; with one
 * &lt;p n="name" v="value"/&gt; per property. Start events open a new parent for the events that
 * follow, end events close it; verification points become verdicts, failed events verdicts of
 * failure, everything else messages.
 */
public class LogEventConverter {

	private static final String CATALOG = "com.ibm.rational.clearquest.testmanagement.robot.common.logging.eventcatalog"; //$NON-NLS-1$

	private RobotProjectDescriptor m_project;
	/**
	 * Top is the parent of the next event. End events never pop the bottom entry, so a root id
	 * pushed by the caller stays for the whole run.
	 */
	private Stack m_parentIds = new Stack();
	/**
	 * Counts converted events only; ids are unique within one converter, not across converters.
	 */
	private int m_nEvents = 0;
	private ResourceBundle m_catalog;

	/**
	 * @param racVersion version of the agent controller the events go to; the events are written
	 *            the same way for every version
	 */
	public LogEventConverter(RobotProjectDescriptor project, String racVersion) {
		m_project = project;
		try {
			// The catalog is optional; with none, getCatalogString always answers its default.
			m_catalog = ResourceBundle.getBundle(CATALOG);
		} catch (MissingResourceException e) {
			m_catalog = null;
		}
	}

	/**
	 * Returns its argument so a caller can push a root id and keep it in one expression.
	 */
	public String pushParentId(String parentId) {
		m_parentIds.push(parentId);
		return parentId;
	}

	public String popParentId() {
		return m_parentIds.isEmpty() ? null : (String) m_parentIds.pop();
	}

	public String getParentId() {
		return m_parentIds.isEmpty() ? null : (String) m_parentIds.peek();
	}

	/**
	 * @return the converted event, or null when the text is no Robot event
	 */
	public ExecutionEvent convertEvent(String tssEvent) {
		Element e;
		try {
			e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(tssEvent))).getDocumentElement();
		} catch (Exception ex) {
			// Malformed or empty text yields null before the counter moves, so rejected lines use
			// up no id.
			return null;
		}
		if (!InternalConstants.EVENT_TAG.equals(e.getTagName()))
			return null;
		// A missing or non-numeric attribute reads as 0 (see getInt).
		int nType = getInt(e, InternalConstants.EVENT_ATTRIBUTE_TYPE);
		int nResult = getInt(e, InternalConstants.EVENT_ATTRIBUTE_RESULT);
		int nReason = getInt(e, InternalConstants.EVENT_ATTRIBUTE_REASON);
		String sDescription = e.getAttribute(InternalConstants.EVENT_ATTRIBUTE_DESCRIPTION);

		ExecutionEvent event;
		// For example, the third event converted gets the id robot3.
		String sId = "robot" + (++m_nEvents); //$NON-NLS-1$
		// The parent is read before a start event pushes its own id, so the start event hangs
		// under the enclosing scope and the events after it hang under the start event.
		String sParentId = getParentId();
		if (isStart(nType)) {
			TypedEvent typed = new TypedEvent();
			typed.setType(TypedEvent.START);
			typed.setEventType(InternalConstants.eventTypeTable[InternalConstants.TPTP_EVENT_TYPE_CODE_TYPED]);
			event = typed;
			pushParentId(sId);
		} else if (isEnd(nType)) {
			TypedEvent typed = new TypedEvent();
			typed.setType(TypedEvent.STOP);
			typed.setEventType(InternalConstants.eventTypeTable[InternalConstants.TPTP_EVENT_TYPE_CODE_TYPED]);
			event = typed;
			// With the stack [root, robot1], an end event pops robot1 and gets root as its parent,
			// a sibling of its start event. With only [root] nothing is popped and root stays the
			// parent.
			if (m_parentIds.size() > 1) {
				popParentId();
				sParentId = getParentId();
			}
		} else if (nType == InternalConstants.TMS_LOG_EVENT_TYPE_VERIFICATION_POINT
				|| nResult == InternalConstants.TMS_LOG_EVENT_RESULT_FAIL) {
			VerdictEvent verdict = new VerdictEvent();
			verdict.setVerdict(toVerdict(nResult));
			verdict.setReason(nReason);
			// Verification points get the verification-point flavour of verdict; other failures
			// get the plain one.
			verdict.setEventType(InternalConstants.eventTypeTable[nType == InternalConstants.TMS_LOG_EVENT_TYPE_VERIFICATION_POINT
				? InternalConstants.TPTP_EVENT_TYPE_CODE_VERDICT_WITH_VP : InternalConstants.TPTP_EVENT_TYPE_CODE_VERDICT]);
			event = verdict;
		} else {
			event = new MessageEvent();
			event.setEventType(InternalConstants.eventTypeTable[InternalConstants.TPTP_EVENT_TYPE_CODE_MESSAGE]);
		}
		event.setId(sId);
		event.setParentId(sParentId);
		// The timestamp is the time of conversion, not a time Robot reported.
		event.setTimestamp(System.currentTimeMillis());

		String sScript = null;
		// getElementsByTagName searches all descendants, not only the direct children of the event
		// element.
		NodeList props = e.getElementsByTagName(InternalConstants.PROPERTY_TAG);
		for (int i = 0; i < props.getLength(); i++) {
			Element p = (Element) props.item(i);
			String sName = p.getAttribute(InternalConstants.PROPERTY_ATTRIBUTE_NAME);
			String sValue = p.getAttribute(InternalConstants.PROPERTY_ATTRIBUTE_VALUE);
			// The raw value is kept before any path rewrite. If several script-name properties
			// appear, the last one wins.
			if (sName.equals(InternalConstants.SZ_TMS_PROPERTY_NAME_SCRIPT_NAME))
				sScript = sValue;
			if (isResultFile(sName))
				sValue = toAssetPath(sValue);
			EventProperty property = new EventProperty();
			property.setName(sName);
			property.setValue(sValue);
			event.getProperties().add(property);
		}

		// Without a catalog entry the name is "Robot " followed by the type number.
		event.setName(getCatalogString("event_name_" + nType, "Robot " + nType)); //$NON-NLS-1$ //$NON-NLS-2$
		// getAttribute gives an empty string for an absent attribute, so this test also covers a
		// missing description. The fallback text fills {0} with the script name, or with an empty
		// string when there is none.
		if (sDescription.length() > 0)
			event.setText(sDescription);
		else
			event.setText(MessageFormat.format(getCatalogString("event_text_" + nType, "{0}"), //$NON-NLS-1$ //$NON-NLS-2$
				new Object[] { sScript == null ? "" : sScript })); //$NON-NLS-1$
		return event;
	}

	private static boolean isStart(int nType) {
		return nType == InternalConstants.TMS_LOG_EVENT_TYPE_SCRIPT_START
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_SUITE_START
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_EXECUTABLE_START
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_USER_START
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_COMPUTER_START
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_TIMER_START
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_TESTCASE_START;
	}

	private static boolean isEnd(int nType) {
		return nType == InternalConstants.TMS_LOG_EVENT_TYPE_SCRIPT_END
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_SUITE_END
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_EXECUTABLE_END
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_EXECUTABLE_TERMINATE
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_USER_END
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_COMPUTER_END
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_TIMER_END
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_TIMER_ABORT
			|| nType == InternalConstants.TMS_LOG_EVENT_TYPE_TESTCASE_END;
	}

	/**
	 * Stopped runs count as errors; any other code, including the default 0, is inconclusive.
	 */
	private static int toVerdict(int nResult) {
		switch (nResult) {
		case InternalConstants.TMS_LOG_EVENT_RESULT_PASS:
			return VerdictEvent.PASS;
		case InternalConstants.TMS_LOG_EVENT_RESULT_FAIL:
			return VerdictEvent.FAIL;
		case InternalConstants.TMS_LOG_EVENT_RESULT_STOPPED:
			return VerdictEvent.ERROR;
		default:
			return VerdictEvent.INCONCLUSIVE;
		}
	}

	private static boolean isResultFile(String sName) {
		return sName.equals(InternalConstants.SZ_TMS_PROPERTY_TYPE_ACTUAL_RESULTS_FILE)
			|| sName.equals(InternalConstants.SZ_TMS_PROPERTY_TYPE_BASELINE_RESULTS_FILE)
			|| sName.equals(InternalConstants.SZ_TMS_PROPERTY_TYPE_MASTER_RESULTS_FILE);
	}

	/**
	 * Result files are named relative to the project's test assets; they are made absolute.
	 */
	private String toAssetPath(String sPath) {
		// The path is left as it is when it is empty, when there is no project or asset path, or
		// when it is already absolute. Otherwise, with an asset path A, "Log/x.txt" becomes
		// A/Log/x.txt made absolute.
		if (sPath.length() == 0 || m_project == null || m_project.testAssetPath == null || new File(sPath).isAbsolute())
			return sPath;
		return new File(m_project.testAssetPath, sPath).getAbsolutePath();
	}

	private static int getInt(Element e, String sAttribute) {
		try {
			return Integer.parseInt(e.getAttribute(sAttribute));
		} catch (NumberFormatException ex) {
			// An absent attribute is an empty string, which also lands here and reads as 0.
			return 0;
		}
	}

	private String getCatalogString(String sKey, String sDefault) {
		if (m_catalog != null) {
			try {
				return m_catalog.getString(sKey);
			} catch (MissingResourceException e) {
			}
		}
		return sDefault;
	}
}
