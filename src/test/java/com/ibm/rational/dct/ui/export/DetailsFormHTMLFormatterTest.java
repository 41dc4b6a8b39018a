/*
 * Checks the HTML page that DetailsFormHTMLFormatter writes for a record form. The form, tab
 * folder, page, widget, record and output are built by fake from maps of method name to answer.
 * The form hands out a record and a folder, the folder one page, the page one widget, and the
 * widget a history field together with a real SWT table. The output's append adds each argument to
 * a StringBuilder, and the test then looks in that text for the page title and for the table rows.
 */
package com.ibm.rational.dct.ui.export;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportOutput;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

/**
 * The HTML page a record is printed to (print from the browser).
 */
class DetailsFormHTMLFormatterTest {

	@Test
	void printsTheRecordKeyAndTheRowsOfTableFields() throws Exception {
		Shell shell = new Shell(display());
		Table table = new Table(shell, SWT.NONE);
		new TableColumn(table, SWT.NONE).setText("action_name");
		new TableColumn(table, SWT.NONE).setText("new_state");
		// One header of two column names and one data row; the assertion expects them as th and td
		// cells in this order.
		new TableItem(table, SWT.NONE).setText(new String[] { "Submit", "Submitted" });

		FormField history = FormfieldFactory.eINSTANCE.createFormField();
		history.setUI(CoreFactory.eINSTANCE.createUI());
		history.getUI().setUIType(FormFieldUIType.HISTORY_LITERAL);
		history.getUI().setLabel("History");
		history.setFormData(FormfieldFactory.eINSTANCE.createFormData());
		Map<String, Function<Object[], Object>> widgetAnswers = new HashMap<>();
		widgetAnswers.put("getParameter", a -> history);
		widgetAnswers.put("getWidget", a -> table);
		EList widgets = new BasicEList();
		// The widget answers getParameter with the history field and getWidget with the table, so
		// the rows asserted below come from this SWT table.
		widgets.add(fake(ActionGuiWidget.class, widgetAnswers));
		EList pages = new BasicEList();
		pages.add(fake(TabPage.class, Map.of("getWidgets", a -> widgets)));
		TabFolder folder = fake(TabFolder.class, Map.of("getTabPages", a -> pages));

		// a record whose label is not set yet: the title takes its primary key
		ArtifactType type = artifactType(location(provider()));
		Map<String, Function<Object[], Object>> recordAnswers = new HashMap<>();
		recordAnswers.put("getArtifactType", a -> type);
		recordAnswers.put("getUi", a -> CoreFactory.eINSTANCE.createUI());
		recordAnswers.put("getPrimaryKeyAttribute", a -> {
			// A Function cannot throw a checked exception, so a failure in attribute is rethrown
			// unchecked.
			try { return attribute("id", "id", "SAMPL00000001"); } catch (Exception e) { throw new IllegalStateException(e); }
		});
		Artifact record = fake(Artifact.class, recordAnswers);
		Map<String, Function<Object[], Object>> formAnswers = new HashMap<>();
		formAnswers.put("getArtifact", a -> record);
		formAnswers.put("getTabFolder", a -> folder);
		StringBuilder html = new StringBuilder();
		// Each append call adds its first argument to html, so the text keeps the order in which
		// the page is written.
		ReportOutput output = fake(ReportOutput.class, Map.of("append", a -> html.append(a[0])));

		new DetailsFormHTMLFormatter().format(fake(TabForm.class, formAnswers), ReportFactory.eINSTANCE.createClientReport(), output);
		shell.dispose();

		// The title is expected as "Defect" followed by the primary-key value; the whole page is
		// the failure message, so a mismatch shows what was written.
		assertTrue(html.toString().contains("<title>Defect SAMPL00000001</title>"), html.toString());
		// Header and data cells must follow each other directly in one string, so any markup or
		// whitespace between them fails this check.
		assertTrue(html.toString().contains("<th>action_name</th><th>new_state</th></tr><tr><td>Submit</td><td>Submitted</td>"),
				html.toString());
	}
}
