/*
 * Checks that the delimiter picked in the delimited-text export panel reaches the written file.
 * The panel builds its controls on a shell, and the test picks "|" in its delimiter list. The
 * panel then creates a report format and copies its settings into it. That format, a one-record
 * query result and a named query go into a client report, which ExportGridFormatter writes to a
 * temporary file. The file is read back in the format's own code page and compared as a whole.
 */
package com.ibm.rational.dct.ui.export;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.impl.ExportGridFormatter;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export of query results to a delimited text file with the options of the export panel.
 */
class DelimitedTextExportTest {

	@Test
	void writesTheRecordsWithTheDelimiterAndCodePageChosenInThePanel(@TempDir Path dir) throws Exception {
		Shell shell = new Shell(display());
		// The plug-in activator is constructed by hand before the panel is built, as the platform
		// would construct it.
		new ReportUIPlugin();
		DelimitedTextSubpanel panel = new DelimitedTextSubpanel();
		Composite area = (Composite) panel.createDialogArea(shell);
		// The second child of the dialog area is taken as the delimiter list, so this depends on
		// the order in which the panel creates its controls.
		Combo delimiters = (Combo) area.getChildren()[1];
		delimiters.select(delimiters.indexOf("|"));

		ReportFormat format = panel.createReportFormat();
		// Settings are copied only after the selection above, so the format carries "|" together
		// with the panel's code page.
		panel.applyFormatSettings(format);
		ArtifactType type = artifactType(location(provider()));
		QueryResult result = new QueryResult();
		result.addAttribute(attribute("id", "Id", null));
		result.addAttribute(attribute("headline", "Headline", null));
		result.addArtifact(record(type, "42", "Crash on save"));
		ParameterizedQuery query = QueryFactory.eINSTANCE.createParameterizedQuery();
		query.setName("Open defects");
		ClientReport report = ReportFactory.eINSTANCE.createClientReport();
		report.setReportFormat(format);
		report.setQueryResult(result);
		report.setQuery(query);
		File file = dir.resolve("result.txt").toFile();
		FileReportOutput output = ReportFactory.eINSTANCE.createFileReportOutput();
		output.setFileName(file.getAbsolutePath());
		new ExportGridFormatter().format(report, output);
		shell.dispose();

		String nl = System.lineSeparator();
		// Any byte-order mark is removed before comparing, so the check holds whether or not one
		// is written for the chosen code page. The first line holds the column labels, and each
		// line ends with the platform line separator.
		assertEquals("Id|Headline" + nl + "42|Crash on save" + nl,
				Files.readString(file.toPath(), Charset.forName(format.getCodePage())).replace("\uFEFF", ""));
	}
}
