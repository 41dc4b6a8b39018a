package com.ibm.rational.clearquest.ui.workspace.acls;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Folder permissions (job: change workspace folder permissions): how the database's group
 * permissions become permission entries and rows of the permission table.
 */
class CQWorkspaceACLHelperTest
{
    @Test
    void groupWithChangePermissionGivesARegularAndAChangeEntry()
    {
        // group, applied kinds, effective kinds; 3 = read/write, 5 = change permission
        List permissions = CQWorkspaceACLHelper.getPermissions(null, new String[] { "Dev", "5\t3", "3\t5", "QA", "", "2" });

        // Dev gives two entries, QA one.
        assertEquals(3, permissions.size());
        assertEquals("Dev, Read/Write, Read/Write, ", permissions.get(0).toString());
        assertEquals("Dev, Change Permission, Change Permission, ", permissions.get(1).toString());
        // No applied permission: nothing applied, the inherited read-only is effective.
        assertEquals("QA, , Read Only, ", permissions.get(2).toString());
    }

    @Test
    void tableShowsAppliedChangePermissionAsYesAndInheritedAsYesInParentheses()
    {
        // Dev has change permission applied, so it shows "Yes". QA has it only in its effective
        // kinds, so it shows "(Yes)".
        List rows = CQWorkspaceACLHelper.convertPermissionToTableData(
                CQWorkspaceACLHelper.getPermissions(null, new String[] { "Dev", "3\t5", "3\t5", "QA", "2", "2\t5" }));

        // Change permission becomes a column of the group's row, so there is one row per group,
        // not per entry.
        assertEquals(2, rows.size());
        // Row order is not checked, so rows are matched by group name; column 0 stays empty.
        for (int i = 0; i < rows.size(); i++)
        {
            String[] row = ((CustomTableDataHolder) rows.get(i)).getColumnData();
            if (row[1].equals("Dev"))
                assertArrayEquals(new String[] { "", "Dev", "Read/Write", "Read/Write", "Yes" }, row);
            else
                assertArrayEquals(new String[] { "", "QA", "Read Only", "Read Only", "(Yes)" }, row);
        }
    }

    @Test
    void pendingPermissionsArePreviewedAndAppliedWhicheverFolderHandleReadsThem() throws Exception
    {
        // Changes a folder of the shared sample database; the last two calls restore it.
        CQQueryFolder folder = (CQQueryFolder) RecordDb.find(RecordDb.login("admin").getQueryList(), "Charts");
        // the applied entries of the permission table, Testers given Read/Write
        List permissions = new java.util.ArrayList();
        // Keeps only entries with an applied permission, as the permission table hands them over.
        for (Object each : CQWorkspaceACLHelper.getPermissions(folder))
            if (!((Permission) each).getAppliedPermission().equals(""))
                permissions.add(each);
        permissions.add(new Permission(folder, "Testers", "Read/Write"));

        // what the table's edit, Preview and Apply of the permission dialog do
        CQWorkspaceACLHelper.doSetPermissions(permissions, folder);
        // The new entry is previewed before any commit, both as applied and as effective
        // permission.
        assertEquals("Read/Write", testers(folder).getAppliedPermission());
        assertEquals("Read/Write", CQWorkspaceACLHelper.getPermissionKindName(CQWorkspaceACLHelper.getEffectivePermissionForGroup(folder, "Testers")));
        CQWorkspaceACLHelper.doCommitPermissions(folder);
        // A revert after a commit leaves the committed permission in place.
        CQWorkspaceACLHelper.revertPermissions(folder);

        assertEquals("Read/Write", testers(folder).getAppliedPermission());
        // the folder takes its parent's permissions again, as shipped
        CQWorkspaceACLHelper.doSetPermissions(new java.util.ArrayList(), folder);
        CQWorkspaceACLHelper.doCommitPermissions(folder);
    }

    /**
     * Returns null if the folder has no Testers entry.
     */
    private static Permission testers(CQQueryFolder folder)
    {
        for (Object each : CQWorkspaceACLHelper.getPermissions(folder))
            if (((Permission) each).getGroupName().equals("Testers"))
                return (Permission) each;
        return null;
    }
}
