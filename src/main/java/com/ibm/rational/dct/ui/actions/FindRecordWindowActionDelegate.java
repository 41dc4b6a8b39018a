/*
 * Adds a workbench-window pulldown action that offers one find-record entry per logged-in provider
 * location and remembers which location was last used. Both getMenu variants fill their menu
 * through showFindRecordMenu, which rebuilds the items from LoggedInProviderLocations on every
 * call. The menu-bar variant also rebuilds each time its menu is shown. The defaultLocation field
 * links the menu to the button. Choosing an entry stores its location, and run(IAction) reruns the
 * find-record action for that location, falling back to the top of the location stack when none is
 * stored or it is no longer logged in.
 */
package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.ui.FindRecordExtension;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Stack;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public class FindRecordWindowActionDelegate extends SelectionAdapter
	implements IWorkbenchWindowPulldownDelegate2
{
	private static LinkedHashMap history = new LinkedHashMap();
	private Menu mainMenu;
	private Menu controlMenu;
	/**
	 * Location last chosen from the menu, or picked as the fallback; compared with equals to
	 * decide which entry is shown checked.
	 */
	private ProviderLocation defaultLocation = null;

	/**
	 * The menu built on the previous call is disposed before a fresh one is built, so repeated
	 * calls do not accumulate menus.
	 */
	public Menu getMenu(Control parent)
	{
		Menu menu = controlMenu;
		if (menu != null && !menu.isDisposed())
			menu.dispose();
		menu = new Menu(parent);
		controlMenu = menu;
		showFindRecordMenu(menu);
		return menu;
	}

	public Menu getMenu(Menu parent)
	{
		// A new menu is made on each call; the listener rebuilds its items whenever it is shown,
		// so entries follow logins and logouts made after it was built.
		mainMenu = new Menu(parent);
		mainMenu.addMenuListener(new MenuListener() {
			
			public void menuHidden(MenuEvent e) 
			{
				
			}
			
			public void menuShown(MenuEvent e) {
				showFindRecordMenu(mainMenu);
			}
		});
		showFindRecordMenu(mainMenu);
		return mainMenu;
	}

	/**
	 * Rebuilds the menu with one find record entry per logged in location
	 */
	private void showFindRecordMenu(Menu menu) 
	{
		// The cast requires the logged-in locations to be held in a Stack; peek on that stack
		// supplies the fallback default.
		Stack providers = (Stack)LoggedInProviderLocations.getInstance().getAllProviderLocations();
		if (menu == null || menu.isDisposed()) 
		{
			return;
		}
		// Old items are disposed first so a rebuild never duplicates entries.
		MenuItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++)
		{
			items[i].dispose();
		}
		// With no logged-in location, a single disabled placeholder item is shown instead of an
		// empty menu.
		if (providers.size() == 0)
		{
			MenuItem item = new MenuItem(menu, SWT.NONE);
			item.setText(Messages.getString("EmptyMenu.label")); //$NON-NLS-1$
			item.setEnabled(false);
			return;
		}
		for (Iterator iter = providers.iterator(); iter.hasNext();)
		{		
			final ProviderLocation location = (ProviderLocation) iter.next();	
			Provider provider = location.getProvider();
			FindRecordExtension extension = ProblemTrackingUIPlugin.getDefault().getFindRecordExtension(provider.getName());
			// A location whose provider has no find-record extension, or whose extension returns
			// no action, gets no menu entry.
			if(extension == null)
				continue;
			final Action action = extension.getSWTAction(location); 
			if(action==null)
				continue;
		   // Wraps the extension's action so that choosing the entry also stores its location as
		   // the default that run(IAction) reuses.
		   Action findRecordAction = new Action() {
				
				public void run() {					
						action.run();
						defaultLocation = location;
				}
			};
			StringBuffer locationString = new StringBuffer();
			if(location.getProviderServer().indexOf("@") != -1)
			{	
				locationString.append(location.getProviderServer());
				locationString.append("@");				
			}else
			{			
				locationString.append(location.getProviderServer());
			}
			// When nothing is stored yet, the top of the location stack becomes the default, so
			// that entry is the one shown checked.
			if(defaultLocation == null)
			{
				defaultLocation = (ProviderLocation)((Stack)LoggedInProviderLocations.getInstance().getAllProviderLocations()).peek();
			}
			findRecordAction.setText(location.getAuthentication().getLoginName() + "," + locationString.toString());
			if(defaultLocation.equals(location))
			{
				findRecordAction.setChecked(true);			
			}
			
			ImageDescriptor providerImageDesc = ImageDescriptor.createFromFile(provider.getClass(),provider.getVendorIcon());
		    findRecordAction.setImageDescriptor(providerImageDesc);			    
		    ActionContributionItem actionContributionItem = new ActionContributionItem(findRecordAction);			    		    
		    // Index -1 appends the entry at the end, keeping the stack's iteration order.
		    actionContributionItem.fill(menu,-1);			    
		}
	}


	/**
	 * Only the menu from getMenu(Control) is tracked and disposed here.
	 */
	public void dispose() {
		if (controlMenu != null && !controlMenu.isDisposed())
			controlMenu.dispose();
		controlMenu = null;
	}


	public void init(IWorkbenchWindow window)
	{

	}

	public void run(IAction action)
	{
		Stack providers = (Stack)LoggedInProviderLocations.getInstance().getAllProviderLocations();		
		if(providers.size() > 0)
		{						
			// A stored location that has since logged out is replaced by the top of the stack, so
			// a stale location is never run.
			if(defaultLocation == null || !providers.contains(defaultLocation))
			{
				defaultLocation = (ProviderLocation)providers.peek();
			}
			// A missing extension or action makes the button click do nothing.
			FindRecordExtension extension = ProblemTrackingUIPlugin.getDefault().getFindRecordExtension(defaultLocation.getProvider().getName());
			if(extension == null)
				return;
			Action findRecordAction = extension.getSWTAction(defaultLocation);
			if(findRecordAction==null)
				return;
			findRecordAction.run();
		}
				
	}


	public void selectionChanged(IAction action, ISelection selection) {}

}
