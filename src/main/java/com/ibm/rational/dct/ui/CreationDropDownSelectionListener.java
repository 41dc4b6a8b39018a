/*
 * Listener that builds and runs the create-artifact menu for one provider location. A Menu event
 * refills that menu in place; a tool item's dropdown arrow pops the menu up under the result
 * view's create tool item; a click on the tool item's icon runs the default creator. The menu
 * holds query and report actions, then the location's creator widgets, with submenus filled lazily
 * each time they open. The default creator is the one named in SavedSelection for the provider, or
 * the first creator otherwise; it is run through a wrapped action when the provider has an action
 * delegator, and through an ActionDialog when not.
 */
package com.ibm.rational.dct.ui;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.NonModalDialogEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.actions.WrappedActionFactory;
import com.ibm.rational.dct.ui.queryresult.ActionDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.queryresult.actions.CreatorAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

/**
 * This listener is attached to the Create Artifact buttons on the main  query result view
 * and the Display Menu.  It contains the method to build the create artifact dropdown menus
 * at runtime.
 * 
 */
public class CreationDropDownSelectionListener implements Listener
{
	/**
	 * When null, showCreateArtifactMenu returns at once.
	 */
	private ProviderLocation location = null;
	/**
	 * Null when built with the one-argument constructor; it decides whether query and report
	 * actions come from the view or the plugin's wizard maps, and whether the menu pops up or
	 * fills the given provider menu.
	 */
	private QueryResultView resultView = null;
	
	/**
	 * Constructor.
	 * 
	 * @param location The provider location.
	 * @param resultView The query result view showing the menu.
	 */
	public CreationDropDownSelectionListener(ProviderLocation location, QueryResultView resultView)
	{
		this.location = location;
		this.resultView = resultView;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param location The provider location.
	 */
	public CreationDropDownSelectionListener(ProviderLocation location)
	{
		this.location = location;
	}
	
	public void handleEvent(Event evt)
	{
		Object widget = evt.widget;
		if (widget instanceof Menu) {
			showCreateArtifactMenu((Menu)widget);
		} else if (widget instanceof ToolItem) {
			
			// SWT sets detail to ARROW when the arrow part of a drop-down tool item is clicked,
			// and leaves it otherwise for a click on the icon.
			if (evt.detail == SWT.ARROW) {
				// clicked on dropdown arrow
				showCreateArtifactMenu(null);
			} else {
				//clicked on button (icon)
				runDefaultCreator();
			}
		}
		
	}
	
	void showCreateArtifactMenu(Menu providerMenu) {
		if (location == null) return;
		
		// May be null or empty; creator entries are then skipped and only the query and report
		// actions are offered.
		EList creators = location.getArtifactCreators();
		 		
		MenuManager creatorMenuManager = new MenuManager();
		if (resultView != null) {
			creatorMenuManager.add(resultView.queryAction_);
			Action reportAction = resultView.getCreateReportAction();
			if(reportAction != null){
				creatorMenuManager.add(reportAction);
			}
		} else {
			// Without a view, query and report actions are built from the plugin's maps keyed by
			// provider name, and either may be absent.
			IQueryAction queryAction = getQueryAction();
			if (queryAction != null) {
				creatorMenuManager.add(queryAction);
			}
			queryAction = getReportAction();
			if (queryAction != null) {
				creatorMenuManager.add(queryAction);
			}
		}
		if (creators != null && creators.size() != 0 ) {
			// The saved creator name is looked up by provider name and server.
			String savedCreatorName = SavedSelection.getInstance().getCreatorNameForProviderName(location.getProvider().getName(), location.getProviderServer());
			// With no saved name, the first creator's action name is used; if that first entry is
			// a submenu, its first child's name is used instead, and an empty submenu leaves the
			// name null.
			if ( savedCreatorName == null )
			{
				Object widget = (ActionWidget)creators.iterator().next();
				if (widget instanceof ActionSubMenu) {
					ActionSubMenu menu = (ActionSubMenu)widget;
					EList widgetList = menu.getActionWidgetList();
					if (widgetList.size() > 0) {
						ActionWidget newWidget = (ActionWidget)widgetList.get(0);
						savedCreatorName = newWidget.getAction().getName();
					}
				} else if (widget != null && ((ActionWidget)widget).getAction() != null) {
					savedCreatorName = ((ActionWidget)widget).getAction().getName();
				}
			}

			if (creators != null && creators.size() > 0) {
				if (resultView != null) {
					// With a view the separator always follows the query actions; without one it
					// is added only when a creator name was found.
					creatorMenuManager.add(new Separator());
				} else {
					if (savedCreatorName != null) creatorMenuManager.add(new Separator());
				}
				
				// The creator list is passed twice: once as the widgets to walk at this level,
				// once as the full list that each CreatorAction is given.
				handleCreatorWidgetList(creatorMenuManager, creators, location, savedCreatorName, creators);
			}
		}
			
		if (resultView != null) {
			// Pops the menu up at the bottom-left corner of the create tool item, converted from
			// its parent's coordinates to display coordinates.
			Menu aMenu = creatorMenuManager.createContextMenu(WorkbenchUtils.getDefaultShell());
	
			Rectangle bounds = resultView.createToolItem_.getBounds();
			Point topLeft = new Point(bounds.x, bounds.y + bounds.height);
			topLeft = resultView.createToolItem_.getParent().toDisplay(topLeft);
			aMenu.setLocation(topLeft.x, topLeft.y);
			aMenu.setVisible(true);
		} else if (providerMenu != null){
			// Old items are disposed before refilling, so repeated showings do not pile up
			// entries; fill with index -1 appends each new item at the end.
			MenuItem[] oldItems = providerMenu.getItems();
			for (int i = 0; i < oldItems.length; i++)
			{
				oldItems[i].dispose();
			}
			IContributionItem[] newItems = creatorMenuManager.getItems();
			for (int i = 0; i < newItems.length; i++)
			{
				newItems[i].fill(providerMenu,-1);
			}
			return;
		}		
	}
	
	/**
	 * Separators become menu separators, submenus become lazily filled sub-managers, and any other
	 * action widget becomes a creator action.
	 */
	private void handleCreatorWidgetList(MenuManager menuManager, EList creatorWidgetList, ProviderLocation location, String savedCreatorName, final List creators)
	{
		Iterator it = creatorWidgetList.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ActionSeparator) {
				menuManager.add(new Separator());
			} else if (obj instanceof ActionSubMenu) {
				final ActionSubMenu subMenu = (ActionSubMenu)obj;
				final MenuManager subMenuMgr = new MenuManager(subMenu.getUI().getLabel());
				menuManager.add(subMenuMgr);
				//add filler action to placate MenuManager.  it will be removed when shown
				subMenuMgr.add(new Action(){});
				// Each time the submenu opens, all its items, including the filler, are removed
				// and the listener re-adds them from the submenu's current widget list.
				subMenuMgr.setRemoveAllWhenShown(true);
				subMenuMgr.addMenuListener(new IMenuListener()
				{
					public void menuAboutToShow(IMenuManager manager)
					{
						handleCreatorWidgetList(subMenuMgr, subMenu.getActionWidgetList(), location, savedCreatorName, creators);
					}
				});
			} else if (obj instanceof ActionWidget) {
				addCreatorAction(menuManager, (ActionWidget)obj, location, savedCreatorName, creators);
			}
		}
	}
	
	/**
	 * Finds the artifact type whose creator widget has the same action name, ignoring case; if one
	 * is found and the factory resolves a wrapped action, that action is added unchecked.
	 * Otherwise a CreatorAction is added and checked when its name matches savedCreatorName
	 * exactly, case included.
	 */
	private void addCreatorAction(MenuManager menuManager, ActionWidget creator, ProviderLocation location, String savedCreatorName, List creators)
	{
		ArtifactType creatorArtType = null;
		EList artifactTypeList = null;
		try {
			artifactTypeList = location.getArtifactTypeList();
			Iterator iter = artifactTypeList.iterator();
			while (iter.hasNext()) {
				ArtifactType artType = (ArtifactType)iter.next();
				ActionWidget cWidget = artType.getArtifactCreatorWidget();
				if (cWidget.getAction().getName().equalsIgnoreCase(creator.getAction().getName())) {
					// got it
					creatorArtType = artType;
					break;
				}
			}
			if (creatorArtType != null) {
				WrappedActionFactory factory = WrappedActionFactory.getInstance();
				Action cAction = factory.resolveAction(creator, null, creatorArtType, location, resultView);
				if (cAction != null) {
					menuManager.add(cAction);
					return;
				}
			}
		} catch (ProviderException e) {
			// After the trace is printed, the method falls through to adding a plain
			// CreatorAction.
			e.printStackTrace();
		}
		Action cAction = new CreatorAction(creator.getUI().getLabel(), location, creator, creators, resultView);
		menuManager.add(cAction);
		if( creator.getAction().getName().equals(savedCreatorName)) {
			cAction.setChecked(true);
		}
	}
	
	/**
	 * Instantiates the query action class registered for the provider's name through its
	 * no-argument constructor; if instantiation fails the null return keeps it out of the menu.
	 */
	private IQueryAction getQueryAction() {
		HashMap queryMap = ProblemTrackingUIPlugin.getDefault().getQueryWizardMap();
		IQueryAction queryAction = null;
		if (queryMap.containsKey(location.getProvider().getName())){
			Class actionClass = (Class) queryMap.get(location.getProvider().getName());
			try {
				queryAction = (IQueryAction)actionClass.newInstance();
				queryAction.setText(com.ibm.rational.dct.ui.queryresult.Messages.getString("CRView.query"));
				queryAction.setProviderLocation(location);
				queryAction.setToolTipText(com.ibm.rational.dct.ui.queryresult.Messages.getString("CRView.queryhover"));
				queryAction.setImageDescriptor(ImageDescriptor.createFromFile(CreationDropDownSelectionListener.class, "create_query.gif"));
			} catch (InstantiationException e) {
				
			} catch (IllegalAccessException e) {
				
			}
		}
		return queryAction;
	}

	/**
	 * Same lookup as getQueryAction but from the report map; the action is set enabled and gets no
	 * image.
	 */
	private IQueryAction getReportAction() {
		HashMap reportMap = ProblemTrackingUIPlugin.getDefault().getReportWizardMap();
		IQueryAction reportAction = null;
		if (reportMap.containsKey(location.getProvider().getName())){
			Class actionClass = (Class) reportMap.get(location.getProvider().getName());
			try {
				reportAction = (IQueryAction)actionClass.newInstance();
				reportAction.setText(com.ibm.rational.dct.ui.queryresult.Messages.getString("CRView.report"));
				reportAction.setProviderLocation(location);
				reportAction.setToolTipText(com.ibm.rational.dct.ui.queryresult.Messages.getString("CRView.reporthover"));
				reportAction.setEnabled(true);
			} catch (InstantiationException e) {
				
			} catch (IllegalAccessException e) {
				
			}
		}
		return reportAction;
	}
	
	private void runDefaultCreator()
	{
		ActionWidget savedC=findDefaultCreator(location);
		if (savedC == null) return;

		// A submenu default is replaced by its first child; an empty submenu runs nothing.
		if (savedC instanceof ActionSubMenu) {
			ActionSubMenu subMenu = (ActionSubMenu)savedC;
			EList items = subMenu.getActionWidgetList();
			if (items.size() > 0) {
				savedC = (ActionWidget) items.get(0);
			} else {
				return;
			}
		}
		if (savedC.getAction() == null) {
			return;
		}

		ProblemTrackingUIPlugin.getDefault().getActionDelegatorMap();
		// Only whether a delegator exists is checked here; when one does, the matching artifact
		// type's wrapped action is tried before the dialog.
		ActionDelegatorExtensionProvider actionDelegator = ProblemTrackingUIPlugin.getDefault().getActionDelegator(location.getProvider());
		if ( actionDelegator != null ) {
			// find artifact type that matches the selected save creator
			ArtifactType creatorArtType = null;
			try {
				EList artifactTypeList = location.getArtifactTypeList();
				Iterator iter = artifactTypeList.iterator();
				while (iter.hasNext()) {
					ArtifactType artType = (ArtifactType)iter.next();
					ActionWidget cWidget = artType.getArtifactCreatorWidget();
					if (cWidget.getAction().getName().equalsIgnoreCase(savedC.getAction().getName())) {
						// got it
						creatorArtType = artType;
						break;
					}
				}
				if (creatorArtType != null) {
					WrappedActionFactory factory = WrappedActionFactory.getInstance();
					Action cAction = factory.resolveAction(savedC, null, creatorArtType, location, resultView);
					if (cAction != null) {
						cAction.run();
						return;
					}
				}
			} catch (ProviderException e) {
			}
		}
		
		Shell shell = WorkbenchUtils.getDefaultShell();
		try {
			WorkbenchUtils.setWaitCursor();
			// The parameter list is requested with no artifact, since a new artifact is being
			// created.
			ParameterList parms = savedC.getAction().getParameterList(null, location);
			// The opened event is fired before the dialog opens; afterwards a forced close or a
			// login failure fires the forced-closed event, and any other close fires the plain
			// closed event.
			NonModalDialogEventDispatcher.getInstance().fireOpenedEvent();
			ActionDialog d = new ActionDialog(shell, parms, new BasicEList(), savedC, location, resultView);
			d.open();
			if ( d.forceClose() || d.loginFailure() )
			{
				NonModalDialogEventDispatcher.getInstance().fireForcedClosedEvent();
			} else {
				NonModalDialogEventDispatcher.getInstance().fireClosedEvent();
			}
			
		}
		catch ( AuthenticationException e ) {
			// handle authentication exception and recursively call for new authentication info.
			location.getProvider().getCallback().setMessage(e.getMessage());

			// The callback is asked for new credentials; a null answer is treated as a logout and
			// announced to location listeners.
			Authentication newauth= location.getProvider().getCallback().getAuthentication(location);
			if(newauth == null){
				// create notification and send to listeners.
				ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location );
    			ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt);
				return;
			} else {

				// Retries the whole method with the new credentials, so each further
				// authentication failure prompts again.
				Display.getDefault().syncExec(new Runnable()
				{
					public void run()
					{
						runDefaultCreator();
					} 
				});
			}
		}
		catch(Exception e){
			// Any other failure is reported as a creator command event carrying the creator's
			// label.
			ProviderOutputEventConstructionFactory.fireExceptionEvent( 
					LoggingUtil.composeCommandInfo( location, savedC.getUI().getLabel(), null, LoggingConstants.CREATOR ), LoggingConstants.CREATOR, e ); 
					return;
				} finally {
					// Runs on every exit, including after the retry above, so the wait cursor
					// never stays on.
					WorkbenchUtils.setArrowCursor();
				}
		
	}
	
	/**
	 * Depth-first search through submenus that skips separators and returns the first creator
	 * whose action name equals savedName exactly, or null.
	 */
	private ActionWidget findSavedCreator(List creators, String savedName)
	{
		Iterator i=creators.iterator();
		while(i.hasNext()){
			ActionWidget creator=(ActionWidget)i.next();
			if (creator instanceof ActionSeparator) {
				continue;
			} else if (creator instanceof ActionSubMenu) {
				ActionWidget savedC = findSavedCreator(((ActionSubMenu)creator).getActionWidgetList(), savedName);
				if (savedC != null) return savedC;
			} else {
				if(creator.getAction().getName().equals(savedName)){
					return creator;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a null location or no creators. A saved name that no longer matches any
	 * creator is deleted from SavedSelection and the first creator is used instead; the first
	 * entry may be a submenu, which runDefaultCreator resolves.
	 */
	private ActionWidget findDefaultCreator(ProviderLocation provider)
	{
		if (provider == null) {
			return null;
		}
		List creators = provider.getArtifactCreators();
		if (creators == null || creators.size() == 0) return null;
			
		String savedName = SavedSelection.getInstance().getCreatorNameForProviderName(provider.getProvider().getName(), provider.getProviderServer());
		ActionWidget savedC = null;
		
		if(savedName == null){
			savedC = (ActionWidget)creators.iterator().next();
		}else{
			savedC = findSavedCreator(creators, savedName);
			if (savedC == null) {
				// the saved creator is no longer valid, delete the saved selection so it is not stuck at this point
				SavedSelection.getInstance().deleteCreatorForProvider(provider);
				// just take the first choice
				savedC = (ActionWidget)creators.iterator().next();
			}
		}
		return savedC;
	}
}
