/*
 * Builds a provider location whose artifact creators hold one submenu with one entry, whose action
 * is Submit Defect. Then it sends a click on a drop-down tool item with no detail to the listener.
 * The action records its name when its parameter list is asked for, so the recorded list shows
 * which action the listener started.
 */
package com.ibm.rational.dct.ui;

import static com.ibm.rational.dct.ui.UITestSupport.fake;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.Test;

/** The create-record tool item of the query result view and the record menu. */
class CreationDropDownSelectionListenerTest {

	@Test
	void aClickOnTheIconRunsTheFirstEntryOfADefaultSubmenu() {
		Shell shell = new Shell(UITestSupport.display());
		try {
			// The real provider is used so that the location built later can hand it back from
			// getProvider.
			ProviderLocation location = UITestSupport.location(UITestSupport.provider());
			List<String> asked = new ArrayList<>();
			Map<String, Function<Object[], Object>> submit = new HashMap<>();
			submit.put("getName", a -> "Submit Defect");
			// Asking for the parameter list is what the test counts as running the action; the
			// exception is thrown right after the name is recorded.
			submit.put("getParameterList", a -> {
				asked.add("Submit Defect");
				throw new IllegalStateException("the form is not needed here");
			});
			// The same UI, labelled Defect, serves both the submenu and its entry.
			UI ui = CoreFactory.eINSTANCE.createUI();
			ui.setLabel("Defect");
			Map<String, Function<Object[], Object>> entry = new HashMap<>();
			entry.put("getAction", a -> fake(Action.class, submit));
			entry.put("getUI", a -> ui);
			EList entries = new BasicEList();
			entries.add(fake(ActionWidget.class, entry));
			Map<String, Function<Object[], Object>> submenu = new HashMap<>();
			submenu.put("getActionWidgetList", a -> entries);
			submenu.put("getUI", a -> ui);
			EList creators = new BasicEList();
			creators.add(fake(ActionSubMenu.class, submenu));
			// The maps pair method names with answers for fake; this location reports the shared
			// server name and the creators list.
			Map<String, Function<Object[], Object>> answers = new HashMap<>();
			answers.put("getName", a -> UITestSupport.SERVER);
			answers.put("getProviderServer", a -> UITestSupport.SERVER);
			answers.put("getProvider", a -> location.getProvider());
			answers.put("getArtifactCreators", a -> creators);
			Event click = new Event();
			// The event's widget is a DROP_DOWN tool item and its detail stays 0 rather than
			// SWT.ARROW, which marks a click on the icon and not on the arrow.
			click.widget = new ToolItem(new ToolBar(shell, SWT.NONE), SWT.DROP_DOWN);

			new CreationDropDownSelectionListener(fake(ProviderLocation.class, answers)).handleEvent(click);

			// A list with exactly one name shows that the first entry's action was asked once and
			// no other action was.
			assertEquals(List.of("Submit Defect"), asked);
		} finally {
			shell.dispose();
		}
	}
}
