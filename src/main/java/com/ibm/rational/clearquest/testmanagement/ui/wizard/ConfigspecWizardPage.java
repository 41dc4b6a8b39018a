/*
 * Wizard page that shows a view and an iteration through a ConfigSpecPart in a single-column
 * layout. The page is always complete. Its help context is built from a fixed prefix plus the
 * suffix passed in by the owning wizard.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.common.ConfigSpecPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class ConfigspecWizardPage extends BasePage
{
    View m_view;
    Iteration m_iteration;
    ConfigSpecPart m_configSpecPart;
    String m_sHelp;

    private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.ui.overrideiterationwithviewwizardpage"; //$NON-NLS-1$
    
    ConfigspecWizardPage(View view, Iteration iteration, String sHelp)
    {
        super(m_pageID);
        m_view = view;
        m_iteration = iteration;
        // The part is created with the page, but its controls are made only when createControl
        // passes it a composite.
        m_configSpecPart = new ConfigSpecPart(this);
        m_sHelp = sHelp;
    }

    
    @Override
    public boolean validatePage()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl( Composite parent )
    {
        super.createControl( parent );
        Composite composite = new Composite( parent, SWT.NONE );
        final int COLUMNS = 1;
        GridLayout layout = new GridLayout();
        layout.numColumns = COLUMNS;
        composite.setLayout( layout );

        //--------------------------------------------------------------------
        //  Complete the display
        //--------------------------------------------------------------------
        m_configSpecPart.createControl(composite, m_view, m_iteration, COLUMNS);
        setPageComplete( true );
        setControl( composite );
        
        // The help id is the prefix plus sHelp, e.g. ChangeViewWizard's
        // ".change_configuration_specification_dialog" gives
        // "com.ibm.rational.clearquest.testmanagement.ui.change_configuration_specification_dialog".
        PlatformUI.getWorkbench().getHelpSystem().setHelp( composite, "com.ibm.rational.clearquest.testmanagement.ui" + m_sHelp ); //$NON-NLS-1$
    }
    
}
