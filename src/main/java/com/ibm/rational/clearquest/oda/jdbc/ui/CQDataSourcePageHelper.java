/*
 * Builds the SWT controls of a ClearQuest data source page and turns their contents into ODA
 * connection properties. The controls are a choice between local connection profiles and a team
 * server URL, user name and password fields, and single-select schema repository and database
 * lists. Schema repositories come from a sorted list of CqDbSet objects fetched through the CQ
 * JDBC driver, either synchronously under a busy indicator or, for a team server, in a background
 * CQFetchSchemasJob. updateDbSetList and asyncHandleSchemaFetchError post a result or an error
 * back to the display thread. Names remembered in schemaName_ and databaseName_ are reselected
 * whenever the lists are refilled. createPageCustomControl must run before
 * initializeFromProperties or any method that touches the widgets, because the widget fields stay
 * null until then.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import com.ibm.rational.clearquest.jdbc.CQDriver;
import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.clearquest.oda.jdbc.CQConnectionFactory;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.provider.TeamResourceEditPlugin;
import com.ibm.rational.wvcm.stp.cq.CqDbSet;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/*
 * Helper that builds the ClearQuest data source page controls and
 * collects the connection properties from them.
 */
public class CQDataSourcePageHelper {
        
	/**
	 * Written as the odaDriverClass property by collectCustomProperties.
	 */
	public static String CQDriverClass = "com.ibm.rational.clearquest.jdbc.CQDriver";
	/**
	 * Preference key for the last team server URL; it is written when a background fetch is
	 * scheduled and read back during initialization.
	 */
	public static String LAST_CM_SERVER_URL = "lastCMServerUrl";
	
	protected static String OdaDriverClassKey = "odaDriverClass";
	protected static String CQTeamServerUrlKey = "cqServer";
	
	/**
	 * Start of the URL built by createCQUrlString, which has the form
	 * jdbc:cq:<schema>/<database>[@<server>].
	 */
	private static String CQUrlPrefix = "jdbc:cq:";
	
	private List schemaList_;
	private Text userNameText_;
	private Text passwordText_;
	private List databaseList_;
    private Text serverUrlText_;
    /**
     * Committed server URL: it is set when the URL field loses focus and by setServerUrl, and it
     * is null until then. A non-null value makes initializeButtonEnablement select the team server
     * radio.
     */
    private String serverUrl_ = null;
    /**
     * While this is null, getDriver builds a driver from the current properties.
     */
    private CQDriver driver_ = null;
    /**
     * Cached sorted CqDbSet list. Null means not fetched yet. After a failed fetch it holds
     * Collections.EMPTY_LIST, so fetchSchemas stops retrying until clearConnectionSettings resets
     * it to null.
     */
    private java.util.List<Object> dbSetList_ = null;
    /**
     * Non-null while a background schema fetch is pending; new fetches are refused until
     * clearSchemaFetchJob or cleanup resets it.
     */
    private CQFetchSchemasJob schemaFetchJob_;

    /**
     * Index 0 is the local profiles radio and index 1 is the team server URL radio.
     */
    private Button[] profileLocationButtons_ = new Button[2];

	/**
	 * Schema and database names to reselect after the lists are refilled. They are taken from the
	 * current selection by clearConnectionSettings or parsed from odaURL.
	 */
	private String schemaName_ = null;
	private String databaseName_ = null;
	/**
	 * Last trimmed user name seen by the modify listener, so that the database list is cleared
	 * only when the trimmed name really changes.
	 */
	private String oldText = "";
	
	public Properties collectCustomProperties()
    {
        return collectCustomProperties( new Properties() );
    }
	  
    public Properties collectCustomProperties( Properties properties )
    {
    	// Before the controls exist, the given properties are returned unchanged. Otherwise the
    	// passed object itself is filled and returned.
    	if (userNameText_ != null)
    	{
    		properties.put("odaUser", userNameText_.getText());
    		properties.put("odaPassword", passwordText_.getText());
        	properties.put("odaDriverClass", CQDriverClass);
        	properties.put("odaURL", createCQUrlString());
    	}
    	return properties;
    }

    /**
     * Lays out a two-column grid holding the radios and server field, a separator, the user and
     * password rows, and then two single-column composites side by side for the schema list and
     * the database list.
     */
    public void createPageCustomControl( Composite parent )
    {
        Composite dsComposite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 10;
        layout.marginLeft = 10;
        layout.marginRight = 10;
        layout.marginTop  = 10;
        layout.marginBottom = 10;
        dsComposite.setLayout( layout );
        createConnectionSourceRadioButtons(dsComposite);
        createSeparatorLine(dsComposite);
        createUserNameRow( dsComposite );
        createPasswordRow( dsComposite );
        Composite schemaComposite = new Composite(dsComposite, SWT.NONE );
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        schemaComposite.setLayoutData(data);
        GridLayout sLayout = new GridLayout();
        sLayout.numColumns = 1;
        sLayout.verticalSpacing = 5;
        sLayout.horizontalSpacing = 10;
        sLayout.marginLeft = 10;
        sLayout.marginRight = 10;
        sLayout.marginTop  = 10;
        sLayout.marginBottom = 10;
        schemaComposite.setLayout( sLayout );
        Composite dbComposite = new Composite(dsComposite, SWT.NONE );
        dbComposite.setLayoutData(data);
        GridLayout dbLayout = new GridLayout();
        dbLayout.numColumns = 1;
        dbLayout.verticalSpacing = 5;
        dbLayout.horizontalSpacing = 10;
        dbLayout.marginLeft = 10;
        dbLayout.marginRight = 10;
        dbLayout.marginTop  = 10;
        dbLayout.marginBottom = 10;
        dbComposite.setLayout( dbLayout );
        createSchemaRow(schemaComposite);
        createDatabaseRow(dbComposite);
    }
    
    /**
     * Resetting the field lets fetchSchemas and fetchSchemaRepositoryListInBackground start a
     * fetch again, since isFetchingSchemas only tests this field.
     */
    public void clearSchemaFetchJob()
    {
    	schemaFetchJob_ = null;
    }

	private void createSeparatorLine( Composite dsComposite )
	{
		Label label = new Label(dsComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData gridData = 
        	new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 3;
        label.setLayoutData(gridData);
	}

	/**
	 * The local radio spans both columns, and the team server radio shares its row with the server
	 * URL text field.
	 */
	private void createConnectionSourceRadioButtons(Composite composite) 
	{
		profileLocationButtons_[0] = new Button(composite, SWT.RADIO);
        profileLocationButtons_[0].setText(getString("data.source.wizard.myClearQuestConnections"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        profileLocationButtons_[0].setLayoutData(gridData);
        addProfileSelectionListener(profileLocationButtons_[0]);

        profileLocationButtons_[1] = new Button(composite, SWT.RADIO);
        profileLocationButtons_[1].setText(getString("data.source.wizard.teamServerURL"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        profileLocationButtons_[1].setLayoutData(gridData);
        serverUrlText_ = new Text( composite, SWT.BORDER );
        gridData = getTextLayoutData();
        gridData.horizontalSpan = 1;
        serverUrlText_.setLayoutData( gridData );
		// Losing focus is what commits a typed URL and may start a background fetch.
		addServerTextFocusListener(serverUrlText_);
    }

	public Button getProfileRadioButton()
	{
		return profileLocationButtons_[0];
	}
	 
	
	private void addServerTextFocusListener(Text serverUrlText) 
	{
		serverUrlText.addFocusListener(new FocusListener() {;

			public void focusGained(FocusEvent e) {}

			public void focusLost(FocusEvent e) 
			{
				serverUrlChanged();
			}
			
		});
		
	}
	   
	/**
	 * Runs only when the URL field is non-empty and no job is pending. The URL is saved to the
	 * plugin preferences as soon as the job is scheduled, before its outcome is known.
	 */
	private void fetchSchemaRepositoryListInBackground() 
	{
		if (getServerUrlFromUI().length() > 0 && schemaFetchJob_ == null)
		{
			Properties properties = collectJdbcDriverProperties();
			String connectionUrl = properties.getProperty("odaURL");
			schemaFetchJob_ = new CQFetchSchemasJob("", getDriver(), connectionUrl, properties);
			CQFetchSchemasJobChangeListener schemaFetchJobListener = new CQFetchSchemasJobChangeListener(this);
			schemaFetchJob_.addJobChangeListener(schemaFetchJobListener);
			schemaFetchJob_.schedule();
			Preferences store = TeamResourceEditPlugin.getPlugin().getPluginPreferences();
			store.setValue(CQDataSourcePageHelper.LAST_CM_SERVER_URL, getServerUrlFromUI());
			TeamResourceEditPlugin.getPlugin().savePluginPreferences();	
		}
		
	}

	/**
	 * Attached only to the local radio. SWT also sends a selection event to a radio button when it
	 * is deselected, so choosing the team server radio reaches the else branch with getSelection
	 * false.
	 */
	private void addProfileSelectionListener(final Button radio) 
	{
		radio.addSelectionListener( new SelectionListener()
		{
			
			public void widgetSelected( SelectionEvent e )
			{
				// Clears both lists first while remembering the selected names, so the refetch
				// below can restore them.
				clearConnectionSettings();
				if (radio.getSelection() == true)
				{
					enableLocalProfileSettings();
					// Local profiles are loaded synchronously on the UI thread.
					getUpdateSchemasRunnable().run();
				}
				else
				{
					enableTeamServerProfileSettings();
					// For a team server, the fetch runs in the background and only if the URL
					// field is not empty.
					fetchSchemaRepositoryListInBackground();
				}
			}
			
			public void widgetDefaultSelected( SelectionEvent e )
			{}
		} );
	}

	/**
	 * The selection must be captured before the lists are emptied. Setting dbSetList_ to null
	 * forces the next fetch to reload.
	 */
	private void clearConnectionSettings() 
	{
		schemaName_ = getSchemaName();
		databaseName_ = getDatabaseName();
		dbSetList_ = null;
		clearSchemasAndDatabases();
	}

	private void clearSchemasAndDatabases() 
	{
		final Runnable runnable = new Runnable()
        {
            public void run()
            {
            	String[] emptyArray = new String[0];
        		getSchemaCombo().setItems(emptyArray);
        		getDatabaseCombo().setItems(emptyArray);
        		getDatabaseCombo().setEnabled(false);
            }

        };
        runnable.run();
	}

	protected void enableLocalProfileSettings() 
	{
		getServerUrlText().setEnabled(false);
	}

	protected void enableTeamServerProfileSettings() 
	{
		getServerUrlText().setEnabled(true);
	}

	private void createPasswordRow( Composite dsComposite )
	{
		Label label = new Label(dsComposite, SWT.NONE );
        label.setText(getString("data.source.wizard.password"));
        label.setLayoutData(getLabelLayoutData());
        passwordText_ = new Text( dsComposite, SWT.BORDER );
		passwordText_.setEchoChar( '*' );
		passwordText_.setLayoutData( getTextLayoutData() );
	}

	private void createUserNameRow( Composite dsComposite )
	{
		
		Label label = new Label(dsComposite, SWT.NONE);
        label.setText(getString("data.source.wizard.userName"));
        label.setLayoutData(getLabelLayoutData());

        userNameText_ = new Text(dsComposite, SWT.BORDER);
        userNameText_.setLayoutData(getTextLayoutData());
        // Whitespace-only edits do not clear the database list. The schema list is enabled only
        // for a non-empty name, and the database list enablement is then recomputed.
        userNameText_.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                String newText = userNameText_.getText().trim();
                if (!oldText.equals(newText))
                {
                	databaseList_.removeAll();
                }
                getSchemaCombo().setEnabled(newText.length() > 0);
                oldText = newText;
                updateDatabaseComboEnable();
            }

        });
	}

	private void createDatabaseRow( Composite dsComposite )
	{
		Label label;
		label = new Label(dsComposite, SWT.NONE);
        label.setText(getString("data.source.wizard.database"));
        label.setLayoutData(getLabelLayoutData());
        // Stays disabled until a schema is selected and the list has items.
        databaseList_ = new List( dsComposite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL );
        databaseList_.setEnabled(false);
        databaseList_.setLayoutData(getListLayoutData());
        addDatabaseComboKeyListener(databaseList_);
        addDatabaseComboMouseListener(databaseList_);
	}
    
    /**
     * Returns null when no schema is selected. Otherwise it looks up the CqDbSet by schema name
     * through Utility, using a freshly built JDBC property set.
     */
    private CqDbSet getSelectedDbSet() throws SQLException
    {
    	String schemaName = getSchemaName();
    	if ((schemaName == null) || schemaName.equals(""))
    		return null;
    	
		Properties properties = collectJdbcDriverProperties();
		String connectionUrl = properties.getProperty("odaURL");
    	return Utility.getDbSet(getDriver(), connectionUrl, schemaName, properties);
    }
    
	private void createSchemaRow(Composite dsComposite) 
    {
        Label label = new Label(dsComposite, SWT.NONE );
        label.setText(getString("data.source.wizard.schemaRepository"));
        label.setLayoutData(getLabelLayoutData());
        schemaList_ = new List( dsComposite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        schemaList_.setLayoutData(getListLayoutData());
        addSchemaSelectionListener(schemaList_);
        addSchemaComboMouseListener(schemaList_);
        addSchemaComboKeyListener(schemaList_);
    }
    
    /**
     * Down arrow, with or without Alt, triggers fetchSchemas. Repeat calls do nothing once
     * dbSetList_ is set.
     */
    private void addSchemaComboKeyListener(List schemaCombo)
    {
    	schemaCombo.addKeyListener(new KeyAdapter()
    	{
    		public void keyPressed(KeyEvent e) 
    		{
    			if (e.keyCode == SWT.ARROW_DOWN && e.stateMask == SWT.ALT)
    			    fetchSchemas();
    			if (e.keyCode == SWT.ARROW_DOWN)
    			{
    			    fetchSchemas();	
    			}
    		}
    	});
    }
    
    /**
     * Only Alt+Down triggers a database fetch from the keyboard.
     */
    private void addDatabaseComboKeyListener(List databaseCombo)
    {
    	databaseCombo.addKeyListener(new KeyAdapter()
    	{
    		public void keyPressed(KeyEvent e) 
    		{
    			if (e.keyCode == SWT.ARROW_DOWN && e.stateMask == SWT.ALT)
    			    fetchDatabases();
    		}
    	});
    }
    
    private void addSchemaComboMouseListener(List schemaCombo) 
    {
    	schemaCombo.addMouseListener(new MouseAdapter() 
    	{
    		public void mouseDown(MouseEvent event) 
    		{
    			fetchSchemas();
    		}
    	});
    }

	private void addDatabaseComboMouseListener(List databaseCombo)
	{
		databaseCombo.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent event)
			{
				fetchDatabases();
			}
		});
	}
	
	/**
	 * Fetches only while the list is empty, so a click on a filled list keeps its contents and
	 * selection.
	 */
	private void fetchDatabases() 
	{
		if (getDatabaseNames().length == 0)
		{
		    getUpdateDatabasesRunnable().run();
		}
	}

	/**
	 * Needs no pending background job, a committed server URL when the team server is chosen, and
	 * no cached list. The fetch runs under a busy indicator on the current display.
	 */
	private void fetchSchemas() 
	{
		if (!isFetchingSchemas() && shouldFetchSchemas())
		{
			if (dbSetList_ == null)
		    	BusyIndicator.showWhile(null, getUpdateSchemasRunnable());
		}
		else
			return;
	}

	/**
	 * Checks the committed serverUrl_, not the text field, so a typed URL counts only after the
	 * field loses focus.
	 */
	private boolean shouldFetchSchemas() 
	{		
		if (this.useTeamServer())
		{
			String url = getServerUrl();
			if (url == null || url.length() == 0)
			  return false;
		}
	    return true;
	}
    
    /**
     * Returns an empty string, never null, when nothing is selected.
     */
    private String getSchemaName() 
    {
    	String[] selected = getSchemaCombo().getSelection();
    	if (selected.length > 0)
    	{
    		return selected[0].trim();
    	}
    	return "";
	}
    
	protected String getServerUrl() 
	{
		return serverUrl_;
	}
	
	protected void updateDatabaseComboEnable() 
	{
		getDatabaseCombo().setEnabled((getSchemaName().length() > 0) &&
				                       databaseList_.getItemCount() > 0);
	}

	/**
	 * Empties the database list first, then loads the selected schema's databases under a busy
	 * indicator, but only when a user name is entered.
	 */
	private void addSchemaSelectionListener( List combo )
    {
        combo.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
            	String[] emptyArray = new String[0];
                getUpdateDatabasesRunnable(emptyArray).run();
                if (userNameText_.getText().length() > 0)
                	BusyIndicator.showWhile(null,  getUpdateDatabasesRunnable());
                updateDatabaseComboEnable();
            }
        } );
    }

	/**
	 * Reuses the cached CqDbSet list or fetches it. On SQLException it caches an empty list so
	 * that no retries happen and reports the server URL. It still passes the empty array on, which
	 * clears the schema list.
	 */
	private Runnable getUpdateSchemasRunnable() 
	{
		return new Runnable()
		{
		    public void run()
		    {
		    	String[] schemaNames = new String[0];
		    	try {
					schemaNames = Utility.getSchemaNames(getDbSetList());
				} catch (SQLException e) 
				{
					dbSetList_ = Collections.EMPTY_LIST;
					String message = MessageFormat.format(
							                 CQWizardMessages.getString("data.source.wizard.error.schemaRetrievalError"), 
							                 new String[] {serverUrl_});
			        handleError(message);
				}
		    	updateSchemaComboBox(schemaNames);
		    }
		};
	}
	
	/**
	 * Wraps fixed names so they can be posted to the display thread.
	 */
	private Runnable getUpdateSchemasRunnable(final String[] schemaNames) 
	{
		return new Runnable()
		{
			public void run()
			{
				updateSchemaComboBox(schemaNames);
			}
		};
	}
	
	private Runnable getUpdateDatabasesRunnable(final String[] databaseNames) 
	{
		return new Runnable()
		{
			public void run()
			{
				getDatabaseCombo().setItems(databaseNames);
			}
		};

	}
	
	/**
	 * Can be called off the UI thread, because both the field update and the dialog are posted to
	 * the default display with asyncExec.
	 */
	public void asyncHandleSchemaFetchError()
	{
	    Runnable errorRunnable = new Runnable()
	    {
	    	public void run()
	    	{
			    dbSetList_ = Collections.EMPTY_LIST;		
			    String message = MessageFormat.format(
					                getString("data.source.wizard.error.schemaRetrievalError"), 
					                new String[] {getServerUrl()});
			    handleError(message);
	    	}
	    };
	    Display.getDefault().asyncExec(errorRunnable);
	}
	
	/**
	 * Does nothing once the schema list is disposed. The dialog has no parent shell.
	 */
	public  void handleError(String errorMessage)
    {
	    if (getSchemaCombo().isDisposed())
	    	return;
	       MessageDialog.openError(
	          null,
	          getString("data.source.wizard.errorDialogTitle"), //$NON-NLS-1$
	          errorMessage);
    }
	
	protected String getString( String key )
	{
		return CQWizardMessages.getString(key);
	}

	/**
	 * With nothing selected in local mode, this yields jdbc:cq:/.
	 */
	private String createCQUrlString() 
	{
        // Add schema name and database
        String url = CQUrlPrefix;
        url += getSchemaName();
        url += '/';
        url += getDatabaseName();
        if ( useTeamServer() )
        {
            // Add server url
            String serverUrl = getServerUrlFromUI();
            // The server part is appended only when the team server radio is selected and the
            // field is non-empty.
            if ( serverUrl.length() > 0 )
            	url += '@' + serverUrl;
        }
        return url;
	}

	public String getDatabaseName() 
	{
        String[] selected = getDatabaseCombo().getSelection();
        if (selected.length > 0)
        	return selected[0].trim();
        else
        	return "";
	}
	
    private GridData getTextLayoutData()
    {
        return new GridData( GridData.FILL_HORIZONTAL );
    }
    
    private GridData getListLayoutData()
    {
        GridData data = new GridData( GridData.FILL_BOTH );
        data.widthHint = 200;
        data.heightHint = 200;
        return data;
    }

    private GridData getLabelLayoutData()
    {
        GridData data = new GridData();
        data.horizontalAlignment = GridData.BEGINNING;
        return data;
    }


	/**
	 * The driver comes from a CQConnectionFactory using the current user, password and URL
	 * properties. The result is returned without being stored in driver_.
	 */
	private CQDriver getDriver()
	{
		if (driver_ == null)
		{
			CQConnectionFactory factory = new CQConnectionFactory();
			return factory.createDriver(collectCustomProperties());
		}
		return driver_;
	}
    
    public List getSchemaCombo()
    {
    	return schemaList_;
    }
    
	public Text getServerUrlText() 
	{
		return serverUrlText_;
	}
	
	/**
	 * Reads the live, trimmed field text, unlike getServerUrl, which returns the committed value.
	 */
	private String getServerUrlFromUI() 
	{
		return getServerUrlText().getText().trim();
	}

    public Text getUserNameText()
    {
    	return userNameText_;
    }
    
    public Text getPasswordText()
    {
    	return passwordText_;
    }

    public List getDatabaseCombo()
    {
    	return databaseList_;
    }
    
    private String[] getDatabaseNames() 
    {
    	return getDatabaseCombo().getItems();
	} 

	/**
	 * The order matters: local profiles are probed first, which may disable the local radio. Then
	 * the text fields are filled, the URL is parsed, a radio is chosen, and schemas are loaded
	 * synchronously.
	 */
	protected void initializeFromProperties(Properties dataSourceProperties) 
	{
		initializeLocalProfileEnablement();
    	if (dataSourceProperties == null)
    	{
    		initializeButtonEnablement();
    		return;
    	}

    	String value = dataSourceProperties.getProperty("odaUser");
	    if (value != null)
	    {
	        userNameText_.setText(value);
	    }
	    // A missing or empty user name keeps the schema list disabled.
	    if (getSchemaCombo() != null && !getSchemaCombo().isDisposed() && (value == null || value.length() == 0))
	    	getSchemaCombo().setEnabled(false);
	    
	    value = dataSourceProperties.getProperty("odaPassword");
	    if (value != null)
	    {
	        passwordText_.setText(value);
	    }
	    
	    value = dataSourceProperties.getProperty("odaURL");
	    if (value != null)
	    {
	    	// With at least two tokens, the first two are the schema and database names to
	    	// reselect. A third token is the team server URL.
	    	java.util.List<Object> tokens = Utility.getUrlTokens(value);
	    	if (tokens.size() > 1)
	    	{
	    		schemaName_ = (String)tokens.get(0);
	    		databaseName_ = (String)tokens.get(1);
	    	}
	    	if (tokens.size() > 2)
	    		setServerUrl((String)tokens.get(2));
	    }
	    else
	    {
	    	Preferences store = TeamResourceEditPlugin.getPlugin().getPluginPreferences();
	    	String url = store.getString(CQDataSourcePageHelper.LAST_CM_SERVER_URL);
	        // Shows the last saved URL. Because serverUrl_ is still null,
	        // initializeButtonEnablement then commits this same preference value.
	        getServerUrlText().setText(url);
	    }
	    initializeButtonEnablement();
	    // updateSchemaComboBox reselects schemaName_ if it exists and loads that schema's
	    // databases.
	    BusyIndicator.showWhile(null, getUpdateSchemasRunnable());
	}

	/**
	 * A committed URL selects the team server. Otherwise the local radio is chosen if it is
	 * enabled, with an immediate fetch, or else the team server is chosen. In both of those cases
	 * the saved preference URL is then committed, and an empty value blocks fetching through
	 * shouldFetchSchemas.
	 */
	private void initializeButtonEnablement() 
	{
		if (getSchemaCombo() != null && !getSchemaCombo().isDisposed() && getUserNameText().getText().length() == 0)
	    	getSchemaCombo().setEnabled(false);
	    
	    if (getServerUrl() != null)
	    {
	    	getTeamServerProfileSelectionButton().setSelection(true);
	    	enableTeamServerProfileSettings();
	    }
	    else
	    {
		    if (getLocalProfileSelectionButton().isEnabled())
		    {
		    	getLocalProfileSelectionButton().setSelection(true);
		    	enableLocalProfileSettings();
		    	// getDbSetList caches this result, so the later update runnable in
		    	// initializeFromProperties reuses it.
		    	fetchSchemas();
		    }
		    else
		    {
		    	getTeamServerProfileSelectionButton().setSelection(true);
		    	enableTeamServerProfileSettings();
	    	}
		    Preferences store = TeamResourceEditPlugin.getPlugin().getPluginPreferences();
		    String url = store.getString(CQDataSourcePageHelper.LAST_CM_SERVER_URL);
		    setServerUrl(url);
	    }
	}

	/**
	 * Updates the field and the committed value together, with no fetch and no clearing of the
	 * lists.
	 */
	protected void setServerUrl(String url) 
	{
		getServerUrlText().setText(url);
		this.serverUrl_ = url;
	}

	private boolean isFetchingSchemas() 
	{
		if (schemaFetchJob_ != null)
			return true;
		return false;
	}

	/**
	 * An SQLException is treated like a null list, and either disables the local radio. An empty
	 * list leaves the local radio enabled.
	 */
	private void initializeLocalProfileEnablement()
	{
		java.util.List<Object> dbSetList = null;
		try 
		{
			dbSetList = primGetDbSetList();
		} 
		catch (SQLException e) 
		{
			
		}
		if (dbSetList == null)
		{
			getTeamServerProfileSelectionButton().setSelection(true);
			getLocalProfileSelectionButton().setEnabled(false);
		}
	}
	
	private Button getLocalProfileSelectionButton()
	{
		return profileLocationButtons_[0];
	}

	private Button getTeamServerProfileSelectionButton() 
	{
		return profileLocationButtons_[1];
	}
	
	/**
	 * Fetches on first use and keeps the result until clearConnectionSettings resets it.
	 */
	private java.util.List<Object> getDbSetList() throws SQLException 
	{
		if (dbSetList_ == null)
			dbSetList_ = primGetDbSetList();
		return dbSetList_;
	}
	
	/**
	 * The list is sorted through an array and written back, so the list Utility returns must be
	 * modifiable for clear and addAll to work.
	 */
	private java.util.List<Object> primGetDbSetList() throws SQLException
	{
		Properties properties = collectJdbcDriverProperties();
		String connectionUrl = properties.getProperty("odaURL");
		java.util.List list = Utility.getDbSetList(getDriver(), connectionUrl, properties);
		TeamResourceDatabaseSorter sorter = new TeamResourceDatabaseSorter();
		Object[] listArray = list.toArray(new CqDbSet[0]);
		sorter.sort(listArray);
		list.clear();
		list.addAll(Arrays.asList(listArray));
		return list;
	}
	
	/**
	 * The field is set on the caller's thread, while the schema list update is posted to the
	 * display thread.
	 */
	protected void updateDbSetList(java.util.List<Object> dbSetList)
	{
		dbSetList_ = dbSetList;
		String[] schemas = Utility.getSchemaNames(dbSetList_);
		Display.getDefault().asyncExec(getUpdateSchemasRunnable(schemas));
	}
	
    /**
     * Copies the ODA user and password under the standard JDBC user and password keys. Properties
     * rejects null values, so this needs the controls to exist.
     */
    private Properties collectJdbcDriverProperties()
    {
    	Properties properties = collectCustomProperties();
    	String value = properties.getProperty("odaUser");
    	properties.put("user", value);
    	value = properties.getProperty("odaPassword");
    	properties.put("password", value);
    	return properties;
    }
	
	/**
	 * Loads the selected schema's user databases, sorts them, fills and enables the list, and
	 * reselects databaseName_ if it is present. An unknown schema or an SQLException is shown in
	 * an error dialog.
	 */
	private Runnable getUpdateDatabasesRunnable() 
	{
		return new Runnable()
		{
            public void run()
            {
            	String[] userDbs = null;
				try 
				{
					String schemaName = getSchemaName();
					if ((schemaName == null) || schemaName.equals(""))
						return;
					CqDbSet selectedDbSet = getSelectedDbSet();
					if(selectedDbSet != null)
					{
					    userDbs = Utility.getUserDatabases(selectedDbSet);
					    TeamResourceDatabaseSorter sorter = new TeamResourceDatabaseSorter();
					    sorter.sort(userDbs);
					    getDatabaseCombo().setItems(userDbs);
					    getDatabaseCombo().setEnabled(userDbs.length > 0);					    
					    int index = -1;
					    if (databaseName_ != null)
					    		index = getDatabaseCombo().indexOf(databaseName_);
		            	if (index >= 0)
		            	    getDatabaseCombo().select(index);
		            	// Auto-select a single database and notify listeners
		            	if (userDbs.length == 1 && getDatabaseCombo().getSelectionIndex() == -1)
		            	{
		            		getDatabaseCombo().setSelection(0);
		            		getDatabaseCombo().notifyListeners(SWT.Selection, null);
		            	}
					}
					else
					{
		            	handleError(MessageFormat.format(getString("data.source.wizard.schemaNotFound"), new String[] {getSchemaName()}));
					}
				} 
				catch (SQLException e) 
				{
					handleError(e.getMessage());
				}
            		
            }

		};
	}
	
	private boolean useTeamServer()
	{
		return getTeamServerProfileSelectionButton().getSelection();
	}

	/**
	 * Replaces the items. A remembered schema that is found is selected and its databases are
	 * loaded at once; one that is missing is reported as an error.
	 */
	private void updateSchemaComboBox(String[] schemaNames) 
	{
		if (getSchemaCombo().isDisposed())
			return;
		
		getSchemaCombo().setItems(schemaNames);
		
		if (schemaName_ != null && schemaName_.length() > 0)
		{
            	int index = getSchemaCombo().indexOf(schemaName_);
            	if (index >= 0)
            	{
            	    getSchemaCombo().select(index);
            	    getUpdateDatabasesRunnable().run();
            	}
            	else
            		handleError(MessageFormat.format(getString("data.source.wizard.schemaNotFound"), new String[] {schemaName_}));
		}
	}
	
	/**
	 * Cancels a pending job and clears the field, so a later fetch can start.
	 */
	protected void cleanup()
	{
		if (isFetchingSchemas()) 
		{
			schemaFetchJob_.cancel();
			clearSchemaFetchJob();
		}
	}
	
	private void serverUrlChanged()
	{
		if ((serverUrl_ != null) && !serverUrl_.equals(getServerUrlFromUI()))
			clearConnectionSettings();
		serverUrl_ = getServerUrlFromUI();
		if (dbSetList_ == null)
		{
			try
			{
				// Only fetch when the entered text is a well-formed URL
				String serverUrl = serverUrl_;
				new URL(serverUrl);
				fetchSchemaRepositoryListInBackground();
			}
			catch (MalformedURLException e)
			{}
		}
	}
	
}
