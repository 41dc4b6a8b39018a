/*
 * Wizard page that shows a project name read-only and a check box whose selection callers read
 * through isEclipseProject. Under RCP the box is cleared and disabled, so isEclipseProject reports
 * false there. getProject returns the project given to the constructor, or looks one up by name
 * when none was given. The page starts incomplete and is marked complete once its controls exist.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.ButtonField;
import com.ibm.rational.clearquest.testmanagement.ui.common.ItemSelectionViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ChooseProjectAndLocationTypeWizardPage extends BasePage
{
    private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.RegisterViewWizardPage"; //$NON-NLS-1$
    boolean m_bEclipseType;
    Button m_buttonEclipse;
    ItemSelectionViewPart m_itemSelectionPart;
    CQProject m_project;
    Text m_item;

    public ChooseProjectAndLocationTypeWizardPage(CQProject project)
    {
        super(m_pageID);
        m_project = project;
        // createControl later marks the page complete, so the Finish button stays disabled only
        // until the page is built.
        setPageComplete(false); // set to false so the finish button is disabled
                                // until correct info provided by user;
    }



    public boolean isEclipseProject()
    {
        // Before createControl runs the button does not exist, so this returns false.
        if (m_buttonEclipse != null)
            return m_buttonEclipse.getSelection();
        return false;
    }

    public CQProject getProject() throws CQServiceException
    {
        // Without a constructor project, the name text from m_itemSelectionPart is looked up with
        // the first auth string from CQBridge; an empty auth list makes sAuths[0] throw
        // ArrayIndexOutOfBoundsException.
        if ( m_project == null )
        {
            List<String> authList = CQBridge.getAuthStrings();
            String[] sAuths = authList.toArray(new String[0]);

            String sProject = m_itemSelectionPart.getText();
            return CQProjectManager.getInstance().getProjectFromName(sAuths[0], sProject);
        }
        else
            return m_project;
    }


    @Override
    public void createControl( Composite parent )
    {
        super.createControl( parent );
        Composite composite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout();
        // Two columns are shared by the text field and the check button created below.
        final int COLUMNS = 2;
        layout.numColumns = COLUMNS;
        composite.setLayout( layout );

        //--------------------------------------------------------------------
        //  Complete the display
        //--------------------------------------------------------------------
        TextField field = new TextField(this);
        m_item = field.createControl(composite, Messages.getString("ChooseProjectAndLocationTypeWizardPage.0"), SWT.READ_ONLY  , COLUMNS);  //$NON-NLS-1$
        // The name comes from m_project, so building the page needs a non-null project.
        m_item.setText(m_project.getName());

        ButtonField buttonField = new ButtonField(this);
        m_buttonEclipse = buttonField.createCheckButton(composite, 
                                                        Messages.getString("ChooseProjectAndLocationTypeWizardPage.1"),  //$NON-NLS-1$
                                                        true, 
                                                        COLUMNS);
        if ( RCPUtil.isRCP() )
        {
            //  Never want to put files into eclipse so just disable this.
            m_buttonEclipse.setSelection(false);
            m_buttonEclipse.setEnabled(false);
        }
        // validatePage always returns true here and the next line sets true anyway, so the page is
        // complete as soon as its controls exist.
        setPageComplete( validatePage() );
        setPageComplete( true );
        setControl( composite );

        PlatformUI.getWorkbench().getHelpSystem().setHelp( composite, "com.ibm.rational.clearquest.testmanagement.ui.file_location_dialog" ); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.clearquest.testmanagement.ui.common.BasePage#validatePage()
     */
    public boolean validatePage()
    {
        // The page has no input to check, so it always reports valid.
        return true;
    }

}
