/*
 * Builds the controls for the record type step: a combo of record types taken from a provider
 * location, three checkboxes for which data to import, and an update-existing-records checkbox
 * that starts disabled. createDialogArea must run before the getters return any widget.
 * setProviderLocation then makes the location the combo's input, so the nested provider lists that
 * location's record types that are not built-in system-owned, and it preselects the location's
 * default type. The page reads these widgets through the getters and drives them.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IViewPart;

public class CQImportChooseRecordTypePanel extends CQAbstractImportPanel {
    
    /** The checkboxes for optional data selection */
    private Button recordCheckBox_;
    private Button historyCheckBox_;
    private Button attachmentsCheckBox_;
    /**
     * Set only by setProviderLocation. The same object is also the record type viewer's input.
     */
    private CQProviderLocation providerLocation_;
    private ComboViewer recordTypeViewer_;
    private Group recordTypeGrp_;
    private Group optionalGroup_;
    
    /**
     * Created disabled in createUpdateGroup. Enabling it is left to the page, which ties it to the
     * record checkbox.
     */
    private Button updateExistingRecords_;
        
    /**
     * Serves as both content provider and label provider for the record type combo. It keeps no
     * state, and its listener and lifecycle methods do nothing.
     */
    protected class RecordTypeContentProvider implements IStructuredContentProvider, ILabelProvider {
        
        /**
         * Keeps an artifact type only if its name matches an entity definition name (ignoring
         * case) and that definition is not built-in system-owned. Types with no matching
         * definition are dropped. A null input returns null. A ProviderException from reading the
         * type list or the authentication returns null after logging.
         */
        public Object[] getElements(Object inputElement) {
            CQProviderLocation providerLocation = (CQProviderLocation) inputElement;
            if(providerLocation!=null) {
               try {           
                    EList returnList = new BasicEList();
                    EList artifactTypeList = providerLocation.getArtifactTypeList();
                    Iterator iterator = artifactTypeList.iterator();
                    CQAuth auth = (CQAuth) providerLocation.getAuthentication();
                    CQSession cqSession = auth.getCQSession();
                    // offer only record types that are not built-in system-owned entities
                    while (iterator.hasNext()) {
                        ArtifactType artifactType = (ArtifactType) iterator.next();
                        String name = artifactType.getTypeName();
                        try {
                            // The entity definition names are fetched again for every artifact
                            // type, so a location with n types makes n calls.
                            String[] entityNames = cqSession.GetEntityDefNames();
                            for (int i = 0; i < entityNames.length; i++) {
                                // For example, the type name "Defect" matches the definition name
                                // "defect". GetEntityDef is then called with the type name exactly
                                // as it stands.
                                if (name.equalsIgnoreCase(entityNames[i])) {
                                    CQEntityDef entity = cqSession.GetEntityDef(name);
                                    if (!entity.IsBuiltInSystemOwned()) {
                                        returnList.add(artifactType);
                                    }
                                    // Stops at the first matching definition, so a type is added
                                    // at most once.
                                    break;
                                }
                            }
                        } catch (CQException ex) {
                            // A CQException only skips the current type. Its stack trace is
                            // printed and the loop continues with the next type.
                            ex.printStackTrace();
                        }
                    }
                    return returnList.toArray();
                             
                } catch (ProviderException e) {
                    // The failure is fired as a query-resource event against the location that was
                    // being listed.
                    HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation, CQImportUIMessages.getString("ImportTool.getRecordType"),null,0);
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,LoggingConstants.QUERY_RESOURCE,e,LoggingConstants.DEFAULT_LOGGING_OPTION,providerLocation);
                    return null;
                }            
            }else {
                return null;
            }
        }

        public void dispose() {
           
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            
        }

        public Image getImage(Object element) {
            
            return null;
        }

        /**
         * The combo label is the type name. The default ViewerSorter sorts on this text, so the
         * combo is alphabetical by type name.
         */
        public String getText(Object element) {
            return ((ArtifactType) element).getTypeName();
        }

        public void addListener(ILabelProviderListener listener) {
            
        }

        public boolean isLabelProperty(Object element, String property) {            
            return false;
        }

        public void removeListener(ILabelProviderListener listener) {
            
        }
        
    }
    
    /**
     * Create a new instance of the receiver.
     */
    public CQImportChooseRecordTypePanel () {
        super ( );
    }
    
    /**
     * Create a new instance of the receiver.
     */
    public CQImportChooseRecordTypePanel (IViewPart view)
    {
        super(view);
    }
    
    /**
     * The cast assumes GUIFactory lays out the two-column composite with a GridLayout. The three
     * create calls below set the top-to-bottom order of the groups.
     */
    public Control createDialogArea ( Composite parent ) {
        
        Composite composite = GUIFactory.getInstance().createComposite(parent,2);

        GridLayout gridLayout = (GridLayout)composite.getLayout();
        
        gridLayout.marginTop = 15;
        gridLayout.verticalSpacing = 12;
       

        createRecordTypeViewer(composite);

        createImportDataTypes(composite);
        
        createUpdateGroup(composite);
       
        return composite;
    }
    
    private void createUpdateGroup( Composite composite ){

        Group updateGroup = new Group(composite, SWT.NONE);
        updateGroup.setText(CQImportUIMessages.getString("ImportTool.page1Group3Label")); //$NON-NLS-1$            
        GridLayout layout = new GridLayout();       
        layout.numColumns = 2;
        updateGroup.setLayout(layout);                    
        
        layout.verticalSpacing = 5;
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 4;
        updateGroup.setLayoutData(gd);
                      
        updateExistingRecords_ = createCheckBox(updateGroup,CQImportUIMessages.getString("ImportTool.importUpdateRecordsLabel") );
        // Starts disabled. The page enables it only when the record checkbox is checked, or when a
        // saved configuration restores records.
        updateExistingRecords_.setEnabled(false);       

    }
    
    /**
     * Create all the controls
     * @param composite the parent composite
     */
    private void createRecordTypeViewer ( Composite composite )
    {
        recordTypeGrp_ = new Group (composite, SWT.NONE);
        recordTypeGrp_.setText( CQImportUIMessages.getString("ImportTool.page1Group1Label") ); //$NON-NLS-1$
       	
        GridLayout layout = new GridLayout ();
        
        layout.numColumns = 2;
        recordTypeGrp_.setLayout( layout );
  
        layout.verticalSpacing = 5;
        layout.marginHeight = 20;
        layout.marginWidth = 20;      
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        recordTypeGrp_.setLayoutData(gd);
        
        //Create NOTE
        createLabel(recordTypeGrp_,CQImportUIMessages.getString("ImportTool.page1Group1Desc"),2,1,-10,0,768);
        
        createLabel( recordTypeGrp_, CQImportUIMessages.getString( "ImportTool.selectRecordTypeLabel" ), 1, 1, 0, 5 ); //$NON-NLS-1$

        // A ComboViewer built with only a parent uses a read-only combo, so the user can only pick
        // one of the listed types.
        recordTypeViewer_ = new ComboViewer( recordTypeGrp_ );
        GridData data = new GridData( GridData.FILL_HORIZONTAL );
        data.widthHint = 200;
        data.verticalIndent = 5;
        recordTypeViewer_.getCombo().setLayoutData( data );
        // The same provider instance supplies both the elements and their labels.
        RecordTypeContentProvider recordTypeProvider = new RecordTypeContentProvider();
        recordTypeViewer_.setContentProvider(recordTypeProvider);
        recordTypeViewer_.setLabelProvider(recordTypeProvider);
        recordTypeViewer_.setSorter(new ViewerSorter());
        
       
    }

    /**
     * Create all the controls
     * @param composite the parent composite
     */
    private void createImportDataTypes ( Composite composite )
    {
        optionalGroup_ = new Group (composite, SWT.NONE);
        optionalGroup_.setText( CQImportUIMessages.getString("ImportTool.page1Group2Label") ); //$NON-NLS-1$
       	
        GridLayout layout = new GridLayout ();
        
        layout.numColumns = 2;
        optionalGroup_.setLayout( layout );
  
        layout.verticalSpacing = 5;
        layout.marginHeight = 20;
        layout.marginWidth = 20;      
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 4;
        optionalGroup_.setLayoutData(gd);
        
        //Create NOTE
        createLabel(optionalGroup_,CQImportUIMessages.getString("ImportTool.page1Group2Desc"),2,1,-10,0,768);
        
        recordCheckBox_ = createCheckBox(optionalGroup_, CQImportUIMessages.getString("ImportTool.recordLabel") ); //$NON-NLS-1$
        // Relies on createCheckBox having given the box GridData layout data, which is then
        // indented by 5 pixels.
        GridData data = (GridData) recordCheckBox_.getLayoutData();
        data.verticalIndent = 5;

        historyCheckBox_= createCheckBox(optionalGroup_,CQImportUIMessages.getString("ImportTool.historyLabel") );

        attachmentsCheckBox_ = createCheckBox(optionalGroup_, CQImportUIMessages.getString("ImportTool.attachmentsLabel") );        

    }



    /**
     * @return Returns the providerLocation.
     */
    public CQProviderLocation getProviderLocation() {
        return providerLocation_;
    }
    
    /**
     * @param providerLocation The providerLocation to set.
     */
    public void setProviderLocation(CQProviderLocation providerLocation) throws ProviderException{
        // setInput makes the viewer ask the content provider for the filtered type list, and then
        // the default type is selected. For a null location, the list is null and no default is
        // selected.
        providerLocation_ = providerLocation;
        getRecordTypeViewer().setInput(providerLocation_);
        selectDefaultRecordType();
       
    }

    /**
     * Searches the location's query artifact type list, not the filtered combo list. It looks for
     * a name equal to the default creator name, ignoring case. The first match is selected. With
     * no match, the current selection is left as it is.
     */
    private void selectDefaultRecordType() throws ProviderException {
        if(providerLocation_==null) return;
        List recordTypes = null;
        recordTypes = providerLocation_.getQueryArtifactTypeList();
        String defaultArtifactName = providerLocation_.getDefaultArtifactCreatorName();
        for (int i = 0; i < recordTypes.size(); i++) {
            ArtifactType recordType = (ArtifactType) recordTypes.get(i);
            if (recordType.getTypeName().equalsIgnoreCase(defaultArtifactName)) {
                setSelectedArtifactType(recordType);
                break;
            }
        }
    }

    public void setSelectedArtifactType( ArtifactType artifactType) {
        // StructuredViewer.setSelection notifies selection-changed listeners, so the page's record
        // type listener runs for programmatic selections too.
        StructuredSelection selection = new StructuredSelection(artifactType);
        getRecordTypeViewer().setSelection(selection);
    }
    
    /**
     * @return Returns the recordCheckBox.
     */
    public Button getRecordCheckBox() {
        return recordCheckBox_;
    }
    
    /**
     * @return Returns the historyCheckBox.
     */
    public Button getHistoryCheckBox() {
        return historyCheckBox_;
    }
   
    /**
     * @return Returns the attachmentCheckBox.
     */
    public Button getAttachmentCheckBox() {
        return attachmentsCheckBox_;
    }
    /**
     * @return Returns the optionalGroup.
     */
    public Group getOptionalGroup() {
        return optionalGroup_;
    }


    /**
     * @return Returns the recordTypeViewer.
     */
    public ComboViewer getRecordTypeViewer() {
        return recordTypeViewer_;
    }
        
    /**
     * Reports the checked state even while the box is disabled.
     */
    public boolean isUpdate() {
        return updateExistingRecords_.getSelection();
    }   
    
    public void setUpdateSelection(boolean selection) { 
         updateExistingRecords_.setSelection(selection);
    }  
    
    public Button getUpdateButton () {    
        return updateExistingRecords_;
    }
    
}
