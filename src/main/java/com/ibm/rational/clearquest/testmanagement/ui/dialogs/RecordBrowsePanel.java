/*
 * Builds an SWT panel for finding records and showing them in a table. The panel holds a
 * search-key field with a search button, a read-only field naming the selected query with Build
 * Query and Browse buttons, and a results table in a scrolled area. Constructors fill the column
 * map first and then create the widgets, because the search controls' enabled state and the
 * table's first columns come from that map. Searching, browsing for a saved query and building a
 * query in a wizard each end by handing a result list to updateTable. Browsing and query building
 * also rebuild the columns first. The chosen query and query type stay in fields that callers read
 * through getters, and setDefaultQuery replays a stored choice.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.clearquest.ui.browse.QueryWizardDialog;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.clearquest.ui.query.wizard.NonRunnableQueryWizard;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryDialog;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQResultSet;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class RecordBrowsePanel
{	
	
	/**
	 * Read-only field that shows the name of the selected query; created in
	 * createSelectedQueryFields.
	 */
	private TextField m_field = null; 
	/**
	 * Starts at 0; set to CQBridge.QUERY_TYPE_STRING by the search button and to
	 * CQBridge.QUERY_TYPE_QUERY when a query is browsed for, and returned by getQueryType.
	 */
	private Integer m_queryType = new Integer(0);
	private Image m_searchImage = null;
	
	{
		// Runs before every constructor body, so the image is ready when createButtonControls puts
		// it on the search button.
		m_searchImage = ImageDescriptor.createFromFile(RecordBrowsePanel.class, "search.gif").createImage();
	}
	
	/**
	 * HashMap that also records keys in the order they were put, which gives the table its column
	 * order. put keeps an existing key's first value. clear empties only the order list, so map
	 * entries survive, and a later put of that key returns the old value instead of replacing it.
	 */
	class ColumnNamesToFieldPathMap
		extends
		HashMap
	{

		private List _orderedColumnList = new Vector();

		public Object put(
			Object key,
			Object value)
		{
			// Appended before the duplicate check, so putting a key twice lists it twice and gives
			// it two table columns.
			_orderedColumnList.add(key);
			if (containsKey(key))
			{
				return get(key);
			}
			else
			{
				return super.put(key, value);
			}
		}

		public void clear()
		{
			_orderedColumnList.clear();
		}

		public Object remove(Object key)
		{
			return super.remove(key);
		}

		public List getOrderedColumnList()
		{
			return _orderedColumnList;
		}

		/**
		 * Returns the values in column order, one per listed key, so a key listed twice yields its
		 * value twice.
		 */
		public List getOrderedPathNameList()
		{
			List pathNames = new Vector();
			Iterator iterator =
				_orderedColumnList.iterator();
			while (iterator.hasNext())
			{
				Object nextKey = iterator.next();
				pathNames.add(get(nextKey));

			}
			return pathNames;
		}
	}
	
	/**
	 * Built by createResultsTable; every constructor runs createPanelArea, so it is set once
	 * construction ends.
	 */
	protected ActionGuiTableWidget table = null;
	/**
	 * Last list passed to updateTable, kept as the same list object.
	 */
	protected List artifactResults = null;
	protected ArtifactType artifactType = null;
	/**
	 * Taken from the artifact type; used for the query list, the wizard, dynamic filters and the
	 * search connection.
	 */
	protected ProviderLocation location = null;
	protected Text searchKey = null;
	/**
	 * Read only when the table widget is created.
	 */
	private boolean _singleSelection = false;
	private ColumnNamesToFieldPathMap _columnMap = null;

	/**
	 * Query last chosen by browsing or by setDefaultQuery; the Build Query wizard does not set it.
	 */
	private CQQuery m_query = null;
	
	/**
	 * The panel's own composite created in createPanelArea, not the composite passed in; getShell
	 * relies on it.
	 */
	private Composite parent = null;

	/**
	 * Set by buildColumns to whether at least one column exists; read only when the search field
	 * and button are created.
	 */
	private boolean enableSearch = true;
	
	/**
	 * constructor for BrowsePanel Composite.
	 * @param displayFields sets initial columns that are displayed for search results.
	 * @param at The artifact type to display.
	 */
	public RecordBrowsePanel(Composite parent, String[] displayFields, ArtifactType at)
	{
		// Defaults to single selection.
		this(parent, displayFields, at, true);
	}
	

	/**
	 * @param parent - parent window.
	 * @param displayFields - columns to show.
	 * @param at - artifact type.
	 * @param singleSelection - whether to allow single or multiple select.
	 */
	public RecordBrowsePanel(Composite parent, String[] displayFields, ArtifactType at, boolean singleSelection)
	{
		// Columns are built before createPanelArea because the search controls read enableSearch
		// and the table takes its first columns from the map.
		buildColumns(displayFields);
		// A null type leaves artifactType and location null, so setArtifactType must be called
		// before any query action runs.
		if (at != null)
		{
			artifactType = at;
			location = at.getProviderLocation();
		}
		_singleSelection = singleSelection;
		createPanelArea(parent);
	}

	/**
	 * @param parent - parent window.
	 * @param columns - columns to show.
	 * @param at - artifact type.
	 * @param singleSelection - whether to allow single or multiple select.
	 */
	public RecordBrowsePanel(Composite parent, TableColumn[] columns, ArtifactType at, boolean singleSelection)
	{
		// Keys are the column texts and values the columns' data; calculateColumns casts each
		// value to String, so the data is expected to be a String or null.
		buildColumns(columns);
		if (at != null)
		{
			artifactType = at;
			location = at.getProviderLocation();
		}
		_singleSelection = singleSelection;
		createPanelArea(parent);
	}

	/**
	 * Changes which artifact type is displayed.
	 * @param type the artifact type to display.
	 */
	public void setArtifactType(ArtifactType type)
	{	

		// Rows and columns are removed only when switching from one type to a different one; the
		// first assignment keeps them.
		if ((type != null) && (artifactType != null) && (!type.equals(artifactType)))
		{
			clearResults();
		}
		
		artifactType = type;
		// type must not be null, since its provider location is read unconditionally.
		location = type.getProviderLocation();
	}
	
	/**
	 * removes the displayed results in the table and grid.
	 */
	private void clearResults()
	{
		// Rows go first, then every SWT column of the underlying Table is disposed; the column map
		// is left as it is.
		getTable().removeAll();
		Table table = (Table) getTable().getWidget();
		TableColumn [] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++)
		{
			columns[i].dispose();
		}
	}
	
	/**
	 * builds the list of columns (name, path, etc).
	 * 
	 * @param displayFields
	 */
	private void buildColumns(String[] displayFields)
	{
		getColumnMap().clear();
		
		// An empty array disables searching: {} gives false, {"id"} gives true.
		enableSearch = displayFields.length > 0;
		
		for (int i = 0; i < displayFields.length; i++)
		{	
			// Each name serves as both key and value, unless the map already holds that key from
			// an earlier build, in which case the earlier value stays.
			getColumnMap().put(displayFields[i], displayFields[i]);
		}


	}
	
	private void buildColumns(TableColumn[] columns)
	{
		getColumnMap().clear();
		enableSearch = columns.length > 0;
	
		for (int i = 0; i < columns.length; ++i)
		{
			TableColumn column = columns[i];
			
			getColumnMap().put(column.getText(), column.getData());
		}		
	}
	
	/**
	 * Method updateColumns.
	 * 
	 * @param displayFieldSet
	 */
	private void updateColumns(DisplayFieldSet displayFieldSet)
	{
		// Only the order list is cleared; each display field is then listed with its field as key
		// and its title as value, so getOrderedPathNameList returns the titles in order.
		getColumnMap().getOrderedColumnList().clear();

		Iterator iterator = displayFieldSet.getDisplayField().iterator();
		while (iterator.hasNext())
		{
			CQDisplayField field = (CQDisplayField) iterator.next();
			getColumnMap().put(field.getField(), field.getTitle());
		}
	}
	
	/**
	 * creates the browse panel, search button, results label, result values table
	 */
	protected Control createPanelArea(Composite mainComposite)
	{

		parent = new Composite(mainComposite, SWT.NULL);


		// createSearchLabel and createResultsLabel span all four columns of this grid.
		GridLayout layout = new GridLayout(4, false); 
		parent.setLayout(layout); 

		// Size hint of 600 by 375 pixels for the whole panel.
		GridData gd = new GridData(GridData.FILL_VERTICAL);
		gd.widthHint = 600; 
		gd.heightHint = 375;
		parent.setLayoutData(gd); 
		

		// Create Search Label
		createSearchLabel(parent);
		// Must follow buildColumns, since it reads enableSearch.
		createButtonControls(parent);
		
		// create query fields
		createSelectedQueryFields(parent);

		// Create Results Label
		createResultsLabel(parent);
	
		// Create results table
		createResultsTable(parent);
		
		// Hook runs last, after the table exists, so subclasses can fill or configure it.
		initializeSearchResultsTable();

		return parent;

	}

	
	/**
	 * creates the actual table, adds appropriate widgets.
	 * @param parent
	 */
	private void createResultsTable(Composite parent)
	{
	    // The table sits in a scrolled area that stretches to fill both directions of the panel.
	    ScrolledComposite scroll = new ScrolledComposite (parent,
	    	SWT.H_SCROLL | SWT.V_SCROLL);
	    scroll.setExpandHorizontal (true);
	    scroll.setExpandVertical (true);
	    GridData gridData = new GridData(GridData.FILL_BOTH);
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.grabExcessVerticalSpace = true;
	    scroll.setLayoutData(gridData);
	      
	    Composite tComp = GUIFactory.getInstance().createComposite(scroll,1);	
	    
		// First columns come from the map's order list; calculateColumns uses the panel's shell,
		// so parent must already be set.
		table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(calculateColumns(getColumnMap().getOrderedColumnList()), null, tComp, _singleSelection);

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		( (Table) table.getWidget()).setLayoutData(gd);
		( (Table) table.getWidget()).setLinesVisible(true);				
		// Content is set last, once tComp holds the table.
		scroll.setContent(tComp);
	}
	
	/**
	 * Method addDoubleClickListener.
	 * @param listener
	 */
	public void addDoubleClickListener(
		IDoubleClickListener listener)
	{
		// table is built in the constructor, so this works on any constructed panel.
		table.getViewer().addDoubleClickListener(listener);
	}

	
	
	/**
	 * sets up columns names list
	 * @param columns
	 * @return
	 */
	
	private EList calculateColumns(List columns)
	{
		// split the shell width, less a margin, evenly among the columns.
		int maxwidth = getShell().getBounds().width;
		// Example: a shell 700 pixels wide leaves 600, so three columns get 200 each. An empty
		// list never enters the loop, so it never divides by zero.
		maxwidth = maxwidth - 100;
		EList cols = new BasicEList();
		
		
		Iterator iterator = columns.iterator();
		while (iterator.hasNext())
		{
			String field = (String) iterator.next();
			// Passes the key, the map's value for it cast to String, and the equal share of width.
			cols.add(FormfieldFactory.eINSTANCE.createTableColumn(field, (String) getColumnMap().get(field), maxwidth / columns.size()));
		}


		return cols;

	}

	/**
	 * updates the items in the table
	 * @param artifacts
	 */

	protected void updateTable(List artifacts)
	{
		// Rows are cleared and headers reset from the current order list before the new rows go
		// in, so each call replaces the whole display.
		this.table.removeAll();

		artifactResults = artifacts;
					
		this.table.setColumnNames(calculateColumns(getColumnMap().getOrderedColumnList()));
		EList data = new BasicEList();
		// artifacts must not be null; it is copied into an EList for the table widget.
		data.addAll(artifacts);
		this.table.addRows(data);
	
		// An empty result still clears the table and then tells the user nothing was found.
		if (artifacts.isEmpty())
		{
			MessageDialog.openInformation(WorkbenchUtils.getDefaultShell(),"ClearQuest",Messages.getString("RecordBrowseDialog.noResults")); 	
		}
	}

	/**
	 * creates search key label above search text field.
	 * @param parent
	 */
	private void createSearchLabel(Composite parent)
	{
	
		Label l = new Label(parent, SWT.NONE);
		l.setText(Messages.getString("RecordBrowseDialog.SearchKey")); 
		GridData gd = new GridData();
		gd.horizontalSpan = 4;
		l.setLayoutData(gd);
	}
	
	/**
	 * creates label above results table
	 * @param parent
	 */
	private void createResultsLabel(Composite parent)
	{
		Label l = GUIFactory.getInstance().createLabel(parent,Messages.getString("RecordBrowseDialog.Results")); 
		GridData gd = new GridData();
		gd.horizontalSpan = 4;
		l.setLayoutData(gd);
	}

	/**
	 * creates the query fields
	 * @param parent
	 */
	private void createSelectedQueryFields(Composite parent)
	{
		
		// Label above the query name field and its two buttons.
		Label l = new Label(parent, SWT.NONE);
		l.setText(Messages.getString("RecordBrowseDialog.SelectedQuery")); 
		GridData gd = new GridData();
		gd.horizontalSpan = 5;
		l.setLayoutData(gd);

		Composite query = GUIFactory.getInstance().createComposite(parent, 4);
		
		// m_query is still null when a constructor reaches this point, so the field starts empty;
		// browsing or setDefaultQuery fills it later.
		m_field = new TextField(null);
		m_field.createControl(query, SWT.READ_ONLY, 2);
		if (m_query!=null){
			m_field.setText(m_query.getName());
		}
		
		Button buildQuery = createButton(query, Messages.getString("RecordBrowseDialog.BuildQueryButton")); 
		buildQuery.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				performBuildQuery();
				
			} 
		});
		// Both buttons follow shouldEnableQueryButtons, which subclasses can override.
		buildQuery.setEnabled(shouldEnableQueryButtons());
		Button browse = createButton(query, Messages.getString("RecordBrowseDialog.BrowseButton")); 
		browse.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					performBrowse();
				}
				catch (ProviderException ex)
				{
					// Errors from loading the chosen query are shown in a dialog over the panel's
					// shell.
					ExceptionHandler.handleException(ex, getShell());
				}
			} 
		});
		browse.setEnabled(shouldEnableQueryButtons());
	}

	/**
	 * This method provides a hook for tasks to initialize a searchResultsTable.
	 *
	 */
	protected void initializeSearchResultsTable() {
		// by default, do nothing.
		
	}

	/**
	 * creates the search key field and search button.
	 * @param parent
	 */
	private void createButtonControls(Composite parent)
	{
		
		Composite buttons = GUIFactory.getInstance().createComposite(parent, 4);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		buttons.setLayoutData(gd);
		GridLayout lay = new GridLayout(3, false);
		lay.horizontalSpacing = 6; 
		buttons.setLayout(lay); 

		// Disabled when no columns were given at construction.
		searchKey = new Text(buttons, SWT.SINGLE | SWT.BORDER);
		new GridData(); 
		searchKey.setLayoutData(gd); 
		searchKey.setEnabled(enableSearch);
		

		Button search = createButton(buttons, Messages.getString("RecordBrowseDialog.SearchButton")); 
		search.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// The query type is recorded as a string search before the search runs, whatever
				// its outcome.
				m_queryType = CQBridge.QUERY_TYPE_STRING;
				performSearch();
			} 
		});
		search.setImage(m_searchImage);
		// Enabled only when query buttons are allowed and at least one column exists.
		search.setEnabled(shouldEnableQueryButtons() && enableSearch);
		
	}

	private Shell getShell() {
		// Uses the panel's own composite, so it works only after createPanelArea has run.
		return parent.getShell();
	}

	/**
	 * this method was created to simplify common button creation
	 *
	 * @param buttons
	 * @param text
	 */
	protected Button createButton(Composite buttons, String text)
	{
		Button search = new Button(buttons, SWT.PUSH);
		search.setText(text); 
		search.computeSize(100, SWT.DEFAULT);
		return search;
	}
	
	protected boolean shouldEnableQueryButtons() {
		// By default every query button is enabled.
		return true;
	}

	//////////////////////////   buttons handling


	private void performBuildQuery()
	{
		// Wizard for the current type name and location; its performFinish runs the built query
		// and fills the table, but m_query and m_queryType are left untouched.
		NonRunnableQueryWizard wizard =
			new NonRunnableQueryWizard(artifactType.getTypeName(), location)
			{
			public boolean performFinish() {
				
				CQParameterizedQuery query = createParameterizedQuery();
				// nothing to run when the dynamic filter dialog was cancelled
				if (! checkDynamicFilter(query))
					return true;
			    
				try {
					List fieldPaths = getDisplayFieldsAsStrings();
					// Casts artifactType to CQArtifactTypeImpl, so the panel's type must be that
					// class for a build to run.
					QueryResult results = ((CQArtifactTypeImpl)artifactType).query(query, fieldPaths);
					// The wizard's display fields become the new column names before the rows are
					// shown.
					updateColumns(fieldPaths, false);
					updateTable(results.getArtifacts());
				} catch (ProviderException ex) {
					// Query errors are only printed; columns and rows keep their earlier state.
					ex.printStackTrace();
				}
				// Returning true closes the wizard on every path.
				return true;
			}
				
			};
		QueryWizardDialog wizDialog = new QueryWizardDialog(getShell(), wizard);
		wizDialog.open();
	}
	
	
	private boolean checkDynamicFilter(CQParameterizedQuery query){
		
		CQParameterizedQueryHelper qHelper = new CQParameterizedQueryHelper(query);
		
		// With no dynamic filters the query runs without asking; otherwise the user fills them in,
		// and a cancel stops the run.
		if (qHelper.getAllDynamicFilters().size()!=0) {
			 
			boolean returnCode = showDynamicFilterDialog(query);
			
			if (!returnCode)
				return false;
			
		}
		return true;
	}
	
	private boolean showDynamicFilterDialog(final CQParameterizedQuery query){
		
		final DynamicFilterDialog dynamicFilterDialog = new DynamicFilterDialog(WorkbenchUtils.getDefaultShell(), query, location); 
	   	// Opened through syncExec on the default display, so it runs on the UI thread; the arrow
	   	// cursor comes back even if opening fails.
	   	Display.getDefault().syncExec(new Runnable() {  
			public void run() {
				try{
					WorkbenchUtils.setWaitCursor();
					Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dynamicFilterDialog);
				}
				finally {
					WorkbenchUtils.setArrowCursor(); 
				}
			}
	   	});
	    
		// Only an explicit cancel counts as refusal; any other return code lets the query run.
		if (dynamicFilterDialog.getReturnCode()==Dialog.CANCEL)
			return false;
		
		return true;
		
	}
	

	private void performBrowse() throws ProviderException
	{
		// Offers the queries in the location's query list for the current type name.
		SelectQueryDialog dialog = new SelectQueryDialog(getShell(), location.getQueryList(), artifactType.getTypeName());
		dialog.open();
		CQQuery query = dialog.getSelectedQuery();
		// A dismissed dialog leaves the earlier query, its name and the query type as they were.
		if(query == null)
			return;
		m_query = query;
		// Type and name are set before the query runs, so they stay set even if running it fails.
		m_queryType = CQBridge.QUERY_TYPE_QUERY;
		m_field.setText(m_query.getName());
		// The two checks are independent; a query of neither kind is stored and named but not run.
		if(m_query instanceof CQParameterizedQuery)
		{
			processParameterizedQuery((CQParameterizedQuery)m_query);
		}

		if(m_query instanceof CQFreeFormQuery)
		{
			processFreeFormQuery((CQFreeFormQuery)m_query);
		}
	}

	// get search text
	public String getSearchText()
	{
		// Reads the live text widget, so it must be called before the panel is disposed.
		return searchKey.getText();
	}
	
	// get selected query
	public CQQueryResource getSelectedQuery()
	{
		return m_query;
	}
	
	// get query type
	public Integer getQueryType()
	{
		return m_queryType;
	}

	private void processFreeFormQuery(CQFreeFormQuery query)
	{
		try
		{
			// No field paths are given; the columns are taken afterwards from the attributes the
			// result reports.
			QueryResult result =
				((CQArtifactType)artifactType).query(query, null);
			List fieldPaths = getColumnNames(result);
			// Columns are rebuilt from those attribute names before rows are added.
			updateColumns(fieldPaths, false);
			updateTable(result.getArtifacts());		
		}
		catch (ProviderException ex)
		{
			ExceptionHandler.handleException(ex, getShell());
		}
	}

	/**
	 * searches the BTBuild records whose Build_System_ID is like the
	 * search key and shows them in the table.
	 */
	private void performSearch()
	{
		try
		{
        	
        	////////////////////////////////////////////////
			// prepare submission parameter passed to CQBridge.query
			////////////////////////////////////////////////
			Vector fields = new Vector();
			// Only Build_System_ID is requested, and the same field is filtered with LIKE against
			// the trimmed search text.
			fields.add("Build_System_ID"); 
			
			List buildRecordList = null;
			
			List filterItems = new Vector();
			FilterItem filterItem = new FilterItem(
					"Build_System_ID",
					searchKey.getText().trim(),
					QueryUtil.LIKE_OP);
		
			filterItems.add(filterItem);
			
			try
			{
				// Runs against BTBuild records through the provider location from the location's
				// authentication, not through artifactType; the table keeps its current columns.
				buildRecordList = CQBridge.query(location.getAuthentication().getProviderLocation(), "BTBuild", fields,filterItems);
			}
			catch (CQBridgeException ex){
				// On a bridge error the user sees a dialog and the table is left as it was.
				ExceptionHandler.handleException(ex, getShell());
				return;
			}
			
			// A failed query is shown to the user and leaves the table as it was.
			updateTable(buildRecordList);
		}
		catch (Exception ex)
		{
			// Any other failure, including one raised from updateTable, is only printed.
			ex.printStackTrace();
		}

	}


	/**
	 * Method getTable.
	 * @return ActionGuiTableWidget
	 */
	public ActionGuiTableWidget getTable()
	{
		return table;
	}
	


	/**
	 * Builds one CQArtifact from the current result-set row: each name yields an attribute named
	 * and labelled with it, valued with the matching column as a string. Columns are read from
	 * index 1 upward, so names [A, B] take columns 1 and 2.
	 */
	private Artifact createArtifact(CQResultSet cqResultSet,List nameList) throws CQException
	{
		CQArtifact artifact =
			DctproviderFactory.eINSTANCE.createCQArtifact();

		artifact.setProviderLocation(location);
		artifact.setArtifactType(artifactType);
		Iterator nameIterator = nameList.iterator();
		
		int columnIndex = 1;
		
		while (nameIterator.hasNext())
		{
			String name = (String) nameIterator.next();
			Attribute primeAttribute =
				CoreFactory.eINSTANCE.createAttribute();
			primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());

			primeAttribute.setName(name);
				
			primeAttribute.setProviderFieldName(name);
			primeAttribute.getUI().setLabel(name);
			primeAttribute
				.setDescriptor(
					CoreFactory.eINSTANCE.createAttributeDescriptor());
			primeAttribute
				.setValue(
					CoreFactory
						.eINSTANCE
						.createStringAttributeValue(cqResultSet.GetColumnValue(columnIndex)));
			primeAttribute.setAssocArtifact(artifact);
			// Each attribute is linked back to the artifact and primed on it, in name order.
			artifact.primeAttribute(primeAttribute);
			columnIndex++;

		}
		return artifact;
	}

	/**
	 * Method getColumnNames.
	 * @param queryResult
	 * @return List
	 */
	private List getColumnNames(QueryResult queryResult)
	{
		List fields = new Vector();
		
		Iterator iterator = queryResult.getAttributes().iterator();
		
		while (iterator.hasNext())
		{
			Attribute current = (Attribute) iterator.next();

			// Names follow the order the result lists its attributes, which becomes the column
			// order.
			fields.add(current.getName());
		}

		return fields;
	}

	private void processParameterizedQuery(CQParameterizedQuery query)
	throws ProviderException
	{
		
		CQParameterizedQuery queryCopy = null;

		try {
			// Works on a clone, so the filter dialog and the run receive the copy and never
			// m_query itself.
			queryCopy = (CQParameterizedQuery)query.clone();

			// nothing to run when the dynamic filter dialog was cancelled
			if (! checkDynamicFilter(queryCopy))
				return;
			
		} catch (CloneNotSupportedException ex) {
			// A clone failure is reported as a ProviderException with INTERNAL_ERROR and the query
			// is not run.
			throw new ProviderException(
				ex.getMessage(),
				ProviderException.INTERNAL_ERROR);
		}

		try
		{
			// Columns are rebuilt from the copy's display field set, and the query gets the map's
			// values in that order as field paths.
			updateColumns(queryCopy.getDisplayFieldSet());
			QueryResult result =
				((CQArtifactType) artifactType).query(
					queryCopy,
					getColumnMap().getOrderedPathNameList());
			updateTable(result.getArtifacts());
		}
		catch (ProviderException ex)
		{
			// Only errors from running the query are handled here; a clone failure reaches the
			// caller.
			ExceptionHandler.handleException(ex, getShell());
		}
	}

	/**
	 * Method getColumnMap.
	 * @return ColumnNamesToFieldPathMap
	 */
	private ColumnNamesToFieldPathMap getColumnMap()
	{
		// Created on first use; buildColumns reaches this from the constructor before any widget
		// exists.
		if (_columnMap == null)
		{
			_columnMap =
				new ColumnNamesToFieldPathMap();
		}
		return _columnMap;
	}

	public EList getSelectedItems()
	{
		// Selected rows as the table widget reports them.
		return getTable().getSelectedItems();
	}
	
	/**
	 * Method addTableSelectionListener.
	 * @param listener
	 */
	public void addTableSelectionListener(SelectionListener listener)
	{
		( (Table) getTable().getWidget()).addSelectionListener(listener);
	}

	/**
	 * Method updateColumns.
	 * @param names
	 * @param refresh
	 */
	public void updateColumns(List names, boolean refresh)
	{
		// Goes through buildColumns, so the names become keys and values and enableSearch is
		// recomputed, while already built search widgets keep their state.
		buildColumns((String[]) names.toArray(new String[names.size()]));
		// Only the headers change; rows stay until updateTable or a refresh.
		table.setColumnNames(calculateColumns(getColumnMap().getOrderedColumnList()));		

		if (refresh)
		{
			refreshResultTable();
		}
	}

	public void refreshResultTable()
	{
		ProgressMonitorDialog dialog =
			new ProgressMonitorDialog(getShell());
		try
		{
			// run(false, false, ...) executes on the UI thread without a cancel button, showing an
			// open-ended task while the viewer refreshes; any exception from it is ignored.
			dialog.run(false, false, new IRunnableWithProgress()
			{

				public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException
				{
					monitor.beginTask(Messages.getString("RecordBrowseDialog.refreshingResults.label"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
					getTable().getViewer().refresh();
					monitor.done();
				}

			});
		}
		catch (Exception e1)
		{}
	}

	/////////////////////////////////////////////////////////////////////////////////////
	/** 
	 * @param iQueryType	Can be one of  CQBridge.QUERY_TYPE_NONE, CQBridge.QUERY_TYPE_QUERY, CQBridge.QUERY_TYPE_STRING,
	 * @param sQueryPath	Should be assigned if iQueryType is not CQBridge.QUERY_TYPE_NONE
	 */
	public void setDefaultQuery( Integer iQueryType, String sQueryPath ){
	 
		// A null path does nothing, whatever the type.
		if (sQueryPath==null)
			return;
		
		if (iQueryType.equals(CQBridge.QUERY_TYPE_NONE))
			return;
		   
		
		if( iQueryType.equals( CQBridge.QUERY_TYPE_QUERY ) ){
		 
			// The path is resolved in the location's query list; a match is shown by name and run
			// like a browsed query.
			QueryList qList = location.getQueryList();

			// Lookup and provider errors are dropped without notice, leaving the table as it was.
			try{
				
				// m_query is replaced even when the lookup returns null, and m_queryType is not
				// changed here.
				m_query = (CQQuery) qList.getQueryResource(sQueryPath);
				if (m_query!=null){
					
					m_field.setText(m_query.getName());
				 
					if( m_query instanceof CQParameterizedQuery ){
						processParameterizedQuery((CQParameterizedQuery)m_query);
					}
					if( m_query instanceof CQFreeFormQuery ){
						processFreeFormQuery((CQFreeFormQuery)m_query);
					}
					
				}
				
			}catch(QueryException ex){
				//no query.
			}catch(ProviderException ex1){
				//out of provider.
			}
		
	   }else if( iQueryType.equals( CQBridge.QUERY_TYPE_STRING ) ){
		
		   // The key is shown even when searching is disabled; an empty path clears the field
		   // without running a search, while "B1" fills it and searches.
		   searchKey.setText( sQueryPath );
		   if (sQueryPath.length()>0)
		      performSearch();
		   
	   }
	   	   
		  
	} 
	
}
