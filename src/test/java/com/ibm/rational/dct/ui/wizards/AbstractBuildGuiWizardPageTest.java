/*
 * Builds a three-choice priority parameter with a default value, exposes it through a fake
 * Parameter, and asks an anonymous page to build its radio group on a throwaway shell. It then
 * collects the labels of the selected buttons, and the test checks which choice ends up selected
 * for a given stored value and default.
 */
package com.ibm.rational.dct.ui.wizards;

import static com.ibm.rational.dct.ui.UITestSupport.fake;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The radio buttons a login or connection wizard page builds for a parameter with choices. */
class AbstractBuildGuiWizardPageTest {

	/**
	 * Returns the selected labels in the order buildRadioGroup yields the buttons.
	 */
	private static List<String> checked(String value, String defaultValue) {
		Shell shell = new Shell(UITestSupport.display());
		try {
			ParameterDescriptor descriptor = CoreFactory.eINSTANCE.createParameterDescriptor();
			descriptor.getChoicesList().add("1-Urgent");
			descriptor.getChoicesList().add("2-High");
			descriptor.getChoicesList().add("3-Low");
			descriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(defaultValue));
			UI ui = CoreFactory.eINSTANCE.createUI();
			ui.setLabel("Priority");
			// The fake Parameter answers each named method from this map, and every lambda ignores
			// its argument array.
			Map<String, Function<Object[], Object>> answers = new HashMap<>();
			answers.put("getDescriptor", a -> descriptor);
			answers.put("getUI", a -> ui);
			answers.put("getValue", a -> CoreFactory.eINSTANCE.createStringAttributeValue(value));
			// buildGui stays empty because only buildRadioGroup is exercised here.
			AbstractBuildGuiWizardPage page = new AbstractBuildGuiWizardPage("page", "Page", null) {
				public void buildGui() {
				}
			};
			List<String> checked = new ArrayList<>();
			for (Object radio : page.buildRadioGroup(shell, fake(Parameter.class, answers)))
				if (((Button) radio).getSelection())
					checked.add(((Button) radio).getText());
			return checked;
		} finally {
			// Disposing in finally frees the native widgets even when building or casting throws.
			shell.dispose();
		}
	}

	@Test
	void onlyTheStoredOrDefaultChoiceIsChecked() {
		// With a null stored value, the default "2-High" is checked; a stored "3-Low" wins over
		// that same default.
		assertEquals(List.of("2-High"), checked(null, "2-High"));
		assertEquals(List.of("3-Low"), checked("3-Low", "2-High"));
	}
}
