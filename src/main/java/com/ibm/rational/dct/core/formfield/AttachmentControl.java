/*
 * List control for attachments whose four button labels load once from the resource bundle via
 * Messages; a missing key yields the key wrapped in exclamation marks.
 */
package com.ibm.rational.dct.core.formfield;

public interface AttachmentControl extends ListControl
{
    public static final String ADD_LABEL = Messages.getString("AttachmentControl.add.label"); //$NON-NLS-1$
    public static final String DELETE_LABEL = Messages.getString("AttachmentControl.delete.label"); //$NON-NLS-1$
    public static final String SAVEAS_LABEL = Messages.getString("AttachmentControl.saveas.label"); //$NON-NLS-1$
    public static final String OPEN_LABEL = Messages.getString("AttachmentControl.open.label"); //$NON-NLS-1$
}
