/*
 * Provides a wizard page for choosing configured test cases from query results and putting them in
 * order inside a test suite. `load` must run before `createControl`, because building the controls
 * uses the `CTCAllTable` that `load` creates around the suite. Text searches, saved queries and
 * newly built queries fill the available table. Add, remove and move then edit the suite's list
 * and renumber each entry's index before the selected table is refreshed. `store` writes the suite
 * back. `persist` records the last saved query or search text in the dialog settings, and
 * `loadSettings` replays it when the page is built.
 */
package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextButtonField;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.RecordBrowsePanel;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.clearquest.ui.browse.QueryWizardDialog;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.clearquest.ui.query.wizard.NonRunnableQueryWizard;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CTCOrderPage extends BasePage {

	/**
	 * Keys inside the "CTCBrowser" dialog settings section. The query type is saved as the int
	 * value of one of the `CQBridge` query type constants.
	 */
	private	static String SELECTED_QUERY 		= "SelectedQuery";
	private static String SELECTED_QUERY_TYPE 	= "SelectedQueryType";
	private static String SELECTED_TEXT			= "SelectedText";
	
	/**
	 * The image is created once per page, from "search.gif" found beside `RecordBrowsePanel`, and
	 * is shown on the search button.
	 */
	private Image m_searchImage = ImageDescriptor.createFromFile(RecordBrowsePanel.class, "search.gif").createImage();
		
	private Button upButton;
	
	private Button downButton;
	
	private Button addButton;
	
	private Button removeButton;
	
    private Text searchKeyText ;
    
    private String m_sSearchText;
    
	private CTCAllTable allTable;
	
	private TableViewer addedTableViewer;
	
	/**
	 * Maps a display field path to its column title. Entries are only ever put, never removed, so
	 * columns from earlier parameterized queries stay in the map.
	 */
	private HashMap m_columnMap 	= new HashMap();
	
	/**
	 * Created in the constructor and shared with the available table and with the selected table's
	 * content and label providers, so all of them see the same list.
	 */
	private TestSuite suite;
	
	/**
	 * Returns the test suite from this page
	 */
	public TestSuite getSuite() {
		return suite;
	}
	
	public static final String pageName = "TestSuiteView";

	/**
	 * Stays null until `loadSettings` runs from `createControl`, and `persist` writes into it.
	 */
	private IDialogSettings m_settings = null;
	
	/**
	 * Holds the button that was the default before the search field took over Enter. Null means no
	 * swap is pending.
	 */
	protected  Button m_prevButton ;
 
	/**
	 * The saved query last chosen or restored. A text search sets it back to null, which makes
	 * `persist` record the search text instead.
	 */
	CQQuery	m_query;
	
	Integer m_queryType = CQBridge.QUERY_TYPE_NONE;
	
	TextField m_queryTextField;
	
	public CTCOrderPage(String pageName) {
		super(pageName);
		suite = new TestSuite();
	}
	
	/**
	 * The size is given in dialog units (61 by 14), so `initializeDialogUnits` must already have
	 * run. Every button made here gets `buttonListener`, including the query and browse buttons,
	 * and `handleButtonPressed` matches none of those two and only refocuses the selected table.
	 */
	private Button createButton(Composite parent, String label) {
				  
		Button button = new Button(parent, SWT.PUSH);
		GridData data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(61);
		data.heightHint = convertVerticalDLUsToPixels(14);
		
		button.setLayoutData(data);
		button.setFont(parent.getFont());
		button.setText(label);
		button.setEnabled(true);
		button.setVisible(true);
		button.addSelectionListener(buttonListener);
		
		return button;
	}
 
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		
		// Must come before any `createButton` call so the dialog-unit conversions have font
		// metrics to use.
		initializeDialogUnits(parent);
		Composite root = new Composite(parent, SWT.NONE);		

		/*
		 * Create query section
		 */
		createQuery(root);
		
		// `createQuery` gives the root a four-column grid. This composite spans three of those
		// columns and lays out the available list, the button column and the selected list side by
		// side.
		Composite configureComposite = new Composite(root, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 3;
		configureComposite.setLayoutData(gd);
		
		GridLayout mainLayout = new GridLayout(3, false);
		configureComposite.setLayout(mainLayout);
		
		createLookupList(configureComposite);
		createButtons(configureComposite);
		createAddedList(configureComposite);
		
		setDescription(Messages.getString("CTCOrderPage.query.for.available"));

		// Runs after every widget exists, because restoring a saved query or text writes into the
		// query field and the search field and may run the search.
		loadSettings();
		
		setControl(root);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(root, "com.ibm.rational.clearquest.testmanagement.ui.configure_dialog_from_testsuite");
	}

	private void createButtons(Composite main) {
		Composite buttonArea = new Composite(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		buttonArea.setLayout(layout);
		
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		buttonArea.setLayoutData(data);
		
		// The order of creation sets the top-to-bottom order of the buttons in the single-column
		// grid.
		addButton = createButton(buttonArea, Messages.getString("CTCOrderPage.add"));
		removeButton = createButton(buttonArea, Messages.getString("CTCOrderPage.remove"));
		upButton = createButton(buttonArea, Messages.getString("CTCOrderPage.move.up"));
		downButton = createButton(buttonArea, Messages.getString("CTCOrderPage.move.down"));

		addButton.setEnabled(true);
		upButton.setEnabled(true);
		downButton.setEnabled(true);
		removeButton.setEnabled(true);
	}

	private void createAddedList(Composite main) {
		Composite viewComp = new Composite(main, SWT.NONE);
		viewComp.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		viewComp.setLayoutData(gd);
		
		Label addedLabel = new Label(viewComp, SWT.NONE);
		addedLabel.setText(Messages.getString("CTCOrderPage.Selected.ctc"));
				
		// Both providers are built around the page's suite. Flagging the label provider as
		// filtered is the only difference from the available table's setup.
		addedTableViewer = createTable(viewComp, SWT.NONE);
		addedTableViewer.setContentProvider(new CTCContentProvider(suite));
		CTCLabelProvider p = new CTCLabelProvider(addedTableViewer, suite);
		p.setKnownToBeFiltered(true);
		addedTableViewer.setLabelProvider(p);
		addedTableViewer.setInput(new Object());
	}
	
	private void createLookupList(Composite main) {
		Composite viewComp = new Composite(main, SWT.NONE);
		viewComp.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		viewComp.setLayoutData(gd);
		
		Label allLabel = new Label(viewComp, SWT.NONE);
		allLabel.setText(Messages.getString("CTCOrderPage.Available.ctc"));
		// The `allTable` field is null until one of the `load` methods has run.
		allTable.create(viewComp);
		allTable.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent e) {
				// do the add even if the add button isn't active
				handleAddButtonPressed();
			}});
		
		
		allTable.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent e) {
				// event fired when a table of available configurations is
				// is selected. if the selection can be added, enable it
				ISelection s = e.getSelection();
				// Any ConfiguredTestCase in the selection turns off remove, up and down. Add is
				// turned on only when at least one selected entry is valid for this suite and not
				// already in it. An empty selection turns add off and leaves the other three
				// buttons as they were.
				StructuredSelection ss = (StructuredSelection)s;
				Iterator it = ss.iterator();
				boolean bCanAdd = false;
				while (it.hasNext()) {
					Object o = it.next();
					if (o instanceof ConfiguredTestCase) {
						ConfiguredTestCase ctc = (ConfiguredTestCase)o;
						if (allTable.isArtifactValidForSelection(ctc) && !isAlreadyAdded(ctc)) {
							// enable the add button since selection is a valid
							// configuration for this plan since we're not
							// already mapped to it
							bCanAdd = true;
						} 
						removeButton.setEnabled(false);
						upButton.setEnabled(false);
						downButton.setEnabled(false);
					}
				}
				addButton.setEnabled(bCanAdd);
			}});
	}
	
	/**
	 * Linear scan of the suite that matches entries by id through `compareTo`, not by object
	 * identity. A copy of an entry with the same id therefore counts as added.
	 */
	private boolean isAlreadyAdded(ConfiguredTestCase t) {
		Iterator it = suite.iterator();
		while (it.hasNext()) {
			ConfiguredTestCase current = (ConfiguredTestCase)it.next();
			if (current.getId().compareTo(t.getId()) == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The extra style bits are ORed onto multi-select, full-row selection, border and vertical
	 * scrolling. Each column stores its own name as its data.
	 */
	private TableViewer createTable(Composite main, int style) {
		TableViewer viewer = new TableViewer(main, 
				SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | style);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 250;
		
		viewer.getTable().setLayoutData(gd);

		TableColumn idColumn = new TableColumn(viewer.getTable(), SWT.NONE);
		idColumn.setText("id");
		idColumn.setData("id");
		idColumn.setWidth(100);
		
		TableColumn headlineColumn = new TableColumn(viewer.getTable(), SWT.NONE);
		headlineColumn.setText("headline");
		headlineColumn.setData("headline");
		headlineColumn.setWidth(150);
		
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().redraw();
		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent e) {
				handleRemoveButtonPressed();
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			// Any selection in this table turns remove on and add off. Up and down are enabled
			// only when exactly one row is selected.
			public void selectionChanged(SelectionChangedEvent event) {
				removeButton.setEnabled(true);
				addButton.setEnabled(false);

				StructuredSelection ss = (StructuredSelection)event.getSelection();
				upButton.setEnabled(ss.size() == 1);
				downButton.setEnabled(ss.size() == 1);
			}});
		return viewer;
	}
	
    /**
     * The composite passed in is the page root, so the four-column layout set here is also the
     * grid that the configure area below spans.
     */
    private void createQuery(Composite composite) {
		// create composite to hold the dialog area. 
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		composite.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL_HORIZONTAL;
		composite.setLayoutData(gd);

		Label l = new Label(composite, SWT.NONE);
		l.setText(com.ibm.rational.clearquest.ui.browse.Messages.getString("RecordBrowseDialog.SearchKey"));
		gd = new GridData();
		l.setLayoutData(gd);
		
		final TextButtonField searchKeyTextButtonField = new TextButtonField(this);
        searchKeyTextButtonField.createControl(composite, 
		        com.ibm.rational.clearquest.testmanagement.ui.dialogs.Messages.getString("RecordBrowseDialog.SearchButton"),
		        SWT.NONE, 1);
		searchKeyText = searchKeyTextButtonField.getTextWidget();
		Button searchButton = searchKeyTextButtonField.getButtonWidget();
		searchButton.setImage(m_searchImage);
		
		// Add Listener to the button
		searchButton.addSelectionListener(new SelectionAdapter() {
			// A text search clears the shown query name and records the text in `m_sSearchText`
			// before searching, so `persist` can store it.
			public void widgetSelected(SelectionEvent e) {
				m_queryType = CQBridge.QUERY_TYPE_STRING;
				m_queryTextField.setText("");
				m_sSearchText = searchKeyText.getText();
				performSearch();
			}
		});

		// A second listener on the same button returns focus to the search field and puts back any
		// default button saved by the key listener, then clears the saved button.
		searchButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				searchKeyText.setFocus();
				searchKeyTextButtonField.setDefaultButton(m_prevButton);
				m_prevButton = null;
			}
			});
		
		// Add the Enter key handler
		// we want to disable the fact that if focus is in the edit widget and you hit enter that it selects the first
		// item in the list
		searchKeyText.addKeyListener( new org.eclipse.swt.events.KeyListener() {
			// Only the first key press while no swap is pending saves the current default button,
			// because the null check stops later presses from overwriting it.
			public void keyPressed(KeyEvent ev) {
				if(m_prevButton == null) {
					m_prevButton = searchKeyTextButtonField.setDefaultButton();
				}
			}
			
			// Releasing Enter ends the swap by restoring the saved default button.
			public void keyReleased(KeyEvent ev){
				if(ev.keyCode == SWT.CR) {
					searchKeyTextButtonField.setDefaultButton(m_prevButton);
					m_prevButton = null;
				}
			}
		});
		
		l = new Label(composite, SWT.NONE);
		l = new Label(composite, SWT.NONE);
		l.setText(com.ibm.rational.clearquest.testmanagement.ui.dialogs.Messages.getString("RecordBrowseDialog.SelectedQuery"));
		gd = new GridData();
		l.setLayoutData(gd);
		
		m_queryTextField = new TextField(null);
		m_queryTextField.createControl(composite, SWT.READ_ONLY, 1);
		Button ctcQuery = createButton(composite, com.ibm.rational.clearquest.testmanagement.ui.dialogs.Messages.getString("RecordBrowseDialog.BuildQueryButton"));
		
		// Add Listener to the button
		ctcQuery.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				performCTCQuery();
			}
		});
		ctcQuery.setEnabled(true);

		Button browse = createButton(composite, com.ibm.rational.clearquest.testmanagement.ui.dialogs.Messages.getString("RecordBrowseDialog.BrowseButton"));
		
		// Add Listener to the button
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					performBrowse();
				} catch(Exception ex) {}
			}
		});
		browse.setEnabled(true);
    }

	/**
	 * Dispatch is by widget identity against the four list buttons. Focus always returns to the
	 * selected table afterwards, whichever button was pressed.
	 */
	private void handleButtonPressed(Button button) {
		
		if (button == upButton) {
			moveSelectionUp();
		} else if (button == downButton) {
			moveSelectionDown();
		} else if (button == addButton) {
			handleAddButtonPressed();
		} else if (button == removeButton) {
			handleRemoveButtonPressed();
		}
		addedTableViewer.getTable().setFocus();
	}

	/**
	 * Walks from the bottom up, so a row moved down never lands on a selected row that has not
	 * moved yet. A row already at `max` stays and lowers `max` by one, so a block pinned at the
	 * bottom keeps its place. With six rows (`max` 5), [3,4] becomes [4,5], and [4,5] stays [4,5].
	 */
	private void moveSelectionDown() {
		int[]	indices 	= addedTableViewer.getTable().getSelectionIndices();
		
		if (indices.length < 1) return;
		
		int[]	newSelection = new int[indices.length];
		
		int		max = addedTableViewer.getTable().getItemCount() - 1;

		for (int i = indices.length-1; i >= 0; i--) {
			int		index = indices[i];
			
			if (index < max) {
				move(index, index + 1);
				newSelection[i] = index + 1;
			} else {
				newSelection[i] = index;
				max = index - 1;
			}
		}
		addedTableViewer.getTable().setSelection(newSelection);
	}

	/**
	 * Walks from the top down for the same reason. Row 0 stays put and keeps its index, as does
	 * any selected row directly below a row that stays put. For example, [0,2] becomes [0,1].
	 */
	private void moveSelectionUp() {
		// An empty selection skips the loop, so no rows move.
		int[]	indices 	= addedTableViewer.getTable().getSelectionIndices();
		int[]	newSelection = new int[indices.length];
		int		min = 0;
		for (int i = 0; i < indices.length; i++) {
			int		index = indices[i];
			if (index > min) {
				move(index, index - 1);
				newSelection[i] = index - 1;
			} else {
				newSelection[i] = index;
				min = index + 1;
			}
		}
		addedTableViewer.getTable().setSelection(newSelection);
	}

	private void handleAddButtonPressed() {
		// Every selected item is cast to ConfiguredTestCase. The insert position is the selected
		// table's first selected row, or -1 (append) when nothing is selected. Because the viewer
		// refreshes only after the loop, that index is the same for every item in one press.
		StructuredSelection selection = (StructuredSelection)allTable.getSelection();
		Iterator	iterator = selection.iterator();

		while (iterator.hasNext()) {
			ConfiguredTestCase	ctc = (ConfiguredTestCase)iterator.next();
			int nIndex = addedTableViewer.getTable().getSelectionIndex();
			if (!isAlreadyAdded(ctc)) {
				if (allTable.isArtifactValidForSelection(ctc)) {
					insertConfiguredTestCase(nIndex, ctc);
				}
			}
		}
		addedTableViewer.refresh();
	}
	
	private void handleRemoveButtonPressed() {
		// Each selected entry is removed from the suite by object. The remaining entries keep
		// their old index values, since no reindex runs here.
		StructuredSelection selection = (StructuredSelection)addedTableViewer.getSelection();
		Iterator	it = selection.iterator();
		
		while (it.hasNext()) {
			ConfiguredTestCase	ctc = (ConfiguredTestCase)it.next();
			suite.remove(ctc);
		}
		addedTableViewer.refresh();
	}

	/**
	 * Remove followed by insert shifts the rows in between by one. For example, moving 2 to 1 in
	 * [A,B,C] gives [A,C,B]. The reindex then sets each entry's index to its new list position
	 * before the viewer redraws.
	 */
	private void move(int oldIndex, int newIndex) {
		
		Object o = suite.remove(oldIndex);
		
		suite.add(newIndex, o);
		reindexTestCases();
		addedTableViewer.refresh();
	}

	/**
	 * Numbers the entries 0, 1, 2 and so on in suite list order, so after this step each entry's
	 * stored index matches its row.
	 */
	private void reindexTestCases() {
		int nIndex = 0;
		ListIterator it = suite.listIterator();
		while (it.hasNext()) {
			ConfiguredTestCase tc = (ConfiguredTestCase)it.next();
			tc.setIndex(nIndex++);
		}
	}

	/**
	 * Initialised with the other instance fields before the constructor body runs, so it is
	 * already set when `createButton` attaches it.
	 */
	private SelectionListener buttonListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleButtonPressed((Button)e.widget);
		}		
	};
	
	/**
	 * Both overloads load the artifact into the existing suite and then replace the available
	 * table with one bound to it. This one also sets the suite's commit flag.
	 */
	public void load(Artifact a, boolean commit) {
		suite.load(a);
		suite.setCommit(commit);
		allTable = new CTCAllTable(suite);
	}

	public void load(Artifact a) {
		suite.load(a);
		allTable = new CTCAllTable(suite);
	}
	
	/**
	 * One wait cursor is put on every shell of the display while the suite is stored, then each
	 * shell is reset to the default cursor and the cursor is disposed. A `CQBridgeException` from
	 * storing is passed on as a provider exception event.
	 */
	public void store() {
		try {
			Shell shell = ServicesPlugin.getShell();
			Display display = shell.getDisplay();
			Shell[] shells;
			shells = display.getShells();
			// cursor displays as long as this job is running
			Cursor cursor = new Cursor(display, SWT.CURSOR_WAIT);
			for (int i = 0; i < shells.length; i++) {
				shell = shells[i];
				shell.setCursor(cursor);
			}

			suite.store();
			// unset the cursor
			for (int i = 0; i < shells.length; i++) {
				shell = shells[i];
				shell.setCursor(null);
			}
			cursor.dispose();
		} catch (CQBridgeException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(
					null,				// exception recipient
					0,					// validation event id
					e,					// exception
					1,					// status
					null);				// user defined attributes
		}
	}

	/**
	 * Insert a configured test case into the test suite artifact
	 * @param ctc
	 */
	private void insertConfiguredTestCase(int nIndex, ConfiguredTestCase ctc) {
		// -1 means no row is selected in the selected table, and then the entry is appended.
		// Otherwise it goes in front of the selected row. Renumbering follows either way.
		if (-1 != nIndex) {
			suite.add(nIndex, ctc);
		} else {
			suite.add(ctc);
		}
		
		reindexTestCases();
	}
	
	private void performBrowse() throws ProviderException
	{
		Artifact a 					= suite.getArtifact();
		ProviderLocation location 	= a.getProviderLocation();
		ArtifactType artifactType 	= location.getArtifactType("tmconfiguredtestcase");

		// The dialog lists only queries for the configured test case type at the suite's provider
		// location. Whatever query it returns replaces `m_query`.
		SelectQueryDialog dialog = new SelectQueryDialog(getShell(), location.getQueryList(), artifactType.getTypeName());
		dialog.open();
        m_query = dialog.getSelectedQuery();

        if (m_query != null) {
        	// Parameterized and free-form queries each run through their own path, and both refill
        	// the available table.
        	if (m_query instanceof CQParameterizedQuery) {
            	processParameterizedQuery((CQParameterizedQuery) m_query);
        	}
        	if (m_query instanceof CQFreeFormQuery) {
        		processFreeFormQuery((CQFreeFormQuery) m_query);
        	}
        }

        // Clearing the search text after choosing a query makes `persist` store the query rather
        // than the old text.
        if (m_query != null) {
			m_queryTextField.setText(m_query.getName());
			searchKeyText.setText("");
			m_sSearchText = "";
		}
	} 
	
	private void processFreeFormQuery(CQFreeFormQuery query) {
		try {
			Artifact a 					= suite.getArtifact();
			ProviderLocation location 	= a.getProviderLocation();
			ArtifactType artifactType 	= location.getArtifactType("tmconfiguredtestcase");
			// Runs with a null display-field list. The table columns are then taken from the
			// attribute names that the result reports.
			QueryResult results = ((com.ibm.rational.clearquest.core.dctprovider.CQArtifactType)artifactType).query(query, (List)null);
			results.getAttributes();
			results.getArtifacts();

			allTable.updateTable(results.getAllArtifacts(),  getColumnNames(results), false);
		} catch(ProviderException ex) { ExceptionHandler.handleException(ex, getShell()); }
	}

	private List getColumnNames(QueryResult queryResult)
	{	
		// Names come out in the order the result's attribute list iterates.
		List fields = new Vector();
		
		Iterator it = queryResult.getAttributes().iterator();
		while(it.hasNext()) {
			Attribute current = (Attribute) it.next();
			fields.add(current.getName());
		}

		return fields;
	}
	
	private void performSearch()
	{
		try
		{
			// The text is trimmed before searching, while `m_sSearchText` keeps the untrimmed
			// value.
			allTable.queryAndUpdateTable(searchKeyText.getText().trim());
			// Dropping the saved query here makes the text search the one that `persist` records.
			m_query = null;
		}
		catch(Exception ex){ex.printStackTrace();}
	}

	private void refreshColumnMap(DisplayFieldSet displayFieldSet) {
			
		// A field path that appears again overwrites its earlier title.
		Iterator it = displayFieldSet.getDisplayField().iterator();
		while(it.hasNext()){
			CQDisplayField field = (CQDisplayField) it.next();
			m_columnMap.put(field.getField(), field.getTitle());
		}
	}
	
	/**
	 * Returns the field paths of the given display fields
	 * @param l list of CQDisplayField
	 */
	private List getMapDisplayNames(List l) {
		// Each element must be a CQDisplayField, or the cast throws.
		ArrayList list = new ArrayList();
		Iterator it = l.iterator();
		while (it.hasNext()) {
			String s = ((CQDisplayField)it.next()).getField();
			list.add(s);
		}
		return list;
	}

	/**
	 * Returns the display titles held in the column map
	 */
	private List getMapDisplayNames() {
		// Values come back in HashMap key order, not in the query's column order.
		ArrayList list = new ArrayList();
		Iterator it = m_columnMap.keySet().iterator();
		while (it.hasNext()) {
			String s = (String) m_columnMap.get(it.next());
			list.add(s);
		}
		return list;
	}

	/**
	 * Key order is HashMap iteration order, so the table's columns may not follow the order of the
	 * query's display fields.
	 */
	private List getMapFieldPaths() {
		ArrayList list = new ArrayList();
		Iterator it = m_columnMap.keySet().iterator();
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}

	
	private void performCTCQuery()
	{
		// The wizard builds a parameterized query for the configured test case type. Its finish
		// step runs the query straight into the available table instead of saving it. It returns
		// true even when the filter dialog is cancelled, so the wizard closes in both cases.
		NonRunnableQueryWizard wizard = new NonRunnableQueryWizard("tmconfiguredtestcase", 
			suite.getArtifact().getProviderLocation()) {
			public boolean performFinish() {
				CQParameterizedQuery query = createParameterizedQuery();
				
				if(!checkDynamicFilter(query))
				{
					return true;
				}
				
				try {
					processParameterizedQuery(query);
				} catch (ProviderException ex) {
					ex.printStackTrace();
				}
				return true;
			}
		};

			
		// Clearing the text and query name means neither is shown for a query built in the wizard.
		// This method does not set `m_query`.
		searchKeyText.setText("");
		m_sSearchText = "";
		m_queryTextField.setText("");
			
			QueryWizardDialog wizDialog = new QueryWizardDialog(getShell(), wizard);
			wizDialog.open();
		}
	
	private void processParameterizedQuery(CQParameterizedQuery query) throws ProviderException
		{
			// All later work uses the clone: the dynamic filter values, the two extra columns and
			// the query run.
			CQParameterizedQuery queryCopy = null;

			try {
				//clone the query with check of dynamic filter
				queryCopy =  (CQParameterizedQuery)query.clone();

				// A cancelled filter dialog ends the call without running the query or changing
				// the table.
				if(!checkDynamicFilter(queryCopy))
				{
					return;
				}
				
			} catch (CloneNotSupportedException ex) {throw new ProviderException(ex.getMessage(), ProviderException.INTERNAL_ERROR);}
			
			try {
				Artifact a 					= suite.getArtifact();
				ProviderLocation location 	= a.getProviderLocation();
				ArtifactType artifactType 	= location.getArtifactType("tmconfiguredtestcase");
				 
				
				//refresh the attribute map between fiel path and display names
				DisplayFieldSet set = queryCopy.getDisplayFieldSet();
				set.getDisplayField();
				// The map is refreshed before the two extra fields are appended, so they are
				// fetched by the query but do not become table columns.
				refreshColumnMap(set);
				
				// Always add the configuration and AssetRegistry.Name columns
				CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
				displayField.setField("configuration");
				displayField.setTitle("configuration");
				displayField.setShow(true);
				queryCopy.getDisplayFieldSet().getDisplayField().add(displayField);
				displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
				displayField.setField("TestCase.ParentPlan.AssetRegistry.Name");
				displayField.setTitle("TestCase.ParentPlan.AssetRegistry.Name");
				displayField.setShow(true);
				queryCopy.getDisplayFieldSet().getDisplayField().add(displayField);
				
				WorkbenchUtils.setWaitCursor(m_queryTextField.getTextWidget().getShell());
				// The query receives every display field path, including the two extras. The wait
				// cursor is set on the query field's shell and reset after the table update.
				QueryResult results = ((CQArtifactTypeImpl)artifactType).query(queryCopy, this.getMapDisplayNames(queryCopy.getDisplayFieldSet().getDisplayField()));
				allTable.updateTable(results.getAllArtifacts(),  getMapFieldPaths(), false);			
				WorkbenchUtils.setArrowCursor(m_queryTextField.getTextWidget().getShell());
				
			} catch(Exception ex) { ExceptionHandler.handleException(ex, getShell()); }
		}
	
	/**
	 * Appends a shown display field whose title is its own path. It does nothing when the location
	 * has no artifact type for the query's type.
	 */
	private static void addDisplayField(ProviderLocation providerLocation, CQParameterizedQuery query, String fieldName) {
	    CQArtifactTypeImpl cqArtifactTypeImpl = (CQArtifactTypeImpl) providerLocation.getArtifactType(query.getType());
	    if (cqArtifactTypeImpl == null) {
	        // Don't add it if can't find the field
	        return;
	    }
	    
		CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
		displayField.setField(fieldName);
		displayField.setTitle(fieldName);
		displayField.setShow(true);
		query.getDisplayFieldSet().getDisplayField().add(displayField);
	}
	
	private boolean checkDynamicFilter(CQParameterizedQuery query) {
		// Show the config dialog to change values
		CQParameterizedQueryHelper qHelper = new CQParameterizedQueryHelper(query);
		// Returns true when the query has no dynamic filters, or when the filter dialog was not
		// cancelled.
		if(qHelper.getAllDynamicFilters().size() != 0) {
			// Show the config dialog to change values
			boolean returnCode = showDynamicFilterDialog(query);
			if (!returnCode) {
				//user cancelled
				return false;
			}
		}
		return true;
	}

	
	private boolean showDynamicFilterDialog(CQParameterizedQuery query)
	{        
		Artifact  a = suite.getArtifact();
		ProviderLocation location 	= a.getProviderLocation();
 
		
		final DynamicFilterDialog dynamicFilterDialog = new DynamicFilterDialog(  
				WorkbenchUtils.getDefaultShell(),  
				query,
				location 
		    );			

		// `syncExec` blocks until the dialog code has run on the UI thread, so the return code is
		// ready when the check below reads it. The finally block resets the arrow cursor even if
		// opening the dialog throws.
		Display.getDefault().syncExec(new Runnable() {
			public void run()
			{				
				try
				{
					WorkbenchUtils.setWaitCursor();
					Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dynamicFilterDialog);
				} finally {
					WorkbenchUtils.setArrowCursor();
				}
			}
		});
	
		// Only CANCEL counts as declining. Any other return code lets the query run.
		if(dynamicFilterDialog.getReturnCode() == Dialog.CANCEL)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private void loadSettings() {
		IDialogSettings settings = UiPlugin.getDefault().getDialogSettings();
		// The section is created on first use, so `m_settings` is never null after this call.
		IDialogSettings section = settings.getSection("CTCBrowser");
		if ( section == null) {
			section = settings.addNewSection("CTCBrowser");
		}
		m_settings = section;
		
		// With no stored type, 0 is used, and it restores nothing unless it equals the query or
		// string type. A stored value that is not an integer makes the Integer constructor throw.
		Integer qType = new Integer(0); 
		String sTemp = m_settings.get(SELECTED_QUERY_TYPE);
		if(sTemp != null)
		{
			qType = new Integer(sTemp);
		}
		
	    if(qType.equals(CQBridge.QUERY_TYPE_QUERY))
	    {
	    	setDefaultQuery(qType, m_settings.get(SELECTED_QUERY));
	    }
	    else if(qType.equals(CQBridge.QUERY_TYPE_STRING))
	    {
	    	setDefaultQuery(qType,  m_settings.get(SELECTED_TEXT));
	    }
	}
	
	private boolean hasSearchText() {
		// Whitespace-only text counts as search text here, although the search itself trims it.
		if( (m_sSearchText != null) && (m_sSearchText.length() > 0))
		{
			return true;
		}
		return false;
		
	}
	
	public String getSearchText() {
		return m_sSearchText;

	}
	
	public CQQueryResource getSelectedQuery() {
		return m_query;
	}
	
	public void persist()
	{
		// A saved query takes priority over search text. When neither is present, only the "none"
		// type is written, and the older query path or text entries are kept.
		if(getSelectedQuery() != null )
		{
			m_settings.put(SELECTED_QUERY, getSelectedQuery().getPathName());
			m_settings.put(SELECTED_QUERY_TYPE, CQBridge.QUERY_TYPE_QUERY.intValue());
		}
		else if(hasSearchText())
		{
			m_settings.put(SELECTED_TEXT, getSearchText());
			m_settings.put(SELECTED_QUERY_TYPE, CQBridge.QUERY_TYPE_STRING.intValue());
		}
		else
		{
			m_settings.put(SELECTED_QUERY_TYPE, CQBridge.QUERY_TYPE_NONE.intValue());
		}
	}
	
	public void setDefaultQuery(Integer iQueryType, String sQueryPath) {
		
		// A null path stops here before any widget is touched.
		if( (sQueryPath == null) || (iQueryType == CQBridge.QUERY_TYPE_NONE) )
		{
			return;
		}
		
		if(iQueryType.equals(CQBridge.QUERY_TYPE_QUERY))
		{
			Artifact a 					= suite.getArtifact();
			ProviderLocation location 	= a.getProviderLocation();			
			QueryList qList = location.getQueryList();
			
			try
			{
				// The stored path is looked up in the location's query list. Lookup or run
				// failures leave the query field unchanged or partly restored without any message.
				m_query = (CQQuery) qList.getQueryResource(sQueryPath);
				
				if(m_query != null)
				{

		        	m_queryTextField.setText(m_query.getName());
		        	if (m_query instanceof CQParameterizedQuery) {
		            	processParameterizedQuery((CQParameterizedQuery) m_query);
		        	}
		        	if (m_query instanceof CQFreeFormQuery) {
		        		processFreeFormQuery((CQFreeFormQuery) m_query);
		        	}
				}
			} catch(QueryException e){} catch(ProviderException e){}

		}
		else if(iQueryType.equals(CQBridge.QUERY_TYPE_STRING))
		{
			searchKeyText.setText(sQueryPath);
			m_sSearchText = sQueryPath;
			// An empty stored text puts the empty string back in the field but does not search.
			if(sQueryPath.length() > 0)
			{
				performSearch();
			}
		}	
	}
}
