package com.ibm.rational.query.ui.save;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.filter.provider.FilterItemProviderAdapterFactory;
import com.ibm.rational.query.core.helper.QueryContainerConstructionUtil;
import com.ibm.rational.query.core.helper.QueryContainerHelper;
import com.ibm.rational.query.core.operandconstraint.provider.OperandconstraintItemProviderAdapterFactory;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This dialog asks the user for a name (QueryName) to save the query and a
 * QueryList in which to save it.
 */
public class SaveQueryDialog extends OkHandlerDialog {

	private String queryName_ = null;
	private Object container_;
	private Text queryNameText_;

	protected Resource resource_;
	protected TreeViewer saveQueryTreeViewer_;
	private Button newFolderButton_;
	private Label errorText_;

	/**
	 * Names in the selected container, refreshed on each selection change and used for the
	 * duplicate check.
	 */
	private List parameterizedQueries_ = new Vector();
	private String infopopContextID_ = null;

	/**
	 * Makes a dialog that asks the user for a name (QueryName) to save the
	 * query and a QueryList in which to save it.
	 * 
	 * newShell the parent {@link Shell}; resource the resource with the query
	 * list and the new query to be saved
	 */
	public SaveQueryDialog(Shell newShell, Resource resource) {
		super(newShell);
		resource_ = resource;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// Help is attached only if setInfopopContextID was called before the shell was configured.
		if (infopopContextID_ != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, infopopContextID_);
		}
	}

	/**
	 * Validate the input text and the container selection
	 */
	@Override
	protected void validateOkButton() {
		boolean isQueryNameValid = validateQueryName();
		// Both checks run every time, so the error label is updated even when the container is
		// invalid.
		boolean isQueryContainerValid = validateQueryContainer();

		setOkEnabled(isQueryNameValid && isQueryContainerValid ? true
				: false);
	}

	/**
	 * Overrides superclass method to set the dialog title.
	 */
	@Override
	protected String getTitle() {
		return Messages.getString("SaveQueryDialog.title"); //$NON-NLS-1$
	}

	/**
	 * Overrides superclass method to set the dialog image.
	 */
	@Override
	protected Image getImage() {
		return getDefaultImage();
	}

	/**
	 * Overrides superclass method to add the dialog widgets.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);

		GUIFactory.getInstance().createLabel(main,
				Messages.getString("SaveQueryDialog.queryNameLabel")); //$NON-NLS-1$

		queryNameText_ = GUIFactory.getInstance().createTextField(main);
		queryNameText_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateOkButton();
			}
		});

		// Error label goes right under the name field in the two-column grid.
		createErrorInformation(main);

		GridData gridGroupData = new GridData(GridData.FILL_HORIZONTAL);
		gridGroupData.horizontalSpan = 2;
		Group group = new Group(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		group.setText(Messages.getString("SaveQueryDialog.group.text")); //$NON-NLS-1$
		group.setLayoutData(gridGroupData);
		addQueryFolders(group);
		createNewFolderButton(group);

		return main;
	}

	private void createErrorInformation(Composite parent) {
		GUIFactory.getInstance().createLabel(parent, ""); //$NON-NLS-1$
		errorText_ = new Label(parent, SWT.LEFT);
		errorText_.setBackground(parent.getBackground());
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 1;
		gData.horizontalAlignment = SWT.FILL;
		gData.horizontalIndent = 3;
		errorText_.setLayoutData(gData);
	}

	/**
	 * Creates the New Folder button. Listens for selection event on the button
	 * and calls the method to create a new folder.
	 * 
	 * @param main
	 */
	private void createNewFolderButton(Composite main) {
		newFolderButton_ = new Button(main, SWT.NONE);
		newFolderButton_
				.setText(Messages.getString("SaveQueryDialog.newFolderButton")); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 2;
		// The raw value 33 is used directly as the horizontal alignment.
		data.horizontalAlignment = 33;
		newFolderButton_.setLayoutData(data);
		newFolderButton_.addSelectionListener(new SelectionAdapter() {
			/**
			 * Listens when the new folder button is selected and calls
			 * createNewFolder() method.
			 * 
			 * @param e
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				createNewFolder();
			}
		});
	}

	/**
	 * This method is used to handle new folder event. It puts up the
	 * NewFolderDialog and then adds the new query folder to the viewer.
	 */
	protected void createNewFolder() {
		IStructuredSelection selection = getStructuredSelection();
		// Assumes a selection exists; with nothing selected the container is null and is passed on
		// as such.
		Object container = selection.getFirstElement();

		QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil
				.createQueryContainerHelper(container);
		List queryResourceNames = queryContainerHelper
				.getAllQueryResourceNames();

		final NewFolderDialog newFolderDialog = new NewFolderDialog(
				getShell(), queryResourceNames);

		// Opens the folder dialog synchronously on the UI thread, so the return code below is
		// final.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {

				Dialogs.openDialog(SaveQueryDialog.this.getShell(),
						newFolderDialog);
			}
		});

		if (newFolderDialog.getReturnCode() == Dialog.OK) {
			String newFolderName = newFolderDialog.getQueryFolderName();
			QueryFolder newQueryFolder = addNewFolderToQueryList(container,
					newFolderName);

			// Selecting the new folder fires the selection listener, which reloads the names and
			// revalidates.
			saveQueryTreeViewer_
					.setSelection(new StructuredSelection(newQueryFolder));
			// Refresh makes the new folder appear in the tree.
			saveQueryTreeViewer_.refresh();
		}
	}

	protected QueryFolder addNewFolderToQueryList(Object container,
			String newFolderName) {
		QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil
				.createQueryContainerHelper(container);
		return queryContainerHelper.createQueryFolder(newFolderName);
	}

	/**
	 * Adds the list of query folders to SaveQueryDialog dialog box Creates a
	 * Viewer to display the list of query folders and sets its content provider
	 * and label provider. Listens for selection changes in query folder tree
	 * viewer
	 * 
	 * @param parent
	 */
	private void addQueryFolders(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);
		saveQueryTreeViewer_ = new TreeViewer(main, SWT.SINGLE | SWT.BORDER);
		GridData listData = new GridData(GridData.FILL_HORIZONTAL);
		listData.grabExcessHorizontalSpace = true;
		// Fixed size hint keeps the tree usable however many folders the resource holds.
		listData.heightHint = 100;
		listData.widthHint = 300;
		saveQueryTreeViewer_.getTree().setLayoutData(listData);

		setContentAndLabelProviders();
		// Input is set before the filter so only folders and query lists are shown.
		saveQueryTreeViewer_.setInput(getInput());
		saveQueryTreeViewer_.addFilter(createSaveQueryViewerFilter());

		// The listener is added before the initial selection, so that selection fills
		// parameterizedQueries_.
		addSelectionChangeListener();

		// select the initial container
		saveQueryTreeViewer_.setSelection(new StructuredSelection(
				getInitialSelection()));
	}

	/**
	 * Returns the input of the query folder tree viewer.
	 */
	protected Object getInput() {
		return resource_;
	}

	protected ViewerFilter createSaveQueryViewerFilter() {
		return new SaveQueryViewerFilter();
	}

	/**
	 * This returns the selection that will be selected when the dialog starts.
	 * 
	 * @return the first object in the resource contents
	 */
	protected Object getInitialSelection() {
		// Fails if the resource has no contents, since get(0) is called directly.
		return resource_.getContents().get(0);
	}

	/**
	 * Listens for selection change events such as addition of new folder or
	 * selecting an already existing folder This method compares the queryName
	 * that the user has entered with the names of queries that are in the query
	 * folder that is currently selected.
	 */
	private void addSelectionChangeListener() {
		saveQueryTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {

					public void selectionChanged(SelectionChangedEvent e) {
						updateParameterizedQueriesInContainer();
						validateOkButton();
					}
				});
	}

	/**
	 * Sets the content provider and label provider for the query folder tree
	 */
	protected void setContentAndLabelProviders() {
		List factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new OperandconstraintItemProviderAdapterFactory());
		factories.add(new FilterItemProviderAdapterFactory());

		QueryItemProviderAdapterFactory querylistItemProviderAdapterFactory_ = new QueryItemProviderAdapterFactory();
		factories.add(querylistItemProviderAdapterFactory_);

		// Composes the item providers so the tree can label and expand resource, query, filter and
		// constraint objects.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				factories);

		saveQueryTreeViewer_
				.setContentProvider(new AdapterFactoryContentProvider(
						adapterFactory));
		saveQueryTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(
				adapterFactory));
	}

	/**
	 * Disables ok button until user enters text in queryName_ in the dialog box
	 * 
	 * @return false
	 */
	@Override
	protected boolean getOkInitiallyEnabled() {
		return false;
	}

	/**
	 * Validates the text from text box to see if its not empty and not the
	 * name of an existing query in the selected container
	 */
	private boolean validateQueryName() {
		// Blanks around the name are ignored here, but okPressed stores the untrimmed text.
		String nameOfQuery = queryNameText_.getText().trim();

		if (nameOfQuery.length() == 0) {
			resetErrorText();
			return false;
		} else if (parameterizedQueries_.size() == 0) {
			resetErrorText();
			return true;
		} else {
			for (Iterator i = parameterizedQueries_.iterator(); i.hasNext();) {
				String existingName = (String) i.next();
				// Case-insensitive match: "Open Defects" clashes with an existing "open defects ".
				if (nameOfQuery.equalsIgnoreCase(existingName.trim())) {
					setErrorText();
					return false;
				}
			}
			resetErrorText();
			return true;
		}
	}

	/**
	 * Sets the error text when the same query name in the same query folder
	 * exists
	 */
	private void setErrorText() {
		RGB rgb = new RGB(255, 0, 0);
		Color color = new Color(Display.getCurrent(), rgb);
		errorText_.setForeground(color);
		errorText_
				.setText(Messages.getString("SaveQueryDialog.errorSameNameExists")); //$NON-NLS-1$
	}

	/**
	 * Resets the error text when everything is fine
	 */
	private void resetErrorText() {
		RGB rgb = new RGB(255, 0, 0);
		Color color = new Color(Display.getCurrent(), rgb);
		errorText_.setForeground(color);
		errorText_.setText(""); //$NON-NLS-1$
	}

	/**
	 * Adds all the queryResource name to a vector called parametrizedQueries.
	 * Vector is used to add the names that are already present in the selected
	 * query folder so that the same queryName validation validateQueryName()
	 * can be done.
	 */
	private void updateParameterizedQueriesInContainer() {
		IStructuredSelection selection = getStructuredSelection();
		Object container = selection.getFirstElement();

		QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil
				.createQueryContainerHelper(container);

		// Clear first so names from the previously selected container do not linger.
		parameterizedQueries_.clear();
		parameterizedQueries_.addAll(queryContainerHelper
				.getAllQueryResourceNames());
	}

	/**
	 * Checks if only container folder is selected and its size is one. It
	 * cannot select multiple folders or files.
	 * 
	 * @return boolean value.
	 * 
	 */
	private boolean validateQueryContainer() {
		IStructuredSelection structuredSelection = getStructuredSelection();

		// Exactly one selected element is required; the tree is SWT.SINGLE, so this rules out an
		// empty selection.
		if ((structuredSelection != null) && (structuredSelection.size() == 1)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the Structured selection
	 * 
	 * @return selection.
	 * 
	 */
	private IStructuredSelection getStructuredSelection() {
		ISelection selection = saveQueryTreeViewer_.getSelection();

		if (!(selection instanceof IStructuredSelection)) {
			// Callers must handle null when the viewer returns a non-structured selection.
			return null;
		}

		return (IStructuredSelection) selection;
	}

	/**
	 * Returns the object that is currently selected in the Save Query Folder
	 * Viewer.
	 */
	private Object getContainer() {
		IStructuredSelection structuredSelection = getStructuredSelection();

		if ((structuredSelection != null) && (structuredSelection.size() == 1)) {
			return structuredSelection.getFirstElement();
		}
		return null;
	}

	/**
	 * Overrides super class method to get query name and the container. target
	 * class can call getQueryName() and getQueryContainer to get the values.
	 */
	@Override
	protected void okPressed() {
		// Not trimmed, unlike the text checked by validateQueryName.
		queryName_ = queryNameText_.getText();
		// Null unless exactly one element is selected.
		container_ = getContainer();

		super.okPressed();
	}

	public String getQueryName() {
		return queryName_;
	}

	public Object getQueryContainer() {
		return container_;
	}

	/**
	 * Returns the context ID to be used with the infopop on the dialog.
	 * 
	 * @return String infopopContextID_
	 */
	public String getInfopopContextID() {
		return infopopContextID_;
	}

	/**
	 * Sets the infopop context ID to be used with the dialog.
	 * 
	 * @param contextID
	 */
	public void setInfopopContextID(String contextID) {
		infopopContextID_ = contextID;
	}
}
