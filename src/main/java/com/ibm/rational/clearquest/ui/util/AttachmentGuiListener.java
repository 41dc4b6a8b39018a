/*
 * Wraps one attachment widget so that a dispatcher notification re-primes its table; widgetChanged
 * returns true when priming completes and false when anything is thrown, swallowing every error.
 */
package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.ui.controls.CQAttachmentGuiWidget;

public class AttachmentGuiListener 
{
	CQAttachmentGuiWidget widget;
	public AttachmentGuiListener(CQAttachmentGuiWidget widget_)
	{
		widget = widget_;
	}
	
	public boolean widgetChanged()
	{
		try
		{
			widget.primeTableFromArtifactCheck();
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

}
