package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The configured test cases of a test suite record, in run order. The record keeps them in three
 * fields: configuredtestcases (the reference list), ctcorder (the ids in run order, one a line)
 * and visibleorder (the same order as numbered "id headline" lines for the record form).
 */
public class TestSuite extends LinkedList {

	/**
	 * Null until load is called.
	 */
	private Artifact m_artifact;

	/**
	 * When false, store() only sets the suite artifact's attributes and leaves the record alone
	 * (the caller is editing the record itself).
	 */
	private boolean m_bCommit = true;

	public TestSuite() {
		super();
	}

	/**
	 * Reads the suite's configured test cases in run order: those named in ctcorder first, in that
	 * order, then any other referenced case. A failure is reported and leaves the list empty.
	 */
	public void load(Artifact artifact) {
		// A reload replaces the earlier contents rather than adding to them.
		clear();
		m_artifact = artifact;
		try {
			// Matched cases are removed from this list. A duplicate id in ctcorder then matches
			// only once, and the second loop adds only the cases not yet placed.
			List ctcs = CQBridge.getReferencedArtifacts(artifact, CQBridge.ATRIB_SUITE_CONFIGUREDTESTCASES);
			StringTokenizer st = new StringTokenizer(getOrder(artifact), "\n"); //$NON-NLS-1$
			while (st.hasMoreTokens()) {
				// The tokenizer skips empty lines, and trim drops "\r" and spaces. An id with no
				// referenced case is skipped.
				String sId = st.nextToken().trim();
				for (Iterator it = ctcs.iterator(); it.hasNext();) {
					Artifact ctc = (Artifact) it.next();
					if (ctc != null && sId.equals(CQBridge.getFieldValue(ctc, CQBridge.ATRIB_CTC_ID))) {
						add(new ConfiguredTestCase(ctc));
						it.remove();
						break;
					}
				}
			}
			// Cases missing from ctcorder follow, in reference-list order.
			for (Iterator it = ctcs.iterator(); it.hasNext();) {
				Artifact ctc = (Artifact) it.next();
				if (ctc != null)
					add(new ConfiguredTestCase(ctc));
			}
		} catch (CQBridgeException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		// Numbering runs even after a failure, over whatever was added, starting at 0.
		int nIndex = 0;
		for (Iterator it = iterator(); it.hasNext();)
			((ConfiguredTestCase) it.next()).setIndex(nIndex++);
	}

	/**
	 * The ctcorder field, "" when the record has none.
	 */
	private static String getOrder(Artifact artifact) {
		try {
			Attribute attribute = artifact.getAttribute(CQBridge.ATRIB_SUITE_CTCORDER);
			if (attribute != null && attribute.getValue() != null)
				return attribute.getValue().toString();
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Writes the list back to the suite: with commit the record is modified and committed,
	 * otherwise only the artifact's attributes are set.
	 */
	public void store() throws CQBridgeException {
		// With cases A1 and B2, ctcorder becomes "A1\nB2\n" and visibleorder "1. A1 <headline>\n2.
		// B2 <headline>\n". The visible numbers start at 1, but setIndex starts at 0.
		StringBuffer sIds = new StringBuffer();
		StringBuffer sVisible = new StringBuffer();
		int n = 1;
		for (Iterator it = iterator(); it.hasNext();) {
			ConfiguredTestCase ctc = (ConfiguredTestCase) it.next();
			String sId = ctc.getId();
			sIds.append(sId).append('\n');
			sVisible.append(n++).append(". ").append(sId).append(' ') //$NON-NLS-1$
				.append(CQBridge.getFieldValue(ctc.getArtifact(), CQBridge.ATRIB_CTC_HEADLINE)).append('\n');
		}
		HashMap attributes = new HashMap();
		// The reference field is set from the same newline-separated id list as ctcorder.
		attributes.put(CQBridge.ATRIB_SUITE_CONFIGUREDTESTCASES, sIds.toString());
		attributes.put(CQBridge.ATRIB_SUITE_CTCORDER, sIds.toString());
		attributes.put(CQBridge.ATRIB_SUITE_VISIBLEORDER, sVisible.toString());
		try {
			if (m_bCommit) {
				ActionResult result = RecordHelper.modify(m_artifact, attributes);
				// An error result is turned into a CQBridgeException with the result's message.
				if (result.isError())
					throw new CQBridgeException(result.getMessage());
			} else {
				for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
					String sName = (String) it.next();
					Attribute attribute = m_artifact.getAttribute(sName);
					// Attributes the artifact does not have are skipped.
					if (attribute != null)
						attribute.setValue((String) attributes.get(sName));
				}
			}
		} catch (ProviderException e) {
			// Only the message is carried over to the new exception.
			throw new CQBridgeException(e.getMessage());
		}
	}

	public void setCommit(boolean bCommit) {
		m_bCommit = bCommit;
	}

	public Artifact getArtifact() {
		return m_artifact;
	}

	/**
	 * Name of the configuration the suite's cases must have.
	 */
	public String getConfiguration() {
		return CQBridge.getFieldValue(m_artifact, CQBridge.ATRIB_SUITE_CONFIGURATION);
	}

	/**
	 * Name of the asset registry the suite belongs to.
	 */
	public String getAssetRegistry() {
		return CQBridge.getFieldValue(m_artifact, CQBridge.ATRIB_SUITE_ASSETREGISTRY);
	}
}
