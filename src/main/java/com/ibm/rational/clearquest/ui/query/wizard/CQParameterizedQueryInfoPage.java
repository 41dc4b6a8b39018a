package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.query.action.NewQueryFolderAction;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

public class CQParameterizedQueryInfoPage extends WizardPage {

    private ProviderLocation providerLocation_;
    private Text parameterizedQueryTextField_;
    private List recordTypeList_;
    private CQQueryFolder folder_;
    private Button browseToQueryCheckBox_;
    private static final int RECORD_TYPE_LIST_WIDTH = 150;
    private static final int RECORD_TYPE_LIST_HEIGHT = 200;
    private static final int QUERY_NAME_TEXT_FIELD_WIDTH = 150;
    private final int QUERY_MAX_LENGTH = 64;
    private int previousSelection_;
    private boolean wentToNextPage_;
    private TreeViewer selectFolderTreeViewer_; 
    private QueryList queryList_;
    private Button newFolderButton_;
    private SelectFolderViewerFilter selectFolderViewerFilter_;
    private boolean folderMessage = false;


    public CQParameterizedQueryInfoPage(String pageName, ProviderLocation providerLocation, CQQueryFolder folder)
    {
        super(pageName);
        providerLocation_ = providerLocation;
        queryList_ = providerLocation.getQueryList();
        folder_ = folder;
        wentToNextPage_ = false;
    }

    public CQParameterizedQueryInfoPage(String pageName, String title, ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
    }

    public void createControl(Composite parent) {
        Composite page = GUIFactory.getInstance().createComposite(parent, 2);  // the second column will hold the folder tree
        page.setLayoutData(new GridData());
        Composite main = GUIFactory.getInstance().createComposite(page, 2);
        main.setLayoutData(new GridData(GridData.FILL_BOTH));
        // -1 marks "nothing committed yet" for the data-loss check.
        previousSelection_ = -1;

        createParameterizedQueryName(main);

        createRecordTypeName(main);

        GridData gridData3 = new GridData();
        gridData3.horizontalSpan = 1;

        // With no folder supplied, the user picks a destination in a folder tree. folder_ is then
        // filled in by the tree selection listener.
        if (folder_ == null) {
            setMessage(CQQueryWizardMessages.getString("QueryInfoPage.MessageWithFileBrowser"));//$NON-NLS-1$
            folderMessage = true;

            Composite rightComposite = GUIFactory.getInstance().createComposite(page, 1);

            Label folderTreeLabel = new Label(rightComposite,SWT.NONE);
            folderTreeLabel.setText(Messages.getString("CQParameterizedQueryInfoPage.folderTreeLabel"));//$NON-NLS-1$

            selectFolderTreeViewer_ = new TreeViewer(rightComposite,SWT.SINGLE | SWT.BORDER);

            GridData listData = new GridData(GridData.FILL_BOTH);
            listData.horizontalAlignment = GridData.CENTER;
            listData.heightHint = 190;
            listData.widthHint = 500;

            selectFolderTreeViewer_.getTree().setLayoutData(listData);
            addTreeExpandListener();

            // Install content and label providers
            setContentAndLabelProviders();

            // Set the TreeViewer input.
            selectFolderTreeViewer_.setInput(getInput());

            // Install filter
            selectFolderTreeViewer_.addFilter(createSaveQueryViewerFilter());

            // Install sorter
            selectFolderTreeViewer_.setSorter(new SelectQueryViewerSorter());

            // add Listener so an event is triggered when the user Selects an item in the folder tree viewer
            addSelectionChangeListener();

            // Set the initial selection.
            selectFolderTreeViewer_.setSelection(new StructuredSelection(getInitialSelection()));

            // add new folder button
            newFolderButton_ = new Button(rightComposite, SWT.PUSH);
            newFolderButton_.setText(CQQueryMessages.getString("NewFolderAction.superNewFolder"));//$NON-NLS-1$
            newFolderButton_.setLayoutData(new GridData());
            newFolderButton_.addSelectionListener(new SelectionListener(){

                public void widgetSelected(SelectionEvent e) {
                    handleNewFolderCreation();
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });

            // The page grid has two columns. The spacer takes the first cell of the next row so
            // the check box sits under the folder tree. Without the tree, the check box simply
            // follows the main composite.
            Label spacer = new Label(page,SWT.NONE);
            spacer.setLayoutData(new GridData());
        }
        else
            setMessage(CQQueryWizardMessages.getString("QueryInfoPage.Message"));//$NON-NLS-1$

        //create Check Box for choosing to create the query from an existing one
        browseToQueryCheckBox_ = 
            GUIFactory.getInstance().createCheckBox(page, CQQueryWizardMessages.getString("CQParameterizedQueryInfoPage.createQueryFromExisting"));//$NON-NLS-1$
        browseToQueryCheckBox_.setLayoutData(gridData3);

        setControl(page);

        // Record types must be filled before the name, because the name fill may validate and the
        // page state below reads the list selection.
        fillRecordNames();
        
        fillParameterizedQueryName();
        
        // The initial state depends only on whether a default record type was found. The name is
        // checked on the first edit or tree selection.
        if (recordTypeList_.getSelectionCount() == 0)
            setPageComplete(false);
        else
            setPageComplete(true);
    }

    protected void handleNewFolderCreation()
    {
        // The action needs a parent folder and location. With neither set, the button does
        // nothing.
        if (folder_ != null && providerLocation_ != null)
        {
            NewQueryFolderAction action = new NewQueryFolderAction(getShell(), providerLocation_, folder_);
            action.run();
            //refresh the folder so that we can see any new folder
            QueryFolder newFolder = action.getNewFolder();
            if (newFolder != null)
            {
                // Refreshing the parent folder makes the new child exist in the viewer before it
                // is selected. Selecting it then updates folder_ through the listener.
                selectFolderTreeViewer_.refresh(folder_);
                selectFolderTreeViewer_.setSelection(new StructuredSelection(newFolder));
            }
        }
    }

    
    // this method will do the following:
    //   1. create a label for the query name
    //   2. add a Text Widget so the user can enter the query name
    
    private void createParameterizedQueryName(Composite parent)
    {
        GridData gridData = new GridData();
        // you want the label to take at most 1 cell
        gridData.horizontalSpan = 1;
        Label parameterizedQueryNameLabel = new Label(parent, SWT.NONE);
        parameterizedQueryNameLabel.setText(CQQueryWizardMessages.getString("CQParameterizedQueryInfoPage.queryNameLabel"));//$NON-NLS-1$
        parameterizedQueryNameLabel.setLayoutData(gridData);

        parameterizedQueryTextField_ = new Text(parent, SWT.BORDER);
        parameterizedQueryTextField_.setTextLimit(QUERY_MAX_LENGTH);

        GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.horizontalSpan = 1;
        gridData2.widthHint= QUERY_NAME_TEXT_FIELD_WIDTH +15;

        parameterizedQueryTextField_.setLayoutData(gridData2);

        parameterizedQueryTextField_.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e)
            {
                // Validation runs before the length warning, so the warning is not overwritten by
                // the normal prompt.
                validatePageCompletion();
                //check for the query name length
                if( parameterizedQueryTextField_.getCharCount() == QUERY_MAX_LENGTH )
                {
                    setMessage(
                        CQQueryWizardMessages.getString("QueryInfoPage.warning.LengthLimit"), 
                        WizardPage.WARNING);//$NON-NLS-1$
                }
            }

        });
        parameterizedQueryTextField_.setFocus();
 
    }

    private void fillParameterizedQueryName()
    {
        if (folder_ != null) {
            CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(folder_);
            parameterizedQueryTextField_.setText(queryFolderHelper.createUniqueParameterizedQueryName());
            // The generated unique name is still checked against the data code page so an
            // unsupported character shows an error right away.
            validateAgainstCQDataCodePage();
        }
    }

    // this method will do the following:
    //   1. create a label for the record type
    //   2. add a List Widget so the user can choose a record type
    
    private void createRecordTypeName(Composite parent)
    {
        // build a top justified label for the record type list
        Label recordTypeLabel = GUIFactory.getInstance().createLabel(parent, 
                CQQueryWizardMessages.getString("CQParameterizedQueryInfoPage.recordTypeLabel"));//$NON-NLS-1$
        GridData data = (GridData)recordTypeLabel.getLayoutData();
        data.verticalAlignment = GridData.BEGINNING;
        // build the list that the user will select a record type from
        recordTypeList_ = new List(parent, SWT.SINGLE | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.widthHint=RECORD_TYPE_LIST_WIDTH;
        gridData.heightHint=RECORD_TYPE_LIST_HEIGHT;
        recordTypeList_.setLayoutData(gridData);
        recordTypeList_.addSelectionListener(new SelectionListener(){
            public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
                checkIfDataLossWarningNeeded();
                validatePageCompletion();
            }
            public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e) {
                validatePageCompletion();
            }
        });
    }
    
    // this method is called when the user selects a record type in the list.
    // It will check that the record type selected is different 
    // from the one the user was already on.  If it is different and the user
    // has already gone to the next page, it will display a dialog telling the user
    // he will loose any work performed with the previous pages he had visited.
    // The user will have a choice to yes or no that determines if he wants to continue 
    // with the switch
    protected void checkIfDataLossWarningNeeded()
    {
        // previousSelection_ is -1 until a record type has been committed, so the first pick never
        // warns. Re-clicking the same row does not warn either.
        if((previousSelection_ > -1) && (previousSelection_ != recordTypeList_.getSelectionIndex()))
        {
            if(wentToNextPage_)
            {
                boolean result = MessageDialog.openQuestion(
                        WorkbenchUtils.getDefaultShell(),
                        CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.lossOfDataTitle"),//$NON-NLS-1$
                        CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.lossOfData"));//$NON-NLS-1$
                
                // On "No" the list goes back to the old row and previousSelection_ is left as it
                // was, so the user can keep cancelling switches against the same committed type.
                if(!result)
                {
                    recordTypeList_.setSelection(previousSelection_);
                    return;
                }

                // After the user accepts, the later pages count as not visited, so further
                // switches do not ask again until Next is pressed.
                wentToNextPage_ = false;
            }
        }
        // Reached when there was no prior pick, the type did not change, the pages were never
        // visited, or the user confirmed the switch.
        previousSelection_ = recordTypeList_.getSelectionIndex();
    }
    
    // this method must do the following
    //   1. gather up the data from the page
    //   2. run through a series of validation steps on the data
    //   3. generate appropriate error message
    //   4. tell the wizard dialog that the page is complete
    
    protected void validatePageCompletion()
    {
        String parameterizedQueryName = parameterizedQueryTextField_.getText();
        // The error is cleared first so a message from an earlier keystroke does not stay once
        // that problem is gone. The checks below run in order and only the first failure is
        // reported.
        setErrorMessage(null);
        
        // the user did not name the query
        if ((parameterizedQueryName == null) || (parameterizedQueryName.trim().length() == 0)) 
        {
            setPageComplete(false);
            setErrorMessage(CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.EmptyQueryName"));//$NON-NLS-1$
            return;
        }
        // the user named the query with one or more slashes
        if ( (parameterizedQueryName.indexOf("/") != -1) || (parameterizedQueryName.indexOf("\\") != -1)) //$NON-NLS-1$ //$NON-NLS-2$
        {
            setPageComplete(false);
            setErrorMessage(CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.QueryNameWithSlashes"));//$NON-NLS-1$
            return;
        }
        // no folder has been chosen yet in the folder tree
        if (folder_ == null)
        {
            setPageComplete(false);
            setMessage(CQQueryWizardMessages.getString("QueryInfoPage.MessageWithFileBrowser"));//$NON-NLS-1$
            return;
        }
        // the user chose an already existing query name
        if (!isQueryNameUnique(parameterizedQueryName)) 
        {
            setPageComplete(false);
            setErrorMessage(CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.QueryFolderAlreadyExists"));//$NON-NLS-1$
            return;
        }
        // the user did not select a record type
        if (!isRecordNameSelected()) 
        {
            setPageComplete(false);
            setErrorMessage(CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.EmptyRecordType"));//$NON-NLS-1$
            return;
        }
        
        // This runs last among the structural checks. While the folder tree is shown, folder_
        // follows the tree selection, so the result changes as the user picks folders.
        if (!folder_.isChildrenModifiable()) {
            setPageComplete(false);
            setErrorMessage(CQQueryWizardMessages.getString("CQParameterizedQueryInfoPage.folderNotModifiable")); //$NON-NLS-1$
            return;
        }

        // now validate against CQ DataCode Page all the user selected
        if(validateAgainstCQDataCodePage())
            return;

        // set the Query Info Page Message back to only asking the user to enter the query name
        if(folderMessage == false)
            setMessage(CQQueryWizardMessages.getString("QueryInfoPage.Message"));//$NON-NLS-1$
        else
            setMessage(CQQueryWizardMessages.getString("QueryInfoPage.MessageWithFileBrowser"));//$NON-NLS-1$

        // everything checks out okay, you can move forward to the next page
        setPageComplete(true);
    }
    
    private boolean validateAgainstCQDataCodePage()
    {
        // now validate against CQ DataCode Page all the user selected
        CQSession session = ((CQAuth)providerLocation_.getAuthentication()).getCQSession();
        String message = null;
        try
        {
            message = session.ValidateStringInCQDataCodePage(parameterizedQueryTextField_.getText());
            // An empty or null message from the session means the text fits the ClearQuest data
            // code page.
            if ((message != null) && (!message.equals("")) ) //$NON-NLS-1$
            {
                setErrorMessage(message);
                setPageComplete(false);
                return true;
            }
        }
        catch (CQException e){}
        return false;
    }
    
    private boolean isValid()
    {
        String parameterizedQueryName = parameterizedQueryTextField_.getText();
        // the query name must be non-empty, without slashes and unique, and a record type must be selected
        if ((parameterizedQueryName == null) || ( (parameterizedQueryName.indexOf("/") != -1) 
                || (parameterizedQueryName.indexOf("\\") != -1) ) //$NON-NLS-1$ //$NON-NLS-2$
                || (parameterizedQueryName.trim().length() == 0) 
                || !isQueryNameUnique(parameterizedQueryName) || !isRecordNameSelected())
            return false;
        return true;
    }
    
    private boolean isQueryNameUnique(String queryName)
    {
        CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(folder_);
        return queryFolderHelper.isUnique(queryName);
    }
    
    private boolean isRecordNameSelected()
    {
        if (recordTypeList_.getSelectionCount() > 0)
            return true;
        return false;
    }

    public String getParameterizedQueryName()
    {
        // Callers get the name without surrounding blanks. Validation checks the untrimmed text
        // for slashes and uniqueness.
        return parameterizedQueryTextField_.getText().trim();
    }
        
    public String getArtifactTypeName()
    {
        // Precondition: a record type is selected. With an empty selection, indexing [0] throws.
        return recordTypeList_.getSelection()[0];
    }

    private void fillRecordNames()
    {
        java.util.List values = null;
        try
        {
            values = providerLocation_.getArtifactTypeList();
        }
        catch(ProviderException e){}
        
        // If the type list cannot be fetched, the list stays empty and the page stays incomplete.
        if (values == null) return;
        
        Iterator i;
        java.util.List recordTypeListNames = new Vector();
        ArtifactType artifactType;
        i = values.iterator();
        while (i.hasNext()) 
        {
            artifactType = (ArtifactType) i.next();
            String artifactTypeName = artifactType.getTypeName();
            // The "Attachments" type is listed in lower case. getArtifactTypeName returns the
            // listed text, so downstream pages receive "attachments".
            if (artifactTypeName.equals("Attachments")) //$NON-NLS-1$
            {
                artifactTypeName = "attachments"; //$NON-NLS-1$
            }
            recordTypeListNames.add(artifactTypeName);
        }

        // Sorting happens before items are added, so list indexes follow the sorted order.
        // previousSelection_ relies on those indexes staying stable.
        StringCollectionSorter sorter = new StringCollectionSorter();
        sorter.sort(recordTypeListNames);
        i = recordTypeListNames.iterator();
        while (i.hasNext()) 
        {
            recordTypeList_.add((String) i.next());
        }
        selectDefaultRecordType();
    }
    
    private void selectDefaultRecordType()
    {
        String defaultCreatorName = ((CQProviderLocation)providerLocation_).getDefaultArtifactCreatorName();
        for (int j = 0; j < recordTypeList_.getItemCount(); j++)
        {
            // The match ignores case, so a default of "Attachments" still finds the lowered entry.
            // Only the first match is selected, and nothing is selected if none matches.
            if(recordTypeList_.getItem(j).equalsIgnoreCase(defaultCreatorName))
            {
                recordTypeList_.setSelection(j);
                break;
            }
        }
    }

    // this method is called to determine if the user selected the checkbox
    // to create the query from an existing one
    public boolean browseToQuerySelected()
    {
        return browseToQueryCheckBox_.getSelection();
    }

    // Wizard 
    @Override
    public IWizardPage getNextPage()
    {
        // Returning null keeps the wizard on this page. isValid repeats the name and record-type
        // checks, so a stale complete state cannot move forward.
        if (!isValid())
            return null;
        // Committing the selection here is what lets checkIfDataLossWarningNeeded notice a later
        // change of record type.
        previousSelection_ = recordTypeList_.getSelectionIndex();
        // Safe because isValid has already required at least one selected record type.
        String artifactTypeName = recordTypeList_.getSelection()[0];
        try
        {   // display a hour glass cursor
            // until you start up the next page
            WorkbenchUtils.setWaitCursor(getShell());
            IWizardPage browseToQueryPage = 
                ((CQQueryWizard)getWizard()).getBrowseToQueryPage();
            IWizardPage displayWizardPage = 
                ((CQQueryWizard)getWizard()).getDisplayWizardPage();
            IWizardPage filterWizardPage = 
                ((CQQueryWizard)getWizard()).getFilterWizardPage();
            IWizardPage defineFilterWizardPage = 
                ((CQQueryWizard)getWizard()).getDefineFilterWizardPage();
            ((CQBrowseToQueryPage)browseToQueryPage).setArtifactTypeName(artifactTypeName);
            ((CQDisplayFieldWizardPage)displayWizardPage).setArtifactTypeName(artifactTypeName);
            ((CQFilterWizardPage)filterWizardPage).setArtifactTypeName(artifactTypeName);
            ((CQDefineFilterWizardPage)defineFilterWizardPage).setArtifactTypeName(artifactTypeName);

            // the user can choose to browse to an existing query
            // to create his parameterized query from.
            if (browseToQueryCheckBox_.getSelection())
                return browseToQueryPage;
                
            return filterWizardPage;
        }
        finally
        {     // return the cursor to the regular pointer
            WorkbenchUtils.setArrowCursor(getShell());
        }
    }

    public void setWentToNextPage(boolean flag)
    {
        wentToNextPage_ = flag;
    }

    protected void addTreeExpandListener() {
        selectFolderTreeViewer_.getTree().addListener(SWT.Expand, new Listener() {

            public void handleEvent(Event event) {
                TreeItem item = ((TreeItem)event.item);
                TreeItem[] item_array = item.getItems();
                // Children whose data is null are placeholders. The loop stops at the first real
                // child, so only placeholders before it are disposed and a fully loaded node is
                // left alone.
                for (int i = 0; i < item_array.length; i ++) {
                    if (item_array[i].getData() != null) { //then the item has real content
                        return;
                    }
                    item_array[i].dispose(); //  get rid of the placeholder item
                }
            }
        });
    }


    protected void setContentAndLabelProviders() {
        java.util.List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        factories.add(new CQPTQueryItemProviderAdapterFactory());
        QueryItemProviderAdapterFactory querylistItemProviderAdapterFactory = new QueryItemProviderAdapterFactory();
        factories.add(querylistItemProviderAdapterFactory);
        // The composed factory lets resources, ClearQuest query items and generic query items each
        // supply their own tree content and labels.
        ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
        selectFolderTreeViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
        selectFolderTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
    }

    protected Object getInput() {
        return queryList_;
    }

    protected ViewerFilter createSaveQueryViewerFilter() {
        selectFolderViewerFilter_ = new SelectFolderViewerFilter();
        return selectFolderViewerFilter_;
    }

    private void addSelectionChangeListener() {
        selectFolderTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent e) {
                ISelection selection = e.getSelection();
                if ((selection instanceof IStructuredSelection)) {
                    IStructuredSelection structuredSelection = (IStructuredSelection)selection;
                    Object selectedObject = structuredSelection.getFirstElement();
                    // Only folder selections change folder_. Selecting any other node leaves the
                    // previous folder and the page state as they were.
                    if (selectedObject instanceof CQQueryFolder) {
                        folder_ = (CQQueryFolder)selectedObject;
                        // The button only exists when the tree was built. It is enabled only when
                        // the chosen folder accepts new children.
                        if (newFolderButton_ != null)
                            newFolderButton_.setEnabled(folder_.isChildrenModifiable());
                        validatePageCompletion();
                    }
                }
            }

        });
    }
    protected Object getInitialSelection()
    {
        // Precondition: the query list has at least one resource, otherwise get(0) throws.
        return queryList_.getQueryResource().get(0);
    }
    
    /**
     * @return Returns the folder.
     */
    public CQQueryFolder getFolder() {
        return folder_;
    }

}
