package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;

/**
 * Classes that want to listen for file changes need to implement this interface. 
 *
 */

public interface IFileChangeListener 
{
    /**
     * Provide a hook for what should happen when a file has been changed
     * 
     * @param artifact
     */
    public void fileChanged(CQAttachmentArtifact artifact);

}
