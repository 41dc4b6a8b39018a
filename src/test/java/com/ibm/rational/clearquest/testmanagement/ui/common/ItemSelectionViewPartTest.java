package com.ibm.rational.clearquest.testmanagement.ui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.dct.ui.UITestSupport;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * A selection table filled again with fewer items shows only those items, with no blank rows
 * left over from the earlier list.
 */
class ItemSelectionViewPartTest {

	@Test
	void refillingWithFewerItemsLeavesNoBlankRows() {
		Shell shell = new Shell(UITestSupport.display());
		try {
			shell.setLayout(new GridLayout(2, false));
			BasePage page = new BasePage("items") {
				public boolean validatePage() {
					return true;
				}
			};
			ItemSelectionViewPart part = new ItemSelectionViewPart(page);
			// There are three rows first, so a refill that only overwrote rows would leave two
			// blank ones after Four.
			part.createControl(shell, "Iterations", "Name", "Iteration:", new String[] { "One", "Two", "Three" }, 2);

			part.setText(new String[] { "Four" });

			assertEquals(1, part.m_table.getItemCount());
			assertEquals("Four", part.m_table.getItem(0).getText());
		} finally {
			// The shell is disposed even when an assertion fails, so the shared display is not
			// left holding it.
			shell.dispose();
		}
	}
}
