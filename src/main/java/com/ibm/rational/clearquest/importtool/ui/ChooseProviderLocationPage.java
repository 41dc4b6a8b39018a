/*
 * First wizard page, where the user picks a logged-in ClearQuest connection and may reuse a saved
 * configuration. It builds a ChooseProviderLocationPanel and keeps the wizard's provider location
 * in step with the combo selection. The saved-configuration checkbox is enabled only when that
 * connection's config file exists. Ticking or clearing the checkbox makes the wizard apply the
 * user or the default configuration. The page is complete only while a connection is selected.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ChooseProviderLocationPage extends CQAbstractImportWizardPage
{
    protected ChooseProviderLocationPage(String pageName)
    {
        super(pageName);
        setDescription(CQImportUIMessages.getString("ImportTool.selectConnectionDesc"));
        setTitle(CQImportUIMessages.getString("ImportTool.selectConnectionTitle"));
    }

    public void createControl(Composite parent)
    {
        // The panel is kept in the inherited panel_ field and read back through getPanel's cast.
        // No view part is passed.
        panel_ = new ChooseProviderLocationPanel(null);
        Control control = panel_.createDialogArea(parent);
        // If the wizard already holds a location, for instance when the page is rebuilt, it is
        // reselected. Otherwise the first logged-in connection is chosen and pushed to the wizard,
        // which gets null when none exist.
        if(getImportWizard().getProviderLocation()!= null)
        {
            getPanel().setSelectedProviderLocation(getImportWizard().getProviderLocation());
            setUseConfigEnabled();
        }else{
            getPanel().setInitialProviderLocation();
            getImportWizard().setProviderLocation(getPanel().getSelectedProviderLocation());
        }
        setControl(control);
        // Listeners are attached only after the initial selection is set, so that setup above does
        // not run their handlers.
        addSelectedConnectionChangeListener();
        addUserConfigSelectionListener(getPanel().getUserConfiguration());
        setPageComplete(validatePageComplete());
    }

    /**
     * The checkbox is enabled only for a selected connection whose config file exists. Its tick is
     * always cleared, and because setSelection on an SWT Button sends no selection event, clearing
     * it here does not call applyDefaultConfiguration.
     */
    public void setUseConfigEnabled()
    {
        Button useConfiguration = getPanel().getUserConfiguration();

        if(getSelectedProviderLocation() != null)
        {
            String userConfigFileName = CQImportWizardUtil.getDefaultConfig(getSelectedProviderLocation());
            if (CQImportWizardUtil.fileExists(userConfigFileName))
                useConfiguration.setEnabled(true);
            else
                useConfiguration.setEnabled(false);
        }else
            useConfiguration.setEnabled(false);
        useConfiguration.setSelection(false);
    }

    private void addSelectedConnectionChangeListener()
    {
        getPanel().getProviderLocationViewer().addSelectionChangedListener(new ISelectionChangedListener()
            {
                public void selectionChanged(SelectionChangedEvent event)
                {
                    // The wizard's location is updated first so the checkbox state and
                    // completeness below are worked out for the new connection.
                    getImportWizard().setProviderLocation(getSelectedProviderLocation());
                    setUseConfigEnabled();
                    setPageComplete(validatePageComplete());
                }
            });
    }

    private void addUserConfigSelectionListener(Button button)
    {
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                if (button.getSelection())
                {
                    getImportWizard().applyUserConfiguration();
                }else{
                    getImportWizard().applyDefaultConfiguration();
                }
                setPageComplete(validatePageComplete());
            }
        });
    }

    public ChooseProviderLocationPanel getPanel()
    {
        return (ChooseProviderLocationPanel)panel_;
    }

    public CQProviderLocation getSelectedProviderLocation()
    {
        return getPanel().getSelectedProviderLocation();
    }

    public void applySavedUserConfigSettings()
    {
    }

    /**
     * With no connection selected this shows a warning and returns false; otherwise it clears any
     * message and returns true.
     */
    private boolean validatePageComplete()
    {
        boolean isComplete = true;
        if(getSelectedProviderLocation() != null)
        {
            setMessage(null);
        }else
        {
            setMessage(CQImportUIMessages.getString("ImportTool.providerLocationWarning"), IMessageProvider.WARNING);
            isComplete = false;
        }
        return isComplete;
    }
}
