/*
 * Checks the grid and XML export formatters against small reports written to temporary files, plus
 * two writes that must fail. The report helper builds a query result with Id and Headline columns
 * and one row per headline. It also sets a format with the given separator and code page, and a
 * parameterized query "Open defects" of type Defect inside a folder "Public". Rows are proxies
 * that answer only getAttribute, by attribute name. The plug-in activator is constructed once
 * before all tests.
 */
package com.ibm.rational.report.core.impl;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.ReportCorePlugin;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Export of a query result to a file: delimited text and XML, in the chosen code page.
 */
class ExportFormatterTest {

	@BeforeAll
	static void startPlugin() {
		// the platform would construct the activator; the XML formatter reads its resources
		new ReportCorePlugin();
	}

	/**
	 * The value is set only when one is given; column attributes are built with null and carry
	 * just a name and a label.
	 */
	private static Attribute attribute(String name, String label, String value) throws ProviderException {
		Attribute attribute = CoreFactory.eINSTANCE.createStringAttribute();
		attribute.setName(name);
		UI ui = CoreFactory.eINSTANCE.createUI();
		ui.setLabel(label);
		attribute.setUI(ui);
		if (value != null) {
			attribute.setValue(value);
		}
		return attribute;
	}

	/** A result row: the formatters only ask an artifact for its attributes by name. */
	private static Artifact row(String id, String headline) throws ProviderException {
		Map<String, Attribute> attributes = new HashMap<>();
		attributes.put("id", attribute("id", "Id", id));
		attributes.put("headline", attribute("headline", "Headline", headline));
		// Any other method called on the proxy returns null.
		return (Artifact) Proxy.newProxyInstance(Artifact.class.getClassLoader(), new Class[] {Artifact.class},
				(proxy, method, args) -> method.getName().equals("getAttribute") ? attributes.get(args[0]) : null);
	}

	private static ClientReport report(String separator, String codePage, String... headlines) throws ProviderException {
		QueryResult result = new QueryResult();
		result.addAttribute(attribute("id", "Id", null));
		result.addAttribute(attribute("headline", "Headline", null));
		// Ids count up from 42, so the headlines Crash and Hang become rows 42 and 43.
		for (int i = 0; i < headlines.length; i++) {
			result.addArtifact(row(String.valueOf(42 + i), headlines[i]));
		}
		ReportFormat format = ReportFactory.eINSTANCE.createReportFormat();
		format.setColumnSeparator(separator);
		format.setCodePage(codePage);
		QueryFolder folder = QueryFactory.eINSTANCE.createQueryFolder();
		folder.setName("Public");
		ParameterizedQuery query = QueryFactory.eINSTANCE.createParameterizedQuery();
		query.setName("Open defects");
		query.setType("Defect");
		// Adding the query to the folder gives it the path "Public/Open defects" that the XML
		// export reports.
		folder.getQueryResource().add(query);
		ClientReport report = ReportFactory.eINSTANCE.createClientReport();
		report.setReportFormat(format);
		report.setQueryResult(result);
		report.setQuery(query);
		return report;
	}

	private static FileReportOutput output(File file) {
		FileReportOutput output = ReportFactory.eINSTANCE.createFileReportOutput();
		output.setFileName(file.getAbsolutePath());
		return output;
	}

	@Test
	void gridFormatterWritesDelimitedText(@TempDir Path dir) throws Exception {
		File file = dir.resolve("result.txt").toFile();

		new ExportGridFormatter().format(report(",", "UTF-8", "Crash", "Hang"), output(file));

		String nl = System.lineSeparator();
		// For UTF-8 the file starts with a byte-order mark, then the column labels joined by the
		// separator, then one line per row, each ended by the platform line separator.
		assertEquals("\uFEFFId,Headline" + nl + "42,Crash" + nl + "43,Hang" + nl,
				Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}

	@Test
	void xmlFormatterWritesColumnsAndRecords(@TempDir Path dir) throws Exception {
		File file = dir.resolve("result.xml").toFile();

		new ExportXMLBasicFormatter().format(report(null, "UTF-8", "Crash"), output(file));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Element root = doc.getDocumentElement();
		assertEquals("exportedResults", root.getTagName());
		Element queryInfo = (Element) root.getElementsByTagName("queryInfo").item(0);
		// The query's name attribute is its folder path, and recordType is the type set on the
		// query.
		assertEquals("Public/Open defects", queryInfo.getAttribute("name"));
		assertEquals("Defect", queryInfo.getAttribute("recordType"));
		assertEquals("Headline", root.getElementsByTagName("columnName").item(1).getTextContent());
		// With one record, the second field element is that record's headline, so fields follow
		// column order.
		Element field = (Element) root.getElementsByTagName("field").item(1);
		assertEquals("headline", field.getAttribute("name"));
		assertEquals("Crash", field.getTextContent());
	}

	@Test
	void fullDiskIsReported() {
		// On Linux every write to /dev/full fails for lack of space, and the formatter must report
		// that as ProviderException.
		assertThrows(ProviderException.class,
				() -> new ExportGridFormatter().format(report(",", "UTF-8", "Crash"), output(new File("/dev/full"))));
	}

	@Test
	void characterOutsideTheCodePageIsReported(@TempDir Path dir) throws Exception {
		File file = dir.resolve("result.txt").toFile();

		// "é" has no ASCII encoding, so writing it in the ASCII code page must fail with this
		// message.
		ProviderException e = assertThrows(ProviderException.class,
				() -> new ExportGridFormatter().format(report("\t", "ASCII", "Caf\u00e9"), output(file)));
		assertEquals("The data contains characters that cannot be written in the selected code page.", e.getMessage());
	}
}
