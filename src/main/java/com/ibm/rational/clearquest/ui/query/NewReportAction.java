/*
 * Creates a report through the report wizard and saves it, either into a selected folder or, when
 * there is no folder, under a provider location. The container comes from the latest selection or
 * from a constructor, using the same single, non-local, modifiable folder rule as the other
 * actions. The location comes from a constructor, the setter, or run(ProviderLocation).
 * createReportWizard and getContainer are protected hooks that QueryResultNewReportAction
 * overrides. run opens the wizard and, if a report results, saves it with SaveQueryAction and
 * refreshes the query list view, both on the UI thread.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.clearquest.ui.report.wizard.CQReportWizard;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.IQueryAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class NewReportAction
    extends Action
    implements ISelectionChangedListener, IQueryAction {
    /**
     * Target folder. When it is null, the wizard is built on providerLocation_ instead.
     */
    private Object container_;
    /**
     * Location used when there is no container. It is set by the constructors, setProviderLocation
     * or run(ProviderLocation).
     */
    private ProviderLocation providerLocation_;

    public NewReportAction() {
        super(
        		CQQueryMessages.getString("NewReportAction.superNewReport"), //$NON-NLS-1$
            ImageDescriptor.createFromFile(NewReportAction.class, "new_report.gif")); //$NON-NLS-1$
        setDisabledImageDescriptor(
            ImageDescriptor.createFromFile(
                NewReportAction.class,
                "new_report_disabled.gif")); //$NON-NLS-1$
        setToolTipText(CQQueryMessages.getString("NewReportAction.tooltip")); //$NON-NLS-1$
        // Stays disabled until a suitable selection is reported.
        setEnabled(false);
    }

    public NewReportAction(ProviderLocation providerLocation) {
        this();
        setProviderLocation(providerLocation);
    }

    /**
     * A container given here is replaced by the next selection change, and it is not type-checked
     * until createReportWizard casts it.
     */
    public NewReportAction(ProviderLocation providerLocation, Object container) {
        this(providerLocation);
        container_ = container;
    }

    /**
     * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // Cleared first, so a rejected selection does not keep an earlier folder.
        container_ = null;
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }
        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        if (structuredSelection.size() != 1) {
            setEnabled(false);
            return;
        }
        container_ = structuredSelection.getFirstElement();
        if (!(container_ instanceof CQQueryFolder)) {
            setEnabled(false);
            return;
        }
        if (container_ instanceof CQLocalQueryFolder) {
            setEnabled(false);
            return;
        }
        CQQueryFolder queryFolder = (CQQueryFolder) container_;
        // Enabled only when the folder allows its children to be modified.
        setEnabled(queryFolder.isChildrenModifiable());
    }

    /**
     * Runs the <code>NewReportAction</code> to create and save a new
     * report using the report wizard.
     */
    public void run() {
        // Unlike the other create actions, run has no null-container guard, because
        // createReportWizard falls back to the provider location.
        final CQReportWizard reportWizard = createReportWizard();
        final WizardDialog wizardDialog =
            new WizardDialog(WorkbenchUtils.getDefaultShell(), reportWizard);

        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
            }
        });

        // A null report from the wizard ends the action without saving or refreshing.
        if (reportWizard.getReport() == null) {
            return;
        }

        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                // save the report
                Report rep = reportWizard.getReport();                               
                // The new report is saved through SaveQueryAction before the view is refreshed.
                SaveQueryAction sqAction = new SaveQueryAction();
                sqAction.performAction(rep);
                                
                PTQueryListView queryListView = PTQueryListView.findInActivePerspective();

                // This reads the field container_, not getContainer(), so an overridden
                // getContainer does not change which element is selected here.
                queryListView.changeSelectionAndRefresh(
                    NewReportAction.this.container_,
                    reportWizard.getReport());
            }
        });
    }

    /**
     * For example, with no container and a location from the constructor, the wizard is built on
     * that location. With a selected folder, the wizard targets that folder.
     */
    protected CQReportWizard createReportWizard() {
        Object tempContainer = getContainer();
        if (tempContainer == null) {
            return new CQReportWizard(getProviderLocation());
        }
        CQQueryFolder containerFolder = (CQQueryFolder) tempContainer;
        return new CQReportWizard(containerFolder);
    }

    /**
     * Hook that subclasses override to supply a different target folder.
     */
    protected Object getContainer() {
        return container_;
    }

    public ProviderLocation getProviderLocation() {
        return providerLocation_;
    }

    public void setProviderLocation(ProviderLocation providerLocation) {
        providerLocation_ = providerLocation;
    }
    /**
     * @see com.ibm.rational.dct.ui.IQueryAction#run(ProviderLocation)
     */
    public void run(ProviderLocation providerLocation) {
        // Only the location is replaced. A stored container still takes precedence in
        // createReportWizard.
        providerLocation_ = providerLocation;
        run();
    }
}
