/*
 * Runs queries of the Defect type as engineer. One is an ad-hoc query whose parameters are filled
 * the way the query dialog leaves them. One has no filter, and its records carry a hidden State
 * attribute beside the requested columns. The last exports the saved Open Defects query to a
 * comma-separated file with a header and quoted fields.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Queries of a record type as the result view runs them: the ad-hoc query of the query dialog and
 * the saving of all results of a query to a file.
 */
class CQArtifactTypeQueryTest {

    @Test
    void adHocQueryFiltersOnlyOnTheFieldsTheUserFilledIn() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQArtifactType defects = RecordDb.defects(location);
        // what the query dialog's page stores: the text of each operator combo and value field
        for (Iterator i = defects.getQueryParmList().getParameterList().iterator(); i.hasNext();) {
            QueryParameter parameter = (QueryParameter) i.next();
            // new String gives a distinct instance, as text read from a widget would be, rather
            // than the shared literal.
            parameter.getOperatorParameter().getValue().setValue(new String("="));
            // Every operand except Headline is an empty string, and the test expects those to be
            // skipped, so only the Headline filter narrows the result.
            parameter.getOperandParameter().getValue().setValue(
                    parameter.getName().equals("Headline") ? "Typo in the about dialog" : "");
        }
        EList columns = new BasicEList();
        columns.add("id");
        columns.add("Headline");

        // Only id and Headline are asked for as columns.
        List<?> records = defects.query(defects.getQueryParmList(), columns);

        // Exactly one sample defect has that headline.
        assertEquals(1, records.size());
        assertEquals("Typo in the about dialog",
                ((Artifact) records.get(0)).getAttribute("Headline").getValue().toString());
    }

    @Test
    void onlyTheAddedStateColumnIsHidden() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQArtifactType defects = RecordDb.defects(location);
        EList columns = new BasicEList();
        columns.add("id");
        columns.add("Headline");

        // createQueryParmList gives a fresh parameter list with nothing filled in; the first
        // record returned is enough.
        Artifact record = (Artifact) defects.query(defects.createQueryParmList(), columns).get(0);

        assertFalse(record.getAttribute("Headline").isHidden());
        // State was not requested, yet the record carries it, marked hidden, while the requested
        // Headline stays visible.
        assertTrue(record.getAttribute("State").isHidden());
    }

    @Test
    void savesAllResultsWithTheChosenHeaderAndQuoteOptions(@TempDir Path dir) throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        // The saved query is found by name in the engineer's workspace tree, depth first.
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "Open Defects");
        Path file = dir.resolve("open.txt");

        ((CQArtifactTypeImpl) RecordDb.defects(location)).exportResultSetToFile(query, 80, file.toString(), ",",
                "INCLUDE_HEADER=1;QUOTE_FIELDS=1;");

        List<String> lines = Files.readAllLines(file);
        // Any dbid column is stripped from the header before comparing, so only the four named
        // columns, quoted and comma separated, are checked.
        assertEquals("\"id\",\"Headline\",\"State\",\"Owner\"", lines.get(0).replace("\"dbid\",", ""));
        // The match starts at a comma, leaving room for a leading field such as dbid; the whole
        // file is shown if no line matches.
        assertTrue(lines.stream().anyMatch(l -> l.contains(",\"SAMPL00000001\",\"Login page rejects valid passwords\",\"Opened\",\"engineer\"")), lines.toString());
    }
}
