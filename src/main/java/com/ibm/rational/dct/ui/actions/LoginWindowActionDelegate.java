/*
 * Supplies the login pull-down for a workbench window action: a drop-down menu built from the
 * saved logins, and a run that performs a quick login with the saved default. Both getMenu
 * variants rebuild their menu through showLoginMenu, which clears the old items and reads
 * SavedSelection and ProviderFactory each time, so the list follows the current settings; only the
 * control menu also gets the connection management entry. run reads the default login array, where
 * index 0 names the provider type, indices 1 and 2 pick or create the location and its
 * authentication, and index 3 is the name matched against logged-in locations.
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

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public class LoginWindowActionDelegate implements IWorkbenchWindowPulldownDelegate2
{
    String[] defaultLogin_ = SavedSelection.getInstance().getDefaultLogin() ;
    private Menu mainMenu;
    private Menu controlMenu;
    
    /* Construct a menu and fill it with Action objects.
     * 
     * @see
     * org.eclipse.ui.IWorkbenchWindowActionDelegate#getMenu(org.eclipse.
     * swt.widgets.Control)
     */
    public Menu getMenu(Control parent) {
	// Get rid of previous menu, if any.
	Menu menu = controlMenu;
	// Only one drop-down menu is kept; the old one is disposed before replacement so menus do not
	// pile up on repeated opens.
	if (menu != null && !menu.isDisposed()) {
	    menu.dispose();
	}
	// The new menu is kept in controlMenu so the next call, or dispose, can release it.
	menu = new Menu(parent);
	controlMenu = menu;
	
	// Passing true adds the connection management action at the bottom; the menu-bar variant
	// passes false.
	showLoginMenu( menu, true );
	
	return menu;
    }

    /* Construct a menu and fill it with Action objects.
     * 
     * @see
     * org.eclipse.ui.IWorkbenchWindowActionDelegate#getMenu(org.eclipse.
     * swt.widgets.Menu)
     */
    public Menu getMenu(Menu parent) {
	mainMenu = new Menu(parent);

	// Refilling on every menuShown keeps the entries current after logins change, because the
	// items are rebuilt from the saved settings each time the menu opens.
	mainMenu.addMenuListener(new MenuListener() {
		public void menuHidden(MenuEvent e) {
		}

		public void menuShown(MenuEvent e) {
			showLoginMenu( mainMenu, false);
		}

	    });

	// This makes sure we get an up to date list of logged in servers if
	// opened the first time
	showLoginMenu( mainMenu, false);

	return mainMenu;
    }

    /**
     * Only the control drop-down is disposed here; mainMenu is created as a child of the parent
     * menu passed to getMenu(Menu).
     */
    public void dispose() {
	if (controlMenu != null && !controlMenu.isDisposed()) {
	    controlMenu.dispose();
	}
	controlMenu = null;
    }
    public void init(IWorkbenchWindow window) { }

    public void run(IAction action) {
	
	// quick login
	String[] defaultLogin = SavedSelection.getInstance().getDefaultLogin();
	// With no saved default there is nothing for a quick login, so the login wizard runs instead
	// and the rest of the method is skipped.
	if (defaultLogin == null)
	   {
	   	//launch wizard
	     LoginWizardAction loginWizardAction = new LoginWizardAction();
		loginWizardAction.run();
	     return;
	   }
	// If no provider is found for the saved type name, locations stays null, the duplicate check
	// is skipped, and the error is reported only after the pre-login event.
	Provider selectedProvider = ProviderFactory.getProvider(defaultLogin[0]);
	
	//check if there is already a location with the same login
	List locations = selectedProvider == null ? null
		: LoggedInProviderLocations.getInstance().getProviderLocations(selectedProvider.getName());
	if (locations != null) {
		Iterator locIter = locations.iterator();
		String locName = defaultLogin[3];
		// If any logged-in location of this provider already has the default login's name from
		// index 3, the default counts as already logged in and run ends here without firing any
		// event.
		while (locIter.hasNext()) {
		    ProviderLocation curr = (ProviderLocation)locIter.next();
		    String currName = curr.getName();
		    if (currName.equals(locName))
			return;
	    }
	}
	//if a location is said to be default then there should also
	//be a provider type
	int rc = firePreLoginChange() ;
        // A listener returning CANCEL_EXECUTION vetoes the login; nothing below runs.
        if ( rc == ProviderLocationChangeDispatcher.CANCEL_EXECUTION )
        {
          return ;
        }
        
        if (selectedProvider == null)
        {
        	//should not enter here
        	ProviderOutputEventConstructionFactory.fireErrorEvent(LoggingUtil.composeCommandInfo( defaultLogin[3], null, null, LoggingConstants.LOGIN ), LoggingConstants.LOGIN, Messages.getString("Login.defaultlogin.providernotfound.message"));
        	return;
        }
	// An existing location matching indices 1 and 2 is reused; otherwise one is created from index
	// 1 alone, and a ProviderException is reported as an output event and ends the login.
	ProviderLocation defaultLocation = selectedProvider.getLocation(defaultLogin[1],defaultLogin[2]);
	if (defaultLocation == null)
	{
		try {
			defaultLocation = selectedProvider.createLocation(defaultLogin[1]);
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo( defaultLogin[3], null, null, LoggingConstants.LOGIN ), LoggingConstants.LOGIN, e);
	        return;
		}
	}
	// The authentication is created from index 2 on the location before the provider callback is
	// asked to authenticate that location.
	defaultLocation.createAuthentication(defaultLogin[2]);
	selectedProvider.getCallback().getAuthentication(defaultLocation);
    }

    /**
     * Rebuilds the menu in place: existing items are disposed, then for each saved provider type
     * that ProviderFactory still resolves, one LoginAction is added per saved login, followed by a
     * separator when that type has any logins. The login wizard entry comes after all provider
     * entries, and the connection management action follows it only when showConnectionManagement
     * is true.
     */
    private void showLoginMenu(Menu menu, boolean showConnectionManagement ) {

	if (menu != null) {
		MenuItem[] items = menu.getItems();
		
		for ( int i = 0; i < items.length; i++) {
		    items[i].dispose();
		}
	}
	
	Set ptNames = SavedSelection.getInstance().getAllProviderTypeNamesForLogin();
	
	for ( Iterator i = ptNames.iterator(); i.hasNext();) {
	    String ptName = (String)i.next();
	    
	    Provider pt = ProviderFactory.getProvider(ptName);
	    
	    // ensure PT still exists 
	    if (pt != null) {
		
		List logins = SavedSelection.getInstance().getLoginListForProviderTypeName(ptName);
		
		LoginAction loginAction = null;
		ImageDescriptor ptImage = null ;
		// The vendor icon is loaded only when a non-empty path is given, and the one descriptor is
		// shared by every login of that type.
		if ((pt.getVendorIcon() != null) && (pt.getVendorIcon().length()>0))
		{
			ptImage = ImageDescriptor.createFromFile(pt.getClass(), pt.getVendorIcon());
		}
		
		// construct a menuitem for each saved login
		for (Iterator it = logins.iterator(); it.hasNext(); ) {
			String[] loginInfo = (String[])it.next();
			
			String locationName = new String(loginInfo[2]);
			// When this text is used as JFace action text, whatever follows the last '@' is read
			// as an accelerator, so a name containing '@' gets a trailing '@'; for example
			// "user@host" becomes "user@host@" and the full name stays as text.
			if (locationName.indexOf("@") != -1) //$NON-NLS-1$
				locationName = locationName + "@"; //$NON-NLS-1$
			
			loginAction = new LoginAction(ptName, loginInfo, loginInfo[0],loginInfo[1], locationName);
			// Only the login that SavedSelection reports as the default for this type is shown
			// checked.
			if ( SavedSelection.getInstance().ifLoginIsDefault(ptName, loginInfo[0],loginInfo[1]))
				loginAction.setChecked(true);
			
			if (ptImage != null) {
			    loginAction.setImageDescriptor(ptImage);
			}
			ActionContributionItem actionContributionItem = new ActionContributionItem(loginAction);
			actionContributionItem.fill( menu, -1);
		}
		
		// A type with an empty login list adds no separator, so no empty divider appears for it.
		if (!logins.isEmpty()) {
		    Separator s = new Separator();
		    s.fill(menu, -1);
		}
	    }
	}

	//add the login wizard
	LoginWizardAction loginWizardAction = new LoginWizardAction();
	loginWizardAction.setText( Messages.getString( "LoginWizard.menuItem" ) ); //$NON-NLS-1$
	ActionContributionItem loginWizardContributionItem = new ActionContributionItem(loginWizardAction);
	loginWizardContributionItem.fill( menu, -1);

	if (showConnectionManagement) {
		ActionContributionItem action = new ActionContributionItem(ConnectionManagementExtensionPointLoader.getInstance()
			.getConnectionManagementAction());
		action.fill(menu, -1);
	}
    }

    /**
     * Returns the dispatcher's result so that run can compare it with CANCEL_EXECUTION and stop
     * when a listener vetoes.
     */
    public int firePreLoginChange()
    {
	ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.PRE_PROVIDER_LOCATION_CHANGE_EVENT, null ) ;
	return ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( evt ) ;
    }

    /**
     * After listeners get the new location and the active window, the menu-bar menu is rebuilt so
     * it reflects the change.
     */
    public void firePostLoginChange( ProviderLocation providerLocation )
    {
	ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT, providerLocation ) ;
	evt.setWindow( WorkbenchUtils.getActiveWorkbenchWindow() ) ;
	ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( evt ) ;
	showLoginMenu( mainMenu, false);
    }
    
    /**
     * @see IActionDelegate#selectionChanged(IAction,
     *      ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

}
