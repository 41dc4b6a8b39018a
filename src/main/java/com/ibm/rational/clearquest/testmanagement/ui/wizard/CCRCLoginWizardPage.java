package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CCRCLoginWizardPage extends BasePage
{
    /**
     * Keys under which the constructor reads and persist writes values in the dialog settings; the
     * password has no key, so it is never written to settings.
     */
    final String STORED_USERNAME = "CCRC Username";  //$NON-NLS-1$
    final String STORED_DOMAIN = "CCRC Domain";  //$NON-NLS-1$
    final String STORED_SERVERURL = "CCRC Server";  //$NON-NLS-1$

    /**
     * A label takes one column and its field two, so each label and field pair fills the
     * three-column grid exactly.
     */
    private static final int LABEL_WIDTH  = 1;
    private static final int FIELD_WIDTH  = 2;    
    private static final int ROW_WIDTH    = LABEL_WIDTH + FIELD_WIDTH ;
    private static final int ROW_HEIGHT  = 1;

    /**
     * The constructor seeds these from settings and the modify listeners in createControl keep
     * them in step with the text fields; m_sPassword stays null until the user types into the
     * password field.
     */
    public String m_sUserName = null;
    public String m_sPassword = null;
    public String m_sServerURL = null;
    public String m_sDomain = null;

    private Text m_password_control;
    private Text m_server_url_control;
    private Text m_user_name_control;
    private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.CCRCLoginWizardPage";  //$NON-NLS-1$

    /**
     * sViewtag is appended to the localized title; IDialogSettings.get returns null for a key
     * never stored, so on first use the three values stay null.
     */
    public CCRCLoginWizardPage(IDialogSettings settings, String sViewtag)
    {
        super(m_pageID);
        setDescription( Messages.getString( "CCRCLoginWizardPage.User.Name.Must.Contain.Domain" ));  //$NON-NLS-1$
        setTitle( Messages.getString( "CCRCLoginWizardPage.CC.ViewTag" ) + sViewtag );  //$NON-NLS-1$
        m_sUserName = settings.get(STORED_USERNAME);
        m_sDomain = settings.get(STORED_DOMAIN);
        m_sServerURL = settings.get(STORED_SERVERURL);
    }


    /**
     * Stores the values as they stand, so it reflects edits only after createControl's listeners
     * have run; null values are passed to put unchanged.
     */
    public void persist(IDialogSettings settings)
    {
        settings.put(STORED_USERNAME, m_sUserName);
        settings.put(STORED_DOMAIN, m_sDomain);
        settings.put(STORED_SERVERURL, m_sServerURL);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl( Composite parent )
    {
        String m_viewName = "";  //$NON-NLS-1$
        Label label = null;
        GridData gdata = null;
        String sUsername = null;

        /*****************************************************
         * Control variables
         ******************************************************/
        //-------------------------------------------------
        // There is always a parent control  we must deal with
        //-------------------------------------------------
        Composite m_main_panel = new Composite( parent, SWT.NONE );

        //-------------------------------------------------
        // The wizard deals with the Control
        //-------------------------------------------------
        setControl( m_main_panel );

        //-------------------------------------------------
        // Layout for the contrl panel
        //-------------------------------------------------
        GridLayout gridLayout = new GridLayout();
        // Three columns let one label plus its two-column field make a row, while the padding rows
        // span all three.
        gridLayout.numColumns = ROW_WIDTH;
        gridLayout.marginWidth = 20;
        gridLayout.marginHeight = 10;
        gridLayout.verticalSpacing = 8;
        m_main_panel.setLayout( gridLayout );

        // new line
        Label padding = new Label(m_main_panel, SWT.NONE);
        // An empty label spanning the whole row leaves a vertical gap above the fields.
        padding.setText( "" ); //$NON-NLS-1$
        gdata = new GridData();
        gdata.horizontalSpan = ROW_WIDTH;
        gdata.horizontalAlignment = GridData.BEGINNING;
        padding.setLayoutData(gdata);


        // -------------------
        // Filler
        // -------------------
        gdata = new GridData();
        gdata.horizontalAlignment = GridData.BEGINNING;
        gdata.verticalAlignment = GridData.CENTER;
        gdata.horizontalSpan = LABEL_WIDTH;
        gdata.verticalSpan = ROW_HEIGHT;
        label = new Label( m_main_panel, SWT.NONE );
        label.setText( Messages.getString( "CCRCLoginWizardPage.CopyAreaPathName" ) );  //$NON-NLS-1$
        label.setLayoutData( gdata );
        // This label and the text below are hidden, but invisible controls still hold their grid
        // cells, so this row shows as blank space.
        label.setVisible( false );

        // -------------------
        //  Hidden copy area value
        // -------------------
        gdata = new GridData();
        gdata.horizontalAlignment = GridData.FILL;
        gdata.horizontalSpan = FIELD_WIDTH;
        gdata.verticalSpan = ROW_HEIGHT;
        gdata.grabExcessHorizontalSpace = true;
        Text view_loc = new Text( m_main_panel, SWT.BORDER );
        view_loc.setEditable( false );
        // m_viewName is always the empty string here, so the hidden field never shows a value.
        view_loc.setText( m_viewName );
        view_loc.setLayoutData( gdata );
        view_loc.setVisible( false );

        Text focus_field = null;
        {
            //-------------------------------------------------
            // Row define - Server URL
            //-------------------------------------------------
            gdata = new GridData();
            gdata.horizontalAlignment = GridData.BEGINNING;
            gdata.verticalAlignment = GridData.CENTER;
            gdata.horizontalSpan = LABEL_WIDTH;
            gdata.verticalSpan = ROW_HEIGHT;
            label = new Label( m_main_panel, SWT.NONE );
            label.setText( Messages.getString( "CCRCLoginWizardPage.CCServerURL" ) );  //$NON-NLS-1$
            label.setLayoutData( gdata );

            m_server_url_control = new Text( m_main_panel, SWT.BORDER );
            gdata = new GridData();
            gdata.horizontalAlignment = GridData.FILL;
            gdata.horizontalSpan = FIELD_WIDTH;
            gdata.verticalSpan = ROW_HEIGHT;
            gdata.grabExcessHorizontalSpace = true; 
            m_server_url_control.setLayoutData( gdata );
            // A stored URL is prefilled; without one the URL field becomes the first candidate for
            // initial focus.
            if ( m_sServerURL != null )
            {
                m_server_url_control.setText( m_sServerURL );
            }
            else
            {
                focus_field = m_server_url_control;
            }
            m_server_url_control.addModifyListener( new ModifyListener(){
                public void modifyText( ModifyEvent event )
                {
                    // Runs on every change, so clearing the field sets m_sServerURL to the empty
                    // string rather than null.
                    m_sServerURL = new String( m_server_url_control.getText() );
                }});
        }

        //-------------------------------------------------
        // Row define - Username
        //-------------------------------------------------
        gdata = new GridData();
        gdata.horizontalAlignment = GridData.BEGINNING;
        gdata.verticalAlignment = GridData.CENTER;
        gdata.horizontalSpan = LABEL_WIDTH;
        gdata.verticalSpan = ROW_HEIGHT;
        label = new Label( m_main_panel, SWT.NONE );
        label.setText( Messages.getString( "CCRCLoginWizardPage.UserName" ) );  //$NON-NLS-1$
        label.setLayoutData( gdata );

        m_user_name_control = new Text( m_main_panel, SWT.BORDER | SWT.SINGLE );
        gdata = new GridData();
        gdata.horizontalAlignment = GridData.FILL;
        gdata.horizontalSpan = FIELD_WIDTH;
        gdata.verticalSpan = ROW_HEIGHT;
        gdata.grabExcessHorizontalSpace = true;
        gdata.grabExcessVerticalSpace = true;
        m_user_name_control.setLayoutData( gdata );
        sUsername = m_sDomain;
        if (sUsername == null)
            sUsername = ""; //$NON-NLS-1$
        if (sUsername.length() > 0)
            sUsername += '\\';
        if (m_sUserName != null)
            sUsername += m_sUserName;
        if (sUsername.length() == 0)
        {
            // The user field takes focus only if the server URL was already filled, so focus lands
            // on the first empty field.
            if (focus_field == null)
                focus_field = m_user_name_control;
        }
        m_user_name_control.setText( sUsername );
        m_user_name_control.addModifyListener( new ModifyListener(){
            public void modifyText(ModifyEvent event){
                if (m_user_name_control.getText().length() > 0)
                {
                    String[] sFullUser = m_user_name_control.getText().split("[/\\\\]"); //$NON-NLS-1$
                    if (sFullUser.length > 1)
                    {
                        m_sDomain = new String(sFullUser[0]);
                        m_sUserName = new String(sFullUser[1]);
                    }
                    else
                    {
                        m_sUserName = new String(sFullUser[0]);
                    }
                }
            }});

        //-------------------------------------------------
        // Row define - Password
        //-------------------------------------------------
        gdata = new GridData();
        gdata.horizontalAlignment = GridData.BEGINNING;
        gdata.verticalAlignment = GridData.CENTER;
        gdata.horizontalSpan = LABEL_WIDTH;
        gdata.verticalSpan = ROW_HEIGHT;
        label = new Label( m_main_panel, SWT.NONE );
        label.setText( Messages.getString( "CCRCLoginWizardPage.Password" ) );  //$NON-NLS-1$
        label.setLayoutData( gdata );

        m_password_control = new Text( m_main_panel, SWT.BORDER | SWT.SINGLE );
        gdata = new GridData();
        gdata.horizontalAlignment = GridData.FILL;
        gdata.horizontalSpan = FIELD_WIDTH;
        gdata.verticalSpan = ROW_HEIGHT;
        gdata.grabExcessHorizontalSpace = true; 
        gdata.grabExcessVerticalSpace = true;
        m_password_control.setLayoutData( gdata );
        // Input is masked on screen; the listener below copies the plain text into m_sPassword.
        m_password_control.setEchoChar( '*' );
        m_password_control.addModifyListener( new ModifyListener(){
            public void modifyText( ModifyEvent event )
            {
                m_sPassword = new String( m_password_control.getText() );
            }});

        // new line
        padding = new Label(m_main_panel, SWT.NONE);
        padding.setText( "" ); //$NON-NLS-1$
        gdata = new GridData();
        gdata.horizontalSpan = ROW_WIDTH;
        gdata.horizontalAlignment = GridData.BEGINNING;
        padding.setLayoutData(gdata);

        // If the server URL and user name both had stored values, focus falls through to the
        // password field.
        if (focus_field == null)
            focus_field = m_password_control;
        focus_field.setFocus();

    }
}
