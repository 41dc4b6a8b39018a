/*
 * Manages a local temporary copy of a ClearQuest attachment while it is viewed or edited, and
 * carries changes back to the record. Subclasses create and fill the file, and load stores its
 * modification time as a baseline that hasBeenModified later compares against. replace saves an
 * open internal editor, runs the Replace action inside a progress dialog and notifies registered
 * IFileChangeListeners on success. removeFile and editDescriptor run the Delete and
 * EditDescription actions, with each action getting its parameters and artifacts from the subclass
 * through getParameterList and performAction. A file must first be created through load before
 * calling methods that read _tempFile, such as hasBeenModified, replace and deleteTempFile.
 */
package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IEditorPart;

abstract public class FileHandler 
{
    /**
     * Temporary directory with a separator appended, so a bare file name can be joined directly
     * onto it.
     */
    static final String TEMP_DIR = System.getProperty("java.io.tmpdir") + System.getProperty("file.separator");
    
    CQAttachmentArtifact _attachmentArtifact = null;
    ProviderLocation _location = null;
    String _attachmentFieldName = null;
    /**
     * Modification time taken at load; a later time means the file changed.
     */
    long _originalLastModifiedDate = 0;
    File _tempFile = null;
    /**
     * The object showing the file. Only an IEditorPart counts as an internal editor that can be
     * saved, checked for unsaved edits or closed.
     */
    Object _editor = null; 
    
    /**
     * Registered listeners; addFileChangeListener keeps duplicates out.
     */
    private List _listeners = new Vector();

    public FileHandler( CQAttachmentArtifact artifact, ProviderLocation location )
    {
        _attachmentArtifact = artifact;
        _location = location;
        // The field name is read once here and reused as the field-name parameter of every action.
        _attachmentFieldName = artifact.getFieldName();
    }

    protected abstract ActionResult createTempFileAndLoad();
    protected abstract ActionResult createTempFileAndLoad( String path );
    
    /**
     * The reason code is ActionResult.ERROR when no temporary file was created. The load's own
     * ActionResult is discarded.
     */
    public ActionResult load() throws ProviderException 
    {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();


        // The subclass is expected to set _tempFile through createTempFile. If it returns before
        // doing so, _tempFile stays null and the result carries ERROR.
        createTempFileAndLoad();
        if ( _tempFile != null )
        {
            _originalLastModifiedDate = _tempFile.lastModified();
        }
        else
        {
            result.setReasonCode(ActionResult.ERROR);
        }
            
        return result;
    }
    
    protected File createTempFile( String name ) throws IOException, ProviderException
    {
        _tempFile = new File( name );
        // createNewFile leaves an existing file as it is, and its return value is not checked, so
        // _tempFile is set either way.
        _tempFile.createNewFile();
        
        return _tempFile;
    }
    
    public File getTempFile()
    {
        return _tempFile;
    }
    
   
    protected CQAttachmentAction createAttachmentAction( String name )
    {
       
        return DctproviderFactory.eINSTANCE.createCQAttachmentAction( name );
            
    }
    
    protected abstract ParameterList getParameterList( CQAction action ) throws ProviderException;
    protected abstract ActionResult performAction( Action action, ParameterList parms ) throws ProviderException;
    
    public ActionResult removeFile() throws ProviderException 
    {   
          // Only the field-name parameter is filled; the others keep the values from
          // getParameterList.
          CQAttachmentAction action = createAttachmentAction( "Delete" );
          ParameterList parameters = getParameterList( action );
          for ( Iterator ii = parameters.getParameterList().iterator(); ii.hasNext(); )
          {
              Parameter parm = (Parameter) ii.next();
              if ( parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME ) )
              {
                  parm.setValue( getAttachmentFieldName() );
              }
          }
              
          return performAction( action, parameters );
    }
    
    public ActionResult replace() throws ProviderException 
    {
        this.getAttachmentArtifact().getCQEntity();
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        
        
        // When nothing needs saving or the user declines, the empty result comes back without
        // running any action.
        if ( !shouldSave() )
        {
            return result;
        }
        if (shouldSaveInternalEditor())
        {
            // Unsaved editor content is written to disk first so the upload carries the latest
            // text.
            saveInternalEditor();
        }
        final CQAttachmentAction action = createAttachmentAction( "Replace" );
        final ParameterList parameters = getParameterList( action );

        for ( Iterator ii = parameters.getParameterList().iterator(); ii.hasNext(); )
        {
            Parameter parm = (Parameter) ii.next();
            String name = parm.getProviderFieldName();
            if ( name.equals( CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME ) )
            {
                parm.setValue( getAttachmentFieldName() );
            }
            else if ( name.equals( CQAttachmentArtifactType.ATTACHMENT_NAME ) )
            {
                // The temporary file's path is passed as the attachment name, so that file's
                // content replaces the stored one.
                parm.setValue( getFile().getPath() );
            }
            else if ( name.equals( CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION ) )
            {
                String desc = getAttachmentArtifact().getAttributeAsString( CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION );
                // The current description is sent back, or empty text if there is none, so
                // replacing the file keeps the description.
                parm.setValue( (desc != null) ? desc : "" );   
            }
        }
          
        ProgressMonitorDialog dialog = new ProgressMonitorDialog( WorkbenchUtils.getDefaultShell() );
        try
        {
              // Runs on the UI thread (fork is false) and cannot be cancelled. The task has two
              // units: one is marked before the action and the rest at done.
              dialog.run( false, false, new IRunnableWithProgress() 
              {
                  public void run( IProgressMonitor monitor ) 
                  {
                      monitor.beginTask( MessageFormat.format( Messages.getString("AttachmentSave.progressMessage"), 
                              new String[] { getTempFile().getName() } ), 2 );
                      monitor.worked( 1 );
                      try
                      {
                          ActionResult result = performAction( action, parameters );
                          if ( result.isError() )
                          {
                              // Failures are reported as events. replace returns the empty result
                              // built above, so callers don't see the outcome there.
                              ProviderOutputEventConstructionFactory.fireErrorEvent( null, 0, result.getMessage() );
                          }
                          else
                          {
                              // Listeners hear only of a successful replace.
                              notifyFileChanged(); 
                          }
                      }
                      catch ( ProviderException ex )
                      {
                          ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );
                      }

                      monitor.done();
                  }

              });
        }
        catch ( Exception ex )
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );
        }

        return result;
    }
    
    public void deleteTempFile()
    {
        // If the delete fails now, the file is scheduled for removal when the JVM exits.
        boolean deleted = getFile().delete();
        if ( !deleted )
        {
            getFile().deleteOnExit();
        }
    }

    public abstract boolean shouldSave();
    
    public boolean hasInternalEditor()
    {
        if (getEditor() != null && getEditor() instanceof IEditorPart)
        {
            return true;
        }
        return false;
    }
    
    protected void saveInternalEditor()
    {
        if (hasInternalEditor())
        {
            IEditorPart editor = (IEditorPart)getEditor();
            editor.doSave(new NullProgressMonitor());
        }
    }
    protected boolean shouldSaveInternalEditor()
    {
        if (hasInternalEditor() && ((IEditorPart)getEditor()).isDirty())
        {
            return true;
        }
        return false;
    }
    public void closeEditor()
    {
        if (hasInternalEditor())
        {
            IEditorPart editPart = (IEditorPart)getEditor();
            // Closes without saving, so unsaved edits in the editor are discarded.
            editPart.getEditorSite().getPage().closeEditor(editPart, false);
        }
    }
    protected String getAttachmentFieldName() 
    {
        return _attachmentFieldName;
    }
    protected Object getEditor()
    {
        return _editor;
    }
    public File getFile()
    {
        return _tempFile;
    }
    public CQAttachmentArtifact getAttachmentArtifact()
    {
        return _attachmentArtifact;
    }
    public ProviderLocation getProviderLocation()
    {
        return _location;
    }

    public boolean hasBeenModified() 
    {
        // Only a strictly later timestamp counts as a change; an equal one means unchanged.
        if ( _tempFile.lastModified() > _originalLastModifiedDate )
        {
            return true;
        }
        return false;
    }
    /**
     * Both saveFile variants reuse the subclass's load logic, one with an explicit target path and
     * one without.
     */
    public ActionResult saveFile( String path )
    {
        return createTempFileAndLoad( path );
    }
    public ActionResult saveFile()
    {
        return createTempFileAndLoad();
    }
    public void setEditor(Object editor) 
    {
       _editor = editor;
    }
    
    /**
     * Sets the attachment's description to comment through the EditDescription action. A
     * ProviderException becomes an error result with its message.
     */
    public ActionResult editDescriptor( String comment )
    {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try
        {           
            CQAction action = createAttachmentAction( "EditDescription" );
            ParameterList parms = getParameterList( action );
            for (Iterator ii = parms.getParameterList().iterator(); ii.hasNext();)
            {
                Parameter parm = (Parameter)ii.next();
                if (parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME) )
                {
                    parm.setValue( getAttachmentFieldName() );
                }
                if ( parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION) )
                {
                    getAttachmentArtifact().getAttributeAsString(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION );
                    parm.setValue(comment);
                }
            }
            result = performAction( action, parms );
        }
        catch ( ProviderException ex )
        {
            result.setMessage( ex.getMessage() );  
            result.setReasonCode( ActionResult.ERROR );         
        }
       
        return result;
    }
    public void addFileChangeListener(IFileChangeListener listener) 
    {
        if (!_listeners.contains(listener))
        {
            _listeners.add(listener);
        }
    }
    public void removeFileChangeListener(IFileChangeListener listener) 
    {
        _listeners.remove(listener);
    }
    /**
     * Each listener receives the attachment artifact, in registration order.
     */
    private void notifyFileChanged()
    {
        Iterator ii = _listeners.iterator();
        while ( ii.hasNext() )
        {
            IFileChangeListener listener = (IFileChangeListener)ii.next();
            listener.fileChanged(getAttachmentArtifact());
        }
    }
    /**
     * Returns the live list, so changes made through it affect later notifications.
     */
    public List getListeners()
    {
        return _listeners;
    }
    /**
     * True when an internal editor has unsaved edits or the file changed since load; it never
     * prompts the user.
     */
    public boolean needsSaving() 
    {
        if ( shouldSaveInternalEditor() || hasBeenModified() )
        {
            return true;
        }
        
        return false;
        
    }
}
