package com.ibm.rational.dct.ui.export;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.DataList;
import com.ibm.rational.dct.ui.job.ExportQueryResultJobInfo;
import com.ibm.rational.dct.ui.querylist.IQueryExtension;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.QueryResultPageManager;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.provider.ReportEditPlugin;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;

/**
 * The export (save to file) panel for query result exports.
 * 
 */
public class ExportQueryResultPanel 
    extends AbstractExportFormatSettingsPanel
{
     //----------
     // Members
     //----------
     /** The default report formatter to use. */
     private static ReportFormatter DefaultReportFormatter = null;
     
     /** The name of the file to be exported. */
     private Text fileNameText_ = null;
     
     /** The default file name. */
     private String defaultFileName_ = null;
     
     //---------------
     // Constructors 
     //---------------
     /**
      * The constructor.
      * 
      * @param view The view which the dialog will be attached to.
      */
     public ExportQueryResultPanel( IViewPart view )
     {
          super( view );
     }

    //-----------------------------
    // AbstractExportPanel methods 
    //-----------------------------
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportPanel#
     *      createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    public Control createDialogArea( Composite parent )
    {
        // The steps run in this order because the formatter viewer must exist before
        // setDefaultFileName reads the selected formatter's suffix, and the file name field must
        // exist before it is filled in.
        Composite composite = createTopLevelComposite( parent );    
        createReportFormatterViewer( composite );
        createFileNameText( composite );
        createDynamicComposite( composite );
        createExportRadioGroup( Messages.getString( 
            "ExportPrint.dialog.export.label" ), composite ); //$NON-NLS-1$
        // The initial formatter selection has to come before setDefaultFileName, which calls
        // getSelectedFormatter() and appends its default suffix.
        setInitialSelectionForReportFormatterViewer();
        setDefaultFileName();
        setDataCodePage();
        return composite;
    }

    //************************************************************************
    // Set the 'Display Character Set' field using the code page on the 
    // query configuration file or nothing if not specified.
    //************************************************************************
    private void setDataCodePage(){
      // This returns silently when no query list view is in the active perspective, so the code
      // page is left as it was.
      PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
      if(queryListView != null) {
        ProviderLocation providerLocation =
          getQueryResultView().getProviderLocation();
     
       Object configElement =
          queryListView.getConfigurationElement(providerLocation.getProvider());
     
       // The configuration element is applied only when it is an IQueryExtension; any other type
       // leaves the code page unset.
       if(configElement instanceof IQueryExtension) {
         IQueryExtension queryExtension = (IQueryExtension) configElement;
         setDataCodePage(queryExtension.getDataCodePage(providerLocation));
       }
      }
     }
    //----------------------------------------------------------------------
    // Create the export file name textfield.
    //----------------------------------------------------------------------
    private void createFileNameText( Composite composite )
    {
        GridData formatData = new GridData();
        
        // Create the label.
        Label label = new Label( composite, SWT.NONE );
        label.setText( Messages.getString( 
            "ExportPrint.dialog.filename.label" ) ); //$NON-NLS-1$
        formatData.horizontalSpan = 1;
        formatData.horizontalAlignment = GridData.FILL;
        label.setLayoutData( formatData );
        
        // Create the text field.
        formatData = new GridData();
        fileNameText_ = new Text( composite, SWT.BORDER );
        formatData.horizontalSpan = 1;
        // A fixed width of 300 pixels stops the field resizing to the length of a long default
        // path.
        formatData.widthHint = 300;
        formatData.horizontalAlignment = GridData.BEGINNING;
        fileNameText_.setLayoutData( formatData );
        
        // Create the 'Browse...' button.
        Button button = new Button( composite, SWT.BORDER );
        button.setText( Messages.getString( 
            "ExportPrint.dialog.browseButton.label" ) ); //$NON-NLS-1$
        button.setToolTipText( Messages.getString(
            "ExportPrint.dialog.browseButtonHover" ) );  //$NON-NLS-1$
        // These settings change formatData, which is already attached to the text field, and are
        // never given to the button, so the button keeps its default layout data.
        formatData.horizontalSpan = 1;
        formatData.horizontalAlignment = GridData.BEGINNING;
        addBrowseButtonSelectionListener( button );
    }
    
    /**
     * This method calls doExport( jobListener ) with a null job listener.
     * 
     * @see com.ibm.rational.dct.ui.export.ExportQueryResultPanel
     *      #doExport( org.eclipse.core.runtime.jobs.IJobChangeListener )
     */
    public void doExport()
    {
        doExport( null );
    }
    
    /**
     * Create and schedule an export job.
     * 
     * @param jobListener An optional listener for when the job is done.
     */
    public void doExport( org.eclipse.core.runtime.jobs.IJobChangeListener jobListener )
    {
        // A null job means the user cancelled the overwrite prompt or no formatter is selected, so
        // nothing is scheduled and the listener is never attached.
        org.eclipse.core.runtime.jobs.Job exportJob = createExportJob();
        
        if ( exportJob == null )
            return;   // Not ready for export.
        
        // The listener is added before schedule() so that a job which finishes at once still
        // notifies it.
        if ( jobListener != null )
            exportJob.addJobChangeListener( jobListener );
        
        exportJob.schedule( /*delay*/0 );
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportFormatSettingsPanel#
     *      getCommandName(java.lang.String)
     */
    protected String getCommandName( String resourceName )
    {
        QueryResultView resultView = getQueryResultView();
        if ( resultView != null )
        {
            // getQueryResultView() returns null when the panel's view is not a QueryResultView; in
            // that case the shorter message with only the resource name is used.
            return MessageFormat.format( 
                Messages.getString( "ExportPrint.exportaction.fullname" ),   //$NON-NLS-1$
                new String[] {      getQueryResultView().getQueryInfo().getPathName(), 
                                    resourceName } );
        }
        else
        {
            return MessageFormat.format( 
                Messages.getString( "ExportPrint.exportaction.simplename" ),   //$NON-NLS-1$
                new String[] {      resourceName } );
        }
    }

    /**
     * Create an export job description.
     * 
     * @return A job ready for scheduling, or <code>null</code> if can't create job.
     */
    protected org.eclipse.core.runtime.jobs.Job createExportJob()
    {
        ReportFormatter formatter = getSelectedFormatter();
        if ( formatter == null )
            return null;
        
        String fileName = getFileNameText().getText();
        // Returns null when the user refuses to overwrite an existing file, so no report is built
        // for a cancelled export.
        if ( !checkForExistingFile( fileName ) )
            return null;
    
        ClientReport report = createReport( formatter );
        FileReportOutput output = ReportFactory.eINSTANCE
            .createFileReportOutput();
        output.setFileName( fileName );
        
        return createExportJob( report, output,
            formatter, getCommandName( fileName ) );
    }
    
    /**
     * Answers an export job for whatever is being done.
     * 
     *  @param report The report for the export.
     *  @param reportOutput The output for the export.
     *  @param reportFormatter The formatter for the report.
     *  @param jobName The name of the job to create.
     *  
     *  @return An export job ready for scheduling, or <code>null</code> if can't create job.
     */
    protected Job createExportJob(ClientReport report, ReportOutput reportOutput, 
                    ReportFormatter reportFormatter, String jobName)
    {
        // The extension knows what kind of job to return.
        IQueryExtension queryExtension = getQueryExtension();
        
        // Gather the query information needed to set up the job.
        QueryResultView resultView = getQueryResultView();      
        // The job receives a clone of the export query, so it works on a copy while the view keeps
        // its own instance.
        Query queryCopy = null;
        try
        {
            queryCopy = (Query) getExportQuery().clone();
        }
        catch (CloneNotSupportedException e)
        {
            // A clone failure is reported as an event, and null is returned so the caller
            // schedules nothing.
            ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, e );
            return null;
        }
        
        // Gather up the job information.
        ExportQueryResultJobInfo jobInfo = new ExportQueryResultJobInfo();
        jobInfo.setArtifactType( resultView.getCurrentArtType() );
        
        jobInfo.setReportOutput( reportOutput );
        jobInfo.setReport( report );
        jobInfo.setReportFormatter( reportFormatter );
        jobInfo.setQueryInfo( resultView.getQueryInfo() );
        jobInfo.setOriginalQuery( resultView.getQuery() );
        jobInfo.setCopyOfOriginalQuery( queryCopy );
        jobInfo.setProviderLocation( resultView.getProviderLocation() );
        jobInfo.setJobName( jobName );
        // Every job built by this method is given an unblocked fetch.
        jobInfo.setBlockedFetch( false );
        
        return queryExtension.createExportQueryResultJob( jobInfo );
    }
    
    /**
     * Find and return the query extension being used for the view.
     * 
     * @return The query extension.
     */
    private IQueryExtension getQueryExtension()
    {
        PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
        QueryResultView resultView = getQueryResultView();
        // This assumes a query list view is in the active perspective and that its configuration
        // element is an IQueryExtension; otherwise it fails with a NullPointerException or a
        // ClassCastException.
        return (IQueryExtension) queryListView.getConfigurationElement( resultView.getProviderLocation().getProvider() );
    }

    //*********************************************************************
    // Set the default file name for the export file based on the query
    // result title and file extension.
    //*********************************************************************
    private void setDefaultFileName(){
     QueryResultView resultView = getQueryResultView();
     // The default name is the query name plus the formatter suffix; for example, a query "Open"
     // with the suffix ".csv" gives "Open.csv".
     defaultFileName_ = resultView.getQuery().getName() +
                        getSelectedFormatter().getDefaultResourceSuffix();
     String fileString = defaultFileName_;
     // The directory currently in the field is kept, so changing format only swaps the file name
     // and keeps the folder.
     String dirString = getDirectoryString();
     if(dirString == null){
       // We don't have a directory, try getting it from the query
       // configuration file.
       dirString = getQueryExtension().getDefaultExportDirectory();
     }
     if(dirString != null){
        // The directory string ends with the separator, so a plain join gives a valid path, for
        // example "C:\out\" + "Open.csv".
        fileString = dirString + fileString;
     }
     fileNameText_.setText( fileString );
    }
    
     

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportFormatSettingsPanel#
     *      getDefaultReportFormatter()
     */
    protected ReportFormatter getDefaultReportFormatter()
    {
        // The formatter is cached in a static field, so one choice is shared by every panel
        // instance until saveDefaults replaces it.
        if ( DefaultReportFormatter == null ) 
            DefaultReportFormatter = ReportUIPlugin.getDefault().getExportGridFormatter();

        return DefaultReportFormatter;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportFormatSettingsPanel#
     *      subpanelSelected(
     *      com.ibm.rational.dct.ui.export.AbstractExportFormatSubpanel)
     */
    protected void subpanelSelected( AbstractExportFormatSubpanel subpanel )
    {
        super.subpanelSelected( subpanel );
        updateFileSuffix();
    }
    
    /**
     * Update user default the suffix of the filename if the user has not set it.
     */
    private void updateFileSuffix()
    {
        // A null value means the panel has not been set up yet, because subpanels can be selected
        // before createDialogArea sets the default name.
        if ( defaultFileName_ == null )
            return;
        
        String currentFileName = getFileNameString();
        // The suffix is refreshed only while the field still holds the generated name, so a name
        // the user typed is never overwritten.
        if ( currentFileName.equals( defaultFileName_ ) )
            setDefaultFileName();
    }
    
    /**
     * Add listeners to the browse button.
     * 
     * @param button The button to add listeners to.
     */
    private void addBrowseButtonSelectionListener( Button button )
    {
        button.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent e )
            {
                String fileName = promptForFileName( 
                    fileNameText_.getText(), 
                    "*" + getSelectedFormatter().getDefaultResourceSuffix() ); //$NON-NLS-1$
                if ( fileName != null )
                    fileNameText_.setText( fileName );
            }
        } );
    }

    protected ItemProvider getViewerInput()
    {
        return new ItemProvider(
                "Dummy", //$NON-NLS-1$
                ReportEditPlugin.INSTANCE.getImage("full/obj16/ReportFormatter"), //$NON-NLS-1$
                getExportFormatters() );
    }

     
    /**
     * Prompt the user for the file location.
     * 
     * @param name The file name to start with.
     * @param filter The file extension filter.
     * @return The specified path, or <code>null</code> if the user
     *              canceled or some other problem.
     */
    protected String promptForFileName( String name, String filter )
    {
        String[] filterExtensions = new String[] { filter };

        FileDialog fileDialog = new FileDialog( getShell(), SWT.SAVE );
        fileDialog.setText( Messages
            .getString( "ExportPrint.dialog.exportFileName" ) ); //$NON-NLS-1$
        fileDialog.setFileName( name );
        fileDialog.setFilterExtensions( filterExtensions );
        return fileDialog.open();
    }
 
    /**
     * Save the currently selected report formatter as the default.
     */
    protected void saveDefaults()
    {
        DefaultReportFormatter = getSelectedFormatter();
    }
    
    /**
     * Answers the directory portion of the pathname in the filename edit text
     * field, or <code>null</code> if no directory.
     * 
     * @return The directory portion of the filename, or <code>null</code>.
     */
    private String getDirectoryString()
    {
        String path = fileNameText_.getText();
        
        int index = path.lastIndexOf( File.separatorChar );
        
        // A separator at index 0, as in "/x", also gives null, so a root-only directory is treated
        // as no directory.
        if ( index > 0 )
            return path.substring( 0, index + 1 );
        else
            return null;
    }
    
    /**
     * Answers the filename without the path.
     * 
     * @return The filename without the path string.
     */
    private String getFileNameString()
    {
        String path = fileNameText_.getText();
        
        if ( path.length() == 0 )
            return path;
        
        // lastIndexOf returns -1 when there is no separator, and adding 1 gives 0, the whole
        // string, so the check below never triggers.
        int index = path.lastIndexOf( File.separatorChar ) + 1;
        
        if ( index < 0 )
            index = 0;
            
        return path.substring( index );
    }

    /**
     * Answers the delimiter string associated with the current report format,
     *      or <code>null</code> if no delimiter.
     */
    protected String getDelimiterString()
    {
        return null;
    }

    /**
     * Check to see if the referenced file exists. If it exists, then prompt
     *      user to see if they want to continue anyway.
     * 
     * @param fileName The name of the file to be used for the export.
     * 
     * @return <code>true</code> if the export can proceed.
     */
    private boolean checkForExistingFile( String fileName )
    {
        // Does the file exist?
        File file = new File( fileName );
        // An existing file needs the user's confirmation; answering Cancel returns false and stops
        // the export.
        if ( !file.exists() )
            return true;
        
        // Prompt to see if they still want to export the file.
        // 
        return MessageDialog.openConfirm( 
            WorkbenchUtils.getDefaultShell(), 
            Messages.getString( "ExportPrint.dialog.export.fileExists.title" ), //$NON-NLS-1$
            MessageFormat.format( 
                Messages.getString( "ExportPrint.dialog.export.fileExists.message" ), //$NON-NLS-1$
                new String[] {  fileName } ) );
    }
    
    /**
     * Answer the file name text control.
     */
    public Text getFileNameText()
    {
        return fileNameText_;
    }
    
    /**
     * Get the query result for the current view.
     * 
     * @returns The query result which the user wishes to export.
     */
    protected QueryResult getQueryResult()
    {
        // When all records are requested, no copy of the result is
        // made and null is returned.
        //
        int buttonIndex = EXPORT_ALL;
        if ( isInitialized() )
            buttonIndex = getSelectedExportButtonIndex();
        // Returning null for all records leaves the report without a copied result, while the
        // other two choices copy only the chosen artifacts.
        if ( buttonIndex == EXPORT_ALL )
            return null;
            
        QueryResultPageManager pageManager =
            getQueryResultView().getPageManager();

        QueryResult queryResultCopy = null;
        if ( pageManager != null )
        {
            queryResultCopy = new QueryResult();
            QueryResult activeResult = pageManager.getQueryResult();
            queryResultCopy.setArtifacts(
                getTargetArtifacts( activeResult ) );
            queryResultCopy.setAttributes(
                activeResult.getAttributes() );
        }

        return queryResultCopy;
   }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportPanel#
     *      createExportRadioGroup(java.lang.String, org.eclipse.swt.widgets.Composite)
     */
    protected void createExportRadioGroup( 
        String groupText, 
        Composite composite )
    {
        // the group text...
        //
        exportButtonGroup_ = new Group 
            ( composite, SWT.NONE );
        exportButtonGroup_.setText( groupText );
        Button radio;
        
        // The selected records button. Note: this button state needs
        // to manually synchronize with the state of the viewer. If 
        // there is no selection, this button shall be disabled.
        //
        radio = new Button( exportButtonGroup_, SWT.RADIO );
        radio.setText
            ( Messages.getString( "ExportPrint.dialog.selectedRecords" ) ); //$NON-NLS-1$
        // The enabled state is set only when the button is created and is not updated if the
        // selection changes later.
        radio.setEnabled( ! getSelectedArtifacts().isEmpty() );
        
        // The all-records-on-page button.
        //
        radio = new Button( exportButtonGroup_, SWT.RADIO );
        radio.setText
            ( Messages.getString( "ExportPrint.dialog.allRecordsOnPage" ) ); //$NON-NLS-1$
        
        // The all-records button.
        //
        radio = new Button( exportButtonGroup_, SWT.RADIO );
        radio.setText
            ( Messages.getString( "ExportPrint.dialog.allRecords" ) ); //$NON-NLS-1$
        
        // layout the buttons...
        //
        FillLayout buttonLayout = new FillLayout();
        buttonLayout.spacing = 10;
        buttonLayout.marginHeight = 10;
        buttonLayout.marginWidth = 10;
        exportButtonGroup_.setLayout( buttonLayout );
        
        // layout the group...
        //
        GridData formatData = new GridData();
        formatData.horizontalSpan = 3;
        exportButtonGroup_.setLayoutData( formatData );
        
        // Now, set the initial selection of the buttons
        // and return.
        //
        setInitialButtonSelection();
    }
    
    /**
     * Set the initial selection of the buttons. The logic works like
     * this: if the query view has multiple selections, then the initial 
     * button selection is on the selected records button. Otherwise,
     * the initial selection is on the all records button.
     */
    private void setInitialButtonSelection()
    {
        QueryResultView resultView = getQueryResultView();
        // This cast assumes the tree viewer always reports a StructuredSelection.
        StructuredSelection selection = (StructuredSelection) (resultView.getTreeViewer().getSelection());
        
        Button button = null;
        // A single selected row does not select the selected-records button; only two or more
        // selected rows do.
        if ( selection.size() > 1 )
            button = (Button) ( getButtons() )[0];
        else
            button = (Button) ( getButtons() )[2];
        
        button.setSelection( true );        
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.
     *      AbstractExportFormatSettingsPanel#createGridDataForDynamicComposite()
     */
    protected GridData createGridDataForDynamicComposite()
    {
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        return gridData;
    }

    /**
     * Creates a report object to be exported or printed.
     * 
     * @return The client report object for the panel.
     */
    protected ClientReport createReport( ReportFormatter formatter )
    {
        ClientReport report = ReportFactory.eINSTANCE.createClientReport();
        report.setReportFormat( createReportFormat( formatter ) );

        Query query = getExportQuery();
        report.setQuery( query );
        report.setName( query.getName() );
        report.setQueryResult(getQueryResult());
        return report;
    }

    /**
     * Get a copy of the original query from the query result view.
     * 
     * @return the original query.
     */
    private Query getExportQuery() {
        QueryResultView resultView = getQueryResultView();
        Query query = resultView.getCopyOfOriginalQuery();
        // The original query is used when the view holds no copy of it.
        if ( query == null )
            query = resultView.getQuery();
        return query;
        
    }

    /**
     * Creates a report format object for the panel. Derived classes should override this method
     * if they don't wish to use the report format that is created by the active
     * sub-panel.
     * 
     * @param formatter the report formatter for the report format instance.
     * @return the report format.
     * @see AbstractExportFormatSubpanel#createReportFormat()
     */
    protected ReportFormat createReportFormat( ReportFormatter formatter )
    {
        ReportFormat format = null;
        // A null formatter gives a null format, and the active subpanel is not consulted.
        if ( formatter != null )
        {
            format = getActiveSubpanel().createReportFormat();         
            getActiveSubpanel().applyFormatSettings( format );
        }
        return format;
    }

    /**
     * Convenience method for getting selected artifacts in the query result viewer.
     * 
     * @return the selected artifacts.
     */
    protected List getSelectedArtifacts()
    {
        QueryResultView resultView = getQueryResultView();
        IStructuredSelection selection = (IStructuredSelection) ( resultView.getTreeViewer().getSelection() );

        return artifactListFromNodes( selection.iterator() );
    }

    /**
     * Convenience method for getting all artifacts currently displayed in the for the selected page.
     * 
     * @return the artifacts.
     */
    protected List getAllArtifactsForCurrentPage()
    {
        QueryResultView resultView = getQueryResultView();
        DataList dataList = resultView.getDataList();
        return artifactListFromNodes( dataList.getList().iterator() );
    }

    /**
     * Determines which artifacts should be traversed during the traversal of the report export element.
     * 
     * @return the target artifact list.
     */
    protected List getTargetArtifacts( QueryResult activeResult )
    {
        int buttonIndex = EXPORT_ALL;
        if ( isInitialized() )
            buttonIndex = getSelectedExportButtonIndex();
        switch ( buttonIndex )
        {
            case EXPORT_SELECTED:
                return getSelectedArtifacts();
            case EXPORT_PAGE:
                return getAllArtifactsForCurrentPage();
            case EXPORT_ALL:
                return getAllArtifacts( activeResult );
        }
        // Any other index gives a null artifact list.
        return null;
    }

    protected QueryResultView getQueryResultView()
    {
        Object view = getView();
        if ( view instanceof QueryResultView )
            return (QueryResultView) getView();
        return null;
    }

    /**
     * Given an iterator over nodes, builds a list of artifacts.
     * 
     * @param iterator the iterator to iterate over.
     * @return the list of artifacts.
     */
    protected List artifactListFromNodes( Iterator iterator )
    {
        List result = new BasicEList();
        while ( iterator.hasNext() )
        {
            NodeElement nodeElement = (NodeElement) iterator.next();
            // Deleted nodes are skipped, so the result can be shorter than the selection.
            if ( !nodeElement.isDeleted() )
                result.add( nodeElement.getAssociable() );
        }
        return result;
    }

    /**
     * Gets all artifacts for the top level of the query result element.
     * 
     * @return all artifacts.
     */
    protected List getAllArtifacts( QueryResult queryResult )
    {
        return queryResult.getAllArtifacts();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rational.dct.ui.export.AbstractExportFormatSettingsPanel#
     *      createReportFormatterViewer(org.eclipse.swt.widgets.Composite)
     */
    protected void createReportFormatterViewer( Composite parent )
    {
        super.createReportFormatterViewer( parent );
        
        Label label = new Label( parent, SWT.NONE );
        // This empty label fills the third grid column, so the next row starts in the first
        // column.
        label.setText( "" ); //$NON-NLS-1$
        GridData formatData = new GridData();
        formatData.horizontalSpan = 1;
        label.setLayoutData( formatData );
    }    
}
