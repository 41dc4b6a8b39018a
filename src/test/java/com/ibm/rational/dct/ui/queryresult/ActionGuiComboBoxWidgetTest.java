/*
 * Builds a read-only choice field with GuiBuilder.buildComboBox for an attribute whose value is
 * one of its descriptor's three choices. It then sets that same value as the dialog's prefill
 * would and checks that both the widget and the attribute report it. A fresh shell is opened
 * before each test and disposed after it.
 */
package com.ibm.rational.dct.ui.queryresult;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.ui.util.GuiBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A choice field of an action dialog, as GuiBuilder builds it and the dialog's prefill fills it.
 */
class ActionGuiComboBoxWidgetTest {

	private Shell shell_;

	@BeforeEach
	void openShell() {
		shell_ = new Shell(display());
	}

	@AfterEach
	void close() {
		shell_.dispose();
	}

	@Test
	void aReadOnlyChoiceFieldShowsAndKeepsItsValue() throws Exception {
		Attribute parm = attribute("priority", "Priority", "High");
		AttributeDescriptor descriptor = CoreFactory.eINSTANCE.createAttributeDescriptor();
		descriptor.getChoicesList().add("Low");
		descriptor.getChoicesList().add("Medium");
		descriptor.getChoicesList().add("High");
		parm.setDescriptor(descriptor);
		// Read-only is set before building, so the widget is created for a field that cannot be
		// edited.
		parm.setReadOnly(true);

		ActionGuiWidget widget = GuiBuilder.buildComboBox(shell_, parm, true, null, shell_.getFont(), null, shell_,
				display().getSystemColor(SWT.COLOR_RED), false);
		widget.setValue("High");

		// After setValue both the widget and the underlying attribute must still hold "High", the
		// value the attribute started with.
		assertEquals("High", widget.getValue());
		assertEquals("High", parm.getValue().toString());
	}
}
