/*
 * Builds the save-as wizard's page: a name field capped at 64 characters, a tree of query folders
 * taken from the wizard's provider location, and a button that creates a subfolder. Every name
 * edit and every folder selection reruns validatePage, which sets the error or warning message and
 * decides whether the page is complete. The wizard then reads getQueryName and getQueryFolder. The
 * wizard must already hold its provider location and query when createControl runs, since both are
 * read from it there.
 */
package com.ibm.rational.clearquest.ui.savequery.wizard;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.query.action.NewQueryFolderAction;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.wizard.CQQueryWizardMessages;
import com.ibm.rational.clearquest.ui.query.wizard.SelectFolderViewerFilter;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryViewerSorter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.queryresult.savequery.ISaveQueryAsWizard;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A wizard page used to say the target folder for the new query.
 * Used by the SaveQueryAsWizard.
 *
 */
public class SaveQueryAsWizardPage extends WizardPage
		implements ModifyListener {

	protected TreeViewer folderViewer_;
	protected Text queryName_;
	/**
	 * The last CQQueryFolder selected in the tree. It is null until a folder is selected and keeps
	 * its value when anything else is selected.
	 */
	protected CQQueryFolder folder_;
	/**
	 * Filled and cached by the first getInput call.
	 */
	private QueryList queryList_;
	/**
	 * Serves as the text field's limit, the truncation bound in loadQuery and the threshold for
	 * the length warning.
	 */
	private final int QUERY_MAX_LENGTH = 64;
	private Button newFolder_;

	public SaveQueryAsWizardPage(String pageName) {
		super(pageName);
		setTitle(CQQueryWizardMessages.getString("SaveQueryAsWizardPage.title")); //$NON-NLS-1$);

		setDescription(CQQueryWizardMessages.getString("SaveQueryAsWizardPage.description")); //$NON-NLS-1$);
		setImageDescriptor(ImageDescriptor.createFromFile(SelectFolderViewerFilter.class, "query_wizban.gif"));
	}

	/**
	 * Unlike the one-argument constructor, this sets no description or banner image and uses the
	 * given title and image.
	 */
	public SaveQueryAsWizardPage(
		String pageName,
		String title,
		ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {
		// main composite container for the wizard page
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		main.setLayout(layout);
		main.setLayoutData(new GridData());

		// query name
		Label name = new Label(main, SWT.NONE);
		name.setText(CQQueryWizardMessages.getString("CQParameterizedQueryInfoPage.queryNameLabel")); //$NON-NLS-1$);
		name.setLayoutData(new GridData());

		queryName_ = new Text(main, SWT.BORDER);
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.grabExcessHorizontalSpace = true;
		queryName_.setLayoutData(textData);
		queryName_.addModifyListener(this);
		queryName_.setTextLimit(QUERY_MAX_LENGTH);

		// horizontal space
		Label space = new Label(main, SWT.NONE);		
		GridData spaceData = new GridData();
		spaceData.horizontalSpan = 2;
		space.setLayoutData(spaceData);

		// query folder tree
		Label folder = new Label(main, SWT.NONE);
		folder.setText(CQQueryWizardMessages.getString("CQParameterizedQueryInfoPage.folderTreeLabel")); //$NON-NLS-1$);
		GridData folderData = new GridData();
		folderData.horizontalSpan = 2;
		folder.setLayoutData(folderData);

		// tree viewer (must be just one column, size depends on how wide the parent composite is)
		folderViewer_ = new TreeViewer(main, SWT.SINGLE | SWT.BORDER);
		GridData listData = new GridData(GridData.FILL_BOTH);
		listData.horizontalSpan = 2;
		folderViewer_.getTree().setLayoutData(listData);
		addTreeExpandListener();
		// Providers are set before setInput so the viewer can resolve the input's children and
		// labels.
		setContentAndLabelProviders();
		folderViewer_.setInput(getInput());
		folderViewer_.addFilter(createSaveQueryViewerFilter());
		folderViewer_.setSorter(new SelectQueryViewerSorter());

		newFolder_ = new Button(main, SWT.PUSH);
		newFolder_.setLayoutData(new GridData());
		newFolder_.setText(CQQueryMessages.getString("NewFolderAction.superNewFolder"));

		// The listener is attached before the initial selection, so selecting the first folder
		// already sets folder_ and the button state.
		addSelectionChangeListener();

		// select the first query folder
		folderViewer_.setSelection(new StructuredSelection(getInitialSelection()));
		// Filling the name now fires modifyText, which revalidates with both a name and a folder
		// present.
		loadQuery();
		setControl(main);
	}	


	/**
	 * Copies the wizard's query name into the field, cut to QUERY_MAX_LENGTH - 1 characters. A
	 * 70-character name becomes 63, so the warning shown at exactly 64 does not appear at first.
	 */
	private void loadQuery() {
		
		Query query = ((ISaveQueryAsWizard)getWizard()).getQuery();
		String name = query.getName();
		if (name.length() > QUERY_MAX_LENGTH){
			name = name.substring(0, QUERY_MAX_LENGTH - 1 );
		}		
		
		queryName_.setText(name);  
	}

	/**
	 * Abstract tree viewers cannot show the [+] automatically because they
	 * do not know if a node is expandable or not until they are
	 * expanded. So when a node is being expanded, check if it contains
	 * children, and if not, remove its children.
	 */
	protected void addTreeExpandListener() {
		folderViewer_.getTree().addListener(SWT.Expand, new Listener() {
			public void handleEvent(Event event) {
				TreeItem root = (TreeItem) event.item;

				// Only leading items without data are disposed; the loop stops at the first item
				// with data and leaves it and all later items.
				TreeItem[] items = root.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].getData() != null) {
						break; // get out the first time we find a child with data
					}
					items[i].dispose();
				}
			}
		});
	}

	protected void setContentAndLabelProviders() {
		List factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new CQPTQueryItemProviderAdapterFactory());
		QueryItemProviderAdapterFactory querylistItemProviderAdapterFactory =
			new QueryItemProviderAdapterFactory();
		factories.add(querylistItemProviderAdapterFactory);
		// One composed factory serves both the content and label providers, covering resources,
		// query lists and the CQ query items.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		folderViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		folderViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
	}

	protected ViewerFilter createSaveQueryViewerFilter() {
		return new SelectFolderViewerFilter();
	}
	
	private void addSelectionChangeListener() {
		folderViewer_.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent e) {
				ISelection selection = e.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Object selectedObject = structuredSelection.getFirstElement();
					// Selections that are not a CQQueryFolder are ignored, so folder_ and
					// validation stay as they were.
					if (selectedObject instanceof CQQueryFolder) {
						folder_ = (CQQueryFolder) selectedObject;
						// The new-folder button is enabled only when the selected folder accepts
						// new children.
						newFolder_.setEnabled(folder_.isChildrenModifiable());
						validatePage();
					}
				}
			}
		});

		newFolder_.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				ProviderLocation providerLocation = ((ISaveQueryAsWizard) getWizard()).getProviderLocation();
				// Without a selected folder or a provider location, the click does nothing.
				if(folder_ != null && providerLocation != null){
					NewQueryFolderAction action = new NewQueryFolderAction(getShell(), providerLocation, folder_);
					//run the action, which brings up the dialog  
					action.run();
					//if the operation was not cancelled...
					QueryFolder newFolder = action.getNewFolder();
					// A null result means the dialog was cancelled. Otherwise the parent is
					// refreshed so the new child exists in the tree, and selecting it fires the
					// selection listener, which makes it the target and revalidates.
					if (newFolder != null){
						//refresh tree
						folderViewer_.refresh(folder_);
						//select the new folder
						folderViewer_.setSelection(new StructuredSelection(newFolder));
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	protected Object getInitialSelection() {
		return queryList_.getQueryResource().get(0);
	}

	protected Object getInput() {
		if (queryList_ == null) {
			queryList_ =
				((ISaveQueryAsWizard)getWizard()).getProviderLocation().getQueryList();
		}
		return queryList_;
	}
	


	/**
	 * Called when the query name field is modified or a folder is selected.
	 * Validates the query name and the target folder.
	 */
	protected void validatePage() {
		// The checks run in order: empty or blank name, a forward or back slash, a name clash in
		// the folder, then a folder that cannot take children. The first failure sets its error,
		// marks the page incomplete and returns.
		String newQueryName = queryName_.getText();
		// Both messages are cleared first, so an error from an earlier call does not linger once
		// fixed.
		setErrorMessage(null);
		setMessage(null);
		
		//	Check for a non-empty name without slashes
			if (newQueryName == null || newQueryName.trim().length() == 0) {
				setPageComplete(false);
				setErrorMessage(
					CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.EmptyQueryName")); //$NON-NLS-1$
				return;
			}
			else if (newQueryName.indexOf("/") != -1 || newQueryName.indexOf("\\") != -1){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				setPageComplete(false);
				setErrorMessage(
						CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.QueryNameWithSlashes")); //$NON-NLS-1$
				return;
			}
			
		// Check if there is a name clash in the query folder
		else if (!isQueryNameUnique(newQueryName)) {
			setPageComplete(false);
			setErrorMessage(
				CQQueryWizardMessages.getString("QueryInfoPage.ErrorMessage.QueryFolderAlreadyExists")); //$NON-NLS-1$
			return;
		} else if (!folder_.isChildrenModifiable()) {
				setPageComplete(false);
				setErrorMessage(
				CQQueryWizardMessages.getString("SaveQueryAsWizard.folderNotModifiable")); //$NON-NLS-1$
				return;
		}

		// This is reached only for a valid name. At exactly 64 characters, the text limit, it adds
		// a warning, but the page still completes.
		if (queryName_.getCharCount() == QUERY_MAX_LENGTH) {
			setMessage(
				CQQueryWizardMessages.getString("QueryInfoPage.warning.LengthLimit"),
				IMessageProvider.WARNING);
		}
		setPageComplete(true);


	}

	/**
	 * Delegates to CQQueryFolderHelper for the selected folder and yields false when no folder is
	 * selected.
	 */
	private boolean isQueryNameUnique(String queryName) {
		boolean unique = false;
		if (folder_ != null)
		{
			CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(folder_);
			unique = queryFolderHelper.isUnique(queryName);
		}
		return unique;
	}

	
	public String getQueryName(){
		// Returns the text untrimmed, exactly as validatePage checked it.
		return queryName_.getText();
	}
	
	public QueryFolder getQueryFolder(){
		return folder_;
	}

	/**
	 * modifyText method used by the query name Text field.
	 * @param ModifyEvent e The event used to modify a text field.
	 */
	public void modifyText(ModifyEvent e) {
		validatePage();
	}



}
