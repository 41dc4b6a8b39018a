/*
 * Provides the base for non-modal dialogs that show the detail form of one record artifact, with
 * an optional toolbar. The constructor hooks the parent shell so the form is disposed when that
 * shell closes. createDialogArea builds the toolbar, the form and the dialog title. The form is
 * wired to a DctUI item-provider factory with this dialog as its change listener, then refreshed
 * through update(). close undoes this work: it unhooks the parent shell, closes the artifact's
 * open attachments and disposes the form. block runs an event loop until the dialog's shell is
 * gone. Subclasses choose the toolbar contents and may replace buildForm.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.notebook.FormNotFoundException;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.details.CQFormFactory;
import com.ibm.rational.clearquest.ui.details.PrintRecordAction;
import com.ibm.rational.clearquest.ui.export.PrintActionFactory;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.NonModalDialog;
import com.ibm.rational.dct.ui.form.provider.DctUIFormItemProviderAdapterFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public abstract class DetailDialog extends NonModalDialog implements INotifyChangedListener
{   
    /**
     * Returned by getHeightScaleFactor and getWidthScaleFactor; subclasses override those getters
     * to change the values.
     */
    public static final double HEIGHT_SCALE_FACTOR = 2.1;
    public static final double WIDTH_SCALE_FACTOR = 1.45;
    
    protected Artifact artifact;
    protected TabForm detailForm;
    /**
     * Stays null unless a subclass calls createPrintTooItem while filling its toolbar.
     */
    protected ToolItem printToolItem = null;
    
    /**
     * Keeps the parent shell, not the dialog's own shell, so close can remove the listener added
     * in the constructor.
     */
    private Shell shell_ = null;
    private ShellAdapter listener_ = null;
    
    protected DetailDialog(Shell shell, Artifact artifact)
    {
        super(shell);
        
        listener_ = new ShellAdapter() {
	        public void shellClosed(ShellEvent e) {
	        		// The form is disposed only if the close is actually going ahead (doit) and
	        		// the form exists and is still alive. The same guard in close means whichever
	        		// runs second does nothing.
	        		if(e.doit == true && detailForm != null && !detailForm.isDisposed())
        		{
	        			detailForm.dispose();
        		}
	        }
	    };
	    shell.addShellListener( listener_);
	    
        this.artifact = artifact;
        shell_ = shell;        
    }

    protected Control createDialogArea(Composite parent)
    {
        ToolBar toolBar = null;
        // The toolbar composite is created before the form, so it comes first among the parent's
        // children. toolBar stays null when the subclass has no items.
        if (hasToolBarItems())
        {
            Composite composite = new Composite(parent, SWT.BORDER);
            composite.setLayout(new GridLayout(1, true));
            GridData gd = new GridData(SWT.FILL, SWT.FILL, false,
                    false);
            composite.setLayoutData(gd);
            toolBar = new ToolBar(composite, SWT.FLAT);
            gd = new GridData(SWT.FILL, SWT.FILL, false, false);
            toolBar.setLayoutData(gd);
        }
        
        // hook the form to updater
        try
        {
            detailForm = buildForm(parent);
            
            DctUIFormItemProviderAdapterFactory factory = new DctUIFormItemProviderAdapterFactory();
            factory.adapt(detailForm, Adapter.class);
            factory.addListener(this);     
            
            // Notification is switched off on the form before the first update() call.
            detailForm.setNotificationEnabled(false);           
            
            update();
        }
        catch (FormNotFoundException ex)
        {
            // a missing form is ignored here
        }
        catch (ProviderException ex)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
        }
        
        getShell().setText(getTitleText());
        // The toolBar null check also covers a hasToolBarItems that answers differently on its
        // second call.
        if (hasToolBarItems() && toolBar != null)
            fillToolBar(toolBar);

        return parent;
    }
    
    /**
     * The notebook is built once to check that a form can be loaded. A missing form and a provider
     * failure both return false, each reported as an error event with command type LOGOUT.
     */
    protected boolean canOpenDialog()
    {
        try
        {
            // The built notebook is thrown away; only whether building it throws matters here.
            FormNotebookFactory.getInstance().buildNotebook(artifact, false);
            return true;
        }
        catch (FormNotFoundException ex)
        {
            ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, ex.getLocalizedMessage());
        }
        catch (ProviderException e)
        {
            handleFormLoadError (artifact.getArtifactType ());
        }
        return false;
    }
    
    protected void handleFormLoadError (ArtifactType item)
    {
        ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT, MessageFormat.format(Messages
                .getString("DetailDialog.formLoadError"), new String[] { item.getTypeName () }));
    }
    
    public abstract boolean hasToolBarItems();

    public abstract void fillToolBar(ToolBar toolBar);
    
    /**
     * Each call creates a new print image and disposes it together with the tool item. Printing
     * casts the artifact to CQArtifact, so this item suits only ClearQuest artifacts, and it
     * prints whatever detailForm holds at that moment.
     */
    protected ToolItem createPrintTooItem(ToolBar toolBar)
    {
        printToolItem = new ToolItem(toolBar, SWT.FLAT);
        printToolItem.setImage(ImageDescriptor.createFromFile(
                DetailDialog.class, "print.gif").createImage());
        printToolItem.setToolTipText(Messages
                .getString("DetailDialog.print.toolTip"));
        printToolItem.addDisposeListener(new DisposeListener()
        {
            public void widgetDisposed(DisposeEvent e)
            {
                Image img = printToolItem.getImage();
                img.dispose();
            }
        });

        printToolItem.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                PrintRecordAction action = PrintActionFactory.createPrintRecordAction();
                action.run((CQArtifact) artifact, detailForm);
            }
        });

        return printToolItem;
    }
    
    public ProviderLocation getProviderLocation()
    {
        // Null when the dialog has no artifact.
        if (artifact != null)
        {
            return artifact.getProviderLocation();
        }

        return null;
    }
    
    public Artifact getArtifact ()
    {
        return artifact;
    }
    
    /* default - title text with record type, display name and location
     */
    protected String getTitleText()
    {
        // For example, with the title pattern filled by the type and display name, then "
        // (user1,srv)" appended for login user1 on server srv.
        if (artifact == null)
            return "";
        
        return MessageFormat.format(Messages
                .getString("DetailDialog.title"), new String[] {artifact.getArtifactType().getTypeName(), getDisplayNameOfArtifact()}) +
                getLocationInfoAsString();
    }
    
    /**
     * Answers "" in three cases: no artifact, no underlying entity, or a CQException while reading
     * the name. A title can therefore still be built.
     */
    public String getDisplayNameOfArtifact ()
    {
        if (artifact != null)
        {
            try
            {
                CQEntity record = ((CQArtifact)artifact).getCQEntity ();
                
                if (record == null)
                    return "";
                
                return record.GetDisplayName ();
            }
            catch (CQException ex)
            {
                return "";
            }
        }

        return "";
    }
    
    /**
     * Assumes a non-null artifact, provider location and authentication. getTitleText checks only
     * the artifact. The parts are joined with no space after the comma.
     */
    protected String getLocationInfoAsString()
    {
        return new StringBuilder(" (").append(artifact.getProviderLocation()
                .getAuthentication().getLoginName()).append(",").append(
                artifact.getProviderLocation().getProviderServer()).append(
                ")").toString();
    }
    
    /**
     * Overridable hook for the form that createDialogArea wires up. Both exceptions are handled by
     * that caller.
     */
    protected TabForm buildForm(Composite parent) throws ProviderException, FormNotFoundException
    {
        return CQFormFactory.buildForm(parent, artifact);
    }
    
    protected void cancelPressed()
    {
        super.cancelPressed();
    }

    protected void okPressed()
    {
        super.okPressed();
    }
    
    public boolean close()
    {
    	
    	// The parent shell's listener is removed first, so closing the parent later does not reach
    	// this closed dialog's form.
    	if(shell_ != null)
    	{
    		shell_.removeShellListener(listener_);
    	}
    	
        /* Close all attachments open for this artifact */
        if (artifact != null)
        {
            // Attachments opened for this record are closed before the form is disposed.
            AttachmentManager.closeOpenAttachments(artifact, true);
        }
        if(detailForm != null && !detailForm.isDisposed())
        {
        	detailForm.dispose();
        }
        return super.close();
    }
    
    protected void handleShellCloseEvent()
    {
        super.handleShellCloseEvent();
    }

    protected void constrainShellSize()
    {
        super.constrainShellSize();
    }
    
    /**
     * Null before createDialogArea runs or when the form could not be found.
     */
    public Form getForm()
    {
        return detailForm;
    }
    
    public void notifyChanged(Notification notification)
    {
    	CQForm root = (CQForm)notification.getNotifier();
        int featureID = notification.getFeatureID(Form.class);
        
        switch (featureID)
        {        
        }
    }
    
    public int block()
    {            
        // Returns CANCEL immediately when there is no live shell to wait on.
        if (getShell() == null || getShell().isDisposed())
            return Window.CANCEL;
        Display display = getShell().getDisplay();
        // event loop
        while ((getShell() != null) && (!getShell().isDisposed()))
        {
            try
            {
                // Any Throwable raised while dispatching an event is reported and the loop carries
                // on, so one failing handler does not end the dialog. The loop ends only when the
                // shell is disposed, and then the stored return code is answered.
                if (!display.readAndDispatch())
                    display.sleep();
            }
            catch (Throwable ex)
            {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
            }
        }
        return getReturnCode();
    }
    
    protected double getHeightScaleFactor()
    {
        return HEIGHT_SCALE_FACTOR;
    }
    
    protected double getWidthScaleFactor()
    {
        return WIDTH_SCALE_FACTOR;
    }
    
    public void update()
    {
        // A null form, for example after FormNotFoundException, makes this a no-op.
        if (detailForm != null)
            detailForm.update();
    }
}
