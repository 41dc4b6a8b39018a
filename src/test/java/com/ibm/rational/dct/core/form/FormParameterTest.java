/*
 * Tests that a value set on a form field reaches the form's Action and that the Action's answer
 * returns to the form as an error. Stubs stand in for the GUI side: TestGuiBuilder hands
 * FormFactory's form builder a TestForm, a TestPage and one TestWidget per field. RecordingAction
 * records each Parameter passed to setParameterValue and answers with a fixed message. buildForm
 * wraps one text field in a page and a notebook, builds the form, and then attaches the action and
 * enables notification. After that, a single field.setValue call drives the rest of the chain.
 */
package com.ibm.rational.dct.core.form;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.ActionImpl;
import com.ibm.rational.dct.core.form.impl.FormImpl;
import com.ibm.rational.dct.core.form.impl.PageImpl;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.TextField;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.impl.ActionGuiWidgetImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;

/**
 * A form built by the form builder of FormFactory: a change of a field's value goes through the
 * formfield item providers to the form, which hands it to Action.setParameterValue.
 */
class FormParameterTest {

	/**
	 * Records every Parameter it is asked to set, in call order, and answers each call with an
	 * ActionResult carrying answer as its message; with the empty default, the first test expects
	 * no error to reach the form.
	 */
	static class RecordingAction extends ActionImpl {
		final List<Parameter> set = new ArrayList<>();
		String answer = "";
		public ActionResult setParameterValue(Parameter parm, ParameterList parms, EList artifacts) {
			set.add(parm);
			ActionResult r = CoreFactory.eINSTANCE.createActionResult();
			r.setMessage(answer);
			return r;
		}
		public ProviderLocation getProviderLocation() { return null; }
		public EList getInvalidFieldNames() { return new BasicEList(); }
	}

	/**
	 * Collects each message passed to handleError instead of showing it; getWidget gives null and
	 * both hook methods do nothing.
	 */
	static class TestForm extends FormImpl {
		final List<String> errors = new ArrayList<>();
		public void handleError(String message) { errors.add(message); }
		public ActionGuiWidget getWidget(Object field) { return null; }
		public void fireHookSynch(String eventName, ActionGuiWidget widget) { }
		public void fireHookASynch(String eventName, ActionGuiWidget widget) { }
		public boolean isDisposed() { return false; }
	}

	static class TestPage extends PageImpl {
		TestPage(Form form) { super(form); }
	}

	static class TestWidget extends ActionGuiWidgetImpl {
		public void setFocus() { }
		public void update() { }
		public void applyFont(FontScheme font) { }
	}

	/**
	 * Builds only the form, its pages and one widget per field; every tab-related method returns
	 * null or does nothing.
	 */
	static class TestGuiBuilder implements GuiBuilder {
		public ActionGuiWidget buildField(Page page, FormField field) {
			ActionGuiWidget w = new TestWidget();
			// The widget gets the FormField itself as its parameter, which ties the widget to the
			// field it shows.
			w.setParameter(field);
			return w;
		}
		public Form buildForm() { return new TestForm(); }
		public Page buildPage(Form form) { return new TestPage(form); }
		public TabFolder buildTabFolder(TabForm tabForm) { return null; }
		public void resizeTabFolder(TabFolder tabFolder) { }
		public TabPage buildTabPage(TabFolder tabFolder, String name) { return null; }
		public TabForm buildTabForm() { return null; }
	}

	private static TestForm buildForm(TextField field, RecordingAction action) throws Exception {
		field.setName("Headline");
		FormPage page = FormfieldFactory.eINSTANCE.createFormPage();
		page.getFields().add(field);
		FormNotebook notebook = FormfieldFactory.eINSTANCE.createFormNotebook();
		notebook.getPages().add(page);

		// The cast holds only because the builder obtains its form from TestGuiBuilder.buildForm.
		TestForm form = (TestForm) FormFactory.eINSTANCE.createFormBuilder(new TestGuiBuilder()).buildForm(notebook);
		form.setAction(action);
		// setAction comes first so that every change the tests make after notification is turned
		// on finds an action to call.
		form.setNotificationEnabled(true);
		return form;
	}

	@Test
	void editedFieldValueReachesTheAction() throws Exception {
		RecordingAction action = new RecordingAction();
		TextField field = FormfieldFactory.eINSTANCE.createTextField();
		TestForm form = buildForm(field, action);

		// This single setValue starts the chain; the test never calls the action directly.
		field.setValue("Crash on save");

		// List.of(field) demands exactly one call, with the field object itself as the Parameter.
		assertEquals(List.of(field), action.set);
		assertTrue(form.isDirty());
		assertTrue(form.errors.isEmpty());
	}

	@Test
	void messageOfTheActionIsShownAsError() throws Exception {
		RecordingAction action = new RecordingAction();
		action.answer = "Headline is too long";
		TextField field = FormfieldFactory.eINSTANCE.createTextField();
		TestForm form = buildForm(field, action);

		field.setValue("x");

		// The action's message must reach handleError unchanged and exactly once.
		assertEquals(List.of("Headline is too long"), form.errors);
	}
}
