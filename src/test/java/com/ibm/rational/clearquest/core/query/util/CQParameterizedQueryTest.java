package com.ibm.rational.clearquest.core.query.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

import java.util.List;

import org.junit.jupiter.api.Test;

class CQParameterizedQueryTest {

    @Test
    void promptedQueryRunsWithTheGivenValue() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "Defects by Severity");
        // The copy gets the answered prompt, so the query in the location's list keeps its
        // unanswered filter.
        CQParameterizedQuery copy = (CQParameterizedQuery) query.clone();
        // The saved query has exactly one prompted filter, the one on Severity.
        List<?> prompts = new CQParameterizedQueryHelper(copy).getAllDynamicFilters();
        assertEquals(1, prompts.size());

        // what the run-time parameter dialog stores: Severity = 2-Major
        CQFilter filter = (CQFilter) prompts.get(0);
        CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
        // The operator name comes from the same equal operator the dialog offers, not a
        // hand-written "=".
        operator.setName(CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.EQUAL_OP, false));
        CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
        operand.setOperandValue("2-Major");
        operator.getOperand().add(operand);
        filter.setOperator(operator);
        // The filter is marked as a dynamic one with its value now set, so the run uses 2-Major
        // instead of prompting.
        filter.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);

        QueryResult result = RecordDb.defects(location).query(copy, null);

        // other tests of the run may add records of that severity to the shared database
        List<String> headlines = new java.util.ArrayList<>();
        // Every returned record must have Severity 2-Major. Extra records are allowed; only the
        // known one must be among them.
        for (Object each : result.getArtifacts()) {
            Artifact record = (Artifact) each;
            assertEquals("2-Major", record.getAttribute("Severity").getValue().toString());
            headlines.add(record.getAttribute("Headline").getValue().toString());
        }
        assertTrue(headlines.contains("Login page rejects valid passwords"), headlines.toString());
    }

    @Test
    void generatedSqlCarriesTheFilter() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "Open Defects");

        // Upper-casing lets the checks ignore the case the generator uses for keywords and names.
        String sql = new CQParameterizedQueryHelper(query).getSQLString().toUpperCase();

        assertTrue(sql.startsWith("SELECT"), sql);
        assertTrue(sql.contains("\"DEFECT\""), sql);
        // Open Defects filters on State, so the WHERE clause must name that column and the value
        // 'Assigned'.
        assertTrue(sql.contains("WHERE") && sql.contains("\"STATE\"") && sql.contains("'ASSIGNED'"), sql);
    }
}
