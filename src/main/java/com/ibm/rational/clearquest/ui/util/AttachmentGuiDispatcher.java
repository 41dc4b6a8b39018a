/*
 * Keeps one shared, lazily created registry of attachment GUI listeners and, when
 * fireResourceChanged is called, notifies every registered listener in the order it was added.
 */
package com.ibm.rational.clearquest.ui.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AttachmentGuiDispatcher
{
    private static AttachmentGuiDispatcher instance_;
    private List listeners_;

    private AttachmentGuiDispatcher()
    {
    	listeners_ = new Vector();
    }

    public static AttachmentGuiDispatcher getInstance()
    {
        if (instance_ == null)
            instance_ = new AttachmentGuiDispatcher();
        return instance_;
    }

	public void addAttachmentGuiListener(AttachmentGuiListener listener) 
	{
		// contains compares with equals, so a listener equal to one already registered is not
		// added a second time and is notified only once.
		if (!listeners_.contains(listener))
			listeners_.add(listener);
   	}

	public void removeOpenAttachmentListener(AttachmentGuiListener listener) 
	{
		listeners_.remove(listener);
	}

 	public void fireResourceChanged() 
	{
		for (Iterator iterator = listeners_.iterator(); iterator.hasNext();) 
		{
			AttachmentGuiListener listener = (AttachmentGuiListener) iterator.next();
			// The boolean returned by widgetChanged is not examined, so a listener that fails does
			// not stop the others from being notified.
			listener.widgetChanged();
		}
	}


}
