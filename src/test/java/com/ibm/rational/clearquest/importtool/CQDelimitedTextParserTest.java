/*
 * Tests the delimited-text parser that reads import input: a header line, then records of quoted
 * fields split by a configurable delimiter. Each test writes a small file into a JUnit temporary
 * folder and builds a parser with the shared helper. It reads the header first, then reads records
 * until null comes back.
 */
package com.ibm.rational.clearquest.importtool;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Delimiters and quoting of the import input files. */
class CQDelimitedTextParserTest
{
    /**
     * Sets the file name and delimiter that every read in these tests relies on, on a fresh
     * parser.
     */
    private static CQDelimitedTextParser parser(Path file, String delimiter)
    {
        CQDelimitedTextParser parser = new CQDelimitedTextParser();
        parser.setInputFileName(file.toString());
        parser.setDelimiter(delimiter);
        return parser;
    }

    @Test
    void aDelimiterThatDoesNotSplitTheHeaderIsAFormatError(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("in.txt");
        Files.writeString(file, "\"Id\";\"Headline\"\n\"1\";\"x\"\n");

        // With "," the semicolon-separated header is not split, and the parser rejects it with
        // this exception and message instead of returning one column.
        FormatException e = assertThrows(FormatException.class, () -> parser(file, ",").readInputHeader());
        assertEquals("Wrong delimiter", e.getMessage());
        // The same file read with ";" yields both column names without their quotes.
        assertEquals(List.of("Id", "Headline"), parser(file, ";").readInputHeader());
    }

    @Test
    void quotedFieldsKeepDelimitersQuotesAndLineBreaksAndTheNumberedFilesFollow(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("in.txt");
        // The Headline of the first record is quoted and holds the delimiter, doubled quotes and a
        // newline, so the record spans two physical lines.
        Files.writeString(file, "\"Id\"|\"Headline\"\n\"1\"|\"a|b \"\"quoted\"\"\nsecond line\"\n");
        // A sibling file whose name adds _1 to the input name is read once the main file runs out,
        // as the third read shows.
        Files.writeString(dir.resolve("in.txt_1"), "\"2\"|\"\"\n");
        CQDelimitedTextParser parser = parser(file, "|");

        assertEquals(List.of("Id", "Headline"), parser.readInputHeader());
        // Doubled quotes collapse to one, and the embedded newline comes back as the platform line
        // separator rather than the \n written to the file.
        assertEquals(List.of("1", "a|b \"quoted\"" + System.lineSeparator() + "second line"), parser.readNextRecord());
        assertEquals(List.of("2", ""), parser.readNextRecord());
        // Null marks the end of the input once the numbered file is also used up.
        assertNull(parser.readNextRecord());
        parser.closeParserInput();
    }

    @Test
    void anUnquotedLastFieldKeepsItsLastCharacter(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("in.txt");
        // The last field is unquoted and ends at the newline, so all three characters of abc must
        // survive.
        Files.writeString(file, "\"Id\",\"Headline\"\n\"1\",abc\n");
        CQDelimitedTextParser parser = parser(file, ",");

        assertEquals(List.of("Id", "Headline"), parser.readInputHeader());
        assertEquals(List.of("1", "abc"), parser.readNextRecord());
        parser.closeParserInput();
    }
}
