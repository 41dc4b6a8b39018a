/*
 * Filters a tree so that only query lists, non-local folders and report formats whose record type
 * equals the current artifact type name remain. The name can be replaced with setArtifactTypeName,
 * and the filter then reads the new value the next time it is applied.
 */
package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that shows query lists, non-local folders and report formats with a matching artifact
 * type name.
 * 
 */
public class SelectReportFormatViewerFilter extends ViewerFilter {
    private String artifactTypeName_;

    public SelectReportFormatViewerFilter(String artifactTypeName) {
        artifactTypeName_ = artifactTypeName;
    }

    public void setArtifactTypeName(String type) {
        artifactTypeName_ = type;
    }

    /**
     * @see ViewerFilter#select(Viewer, Object, Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (element instanceof CQQueryList) {
            return true;
        }
        if ((element instanceof CQQueryFolder) && !((CQQueryFolder) element).getWorkspaceType().equals(WorkspaceType.LOCALFOLDERORQUERY_LITERAL)) {
            return true;
        }
        if (element instanceof ReportFormat) {
            ReportFormat format = (ReportFormat) element;
            // The comparison is exact and case-sensitive, called on the filter's own name, so a
            // format whose record type is null is hidden.
            if (artifactTypeName_.equals(format.getRecordType())) {
                return true;
            }
            return false;
        }
        return false;
    }
}
