/*
 * Shows an artifact type's query parameters as sorted check boxes, one per parameter label, and
 * records which labels are selected. The starting selection comes from a list saved in
 * QueryFieldMap under the provider name and type name; if there is none, it comes from the type's
 * default fields, and failing those every parameter is checked. When the type has default fields,
 * a "default" check box can lock the boxes to those defaults. createControl builds the scrolled
 * field area through createContents and then adds a Select all, Deselect all, Apply and Reset
 * button bar; listeners on all of these share the widgets list and the OK and Apply enablement.
 * apply and saveChangesIntoMap compare the boxes with the saved list and then store it, remove it
 * or leave it; apply also writes the settings file.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.QueryFieldMap;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class QueryFieldsPage extends DialogPage
{
    /**
     * Holds the scrolled area returned by createContents, which gets the page's fill-both layout.
     */
    private Control body;

	private Button selectAll;
	private Button deselectAll;
	private Button apply;
	private Button reset;
    /**
     * Set only through setContainer and read only by getContainer; the constructor's dialog goes
     * into parentDialog instead.
     */
    private QueryFieldsDialog container = null;
    private ArtifactType artType;
	/**
	 * Field check boxes in sorted label order, cleared and refilled by createContents; every
	 * selection, comparison and collection method walks this list.
	 */
	private List widgets;
    private QueryFieldsDialog parentDialog;
	/**
	 * Created only when the type has a non-empty default field list and null otherwise; apply,
	 * reset and saveChangesIntoMap branch on that null.
	 */
	private Button defaultB;
	/**
	 * Cached by computeSize and replaced by setSize.
	 */
	private Point size = null;
	/**
	 * Copied from the parent in createControl before createContents runs, so every widget here
	 * uses the parent's font.
	 */
	private Font font;
	/**
	 * Provider of the query result view's current location, read once in the constructor; its name
	 * is half of the QueryFieldMap key.
	 */
	private Provider pt = null;

	public QueryFieldsPage(ArtifactType type, QueryFieldsDialog parentDialog)
	{
		// The page title is the type name, which toString also returns.
		super(type.getTypeName());
		artType = type;
		this.parentDialog = parentDialog;
		widgets = new Vector();
		QueryResultView treeView = QueryResultView.findInActivePerspective();
		if(treeView != null){
			pt = treeView.getCurrentLocation().getProvider();
		}
	}

    /**
     * Computes the size once the control exists and caches it; before the control exists it
     * returns 0,0 without caching, so a later call still computes.
     */
    public Point computeSize() {
        if (size != null)
			return size;

        Control control = getControl();
        if (control != null) {
            size = doComputeSize();
            return size;
        }
        return new Point(0, 0);
    }

	protected Control createContents(Composite parent)
	{
		// Becomes true only when no saved list exists and the type has non-empty defaults; the
		// default box then starts checked and every field box starts disabled.
		boolean	nowDefault = false;

		ScrolledComposite sComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		sComposite.setExpandHorizontal(true);
		sComposite.setExpandVertical(true);
		sComposite.setFont(font);

		Composite composite = GUIFactory.getInstance().createComposite(sComposite,4);
		Composite comp;

		// Field boxes go into comp, which is this composite unless the default box exists, in
		// which case it becomes the group built below.
		comp = composite;

		// Clearing keeps a rebuilt page from holding buttons from an earlier build.
		widgets.clear();
		QueryParameterList parms = null;
		boolean done = false;
		// Retry after re-authentication until the parameter list is available
		while (done == false) {
			try
			{
				parms = artType.getQueryParmList();
				done = true;
			}
			catch (WrappedException e)
			{
				// The provider callback is shown the error and asked for credentials; a non-null
				// Authentication loops back to retry the fetch, while null reports a login failure
				// and returns the empty scrolled area.
				if (e.exception() instanceof AuthenticationException)
				{		
					QueryResultView treeView = QueryResultView.findInActivePerspective();
					if(treeView == null)
						return sComposite;
					ProviderLocation location = treeView.getCurrentLocation();
					location.getProvider().getCallback().setMessage(e.getMessage());
					Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
					if (newauth == null){
						if (treeView != null)
							treeView.handleLoginFailure();
						return sComposite;
					}
				}
				else if (e.exception() instanceof ProviderException)
				{
					// A ProviderException ends page construction and returns an empty scrolled area,
					// because the later parms.getParameterList() call depends on it being non-null.
					return sComposite;
				}
				else
					throw e;
			}
		}

		List fields = null;

		// Saved labels are plain strings, so each is wrapped in a StringHolder and matched by the
		// same code that handles default fields; an empty saved list counts as no list.
		List savedFields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(), artType.getTypeName());
		if (savedFields == null || savedFields.size() == 0){
			fields = null;
		}
		else{
			fields = new Vector();
			Iterator iter = savedFields.iterator();
			while(iter.hasNext()){
				StringHolder sh = CoreFactory.eINSTANCE.createStringHolder();
				sh.setString((String)iter.next());
	
				fields.add(sh);
			}
		}
		
		// Example: with parameters A, B and C, no saved list and no defaults, fields becomes A, B
		// and C, so all three boxes start checked and enabled.
		if ( fields == null )
		{
			fields = artType.getDefaultQueryFields();
			if ( fields == null || fields.size() == 0 )
			{
				fields = new Vector();
				Iterator iter = null;
				boolean done2 = false;

				while (done2 == false) {
					try
					{
						// Fetches the parameter list again under the same re-authentication loop
						// as the first fetch.
						iter = artType.getQueryParmList().getParameterList().iterator();
						done2 = true;
					}
					catch (WrappedException e)
					{
						if (e.exception() instanceof AuthenticationException)
						{
							QueryResultView treeView = QueryResultView.findInActivePerspective();
							if(treeView == null)
								return sComposite;				
							ProviderLocation location = treeView.getCurrentLocation();
							location.getProvider().getCallback().setMessage(e.getMessage());
							Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
							if (newauth == null)
							{
								if (treeView != null)
									treeView.handleLoginFailure();
								return sComposite;
							}
						}
						else if (e.exception() instanceof ProviderException)
						{
							return sComposite;
						}
						else
							throw e;
					}
				}

				while(iter.hasNext()){
					QueryParameter queryP = (QueryParameter)iter.next();
					StringHolder sh = CoreFactory.eINSTANCE.createStringHolder();
					sh.setString(queryP.getUI().getLabel());
					
					fields.add(sh);
				}
			}
			else
				nowDefault = true;
		}

		// The default box appears whenever defaults exist, even when a saved list drives the
		// starting selection, in which case it starts unchecked.
		if(artType.getDefaultQueryFields() != null && artType.getDefaultQueryFields().size() != 0)
		{
			defaultB = new Button( composite, SWT.CHECK );
			GridData data = new GridData( GridData.FILL_HORIZONTAL );
			data.horizontalSpan = 4;
			defaultB.setLayoutData( data );
			defaultB.setFont(font);
			defaultB.setText(Messages.getString("QueryFields.dialog.default"));
			if (nowDefault)
				defaultB.setSelection(true);
			else
				defaultB.setSelection(false);

			defaultB.addSelectionListener( new SelectionAdapter(){

					// When checked, each box is set to whether its label is among the defaults and
					// disabled, along with Select all and Deselect all. When unchecked, everything
					// is re-enabled and the current selection stays. Those two buttons change only
					// if at least one field box exists; OK and Apply are enabled in both cases.
					public void widgetSelected( SelectionEvent e )
					{
						List defaults = artType.getDefaultQueryFields();
						Iterator w = widgets.iterator();
						if (defaultB.getSelection())
						{
							while (w.hasNext())
							{
								Button b = (Button)w.next();
								Iterator tt = defaults.iterator();
								
								b.setSelection(false);
								while (tt.hasNext()){
									if(((StringHolder)tt.next()).getString().equals(b.getText())){
										b.setSelection(true);
										break;	
									}
								}
								b.setEnabled( false );
								selectAll.setEnabled(false);
								deselectAll.setEnabled(false);
							}
						}
						else
						{
							while (w.hasNext())
							{
								Button b = (Button)w.next();
								b.setEnabled( true );
								selectAll.setEnabled(true);
								deselectAll.setEnabled(true);
							}
						}
						parentDialog.setOkButtonEnabled( true );
						apply.setEnabled( true );
					}

			} );

			final Group group = new Group( composite, SWT.NONE );
			GridData groupdata = new GridData( GridData.FILL_HORIZONTAL );
			groupdata.horizontalSpan = 4;
			group.setLayoutData( groupdata );
			group.setFont(font);
			group.setText(Messages.getString("QueryFields.dialog.queryfields"));
			GridLayout grouplayout = new GridLayout();
			// Each field box spans two of the four columns, so boxes sit two per row.
			grouplayout.numColumns = 4;
			group.setLayout( grouplayout );
			comp = group;
		}

		// Uses the parameter list fetched first; sorting the labels fixes the order of the boxes
		// and of the widgets list. Duplicate labels give duplicate boxes.
		Iterator itt = parms.getParameterList().iterator();

		List labels = new Vector();
		while( itt.hasNext() )
		{
			QueryParameter parm = (QueryParameter)itt.next();
			labels.add(parm.getUI().getLabel());
		}
		StringCollectionSorter sorter = new StringCollectionSorter();
		sorter.sort( labels);

		Iterator it = labels.iterator();
		while( it.hasNext() )
		{
			String label = (String)it.next();
			Button button = new Button( comp, SWT.CHECK );
			GridData data = new GridData( GridData.FILL_HORIZONTAL );
			data.horizontalSpan = 2;
			button.setLayoutData( data );
			button.setFont(font);
			button.setText(label);

			button.addSelectionListener( new SelectionAdapter(){
				// Disables OK and Apply as soon as no box is checked, and enables them while at
				// least one is.
				public void widgetSelected( SelectionEvent e )
				{
					boolean empty = true;
					Iterator w = widgets.iterator();
					while (w.hasNext())
					{
						Button b = (Button)w.next();
						if (b.getSelection())
						{
							empty = false;
							break;
						}
					}

					if (empty)
					{
						parentDialog.setOkButtonEnabled( false );
						apply.setEnabled( false );
					}
					else
					{
						parentDialog.setOkButtonEnabled( true );
						apply.setEnabled( true );
					}
				}
			});

			// A box starts checked only when its label equals one of the strings in fields.
			Iterator tt = fields.iterator();
			button.setSelection(false);
			while (tt.hasNext()){
				if(((StringHolder)tt.next()).getString().equals(label)){
					button.setSelection(true);
					break;	
				}
			}

			if (nowDefault)
				button.setEnabled(false);
			else
				button.setEnabled(true);
			widgets.add(button);
		}
		
		// The minimum size makes the scrolled composite show scroll bars instead of squeezing the
		// content; heightHint 480 sets its preferred height in pixels.
		sComposite.setContent(composite);
		Point contentSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		sComposite.setMinSize(contentSize);
		composite.layout();
		
		GridData gridData = new GridData(GridData.FILL_BOTH);		
		gridData.heightHint = 480;
		sComposite.setLayoutData(gridData);
		return sComposite;
	}

    /**
     * The font is taken first because createContents uses it. The contents are built before the
     * button bar, so the bar sits below them, and Select all and Deselect all exist only after
     * createContents has set the default box.
     */
    public void createControl(Composite parent)
	{
		font = parent.getFont();

		Composite content = new Composite(parent, SWT.NONE);
		setControl(content);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);
		content.setFont(font);

		initializeDialogUnits(content);

		body = createContents(content);
		if (body != null) {
			body.setLayoutData(new GridData(GridData.FILL_BOTH));
		}

		Composite buttonBar = new Composite(content, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonBar.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		buttonBar.setLayoutData(gd);
		buttonBar.setFont(font);
		// Raises the column count from 0 to 2, so the four buttons form two rows of two.
		layout.numColumns += 2;

		String[] labels = new String[4];
		labels[0] = Messages.getString("QueryFields.dialog.selectall");
		labels[1] = Messages.getString("QueryFields.dialog.deselectall");
		labels[2] = Messages.getString("QueryFields.dialog.apply");
		labels[3] = Messages.getString("QueryFields.dialog.reset");
		
		int heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		// Each button is at least 61 horizontal dialog units wide, or wider if its label's natural
		// width needs more.
		int widthHint = convertHorizontalDLUsToPixels(61);

		selectAll = new Button(buttonBar, SWT.PUSH);
		selectAll.setFont(font);
		selectAll.setText(labels[0]);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, selectAll.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		selectAll.setLayoutData(data);
		selectAll.setFont(font);

		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectAll();
			}
		});

		deselectAll = new Button(buttonBar, SWT.PUSH);
		deselectAll.setFont(font);
		deselectAll.setText(labels[1]);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, deselectAll.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		deselectAll.setLayoutData(data);
		deselectAll.setFont(font);

		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deselectAll();
			}
		});

		apply = new Button(buttonBar, SWT.PUSH);
		apply.setFont(font);
		apply.setText(labels[2]);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, apply.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		apply.setLayoutData(data);
		apply.setFont(font);

		apply.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				apply();
			}
		});

		reset = new Button(buttonBar, SWT.PUSH);
		reset.setFont(font);
		reset.setText(labels[3]);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, reset.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		reset.setLayoutData(data);
		reset.setFont(font);

		reset.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				reset();
			}
		});

		// Select all and Deselect all did not exist when the default box was set, so the
		// checked-default lockout is applied to them here.
		if (defaultB != null){
			if (defaultB.getSelection()){
				selectAll.setEnabled(false);
				deselectAll.setEnabled(false);
			}
		}
	}

	/**
	 * Checks and enables every box but leaves the default box as it is.
	 */
	private void selectAll()
	{
		Iterator w = widgets.iterator();
		while (w.hasNext())
		{
			Button b = (Button)w.next();
			b.setSelection(true);
			b.setEnabled(true);
		}

		parentDialog.setOkButtonEnabled( true );
		apply.setEnabled( true );
	}

	/**
	 * With nothing checked, OK and Apply are disabled, matching the per-box listener.
	 */
	private void deselectAll()
	{
		Iterator w = widgets.iterator();
		while (w.hasNext())
		{
			Button b = (Button)w.next();
			b.setSelection(false);
			b.setEnabled(true);
		}

		parentDialog.setOkButtonEnabled( false );
		apply.setEnabled( false );
	}

	private void apply()
	{
		parentDialog.setApplied(true);

		getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT));

		List fields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(), artType.getTypeName());
		// Code 1: the default box is checked while a saved list exists, so the saved list is
		// removed. Code 2: there is no saved list and either the default box is unchecked, or
		// there is no default box and not every field is checked. Code 3: a saved list exists and
		// differs from the boxes. Otherwise the code stays -1 and nothing is stored. Example: no
		// defaults, no saved list and one of three boxes unchecked gives 2, storing two labels;
		// all three checked gives -1.
		int changeStyle = -1;

		if (defaultB != null && defaultB.getSelection() && fields != null)
			changeStyle = 1;
		else if ((defaultB != null && !defaultB.getSelection() && fields == null) ||
			(defaultB == null && !allSelected() && fields == null) )
			changeStyle = 2;
		else if (fields != null && savedFieldsChanged())
			changeStyle = 3;

		if (changeStyle != -1)
		{
			// For codes 2 and 3, the list the map returned, or a new one, is cleared and refilled
			// with the checked labels before being passed back to the map.
			if (changeStyle != 1){
				if (fields == null)
					fields = new Vector();
				fields.clear();

				Iterator w = widgets.iterator();
				while (w.hasNext())
				{
					Button b = (Button)w.next();
					if (b.getSelection()){
						fields.add(b.getText());
					}
				}
				QueryFieldMap.getInstance().addQueryFieldsListForArtType(pt.getName(), artType.getTypeName(), fields);
			}
			else
				QueryFieldMap.getInstance().removeQueryFieldsListForArtType(pt.getName(), artType.getTypeName());

			// The settings document is rebuilt and written to file only when the map changed.
			PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
			writer.createNewDom();
			writer.writeToFile();		
		}
		getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_ARROW));
	}

	/**
	 * Priority order: a saved list restores its labels with every control enabled and the default
	 * box unchecked. Otherwise non-empty defaults restore the default selection, locked when the
	 * default box exists. Otherwise every box is selected.
	 */
	private void reset()
	{
		List fields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(), artType.getTypeName());
		if (fields != null){

			if (defaultB != null)
				defaultB.setSelection(false);

			Iterator w = widgets.iterator();
			while (w.hasNext())
			{
				Button b = (Button)w.next();
				b.setEnabled(true);

				// Saved lists hold plain strings, so a direct contains works here, unlike the
				// StringHolder loop used for defaults.
				if(fields.contains(b.getText()))
					b.setSelection(true);
				else
					b.setSelection(false);
			}
			selectAll.setEnabled(true);
			deselectAll.setEnabled(true);
			apply.setEnabled( true );
			parentDialog.setOkButtonEnabled( true );
			return;
		}

		fields = artType.getDefaultQueryFields();
		if (fields != null && fields.size() != 0){
			if (defaultB != null)
				defaultB.setSelection(true);

			Iterator w = widgets.iterator();
			while (w.hasNext())
			{
				Button b = (Button)w.next();
				boolean found = false;
				Iterator tt = fields.iterator();
				while (tt.hasNext()){
					if(((StringHolder)tt.next()).getString().equals(b.getText())){
						found = true;
						break;
					}
				}
				b.setSelection(found);
				
				if(defaultB != null)
					b.setEnabled(false);
				else
					b.setEnabled( true );
			}
			if(defaultB != null){
				selectAll.setEnabled(false);
				deselectAll.setEnabled(false);
			}
			else{
				selectAll.setEnabled(true);
				deselectAll.setEnabled(true);
			}
			apply.setEnabled( true );
			parentDialog.setOkButtonEnabled( true );
			return;
		}
		else
			selectAll();
	}

	/**
	 * Returns true for an empty widgets list.
	 */
	private boolean allSelected()
	{
		boolean allSelected = true;
		Iterator w = widgets.iterator();
		while (w.hasNext())
		{
			Button b = (Button)w.next();
			if (! b.getSelection())
			{
				allSelected = false;
				break;
			}
		}

		return allSelected;
	}

	/**
	 * Callers only reach this with a non-null saved list. It returns true on the first box whose
	 * checked state disagrees with whether the saved list contains its label; saved labels with no
	 * box are ignored.
	 */
	private boolean savedFieldsChanged()
	{
		boolean changed = false;

		List fields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(), artType.getTypeName());

		Iterator w = widgets.iterator();
		while (w.hasNext())
		{
			Button b = (Button)w.next();
			if (b.getSelection() && !fields.contains(b.getText())) 	
			{
				changed = true;
				break;
			}
			else if (!b.getSelection() && fields.contains(b.getText())) 	
			{
				changed = true;
				break;
			}
		}
		
		return changed;
	}

    /**
     * Needs an existing control; computeSize checks for it before calling.
     */
    protected Point doComputeSize() {
        return getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
    }
    
    public QueryFieldsDialog getContainer() {
        return container;
    }
    
    public void setContainer(QueryFieldsDialog container) {
        this.container = container;
    }
    
    public void setSize(Point uiSize) {
        Control control = getControl();
        if (control != null) {
            control.setSize(uiSize);
            this.size = uiSize;
        } 
    }
    
    @Override
	public String toString() {
        return getTitle();
    }
    
    /**
     * Always reports no change.
     */
    public boolean contentChanged() {
        return false;
    }
    
    /**
     * Returns the checked labels in widget order without touching QueryFieldMap.
     */
    public List collectInputs() {

	    List fields = new Vector();

		 Iterator i = widgets.iterator();
		 while (i.hasNext())
		 {
			 Button b = (Button)i.next();
			 if (b.getSelection())
				 fields.add(b.getText());
		 }

		 return fields;
    }

    /**
     * Uses the same decision table as apply but leaves the cursor and the applied flag alone and
     * does not write the settings file. It returns true when the map entry was stored or removed,
     * so the caller decides whether to persist.
     */
    public boolean saveChangesIntoMap()
    {

	    List fields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(), artType.getTypeName());
		int changeStyle = -1;

		if (defaultB != null && defaultB.getSelection() && fields != null)
			changeStyle = 1;
		else if ((defaultB != null && !defaultB.getSelection() && fields == null) ||
			(defaultB == null && !allSelected() && fields == null) )
			changeStyle = 2;
		else if (fields != null && savedFieldsChanged())
			changeStyle = 3;

		if (changeStyle != -1)
		{
			if (changeStyle != 1){
				if (fields == null)
					fields = new Vector();
				fields.clear();

				Iterator w = widgets.iterator();
				while (w.hasNext())
				{
					Button b = (Button)w.next();
					if (b.getSelection()){
						fields.add(b.getText());
					}
				}
				QueryFieldMap.getInstance().addQueryFieldsListForArtType(pt.getName(), artType.getTypeName(), fields);
			}
			else
				QueryFieldMap.getInstance().removeQueryFieldsListForArtType(pt.getName(), artType.getTypeName());

		}

		if (changeStyle != -1)
			return true;
		return false;
	}

}
