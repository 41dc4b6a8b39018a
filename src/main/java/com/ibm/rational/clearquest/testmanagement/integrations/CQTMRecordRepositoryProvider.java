/*
 * Shows, in a form section, the ClearQuest records linked to a test execution event, and lets the
 * user create, link, open and unlink them. setInput fills the list and a label-to-record map from
 * the event's defect records of type CQTYPE. The New and Select buttons build records in submit
 * and browse, Remove drops them, and each add or removal is passed on to the registered
 * IRepositoryRecordListener objects. A static login list, read from CQBridge and kept current by a
 * login listener registered with the dispatcher, decides which buttons are enabled; createContent
 * must run before any button exists.
 */
package com.ibm.rational.clearquest.testmanagement.integrations;

import com.ibm.rational.clearquest.integrations.wizards.FindExistingRecordWizardDialog;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.CQRepositoryRecordURI;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.Auth;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.RecordData;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;
import org.eclipse.hyades.test.ui.forms.extensions.provisional.IRecordRepositoryProvider;
import org.eclipse.hyades.test.ui.forms.extensions.provisional.IRepositoryRecordListener;
import org.eclipse.hyades.test.ui.forms.util.FormsUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class CQTMRecordRepositoryProvider implements IRecordRepositoryProvider {
	
	// record type stored on the repository records handled by this provider
	public static final String CQTYPE = "com.ibm.rational.clearquest.testmanagement.integrations.recordrepositoryprovider";
	/**
	 * Attribute name under which submit sends the event's text to the new record.
	 */
	private static final String ATRIB_DESCRIPTION = "description";
	
	/**
	 * Static, so it is shared by every instance. Each constructor replaces it with
	 * CQBridge.getAuthStrings(), and LoginListener adds and removes names as users log in and out.
	 * While it is empty, every button is disabled.
	 */
	private static Vector logins = new Vector();
	
	private IManagedForm form = null;
	private Composite parent = null;
	/**
	 * Holds the IRepositoryRecordListener objects that addRecord and removeRecord notify.
	 */
	private ListenerList listenerList = new ListenerList();
	// removed from the dispatcher when the record list is disposed
	private LoginListener loginListener = null;

	private Section section = null;
	private SectionPart sectionPart = null;
	private Composite sectionComposite = null;
	private List recordList = null;
	/**
	 * Maps each list label to its TPFRepositoryRecord. The list stores only strings, so open and
	 * remove find records through this map, and both must be changed together.
	 */
	private HashMap rrHash = null;
	
	private Button newButton = null;
	private Button selectButton = null;
	private Button openButton = null;
	private Button removeButton = null;
	
	// current input to the provider
	private TPFExecutionEvent event = null;
	
    public CQTMRecordRepositoryProvider() {
		super();
		rrHash = new HashMap();
		// Also builds the login listener at once, so enablement refreshes on any login change; it
		// is unregistered only when the record list is disposed.
		logins = CQBridge.getAuthStrings();
	   
		// listen for login changes
		loginListener = new LoginListener() {
			public void handleEvent() {
				setWidgetEnablement();
			}
		};
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(loginListener);

    }

    public void addRecordListener(IRepositoryRecordListener listener) {
        listenerList.add(listener);
    }

    public void removeRecordListener(IRepositoryRecordListener listener) {
        listenerList.remove(listener);
    }
    
    /**
     * Builds a three-column grid: the list spans two columns and a one-column button stack takes
     * the third. Enablement is set at the end because the buttons are created enabled.
     */
    public void createContent(IManagedForm mForm, Composite parent) {
    	form = mForm;
    	this.parent = parent;
    	
		section = FormsUtil.createSection(mForm, parent, Messages.getString("CQTMRecordRepositoryProvider.CQ_Records"), ""); //$NON-NLS-1$ //$NON-NLS-2$

		sectionPart = new SectionPart(section);		
		form.addPart(sectionPart);
    	
		sectionComposite = (Composite)section.getClient();
		Layout layout = new GridLayout(3, false);
		sectionComposite.setLayout(layout);
		
		recordList = new List(sectionComposite, SWT.MULTI | SWT.V_SCROLL);
		recordList.setData("FormWidgetFactory.drawBorder", "textBorder"); //$NON-NLS-1$ //$NON-NLS-2$
		
		FormToolkit tk = mForm.getToolkit();
		tk.paintBordersFor(sectionComposite);
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        
        // force the list height to six rows
        int listHeight = recordList.getItemHeight()*6;
        Rectangle trim = recordList.computeTrim(0, 0, 0, listHeight);
        gridData.heightHint = trim.height;
                
		recordList.setLayoutData(gridData);
		
		recordList.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
        		widgetSelected(e);
        	}

        	public void widgetSelected(SelectionEvent e) {
				setWidgetEnablement();
			}});
		
		// Ties the dispatcher registration made in the constructor to the lifetime of the widgets.
		recordList.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(loginListener);
			}});
		
		// buttons to the right
		Composite actionComposite = new Composite(sectionComposite, SWT.NONE);
		layout = new GridLayout(1, true);
		actionComposite.setLayout(layout);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		actionComposite.setLayoutData(gridData);
		
		newButton  = tk.createButton(actionComposite, Messages.getString("CQTMRecordRepositoryProvider.New"), SWT.PUSH); //$NON-NLS-1$
		newButton.setToolTipText(Messages.getString("CQTMRecordRepositoryProvider.Create_a_new_CQ_record_associate_to_this_log_event")); //$NON-NLS-1$
		gridData = getButtonGridData(newButton);
		newButton.setLayoutData(gridData);
		
		newButton.addSelectionListener(new SelectionListener(){
        	public void widgetDefaultSelected(SelectionEvent e) {
        		widgetSelected(e);
        	}

        	public void widgetSelected(SelectionEvent e) {
        		submit();
           }
        });
		
		selectButton  = tk.createButton(actionComposite, Messages.getString("CQTMRecordRepositoryProvider.select"), SWT.PUSH); //$NON-NLS-1$
		selectButton.setToolTipText(Messages.getString("CQTMRecordRepositoryProvider.Select_a_CQ_record_to_associate_to_this_event"));	 //$NON-NLS-1$
		gridData = getButtonGridData(selectButton);
		selectButton.setLayoutData(gridData);
		
		selectButton.addSelectionListener(new SelectionListener(){
        	public void widgetDefaultSelected(SelectionEvent e) {
        		widgetSelected(e);
        	}

        	public void widgetSelected(SelectionEvent e) {
        		browse();
           }
        });
		
		openButton  = tk.createButton(actionComposite, Messages.getString("CQTMRecordRepositoryProvider.open"), SWT.PUSH); //$NON-NLS-1$
		openButton.setToolTipText(Messages.getString("CQTMRecordRepositoryProvider.open_the_selected_cq_record"));	 //$NON-NLS-1$
		gridData = getButtonGridData(openButton);
		openButton.setLayoutData(gridData);
		
		openButton.addSelectionListener(new SelectionListener(){
        	public void widgetDefaultSelected(SelectionEvent e) {
        		widgetSelected(e);
        	}

        	public void widgetSelected(SelectionEvent e) {
        		open();
           }
        });
		
		removeButton  = tk.createButton(actionComposite, Messages.getString("CQTMRecordRepositoryProvider.remove"), SWT.PUSH); //$NON-NLS-1$
		removeButton.setToolTipText(Messages.getString("CQTMRecordRepositoryProvider.remove_the_associated_cq_record"));	 //$NON-NLS-1$
		gridData = getButtonGridData(removeButton);
		removeButton.setLayoutData(gridData);
		
		removeButton.addSelectionListener(new SelectionListener(){
        	public void widgetDefaultSelected(SelectionEvent e) {
        		widgetSelected(e);
        	}

        	public void widgetSelected(SelectionEvent e) {
        		remove();
           }
        });
		
		setWidgetEnablement();
    }

    /**
     * A null event is ignored. Otherwise the event is stored even before the widgets exist, so
     * submit can use it later; the list is rebuilt only once createContent has run and the parent
     * is not disposed.
     */
    public void setInput(TPFExecutionEvent execEvent){
       if (execEvent == null) return;
       event = execEvent;
       if (parent == null || parent.isDisposed()) return;
      
       if (recordList==null) return;
       recordList.removeAll();
       rrHash.clear();
       
       // Only records whose type equals CQTYPE, ignoring case, are shown. Two records with the
       // same label both appear in the list, but the map keeps only the later one.
       java.util.List records = execEvent.getDefectRecords();
       if (records!=null){
       	for (int i=0; i<records.size(); i++){
       		TPFRepositoryRecord record = (TPFRepositoryRecord)records.get(i);
       		if (record.getType()!=null
       				&& record.getType().equalsIgnoreCase(CQTYPE)){
	       		recordList.add(record.getLabel());
	            rrHash.put(record.getLabel(), record);
       		}
       	}
       }
    }

    /**
     * Gives every button the same minimum width: 61 dialog units in the dialog font, or the
     * button's own preferred width if that is larger. For example, with an average character width
     * of 6 pixels, 61 DLUs come to (61*6+2)/4 = 92 pixels, so a button that prefers 70 gets 92.
     */
    protected GridData getButtonGridData(Button button) {
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        GC gc = new GC(button);
        gc.setFont(JFaceResources.getDialogFont());
        FontMetrics fontMetrics = gc.getFontMetrics();
        int widthHint = Dialog.convertHorizontalDLUsToPixels(fontMetrics, 61);
        // The GC only measures the font and is disposed once the metrics are read.
        gc.dispose();

		Point minSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
        gridData.widthHint = Math.max(widthHint, minSize.x);
        return gridData; 
	}
    
    /**
     * Runs on the UI thread through syncExec because login events may come from other threads. New
     * and Select need at least one login, Open needs exactly one selected row, and Remove needs at
     * least one.
     */
    private void setWidgetEnablement(){
    	// run on the UI thread
    	Display.getDefault().syncExec(new Runnable() {
		   public void run() {
		       	// Before createContent runs there are no widgets to update.
		       	if (recordList == null) return;
		       	if (logins.isEmpty()){
		       		recordList.setToolTipText (Messages.getString("CQTMRecordRepositoryProvider.cq_records_associated_with_event_login_needed")); //$NON-NLS-1$
		       		newButton.setEnabled(false);
		       		selectButton.setEnabled(false);
		       		openButton.setEnabled(false);
		       		removeButton.setEnabled(false);
		       	}
		       	else{
		       		recordList.setToolTipText(Messages.getString("CQTMRecordRepositoryProvider.cq_records_associated_with_event")); //$NON-NLS-1$
		       		newButton.setEnabled(true);
		       		selectButton.setEnabled(true);
		       		if (recordList.getSelectionCount() == 1)
		       			openButton.setEnabled(true);
		       		else 
		       			openButton.setEnabled(false);
		       		if (recordList.getSelectionCount() > 0)
		       			removeButton.setEnabled(true);
		       		else 
		       			removeButton.setEnabled(false);
		       	}
		   }
    	});
    }

    /**
     * Creates a new ClearQuest record from the current event and adds it to the list. It needs a
     * login and a record type, and it relies on setInput having stored an event.
     */
    private void submit(){
    	final SelectRecordTypeWizard wizard = new SelectRecordTypeWizard(Messages.getString("CQTMRecordRepositoryProvider.create_a_record")); //$NON-NLS-1$
    	// A null result from loading the logins means none were found, so the user sees an error
    	// and nothing is submitted.
    	if (wizard.loadAuthStrings() == null) {
    		String title = Messages.getString("CQTMRecordRepositoryProvider.error_creating_new_record"); //$NON-NLS-1$
    		String message = Messages.getString("CQTMRecordRepositoryProvider.the_application_was_unable_to_find_any_cq_logins"); //$NON-NLS-1$
    		MessageDialog.openError(ServicesPlugin.getShell(), title, message);
    		return;
    	}
    	wizard.loadRecordTypes();
    	
    	// if there is a choice, let the user select one
    	if (wizard.getAuthStrings().size() > 1 || wizard.getRecordTypes().size() > 1){
    		final Shell shell = ServicesPlugin.getShell();
    		Display.getDefault().syncExec(
    			      new Runnable(){
    			    	  public void run(){
			    			final WizardDialog dialog = new WizardDialog(shell, wizard);
			    			dialog.create();
			    			final int ret = dialog.open();
			    			if ( ret == Window.CANCEL) {
			    				// On cancel the wizard's choices are cleared; a null login or type
			    				// below then ends the method without submitting.
			    				wizard.clear();
			    			}
				      }
			      });
   		}
     	String authString = wizard.getSelectedAuthString();
     	if (authString == null) { 
    		return;
     	}
    	String type = wizard.getSelectedRecordType();
    	if (type == null) { 
    		return;
     	}
    	
    	String description = event.getText();
    	java.util.List dataList = new Vector();
    	// A null event text sends no fields at all, rather than an empty description.
    	if (description!=null)
    		dataList.add(new RecordData(ATRIB_DESCRIPTION, description));
    	
    	String id = ""; //$NON-NLS-1$
    	
    	try {
    		ProviderLocation providerLocation = CQBridge.connect(authString);
	    	id = CQBridge.submitRecord(providerLocation, type, dataList);
	    	// A null ID from submitRecord is treated as a failed submission; a CQBridgeException
	    	// is shown to the user with its own message.
	    	if (id == null) {
	    		String title = Messages.getString("CQTMRecordRepositoryProvider.error_submitting_record"); //$NON-NLS-1$
	    		String message = Messages.getString("CQTMRecordRepositoryProvider.submit"); //$NON-NLS-1$
	    		MessageDialog.openError(ServicesPlugin.getShell(), title, message);
	    		return;
	    	}
    	}
    	catch (CQBridgeException e){
    		String title = Messages.getString("CQTMRecordRepositoryProvider.error_submitting_record"); //$NON-NLS-1$
    		MessageDialog.openError(ServicesPlugin.getShell(), title, e.getMessage());
    		return;
    	}
    	
    	TPFRepositoryRecord record = Common_TestprofileFactory.eINSTANCE.createTPFRepositoryRecord();
    	record.setType(CQTYPE);
    	Auth auth = new Auth(authString);
    	// The URI records the database of the chosen login and the record type, which open later
    	// parses to find a matching login and the artifact type.
    	CQRepositoryRecordURI uri = new CQRepositoryRecordURI(auth.getDatabase(), type);
    	record.setURI(uri.getURI());
    	record.setID(id);
    	record.setLabel(id);
    	
    	// The ID is both the label and the map key, so a record already listed is neither added
    	// again nor reported to listeners.
    	if (!rrHash.containsKey(id)){
    		recordList.add(id);
    		rrHash.put(id, record);
    		addRecord(record);
    	}
    }
    
    /**
     * user wants to select one or more CQ records and associate them with this event
     *
     */
    private void browse(){
    	final Shell shell = ServicesPlugin.getShell();
    	final java.util.List selectionList = new Vector();
		// The dialog runs inside syncExec, so selectionList is filled before the loop below runs;
		// on cancel it stays empty and nothing is added.
		Display.getDefault().syncExec(
			      new Runnable(){
			    	  public void run(){
		    			final FindExistingRecordWizardDialog dialog = new FindExistingRecordWizardDialog(shell);
		    			dialog.create();
		    			final int ret = dialog.open();
		    			if ( ret == Window.CANCEL) {
		    				return;
		    			}
		    			Iterator itr = dialog.getSelectedArtifacts().iterator();
		    			while (itr.hasNext())
		    				selectionList.add(itr.next());
			      }
		      });
		
    	
    	TPFRepositoryRecord record;
    	Iterator selItr = selectionList.iterator();
    	while (selItr.hasNext()){
    		// only the primary key ID field is needed
    		Artifact artifact = (Artifact)selItr.next();
    		Attribute attribute = artifact.getPrimaryKeyAttribute();
    		// The primary key's value, as a string, becomes the record's ID and label, and so its
    		// key in rrHash.
    		String id = attribute.getValue().toString();
    		
    		record = Common_TestprofileFactory.eINSTANCE.createTPFRepositoryRecord();
    		record.setType(CQTYPE);
    	    String typename = artifact.getArtifactType().getTypeName();
    	    ProviderLocation pl = artifact.getProviderLocation();
    	    // The database comes from the artifact's provider location server, not from a login,
    	    // unlike in submit.
    	    String database = pl.getProviderServer();
        	CQRepositoryRecordURI uri = new CQRepositoryRecordURI(database, typename);
        	record.setURI(uri.getURI());
        	record.setID(id);
        	record.setLabel(id);
        	
        	// As in submit, an ID already in the list is skipped, so choosing a linked record
        	// twice neither duplicates it nor notifies listeners again.
        	if (!rrHash.containsKey(id)){
        		recordList.add(id);
        		rrHash.put(id, record);
        		addRecord(record);
        	}
    	}
    }
    
    /**
     * Opens the single selected record. It finds the record through its label, takes the database
     * and record type from its URI, and uses the first login whose database matches.
     */
    private void open(){
    	java.util.List authStrings = CQBridge.getAuthStrings();
    	
    	String[] selectedRows = recordList.getSelection();
    	// Any selection other than exactly one row does nothing, matching the enablement of the
    	// Open button.
    	if (selectedRows.length!=1) return;
    	
    	TPFRepositoryRecord record = (TPFRepositoryRecord)rrHash.get(selectedRows[0]);
    	CQRepositoryRecordURI uri = new CQRepositoryRecordURI(record.getURI());
    	String recordType = uri.getRecordType();
    	
    	Iterator itr = authStrings.iterator();
    	Auth auth = null;
    	boolean found = false;
    	while (itr.hasNext() ){
    		auth = new Auth((String)itr.next());
    		if (uri.getDatabase().equals(auth.getDatabase())){
    			found = true;
    			break;
    		}
    	}
    	
    	// With no login for the record's database, the user gets an error naming that database and
    	// nothing is opened.
    	if (!found){
    		// MessageBox uses shell as parent
    		MessageBox box = new MessageBox(parent.getShell(), SWT.ICON_ERROR);
    		box.setText(Messages.getString("CQTMRecordRepositoryProvider.incorrect_login")); //$NON-NLS-1$
    		box.setMessage(Message.fmt(Messages.getString("CQTMRecordRepositoryProvider.cannot_open_record"), uri.getDatabase())); //$NON-NLS-1$
    		box.open();	
    		return;
    	}
		Artifact art = null;
		
    	// Connects with the matching login, resolves the artifact type by name and fetches the
    	// artifact by the record ID. A bridge or ClearQuest exception shows an error, so the
    	// dialog below opens only after the fetch completes.
    	try {
    		ProviderLocation providerLocation = CQBridge.connect(auth.getAuth());
    		ArtifactType type = providerLocation.getArtifactType(recordType);
    		art = CQBridge.getArtifact(type, record.getID());
    	}
    	catch (CQBridgeException e){
    		String title = Messages.getString("CQTMRecordRepositoryProvider.error_opening_record"); //$NON-NLS-1$
    		MessageDialog.openError(ServicesPlugin.getShell(), title, e.getMessage());
    		return;
    	} catch (CQException e) {
    		String title = Messages.getString("CQTMRecordRepositoryProvider.error_opening_record"); //$NON-NLS-1$
    		MessageDialog.openError(ServicesPlugin.getShell(), title, e.getMessage());
    		return;
		}
    	
		DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(), art, null);
    }
    
    /**
     * Each selected label is dropped from the list and the map, and listeners get the mapped
     * record. Enablement is refreshed after each removal, so with no selection left, Open and
     * Remove end up disabled.
     */
    private void remove(){
    	String[] selections = recordList.getSelection();
    	for (int i=0; i<selections.length; i++){
    		recordList.remove(selections[i]);
            TPFRepositoryRecord record = (TPFRepositoryRecord)rrHash.get(selections[i]);
            removeRecord(record);
            rrHash.remove(selections[i]);
            // makes sure button are set properly
            setWidgetEnablement();
    	}

    }
    
    /**
     * Notifies over the array returned by getListeners, one call per listener registered at that
     * moment.
     */
    private void addRecord(TPFRepositoryRecord record){
    	Object[] listeners = listenerList.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IRepositoryRecordListener) listeners[i]).recordAdded(record);
        }
    }
    
    
    private void removeRecord(TPFRepositoryRecord record){
    	Object[] listeners = listenerList.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IRepositoryRecordListener) listeners[i]).recordRemoved(record);
        }
    }
  
    
    /**
     * Keeps the static login list in step with the provider location dispatcher, then calls
     * handleEvent, which subclasses override to react.
     */
    private class LoginListener implements IProviderLocationChangeListener
    {
       boolean m_bLocations;

       /**
     * Constructor
     */
    public LoginListener()
    {
        super();
       }
       
       public int providerLocationChanged(ProviderLocationChangeEvent event)
       {
           // A POST_PROVIDER_LOCATION_CHANGE_EVENT adds the location's name and a PRE_LOGOUT_EVENT
           // removes it; any other event changes nothing, but handleEvent still runs.
           switch (event.getEventType()) {
       	// Login and logout events update the logins; any other type only triggers the
       	// refresh.
       	case ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT: // login
           	if (logins != null) {
           		String auth = event.getProviderLocation().getName();
               	logins.add(auth);
           	}
           	break;
           case ProviderLocationChangeEvent.PRE_LOGOUT_EVENT: // logout
           	if (logins != null) {
           		String auth = event.getProviderLocation().getName();
         	    logins.remove(auth);
           	}
           	break;
           default:
           	break;
        }
        handleEvent();
        // Tells the dispatcher to go on to its other listeners.
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }
         
       public void cleanupOnLogout(ProviderLocation providerLocation)
       {
      }
       
       public void handleEvent(){
       }
    }
    
    
    
}
