/*
 * SWT panel with a combo of the ClearQuest connections currently logged in, a Connect button that
 * opens the login wizard, and a saved-configuration checkbox. The combo gets its items and labels
 * from an inner provider that reads LoggedInProviderLocations each time it is asked. The panel
 * registers with ProviderLocationChangeDispatcher in its constructor and unregisters in dispose.
 * When logins change it refreshes the combo and selects the first connection if nothing is
 * selected. createDialogArea must run before the selection and checkbox methods, which use the
 * widgets it creates.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.actions.LoginWizardAction;

import java.util.List;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;

public class ChooseProviderLocationPanel extends CQAbstractImportPanel implements IProviderLocationChangeListener
{
    /**
     * Holds ProviderLocation elements; its input is the content provider itself.
     */
    private ComboViewer providerLocationViewer_;
    /**
     * Created in createDialogArea and null until then; it can be replaced through
     * setUserConfiguration.
     */
    private Button userConfiguration_;

    /**
     * Serves as both content and label provider. getElements ignores its input and reads the live
     * login list, so refresh() shows connections added or removed since.
     */
    protected class ProviderLocationContentProvider implements IStructuredContentProvider, ILabelProvider
    {
        public Object[] getElements(Object inputElement)
        {
            return getAllProviderLocations().toArray();
        }

        public void dispose()
        {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }

        public Image getImage(Object element)
        {
            return null;
        }

        public String getText(Object element)
        {
            // Elements must be ProviderLocation, and the label is the location's name.
            ProviderLocation location = (ProviderLocation) element;
            return location.getName();
        }

        public void addListener(ILabelProviderListener listener)
        {
        }

        public boolean isLabelProperty(Object element, String property)
        {
            return false;
        }

        public void removeListener(ILabelProviderListener listener)
        {
        }
    }

    public ChooseProviderLocationPanel(IViewPart viewPart)
    {
        // Registration happens here, so dispose must be called to remove this panel from the
        // dispatcher.
        super(viewPart);
        // register a provider location change listener
        ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
    }

    public Control createDialogArea(Composite parent)
    {
        // The grid has two columns: the label and combo share the first row, and the Connect
        // button spans both columns below.
        Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
        createProviderLocationViewer(composite);
        createConnectButton(composite);
      
        userConfiguration_ = createCheckBox(composite, CQImportUIMessages.getString("ImportTool.useSavedConfiguration"));
        
        initializeBaseLayout((GridLayout) composite.getLayout());
        
        return composite;
    }

    private void createConnectButton(Composite composite)
    {
        Button button = new Button( composite, SWT.PUSH | SWT.LEFT);
        button.setText(CQImportUIMessages.getString("ImportTool.connect"));
        GridData data = new GridData();
        data.horizontalSpan = 2;
        button.setLayoutData(data);
        addConnectButtonSelectionListener(button);
    }

    private void addConnectButtonSelectionListener(Button button)
    {
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                openLoginWizard();
            }
        });
    }

    /**
     * Runs the login wizard action; the combo is not refreshed by this method itself.
     */
    protected void openLoginWizard()
    {
        LoginWizardAction loginAction = new LoginWizardAction();
        loginAction.run();
    }

    private void createProviderLocationViewer(Composite composite)
    {
        GUIFactory.getInstance().createLabel(composite, CQImportUIMessages.getString("ImportTool.selectConnectionLabel"));
        
        providerLocationViewer_ = new ComboViewer(composite);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL); 
        // The combo fills the row horizontally with a preferred width of 200 pixels.
        gridData.widthHint = 200;
        gridData.horizontalSpan = 1;
        providerLocationViewer_.getCombo().setLayoutData(gridData);
        
        ProviderLocationContentProvider contentProvider = new ProviderLocationContentProvider();
        providerLocationViewer_.setContentProvider(contentProvider);
        providerLocationViewer_.setLabelProvider(contentProvider);
        // Any non-null input works, since getElements never looks at it.
        providerLocationViewer_.setInput( contentProvider);
    }

    /**
     * Selects the first logged-in connection and enables the checkbox only if its config file
     * exists. With no connections the checkbox is disabled and the current selection is left as it
     * is. Unlike the page's setUseConfigEnabled, this does not clear the checkbox tick.
     */
    public void setInitialProviderLocation()
    {
        List locations = getAllProviderLocations();
        if (!locations.isEmpty()) 
        {
          
            ProviderLocation provider = (ProviderLocation) locations.get(0);
            setSelectedProviderLocation(provider);
         
            String userConfigFileName = CQImportWizardUtil.getDefaultConfig(provider);
            if (CQImportWizardUtil.fileExists(userConfigFileName))
                userConfiguration_.setEnabled(true);
            else
                userConfiguration_.setEnabled(false);
        }else
        {
            userConfiguration_.setEnabled(false);
        }
    }

    public CQProviderLocation getSelectedProviderLocation()
    {
        // Returns null when nothing is selected; otherwise returns the first selected element cast
        // to CQProviderLocation.
        IStructuredSelection selection = (IStructuredSelection) providerLocationViewer_.getSelection();
        if (selection.isEmpty())
            return null;
        return (CQProviderLocation) selection.getFirstElement();
    }

    public void setSelectedProviderLocation(ProviderLocation location)
    {
        StructuredSelection selection = new StructuredSelection(location);
        providerLocationViewer_.setSelection(selection);
    }

    private List getAllProviderLocations()
    {
        // Only locations registered under the "ClearQuest" key are offered.
        return LoggedInProviderLocations.getInstance().getProviderLocations( "ClearQuest");
    }


    public int providerLocationChanged(ProviderLocationChangeEvent event)
    {
        // Only the post-change event is acted on; every other event type is ignored.
        int code = event.getEventType();
        // the logged-in locations were updated
        if (code == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT)
        {
            providerLocationViewer_.refresh();
            // If the selection is empty after refresh, because nothing was chosen or the chosen
            // connection is gone, the first connection is selected.
            if(getSelectedProviderLocation() == null){
                setInitialProviderLocation();
            }
        }
        // Returns CONTINUE_EXECUTION for every event type.
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }

    public void cleanupOnLogout(ProviderLocation providerLocation)
    {
    }
    
    public void dispose()
    {
        super.dispose();
        // Unregisters after the superclass dispose, balancing the registration made in the
        // constructor.
        ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
    }

    public ComboViewer getProviderLocationViewer()
    {
        return providerLocationViewer_;
    }

    public Button getUserConfiguration()
    {
        return userConfiguration_;
    }

    /**
     * Replaces the checkbox reference that setInitialProviderLocation and getUserConfiguration use
     * from then on.
     */
    public void setUserConfiguration(Button userConfiguration)
    {
        userConfiguration_ = userConfiguration;
    }


}
