/*
 * Opens an ActionDialog to create a new artifact with the chosen creator action. Afterwards it
 * records that creator as the provider's saved choice unless it is the default, which is the first
 * entry in the creators list. The choice is kept in SavedSelection and written to the settings XML
 * file, and a tooltip event tells listeners which creator is now current. Authentication failures
 * prompt for login and retry; other failures become exception events tagged as creator commands.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.NonModalDialogEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.ActionDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CreatorAction extends Action {

	private ProviderLocation location;
	private ActionWidget creator;
	private List creators;
	private QueryResultView resultView;
	
	public CreatorAction(String string, ProviderLocation location, ActionWidget creator, List creators, QueryResultView view) 
	{
		super(string);
		this.location = location;
		this.creator = creator;
		this.creators = creators;
		resultView = view;		
	}

	public void run() {			
		final Shell shell = WorkbenchUtils.getDefaultShell();
		try{
			WorkbenchUtils.setWaitCursor();
			// Parameters are requested with no artifacts because nothing exists yet, and the
			// dialog likewise gets an empty artifact list.
			final ParameterList parms = creator.getAction().getParameterList(null, location);
			NonModalDialogEventDispatcher.getInstance().fireOpenedEvent();
			ActionDialog d = new ActionDialog(shell, parms, new BasicEList(), creator, location, resultView);					
			d.open();	
						
			// A forced close or a login failure fires the forced-closed event and skips saving the
			// selection.
			if(d.forceClose() || d.loginFailure())
			{					
				NonModalDialogEventDispatcher.getInstance().fireForcedClosedEvent();
				return;
			}
			else
				NonModalDialogEventDispatcher.getInstance().fireClosedEvent();		
			
			if(!d.isCanceled())
			{
				// remember the selected creator unless it is the default one
				String saved = SavedSelection.getInstance().getCreatorNameForProviderName(location.getProvider().getName(), location.getProviderServer());
				// The first creator in the list is the default; an empty list makes next() throw,
				// and the generic catch below reports that.
				String defaultName = ((ActionWidget)creators.iterator().next()).getUI().getLabel();
				if(saved == null)									
					saved = defaultName;		

				// Three outcomes: a creator that is neither the saved one nor the default gets
				// saved; picking the default while another creator is saved deletes the saved
				// entry; otherwise nothing is written. Example: with saved null and default "A",
				// saved becomes "A", so picking "A" writes nothing.
				if(!creator.getAction().getName().equals(saved) && !creator.getAction().getName().equals(defaultName))
				{
					SavedSelection.getInstance().saveCreatorForProvider(location, creator.getAction().getName());
					// save the setting to XML file.
					PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
					// The whole settings document is rebuilt and rewritten after each change.
					writer.createNewDom();
					writer.writeToFile();
				}
				else if(!creator.getAction().getName().equals(saved) && creator.getAction().getName().equals(defaultName))
				{
					SavedSelection.getInstance().deleteCreatorForProvider(location);
					// save the setting to XML file.
					PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
					writer.createNewDom();
					writer.writeToFile();
				}
				// Fires for every create that was not canceled, even when no setting changed.
				NonModalDialogEventDispatcher.getInstance().fireUpdateToolTipEvent(creator.getUI().getLabel());
			}			
			return;
		}
		catch(AuthenticationException e)
		{
			// A null authentication means login was abandoned, so a post-logout event is fired;
			// otherwise run starts over through syncExec with the new login.
			location.getProvider().getCallback().setMessage(e.getMessage());;
			Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
			if(newauth == null){				
				ProviderLocationChangeEvent event = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, null);
				ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(event);
				return;					
			}
			else{
				Display.getDefault().syncExec(new Runnable(){
					public void run() 
					{
						CreatorAction.this.run();
					}
				});
				return;					
			}
		}		
		catch(Exception e)
		{		
			// Command info is composed only on failure, and it is tagged with the CREATOR command
			// type.
			HashMap commandInfo = LoggingUtil.composeCommandInfo(location, creator.getUI().getLabel(), null, LoggingConstants.CREATOR);		
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, LoggingConstants.CREATOR, e);
			return;							
		}
		finally
		{
			WorkbenchUtils.setArrowCursor();
		}
		
	}
}
