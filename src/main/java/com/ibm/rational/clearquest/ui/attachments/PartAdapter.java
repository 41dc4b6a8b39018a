package com.ibm.rational.clearquest.ui.attachments;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A part listener that does nothing; subclasses override the events they need.
 */
public class PartAdapter implements IPartListener
{
    /**
     * Every body is empty, so a subclass receives only the events it overrides.
     */
    public void partActivated(IWorkbenchPart part)
    {
    }

    public void partBroughtToTop(IWorkbenchPart part)
    {
    }

    public void partClosed(IWorkbenchPart part)
    {
    }

    public void partDeactivated(IWorkbenchPart part)
    {
    }

    public void partOpened(IWorkbenchPart part)
    {
    }
}
