/*
 * Watches workbench parts for the close of one editor showing a ClearQuest attachment, then
 * settles that attachment's temporary file. On that close it looks up the cached FileHandler for
 * the attachment and part. If the connection still holds and the record is not editable, it offers
 * to push the file back with replace and drops the handler from the cache. If the connection is
 * gone, it deletes the temporary file and drops the handler. When the record is editable the
 * handler stays cached. Every path ends with minimizeDialog on the stored shell.
 */
package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

final class AttachmentOpenedEditorListener extends PartAdapter 
{

    /**
     * The editor object whose close this listener reacts to; it is compared by identity.
     */
    private final Object editor;
    private final CQAttachmentArtifact attachmentArtifact;
    private final Shell shell;
    /**
     * Attachment name, used only to build the log message when a ProviderException occurs.
     */
    private final String name;
    private final ProviderLocation location;

    AttachmentOpenedEditorListener(final Object source, final CQAttachmentArtifact attachmentArtifact, Shell shell, String name, ProviderLocation location)
    {
        super();
        this.editor = source;
        this.attachmentArtifact = attachmentArtifact;
        this.shell = shell;
        this.name = name;
        this.location = location;
        
    }

    /**
     * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
     */
    public void partClosed(IWorkbenchPart part) 
    {
        // Closes of any other part are ignored.
        if ( part != editor )
        {
            return;
        }
        final FileHandler attachmentFileHandler = AttachmentManager.getHandlerFromCache(attachmentArtifact, part);
        // With no cached handler there is nothing to write back or delete.
        if (  attachmentFileHandler == null )
        {
            AttachmentManager.minimizeDialog(shell, false);
            return;
        }
        // Runs synchronously on the UI thread because replace may prompt the user and show a
        // progress dialog.
        Display.getDefault().syncExec( new Runnable() 
        {
            public void run() 
            {
                // Clearing the editor first makes hasInternalEditor false. The save decision in
                // replace then rests only on the file timestamp, not on the editor that has
                // already closed.
                attachmentFileHandler.setEditor(null);
                
                try
                {   
                    if ( CQSessionHelper.verifyConnection(attachmentArtifact.getProviderLocation()))
                    {
                        // When the record is editable, nothing is uploaded and the handler stays
                        // cached.
                        if ( !attachmentFileHandler.getAttachmentArtifact().getCQEntity().IsEditable() )
                        {
                            attachmentFileHandler.replace();
                            AttachmentManager.removeFromCache(attachmentFileHandler, attachmentArtifact.getCQEntity());
                        }
                    }
                    else
                    {
                        attachmentFileHandler.deleteTempFile();
                        AttachmentManager.removeFromCache(attachmentFileHandler, attachmentArtifact.getCQEntity());
                    } 
                    
                }
                catch ( CQException ex )
                {
                    // A CQException is dropped without a report; the dialog is still minimized
                    // below.
                    return;
                }
                catch ( ProviderException ex )
                {        
                    // Reports the failure as an open-attachment command that names the attachment.
                    final String command = MessageFormat.format( Messages.getString("AttachmentManager.openAttachment"), new String[] { name } );
                    final HashMap commandInfo = LoggingUtil.composeCommandInfo( location, command, null, 0 );
                    ProviderOutputEventConstructionFactory.fireExceptionEvent( commandInfo, 0, ex );
                    return;
                }
            }

        } );

        AttachmentManager.minimizeDialog(shell, false);
    }

}
