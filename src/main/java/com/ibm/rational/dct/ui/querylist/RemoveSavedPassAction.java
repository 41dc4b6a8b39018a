/*
 * The selection listener picks the target location and keeps it; run acts only on that stored
 * location. A saved password is found by provider name, server and login name, the same three keys
 * used to delete it.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Forgets the password saved for the selected logged-in location, in memory and in the saved
 * settings file. Enabled only while such a password exists.
 */
public class RemoveSavedPassAction extends PTContextMenuAction
{
	/**
	 * Null whenever the action must stay disabled.
	 */
	private ProviderLocation location_;

	public RemoveSavedPassAction(String text, ImageDescriptor image)
	{
		super(text, image);
		setEnabled(false);
	}

	public void selectionChanged(SelectionChangedEvent event)
	{
		// Cleared first, so any selection that fails the checks below leaves the action disabled.
		location_ = null;
		if (event.getSelection() instanceof IStructuredSelection)
		{
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			if (selection.size() == 1 && selection.getFirstElement() instanceof ProviderLocation)
			{
				ProviderLocation location = (ProviderLocation) selection.getFirstElement();
				// Authentication is checked first because getSavedPassword reads the login name
				// from it.
				if (location.getAuthentication() != null && getSavedPassword(location) != null)
				{
					location_ = location;
				}
			}
		}
		setEnabled(location_ != null);
	}

	public void run()
	{
		if (location_ == null)
		{
			return;
		}
		SavedSelection.getInstance().deleteSavedPassword(location_.getProvider().getName(),
				location_.getProviderServer(), location_.getAuthentication().getLoginName());
		// After the in-memory delete, the settings document is rebuilt and written to file so the
		// removal lasts.
		PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
		writer.createNewDom();
		writer.writeToFile();
		// The password is gone, so the action disables itself until a new selection is checked.
		setEnabled(false);
	}

	private String getSavedPassword(ProviderLocation location)
	{
		return SavedSelection.getInstance().getPassword(location.getProvider().getName(),
				location.getProviderServer(), location.getAuthentication().getLoginName());
	}
}
