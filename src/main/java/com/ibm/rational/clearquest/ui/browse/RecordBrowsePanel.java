package com.ibm.rational.clearquest.ui.browse;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.CQArtifactUtil;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.clearquest.ui.query.wizard.NonRunnableQueryWizard;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryDialog;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
     * Maps a column title to its field path and records the order in which titles were put, since
     * HashMap itself keeps no order.
     */
    class ColumnNamesToFieldPathMap extends HashMap
    {
    	private List _orderedColumnList = new Vector();
    	
        /*
         * @see Map#put(Object, Object)
         */
        public Object put(Object theKey, Object newValue)
        {
        	// Every put appends the key to the ordered list, even when the key is already mapped,
        	// so a repeated title shows up twice in column order while the map keeps only one
        	// entry.
        	_orderedColumnList.add(theKey);
        	
        	// An existing key keeps its first value; a later put with a different field path is
        	// ignored and the old value is returned.
        	if( this.containsKey(theKey) )
            {
                return get(theKey);
            }
            else
            {
                return super.put(theKey, newValue);
            }
        }

        /*
         * @see Map#clear()
         */
        public void clear()
        {
        	// Both the order list and the key-to-path entries are emptied, so a title reused
        	// after clear() takes the path it is given next.
        	_orderedColumnList.clear();
        	super.clear();
        }

        /*
         * @see Map#remove(Object)
         */
        public Object remove(Object theKey)
        {
            return super.remove(theKey);
        }
        
        public List getOrderedColumnList()
        {
        	return _orderedColumnList;
        }
        
        /**
         * Builds the field paths in column order by looking each title up in the map; a title
         * listed twice yields its path twice.
         */
        public List getOrderedPathNameList()
        {
        	List pathNames = new Vector();
        	Iterator iterator = _orderedColumnList.iterator();
        	
        	while( iterator.hasNext())
        	{
        		pathNames.add(get(iterator.next()));
        	}
        	
        	return pathNames;
        }
    }

	/**
	 * The table containing results of a query.
	 */ 
	protected ActionGuiTableWidget table = null;
	
	/**
	 * The results of the query begin performed.  This is a list of Artifacts instances.
	 */
	protected List artifactResults = null;
	/**
	 * The ArtifactType for the query.
	 */
	protected ArtifactType artifactType = null;
	
	/**
	 * The ProviderLocation of <code>artifactType</code>.
	 */
	protected ProviderLocation location = null;
	
	/** 
	 * The text field used to enter a value to be searched.
	 */
	protected Text searchKey = null;
	
	private boolean _singleSelection = false;

	private ColumnNamesToFieldPathMap     _columnMap = null;

	private Composite parent = null;

	private boolean enableSearch = true;

	/**
	 * The constructor.
	 */
	public RecordBrowsePanel( Composite parent, String[] displayFields, ArtifactType at)
	{
		this(parent, displayFields, at, true );
	}
    /**
     * The constructor.  See also the first constructor.
     */
    
    public RecordBrowsePanel( Composite parent, String[] displayFields, ArtifactType at, boolean singleSelection )
    {
    	// Columns must be built before createPanelArea, because the table's initial columns and
    	// the search field's enabled state are read from them there.
    	buildColumns(displayFields);
        if (at != null)
        {
            artifactType = at;
            location = at.getProviderLocation();
        }
        _singleSelection = singleSelection;
        createPanelArea(parent);
    }
    
    /**
     * Takes titles from each column's text and field paths from each column's data object.
     */
    public RecordBrowsePanel( Composite parent, TableColumn[] columns, ArtifactType at, boolean singleSelection)
	{
		buildColumns(columns);
        if (at != null)
        {
           artifactType = at;
           location = at.getProviderLocation();
        }
        _singleSelection = singleSelection;
        createPanelArea(parent);
	}
    
	public void setArtifactType( ArtifactType type )
	{
		// Results and columns are cleared only when switching from one known type to a different
		// one; the first assignment keeps the table as is.
		if (type != null && artifactType != null && !type.equals( artifactType ) )
		{
			clearResults();
		}
		artifactType = type;
		// A null type fails here, since its provider location is read without a check.
		location = type.getProviderLocation();
	}
	
	/**
	 * Disposes every table column as well as the rows, leaving the table with no columns until new
	 * ones are set.
	 */
	private void clearResults() 
	{
		getTable().removeAll();
		Table table = (Table) getTable().getWidget();
		TableColumn[] columns = table.getColumns();
		for ( int i = 0; i < columns.length; i++ )
		{
			columns[i].dispose();
		}
	}
	
	/**
	 * @param displayFields
	 */
	private void buildColumns(String[] displayFields)
	{
		getColumnMap().clear();
		// Search is allowed only when there is at least one column to show results in.
		enableSearch = displayFields.length > 0;
		for ( int i = 0; i < displayFields.length; i++ )
		{
			getColumnMap().put( displayFields[i], displayFields[i] );
		}
	}

	private void buildColumns(TableColumn[] columns)
	{
		getColumnMap().clear();
		enableSearch = columns.length > 0;
		for ( int i = 0; i < columns.length; i++ )
		{
			TableColumn column = columns[i];
			getColumnMap().put( column.getText(), column.getData() );
		}		
	}

	/**
	 * @param displayFieldSet
	 */
	private void updateColumns(DisplayFieldSet displayFieldSet)
	{
		// The map and its order list are reset here, so titles from earlier queries do not keep
		// their old paths.
		getColumnMap().clear();
		
		for( Iterator iterator = displayFieldSet.getDisplayField().iterator(); iterator.hasNext(); )
		{
			CQDisplayField displayField = (CQDisplayField) iterator.next();
			
			getColumnMap().put( displayField.getTitle(), displayField.getField());
		}

	}

	/**
	 * Creates the panel area.
	 * @param mainComposite
	 * @return The created panel control.
	 */
    protected Control createPanelArea(Composite mainComposite) 
    {
		parent = new Composite(mainComposite, SWT.NONE );
		GridLayout layout = new GridLayout( 4, false );
		parent.setLayout( layout );
		GridData gridData = new GridData( GridData.FILL_VERTICAL );
		gridData.widthHint = 600;
		gridData.heightHint = 375;

		parent.setLayoutData( gridData );
		// create the UI controls
		createSearchLabel( parent );
		createButtonControls(parent);
		createResultsLabel(parent);
		
		createResultsTable( parent );
		initializeSearchResultsTable();

        return parent;
    }

    
    /**
	 * Creates the table that will show the results of searches and queries
	 * resizes the Composite to fill all remaining space.
	 */
	private void createResultsTable(Composite parent) 
	{
		ScrolledComposite scroll = new ScrolledComposite(parent,
				SWT.H_SCROLL | SWT.V_SCROLL);
		scroll.setExpandHorizontal(true);
		scroll.setExpandVertical(true);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace   = true;

		scroll.setLayoutData( gridData );

		Composite tComp = GUIFactory.getInstance().createComposite(scroll, 1);
		table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(
				calculateColumns( getColumnMap().getOrderedColumnList() ),
				null,
				tComp,
				_singleSelection);
		
		GridData tableGridData = new GridData();		
		tableGridData.grabExcessHorizontalSpace = true;
		tableGridData.grabExcessVerticalSpace   = true;
		tableGridData.horizontalAlignment = GridData.FILL;
		tableGridData.verticalAlignment = GridData.FILL;		
		((Table)table.getWidget()).setLayoutData( tableGridData );
		((Table)table.getWidget()).setLinesVisible( true );

		scroll.setContent( tComp );
	}
	
	/**
	 * See Viewer.addDoubleClickListener(IDoubleClickListener);
	 * @param listener IDoubleCLickListener implementation that will be notified when there
	 * is a double-click on a table row.
	 */
	public void addDoubleClickListener( IDoubleClickListener listener )
	{
		table.getViewer().addDoubleClickListener( listener );
	}
	
	/**
	 * Calculates the table column collection to set in the table model so that
	 * the columns fit in the width space allocated to it.
	 * @param columns Collection of unique identifiers for each column
	 * @return EList of TableColumn instances.
	 */
	private EList calculateColumns(List columns) 
	{
		// we want to make the table width a hard coded 100 pixels less than
		// this window.  
		int maxWidth = getShell().getBounds().width - 100;

		EList cols = new BasicEList();
		Iterator iterator = columns.iterator();
		
		while( iterator.hasNext() )
		{
			String field = (String) iterator.next();
			
			// Integer division; an empty column list is never divided by here, because the loop
			// body does not run.
			cols.add(	FormfieldFactory.eINSTANCE.createTableColumn(field,
					(String) getColumnMap().get(field),
					maxWidth/columns.size()));
		}

		return cols;
	}

	/**
	 * Updates the table with data from <code>artifacts</code>.
	 * @param artifacts List of Artifact .
	 */
	protected void updateTable( List artifacts )
    {
    	// Rows are removed before the new columns are set, so old rows are never shown under new
    	// columns.
    	table.removeAll();
        artifactResults = artifacts;
		table.setColumnNames( calculateColumns( getColumnMap().getOrderedColumnList() ) );
        EList data = new BasicEList();
        data.addAll( artifacts );
        table.addRows(data);
        // The empty-result message is shown after the table is updated, so the cleared table is
        // visible behind it.
        if (artifacts.isEmpty())
        {
        	MessageDialog.openInformation( WorkbenchUtils.getDefaultShell(),
        			"ClearQuest",
        			Messages.getString("RecordBrowseDialog.noResults"));
        }
    }

    

    /**
     * The search key label.
     * @param parent
     */
    private void createSearchLabel(Composite parent) 
	{
		/* label above the search by key */
		Label label = new Label( parent, SWT.NONE );
		label.setText( Messages.getString("RecordBrowseDialog.SearchKey") );
		GridData gridData = new GridData();
		gridData.horizontalSpan = 4;
		label.setLayoutData( gridData );
	}
	
    /**
     * The results table label.
     * @param parent
     */
    private void createResultsLabel(Composite parent)
    {
    	Label label = GUIFactory.getInstance()
    			.createLabel( parent, Messages.getString("RecordBrowseDialog.Results"));
		GridData gridData = new GridData();
		gridData.horizontalSpan = 4;
		label.setLayoutData( gridData );
    }
    
    
    protected void initializeSearchResultsTable()
    {
    }

	/**
	 * Creates the three button controls for actions:
	 * 1. Search by key,
	 * 2. Build Query, and
	 * 3. Browse for an existing query.
	 *
	 * @param parent Composite object that will be the parent of the buttons
	 * and search text field, if required.
	 */
    private void createButtonControls(final Composite parent) 
	{
		Composite buttons = GUIFactory.getInstance().createComposite(parent, 4);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		buttons.setLayoutData(gridData);

		GridLayout lay = new GridLayout(4, false);
		lay.horizontalSpacing = 15;
		buttons.setLayout(lay);

		// Created before the buttons so it sits first in the four-column row.
		searchKey = new Text( buttons, SWT.BORDER | SWT.FILL);
		GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.widthHint = 200;			
		searchKey.setLayoutData(data);
		searchKey.setEnabled( enableSearch );

		Button search = createButton( buttons, Messages.getString("RecordBrowseDialog.SearchButton"));
		search.addSelectionListener( new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				performSearch();
			}
		});
		// The search button also depends on enableSearch, so a panel with no columns cannot search
		// by key.
		search.setEnabled( shouldEnableQueryButtons() && enableSearch );

		Button buildQuery = createButton( buttons, Messages.getString("RecordBrowseDialog.BuildQueryButton"));
		buildQuery.addSelectionListener( new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				performBuildQuery();
			}
		});
		buildQuery.setEnabled( shouldEnableQueryButtons() );

		Button browse = createButton( buttons, Messages.getString("RecordBrowseDialog.BrowseButton"));
		browse.addSelectionListener( new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				try
				{
					performBrowse();
				}
				catch (ProviderException ex)
		    	{
		    		ExceptionHandler.handleException( ex, getShell());
		    	}
			}
		});
		browse.setEnabled( shouldEnableQueryButtons() );
    }
    
    
    /**
     * Return the shell for the displayed panel.  
     * @return Shell shell object
     */
    private Shell getShell()
    {
    	return parent.getShell();
    }
    
	/**
	 * Helper method to create and format the three buttons.
	 * @param parent The Composite parent of the button.
	 * @param text The button text
	 * @return the created button.
	 */
	protected Button createButton(final Composite parent, String text) 
	{
		int px = 100;

		Button button = new Button( parent, SWT.PUSH );
		button.setText( text );
		button.computeSize( px, SWT.DEFAULT );
		return button;
	}

	/**
	 * Return false if any button actions should be disabled.  Base class implementation
	 * return true;
	 * @return true if the search, build and browse buttons should be enabled.
	 */
	protected boolean shouldEnableQueryButtons()
    {
		return true;
    }

	/**
	 * The button action for building a query.
	 * 
	 */
	private void performBuildQuery()
	{
		final NonRunnableQueryWizard wizard = new NonRunnableQueryWizard( artifactType.getTypeName(), location )
	    {
	    	public boolean performFinish()
	    	{
	    		CQParameterizedQuery query = createParameterizedQuery();
	    		// The wizard shell is hidden before the dynamic filter dialog may open, so the two
	    		// do not overlap.
	    		getShell().setVisible(false);
				
	    		if (!checkDynamicFilter(query))
				{
					// Cancelling the filter dialog still returns true, closing the wizard without
					// running the query.
					return true;
				}
				try
				{
				    List fieldPaths = getDisplayFieldsAsStrings();

				    QueryResult results = ((CQArtifactTypeImpl)artifactType).query(query, fieldPaths);
				    // Columns are rebuilt from the wizard's display field paths, using each path
				    // as its own title.
				    updateColumns(fieldPaths, false);
		    		updateTable(results.getArtifacts());
				}
				catch (ProviderException ex)
				{
					ex.printStackTrace();
				}
								
	    		return true;
	    	}
	    };
	    
	    QueryWizardDialog wizDialog = new QueryWizardDialog( getShell(), wizard );
	    wizDialog.open();
	}

	/**
     * If the <code>query</code> contains dynamic filters, open the dynamic filter
     * dialog.
     * @param query CQParameterizedQuery instance that may or may not contain
     * dynamic filters.
     * @return true if the query contains no dynamic filters, or it does and user clicked
     * OK to enter values.  false if user clicked cancel in the dynamic filter dialog.
     */
	private boolean checkDynamicFilter( CQParameterizedQuery query )
	{
		CQParameterizedQueryHelper qHelper = new CQParameterizedQueryHelper( query );
		if( qHelper.getAllDynamicFilters().size() != 0 )
		{
			boolean returnCode = showDynamicFilterDialog(query);
			if (!returnCode)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * This method created specifically for the case of having to call
	 * the syncExec on the display.  This method will open the dialog for
	 * getting values for dynamic filters.
	 * @param query 
	 * @return false if the dialog was cancelled, true otherwise
	 */
	private boolean showDynamicFilterDialog(final CQParameterizedQuery query)
	{
		final DynamicFilterDialog dynamicFilterDialog = new DynamicFilterDialog(
						WorkbenchUtils.getDefaultShell(), 
						query,
						location);
		// The dialog is opened through syncExec so it runs on the UI thread and has finished
		// before the return code is read below.
		Display.getDefault().syncExec(new Runnable () 
		{
		    public void run () 
		    { 
		        try 
		        {
		            WorkbenchUtils.setWaitCursor();
		            Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dynamicFilterDialog);
		        }
		        finally
		        {
		            WorkbenchUtils.setArrowCursor();
		        }
		    } 
		});
		// Only an explicit cancel counts as refusal; any other return code lets the query run.
		if ( dynamicFilterDialog.getReturnCode() == Window.CANCEL) 
		{
		    return false;
		}
		return true;
	}
	
	/**
	 * The button action for browsing for a query.
	 */
	private void performBrowse() throws ProviderException
	{
		SelectQueryDialog dialog = new SelectQueryDialog(
			getShell(),
			location.getQueryList(), 
			artifactType.getTypeName() );
		
		dialog.open(); // dialog becomes modal
		
		CQQuery query = dialog.getSelectedQuery();
		if( query == null )
		{
			return;	// no query selected, so return.
		}
		if( query instanceof CQParameterizedQuery )
		{
			// parameterized query
			// query was selected - display results
			processParameterizedQuery((CQParameterizedQuery)query);
		}
		// Each query kind is checked on its own, so a query that is neither kind does nothing.
		if( query instanceof CQFreeFormQuery )
		{
			// free form query
			//query was selected - display results
			processFreeFormQuery((CQFreeFormQuery)query);
		}
	}
	
	private void processFreeFormQuery(CQFreeFormQuery query) 
	{
		try {
			// No field paths are passed, so the columns are taken from the attributes in the
			// result.
			QueryResult result = ((CQArtifactType)artifactType).query(query, null);
			List fieldPaths = getColumnNames(result);
			updateColumns(fieldPaths, false);
			updateTable(result.getArtifacts());
		}
		catch (ProviderException ex)
		{
			ExceptionHandler.handleException( ex, getShell() );
		}
	}


	/**
	 * The button action for performing a search.  Builds a query that filters
	 * on the unique key entered in the search field, executes it and updates
	 * the table with the query results.
	 */
	private void performSearch()
	{
		try
		{
			EList tempList = new BasicEList();

			// The dbid is requested first; the sort is set on index 1, the first display column
			// after it.
			tempList.add("dbid");
			tempList.addAll( getColumnMap().getOrderedPathNameList() );

			CQQueryDef qDef = ((CQAuth)location.getAuthentication()).getCQSession().BuildQuery(artifactType.getTypeName());
			// Builds a single filter on the unique key, matching the trimmed text typed in the
			// search field.
			CQQueryFilterNode filterNode = qDef.CreateTopNode(Constants.LB_BOOL_OP_AND);
			CQFieldFilter fieldFilter = qDef.BuildUniqueKeyFilter(filterNode, Constants.LB_COMP_OP_EQ);
			fieldFilter.SetCompOp(Constants.LB_COMP_OP_LIKE);
			String [] values = new String[1];
			values[0] = searchKey.getText().trim();
			fieldFilter.SetValues(values);
			
			Iterator iterator = tempList.iterator();
			int index = 0;
			
			while( iterator.hasNext() )
			{
				CQQueryFieldDef def;
				
				// Each path, dbid included, becomes a query field, in the same order as tempList.
				def = qDef.BuildQueryFieldDef( (String) iterator.next());
				
				// sort on the first column after dbid
				if( index == 1 )
				{
					def.SetSortType(Constants.LB_SORT_ASC);
					def.SetSortOrder(0L);	
				}
				
				index++;
			}
			
			CQQueryFieldDef keyDef = qDef.BuildUniqueKeyField();
			keyDef.SetIsShown(true);

			// The unique key field is added after the display fields, so its name is appended last
			// to match the result set order expected by
			// createArtifactWithPrimaryKeyAsLastParameter.
			tempList.add("CQUNIQUEKEY_CQEC");
			
			CQResultSet resultSet = ((CQAuth)location.getAuthentication()).getCQSession().BuildResultSet(qDef);
			resultSet.Execute();
			
			EList arts = new BasicEList();
			// MoveNext returns LB_SUCCESS while another row is available.
			while (resultSet.MoveNext() == Constants.LB_SUCCESS)
			{
				arts.add(CQArtifactUtil.getInstance().createArtifactWithPrimaryKeyAsLastParameter(artifactType, resultSet, tempList));
			}
			
			updateTable(arts);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public ActionGuiTableWidget getTable() 
	{
		return table;
	}

	private List getColumnNames ( QueryResult queryResult )
	{
		List fields = new Vector();
		
		for(	Iterator iterator = queryResult.getAttributes().iterator();
				iterator.hasNext(); )
		{
			Attribute current = (Attribute) iterator.next();
			
			fields.add(current.getName());
		}
		
		return fields;
	}
	
	
	/**
     * Executes a copy of the parameterized query and updates the table using
     * the query's display fields to determine which table columns to create. 
	 * @param query
	 * @throws ProviderException
	 */
	private void processParameterizedQuery( CQParameterizedQuery query )
		throws ProviderException 
	{
		CQParameterizedQuery queryCopy = null;
	
		try 
		{
			// A clone is run so that values entered for dynamic filters stay in the copy and the
			// stored query is left unchanged.
			queryCopy = (CQParameterizedQuery)query.clone();
			if (!checkDynamicFilter(queryCopy))
			{
				return;
			}
		}
		catch ( CloneNotSupportedException ex ) 
		{
					// A clone failure is passed on as a ProviderException with INTERNAL_ERROR.
					throw new ProviderException( ex.getMessage(), ProviderException.INTERNAL_ERROR);
		}

    	try
    	{
	    	// Columns are set from the query's display fields before running it, so the field
	    	// paths passed to the query follow the column order.
	    	updateColumns( queryCopy.getDisplayFieldSet() );
	    	
	    	QueryResult result = ((CQArtifactType)artifactType).query(queryCopy, getColumnMap().getOrderedPathNameList() );
    		updateTable(result.getArtifacts());
    	}
    	catch (com.ibm.rational.dct.artifact.core.ProviderException ex)
    	{
    		ExceptionHandler.handleException( ex, getShell() );
    	}
	}
	
	private ColumnNamesToFieldPathMap getColumnMap()
	{
		// Created lazily because buildColumns runs from the constructor, before any field
		// initialisers could be relied on.
		if( _columnMap == null )
		{
			_columnMap = new ColumnNamesToFieldPathMap();
		}
		
		return _columnMap;
	}
	
	/**
	 * Returns a list of the selected Artifact objects, if the table style allows
	 * for multiple selections.
	 * @return EList the selected elements in the table.
	 */
	public EList getSelectedItems()
	{
		return getTable().getSelectedItems();
	}
	
	/**
	 * Add the <code>listener</code> to the list of SelectionListeners for the
	 * Table widget.
	 * @param listener The SelectionListener to be fired when a result in the
	 * table is selected.
	 */
	public void addTableSelectionListener( SelectionListener listener )
	{
		((Table)getTable().getWidget()).addSelectionListener( listener );
	}

	/**
	 * @param displayFields
	 * @param refreshTable
	 */
	public void updateColumns(List displayFields, boolean refreshTable )
	{
		// Rebuilding also recomputes enableSearch, but the search controls created earlier are not
		// enabled or disabled again.
		buildColumns((String[]) displayFields.toArray(new String[displayFields.size()]));
		table.setColumnNames( calculateColumns( getColumnMap().getOrderedColumnList() ) );
		if( refreshTable )
		{
			refreshResultTable();
		}
	}
	
	public void refreshResultTable()
	{
		ProgressMonitorDialog dialog =
			new ProgressMonitorDialog( getShell());

		try
		{
			// Runs on the UI thread and cannot be cancelled, because refreshing the viewer touches
			// widgets.
			dialog.run(	false, false,
						new IRunnableWithProgress()
						{
							public void run( IProgressMonitor monitor )
								throws	InvocationTargetException,
										InterruptedException
							{
								monitor.beginTask(
									Messages.getString(
										"RecordBrowseDialog.refreshingResults.label"),
									IProgressMonitor.UNKNOWN);
								getTable().getViewer().refresh();
								monitor.done();
							}
						});
		}
		catch (Exception e)
		{
			/* If we have a problem, we just don't refresh the table */
		}
	}
    
    
}
