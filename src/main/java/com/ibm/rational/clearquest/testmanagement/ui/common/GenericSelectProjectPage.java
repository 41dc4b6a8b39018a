package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The <code>GenericSelectProjectPage</code> lists the projects of the
 * available connections and allows the user to select one.
 * If the next wizard page is a <code>GenericSelectIterationPage</code>,
 * it is given the selected project.
 */

public class GenericSelectProjectPage extends BasePage 
{

    /* Used by Eclipse to keep track of the pages */
    private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.ui.GenericSelectProjectPage";

    /**
     * The Project object that is the chosen one.
     */
    private CQProject m_project = null;
    /**
     * Projects of the connection named by m_sConnection, in the same order as the names shown in
     * the selection table. A name is matched back to its project through this array.
     */
    private CQProject[] m_projects;
    private ItemSelectionViewPart m_itemSelectionPart;
    private String m_sMessage;
    private String m_sProject;
    private String m_sHelpId;
    /**
     * The connection string whose projects are in m_projects. It stays null when no connection
     * exists.
     */
    private String m_sConnection;
    private ComboBoxField m_connection;


    /**
     * Create page
     *
     */
    public GenericSelectProjectPage( String sHelpId )
    {
        /* always call super class first */
        super(m_pageID);

        /* the page is not complete until a project is selected */
        setPageComplete( false );
        // This id is appended to the plug-in prefix when the help is set in createControl.
        m_sHelpId = sHelpId;
    }


    /**
     *  Create Control elements for this page.
     */
    public void createControl(Composite parent)
    {
        Composite composite = null;

        /* always call super class first*/
        super.createControl(parent);

        /* set up the gridded composite to hold results */
        final int COLUMNS = 2;

        composite = new Composite(parent, SWT.NONE);
        {
            GridLayout layout = new GridLayout();
            layout.numColumns = COLUMNS;
            composite.setLayout(layout);

            GridData gd = new GridData(GridData.FILL_BOTH);
            composite.setLayoutData(gd);

            List<String> authList = CQBridge.getAuthStrings();
            String []sAuths = authList.toArray(new String[0]);
            // Start with an empty array so the name loop and the listeners below still work when
            // there is no connection or loading fails.
            m_projects = new CQProject[0];
            if(sAuths.length > 0)
            {
                try 
                {
                    // Only the first connection is loaded here. Other connections are loaded when
                    // they are picked in the combo box.
                    m_projects = CQProjectManager.getInstance().getProjects(sAuths[0]);
                }
                catch (CQServiceException e) 
                {
                    // The failure is reported and m_projects stays empty, so the page shows no
                    // projects.
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                }
                m_sConnection = sAuths[0];
            }
            
            // The combo box only appears with two or more connections. With a single connection it
            // is used without asking.
            if(sAuths.length > 1)
            {
                // There are multiple connections,
                // use a combo box
                m_connection = new ComboBoxField(this);
                m_connection.createControl(composite, Messages.getString( "GenericSelectProjectPage.Database.Connection.Label" ), SWT.READ_ONLY, COLUMNS);
                final GenericSelectProjectPage page = this;
                m_connection.getCombo().addSelectionListener(new SelectionListener(){

                    /**
                     * Reload the project list when another connection is selected
                     */
                    public void widgetSelected(SelectionEvent event) {
                        // The cached project belongs to the old selection. Clearing it makes
                        // getProject rebuild it from the reloaded list.
                        m_project = null;
                        String sNewSelection = m_connection.getCombo().getText();
                        // Picking the same connection again keeps the current list and selection.
                        if(m_sConnection.equals(sNewSelection))
                            return;
                        
                        m_sConnection = sNewSelection;   
                        try 
                        {
                            m_projects = CQProjectManager.getInstance().getProjects(m_sConnection);
                        }
                        catch (CQServiceException e) 
                        {
                            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                        }
                        String sProjects[] = new String [m_projects.length];
                        for(int i = 0; i < m_projects.length; i++)
                        {
                            sProjects[i] = m_projects[i].getName();
                        }
                        // Show the new connection's project names and select its first project, if
                        // it has any.
                        m_itemSelectionPart.setText(sProjects);
                        if(m_projects.length > 0)
                        {
                            m_itemSelectionPart.setSelection(sProjects[0]);
                        }
                        // The selected text has changed, so the page completion must be computed
                        // again.
                        setPageComplete(page.validatePage());    
                    }

                    /* (non-Javadoc)
                     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
                     */
                    public void widgetDefaultSelected(SelectionEvent e) 
                    {
                        
                    }
                    
                });
                // The items are added after the listener is registered. The default is the first
                // connection, which matches the projects loaded above.
                m_connection.add(sAuths);
                m_sConnection = sAuths[0];
                m_connection.setDefault(m_sConnection);
            }
            // The names are built in the same order as m_projects, so a row's text maps back to
            // its project.
            String sProjects[] = new String [m_projects.length];
            for(int i = 0; i < m_projects.length; i++)
            {
                sProjects[i] = m_projects[i].getName();
            }
            /* have list view to select the project */
            m_itemSelectionPart = new ItemSelectionViewPart(this);
            m_itemSelectionPart.createControl(
                    composite,
                    Messages.getString("GenericSelectProjectPage.select.a.project"),   //$NON-NLS-1$,
                    Messages.getString("GenericSelectProjectPage.project.list"),  //$NON-NLS-1$
                    Messages.getString("GenericSelectProjectPage.selected.project"),  //$NON-NLS-1$
                    /* the project names */
                    sProjects,
                    /* columns */
                    COLUMNS );

            SelectionListener listener = new SelectionListener()
            {

                /**
                 * Handle selection in the Table View
                 * 
                 * @param e
                 */
                public void widgetDefaultSelected(SelectionEvent e)
                {

                }

                /* (non-Javadoc)
                 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
                 */
                public void widgetSelected(SelectionEvent e)
                {
                    // Exceptions are reported rather than thrown, so a failure does not break out
                    // of the SWT event handling.
                    try
                    {
                        /* The cached project is now invalid, so clear it */
                        m_project = null;

                        // Pushes the new selection to the next page when that page is a
                        // GenericSelectIterationPage.
                        updateProjectInIterationPage();                    
                    }
                    catch( Exception ex )
                    {
                        /* By putting this out, we don't stop any bad downstream events */
                        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex, LoggingConstants.LOG_FILES_ONLY, null);
                    }
                }

            };
            m_itemSelectionPart.addSelectionListener(listener);
        }

        /* set this page's control to the composite */
        setControl(composite);

        /* set help id */
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui." + m_sHelpId);

        /* the page is complete once a project is selected */
        setPageComplete(validatePage());
    }


    /**
     * Return the selected project
     * @return The project matching the current selection
     */
    public CQProject getProject() throws CQServiceException
    {
        // Built lazily from the selected text. It stays cached until a selection change clears it.
        if( m_project == null )
        {
            makeProjectFromText();
        }
        return m_project;
    }


    /**
     * Update the Project in the GenericSelectIterationPage iteration page
     *
     */
    protected void updateProjectInIterationPage() throws CQServiceException
    {   
        // m_sProject is refreshed by validatePage and makeProjectFromText. It is null before
        // either has run.
        if( m_sProject != null )
        {
            // If the name is not in the table, setSelection falls back to the first row.
            m_itemSelectionPart.setSelection(m_sProject);
            
            WizardPage page = (WizardPage) getNextPage();
            // Only an iteration page is given the project. Any other next page is left alone.
            if( page != null  && page instanceof GenericSelectIterationPage)
            {
                GenericSelectIterationPage gp = (GenericSelectIterationPage) page;      
                makeProjectFromText();
                // m_project stays null when no loaded project has the selected name. The iteration
                // page then keeps its previous project.
                if( m_project != null )
                {
                    gp.setProject(m_project);
                }
            }
        }

        /* NOTE:  before returning, verify the setting of the page error message
         * and completion boolean
         */
        setPageComplete(validatePage());
    }


    /**
     * Convert the Display text to a CQProject object
     * to facilitate use of this object
     *
     */
    protected void makeProjectFromText() throws CQServiceException
    {
        // get latest selection from the table
        if( m_itemSelectionPart != null )
        {
            // The widget text is preferred over the value remembered in m_sProject.
            m_sProject = m_itemSelectionPart.getText();
        }
        
        /* if there is no selected project, we are done */
        if( m_sProject == null )
        {
            return;
        }
        
        // m_projects is only null before createControl has run. In that case the list is loaded
        // from the current connection.
        if(m_projects == null)
        {
            m_projects = CQProjectManager.getInstance().getProjects(m_sConnection);
        }
        // There is no break, so when several projects share the name, the last one wins. With no
        // match, m_project keeps its previous value.
        for(int i = 0; i < m_projects.length; i++)
        {
            if(m_projects[i].getName().equals(m_sProject))
            {
                m_project = m_projects[i];
            }
        }
    }


    /**
     * Validate the selection and set the page error message
     */
    public boolean validatePage() 
    {
        boolean bRet = false;

        /* no error message at this time */
        setErrorMessage(null);

        /* If there is an internal message, display it and return */
        if( m_sMessage != null )
        {
            setErrorMessage(m_sMessage);
            bRet = false;
        }
        else
        {
            // As a side effect, m_sProject is refreshed here, and updateProjectInIterationPage
            // relies on it.
            m_sProject = m_itemSelectionPart.getText();
    
            // An empty string counts as no selection. The selection part reports "" when its table
            // is empty.
            if( m_sProject == null || m_sProject.length() == 0 )
            {
                setErrorMessage(Messages.getString( "GenericSelectProjectPage.AssetRegistry.Error.Need.AssetRegistry" ));  //$NON-NLS-1$
                bRet = false;
            }
            else
            {
                /* a project has been chosen */
                bRet = true;
            }
        }

        return bRet;
    }
}
