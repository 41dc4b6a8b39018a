/*
 * Builds a settings panel with two stacked tables, each beside a column of push buttons: one lists
 * saved connections with their status, the other lists ClearQuest database sets. The panel itself
 * is the only listener for every button click, for both viewers' selection changes, and for the
 * provider-location events it registers for in the constructor; okPressed is the only place it
 * unregisters. Button enablement is recomputed after each click, selection or event, from the
 * selected row and the helper's connected, expired and db-set-connected checks. Database-set rows
 * come from the ClearQuest provider's location choices, mirrored as strings in dbSetsList_ and as
 * child nodes under dbSetRoot_.
 */
package com.ibm.rational.clearquest.ui.connections;

import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.ui.dbsets.AbstractDbSetsNode;
import com.ibm.rational.clearquest.ui.dbsets.DbSetViewSorter;
import com.ibm.rational.clearquest.ui.dbsets.DbSetsContentProvider;
import com.ibm.rational.clearquest.ui.dbsets.DbSetsNode;
import com.ibm.rational.clearquest.ui.dbsets.IDBSetActionContainer;
import com.ibm.rational.clearquest.ui.dbsets.NewDbSetAction;
import com.ibm.rational.clearquest.ui.dbsets.RefreshDbSetAction;
import com.ibm.rational.clearquest.ui.dbsets.RemoveDbSetAction;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.actions.LoginAction;
import com.ibm.rational.dct.ui.actions.LoginWizardAction;
import com.ibm.rational.dct.ui.actions.LogoutAction;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ConnectionManagementPanel extends Composite implements SelectionListener, IProviderLocationChangeListener, ISelectionChangedListener, IDBSetActionContainer {

	private TableViewer connectionsViewer_ = null;
	private TableViewer dbSetViewer_ = null;
	private Button connect_ = null;
	private Button disconnect_ = null;
	private Button delete_ = null;
	private Button dbSetConnect_ = null;
	private Button addDbSet_ = null;
	private Button deleteDbSet_ = null;
	private Button refreshDbSet_ = null;
	/**
	 * Input of dbSetViewer_; its children are the table rows. It and dbSetsList_ are cleared and
	 * refilled together by reloadDbSets and updateViewAfterRefresh, so the names list and the rows
	 * match after each reload.
	 */
	private DbSetsNode dbSetRoot_ = null;
	private Vector dbSetsList_ = null;
	
	public ConnectionManagementPanel(Composite parent, int style) {
		super(parent, style);
		createPanel();
		// The dispatcher keeps this panel as a listener until okPressed removes it, so events can
		// still arrive after the widgets are disposed; the disposal checks in refreshConnection
		// and providerLocationChanged cover that case.
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
	}
	
	private void createPanel() {
		// Two columns: each table sits in the first column with its button composite in the
		// second, while labels and separators span both.
		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));
		createConnectionPanel();
		createLine();
		createDbSetPanel();
		createLine();
	}
	
	private void createLine() {
		Label separator = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData lineData = new GridData(GridData.FILL_HORIZONTAL);
		lineData.horizontalSpan = 2;
		separator.setLayoutData(lineData);
	}
	
	private void createConnectionPanel() {
		Label connections = new Label(this, SWT.NONE);
		connections.setText( ConnectionManagementMessages.getString("Available.Connections")); //$NON-NLS-1$
		GridData connectionsData = new GridData();
		connectionsData.horizontalSpan = 2;
		connections.setLayoutData(connectionsData);
		
		connectionsViewer_ = new TableViewer(this, SWT.FULL_SELECTION | SWT.BORDER);
		setupConnectionsTableViewer();
		connectionsViewer_.setContentProvider(new ConnectionsContentProvider());
		connectionsViewer_.setLabelProvider(new ConnectionsLabelProvider());
		// ConnectionsContentProvider never reads the input and pulls its rows from SavedSelection,
		// so any object serves here.
		connectionsViewer_.setInput(new Object());
		connectionsViewer_.addSelectionChangedListener(this);

		// Runs before createConnectionButtons, so the button fields are still null and
		// refreshConnection only refreshes the table.
		refreshConnection();
		// All three buttons start disabled and become usable once a row is selected.
		createConnectionButtons(this);
	}
	
	private void createConnectionButtons(Composite connectionPanel) {
		Composite buttonComposite = new Composite(connectionPanel, SWT.NONE);
		buttonComposite.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = SWT.TOP;
		buttonComposite.setLayoutData(data);

		connect_ = new Button(buttonComposite, SWT.PUSH);
		setupButton(connect_, ConnectionManagementMessages.getString("Connect"), false); //$NON-NLS-1$

		disconnect_ = new Button(buttonComposite, SWT.PUSH);
		setupButton(disconnect_, ConnectionManagementMessages.getString("Disconnect"), false); //$NON-NLS-1$
		
		delete_ = new Button(buttonComposite, SWT.PUSH);
		setupButton(delete_, ConnectionManagementMessages.getString("Delete"), false); //$NON-NLS-1$
	}

	private void setupButton(Button button, String label, boolean enable) {
		button.setText(label);	
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		button.setLayoutData(data);
		button.addSelectionListener(this);
		button.setEnabled(enable);
	}
	
	private void setupConnectionsTableViewer() {
		Table connectionsTable = connectionsViewer_.getTable();

		connectionsTable.setHeaderVisible(true);
		connectionsTable.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 80;
		data.widthHint = 500;
		connectionsTable.setLayoutData(data);

		TableLayout layout = new TableLayout();
		// Weights 8 and 2 give the connection name column four fifths of the width and the status
		// column one fifth; each is at least 100 pixels wide and resizable.
		layout.addColumnData(new ColumnWeightData(8, 100, true));
		layout.addColumnData(new ColumnWeightData(2, 100, true));
		connectionsTable.setLayout(layout);

		TableColumn connections = new TableColumn(connectionsTable, SWT.NONE);
		connections.setText( ConnectionManagementMessages.getString("Connection")); //$NON-NLS-1$
		TableColumn status = new TableColumn(connectionsTable, SWT.NONE);
		status.setText( ConnectionManagementMessages.getString("Status")); //$NON-NLS-1$
	}

	private void createDbSetPanel() {
		Label dbSets = new Label(this, SWT.NONE);
		dbSets.setText( ConnectionManagementMessages.getString("Available.Database.Sets")); //$NON-NLS-1$
		GridData dbSetData = new GridData();
		dbSetData.horizontalSpan = 2;
		dbSets.setLayoutData(dbSetData);

		dbSetViewer_ = new TableViewer(this, SWT.FULL_SELECTION | SWT.BORDER);
		setupDBSetTableViewer();
		dbSetViewer_.setContentProvider(new DbSetsContentProvider());
		dbSetViewer_.setLabelProvider(new DbSetTableLabelProvider());
		// Unnamed, parentless root that is not itself shown; each database set becomes one child
		// node of it.
		dbSetRoot_ = new DbSetsNode( "", null ); //$NON-NLS-1$
		dbSetViewer_.setInput(dbSetRoot_);
		dbSetViewer_.addSelectionChangedListener(this);
		// Fills the rows before the buttons exist; reloadDbSets never touches the buttons, so this
		// order needs no null checks.
		reloadDbSets();
		createDBSetButtons(this);
	}

	private void createDBSetButtons(Composite dbSetPanel) {
		Composite buttonComposite = new Composite(dbSetPanel, SWT.NONE);
		buttonComposite.setLayout(new GridLayout());
		buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		
		dbSetConnect_ = new Button(buttonComposite, SWT.PUSH);
		setupButton(dbSetConnect_, ConnectionManagementMessages.getString("ConnectElipsis"), false); //$NON-NLS-1$

		addDbSet_ = new Button(buttonComposite, SWT.PUSH);
		// Adding needs no selection, so this button and Refresh start enabled, while connect and
		// delete wait for a selected set.
		setupButton(addDbSet_, ConnectionManagementMessages.getString("Add.Database.Set"), true); //$NON-NLS-1$

		deleteDbSet_ = new Button(buttonComposite, SWT.PUSH);
		setupButton(deleteDbSet_, ConnectionManagementMessages.getString("Delete.Database.Set"), false); //$NON-NLS-1$

		refreshDbSet_ = new Button(buttonComposite, SWT.PUSH);
		setupButton(refreshDbSet_, ConnectionManagementMessages.getString("Refresh"), true); //$NON-NLS-1$
	}

	private void setupDBSetTableViewer() {
		Table dbSetTable = dbSetViewer_.getTable();
		dbSetTable.setHeaderVisible(true);
		dbSetTable.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 120;
		data.widthHint = 500;
		dbSetTable.setLayoutData(data);

		TableLayout layout = new TableLayout();
		layout.addColumnData(new ColumnWeightData(10, 100, true));
		dbSetTable.setLayout(layout);
		
		// The sorter decides which row sits at index 0, which is the row selected after Add.
		dbSetViewer_.setSorter(new DbSetViewSorter(dbSetViewer_));

		TableColumn dbsets = new TableColumn(dbSetTable, SWT.NONE);
		dbsets.setText( ConnectionManagementMessages.getString("Database.Set")); //$NON-NLS-1$
	}

	/**
	 * A refresh can drop the selected row (a login rewrites its saved row), so when no row is
	 * selected afterwards all three connection buttons are disabled. Null and disposal checks
	 * allow calls during construction and after the panel is gone.
	 */
	public void refreshConnection() {
		if (connectionsViewer_ != null && ! connectionsViewer_.getTable().isDisposed()) {
			connectionsViewer_.refresh();
			if (connectionsViewer_.getTable().getSelectionCount() == 0 && connect_ != null && disconnect_ != null && delete_ != null) {
				connect_.setEnabled(false);
				disconnect_.setEnabled(false);
				delete_.setEnabled(false);
			}
		}
	}

	/**
	 * Enables the connection buttons according to the state of the
	 * given connection.
	 *
	 * @param providerName
	 * @param locationName 
	 */
	private void refreshConnectionSelection(String providerName, String locationName) {
		boolean isConnected = ConnectionManagementHelper.isConnected(providerName, locationName);
		boolean isSessionExpired = false;
		if ( isConnected ) {
			isSessionExpired = ConnectionManagementHelper.isExpired(providerName, locationName);
		}
		// Worked cases: not connected gives Connect and Delete on and Disconnect off; connected
		// and live gives only Disconnect; connected but expired gives Connect and Disconnect on
		// and Delete off, so an expired session can be re-established but not deleted.
		connect_.setEnabled( !isConnected || isSessionExpired );
		disconnect_.setEnabled(isConnected);
		delete_.setEnabled(!isConnected);
	}

	public void reloadDbSets() {
		// Both collections are emptied before the provider lookup, so with no ClearQuest provider
		// getDBSetNames returns an empty list.
		dbSetsList_ = new Vector();
		dbSetRoot_.deleteAll();
		
		CQProvider cqProvider = (CQProvider)ProviderFactory.getProvider( "ClearQuest" ); //$NON-NLS-1$
		if ( null == cqProvider ) {
			return;
		}
		// Asks the provider to reload its database sets before the choices are read;
		// updateViewAfterRefresh skips this call and reads whatever the provider currently holds.
		cqProvider.reloadDbSets();
		
		Iterator iter = cqProvider.getLocationChoicesList().iterator();
		while ( iter.hasNext() ) {
			String dbSetsString = (String)iter.next();
			dbSetsList_.add( dbSetsString );
			DbSetsNode dbSetsNode = new DbSetsNode( dbSetsString, dbSetRoot_ );
			dbSetRoot_.add( dbSetsNode );
		}
		
		dbSetViewer_.refresh(); 
	}	

	/**
	 * Refreshes the connections table, then rebuilds the database-set rows exactly as reloadDbSets
	 * does, except that the provider is not asked to reload first.
	 */
	public void updateViewAfterRefresh() {
		refreshConnection();
		dbSetsList_ = new Vector();
		dbSetRoot_.deleteAll();
		
		CQProvider cqProvider = (CQProvider)ProviderFactory.getProvider( "ClearQuest" ); //$NON-NLS-1$
		if ( null == cqProvider ) {
			return;
		}
		
		Iterator iter = cqProvider.getLocationChoicesList().iterator();
		while ( iter.hasNext() ) {
			String dbSetsString = (String)iter.next();
			dbSetsList_.add( dbSetsString );
			DbSetsNode dbSetsNode = new DbSetsNode( dbSetsString, dbSetRoot_ );
			dbSetRoot_.add( dbSetsNode );
		}
		
		dbSetViewer_.refresh(); 
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Dispatch compares the event source with each button field by identity; setupButton
		// registered this panel on all seven buttons.
		if (e.getSource() == connect_) {
			handleConnect();
		} else if (e.getSource() == disconnect_) {
			handleDisconnect();
		} else if (e.getSource() == delete_) {
			handleDeleteConnection();
		} else if (e.getSource() == addDbSet_) {
			handleAddDbSet();
			// Selects the first row in sorted order. JFace notifies selection listeners on
			// setSelection, so selectionChanged then sets the delete and connect buttons for that
			// row. An empty table leaves the selection alone.
			Object o = dbSetViewer_.getElementAt(0);
			if ( null != o ) {
				dbSetViewer_.setSelection(new StructuredSelection(o));
			}
		} else if (e.getSource() == deleteDbSet_) {
			handleDeleteDbSet();
		} else if (e.getSource() == dbSetConnect_) {
			handleDbSetConnect();
		} else if (e.getSource() == refreshDbSet_) {
			handleRefresh();
		}
	}

	private void handleDeleteConnection() {
		// Reached only from the Delete button, which is enabled once a row has been selected.
		// Index 2 supplies the location name shown in the confirmation, and index 4 supplies the
		// provider name.
		List loginInfo = (List)((StructuredSelection)connectionsViewer_.getSelection()).getFirstElement();
		MessageConfirmDialog confirmDialog = new MessageConfirmDialog(
				getShell(), ConnectionManagementMessages.getString("Delete.Connection.Message", //$NON-NLS-1$
						new String[] { (String)loginInfo.get(2) } ));
		confirmDialog.open();
		
		if( confirmDialog.canceled() ) {
			return;
		}
		
		String providerName = (String)loginInfo.get(4);
		Provider provider = ProviderFactory.getProvider(providerName);
		 
		// The connection is removed from the in-memory saved selection first; then the whole
		// settings document is rebuilt and written to file, so the deletion persists.
		SavedSelection.getInstance().deleteConnection( provider, (String)loginInfo.get(2));
		
		PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
		writer.createNewDom();
		writer.writeToFile();
		
		// The deleted row can no longer be selected, so all three buttons are switched off
		// explicitly, whatever the refresh left.
		refreshConnection();
		connect_.setEnabled(false);
		disconnect_.setEnabled(false);
		delete_.setEnabled(false);
	}

	private void handleRefresh() {
		RefreshDbSetAction action = new RefreshDbSetAction(this);
		action.run();
		// Delete and connect for database sets stay off until a new selection in dbSetViewer_
		// turns them on again.
		deleteDbSet_.setEnabled(false);
		dbSetConnect_.setEnabled(false);
	}

	private void handleDbSetConnect() {
		List dbSets = getSelectedDBSets();
		
		// With zero or several selected sets the click does nothing; the single set's display name
		// seeds the login wizard.
		if ( dbSets.size() == 1 ) {
			AbstractDbSetsNode node = (AbstractDbSetsNode)dbSets.get(0);
			String name = node.getDisplayName();
			LoginWizardAction action = new LoginWizardAction(name);
			action.run();
			// Refreshes afterwards so that a connection created by the wizard shows up with its
			// status.
			refreshConnection();
		}
	}

	private void handleDeleteDbSet() {
		RemoveDbSetAction action = new RemoveDbSetAction(this);
		action.run();
		// Refreshes connections too, then disables delete until another set is selected.
		refreshConnection();
		deleteDbSet_.setEnabled(false);
	}

	private void handleAddDbSet() {
		NewDbSetAction action = new NewDbSetAction(this);
		action.run();
	}

	private void handleConnect() {
		// Null when no row is selected, in which case the click does nothing.
		List loginInfo = (List)((StructuredSelection)connectionsViewer_.getSelection()).getFirstElement();

		// check to see if we are already connected before making the connection
		// and trying to display UI
		if (loginInfo != null) {
		    ProviderLocation location = ConnectionManagementHelper.getProviderLocation((String)loginInfo.get(4),
		            (String)loginInfo.get(2));
		    if (location != null) {
		        // we are already connected, so update the session's access time
			    CQSessionHelper.touchSession(location);
		        return;
		    }
		    /*
		     * the cast to a string array here is not casting the object that
		     * is stored in the table as a  string array; rather, the list
		     * object to which the object on the table points is converted
		     * into a string array containing the members of the list as
		     * elements
		     */
		    LoginAction loginAction = new LoginAction((String)loginInfo.get(4), (String[])loginInfo.toArray(new String[loginInfo.size()]), (String)loginInfo.get(0), (String)loginInfo.get(1), (String)loginInfo.get(2));
			loginAction.run();
	  }
	}
	
	private void handleDisconnect() {
		/*
		 * the table elements are the lists built by
		 * ConnectionsContentProvider
		 */
		List logoutInfo = (List)((StructuredSelection)connectionsViewer_.getSelection()).getFirstElement();
		// The location starts as null and is set by the loop below to the logged-in location whose
		// name matches index 2; if several match, the last one wins.
		LogoutAction logoutAction = new LogoutAction((String)logoutInfo.get(2), null);

		String providerName = (String)logoutInfo.get(4);
		ProviderFactory.getProvider(providerName);
		 
		List loggedInLocations = LoggedInProviderLocations.getInstance().getProviderLocations(providerName);
		Iterator i = loggedInLocations.iterator();
		while (i.hasNext()) {
		    ProviderLocation providerLocation = (ProviderLocation)i.next();
		    String currentLocationName = (String)logoutInfo.get(2);
		    if (currentLocationName.equals(providerLocation.getName()))
		        logoutAction.setProviderLocation(providerLocation);
		}
		
		logoutAction.run();

		// After logout the row is in the not-connected state, matching what
		// refreshConnectionSelection would set: Connect and Delete on, Disconnect off.
		connect_.setEnabled(true);
		disconnect_.setEnabled(false);
		delete_.setEnabled(true);
		
		// Other sessions may still be open on the selected database sets, so Delete Database Set
		// is switched off if any selected set still reports connected; this loop never switches it
		// on.
		Iterator selectedDbSets = getSelectedDBSets().iterator();

		while ( selectedDbSets.hasNext() ) {
			AbstractDbSetsNode node = (AbstractDbSetsNode)selectedDbSets.next();
			String dbSetName = node.getDisplayName();
			if ( ConnectionManagementHelper.isDbSetConnected(dbSetName) ) {
            	deleteDbSet_.setEnabled(false);
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#providerLocationChanged(com.ibm.rational.dct.core.util.ProviderLocationChangeEvent)
	 */
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		
		// POST_PROVIDER_LOCATION_CHANGE_EVENT and POST_LOGOUT_EVENT are handled on the calling
		// thread; POST_SESSION_EXPIRED and SESSION_RESTORED are posted to the UI thread.
		if (event.getEventType() == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT ||
			event.getEventType() == ProviderLocationChangeEvent.POST_LOGOUT_EVENT) {
			
			// When the selection is empty, the refresh disables all three buttons, and the block
			// below is skipped.
			refreshConnection();
			/*
			 * Set the button availability for the selected connection
			 * directly, since the refresh may not restore it.
			 */
			if ( null != ((IStructuredSelection)connectionsViewer_.getSelection())
					.getFirstElement() ) {

				// Each button is checked for disposal separately because this listener can be
				// called after the panel's widgets are gone.
				if ( false == connect_.isDisposed() )
					connect_.setEnabled(false);
				if ( false == disconnect_.isDisposed() )
					disconnect_.setEnabled(true);
				if ( false == delete_.isDisposed() )
					delete_.setEnabled(false);
			}

			if( null != dbSetViewer_ ) {
				/*
				 * a connected database set cannot be deleted
				 */
				Iterator selectedDbSets = getSelectedDBSets().iterator();
	
				// Delete ends up enabled only if no selected set before the first connected one
				// stops the loop: for A (not connected) then B (connected), A enables it, and B
				// disables it and ends the loop. An empty selection leaves the button as it was.
				while ( selectedDbSets.hasNext() ) {
					AbstractDbSetsNode node = (AbstractDbSetsNode)selectedDbSets.next();
					String dbSetName = node.getDisplayName();
					if ( ConnectionManagementHelper.isDbSetConnected(dbSetName) ) {
						if ( null != deleteDbSet_ ) {
							deleteDbSet_.setEnabled(false);
							break;
						}
					}
					else
						deleteDbSet_.setEnabled(true);
				}
			}
		}
		if (event.getEventType() == ProviderLocationChangeEvent.POST_SESSION_EXPIRED || 
		    event.getEventType() == ProviderLocationChangeEvent.SESSION_RESTORED) {
			// make sure we are making UI calls using the UI thread
			handleSessionStateChangeEvent ();
		}
		
		// Returned for every event, including types this panel ignores.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}
	
	/**
	 * Refresh the connections table and its buttons on the UI thread
	 * in response to an event indicative of a state change for a session.
	 *
	 */
	private void handleSessionStateChangeEvent () {
		// The runnable runs later on the UI thread and reads the selection at that time, not at
		// the time the event fired.
		Display.getDefault().asyncExec(new Runnable(){
			public void run(){
				refreshConnection();
				List loginInfo = (List)((StructuredSelection)connectionsViewer_.getSelection()).getFirstElement();
				// Here the row's own connected and expired state decides the buttons, unlike the
				// event branch above, which sets fixed states.
				if (loginInfo != null)
					refreshConnectionSelection((String)loginInfo.get(4), (String)loginInfo.get(2));
			}
		});
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#cleanupOnLogout(com.ibm.rational.dct.artifact.core.ProviderLocation)
	 */
	public void cleanupOnLogout(ProviderLocation providerLocation) {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// A null first element means the row was deselected; the buttons then keep their previous
		// state.
		if ( event.getSource() == connectionsViewer_ ) {
			List loginInfo = (List)((StructuredSelection)event.getSelection()).getFirstElement();
			if (loginInfo != null)
				refreshConnectionSelection((String)loginInfo.get(4), (String)loginInfo.get(2));
		} else if ( event.getSource() == dbSetViewer_ ) {
			// Delete starts enabled and is switched off at the first selected set that reports
			// connected.
			deleteDbSet_.setEnabled(true);
			Iterator selectedDbSets = getSelectedDBSets().iterator();

			while ( selectedDbSets.hasNext() ) {
				AbstractDbSetsNode node = (AbstractDbSetsNode)selectedDbSets.next();
				String dbSetName = node.getDisplayName();
				if ( ConnectionManagementHelper.isDbSetConnected(dbSetName) ) {
	            	deleteDbSet_.setEnabled(false);
					break;
				}
			}

			// Enabled on every change, even to an empty selection; handleDbSetConnect ignores
			// clicks unless exactly one set is selected.
			dbSetConnect_.setEnabled(true);
		}
	}

	public void okPressed() {
		// The only place this panel is removed from the dispatcher that the constructor registered
		// it with.
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.dbsets.IDBSetActionContainer#reloadContents()
	 */
	public void reloadContents() {
		// Callback for the database-set actions: connections are refreshed first, then the sets
		// are reloaded from the provider.
		refreshConnection();
		reloadDbSets();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.dbsets.IDBSetActionContainer#getSelectedDBSets()
	 */
	public List getSelectedDBSets() {
		// Elements are the nodes added under dbSetRoot_; callers here cast them to
		// AbstractDbSetsNode.
		return( ((IStructuredSelection)dbSetViewer_.getSelection()).toList() );
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.dbsets.IDBSetActionContainer#getDBSetNames()
	 */
	public List getDBSetNames() {
		// Returns the field itself; each reload assigns a new Vector, so a list obtained earlier
		// keeps the old names.
		return( dbSetsList_ );
	}
}
