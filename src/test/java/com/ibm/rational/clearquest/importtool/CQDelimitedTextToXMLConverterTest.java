/*
 * Tests the converter that turns delimited import files into XML strings, one record element per
 * call to getNextEncodedRecord until it returns null. Each test fills one of the parser input's
 * file infos (records, history or attachments) through the helpers: a path, a comma delimiter, a
 * discard log and a list of mappings from source column to target field. The history and
 * attachment tests point the converter at their file by setting the import data type; the record
 * test leaves it unset.
 */
package com.ibm.rational.clearquest.importtool;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Field mappings turn each row of the input files into the record XML of the import. */
class CQDelimitedTextToXMLConverterTest
{
    /**
     * Builds one mapping from a source column to a target field; the type string is passed as
     * given, and several tests leave it empty.
     */
    private static CQImportFieldMapping mapping(String target, String source, String type)
    {
        CQImportFieldMapping m = new CQImportFieldMapping();
        m.setTargetField(target);
        m.setSourceField(source);
        m.setTargetFieldType(type);
        return m;
    }

    /**
     * Configures one file info and turns on its import flag; the raw EList matches the type the
     * mapping-list setter takes.
     */
    private static void file(CQImportFileInfo info, Path file, Path discard, CQImportFieldMapping... mappings)
    {
        EList list = new BasicEList();
        for (CQImportFieldMapping m : mappings)
            list.add(m);
        info.setImport(true);
        info.setFileName(file.toString());
        info.setDelimiter(",");
        info.setDiscardDataLog(discard.toString());
        info.setFieldMappingList(list);
    }

    @Test
    void rowsBecomeRecordsOfTheMappedFieldsInTargetOrder(@TempDir Path dir) throws Exception
    {
        Path records = dir.resolve("records.csv");
        // The Unused column has no mapping, and the Owner mapping names a column, Missing, that
        // the file does not have.
        Files.writeString(records, "\"Title\",\"Unused\",\"Key\"\n\"Broken <b> & co\",\"x\",\"7\"\n");
        CQDelimitedTextParserInput input = new CQDelimitedTextParserInput();
        file(input.getRecordInfoInput(), records, dir.resolve("discard.txt"),
                mapping("Old_Id", "Key", "SHORT_STRING"), mapping("Headline", "Title", "SHORT_STRING"),
                mapping("Owner", "Missing", "REFERENCE"));

        CQDelimitedTextToXMLConverter converter = new CQDelimitedTextToXMLConverter("UTF-8", input);
        String xml = converter.getNextEncodedRecord();

        // Fields come out in mapping order, not column order, and target names are lowercased, so
        // Old_Id becomes old_id. Markup characters in values are escaped. The mapping to the
        // absent column yields an empty self-closed owner element. Only the tail is asserted, so
        // whatever comes before the import element is unchecked.
        assertTrue(xml.endsWith("<import><records><record><field name=\"old_id\">7</field>"
                + "<field name=\"headline\">Broken &lt;b&gt; &amp; co</field><field name=\"owner\"/></record></records></import>"), xml);
        // One data row gives exactly one record.
        assertNull(converter.getNextEncodedRecord());
        converter.close();
    }

    @Test
    void historyRowsOfOneRecordBecomeOneHistoryField(@TempDir Path dir) throws Exception
    {
        Path history = dir.resolve("history.csv");
        Files.writeString(history, "\"Id\",\"When\",\"Who\",\"What\",\"From\",\"To\"\n"
                + "\"7\",\"2024-01-02 10:00:00\",\"admin\",\"Submit\",\"no_value\",\"Submitted\"\n"
                + "\"7\",\"2024-01-03 11:00:00\",\"admin\",\"Assign\",\"Submitted\",\"Assigned\"\n"
                + "\"8\",\"2024-01-04 12:00:00\",\"tester\",\"Submit\",\"no_value\",\"Submitted\"\n");
        CQDelimitedTextParserInput input = new CQDelimitedTextParserInput();
        // The first history mapping targets this same field, and rows sharing its value are
        // grouped into one record.
        input.setOriginalID("Old_Id");
        file(input.getHistoryInfoInput(), history, dir.resolve("discard.txt"), mapping("Old_Id", "Id", ""),
                mapping("action_timestamp", "When", ""), mapping("user_name", "Who", ""), mapping("action_name", "What", ""),
                mapping("old_state", "From", ""), mapping("new_state", "To", ""));

        CQDelimitedTextToXMLConverter converter = new CQDelimitedTextToXMLConverter("UTF-8", input);
        // Switches the converter from record rows to the history file.
        converter.setImportDataType("History");

        // Rows one and two share id 7, so they become one history field. Each row's mapped values
        // follow the fixed leading token and are joined by tabs. Rows are separated by a newline,
        // with none after the last row.
        assertTrue(converter.getNextEncodedRecord().endsWith("<field name=\"old_id\">7</field><field name=\"history\">"
                + "55554433\t2024-01-02 10:00:00\tadmin\tSubmit\tno_value\tSubmitted\n"
                + "55554433\t2024-01-03 11:00:00\tadmin\tAssign\tSubmitted\tAssigned</field></record></records></import>"));
        // The change of id from 7 to 8 ends the first record, and the next call returns the
        // second.
        assertTrue(converter.getNextEncodedRecord().contains("<field name=\"old_id\">8</field><field name=\"history\">"
                + "55554433\t2024-01-04 12:00:00\ttester\tSubmit\tno_value\tSubmitted</field>"));
        // With both groups consumed, the converter returns null.
        assertNull(converter.getNextEncodedRecord());
        converter.close();
    }

    @Test
    void attachmentColumnsNamedOtherThanTheirFieldStillBecomeAttachments(@TempDir Path dir) throws Exception
    {
        Path attachments = dir.resolve("attachments.csv");
        // The attachment column is called Files while its target field is Attachments, which is
        // the case this test covers.
        Files.writeString(attachments, "\"Id\",\"Files\",\"Description\"\n\"7\",\"a.txt\",\"first\"\n");
        CQDelimitedTextParserInput input = new CQDelimitedTextParserInput();
        input.setOriginalID("Old_Id");
        // The ATTACHMENT_LIST type marks Attachments as the attachment column despite the
        // differing source name.
        file(input.getAttachmentInfoInput(), attachments, dir.resolve("discard.txt"), mapping("Old_Id", "Id", ""),
                mapping("Attachments", "Files", "ATTACHMENT_LIST"), mapping("Description", "Description", ""));

        CQDelimitedTextToXMLConverter converter = new CQDelimitedTextToXMLConverter("UTF-8", input);
        converter.setImportDataType("Attachments");

        String xml = converter.getNextEncodedRecord();
        assertNotNull(xml);
        // The attachment field holds newline-separated entries: the fixed leading token, the file
        // name, a 0, then the description from the third column.
        assertTrue(xml.contains("00000000\na.txt\n0\nfirst\n"), xml);
        converter.close();
    }
}
