/*
 * Points the settings root at a temporary folder by reflection, so the saved logins written here
 * land there. It saves three logins: two ClearQuest logins, one of whose database sets exists and
 * one named GONE, and one for the test provider. It then runs the cleanup job on this thread and
 * checks which logins remain.
 */
package com.ibm.rational.clearquest.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.ui.UITestSupport;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J01: at startup the saved logins of database sets that are gone are cleaned up. */
class CleanUpConnectionsJobTest {

    /**
     * Each saved login is a String[] whose first element is the database set or server.
     */
    static List<String> servers(String providerName) {
        List<String> servers = new ArrayList<>();
        for (Object login : SavedSelection.getInstance().getLoginListForProviderTypeName(providerName))
            servers.add(((String[]) login)[0]);
        return servers;
    }

    @Test
    void aGoneDatabaseSetsLoginIsRemovedBesideTheLoginsOfAnotherProvider(@TempDir Path settings) throws Exception {
        UITestSupport.display();
        RecordDb.location();
        // Creates the loader only when no default instance exists.
        if (EclipsePluginLoader.getDefault() == null)
            new EclipsePluginLoader();
        Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
        root.setAccessible(true);
        // The root is used as a prefix string, so it needs the trailing slash.
        root.set(null, settings.toString() + "/");
        ProviderFactory.createProvider(CQProviderImpl.class, null);
        SavedSelection saved = SavedSelection.getInstance();
        saved.saveLoginForProviderTypeName("ClearQuest", "SAMPLE@SAMPL", "admin", "admin,SAMPLE@SAMPL", "0");
        saved.saveLoginForProviderTypeName("ClearQuest", "GONE@SAMPL", "admin", "admin,GONE@SAMPL", "0");
        // A login of another provider, to show that cleanup leaves it alone.
        saved.saveLoginForProviderTypeName(UITestSupport.PROVIDER, UITestSupport.SERVER, "tester", "tester," + UITestSupport.SERVER, "0");

        // Runs synchronously with a no-op monitor instead of scheduling the job.
        new CleanUpConnectionsJob("clean up").run(new NullProgressMonitor());

        // Only the @SAMPL entries saved here are compared; any other ClearQuest logins are
        // ignored.
        assertEquals(List.of("SAMPLE@SAMPL"), servers("ClearQuest").stream().filter(s -> s.endsWith("@SAMPL")).toList());
        assertEquals(List.of(UITestSupport.SERVER), servers(UITestSupport.PROVIDER));
    }
}
