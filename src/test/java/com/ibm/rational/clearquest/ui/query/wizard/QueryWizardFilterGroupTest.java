/*
 * Checks that a filter group built by the query wizard joins its filters with the group's operator
 * in the generated SQL. Adding a second filter field wraps the existing filters in an And group.
 * Switching that group with the Or action makes the SQL use OR and no AND.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.List;

import org.junit.jupiter.api.Test;

class QueryWizardFilterGroupTest {

    @Test
    void wizardGroupsJoinTheirFiltersWithTheirOperator() throws Exception {
        ProviderLocation location = RecordDb.login("tester");
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "My Submitted Defects");
        CQFilterResourceSet filters = (CQFilterResourceSet) query.getFilterResourceSet();

        // a second filter field wraps the first in the wizard's And group
        new AddFilterAction(filters).run("State", location, "Defect");
        // After the add, the first top-level filter is the new group.
        CQGroupFilter group = (CQGroupFilter) filters.getFilterResource().get(0);
        // Upper-casing makes the check independent of keyword case; the SQL is also passed as the
        // failure message.
        String and = new CQParameterizedQueryHelper(query).getSQLString().toUpperCase();
        assertTrue(and.contains(" AND "), and);

        OrGroupNameChangeAction toOr = new OrGroupNameChangeAction();
        // selectionChanged reports whether the action applies to the selection; it has to accept
        // the group before run can change it.
        assertTrue(toOr.selectionChanged(List.of(group)));
        toOr.run();
        String or = new CQParameterizedQueryHelper(query).getSQLString().toUpperCase();
        assertTrue(or.contains(" OR ") && !or.contains(" AND "), or);
    }
}
