/*
 * Supplies ClearQuest-specific cut, copy, paste and delete actions for the query list view, and
 * decides on each selection change which of them are enabled. The selection is scanned in order,
 * and the first element that matches a recognised type sets all four actions and ends the scan. If
 * nothing matches, all four stay enabled. Folder paste also depends on the clipboard: it must hold
 * a single query resource whose provider location name matches the target folder's. New-child
 * actions are chosen by the type of value in the command parameter.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.common.ui.internal.emfcommandhelper.CreateChildAction;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTQueryListViewActionBarContributor;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.FilterResourceSet;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.CommandActionHandler;
import org.eclipse.emf.edit.ui.action.CopyAction;
import org.eclipse.emf.edit.ui.action.CutAction;
import org.eclipse.emf.edit.ui.action.DeleteAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;

/**
 * CQ implementation for the Query List View ActionBarContributor
 */
public class CQPTQueryListViewActionBarContributor extends PTQueryListViewActionBarContributor {
    /**
     * Create this contributor, and associated state, for the specified
     * domain.
     * @param domain the EditingDomain associated with this object.
     * @param _actionBars the ActionBars associated with this object.
     *
     */
    public CQPTQueryListViewActionBarContributor(EditingDomain domain, IActionBars _actionBars) {
        super(domain, _actionBars);
    }

    /**
     * Creates the CopyAction.
     * @param domain The EditingDomain to be associated with this action.
     * @return The CopyAction instance.
     *
     */
    @Override
    protected CopyAction createCopyAction(EditingDomain domain) {
        return new CQCopyAction(domain);
    }

    /**
     * Creates the CutAction.
     * @param domain The EditingDomain to be associated with this action.
     * @return The CutAction instance.
     *
     */
    @Override
    protected CutAction createCutAction(EditingDomain domain) {
        return new CQCutAction(domain);
    }

    /**
     * Creates the PasteAction
     * @return The PasteAction instance.
     *
     */
    @Override
    protected CommandActionHandler createPasteAction() {
        // CQPasteAction builds a CQPasteFromClipboardCommand only when exactly one target object
        // is given, and an unexecutable command otherwise; the domain comes from the
        // editingDomain_ field because this factory takes no parameter.
        return new CQPasteAction(this.editingDomain_);
    }

    /**
     * Creates the DeleteAction
     * @param domain The EditingDomain to be associated with this action.
     * @return The DeleteAction instance.
     *
     */
    @Override
    protected DeleteAction createDeleteAction(EditingDomain domain) {
        return new CQDeleteAction(domain);
    }

    /**
     * Implementation called when the selection changed occurred
     * @param selection The selection involved listener's reaction.
     */
    @Override
    protected void enableEditingActions(ISelection selection) {
        // The cast assumes the selection is always an IStructuredSelection; any other ISelection
        // raises a ClassCastException.
        IStructuredSelection iSelection = (IStructuredSelection) selection;

        Iterator i = iSelection.iterator();

        // The order of the branches matters: each branch returns. A mixed selection is therefore
        // judged only by its first recognised element, and later elements are never examined.
        while (i.hasNext()) {
            Object obj = i.next();
            if (obj instanceof ProviderLocation) {
                // Within this branch every one of these conditional expressions yields false, so
                // all four actions are disabled for a provider location.
                this.cutAction_.setEnabled((obj instanceof ProviderLocation) ? false : true);
                this.copyAction_.setEnabled((obj instanceof ProviderLocation) ? false : true);
                this.pasteAction_.setEnabled((obj instanceof ProviderLocation) ? false : true);
                this.deleteAction_.setEnabled((obj instanceof ProviderLocation) ? false : true);
                return;
            } else if (obj instanceof QueryList) {
                this.cutAction_.setEnabled((obj instanceof QueryList) ? false : true);
                this.copyAction_.setEnabled((obj instanceof QueryList) ? false : true);
                this.pasteAction_.setEnabled((obj instanceof QueryList) ? false : true);
                this.deleteAction_.setEnabled((obj instanceof QueryList) ? false : true);
                return;
            } else if ((obj instanceof CQLocalQueryFolder) || (obj instanceof CQLocalParameterizedQuery)) {
                this.cutAction_.setEnabled(false);
                this.copyAction_.setEnabled(false);
                this.pasteAction_.setEnabled(false);
                this.deleteAction_.setEnabled(false);
                return;
            } else if (obj instanceof CQQueryFolder) {
                CQQueryFolder queryFolder = (CQQueryFolder) obj;
                boolean isDeletable = queryFolder.isModifiable();
                boolean aChildIsModifiable = queryFolder.isChildrenModifiable();
                boolean isMasteredLocally = queryFolder.isMasteredLocally();
                // A folder is deletable only when it is both modifiable and mastered locally.
                boolean canbeDeleted = isDeletable && isMasteredLocally;

                boolean canBeRenamed = true;
                // A folder held directly by a CQQueryList cannot be renamed, which in turn blocks
                // cut and delete below.
                if (queryFolder.getContainer() instanceof CQQueryList) {
                    canBeRenamed = false;
                }

                // Copying a folder is always allowed, whatever its modifiability.
                this.copyAction_.setEnabled(true);
                QueryResourceDctHelper helper = new QueryResourceDctHelper(queryFolder);
                CQProviderLocation providerLocation = (CQProviderLocation) helper.getProviderLocation();
                // Paste needs the folder's children to be modifiable and a clipboard whose single
                // query resource comes from the same provider location. The cast assumes the
                // helper returns a CQProviderLocation.
                boolean processPasteAction = compareProviderLocation(providerLocation);
                this.pasteAction_.setEnabled(aChildIsModifiable && processPasteAction);

                boolean canDeleteOrCut = true;
                new CQQueryFolderHelper(queryFolder);
                // Example: a modifiable, locally mastered folder inside another folder gives true.
                // The same folder placed directly under a query list gives false. Delete uses the
                // same value as cut.
                boolean canBeCut = canbeDeleted && canBeRenamed && canDeleteOrCut;

                this.cutAction_.setEnabled(canBeCut);
                this.deleteAction_.setEnabled(canBeCut);

                return; //all other resources are queries which are selected
                // we are not interested in them
            } else if (obj instanceof CQQueryResource) {
                //for all leafs we can have the same calculation of cut and copy and not have folder helper
                CQQueryResource cqQueryResource = (CQQueryResource) obj;

                boolean isValid = cqQueryResource.isValid();
                boolean isModifiable = cqQueryResource.isModifiable();
                boolean isMasteredLocally = cqQueryResource.isMasteredLocally();
                boolean isValidModifiableAndMasteredLocally = isValid && isModifiable && isMasteredLocally;

                // Cut needs the resource to be valid, modifiable, locally mastered and not a
                // ReportFormat. Copy needs only validity and not being a ReportFormat. Delete
                // ignores validity.
                this.cutAction_.setEnabled(isValidModifiableAndMasteredLocally && isCutCopyActionEnabled(cqQueryResource));
                this.copyAction_.setEnabled(isValid && isCutCopyActionEnabled(cqQueryResource));
                this.pasteAction_.setEnabled(false); //nothing can be pasted into a Field/FieldSet/Query
                this.deleteAction_.setEnabled(isModifiable && isMasteredLocally);

                return; //all other resources are queries which are selected
                // we are not interested in them
            } else if ((obj instanceof FilterResourceSet) || (obj instanceof FilterResource) || (obj instanceof DisplayFieldSet) || (obj instanceof DisplayField)) {
                // Filter and display-field elements can never be cut, copied, pasted or deleted.
                this.cutAction_.setEnabled(false);
                this.copyAction_.setEnabled(false);
                this.pasteAction_.setEnabled(false);
                this.deleteAction_.setEnabled(false);
                return;
            }
        }

        // No selected element restricts the actions
        this.cutAction_.setEnabled(true);
        // Also reached for an empty selection, because the loop body never runs.
        this.copyAction_.setEnabled(true);
        this.deleteAction_.setEnabled(true);
        this.pasteAction_.setEnabled(true);
    }

    /**
     * Returns true only when the paste action exists, the clipboard holds exactly one object, and
     * that object is a QueryResource whose provider location info equals pl's name. For example, a
     * clipboard with two queries yields false even if both match.
     */
    private boolean compareProviderLocation(CQProviderLocation pl) {
        if (pasteAction_ != null) {
            EditingDomain domain = pasteAction_.getEditingDomain();
            Collection clipboard = domain.getClipboard();
            if (clipboard != null && clipboard.size() == 1) {
                Object obj = clipboard.iterator().next();
                if (obj instanceof QueryResource) {
                    QueryResource queryResource = (QueryResource) obj;
                    String providerLocationName = queryResource.getProviderLocationInfo();

                    if (pl.getName().equals(providerLocationName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean isCutCopyActionEnabled(CQQueryResource cqQueryResource) {
        // Report formats are excluded from cut and copy but remain deletable through the delete
        // rule above.
        if ((cqQueryResource instanceof ReportFormat)) {
            return false;
        }

        return true;
    }

    /**
     * Both overloads answer false for every argument.
     */
    protected boolean shouldCreateChildAndSiblingActions() {
        return false;
    }

    protected boolean shouldCreateChildAndSiblingActions(Object object) {
        return false;
    }

    @Override
    protected CreateChildAction createNewChildAction(EditingDomain editingDomain, ISelection selection, Object descriptor) {
        // The descriptor must be a CommandParameter, or the cast throws. Parameterized queries are
        // tested before folders, and any other value falls back to the inherited action.
        CommandParameter commandParameter = (CommandParameter) descriptor;
        Object value = commandParameter.getValue();

        if (value instanceof ParameterizedQuery) {
            return new CQPTParameterizedQueryChildAction(editingDomain, selection, descriptor);

        } else if (value instanceof QueryFolder) {
            return new CQPTQueryFolderCreateChildAction(editingDomain, selection, descriptor);
        }

        return super.createNewChildAction(editingDomain, selection, descriptor);
    }

}
