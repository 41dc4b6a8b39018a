package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.ui.connections.ConnectionManagementDialog;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.rational.clearquest.cqjni.CQClearQuest;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;

/**
 * Panel for selecting a ClearQuest connection and a record type.
 */
public class RecordSelectionPanel implements IProviderLocationChangeListener
{
    /**
     * Entries are "loginName,server" strings; connectionSelected matches them back to a location
     * by rebuilding the same text.
     */
    List connections = null;
    List recordTypes = null;
    Provider thisProvider = null;
    String record = null;
    ProviderLocation selectedLocation = null;

    /**
     * defLocation may be null; it stays the selection only until refreshConnections selects the
     * first connection.
     */
    public RecordSelectionPanel(Composite parent, ProviderLocation defLocation)
    {
        this.selectedLocation = defLocation;
        createPanelArea(parent);
    }

    /**
     * Create the dialog area.
     * @param parent The parent composite
     */
    private void createPanelArea(Composite parent)
    {
        // Both lists must exist before refreshConnections runs, because it fills connections and
        // connectionSelected clears and refills recordTypes.
        createConnectionArea(parent);
        createRecordTypeArea(parent);
        createNewConnectionArea(parent);
        refreshConnections();
        // Add listener for provider location changes
        ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
    }

    /**
     * Create the button area for a new ClearQuest Connection.
     * @param parent The parent composite
     */
    private void createNewConnectionArea(Composite parent)
    {
        Button newConnection = new Button(parent, SWT.PUSH);
        newConnection.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                doNewLogin();
            }
        });
        newConnection.setText(Messages.getString("RecordSelectionDialog.newConnection.label")); //$NON-NLS-1$
    }

    /**
     * Create the list area of the dialog for connections.
     * @param parent The parent composite
     */
    private void createConnectionArea(Composite parent)
    {
        Group conn = GUIFactory.getInstance().createGroup(parent, Messages.getString("RecordSelectionDialog.connections.label")); //$NON-NLS-1$
        GridLayout layout = new GridLayout(1, true);
        conn.setLayout(layout);

        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL);
        data.grabExcessVerticalSpace = true;

        conn.setLayoutData(data);

        connections = new List(conn, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
        data = new GridData(GridData.VERTICAL_ALIGN_FILL);
        data.heightHint = 200;
        data.widthHint = 200;
        data.grabExcessVerticalSpace = true;
        connections.setLayoutData(data);

        connections.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                connectionSelected();
            }
        });

        // Creates a ClearQuest session object; the instance itself is not kept
        new CQClearQuest();
    }

    /**
     * Callback for when a connection is selected.
     */
    private void connectionSelected()
    {
        if (connections.getSelectionCount() == 0)
        {
            return;
        }
        String connection = connections.getSelection()[0];
        ProviderLocation location = null;

        // If no entry matches, the loop leaves location as the last element, so that location is
        // selected; with an empty list it stays null.
        java.util.List providers = LoggedInProviderLocations.getInstance().getProviderLocations("ClearQuest");
        Iterator it = providers.iterator();

        while (it.hasNext())
        {
            location = (ProviderLocation) it.next();

            if ((location != null) && (location.getAuthentication() != null)
                && (location.getAuthentication().getLoginName() + "," + location.getProviderServer()).equals(connection))
            {
                break;
            }
        }

        selectedLocation = location;

        // Cleared before the lookup, so a ProviderException leaves the type list empty, not
        // showing the previous connection's types.
        recordTypes.removeAll();

        try
        {
            it = ((CQProviderLocation) location).getArtifactCreatorTypeList().iterator();
            int j = 0;
            java.util.List recordTypeList = new Vector();
            ArtifactType type;
            while (it.hasNext())
            {
                type = (ArtifactType) it.next();
                recordTypeList.add(type.getTypeName());
            }
            // Type names are shown sorted, and j counts the sorted position used for select.
            if (recordTypeList.size() > 0)
            {
                Collections.sort(recordTypeList);
            }
            for (Iterator i = recordTypeList.iterator(); i.hasNext();)
            {
                String recType = (String) i.next();
                recordTypes.add(recType);
                // Re-selects the previously chosen record type, case-insensitively, when switching
                // connections; record itself is not reset if the new connection lacks that type.
                if ((record != null) && (record.equalsIgnoreCase(recType)))
                {
                    recordTypes.select(j);
                }
                j++;
            }
        }
        catch (ProviderException ex)
        {
            ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
        }

    }

    /**
     * Create the list area of the dialog for record types.
     * @param main The parent composite
     */
    private void createRecordTypeArea(Composite main)
    {
        Group types = GUIFactory.getInstance().createGroup(main, Messages.getString("RecordSelectionDialog.recordTypes.label")); //$NON-NLS-1$

        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL);
        data.grabExcessVerticalSpace = true;

        types.setLayoutData(data);

        recordTypes = new List(types, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
        data = new GridData(GridData.VERTICAL_ALIGN_FILL);
        data.heightHint = 200;
        data.widthHint = 200;
        data.grabExcessVerticalSpace = true;
        recordTypes.setLayoutData(data);

        recordTypes.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // SWT.SINGLE means at most one selection, so index 0 is the chosen type.
                record = recordTypes.getSelection()[0];
            }
        });
    }

    /**
     * Refills the connection list from the logged-in provider locations and selects the first entry.
     */
    private void refreshConnections()
    {
        // Also called from providerLocationChanged, which may arrive after the widgets are
        // disposed.
        if ((connections == null) || (connections.isDisposed()))
        {
            return;
        }
        connections.removeAll();

        thisProvider = ProviderFactory.getProvider("ClearQuest");

        ProviderLocation location;
        java.util.List providers = LoggedInProviderLocations.getInstance().getProviderLocations("ClearQuest");
        Iterator ii = providers.iterator();
        int selIdx = 0;
        while (ii.hasNext())
        {
            location = (ProviderLocation) ii.next();

            // Locations without authentication are skipped, so the list can hold fewer entries
            // than providers has.
            if ((location != null) && (location.getAuthentication() != null))
            {
                connections.add(location.getAuthentication().getLoginName() + "," + location.getProviderServer());
            }
        }
        if (connections.getItemCount() > 0)
        {
            // selIdx is always 0, so a refresh always selects the first connection and reloads its
            // record types.
            connections.select(selIdx);
            connectionSelected();
        }
    }

    /**
     * Callback for when a new login is requested. This will bring up the Connection Management Dialog.
     */
    private void doNewLogin()
    {
        ConnectionManagementDialog dialog = new ConnectionManagementDialog(WorkbenchUtils.getDefaultShell());
        dialog.open();
    }

    /**
     * Called when a user logs out of ClearQuest
     */
    @Override
    public void cleanupOnLogout(ProviderLocation providerLocation)
    {
    }

    /**
     * Called when a user changes a ClearQuest Connection
     */
    @Override
    public int providerLocationChanged(ProviderLocationChangeEvent event)
    {
        refreshConnections();
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }

    /**
     * Prints a trace message before finalization.
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable
    {
        System.out.println("Finalize()...");
        super.finalize();
    }

    /**
     * Returns the list widget of the available connections.
     * @return List
     */
    public List getConnectionList()
    {
        return connections;
    }

    /**
     * Returns the list widget of the available record types.
     * @return List
     */
    public List getRecordTypeList()
    {
        return recordTypes;
    }

    /**
     * Returns the selected record type or null if none is selected.
     * @return String
     */
    public String getSelectedRecordType()
    {
        return record;
    }

    /**
     * Returns the selected provider location or null if none is selected.
     * @return ProviderLocation
     */
    public ProviderLocation getSelectedProviderLocation()
    {
        return selectedLocation;
    }
}
