/*
 * Builds the first report-wizard page, where the user names the report, picks a record type from
 * the provider location's artifact types and, when asked or when no folder was passed in, picks a
 * destination folder in a tree over the query list. createControl lays out the widgets, then fills
 * the record type list and a unique default name. Each name edit, list selection or tree selection
 * reruns validatePageCompletion, which sets the error message and page completion and, on success,
 * passes the record type to the wizard's building page. folder_ is shared state: it starts as the
 * constructor's folder, tree selections replace it, and uniqueness and modifiability checks read
 * it. The page must belong to a CQReportWizard, since validation casts getWizard() to that type.
 */
package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.query.action.NewQueryFolderAction;
import com.ibm.rational.clearquest.ui.query.dialog.CQQueryDialogMessages;
import com.ibm.rational.clearquest.ui.query.wizard.Messages;
import com.ibm.rational.clearquest.ui.query.wizard.SelectFolderViewerFilter;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryViewerSorter;
import com.ibm.rational.clearquest.ui.util.WizardTreeViewerUtil;
import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class CQReportInfoPage extends WizardPage {
    private static final int RECORD_TYPE_LIST_WIDTH = 250;
    private static final int RECORD_TYPE_LIST_HEIGHT = 200;
    private static final int QUERY_NAME_TEXT_FIELD_WIDTH = 250;
    /**
     * Name length cap. The text field enforces it, and a name exactly this long triggers a
     * warning.
     */
    private final int REPORT_MAX_LENGTH = 64;
    private ProviderLocation providerLocation_;
    private Text ReportTextField_;
    private List recordTypeList_;
    /**
     * Destination folder. Null means none was supplied, which forces the folder tree to show; tree
     * selections overwrite it.
     */
    private CQQueryFolder folder_ = null;
    private QueryList queryList_;
    private TreeViewer selectFolderTreeViewer_;
    private SelectFolderViewerFilter selectFolderTreeViewerFilter_;
    /**
     * Preferred record type when the list is filled. If it is null or matches no item, the
     * provider's default creator name is tried instead.
     */
    private String defaultRecordType_ = null;
    private boolean showFolderTree_ = false;
    private Button newFolderButton_;

    /**
     * The query list is taken from the provider location here. It becomes the folder tree's input
     * and supplies the initial folder when folder is null.
     */
    public CQReportInfoPage(String pageName, ProviderLocation providerLocation, CQQueryFolder folder) {
        super(pageName);
        providerLocation_ = providerLocation;
        queryList_ = providerLocation.getQueryList();
        folder_ = folder;
    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Two columns: name and record type on the left, the optional folder tree on the right.
        Composite page = GUIFactory.getInstance().createComposite(parent, 2);
        page.setLayoutData(new GridData());

        Composite leftGroup = GUIFactory.getInstance().createComposite(page, 1);
        leftGroup.setLayoutData(new GridData());

        createReportName(leftGroup);

        createRecordTypeName(leftGroup);

        if (showFolderTree()) {
            Composite rightGroup = GUIFactory.getInstance().createComposite(page, 1);
            Label folderTreeLabel = new Label(rightGroup, SWT.NONE);
            folderTreeLabel.setText(Messages.getString("CQParameterizedQueryInfoPage.folderTreeLabel"));
            selectFolderTreeViewer_ = new TreeViewer(rightGroup, SWT.SINGLE | SWT.BORDER);
            GridData listData = new GridData();
            listData.horizontalAlignment = GridData.CENTER;
            listData.heightHint = 190;
            listData.widthHint = 275;
            selectFolderTreeViewer_.getTree().setLayoutData(listData);
            // Add tree expand listener, content and label providers
            WizardTreeViewerUtil.getInstance().addTreeExpandListener(selectFolderTreeViewer_);
            WizardTreeViewerUtil.getInstance().setContentAndLabelProviders(selectFolderTreeViewer_);
            // The tree's content comes from the query list. The filter then narrows it to folders,
            // and the sorter orders it.
            selectFolderTreeViewer_.setInput(getInput());
            selectFolderTreeViewer_.addFilter(createSaveQueryViewerFilter());
            selectFolderTreeViewer_.setSorter(new SelectQueryViewerSorter());
            // The listener is registered before the initial selection is set, so that selection
            // runs through the same handler and updates folder_. The new-folder button does not
            // exist yet at that point, which is why the handler checks it for null.
            addSelectionChangeListener();
            selectFolderTreeViewer_.setSelection(new StructuredSelection(getInitialFolderSelection()));
            createNewFolderButton(page, rightGroup);
        }
        // Record names are filled before the report name. Setting the name fires the modify
        // listener and a full validation, and that validation needs the default record type
        // already selected.
        setControl(page);
        fillRecordNames();
        fillReportName();
        setMessage(CQReportWizardMessages.getString("ReportInfoPage.Message"));
    }

    private void createNewFolderButton(Composite page, Composite group) {
        newFolderButton_ = new Button(group, SWT.PUSH);
        newFolderButton_.setText(CQQueryMessages.getString("NewFolderAction.superNewFolder"));
        newFolderButton_.setLayoutData(new GridData());
        newFolderButton_.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                handleNewFolderCreation();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }

    /**
     * True when the tree was requested or no folder was given, since without a folder the tree is
     * the only way to choose one.
     */
    private boolean showFolderTree() {
        if (isShowFolderTree() || folder_ == null) {
            return true;
        }
        return false;
    }

    private void createReportName(Composite parent) {
        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        Label ReportNameLabel = new Label(parent, SWT.NONE);
        ReportNameLabel.setText(CQReportWizardMessages.getString("CQReportInfoPage.reportNameLabel"));
        ReportNameLabel.setLayoutData(gridData);
        ReportTextField_ = new Text(parent, SWT.BORDER);
        ReportTextField_.setTextLimit(REPORT_MAX_LENGTH);
        GridData gridData2 = new GridData();
        gridData2.horizontalSpan = 1;
        gridData2.widthHint = 265;
        ReportTextField_.setLayoutData(gridData2);
        ReportTextField_.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validatePageCompletion();
                // The text limit stops further typing, so the count can reach REPORT_MAX_LENGTH
                // but never exceed it. This warning runs after validation and so replaces the
                // normal message set on success.
                if (ReportTextField_.getCharCount() == REPORT_MAX_LENGTH) {
                    setMessage(CQQueryDialogMessages.getString("CQQueryListRenameResourceDialog.tooLong.defaultError"),
                            IMessageProvider.WARNING);
                }
            }
        });
    }

    /**
     * Only runs when a folder was supplied. The helper proposes a name not yet used in that
     * folder, and setText fires the modify listener and so a full validation.
     */
    private void fillReportName() {
        if (folder_ != null) {
            CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(folder_);
            ReportTextField_.setText(queryFolderHelper.createUniqueReportName());
            // Reports an error if the generated name cannot be represented in the ClearQuest data
            // code page.
            validateAgainstCQDataCodePage();
        }
    }

    private void createRecordTypeName(Composite parent) {
        Label recordTypeLabel = GUIFactory.getInstance().createLabel(parent,
                CQReportWizardMessages.getString("CQReportInfoPage.recordTypeLabel"));
        // The cast relies on GUIFactory giving the label GridData. The label is top-aligned next
        // to the tall list.
        GridData data = (GridData) recordTypeLabel.getLayoutData();
        data.verticalAlignment = GridData.BEGINNING;
        // Single selection, so getArtifactTypeName only ever needs the first selected item.
        recordTypeList_ = new List(parent, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData gridData = new GridData();
        gridData.widthHint = RECORD_TYPE_LIST_WIDTH;
        gridData.heightHint = RECORD_TYPE_LIST_HEIGHT;
        recordTypeList_.setLayoutData(gridData);

        recordTypeList_.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                validatePageCompletion();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                validatePageCompletion();
            }
        });
    }

    /**
     * Sets the wizard page as ready to go if a query name has been specified that contains no
     * slashes, doesn't already exist in the folder, and a record type has been specified. Also,
     * updates the available report formats.
     * 
     */

    protected void validatePageCompletion() {
        // Checks run in order and the first failure wins. For example, "a/b" with no record type
        // reports the slash error, not the missing record type.
        String ReportName = ReportTextField_.getText();
        // Clears any earlier error so a fixed problem stops showing.
        setErrorMessage(null);
        if (ReportName == null || (ReportName.trim().length() == 0)) {
            setPageComplete(false);
            setErrorMessage(CQReportWizardMessages.getString("ReportInfoPage.ErrorMessage.EmptyReportName"));
        } else if (!((ReportName.indexOf("/") == -1) && (ReportName.indexOf("\\") == -1))) {
            setPageComplete(false);
            setErrorMessage(CQReportWizardMessages.getString("ReportInfoPage.ErrorMessage.ReportNameWithSlashes"));
        } else if (!isReportNameUnique(ReportName)) {
            setPageComplete(false);
            setErrorMessage(CQReportWizardMessages.getString("ReportInfoPage.ErrorMessage.ReportFolderAlreadyExists"));
        } else if (!isRecordNameSelected()) {
            setPageComplete(false);
            setErrorMessage(CQReportWizardMessages.getString("ReportInfoPage.ErrorMessage.EmptyRecordType"));
        } else if (!folder_.isChildrenModifiable()) {
            setPageComplete(false);
            setErrorMessage(CQReportWizardMessages.getString("CQReportInfoPage.folderNotModifiable"));
        } else if (validateAgainstCQDataCodePage()) {
            return;
        } else {
            setMessage(CQReportWizardMessages.getString("ReportInfoPage.Message"));
            // The building page receives the record type, which it can use to filter queries and
            // formats.
            CQReportWizard wiz = (CQReportWizard) getWizard();
            wiz.getReportBuildingPage().setArtifactTypeName(getArtifactTypeName());
            setPageComplete(true);
        }
    }

    private boolean validateAgainstCQDataCodePage() {
        // The cast assumes the location's authentication is a CQAuth carrying a live CQSession.
        CQSession session = ((CQAuth) providerLocation_.getAuthentication()).getCQSession();
        try {
            String message = session.ValidateStringInCQDataCodePage(ReportTextField_.getText());
            // A null or empty reply means the text is acceptable. Any other text is shown as the
            // error.
            if (message == null || message.equals("")) {
                return false;
            }
            setErrorMessage(message);
            setPageComplete(false);
            return true;
        } catch (CQException e) {
            return false;
        }
    }

    /**
     * Checks for validity
     * 
     */
    private boolean isValid() {
        // Applies the same name and record-type checks as validatePageCompletion, without setting
        // messages and without the folder-modifiability or code-page checks.
        String ReportName = ReportTextField_.getText();
        if ((ReportName != null && (ReportName.indexOf("/")) == -1) && ((ReportName.indexOf("\\")) == -1)
                && (ReportName.trim().length() != 0) && isReportNameUnique(ReportName) && isRecordNameSelected()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isReportNameUnique(String queryName) {
        // Uniqueness is judged against the current folder_, so choosing another folder in the tree
        // can change the result for the same name.
        CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(folder_);
        return queryFolderHelper.isUnique(queryName);
    }

    private boolean isRecordNameSelected() {
        if (recordTypeList_.getSelectionCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getReportName() {
        // Surrounding spaces are removed, e.g. " Weekly " becomes "Weekly".
        return ReportTextField_.getText().trim();
    }

    public String getArtifactTypeName() {
        // Requires a selection. With none, the empty array makes index 0 throw.
        return recordTypeList_.getSelection()[0];
    }

    private void fillRecordNames() {
        java.util.List values = null;
        try {
            // A ProviderException leaves values null. The list then stays empty and no default is
            // selected.
            values = providerLocation_.getArtifactTypeList();
        } catch (ProviderException e) {
        }
        if (values == null)
            return;
        java.util.List recordTypeListNames = new Vector();
        Iterator i = values.iterator();
        while (i.hasNext()) {
            ArtifactType artifactType = (ArtifactType) i.next();
            String artifactTypeName = artifactType.getTypeName();
            // Only the exact name "Attachments" is lower-cased; every other name is kept as given.
            if (artifactTypeName.equals("Attachments")) {
                artifactTypeName = "attachments";
            }
            recordTypeListNames.add(artifactTypeName);
        }
        // Names are sorted before being added, so list order depends on the sorter rather than on
        // the provider's order.
        StringCollectionSorter sorter = new StringCollectionSorter();
        sorter.sort(recordTypeListNames);
        i = recordTypeListNames.iterator();
        while (i.hasNext()) {
            recordTypeList_.add((String) i.next());
        }
        selectDefaultRecordType();
    }

    private void selectDefaultRecordType() {
        if (defaultRecordType_ != null) {
            selectRecordType(defaultRecordType_);
        }
        // Falls back to the provider location's default creator when the preferred type is unset
        // or absent. The cast requires a CQProviderLocation.
        if (recordTypeList_.getSelection().length <= 0) {
            String defaultCreatorName = ((CQProviderLocation) providerLocation_).getDefaultArtifactCreatorName();
            selectRecordType(defaultCreatorName);
        }
    }

    private void selectRecordType(String recordType) {
        for (int j = 0; j < recordTypeList_.getItemCount(); j++) {
            // The match ignores case and stops at the first hit. No hit, or a null name, leaves
            // the selection unchanged.
            if (recordTypeList_.getItem(j).equalsIgnoreCase(recordType)) {
                recordTypeList_.setSelection(j);
                break;
            }
        }
    }

    public CQQueryFolder getFolder() {
        return folder_;
    }

    protected Object getInput() {
        return queryList_;
    }

    /**
     * Returns the viewer filter for report folders.
     * 
     * @return ViewerFilter
     */
    protected ViewerFilter createSaveQueryViewerFilter() {
        // The filter is also kept in a field so the page still holds it after installing it on the
        // viewer.
        selectFolderTreeViewerFilter_ = new SelectFolderViewerFilter();
        return selectFolderTreeViewerFilter_;
    }

    /**
     * Adds a selection change listener to the folder tree.
     */
    private void addSelectionChangeListener() {
        selectFolderTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent e) {
                ISelection selection = e.getSelection();
                if (selection instanceof IStructuredSelection) {
                    IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                    Object selectedObject = structuredSelection.getFirstElement();
                    // Selections that are not CQQueryFolder instances are ignored, so folder_
                    // keeps its last folder value.
                    if (selectedObject instanceof CQQueryFolder) {
                        folder_ = (CQQueryFolder) selectedObject;
                        if (newFolderButton_ != null) {
                            // The new-folder button is enabled only when the selected folder
                            // accepts children.
                            newFolderButton_.setEnabled(folder_.isChildrenModifiable());
                        }
                        validatePageCompletion();
                    }
                }
            }
        });
    }

    protected Object getInitialFolderSelection() {
        if (getFolder() == null) {
            // With no folder, the first resource in the query list is selected, which requires
            // that list to hold at least one resource.
            return queryList_.getQueryResource().get(0);
        } else {
            return getFolder();
        }
    }
    /**
     * @return Returns the showFolderTree_.
     */
    public boolean isShowFolderTree() {
        return showFolderTree_;
    }
    /**
     * @param recordType
     *            The record type to select by default.
     */
    public void setDefaultRecordType(String recordType) {
        defaultRecordType_ = recordType;
    }

    /**
     * @param showFolderTree
     *            The showFolderTree_ to set.
     */
    public void setShowFolderTree(boolean showFolderTree) {
        showFolderTree_ = showFolderTree;
    }

    /**
     * Only reachable through the new-folder button, which exists only alongside the tree, so the
     * tree viewer is set.
     */
    protected void handleNewFolderCreation() {
        if (folder_ != null && providerLocation_ != null) {
            NewQueryFolderAction action = new NewQueryFolderAction(getShell(), providerLocation_, folder_);
            action.run();
            QueryFolder newFolder = action.getNewFolder();
            if (newFolder != null) {
                // Refreshes the parent so the new folder appears. Selecting it fires the tree
                // listener, which moves folder_ to it and revalidates.
                selectFolderTreeViewer_.refresh(folder_);
                selectFolderTreeViewer_.setSelection(new StructuredSelection(newFolder));
            }
        }
    }
}
