/*
 * Checks that a combo field whose value is cleared and which is then disabled shows an empty text.
 */
package com.ibm.rational.clearquest.ui.controls;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.Attribute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** A free-form choice field of a record form: a text over a list of choices. */
class CQComboBoxWidgetTest {

	@Test
	void aDisabledFieldWhoseValueWasClearedShowsNoValue() throws Exception {
		Shell shell = new Shell(display());
		Attribute parm = attribute("Priority", "Priority", "2-Give High Attention");
		Text text = new Text(shell, SWT.BORDER);
		CQComboBoxWidget widget = new CQComboBoxWidget(parm, text, new List(shell, SWT.SINGLE));

		// The value is cleared on the attribute, not through the text, and the widget is disabled
		// only afterwards; the text must still end up empty.
		parm.setValue("");
		widget.setEnabled(false);

		assertEquals("", text.getText());
		shell.dispose();
	}
}
