/*
 * Runs createInitialLayout against JDK dynamic proxies of IPageLayout and IFolderLayout, with no
 * workbench. Each proxy records every call as the method name plus its first argument in one
 * shared list. The assertions then look for the expected strings.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.junit.jupiter.api.Test;

/**
 * J02: the test-management perspective lays out the query list, the console, the query results
 * and the record details, with the editor area hidden. (The asset browser slot depends on the
 * operating system the running platform reports.)
 */
class CQRMTPerspectiveTest {

	@Test
	void layoutHoldsTheTestManagerViews() {
		List<String> calls = new ArrayList<String>();
		IFolderLayout folder = (IFolderLayout) Proxy.newProxyInstance(IFolderLayout.class.getClassLoader(),
			new Class[] { IFolderLayout.class }, (proxy, method, args) -> {
				// E.g. adding a view by id to a folder records "addView <id>".
				calls.add(method.getName() + " " + args[0]);
				return null;
			});
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(IPageLayout.class.getClassLoader(),
			new Class[] { IPageLayout.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				// Gives layout code a real editor area id to place folders relative to.
				case "getEditorArea": return IPageLayout.ID_EDITOR_AREA;
				// Every createFolder returns the same folder proxy, so views added to any folder
				// land in calls.
				case "createFolder": calls.add("folder " + args[0]); return folder;
				case "setEditorAreaVisible": calls.add("editorArea " + args[0]); return null;
				// Page-level calls such as addView and addActionSet are recorded the same way.
				default: calls.add(method.getName() + " " + args[0]); return null;
				}
			});

		new CQRMTPerspective().createInitialLayout(layout);

		assertTrue(calls.contains("editorArea false"));
		assertTrue(calls.contains("addView com.ibm.rational.dct.ui.querylist.PTQueryListView"));
		assertTrue(calls.contains("addView org.eclipse.ui.console.ConsoleView"));
		assertTrue(calls.contains("addView com.ibm.rational.dct.ui.queryresult.QueryResultView"));
		assertTrue(calls.contains("addView com.ibm.rational.clearquest.ui.details.DetailsView"));
		assertTrue(calls.contains("addActionSet com.ibm.rational.clearquest.ide.actionSet"));
		// Exactly four folders are created.
		assertEquals(4, calls.stream().filter(c -> c.startsWith("folder ")).count());
		assertFalse(calls.contains("editorArea true"));
	}
}
