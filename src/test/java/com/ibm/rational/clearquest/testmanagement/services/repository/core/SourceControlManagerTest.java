/*
 * Tests how the manager handles two refusals from the view, whose answers come from overridden
 * methods. In the first, the new logs directory is reported as not under control while its parent
 * is, the view is dynamic, and adding the element throws. The add must then fail and leave the
 * file inside logs in place. In the second, the provider chain always returns a provider whose
 * config spec cannot be set. After the failed set, getConfigSpec must still return that provider's
 * current spec.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;

/**
 * Adding a log directory to source control (the view itself is an outside program: its answers
 * are given here).
 */
class SourceControlManagerTest {

	@Test
	void aNewDirectoryTheViewRefusesToAddFailsTheAddAndKeepsItsFiles(@TempDir Path vob) throws Exception {
		TMTestSupport.services();
		Path logs = Files.createDirectory(vob.resolve("logs"));
		Files.writeString(logs.resolve("run1.log"), "passed");
		SourceControlManager scm = new SourceControlManager() {
			public ClearCaseState getState(String sPath) {
				// the parent is under source control, the new directory is not yet
				return new ClearCaseState(sPath.equals(logs.toString()) ? ClearCaseState.STATE_NOT_UNDER_CM : ClearCaseState.STATE_UNDER_CM);
			}

			public boolean isDynamicView(String sPath) {
				return true;
			}

			protected void addElementToClearCaseInternal(String sLocation, String sComment, String sElementType)
					throws ClearCaseException {
				// Throwing here drives the failure path of addToClearCaseInternal after it has
				// chosen to add the new directory.
				throw new ClearCaseException("element already checked out by another user");
			}
		};

		assertThrows(ClearCaseException.class, () -> scm.addToClearCaseInternal(logs.toString(), "Log file", SourceControlManager.DIRECTORY));
		assertTrue(Files.exists(logs.resolve("run1.log")));
	}

	@Test
	void aConfigSpecTheViewRefusesIsNotReportedAsTheViewsSpec() throws Exception {
		TMTestSupport.services();
		ICMProvider view = new NoCMProvider() {
			public String getConfigSpec(String sPath) {
				return "element * /main/LATEST\n";
			}

			public void setConfigSpec(String sPath, String sConfigSpec) throws ClearCaseException {
				throw new ClearCaseException("syntax error in config spec");
			}
		};
		SourceControlManager scm = new SourceControlManager();
		// Replacing m_APIChain makes every path resolve to the view provider above, so both calls
		// below reach its overrides.
		scm.m_APIChain = new CMAPIChain() {
			ICMProvider getProviderForPath(String sPath) {
				return view;
			}
		};

		assertThrows(ClearCaseException.class, () -> scm.setConfigSpec("/vobs/view", "element * NO_SUCH_LABEL"));
		// The spec read back is the provider's unchanged one, not the refused "element *
		// NO_SUCH_LABEL".
		assertEquals("element * /main/LATEST\n", scm.getConfigSpec("/vobs/view"));
	}
}
