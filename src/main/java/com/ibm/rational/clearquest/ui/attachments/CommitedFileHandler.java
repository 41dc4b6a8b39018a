/*
 * Handles attachments already stored on a ClearQuest record by copying each one to a file in the
 * temporary directory. createTempFileAndLoad() derives a bare file name from the attachment name
 * and passes the full path to createTempFileAndLoad(path). That method asks before reusing an
 * existing file, creates the file and runs the Save attachment action against that path.
 * getParameterList and performAction supply the artifacts for the base class's Delete, Replace and
 * EditDescription actions. shouldSave asks the user before a changed copy is uploaded.
 */
package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;

public class CommitedFileHandler extends FileHandler 
{

    public CommitedFileHandler( CQAttachmentArtifact artifact, ProviderLocation location )
    {   
        super( artifact, location );
    }

    public ActionResult createTempFileAndLoad() 
    {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
     
        try
        {      
            String name = getAttachmentArtifact().getAttributeAsString( CQAttachmentArtifactType.ATTACHMENT_NAME );
            String fileName = attachmentFileName( name );
            // A name that reduces to empty text, "." or ".." would name the temporary directory
            // itself or its parent, so it is refused with an error result.
            if ( fileName != null && ( fileName.length() == 0 || fileName.equals( "." ) || fileName.equals( ".." ) ) )
            {
                String message = Messages.getString("AttachmentManager.openAttachment.errorOpenEditor");
                result.setMessage( MessageFormat.format( message, new String[] { name } ) );
                result.setReasonCode( ActionResult.ERROR );
                return result;
            }
            // The returned result replaces the one built above, so its message and reason code
            // come from the path-based load.
            result = createTempFileAndLoad( TEMP_DIR + fileName );
        }
        catch ( ProviderException ex )
        {     
            result.setMessage( ex.getMessage() );   
            result.setReasonCode( ActionResult.ERROR );         
        }
        
        return result;
    }

    /**
     * Keeps the part after the last forward slash or backslash. For example, "docs/report.txt"
     * gives "report.txt" and "C:\logs\run.log" gives "run.log". "notes.txt" has no slash, so index
     * is -1 and the whole name is kept. "dir/" gives an empty name.
     */
    private static String attachmentFileName( String name )
    {
        if ( name == null )
        {
            return null;
        }
        int index = Math.max( name.lastIndexOf( '/' ), name.lastIndexOf( '\\' ) );
        return name.substring( index + 1 );
    }

    /**
     * Writes the attachment to path. If the file already exists the user is asked whether to
     * overwrite it; declining returns an error result and shows an error dialog without touching
     * the file. Any exception on the way, including one from the Save action, is folded into an
     * error result carrying its message.
     */
    public ActionResult createTempFileAndLoad( String path )
    {
        EList artifacts = new BasicEList();
        artifacts.add( getAttachmentArtifact() );
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try
        {
            File file = new File( path );
            boolean fileExists = file.exists();
            boolean overwriteFile = false;
            String title = Messages.getString("Dialog.title");
            if (fileExists)
            {
                String message = Messages.getString("Attachment.save.fileNameExists");
                String formattedMessage = MessageFormat.format(message, new String[] {file.getName()});
                overwriteFile = MessageDialog.openQuestion(null, title, formattedMessage);
            }
            if (fileExists && !overwriteFile)
            {           
                String message = Messages.getString("AttachmentManager.openAttachment.errorOpenEditor");
                String formattedMessage = MessageFormat.format(message, new String[] {file.getName()});
                result.setMessage( formattedMessage );  
                result.setReasonCode( ActionResult.ERROR );
                MessageDialog.openError(null, title, formattedMessage);
                return result;
            }
          
            // createTempFile records the file in _tempFile, which load then uses as the sign that
            // a file was made. The refusal path above returns before this point, so load reports
            // an error in that case.
            createTempFile(path);
            CQAttachmentAction action = DctproviderFactory.eINSTANCE.createCQAttachmentAction( "Save" );
            action.setArtifact( getAttachmentArtifact() );
            ParameterList parameters = action.getParameterList( artifacts, getProviderLocation() );
            
            for ( Iterator i = parameters.getParameterList().iterator(); i.hasNext(); )
            {
                Parameter parm = (Parameter) i.next();
                // The Save action gets the target path as the attachment name and the field name
                // taken from the artifact.
                if ( parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_NAME ) )
                {                 
                    parm.setValue( path );
                }
                else if (parm.getProviderFieldName().equals( CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME ))
                {
                    parm.setValue( getAttachmentFieldName() );
                }
            }

            result = action.doAction( artifacts, parameters, getProviderLocation() );
        }
        catch (Exception ex )
        {
            result.setMessage( ex.getMessage() );  
            result.setReasonCode( ActionResult.ERROR );          
        }
        return result;
    }

    /**
     * Sets the underlying CQ artifact of the attachment on the given action.
     * 
     * @param action - Attachment action
     */
    protected void setArtifactInAttachmentAction(CQAttachmentAction action) 
    {  
        action.setArtifact( getAttachmentArtifact().getCQArtifact() );
    }


    /**
     * EditDescription works on the attachment artifact itself. Delete, Replace and any other
     * action name are given the owning record's artifact.
     */
    protected ParameterList getParameterList( CQAction action ) throws ProviderException
    {
        EList list = new BasicEList();
        
        if ( ((CQAttachmentAction)action).getName().equals( "EditDescription" ) )
        {
            list.add( getAttachmentArtifact() );
        }
        else
        {
            list.add( getAttachmentArtifact().getCQArtifact() );
        }
        
        return action.getParameterList( list, getProviderLocation() );
    }
    
    /**
     * Always runs the action on the attachment artifact, whichever artifact the parameter list was
     * built from.
     */
    protected ActionResult performAction( Action action, ParameterList parms ) throws ProviderException
    {
        EList list = new BasicEList();
        list.add( getAttachmentArtifact() );
        
        return action.doAction( list, parms, getProviderLocation() );
    }
    
    public boolean shouldSave() 
    {
        // If nothing changed on disk and no internal editor has unsaved edits, the user is not
        // asked.
        if ( !hasBeenModified() && !shouldSaveInternalEditor() )
        {
            return false;
        }
           
        try
        {
            // Asks using the file name and the record's display name; the answer decides whether
            // replace uploads.
            return MessageDialog.openQuestion(
                    null, 
                    Messages.getString("Dialog.title"),
                    MessageFormat.format( Messages.getString("AttachmentSave.message"),
                            new String[] { getFile().getName(), getAttachmentArtifact().getCQEntity().GetDisplayName() } ) );
        }
        catch ( CQException ex )
        {
            // If the display name can't be read, the error is reported and the save goes ahead
            // without asking.
            ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );
            return true;
        }
    }

    /**
     * Does nothing here; description changes go through editDescriptor(String) in the base class.
     */
    public void editDescriptor() throws ProviderException 
    {
        
    }
}
