package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.dct.core.internal.settings.SavedSelection;

import java.text.MessageFormat;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * 
 * Contribute the Login Action as a Toolbar action pull-down
 * 
 */
public class LoginToolbarActionContribution extends ToolBarContributionItem {

	private ToolItem loginToolItem_;
	/**
	 * Both images are class-wide and created once from the same file; the ToolItem only references
	 * them, so they must outlive every fill of this item.
	 */
	private static Image providerImg = ImageDescriptor.createFromFile(LoginToolbarActionContribution.class,
		"providers_hot.gif").createImage(); //$NON-NLS-1$
	private static Image provider_hot_img = ImageDescriptor.createFromFile(LoginToolbarActionContribution.class,
		"providers_hot.gif").createImage(); //$NON-NLS-1$

	/**
	 * Choose to have this contribution be dynamic
	 */
	public boolean isDynamic() {
		// Dynamic means fill is called again each time the tool bar is rebuilt, which refreshes
		// the tooltip from the current default login.
		return true;
	}

	/**
	 * Override IContributionItem fill method
	 * 
	 * @param toolbar
	 *            the tool bar which holds the items
	 * @param index
	 *            the index in the tool bar the item should appear
	 */
	public void fill(ToolBar toolbar, int index) {

		// A new ToolItem is made on every fill; the previous one belongs to the old tool bar and
		// is only re-pointed here, not disposed.
		loginToolItem_ = new ToolItem(toolbar, SWT.DROP_DOWN, index);
		loginToolItem_.setHotImage(provider_hot_img);
		loginToolItem_.setImage(providerImg);
		loginToolItem_.addSelectionListener(new LoginDropDownSelectionListener());
		loginToolItem_.setEnabled(true);
		// A null default login selects the wizard tooltip; otherwise element 3 of the saved login
		// array is the name shown in the tooltip.
		String[] defaultLogin = SavedSelection.getInstance().getDefaultLogin();
		if (defaultLogin == null)
			loginToolItem_.setToolTipText(Messages.getString("LoginWizard.tooltip")); //$NON-NLS-1$
		else
			loginToolItem_
				.setToolTipText(MessageFormat.format(Messages.getString("Login.tooltip"), new String[] { defaultLogin[3] })); //$NON-NLS-1$
	}


	/**
	 * Returns the tool bar manager, creating a new one if none is set.
	 */
	@Override
	public IToolBarManager getToolBarManager() {
		// The manager may be unset when used outside a coolbar; a fresh one is returned then, but
		// it is not stored, so each call without one gets a new manager.
		Object toolBarManager = super.getToolBarManager();
		if (toolBarManager == null) {
			toolBarManager = new ToolBarManager();
		}
		return (IToolBarManager) toolBarManager;
	}
}
