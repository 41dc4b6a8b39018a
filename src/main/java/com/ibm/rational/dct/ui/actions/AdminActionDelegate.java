/*
 * Builds a workbench pulldown whose entries are the action widgets of the logged-in ClearQuest
 * locations, and each entry opens a submenu of those locations. The menus are rebuilt from
 * LoggedInProviderLocations each time they are shown or requested, so they follow logins and
 * logouts without keeping their own copy. Showing an action's submenu records that action in
 * selectedAdminAction. It also fills the submenu with one item per location, enabled when that
 * location's widget of the same label is enabled. Choosing a location asks the provider's action
 * delegator for an SWT Action for the recorded widget and location, then runs it.
 */
package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

/**
 * 
 * AdminActions: pulldown of the admin actions of the logged-in ClearQuest locations
 * 
 */
public class AdminActionDelegate implements
		IWorkbenchWindowPulldownDelegate2 {

	private Menu adminChoicesMenu = null;
	private ProviderLocation defaultLocation = null;
	private Control parentControl = null;
	private MenuItem emailItem  = null;
	private MenuItem profileItem  = null;
	private Menu providerMenu = null;
	/**
	 * Action item whose submenu was shown most recently; locationSelected depends on this being
	 * set by that Show event before a location is clicked.
	 */
	private MenuItem selectedAdminAction = null;
	private Menu controlMenu = null;
	
	/**
	 * Builds the menu at once and again on every display, because the logged-in locations may
	 * change in between; each call replaces adminChoicesMenu with a new menu.
	 */
	public Menu getMenu(Menu parent) {
		adminChoicesMenu = new Menu(parent);
		adminChoicesMenu.addMenuListener(new MenuListener() {
			
			public void menuHidden(MenuEvent e) {
				
			}

			public void menuShown(MenuEvent e) {
				showAdminChoicesMenu(adminChoicesMenu);
			}			
		});
		showAdminChoicesMenu(adminChoicesMenu);
		return adminChoicesMenu;
	}
	
	private void showAdminChoicesMenu(Menu menu) {
		Stack providers = (Stack) LoggedInProviderLocations.getInstance().getProviderLocations(
		"ClearQuest");
		
		// Old items and their cascade submenus are disposed first so that repeated rebuilds do not
		// pile up entries or leave widgets alive.
		MenuItem [] items = menu.getItems();
		for(int i=0; i<items.length; i++) {
			if(items[i].getMenu() != null) {
				items[i].getMenu().dispose();
			}
			items[i].dispose();
		}
		// With no ClearQuest login, one disabled placeholder item is shown instead of any actions.
		if (providers.size()==0) {
			MenuItem item = new MenuItem(menu, SWT.NONE);
			item.setText(Messages.getString("EmptyMenu.label")); //$NON-NLS-1$
			item.setEnabled(false);
			return;
		}
	
		// Entries come only from the bottom element of the Stack (index 0), so the action labels
		// are those of that one location; other locations appear only inside the submenus.
		ProviderLocation pLoc = (ProviderLocation)providers.get(0);
		Iterator ii = pLoc.getActionWidgetList().iterator();
		while (ii.hasNext()) {
			ActionWidget widget = (ActionWidget)ii.next();
			MenuItem menuItem = new MenuItem(menu, SWT.CASCADE);
			menuItem.setText(widget.getUI().getLabel());
			Menu submenu = new Menu(menuItem);
			menuItem.setMenu(submenu);
			menuItem.setData(widget);
			// Each submenu points back to its item so the Show handler can find which action it
			// belongs to.
			submenu.setData(menuItem);
			submenu.addListener(SWT.Show, new Listener() {
				public void handleEvent(Event e) {
					Menu m = (Menu)e.widget;
					selectedAdminAction = (MenuItem)m.getData();
					showLocations(m);
				}			
			});
						
		}
		
	}
	
	private void showLocations(Menu menu) {
		Stack providers = (Stack) LoggedInProviderLocations.getInstance().getProviderLocations(
		"ClearQuest");
		
		if (menu == null) {
			return;
		}
		
		MenuItem [] items = menu.getItems();
		for(int i=0; i<items.length; i++) {
			items[i].dispose();
		}
		Iterator iter = providers.iterator();		
		if(defaultLocation == null) {
			defaultLocation = (ProviderLocation)providers.peek();
		}
		
		MenuItem item = (MenuItem)menu.getData();
		while(iter.hasNext()) {
			ProviderLocation location = (ProviderLocation)iter.next();
			// Example: for item text Delete, a location whose Delete widget is disabled gets a
			// greyed entry, and a location with no widget labelled Delete is also greyed because
			// enable stays false.
			boolean enable = false;
			Iterator ii = location.getActionWidgetList().iterator();
			while (ii.hasNext()) {
				ActionWidget widget = (ActionWidget)ii.next();
				if (StringUtil.equals(widget.getUI().getLabel(), item.getText())) {
					enable = widget.getEnabled();
					break;
				}
			}
			Provider provider = location.getProvider();
			MenuItem providerItem = new MenuItem(menu, 1);
			providerItem.setEnabled(enable);
			providerItem.setData(location);

			providerItem.setText(location.getName());
			ImageDescriptor providerImageDesc = ImageDescriptor.createFromFile(provider.getClass(), provider.getVendorIcon());
			final Image providerImage = providerImageDesc.createImage();
			providerItem.setImage(providerImage);
			// The vendor icon is an OS resource, so it is released when its item is disposed, for
			// example when showLocations rebuilds this submenu.
			providerItem.addListener(SWT.Dispose, new Listener() {
				public void handleEvent(Event e) {
					providerImage.dispose();
				}
			});

			providerItem.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					locationSelected((MenuItem)e.getSource());
				}			
			});
		}
	}
	
	/**
	 * Combines the location stored on the clicked item with the widget stored on the action item
	 * recorded at submenu show time; the delegator is chosen per provider, so different locations
	 * can yield different Action implementations.
	 */
	private void locationSelected(MenuItem item) {
		ProviderLocation location = (ProviderLocation)item.getData();
		ActionWidget widget = (ActionWidget) selectedAdminAction.getData();
		
		Action action = ProblemTrackingUIPlugin.getDefault().getActionDelegator(
				location.getProvider()).getSWTActionforActionWidget(location, widget, null, null, 
				WorkbenchUtils.getDefaultShell());
		
		action.run();		
	}

	/**
	 * The menu built on the previous call is disposed before a fresh one is built.
	 */
	public Menu getMenu(Control parent) {
		Menu menu = controlMenu;
		parentControl = parent;
		if(menu != null && !menu.isDisposed()) {
			menu.dispose();
		}
		menu = new Menu(parent);
		controlMenu = menu;
		showAdminChoicesMenu(menu);
		return menu;
	}

	/**
	 * Only the menu built for a Control is released here.
	 */
	public void dispose() {
		if(controlMenu != null && !controlMenu.isDisposed()) {
			controlMenu.dispose();
		}
		controlMenu = null;
	}

	public void init(IWorkbenchWindow window) {		
	}

	public void run(IAction action) {		
	}

	public void selectionChanged(IAction action, ISelection selection) {		
	}


}
