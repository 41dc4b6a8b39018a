package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.util.CQReportHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryFolderContainerHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.StrictCompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * CQ implementation for the paste from clipboard
 */
public class CQPasteFromClipboardCommand extends PasteFromClipboardCommand {
    /**
     * The paste constructor.
     *
     * @param domain The EditingDomain of this paste command
     * @param owner The owner of the object to be pasted
     * @param feature The feature used during the pasting to the owner
     * @param index The index used during the pasting to the owner
     *
     */
    public CQPasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index) {
        super(domain, owner, feature, index);

    }

    public CQPasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index, boolean optimize) {
        super(domain, owner, feature, index, optimize);
    }

    /**
     * Constructs an optimized paste command without a specific index.
     */
    public static Command create(EditingDomain domain, Object owner, Object feature) {
        return create(domain, owner, feature, CommandParameter.NO_INDEX);
    }

    public static Command create(EditingDomain domain, Object owner, Object feature, int index) {
        // Both branches build the same optimized command, so a null domain is not rejected here.
        if(domain == null) {
            return new CQPasteFromClipboardCommand(domain, owner, feature, index, true);
        }
        return new CQPasteFromClipboardCommand(domain, owner, feature, index, true);
    }

    /**
     * This prepares the paste operation and returns whether it can be
     * executed.
     *
     */
    @Override
    protected boolean prepare() {
        // A strict compound command stops at the first step that cannot execute, so the add step
        // runs only after a successful copy.
        command = new StrictCompoundCommand();

        // The clipboard is copied rather than pasted directly, so the clipboard objects stay
        // unchanged and can be pasted again.
        final Command copyCommand = CopyCommand.create(domain, domain.getClipboard());
        command.append(copyCommand);

        // The wrapper builds the add commands lazily because copyCommand.getResult() is filled
        // only after the copy has run.
        command.append(new CommandWrapper() {
            @Override
            protected Command createCommand() {
                CompoundCommand newCommand = new CompoundCommand();
                Collection objectsToBePasted = copyCommand.getResult();
                Iterator i = objectsToBePasted.iterator();
                ProviderLocation providerLocation = getProviderLocation();

                while(i.hasNext()) {
                    Object objectToBeCreated = i.next();
                    Object objectToBeUsedForCreation = getObjectToBeUsedForPasteOperation(objectToBeCreated);

                    // Each pasted resource, and every resource under a pasted folder, takes on the
                    // target folder's provider location name.
                    if(objectToBeUsedForCreation instanceof QueryResource && providerLocation != null) {
                        processObjects((QueryResource) objectToBeUsedForCreation, providerLocation.getName());
                    }

                    // Each object gets its own AddCommand, so the feature is chosen per object.
                    newCommand.append(AddCommand.create(domain, owner, feature, Collections.singleton(objectToBeUsedForCreation)));
                }

                // On the motif windowing system an extra refresh command is added after the adds.
                if(Platform.getWS().equals("motif")) {
                    newCommand.append(new MotifRefreshCommand(domain.getClipboard()));
                }
                return newCommand;
            }
        });

        boolean result;
        if(optimize) {
            result = optimizedCanExecute();
        } else {
            result = command.canExecute();
        }

        return result;
    }

    /**
     * Recursion goes through the whole folder tree and sets the location on every node, folders
     * included.
     */
    private void processObjects(QueryResource res, String providerName) {
        res.setProviderLocationInfo(providerName);
        if(res instanceof QueryFolder) {
            QueryFolder folder = (QueryFolder) res;

            List ls = folder.getQueryResource();
            if(ls != null && !ls.isEmpty()) {
                Iterator i = ls.iterator();

                while(i.hasNext()) {
                    QueryResource childResource = (QueryResource) i.next();
                    processObjects(childResource, providerName);
                }
            }
        }
    }

    /**
     * Clone the CQQueryResources and fix their references for the provider location
     *
     * @param objectToBeCreated Object to be pasted
     * @return the object to use, or the original object if it cannot be cloned
     */
    private Object getObjectToBeUsedForPasteOperation(Object objectToBeCreated) {
        // If the object that is to be pasted is not a CQQueryResource then there will not be any processing involved just directly use the object
        Object objectToReturn;
        try {
            if(!(objectToBeCreated instanceof CQQueryResource)) {
                objectToReturn = objectToBeCreated;
            } else {
                CQQueryResource objectToBeCreatedAsQueryResource = (CQQueryResource) objectToBeCreated;
                ProviderLocation providerLocation = getProviderLocation();

                // A Report might contain resource references that cannot be resolved
                // in the target ProviderLocation.
                if (objectToBeCreatedAsQueryResource instanceof Report && providerLocation != null) {
                	CQReportHelper helper = new CQReportHelper((Report)objectToBeCreatedAsQueryResource);
                	helper.fixUnresolvedResourceReferences(providerLocation);
                }
                
                // Objects that cannot be cloned are pasted as they stand through the catch below,
                // with no folder cleanup.
                CQQueryResource objectToBeUSed  = (CQQueryResource) objectToBeCreatedAsQueryResource.clone();

                if(objectToBeUSed instanceof QueryFolder) {
                    // Folder cleanup runs even when providerLocation is null; only the Report
                    // fixes inside it are skipped.
                    fixFolderResources((QueryFolder) objectToBeUSed, providerLocation);
                }
                objectToReturn = objectToBeUSed;
            }

            return objectToReturn;
        } catch (CloneNotSupportedException e) {
            return objectToBeCreated;
        }
    }

    /**
     * Get the provider location
     *
     * @return ProviderLocation
     */
    private ProviderLocation getProviderLocation() {
        // Only an owner that is a CQQueryFolder has a provider location to use.
        if(getOwner() instanceof CQQueryFolder) {
            QueryResourceDctHelper helper = new QueryResourceDctHelper((CQQueryFolder) getOwner());
            return helper.getProviderLocation();
        }
        return null;
    }

    /**
     * Remove all ReportFormats from the folder tree and fix the resource
     * references of the contained Reports
     */
    private void fixFolderResources(QueryFolder queryFolder, ProviderLocation providerLocation) {
        // Removing through the iterator alters the list the helper returned, so ReportFormats drop
        // out of the pasted copy.
        QueryFolderContainerHelper helper = new QueryFolderContainerHelper(queryFolder);
        List queryResources = helper.getQueryResources();
        Iterator i = queryResources.iterator();

        while(i.hasNext()) {
            QueryResource resource = (QueryResource) i.next();
            if(resource instanceof QueryFolder) {
                // Subfolders are processed before their parent decides whether to remove them.
                fixFolderResources((QueryFolder) resource, providerLocation);
            }

            if(resource instanceof ReportFormat) {
                i.remove();
            }

            // A null location, meaning the owner is not a CQQueryFolder, leaves report references
            // as they are.
            if (resource instanceof Report && providerLocation != null) {
            	CQReportHelper reportHelper = new CQReportHelper((Report)resource);
                reportHelper.fixUnresolvedResourceReferences(providerLocation);
            }
        }
    }
}
