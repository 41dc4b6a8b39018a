/*
 * Supplies the ODA data source wizard page. A helper builds the controls and reads back the
 * connection properties, and this page adds listeners that refresh the wizard's buttons when the
 * user name, database selection or profile radio button changes. Properties stored by
 * setInitialProperties reach the controls only when createPageCustomControl runs, so they must be
 * set before that call. The page counts as complete once the helper reports a non-empty database
 * name.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import java.util.Properties;

import org.eclipse.datatools.connectivity.oda.design.ui.wizards.DataSourceWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * This class implemented the data source wizard page associates
 * with the JDBC DataSource wizard page element.
 * 
 */
public class CQDataSourceWizardPage extends DataSourceWizardPage
{
    /**
     * Holds what setInitialProperties received; it stays null until then and is passed to the
     * helper when the controls are built.
     */
    private Properties dataSourceProperties_;
    private CQDataSourcePageHelper helper_;

    public CQDataSourceWizardPage(String pageName)
    {
        super(pageName);
        
        // The helper must exist before initializePageSettings runs, because that method reads the
        // page message through it.
        this.helper_ = new CQDataSourcePageHelper();
        this.initializePageSettings();
   }
    
    /**
     * Initializes common page settings
     */
    protected void initializePageSettings()
    {
        this.setMessage(helper_.getString("data.source.wizardPageMessageLocal"));
    }
    
    public void createPageCustomControl( Composite parent )
    {
        // The controls must exist before they are filled from the properties and before the
        // listeners below are attached to them.
        helper_.createPageCustomControl(parent);
        helper_.initializeFromProperties(this.dataSourceProperties_);

        helper_.getUserNameText().setFocus();
        // Each listener only calls updateButtons, which makes the wizard container ask
        // isPageComplete again, so the buttons follow the current input.
        helper_.getUserNameText().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				CQDataSourceWizardPage.this.getContainer().updateButtons();
			}
		});
        helper_.getDatabaseCombo().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Default selection, for example pressing Enter, is handled the same way as a
				// normal selection.
				widgetSelected(e);
			}
			public void widgetSelected(SelectionEvent e)
			{
				CQDataSourceWizardPage.this.getContainer().updateButtons();
			}
        });
        helper_.getProfileRadioButton().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e)
			{
				widgetSelected(e);
			}
			public void widgetSelected(SelectionEvent e)
			{
				CQDataSourceWizardPage.this.getContainer().updateButtons();
			}
		});
    }

    
    public Properties collectCustomProperties()
    {
        return helper_.collectCustomProperties();
    }

    public void setInitialProperties( Properties dataSourceProperties )
    {
        this.dataSourceProperties_ = dataSourceProperties;
    }
    protected void cleanup()
    {
        if(helper_ != null)
        {
            helper_.cleanup();
        }
    	super.cleanup();
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	public boolean isPageComplete()
	{
		// Only the database name decides completeness; an empty user name still leaves the page
		// complete.
		if(this.helper_.getDatabaseName().length() > 0)
			return true;
		return false;
	}
}
