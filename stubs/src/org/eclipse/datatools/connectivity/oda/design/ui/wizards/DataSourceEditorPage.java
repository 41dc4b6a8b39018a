// Stand-in for the DTP ODA designer UI (org.eclipse.datatools.connectivity.oda.design.ui), which no
// registry serves: the property page on which a data source is edited; OK writes the page's
// settings into the properties the host gave.
package org.eclipse.datatools.connectivity.oda.design.ui.wizards;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class DataSourceEditorPage extends PropertyPage
{
    private Properties profileProps = new Properties();

    /** The data source properties to edit (given by the host before the page is created). */
    public void setInitialProperties( Properties dataSourceProps )
    {
        profileProps = dataSourceProps;
    }

    /** Puts the page's settings into the properties and returns them. */
    public abstract Properties collectCustomProperties( Properties profileProps );

    /** Creates the controls of the page in the composite, filled from the properties. */
    protected abstract void createAndInitCustomControl( Composite parent, Properties profileProps );

    protected Control createContents( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new FillLayout() );
        createAndInitCustomControl( composite, profileProps );
        return composite;
    }

    public boolean performOk()
    {
        collectCustomProperties( profileProps );
        return super.performOk();
    }
}
