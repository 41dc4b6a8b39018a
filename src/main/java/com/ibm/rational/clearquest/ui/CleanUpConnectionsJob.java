/*
 * Background job that removes saved ClearQuest logins whose database set is no longer offered by
 * the ClearQuest provider. It first copies every saved login entry for the "ClearQuest" provider
 * type out of SavedSelection. It then reloads the provider's db sets and collects its location
 * choices. For each login, the part of its first field before the last "@" is checked against
 * those choices, and an absent one is deleted by its third field. The job reports OK whether or
 * not anything was deleted or the provider was found.
 */
package com.ibm.rational.clearquest.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class CleanUpConnectionsJob extends Job {
    public CleanUpConnectionsJob(String name) {
        super(name);
    }

    /**
     * The monitor is never checked, so the job runs to completion once started.
     */
    protected IStatus run(IProgressMonitor monitor) {
        // Each entry of results is one saved login as a list of strings, taken from the ClearQuest
        // provider type only.
        List results = new ArrayList();
        Set providers = SavedSelection.getInstance().getAllProviderTypeNamesForLogin();
        Iterator providerIterator = providers.iterator();
        while (providerIterator.hasNext()) {
            String providerName = (String) providerIterator.next();
            // Only the "ClearQuest" provider type contributes logins; every other type is skipped.
            if (!"ClearQuest".equals(providerName)) { //$NON-NLS-1$
                continue;
            }
            List loginList = SavedSelection.getInstance().getLoginListForProviderTypeName(providerName);
            Iterator loginIterator = loginList.iterator();
            while (loginIterator.hasNext()) {
                String[] loginData = (String[]) loginIterator.next();
                List loginDataList = new ArrayList();
                // Copying into a list lets the loop below read field 0 (the "set@db" connection)
                // and field 2 (the value passed to deleteConnection); each entry must therefore
                // hold at least three fields.
                loginDataList.addAll(Arrays.asList(loginData));
                results.add(loginDataList);
            }
        }
        List dbSets = new ArrayList();
        CQProvider cqProvider = (CQProvider) ProviderFactory.getProvider("ClearQuest"); //$NON-NLS-1$
        // With no ClearQuest provider, nothing is deleted.
        if (cqProvider != null) {
            // Reloading first makes the comparison use the list as just reloaded.
            cqProvider.reloadDbSets();
            Iterator dbSetIterator = cqProvider.getLocationChoicesList().iterator();
            while (dbSetIterator.hasNext()) {
                String dbSetsString = (String) dbSetIterator.next();
                dbSets.add(dbSetsString);
            }
            for (int index = 0; index < results.size(); index++) {
                List connectionInfo = (List) results.get(index);
                String connection = (String) connectionInfo.get(0);
                // Strips from the last "@" onward, so "set@db" becomes "set"; an entry with no "@"
                // is skipped.
                int atIndex = connection.lastIndexOf("@"); //$NON-NLS-1$
                if (atIndex < 0) {
                    continue;
                }
                connection = connection.substring(0, atIndex);
                // Exact, case-sensitive match: with dbSets ["Prod"], saved "Prod@SAMPL" is kept
                // and "Old@SAMPL" is deleted.
                if (!dbSets.contains(connection)) {
                    // Deleting does not disturb this loop, because results holds the copies made
                    // above rather than SavedSelection's own lists.
                    SavedSelection.getInstance().deleteConnection(cqProvider, (String) connectionInfo.get(2));
                }
            }
        }
        return Status.OK_STATUS;
    }
}
