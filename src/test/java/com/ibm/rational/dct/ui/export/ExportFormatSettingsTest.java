/*
 * Checks what the export dialog offers before the user makes a choice. A formatter's label through
 * the report item providers is its name. Each registered format gets a single settings subpanel.
 * The default code page is named after the platform's default charset. The subpanel case builds a
 * ReportUIPlugin that lists one formatter and maps it to DelimitedTextSubpanel, then builds a
 * plain plug-in again.
 */
package com.ibm.rational.dct.ui.export;

import static com.ibm.rational.dct.ui.UITestSupport.display;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.impl.ExportGridFormatter;
import com.ibm.rational.report.core.provider.ReportItemProviderAdapterFactory;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * What the export dialog offers before the user chooses: the formats by name and the default code
 * page.
 */
class ExportFormatSettingsTest {

	@Test
	void listsTheFormatsByTheirNames() {
		// the labels the dialog's format combo gets
		AdapterFactoryLabelProvider labels = new AdapterFactoryLabelProvider(
				new ComposedAdapterFactory(Arrays.asList(new ReportItemProviderAdapterFactory())));
		ExportGridFormatter formatter = new ExportGridFormatter();
		formatter.setName("Delimited text");

		// The label provider finds the formatter's item provider through the composed factory, so
		// the name set above must come back as the text.
		assertEquals("Delimited text", labels.getText(formatter));
	}

	@Test
	void eachFormatsSettingsAreCreatedOnce() {
		Shell shell = new Shell(display());
		// one registered format, whose settings are the delimited text subpanel
		ExportGridFormatter formatter = new ExportGridFormatter();
		// The test keeps no reference to this plug-in; creating it is all the panel needs to see
		// its formatter list and panel class.
		new ReportUIPlugin() {
			public Collection getFormatters() {
				return List.of(formatter);
			}

			public Class getPanelClassFor(ReportFormatter f) {
				return DelimitedTextSubpanel.class;
			}
		};
		AbstractExportFormatSettingsPanel panel = new AbstractExportFormatSettingsPanel() {
			protected ReportFormatter getDefaultReportFormatter() {
				return formatter;
			}
		};
		Composite area = new Composite(shell, SWT.NONE);
		panel.createDynamicSubPanels(area);
		new ReportUIPlugin(); // the plain plug-in again for the other tests

		// One child in the area means the one formatter got exactly one subpanel.
		assertEquals(1, area.getChildren().length);
		shell.dispose();
	}

	@Test
	void theDefaultCodePageIsThePlatformsByTheNameCodePagesAreRegisteredBy() {
		// The display is made to exist before the plug-in is built; its return value is not
		// needed.
		display();

		// The code page string must equal the default charset's canonical name, as Charset.name
		// returns it.
		assertEquals(Charset.defaultCharset().name(), new ReportUIPlugin().getCurrentCodePage().getCodePageString());
	}
}
