/*
 * Handles clicks on the login tool item. A click on the drop-down arrow pops up a menu of saved
 * logins. Any other click logs in with the saved default login: it skips the login if a location
 * of that name is already logged in, fires a pre-change event that listeners can veto, finds or
 * creates the provider location, creates its authentication for the saved user, and hands it to
 * the provider's callback. Saved login arrays are read by position. The default login uses [0]
 * provider type, [1] server, [2] user and [3] location name. Per-type saved logins use [0] server,
 * [1] user and [2] location name.
 */
package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;

/**
 *  Default Selection listener for the login tool-item
 * 
 */
class LoginDropDownSelectionListener extends SelectionAdapter {

	private Menu menu = null;
	private boolean visible = false;
	/**
	 * Constructor
	 */
	public LoginDropDownSelectionListener() {
		super();
	}

	/**
	 * Sets login based on the Saved Login <br>
	 * Fires ProviderLocationChange Event if the login has changed
	 */
	public void widgetSelected(SelectionEvent event) {

		// SWT sets detail to ARROW when the drop-down arrow of the tool item is pressed; only the
		// rest of the button performs a login.
		if (event.detail == SWT.ARROW) {
			showLoginMenu();
			return;
		}

		// The finally block restores the arrow cursor on every exit path, including the early
		// returns below.
		try {
			WorkbenchUtils.setWaitCursor();
			
			String[] defaultLogin = SavedSelection.getInstance().getDefaultLogin();

			
			// Without a saved default login the login wizard runs instead, and nothing else
			// happens on this click.
			if (defaultLogin == null) {
				/* If the Default Login doesn't exist, ask for it */ 
				LoginWizardAction loginWizardAction = new LoginWizardAction();
				loginWizardAction.run();
				return;
			}

			// May be null when the saved provider type is not registered; the duplicate check is
			// then skipped and the error is reported at the end.
			Provider selectedProvider = ProviderFactory.getProvider(defaultLogin[0]);

			/* If, by chance, the user is already logged in, just return and don't log in again */
			List locations = selectedProvider == null ? null
					: LoggedInProviderLocations.getInstance().getProviderLocations(selectedProvider.getName());

			if (locations != null) {
				for (Iterator locIter = locations.iterator(); locIter.hasNext();) {
					ProviderLocation curr = (ProviderLocation) locIter.next();					
					String currName = curr.getName();
					// A match on location name alone ends the click, so an already logged-in
					// default is never logged in twice.
					String locName = defaultLogin[3];	

					/* The location names match */
					if (currName.equals(locName))
						return;
				}
			}

			/* CANCEL_EXECUTION means a listener cancelled the change */
			int rc = firePreLoginChange();
			// A listener answering CANCEL_EXECUTION stops the login before any location or
			// authentication is created.
			if ( rc == ProviderLocationChangeDispatcher.CANCEL_EXECUTION)
				return;

			if (selectedProvider != null) {
				// An existing location for this server and user pair is reused; otherwise one is
				// created, and a creation failure is reported as a login exception and abandons
				// the login.
				ProviderLocation defaultLocation = selectedProvider.getLocation(defaultLogin[1], defaultLogin[2]);
				if (defaultLocation == null) {
					try {
						defaultLocation = selectedProvider.createLocation(defaultLogin[1]);
					} catch (ProviderException e) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(defaultLogin[3], null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e);
						return;
					}
				}

				defaultLocation.createAuthentication(defaultLogin[2]);	

				//get from callback
				selectedProvider.getCallback().getAuthentication(defaultLocation);				
			
			} else {
				// Reached when the saved provider type cannot be resolved; the pre-change event
				// has still been fired by this point.
				ProviderOutputEventConstructionFactory.fireErrorEvent(LoggingUtil.composeCommandInfo(defaultLogin[3], null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, Messages.getString("Login.defaultlogin.providernotfound.message")); //$NON-NLS-1$
			}
		} finally {

			WorkbenchUtils.setArrowCursor();
		}

	}
	/**
	 * Builds a fresh context menu on each call, with one checkable entry per saved login, grouped
	 * by provider type.
	 */
	private void showLoginMenu()
	{
		/*
		 * Build the context menu and show it to user
		 */
		MenuManager loginMenuManager = new MenuManager();
		Set ptNames = SavedSelection.getInstance().getAllProviderTypeNamesForLogin();
		Iterator i = ptNames.iterator();		
		while (i.hasNext()) {
			String ptName = (String) i.next();
			Provider pt = ProviderFactory.getProvider(ptName);
			if (pt !=null) {
				List logins = SavedSelection.getInstance().getLoginListForProviderTypeName(ptName);			
			
				ImageDescriptor ptImage = null;
			
				
				// An icon is created only for a non-empty vendor icon name; otherwise the entries
				// have no image.
				if (pt.getVendorIcon() != null && pt.getVendorIcon().length()>0) {
					ptImage =  ImageDescriptor.createFromFile(pt.getClass(),pt.getVendorIcon());
				}

				for (Iterator it = logins.iterator(); it.hasNext();) {
					String[] loginInfo = (String[]) it.next();
					String locationName = new String(loginInfo[2]);
					if(locationName.indexOf("@") != -1)
					{
						locationName = locationName+"@";
					}
					LoginAction loginAction = new LoginAction(ptName, loginInfo, loginInfo[0], loginInfo[1], locationName );
					// The saved default login for this type, server and user is shown checked.
					if(SavedSelection.getInstance().ifLoginIsDefault(ptName, loginInfo[0], loginInfo[1]))
					{
						loginAction.setChecked(true);
					}
					if (ptImage != null)
					 loginAction.setImageDescriptor(ptImage);
					loginMenuManager.add(loginAction);
				}
				
			}
			// A separator follows each saved provider type, even one whose provider cannot be
			// resolved, so two types give two separators before the final action.
			loginMenuManager.add(new Separator());
		}
		// The connection management action always comes last in the menu.
		loginMenuManager.add(ConnectionManagementExtensionPointLoader.getInstance().getConnectionManagementAction());		
		Menu lMenu = loginMenuManager.createContextMenu(WorkbenchUtils.getDefaultShell());

		// The menu opens at the current mouse position instead of under the tool item.
		Point topLeft = Display.getDefault().getCursorLocation();
		/*
		 * Show context menu at the cursor location
		 */
	
		lMenu.setLocation(topLeft.x, topLeft.y);
		lMenu.setVisible(true);
		
	}


	/**
	 * Fires Pre-Provider Location Change event
	 * @return integer a int value that determines if the requested pre-provider package change can occur
	 */
	public int firePreLoginChange()
	{
		// The pre-change event carries no location; its return value is what widgetSelected checks
		// against CANCEL_EXECUTION.
		ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.PRE_PROVIDER_LOCATION_CHANGE_EVENT, null);
		return ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(evt);
	}

	/**
	 * Fires Post-Provider Location Change event
	 * @param providerLocation the location that has been logged in
	 */
	public void firePostLoginChange(ProviderLocation providerLocation)
	{
		ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT, providerLocation);
		evt.setWindow(WorkbenchUtils.getActiveWorkbenchWindow());
		ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(evt);
	}
	
}
