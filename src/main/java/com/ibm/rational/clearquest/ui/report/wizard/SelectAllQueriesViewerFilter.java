/*
 * Filters a query tree so that only query lists, non-local folders and parameterized queries of
 * one record type remain. The record type can be changed after construction with
 * setArtifactTypeName.
 */
package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.WorkspaceType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Viewer filter that shows query lists, non-local folders and parameterized queries. It only
 * shows queries whose record type matches the given artifact type name.
 * 
 */
public class SelectAllQueriesViewerFilter extends ViewerFilter {
    private String artifactTypeName_;

    public SelectAllQueriesViewerFilter(String artifactName) {
        artifactTypeName_ = artifactName;
    }

    public void setArtifactTypeName(String artifactTypeName) {
        artifactTypeName_ = artifactTypeName;
    }

    /**
     * @see ViewerFilter#select(Viewer, Object, Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (element instanceof CQQueryList) {
            return true;
        }
        // Folders are kept only when their workspace type is not LOCALFOLDERORQUERY_LITERAL.
        if ((element instanceof CQQueryFolder) && !((CQQueryFolder) element).getWorkspaceType().equals(WorkspaceType.LOCALFOLDERORQUERY_LITERAL)) {
            return true;
        }
        if (element instanceof CQParameterizedQuery) {
            CQQuery query = (CQQuery) element;
            // A parameterized query without a type is hidden. Otherwise the match is exact and
            // case-sensitive, so "defect" does not match "Defect".
            if (query.getType() == null) {
                return false;
            }
            return query.getType().equals(artifactTypeName_);
        }
        return false;
    }
}
