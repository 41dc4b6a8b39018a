package com.ibm.rational.clearquest.core.query;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Where a query resource lives. The value is the workspace kind the database uses (1 public,
 * 2 personal); local resources exist only in the client.
 */
public final class WorkspaceType extends AbstractEnumerator {
    /**
     * get(int) maps a stored value back to its literal, so renumbering these changes which literal
     * an existing value reads as.
     */
    public static final int LOCAL = 0;
    public static final int PUBLIC = 1;
    public static final int PERSONAL = 2;
    public static final int LOCALFOLDERORQUERY = 3;
    public static final WorkspaceType LOCAL_LITERAL = new WorkspaceType(LOCAL, "Local");
    public static final WorkspaceType PUBLIC_LITERAL = new WorkspaceType(PUBLIC, "Public");
    public static final WorkspaceType PERSONAL_LITERAL = new WorkspaceType(PERSONAL, "Personal");
    public static final WorkspaceType LOCALFOLDERORQUERY_LITERAL = new WorkspaceType(LOCALFOLDERORQUERY, "LocalFolderOrQuery");
    /**
     * This order is both the search order of get(String) and the order of VALUES. Each literal
     * sits at the index of its value, so VALUES.get(2) is PERSONAL_LITERAL.
     */
    private static final WorkspaceType[] VALUES_ARRAY = new WorkspaceType[] {
            LOCAL_LITERAL, PUBLIC_LITERAL, PERSONAL_LITERAL, LOCALFOLDERORQUERY_LITERAL, };

    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Returns the literal with the given name, or null.
     */
    public static WorkspaceType get(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            WorkspaceType result = VALUES_ARRAY[i];
            // The match is exact and case-sensitive on the literal name: "Public" matches, while
            // "public" or null returns null.
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the given value, or null.
     */
    public static WorkspaceType get(int value) {
        switch (value) {
        case LOCAL:
            return LOCAL_LITERAL;
        case PUBLIC:
            return PUBLIC_LITERAL;
        case PERSONAL:
            return PERSONAL_LITERAL;
        case LOCALFOLDERORQUERY:
            return LOCALFOLDERORQUERY_LITERAL;
        }
        // Any int outside 0 to 3 reaches this line.
        return null;
    }

    private WorkspaceType(int value, String name) {
        super(value, name);
    }

}
