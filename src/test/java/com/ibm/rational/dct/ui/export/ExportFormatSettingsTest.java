package com.ibm.rational.dct.ui.export;

import static com.ibm.rational.dct.ui.UITestSupport.display;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.report.core.impl.ExportGridFormatter;
import com.ibm.rational.report.core.provider.ReportItemProviderAdapterFactory;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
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
		// The label provider must show this name, not the class name.
		formatter.setName("Delimited text");

		assertEquals("Delimited text", labels.getText(formatter));
	}

	@Test
	void theDefaultCodePageIsThePlatformsByTheNameCodePagesAreRegisteredBy() {
		// A display exists before the plug-in is created.
		display();

		// The comparison is by name, so the platform default Charset's name must equal the code
		// page string exactly, for example "UTF-8".
		assertEquals(Charset.defaultCharset().name(), new ReportUIPlugin().getCurrentCodePage().getCodePageString());
	}
}
