/*
 * Builds a radio group with GuiBuilder.buildRadioGroup for an attribute that already holds one of
 * its three choices. It then checks that each radio button placed directly on the shell is
 * enabled. The shell is disposed in finally, even when an assertion fails.
 */
package com.ibm.rational.dct.ui.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.ui.UITestSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The radio buttons an action dialog builds for a parameter with choices. */
class GuiBuilderTest {

	@Test
	void radiosOfAParameterWithAValueCanStillBeChosen() throws Exception {
		// The support class sets up the display before a shell is made without naming one.
		UITestSupport.display();
		Shell shell = new Shell();
		try {
			Attribute priority = UITestSupport.attribute("Priority", "Priority", "2-High");
			AttributeDescriptor descriptor = CoreFactory.eINSTANCE.createAttributeDescriptor();
			descriptor.getChoicesList().add("1-Urgent");
			descriptor.getChoicesList().add("2-High");
			descriptor.getChoicesList().add("3-Low");
			priority.setDescriptor(descriptor);

			GuiBuilder.buildRadioGroup(shell, priority, shell.getFont(), null, shell, null, false);

			for (Control control : shell.getChildren()) {
				// Only direct children of the shell that have the RADIO style are checked.
				if (control instanceof Button && (control.getStyle() & SWT.RADIO) != 0) {
					assertTrue(control.getEnabled(), ((Button) control).getText());
				}
			}
		} finally {
			shell.dispose();
		}
	}
}
