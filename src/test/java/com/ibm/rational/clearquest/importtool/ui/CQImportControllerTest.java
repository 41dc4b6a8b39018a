/*
 * Tests the delimited-text import from controller to wizard page. The first test imports a CSV
 * file into the in-memory record database with `CQImportController`. It checks the success and
 * failure counts, the result log, the discarded-data log and the values stored in the database.
 * The second opens the file specification page, names a record file and a history file, and then
 * looks in `/proc/self/fd` for any of those files left open. The third checks that a duplicate ID
 * not among the file's columns selects nothing in the combo.
 */
package com.ibm.rational.clearquest.importtool.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParser;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.CQImportFieldMapping;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J34: records of a delimited file are imported into the record database, one result line each. */
class CQImportControllerTest
{
    static CQSession session() throws Exception
    {
        // The property is set before the session is constructed.
        System.setProperty("recorddb.data", "memory");
        CQSession session = new CQSession();
        session.WebUserLogon("admin", "admin", "", "", "SAMPL", "SAMPLE");
        return session;
    }

    static CQImportFieldMapping mapping(String target, String source)
    {
        CQImportFieldMapping m = new CQImportFieldMapping();
        m.setTargetField(target);
        m.setSourceField(source);
        return m;
    }

    @Test
    void recordsOfTheFileAreCreatedAndLogged(@TempDir Path dir) throws Exception
    {
        Path records = dir.resolve("records.csv");
        // Row 1 has doubled quotes and a line break inside a quoted field. Row 2 has an empty
        // quoted field, and row 3 has only two of the four columns.
        Files.writeString(records, "\"Id\",\"Title\",\"Severity\",\"Description\"\n"
                + "\"IMP-1\",\"Crash on save\",\"2-Major\",\"It \"\"crashes\"\"\nwhen saving\"\n"
                + "\"IMP-2\",\"Typo\",\"4-Minor\",\"\"\n"
                + "\"IMP-3\",\"Too few columns\"\n");
        CQDelimitedTextParserInput input = new CQDelimitedTextParserInput();
        input.setArtifactTypeName("Defect");
        input.getRecordInfoInput().setImport(true);
        input.getRecordInfoInput().setFileName(records.toString());
        input.getRecordInfoInput().setDelimiter(",");
        input.getRecordInfoInput().setDiscardDataLog(dir.resolve("discarded.txt").toString());
        EList mappings = new BasicEList();
        mappings.add(mapping("Old_Id", "Id"));
        mappings.add(mapping("Headline", "Title"));
        mappings.add(mapping("Severity", "Severity"));
        mappings.add(mapping("Description", "Description"));
        input.getRecordInfoInput().setFieldMappingList(mappings);
        // The field named as the original ID must also be a mapping target; here it is `Old_Id`.
        input.setOriginalID("Old_Id");
        input.setCreateNewRecord(true);
        input.setMaximumErrors(5);

        CQSession session = session();
        CQAuth auth = DctproviderFactory.eINSTANCE.createCQAuth();
        auth.setCQSession(session);
        CQProviderLocation location = DctproviderFactory.eINSTANCE.createCQProviderLocation();
        location.setAuthentication(auth);
        File log = dir.resolve("import.txt").toFile();

        // The log file gets one result line per imported record.
        CQImportController controller = new CQImportController(input, location, "UTF-8", false, Display.getDefault(), log);
        assertTrue(controller.handleDelimitedTextImport(new NullProgressMonitor()));

        // The short row counts as neither success nor failure: 2 and 0 for three data rows.
        assertEquals(2, controller.getSuccess());
        assertEquals(0, controller.getFailed());
        String result = Files.readString(log.toPath());
        assertTrue(result.contains(CQImportController.IMPORT_RECORD + " IMP-1..." + CQImportController.IMPORT_DATA_SUCCESS), result);
        assertTrue(result.contains(CQImportController.IMPORT_RECORD + " IMP-2..." + CQImportController.IMPORT_DATA_SUCCESS), result);
        // the short row goes to the discarded data log, which reads back as an input file
        CQDelimitedTextParser discarded = new CQDelimitedTextParser();
        discarded.setInputFileName(dir.resolve("discarded.txt").toString());
        assertEquals(List.of("Id", "Title", "Severity", "Description"), discarded.readInputHeader());
        // The discarded row is read back with only the two values it had.
        assertEquals(List.of("IMP-3", "Too few columns"), discarded.readNextRecord());
        discarded.closeParserInput();

        CQQueryDef query = session.BuildQuery("Defect");
        query.BuildField("Old_Id");
        query.BuildField("Headline");
        query.BuildField("Description");
        CQResultSet rows = session.BuildResultSet(query);
        rows.Execute();
        Map<String, String[]> imported = new HashMap<String, String[]>();
        // `MoveNext` returns 1 while rows remain. Columns are numbered from 1 in `BuildField`
        // order: `Old_Id`, `Headline`, then `Description`.
        while (rows.MoveNext() == 1)
            imported.put(rows.GetColumnValue(1), new String[] { rows.GetColumnValue(2), rows.GetColumnValue(3) });
        assertEquals("Crash on save", imported.get("IMP-1")[0]);
        // Doubled quotes come back as single quotes, and the embedded line break comes back as the
        // platform line separator.
        assertEquals("It \"crashes\"" + System.lineSeparator() + "when saving", imported.get("IMP-1")[1]);
        assertEquals("Typo", imported.get("IMP-2")[0]);
        assertFalse(imported.containsKey("IMP-3"));
    }

    /** Names a group's files as the user does, the input file last; each change checks the page. */
    static void fill(CQImportFileSpecificationPanel.ImportSpecificationGroup group, CQImportFileSpecificationPage page, Path input)
    {
        // The discard file name is derived from the input path with a suffix.
        group.getDiscardFileText().setText(input + "_discards.log");
        page.getPanel().setSelectedDelimiter(group.getDelimiterViewer(), ",");
        group.getInputFileText().setText(input.toString());
    }

    static Path target(Path fd)
    {
        try
        {
            // Each descriptor entry is a link. An entry that cannot be read as a link is returned
            // as it is.
            return Files.readSymbolicLink(fd);
        }
        catch (Exception e)
        {
            return fd;
        }
    }

    @Test
    void checkingTheNamedFilesLeavesNoneOfThemOpen(@TempDir Path dir) throws Exception
    {
        Path records = Files.writeString(dir.resolve("records.csv"), "\"Id\",\"Title\"\n");
        // The `Id,Date` header has no quotes, so the header check of the history file fails.
        Path history = Files.writeString(dir.resolve("history.csv"), "Id,Date\n"); // unquoted names: the header check fails
        Shell shell = new Shell(Display.getDefault());
        CQImportFileSpecificationPage page = new CQImportFileSpecificationPage("files");
        // The page needs a wizard. This one returns an empty default directory.
        new CQImportWizard()
        {
            protected String getDefaultDirectory()
            {
                return "";
            }
        }.addPage(page);
        page.createControl(shell);
        page.setRecordEnabled(true);
        page.setHistoryEnabled(true);
        fill(page.getPanel().getRecordGroup(), page, records);
        fill(page.getPanel().getHistoryGroup(), page, history);

        // `/proc/self/fd` lists this process's open descriptors, so this check runs only where
        // that directory exists.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd")))
        {
            // Comparing with an empty list makes a failure print the paths still open under the
            // temporary directory.
            assertEquals(List.of(), fds.map(CQImportControllerTest::target).filter(f -> f.startsWith(dir)).toList());
        }
        shell.dispose();
    }

    @Test
    void aDuplicateIdNotInTheFileSelectsNothing()
    {
        Shell shell = new Shell(Display.getDefault());
        ComboViewer viewer = new ComboViewer(shell);
        // The combo offers only the columns Id and Title; the empty-string input just triggers the
        // content provider.
        viewer.setContentProvider(new FieldColumnsContentProvider(new BasicEList(List.of("Id", "Title"))));
        viewer.setInput("");
        // `Old_Id` is not one of the combo's columns, so no entry can be selected.
        new CQImportFileSpecificationPage("files").setSelectedDuplicateID(viewer, "Old_Id");
        assertTrue(viewer.getSelection().isEmpty());
        shell.dispose();
    }
}
