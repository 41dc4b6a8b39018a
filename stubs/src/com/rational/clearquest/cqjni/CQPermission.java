// Stand-in for the native client API of the record-tracking database: a workspace folder
// permission (a group and a kind: 1 no access, 2 read only, 3 read/write, 4 read limited,
// 5 change permission).
package com.rational.clearquest.cqjni;

public class CQPermission extends Handle
{
    private String group;
    private long kind;

    CQPermission( String group, long kind )
    {
        this.group = group;
        this.kind = kind;
    }

    public String GetGroup( long selector ) throws CQException
    {
        return group;
    }

    public void SetGroup( String group ) throws CQException
    {
        this.group = group == null ? "" : group;
    }

    public long GetKind() throws CQException
    {
        return kind;
    }

    /** Kinds outside 1-5 stand for "no entry" and are not stored. */
    public void SetKind( long kind ) throws CQException
    {
        this.kind = kind;
    }

    public String GetKindName() throws CQException
    {
        return kind >= 1 && kind <= 5 ? Workspace.KIND_NAMES[ (int) kind ] : "";
    }
}
