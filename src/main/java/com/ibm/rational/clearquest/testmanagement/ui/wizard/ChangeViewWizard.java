/*
 * Asks for confirmation and then switches a view to use an iteration as its configuration
 * specification. addPages adds one ConfigspecWizardPage for the view and iteration and sets the
 * titles and description. performFinish shows a yes/no question naming the view tag. Only on "yes"
 * does it call useIterationAsConfigSpec.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.UIMessageDlg;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard that changes a view to use an iteration as its configuration specification.
 */
public class ChangeViewWizard extends Wizard
{
    View m_view;
    Iteration m_iteration;
    ConfigspecWizardPage m_overrideWizardPage;
    
    public ChangeViewWizard(View view, Iteration iteration)
    {
        m_view = view;
        m_iteration = iteration;
        setDefaultPageImageDescriptor(CQTMImages.CHANGE_VIEW_BANNER);

    }

    public boolean performFinish()
    {
        UIMessageDlg dialog = new UIMessageDlg();
        // Answering "no" returns false, which keeps the wizard open and leaves the view unchanged.
        boolean brc = dialog.askYesNoQuestion( Message.fmt(Messages.getString("ChangeViewWizard.are.you.sure.you.want"), m_view.getTag())); //$NON-NLS-1$
        if (brc )
        {
            //---------------------------------------------------------------------
            //  Change the view to use the iteration as its configuration specification.
            //---------------------------------------------------------------------
            m_view.useIterationAsConfigSpec(m_iteration);
            return true;
        }
        return false;
    }

    public void addPages()
    {
        // The third argument is a suffix that ConfigspecWizardPage appends to its help-context
        // prefix.
        m_overrideWizardPage = new ConfigspecWizardPage(m_view, m_iteration, ".change_configuration_specification_dialog");
        m_overrideWizardPage.setTitle( Messages.getString("ChangeViewWizard.change.view")); //$NON-NLS-1$
        m_overrideWizardPage.setDescription( Message.fmt(Messages.getString("ChangeViewWizard.change.the.configuration"), m_view.getTag(), m_iteration.getName())); //$NON-NLS-1$
        setWindowTitle( Messages.getString("ChangeViewWizard.setConfigspec")); //$NON-NLS-1$
        addPage(m_overrideWizardPage);
    }

}
