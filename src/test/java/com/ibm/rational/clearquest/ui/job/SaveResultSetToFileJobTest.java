/*
 * Checks that saving a query's result set ends in an error status when the chosen file name names
 * a directory. It logs in, picks a saved query and runs SaveResultSetToFileJob on the current
 * thread with a progress monitor that ignores progress. It then checks the severity of the
 * returned status.
 */
package com.ibm.rational.clearquest.ui.job;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.UITestSupport;

import java.nio.file.Files;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.jupiter.api.Test;

class SaveResultSetToFileJobTest {

    @Test
    void aResultSetThatCannotBeWrittenEndsInAnError() throws Exception {
        // The returned display is not kept; the call is made only for what it sets up.
        UITestSupport.display();
        // the plug-in's preferences (the column width) kept in memory
        IPreferenceStore store = new PreferenceStore();
        if (CQUIPlugin.getDefault() == null)
            new CQUIPlugin() {
                public IPreferenceStore getPreferenceStore() {
                    return store;
                }
            };
        ProviderLocation location = RecordDb.login("tester");
        CQParameterizedQuery query = (CQParameterizedQuery) RecordDb.find(location.getQueryList(), "My Submitted Defects");
        // the file name the user gave names a folder
        String fileName = Files.createTempDirectory("results").toString();

        // run is called directly instead of scheduling the job, so the status comes back here; the
        // arguments add a comma separator and an option string asking for a header.
        IStatus status = new SaveResultSetToFileJob(location, query, fileName, ",", "INCLUDE_HEADER=1;")
                .run(new NullProgressMonitor());

        assertEquals(IStatus.ERROR, status.getSeverity());
    }
}
