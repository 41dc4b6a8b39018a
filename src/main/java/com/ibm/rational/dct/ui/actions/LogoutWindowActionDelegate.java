/*
 * Supplies the logout pull-down: one LogoutAction per logged-in provider location, read from
 * LoggedInProviderLocations as a Stack whose top is treated as the default. showLogoutMenu
 * rebuilds the menus each time they open. run logs out the top location directly through
 * LogoutAction, which still shows its confirmation dialog and fires its logout events.
 */
package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public class LogoutWindowActionDelegate implements IWorkbenchWindowPulldownDelegate2
{
    private ProviderLocation lastLocation = null;
    private Menu mainMenu;
    private Menu controlMenu;
    private Menu parent;

    /* Construct a menu and fill it with Action objects.
     * 
     * @see
     * org.eclipse.ui.IWorkbenchWindowActionDelegate#getMenu(org.eclipse.
     * swt.widgets.Menu)
     */
    public Menu getMenu(Menu parent) {
	mainMenu = new Menu(parent);

	// Refilling on menuShown picks up locations logged in or out since the menu was created.
	mainMenu.addMenuListener(new MenuListener() {
		public void menuHidden(MenuEvent e) {
		}

		public void menuShown(MenuEvent e) {
			showLogoutMenu( mainMenu);
		}

	    });

	// This makes sure we get an up to date list of logged in servers if
	// opened the first time
	showLogoutMenu( mainMenu);
	this.parent = parent;
	return mainMenu;
    }
    
    private void showLogoutMenu(Menu menu){
	// The stack is read before the disposed-menu check; an empty stack yields a single disabled
	// placeholder item instead of any actions.
	Stack providers = (Stack) LoggedInProviderLocations.getInstance().getAllProviderLocations();

	if (menu == null || menu.isDisposed()) {
		return;
	}
	
		// dispose all the old menu items
		MenuItem[] items = menu.getItems();
		for ( int i = 0; i < items.length; i++) {
		    items[i].dispose();
		}
	

	if (providers.size() == 0) {
		MenuItem item = new MenuItem(menu, SWT.NONE);
		item.setText(Messages.getString("EmptyMenu.label"));
		item.setEnabled(false);
		return;
	    }
	    
	    // A Stack's iterator runs from bottom to top, so the default taken with peek is listed
	    // last; every location whose name equals the top's name is shown checked.
	    Iterator iter = providers.iterator();
	    Separator s = new Separator();

	    // construct a menuitem for each location
	    
	    while (iter.hasNext()) 
	    {
		    ProviderLocation location = (ProviderLocation)iter.next();
		    Provider provider;
		
					provider = location.getProvider();
			
		
		    // The trailing '@' means that, when this is used as JFace action text, the accelerator
		    // part after the last '@' is empty, so an '@' inside the location name stays as text.
		    LogoutAction newLogoutAction = new LogoutAction(location.getName()+"@", //$NON-NLS-1$
		                        ImageDescriptor.createFromFile(provider.getClass(), provider.getVendorIcon()));
		    newLogoutAction.setProviderLocation(location);
		    
		    ProviderLocation defaultLocation = (ProviderLocation) providers.peek();
		    
		    if ( location.getName().equals(defaultLocation.getName()))
			newLogoutAction.setChecked(true); //first checked is default
		    
		    // The tooltip argument is name, '@' and server; for example a location "dev" on server
		    // "srv1" gives "dev@srv1" inside the LogoutAction.tooltip pattern.
		    newLogoutAction.setToolTipText(MessageFormat.format(Messages.getString("LogoutAction.tooltip"), 
			            new String[] { location.getName() + "@" + location.getProviderServer()} ));
		    ActionContributionItem actionContributionItem = new 
			    ActionContributionItem(newLogoutAction);
		    actionContributionItem.fill( menu, -1);
		    
	    }
	    
	    	    
    }
    
    /* Construct a menu and fill it with Action objects.
     * 
     * @see
     * org.eclipse.ui.IWorkbenchWindowActionDelegate#getMenu(org.eclipse.
     * swt.widgets.Control)
     */
    public Menu getMenu(Control parent) {
	// Get rid of previous menu, if any.
	Menu menu = controlMenu;
	if (menu != null && !menu.isDisposed()) {
	    menu.dispose();
	}
	// The new menu is kept in controlMenu so the next call, or dispose, can release it.
	menu = new Menu(parent);
	controlMenu = menu;
	
	showLogoutMenu(  menu);
	
	return menu;
    }

    /**
     * Only the control drop-down is disposed here; mainMenu was created under the parent menu.
     */
    public void dispose() {
	if (controlMenu != null && !controlMenu.isDisposed()) {
	    controlMenu.dispose();
	}
	controlMenu = null;
    }
    public void init(IWorkbenchWindow window) { }

    public void run(IAction action) {
	// With no logged-in location, run does nothing; otherwise it logs out the top of the stack,
	// the same location that is checked in the menu.
	Stack providers = (Stack) LoggedInProviderLocations.getInstance().getAllProviderLocations();
	if (providers.size() == 0) return;
	    
	// The no-argument constructor leaves the action disabled, but calling run(location) directly
	// does not check that flag.
	LogoutAction logoutAction = new LogoutAction();
	logoutAction.run((ProviderLocation) providers.peek());
    }

    /**
     * @see IActionDelegate#selectionChanged(IAction,
     *      ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

}
