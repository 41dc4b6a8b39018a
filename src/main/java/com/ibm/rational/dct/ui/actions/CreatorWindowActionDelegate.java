/*
 * Supplies a workbench pulldown for creating artifacts and a default create action for its button.
 * The menu is rebuilt from every logged-in provider location each time it is shown. With several
 * locations, each gets a cascade item whose submenu is filled on Show by a
 * CreationDropDownSelectionListener; with a single location, that listener is attached to the top
 * menu itself. run takes the location at the top of the stack, picks its saved or first creator
 * through findDefaultCreator and asks WrappedActionFactory for an Action. If none results, it
 * opens an ActionDialog with the creator's parameters, firing non-modal dialog events around it
 * and handling an authentication failure by prompting again.
 */
package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.NonModalDialogEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.CreationDropDownSelectionListener;
import com.ibm.rational.dct.ui.queryresult.ActionDialog;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

/**
 * 
 * CreatorActions: creators menu
 * 
 */
public class CreatorWindowActionDelegate implements
		IWorkbenchWindowPulldownDelegate2 {

	private MenuItem previousSelectedItem = null;
	private Action defaultAction = null;
	
	private Control parentControl = null;
	private Menu mainMenu;
	private Menu mainParent;
	private Menu controlMenu;
	/**
	 * Listener attached to a single-location menu, kept so it can be removed again when the main
	 * menu hides.
	 */
	private CreationDropDownSelectionListener mainMenulistener = null;
	
	public Menu getMenu(Menu parent) {
	   mainMenu = new Menu(parent);
	   mainMenu.addMenuListener(new MenuListener() {
			
			public void menuHidden(MenuEvent e) {
				// Removing the listener on hide stops listeners from stacking up, since each
				// menuShown adds a new one.
				if (mainMenulistener != null) {
					mainMenu.removeListener(SWT.Show, mainMenulistener);
				}
			}

			public void menuShown(MenuEvent e) {
				showProvidersMenu(mainMenu, true);
			}			
		});
		
	    mainParent = parent;			
		return mainMenu;
	}
	
	public Menu getMenu(Control parent) {
		Menu menu = controlMenu;
		parentControl = parent;
		if(menu != null && !menu.isDisposed()) {
			menu.dispose();
		}
		menu = new Menu(parent);
		controlMenu = menu;
		showProvidersMenu(menu, false);		
		return menu;
	}
	
	private void showProvidersMenu(Menu menu, boolean mainMenu) {
		Stack providers = (Stack) LoggedInProviderLocations.getInstance().getAllProviderLocations();
		
		if (menu == null || menu.isDisposed()) {
			return;
		}
		
		// Items from the previous build are disposed so the menu always mirrors the current
		// logins.
		MenuItem [] items = menu.getItems();
		for(int i=0; i < items.length; i++) {
			items[i].dispose();
		}	

		if (providers.size() == 0){
			MenuItem item = new MenuItem(menu, SWT.NONE);
			item.setText(Messages.getString("EmptyMenu.label")); //$NON-NLS-1$
			item.setEnabled(false);
			return;
		}
		
		Iterator iter = providers.iterator();		
		ProviderLocation location = (ProviderLocation)providers.peek();		

		// With exactly one location no provider level is shown; that location's creators are
		// listed directly in this menu when its Show event reaches the listener.
		if (providers.size() == 1) {
			ProviderLocation providerLocation = (ProviderLocation)iter.next();
			CreationDropDownSelectionListener listener = new CreationDropDownSelectionListener(providerLocation);
			mainMenulistener = listener;
			menu.addListener(SWT.Show, listener);			
			return;
		}
		
		while (iter.hasNext()) {
			ProviderLocation providerLocation = (ProviderLocation) iter.next();
						
			Provider provider = providerLocation.getProvider();
			
			// cascade item showing the provider's vendor icon
			MenuItem providerItem = new MenuItem(menu, SWT.CASCADE | 1);
			providerItem.setText(providerLocation.getName());
			ImageDescriptor providerImageDesc = ImageDescriptor.createFromFile(provider.getClass(), provider.getVendorIcon());
			final Image providerImage = providerImageDesc.createImage();
			providerItem.setImage(providerImage);
			// Releases the vendor icon's OS image together with the item.
			providerItem.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					providerImage.dispose();
				}
			});

			Menu providerMenu = new Menu(providerItem);
			providerItem.setMenu(providerMenu);
			CreationDropDownSelectionListener creationListener = new CreationDropDownSelectionListener(providerLocation);
			// Creator entries are filled in lazily each time this submenu is shown.
			providerMenu.addListener(SWT.Show, creationListener);		

		}
	}

	public void dispose() {
		if (previousSelectedItem != null) {
			previousSelectedItem.dispose();
			previousSelectedItem = null;
		}
		if (controlMenu != null && !controlMenu.isDisposed()) {
			controlMenu.dispose();
		}
		controlMenu = null;
	}

	public void init(IWorkbenchWindow window) {
		
	}

	public void run(IAction action) {
		
		ProviderLocation defaultLocation = null;
		Stack providers = (Stack) LoggedInProviderLocations.getInstance().getAllProviderLocations(); 		
		if( providers.size() > 0) {
			
			if(defaultLocation == null) {
				// The top of the stack is the location whose default creator is run.
				defaultLocation = (ProviderLocation) providers.peek();
			}
						
			Iterator artIter = null;
			// If this location has no saved or listed creator, nothing runs.
			ActionWidget savedWidget = findDefaultCreator(defaultLocation);
			if (savedWidget == null) {
				return;
			}
     	    try {
     	    	artIter = defaultLocation.getArtifactTypeList().iterator(); 
     	    	ArtifactType artType = null;
     	    				
				// Looks for the artifact type whose creator action has the same name as the saved
				// widget, ignoring case; if none matches, artType ends as the last type in the
				// list. Example: with types A, B and C and a saved action named like B's creator,
				// the loop stops at B and B is passed to resolveAction.
				while(artIter.hasNext()) {
					artType = (ArtifactType)artIter.next();
					ActionWidget currentWidget = artType.getArtifactCreatorWidget();
					// A submenu stands for its first entry, and an empty submenu ends the run;
					// after the replacement savedWidget is no longer a submenu, so this happens at
					// most once.
					if(savedWidget instanceof ActionSubMenu){
						ActionSubMenu subMenu = (ActionSubMenu)savedWidget;
							EList widgets = subMenu.getActionWidgetList(); 
							if (widgets.size() <= 0) {
								return;
							}
							savedWidget = (ActionWidget) widgets.get(0);
					}
					
					if(savedWidget.getAction() == null)
					    return;
					if(currentWidget.getAction().getName().equalsIgnoreCase(savedWidget.getAction().getName())){						
						break;
					}									
				}

				
				
				// A resolved Action runs and the method returns; otherwise, or after a
				// ProviderException, control falls through to the parameter dialog below.
				if(savedWidget != null) {
					Action creatorAction = WrappedActionFactory.getInstance().resolveAction(savedWidget, null, artType, defaultLocation, null);
					if( creatorAction != null){
						creatorAction.run();
						return;
					}
				}

     	    } catch (ProviderException e1) {    	    
     	        e1.printStackTrace();
     	    }
     		
     		Shell shell = WorkbenchUtils.getDefaultShell();
	
			try {
			    // The wait cursor stays while parameters are gathered and the dialog runs; the
			    // finally block restores the arrow on every path.
			    WorkbenchUtils.setWaitCursor();
				
			    ParameterList parms = savedWidget.getAction().getParameterList(null, defaultLocation);
			    
			    // Listeners hear that a non-modal dialog opened before it is shown, then hear how
			    // it closed: a forced close or login failure gives the forced-closed event, any
			    // other close the normal one.
			    NonModalDialogEventDispatcher.getInstance().fireOpenedEvent();
				
			    ActionDialog d = new ActionDialog(shell, parms, new BasicEList(), savedWidget, defaultLocation, null);
			    d.open();

			    if (d.forceClose() || d.loginFailure()) {
			    	NonModalDialogEventDispatcher.getInstance().fireForcedClosedEvent();
			    } else {
			    	NonModalDialogEventDispatcher.getInstance().fireClosedEvent();
			    }
			    
			}
			catch (AuthenticationException e) {
			    // On an authentication failure, the user is asked to authenticate again. If no new
			    // authentication is returned, a POST_LOGOUT_EVENT is fired for
			    // this location.
			    defaultLocation.getProvider().getCallback().setMessage(e.getMessage());
			
			    Authentication newauth = defaultLocation.getProvider().getCallback().getAuthentication(defaultLocation);
			
			    if (newauth == null) {
			        
					ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, defaultLocation);
			    	ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt);
			    }
			
			}
			catch (Exception e) {
			    // Any other failure is reported as a creator command event, tagged with the
			    // location and the widget's UI label.
			    ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(defaultLocation, savedWidget.getUI().getLabel(), null, LoggingConstants.CREATOR), LoggingConstants.CREATOR, e);
			}
			finally {
			    WorkbenchUtils.setArrowCursor();
			}


		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		
	}

	/**
	 * Returns null for a null location or an empty creator list; otherwise returns the creator
	 * whose action name was saved for this provider name and server, or else the first creator.
	 */
	private ActionWidget findDefaultCreator(ProviderLocation provider) {
		if (provider == null) {
			return null;
		}
		
		List creators = provider.getArtifactCreators();
		if (creators == null || creators.size() == 0) {
			return null;
		}
		
		String savedName = SavedSelection.getInstance().getCreatorNameForProviderName(
				provider.getProvider().getName(),
				provider.getProviderServer());
		
		
		ActionWidget savedC = null;
		
		if (savedName == null) {
			// The first entry may be a submenu; run later replaces it with that submenu's first
			// widget.
			savedC = (ActionWidget)creators.iterator().next();
		}
		else {	
			savedC = findSavedCreator(creators, savedName); 
			// A saved name that no longer matches is deleted from SavedSelection before falling
			// back to the first creator, so the stale choice is not looked up again.
			if (savedC == null) {
			    SavedSelection.getInstance().deleteCreatorForProvider(provider);
	            savedC = (ActionWidget)creators.iterator().next();
			}			
		}
		
		return savedC;
	}
	
	/**
	 * Searches depth-first through nested submenus and skips separators; names are compared
	 * case-sensitively here, unlike the case-insensitive match in run.
	 */
	private ActionWidget findSavedCreator(List creators, String savedName) {
		
		Iterator i = creators.iterator();
		while (i.hasNext()) {
			ActionWidget creator = (ActionWidget)i.next();
			
			if (creator instanceof ActionSeparator) continue;
			
			if (creator instanceof ActionSubMenu) {
			    ActionSubMenu subMenu = (ActionSubMenu)creator;
			    ActionWidget savedC = findSavedCreator(subMenu.getActionWidgetList(), savedName);
			    if (savedC != null) {
			        return savedC;
			    }
			    continue;
			}
			
			if (creator.getAction().getName().equals(savedName)) {
				return creator;
			}
		}
		
		return null;
		
	}
}
