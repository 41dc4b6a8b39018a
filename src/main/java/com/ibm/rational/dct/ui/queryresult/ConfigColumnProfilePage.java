/*
 * Shows the columns of one artifact type's query results as a checkbox table and saves the chosen
 * columns, in their shown order, as a column profile. Loading puts three fixed columns first and
 * then the type's default attributes. It checks the entries found in the first saved profile it
 * finds: first for this location, then for the provider, then the default. Sorting, grouping,
 * restoring defaults and drag-and-drop all rearrange the shared elements list in place and then
 * refresh the viewer. Any user edit enables the scope radios, and apply or savedIntoList build a
 * new profile only while they are enabled. createControl must run first, and setContainer must be
 * called before apply.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnInfoImpl;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileSerializerAndLoaderImpl;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Dialog page for choosing, ordering and saving the columns shown for an artifact type.
 */
public class ConfigColumnProfilePage extends DialogPage {
	
	/**
	 * Control returned by createContents; createControl gives it a FILL_BOTH layout.
	 */
	private Control body;
	private boolean createDefaultAndApplyButton = true;
	/**
	 * Provider location of the artifact type. It supplies the location label text, the provider
	 * and server keys for every profile lookup, and the login callback.
	 */
	private ProviderLocation location = null;
	/**
	 * Viewer input. Its order is both the display order and the order in which checked columns are
	 * saved. sort, groupAndSort, groupChecked and drops change it in place, so the viewer must be
	 * refreshed afterwards.
	 */
	private EList elements; //List of ColumnInfo
	
	private CheckboxTableViewer viewer = null;
	private Table table = null;
	private Label locationLabel;
	private Label statusLabel;
	/**
	 * Set when no saved profile was found. While it is true, edits leave the status label visible.
	 * resetStatusAfterApply clears it.
	 */
	private boolean defaultBeingUsed = false;
	
	private Button toProvider = null;
	private Button toLocation = null;
	/**
	 * Toggled before every sort, so the first press sorts ascending (false becomes true) and the
	 * second sorts descending.
	 */
	private boolean ascending = false;
	private Button sortButton;
	private Button groupButton;
	private Button selectAll;
	private Button deselectAll;
	private Button applyButton;
	
	private Button restoreButton;
	
	/**
	 * Dialog that hosts this page. apply calls setApplied on it, so it must be set through
	 * setContainer before the apply button is used.
	 */
	private ConfigColumnProfileDialog container = null;
	private ArtifactType artType;
	
	private Font font;
	
	/**
	 * Cached page size, filled by computeSize once a control exists or by setSize.
	 */
	private Point size = null;

	/**
	 * The page title is the type name, which toString also returns.
	 */
	public ConfigColumnProfilePage(ArtifactType type) {
		super(type.getTypeName());
		artType = type;
		
		if(artType!=null) {
			location = artType.getProviderLocation();
		}
	}

	/*
	 * Returns the cached size, or computes it once the control exists.
	 */
	public Point computeSize() {
		// A cached size wins over recomputation, so a size passed to setSize keeps being returned
		// even if the layout would now compute another.
		if (size != null) {
			return size;
		}
		Control control = getControl();
		if (control != null) {
			size = doComputeSize();
			return size;
		} else {
			return new Point(0, 0);
		}
	}

	/**
	 * Builds the location label, status label, description and a single-column checkbox table. The
	 * viewer gets its content and label providers before checkSavedSelections, because that method
	 * sets the input and check states.
	 */
	protected Control createContents(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent,1);
				
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		main.setLayoutData(gridData);
		
		main.setFont(font);

		locationLabel = new Label(main,SWT.WRAP);
		// Shown as the provider name, a colon, and the server.
		locationLabel.setText(location.getProvider().getName()+": "+location.getProviderServer());
		locationLabel.setFont(font);

		statusLabel = new Label(main, SWT.WRAP);
		statusLabel.setFont(font);
		
		Label description = new Label(main,SWT.WRAP);
		GridData datas = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The description wraps at the location label's natural width plus 200 pixels; for
		// example, a 250-pixel label gives a 450-pixel wrap width.
		datas.widthHint=locationLabel.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x+200;
		description.setLayoutData(datas);
		description.setFont(font);
		description.setText(Messages.getString("ConfigColumn.dialog.description")); //$NON-NLS-1$

		table = new Table(main,SWT.CHECK | SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		table.setFont(font);
		
		// set table layout
		configureTable();
				
 		table.setSize(300, 300);
 		
 		// Wraps the table created above, so the checkbox column and the single TableColumn belong
 		// to this viewer.
 		viewer = new CheckboxTableViewer(table);
		viewer.setContentProvider(new ColumnTableContentProvider());
		viewer.setLabelProvider(new ColumnTableLabelProvider());
		
		checkSavedSelections();

		return main;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Order matters: the font is captured before any widget copies it, and
		// initializeDialogUnits must run before the button panels convert dialog units to pixels.
		// The radio group follows createContents so checkSavedOption can use the loaded location.
		// Drag-and-drop is wired last because it needs the viewer.
		Composite content = new Composite(parent, SWT.NONE);
		setControl(content);
		font = parent.getFont();


		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);
		content.setFont(font);
		initializeDialogUnits(content);

		body = createContents(content);
		if (body != null)
			body.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		buildButtonPanel(content);
		buildRadioGroup(content);
		buildApplyButtonPanel(content);
		initDragAndDrop();
	}
	
	/**
	 * Right-aligned row of five buttons. Each button is as wide as the larger of the standard
	 * dialog button width and its own text; for example, a 75-pixel standard width and a 90-pixel
	 * text give 90.
	 */
	private void buildButtonPanel(Composite content) {
		Composite buttonBar = new Composite(content, SWT.NONE);
	    GridLayout layout = new GridLayout();
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    buttonBar.setLayout(layout);
	    GridData gd = new GridData();
        gd.horizontalAlignment = GridData.END;
	    buttonBar.setLayoutData(gd);
	    buttonBar.setFont(font);
	    // Setting the column count after setLayout still works because the layout object is shared
	    // and runs only when the composite is laid out.
	    layout.numColumns = 5;
	    String[] labels = { 
	    	Messages.getString("ConfigColumn.dialog.sort"),  //$NON-NLS-1$
	    	Messages.getString("ConfigColumn.dialog.groupselected"),
	    	Messages.getString("ConfigColumn.dialog.restoredefaults"), //$NON-NLS-1$
	    	Messages.getString("ConfigColumn.dialog.selectall"),
	    	Messages.getString("ConfigColumn.dialog.deselectall")}; //$NON-NLS-1$
	    int heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
	    int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
	    sortButton = new Button(buttonBar, SWT.PUSH);
	    sortButton.setText(labels[0]);
	    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    data.heightHint = heightHint;
	    data.widthHint = Math.max(widthHint, sortButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	    sortButton.setLayoutData(data);
	    sortButton.setFont(font);
	    sortButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent e) {
	            sort();
	        }
	    });

	    groupButton = new Button(buttonBar, SWT.PUSH);
	    groupButton.setText(labels[1]);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    data.heightHint = heightHint;
	    data.widthHint = Math.max(widthHint, groupButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	    groupButton.setLayoutData(data);
	    groupButton.setFont(font);
	    groupButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent e) {
	            groupChecked();
	        }
	    });

	    restoreButton = new Button(buttonBar, SWT.PUSH);
	    restoreButton.setText(labels[2]);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    data.heightHint = heightHint;
	    data.widthHint = Math.max(widthHint, restoreButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	    restoreButton.setLayoutData(data);
	    restoreButton.setFont(font);
	    restoreButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent e) {
	        	restoreDefault();
	        }
	    });
	    
	    selectAll = new Button(buttonBar, SWT.PUSH);
	    selectAll.setText(labels[3]);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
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
	    deselectAll.setText(labels[4]);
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
	}
	
	/**
	 * Single right-aligned Apply button, sized by the same rule as the other buttons.
	 */
	private void buildApplyButtonPanel(Composite content) {
		Composite buttonBar = new Composite(content, SWT.NONE);
	    GridLayout layout = new GridLayout();
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    buttonBar.setLayout(layout);
	    GridData gd = new GridData();
        gd.horizontalAlignment = GridData.END;
	    buttonBar.setLayoutData(gd);
	    buttonBar.setFont(font);
	    layout.numColumns = 1;
	    String[] labels = { 
	    	Messages.getString("ConfigColumn.dialog.apply")}; //$NON-NLS-1$
	    int heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
	    int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
	    applyButton = new Button(buttonBar, SWT.PUSH);
	    applyButton.setText(labels[0]);
	    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    data.heightHint = heightHint;
	    data.widthHint = Math.max(widthHint, applyButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	    applyButton.setLayoutData(data);
	    applyButton.setFont(font);
	    applyButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent e) {
	        	apply();
	        }
	    });
	}
	
	/**
	 * One unnamed, non-resizable column with weight 100 and a minimum width of 100 pixels. The
	 * header and grid lines are hidden, so each row shows only a label.
	 */
	private void configureTable() {
			
		TableLayout layout = new TableLayout();
		
		table.setHeaderVisible(false);
		table.setLinesVisible(false);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		
		table.setLayoutData(gridData);
		
		new TableColumn(table, SWT.NULL);
 		layout.addColumnData(new ColumnWeightData(100, 100, false));
			
 		table.setLayout(layout);
 		
	}
	
	/**
	 * Supports moves only. LocalTransfer passes the dragged ColumnInfo objects within the process,
	 * and the drop adapter then rearranges elements.
	 */
	protected void initDragAndDrop() {
		int ops= DND.DROP_MOVE;
		Transfer[] transfers= new Transfer[] { LocalTransfer.getInstance() };

		viewer.addDragSupport(ops, transfers, new TableViewDragAdapter(viewer));
		TableViewDropAdapter adapter = new TableViewDropAdapter(viewer);
		viewer.addDropSupport(ops, transfers, adapter);
	}
	
	/**
	 * Fills elements with the notification, provider and server columns, then one entry per
	 * default attribute of the type. After that it checks the saved entries and orders them. If
	 * the login is cancelled, the method returns before setInput, which leaves the viewer without
	 * rows and without the check listener.
	 */
	private void checkSavedSelections() {
		elements = new BasicEList();
		
		ColumnInfo cin = SettingsFactory.eINSTANCE.createColumnInfo();
		cin.setName(ColumnData.COLUMN_NOTIFICATION);
		cin.setLabel(ColumnData.COLUMN_NOTIFICATION);
		elements.add(cin);
		
		ColumnInfo cip = SettingsFactory.eINSTANCE.createColumnInfo();
		cip.setName(ColumnData.COLUMN_PROVIDER);
		cip.setLabel(ColumnData.COLUMN_PROVIDER);
		elements.add(cip);
		
		ColumnInfo cis = SettingsFactory.eINSTANCE.createColumnInfo();
		cis.setName(ColumnData.COLUMN_SERVER);
		cis.setLabel(ColumnData.COLUMN_SERVER);
		elements.add(cis);
		
		EList columns = new BasicEList();
		
		// For AuthenticationException, prompt user of username/password
		boolean done = false;
		// Repeats until the attributes load, a non-login error occurs, or the login prompt is
		// cancelled. When the callback returns credentials, the loop simply tries again.
		while(!done) {
			try {
				columns = artType.getDefaultAttributeList();
				done=true;
			}
			catch (WrappedException e) {

				if(e.exception() instanceof AuthenticationException) {
					if(location==null) {
						return;
					}
					location.getProvider().getCallback().setMessage(e.getMessage());
					Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
					if (newauth == null) { // cancel was hit
						ProviderLocationChangeEvent dEvt = 
							new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT,location);
						ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt);
						
						return;
					}
				}
				else {
					// Any other wrapped error is reported and ends the loop. columns stays the
					// empty list, so only the three fixed columns are offered.
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0, e);
					done=true;
				}
				
			}
		}
		
		Attribute at;
		for (Iterator it = columns.iterator(); it.hasNext();) {
			at = (Attribute)it.next();
			// The "name" attribute is never offered as a column.
			if(at.getName().equals("name")) { //$NON-NLS-1$
				continue;
			}
			ColumnInfo ci = SettingsFactory.eINSTANCE.createColumnInfo();
			ci.setName(at.getName());
			ci.setLabel(at.getUI().getLabel());
			elements.add(ci);
			
		}
		viewer.setInput(elements);
		
		// Lookup order is location profile, then provider profile, then the built-in default. The
		// two flags record which one was found.
		ColumnProfile profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderLocationAndArtifactType(location.getProvider().getName(), location.getProviderServer(), artType.getTypeName());
		boolean locationSaved=true;
		boolean providerSaved=true;
		if(profile==null){
			locationSaved=false;
			profile=ColumnProfileListImpl.getInstance().getColumnProfileForProviderAndArtifactType(location.getProvider().getName(), artType.getTypeName());
			if(profile==null) {
				providerSaved=false;
				profile = ColumnProfileListImpl.DEFAULT_COLUMN_PROFILE;
			}
			
		}
		
		setStatusText(locationSaved,providerSaved);
		
		// All three branches check an entry exactly when the chosen profile contains it, whichever
		// scope supplied that profile.
		for (Iterator it = elements.iterator(); it.hasNext();) {
			ColumnInfo c = (ColumnInfo)it.next();
			
			if(locationSaved && profile.columnInfoExistInProfile(c)) {
					viewer.setChecked(c ,true);
			}
			else if(!locationSaved && providerSaved && profile.columnInfoExistInProfile(c)) {
					viewer.setChecked(c ,true);
			}
			else if (!locationSaved && !providerSaved && profile.columnInfoExistInProfile(c)) {
				viewer.setChecked(c ,true);
			}
		}

		// Puts the checked entries first in the profile's order, followed by the unchecked ones.
		groupAndSort(profile);
		
		// Registered only when loading reaches this point. Only check changes seen by this
		// listener enable the scope radios.
		viewer.addCheckStateListener(new CheckStateListener());
	}

	/**
	 * Shows which saved scope is in effect. In the default case it also sorts elements ascending,
	 * marks defaultBeingUsed, and refreshes the viewer.
	 */
	private void setStatusText(boolean locationSaved, boolean providerSaved) {
		statusLabel.setVisible(true);
		if(locationSaved) {
			statusLabel.setText(Messages.getString("ConfigColumn.dialog.currentstatus.thislocation")); //$NON-NLS-1$
			GridData datas = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			datas.widthHint=locationLabel.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x+200;
			statusLabel.setLayoutData(datas);
		}
		else if(!locationSaved && providerSaved) {
			statusLabel.setText(Messages.getString("ConfigColumn.dialog.currentstatus.all")); //$NON-NLS-1$
			GridData datas = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			datas.widthHint=locationLabel.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x+200;
			statusLabel.setLayoutData(datas);
		}
		else if(!locationSaved && !providerSaved) {
			// Default profile in use: show the columns in ascending comparator order.
			Collections.sort(elements, ColumnInfoImpl.getComparator(true));
			statusLabel.setText(Messages.getString("ConfigColumn.dialog.currentstatus.default")); //$NON-NLS-1$
			GridData datas = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			datas.widthHint=locationLabel.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x+200;
			statusLabel.setLayoutData(datas);
			defaultBeingUsed=true;
			viewer.refresh();
		}
	}
	
	/**
	 * Two radios choose whether to save for the whole provider or for this location only.
	 * checkSavedOption preselects one, and both start disabled. Edits enable them, and apply and
	 * savedIntoList do nothing while both are disabled.
	 */
	private void buildRadioGroup(Composite content) {
		//Create the group box to add the radios to
		Group radioGroup = new Group(content,SWT.NONE);
		GridData groupdata = new GridData(GridData.FILL_HORIZONTAL);
		groupdata.grabExcessHorizontalSpace = false;
		radioGroup.setLayoutData(groupdata);
		radioGroup.setText(Messages.getString("ConfigColumn.dialog.settingscope")); //$NON-NLS-1$
		GridLayout grouplayout = new GridLayout();
		grouplayout.numColumns = 3;
		radioGroup.setLayout(grouplayout);
		radioGroup.setFont(font);

		Vector radios = new Vector();
		toProvider = new Button(radioGroup,SWT.RADIO);
		radios.add(toProvider);
		location.getProvider().getName();
		toProvider.setText(Messages.getString("ConfigColumn.dialog.option.all")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		toProvider.setLayoutData(data);
		toProvider.setFont(font);
		
		toLocation = new Button(radioGroup,SWT.RADIO);
		radios.add(toLocation);
		toLocation.setText(Messages.getString("ConfigColumn.dialog.option.location")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		toLocation.setLayoutData(data);
		toLocation.setFont(font);

		checkSavedOption();
		
		// Disabled until the user changes something.
		toProvider.setEnabled(false);
		toLocation.setEnabled(false);

	}
	
	/**
	 * Alternates the sort direction on each press. It then enables the scope radios and hides the
	 * status label unless the default profile is in use.
	 */
	private void sort() {
		ascending=!ascending;
		Collections.sort(elements, ColumnInfoImpl.getComparator(ascending));
		toProvider.setEnabled(true);
		toLocation.setEnabled(true);
		if(!defaultBeingUsed) {
			
			statusLabel.setVisible(false);
		}
		viewer.refresh();
	}
	
	/**
	 * Splits elements by check state and rebuilds it with checked entries in the order of the
	 * profile's column list. Unchecked entries follow in ascending order. For example, checked {B,
	 * A}, profile [A, B, C] and unchecked {Z, D} give [A, B, D, Z].
	 */
	private void groupAndSort(ColumnProfile profile) {
		EList checked = new BasicEList();
		EList unchecked = new BasicEList();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			ColumnInfo ci = (ColumnInfo)it.next();
			if(viewer.getChecked(ci)) {
				checked.add(ci);
			}
			else {
				unchecked.add(ci);
			}
		}
		
		elements.clear();
		EList columns = profile.getColumnInfoList();
		for(Iterator it = columns.iterator(); it.hasNext(); ) {
			ColumnInfo ci = (ColumnInfo)it.next();
			// contains and indexOf compare by equals. The entry taken from checked, not the
			// profile's object, is added so the viewer keeps working with the same element
			// instances.
			if(checked.contains(ci)) {
				elements.add(checked.get(checked.indexOf(ci)));
			}
		}
		// The viewer shows only the checked entries here, so setAllChecked marks exactly those
		// before the unchecked entries are appended.
		viewer.refresh();
		viewer.setAllChecked(true);
		Collections.sort(unchecked, ColumnInfoImpl.getComparator(true));
		elements.addAll(unchecked);
		viewer.setInput(elements);
		
		viewer.refresh();
		
	}
	
	/**
	 * Stable partition that keeps each group's relative order. For example, [A unchecked, B
	 * checked, C checked] becomes [B, C, A]. Unlike sort, it does not enable the scope radios.
	 */
	private void groupChecked() {
		EList checked = new BasicEList();
		EList unchecked = new BasicEList();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			ColumnInfo ci = (ColumnInfo)it.next();
			if(viewer.getChecked(ci)) {
				checked.add(ci);
			}
			else {
				unchecked.add(ci);
			}
		}
		
		elements.clear();
		elements.addAll(checked);
		elements.addAll(unchecked);
		
		viewer.setInput(elements);
		
		viewer.refresh();
		
	}
	
	private void apply() {
		
		// Nothing is saved while both radios are disabled, meaning nothing was edited since
		// loading or since the last apply.
		if(!toLocation.getEnabled() && !toProvider.getEnabled()) {
			return;
		}
		getShell().setCursor(new Cursor(getShell().getDisplay(),SWT.CURSOR_WAIT));
		
		// Saves and writes the file before telling the container, then reloads the status and
		// disables the radios again.
		saveProfile();	
		container.setApplied(true);
		resetStatusAfterApply();
		getShell().setCursor(new Cursor(getShell().getDisplay(),SWT.CURSOR_ARROW));
			
	}
	
	/**
	 * Builds a profile owned by this type and provider from the checked entries in display order,
	 * adds it to the shared list, and writes the list to the default XMI file under the plugin
	 * root. A write failure is reported as an exception event, and the profile stays in the
	 * in-memory list.
	 */
	private void saveProfile() {
	
		Iterator i = elements.iterator();
		ColumnProfile cp = SettingsFactory.eINSTANCE.createColumnProfile();
		cp.setOwnerArtifactTypeName(artType.getTypeName());
		cp.setOwnerProviderName(location.getProvider().getName());
	
		if(toLocation.getSelection()) {
			
			// Location scope: the profile also records the server, so the location lookup finds it
			// first.
			cp.setOwnerProviderLocationName(location.getProviderServer());
		}
		else {
			// Provider scope: removes every location-level profile for this provider and type, so
			// the location lookup fails everywhere and the provider profile applies to all
			// locations.
			ColumnProfileListImpl.getInstance().deleteAllLocationProfilesForProviderAndArtifactType(location.getProvider().getName(), artType.getTypeName());
			
		}
		
		while(i.hasNext()) {
			ColumnInfo ci  = (ColumnInfo)i.next();
			if(viewer.getChecked(ci)) {
				// Adds the same ColumnInfo objects the viewer shows, in their current order.
				cp.getColumnInfoList().add(ci);
			}
		}
		ColumnProfileListImpl.getInstance().addColumnProfile(cp);
		
		// write the profile list to the default XMI file
		ColumnProfileSerializerAndLoaderImpl.getInstance().setXMIFileNameToDefault();
		ColumnProfileSerializerAndLoaderImpl.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
		try {
			ColumnProfileSerializerAndLoaderImpl.getInstance().serializeColumnProfileListToXMI();
		}
		catch(ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0, e);
		}
	}
	
	/**
	 * Re-runs the location, provider and default lookup to show the scope that was just saved.
	 * defaultBeingUsed is cleared first so that only the default branch of setStatusText can set
	 * it again.
	 */
	private void resetStatusAfterApply() {

		// get column profiles determine if profile needs to be changed
		ColumnProfile profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderLocationAndArtifactType(location.getProvider().getName(), location.getProviderServer(), artType.getTypeName());
		boolean locationSaved=true;
		boolean providerSaved=true;
		if(profile==null){
			locationSaved=false;
			profile=ColumnProfileListImpl.getInstance().getColumnProfileForProviderAndArtifactType(location.getProvider().getName(), artType.getTypeName());
			if(profile==null) {
				providerSaved=false;
				profile = ColumnProfileListImpl.DEFAULT_COLUMN_PROFILE;
			}

		}

		defaultBeingUsed=false;
		setStatusText(locationSaved, providerSaved);
		toLocation.setEnabled(false);
		toProvider.setEnabled(false);
	}

	/**
	 * Same scoping and ordering as saveProfile, but each checked entry is copied into a new
	 * ColumnInfo. It only adds the profile to the in-memory list: nothing is written to XMI, and
	 * the container and status are left untouched.
	 */
	public void savedIntoList() {

		if(!toLocation.getEnabled() && !toProvider.getEnabled()) {
			return;
		}
		Iterator i = elements.iterator();
		ColumnProfile cp = SettingsFactory.eINSTANCE.createColumnProfile();
		cp.setOwnerArtifactTypeName(artType.getTypeName());
		cp.setOwnerProviderName(location.getProvider().getName());
	
		if(toLocation.getSelection()) {
			
			cp.setOwnerProviderLocationName(location.getProviderServer());
		}
		else {
			ColumnProfileListImpl.getInstance().deleteAllLocationProfilesForProviderAndArtifactType(location.getProvider().getName(), artType.getTypeName());
			
		}

		while(i.hasNext()) {
			ColumnInfo ci  = (ColumnInfo)i.next();
			ColumnInfo newCi = SettingsFactory.eINSTANCE.createColumnInfo();
			newCi.setLabel(ci.getLabel());
			newCi.setName(ci.getName());
			if(viewer.getChecked(ci)) {
				cp.getColumnInfoList().add(newCi);
			}
		}
		ColumnProfileListImpl.getInstance().addColumnProfile(cp);
		
		
	}
	
	/**
	 * Checks exactly the entries in the default profile and orders them as groupAndSort does. The
	 * radios are enabled only when the page was not already showing the default, so restoring an
	 * already-default page leaves apply with nothing to do.
	 */
	private void restoreDefault() {
		ColumnProfile defaultP = ColumnProfileListImpl.DEFAULT_COLUMN_PROFILE;
		Iterator i = elements.iterator();
		while(i.hasNext()) {
			ColumnInfo ci = (ColumnInfo)i.next();
			if(defaultP.columnInfoExistInProfile(ci)) {
				viewer.setChecked(ci ,true);
			}
			else {
				viewer.setChecked(ci ,false);
			}
		}
		groupAndSort(defaultP);
		
		if(!defaultBeingUsed) {
			toProvider.setEnabled(true);
			toLocation.setEnabled(true);
			statusLabel.setVisible(false);
		}
	}
	
	private void selectAll() {
		Object[] obj = viewer.getCheckedElements();
		// Returns early when every entry is already checked, so the radios stay disabled.
		if(obj.length==elements.size()) {
			return;  // all already selected
		}
		toProvider.setEnabled(true);
		toLocation.setEnabled(true);

		if(!defaultBeingUsed) {
			statusLabel.setVisible(false);
		}

		viewer.setCheckedElements(elements.toArray());
	}
	
	private void deselectAll() {
		Object[] obj = viewer.getCheckedElements();
		// Returns early when nothing is checked, so the radios stay disabled.
		if(obj.length==0) {
			return;  // none selected already
		}
		toProvider.setEnabled(true);
		toLocation.setEnabled(true);
		
		if(!defaultBeingUsed) {
			statusLabel.setVisible(false);
		}
	
		viewer.setCheckedElements(new Object[]{});
		
	}

	/**
	 * Preselects the location radio when a location-level profile exists. Otherwise, including
	 * when nothing has been saved, it preselects the provider radio.
	 */
	private void checkSavedOption() {

		ColumnProfile profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderLocationAndArtifactType(location.getProvider().getName(), location.getProviderServer(), artType.getTypeName ());
		
		if(profile==null) {
			toProvider.setSelection(true);
			toLocation.setSelection(false);
		}
		else {
			toProvider.setSelection(false);
			toLocation.setSelection(true);
		}

	}

	/**
	 * Computes the size for this page's UI control.
	 * <p>
	 * The default implementation of this framework method
	 * sets the size of the control to the size computed by
	 * the layout.
	 * Subclasses may override this framework method;
	 * </p>
	 * @return the size of the control
	 */
	protected Point doComputeSize() {
		// Preferred size of the whole page control, with the layout flushed first.
		return getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
	}

	public ConfigColumnProfileDialog getContainer() {
		return container;
	}

	public void setContainer(ConfigColumnProfileDialog container) {
		this.container = container;
	}

	/**
	 * Sets the size of the UI control for this page. A default value is
	 * provided, but this method allows the container to set the size
	 * if needed. <strong>Must be called after createControl is called
	 * for this page.</strong>
	 * 
	 * @param uiSize the new size
	 */
	public void setSize(Point uiSize) {
		// Both resizing and caching are skipped until createControl has created the control.
		Control control = getControl();
		if (control != null) {
			control.setSize(uiSize);
			size = uiSize;
		}
	}
	
	/**
	 * Captures the selection when a drag starts and cancels the drag if that selection is empty or
	 * holds anything other than ColumnInfo. It hands the captured list over as drag data and
	 * clears it when the drag finishes.
	 */
	private class TableViewDragAdapter extends DragSourceAdapter {
		
		ISelectionProvider selectionProvider;
		List selected;
		
		public TableViewDragAdapter(ISelectionProvider provider) {
			selectionProvider= provider;
		}
		
		public void dragFinished(DragSourceEvent event) {
			selected=null;
		}
		
		public void dragSetData(DragSourceEvent event) {
			event.data= selected;
		}
		
		public void dragStart(DragSourceEvent event) {
			selected = getSelectedResources();
			if(selected==null ||selected.size()==0) {
				event.doit= false;
				return;
			}
			event.doit= true;
		}
		
		/**
		 * Returns a Vector of the selected entries. It returns null for a non-structured or empty
		 * selection, or as soon as any selected item is not a ColumnInfo.
		 */
		private List getSelectedResources() {
			ISelection selection= selectionProvider.getSelection();
			if((selection instanceof IStructuredSelection)&& !selection.isEmpty()) {
				Vector selected=new Vector();
				for(Iterator i= ((IStructuredSelection)selection).iterator(); i.hasNext();) {
					Object ele = i.next();
					if(!(ele instanceof ColumnInfo)) {
						return null;
					}
					selected.add((ColumnInfo)ele);
				}
				return selected;
			}
			return null;
		}

	}
	
	/**
	 * Reorders elements on a move drop so the dragged entries land just before the row they were
	 * dropped on.
	 */
	private class TableViewDropAdapter extends DropTargetAdapter {
		StructuredViewer viewer;
		List selected;
		
		public TableViewDropAdapter(StructuredViewer viewer) {
			this.viewer= viewer;
		}
		
		// Moves the dragged columns in front of the drop target.
		public void drop(DropTargetEvent event) {
			if(event.data == null) {
				selected=null;
				return;
			}
			else {
				// The data is the Vector built by the drag adapter.
				selected = (Vector)event.data;
			}

			// A drop outside any row, or on a row without a ColumnInfo, is ignored.
			Object targetObj= event.item== null ? null : event.item.getData();
			ColumnInfo target = null;
			if(!(targetObj instanceof ColumnInfo)) {
				selected = null;
				return;
			}
			else {
				target = (ColumnInfo)targetObj;
			}
			
			if(event.detail==DND.DROP_MOVE) {
				for (Iterator i= selected.iterator(); i.hasNext();) {
					ColumnInfo ele= (ColumnInfo)i.next();
					// Dragged entries are removed first. If the target is one of them, it is never
					// matched below, the rest stays empty, and the dragged entries end up at the
					// end: dropping B onto B in [A, B, C] gives [A, C, B].
					elements.remove(ele);
				}
				List rest=new Vector();
				boolean reached = false;
				ColumnInfo ci;
				for (Iterator it= elements.iterator(); it.hasNext();) {
					ci = (ColumnInfo)it.next();
					// Matches the target by identity. The target and every later entry move into
					// rest; for example, [A, B, C] with D dragged onto B gives elements [A] and
					// rest [B, C], then [A, D, B, C].
					if((ci==target) || reached) {
						reached =true;
						rest.add(ci);
						it.remove();
					}
				}
				elements.addAll(selected);
				elements.addAll(rest);
				viewer.refresh();
				selected = null;
				// Only a completed move counts as an edit that can be applied.
				toLocation.setEnabled(true);
				toProvider.setEnabled(true);
			}
		}
	}


	/**
	 * Runs when the user toggles a checkbox. It enables the scope radios and hides the
	 * saved-status label unless the default profile is in use.
	 */
	private class CheckStateListener implements ICheckStateListener {
		public void checkStateChanged(CheckStateChangedEvent event) {
				if(!defaultBeingUsed) {
					statusLabel.setVisible(false);
				}
				toProvider.setEnabled(true);
				toLocation.setEnabled(true);
		}
	}
	
    @Override
    public String toString() {
        // The title is the artifact type name set in the constructor.
        return getTitle();
    }
	private class ColumnTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getCapabilityImage(Object element) {
				return null;
		}
		
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
		
		/**
		 * Only column 0 exists, and it shows the entry's label. Any other column or element type
		 * gets an empty string.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if(element instanceof ColumnInfo) {
				switch(columnIndex) {
					case 0: return ((ColumnInfo)element).getLabel();
					default: return "";
				}
			}
			else {
				return "";
			}
		}
		
		@Override
		public void dispose() {
			
		}
		
	}

	private class ColumnTableContentProvider implements IStructuredContentProvider {
		
	    private Object[] EMPTY_ARRAY= new Object[0];

	    public void dispose() { //do nothing
	    }

	    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { //do nothing
	    }

	    /**
	     * An EList input yields an array copy of its current contents, taken on each refresh. Any
	     * other input shows no rows.
	     */
	    public Object[] getElements(Object inputElement) {
	        if (inputElement instanceof EList) {
	            return ((EList) inputElement).toArray();
	        }
	        return EMPTY_ARRAY;
	    }
	}
}
