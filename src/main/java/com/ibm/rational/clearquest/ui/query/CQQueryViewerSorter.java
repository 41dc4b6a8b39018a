/*
 * Orders items in a query list viewer by giving charts, reports and report formats one shared
 * category and record-history queries a category of their own, and passing every other item to the
 * base sorter. compare uses these categories to report two folders that sit directly in a
 * QueryList as equal, and two record-history queries as equal. All other pairs go to the base
 * comparison.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.dct.ui.querylist.QueryListViewerSorter;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;

import org.eclipse.jface.viewers.Viewer;

public class CQQueryViewerSorter extends QueryListViewerSorter {

    /**
     * Category returned for CQFindRecordHistoryQuery items. compare treats any two items in this
     * category as equal, so it never orders them against each other.
     */
    public static final int FIND_RECORD_HISTORY = 128;

    public int category(Object obj) {
        if (obj instanceof Chart || obj instanceof Report || obj instanceof ReportFormat) {
            // Charts, reports and report formats all share category 2, so the base comparison
            // sorts them together as one group.
            return 2;
        } else if (obj instanceof CQFindRecordHistoryQuery) {
            return FIND_RECORD_HISTORY;
        } else {
            return super.category(obj);
        }
    }

    public int compare(Viewer viewer, Object e1, Object e2) {
        int cat1 = category(e1);
        int cat2 = category(e2);
        // category 1 is a folder
        if (cat1 == 1 && cat2 == 1) {
            // Folders whose container is a QueryList are compared as equal. Folders with no
            // container, or with any other kind of container, are ordered by the base comparison.
            Object obj1 = ((QueryFolder) e1).eContainer();
            Object obj2 = ((QueryFolder) e2).eContainer();
            if ((obj1 == null) || (obj2 == null)
                    || !(obj1 instanceof QueryList)
                    || !(obj2 instanceof QueryList)) {
                return super.compare(viewer, e1, e2);
            } else {
                return 0;
            }
        }
        if (cat1 == FIND_RECORD_HISTORY && cat2 == FIND_RECORD_HISTORY) {
            return 0;
        } else {
            return super.compare(viewer, e1, e2);
        }

    }
}
