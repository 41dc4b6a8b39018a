/*
 * Builds a Defect query by hand, with three shown fields and a Severity filter of 1-Critical, puts
 * it in tester's Personal Queries folder and saves it. A second login as tester has to find it by
 * name with the same database id, the same fields and filter. Running it there has to return
 * exactly one defect.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.util.QueryResult;

import org.junit.jupiter.api.Test;

class SaveUtilTest {

    @Test
    void savedPersonalQueryIsThereAtTheNextLogin() throws Exception {
        ProviderLocation location = RecordDb.login("tester");
        CQQueryFolder personal = (CQQueryFolder) RecordDb.find(location.getQueryList(), "Personal Queries");
        CQParameterizedQuery query = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
        query.setName("Critical Defects");
        query.setType("Defect");
        // Each display field uses its field name as its title and is shown.
        for (String field : new String[] { "id", "Headline", "Severity" }) {
            CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
            displayField.setField(field);
            displayField.setTitle(field);
            displayField.setShow(true);
            query.getDisplayFieldSet().getDisplayField().add(displayField);
        }
        CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
        filter.setName("Severity");
        filter.setFilterType(CQFilterType.STATIC_LITERAL);
        CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
        operator.setName("=");
        CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
        // The operand holds the value the = operator compares Severity with.
        operand.setOperandValue("1-Critical");
        operator.getOperand().add(operand);
        filter.setOperator(operator);
        query.getFilterResourceSet().getFilterResource().add(filter);
        // Added to the Personal Queries folder before saving; after the save the query reports the
        // personal workspace type.
        personal.getQueryResource().add(query);

        SaveUtil.save(query);

        // A saved query has a non-zero database id.
        assertNotEquals(0L, query.getDbId());
        assertEquals(WorkspaceType.PERSONAL_LITERAL, query.getWorkspaceType());

        // A new login reads the workspace again, so finding the query shows it was stored, not
        // just held in the first session's tree.
        ProviderLocation again = RecordDb.login("tester");
        CQParameterizedQuery reloaded = (CQParameterizedQuery) RecordDb.find(again.getQueryList(), "Critical Defects");
        assertNotNull(reloaded);
        assertEquals(query.getDbId(), reloaded.getDbId());
        assertEquals(3, reloaded.getDisplayFieldSet().getDisplayField().size());
        CQFilter reloadedFilter = (CQFilter) reloaded.getFilterResourceSet().getFilterResource().get(0);
        assertEquals("Severity", reloadedFilter.getName());

        // Run through the second login's Defect type; one sample defect has the 1-Critical
        // severity.
        QueryResult result = RecordDb.defects(again).query(reloaded, null);
        assertEquals(1, result.getArtifacts().size());
    }
}
