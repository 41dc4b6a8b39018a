package com.ibm.rational.clearquest.jdbc.teamapi;

import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;

import java.util.Comparator;

/**
 * Orders query folder items by their path names (an item without one goes first).
 */
public class FolderItemPathNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        String path1 = Utility.getPathName((CqQueryFolderItem) o1);
        String path2 = Utility.getPathName((CqQueryFolderItem) o2);
        return (path1 == null ? "" : path1).compareTo(path2 == null ? "" : path2);
    }
}
