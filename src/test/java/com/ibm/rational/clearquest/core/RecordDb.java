package com.ibm.rational.clearquest.core;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;

import java.util.List;

/**
 * Test support: logs in through the provider to the sample database set of the database stand-in
 * (stubs/resources/.../recorddb.xml: database set SAMPLE, user database SAMPL, users admin,
 * engineer, tester and the restricted visitor, each with the login name as password), kept in
 * memory for the test run.
 */
public final class RecordDb {
    /**
     * The database set name comes before the @ and the user database after it.
     */
    public static final String LOCATION = "SAMPLE@SAMPL";

    static {
        // Set in the static initializer, before any provider is created, so every location in the
        // run uses the in-memory data.
        System.setProperty("recorddb.data", "memory");
    }

    private RecordDb() {
    }

    public static ProviderLocation location() throws Exception {
        // The cast selects the Callback constructor for the null argument.
        return new CQProviderImpl((Callback) null).createLocation(LOCATION);
    }

    public static ProviderLocation login(String user) throws Exception {
        ProviderLocation location = location();
        location.login(user, user);
        return location;
    }

    public static CQArtifactType defects(ProviderLocation location) {
        return (CQArtifactType) location.getArtifactType("Defect");
    }

    /** The first workspace item of that name, depth first. */
    public static QueryResource find(Object node, String name) {
        // A matching node is returned before its children are searched, and null comes back when
        // nothing matches. name must not be null.
        if (node instanceof QueryResource && name.equals(((QueryResource) node).getName()))
            return (QueryResource) node;
        // Only lists and folders have children. Any other node is a leaf.
        List<?> children = node instanceof QueryList ? ((QueryList) node).getQueryResource()
                : node instanceof QueryFolder ? ((QueryFolder) node).getQueryResource() : null;
        if (children != null)
            for (Object child : children) {
                QueryResource found = find(child, name);
                if (found != null)
                    return found;
            }
        return null;
    }
}
