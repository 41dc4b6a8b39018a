// Stand-in for the DTP ODA designer UI (org.eclipse.datatools.connectivity.oda.design.ui), which no
// registry serves: the wizard page on which a data source is defined.
package org.eclipse.datatools.connectivity.oda.design.ui.wizards;

import java.util.Properties;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class DataSourceWizardPage extends WizardPage
{
    public DataSourceWizardPage( String pageName )
    {
        super( pageName );
    }

    /** Creates the controls of the page in the composite. */
    public abstract void createPageCustomControl( Composite parent );

    /** The data source properties the page's controls hold (read by the host when the wizard finishes). */
    public abstract Properties collectCustomProperties();

    /** The properties to start from (given by the host before the page is created). */
    public abstract void setInitialProperties( Properties dataSourceProps );

    /** Releases what the page holds; called when the page is disposed. */
    protected void cleanup()
    {
    }

    public void createControl( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new FillLayout() );
        createPageCustomControl( composite );
        setControl( composite );
    }

    public void dispose()
    {
        cleanup();
        super.dispose();
    }
}
