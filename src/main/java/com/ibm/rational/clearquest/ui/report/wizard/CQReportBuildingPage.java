package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryViewerSorter;
import com.ibm.rational.clearquest.ui.util.WizardTreeViewerUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.exception.QueryException;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CQReportBuildingPage extends WizardPage {

    private TreeViewer selectReportFormatTreeViewer_ = null; // the tree viewer for report format selection

    private TreeViewer selectQueryTreeViewer_ = null; // the tree viewer for query selection

    private SelectReportFormatViewerFilter reportFormatViewerFilter_ = new SelectReportFormatViewerFilter(""); //$NON-NLS-1$;

    private SelectAllQueriesViewerFilter queryViewerFilter_ = new SelectAllQueriesViewerFilter(""); //$NON-NLS-1$;

    private ReportFormat reportFormat_;

    private CQQuery query_;

    private ProviderLocation location_;

    private Report report_;

    /**
     * 
     * @param report
     * @param pageName
     */
    protected CQReportBuildingPage(Report report, String pageName) {
        super(pageName);
        report_ = report;
        // The page starts incomplete. It becomes complete only after both a query and a report
        // format have been chosen through the tree listeners.
        setPageComplete(false);
        setDescription(CQReportWizardMessages.getString("ReportBuildingPage.Message")); //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        GridLayout layoutTemplate = new GridLayout();
        layoutTemplate.horizontalSpacing = 50;
        layoutTemplate.numColumns = 2;
        Composite pageComposite = new Composite(parent, SWT.NONE);
        pageComposite.setLayout(layoutTemplate);
        Composite wizardQueryColumn = GUIFactory.getInstance().createComposite(pageComposite, 1);
        Composite wizardFormatColumn = GUIFactory.getInstance().createComposite(pageComposite, 1);
        // The query tree is built first, in the left column.
        addQueryTreeViewer(wizardQueryColumn);
        addReportFormatTreeViewer(wizardFormatColumn);

        // Presetting happens after both viewers exist, because the preset methods select items in
        // those viewers. A new report has no report, so it keeps the initial selections.
        if (report_ != null) {
            presetQuery(report_.getQueryDefPathName());
            presetReportFormat(report_.getReportFormatPathName());
        }

        setControl(pageComposite);
    }

    /*
     * Shows the report format objects available for selection
     */
    private void addReportFormatTreeViewer(Composite formatColumn) {
        // Adds report format label
        GridData reportFormatLabelGridData = new GridData();
        Label reportFormatLabel = new Label(formatColumn, SWT.NONE);
        reportFormatLabel.setText(CQReportWizardMessages.getString("ReportInfoPage.reportFormat"));
        reportFormatLabelGridData.horizontalSpan = 1;
        reportFormatLabel.setLayoutData(reportFormatLabelGridData);

        selectReportFormatTreeViewer_ = new TreeViewer(formatColumn, SWT.BORDER | SWT.SINGLE);
        GridData treeGridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        treeGridData.widthHint = 275;
        treeGridData.heightHint = 300;
        selectReportFormatTreeViewer_.getTree().setLayoutData(treeGridData);
        WizardTreeViewerUtil.getInstance().addTreeExpandListener(selectReportFormatTreeViewer_);
        WizardTreeViewerUtil.getInstance().setContentAndLabelProviders(selectReportFormatTreeViewer_);
        // getInput must run before getInitialSelection, since getInput fills location_ from the
        // wizard when no location was set.
        selectReportFormatTreeViewer_.setInput(getInput());
        selectReportFormatTreeViewer_.addFilter(reportFormatViewerFilter_);
        selectReportFormatTreeViewer_.setSorter(new SelectQueryViewerSorter());
        addReportFormatSelectionChangeListener();

        // Setting the initial selection fires the listener added just above, so reportFormat_ and
        // page completion reflect it at once.
        Object initialSelection = getInitialSelection();
        selectReportFormatTreeViewer_.setSelection(initialSelection == null ? StructuredSelection.EMPTY
                : new StructuredSelection(initialSelection));

    }

    /*
     * Shows the queries available for the artifact type selected.
     */
    private void addQueryTreeViewer(Composite queryColumn) {
        // Adds query label
        GridData queryLabelGridData = new GridData();
        Label queryLabel = new Label(queryColumn, SWT.NONE);
        queryLabel.setText(CQReportWizardMessages.getString("ReportInfoPage.queryToUse"));
        queryLabelGridData.horizontalSpan = 1;
        queryLabel.setLayoutData(queryLabelGridData);

        selectQueryTreeViewer_ = new TreeViewer(queryColumn, SWT.BORDER | SWT.SINGLE);
        GridData treeGridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        treeGridData.widthHint = 275;
        treeGridData.heightHint = 300;
        selectQueryTreeViewer_.getTree().setLayoutData(treeGridData);
        WizardTreeViewerUtil.getInstance().addTreeExpandListener(selectQueryTreeViewer_);
        WizardTreeViewerUtil.getInstance().setContentAndLabelProviders(selectQueryTreeViewer_);
        selectQueryTreeViewer_.setInput(getInput());
        selectQueryTreeViewer_.addFilter(queryViewerFilter_);
        selectQueryTreeViewer_.setSorter(new SelectQueryViewerSorter());
        addQuerySelectionChangeListener();
        Object initialQuerySelection = getInitialQuerySelection();
        selectQueryTreeViewer_.setSelection(initialQuerySelection == null ? StructuredSelection.EMPTY
                : new StructuredSelection(initialQuerySelection));
    }

    /*
     * Listener for the query selections that have been made.
     */
    private void addQuerySelectionChangeListener() {
        selectQueryTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Any selection that is not a CQQuery, such as a folder, clears query_, and the
                // page becomes incomplete.
                ISelection selection = event.getSelection();
                if (selection instanceof IStructuredSelection) {
                    IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                    Object selectedObject = structuredSelection.getFirstElement();
                    if (selectedObject instanceof CQQuery) {
                        query_ = (CQQuery) selectedObject;
                    } else {
                        query_ = null;
                    }
                }

                validatePageCompletion();
            }
        });
    }

    /**
     * Returns the first resource of the provider's query list as the initial selection, or null if
     * the list has no resources.
     */
    protected Object getInitialSelection() {
	// An empty query list has nothing to select initially.
	if (location_.getQueryList().getQueryResource().isEmpty()) {
	    return null;
	}
	return location_.getQueryList().getQueryResource().get(0);
    }

    /**
     * Returns the preset query, or the default initial selection if there is none.
     */
    protected Object getInitialQuerySelection() {
        // A query preset through setQuery before the controls are built becomes the initial query
        // selection.
        if (getQuery() == null) {
            return getInitialSelection();
        } else {
            return getQuery();
        }
    }

    /**
     * Provide an input on which to determine the layout for the list. This input is separate from any preset condition
     * because this one determines the viewer's appearance and the preset condition determines the selection within the
     * viewer.
     */
    protected Object getInput() {
        if (location_ == null) {
            // The fallback cast assumes the host wizard is a CQReportWizard. CQEditReportWizard
            // always sets the location beforehand, so this branch is not reached from it.
            CQReportWizard wiz = (CQReportWizard) getWizard();
            location_ = wiz.getProviderLocation();
        }

        return location_.getQueryList();
    }

    /*
     * Listener for the report formats that are available to be selected
     */
    private void addReportFormatSelectionChangeListener() {
        selectReportFormatTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Folders and other non-format items clear reportFormat_ the same way the query
                // listener does.
                ISelection selection = event.getSelection();
                if (selection instanceof IStructuredSelection) {
                    IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                    Object selectedObject = structuredSelection.getFirstElement();
                    if (selectedObject instanceof ReportFormat) {
                        reportFormat_ = (ReportFormat) selectedObject;
                    } else {
                        reportFormat_ = null;
                    }
                }
                validatePageCompletion();
            }
        });
    }

    /**
     * Set the provider location used to populate the viewers.
     * 
     * @param location
     *            The provider location.
     */
    public void setProviderLocation(ProviderLocation location) {
        location_ = location;
    }

    /**
     * Property to update the listing of items per the type name provided.
     * 
     * @param artifactTypeName
     */
    public void setArtifactTypeName(String artifactTypeName) {
        // Both filters share the same type name. Refreshing happens only once the viewers exist.
        reportFormatViewerFilter_.setArtifactTypeName(artifactTypeName);
        queryViewerFilter_.setArtifactTypeName(artifactTypeName);

        if (selectQueryTreeViewer_ != null) {
            selectQueryTreeViewer_.refresh();
        }

        if (selectReportFormatTreeViewer_ != null) {
            selectReportFormatTreeViewer_.refresh();
        }
    }

    /**
     * Completion requires both selections. When both are missing, no error message is shown; when
     * only one is missing, the message names that one.
     */
    private void validatePageCompletion() {
        setErrorMessage(null);
        setPageComplete(true);
        if ((query_ == null) && (reportFormat_ == null)) {
            setPageComplete(false);
        } else if (reportFormat_ == null) {
            setErrorMessage(CQReportWizardMessages.getString("ReportBuildingPage.ReportFormatMustBeSpecified"));
            setPageComplete(false);
        } else if (query_ == null) {
            setErrorMessage(CQReportWizardMessages.getString("ReportBuildingPage.QueryMustBeSpecified"));
            setPageComplete(false);
        }
    }

    public CQQuery getQuery() {
        return query_;
    }

    /**
     * Get the selected report format.
     */
    public ReportFormat getReportFormat() {
        return reportFormat_;
    }

    /**
     * Preset the selected query to the one with the given path name.
     * 
     * @param queryPathName
     */
    private void presetQuery(String queryPathName) {

        // An empty or null path means the report has nothing to preset, and the tree's initial
        // selection is kept.
        if ((queryPathName == null) || (queryPathName.length() == 0)) {
            return;
        }

        QueryResource obj = null; // will have the query resource

        try
        {
            // A lookup failure is treated the same as an unknown name: the resource stays null and
            // the error path below runs.
            obj = location_.getQueryList().getQueryResource(queryPathName);
        }
        catch (QueryException e1)
        {
            // the resource stays null and is reported through the error message below
        }
        
        if (obj == null)
        {
            // a query resource was not found by that name at the provider.
            setErrorMessage(CQReportWizardMessages.getString("EditReportWizard.missingQuery.msg")); //$NON-NLS-1$
            return;
        }
            
        setSelectedQuery(obj);
                
    }

    /**
     * Preset the selected report format to what is being passed in to this method
     * 
     * @param reportFormat
     *            path name of the report format
     */
    private void presetReportFormat(String reportFormat) {


        if ((reportFormat == null) || (reportFormat.length() == 0)) {
            return;
        }

        QueryResource obj = null; // will have the query resource

        try
        {
            // Report formats are looked up in the same query list as queries.
            obj = location_.getQueryList().getQueryResource(reportFormat);
        }
        catch (QueryException e1)
        {
            // the resource stays null and is reported through the error message below
        }
        
        if (obj == null)
        {
            // a report format resource was not found by that name at the provider.
            setErrorMessage(CQReportWizardMessages.getString("EditReportWizard.missingReportFormat.msg")); //$NON-NLS-1$
            return;
        }

        // Otherwise, set the selection in the tree view, if necessary.
        
        if (selectReportFormatTreeViewer_ != null)
        {
            // The second argument reveals the item. Selecting it fires the listener, which updates
            // reportFormat_ and the page's completion.
            selectReportFormatTreeViewer_.setSelection(new StructuredSelection(obj), true);
        }        
    }

    /**
     * Select the given query resource in the query tree view.
     * 
     * @param query
     *            the query resource to select
     */
    public void setSelectedQuery(QueryResource query)
    {
        if (selectQueryTreeViewer_ != null)
        {
            // Before the controls exist, this does nothing. Use setQuery to preset a query in that
            // case.
            selectQueryTreeViewer_.setSelection(new StructuredSelection(query), true);
        }        
    }


    
    /**
     * @param query given the query to set
     */
    public void setQuery(CQQuery query) 
    {
        // This only stores the field; it does not change the tree selection or recheck whether the
        // page is complete.
        this.query_ = query;
    }
 
    

}
