package com.ibm.rational.clearquest.core.query.report.util;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.core.query.util.CQQueryListHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQReportDef;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

/**
 * Helper class for a CQ Report.
 */
public class CQReportHelper {
    /** Maps a Report. */
    Report report_;

    /*
     * CQ supports two types of report formats. These constants define those
     * formats.
     */
    public static long ReportFormat_HTML32 = 1;

    /**
     * Each format id is a plain public static field, not a final constant, so any caller can
     * reassign it.
     */
    public static long ReportFormat_HTML40 = 2;

    /**
     * Initializes the helper with a report.
     * 
     * @param r the mapped report
     */
    public CQReportHelper(Report r) {
        report_ = r;
    }

    /**
     * Returns the ProviderLocation for this report.
     * 
     * @return the provider location
     */
    public CQProviderLocation getProviderLocation() {
        // The container is assumed to be either a query folder or a query list; any other
        // container type fails the cast.
        Object obj = report_.getContainer();
        if (obj instanceof CQQueryFolder) {
            return new CQQueryFolderHelper((CQQueryFolder) obj)
                    .getProviderLocation();
        } else {
            return new CQQueryListHelper((CQQueryList) obj)
                    .getProviderLocation();
        }
    }

    /**
     * Create a path name that has path separators between the items.
     * 
     * @param itemPathArray array of path items
     * @return path string
     */
    public static String createPathName(String[] itemPathArray) {
        // An empty array yields null rather than an empty string, and callers treat null as "no
        // path found". A null array is not guarded and throws.
        if (itemPathArray.length == 0)
            return null;

        StringBuffer pathNameBuffer = new StringBuffer(""); //$NON-NLS-1$
        int i;

        for (i = 0; i < itemPathArray.length - 1; i++) {
            pathNameBuffer.append(itemPathArray[i]);
            pathNameBuffer.append("/"); //$NON-NLS-1$
        }
        // The last item is appended without a trailing separator, so {"Public", "Bugs", "Open"}
        // becomes "Public/Bugs/Open" and a single item is returned as it is.
        pathNameBuffer.append(itemPathArray[i]);
        return pathNameBuffer.toString();
    }

    /**
     * Fixes a mapped report's QueryDef reference and report format when they
     * have been moved or removed. If the database entry for either the
     * QueryDef or the report format can not be found, the mapped names are not
     * modified.
     * 
     * @param loc the location used to retrieve the database entries
     */
    public void fixUnresolvedResourceReferences(ProviderLocation loc) {
        // Without a location there is no session to look up, so the mapped names are left
        // unchanged.
        if (loc == null)
            return;

        CQWorkSpaceMgr workspace = null;
        CQReportDef reportDef = null;
        try {
            CQSession session = CQSessionHelper.getCQSession(loc);
            workspace = session.GetWorkSpace();
            reportDef = workspace.GetReportDefByDbId(report_.getDbId());
            // A missing report definition means the database entry is gone, and the method returns
            // before anything is changed.
            if (reportDef == null)
                return; // already blown away

            long queryDefId = reportDef.GetQueryDefId();
            // The returned query definition is never used or detached.
            workspace.GetQueryDefByDbId(queryDefId);
            String[] itemPathArray = workspace.GetWorkspaceItemPathName(
                    queryDefId, 1);
            String pathName = createPathName(itemPathArray);
            // The name is only written when it actually differs, so an unchanged report gets no
            // set call. A null current name throws here, and the catch below swallows that.
            if (pathName != null
                    && !report_.getQueryDefPathName().equals(pathName))
                report_.setQueryDefPathName(pathName);

            long reportFormatId = reportDef.GetReportFormatId();
            itemPathArray = workspace
                    .GetWorkspaceItemPathName(reportFormatId, 1);
            pathName = createPathName(itemPathArray);
            if (pathName != null
                    && !report_.getReportFormatPathName().equals(pathName))
                report_.setReportFormatPathName(pathName);
        } catch (CQException ce) {
        	// Any failure during lookup ends the method quietly, and names already updated before
        	// the failure stay updated.
        	return;
        } catch (Exception e) { 
        	return;
        } finally {
            // The definition is detached before the workspace that produced it, on every path
            // including the early returns.
            if (reportDef != null)
                reportDef.detach();
            if (workspace != null)
                workspace.detach();
        }
    }

}
