package com.ibm.rational.clearquest.core.creatortemplate;

import org.eclipse.emf.common.util.EList;

/**
 * Interface of the subtype for Attachment elements.
 *  
 */
public interface CreatorTemplateAttachmentElement extends
        CreatorTemplateElement
{
    /**
     * Gets the list of attachment value pairs.
     * @return the attachment value pairs list.
     */
    public EList getAttachmentValuePairs();

}
