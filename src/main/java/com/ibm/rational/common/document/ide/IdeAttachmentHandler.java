package com.ibm.rational.common.document.ide;

import com.ibm.rational.common.core.document.AttachmentException;
import com.ibm.rational.common.core.document.AttachmentHandler;
import com.ibm.rational.common.core.document.AttachmentOpenDelegator;
import com.ibm.rational.common.core.document.ExternalEditorHandler;
import com.ibm.rational.common.core.internal.CommonCorePlugin;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This is the IDE implementation of the AttachmentHandler interface.
 *
 */
public class IdeAttachmentHandler implements AttachmentHandler
{
    public final static String DEFAULT_TEXT_EDITOR_ID = "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
    
  
    
    public IdeAttachmentHandler()
    {
        super();
    }
   
    /**
     * <p>Attempts to open the file using the editor specified by the editor id. If the editor
     * cannot be opened an error is shown and null is returned.</p>
     * <p> If the editor Id is null or empty the the AttachmentHandler open(java.io.File) method is called.
     * @param File the file to open.
     * @param String the Id of the editor used to open the file.
     * @return the editor part 
     * @throws AttachmentException
     */
    public Object open(File file, String editorID) throws AttachmentException
    {
        IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
     
        // A null or empty ID falls back to editor lookup by file name instead of opening by ID.
        if(editorID == null || editorID.length() == 0)
        { 
            return open(file);
        }

        try
        {
            return openEditor(createSimpleEditorInput(file), editorID, page);
        }
        catch(PartInitException ex)
        {
            // The user sees the error dialog and the exception is also reported as an event;
            // callers receive null rather than an exception.
            handleOpenError(file);
            
            // Report the exception
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, 
                            ex, LoggingConstants.LOG_FILES_ONLY, null);
            
        }
        return null;
    }
    
    public Object open(File file) throws AttachmentException
    {
        
        IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
        IEditorPart ePart = null;
        IEditorInput input = createSimpleEditorInput(file);
        IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
        
        try
        {
            IEditorDescriptor editorDesc = null ;
            /*
             * Check to see if we can find an appropriate descriptor from an attachment delegate.
             * This allows for non-eclipse product to overide the default behavior of just using
             * the default associated with the registry. If a registry delegate or a editor decs
             * can not be found this the normal behavior is used.
             */
            AttachmentOpenDelegator aop = getAttachmentOpenDelegator();
            // A delegator may supply its own editor choice; only the first descriptor it returns
            // is used, and an empty or null list falls through to the registry.
            if (aop != null && aop.canOpenDocument(file.getName()))
            {
               EList fileNames = new BasicEList();
               fileNames.add( file.getName() );
               EList  descs =  aop.getEditorDescriptors( fileNames );
               if (descs != null && descs.size() > 0  )
                   editorDesc = (IEditorDescriptor)descs.get( 0 );
            }
                        
            // attempt to find the default or best choose editor
            if ( editorDesc == null)
               editorDesc = registry.getDefaultEditor(file.getName());
                        
            // if that can't be found attempt to use the external system editor
            if(editorDesc == null)
            {
                // When no default editor exists for the file name, the system external editor is
                // tried before asking the user.
                editorDesc = registry.findEditor("org.eclipse.ui.systemExternalEditor"); //$NON-NLS-1$
            }
                        
            if(editorDesc != null)
            {
                return ePart = openEditor(input, editorDesc.getId(), page);
            }
            
            // After the all else has failed give the User a choice as to what to do.
            EditorChoiceDialog dialog = new EditorChoiceDialog(WorkbenchUtils.getDefaultShell());
            dialog.open();
            
            // A cancelled dialog leaves ePart null, so this method returns null.
            if (dialog.getReturnCode() != Dialog.CANCEL)
            {
                IEditorDescriptor desc = registry.findEditor(dialog.getEditorID());
                
                // If the chosen ID is not in the registry, the system external editor ID is used
                // instead.
                return openEditor(createSimpleEditorInput(file), desc == null ?
                        "org.eclipse.ui.systemExternalEditor" : desc.getId(), page); //$NON-NLS-1$
            }
        }
        catch (PartInitException e)
        {
            // Any open failure in the try block, including one from the user's choice, gets a
            // single retry with the system external editor; if that also fails, an error is shown
            // and null is returned.
            try
            {
                // try to use the system editor
                return ePart = openEditor(input, "org.eclipse.ui.systemExternalEditor", page); //$NON-NLS-1$
            }
            catch (PartInitException e1)
            {
                MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("Dialog.title"), //$NON-NLS-1$
                        MessageFormat.format(Messages.getString("ExternalEditor.couldNotOpen.error"), //$NON-NLS-1$
                                new String[] { input.getName() }));
            }
            
        }
        
        return ePart;
    }
    
    /**
     * Helper method that decides which method to use based on the editor ID
     */
    IEditorPart openEditor( IEditorInput input, String editID, IWorkbenchPage page) throws PartInitException
    {  
        IEditorPart editorPart = null;
        
        // Outside Windows, the external editor ID is handled here instead of by the workbench
        // page: first by the external editor handler, then by the system program launcher.
        if ((!(Platform.getOS().equals("win32"))) && //$NON-NLS-1$
            editID.equals("org.eclipse.ui.systemExternalEditor")) //$NON-NLS-1$
        {
            // The cast assumes the input was built by createSimpleEditorInput; any other input
            // type throws ClassCastException.
            if(!ExternalEditorHandler.getInstance().open(((SimpleFileEditorInput) input).getFile().getAbsolutePath()))
            {
                // Fall back to launching the file with the system program
                if (!Program.launch(((SimpleFileEditorInput) input).getFile().getAbsolutePath()))
                {
                    handleOpenError(((SimpleFileEditorInput) input).getFile());
                    // On the external path, success still returns null because no editor part
                    // exists, so callers cannot use null to tell success from failure here.
                    return null;
                }
                
            }
        }
        else
        {
           // The last argument activates the opened editor.
           editorPart = page.openEditor(input, editID, true);
        }
        
        // A null editor part for the default text editor means that
        // no editor of that type could be opened.
        if(editorPart == null && editID.equals("org.eclipse.ui.DefaultTextEditor")) //$NON-NLS-1$
        {
            // For the default text editor, a null part is treated as a failure and reported here;
            // the caller gets null and no exception.
            this.handleOpenError(((SimpleFileEditorInput) input).getFile());
        }
        
        return editorPart;
    }
    
    /**
     * Helper method used to display an error message when a file could not be opened.
     */
    private void handleOpenError(File file)
    {        
        MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("Dialog.title"), //$NON-NLS-1$
                Messages.getString("Editor.errorOnOpen")); //$NON-NLS-1$
    }
    
    
    /**
     * @see  com.ibm.rational.common.core.document.AttachmentHandler#open(IPath)
     */
    public Object open(IPath path) throws AttachmentException
    {
        return open(path.toFile());
    }
        
   
    /**
     * Helper method used to generate the editor input.
     * @param file the file to open.
     * @return IEditorInput that represents the file.
     */
    private IEditorInput createSimpleEditorInput(File file)
    {
       return new SimpleFileEditorInput(file);
    }
    
    /**
     * Helper method used to retrieve the App Specific Attachment delegate.
     * @return AttachmentOpenDelegator delegate class.
     */
    private AttachmentOpenDelegator getAttachmentOpenDelegator()
    {
       return CommonCorePlugin.getDefault().getAttachmentDelegator();
    }
  
    
    /**
     * Returns the default text editor and system external editor descriptors,
     * where available. The file names are not used.
     * @param fileNames the names of the files.
     * @return An EList<IEditorDescriptor>
     */
    public EList getEditorDescriptors(EList fileNames)
    {
       EList editors = new BasicEList(); 
       // Each descriptor is added only if the registry has it, so the list may contain 0, 1 or 2
       // entries, in that order.
       IEditorDescriptor defaultText = getEditorRegistry().findEditor("org.eclipse.ui.DefaultTextEditor"); //$NON-NLS-1$
       IEditorDescriptor system = getEditorRegistry().findEditor("org.eclipse.ui.systemExternalEditor"); //$NON-NLS-1$
       if (defaultText != null)
           editors.add(defaultText);
       if (system != null)
        editors.add(system);
       
       return editors; 
    }
    
    /**
     * Is used as a central place to access the editor registry.  It can
     * be overridden by implementing classes if need be.  The default 
     * implementation just uses the singleton editorRegistry.
     * @return an IEditorRegistry
     */
    public IEditorRegistry getEditorRegistry()
    {
        return PlatformUI.getWorkbench().getEditorRegistry();
    }
    
    public boolean canOpenDocument(String path)
    {
       // Every path is accepted, so this handler never refuses a document.
       return true; 
    }

	/**
	 * Links are ignored by this implementation.
	 */
	public void openLink(String link)
	{
	}
}
