/*
 * Narrows a query viewer by rejecting parameterized queries that carry at least one dynamic
 * filter, and leaves every other element to SelectQueryViewerFilter.
 * CQExportRecordsMenuAction.isValid applies the same rule.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryViewerFilter;

import org.eclipse.jface.viewers.Viewer;

public class CQExportQueryViewerFilter extends SelectQueryViewerFilter
{

    public CQExportQueryViewerFilter(String artifactTypeName)
    {
        super(artifactTypeName);
    }

    /**
     * Hides parameterized queries that have dynamic filters.
     */
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        if (element instanceof CQParameterizedQuery)
        {
            // A new helper is built for each element, so the dynamic filters are counted again
            // every time the viewer refilters.
            CQParameterizedQueryHelper helper = new CQParameterizedQueryHelper((CQParameterizedQuery) element);
            if (helper.getAllDynamicFilters().size() > 0)
            {
                return false;
            }
        }
        return super.select(viewer, parentElement, element);
    }
}
