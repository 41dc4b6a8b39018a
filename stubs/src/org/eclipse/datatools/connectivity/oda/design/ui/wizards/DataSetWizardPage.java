// Stand-in for the DTP ODA designer UI (org.eclipse.datatools.connectivity.oda.design.ui), which no
// registry serves: the wizard page on which a data set is defined; the host gives the design to
// start from (with its data source design) and takes the design back when the wizard finishes.
package org.eclipse.datatools.connectivity.oda.design.ui.wizards;

import org.eclipse.datatools.connectivity.oda.design.DataSetDesign;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

public abstract class DataSetWizardPage extends WizardPage
{
    private DataSetDesign initializationDesign;

    public DataSetWizardPage( String pageName, String title, ImageDescriptor titleImage )
    {
        super( pageName, title, titleImage );
    }

    /** Creates the controls of the page (the page sets its control). */
    public abstract void createPageCustomControl( Composite parent );

    /** Puts the page's settings into the design and returns it. */
    protected abstract DataSetDesign collectDataSetDesign( DataSetDesign design );

    /** Hook: collects what the design session answers besides the design. */
    protected void collectResponseState()
    {
    }

    /** Whether the page may be left (finished). */
    protected boolean canLeave()
    {
        return true;
    }

    /** Releases what the page holds; called when the page is disposed. */
    protected void cleanup()
    {
    }

    /** The design the page starts from, or null. */
    protected DataSetDesign getInitializationDesign()
    {
        return initializationDesign;
    }

    /** Host: the design to start from, with the data source design it reads from. */
    public void setInitializationDesign( DataSetDesign design )
    {
        initializationDesign = design;
    }

    /** Host, when the wizard finishes: the design with the page's settings, or null if the page may not be left. */
    public DataSetDesign finishDataSetDesign()
    {
        if ( !canLeave() )
            return null;
        DataSetDesign design = collectDataSetDesign( initializationDesign );
        collectResponseState();
        return design;
    }

    public void createControl( Composite parent )
    {
        createPageCustomControl( parent );
    }

    public void dispose()
    {
        cleanup();
        super.dispose();
    }
}
