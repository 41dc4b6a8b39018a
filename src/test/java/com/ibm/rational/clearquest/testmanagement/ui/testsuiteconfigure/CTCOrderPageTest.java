/*
 * Fills a page's suite with three configured test cases and shows them in a multi-select table
 * viewer. The viewer is set into the page's private addedTableViewer field by reflection. With the
 * last two rows selected, the test invokes the private moveSelectionDown reflectively and compares
 * the suite order to the original order.
 */
package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.ui.UITestSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * Moving the selected cases of a suite down leaves the last case where it is: with the last two
 * of three selected, nothing moves.
 */
class CTCOrderPageTest {

	@Test
	void movingDownTheLastTwoCasesKeepsTheOrder() throws Exception {
		Shell shell = new Shell(UITestSupport.display());
		try {
			CTCOrderPage page = new CTCOrderPage(CTCOrderPage.pageName);
			TestSuite suite = page.getSuite();
			ConfiguredTestCase first = new ConfiguredTestCase(null);
			ConfiguredTestCase second = new ConfiguredTestCase(null);
			ConfiguredTestCase third = new ConfiguredTestCase(null);
			suite.addAll(List.of(first, second, third));
			// SWT.MULTI is needed for two rows to be selected at once.
			TableViewer viewer = new TableViewer(shell, SWT.MULTI);
			viewer.setContentProvider(new CTCContentProvider(suite));
			viewer.setLabelProvider(new LabelProvider());
			viewer.setInput(new Object());
			Field added = CTCOrderPage.class.getDeclaredField("addedTableViewer");
			added.setAccessible(true);
			added.set(page, viewer);
			// Rows 1 and 2 are the second and third cases, so the selection includes the last row.
			viewer.getTable().setSelection(new int[] { 1, 2 });

			Method moveDown = CTCOrderPage.class.getDeclaredMethod("moveSelectionDown");
			moveDown.setAccessible(true);
			moveDown.invoke(page);

			// Copies the suite into a list so it can be compared with the expected order element
			// by element.
			assertEquals(List.of(first, second, third), List.copyOf(suite));
		} finally {
			shell.dispose();
		}
	}
}
