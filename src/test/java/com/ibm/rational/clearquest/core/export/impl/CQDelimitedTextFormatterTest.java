/*
 * Exports the sample defect records through `CQDelimitedTextFormatter` and checks what it writes.
 * Each test logs in to the `RecordDb` sample database. `export` builds the query result and report
 * the way the export job does and formats "All Defects" into `records.txt`. It also writes the
 * history, attachments and duplicates files when the format names them. One test first attaches a
 * file through the attachment Add action and then expects the attachment both listed and copied.
 * Another checks that the header row and the data rows have the same number of columns. A third
 * checks the duplicates file.
 */
package com.ibm.rational.clearquest.core.export.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportFactory;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.CQQueryResultSetUtil;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.ReportFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CQDelimitedTextFormatterTest {

    @TempDir
    Path dir;

    /** Attaches a file to record SAMPL00000001 through the attachment Add action. */
    private void attach(ProviderLocation location, Path file) throws Exception {
        // The record is fetched with all attributes loaded before the action uses it.
        CQArtifact record = (CQArtifact) RecordDb.defects(location).getArtifact("SAMPL00000001",
                LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
        CQAttachmentAction add = DctproviderFactory.eINSTANCE.createCQAttachmentAction("Add");
        add.setArtifact(record);
        EList<Object> records = new BasicEList<Object>();
        records.add(record);
        ParameterList parameters = add.getParameterList(records, location);
        // Parameters are matched by descriptor name; parameters with any other name keep their
        // defaults.
        for (Object each : parameters.getParameterList()) {
            Parameter parameter = (Parameter) each;
            String name = parameter.getDescriptor().getName();
            if (name.equals(CQAttachmentArtifactType.ATTACHMENT_NAME))
                parameter.setValue(file.toString());
            else if (name.equals(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION))
                parameter.setValue("login trace");
            else if (name.equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME))
                parameter.setValue("Attachments");
        }
        ActionResult result = add.doAction(records, parameters, location);
        // A reason code of 0 is success, and the action's message is shown when it differs.
        assertEquals(0, result.getReasonCode(), result.getMessage());
    }

    /** Exports All Defects into records.txt with the format's other files, as the export job does. */
    private void export(ProviderLocation location, CQExportFormat format) throws Exception {
        // the query result and context as the export job builds them
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "All Defects");
        CQArtifactTypeImpl defects = (CQArtifactTypeImpl) RecordDb.defects(location);
        // The query runs with the value 200 passed to `retrieveQueryResultSet`.
        CQQueryResultSetUtil resultSet = defects.retrieveQueryResultSet(query, 200);
        CQExportQueryResult result = new CQExportQueryResult();
        result.setArtifactType(defects);
        result.setProviderLocation(location);
        result.setCQResultSet(resultSet.getResultSet());
        List<?> displayFields = resultSet.getDisplayFieldsofQuery();
        // The attributes are derived from the query's display fields. The result then gets the
        // subset to be displayed in the result set.
        List<?> attributes = defects.getAttributesFromDisplayFields(displayFields);
        result.setDisplayFieldAttributes(attributes);
        result.setAttributes(defects.getAttributesToBeDisplayedInResultSet(displayFields, attributes));

        format.setCodePage("UTF-8");
        // A comma separator and UTF-8 let the checks below read the files as quoted,
        // comma-separated lines.
        format.setColumnSeparator(",");
        ClientReport report = ReportFactory.eINSTANCE.createClientReport();
        report.setReportFormat(format);
        report.setQuery(query);
        report.setQueryResult(result);
        FileReportOutput output = ReportFactory.eINSTANCE.createFileReportOutput();
        output.setFileName(dir.resolve("records.txt").toString());

        // The context joins the report, which holds format, query and result, to the file output.
        new CQDelimitedTextFormatter().format(new CQReportFormatterContext(report, output));
    }

    @Test
    void exportWritesRecordsHistoryAndAttachments() throws Exception {
        ProviderLocation location = RecordDb.login("admin");
        Path trace = Files.writeString(dir.resolve("trace.log"), "login refused at 10:02");
        attach(location, trace);

        CQExportFormat format = ExportFactory.eINSTANCE.createCQExportFormat();
        format.setHistoryFileName(dir.resolve("history.txt").toString());
        format.setAttachmentsFileName(dir.resolve("attachments.txt").toString());
        format.setAttachmentsDirectoryName(dir.resolve("files").toString());
        export(location, format);

        List<String> records = Files.readAllLines(dir.resolve("records.txt"));
        // `endsWith` allows anything before the quoted column names at the start of the header.
        assertTrue(records.get(0).endsWith("\"dbid\",\"id\",\"Headline\",\"State\",\"Owner\",\"Severity\""), records.get(0));
        assertTrue(records.stream().anyMatch(l -> l.contains("\"SAMPL00000001\",\"Login page rejects valid passwords\"")));
        String history = Files.readString(dir.resolve("history.txt"));
        // The history must show the record's Assign action moving it from Submitted to Assigned.
        assertTrue(history.contains("\"SAMPL00000001\"") && history.contains("\"Assign\",\"Submitted\",\"Assigned\""), history);
        String attachments = Files.readString(dir.resolve("attachments.txt"));
        assertTrue(attachments.contains("\"SAMPL00000001\"") && attachments.contains("\"login trace\""), attachments);
        // `Files.walk` is closed by try-with-resources. The copied file may sit at any depth under
        // `files`.
        try (var saved = Files.walk(dir.resolve("files"))) {
            Path copy = saved.filter(p -> p.getFileName().toString().equals("trace.log")).findFirst().orElseThrow();
            assertEquals("login refused at 10:02", Files.readString(copy));
        }
    }

    @Test
    void exportWithTheDbidFieldWritesOneDbidHeading() throws Exception {
        ProviderLocation location = RecordDb.login("admin");
        CQArtifactTypeImpl defects = (CQArtifactTypeImpl) RecordDb.defects(location);
        CQExportFormat format = ExportFactory.eINSTANCE.createCQExportFormat();
        // `dbid` is requested explicitly next to `id`.
        format.getAttributesToShow().add(defects.getDefaultAttributeForAttributeName("dbid"));
        format.getAttributesToShow().add(defects.getDefaultAttributeForAttributeName("id"));
        export(location, format);

        List<String> records = Files.readAllLines(dir.resolve("records.txt"));
        // If `dbid` were written twice in the header, the header row would split into more fields
        // than the first data row.
        assertEquals(records.get(1).split(",").length, records.get(0).split(",").length, records.get(0));
    }

    @Test
    void exportWritesTheDuplicates() throws Exception {
        CQExportFormat format = ExportFactory.eINSTANCE.createCQExportFormat();
        format.setDuplicatesFileName(dir.resolve("duplicates.txt").toString());
        export(RecordDb.login("admin"), format);

        String duplicates = Files.readString(dir.resolve("duplicates.txt"));
        // Records SAMPL00000003 and SAMPL00000005 must appear as a quoted, adjacent pair.
        assertTrue(duplicates.contains("\"SAMPL00000003\",\"SAMPL00000005\""), duplicates);
    }
}
