/*
 * Tests prompted queries and filters against the `RecordDb` sample data. The first test fills the
 * single prompt of "Defects by Severity" the way the run-time parameter dialog does. It runs the
 * query and expects only 2-Major records, including a known one. The second test checks that a
 * dynamic-set filter type survives an XMI save and load. The third inspects the SQL generated for
 * "Open Defects".
 */
package com.ibm.rational.clearquest.core.query.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.util.QueryResult;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CQParameterizedQueryTest {

    @Test
    void promptedQueryRunsWithTheGivenValue() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "Defects by Severity");
        // The prompts are looked up on the clone, and the run below uses the clone.
        CQParameterizedQuery copy = (CQParameterizedQuery) query.clone();
        List<?> prompts = new CQParameterizedQueryHelper(copy).getAllDynamicFilters();
        // Exactly one dynamic filter is expected, so `prompts.get(0)` is the Severity prompt.
        assertEquals(1, prompts.size());

        // what the run-time parameter dialog stores: Severity = 2-Major
        CQFilter filter = (CQFilter) prompts.get(0);
        CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
        // The operator name comes from `CQOperatorUtil` for the equality operator, with `false`
        // passed.
        operator.setName(CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.EQUAL_OP, false));
        CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
        operand.setOperandValue("2-Major");
        operator.getOperand().add(operand);
        filter.setOperator(operator);
        filter.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);

        // The query runs with a null second argument.
        QueryResult result = RecordDb.defects(location).query(copy, null);

        // other tests of the run may add records of that severity to the shared database
        List<String> headlines = new java.util.ArrayList<>();
        for (Object each : result.getArtifacts()) {
            Artifact record = (Artifact) each;
            // Every returned record must match. The known headline is then required among them,
            // without fixing the total count.
            assertEquals("2-Major", record.getAttribute("Severity").getValue().toString());
            headlines.add(record.getAttribute("Headline").getValue().toString());
        }
        assertTrue(headlines.contains("Login page rejects valid passwords"), headlines.toString());
    }

    @Test
    void aDynamicSetFilterKeepsItsTypeWhenSavedAndLoaded(@TempDir Path dir) throws Exception {
        CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
        filter.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);
        URI uri = URI.createFileURI(dir.resolve("filter.xmi").toString());
        ResourceSetImpl rs = new ResourceSetImpl();
        // The `xmi` extension is mapped to the XMI factory in each resource set, so both save and
        // load can handle the file.
        rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
        Resource saved = rs.createResource(uri);
        saved.getContents().add(filter);
        saved.save(Collections.EMPTY_MAP);

        // A fresh resource set forces the filter to be read back from the file rather than found
        // in memory.
        ResourceSetImpl again = new ResourceSetImpl();
        again.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
        CQFilter loaded = (CQFilter) again.getResource(uri, true).getContents().get(0);
        // `assertSame` holds because EMF enum literals are single instances.
        assertSame(CQSubFilterType.DYNAMIC_SET_LITERAL, loaded.getFilterType());
    }

    @Test
    void generatedSqlCarriesTheFilter() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "Open Defects");

        // Upper-casing makes the checks below ignore case. They look for the quoted table and
        // column names and the quoted 'ASSIGNED' literal.
        String sql = new CQParameterizedQueryHelper(query).getSQLString().toUpperCase();

        assertTrue(sql.startsWith("SELECT"), sql);
        assertTrue(sql.contains("\"DEFECT\""), sql);
        assertTrue(sql.contains("WHERE") && sql.contains("\"STATE\"") && sql.contains("'ASSIGNED'"), sql);
    }
}
